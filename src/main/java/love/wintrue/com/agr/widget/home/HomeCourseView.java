/*
 * Shows up to four course cards in a two-column grid inside one FrameLayout. Each card is a
 * rounded white column with the course image above a fixed-height title row of at most two lines.
 * Card width and height are computed once from the screen width. setModels rebuilds every card,
 * placing each one by margins worked out from its index. Cards are added in list order, so onClick
 * turns a tapped card's child index back into its model. Course type 0 adds a flag icon in the
 * image's top end corner.
 */
package love.wintrue.com.agr.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavimex.base.qmui.QMUIDisplayHelper;
import com.quavimex.base.widget.KLinearLayout;

import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.CourseRecsBean;
import love.wintrue.com.agr.utils.CollectionUtil;
import love.wintrue.com.agr.utils.ImageUtils;

public class HomeCourseView extends FrameLayout implements View.OnClickListener{
    private int radius;
    private int gap;
    private int itemViewWidth;
    private int itemViewHeight;
    private List<CourseRecsBean> data;
    private OnItemClickListener<CourseRecsBean> listener;

    public HomeCourseView(@NonNull Context context) {
        this(context, null);
    }

    public HomeCourseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCourseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        radius = QMUIDisplayHelper.dp2px(context, 6);
        gap = QMUIDisplayHelper.dp2px(context, 5);
        int allWidth = QMUIDisplayHelper.getScreenWidth(context)
                - getPaddingStart() - getPaddingEnd();
        // Two columns share the width with one gap between them. For example, 1000 px with a 15 px
        // gap gives a width of 492 and a height of (int)(492 * 1.667f) = 820.
        itemViewWidth = (allWidth - gap) / 2;
        itemViewHeight = (int) (itemViewWidth * 1.667f);
    }

    public void setModels(List<CourseRecsBean> data) {
        this.data = data;
        // Removing the old cards keeps repeated calls from stacking children and keeps child
        // indexes in step with the list.
        this.removeAllViews();
        // At most four items are shown, and an empty list leaves no cards. A null list throws at
        // data.size().
        int count = Math.min(4, data.size());
        for (int i = 0 ; i < count ; i++) {
            createView(data.get(i), i);
        }
    }

    private void createView(CourseRecsBean model, int index) {
        KLinearLayout parent = new KLinearLayout(getContext());
        parent.setBackgroundColor(Color.WHITE);
        parent.setRadius(radius);
        parent.setOrientation(LinearLayout.VERTICAL);

        FrameLayout imgContainer = new FrameLayout(getContext());

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView textView = new TextView(getContext());
        textView.setText(model.getCourseName());
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_100));
        textView.setTextSize(13);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        // A zero height with weight 1 gives the image container whatever card height is left after
        // the fixed text row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params.weight = 1;
        parent.addView(imgContainer, params);
        imgContainer.addView(imageView);
        // Only course type 0 gets the flag; any other type shows the plain image.
        if (model.getCourseType() == 0) {
            ImageView flagView = new ImageView(getContext());
            flagView.setImageResource(R.drawable.icon_video);
            FrameLayout.LayoutParams imgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            imgParams.gravity = GravityCompat.END | Gravity.TOP;
            imgParams.setMargins(0, QMUIDisplayHelper.dp2px(getContext(), 6), QMUIDisplayHelper.dp2px(getContext(),6), 0);
            imgContainer.addView(flagView, imgParams);
        }

        // The title row is a fixed 50 dp tall, so a longer title is cut to two ellipsized lines
        // instead of growing the card.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                QMUIDisplayHelper.dp2px(getContext(), 50));
        int textPadding = QMUIDisplayHelper.dp2px(getContext(),7);
        textView.setPadding(textPadding, textPadding, textPadding, textPadding);
        parent.addView(textView, textParams);

        ImageUtils.load(imageView, model.getPicUrl());
        textView.setText(model.getCourseName());

        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(itemViewWidth, itemViewHeight);
        // Odd indexes go to the right column and indexes 2 and 3 to the second row. Index 3, for
        // example, gets a start margin of 492 + 15 = 507 and a top margin of 820 + 15 = 835.
        int startMargin = index % 2 > 0 ? itemViewWidth + gap : 0;
        int topMargin = index > 1 ? itemViewHeight + gap : 0;
        cardParams.setMarginStart(startMargin);
        cardParams.topMargin = topMargin;
        parent.setLayoutParams(cardParams);
        // addView(View) keeps the card params set just above, so each card gets its own size and
        // position.
        addView(parent);
        parent.setOnClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener<CourseRecsBean> listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (this.listener == null) {
            return;
        }
        // A view that is not a direct child gives -1 and is ignored. A null model from the stored
        // list also means no callback.
        int index = indexOfChild(v);
        if (index != -1) {
            CourseRecsBean data = CollectionUtil.getOrNull(this.data, index);
            if (data != null) {
                this.listener.onClick(data);
            }
        }
    }
}
