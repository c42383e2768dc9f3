/*
 * Holds a product category list answer: a content list of Serializable items, each a numeric
 * category id and its name, with no paging data, unlike the other list beans.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;
import java.util.List;

public class ProductCategoryBean extends BaseBean {

  private List<ProductCategoryContentBean> content;

  public List<ProductCategoryContentBean> getContent() {
    return content;
  }

  public void setContent(List<ProductCategoryContentBean> content) {
    this.content = content;
  }

  /**
   * Serializable, so an item can go into a Bundle or Intent extra as is.
   */
  public static class ProductCategoryContentBean implements Serializable {

    private long categoryId;
    private String categoryName;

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
  }
}
