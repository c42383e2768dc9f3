/*
 * Holds one page of coupons: content lists CouponContentBean items and page carries the paging
 * data. Each item is a plain Serializable record of a coupon's code, name and usage status, the
 * related dealer and farmer names, and two timestamps, with no logic of its own.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;
import java.util.List;

public class CouponBean extends BaseBean {

  private List<CouponContentBean> content;
  private PageBean page;

  public List<CouponContentBean> getContent() {
    return content;
  }

  public void setContent(List<CouponContentBean> content) {
    this.content = content;
  }

  public PageBean getPage() {
    return page;
  }

  public void setPage(PageBean page) {
    this.page = page;
  }

  public static class CouponContentBean implements Serializable {

    private long couponId;
    private String couponCode;
    private String couponName;
    /**
     * couponUsedStatus is an int code as received; this class does not interpret it.
     */
    private int couponUsedStatus;
    private String dealerName;
    /**
     * dealerStatus is a String here, while DealerInfoBean and FarmerInfoBean keep dealerStatus as
     * an int, so values from the two cannot be compared without conversion.
     */
    private String dealerStatus;
    private String farmerName;
    /**
     * usedDate and expiryDate are raw longs, and an unset value reads as 0.
     */
    private long usedDate;
    private long expiryDate;

    public long getCouponId() {
      return couponId;
    }

    public void setCouponId(long couponId) {
      this.couponId = couponId;
    }

    public String getCouponCode() {
      return couponCode;
    }

    public void setCouponCode(String couponCode) {
      this.couponCode = couponCode;
    }

    public String getCouponName() {
      return couponName;
    }

    public void setCouponName(String couponName) {
      this.couponName = couponName;
    }

    public int getCouponUsedStatus() {
      return couponUsedStatus;
    }

    public void setCouponUsedStatus(int couponUsedStatus) {
      this.couponUsedStatus = couponUsedStatus;
    }

    public String getDealerName() {
      return dealerName;
    }

    public void setDealerName(String dealerName) {
      this.dealerName = dealerName;
    }

    public String getDealerStatus() {
      return dealerStatus;
    }

    public void setDealerStatus(String dealerStatus) {
      this.dealerStatus = dealerStatus;
    }

    public String getFarmerName() {
      return farmerName;
    }

    public void setFarmerName(String farmerName) {
      this.farmerName = farmerName;
    }

    public long getUsedDate() {
      return usedDate;
    }

    public void setUsedDate(long usedDate) {
      this.usedDate = usedDate;
    }

    public long getExpiryDate() {
      return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
      this.expiryDate = expiryDate;
    }
  }
}
