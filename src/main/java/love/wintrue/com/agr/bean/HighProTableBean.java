/*
 * Pairs a display name with a highlight flag. It is neither Serializable nor a BaseBean, and the
 * flag reads false until set.
 */
package love.wintrue.com.agr.bean;

public class HighProTableBean {

  private String name;
  private boolean ishighlight;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public boolean isIshighlight() {
    return ishighlight;
  }

  public void setIshighlight(boolean ishighlight) {
    this.ishighlight = ishighlight;
  }
}
