/*
 * Area record holding a code, a name and a parent code, serializable through BaseBean.
 */
package love.wintrue.com.agr.bean;

public class AreaBean extends BaseBean {

  private String code;
  private String name;
  private String parentCode;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getParentCode() {
    return parentCode;
  }

  public void setParentCode(String parentCode) {
    this.parentCode = parentCode;
  }
}
