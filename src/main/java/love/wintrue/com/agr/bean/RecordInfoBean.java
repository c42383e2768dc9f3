/*
 * Holds one record made for a farm field: the field and the farmer who made it, the weather, the
 * text, media links, pictures and the creation time. Unlike the list beans it is Serializable
 * itself, so the whole record can be passed as one object; Java serialization then also needs the
 * nested WeatherBean to be Serializable, or writing the record throws.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;
import java.util.List;

public class RecordInfoBean extends BaseBean implements Serializable {

  private String recordId;
  private String farmFieldId;
  private String farmFieldName;
  private String farmerName;
  private String farmerAvatarUrl;
  /**
   * Nested bean, kept by reference; setting it does not copy it.
   */
  private WeatherBean weather;
  private String recordText;
  private String mediaUrl;
  private String mediaCoverUrl;
  private String mediaUrlAlurl;
  /**
   * Pictures come in two forms, this single string and picUrlList; nothing here keeps them in
   * step, so setting one leaves the other as it was.
   */
  private String recordPicUrls;
  /**
   * May be null when the answer has no list; callers must check before iterating.
   */
  private List<String> picUrlList;
  /**
   * Kept as the raw number the answer gives; nothing here turns it into a date.
   */
  private long createdDate;

  public String getRecordId() {
    return recordId;
  }

  public void setRecordId(String recordId) {
    this.recordId = recordId;
  }

  public String getFarmFieldId() {
    return farmFieldId;
  }

  public void setFarmFieldId(String farmFieldId) {
    this.farmFieldId = farmFieldId;
  }

  public String getFarmFieldName() {
    return farmFieldName;
  }

  public void setFarmFieldName(String farmFieldName) {
    this.farmFieldName = farmFieldName;
  }

  public String getFarmerName() {
    return farmerName;
  }

  public void setFarmerName(String farmerName) {
    this.farmerName = farmerName;
  }

  public String getFarmerAvatarUrl() {
    return farmerAvatarUrl;
  }

  public void setFarmerAvatarUrl(String farmerAvatarUrl) {
    this.farmerAvatarUrl = farmerAvatarUrl;
  }

  public WeatherBean getWeather() {
    return weather;
  }

  public void setWeather(WeatherBean weather) {
    this.weather = weather;
  }

  public String getRecordText() {
    return recordText;
  }

  public void setRecordText(String recordText) {
    this.recordText = recordText;
  }

  public String getMediaUrl() {
    return mediaUrl;
  }

  public void setMediaUrl(String mediaUrl) {
    this.mediaUrl = mediaUrl;
  }

  public String getMediaCoverUrl() {
    return mediaCoverUrl;
  }

  public void setMediaCoverUrl(String mediaCoverUrl) {
    this.mediaCoverUrl = mediaCoverUrl;
  }

  public String getMediaUrlAlurl() {
    return mediaUrlAlurl;
  }

  public void setMediaUrlAlurl(String mediaUrlAlurl) {
    this.mediaUrlAlurl = mediaUrlAlurl;
  }

  public String getRecordPicUrls() {
    return recordPicUrls;
  }

  public void setRecordPicUrls(String recordPicUrls) {
    this.recordPicUrls = recordPicUrls;
  }

  public List<String> getPicUrlList() {
    return picUrlList;
  }

  public void setPicUrlList(List<String> picUrlList) {
    this.picUrlList = picUrlList;
  }

  public long getCreatedDate() {
    return createdDate;
  }

  public void setCreatedDate(long createdDate) {
    this.createdDate = createdDate;
  }
}
