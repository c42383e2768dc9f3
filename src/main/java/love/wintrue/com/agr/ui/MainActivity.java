/*
 * Hosts the main screen: a bottom tab bar bound to a pager of fragments, whose set and order
 * depend on whether the current user is a farmer or a dealer. On creation it builds the tabs,
 * sends the push registration id to the user profile and asks the server for the latest app
 * version, which can trigger an update dialog. Each resume refreshes user info and may start
 * location updates. Successful fixes update the stored user, upload the address once, and are
 * posted over EventBus. Opening certain tabs asks for location permission, and back must be
 * pressed twice within two seconds to exit.
 */
package love.wintrue.com.agr.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.quavimex.base.qmui.QMUIDisplayHelper;
import com.quavimex.base.qmui.tab.QMUITabBuilder;
import com.quavimex.base.qmui.tab.QMUITabSegment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.bean.VersionBean;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetAppVersionTask;
import love.wintrue.com.agr.ui.highpro.HighProFragment;
import love.wintrue.com.agr.ui.home.HomeFragment;
import love.wintrue.com.agr.ui.increapro.DealerIncreaseProFragment;
import love.wintrue.com.agr.ui.increapro.IncreaseProFragment;
import love.wintrue.com.agr.ui.mine.DealerMineFragment;
import love.wintrue.com.agr.ui.mine.MineFragment;
import love.wintrue.com.agr.ui.product.ProductFragment;
import love.wintrue.com.agr.ui.web.WebFragment;
import love.wintrue.com.agr.utils.AppUpdateUtils;
import love.wintrue.com.agr.widget.CustomViewPager;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;

public class MainActivity extends BaseActivity implements AMapLocationListener, OnSwitchPage {

    CustomViewPager viewPager;
    QMUITabSegment tabSegment;
    /**
     * Set on the first resume, so location always starts once; after that, onResume restarts it
     * only while lastLocation is still null and permission is held.
     */
    private boolean initLocation = false;
    private boolean initToken = false;
    /**
     * Holds the last successful fix and stays null until onLocationChanged receives an error code
     * of zero.
     */
    private AMapLocation lastLocation;

    /**
     * Created lazily by showDialog and reused for later version prompts.
     */
    CommonAlertDialog mdialog;

    private long mLastBackPressTime;
    private static final int EXIT_INTERVAL = 2000;
    /**
     * Starts at 1 so the first back press only arms the exit; after that it stays above 1, and
     * each press compares against mLastBackPressTime.
     */
    private int mExitCount = 1;


    public MainActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initTabs, which uses viewPager and tabSegment; without it both
        // are null.
        ButterKnife.bind(this);


        initTabs();

