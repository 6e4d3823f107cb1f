package com.torviria.widget.smartrefresh.api;

/** The refresh layout as it hands itself to its header and footer when they are set up. */
public interface RefreshKernel {
}
