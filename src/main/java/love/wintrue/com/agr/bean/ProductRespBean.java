/*
 * Wraps one ProductBean.ProductContentBean under productResp; the field stays null until it is
 * set.
 */
package love.wintrue.com.agr.bean;

public class ProductRespBean extends BaseBean {

  private ProductBean.ProductContentBean productResp;

  public ProductBean.ProductContentBean getProductResp() {
    return productResp;
  }

  public void setProductResp(ProductBean.ProductContentBean productResp) {
    this.productResp = productResp;
  }
}
