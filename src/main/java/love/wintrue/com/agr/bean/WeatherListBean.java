/*
 * Wraps a list answer of WeatherBean items in content, with no paging data.
 */
package love.wintrue.com.agr.bean;

import java.util.List;

public class WeatherListBean extends BaseBean {

  private List<WeatherBean> content;

  public List<WeatherBean> getContent() {
    return content;
  }

  public void setContent(List<WeatherBean> content) {
    this.content = content;
  }
}
