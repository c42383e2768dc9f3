/*
 * A BaseAdapter backed by a list it owns. The CommonAdapterOptible methods edit that list and each
 * notifies observers. Subclasses write getView using mContext and mLayoutInflater.
 */
package love.wintrue.com.agr.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView 通用适配器，子类实现 getView
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter implements CommonAdapterOptible<T> {

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * Never replaced, only refilled. getList returns this live list, so edits made through it need
     * notifyDataSetChanged.
     */
    private final List<T> mList = new ArrayList<>();

    public CommonBaseAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public void setList(List<T> list) {
        // Clears, then delegates to addList. A null list leaves the adapter empty but still
        // notifies.
        mList.clear();
        addList(list);
    }

    @Override
    public void addList(List<T> list) {
        if (list != null) {
            // Elements are copied in, so later changes to the caller's list do not show here.
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        mList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(T t) {
        // Removes the first element equal to t. When nothing matches, observers are still
        // notified.
        mList.remove(t);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items before it are removed.
        return position;
    }
}
