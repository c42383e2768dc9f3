/*
 * Eager singleton whose prepareUpload ignores the context and signature and runs onPrepared at
 * once on the caller's thread; a null callback is skipped.
 */
package love.wintrue.com.agr.videoupload.impl;

import android.content.Context;

/**
 * 上传前的准备；上传地址由 TXUGCPublish 每次取得，这里不需要预先连接
 */
public class TXUGCPublishOptCenter {

    private static final TXUGCPublishOptCenter INSTANCE = new TXUGCPublishOptCenter();

    public static TXUGCPublishOptCenter getInstance() {
        return INSTANCE;
    }

    public void prepareUpload(Context context, String signature, Runnable onPrepared) {
        if (onPrepared != null) {
            onPrepared.run();
        }
    }
}
