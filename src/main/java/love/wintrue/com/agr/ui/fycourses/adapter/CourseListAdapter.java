/*
 * Adapter that fills course list rows from CourseListContentBean items. getView inflates a row
 * only when no recycled view is given, keeps a ViewHolder in the row's tag, and then writes the
 * picture, the video marker, the name and the two counts for the item at the given position. The
 * constructor's argument is not used; the application instance is passed to the base adapter
 * instead.
 */
package love.wintrue.com.agr.ui.fycourses.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.CourseListBean;

public class CourseListAdapter extends CommonBaseAdapter<CourseListBean.CourseListContentBean> {
    public CourseListAdapter(Context context) {
        super(MApplication.getInstance());
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // No parent is passed, so the row is not attached here and the ListView adds it
            // itself.
            convertView = mLayoutInflater.inflate(R.layout.adapter_course_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CourseListBean.CourseListContentBean bean = getItem(position);
        // Glide binds the request to the ImageView, so loading into a reused row replaces the
        // request left over from its previous item.
        Glide.with(holder.courseItemImage).load(bean.getPicUrl()).into(holder.courseItemImage);
        // The marker shows only when the item's type number equals the ordinal of
        // CourseContentType.Video; every other type hides it with GONE, so it takes no space.
        holder.courseItemVideoFlag.setVisibility(bean.getCourseType() == CourseListBean.CourseContentType.Video.ordinal() ? View.VISIBLE : View.GONE);
        holder.courseItemName.setText(bean.getCourseName());
        // Adding an empty string turns the count into text; a bare int passed to setText would be
        // read as a string resource id.
        holder.courseItemLikes.setText(bean.getLikes() + "");
        holder.courseItemViews.setText(bean.getViews() + "");
        return convertView;
    }

    /**
     * Fields are package-private so the binder in the same package can assign them.
     */
    static class ViewHolder {
        ImageView courseItemImage;
        ImageView courseItemVideoFlag;
        TextView courseItemName;
        TextView courseItemLikes;
        TextView courseItemViews;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
