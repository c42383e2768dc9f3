/*
 * Holds one page of a planting-circle list answer: the circle items in content and the paging data
 * in page. Each item is a Serializable value bean whose identity is its circleId alone, so equals
 * and hashCode agree on that one field, and whose toString gives its circleName.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;
import java.util.List;

public class PlantingCircleBean extends BaseBean {

  private List<PlantingCircleContentBean> content;
  private PageBean page;

  public List<PlantingCircleContentBean> getContent() {
    return content;
  }

  public void setContent(List<PlantingCircleContentBean> content) {
    this.content = content;
  }

  public PageBean getPage() {
    return page;
  }

  public void setPage(PageBean page) {
    this.page = page;
  }

  public static class PlantingCircleContentBean implements Serializable {

    private long circleId;
    private String circleName;
    private String picUrl;
    private String circleDescription;
    private int farmers;
    private int trends;
    private boolean joined;

    public long getCircleId() {
      return circleId;
    }

    public void setCircleId(long circleId) {
      this.circleId = circleId;
    }

    // 同一个圈子 (AllTrendPop 按 equals 判断选中)
    @Override
    public boolean equals(Object o) {
      // Only circleId is compared, so two copies of the same circle that differ in name, joined
      // flag or counts are equal; for example a stale and a fresh item, both with circleId 7,
      // match, and a list lookup finds either by the other.
      return o instanceof PlantingCircleContentBean && ((PlantingCircleContentBean) o).circleId == circleId;
    }

    @Override
    public int hashCode() {
      // Hashes the same single field equals compares, so equal items fall in the same bucket of a
      // HashSet or HashMap key.
      return Long.hashCode(circleId);
    }

    public String getCircleName() {
      return circleName;
    }

    public void setCircleName(String circleName) {
      this.circleName = circleName;
    }

    public String getPicUrl() {
      return picUrl;
    }

    public void setPicUrl(String picUrl) {
      this.picUrl = picUrl;
    }

    public String getCircleDescription() {
      return circleDescription;
    }

    public void setCircleDescription(String circleDescription) {
      this.circleDescription = circleDescription;
    }

    public int getFarmers() {
      return farmers;
    }

    public void setFarmers(int farmers) {
      this.farmers = farmers;
    }

    public int getTrends() {
      return trends;
    }

    public void setTrends(int trends) {
      this.trends = trends;
    }

    public boolean isJoined() {
      return joined;
    }

    public void setJoined(boolean joined) {
      this.joined = joined;
    }

    @Override
    public String toString() {
      // Returns only the name, which is null when none was set; code that renders items with
      // toString, such as an ArrayAdapter, shows this text.
      return circleName;
    }
  }
}
