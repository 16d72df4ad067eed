package thumbnail;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Video cover thumbnails kept in memory, keyed by content Uri string.
 */
public class ThumbnailCache {

    private static final ThumbnailCache sInstance = new ThumbnailCache();

    /**
     * sizeOf is not overridden, so the limit counts entries: at most 64 bitmaps are kept, and the
     * least recently used is dropped first.
     */
    public final LruCache<String, Bitmap> bitmapCache = new LruCache<>(64);

    public static ThumbnailCache getInstance() {
        return sInstance;
    }
}
