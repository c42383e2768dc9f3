/*
 * Plain data carriers and callbacks for TXUGCPublish. The param classes name the signature and
 * file paths, and the result classes carry retCode plus ids and URLs. The listeners receive
 * cumulative progress and one completion on the main thread.
 */
package love.wintrue.com.agr.videoupload;

/**
 * 上传的参数、结果和回调；retCode 为 0 表示成功
 */
public class TXUGCPublishTypeDef {

    public static class TXPublishParam {
        public boolean enableHttps;
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        /**
         * uploadBytes counts from the start of the whole publish, so it includes the video while
         * the cover is being sent.
         */
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    public static class TXMediaPublishParam {
        public boolean enableHttps;
        public String signature;
        public String mediaPath;
    }

    public static class TXMediaPublishResult {
        public int retCode;
        public String mediaId;
        public String mediaURL;
    }

    public interface ITXMediaPublishListener {
        void onMediaPublishProgress(long uploadBytes, long totalBytes);

        void onMediaPublishComplete(TXMediaPublishResult result);
    }
}
