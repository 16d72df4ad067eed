package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * One preferences file for the app's saved lists (favourite audios, written texts).
 */
public class SpUtil {

    private static SpUtil sInstance;

    public final SharedPreferences preferences;

    private SpUtil() {
        // Utils.getApp needs the app to be initialised first; the file is private to the app.
        preferences = Utils.getApp().getSharedPreferences("sp_util", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that threads calling at the same time share one instance.
     */
    public static synchronized SpUtil getInstance() {
        if (sInstance == null) {
            sInstance = new SpUtil();
        }
        return sInstance;
    }
}
