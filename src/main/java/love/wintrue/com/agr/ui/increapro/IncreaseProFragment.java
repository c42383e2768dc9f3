/*
 * Builds the screen that holds two case-list tabs and shows location hints. onViewCreated binds
 * the views, registers for EventBus events and builds the action bar, tab strip, pager and
 * location prompts. refresh toggles the location prompts from the stored user coordinates and the
 * fine-location permission. It runs on resume, when the page becomes visible and when a location
 * event arrives; the last two also make both tabs reload. Both child list fragments live in
 * tabAdapter, and callers reach them by index 0 and 1.
 */
package love.wintrue.com.agr.ui.increapro;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.QMUISpanTouchFixTextView;
import com.quavimex.base.qmui.tab.QMUITabIndicator;
import com.quavimex.base.qmui.tab.QMUITabSegment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseFragment;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.BaseFragmentAdapter;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.SpannableUtils;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.widget.LocationPermissionView;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

import pub.devrel.easypermissions.EasyPermissions;

public class IncreaseProFragment extends BaseFragment {


    CommonActionBar commonActionBar;
    QMUITabSegment caseTab;
    ViewPager caseVp;
    LocationPermissionView permissionView;
    QMUISpanTouchFixTextView openLocation;

    /**
     * Created in uiti; it stays null until onViewCreated has run.
     */
    private BaseFragmentAdapter tabAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_increapro, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before uiti, which uses every bound view at once.
        ButterKnife.bind(this, view);
        // Registration is paired with unregister in onDestroyView, so events are delivered only
        // while the view exists.
        EventBus.getDefault().register(this);
        uiti();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the hints change after the user returns from the system
        // settings screen.
        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible once its view exists, location state is re-checked and
        // both tabs reload from the start.
        if (isVisibleToUser && getView() != null) {
            refresh();
            ((IncreaseListFragment) tabAdapter.getItem(0)).requestList(true);
            ((IncreaseListFragment) tabAdapter.getItem(1)).requestList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first stops an event from reaching refresh after ButterKnife.unbind has
        // nulled the views.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * EventBus calls this on the main thread for each posted MessageEvent. The isAdded check skips
     * events that arrive while the fragment is detached, and only the "MESSAGE_GAODE_LOCATION"
     * type leads to a refresh and a reload of both tabs.
     */
    public void onEventMainThread(MessageEvent event) {
        if (event != null && isAdded()) {
            if (event.getType().equals("MESSAGE_GAODE_LOCATION")) {
                refresh();
                ((IncreaseListFragment) tabAdapter.getItem(0)).requestList(true);
                ((IncreaseListFragment) tabAdapter.getItem(1)).requestList(true);
            }
        }
    }

    /**
     * 没有定位坐标时显示权限提示视图，否则根据定位权限决定是否显示开启定位入口
     */
    private void refresh() {
        // openLocation is changed only in the else branch, so while there are no coordinates it
        // keeps whatever visibility it had before.
        if (!MApplication.getInstance().getUser_2().hasLatLng()) {
            permissionView.setVisibility(View.VISIBLE);
            permissionView.showLocationDenied(getString(R.string.locatiom_permission_denied_hightpro));
        } else {
            permissionView.gone();
            // Only ACCESS_FINE_LOCATION is checked. Coordinates can be present while this
            // permission is missing, and in that case the open-location entry is shown.
            if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                openLocation.setVisibility(View.GONE);
            } else {
                openLocation.setVisibility(View.VISIBLE);
            }
        }
    }

    private void uiti() {
        commonActionBar.hideLeftImg();
        commonActionBar.setActionBarTitle(R.string.main_tab_increase_case);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_white));
        // The right image button opens IncreaseCaseSearchActivity.
        commonActionBar.setRightImgBtn(R.drawable.icon_search, v -> ActivityUtil.next(getActivity(), IncreaseCaseSearchActivity.class));

        caseVp.setOffscreenPageLimit(1);
        caseTab.setIndicator(new QMUITabIndicator(ContextCompat.getDrawable(getActivity(), R.drawable.shape_tab_indicator), false, true));
        // setupWithViewPager takes its tab titles from the pager adapter. That adapter is set only
        // at the end of uiti.
        caseTab.setupWithViewPager(caseVp, true);


        openLocation.setMovementMethodDefault();
        // The touchable span covers only the literal span text inside the message. Tapping it
        // opens the app settings through OpenAppSettingsSpan.
        openLocation.setText(SpannableUtils.applySpan(getString(R.string.open_location_permission), index -> new Object[]{
                new OpenAppSettingsSpan(this, ContextCompat.getColor(requireContext(), R.color.orange_100))
        }, "开启定位"));
        // Tapping the permission view opens the app's system settings, the same target as the span
        // in openLocation.
        permissionView.setOnLocationListener(view -> Util.openAppSettings(requireContext()));

        List<Fragment> fragmentList = new ArrayList<>();
        // The order matters: item 0, built with true, goes with the increase_case_local title and
        // item 1 with increase_case_all. Other code casts tabAdapter items 0 and 1 to
        // IncreaseListFragment.
        fragmentList.add(IncreaseListFragment.createIncreaseListFragment(true));
        fragmentList.add(IncreaseListFragment.createIncreaseListFragment(false));
        List<String> tabList = new ArrayList<>();
        tabList.add(getString(R.string.increase_case_local));
        tabList.add(getString(R.string.increase_case_all));
        tabAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragmentList, tabList);
        // This later call replaces the limit of 1 set above. With two titles the limit becomes 2,
        // so neither list page is destroyed when the user switches tabs.
        caseVp.setOffscreenPageLimit(tabList.size());
        caseVp.setAdapter(tabAdapter);
    }
}
