/*
 * Describes the MediaStore query for external videos and converts each cursor row into a MediaFile
 * that includes its duration. The overrides give the base scanner its URI, columns and
 * newest-first order. A null selection and null arguments apply no filter in the query, and parse
 * yields null for a row it cannot read.
 */
package com.quavimex.base.imagepicker.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quavimex.base.imagepicker.model.MediaFile;

public final class VideoScanner extends AbsMediaScanner<MediaFile> {

    public VideoScanner(Context context) {
        super(context);
    }

    @Override
    public Uri getScanUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public String[] getProjection() {
        return new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DURATION,
                MediaStore.Files.FileColumns.DATE_TAKEN};
    }

    @Override
    protected MediaFile parse(Cursor data) {
        try {
            long id = data.getLong(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID));
            String mimeType = data.getString(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.MIME_TYPE));
            int folderId = data.getInt(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.BUCKET_ID));
            String folderName = data.getString(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME));
            // Duration is read from the media column as a long and stored unchanged in the
            // MediaFile.
            long duration = data.getLong(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
            long dateToken = data.getLong(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_TAKEN));

            // The content URI is derived from the row id, the same way ImageScanner does it.
            Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            return new MediaFile(id, contentUri, mimeType, folderId, folderName, duration, dateToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getOrder() {
        return MediaStore.Files.FileColumns.DATE_TAKEN + " desc";
    }

    @Override
    public String getSelection() {
        // Unlike the image scanner, no MIME filter applies, so any video type is listed.
        return null;
    }

    @Override
    public String[] getSelectionArgs() {
        return null;
    }
}
