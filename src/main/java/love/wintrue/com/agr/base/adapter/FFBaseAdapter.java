/*
 * A BaseAdapter that keeps a reference to the caller's list, with null replaced by a new empty
 * list, so count and items read that list directly. Subclasses supply getView.
 */
package love.wintrue.com.agr.base.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播等视图用的适配器，列表为空时保存空列表
 */
public abstract class FFBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> list;

    public FFBaseAdapter(Context context, List<T> list) {
        this.context = context;
        setList(list);
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        // Keeps the caller's list itself, not a copy, so outside changes show after
        // notifyDataSetChanged. Null becomes an empty list so getCount never hits null.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
