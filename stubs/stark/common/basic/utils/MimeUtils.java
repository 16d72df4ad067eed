/*
 * Replaces the maker's framework (stark.common.basic.utils): MIME type of a file from its extension.
 */
package stark.common.basic.utils;

import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.FileUtils;

public class MimeUtils {
  static String mimeType(String path) {
    String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(path).toLowerCase());
    return type == null ? "" : type;
  }

  public static boolean isVideoMimeType(String path) {
    return mimeType(path).startsWith("video/");
  }

  public static boolean isAudioMimeType(String path) {
    return mimeType(path).startsWith("audio/");
  }
}
