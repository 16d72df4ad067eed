/*
 * Replaces the maker's framework (stark.common.basic.media): lists the device's audio files
 * from the media store. Call it off the main thread.
 */
package stark.common.basic.media;

import android.database.Cursor;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.bean.AudioBean;

public class MediaLoader {
  public static List<AudioBean> loadAudio() {
    List<AudioBean> list = new ArrayList<>();
    String[] columns = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
        MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION};
    try (Cursor cursor = Utils.getApp().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        columns, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC")) {
      while (cursor != null && cursor.moveToNext()) {
        list.add(new AudioBean(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3)));
      }
    }
    return list;
  }
}
