/*
 * Receives the layout with the previous and the new state on every state change.
 */
package com.torviria.widget.smartrefresh.listener;

import com.torviria.widget.smartrefresh.api.RefreshLayout;
import com.torviria.widget.smartrefresh.constant.RefreshState;

/** Told each time the refresh layout's state changes. */
public interface OnStateChangedListener {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
