/*
 * Drives the home tab: once the layout is bound it sets up the action bar and the case, course and
 * circle list widgets, then loads home data, again on every pull-to-refresh, and a pop-up
 * advertisement once per view creation. Home data fills an auto-scrolling banner and shows or
 * hides each recommendation section depending on whether its list is empty. Clicks on list items,
 * banner pages, the ad dialog or the shortcut buttons wired by the ViewBinder open detail screens
 * or ask the host activity, through OnSwitchPage, to change tab. EventBus messages show or hide a
 * location-permission pop-up or switch to tab 3, with registration lasting from onViewCreated to
 * onDestroyView.
 */
package love.wintrue.com.agr.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseFragment;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.CaseRecsBean;
import love.wintrue.com.agr.bean.CircleRecsBean;
import love.wintrue.com.agr.bean.CircleTrendBean;
import love.wintrue.com.agr.bean.ContentBean;
import love.wintrue.com.agr.bean.CourseListBean;
import love.wintrue.com.agr.bean.CourseRecsBean;
import love.wintrue.com.agr.bean.FarmerInfoBean;
import love.wintrue.com.agr.bean.HomeDataBean;
import love.wintrue.com.agr.bean.IncreaseCaseInfoBean;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetHomeDataTask;
import love.wintrue.com.agr.http.task.GetHomePopAdsTask;
import love.wintrue.com.agr.ui.AMapLocationManager;
import love.wintrue.com.agr.ui.OnSwitchPage;
import love.wintrue.com.agr.ui.UserManager;
import love.wintrue.com.agr.ui.circle.CircleTabActivity;
import love.wintrue.com.agr.ui.circle.CircleTrendInfoActivity;
import love.wintrue.com.agr.ui.fycourses.CoursesListActivity;
import love.wintrue.com.agr.ui.home.adapter.BannerAdapter;
import love.wintrue.com.agr.ui.increapro.IncreaseCaseInfoActivity;
import love.wintrue.com.agr.ui.mine.BindServiceActivity;
import love.wintrue.com.agr.ui.mine.ServiceInfoActivity;
import love.wintrue.com.agr.ui.web.MyWebActivity;
import love.wintrue.com.agr.ui.web.WebActivity;
import love.wintrue.com.agr.ui.web.WebFragment;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.widget.CircleFlowIndicator;
import love.wintrue.com.agr.widget.ViewFlow;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;
import love.wintrue.com.agr.widget.dialog.HomeDialog;
import love.wintrue.com.agr.widget.home.HomeCase1View;
import love.wintrue.com.agr.widget.home.HomeCircleView;
import love.wintrue.com.agr.widget.home.HomeCourseView;
import love.wintrue.com.agr.widget.home.PowerPop;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends BaseFragment {

    /**
     * This field and the view fields below, through homeFieldView, are filled by
     * HomeFragment$$ViewBinder.bind and set to null by its unbind, so they hold views only while
     * the fragment's view exists.
     */
    CommonActionBar commonActionBar;

    SmartRefreshLayout mRefreshView;

    ViewFlow mComponentViewflow;//首页上面的大图flow
    CircleFlowIndicator mComponentIndicator;//首页上面的小点点

    View bannerLayout;

    View caseTitleView;

    HomeCase1View caseView;

    View courseTitleView;

    HomeCourseView courseView;

    View circleTitleView;

    HomeCircleView circleView;

    ImageView homeFieldView;

    /**
     * Created on the first pop-up ad and reused for later ones.
     */
    HomeDialog mDialog;

    /**
     * Null when the host activity does not implement OnSwitchPage, in which case every tab-switch
     * branch below does nothing.
     */
    private OnSwitchPage switchPage;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnSwitchPage) {
            switchPage = (OnSwitchPage) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * uiti needs the bound views, and the refresh listener is set before the first load so a pull
     * during that load triggers another request; EventBus registration comes last and is undone in
     * onDestroyView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        uiti();
        mRefreshView.setOnRefreshListener(refreshLayout -> GetHomeData());
        GetHomeData();
        GetHomePopAds();
        EventBus.getDefault().register(this);
    }

    /**
     * greenrobot EventBus calls a method with this name on the main thread for each posted
     * MessageEvent; events are told apart by their type string, and any other type is ignored.
     */
    public void onEventMainThread(MessageEvent event) {
        if (event == null) {
            return;
        }
        String type = event.getType();
        if (TextUtils.equals(type, "MESSAGE_REFRESH_LOCAL_POWER")) {
            String toastMsg = "位置权限：高产方案、增产案例、田地模块，上述场景将获取位置信息用于画地及距离展示";
            showPop(commonActionBar, toastMsg);
        } else if (TextUtils.equals(type, "MESSAGE_REFRESH_LOCAL_POWER_OVER")) {
            // Closes the pop-up made by the latest MESSAGE_REFRESH_LOCAL_POWER event; showPop
            // replaces powerPop each time, so only the newest one is dismissed here.
            powerPop.dismiss();
        } else if (TextUtils.equals(type, "MESSAGE_TO_FIELD")) {
            if (switchPage != null) {
                switchPage.change(3);
            }
        }
    }

    /**
     * Runs once per view creation; each item listener copies only the identifying fields of the
     * clicked model into a new bean, which is put into the Bundle as Serializable for the next
     * screen.
     */
    private void uiti() {
        commonActionBar.hideLeftImg();
        commonActionBar.setActionBarTitle(R.string.main_tab_home);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_white));

        caseView.setOnItemClickListener(model -> {
            Bundle bundle = new Bundle();
            IncreaseCaseInfoBean increaseCaseInfo = new IncreaseCaseInfoBean();
            increaseCaseInfo.setCaseId(Long.valueOf(model.getCaseId()));
            increaseCaseInfo.setCaseType(model.getCaseType());
            bundle.putSerializable(IncreaseCaseInfoActivity.INTENT_KEY_INCREASE_CASE_INFO, increaseCaseInfo);
            ActivityUtil.next(requireActivity(), IncreaseCaseInfoActivity.class, bundle, false);
        });

        courseView.setOnItemClickListener(model -> {
            Bundle bundle = new Bundle();
            CourseListBean.CourseListContentBean courseInfo = new CourseListBean.CourseListContentBean();
            courseInfo.setCourseId(Long.valueOf(model.getCourseId()));
            courseInfo.setCourseType(model.getCourseType());
            courseInfo.setPicUrl(model.getPicUrl());
            courseInfo.setCourseName(model.getCourseName());
            // Courses open in the shared WebActivity, with the web type telling it to show course
            // details for the bean passed as its parameter.
            bundle.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_COURSE_INFO);
            bundle.putSerializable(WebFragment.BUNDLE_KEY_WEB_PARAM, courseInfo);
            ActivityUtil.next(requireActivity(), WebActivity.class, bundle, false);
        });

        circleView.setOnItemClickListener(model -> {
            CircleTrendBean.CircleTrendContentBean trendInfo = new CircleTrendBean.CircleTrendContentBean();
            trendInfo.setTrendId(Long.valueOf(model.getTrendId()));
            Bundle bundle = new Bundle();
            bundle.putSerializable(CircleTrendInfoActivity.INTENT_KEY_CIRCLE_TREND_CONTENT, trendInfo);
            ActivityUtil.next(requireActivity(), CircleTrendInfoActivity.class, bundle, false);
        });
    }

    /**
     * Dispatches on the clicked view's ID, whether the click came from the user or from
     * performClick in onActivityResult; IDs not listed do nothing.
     */
    public void onViewClicked(View view) {
        Bundle data;
        switch (view.getId()) {
            case R.id.home_field_view:
                // Creating a field needs both a stored location for the user and the fine-location
                // permission; the break inside the if keeps the alert dialog from also showing
                // when both hold.
                if (MApplication.getInstance().getUser_2().hasLatLng()
                        && EasyPermissions.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    data = new Bundle();
                    data.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_CREATE_PARCRLS);
                    ActivityUtil.next(getActivity(), MyWebActivity.class, data, false);
                    break;
                }
                CommonAlertDialog alertDialog = new CommonAlertDialog(requireContext());
                alertDialog.setTitle("提示");
                alertDialog.setMessage("无法创建地块，请开启手机定位！");
                alertDialog.setNegativeButton("否", view1 -> alertDialog.dismiss());
                alertDialog.setPositiveButton("是", view1 -> {
                    alertDialog.dismiss();
                    // If the application's permission record reports isAcesss_fine_location or
                    // AMapLocationManager already has permission, the user is sent to the app
                    // settings screen; otherwise the runtime permission request is started.
                    if (MApplication.getInstance().getPermissions().isAcesss_fine_location() || AMapLocationManager.getInstance().hasLocationPermission()) {
                        Util.openAppSettings(requireContext());
                    } else {
                        AMapLocationManager.getInstance().requestPermission(getActivity());
                    }
                });
                alertDialog.show();
                break;
            case R.id.main_course_btn:
                ActivityUtil.next(getActivity(), CoursesListActivity.class);
                break;
            case R.id.main_circle_btn:
                ActivityUtil.next(getActivity(), CircleTabActivity.class);
                break;
            case R.id.main_highpro_btn:
                // Tab indices passed to change: 1 for this button, 2 for increase cases, 3 for
                // fields and records.
                if (switchPage != null) {
                    switchPage.change(1);
                }
                break;
            case R.id.main_increase_case_btn:
                if (switchPage != null) {
                    switchPage.change(2);
                }
                break;
            // Fields and records share tab 3, the same tab the MESSAGE_TO_FIELD event selects.
            case R.id.main_fields_btn:
            case R.id.main_records_btn:
                if (switchPage != null) {
                    switchPage.change(3);
                }
                break;
            case R.id.main_more_btn:
                // The request code must match the check in onActivityResult, or the returned
                // entry is never clicked.
                ActivityUtil.next(this, HomeMoreActivity.class, HomeMoreActivity.RC_HOME_MORE);
                break;
            case R.id.main_dealer_btn:
                // User info is refreshed before deciding; a null or empty dealer ID leads to the
                // binding screen, otherwise the service info screen receives the ID under the key
                // dealer_id.
                UserManager.getInstance().refreshUserInfo(requireActivity(), true, response -> {
                    FarmerInfoBean farmerInfo = (FarmerInfoBean) response;
                    if (TextUtils.isEmpty(farmerInfo.getDealerId())) {
                        ActivityUtil.next(getActivity(), BindServiceActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("dealer_id", farmerInfo.getDealerId());
                        ActivityUtil.next(getActivity(), ServiceInfoActivity.class, bundle, false);
                    }
                });

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // HomeMoreActivity returns the ID of the entry chosen there; clicking the matching view
        // here sends that choice through onViewClicked as if it had been tapped on the home
        // screen, and nothing happens when no view is found.
        if (resultCode == Activity.RESULT_OK && requestCode == HomeMoreActivity.RC_HOME_MORE) {
            int id = data.getIntExtra(HomeMoreActivity.INTENT_KEY_TAB_CLICKED_VIEW_ID, 0);
            View entryView = findViewById(id);
            if (entryView != null)
                entryView.performClick();
        }
    }

    /**
     * Undoes the registration and binding from onViewCreated, so EventBus messages stop reaching
     * this fragment until its view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * INVISIBLE rather than GONE keeps the banner's space in the layout when there are no ads;
     * count, 0 for a null list, becomes the ViewFlow's valid count.
     */
    public void initAdvView(List<ContentBean> advertisements) {
        BannerAdapter bannerAdapter = new BannerAdapter(getContext(), advertisements);
        if (advertisements != null && advertisements.size() > 0) {
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.INVISIBLE);
        }
        int count = advertisements == null ? 0 : advertisements.size();
        bannerAdapter.setList(advertisements);
        mComponentViewflow.setAdapter(bannerAdapter);
        mComponentViewflow.setTimeSpan(4500L);
        // Each reload starts the banner again from its first page with the timer restarted.
        mComponentViewflow.setSelection(0);
        mComponentViewflow.setValidCount(count);
        mComponentViewflow.setFlowIndicator(mComponentIndicator);
        mComponentViewflow.startAutoFlowTimer();
        mComponentIndicator.requestLayout();

        // The dot indicator appears only for two or more ads, e.g. 1 ad gives count 1 and hides
        // it.
        if (count > 1) {
            mComponentIndicator.setVisibility(View.VISIBLE);
        } else {
            mComponentIndicator.setVisibility(View.GONE);
        }

        mComponentViewflow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BannerAdapter adapter = (BannerAdapter) parent.getAdapter();
                // The clicked position is reduced modulo the ad count, e.g. position 7 with 3 ads
                // maps to item 1.
                int i = position % advertisements.size();
                ContentBean item = (ContentBean) adapter.getItem(i);
                Bundle bundle = new Bundle();
                bundle.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_AD_INFO);
                bundle.putSerializable(WebFragment.BUNDLE_KEY_WEB_PARAM, item);
                ActivityUtil.next(requireActivity(), WebActivity.class, bundle, false);
            }
        });
    }

    /**
     * Called on the first view creation and on each pull-to-refresh; finishRefresh runs on both
     * outcomes so the refresh indicator always stops, with false marking a failed refresh.
     */
    private void GetHomeData() {
        GetHomeDataTask task = new GetHomeDataTask(getActivity());
        task.setCallBack(false, new AbstractHttpResponseHandler<HomeDataBean>() {
            @Override
            public void onSuccess(HomeDataBean data) {
                mRefreshView.finishRefresh();
                //显示广告
                initAdvView(data.getAds());

                //显示增产案例
                List<CaseRecsBean> list_case = data.getCaseRecs();
                // Title and list are hidden together when the list is null or empty, so a section
                // shown by an earlier load disappears; setModels only runs when there is data.
                if (list_case == null || list_case.isEmpty()) {
                    caseTitleView.setVisibility(View.GONE);
                    caseView.setVisibility(View.GONE);
                } else {
                    caseTitleView.setVisibility(View.VISIBLE);
                    caseView.setVisibility(View.VISIBLE);
                    caseView.setModels(list_case);
                }

                //显示课程
                List<CourseRecsBean> list_course = data.getCourseRecs();
                if (list_course == null || list_course.isEmpty()) {
                    courseTitleView.setVisibility(View.GONE);
                    courseView.setVisibility(View.GONE);
                } else {
                    courseTitleView.setVisibility(View.VISIBLE);
                    courseView.setVisibility(View.VISIBLE);
                    courseView.setModels(list_course);
                }

                //显示社区
                List<CircleRecsBean> list_circle = data.getCircleRecs();
                if (list_circle == null || list_circle.isEmpty()) {
                    circleTitleView.setVisibility(View.GONE);
                    circleView.setVisibility(View.GONE);
                } else {
                    circleTitleView.setVisibility(View.VISIBLE);
                    circleView.setVisibility(View.VISIBLE);
                    circleView.setModels(list_circle);
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                mRefreshView.finishRefresh(false);
                showToastMsg(strMsg);
            }
        });
        task.send(getViewLifecycleOwner());
    }

    // 获取首页游窗广告
    private void GetHomePopAds() {
        GetHomePopAdsTask task = new GetHomePopAdsTask(getActivity());
        task.setCallBack(true, new AbstractHttpResponseHandler<ContentBean>() {
            @Override
            public void onSuccess(ContentBean data) {
                // A missing response or one without a picture URL shows no dialog.
                if (data == null || TextUtils.isEmpty(data.getPicUrl())) {
                    return;
                }
                showDialog(data);
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                showToastMsg(strMsg);
            }
        });
        task.send(getViewLifecycleOwner());
    }

    /**
     * The dialog is reused; each call replaces its picture and click handler, so a click always
     * opens the latest ad and then closes the dialog.
     */
    private void showDialog(ContentBean data) {
        if (mDialog == null) {
            mDialog = new HomeDialog(getActivity());
        }

        mDialog.setPic(data.getPicUrl());
        mDialog.setClick(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_AD_INFO);
            bundle.putSerializable(WebFragment.BUNDLE_KEY_WEB_PARAM, data);
            ActivityUtil.next(requireActivity(), WebActivity.class, bundle, false);
            mDialog.dismiss();
        });

        mDialog.show();
    }

    /**
     * Replaced on every showPop call and dismissed by the MESSAGE_REFRESH_LOCAL_POWER_OVER event.
     */
    PowerPop powerPop;

    /**
     * The caller passes commonActionBar as the anchor; the pop-up is shown at its horizontal
     * centre and top with no offset.
     */
    private void showPop(RelativeLayout anchor, String toastMsg) {
        powerPop = new PowerPop(getActivity(), toastMsg);
        powerPop.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL|Gravity.TOP, 0, 0);
    }
}
