/*
 * Contract for list adapters: append or replace a list, and remove one item by position or by
 * value.
 */
package love.wintrue.com.agr.base.adapter;

import java.util.List;

public interface CommonAdapterOptible<T> {

	void addList(List<T> list);

	void setList(List<T> list);

	void removeItem(int position);

	void removeItem(T t);
}
