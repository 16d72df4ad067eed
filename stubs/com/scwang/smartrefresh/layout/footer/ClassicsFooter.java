/*
 * Stands in for the SmartRefreshLayout library's classic footer (not served here): a spinner
 * shown at the bottom while more items load.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Only a spinner, unlike the library's footer, which also shows an arrow and status text.
 */
public class ClassicsFooter extends ProgressBar {
  public ClassicsFooter(Context context) {
    super(context);
  }
}
