/*
 * Replaces the maker's framework (stark.common.basic.utils): reads a media file's duration and sample rate.
 */
package stark.common.basic.utils;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import stark.common.basic.media.MediaMetadataInfo;

public class MediaUtil {
  /** Duration in ms; 0 when unknown. */
  public static long getDuration(String path) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(path);
      String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      return value == null ? 0 : Long.parseLong(value);
    } catch (Exception e) {
      Log.e("MediaUtil", "duration of " + path, e);
      return 0;
    } finally {
      try {
        retriever.release();
      } catch (Exception ignored) {
      }
    }
  }

  /** Sample rate 0 when the file can't be read (callers emit it through RxJava, which refuses null). */
  public static MediaMetadataInfo getMediaMetadataInfo(String path) {
    MediaExtractor extractor = new MediaExtractor();
    try {
      extractor.setDataSource(path);
      int sampleRate = 0;
      for (int i = 0; i < extractor.getTrackCount() && sampleRate <= 0; i++) {
        MediaFormat format = extractor.getTrackFormat(i);
        if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
          sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        }
      }
      return new MediaMetadataInfo(sampleRate);
    } catch (Exception e) {
      Log.e("MediaUtil", "metadata of " + path, e);
      return new MediaMetadataInfo(0);
    } finally {
      extractor.release();
    }
  }
}
