/*
 * In-memory media provider for Robolectric tests, registered under the "media" authority so that
 * MediaStore URIs resolve to it. onCreate builds identical images and video tables. Each call
 * picks its table from the second path segment of the URI. insert stores a row and ties the row's
 * URI to the file named in _data, so openInputStream and openOutputStream on that URI read or
 * write that file. query and delete work on the same tables, and a trailing id narrows them to one
 * row.
 */
package com.quavimex.base.imagepicker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** The device's media store for tests: an in-memory table per media kind, rows backed by files. */
public class FakeMediaStore extends ContentProvider {
    /**
     * Created in onCreate and held only by this provider instance, so nothing carries over between
     * tests.
     */
    private SQLiteDatabase db;

    public static FakeMediaStore install() {
        // The returned provider has already been created, so callers can insert right away.
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String t : new String[]{"images", "video"}) {
            db.execSQL("create table " + t + " (_id integer primary key, mime_type text, bucket_id integer,"
                    + " bucket_display_name text, datetaken integer, duration integer, _data text,"
                    + " title text, _display_name text, description text, is_pending integer, date_added integer,"
                    + " date_modified integer, date_expires integer, width integer, height integer)");
        }
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String where = selection;
        // A bare collection URI has three segments; a fourth is the row id, and it then replaces
        // any selection the caller passed.
        if (uri.getPathSegments().size() > 3) {
            where = "_id=" + ContentUris.parseId(uri);
        }
        return db.query(table(uri), projection, where, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Copied so that the default path and the key filtering below do not alter the caller's
        // ContentValues.
        values = new ContentValues(values);
        if (!values.containsKey("_data")) {
            values.put("_data", new File(getContext().getCacheDir(), "media_" + System.nanoTime() + ".jpg").getPath());
        }
        // Only these keys reach the insert. Any other key is dropped, including the table's own
        // date_added, date_modified and date_expires columns.
        values.keySet().retainAll(java.util.Arrays.asList("mime_type", "bucket_id", "bucket_display_name",
                "datetaken", "duration", "_data", "title", "_display_name", "description", "is_pending", "width", "height"));
        Uri row = ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        // streams go around ParcelFileDescriptor, whose close needs java.io opened to reflection
        File data = new File(values.getAsString("_data"));
        ShadowContentResolver resolver = Shadows.shadowOf(getContext().getContentResolver());
        resolver.registerInputStreamSupplier(row, () -> open(data));
        resolver.registerOutputStreamSupplier(row, () -> {
            try {
                return new FileOutputStream(data);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        return row;
    }

    private static InputStream open(File file) {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Needs a row URI that ends in an id; selection and args are not used.
        return db.delete(table(uri), "_id=" + ContentUris.parseId(uri), null);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
