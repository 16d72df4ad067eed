/*
 * Replaces the maker's framework (stark.common.basic.utils): paths of new files under the app's one
 * storage root (its external files folder); the folders are made on demand.
 */
package stark.common.basic.utils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

public class FileUtil {
  private static long sLastStamp;

  static String getRootPath() {
    return Utils.getApp().getExternalFilesDir(null).getAbsolutePath();
  }

  /** A new file in dir (e.g. "/myMusic") named by the time, ending with suffix. */
  public static String generateFilePath(String dir, String suffix) {
    long stamp;
    synchronized (FileUtil.class) {
      stamp = Math.max(System.currentTimeMillis(), sLastStamp + 1);
      sLastStamp = stamp;
    }
    return generateFilePathByName(dir, stamp + suffix);
  }

  public static String generateFilePathByName(String dir, String name) {
    String folder = getRootPath() + dir;
    FileUtils.createOrExistsDir(folder);
    return folder + File.separator + name;
  }
}
