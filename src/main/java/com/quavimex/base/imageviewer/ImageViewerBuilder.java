/*
 * Builds and shows a full-screen Dialog holding a horizontal RecyclerView that snaps page by page,
 * with an optional overlay on top. The Transformer gives the on-screen view of the initial photo,
 * and the content scales up from it. The ImageLoader fills each page, and the optional
 * VHCustomizer sets up and binds holders. The ViewerCallback hears page selections and every bind.
 */
package com.quavimex.base.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavimex.base.R;
import com.quavimex.base.imageviewer.core.DataProvider;
import com.quavimex.base.imageviewer.core.ImageLoader;
import com.quavimex.base.imageviewer.core.OverlayCustomizer;
import com.quavimex.base.imageviewer.core.Photo;
import com.quavimex.base.imageviewer.core.Transformer;
import com.quavimex.base.imageviewer.core.VHCustomizer;
import com.quavimex.base.imageviewer.core.ViewerCallback;

import java.util.List;

/**
 * Full-screen pager over the provider's photos, opened at the initial photo; a tap closes it.
 */
public class ImageViewerBuilder {
    private final Context context;
    private final Transformer transformer;
    public final DataProvider dataProvider;
    private final ImageLoader imageLoader;
    private VHCustomizer vhCustomizer;
    private OverlayCustomizer overlayCustomizer;
    /**
     * Defaults to the no-op ViewerCallback, so it is called without null checks.
     */
    private ViewerCallback viewerCallback = new ViewerCallback();

    public ImageViewerBuilder(Context context, Transformer transformer, DataProvider dataProvider, ImageLoader imageLoader) {
        this.context = context;
        this.transformer = transformer;
        this.dataProvider = dataProvider;
        this.imageLoader = imageLoader;
    }

    public void setVHCustomizer(VHCustomizer vhCustomizer) {
        this.vhCustomizer = vhCustomizer;
    }

    public void setOverlayCustomizer(OverlayCustomizer overlayCustomizer) {
        this.overlayCustomizer = overlayCustomizer;
    }

    public void setViewerCallback(ViewerCallback viewerCallback) {
        this.viewerCallback = viewerCallback;
    }

    public Dialog show() {
        // Called once per show. The list goes to the adapter as it is, without a copy.
        List<Photo> photos = dataProvider.loadInitial();
        Photo initial = dataProvider.initial();
        // indexOf relies on the photos' equals. A null initial photo, or one not in the list (-1),
        // starts at page 0.
        int start = Math.max(0, photos.indexOf(initial));
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        RecyclerView pager = new RecyclerView(context);
        pager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Makes a fling settle on one whole page.
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new PhotoAdapter(photos, dialog));
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (overlayCustomizer != null) {
            // Added after the pager, so it is drawn above it.
            root.addView(overlayCustomizer.provideView(root));
        }
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at the opening page, so arriving there is not reported a second time.
            private int current = start;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // Reports only when scrolling comes to rest on a fully visible page that differs
                // from the last one reported. -1, meaning no page is fully visible, is skipped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position >= 0 && position != current) {
                    current = position;
                    viewerCallback.onPageSelected(position);
                }
            }
        });
        // Jumps without a smooth scroll, so the start page is reported explicitly after show.
        pager.scrollToPosition(start);
        dialog.setContentView(root);
        dialog.show();
        viewerCallback.onPageSelected(start);
        // Finds the origin view by the initial photo's id. With SimpleTransformer that id is a
        // list position.
        ImageView from = initial == null ? null : transformer.getView(initial.id());
        if (from != null) {
            // Integer tags under these two ids override the pivot; otherwise the pivot is the
            // view's centre on screen.
            Object x = from.getTag(R.id.viewer_start_view_location_0);
            Object y = from.getTag(R.id.viewer_start_view_location_1);
            int[] location = new int[2];
            from.getLocationOnScreen(location);
            // A 100 px wide view at screen x 40 gives a pivot x of 90.
            root.setPivotX(x instanceof Integer ? (Integer) x : location[0] + from.getWidth() / 2f);
            root.setPivotY(y instanceof Integer ? (Integer) y : location[1] + from.getHeight() / 2f);
            // Grows from 20% to full size over 250 ms around that pivot.
            root.setScaleX(0.2f);
            root.setScaleY(0.2f);
            root.animate().scaleX(1f).scaleY(1f).setDuration(250L).start();
        }
        return dialog;
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Photo> photos;
        private final Dialog dialog;

        PhotoAdapter(List<Photo> photos, Dialog dialog) {
            this.photos = photos;
            this.dialog = dialog;
        }

        @Override
        public int getItemViewType(int position) {
            // The photo's itemType becomes the view type that is passed on to
            // VHCustomizer.initialize.
            return photos.get(position).itemType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type gets a full-size ImageView, and tapping it dismisses the dialog.
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> dialog.dismiss());
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(image) {
            };
            if (vhCustomizer != null) {
                vhCustomizer.initialize(viewType, holder);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Photo photo = photos.get(position);
            // The cast holds because itemView is the ImageView created in onCreateViewHolder.
            imageLoader.load((ImageView) holder.itemView, photo, holder);
            if (vhCustomizer != null) {
                vhCustomizer.bind(photo.itemType(), photo, holder);
            }
            // Runs on every bind, including rebinds when the user scrolls back, with the page
            // index and the total count.
            viewerCallback.onInit(holder, position, photos.size());
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
