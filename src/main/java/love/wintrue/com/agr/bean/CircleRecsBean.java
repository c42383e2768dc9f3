/*
 * One item of HomeDataBean's circleRecs list. It pairs a trend id with its text, a picture given
 * both as a file id and a URL, a seq value and an int trend type.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;

public class CircleRecsBean implements Serializable {


  /**
   * seq is kept as text, not as a number.
   */
  private String seq;
  private String trendId;
  private String trendText;
  private String picFileId;
  private String picUrl;
  /**
   * lastModifiedDate is a String here, whereas the comment and product beans hold their dates as
   * long values.
   */
  private String lastModifiedDate;
  private int trendType;

  public String getSeq() {
    return seq;
  }

  public void setSeq(String seq) {
    this.seq = seq;
  }

  public String getTrendId() {
    return trendId;
  }

  public void setTrendId(String trendId) {
    this.trendId = trendId;
  }

  public String getTrendText() {
    return trendText;
  }

  public void setTrendText(String trendText) {
    this.trendText = trendText;
  }

  public String getPicFileId() {
    return picFileId;
  }

  public void setPicFileId(String picFileId) {
    this.picFileId = picFileId;
  }

  public String getPicUrl() {
    return picUrl;
  }

  public void setPicUrl(String picUrl) {
    this.picUrl = picUrl;
  }

  public String getLastModifiedDate() {
    return lastModifiedDate;
  }

  public void setLastModifiedDate(String lastModifiedDate) {
    this.lastModifiedDate = lastModifiedDate;
  }

  public int getTrendType() {
    return trendType;
  }

  public void setTrendType(int trendType) {
    this.trendType = trendType;
  }
}
