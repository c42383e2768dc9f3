/*
 * Lists the increase cases of one dealer, whose id comes from the "dealer_id" intent extra, in a
 * paged ListView built in code. A tapped case opens the detail screen. Requests are sent with this
 * activity as lifecycle owner, and each result either replaces or extends the adapter's rows.
 */
package love.wintrue.com.agr.ui.increapro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.ListView;

import com.quavimex.base.qmui.QMUIDisplayHelper;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseListActivity;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.IncreaseCaseBean;
import love.wintrue.com.agr.bean.IncreaseCaseInfoBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetIncreaseCaseListTask;
import love.wintrue.com.agr.ui.increapro.adapter.IncreaProAdapter;
import love.wintrue.com.agr.utils.ActivityUtil;

public class IncreaseCaseListActivity extends BaseListActivity<ListView, IncreaseCaseInfoBean> {
	private String dealerId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so dealerId is already set before any base-class setup runs.
		dealerId = getIntent().getStringExtra("dealer_id");
		super.onCreate(savedInstanceState);
		uiti();
	}

	private void uiti() {
		commonActionBar.setLeftImgBtn(view -> finish());
		commonActionBar.setActionBarTitle(R.string.increase_case);
		commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));
	}

	@Override
	protected ListView createContentView(Context context) {
		// Rows are separated by a transparent 5dp gap instead of a visible divider, with 10dp of
		// top padding. With clipToPadding off, rows scroll through that padding instead of being
		// cut at it.
		ListView listview = new ListView(context);
		listview.setDivider(new ColorDrawable(Color.TRANSPARENT));
		listview.setPadding(0, QMUIDisplayHelper.dp2px(context, 10), 0, 0);
		listview.setClipChildren(false);
		listview.setClipToPadding(false);
		listview.setDividerHeight(QMUIDisplayHelper.dp2px(context, 5));
		return listview;
	}

	@Override
	protected CommonBaseAdapter<IncreaseCaseInfoBean> createAdapter() {
		return new IncreaProAdapter(this);
	}

	@Override
	public void requestList(boolean isRefresh) {
		// Long.valueOf throws NumberFormatException when the extra is missing or not numeric.
		GetIncreaseCaseListTask task = new GetIncreaseCaseListTask(this, pageFrom, DEFAULT_REQUEST_LIST_SIZE, null, null,
				Long.valueOf(dealerId), true);
		task.setCallBack(false, new AbstractHttpResponseHandler<IncreaseCaseBean>() {
			@Override
			public void onSuccess(IncreaseCaseBean model) {
				// Sets the empty text first, then replaces the rows on refresh or appends them on
				// load-more, and passes the page info to handleSuccess.
				emptyView.showEmpty(getString(R.string.common_data_empty));
				if (isRefresh) {
					adapter.setList(model.getContent());
				} else {
					adapter.addList(model.getContent());
				}
				handleSuccess(model.getPage());
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				handleFail(isRefresh);
				showToastMsg(errorMsg);
			}
		});
		task.send(this);
	}

	@Override
	protected void onItemClicked(IncreaseCaseInfoBean item) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(IncreaseCaseInfoActivity.INTENT_KEY_INCREASE_CASE_INFO, item);
		ActivityUtil.next(this, IncreaseCaseInfoActivity.class, bundle, false);
	}
}
