/*
 * Puts a page indicator and a save button over an image viewer, and saves the current photo into
 * the device gallery. process registers this object as the activity's lifecycle observer and as
 * the builder's holder customizer, overlay customizer and viewer callback, then takes the photo
 * list from the data provider. provideView creates the indicator that onInit and onPageSelected
 * later write into. Saving downloads the file through Glide, inserts it into MediaStore, then has
 * the media scanner index it.
 */
package com.quavimex.base.imageviewer;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quavimex.base.R;
import com.quavimex.base.imageviewer.core.OverlayCustomizer;
import com.quavimex.base.imageviewer.core.Photo;
import com.quavimex.base.imageviewer.core.VHCustomizer;
import com.quavimex.base.imageviewer.core.ViewerCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class SimpleViewerCustomizer extends ViewerCallback implements LifecycleObserver, VHCustomizer, OverlayCustomizer {

    private TextView indicator;
    private TextView save;

    private FragmentActivity activity;

    /**
     * Stays -1 until the first onPageSelected; save uses it as the index into photos.
     */
    private int currentPosition = -1;
    /**
     * Stays -1 until onInit reports the real count.
     */
    private int adapterCount = -1;

    /**
     * Snapshot from loadInitial; save looks photos up by page position, so page order is assumed
     * to match this list.
     */
    private List<Photo> photos;

    public void process(FragmentActivity activity, ImageViewerBuilder builder) {
        this.activity = activity;
        activity.getLifecycle().addObserver(this);
        builder.setVHCustomizer(this);
        builder.setOverlayCustomizer(this);
        builder.setViewerCallback(this);
        photos = builder.dataProvider.loadInitial();
    }

    @Override
    public View provideView(ViewGroup container) {
        View view = LayoutInflater.from(activity).inflate(R.layout.imageviewer_layout_indicator, container, false);
        indicator = view.findViewById(R.id.indicator);
        save = view.findViewById(R.id.save);
        save.setOnClickListener(v-> save());
        return view;
    }

    @Override
    public void bind(int position, Photo photo, RecyclerView.ViewHolder holder) {

    }

    @Override
    public void initialize(int position, RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onInit(RecyclerView.ViewHolder viewHolder, int position, int adapterCount) {
        super.onInit(viewHolder, position, adapterCount);
        this.adapterCount = adapterCount;
        // Shown 1-based: position 0 of 5 displays "1 / 5".
        indicator.setText((position + 1) + " / " + this.adapterCount);
    }

    @Override
    public void onPageSelected(int newPosition) {
        super.onPageSelected(newPosition);
        this.currentPosition = newPosition;
        // Skips the update until onInit has set the count, so the text never reads "n / -1".
        if (adapterCount > 0) {
            indicator.setText((newPosition + 1) + " / " + adapterCount);
        }
    }

    private void save() {
        // The selected page position is used directly as the list index.
        Photo photo = photos.get(currentPosition);
        if (photo != null) {
            final String url = photo.url();
            // downloadOnly fetches the original into Glide's disk cache and yields its File;
            // submit runs asynchronously and reports through this listener.
            Glide.with(activity).downloadOnly()
                    .load(url)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<File> target, boolean isFirstResource) {
                            activity.runOnUiThread(() -> Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show());
                            // Returning false leaves the failure to Glide's normal handling after
                            // the toast.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model,
                                                       Target<File> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            // The path handed on is the file in Glide's cache, not a gallery
                            // location.
                            saveImageToGallery(resource.getAbsolutePath());
                            return false;
                        }
                    }).submit();
        }
    }

	private void saveImageToGallery(String imagePath) {

		File file = new File(imagePath);
		try {
			// Takes the part after the last '/', so "/x/y/z.jpg" becomes the title "z.jpg".
			String fileName = imagePath.substring(imagePath.lastIndexOf('/') + 1);
			// Copies the image into MediaStore; a FileNotFoundException is only printed, and the
			// scan below still runs.
			MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), fileName, null);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// 最后通知图库更新路径
		//从API19开始，使用扫描单个文件的方法MediaScannerconnection.scanFile。
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// From KitKat on, the cached file is scanned on its own; the callback broadcasts a
			// scan request for the returned Uri and then shows the success toast.
			MediaScannerConnection.scanFile(activity,
					new String[]{file.getAbsolutePath()}, null,
                    (path, uri) -> {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(uri);
                        activity.sendBroadcast(mediaScanIntent);
                        activity.runOnUiThread(() -> Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show());
                    });
		} else {
			// Before KitKat, a MEDIA_MOUNTED broadcast for the parent directory triggers the
			// rescan, and success is reported without waiting for it.
			String relationDir = file.getParent();
			File parentDir = new File(relationDir);
			//使用广播（Intent.ACTION_MEDIA_MOUNTED）的方法
            activity.sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_MOUNTED,
                            Uri.fromFile(parentDir.getAbsoluteFile())));

			Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();

		}
	}

}
