/*
 * Serves as the media content provider in tests. query returns every entry in rows, whatever the
 * uri, selection or sort, as a MatrixCursor over the caller's projection. Each row array must
 * therefore hold one value per projected column, in the same order. delete and insert only record
 * what they were given, and the static lists are emptied by onCreate on each registration.
 */
package flc.ast;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's media store for the tests: answers queries with the rows a test puts in, and keeps
 * what was deleted or inserted.
 */
public class MediaProvider extends ContentProvider {

    public static final List<Object[]> rows = new ArrayList<>();
    public static final List<Uri> deleted = new ArrayList<>();
    public static final List<ContentValues> inserted = new ArrayList<>();

    @Override
    public boolean onCreate() {
        rows.clear();
        deleted.clear();
        inserted.clear();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        deleted.add(uri);
        return 1;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        inserted.add(values);
        // The returned uri ends in the running insert count: the first insert into a uri gets /1
        // and the second /2.
        return Uri.withAppendedPath(uri, String.valueOf(inserted.size()));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
