/*
 * Supplies image views for a NiceGridView from a list of image URL strings. getCount and getItem
 * tolerate a null list, giving 0 and null. getView reuses a passed view or builds a rounded,
 * center-cropped image view filling the cell width, then loads the URL with a placeholder color.
 */
package love.wintrue.com.agr.ui.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavimex.base.qmui.QMUIDisplayHelper;
import com.quavimex.base.qmui.QMUIRadiusImageView;

import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.utils.ImageUtils;
import love.wintrue.com.agr.widget.NiceGridView;

public class NineImageAdapter implements NiceGridView.NiceGridAdapter<String> {

    private Context mContext;

    private List<String> mImageBeans;
    public NineImageAdapter(Context context, List<String> imageBeans) {
        this.mContext = context;
        this.mImageBeans = imageBeans;
    }

    @Override
    public int getCount() {
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    @Override
    public String getItem(int position) {
        // Out-of-range positions give null: with 3 images, position 3 returns null.
        return (mImageBeans != null && position < mImageBeans.size()) ? mImageBeans.get(position) : null;
    }


    @Override
    public View getView(int position, View convertView) {
        QMUIRadiusImageView imageView;
        if (convertView == null) {
            imageView = new QMUIRadiusImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A 2 dp radius, about 4 px at a display density of 2.
            imageView.setCornerRadius(QMUIDisplayHelper.dp2px(mContext,2));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
        } else {
            // convertView must be a view this method built earlier, or the cast fails.
            imageView = (QMUIRadiusImageView) convertView;
        }

        // The list is read without checks, so the grid must only ask for positions below getCount.
        String url = mImageBeans.get(position);
        ImageUtils.load(imageView, url, R.color.list_item_placeholder);
        return imageView;
    }
}
