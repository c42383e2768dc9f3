/*
 * Plain serializable record of an identifier, a picture link and a title. adId is text, not a
 * number, and every field stays null until its setter is called.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;

/**
 * An advert.
 */
public class ContentBean implements Serializable {

  private String adId;
  private String picUrl;
  private String title;

  public String getAdId() {
    return adId;
  }

  public void setAdId(String adId) {
    this.adId = adId;
  }

  public String getPicUrl() {
    return picUrl;
  }

  public void setPicUrl(String picUrl) {
    this.picUrl = picUrl;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
