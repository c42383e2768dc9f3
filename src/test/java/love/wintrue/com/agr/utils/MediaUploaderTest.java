/*
 * Runs MediaUploader under Robolectric against a local stub server with a logged-in farmer, then
 * checks each file's publish result against the server's "media" table and by downloading the
 * stored bytes. setUp starts a server for each test and tearDown stops it. The shared listener
 * counts completions and keeps the last error code. The tests block on these two fields through
 * TestServer.idleUntil.
 */
package love.wintrue.com.agr.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.quavimex.base.imagepicker.model.MediaFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.videoupload.TXUGCPublishTypeDef;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MediaUploaderTest {

    private StubServer server;
    private Application app;
    /**
     * Number of onComplete calls; a start that succeeds is expected to add exactly one.
     */
    private int completed;
    /**
     * Boxed, so null means no error has been reported yet. It holds the last code the listener
     * received.
     */
    private Integer error;

    private final MediaUploader.OnUploadCompleteListener listener = new MediaUploader.OnUploadCompleteListener() {
        @Override
        public void onComplete() {
            completed++;
        }

        @Override
        public void onError(int errorCode) {
            error = errorCode;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.loginFarmer(server);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MediaFile file(String name, String mime, int size) throws Exception {
        File f = new File(app.getCacheDir(), name);
        byte[] bytes = new byte[size];
        Arrays.fill(bytes, (byte) name.length());
        Files.write(f.toPath(), bytes);
        return new MediaFile(size, Uri.fromFile(f), mime, 0, "", 0, 0);
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static byte[] bytes(MediaFile f) throws Exception {
        return Files.readAllBytes(new File(f.getUri().getPath()).toPath());
    }

    @Test
    public void uploadsPicturesAndVideoWithCover() throws Exception {
        MediaFile pic1 = file("a.jpg", "image/jpeg", 1000);
        MediaFile pic2 = file("b.png", "image/png", 2000);
        MediaFile video = file("c.mp4", "video/mp4", 200000);
        // Gives the shadowed MediaMetadataRetriever an 8x8 frame at time 0 for the video, so a
        // frame read from it has an image; without it the cover checks below would have nothing to
        // find.
        ShadowMediaMetadataRetriever.addFrame(app, video.getUri(), 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        MediaUploader uploader = new MediaUploader(app);
        // Pictures and the video are mixed in one list, so the uploader must handle both kinds in
        // a single run.
        uploader.addUploadFiles(Arrays.asList(pic1, video, pic2));
        uploader.start(app, listener);
        TestServer.idleUntil(() -> completed > 0 || error != null);

        assertNull(error);
        assertEquals(1, completed);
        for (MediaFile pic : new MediaFile[]{pic1, pic2}) {
            // Pictures come back as TXMediaPublishResult (mediaId, mediaURL), and the video as
            // TXPublishResult, which also carries coverURL.
            TXUGCPublishTypeDef.TXMediaPublishResult r = (TXUGCPublishTypeDef.TXMediaPublishResult) uploader.getPublishResult(pic);
            assertEquals(r.mediaURL, server.find("media", "fileId", r.mediaId).getString("url"));
            assertArrayEquals(bytes(pic), download(r.mediaURL));
        }
        TXUGCPublishTypeDef.TXPublishResult v = (TXUGCPublishTypeDef.TXPublishResult) uploader.getPublishResult(video);
        assertEquals(v.videoURL, server.find("media", "fileId", v.videoId).getString("url"));
        assertArrayEquals(bytes(video), download(v.videoURL));
        assertTrue(download(v.coverURL).length > 0);
        // Four rows: the two pictures, the video and its cover.
        assertEquals(4, server.table("media").size());
        // Progress reached the uploader up to each file's full size.
        assertTrue(ShadowLog.getLogsForTag("MediaUploader").stream().anyMatch(l -> l.msg.endsWith("1000----1000")));
        // Only the video's uploaded count (200000) is pinned; the total after the dashes is left
        // unchecked.
        assertTrue(ShadowLog.getLogsForTag("MediaUploader").stream().anyMatch(l -> l.msg.startsWith("onPublishProgress => 200000----")));
    }

    @Test
    public void refusedSignatureEndsInErrorAndSavesNothing() throws Exception {
        MediaFile first = file("d.jpg", "image/jpeg", 100);
        MediaFile second = file("e.jpg", "image/jpeg", 100);
        MediaUploader uploader = new MediaUploader(app);
        uploader.addUploadFile(first);
        uploader.start(app, listener);
        // The first upload succeeds with the real key, so the uploader already holds a signature
        // before the key changes.
        TestServer.idleUntil(() -> completed > 0 || error != null);

        // The server's key changes, so the signature the uploader keeps no longer holds.
        JSONObject key = server.table("vodKeys").getJSONObject(0);
        String secret = key.getString("secretKey");
        key.put("secretKey", "rotated");
        // The finally block puts the old secret back even if the wait throws, leaving the key
        // table as it was.
        try {
            uploader.addUploadFile(second);
            uploader.start(app, listener);
            // Waits on error alone, because completed is already 1 from the first upload.
            TestServer.idleUntil(() -> error != null);
        } finally {
            key.put("secretKey", secret);
        }
        assertEquals(403, (int) error);
        assertNull(uploader.getPublishResult(second));
        // Only the first upload's row exists, so the refused second upload saved nothing.
        assertEquals(1, server.table("media").size());
    }
}
