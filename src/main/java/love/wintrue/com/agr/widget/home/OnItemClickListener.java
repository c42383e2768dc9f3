/*
 * Callback that hands the model of a tapped item, of type T, to the caller.
 */
package love.wintrue.com.agr.widget.home;

public interface OnItemClickListener<T> {
    void onClick(T t);
}
