/*
 * Lets the header, footer and listener ask about the refresh and end it.
 */
package com.torviria.widget.smartrefresh.api;

/** The pull-to-refresh layout as its header, footer and listener see it. */
public interface RefreshLayout {
    boolean isRefreshing();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);
}
