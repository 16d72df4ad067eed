/*
 * Opens a file in whatever app handles it, through an ACTION_VIEW intent typed from the file's
 * extension. One shared instance holds no state.
 */
package audio;

import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/**
 * Opens a saved audio or video file in an outside player.
 */
public class AudioOpenHelper {

    /**
     * Created when the class loads; getInstance returns this same object every time.
     */
    private static final AudioOpenHelper sInstance = new AudioOpenHelper();

    public static AudioOpenHelper getInstance() {
        return sInstance;
    }

    public void open(Context context, File file) {
        // The extension is lowercased first, so "MP3" and "mp3" find the same MIME type.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(file).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(UriUtils.file2Uri(file), mime == null ? "audio/*" : mime);
        // The read grant lets the receiving app open the URI, and the new-task flag lets a
        // non-Activity context start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no installed app accepts the intent, startActivity throws ActivityNotFoundException
        // to the caller.
        context.startActivity(intent);
    }
}
