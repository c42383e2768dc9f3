/*
 * Shows a paged list of increase cases, either filtered to the current user's province or
 * unfiltered, chosen by a flag in the fragment's arguments. createIncreaseListFragment writes the
 * flag and onAttach reads it back. The list reloads from page 1 every time the fragment resumes.
 */
package love.wintrue.com.agr.ui.increapro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import com.quavimex.base.qmui.QMUIDisplayHelper;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseListFragment;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.IncreaseCaseBean;
import love.wintrue.com.agr.bean.IncreaseCaseInfoBean;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetIncreaseCaseListTask;
import love.wintrue.com.agr.ui.increapro.adapter.IncreaProAdapter;
import love.wintrue.com.agr.utils.ActivityUtil;

public class IncreaseListFragment extends BaseListFragment<ListView, IncreaseCaseInfoBean> {
	/**
	 * Argument key for the local-list flag; only createIncreaseListFragment writes it.
	 */
	private static final String ARGUMENT_KEY_IS_LOCAL_LIST = "IncreaseListFragment.localList";
	private boolean isLocalList;


	/**
	 * Keeping the flag in arguments rather than only in a field lets it survive the system
	 * recreating the fragment.
	 */
	public static IncreaseListFragment createIncreaseListFragment(boolean isLocalList) {
		IncreaseListFragment fragment = new IncreaseListFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean(ARGUMENT_KEY_IS_LOCAL_LIST, isLocalList);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads from page 1 on each resume, so returning from a detail or add screen shows
		// current data.
		requestList(true);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The fragment must be built through createIncreaseListFragment; otherwise getArguments
		// returns null here.
		isLocalList = getArguments().getBoolean(ARGUMENT_KEY_IS_LOCAL_LIST);
	}

	@Override
	protected ListView createContentView(Context context) {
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
		return new IncreaProAdapter(requireContext());
	}

	@Override
	public void requestList(boolean isRefresh) {
		// Skips the request when the fragment is not attached, since requireContext would throw. A
		// refresh resets pageFrom to 1.
		if (!isAdded()) {
			return;
		}
		if (isRefresh) {
			pageFrom = 1;
		}
		User user = MApplication.getInstance().getUser_2();
		GetIncreaseCaseListTask task;
		// The local list passes the current user's province as a filter; the other list passes
		// null in that place.
		if (isLocalList) {
			task = new GetIncreaseCaseListTask(requireContext(), pageFrom, DEFAULT_REQUEST_LIST_SIZE,
					user.getProvince(), null, 0, true);
		} else {
			task = new GetIncreaseCaseListTask(requireContext(), pageFrom, DEFAULT_REQUEST_LIST_SIZE,
					null, null, 0, true);
		}
		task.setCallBack(false, new AbstractHttpResponseHandler<IncreaseCaseBean>() {
			@Override
			public void onSuccess(IncreaseCaseBean model) {
				// Sets the empty text before filling the adapter. A refresh replaces the rows, a
				// load-more appends them, and handleSuccess then receives the page info.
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
		task.send(getViewLifecycleOwner());
	}

	@Override
	protected void onItemClicked(IncreaseCaseInfoBean item) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(IncreaseCaseInfoActivity.INTENT_KEY_INCREASE_CASE_INFO, item);
		ActivityUtil.next(requireActivity(), IncreaseCaseInfoActivity.class, bundle, false);
	}
}
