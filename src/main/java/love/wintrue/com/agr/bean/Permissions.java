/*
 * Three permission flags, each false until its setter changes it; the class extends BaseBean and
 * is Serializable.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;

public class Permissions extends BaseBean implements Serializable {

  /**
   * An unset flag reads the same as one explicitly set to false, since all three start false.
   */
  private boolean read_phone_state = false;
  private boolean write_external_storage = false;
  private boolean acesss_fine_location = false;

  public boolean isRead_phone_state() {
    return read_phone_state;
  }

  public void setRead_phone_state(boolean read_phone_state) {
    this.read_phone_state = read_phone_state;
  }

  public boolean isWrite_external_storage() {
    return write_external_storage;
  }

  public void setWrite_external_storage(boolean write_external_storage) {
    this.write_external_storage = write_external_storage;
  }

  public boolean isAcesss_fine_location() {
    return acesss_fine_location;
  }

  public void setAcesss_fine_location(boolean acesss_fine_location) {
    this.acesss_fine_location = acesss_fine_location;
  }

}
