/*
 * Wraps a list of farm fields, each a Serializable pair of an id and a name, with no paging data.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;
import java.util.List;

public class FarmFieldBean extends BaseBean {

  private List<FarmFieldContentBean> content;

  public List<FarmFieldContentBean> getContent() {
    return content;
  }

  public void setContent(List<FarmFieldContentBean> content) {
    this.content = content;
  }

  public static class FarmFieldContentBean implements Serializable {

    private long farmFieldId;
    private String farmFieldName;

    public long getFarmFieldId() {
      return farmFieldId;
    }

    public void setFarmFieldId(long farmFieldId) {
      this.farmFieldId = farmFieldId;
    }

    public String getFarmFieldName() {
      return farmFieldName;
    }

    public void setFarmFieldName(String farmFieldName) {
      this.farmFieldName = farmFieldName;
    }

    /**
     * Returns the name alone, so text views of the object show the field name; it returns null
     * when farmFieldName is unset.
     */
    @Override
    public String toString() {
      return farmFieldName;
    }
  }
}
