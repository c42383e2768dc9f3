/*
 * Holds one page of trend comments, with content as the entries and page as the paging data. Each
 * entry can test ownership against the current user and detect a nested reply that has text. An
 * entry can also convert itself to TrendSubCommentBean's entry type through a JSON round trip.
 * Unlike case comments, ownership here checks only the id, never a user type.
 */
package love.wintrue.com.agr.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

import love.wintrue.com.agr.base.MApplication;

public class TrendCommentBean extends BaseBean {

  private List<TrendCommentContentBean> content;
  private PageBean page;

  public List<TrendCommentContentBean> getContent() {
    return content;
  }

  public void setContent(List<TrendCommentContentBean> content) {
    this.content = content;
  }

  public PageBean getPage() {
    return page;
  }

  public void setPage(PageBean page) {
    this.page = page;
  }

  /**
   * One comment on a trend. atCommentId, atCommentText and the atFarmer fields describe the
   * comment and farmer this one points to.
   */
  public static class TrendCommentContentBean implements Serializable {

    private long trendCommentId;
    private long trendId;
    private String commentText;
    private long farmerId;
    private String farmerName;
    private String farmerAvatarFileId;
    private String farmerAvatarUrl;
    private String atCommentText;
    /**
     * A long here, but a String in TrendSubCommentContentBean.
     */
    private long atFarmerId;
    private String atFarmerName;
    private boolean deleted;
    private long createdDate;
    private int numberOfComments;
    private long atCommentId;
    /**
     * Has this same type, so an entry can nest a full entry, which may hold its own subComment in
     * turn.
     */
    private TrendCommentContentBean subComment;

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

    public String getAtCommentText() {
      return atCommentText;
    }

    public void setAtCommentText(String atCommentText) {
      this.atCommentText = atCommentText;
    }

    public long getAtFarmerId() {
      return atFarmerId;
    }

    public void setAtFarmerId(long atFarmerId) {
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

    public int getNumberOfComments() {
      return numberOfComments;
    }

    public void setNumberOfComments(int numberOfComments) {
      this.numberOfComments = numberOfComments;
    }

    public long getAtCommentId() {
      return atCommentId;
    }

    public void setAtCommentId(long atCommentId) {
      this.atCommentId = atCommentId;
    }

    public TrendCommentContentBean getSubComment() {
      return subComment;
    }

    public void setSubComment(TrendCommentContentBean subComment) {
      this.subComment = subComment;
    }

    /**
     * Compares the current user's id string with farmerId written as decimal text; farmerId 42
     * becomes "42". No user type is checked.
     */
    public boolean isOwner() {
      return MApplication.getInstance().getUser_2().getUserId().equals(farmerId + "");
    }

    /**
     * A nested entry whose text is null or empty counts as no reply.
     */
    public boolean hasSubComment() {
      return subComment != null && !TextUtils.isEmpty(subComment.getCommentText());
    }

    /**
     * Round-trips through fastjson text into the sub-comment type. numberOfComments and subComment
     * have no matching property there and are not carried over. The result is a new object.
     */
    public TrendSubCommentBean.TrendSubCommentContentBean toSubComment() {
      return JSON.parseObject(JSON.toJSONString(this),
          TrendSubCommentBean.TrendSubCommentContentBean.class);
    }
  }
}
