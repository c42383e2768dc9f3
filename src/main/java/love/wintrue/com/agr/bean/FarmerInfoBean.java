/*
 * Flat record of a farmer's profile: identity, avatar, contact details, invitation code, the
 * linked dealer's id, name and status, a structured address with coordinates, and counts of unused
 * coupons, comments and fields. It holds no logic. Each field is read and written only through its
 * own getter and setter.
 */
package love.wintrue.com.agr.bean;

public class FarmerInfoBean extends BaseBean {

  /**
   * farmerId is a String, whereas CircleTrendBean items keep farmerId as a long;
   * CircleTrendContentBean.isOwner bridges the two by appending "" to the long, so 7 compares as
   * "7".
   */
  private String farmerId;
  private String farmerName;
  private String avatarFileId;
  private String avatarUrl;
  private String mobile;
  private String invitationCode;
  /**
   * dealerId, dealerName and dealerStatus describe the farmer's dealer inside this record.
   * dealerId is text, as in DealerInfoBean, and dealerStatus is an int code.
   */
  private String dealerId;
  private String dealerName;
  private int dealerStatus;
  /**
   * The address parts and the combined address are separate strings; none is derived from another
   * here.
   */
  private String province;
  private String city;
  private String district;
  private String town;
  private String street;
  private String streetNumber;
  private String adcode;
  private String address;
  /**
   * latitude and longitude are Strings here but doubles in DealerInfoBean. Code that shares map
   * logic between the two must parse these, and an unset value is null rather than 0.0.
   */
  private String latitude;
  private String longitude;
  /**
   * unusedCoupons, comments and fields are counts that read 0 until set.
   */
  private int unusedCoupons;
  private int comments;
  private int fields;

  public String getFarmerId() {
    return farmerId;
  }

  public void setFarmerId(String farmerId) {
    this.farmerId = farmerId;
  }

  public String getFarmerName() {
    return farmerName;
  }

  public void setFarmerName(String farmerName) {
    this.farmerName = farmerName;
  }

  public String getAvatarFileId() {
    return avatarFileId;
  }

  public void setAvatarFileId(String avatarFileId) {
    this.avatarFileId = avatarFileId;
  }

  public String getAvatarUrl() {
    return avatarUrl;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getInvitationCode() {
    return invitationCode;
  }

  public void setInvitationCode(String invitationCode) {
    this.invitationCode = invitationCode;
  }

  public String getDealerId() {
    return dealerId;
  }

  public void setDealerId(String dealerId) {
    this.dealerId = dealerId;
  }

  public String getDealerName() {
    return dealerName;
  }

  public void setDealerName(String dealerName) {
    this.dealerName = dealerName;
  }

  public int getDealerStatus() {
    return dealerStatus;
  }

  public void setDealerStatus(int dealerStatus) {
    this.dealerStatus = dealerStatus;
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

  public String getTown() {
    return town;
  }

  public void setTown(String town) {
    this.town = town;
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

  public int getUnusedCoupons() {
    return unusedCoupons;
  }

  public void setUnusedCoupons(int unusedCoupons) {
    this.unusedCoupons = unusedCoupons;
  }

  public int getComments() {
    return comments;
  }

  public void setComments(int comments) {
    this.comments = comments;
  }

  public int getFields() {
    return fields;
  }

  public void setFields(int fields) {
    this.fields = fields;
  }
}
