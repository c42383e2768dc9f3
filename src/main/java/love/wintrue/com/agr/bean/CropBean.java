/*
 * Wraps the list of crops, each a Serializable pair of an id and a name, with no paging data.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;
import java.util.List;

public class CropBean extends BaseBean {

  private List<CropContentBean> content;

  public List<CropContentBean> getContent() {
    return content;
  }

  public void setContent(List<CropContentBean> content) {
    this.content = content;
  }

  public static class CropContentBean implements Serializable {

    private long cropId;
    private String cropName;

    public long getCropId() {
      return cropId;
    }

    public void setCropId(long cropId) {
      this.cropId = cropId;
    }

    public String getCropName() {
      return cropName;
    }

    public void setCropName(String cropName) {
      this.cropName = cropName;
    }

    /**
     * Returns only the name, so code that renders the object as text shows the crop name; with no
     * name set it returns null.
     */
    @Override
    public String toString() {
      return cropName;
    }
  }
}
