/*
 * Carries two configuration strings received together, serviceLine and caseRewardCopy, with no
 * logic; both stay null until set.
 */
package love.wintrue.com.agr.bean;

public class ConfigInfoBean extends BaseBean {

  private String serviceLine;
  private String caseRewardCopy;

  public String getServiceLine() {
    return serviceLine;
  }

  public void setServiceLine(String serviceLine) {
    this.serviceLine = serviceLine;
  }

  public String getCaseRewardCopy() {
    return caseRewardCopy;
  }

  public void setCaseRewardCopy(String caseRewardCopy) {
    this.caseRewardCopy = caseRewardCopy;
  }
}
