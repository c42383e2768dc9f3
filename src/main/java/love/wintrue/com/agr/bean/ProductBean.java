/*
 * Holds one page of a product list answer: the product items in content and the paging data in
 * page. Each ProductContentBean may carry a nested DealerBean, so a dealer id can appear twice, as
 * a numeric dealerId on the item and as a string inside the nested dealer; getDealerIdEx merges
 * the two into one string, preferring the item's own number.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;
import java.util.List;

public class ProductBean extends BaseBean {

  private List<ProductContentBean> content;
  private PageBean page;

  public List<ProductContentBean> getContent() {
    return content;
  }

  public void setContent(List<ProductContentBean> content) {
    this.content = content;
  }

  public PageBean getPage() {
    return page;
  }

  public void setPage(PageBean page) {
    this.page = page;
  }

  /**
   * Dealer data nested inside a product item; its id is a String, unlike the item's own numeric
   * dealerId.
   */
  public static class DealerBean implements Serializable {

    private String dealerId;
    private String dealerName;
    private String avatarUrl;
    private double distance;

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

    public String getAvatarUrl() {
      return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
      this.avatarUrl = avatarUrl;
    }

    public double getDistance() {
      return distance;
    }

    public void setDistance(double distance) {
      this.distance = distance;
    }
  }

  public static class ProductContentBean implements Serializable {

    private long productId;
    private String productName;
    private String picUrl;
    private String desciption;
    private String unitText;
    private int isUp;
    private long categoryId;
    private String categoryName;
    private String brandName;
    /**
     * Numeric dealer id on the item itself; 0, which is also the value when the answer leaves it
     * out, makes getDealerIdEx fall back to the nested dealer.
     */
    private long dealerId;
    private DealerBean dealer;

    public long getProductId() {
      return productId;
    }

    public void setProductId(long productId) {
      this.productId = productId;
    }

    public String getProductName() {
      return productName;
    }

    public void setProductName(String productName) {
      this.productName = productName;
    }

    public String getPicUrl() {
      return picUrl;
    }

    public void setPicUrl(String picUrl) {
      this.picUrl = picUrl;
    }

    public String getDesciption() {
      return desciption;
    }

    public void setDesciption(String desciption) {
      this.desciption = desciption;
    }

    public String getUnitText() {
      return unitText;
    }

    public void setUnitText(String unitText) {
      this.unitText = unitText;
    }

    public int getIsUp() {
      return isUp;
    }

    public void setIsUp(int isUp) {
      this.isUp = isUp;
    }

    public long getCategoryId() {
      return categoryId;
    }

    public void setCategoryId(long categoryId) {
      this.categoryId = categoryId;
    }

    public String getCategoryName() {
      return categoryName;
    }

    public void setCategoryName(String categoryName) {
      this.categoryName = categoryName;
    }

    public String getBrandName() {
      return brandName;
    }

    public void setBrandName(String brandName) {
      this.brandName = brandName;
    }

    public long getDealerId() {
      return dealerId;
    }

    public void setDealerId(long dealerId) {
      this.dealerId = dealerId;
    }

    public DealerBean getDealer() {
      return dealer;
    }

    public void setDealer(DealerBean dealer) {
      this.dealer = dealer;
    }

    /**
     * The dealer stamped on the item, else the one it came with.
     */
    public String getDealerIdEx() {
      // Any positive item id wins whatever the nested dealer holds: dealerId 15 gives "15". Zero
      // or a negative value falls through.
      if (dealerId > 0) {
        return String.valueOf(dealerId);
      }
      // With no nested dealer the result is null, and a nested dealer may itself give a null id,
      // so callers must handle null.
      return dealer != null ? dealer.getDealerId() : null;
    }
  }
}
