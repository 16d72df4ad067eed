package utils;

import com.blankj.utilcode.util.Utils;

/**
 * The app's work root: its external files folder, without a trailing slash. Callers append their
 * sub-folder ("/myMusic", "/changeFolder", ...); each is made when a file is first written into it.
 */
public class StoragePathUtil {

    public static String getRootPath() {
        // getExternalFilesDir(null) creates the app's own folder if needed; the sub-folders are
        // not created here.
        return Utils.getApp().getExternalFilesDir(null).getAbsolutePath();
    }
}
