/*
 * Holds one page of courses: content lists CourseListContentBean items and page the paging data.
 * Each item is a Serializable record of an id, a type, a name, a picture link, and like and view
 * counts.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;
import java.util.List;

public class CourseListBean extends BaseBean {

  private List<CourseListContentBean> content;
  private PageBean page;

  public List<CourseListContentBean> getContent() {
    return content;
  }

  public void setContent(List<CourseListContentBean> content) {
    this.content = content;
  }

  public PageBean getPage() {
    return page;
  }

  public void setPage(PageBean page) {
    this.page = page;
  }

  /**
   * Declares a single constant, Video; CourseListContentBean keeps courseType as a plain int and
   * does not convert it to this enum.
   */
  public enum CourseContentType {
    Video
  }

  public static class CourseListContentBean implements Serializable {

    /**
     * courseId is a long here, while CourseRecsBean holds its courseId as a String.
     */
    private long courseId;
    private int courseType;
    private String courseName;
    private String picUrl;
    private int likes;
    private int views;

    public long getCourseId() {
      return courseId;
    }

    public void setCourseId(long courseId) {
      this.courseId = courseId;
    }

    public int getCourseType() {
      return courseType;
    }

    public void setCourseType(int courseType) {
      this.courseType = courseType;
    }

    public String getCourseName() {
      return courseName;
    }

    public void setCourseName(String courseName) {
      this.courseName = courseName;
    }

    public String getPicUrl() {
      return picUrl;
    }

    public void setPicUrl(String picUrl) {
      this.picUrl = picUrl;
    }

    public int getLikes() {
      return likes;
    }

    public void setLikes(int likes) {
      this.likes = likes;
    }

    public int getViews() {
      return views;
    }

    public void setViews(int views) {
      this.views = views;
    }
  }
}
