/*
 * Stands in for the SmartRefreshLayout library's refresh and load-more listener (name as
 * obfuscated in its caller; not served here).
 */
package q4;

import androidx.annotation.NonNull;

import k4.i_2;

public interface b_2 {
  /** The user pulled down to refresh. */
  void b(@NonNull i_2 refreshLayout);

  /** The user pulled up at the end to load more. */
  void a(@NonNull i_2 refreshLayout);
}
