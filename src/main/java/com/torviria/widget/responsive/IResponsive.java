package com.torviria.widget.responsive;

import android.app.Activity;
import android.content.res.Configuration;

/** A widget that lays itself out for the window it is in (see BaseStateManager). */
public interface IResponsive {
    /** The activity whose window the widget is in. */
    Activity getResponsiveSubject();

    /** The state when the widget is bound. */
    void onBindResponsive(ResponsiveState state);

    /** The state after a configuration change; isChange tells whether it differs from the last. */
    void onResponsiveLayout(Configuration config, ResponsiveState state, boolean isChange);
}
