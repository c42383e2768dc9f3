/*
 * Lets a caller ask its host to show the page at a given index.
 */
package love.wintrue.com.agr.ui;

public interface OnSwitchPage {
    void change(int index);
}
