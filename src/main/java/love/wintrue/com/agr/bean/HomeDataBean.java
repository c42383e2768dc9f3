/*
 * Groups four lists from one response: ads, plus case, course and circle recommendations. Each
 * list stays null until its setter runs, and each setter keeps the given list rather than a copy.
 */
package love.wintrue.com.agr.bean;

import java.util.List;

public class HomeDataBean extends BaseBean {

  private List<ContentBean> ads;

  private List<CaseRecsBean> caseRecs;

  private List<CourseRecsBean> courseRecs;

  private List<CircleRecsBean> circleRecs;

  public List<ContentBean> getAds() {
    return ads;
  }

  public void setAds(List<ContentBean> ads) {
    this.ads = ads;
  }

  public List<CaseRecsBean> getCaseRecs() {
    return caseRecs;
  }

  public void setCaseRecs(List<CaseRecsBean> caseRecs) {
    this.caseRecs = caseRecs;
  }

  public List<CourseRecsBean> getCourseRecs() {
    return courseRecs;
  }

  public void setCourseRecs(List<CourseRecsBean> courseRecs) {
    this.courseRecs = courseRecs;
  }

  public List<CircleRecsBean> getCircleRecs() {
    return circleRecs;
  }

  public void setCircleRecs(List<CircleRecsBean> circleRecs) {
    this.circleRecs = circleRecs;
  }

}
