/*
 * Builds a case section from up to three models: the first becomes a tall image tile with an
 * overlaid title on the start side, and the next two become short rows, image beside title,
 * stacked in the remaining width. Tile sizes are fixed from the screen width in the constructor.
 * setModels rebuilds all children, and onClick resolves the tapped child's index to the model at
 * that list position before calling the listener.
 */
package love.wintrue.com.agr.widget.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavimex.base.qmui.QMUIDisplayHelper;
import com.quavimex.base.qmui.QMUIRadiusImageView2;
import com.quavimex.base.qmui.QMUIRoundButtonDrawable;
import com.quavimex.base.widget.KFrameLayout;
import com.quavimex.base.widget.KLinearLayout;

import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.CaseRecsBean;
import love.wintrue.com.agr.utils.CollectionUtil;
import love.wintrue.com.agr.utils.ImageUtils;

public class HomeCaseView extends FrameLayout implements View.OnClickListener {

    private OnItemClickListener<CaseRecsBean> listener;

    /**
     * Pixel sizes of the start-side tile and of each of the two rows beside it, fixed at
     * construction.
     */
    private int bigViewWidth;
    private int bigViewHeight;
    private int normalViewWidth;
    private int normalViewHeight;

    /**
     * List last passed to setModels, read by onClick to find the tapped model.
     */
    private List<CaseRecsBean> datas;

    private int radius;
    private int gap;

    public HomeCaseView(@NonNull Context context) {
        this(context, null);
    }

    public HomeCaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        radius = QMUIDisplayHelper.dp2px(context, 6);

        gap = QMUIDisplayHelper.dp2px(context, 5);

        // The big tile takes 38.4% of the screen width and is 1.333 times as tall; on a 1080 px
        // screen that is 414 by 551 px after truncation.
        bigViewWidth = (int) (QMUIDisplayHelper.getScreenWidth(context) * 0.384f);
        bigViewHeight = (int) (bigViewWidth * 1.333f);

