/*
 * Lists album folders, each with a cover thumbnail, a name and its file count, and marks the
 * folder most recently passed to selectFolder. The placeholder is read from the theme when the
 * adapter is attached to its RecyclerView, and covers are drawn through the SelectionSpec
 * singleton's image engine.
 */
package com.quavimex.base.imagepicker.ui;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.quavimex.base.R;
import com.quavimex.base.adapter.BaseAdapter;
import com.quavimex.base.adapter.BaseViewHolder;
import com.quavimex.base.imagepicker.model.MediaFolder;
import com.quavimex.base.imagepicker.model.SelectionSpec;
import com.quavimex.base.qmui.QMUIDisplayHelper;

public class MediaAlbumAdapter extends BaseAdapter<MediaFolder, BaseViewHolder> {
    private Drawable mPlaceholder;
    private MediaFolder mSelectedMediaFolder;

    public MediaAlbumAdapter() {
        super(R.layout.adapter_media_album_item, null);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        TypedArray ta = recyclerView.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.item_placeholder});
        mPlaceholder = ta.getDrawable(0);
        ta.recycle();
    }

    @Override
    protected void convert(BaseViewHolder help, MediaFolder mediaFolder) {
        // imageEngine stays null until SelectionSpec.reset has run, so getCleanInstance must be
        // called before rows are bound. Covers are requested at 55 dp converted to pixels.
        SelectionSpec.getInstance().imageEngine.loadThumbnail( mContext,
                QMUIDisplayHelper.dp2px(mContext, 55), mPlaceholder, help.getView(R.id.picker_album_image),
                mediaFolder.getFolderCoverUri());
        help.setText(R.id.picker_album_name_text, mediaFolder.getFolderName());
        // The count is the size of the folder's file list, shown as "(12)".
        help.setText(R.id.picker_album_info_text, String.format("(%d)",mediaFolder.getMediaFileList().size()));
        // The check image is shown only for the identical object passed to selectFolder; an equal
        // but separate MediaFolder instance stays unmarked.
        help.setGone(R.id.picker_album_selected_image, mSelectedMediaFolder != mediaFolder);
    }

    /**
     * A full refresh is needed because both the old and the new selected rows change their marker.
     */
    public void selectFolder(MediaFolder mediaFolder) {
        this.mSelectedMediaFolder = mediaFolder;
        notifyDataSetChanged();
    }
}
