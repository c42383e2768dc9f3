/*
 * Two no-argument hooks, one for page start and one for page end.
 */
package love.wintrue.com.agr.jsbridge;

public interface OnPageStatusListener {
    void onPageStart();

    void onPageEnd();
}
