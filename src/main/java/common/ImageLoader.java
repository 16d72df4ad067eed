package common;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into views with Glide, and maps the speed and pitch seek bars to their values:
 * speed 0.5 to 2.0 on 0..15, pitch 0.1 to 2.0 on 0..19, in steps of 0.1.
 */
public class ImageLoader {

    public static void loadUri(Context context, Uri uri, ImageView view) {
        Glide.with(context).load(uri).into(view);
    }

    public static void loadPath(Context context, String path, ImageView view) {
        Glide.with(context).load(path).into(view);
    }

    public static int speedToProgress(float speed) {
        // Math.round absorbs float error: speed 1.0 gives (1.0 - 0.5) / 0.1 = 5.
        return Math.round((speed - 0.5f) / 0.1f);
    }

    public static float progressToSpeed(int progress) {
        // Inverse of speedToProgress: progress 15 gives 0.5 + 1.5 = 2.0.
        return 0.5f + 0.1f * progress;
    }

    public static int pitchToProgress(float pitch) {
        // Pitch 1.0 gives (1.0 - 0.1) / 0.1 = 9, and pitch 2.0 gives 19.
        return Math.round((pitch - 0.1f) / 0.1f);
    }

    public static float progressToPitch(int progress) {
        return 0.1f + 0.1f * progress;
    }
}