        Map param = new HashMap<String, String>();
        param.put("registrationId", JPushInterface.getRegistrationID(this));
        // Sends the push registration id to the user profile; the empty callback ignores the
        // reply.
        UserManager.getInstance().editUserInfo(MainActivity.this, true, param, resp -> {
        });
        GetAppVersion();

    }

    /**
     * Always answering false tells any caller that no permission rationale should be shown.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return false;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the location manager, which issues the request from
        // onPageSelected, so the manager receives the user's answer.
        AMapLocationManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserManager.getInstance().refreshUserInfo(this);
        // Example: permission is denied on first launch and then granted in system settings; on
        // return lastLocation is null and permission is held, so location starts again. Once a fix
        // exists, later resumes skip this.
        if (initLocation == false || (lastLocation == null && AMapLocationManager.getInstance().hasLocationPermission())) {
            initLocation = true;
            startLocation();

        }
        if (initToken == false) {
            refreshToken();

        }

    }

    private void refreshToken() {

    }

    public void startLocation() {
        AMapLocationManager.getInstance().startLocation(MainActivity.this, MainActivity.this);
    }

    private void initTabs() {
        List<MainBottomTab> tabList = new ArrayList<>();

        // 农场主显示完整标签页，经销商显示网页首页和产品页
        if (MApplication.getInstance().getUser_2().isFarmer()) {
            tabList.add(new MainBottomTab(R.string.main_tab_home, R.drawable.icon_home_off, R.drawable.icon_home_on, new HomeFragment()));
            tabList.add(new MainBottomTab(R.string.main_tab_hightpro, R.drawable.icon_gaochan_off, R.drawable.icon_gaochan_on, new HighProFragment()));
            tabList.add(new MainBottomTab(R.string.main_tab_increase_case, R.drawable.icon_zengchan_off, R.drawable.icon_zengchan_on, new IncreaseProFragment()));
            tabList.add(new MainBottomTab(R.string.main_tab_fields, R.drawable.icon_tiandi_off, R.drawable.icon_tiandi_on, WebFragment.createWebView(WebFragment.WEB_TYPE_FARMER_FIEFLDS, null)));
            tabList.add(new MainBottomTab(R.string.main_tab_mine, R.drawable.icon_wo_off, R.drawable.icon_wo_on, new MineFragment()));

        } else {
            tabList.add(new MainBottomTab(R.string.main_tab_home, R.drawable.icon_home_off, R.drawable.icon_home_on, WebFragment.createWebView(WebFragment.WEB_TYPE_DEALER_HOME, null)));
            tabList.add(new MainBottomTab(R.string.main_tab_increase_case, R.drawable.icon_zengchan_off, R.drawable.icon_zengchan_on, new DealerIncreaseProFragment()));

            // A dealer whose mobile equals this fixed value gets no product tab, so the list has
            // three tabs instead of four and the mine tab moves to index 2. A null mobile would
            // throw here.
            if (!MApplication.getInstance().getUser_2().getMobile().equals("10000000001")) {
                tabList.add(new MainBottomTab(R.string.main_tab_product, R.drawable.icon_product_n, R.drawable.icon_product_s, new ProductFragment()));

            }
            tabList.add(new MainBottomTab(R.string.main_tab_mine, R.drawable.icon_dealer_n, R.drawable.icon_dealer_s, new DealerMineFragment()));

        }

        int normalColor = ContextCompat.getColor(this, R.color.gray_500);
        int orangeColor = ContextCompat.getColor(this, R.color.orange_100);
        int bottomSelectIconSize = QMUIDisplayHelper.dp2px(this, 27);
        // The builder keeps the shared 2dp gap, 27dp icon size and gray/orange colors; each loop
        // pass overrides only the text and the two drawables before build.
        QMUITabBuilder builder = tabSegment.tabBuilder()
                .setIconTextGap(QMUIDisplayHelper.dp2px(this, 2))
                .setNormalIconSizeInfo(bottomSelectIconSize, bottomSelectIconSize)
                .setColor(normalColor, orangeColor);

        for (int i = 0; i < tabList.size(); i++) {
            MainBottomTab mainBottomTab = tabList.get(i);
            QMUITabSegment.Tab tab = builder.setText(getString(mainBottomTab.getTitle()))
                    .setNormalDrawable(ContextCompat.getDrawable(this, mainBottomTab.getNormalIcon()))
                    .setSelectedDrawable(ContextCompat.getDrawable(this, mainBottomTab.getSelectedIcon()))
                    .build(this);
            tabSegment.addTab(tab);
        }
        viewPager.setNoScroll(true);
        viewPager.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), tabList));
        viewPager.setCurrentItem(0);
        // The limit equals the tab count, so the pager keeps every tab's page alive instead of
        // recreating off-screen ones.
        viewPager.setOffscreenPageLimit(tabList.size());

        tabSegment.setupWithViewPager(viewPager, false);
        viewPager.setCurrentItem(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (!MApplication.getInstance().getPermissions().isAcesss_fine_location()) {
                    if (!AMapLocationManager.getInstance().hasLocationPermission()) {
                        // Only indexes 1 to 3, the second through fourth tabs, prompt for
                        // permission, and only when neither the stored permissions flag nor the
                        // manager reports location access; which pages these are depends on the
                        // role-specific tab list.
                        if (position > 0 && position < 4) {
                            AMapLocationManager.getInstance().requestPermission(MainActivity.this);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of zero marks a usable fix; any other result is ignored, and lastLocation
        // keeps its previous value.
        if (aMapLocation.getErrorCode() == 0) {
            lastLocation = aMapLocation;

            //高德首次定位
            User user = MApplication.getInstance().getUser_2();
            // The fix is written as the user's location and uploaded through saveLocation only
            // when the stored user has no coordinates yet.
            if (!user.hasLatLng()) {
                user.setLocation(aMapLocation);
                saveLocation(aMapLocation);
                MApplication.getInstance().setUser(user);
            }
            //高德每次定位刷新
            user.setLocationNow(aMapLocation);
            MApplication.getInstance().setUser(user);
            // Subscribers to MESSAGE_GAODE_LOCATION get the coordinates and district as strings;
            // appending "" turns the doubles into text, and a null district becomes the text null.
            Bundle bundle = new Bundle();
            bundle.putString("longitude", aMapLocation.getLongitude() + "");
            bundle.putString("latitude", aMapLocation.getLatitude() + "");
            bundle.putString("district", aMapLocation.getDistrict() + "");
            MessageEvent event = new MessageEvent("MESSAGE_GAODE_LOCATION", bundle);
            EventBus.getDefault().post(event);

        }

    }

    @Override
    public void change(int position) {
        // The index follows tabList order, so the same index reaches different pages for farmers
        // and dealers.
        viewPager.setCurrentItem(position);
    }

    public void hideNavigationBar() {
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        tabSegment.setVisibility(View.GONE);
    }

    public void showNavigationBar() {
        tabSegment.setVisibility(View.VISIBLE);
    }

    public void saveLocation(AMapLocation aMapLocation) {
        Map param = new HashMap<String, String>();
        // Province, city and district go through + "", so a null value becomes the text null;
        // street, street number, adcode and address are put as returned, and town is always sent
        // empty.
        String longitude = aMapLocation.getLongitude() + "";
        String latitude = aMapLocation.getLatitude() + "";
        String province = aMapLocation.getProvince() + "";
        String city = aMapLocation.getCity() + "";
        String district = aMapLocation.getDistrict() + "";
        String real_street = aMapLocation.getStreet();
        String real_street_number = aMapLocation.getStreetNum();
        String adCode = aMapLocation.getAdCode();
        String address = aMapLocation.getAddress();
        param.put("longitude", longitude);
        param.put("latitude", latitude);
        param.put("province", province);
        param.put("city", city);
        param.put("district", district);
        param.put("town", "");
        param.put("street", real_street);
        param.put("streetNumber", real_street_number);
        param.put("adcode", adCode);
        param.put("address", address);
        UserManager.getInstance().editUserInfo(this, param);
    }

    /**
     * 检查新版本
     */
    private void GetAppVersion() {
        GetAppVersionTask task = new GetAppVersionTask(MainActivity.this);
        task.setCallBack(false, new AbstractHttpResponseHandler<VersionBean>() {

            @Override
            public void onSuccess(VersionBean data) {
                // Example: server version "12" against installed code 11 shows the dialog, while
                // an equal or lower version does nothing. A non-numeric version string makes
                // Integer.valueOf throw NumberFormatException.
                if (Integer.valueOf(data.getAppVersionNo()) > MApplication.getInstance().getVersionCode()) {
                    showDialog(data.getUpdateContent(), data.getForceUpdate());
                }
            }

            @Override
            public void onFailure(String error_code, String msg) {
                // On failure, the only action is a toast with the server message.
                showToastMsg(msg);
            }

        });
        task.send(MainActivity.this);
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 ms shows the toast; a press at 1500 ms exits, while a press at
        // 2500 ms shows the toast again and restarts the window from 2500.
        if (mExitCount == 1) {
            mLastBackPressTime = System.currentTimeMillis();
            showToastMsg("再按一次退出" + getResources().getString(R.string.app_name));
            mExitCount++;
            return;
        }

        long periodTime = System.currentTimeMillis() - mLastBackPressTime;
        if (periodTime < EXIT_INTERVAL) {
            MApplication.getInstance().exit();

        } else {
            mLastBackPressTime = System.currentTimeMillis();
            showToastMsg("再按一次退出" + getResources().getString(R.string.app_name));

            mExitCount++;
        }
    }

    private void showDialog(String content, int isforce) {
        // The dialog is reused, so its title, message and buttons are set again on each call.
        if (mdialog == null)
            mdialog = new CommonAlertDialog(this);
        mdialog.setTitle(R.string.appversion_tips);
        mdialog.setMessage(content);
        // A forceUpdate of 0 offers yes and no; any other value shows only the single update
        // button, with no button to decline.
        if (isforce == 0) {
            mdialog.setNegativeButton("否", (v) -> mdialog.dismiss());
            mdialog.setPositiveButton("是", (v) -> {
                AppUpdateUtils.dialogUpdateVersion(MainActivity.this);
                mdialog.dismiss();
            });
        } else {
            mdialog.setLongButton("更新", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppUpdateUtils.dialogUpdateVersion(MainActivity.this);
                    mdialog.dismiss();
                }
            });
        }
        mdialog.show();
    }

}
