/*
 * Replaces the maker's framework (stark.common.basic.utils): tells a repeated tap within 500 ms.
 */
package stark.common.basic.utils;

import android.os.SystemClock;

public class FastClickUtil {
  private static final long MIN_INTERVAL_MS = 500;
  private static long sLastClick = -MIN_INTERVAL_MS;

  public static synchronized boolean isFastClick() {
    long now = SystemClock.elapsedRealtime();
    long sinceLast = now - sLastClick;
    if (sinceLast >= 0 && sinceLast < MIN_INTERVAL_MS) {
      return true;
    }
    sLastClick = now;
    return false;
  }
}