        // Rows take the width left after padding, the big tile and one gap, and two rows plus a
        // gap equal the big tile's height; with a 15 px gap and no padding, 1080 - 414 - 15 = 651
        // px wide and (551 - 15) / 2 = 268 px tall.
        normalViewWidth = QMUIDisplayHelper.getScreenWidth(context) - getPaddingEnd() - getPaddingStart() - bigViewWidth - gap;
        normalViewHeight = (bigViewHeight - gap) / 2;
    }

    public void setModels(List<CaseRecsBean> models) {
        datas = models;

        // Children are rebuilt in list order so each child index equals its model's index; models
        // must not be null.
        removeAllViews();
        int size = Math.min(3, models.size());
        for (int i = 0; i < size; i++) {
            CaseRecsBean model = models.get(i);
            // Only the first model gets the big tile; createView places the others by their list
            // index.
            if (i == 0) {
                createBigView(model);
            } else {
                createView(model, i);
            }
        }
    }

    private void createBigView(CaseRecsBean model) {
        KFrameLayout container = new KFrameLayout(getContext());
        container.setBackgroundColor(Color.WHITE);
        container.setRadius(radius);
        // No margins are set, so the big tile sits at the frame's top start corner, before the
        // rows.
        container.setLayoutParams(new ViewGroup.LayoutParams(bigViewWidth, bigViewHeight));

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtils.load(imageView, model.getPicUrl());
        container.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView titleTv = new TextView(getContext());
        titleTv.setTextColor(Color.WHITE);
        titleTv.setTextSize(14);
        titleTv.setMaxLines(2);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);

        int p = QMUIDisplayHelper.dp2px(getContext(), 8);
        int v = QMUIDisplayHelper.dp2px(getContext(), 5);
        titleTv.setPadding(p, v, p, v);

        QMUIRoundButtonDrawable d = new QMUIRoundButtonDrawable();
        d.setIsRadiusAdjustBounds(false);
        // A semi-transparent black rounded background keeps the white title readable over the
        // image.
        d.setBgData(ColorStateList.valueOf(Color.parseColor("#4D000000")));
        d.setCornerRadius(QMUIDisplayHelper.dp2px(getContext(), 2));
        titleTv.setBackground(d);
        titleTv.setText(model.getCaseTitle());
        LayoutParams titleLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleLP.setMargins(gap, gap, gap, gap);
        titleLP.gravity = Gravity.BOTTOM;
        container.addView(titleTv, titleLP);

        // Case type 0 gets a video badge at the tile's bottom end; it is added after the title, so
        // it draws above it.
        if (model.getCaseType() == 0) {
            ImageView iconVideo = new ImageView(getContext());
            iconVideo.setImageResource(R.drawable.icon_video);
            LayoutParams iconLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            iconLP.gravity = Gravity.END | Gravity.BOTTOM;
            iconLP.setMargins(0, 0, QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 6));
            container.addView(iconVideo, iconLP);
        }

        addView(container);
        container.setOnClickListener(this);
    }

    private void createView(CaseRecsBean model, int idx) {
        KLinearLayout view = new KLinearLayout(getContext());
        view.setBackgroundColor(Color.WHITE);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setRadius(radius);
        view.setPadding(gap, gap, gap, gap);

        MarginLayoutParams lp = new MarginLayoutParams(normalViewWidth, normalViewHeight);
        // Each row starts one gap past the big tile; index 1 stays at the top and index 2 drops by
        // one row height plus gap, e.g. 268 + 15 = 283 px.
        lp.setMarginStart(bigViewWidth + gap);
        if (idx > 1) {
            lp.topMargin = normalViewHeight + gap;
        }
        view.setLayoutParams(lp);

        FrameLayout imageContainer = new FrameLayout(getContext());
        QMUIRadiusImageView2 radiusImageView2 = new QMUIRadiusImageView2(getContext());
        radiusImageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        radiusImageView2.setRadius(radius);

        // The square image side is the row height minus the row's top and bottom padding, so it
        // fills the inner height: 268 - 2 * 15 = 238 px.
        int imageWidth = normalViewHeight - gap * 2;
        LayoutParams imageLP = new LayoutParams(imageWidth, imageWidth);
        view.addView(imageContainer, imageLP);
        imageContainer.addView(radiusImageView2);

        if (model.getCaseType() == 0) {
            ImageView iconVideo = new ImageView(getContext());
            iconVideo.setImageResource(R.drawable.icon_video);
            LayoutParams iconLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            iconLP.gravity = Gravity.END | Gravity.BOTTOM;
            iconLP.setMargins(0, 0, QMUIDisplayHelper.dp2px(getContext(), 6), QMUIDisplayHelper.dp2px(getContext(), 6));
            imageContainer.addView(iconVideo, iconLP);
        }

        ImageUtils.load(radiusImageView2, model.getPicUrl());

        TextView titleTv = new TextView(getContext());
        titleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black_100));
        titleTv.setTextSize(14);
        titleTv.setMaxLines(3);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        titleTv.setText(model.getCaseTitle());
        // Zero width with weight 1 gives the title all row width left after the image and its
        // start margin; margins of two gaps inset it from the row's top and bottom.
        LinearLayout.LayoutParams titleLP = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        titleLP.gravity = Gravity.CENTER_VERTICAL;
        titleLP.weight = 1;
        titleLP.setMarginStart(gap);
        titleLP.topMargin = gap * 2;
        titleLP.bottomMargin = gap * 2;
        view.addView(titleTv, titleLP);
        addView(view);
        view.setOnClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener<CaseRecsBean> listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }

        // Child 0 is the big tile and children 1 and 2 are the rows, matching list positions 0 to
        // 2; a null model ends the tap without a callback.
        int idx = indexOfChild(v);
        if (idx != -1) {
            CaseRecsBean model = CollectionUtil.getOrNull(datas, idx);
            if (model != null) {
                listener.onClick(model);
            }
        }
    }
}
