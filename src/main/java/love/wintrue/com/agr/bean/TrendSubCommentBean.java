/*
 * Holds one page of replies under a trend comment, with paging data. Its entries mirror
 * TrendCommentBean's entries without the reply count and nested reply, and they are the type that
 * TrendCommentContentBean.toSubComment produces. isOwner matches the current user by id alone.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;
import java.util.List;

import love.wintrue.com.agr.base.MApplication;

public class TrendSubCommentBean extends BaseBean {

  private List<TrendSubCommentContentBean> content;
  private PageBean page;

  public List<TrendSubCommentContentBean> getContent() {
    return content;
  }

  public void setContent(List<TrendSubCommentContentBean> content) {
    this.content = content;
  }

  public PageBean getPage() {
    return page;
  }

  public void setPage(PageBean page) {
    this.page = page;
  }

  /**
   * A reply entry has no subComment field, so replies cannot nest further.
   */
  public static class TrendSubCommentContentBean implements Serializable {

    private long trendCommentId;
    private long trendId;
    private String commentText;
    private long farmerId;
    private String farmerName;
    private String farmerAvatarFileId;
    private String farmerAvatarUrl;
    private long atCommentId;
    private String atCommentText;
    /**
     * atFarmerId is a String while farmerId is a long, so comparing the two needs a conversion.
     */
    private String atFarmerId;
    private String atFarmerName;
    private boolean deleted;
    private long createdDate;

    public long getTrendCommentId() {
      return trendCommentId;
    }

    public void setTrendCommentId(long trendCommentId) {
      this.trendCommentId = trendCommentId;
    }

    public long getTrendId() {
      return trendId;
    }

    public void setTrendId(long trendId) {
      this.trendId = trendId;
    }

    public String getCommentText() {
      return commentText;
    }

    public void setCommentText(String commentText) {
      this.commentText = commentText;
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

    public String getFarmerAvatarFileId() {
      return farmerAvatarFileId;
    }

    public void setFarmerAvatarFileId(String farmerAvatarFileId) {
      this.farmerAvatarFileId = farmerAvatarFileId;
    }

    public String getFarmerAvatarUrl() {
      return farmerAvatarUrl;
    }

    public void setFarmerAvatarUrl(String farmerAvatarUrl) {
      this.farmerAvatarUrl = farmerAvatarUrl;
    }

    public long getAtCommentId() {
      return atCommentId;
    }

    public void setAtCommentId(long atCommentId) {
      this.atCommentId = atCommentId;
    }

    public String getAtCommentText() {
      return atCommentText;
    }

    public void setAtCommentText(String atCommentText) {
      this.atCommentText = atCommentText;
    }

    public String getAtFarmerId() {
      return atFarmerId;
    }

    public void setAtFarmerId(String atFarmerId) {
      this.atFarmerId = atFarmerId;
    }

    public String getAtFarmerName() {
      return atFarmerName;
    }

    public void setAtFarmerName(String atFarmerName) {
      this.atFarmerName = atFarmerName;
    }

    public boolean isDeleted() {
      return deleted;
    }

    public void setDeleted(boolean deleted) {
      this.deleted = deleted;
    }

    public long getCreatedDate() {
      return createdDate;
    }

    public void setCreatedDate(long createdDate) {
      this.createdDate = createdDate;
    }

    /**
     * Same rule as TrendCommentContentBean.isOwner: the current user's id string must equal
     * farmerId as decimal text, for example 7 becomes "7", and user type is ignored.
     */
    public boolean isOwner() {
      return MApplication.getInstance().getUser_2().getUserId().equals(farmerId + "");
    }
  }
}
