/*
 * Stands in for the SmartRefreshLayout library's refresh and load-more listener (not served here).
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
  /** The user pulled down to refresh. */
  void onRefresh(@NonNull RefreshLayout refreshLayout);

  /** The user pulled up at the end to load more. */
  void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
