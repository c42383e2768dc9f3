/*
 * Plain paging fields with getters and setters, carried next to the content list by
 * PlantingCircleBean, ProductBean and ProductIntendedBean.
 */
package love.wintrue.com.agr.bean;

/**
 * Paging of a list answer: number is the 1-based page, pageSize the items in this page.
 */
public class PageBean extends BaseBean {

  private int number;
  private int size;
  private int totalPages;
  private int pageSize;
  /**
   * A long, unlike the other counts, so a total above Integer.MAX_VALUE still fits; 0 when the
   * answer leaves it out.
   */
  private long totalElements;

  public int getNumber() {
    return number;
  }

  public void setNumber(int number) {
    this.number = number;
  }

  public int getSize() {
    return size;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public int getTotalPages() {
    return totalPages;
  }

  public void setTotalPages(int totalPages) {
    this.totalPages = totalPages;
  }

  public int getPageSize() {
    return pageSize;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public long getTotalElements() {
    return totalElements;
  }

  public void setTotalElements(long totalElements) {
    this.totalElements = totalElements;
  }
}
