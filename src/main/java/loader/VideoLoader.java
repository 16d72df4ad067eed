/*
 * Queries MediaStore for photos or videos and turns each row into a SelectMediaEntity with its
 * content Uri, file path, name and size.
 */
package loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.valtaza.picselect.constants.MediaType;
import com.valtaza.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's photos (mode 1) or videos (mode 2) from MediaStore, newest first.
 * Never returns null.
 */
public class VideoLoader {

    public static List<SelectMediaEntity> loadVideos(Context context, int mode) {
        // Only mode 1 means photos; every other mode, not only 2, reads videos.
        boolean photo = mode == 1;
        Uri table = photo ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // The cursor reads these by index, so the order of the columns must stay as it is.
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
        List<SelectMediaEntity> list = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(table, columns, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor gives an empty list; try-with-resources closes the cursor either way.
            while (cursor != null && cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(table, cursor.getLong(0));
                list.add(new SelectMediaEntity(photo ? MediaType.Type.IMAGE : MediaType.Type.VIDEO,
                        uri.toString(), cursor.getString(1), cursor.getString(2), cursor.getLong(3)));
            }
        }
        return list;
    }
}
