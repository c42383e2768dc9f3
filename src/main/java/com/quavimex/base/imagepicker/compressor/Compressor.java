/*
 * compress returns the resulting file, which a constraint may have replaced or renamed. Each
 * constraint in the Compression list is applied until it reports itself satisfied, then the next
 * one starts. Any exception becomes a null return after printing the stack trace, and both streams
 * are closed in finally.
 */
package com.quavimex.base.imagepicker.compressor;

import android.content.Context;
import android.net.Uri;

import com.quavimex.base.imagepicker.compressor.constraint.Compression;
import com.quavimex.base.imagepicker.compressor.constraint.Constraint;
import com.quavimex.base.imagepicker.compressor.constraint.DefaultConstraint;
import com.quavimex.base.imagepicker.compressor.constraint.MaxConstraint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an image into the app cache and shrinks it there; null keeps the original.
 */
public class Compressor {
    /**
     * Holds no state, so the one shared instance serves every call.
     */
    private static final Compressor INSTANCE = new Compressor();

    public static Compressor getInstance() {
        return INSTANCE;
    }

    public File compress(Context context, Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File dir = new File(context.getCacheDir(), "compressor");
            dir.mkdirs();
            // nanoTime keeps names distinct between calls; the .jpg extension is used whatever the
            // source format, and Util.overWrite may rename the file later.
            File file = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
            in = context.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the copy.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Closed before the constraints read the file so every byte is flushed; the second
            // close in finally has no effect on a closed stream.
            out.close();
            Compression compression = new Compression();
            // The max constraint runs before the default one, both with the 1080 by 1920 box.
            compression.constraint(new MaxConstraint(1080, 1920));
            compression.constraint(new DefaultConstraint(1080, 1920));
            for (Constraint constraint : compression.constraints) {
                while (!constraint.isSatisfied(file)) {
                    // satisfy can return a different file, which the next check and the next
                    // constraint then work on.
                    file = constraint.satisfy(file);
                }
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            Util.close(in);
            Util.close(out);
        }
    }
}
