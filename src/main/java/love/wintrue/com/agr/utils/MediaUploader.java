/*
 * Uploads a queue of picked media files one at a time through the TXUGCPublish client and keeps
 * each success's publish result keyed by the file's Uri. An upload signature must exist before any
 * upload. It is fetched over HTTP and held in a static field that every instance shares, and start
 * fetches it first when it is missing and then reruns itself. Each finished upload removes its
 * file from the head of the queue and calls start again, so the queue drains in insertion order.
 * The listener hears onComplete after the last file, or onError at the first failure.
 */
package love.wintrue.com.agr.utils;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.quavimex.base.imagepicker.model.MediaFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetSignatureTask;
import love.wintrue.com.agr.videoupload.TXUGCPublish;
import love.wintrue.com.agr.videoupload.TXUGCPublishTypeDef;
import love.wintrue.com.agr.videoupload.impl.TXUGCPublishOptCenter;

public class MediaUploader {

    private static final String TAG = "MediaUploader";

    /**
     * Static, so one fetched signature serves every uploader in the process; empty means it has
     * not been fetched yet.
     */
    private static String mUploadSignature;

    /**
     * Created lazily in start on the application context and reused for every file; its listener
     * is replaced before each upload.
     */
    private TXUGCPublish mVideoPublish;

    /**
     * Pending files in upload order; the head is the file being uploaded, and it stays there after
     * a failure so a later start retries it.
     */
    private final List<MediaFile> uploadFiles = new ArrayList<>();

    /**
     * Results of finished uploads keyed by Uri: a TXPublishResult for videos and a
     * TXMediaPublishResult for images.
     */
    private final HashMap<Uri, Object> resultMap = new HashMap<>();

    public MediaUploader(Context context) {
        // Fetch the upload signature ahead of time if it is not cached yet
        if (TextUtils.isEmpty(mUploadSignature)) {
            // Warm-up fetch with no callbacks, so a failure here is silent and start will simply
            // request again.
            httpRequestSignature(context, null, null);
        }
    }

    public boolean addUploadFile(MediaFile uploadFile) {
        // Only Uris that already have a result are rejected; adding the same pending file twice
        // queues it twice.
        if (resultMap.containsKey(uploadFile.getUri())) {
            return false;
        }
        uploadFiles.add(uploadFile);
        return true;
    }

    public void addUploadFiles(List<MediaFile> files) {
        for (MediaFile uploadFile : files) {
            addUploadFile(uploadFile);
        }
    }

    public boolean removeUploadFile(MediaFile uploadFile) {
        // Removing the head while its upload runs does not stop it, and its completion callback
        // still stores the result.
        return uploadFiles.remove(uploadFile);
    }

    public Object getPublishResult(MediaFile uploadFile) {
        return resultMap.get(uploadFile.getUri());
    }

    public void start(Context context, OnUploadCompleteListener listener) {
        start(context, true, listener);
    }

