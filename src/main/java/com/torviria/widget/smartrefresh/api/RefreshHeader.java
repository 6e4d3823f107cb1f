package com.torviria.widget.smartrefresh.api;

/** A component shown above the content while it is pulled down and refreshing. */
public interface RefreshHeader extends RefreshComponent {
}
