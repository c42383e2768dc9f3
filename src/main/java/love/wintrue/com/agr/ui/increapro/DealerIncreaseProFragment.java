/*
 * Shows the dealer's increase cases in a refreshable, paged ListView, under a tips bar whose text
 * comes from a config request. The action bar's right button starts adding a case. It first
 * requires the user's location, then opens a reusable add dialog whose choice comes back through
 * onSelected and opens the add screen. Event bus messages about added or deleted cases reload the
 * list from page 1. Bus registration lasts from onViewCreated to onDestroyView.
 */
package love.wintrue.com.agr.ui.increapro;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quavimex.base.qmui.QMUIDisplayHelper;
import com.quavimex.base.qmui.QMUISpanHelper;

import de.greenrobot.event.EventBus;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseListFragment;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.ConfigInfoBean;
import love.wintrue.com.agr.bean.IncreaseCaseBean;
import love.wintrue.com.agr.bean.IncreaseCaseInfoBean;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetConfigInfoTask;
import love.wintrue.com.agr.http.task.GetIncreaseCaseListTask;
import love.wintrue.com.agr.ui.MainActivity;
import love.wintrue.com.agr.ui.increapro.adapter.IncreaProAdapter;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;
import love.wintrue.com.agr.widget.dialog.IncreaseCaseAddDialog;

public class DealerIncreaseProFragment extends BaseListFragment<ListView, IncreaseCaseInfoBean> implements IncreaseCaseAddDialog.OnConfirmListener {

	private IncreaseCaseAddDialog caseAddDialog;
	private CommonActionBar commonActionBar;
	private View increaproTipsLayout;
	private TextView increaproTipsText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Fills the base-class fields refreshLayout, contentView and emptyView from this layout.
		// setEmptyView makes the ListView show the empty view itself whenever the adapter has no
		// rows.
		View rootView = inflater.inflate(R.layout.fragment_dealer_increapro, container, false);
		commonActionBar = rootView.findViewById(R.id.common_action_bar);
		increaproTipsLayout = rootView.findViewById(R.id.fragment_increapro_layout);
		increaproTipsText = rootView.findViewById(R.id.fragment_increapro_tips_text);
		refreshLayout = rootView.findViewById(R.id.common_refresh_layout);
		contentView = rootView.findViewById(R.id.increase_case_lv);
		emptyView = rootView.findViewById(R.id.increase_empty_view);
		contentView.setEmptyView(emptyView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Paired with the unregister in onDestroyView, so events are delivered only while this
		// view exists.
		EventBus.getDefault().register(this);
		uiti();
		httpRequestConfigInfo();
	}

	private void uiti() {
		commonActionBar.hideLeftImg();
		commonActionBar.setActionBarTitle(R.string.increase_case);
		commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
		// Builds the right-hand label as the "add" text with the add icon beside it, 5dp apart.
		CharSequence text = QMUISpanHelper.generateSideIconText(true, QMUIDisplayHelper.dp2px(requireContext(), 5),
				getString(R.string.increase_case_add), ContextCompat.getDrawable(requireContext(), R.drawable.icon_topbar_add));
		commonActionBar.setActionBarTitleRight(text, ContextCompat.getColor(requireContext(), R.color.black_100),
				view -> {
					User user = MApplication.getInstance().getUser_2();
					if (!user.hasLatLng()) {
						CommonAlertDialog dialog = new CommonAlertDialog(requireContext());
						dialog.setTitle("提示");
						dialog.setMessage("无法添加案例，请开启手机定位！");
						dialog.setNegativeButton("否", view1 -> dialog.dismiss());
						dialog.setPositiveButton("是", view1 -> {
							dialog.dismiss();
							((MainActivity) requireActivity()).startLocation();
						});
						dialog.show();
						return;
					}
					// The add dialog is created once and reused, and the isShowing check stops a
					// second tap from showing it twice.
					if (caseAddDialog == null) {
						caseAddDialog = new IncreaseCaseAddDialog(requireContext());
						caseAddDialog.setOnConfirmListener(this);
					}
					if (!caseAddDialog.isShowing()) {
						caseAddDialog.show();
					}
				});
		commonActionBar.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_white));
	}

	@Override
	protected CommonBaseAdapter<IncreaseCaseInfoBean> createAdapter() {
		return new IncreaProAdapter(requireContext());
	}

	@Override
	public void requestList(boolean isRefresh) {
		// Skips the request when the fragment is not attached, since requireContext would throw.
		if (!isAdded()) {
			return;
		}
		// A refresh restarts at page 1; a load-more keeps the current pageFrom.
		if (isRefresh) {
			pageFrom = 1;
		}
		GetIncreaseCaseListTask task = new GetIncreaseCaseListTask(requireContext(), pageFrom, DEFAULT_REQUEST_LIST_SIZE);
		task.setCallBack(false, new AbstractHttpResponseHandler<IncreaseCaseBean>() {
			@Override
			public void onSuccess(IncreaseCaseBean model) {
				// Sets the empty view's text before filling the adapter, so an empty result shows
				// the common no-data message. A refresh replaces the rows, a load-more appends
				// them, and handleSuccess then receives the page info.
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
		// Stamps the logged-in user's id onto the item as its dealer id before handing it to the
		// detail screen.
		item.setDealerId(Long.valueOf(MApplication.getInstance().getUser_2().getUserId()));
		Bundle bundle = new Bundle();
		bundle.putSerializable(IncreaseCaseInfoActivity.INTENT_KEY_INCREASE_CASE_INFO, item);
		ActivityUtil.next(requireActivity(), IncreaseCaseInfoActivity.class, bundle, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}


	public void onEventMainThread(MessageEvent event) {
		// Ignores null events and events that arrive after detach. The add message and the delete
		// message both reload the list from page 1.
		if (null == event || !isAdded()) {
			return;
		}
		if (event.getType().equals("MESSAGE_ADD_INCREASE_CASE")) {
			requestList(true);
		} else if (event.getType().equals("MESSAGE_REFRESH_INCREAPRO_DELET")) {
			requestList(true);
		}
	}

	private void httpRequestConfigInfo() {
		GetConfigInfoTask configInfoTask = new GetConfigInfoTask(requireContext());
		configInfoTask.setCallBack(false, new AbstractHttpResponseHandler<ConfigInfoBean>() {
			@Override
			public void onSuccess(ConfigInfoBean bean) {
				// The tips bar is shown only when the reward copy is non-empty; null or empty text
				// hides it.
				if (TextUtils.isEmpty(bean.getCaseRewardCopy())) {
					increaproTipsLayout.setVisibility(View.GONE);
				} else {
					increaproTipsLayout.setVisibility(View.VISIBLE);
					increaproTipsText.setText(bean.getCaseRewardCopy());
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				showToastMsg(errorMsg);
			}
		});
		configInfoTask.send(getViewLifecycleOwner());
	}

	@Override
	public void onSelected(boolean isPublishVideo) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(AddIncreaseCaseActivity.BUNDLE_KEY_IS_PUBLISH_VIDEO_INCREASE_CASE, isPublishVideo);
		ActivityUtil.nextBottom(requireActivity(), AddIncreaseCaseActivity.class, bundle, -1);
	}
}
