/*
 * Holds one page of a list answer about product intentions: the items in content and the paging
 * data in page. Each item ties a product, a dealer and a farmer together by numeric ids, keeps
 * their names and the product picture for display, and adds an amount with its unit text, a read
 * flag and a creation time. Every field is a plain value with a getter and setter; nothing is
 * derived or checked here.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;
import java.util.List;

public class ProductIntendedBean extends BaseBean {

  private List<ProductIntendedContentBean> content;
  private PageBean page;

  public List<ProductIntendedContentBean> getContent() {
    return content;
  }

  public void setContent(List<ProductIntendedContentBean> content) {
    this.content = content;
  }

  public PageBean getPage() {
    return page;
  }

  public void setPage(PageBean page) {
    this.page = page;
  }

  public static class ProductIntendedContentBean implements Serializable {

    /**
     * Id of the intention record itself, separate from the productId, dealerId and farmerId it
     * links.
     */
    private long productIntendedId;
    private long productId;
    private long dealerId;
    private String dealerName;
    private long farmerId;
    private String farmerName;
    private String productName;
    private String productPicUrl;
    /**
     * A whole number counted in the unit that unitText names; the two are shown together.
     */
    private int intendedAmount;
    private String unitText;
    /**
     * false both when the answer says so and when it leaves the flag out.
     */
    private boolean readed;
    /**
     * Kept as the raw number the answer gives; nothing here turns it into a date.
     */
    private long createdDate;

    public long getProductIntendedId() {
      return productIntendedId;
    }

    public void setProductIntendedId(long productIntendedId) {
      this.productIntendedId = productIntendedId;
    }

    public long getProductId() {
      return productId;
    }

    public void setProductId(long productId) {
      this.productId = productId;
    }

    public long getDealerId() {
      return dealerId;
    }

    public void setDealerId(long dealerId) {
      this.dealerId = dealerId;
    }

    public String getDealerName() {
      return dealerName;
    }

    public void setDealerName(String dealerName) {
      this.dealerName = dealerName;
    }

    public long getFarmerId() {
      return farmerId;
    }

    public void setFarmerId(long farmerId) {
      this.farmerId = farmerId;
    }

    public String getFarmerName() {
      return farmerName;
    }

    public void setFarmerName(String farmerName) {
      this.farmerName = farmerName;
    }

    public String getProductName() {
      return productName;
    }

    public void setProductName(String productName) {
      this.productName = productName;
    }

    public String getProductPicUrl() {
      return productPicUrl;
    }

    public void setProductPicUrl(String productPicUrl) {
      this.productPicUrl = productPicUrl;
    }

    public int getIntendedAmount() {
      return intendedAmount;
    }

    public void setIntendedAmount(int intendedAmount) {
      this.intendedAmount = intendedAmount;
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

    public long getCreatedDate() {
      return createdDate;
    }

    public void setCreatedDate(long createdDate) {
      this.createdDate = createdDate;
    }
  }
}
