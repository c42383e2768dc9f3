/*
 * Uploads files on a new thread per call. publishVideo sends the video and then, if that succeeded
 * and a cover file exists, the cover; publishMedia sends one file. Each upload streams the raw
 * bytes in a POST to vod/upload, with the signature and file name as query parameters, and parses
 * the JSON reply, whose code field becomes retCode. Progress and completion are posted through one
 * main-thread Handler, so listeners run on the UI thread in order.
 */
package love.wintrue.com.agr.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import love.wintrue.com.agr.config.AppConfig;

/**
 * 把视频（连同封面）或图片的字节带着签名上传到点播接口 vod/upload，进度和结果在主线程回调。
 * 服务器拒绝时 retCode 为它的错误码，无法上传时为 -1
 */
public class TXUGCPublish {

    /**
     * Posts from worker threads run here in FIFO order, so completion follows every progress call
     * of the same upload.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener mVideoListener;
    private TXUGCPublishTypeDef.ITXMediaPublishListener mMediaListener;

    public TXUGCPublish(Context context, String customKey) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mVideoListener = listener;
    }

    public void setListener(TXUGCPublishTypeDef.ITXMediaPublishListener listener) {
        mMediaListener = listener;
    }

    public void publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        // The listener is read when the call is made, so it must be set before publishVideo; a
        // later setListener affects only later uploads.
        TXUGCPublishTypeDef.ITXVideoPublishListener listener = mVideoListener;
        new Thread(() -> {
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            try {
                File video = new File(param.videoPath);
                File cover = param.coverPath == null ? null : new File(param.coverPath);
                // A missing or non-file cover path is ignored, and the upload is then video only.
                boolean withCover = cover != null && cover.isFile();
                // The total spans both files so progress runs once from zero to the end. For
                // example, a 10 MB video with a 200 KB cover reports up to 10 MB during the video,
                // then continues from there during the cover.
                long total = video.length() + (withCover ? cover.length() : 0);
                JSONObject answer = upload(param.signature, video, 0, total, (done, all) -> listener.onPublishProgress(done, all));
                result.retCode = answer.getIntValue("code");
                if (result.retCode == 0) {
                    result.videoId = answer.getJSONObject("data").getString("fileId");
                    result.videoURL = answer.getJSONObject("data").getString("url");
                    if (withCover) {
                        answer = upload(param.signature, cover, video.length(), total, (done, all) -> listener.onPublishProgress(done, all));
                        // A cover failure replaces retCode with the cover's code, while videoId
                        // and videoURL stay filled.
                        result.retCode = answer.getIntValue("code");
                        if (result.retCode == 0) {
                            result.coverURL = answer.getJSONObject("data").getString("url");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.retCode = -1;
            }
            mHandler.post(() -> listener.onPublishComplete(result));
        }).start();
    }

    public void publishMedia(TXUGCPublishTypeDef.TXMediaPublishParam param) {
        TXUGCPublishTypeDef.ITXMediaPublishListener listener = mMediaListener;
        new Thread(() -> {
            TXUGCPublishTypeDef.TXMediaPublishResult result = new TXUGCPublishTypeDef.TXMediaPublishResult();
            try {
                File media = new File(param.mediaPath);
                JSONObject answer = upload(param.signature, media, 0, media.length(), (done, all) -> listener.onMediaPublishProgress(done, all));
                result.retCode = answer.getIntValue("code");
                if (result.retCode == 0) {
                    result.mediaId = answer.getJSONObject("data").getString("fileId");
                    result.mediaURL = answer.getJSONObject("data").getString("url");
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.retCode = -1;
            }
            mHandler.post(() -> listener.onMediaPublishComplete(result));
        }).start();
    }

    private interface Progress {
        void on(long done, long total);
    }

    /**
     * 上传一个文件，返回服务器的应答；进度从 sent 字节算起，共 total 字节
     */
    private JSONObject upload(String signature, File file, long sent, long total, Progress progress) throws Exception {
        // The agr.base.url system property overrides the configured base URL. The base must end
        // with a slash, because the path is appended directly.
        String base = System.getProperty("agr.base.url", AppConfig.HTTP_BASE_URL);
        HttpURLConnection conn = (HttpURLConnection) new URL(base + "vod/upload?signature=" + URLEncoder.encode(signature, "UTF-8")
                + "&name=" + URLEncoder.encode(file.getName(), "UTF-8")).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(60000);
        conn.setRequestProperty("Content-Type", "application/octet-stream");
        // Fixed-length streaming sends the file without buffering it in memory, so the bytes
        // written must equal file.length().
        conn.setFixedLengthStreamingMode(file.length());
        try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
            byte[] buf = new byte[64 * 1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                // sent advances by each chunk, and done is its copy for the lambda. For example, a
                // cover starting at 10,000,000 reports 10,065,536 after its first 64 KB chunk.
                long done = sent += n;
                mHandler.post(() -> progress.on(done, total));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // A status of 400 or above reads the error stream, so a server's error JSON is still
        // parsed and its code reported.
        try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return JSON.parseObject(body.toString("UTF-8"));
    }
}
