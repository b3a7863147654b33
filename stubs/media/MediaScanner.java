/**
 * Stand-in for the media picker library's scanner (not served): lists MediaStore items,
 * newest first.
 */
package media;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

public class MediaScanner {

    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    /** type 1 pictures, 2 videos, 3 audio. */
    public static List<SelectMediaEntity> scan(Context ctx, int type) {
        Uri contentUri = type == TYPE_PICTURE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : type == TYPE_VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        boolean timed = type != TYPE_PICTURE;
        String[] projection = timed
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME};
        List<SelectMediaEntity> list = new ArrayList<>();
        try (Cursor c = ctx.getContentResolver().query(contentUri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (c == null) return list;
            while (c.moveToNext()) {
                SelectMediaEntity e = new SelectMediaEntity();
                e.setUri(ContentUris.withAppendedId(contentUri, c.getLong(0)).toString());
                e.setPath(c.getString(1));
                e.setMediaName(c.getString(2));
                if (timed) e.setDuration(c.getLong(3));
                list.add(e);
            }
        }
        return list;
    }
}
