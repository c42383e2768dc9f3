/*
 * Holds one page of comment replies for a case: content carries the items and page the paging data
 * from PageBean, while each CaseSubCommentContentBean records who wrote a reply, the comment it
 * answers and whether it is deleted. The only logic is isOwner. It reads the signed-in user from
 * MApplication and matches both the author id and the author's type against that user.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;
import java.util.List;
import love.wintrue.com.agr.base.MApplication;

public class CaseSubCommentBean extends BaseBean {

  private List<CaseSubCommentContentBean> content;
  private PageBean page;

  public List<CaseSubCommentContentBean> getContent() {
    return content;
  }

  public void setContent(List<CaseSubCommentContentBean> content) {
    this.content = content;
  }

  public PageBean getPage() {
    return page;
  }

  public void setPage(PageBean page) {
    this.page = page;
  }

  /**
   * Implements Serializable so an item can be written by Java serialization; every field is a
   * primitive or a String.
   */
  public static class CaseSubCommentContentBean implements Serializable {

    private long caseCommentId;
    private long caseId;
    private String commentText;
    private long userId;
    /**
     * Compared with Constant.USER_TYPE_FARMER in isOwner, where any other value counts as a
     * dealer.
     */
    private int userType;
    private String userTypeName;
    private String username;
    private String userAvatarUrl;
    /**
     * The at* fields describe the comment this one answers; atUserId is held as text while userId
     * is a long.
     */
    private long atCommentId;
    private String atCommentText;
    private String atUserId;
    private String atUsername;
    private int atUserType;
    private long createdDate;
    private boolean deleted;

    public long getCaseCommentId() {
      return caseCommentId;
    }

    public void setCaseCommentId(long caseCommentId) {
      this.caseCommentId = caseCommentId;
    }

    public long getCaseId() {
      return caseId;
    }

    public void setCaseId(long caseId) {
      this.caseId = caseId;
    }

    public String getCommentText() {
      return commentText;
    }

    public void setCommentText(String commentText) {
      this.commentText = commentText;
    }

    public long getUserId() {
      return userId;
    }

    public void setUserId(long userId) {
      this.userId = userId;
    }

    public int getUserType() {
      return userType;
    }

    public void setUserType(int userType) {
      this.userType = userType;
    }

    public String getUserTypeName() {
      return userTypeName;
    }

    public void setUserTypeName(String userTypeName) {
      this.userTypeName = userTypeName;
    }

    public String getUsername() {
      return username;
    }

    public void setUsername(String username) {
      this.username = username;
    }

    public String getUserAvatarUrl() {
      return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
      this.userAvatarUrl = userAvatarUrl;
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

    public String getAtUserId() {
      return atUserId;
    }

    public void setAtUserId(String atUserId) {
      this.atUserId = atUserId;
    }

    public String getAtUsername() {
      return atUsername;
    }

    public void setAtUsername(String atUsername) {
      this.atUsername = atUsername;
    }

    public int getAtUserType() {
      return atUserType;
    }

    public void setAtUserType(int atUserType) {
      this.atUserType = atUserType;
    }

    public long getCreatedDate() {
      return createdDate;
    }

    public void setCreatedDate(long createdDate) {
      this.createdDate = createdDate;
    }

    public boolean isDeleted() {
      return deleted;
    }

    public void setDeleted(boolean deleted) {
      this.deleted = deleted;
    }

    /**
     * Both the id and the type must match, so a farmer and a dealer that share a numeric id are
     * told apart by the type string.
     */
    public boolean isOwner() {
      User user = MApplication.getInstance().getUser_2();
      // Example: a userType equal to Constant.USER_TYPE_FARMER gives "farmer"; every other value
      // gives "dealer".
      String type = userType == Constant.USER_TYPE_FARMER ? "farmer" : "dealer";
      // userId 42 becomes "42", so a user whose getUserId() is "42" and getUserType() is "farmer"
      // owns a farmer reply with userId 42; both comparisons are exact and case-sensitive.
      return user.getUserId().equals(String.valueOf(userId)) && user.getUserType().equals(type);
    }
  }
}
