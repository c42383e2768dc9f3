/*
 * Holds a version answer as plain fields: the version number text, the update notes and
 * forceUpdate, an int flag for callers to read. Nothing here compares it with the installed
 * version.
 */
package love.wintrue.com.agr.bean;

public class VersionBean extends BaseBean {

  private String appVersionNo;
  private String updateContent;
  private int forceUpdate;

  public String getAppVersionNo() {
    return appVersionNo;
  }

  public void setAppVersionNo(String appVersionNo) {
    this.appVersionNo = appVersionNo;
  }

  public String getUpdateContent() {
    return updateContent;
  }

  public void setUpdateContent(String updateContent) {
    this.updateContent = updateContent;
  }

  public int getForceUpdate() {
    return forceUpdate;
  }

  public void setForceUpdate(int forceUpdate) {
    this.forceUpdate = forceUpdate;
  }
}
