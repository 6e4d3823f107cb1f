/*
 * VSmartRefreshLayout moves through None, PullDownToRefresh, ReleaseToRefresh, RefreshReleased,
 * Refreshing and RefreshFinish, then back to None.
 */
package com.torviria.widget.smartrefresh.constant;

/** The states a VSmartRefreshLayout goes through, which its header and footer show. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    ReleaseToTwoLevel,
    RefreshReleased,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    LoadReleased,
    Loading
}
