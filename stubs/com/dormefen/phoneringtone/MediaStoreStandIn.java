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

import java.util.LinkedHashMap;
import java.util.Map;

public class MediaStoreStandIn extends ContentProvider {

    private final Map<Uri, ContentValues> rows = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = rows.size() + 1;
        ContentValues row = new ContentValues(values);
        row.put(BaseColumns._ID, id);
        Uri rowUri = ContentUris.withAppendedId(uri, id);
        rows.put(rowUri, row);
        return rowUri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map.Entry<Uri, ContentValues> row : rows.entrySet()) {
            // A row's own uri answers with that row, its table's uri with every row in the table.
            if (row.getKey().equals(uri) || row.getKey().toString().startsWith(uri + "/")) {
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    values[c] = row.getValue().get(projection[c]);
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
}
