/*
 * A screen for choosing and saving the user's location on an AMap map. A point comes from the
 * user's stored coordinates, the device location or a map tap. Each point is reverse-geocoded into
 * an address row, and then a POI search (nearby when the search box is empty, otherwise by
 * keyword) fills a list below that row. Saving sends the chosen row's coordinates and address
 * parts to the user-info service and, on success, updates the cached user. The shared fields
 * searchLatlonPoint, query, resultData, firstItem and currentAddress carry state between these
 * asynchronous callbacks.
 */
package love.wintrue.com.agr.ui.mine;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.quavimex.base.qmui.QMUIDisplayHelper;
import com.quavimex.base.qmui.QMUIKeyboardHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.ui.AMapLocationManager;
import love.wintrue.com.agr.ui.UserManager;
import love.wintrue.com.agr.ui.mine.adapter.LocationSearchListAdapter;
import love.wintrue.com.agr.widget.LocationBottomSheetBehavior;
import love.wintrue.com.agr.widget.LocationSearchEmptyView;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class EditLocationActivity extends BaseActivity implements
        AMapLocationListener,
        PoiSearch.OnPoiSearchListener,
        GeocodeSearch.OnGeocodeSearchListener {
    private static final String TAG = "EditLocationActivity";
    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.map)
    MapView mapView;
    @Bind(R.id.bottom_sheet)
    ViewGroup bottomSheet;
    @Bind(R.id.location_search_edit)
    EditText searchEdit;
    @Bind(R.id.location_search_list)
    RecyclerView searchList;
    /**
     * Obtained once from mapView in initMap and reused for markers, camera moves and click
     * handling.
     */
    private AMap aMap;
    private LocationBottomSheetBehavior behavior;
    /**
     * Current centre for searches, set only by setNewLatLng; doSearchQuery does nothing while it
     * is null.
     */
    private LatLonPoint searchLatlonPoint;
    private GeocodeSearch geocoderSearch;
    /**
     * Latest POI query; onPoiSearched ignores results whose query does not equal this, which drops
     * replies to superseded searches.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private LocationSearchEmptyView emptyView;
    /**
     * Reverse-geocoded address wrapped as a list row; when present it is prepended to POI results
     * so that it becomes row 0.
     */
    private PoiItem firstItem;
    private LocationSearchListAdapter searchResultAdapter;
    private ArrayList<PoiItem> resultData;
    /**
     * Full geocode result kept so save can send province, district, township and street data for
     * row 0.
     */
    private RegeocodeAddress currentAddress;

    /**
     * Order matters: uiti creates resultData, the adapter and emptyView before initMap can call
     * setNewLatLng, which uses all three. mapView.onCreate must come before getMap in initMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_location);
        ButterKnife.bind(this);
        uiti();
        mapView.onCreate(savedInstanceState);
        initMap();
        initSearch();
    }

    /**
     * The remaining lifecycle overrides forward to mapView, which has to receive each activity
     * lifecycle event to create, pause, resume, save and release the map.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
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

    /**
     * Save starts disabled and is enabled only in onRegeocodeSearched after an address is
     * resolved.
     */
    private void uiti() {
        commonActionBar.setLeftImgBtn(view -> {
            finish();
        });
        commonActionBar.setActionBarTitle("编辑位置信息");
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(new ColorDrawable(0xffffffff));
        commonActionBar.setRightTxtBtn2(R.string.common_save, view -> {
            save();
        });
        commonActionBar.getRightBtn().setEnabled(false);
        emptyView = new LocationSearchEmptyView(this);
        resultData = new ArrayList<>();
        searchResultAdapter = new LocationSearchListAdapter();
        searchResultAdapter.setEmptyView(emptyView);
        emptyView.gone();
        searchList.setAdapter(searchResultAdapter);
        // Tapping a row only moves the selection; save reads it later through getSelectedPosition.
        searchResultAdapter.setOnItemClickListener((adapter, view, position) -> {
            searchResultAdapter.setSelectedPosition(position);
            searchResultAdapter.notifyDataSetChanged();
        });
    }

    /**
     * The map's initial centre is the user's stored coordinates when both are non-empty; otherwise
     * the location manager is started and onLocationChanged sets it. The stored strings are parsed
     * with Double.valueOf.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Interval is in milliseconds, so 2000 means a refresh every two seconds.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);
        // A tap on the map moves the chosen point and restarts geocoding and search from there.
        aMap.setOnMapClickListener(lng -> {
            setNewLatLng(lng);
        });

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        User user = MApplication.getInstance().getUser_2();
        aMap.setMyLocationEnabled(false);
        if (TextUtils.isEmpty(user.getLatitude()) || TextUtils.isEmpty(user.getLongitude())) {
            AMapLocationManager.getInstance()
                    .startLocation(this, this);
        } else {
            LatLng latLng = new LatLng(Double.valueOf(user.getLatitude()), Double.valueOf(user.getLongitude()));
            setNewLatLng(latLng);
        }
    }

    /**
     * behavior is assigned here, after initMap, but it is only used inside the keyboard listener,
     * which fires later.
     */
    private void initSearch() {
        // Returning false from the keyboard listener leaves the listener registered for later open
        // and close events.
        QMUIKeyboardHelper.setVisibilityEventListener(this, (isOpen, height) -> {
            if (isOpen) {
                // 键盘弹出时完全展开
                behavior.setState(LocationBottomSheetBehavior.STATE_EXPANDED);
            }
            return false;
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the programmatic clear in onRegeocodeSearched, starts a
                // new POI search.
                doSearchQuery();
            }
        });
        behavior = LocationBottomSheetBehavior.from(bottomSheet);
        // Converts 290 dp to pixels for the sheet's half-expanded stop.
        behavior.setMiddleHeight(QMUIDisplayHelper.dp2px(this, 290));
        // Both callbacks only log the slide offset and the new state; they change nothing.
        behavior.setBottomSheetCallback(new LocationBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                Log.e(TAG, "===" + slideOffset);
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case LocationBottomSheetBehavior.STATE_DRAGGING:
                        Log.e(TAG, "====用户正在向上或者向下拖动");
                        break;
                    case LocationBottomSheetBehavior.STATE_SETTLING:
                        Log.e(TAG, "====视图从脱离手指自由滑动到最终停下的这一小段时间");
                        break;
                    case LocationBottomSheetBehavior.STATE_EXPANDED:
                        Log.e(TAG, "====处于完全展开的状态");
                        break;
                    case LocationBottomSheetBehavior.STATE_COLLAPSED:
                        Log.e(TAG, "====默认的折叠状态");
                        break;
                    case LocationBottomSheetBehavior.STATE_HIDDEN:
                        Log.e(TAG, "====下滑动完全隐藏");
                        break;
                    case LocationBottomSheetBehavior.STATE_HALF_EXPANDED:
                        Log.e(TAG, "====中间位置");
                        break;
                }
            }
        });
    }


    /**
     * Passes the permission result to the location manager started in initMap, so it can continue
     * or stop locating.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AMapLocationManager
                .getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 搜索POI 关键字或地点（高德地图）
     */
    protected void doSearchQuery() {
        // An empty keyword together with the 1000 m bound below makes this a nearby search around
        // searchLatlonPoint; a non-empty keyword is sent without a bound.
        String keyString = searchEdit.getText().toString().trim();
        query = new PoiSearch.Query(keyString, "");
        if (searchLatlonPoint != null) {
            // Clears old rows and shows the loading view only if there were rows; setNewLatLng has
            // already done this for a new point.
            if (!resultData.isEmpty()) {
                resultData.clear();
                searchResultAdapter.setList(resultData);
                emptyView.showLoading();
            }
            try {
                poiSearch = new PoiSearch(this, query);
                poiSearch.setOnPoiSearchListener(this);
                if (TextUtils.isEmpty(keyString)) {
                    poiSearch.setBound(new PoiSearch.SearchBound(searchLatlonPoint, 1000, true));
                }
                poiSearch.searchPOIAsyn();// 异步搜索
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns early with no rows, since there is nothing to pick. Row 0 with a geocoded address is
     * saved from currentAddress and searchLatlonPoint, including street data. Any other row is
     * saved from its PoiItem: district takes the snippet, town takes the title, street fields are
     * blank, and the address joins city, ad name, snippet and title. For example, picking row 3
     * sends that POI's coordinates as decimal strings.
     */
    private void save() {
        if (resultData.isEmpty()) {
            return;
        }
        int selectedPosition = searchResultAdapter.getSelectedPosition();
        String longitude;
        String latitude;
        String province;
        String city;
        String district;
        String town;
        String street;
        String streetNumber;
        String adcode;
        String address;
        if (selectedPosition == 0 && currentAddress != null) {
            latitude = "" + searchLatlonPoint.getLatitude();
            longitude = "" + searchLatlonPoint.getLongitude();
            province = currentAddress.getProvince();
            city = currentAddress.getCity();
            district = currentAddress.getDistrict();
            town = currentAddress.getTownship();
            StreetNumber streetNumberEntity = currentAddress.getStreetNumber();
            if (streetNumberEntity != null) {
                street = streetNumberEntity.getStreet();
                streetNumber = streetNumberEntity.getNumber();
            } else {
                street = "";
                streetNumber = "";
            }
            adcode = currentAddress.getAdCode();
            address = currentAddress.getFormatAddress();
        } else {
            PoiItem poiItem = searchResultAdapter.getItem(selectedPosition);
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            latitude = "" + latLonPoint.getLatitude();
            longitude = "" + latLonPoint.getLongitude();
            province = poiItem.getProvinceName();
            city = poiItem.getCityName();
            district = poiItem.getSnippet();
            town = poiItem.getTitle();
            street = "";
            streetNumber = "";
            adcode = poiItem.getAdCode();
            address = poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() + poiItem.getTitle();
        }
        Map<String, String> newParams = new HashMap<>();
        newParams.put("longitude", longitude);
        newParams.put("latitude", latitude);
        newParams.put("province", province);
        newParams.put("city", city);
        newParams.put("district", district);
        newParams.put("town", town);
        newParams.put("street", street);
        newParams.put("streetNumber", streetNumber);
        newParams.put("adcode", adcode);
        newParams.put("address", address);
        // On success only latitude, longitude, address, city and province are copied into the
        // cached user before it is stored back and the screen closes; the other sent fields are
        // not cached here.
        UserManager.getInstance()
                .editUserInfo(this, true, newParams, result -> {
                    User user = MApplication.getInstance().getUser_2();
                    user.setLatitude(latitude);
                    user.setLongitude(longitude);
                    user.setAddress(address);
                    user.setCity(city);
                    user.setProvince(province);
                    MApplication.getInstance().setUser(user);
                    showToastMsg("保存成功");
                    finish();
                });
    }

    /**
     * Each location update recentres on the reported point through setNewLatLng.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        setNewLatLng(latLng);
    }

    /**
     * Replaces all map overlays with one marker, animates to zoom 15 with no tilt or bearing, and
     * resets the list to a loading state before asking for the address. The reverse-geocode query
     * searches within 200 m of the point, and its reply arrives in onRegeocodeSearched.
     */
    private void setNewLatLng(LatLng latLng) {
        aMap.clear();
        aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.dingwei))
                .position(latLng));
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                latLng, 15, 0, 0)));
        searchLatlonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        resultData.clear();
        searchResultAdapter.setList(resultData);
        emptyView.showLoading();
        RegeocodeQuery query = new RegeocodeQuery(searchLatlonPoint, 200F,
                GeocodeSearch.AMAP);
        if (geocoderSearch == null) {
            try {
                geocoderSearch = new GeocodeSearch(this);
                geocoderSearch.setOnGeocodeSearchListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        geocoderSearch.getFromLocationAsyn(query);// 异步逆地理编码请求
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // The code treats 1000 as success; any other code shows the empty view and a toast
        // containing that code.
        if (rCode == 1000) {
            if (poiResult == null || poiResult.getQuery() == null) {
                emptyView.showEmpty();
            } else if (poiResult.getQuery().equals(query)) {
                List<PoiItem> poiItems = poiResult.getPois();
                // An empty POI list shows the empty view even when firstItem exists, so the
                // geocoded row appears only alongside POIs.
                if (poiItems != null && poiItems.size() > 0) {
                    resultData.clear();
                    // The geocoded point, once there is one, is prepended; row 0 is selected by
                    // default.
                    searchResultAdapter.setSelectedPosition(0);
                    if (firstItem != null) resultData.add(firstItem);
                    resultData.addAll(poiItems);
                    searchResultAdapter.setList(resultData);
                } else {
                    emptyView.showEmpty();
                }
            }
        } else {
            emptyView.showEmpty();
            showToastMsg("搜索失败,错误代码: " + rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * A reply without a formatted address is ignored, so save stays disabled. On success, clearing
     * the search box triggers doSearchQuery, and the empty keyword turns it into a nearby search
     * around the new point.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                currentAddress = result.getRegeocodeAddress();
                String addressName = currentAddress.getFormatAddress();
                firstItem = new PoiItem("regeo", searchLatlonPoint, addressName, addressName);
                searchEdit.setText("");
                commonActionBar.getRightBtn().setEnabled(true);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Makes every permission-rationale check on this activity report false.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return false;
    }
}
