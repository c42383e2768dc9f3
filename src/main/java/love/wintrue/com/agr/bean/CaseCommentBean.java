/*
 * Holds one page of case comments: content lists the comment entries and page carries the paging
 * data. Each entry can tell whether the logged-in user wrote it and whether it holds a nested
 * reply with text. An entry can also copy itself into the sub-comment entry type through a JSON
 * round trip. isOwner expects MApplication to hold a current user, since it reads that user's id
 * and type directly.
 */
package love.wintrue.com.agr.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

import love.wintrue.com.agr.base.MApplication;

public class CaseCommentBean extends BaseBean {

  private List<CaseCommentContentBean> content;
  private PageBean page;

  public List<CaseCommentContentBean> getContent() {
    return content;
  }

  public void setContent(List<CaseCommentContentBean> content) {
    this.content = content;
  }

  public PageBean getPage() {
    return page;
  }

  public void setPage(PageBean page) {
    this.page = page;
  }

  /**
   * One comment on a case. The at-prefixed fields describe the comment and user this one points
   * to, and numberOfComments carries its reply count.
   */
  public static class CaseCommentContentBean implements Serializable {

    private long caseCommentId;
    private long caseId;
    private String commentText;
    private long userId;
    /**
     * Holds a Constant.USER_TYPE_* code; isOwner turns it into a type string before comparing.
     */
    private int userType;
    private String userTypeName;
    private String username;
    private String userAvatarFileId;
    private String userAvatarUrl;
    private long atCommentId;
    private String atCommentText;
    /**
     * atUserId is a String while userId is a long, so the two are not directly comparable without
     * conversion.
     */
    private String atUserId;
    private String atUsername;
    private int atUserType;
    private long createdDate;
    private boolean deleted;
    private int numberOfComments;
    /**
     * Uses CaseSubCommentBean's entry type, which is also the type that toSubComment produces.
     */
    private CaseSubCommentBean.CaseSubCommentContentBean subComment;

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

    public String getUserAvatarFileId() {
      return userAvatarFileId;
    }

    public void setUserAvatarFileId(String userAvatarFileId) {
      this.userAvatarFileId = userAvatarFileId;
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

    public int getNumberOfComments() {
      return numberOfComments;
    }

    public void setNumberOfComments(int numberOfComments) {
      this.numberOfComments = numberOfComments;
    }

    public CaseSubCommentBean.CaseSubCommentContentBean getSubComment() {
      return subComment;
    }

    public void setSubComment(CaseSubCommentBean.CaseSubCommentContentBean subComment) {
      this.subComment = subComment;
    }

    /**
     * Matches only when both id and type agree. userType 0 (USER_TYPE_FARMER) maps to "farmer",
     * and any other value, not just 1, maps to "dealer". For userId 42 and userType 1, the current
     * user must report id "42" and type "dealer".
     */
    public boolean isOwner() {
      User user = MApplication.getInstance().getUser_2();
      String type = userType == Constant.USER_TYPE_FARMER ? "farmer" : "dealer";
      return user.getUserId().equals(String.valueOf(userId)) && user.getUserType().equals(type);
    }

    /**
     * A sub-comment whose text is null or empty counts as absent, so an empty placeholder object
     * gives false.
     */
    public boolean hasSubComment() {
      return subComment != null && !TextUtils.isEmpty(subComment.getCommentText());
    }

    /**
     * Serializes this entry with fastjson and parses the text into the sub-comment type. Values
     * carry over only for properties whose names match in both classes; the rest keep their
     * defaults. The result is a separate object, so later edits to it do not touch this entry.
     */
    public CaseSubCommentBean.CaseSubCommentContentBean toSubComment() {
      return JSON.parseObject(JSON.toJSONString(this), CaseSubCommentBean.CaseSubCommentContentBean.class);
    }
  }
}
