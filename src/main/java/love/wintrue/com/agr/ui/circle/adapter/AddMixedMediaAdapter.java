/*
 * Drives a RecyclerView of media picked for a new trend, mixing add tiles and media thumbnails.
 * getItemType sends each MediaFile with id 0 to the add-tile provider and any other id to the
 * thumbnail provider, which loads the file's uri. The thumbnail's delete button is reported as a
 * child click. Item animations are switched off on attach so tiles appear and vanish without
 * delay.
 */
package love.wintrue.com.agr.ui.circle.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.quavimex.base.adapter.BaseMultiAdapter;
import com.quavimex.base.adapter.BaseViewHolder;
import com.quavimex.base.adapter.provider.BaseItemProvider;
import com.quavimex.base.imagepicker.model.MediaFile;

import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.utils.ImageUtils;

public class AddMixedMediaAdapter extends BaseMultiAdapter<MediaFile> {

    private final static int VIEW_TYPE_ADD = 1;
    private final static int VIEW_TYPE_MEDIA = 2;

    public AddMixedMediaAdapter() {
        super();
        // The delete button is the only child view whose clicks reach the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.circle_trend_del_btn);

        addItemProvider(new BaseItemProvider<MediaFile>() {
            @Override
            public int layoutId() {
                return R.layout.adapter_trend_media_add_item;
            }

            // The add tile is static, so there is nothing to bind.
            @Override
            public void convert(BaseViewHolder holder, MediaFile item) {

            }

            @Override
            public int itemViewType() {
                return VIEW_TYPE_ADD;
            }
        });

        addItemProvider(new BaseItemProvider<MediaFile>() {
            @Override
            public int layoutId() {
                return R.layout.adapter_trend_media_item;
            }

            @Override
            public void convert(BaseViewHolder holder, MediaFile item) {
                ImageUtils.load(holder.getView(R.id.circle_trend_image), item.getUri());
            }

            @Override
            public int itemViewType() {
                return VIEW_TYPE_MEDIA;
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView's animator must be a SimpleItemAnimator or null; another animator type
        // would fail this cast.
        SimpleItemAnimator animator = ((SimpleItemAnimator) recyclerView.getItemAnimator());
        if (animator != null) {
            animator.setRemoveDuration(0);
            animator.setAddDuration(0);
            animator.setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected int getItemType(List<MediaFile> data, int position) {
        MediaFile mediaFile = data.get(position);
        // A file with id 0 yields VIEW_TYPE_ADD (1); any other id, for example 57, yields
        // VIEW_TYPE_MEDIA (2).
        return mediaFile.getId() == 0 ? VIEW_TYPE_ADD : VIEW_TYPE_MEDIA;
    }

}
