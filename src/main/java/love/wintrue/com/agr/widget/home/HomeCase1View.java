/*
 * Lays out up to four case cards in a two-by-two grid, each card an image above a fixed-height
 * title, with a video badge for case type 0. Card sizes come from the screen width and are fixed
 * in the constructor. setModels rebuilds every child from the list, and onClick maps the tapped
 * child's index back to the list entry at that index for the listener.
 */
package love.wintrue.com.agr.widget.home;

import android.content.Context;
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
import com.quavimex.base.widget.KLinearLayout;

import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.CaseRecsBean;
import love.wintrue.com.agr.utils.CollectionUtil;
import love.wintrue.com.agr.utils.ImageUtils;

public class HomeCase1View extends FrameLayout implements View.OnClickListener {

    private int radius;

    /**
     * Card size in pixels, computed once from the screen width; padding changed after construction
     * is not counted.
     */
    private int itemViewWidth;
    private int itemViewHeight;
    private int gap;

    private OnItemClickListener<CaseRecsBean> listener;

    /**
     * List last passed to setModels, kept so onClick can look up the model at a tapped child's
     * index.
     */
    private List<CaseRecsBean> datas;

    public HomeCase1View(@NonNull Context context) {
        this(context, null);
    }

    public HomeCase1View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCase1View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        radius = QMUIDisplayHelper.dp2px(context, 6);
        gap = QMUIDisplayHelper.dp2px(context, 5);

        // Two columns share the width left after padding and one gap; e.g. a 1080 px screen with
        // no padding and a 15 px gap gives (1080 - 15) / 2 = 532 px wide and 532 * 1.667 = 886 px
        // tall after truncation.
        itemViewWidth = (QMUIDisplayHelper.getScreenWidth(context) - getPaddingStart() - getPaddingEnd() - gap) / 2;
        itemViewHeight = (int) (itemViewWidth * 1.667f);
    }

    public void setModels(List<CaseRecsBean> models) {
        datas = models;

        // Old cards are dropped so child indexes line up with list indexes again; models must not
        // be null, and entries past the fourth are ignored.
        removeAllViews();
        int size = Math.min(4, models.size());
        for (int i = 0; i < size; i++) {
            CaseRecsBean model = models.get(i);
            createView(model, i);
        }
    }

    private void createView(CaseRecsBean model, int idx) {
        KLinearLayout view = new KLinearLayout(getContext());
        view.setBackgroundColor(Color.WHITE);
        view.setRadius(radius);
        view.setOrientation(LinearLayout.VERTICAL);

        FrameLayout imageContainer = new FrameLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView titleTv = new TextView(getContext());
        titleTv.setText(model.getCaseTitle());
        titleTv.setBackgroundColor(Color.WHITE);
        titleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black_100));
        titleTv.setTextSize(13);
        titleTv.setMaxLines(2);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);

        // Zero height with weight 1 lets the image fill whatever card height the 50 dp title
        // leaves above it.
        LinearLayout.LayoutParams imageLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        imageLP.weight = 1;
        view.addView(imageContainer, imageLP);
        imageContainer.addView(imageView);

        if (model.getCaseType() == 0) {
            ImageView iconVideo = new ImageView(getContext());
            iconVideo.setImageResource(R.drawable.icon_video);
            // The badge is 48 raw pixels, unlike the dp-converted margins beside it.
            LayoutParams iconLP = new FrameLayout.LayoutParams(48, 48);
            iconLP.gravity = Gravity.TOP | Gravity.END;
            iconLP.setMargins(0, QMUIDisplayHelper.dp2px(getContext(), 6), QMUIDisplayHelper.dp2px(getContext(), 6), 0);
            imageContainer.addView(iconVideo, iconLP);
        }

        int titleHei = QMUIDisplayHelper.dp2px(getContext(), 50);
        LinearLayout.LayoutParams titleLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHei);
        int p = QMUIDisplayHelper.dp2px(getContext(), 7);
        titleTv.setPadding(p, p, p, p);
        view.addView(titleTv, titleLP);

        ImageUtils.load(imageView, model.getPicUrl());
        titleTv.setText(model.getCaseTitle());

        // Index 0 is top start, 1 top end, 2 bottom start, 3 bottom end: for idx 3, idx % 2 = 1
        // gives a start margin of width + gap, and idx > 1 gives a top margin of height + gap.
        int left = 0, top = 0;
        int ix = idx % 2;
        left = ix > 0 ? itemViewWidth + gap : 0;
        top = idx > 1 ? itemViewHeight + gap : 0;
        LayoutParams lp = new LayoutParams(itemViewWidth, itemViewHeight);
        lp.setMarginStart(left);
        lp.topMargin = top;
        view.setLayoutParams(lp);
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

        // The child index equals the list index because setModels adds one card per model in list
        // order; a null model ends the tap with no callback.
        int idx = indexOfChild(v);
        if (idx != -1) {
            CaseRecsBean model = CollectionUtil.getOrNull(datas, idx);
            if (model != null) {
                listener.onClick(model);
            }
        }
    }
}
