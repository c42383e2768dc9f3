/*
 * Server bean pairing a list of ContentBean entries with a PageBean. Both stay null until set.
 */
package love.wintrue.com.agr.bean;

import java.util.List;

public class BannerBean extends BaseBean {

  private List<ContentBean> content;
  private PageBean page;

  public List<ContentBean> getContent() {
    return content;
  }

  public void setContent(List<ContentBean> content) {
    this.content = content;
  }

  public PageBean getPage() {
    return page;
  }

  public void setPage(PageBean page) {
    this.page = page;
  }
}
