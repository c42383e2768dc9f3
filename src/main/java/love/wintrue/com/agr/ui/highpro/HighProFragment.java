/*
 * Shows product categories as tabs, one HighProListFragment page each, and only when the user has
 * coordinates. After the view is created it binds views, registers with EventBus and sets up the
 * action bar, tabs and location prompts. refresh runs on resume, when the fragment becomes
 * visible, and on a location message event. It shows the denied panel when no coordinates exist;
 * otherwise it requests the category list. That request reads the user's current coordinates, or
 * the stored ones when the current ones are empty, into the shared fields, then rebuilds the pager
 * with an "all" tab first.
 */
package love.wintrue.com.agr.ui.highpro;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.QMUISpanTouchFixTextView;
import com.quavimex.base.qmui.QMUITouchableSpan;
import com.quavimex.base.qmui.tab.QMUITabIndicator;
import com.quavimex.base.qmui.tab.QMUITabSegment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseFragment;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.BaseFragmentAdapter;
import love.wintrue.com.agr.bean.ProductCategoryBean;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetProductCategoryListTask;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.SpannableUtils;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.widget.LocationPermissionView;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

import pub.devrel.easypermissions.EasyPermissions;

public class HighProFragment extends BaseFragment {
    CommonActionBar commonActionBar;
    QMUITabSegment highproTab;
    ViewPager highVp;
    LocationPermissionView permissionView;
    QMUISpanTouchFixTextView openLocation;
    private BaseFragmentAdapter tabAdapter;
    private boolean hasInit = false;


    /**
     * Coordinates and district last sent with the category request, overwritten on every request.
     */
    private String longitude, latitude, district;//经度 纬度 地址

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_highpro, parent, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Registration here is paired with unregister in onDestroyView, so events arrive only
        // while the view and its bound fields exist.
        EventBus.getDefault().register(this);
        uiti();
    }

    @Override public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Hosts that page fragments report visibility here; only the change to visible triggers a
     * refresh.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refresh();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(MessageEvent event) {
        if (event != null) {
            // isAdded guards getString and requireContext in refresh, which throw once the
            // fragment is detached.
            if (isAdded()) {
                if (event.getType().equals("MESSAGE_GAODE_LOCATION")) {
                    refresh();
                }
            }
        }
    }

    private void refresh() {
        // Without coordinates no request is sent and the panel shows the denied message instead of
        // tabs.
        if (!MApplication.getInstance().getUser_2().hasLatLng()) {
            permissionView.setVisibility(View.VISIBLE);
            permissionView.showLocationDenied(getString(R.string.locatiom_permission_denied_hightpro));
        } else {
            permissionView.gone();
            // Data can load from stored coordinates while fine location is not granted, so the
            // open-location hint is shown then on top of the loaded tabs.
            if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                openLocation.setVisibility(View.GONE);
            } else {
                openLocation.setVisibility(View.VISIBLE);
            }
            // Every refresh sends a new request and, on success, replaces the pager's adapter and
            // pages.
            httpRequestProductCategory();
        }
    }

    private void uiti() {
        commonActionBar.hideLeftImg();
        commonActionBar.setActionBarTitle(R.string.main_tab_hightpro);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_white));
        commonActionBar.setRightImgBtn(R.drawable.icon_search, view -> ActivityUtil.next(getActivity(), HighProSearchActivity.class));

        // Limit of 1 until categories arrive; onSuccess raises it to the tab count.
        highVp.setOffscreenPageLimit(1);
        highproTab.setIndicator(new QMUITabIndicator(ContextCompat.getDrawable(getActivity(), R.drawable.shape_tab_indicator), false, false));
        // Tabs follow the pager, so their titles come from the adapter set once categories load.
        highproTab.setupWithViewPager(highVp, true);

        //---------------------------------定位权限--------------------------------------------
        openLocation.setMovementMethodDefault();
        // The touchable span calls Util.openAppSettings; setMovementMethodDefault above is needed
        // for span touches to reach onSpanClick.
        openLocation.setText(SpannableUtils.applySpan(getString(R.string.open_location_permission), i -> new Object[]{
                new QMUITouchableSpan(ContextCompat.getColor(requireContext(), R.color.orange_100)) {
                    @Override public void onSpanClick(View widget) {
                        Util.openAppSettings(requireContext());
                    }
                }
        }, "开启定位"));
        permissionView.setOnLocationListener(view -> Util.openAppSettings(requireContext()));
        // Reload re-sends the category request directly, without refresh's coordinate check.
        permissionView.setOnReloadListener(view -> httpRequestProductCategory());
    }

    private void httpRequestProductCategory() {
        // The loading state stays until onSuccess hides the panel or onFailure shows the error
        // message in it.
        permissionView.showLoading();

        User user = MApplication.getInstance().getUser_2();
        // Only the current latitude is tested: if it is empty, all three values come from the
        // stored fields, even when a current longitude exists.
        if (TextUtils.isEmpty(user.getLatitude_now())) {
            longitude = user.getLongitude();
            latitude = user.getLatitude();
            district = user.getDistrict();
        } else {
            longitude = user.getLongitude_now();
            latitude = user.getLatitude_now();
            district = user.getDistrict_now();
        }

        GetProductCategoryListTask task = new GetProductCategoryListTask(requireContext(), longitude, latitude, district);
        task.setCallBack(false, new AbstractHttpResponseHandler<ProductCategoryBean>() {
            @Override
            public void onSuccess(ProductCategoryBean bean) {
                List<ProductCategoryBean.ProductCategoryContentBean> dataList = bean.getContent();
                permissionView.gone();

                List<Fragment> fragmentList = new ArrayList<>();
                List<String> titleList = new ArrayList<>();
                // Example: categories A (id 5) and B (id 7) give pages for 5 and 7, then the
                // insert at index 0 yields tabs "all" (id 0), A, B. An empty list yields only the
                // "all" tab.
                for (int i = 0; i < dataList.size(); i++) {
                    ProductCategoryBean.ProductCategoryContentBean productCategoryBean = dataList.get(i);
                    fragmentList.add(HighProListFragment.createProductListFragment(productCategoryBean.getCategoryId()));
                    titleList.add(productCategoryBean.getCategoryName());
                }
                fragmentList.add(0, HighProListFragment.createProductListFragment(0));
                titleList.add(0, getString(R.string.common_all));
                // The child fragment manager is used because the pages live inside this fragment.
                tabAdapter = new BaseFragmentAdapter<>(getChildFragmentManager(), fragmentList, titleList);
                // A limit equal to the tab count keeps every page alive, so switching tabs does
                // not rebuild a page or reload its list.
                highVp.setOffscreenPageLimit(titleList.size());
                highVp.setAdapter(tabAdapter);

            }

            @Override public void onFailure(String errorCode, String msg) {
                permissionView.showError(msg);
            }
        });
        task.send(getViewLifecycleOwner());
    }

}
