/*
 * Searches increase cases by keyword, shows the matches in the base search screen's list and opens
 * the detail screen for a tapped case.
 */
package love.wintrue.com.agr.ui.increapro;

import android.os.Bundle;
import android.text.TextUtils;

import love.wintrue.com.agr.base.BaseSearchActivity;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.IncreaseCaseBean;
import love.wintrue.com.agr.bean.IncreaseCaseInfoBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetIncreaseCaseListTask;
import love.wintrue.com.agr.ui.increapro.adapter.IncreaProAdapter;
import love.wintrue.com.agr.utils.ActivityUtil;

public class IncreaseCaseSearchActivity extends BaseSearchActivity<IncreaseCaseInfoBean> {

	@Override
	public CommonBaseAdapter<IncreaseCaseInfoBean> createAdapter() {
		return new IncreaProAdapter(this);
	}

	@Override
	public void onItemClicked(IncreaseCaseInfoBean item) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(IncreaseCaseInfoActivity.INTENT_KEY_INCREASE_CASE_INFO, item);
		ActivityUtil.next(this, IncreaseCaseInfoActivity.class, bundle, false);
	}

	@Override
	public void httpRequestSearchList(String keyword) {
		// Asks for page 1 with a page size of 900 in a single request, so search results are not
		// paged.
		GetIncreaseCaseListTask task = new GetIncreaseCaseListTask(THIS, 1, 900,
				null, keyword, 0, true);
		task.setCallBack(false, new AbstractHttpResponseHandler<IncreaseCaseBean>() {
			@Override
			public void onSuccess(IncreaseCaseBean model) {
				// A response for an empty keyword is dropped, so the list is filled only when
				// search text was given. Failures reach handleSearchFailure whatever the keyword.
				if (!TextUtils.isEmpty(keyword)) {
					handleSearchSuccess(model.getContent());
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				handleSearchFailure(errorMsg);
			}
		});
		task.send(this);
	}
}
