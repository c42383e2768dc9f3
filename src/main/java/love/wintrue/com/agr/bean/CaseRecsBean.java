/*
 * Serializable record of a case with an id, a numeric type, a picture URL and a title. caseType is
 * 0 when never set.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;

public class CaseRecsBean implements Serializable {

  private String caseId;
  private int caseType;
  private String picUrl;
  private String caseTitle;

  public String getCaseId() {
    return caseId;
  }

  public void setCaseId(String caseId) {
    this.caseId = caseId;
  }

  public int getCaseType() {
    return caseType;
  }

  public void setCaseType(int caseType) {
    this.caseType = caseType;
  }

  public String getPicUrl() {
    return picUrl;
  }

  public void setPicUrl(String picUrl) {
    this.picUrl = picUrl;
  }

  public String getCaseTitle() {
    return caseTitle;
  }

  public void setCaseTitle(String caseTitle) {
    this.caseTitle = caseTitle;
  }
}
