/*
 * Feeds a grid of media thumbnails, with an optional camera cell, from a list of MediaFile items.
 * getItemType picks the capture layout for an item whose id equals MediaFragment.CAPTURE_ID and
 * the media layout for all others. Taps on a thumbnail or its check view reach updateSelectedItem,
 * which adds to or removes from the shared SelectedItemCollection and then redraws every cell and
 * tells the check-state listener. When a cell is bound, setCheckStatus reads that same collection
 * and the SelectionSpec singleton to show either a selection number or a plain checkmark.
 * Thumbnail size is computed once from the screen width and the grid's span count.
 */
package com.quavimex.base.imagepicker.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.quavimex.base.R;
import com.quavimex.base.adapter.BaseMultiAdapter;
import com.quavimex.base.adapter.BaseViewHolder;
import com.quavimex.base.adapter.provider.BaseItemProvider;
import com.quavimex.base.imagepicker.model.MediaFile;
import com.quavimex.base.imagepicker.model.MediaFolder;
import com.quavimex.base.imagepicker.model.SelectedItemCollection;
import com.quavimex.base.imagepicker.model.SelectionSpec;
import com.quavimex.base.imagepicker.ui.widget.CheckView;
import com.quavimex.base.imagepicker.ui.widget.MediaGrid;

import java.util.List;

public class MediaAdapter extends BaseMultiAdapter<MediaFile> implements MediaGrid.OnMediaGridClickListener {

    private static final int VIEW_TYPE_CAPTURE = 0;
    private static final int VIEW_TYPE_MEDIA = 1;
    /**
     * Zero means the thumbnail size has not been computed yet; getImageResize fills it on the
     * first media bind and then reuses it.
     */
    private int mImageResize = 0;

    private Drawable mPlaceholder;
    private CheckStateListener mCheckStateListener;
    private OnMediaClickListener mOnMediaClickListener;

    /**
     * Read at construction, so later changes to the singleton's fields are seen here, but a
     * different SelectionSpec object would not be.
     */
    private SelectionSpec mSelectionSpec = SelectionSpec.getInstance();

    private final SelectedItemCollection mSelectedCollection;

    public MediaAdapter(SelectedItemCollection selectedItemCollection) {
        mSelectedCollection = selectedItemCollection;

        // The capture cell has a fixed layout, so convert binds nothing; its click handling is
        // attached in onItemViewHolderCreated.
        addItemProvider(new BaseItemProvider<MediaFile>() {

            @Override
            public int layoutId() {
                return R.layout.adapter_photo_capture_item;
            }

            @Override
            public void convert(BaseViewHolder holder, MediaFile item) {

            }

            @Override
            public int itemViewType() {
                return VIEW_TYPE_CAPTURE;
            }
        });

        addItemProvider(new BaseItemProvider<MediaFile>() {

            @Override
            public int layoutId() {
                return R.layout.adapter_image_picker_item;
            }

            @Override
            public void convert(BaseViewHolder holder, MediaFile item) {
                MediaGrid itemView = (MediaGrid) holder.itemView;
                // Size, placeholder and the countable flag are handed to the grid before bindMedia
                // is called with the item.
                itemView.preBindMedia(new MediaGrid.PreBindInfo(getImageResize(mContext),
                        mPlaceholder, mSelectionSpec.countable, holder));
                itemView.bindMedia(item);
                // Check state is set on every bind because holders are recycled and may still show
                // a previous item's state.
                setCheckStatus(item, itemView);
            }

            @Override
            public int itemViewType() {
                return VIEW_TYPE_MEDIA;
            }

        });
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        super.onItemViewHolderCreated(viewHolder, viewType);
        if (viewType == VIEW_TYPE_CAPTURE) {
            viewHolder.itemView.setOnClickListener(v -> {
                // The click is forwarded only when the view's context implements OnPhotoCapture;
                // otherwise tapping the capture cell does nothing.
                if (viewHolder.itemView.getContext() instanceof OnPhotoCapture) {
                    ((OnPhotoCapture) viewHolder.itemView.getContext()).capture();
                }
            });
        } else {
            ((MediaGrid) viewHolder.itemView).setOnMediaGridClickListener(this);
        }
    }

    /**
     * Toggles one item. In countable mode, Integer.MIN_VALUE from checkedNumOf is taken to mean
     * "not selected", so the item is added if isAcceptable returns 0; any other value removes it.
     * The other mode uses isSelected for the same decision. An add refused by isAcceptable changes
     * nothing and sends no notification.
     */
    public void updateSelectedItem(MediaFile item) {
        if (mSelectionSpec.countable) {
            int checkedNum = mSelectedCollection.checkedNumOf(item);
            if (checkedNum == Integer.MIN_VALUE) {
                if (mSelectedCollection.isAcceptable(item) == 0) {
                    mSelectedCollection.add(item);
                    notifyCheckStateChanged();
                }
            } else {
                mSelectedCollection.remove(item);
                notifyCheckStateChanged();
            }

        } else {
            if (mSelectedCollection.isSelected(item)) {
                mSelectedCollection.remove(item);
                notifyCheckStateChanged();
            } else {
                if (mSelectedCollection.isAcceptable(item) == 0) {
                    mSelectedCollection.add(item);
                    notifyCheckStateChanged();
                }
            }
        }
    }

