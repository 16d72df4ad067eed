/*
 * Replaces the maker's framework (stark.common.basic.utils): paths of the scratch files of the edit
 * screens, in the work folder under the app's storage root.
 */
package stark.common.basic.utils;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public class WorkPathUtil {
  /** name is a file name; a path already absolute is kept. The parent folder is made. */
  public static String generateAudioFilePathByName(String name) {
    File file = new File(name);
    if (!file.isAbsolute()) {
      file = new File(FileUtil.getRootPath() + "/work/audio", name);
    }
    FileUtils.createOrExistsDir(file.getParentFile());
    return file.getAbsolutePath();
  }
}
