/*
 * Stands in for the SmartRefreshLayout library's classic header (not served here): a spinner
 * shown at the top while a refresh runs.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Only a spinner, unlike the library's header, which also shows an arrow and status text.
 */
public class ClassicsHeader extends ProgressBar {
  public ClassicsHeader(Context context) {
    super(context);
  }
}
