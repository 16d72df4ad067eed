/*
 * Stands in for the SmartRefreshLayout library's refresh-layout interface (not served here).
 * SmartRefreshLayout passes itself to its listeners as this type.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Declares no methods, unlike the library's RefreshLayout, which has finishRefresh().
 */
public interface RefreshLayout {
}
