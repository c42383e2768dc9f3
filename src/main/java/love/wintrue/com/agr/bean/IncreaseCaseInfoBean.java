/*
 * Serializable record of one case published by a dealer. It carries the case's text, review state,
 * picture and media links, the crop it concerns, the dealer's name and avatar, a timestamp and
 * engagement counts. IncreaseCaseBean pages these, and FarmerCommentBean items point at one as a
 * comment target. Its one piece of logic, isOwner, reads the signed-in user from MApplication and
 * checks that the user is a non-farmer whose id matches dealerId.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;
import love.wintrue.com.agr.base.MApplication;

public class IncreaseCaseInfoBean implements Serializable {

  /**
   * caseId, cropId and dealerId are longs; CaseSubCommentBean items refer back to a case through
   * their own long caseId.
   */
  private long caseId;
  private int caseType;
  private String caseTitle;
  private String caseText;
  /**
   * caseStatus, caseStatusName, reviewNote and passed each store review state separately; none is
   * computed from another here.
   */
  private int caseStatus;
  private String caseStatusName;
  private String reviewNote;
  /**
   * A case has one picture (picFileId, picUrl) and one media item (mediaFileId, mediaUrl,
   * mediaUrlAlurl), each kept as a file id plus link strings.
   */
  private String picFileId;
  private String picUrl;
  private String mediaFileId;
  private String mediaUrl;
  private String mediaUrlAlurl;
  private long cropId;
  private String cropName;
  private long dealerId;
  private String dealerName;
  private String dealerAvatarUrl;
  private long createdDate;
  private int views;
  private int likes;
  private int comments;
  /**
   * liked, deleted and passed default to false, and the counts to 0, when never set.
   */
  private boolean liked;
  private boolean deleted;
  private boolean passed;

  public long getCaseId() {
    return caseId;
  }

  public void setCaseId(long caseId) {
    this.caseId = caseId;
  }

  public int getCaseType() {
    return caseType;
  }

  public void setCaseType(int caseType) {
    this.caseType = caseType;
  }

  public String getCaseTitle() {
    return caseTitle;
  }

  public void setCaseTitle(String caseTitle) {
    this.caseTitle = caseTitle;
  }

  public String getCaseText() {
    return caseText;
  }

  public void setCaseText(String caseText) {
    this.caseText = caseText;
  }

  public int getCaseStatus() {
    return caseStatus;
  }

  public void setCaseStatus(int caseStatus) {
    this.caseStatus = caseStatus;
  }

  public String getCaseStatusName() {
    return caseStatusName;
  }

  public void setCaseStatusName(String caseStatusName) {
    this.caseStatusName = caseStatusName;
  }

  public String getReviewNote() {
    return reviewNote;
  }

  public void setReviewNote(String reviewNote) {
    this.reviewNote = reviewNote;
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

  public String getMediaFileId() {
    return mediaFileId;
  }

  public void setMediaFileId(String mediaFileId) {
    this.mediaFileId = mediaFileId;
  }

  public String getMediaUrl() {
    return mediaUrl;
  }

  public void setMediaUrl(String mediaUrl) {
    this.mediaUrl = mediaUrl;
  }

  public String getMediaUrlAlurl() {
    return mediaUrlAlurl;
  }

  public void setMediaUrlAlurl(String mediaUrlAlurl) {
    this.mediaUrlAlurl = mediaUrlAlurl;
  }

  public long getCropId() {
    return cropId;
  }

  public void setCropId(long cropId) {
    this.cropId = cropId;
  }

  public String getCropName() {
    return cropName;
  }

  public void setCropName(String cropName) {
    this.cropName = cropName;
  }

  public long getDealerId() {
    return dealerId;
  }

  public void setDealerId(long dealerId) {
    this.dealerId = dealerId;
  }

  public String getDealerName() {
    return dealerName;
  }

  public void setDealerName(String dealerName) {
    this.dealerName = dealerName;
  }

  public String getDealerAvatarUrl() {
    return dealerAvatarUrl;
  }

  public void setDealerAvatarUrl(String dealerAvatarUrl) {
    this.dealerAvatarUrl = dealerAvatarUrl;
  }

  public long getCreatedDate() {
    return createdDate;
  }

  public void setCreatedDate(long createdDate) {
    this.createdDate = createdDate;
  }

  public int getViews() {
    return views;
  }

  public void setViews(int views) {
    this.views = views;
  }

  public int getLikes() {
    return likes;
  }

  public void setLikes(int likes) {
    this.likes = likes;
  }

  public int getComments() {
    return comments;
  }

  public void setComments(int comments) {
    this.comments = comments;
  }

  public boolean isLiked() {
    return liked;
  }

  public void setLiked(boolean liked) {
    this.liked = liked;
  }

  public boolean isDeleted() {
    return deleted;
  }

  public void setDeleted(boolean deleted) {
    this.deleted = deleted;
  }

  public boolean isPassed() {
    return passed;
  }

  public void setPassed(boolean passed) {
    this.passed = passed;
  }

  /**
   * True when the current user is the dealer who published it.
   */
  public boolean isOwner() {
    // The user is fetched on each call rather than stored in this object, so the result can change
    // if getUser_2 later returns a different user.
    User user = MApplication.getInstance().getUser_2();
    // isFarmer() is checked first and short-circuits, so a farmer is never an owner even when the
    // ids match. Otherwise dealerId 15 becomes "15" and must equal getUserId() exactly.
    return !user.isFarmer() && String.valueOf(dealerId).equals(user.getUserId());
  }
}
