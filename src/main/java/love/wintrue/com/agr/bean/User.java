/*
 * Holds the logged-in user: the token answer fields, the profile, and two locations, a saved one
 * and a current one. Every field is a String, coordinates included; setLocation and setLocationNow
 * fill them from an AMapLocation fix by turning its numbers into text, and clearLocationNow
 * empties only the current one. isLogin and hasLatLng test for non-empty strings, so null and ""
 * both count as absent.
 */
package love.wintrue.com.agr.bean;

import android.text.TextUtils;
import com.amap.api.location.AMapLocation;

/**
 * The logged-in user: the token answer plus the saved location; the *_now fields are the latest fix.
 */
public class User extends BaseBean {

  /**
   * Read by AbstractHttpTask before each request and sent as a Bearer Authorization header when
   * non-empty.
   */
  private String access_token;
  private String token_type;
  private String refresh_token;
  private String scope;
  private String username;
  private String userId;
  private String userType;
  private String newFarmer;
  private String mobile;
  private String latitude;
  private String longitude;
  private String province;
  private String city;
  private String district;
  private String street;
  private String streetNumber;
  private String adcode;
  private String address;
  private String dealerId;
  private String latitude_now;
  private String longitude_now;
  private String district_now;

  public String getAccess_token() {
    return access_token;
  }

  public void setAccess_token(String access_token) {
    this.access_token = access_token;
  }

  public String getToken_type() {
    return token_type;
  }

  public void setToken_type(String token_type) {
    this.token_type = token_type;
  }

  public String getRefresh_token() {
    return refresh_token;
  }

  public void setRefresh_token(String refresh_token) {
    this.refresh_token = refresh_token;
  }

  public String getScope() {
    return scope;
  }

  public void setScope(String scope) {
    this.scope = scope;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getUserType() {
    return userType;
  }

  public void setUserType(String userType) {
    this.userType = userType;
  }

  public String getNewFarmer() {
    return newFarmer;
  }

  public void setNewFarmer(String newFarmer) {
    this.newFarmer = newFarmer;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getLatitude() {
    return latitude;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public String getLongitude() {
    return longitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public String getProvince() {
    return province;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getDistrict() {
    return district;
  }

  public void setDistrict(String district) {
    this.district = district;
  }

  public String getStreet() {
    return street;
  }

  public void setStreet(String street) {
    this.street = street;
  }

  public String getStreetNumber() {
    return streetNumber;
  }

  public void setStreetNumber(String streetNumber) {
    this.streetNumber = streetNumber;
  }

  public String getAdcode() {
    return adcode;
  }

  public void setAdcode(String adcode) {
    this.adcode = adcode;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getDealerId() {
    return dealerId;
  }

  public void setDealerId(String dealerId) {
    this.dealerId = dealerId;
  }

  public String getLatitude_now() {
    return latitude_now;
  }

  public void setLatitude_now(String latitude_now) {
    this.latitude_now = latitude_now;
  }

  public String getLongitude_now() {
    return longitude_now;
  }

  public void setLongitude_now(String longitude_now) {
    this.longitude_now = longitude_now;
  }

  public String getDistrict_now() {
    return district_now;
  }

  public void setDistrict_now(String district_now) {
    this.district_now = district_now;
  }

  public boolean isFarmer() {
    // Exact, case-sensitive match: a null userType, or "Farmer", is not a farmer.
    return "farmer".equals(userType);
  }

  public boolean isLogin() {
    // Only checks that a token is present, not that the server still accepts it; null and empty
    // both mean logged out.
    return !TextUtils.isEmpty(access_token);
  }

  public boolean hasLatLng() {
    // Both coordinates must be non-empty, so a value set for only one counts as no location. Only
    // the saved pair is tested, never the current one.
    return !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude);
  }

  /**
   * Keeps the fix as the user's saved location.
   */
  public void setLocation(AMapLocation location) {
    // String concatenation turns the double into text, for example 30.5 becomes "30.5"; even a 0.0
    // fix then passes hasLatLng because the text is non-empty.
    latitude = "" + location.getLatitude();
    longitude = "" + location.getLongitude();
    // Address parts are copied as the fix returns them, overwriting every earlier saved part.
    province = location.getProvince();
    city = location.getCity();
    district = location.getDistrict();
    street = location.getStreet();
    streetNumber = location.getStreetNum();
    adcode = location.getAdCode();
    address = location.getAddress();
  }

  /**
   * Keeps the fix as where the user is now.
   */
  public void setLocationNow(AMapLocation location) {
    // Updates only the three current fields and leaves the saved location as it was; location must
    // not be null, or this throws.
    latitude_now = "" + location.getLatitude();
    longitude_now = "" + location.getLongitude();
    district_now = location.getDistrict();
  }

  public void clearLocationNow() {
    // Clears only the current fields; the saved location stays, so hasLatLng is unaffected.
    latitude_now = null;
    longitude_now = null;
    district_now = null;
  }
}
