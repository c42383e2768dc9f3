/*
 * Flat record of a dealer's profile: identity, avatar, contact details and invitation code, a
 * structured address with coordinates, and counts of products, cases and unread items. It holds no
 * logic. Each field is read and written only through its own getter and setter, and the primitive
 * fields read 0 until set.
 */
package love.wintrue.com.agr.bean;

public class DealerInfoBean extends BaseBean {

  /**
   * dealerId is a String, while IncreaseCaseInfoBean keeps dealerId as a long, so matching the two
   * needs a conversion such as String.valueOf.
   */
  private String dealerId;
  private String dealerName;
  /**
   * dealerStatus is an int code, while CouponBean items hold a dealerStatus as a String.
   */
  private int dealerStatus;
  private String avatarFileId;
  private String avatarUrl;
  private String mobile;
  private String invitationCode;
  private String serviceLine;
  /**
   * province through streetNumber and adcode split an address into parts; address is a separate
   * string and this class does not rebuild it from them.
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
   * latitude and longitude are doubles and default to 0.0 when unset, which a caller cannot tell
   * apart from a real coordinate of 0.0; FarmerInfoBean stores the same values as Strings.
   */
  private double latitude;
  private double longitude;
  /**
   * products, cases and unReadedIntended are counts that read 0 until set.
   */
  private int products;
  private int cases;
  private int unReadedIntended;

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

  public String getServiceLine() {
    return serviceLine;
  }

  public void setServiceLine(String serviceLine) {
    this.serviceLine = serviceLine;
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

  public double getLatitude() {
    return latitude;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public int getProducts() {
    return products;
  }

  public void setProducts(int products) {
    this.products = products;
  }

  public int getCases() {
    return cases;
  }

  public void setCases(int cases) {
    this.cases = cases;
  }

  public int getUnReadedIntended() {
    return unReadedIntended;
  }

  public void setUnReadedIntended(int unReadedIntended) {
    this.unReadedIntended = unReadedIntended;
  }
}
