/*
 * Serializable record of one course entry with an id, an int type, a picture link and a name.
 * courseId is text, so moving it into a CourseListBean item, which uses a long, needs parsing.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;

public class CourseRecsBean implements Serializable {

  private String courseId;
  private int courseType;
  private String picUrl;
  private String courseName;

  public String getCourseId() {
    return courseId;
  }

  public void setCourseId(String courseId) {
    this.courseId = courseId;
  }

  public int getCourseType() {
    return courseType;
  }

  public void setCourseType(int courseType) {
    this.courseType = courseType;
  }

  public String getPicUrl() {
    return picUrl;
  }

  public void setPicUrl(String picUrl) {
    this.picUrl = picUrl;
  }

  public String getCourseName() {
    return courseName;
  }

  public void setCourseName(String courseName) {
    this.courseName = courseName;
  }
}
