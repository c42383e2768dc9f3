/*
 * Launches the system camera to capture a photo or a video into a new timestamped file in the
 * app's external pictures directory, and remembers where that output went. dispatchCaptureIntent
 * creates the file, builds the output Uri, records the path, Uri and media kind in fields, and
 * then starts the camera from the fragment if one was given, otherwise from the activity. After
 * the result arrives, the caller reads those fields back through the getters. From Android N on,
 * the Uri comes from a FileProvider whose authority is the package name plus ".fileprovider".
 * Earlier releases get a plain file Uri.
 */
package com.quavimex.base.imagepicker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 用于打开系统相机和数据共享的简单包装类
 */

public class MediaStoreCompat {

    /**
     * Held weakly so this helper does not keep the activity alive; createFile and the
     * activity-only launch both dereference it.
     */
    private final WeakReference<Activity> mContext;
    /**
     * Null when built with the single-argument constructor, and dispatchCaptureIntent uses that
     * null to launch from the activity instead.
     */
    private final WeakReference<Fragment> mFragment;
    /**
     * Uri, path and kind of the last launched capture; they keep their previous values (initially
     * null/false) when no camera app resolves, and each new launch overwrites them.
     */
    private Uri mCurrentPhotoUri;
    private String mCurrentPhotoPath;
    private boolean isImage;

    public MediaStoreCompat(Activity activity) {
        mContext = new WeakReference<>(activity);
        mFragment = null;
    }

    public MediaStoreCompat(Activity activity, Fragment fragment) {
        mContext = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    public static boolean hasCameraFeature(Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public void dispatchCaptureIntent(Context context, Boolean image, int requestCode) {
        Intent takePictureIntent = new Intent(image ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE);
        // When no installed app handles the action, nothing happens: no file is created, no field
        // changes and no result will arrive.
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // 创建临时文件
            File photoFile = createFile(image);
            if (photoFile != null) {
                // Recorded before the launch so the getters already describe this capture when
                // onActivityResult runs.
                isImage = image;
                mCurrentPhotoPath = photoFile.getAbsolutePath();
                // 从 Android N 起通过 FileProvider 提供 content:// Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mCurrentPhotoUri = getUriFromFile(context, photoFile);
                } else {
                    mCurrentPhotoUri = Uri.fromFile(photoFile);
                }
                // The camera app writes into this Uri, so it needs write access to it.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
                // Below Lollipop the intent's grant flag does not reach the EXTRA_OUTPUT Uri, so
                // every package that can handle the intent gets read and write access explicitly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, mCurrentPhotoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                }
                if (mFragment != null) {
                    // Launching from the fragment delivers the result to the fragment's
                    // onActivityResult with this requestCode.
                    mFragment.get().startActivityForResult(takePictureIntent, requestCode);
                } else {
                    mContext.get().startActivityForResult(takePictureIntent, requestCode);
                }
            }
        }
    }

    public static Uri getUriFromFile(Context context, File file) {
        return FileProvider.getUriForFile(context, getFileProviderName(context), file);
    }

    public static String getFileProviderName(Context context) {
        // Must match the authority of the provider declared in the manifest; for package "a.b"
        // this gives "a.b.fileprovider".
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * 创建用于存储捕获的照片的照片文件
     *
     * @return 临时图像文件
     */
    private File createFile(boolean image) {
        // Names are unique only to the second, so two captures in the same second get the same
        // file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // Gives "JPEG_<stamp>.jpg" for images or "MP4_<stamp>.mp4" for video; both go into the
        // pictures directory.
        String imageFileName = image ? String.format("JPEG_%s.jpg", timeStamp) : String.format("MP4_%s.mp4", timeStamp);

        // 应用专属的外部存储目录
        File storageDir = mContext.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(storageDir, "/" + imageFileName);
        // Creates the directory when it is missing; the mkdirs result is not checked.
        if (!file.getParentFile().exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.getParentFile().mkdirs();
        }

        return file;
    }

    public Uri getCurrentPhotoUri() {
        return mCurrentPhotoUri;
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    public boolean isImage() {
        return isImage;
    }
}
