/*
 * Holds one page of posts grouped by circle: content lists the items and page the paging data.
 * Each CircleTrendContentBean carries the post text, its media and picture links, review state,
 * and like, comment and view counts. It also nests a PlantingCircleBean.PlantingCircleContentBean
 * for the circle. isOwner ties a post to the signed-in user from MApplication by comparing the
 * farmer id.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;
import java.util.List;
import love.wintrue.com.agr.base.MApplication;

public class CircleTrendBean extends BaseBean {

  private List<CircleTrendContentBean> content;
  private PageBean page;

  public List<CircleTrendContentBean> getContent() {
    return content;
  }

  public void setContent(List<CircleTrendContentBean> content) {
    this.content = content;
  }

  public PageBean getPage() {
    return page;
  }

  public void setPage(PageBean page) {
    this.page = page;
  }

  /**
   * Implements Serializable and is reused inside FarmerCommentBean items as the post a comment
   * belongs to.
   */
  public static class CircleTrendContentBean implements Serializable {

    private long trendId;
    /**
     * circleId and circleName are stored apart from circleBean; no code here keeps them in step.
     */
    private long circleId;
    private String circleName;
    private PlantingCircleBean.PlantingCircleContentBean circleBean;
    private long farmerId;
    private String farmerName;
    private String farmerAvatarUrl;
    private long createdDate;
    private String trendText;
    /**
     * Media comes as a file id, a link, a cover link and mediaUrlAlurl; each is a separate string
     * and any of them stays null until set.
     */
    private String mediaFileId;
    private String mediaUrl;
    private String mediaCoverUrl;
    private String mediaUrlAlurl;
    /**
     * Pictures appear twice, as one string in trendPicUrls and as a list in trendPicUrlList. This
     * class does not split one into the other, so read whichever the source fills.
     */
    private String trendPicUrls;
    private List<String> trendPicUrlList;
    /**
     * trendStatus, reviewNote and passed each hold review state on their own; nothing here derives
     * passed from trendStatus.
     */
    private int trendStatus;
    private String reviewNote;
    /**
     * liked is a flag; likes, comments and views are counts that read 0 when never set.
     */
    private boolean liked;
    private int likes;
    private int comments;
    private int views;
    private boolean deleted;
    private boolean passed;

    public long getTrendId() {
      return trendId;
    }

    public void setTrendId(long trendId) {
      this.trendId = trendId;
    }

    public long getCircleId() {
      return circleId;
    }

    public void setCircleId(long circleId) {
      this.circleId = circleId;
    }

    public String getCircleName() {
      return circleName;
    }

    public void setCircleName(String circleName) {
      this.circleName = circleName;
    }

    public PlantingCircleBean.PlantingCircleContentBean getCircleBean() {
      return circleBean;
    }

    public void setCircleBean(PlantingCircleBean.PlantingCircleContentBean circleBean) {
      this.circleBean = circleBean;
    }

    public long getFarmerId() {
      return farmerId;
    }

    public void setFarmerId(long farmerId) {
      this.farmerId = farmerId;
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

    public long getCreatedDate() {
      return createdDate;
    }

    public void setCreatedDate(long createdDate) {
      this.createdDate = createdDate;
    }

    public String getTrendText() {
      return trendText;
    }

    public void setTrendText(String trendText) {
      this.trendText = trendText;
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

    public String getTrendPicUrls() {
      return trendPicUrls;
    }

    public void setTrendPicUrls(String trendPicUrls) {
      this.trendPicUrls = trendPicUrls;
    }

    public List<String> getTrendPicUrlList() {
      return trendPicUrlList;
    }

    public void setTrendPicUrlList(List<String> trendPicUrlList) {
      this.trendPicUrlList = trendPicUrlList;
    }

    public int getTrendStatus() {
      return trendStatus;
    }

    public void setTrendStatus(int trendStatus) {
      this.trendStatus = trendStatus;
    }

    public String getReviewNote() {
      return reviewNote;
    }

    public void setReviewNote(String reviewNote) {
      this.reviewNote = reviewNote;
    }

    public boolean isLiked() {
      return liked;
    }

    public void setLiked(boolean liked) {
      this.liked = liked;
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

    public int getViews() {
      return views;
    }

    public void setViews(int views) {
      this.views = views;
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
     * Only the id is compared, with no user-type check; farmerId + "" turns 7 into "7", and an
     * unset farmerId of 0 matches only a user whose id string is "0".
     */
    public boolean isOwner() {
      return MApplication.getInstance().getUser_2().getUserId().equals(farmerId + "");
    }
  }
}
