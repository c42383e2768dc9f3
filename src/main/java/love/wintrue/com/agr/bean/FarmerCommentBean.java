/*
 * Holds one page of comments: content lists FarmerCommentContentBean items and page carries the
 * paging data. Each item records the commenter's name, avatar, time and text. It also holds
 * commentType and two target slots: a circle post (CircleTrendBean.CircleTrendContentBean) and a
 * case (IncreaseCaseInfoBean).
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;
import java.util.List;

public class FarmerCommentBean extends BaseBean {

  private List<FarmerCommentContentBean> content;
  private PageBean page;

  public List<FarmerCommentContentBean> getContent() {
    return content;
  }

  public void setContent(List<FarmerCommentContentBean> content) {
    this.content = content;
  }

  public PageBean getPage() {
    return page;
  }

  public void setPage(PageBean page) {
    this.page = page;
  }

  public static class FarmerCommentContentBean implements Serializable {

    /**
     * commentType is an int as received. This class does not use it to choose between trend and
     * increaseCase, so either target may be null and callers must check.
     */
    private int commentType;
    private String userAvatarUrl;
    private String username;
    private long createdDate;
    private String commentText;
    /**
     * Both target types are declared Serializable, matching this class.
     */
    private CircleTrendBean.CircleTrendContentBean trend;
    private IncreaseCaseInfoBean increaseCase;

    public int getCommentType() {
      return commentType;
    }

    public void setCommentType(int commentType) {
      this.commentType = commentType;
    }

    public String getUserAvatarUrl() {
      return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
      this.userAvatarUrl = userAvatarUrl;
    }

    public String getUsername() {
      return username;
    }

    public void setUsername(String username) {
      this.username = username;
    }

    public long getCreatedDate() {
      return createdDate;
    }

    public void setCreatedDate(long createdDate) {
      this.createdDate = createdDate;
    }

    public String getCommentText() {
      return commentText;
    }

    public void setCommentText(String commentText) {
      this.commentText = commentText;
    }

    public CircleTrendBean.CircleTrendContentBean getTrend() {
      return trend;
    }

    public void setTrend(CircleTrendBean.CircleTrendContentBean trend) {
      this.trend = trend;
    }

    public IncreaseCaseInfoBean getIncreaseCase() {
      return increaseCase;
    }

    public void setIncreaseCase(IncreaseCaseInfoBean increaseCase) {
      this.increaseCase = increaseCase;
    }
  }
}
