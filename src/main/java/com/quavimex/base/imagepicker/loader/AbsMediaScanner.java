/*
 * Subclasses supply the content Uri, projection, selection, selection arguments and sort order of
 * one ContentResolver query, and map each row in parse. queryMedia runs the query, keeps each
 * non-null parse result in cursor order, and closes the cursor even if parse throws.
 */
package com.quavimex.base.imagepicker.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

public abstract class AbsMediaScanner<T> {
    private final Context context;

    public AbsMediaScanner(Context context) {
        this.context = context;
    }

    protected abstract Uri getScanUri();

    protected abstract String[] getProjection();

    protected abstract String getSelection();

    protected abstract String[] getSelectionArgs();

    protected abstract String getOrder();

    protected abstract T parse(Cursor cursor);

    public ArrayList<T> queryMedia() {
        ArrayList<T> list = new ArrayList<>();
        // ContentResolver.query can return null, for example when the provider is unavailable; the
        // result is then an empty list.
        Cursor cursor = context.getContentResolver().query(getScanUri(), getProjection(),
                getSelection(), getSelectionArgs(), getOrder());
        if (cursor != null) {
            try {
                // A new cursor sits before the first row, so the first moveToNext moves onto row
                // 0.
                while (cursor.moveToNext()) {
                    T item = parse(cursor);
                    if (item != null) {
                        list.add(item);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }
}
