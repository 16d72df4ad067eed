/*
 * Replaces the maker's framework (stark.common.basic.utils): formats a duration.
 */
package stark.common.basic.utils;

import java.util.Locale;

public class TimeUtil {
  /** "mm:ss" of a duration in ms. */
  public static String getMmss(long ms) {
    long seconds = Math.max(ms, 0) / 1000;
    return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
  }
}
