/*
 * Replaces the maker's framework (stark.common.basic.utils): a shareable Uri for a file, through the
 * app's file provider.
 */
package stark.common.basic.utils;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

public class UriUtil {
  public static Uri path2Uri(Context context, String path) {
    return UriUtils.file2Uri(new File(path));
  }
}
