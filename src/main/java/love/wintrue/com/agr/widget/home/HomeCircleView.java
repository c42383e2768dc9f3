/*
 * Arranges up to five image tiles inside one FrameLayout. The first tile is a large square, and
 * the rest are small squares placed by margins in a two-by-two grid beside it. setModels stores
 * the list and adds tiles in list order, so onClick can map a tapped tile's child index back to
 * its item and pass that item to the listener. An item whose trend type is 0 also gets a flag icon
 * in its bottom end corner.
 */
package love.wintrue.com.agr.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavimex.base.qmui.QMUIDisplayHelper;
import com.quavimex.base.qmui.QMUIRadiusImageView2;

import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.CircleRecsBean;
import love.wintrue.com.agr.utils.CollectionUtil;
import love.wintrue.com.agr.utils.ImageUtils;

/**
 * Lays out at most five items: one large square at the top left and small squares to its right.
 * Sizes are fixed in the constructor from the screen width.
 */
public class HomeCircleView extends FrameLayout implements View.OnClickListener{
    private int normalViewSize;
    private int bigViewSize;
    private int imageRadius;
    private int gap;
    private List<CircleRecsBean> data;
    private OnItemClickListener<CircleRecsBean> listener;

    public HomeCircleView(@NonNull Context context) {
        this(context, null);
    }

    public HomeCircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCircleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Corner radius and gap are turned from dp into pixels once and reused for every tile.
        imageRadius = QMUIDisplayHelper.dp2px(context, 6);
        gap = QMUIDisplayHelper.dp2px(context, 5);

        // Only this view's own padding, as read by the super constructor, is subtracted, so the
        // tiles assume the view spans the screen width.
        int width = QMUIDisplayHelper.getScreenWidth(context)
                - getPaddingStart() - getPaddingEnd();
        // Worked example: a width of 1000 px and a gap of 15 px give a big tile of (1000 - 15) / 2
        // = 492 and a small tile of (492 - 15) / 2 = 238. Two small tiles plus one gap then match
        // the big tile. Integer division drops any remainder.
        bigViewSize = (width - gap) / 2;
        normalViewSize = (bigViewSize - gap) / 2;
    }

    /**
     * data must not be null. An empty list leaves the view with no children. Items past the fifth
     * are ignored.
     */
    public void setModels(List<CircleRecsBean> data) {
        this.data = data;
        // Clearing old tiles keeps repeated calls from stacking children and makes child index
        // equal list index again, which onClick relies on.
        this.removeAllViews();
        int count = Math.min(5, data.size());
        for (int i = 0 ; i < count ; i++) {
            FrameLayout fl = createView(data.get(i));
            FrameLayout.LayoutParams params = i == 0
                    ? new FrameLayout.LayoutParams(bigViewSize, bigViewSize)
                    : new FrameLayout.LayoutParams(normalViewSize, normalViewSize);
            if (i != 0) {
                // Odd indexes (1, 3) take the column next to the big tile and even indexes (2, 4)
                // the outer column. With the sizes above, the start margins are 492 + 15 = 507 and
                // 492 + 238 + 30 = 760.
                int marginStart = i % 2 == 0 ? bigViewSize + normalViewSize + (gap * 2)
                        : bigViewSize + gap;
                // Indexes 1 and 2 form the top row, and indexes 3 and 4 move down by one small
                // tile plus a gap (238 + 15 = 253).
                int topMargin = i <= 2 ? 0 : normalViewSize + gap;
                params.setMarginStart(marginStart);
                params.topMargin = topMargin;
            }
            addView(fl, params);
            // Every tile shares this view as its listener, and onClick tells the tiles apart by
            // position.
            fl.setOnClickListener(this);
        }
    }

    private FrameLayout createView(CircleRecsBean bean) {
        FrameLayout layout = new FrameLayout(getContext());
        QMUIRadiusImageView2 imageView = new QMUIRadiusImageView2(getContext());
        imageView.setBackgroundColor(Color.WHITE);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setRadius(imageRadius);
        layout.addView(imageView);
        ImageUtils.load(imageView, bean.getPicUrl());

        // Only trend type 0 adds the flag; any other value shows the image alone.
        if (bean.getTrendType() == 0) {
            ImageView flagView = new ImageView(getContext());
            flagView.setImageResource(R.drawable.icon_video);
            FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = GravityCompat.END | Gravity.BOTTOM;
            params.setMargins(0, 0, QMUIDisplayHelper.dp2px(getContext(), 5), QMUIDisplayHelper.dp2px(getContext(),5));
            layout.addView(flagView, params);
        }
        return layout;
    }

    public void setOnItemClickListener(OnItemClickListener<CircleRecsBean> listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // indexOfChild returns -1 for a view that is not a direct child, and that case is ignored.
        int index = indexOfChild(v);
        if (index != -1) {
            // The index is looked up in the list stored by setModels, and a null result means no
            // callback is made.
            CircleRecsBean data = CollectionUtil.getOrNull(this.data, index);
            if (data != null) {
                this.listener.onClick(data);
            }
        }
    }
}