    public void start(Context context, boolean createCover, OnUploadCompleteListener listener) {
        if (TextUtils.isEmpty(mUploadSignature)) {
            // Fetch the signature, then rerun start with the same arguments; a failed fetch
            // reports error code 1.
            httpRequestSignature(context, () -> start(context, createCover, listener), () -> listener.onError(1));
            return;
        }

        // With nothing pending, onComplete fires only if earlier uploads produced results, so an
        // uploader that never had files reports nothing.
        if (uploadFiles.isEmpty()) {
            if (!resultMap.isEmpty()) {
                listener.onComplete();
            }
            return;
        }

        if (mVideoPublish == null) {
            mVideoPublish = new TXUGCPublish(context.getApplicationContext(), "independence_android");
        }

        // Each call uploads only one file; the completion handler moves on to the next.
        MediaFile uploadFile = uploadFiles.get(0);

        // A file that is neither video nor image is not uploaded, triggers no callback and stays
        // at the head of the queue.
        if (uploadFile.isVideo()) {
            //视频上传
            TXUGCPublishTypeDef.TXPublishParam publishParam = new TXUGCPublishTypeDef.TXPublishParam();
            publishParam.enableHttps = true;
            publishParam.signature = mUploadSignature;
            if (createCover) {
                // May be null when saving the frame failed, and then the video is published
                // without a cover.
                publishParam.coverPath = getVideoFirstFrame(context, uploadFile.getUri());
            }
            publishParam.videoPath = FilePathUtils.getRealPathFromUri(context, uploadFile.getUri());
            mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                @Override
                public void onPublishProgress(long uploadBytes, long totalBytes) {
                    Log.d(TAG, String.format("onPublishProgress => %d----%d", uploadBytes, totalBytes));
                }

                @Override
                public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                    Log.d(TAG, "onPublishComplete =>" + result.toString());
                    if (result.retCode == 0) {
                        resultMap.put(uploadFile.getUri(), result);
                        // The file leaves the queue only after success, so after onError it is
                        // still queued and a later start retries it.
                        uploadFiles.remove(uploadFile);

                        if (uploadFiles.isEmpty()) {
                            listener.onComplete();
                        } else {
                            // The next upload begins from this callback, only after the current
                            // one has finished, rather than in a loop.
                            start(context, createCover, listener);
                        }
                    } else {
                        listener.onError(result.retCode);
                    }
                }
            });
            mVideoPublish.publishVideo(publishParam);
        } else if (uploadFile.isImage()) {
            //照片上传
            TXUGCPublishTypeDef.TXMediaPublishParam mediaParam = new TXUGCPublishTypeDef.TXMediaPublishParam();
            mediaParam.enableHttps = true;
            mediaParam.signature = mUploadSignature;
            mediaParam.mediaPath = FilePathUtils.getRealPathFromUri(context, uploadFile.getUri());
            mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXMediaPublishListener() {
                @Override
                public void onMediaPublishProgress(long uploadBytes, long totalBytes) {
                    Log.d(TAG, String.format("onMediaPublishProgress => %d----%d", uploadBytes, totalBytes));
                }

                @Override
                public void onMediaPublishComplete(TXUGCPublishTypeDef.TXMediaPublishResult result) {
                    Log.d(TAG, "onMediaPublishComplete =>" + result.toString());
                    if (result.retCode == 0) {
                        resultMap.put(uploadFile.getUri(), result);
                        uploadFiles.remove(uploadFile);

                        if (uploadFiles.isEmpty()) {
                            listener.onComplete();
                        } else {
                            start(context, createCover, listener);
                        }
                    } else {
                        listener.onError(result.retCode);
                    }
                }
            });
            mVideoPublish.publishMedia(mediaParam);
        }
    }

    private void httpRequestSignature(Context context, Runnable onSuccess, Runnable onError) {
        GetSignatureTask task = new GetSignatureTask(context);
        task.setCallBack(false, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String signature) {
                mUploadSignature = signature;
                // Hands the new signature to the shared upload option center before any pending
                // start is rerun.
                TXUGCPublishOptCenter.getInstance().prepareUpload(context, signature, null);
                if (onSuccess != null) {
                    onSuccess.run();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (onError != null) {
                    onError.run();
                }
            }
        });
        // A lifecycle owner lets the request be tied to that component's lifecycle.
        if (context instanceof LifecycleOwner) {
            task.send((LifecycleOwner) context);
        } else {
            task.send();
        }
    }


    /**
     * Takes the sync frame nearest 0 ms. The timestamp keeps each cover file name distinct, and
     * null is returned if saving threw, so the video goes out without a cover.
     */
    private String getVideoFirstFrame(Context context, Uri fileUri) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(context, fileUri);
        Bitmap bitmap = mmr.getFrameAtTime(0,MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

        // Covers are written to an images subfolder of the app's private files directory.
        File file = new File(context.getFilesDir(), "images");
        String videoFirstFrame = "VIDEO_FIRST_FRAME" + System.currentTimeMillis() + ".jpeg";
        String path = new File(file, videoFirstFrame).getPath();
        try {
            mmr.release();
            ImageUtils.saveBitmap(path, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return path;
    }

    public interface OnUploadCompleteListener {
        void onComplete();

        void onError(int errorCode);
    }
}
