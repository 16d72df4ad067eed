/*
 * Replaces the maker's framework (stark.common.basic.utils): maps a seek bar's progress onto a value range.
 */
package stark.common.basic.utils;

public class ProgressConvertUtil {
  public static float progress2value(int progress, float min, float max, int maxProgress) {
    return min + (max - min) * progress / maxProgress;
  }
}
