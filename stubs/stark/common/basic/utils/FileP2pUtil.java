/*
 * Replaces the maker's framework (stark.common.basic.utils): copies an app-private audio file into the
 * public Music folder through the media store; gives the new item's Uri, or null on failure.
 */
package stark.common.basic.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileP2pUtil {
  public static Uri copyPrivateAudioToPublic(Context context, String path) {
    return copyPrivateAudioToPublic(context, path, FileUtils.getFileName(path));
  }

  public static Uri copyPrivateAudioToPublic(Context context, String path, String displayName) {
    ContentResolver resolver = context.getContentResolver();
    String mime = MimeUtils.mimeType(displayName);
    ContentValues values = new ContentValues();
    values.put(MediaStore.Audio.Media.DISPLAY_NAME, displayName);
    values.put(MediaStore.Audio.Media.MIME_TYPE, mime.isEmpty() ? "audio/*" : mime);
    Uri uri = null;
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC);
        values.put(MediaStore.Audio.Media.IS_PENDING, 1);
        uri = resolver.insert(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
        if (uri == null) {
          return null;
        }
        try (InputStream in = new FileInputStream(path); OutputStream out = resolver.openOutputStream(uri)) {
          byte[] buffer = new byte[8192];
          int n;
          while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
          }
        }
        values.clear();
        values.put(MediaStore.Audio.Media.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
        return uri;
      }
      File dest = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), displayName);
      if (!FileUtils.createOrExistsDir(dest.getParentFile())
          || !FileIOUtils.writeFileFromIS(dest, new FileInputStream(path))) {
        return null;
      }
      values.put(MediaStore.Audio.Media.DATA, dest.getAbsolutePath());
      return resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    } catch (Exception e) {
      Log.e("FileP2pUtil", "copy " + path, e);
      if (uri != null) {
        resolver.delete(uri, null, null);
      }
      return null;
    }
  }
}
