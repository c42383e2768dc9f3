/*
 * Integer codes shared by the beans, grouped by the field they describe. Values restart at 0 in
 * every group, so a code has meaning only alongside its field.
 */
package love.wintrue.com.agr.bean;

public class Constant {

  //boolean
  public static final int BOOLEAN_FALSE = 0;
  public static final int BOOLEAN_TRUE = 1;


  //case type
  public static final int CASE_TYPE_VIDEO = 0;
  public static final int CASE_TYPE_ARTICLE = 1;

  //part type
  public static final int PART_TYPE_TEXT = 0;
  public static final int PART_TYPE_IMAGE = 1;


  //coupon status
  public static final int COUPON_STATUS_NOT_USED = 0;
  public static final int COUPON_STATUS_USED = 1;
  public static final int COUPON_STATUS_EXPIRED = 2;

  //review status
  public static final int REVIEW_STATUS_PENDING = 0;
  public static final int REVIEW_STATUS_PASS = 1;
  public static final int REVIEW_STATUS_NOT_PASS = 2;


  /**
   * CaseCommentContentBean.isOwner maps USER_TYPE_FARMER to "farmer" and every other code to
   * "dealer".
   */
  public static final int USER_TYPE_FARMER = 0;
  public static final int USER_TYPE_DEALER = 1;
}
