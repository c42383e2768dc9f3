/*
 * Grid cell that must get a PreBindInfo through preBindMedia before bindMedia. Binding reads its
 * resize, placeholder and countable flag, and clicks read its view holder. The child views are
 * found in onFinishInflate, so the inflated layout must contain all four ids. Clicks on the
 * thumbnail or the check mark go to one listener, together with the bound item and holder.
 */
package com.quavimex.base.imagepicker.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavimex.base.R;
import com.quavimex.base.imagepicker.model.MediaFile;
import com.quavimex.base.imagepicker.model.SelectionSpec;

/**
 * Square grid cell: thumbnail, check mark, GIF tag and video duration.
 */
public class MediaGrid extends FrameLayout implements View.OnClickListener {
    private ImageView thumbnail;
    private CheckView checkView;
    private View gifTag;
    private TextView videoDuration;
    private MediaFile media;
    /**
     * Stays null until preBindMedia runs; bindMedia and onClick both dereference it.
     */
    private PreBindInfo preBindInfo;
    private OnMediaGridClickListener listener;

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        thumbnail = findViewById(R.id.media_thumbnail);
        checkView = findViewById(R.id.check_view);
        gifTag = findViewById(R.id.gif);
        videoDuration = findViewById(R.id.video_duration);
        // Only the thumbnail and the check mark listen for clicks; the GIF tag and the duration do
        // not.
        thumbnail.setOnClickListener(this);
        checkView.setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec as the height spec too, so the cell is as tall as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while no listener is set.
        if (listener == null) {
            return;
        }
        if (v == thumbnail) {
            listener.onThumbnailClicked(thumbnail, media, preBindInfo.viewHolder);
        } else if (v == checkView) {
            listener.onCheckViewClicked(checkView, media, preBindInfo.viewHolder);
        }
    }

    public void preBindMedia(PreBindInfo info) {
        preBindInfo = info;
    }

    public void bindMedia(MediaFile item) {
        media = item;
        checkView.setCountable(preBindInfo.checkViewCountable);
        gifTag.setVisibility(item.isGif() ? VISIBLE : GONE);
        SelectionSpec spec = SelectionSpec.getInstance();
        // GIFs go through loadGifImage, which takes no placeholder. Every other item uses
        // loadThumbnail with the placeholder.
        if (item.isGif()) {
            spec.imageEngine.loadGifImage(getContext(), preBindInfo.resize, thumbnail, item.getUri());
        } else {
            spec.imageEngine.loadThumbnail(getContext(), preBindInfo.resize, preBindInfo.placeholder, thumbnail, item.getUri());
        }
        if (item.isVideo()) {
            videoDuration.setVisibility(VISIBLE);
            // Divides the duration by 1000 because formatElapsedTime takes seconds; 125000 becomes
            // 125 and shows as 02:05.
            videoDuration.setText(DateUtils.formatElapsedTime(item.getDuration() / 1000));
        } else {
            videoDuration.setVisibility(GONE);
        }
    }

    public void setCheckEnabled(boolean enabled) {
        checkView.setEnabled(enabled);
    }

    /**
     * Shows only in countable mode; setChecked shows only otherwise. The mode is set in bindMedia.
     */
    public void setCheckedNum(int checkedNum) {
        checkView.setCheckedNum(checkedNum);
    }

    public void setChecked(boolean checked) {
        checkView.setChecked(checked);
    }

    public void setOnMediaGridClickListener(OnMediaGridClickListener listener) {
        this.listener = listener;
    }

    public interface OnMediaGridClickListener {
        void onThumbnailClicked(ImageView thumbnail, MediaFile item, RecyclerView.ViewHolder holder);

        void onCheckViewClicked(CheckView checkView, MediaFile item, RecyclerView.ViewHolder holder);
    }

    /**
     * Bundles what bindMedia and onClick read: thumbnail size, placeholder, countable mode and the
     * holder passed to the listener.
     */
    public static class PreBindInfo {
        final int resize;
        final Drawable placeholder;
        final boolean checkViewCountable;
        final RecyclerView.ViewHolder viewHolder;

        public PreBindInfo(int resize, Drawable placeholder, boolean checkViewCountable, RecyclerView.ViewHolder viewHolder) {
            this.resize = resize;
            this.placeholder = placeholder;
            this.checkViewCountable = checkViewCountable;
            this.viewHolder = viewHolder;
        }
    }
}