    /**
     * The whole list is refreshed, not one cell, because one change can alter other cells:
     * setCheckStatus makes every unselected cell's enabled state depend on isAcceptable or
     * maxSelectableReached.
     */
    private void notifyCheckStateChanged() {
        notifyDataSetChanged();
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }

    /**
     * In countable mode a positive number shows a numbered badge. Otherwise the cell shows no
     * number and is disabled when isAcceptable is non-zero. The other mode shows a checkmark when
     * the item is selected and disables unselected cells once maxSelectableReached is true.
     */
    private void setCheckStatus(MediaFile item, MediaGrid mediaGrid) {
        if (mSelectionSpec.countable) {
            int checkedNum = mSelectedCollection.checkedNumOf(item);
            if (checkedNum > 0) {
                mediaGrid.setCheckEnabled(true);
                mediaGrid.setCheckedNum(checkedNum);
            } else {
                if (mSelectedCollection.isAcceptable(item) != 0) {
                    mediaGrid.setCheckEnabled(false);
                    mediaGrid.setCheckedNum(Integer.MIN_VALUE);
                } else {
                    mediaGrid.setCheckEnabled(true);
                    mediaGrid.setCheckedNum(Integer.MIN_VALUE);
                }
            }
        } else {
            if (mSelectedCollection.isSelected(item)) {
                mediaGrid.setCheckEnabled(true);
                mediaGrid.setChecked(true);
            } else if (mSelectedCollection.maxSelectableReached(item)) {
                mediaGrid.setCheckEnabled(false);
                mediaGrid.setChecked(false);
            } else {
                mediaGrid.setCheckEnabled(true);
                mediaGrid.setChecked(false);
            }
        }
    }

    /**
     * The screen width minus the gaps between columns is divided by the span count and then
     * scaled. Example: 1080 px, spacing 4 px, 4 spans gives 1080 − 12 = 1068, 1068 / 4 = 267, and
     * 267 × 0.5 = 133 px. The RecyclerView's layout manager must be a GridLayoutManager for the
     * cast to succeed.
     */
    private int getImageResize(Context context) {
        if (mImageResize == 0) {
            GridLayoutManager lm = (GridLayoutManager) getRecyclerView().getLayoutManager();
            int spanCount = lm.getSpanCount();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int availableWidth = screenWidth - context.getResources().getDimensionPixelSize(
                    R.dimen.media_grid_spacing) * (spanCount - 1);
            mImageResize = availableWidth / spanCount;
            mImageResize = (int) (mImageResize * mSelectionSpec.thumbnailScale);
        }
        return mImageResize;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The placeholder comes from the item_placeholder attribute of the RecyclerView's theme;
        // the TypedArray is recycled straight after the drawable is read.
        TypedArray ta = recyclerView.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.item_placeholder});
        mPlaceholder = ta.getDrawable(0);
        ta.recycle();
    }

    @Override
    protected int getItemType(List<MediaFile> list, int position) {
        if (list.get(position).getId() == MediaFragment.CAPTURE_ID) {
            return VIEW_TYPE_CAPTURE;
        } else {
            return VIEW_TYPE_MEDIA;
        }
    }

    @Override
    public void onThumbnailClicked(ImageView thumbnail, MediaFile item, RecyclerView.ViewHolder holder) {
        // In countable mode a thumbnail tap toggles selection like the check view. Otherwise it
        // opens the item through the click listener with a null folder, which MediaFragment
        // replaces with its own.
        if (mSelectionSpec.countable) {
            updateSelectedItem(item);
        } else {
            if (mOnMediaClickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (−1) if the holder is no
                // longer bound.
                mOnMediaClickListener.onMediaClick(null, item, holder.getAdapterPosition());
            }
        }
    }

    @Override
    public void onCheckViewClicked(CheckView checkView, MediaFile item, RecyclerView.ViewHolder holder) {
        updateSelectedItem(item);
    }

    public void registerCheckStateListener(CheckStateListener listener) {
        mCheckStateListener = listener;
    }

    public void unregisterCheckStateListener() {
        mCheckStateListener = null;
    }

    public void registerOnMediaClickListener(OnMediaClickListener listener) {
        mOnMediaClickListener = listener;
    }

    public void unregisterOnMediaClickListener() {
        mOnMediaClickListener = null;
    }

    public interface CheckStateListener {
        void onUpdate();
    }

    public interface OnMediaClickListener {
        void onMediaClick(MediaFolder albumfolder, MediaFile item, int adapterPosition);
    }

    public interface OnPhotoCapture {
        void capture();
    }

}
