/*
 * Replaces the maker's framework (stark.common.basic.event): the ad/statistics
 * hooks; they do nothing here.
 */
package stark.common.basic.event;

import android.app.Activity;
import android.view.View;

public class EventStatProxy {
  private static final EventStatProxy INSTANCE = new EventStatProxy();

  public static EventStatProxy getInstance() {
    return INSTANCE;
  }

  public void statEvent1(Activity activity, View container) {
  }

  public void statEvent5(Activity activity, View container) {
  }
}
