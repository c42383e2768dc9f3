/*
 * Holds one page of cases: content lists IncreaseCaseInfoBean items and page carries the paging
 * data from PageBean.
 */
package love.wintrue.com.agr.bean;

import java.util.List;

public class IncreaseCaseBean extends BaseBean {

  private List<IncreaseCaseInfoBean> content;
  private PageBean page;

  public List<IncreaseCaseInfoBean> getContent() {
    return content;
  }

  public void setContent(List<IncreaseCaseInfoBean> content) {
    this.content = content;
  }

  public PageBean getPage() {
    return page;
  }

  public void setPage(PageBean page) {
    this.page = page;
  }
}
