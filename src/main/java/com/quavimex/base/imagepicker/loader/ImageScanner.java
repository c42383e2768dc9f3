/*
 * Describes the MediaStore query for external images and turns each cursor row into a MediaFile.
 * The overrides supply the base scanner's content URI, projected columns, MIME-type filter values
 * and newest-first order. parse maps one row and returns null rather than throwing when a column
 * is missing or unreadable.
 */
package com.quavimex.base.imagepicker.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quavimex.base.imagepicker.model.MediaFile;

public final class ImageScanner extends AbsMediaScanner<MediaFile> {

    public ImageScanner(Context context) {
        super(context);
    }

    @Override
    protected Uri getScanUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String[] getProjection() {
        return new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_TAKEN};
    }

    @Override
    protected String[] getSelectionArgs() {
        return new String[]{"image/jpeg", "image/png"};
    }

    @Override
    protected MediaFile parse(Cursor data) {
        try {
            long id = data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
            String mimeType = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.MIME_TYPE));
            // The bucket id, read as an int, becomes the folder id that MediaHandler groups by.
            int folderId = data.getInt(data.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID));
            String folderName = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
            long dateToken = data.getLong(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_TAKEN));
            // Builds a content URI from the row id rather than a file path, e.g. id 42 gives the
            // images URI ending in /42.
            Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            // Images carry no duration, so 0 is passed in that slot.
            return new MediaFile(id, contentUri, mimeType, folderId, folderName, 0, dateToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected String getOrder() {
        // Descending date taken puts the newest photo first.
        return MediaStore.Files.FileColumns.DATE_TAKEN + " desc";
    }

    @Override
    protected String getSelection() {
        return MediaStore.Images.Media.MIME_TYPE + "=?" + " or "
                + MediaStore.Images.Media.MIME_TYPE + "=?" + " or "
                + MediaStore.Images.Media.MIME_TYPE + "=?";
    }
}
