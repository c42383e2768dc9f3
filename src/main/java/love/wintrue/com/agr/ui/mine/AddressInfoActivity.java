/*
 * Shows a fixed place on a map and lets the user navigate to it from the current position.
 * onCreate reads the place's coordinates, title and address from the intent, fills the text views,
 * creates the MapView and marks the place. Until a device position arrives in onLocationChanged,
 * onResume asks AMapLocationManager for one. The navigation button uses the stored position as the
 * start point; without one, it either retries locating or explains the missing location
 * permission. The matching activity callbacks forward each MapView lifecycle call.
 */
package love.wintrue.com.agr.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.ui.AMapLocationManager;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 展示位置信息，可点击按钮进入地图导航
 */
public class AddressInfoActivity extends BaseActivity implements AMapLocationListener {

    CommonActionBar commonActionBar;
    MapView mapView;
    TextView locationTitle;
    TextView locationDesc;

    /**
     * Callers put the destination under these keys. A missing latitude or longitude reads as 0,
     * which places the marker at 0,0.
     */
    public static final String INTENT_KEY_LATITUDE = "AddressInfoActivity.Latitude";
    public static final String INTENT_KEY_LONGITUDE = "AddressInfoActivity.Longitude";
    public static final String INTENT_KEY_TITLE = "AddressInfoActivity.title";
    public static final String INTENT_KEY_ADDRESS = "AddressInfoActivity.Address";

    private double latitude;
    private double longitude;
    private String title;
    private String address;

    private AMap aMap;
    /**
     * Latest device position. It stays null until onLocationChanged first fires, so onResume keeps
     * requesting a location and the nav button takes its fallback path.
     */
    private AMapLocation aMapLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_address_info);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        latitude = intent.getDoubleExtra(INTENT_KEY_LATITUDE, 0);
        longitude = intent.getDoubleExtra(INTENT_KEY_LONGITUDE, 0);
        title = intent.getStringExtra(INTENT_KEY_TITLE);
        address = intent.getStringExtra(INTENT_KEY_ADDRESS);
        uiti();
        // The MapView gets onCreate with the saved state before initMap asks it for its map.
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Once a position has been stored, coming back to the screen does not request another, so
        // the start point stays the first fix received.
        if (aMapLocation == null) {
            AMapLocationManager.getInstance().startLocation(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission result on so AMapLocationManager can handle it.
        AMapLocationManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(v -> finish());
        commonActionBar.setActionBarTitle("位置");
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(new ColorDrawable(Color.WHITE));
        locationTitle.setText(title);
        locationDesc.setText(address);
    }

    public void onViewClicked(View view) {
        // With a known position, navigation runs from the device's coordinates to the intent's
        // latitude and longitude and is labelled with the address.
        if (aMapLocation != null) {
            Util.openNavigation(AddressInfoActivity.this,
                    aMapLocation.getLatitude(), aMapLocation.getLongitude(),
                    latitude, longitude, address);
        } else {
            // With fine-location permission, a waiting dialog is shown and locating is retried;
            // onLocationChanged hides that dialog. Without the permission, a dialog offers to open
            // the app settings instead.
            if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showWaitDialog("定位中...");
                AMapLocationManager.getInstance().startLocation(this, this);
            } else {
                CommonAlertDialog dialog = new CommonAlertDialog(this);
                dialog.setTitle("提示");
                dialog.setMessage(R.string.locatiom_permission_denied);
                dialog.setNegativeButton(R.string.common_cancel, v -> dialog.dismiss());
                dialog.setPositiveButton(R.string.common_confirm, v -> {
                    dialog.dismiss();
                    Util.openAppSettings(AddressInfoActivity.this);
                });
                dialog.show();
            }
        }
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // interval takes milliseconds, so 2000 means every two seconds.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必需设置。
        aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位

        LatLng latLng = new LatLng(latitude, longitude);
        aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.dingwei))
                .position(latLng));
        // CameraPosition(latLng, 15, 0, 0) centres on the marker at zoom 15 with no tilt and a
        // bearing of 0.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0)));
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Every callback overwrites the stored position. hideWaitDialog also runs when no wait
        // dialog was shown, such as after the onResume request.
        this.aMapLocation = aMapLocation;
        hideWaitDialog();
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        // Returning false reports, for every permission, that no rationale should be shown.
        return false;
    }
}
