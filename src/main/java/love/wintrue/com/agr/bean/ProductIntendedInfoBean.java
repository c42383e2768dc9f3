/*
 * Flat record of one intended product. It links a dealer and a farmer to a product with its
 * category, brand and unit, plus an amount, a read flag and two timestamps. Every accessor reads
 * or writes one field with no checks or conversion. Absent numeric ids therefore read as 0, absent
 * strings as null and the flag as false.
 */
package love.wintrue.com.agr.bean;

public class ProductIntendedInfoBean extends BaseBean {

  /**
   * Id of this record itself, separate from the dealer, farmer, category, brand and unit ids that
   * follow.
   */
  private long productIntendedId;
  /**
   * Dealer side: an id plus name, mobile, address and avatar. The avatar is held two ways, as a
   * URL and as a file id, and either may be set without the other.
   */
  private long dealerId;
  /**
   * Mobile numbers are Strings, which keeps leading zeros and symbols that a numeric type would
   * lose.
   */
  private String dealerMobile;
  private String dealerName;
  private String dealerAddress;
  private String dealerAvatarUrl;
  private String dealerAvatarFileId;
  /**
   * The farmer side mirrors the dealer fields one for one under the farmer prefix, including the
   * URL and file id pair for the avatar.
   */
  private long farmerId;
  private String farmerMobile;
  private String farmerName;
  private String farmerAddress;
  private String farmerAvatarUrl;
  private String farmerAvatarFileId;
  /**
   * Category, brand and unit are each held twice: a numeric id here, and display text in
   * categoryName, brandName and unitText. Nothing keeps an id and its text consistent, so a setter
   * changing one leaves the other as it was.
   */
  private long categoryId;
  private long brandId;
  private long unitId;
  /**
   * createdDate and lastModifiedDate are both long values, so they default to 0 when absent.
   */
  private long createdDate;
  /**
   * The product number is kept only as text; no numeric form of it is stored.
   */
  private String productSapNo;
  private String productName;
  private String brandName;
  private String productPicUrl;
  private String categoryName;
  /**
   * Like the avatars, the product picture has both a URL (productPicUrl) and a file id.
   */
  private String productPicFileId;
  private String unitText;
  /**
   * Defaults to false; its accessor is isReaded, following boolean bean naming.
   */
  private boolean readed;
  /**
   * An int, so only whole amounts can be held.
   */
  private int intendedAmount;

  /**
   * 最后时间
   */
  private long lastModifiedDate;

  public long getProductIntendedId() {
    return productIntendedId;
  }

  public void setProductIntendedId(long productIntendedId) {
    this.productIntendedId = productIntendedId;
  }

  public long getDealerId() {
    return dealerId;
  }

  public void setDealerId(long dealerId) {
    this.dealerId = dealerId;
  }

  public String getDealerMobile() {
    return dealerMobile;
  }

  public void setDealerMobile(String dealerMobile) {
    this.dealerMobile = dealerMobile;
  }

  public String getDealerName() {
    return dealerName;
  }

  public void setDealerName(String dealerName) {
    this.dealerName = dealerName;
  }

  public String getDealerAddress() {
    return dealerAddress;
  }

  public void setDealerAddress(String dealerAddress) {
    this.dealerAddress = dealerAddress;
  }

  public String getDealerAvatarUrl() {
    return dealerAvatarUrl;
  }

  public void setDealerAvatarUrl(String dealerAvatarUrl) {
    this.dealerAvatarUrl = dealerAvatarUrl;
  }

  public String getDealerAvatarFileId() {
    return dealerAvatarFileId;
  }

  public void setDealerAvatarFileId(String dealerAvatarFileId) {
    this.dealerAvatarFileId = dealerAvatarFileId;
  }

  public long getFarmerId() {
    return farmerId;
  }

  public void setFarmerId(long farmerId) {
    this.farmerId = farmerId;
  }

  public String getFarmerMobile() {
    return farmerMobile;
  }

  public void setFarmerMobile(String farmerMobile) {
    this.farmerMobile = farmerMobile;
  }

  public String getFarmerName() {
    return farmerName;
  }

  public void setFarmerName(String farmerName) {
    this.farmerName = farmerName;
  }

  public String getFarmerAddress() {
    return farmerAddress;
  }

  public void setFarmerAddress(String farmerAddress) {
    this.farmerAddress = farmerAddress;
  }

  public String getFarmerAvatarUrl() {
    return farmerAvatarUrl;
  }

  public void setFarmerAvatarUrl(String farmerAvatarUrl) {
    this.farmerAvatarUrl = farmerAvatarUrl;
  }

  public String getFarmerAvatarFileId() {
    return farmerAvatarFileId;
  }

  public void setFarmerAvatarFileId(String farmerAvatarFileId) {
    this.farmerAvatarFileId = farmerAvatarFileId;
  }

  public long getCategoryId() {
    return categoryId;
  }

  public void setCategoryId(long categoryId) {
    this.categoryId = categoryId;
  }

  public long getBrandId() {
    return brandId;
  }

  public void setBrandId(long brandId) {
    this.brandId = brandId;
  }

  public long getUnitId() {
    return unitId;
  }

  public void setUnitId(long unitId) {
    this.unitId = unitId;
  }

  public long getCreatedDate() {
    return createdDate;
  }

  public void setCreatedDate(long createdDate) {
    this.createdDate = createdDate;
  }

  public String getProductSapNo() {
    return productSapNo;
  }

  public void setProductSapNo(String productSapNo) {
    this.productSapNo = productSapNo;
  }

  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public String getBrandName() {
    return brandName;
  }

  public void setBrandName(String brandName) {
    this.brandName = brandName;
  }

  public String getProductPicUrl() {
    return productPicUrl;
  }

  public void setProductPicUrl(String productPicUrl) {
    this.productPicUrl = productPicUrl;
  }

  public String getUnitText() {
    return unitText;
  }

  public void setUnitText(String unitText) {
    this.unitText = unitText;
  }

  public boolean isReaded() {
    return readed;
  }

  public void setReaded(boolean readed) {
    this.readed = readed;
  }

  public String getCategoryName() {
    return categoryName;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  public String getProductPicFileId() {
    return productPicFileId;
  }

  public void setProductPicFileId(String productPicFileId) {
    this.productPicFileId = productPicFileId;
  }

  public int getIntendedAmount() {
    return intendedAmount;
  }

  public void setIntendedAmount(int intendedAmount) {
    this.intendedAmount = intendedAmount;
  }

  public long getLastModifiedDate() {
    return lastModifiedDate;
  }

  public void setLastModifiedDate(long lastModifiedDate) {
    this.lastModifiedDate = lastModifiedDate;
  }
}
