/*
 * Serializable area record with an id, a name and a parent id; the parent id has no getter.
 * toString returns the name, so views that show items by their string form, such as WheelView,
 * display the area name.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;

public class AddressBeaseBean implements Serializable {

  private String area_id;
  private String area_name;
  private String parent_id;

  public String getArea_id() {
    return area_id;
  }

  public void setArea_id(String area_id) {
    this.area_id = area_id;
  }

  public String getArea_name() {
    return area_name;
  }

  public void setArea_name(String area_name) {
    this.area_name = area_name;
  }

  public void setParent_id(String parent_id) {
    this.parent_id = parent_id;
  }

  @Override
  public String toString() {
    return area_name;
  }
}
