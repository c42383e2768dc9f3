/*
 * Wraps a list of course categories, each a Serializable pair of a numeric id and a display name.
 * Unlike the paged beans in this package, it has no PageBean field.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;
import java.util.List;

public class CourseCategoryBean extends BaseBean {

  private List<CourseCategoryContentBean> content;

  public List<CourseCategoryContentBean> getContent() {
    return content;
  }

  public void setContent(List<CourseCategoryContentBean> content) {
    this.content = content;
  }

  public static class CourseCategoryContentBean implements Serializable {

    private long courseCategoryId;
    private String categoryName;

    public long getCourseCategoryId() {
      return courseCategoryId;
    }

    public void setCourseCategoryId(long courseCategoryId) {
      this.courseCategoryId = courseCategoryId;
    }

    public String getCategoryName() {
      return categoryName;
    }

    public void setCategoryName(String categoryName) {
      this.categoryName = categoryName;
    }
  }
}
