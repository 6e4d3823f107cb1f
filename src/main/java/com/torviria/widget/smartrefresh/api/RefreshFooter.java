package com.torviria.widget.smartrefresh.api;

/** A component shown below the content while it is pulled up and loading. */
public interface RefreshFooter extends RefreshComponent {
}
