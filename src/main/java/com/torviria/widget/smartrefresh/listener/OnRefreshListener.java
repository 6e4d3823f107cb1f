/*
 * Receives the layout once the header has opened to its height and Refreshing has begun.
 */
package com.torviria.widget.smartrefresh.listener;

import com.torviria.widget.smartrefresh.api.RefreshLayout;

/** Called when the user has pulled the content down far enough and let go. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
