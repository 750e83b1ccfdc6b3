// Stand-in for the phone's media store, which Robolectric's own provider replaces with one that
// refuses the _data column: insert keeps the row and returns its uri, query answers from the kept
// rows. Tests and the start example register it for the authority "media".
package com.dormefen.phoneringtone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

public class MediaStoreStandIn extends ContentProvider {

    private final List<Uri> rowUris = new ArrayList<>();
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri rowUri = ContentUris.withAppendedId(uri, rows.size() + 1);
        ContentValues row = new ContentValues(values);
        row.put(BaseColumns._ID, rows.size() + 1);
        rowUris.add(rowUri);
        rows.add(row);
        return rowUri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < rows.size(); i++) {
            if (rowUris.get(i).equals(uri) || uri.equals(withoutId(rowUris.get(i)))) {
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    values[c] = rows.get(i).get(projection[c]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    private static Uri withoutId(Uri rowUri) {
        String path = rowUri.getPath();
        return rowUri.buildUpon().path(path.substring(0, path.lastIndexOf('/'))).build();
    }
}
