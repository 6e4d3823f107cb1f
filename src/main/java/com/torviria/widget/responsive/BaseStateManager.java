/*
 * Holds one IResponsive and its last computed state; bindResponsive must come first, since
 * afterConfigurationChanged does nothing without a bound widget whose activity is non-null.
 */
package com.torviria.widget.responsive;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Keeps a widget's ResponsiveState: works it out when the widget binds, and again after each
 * configuration change, telling the widget.
 */
public class BaseStateManager {
    private IResponsive mResponsive;
    private ResponsiveState mState;

    public void bindResponsive(IResponsive responsive) {
        // The widget is kept even when it has no activity yet, so a later configuration change can
        // still reach it.
        mResponsive = responsive;
        Activity activity = responsive != null ? responsive.getResponsiveSubject() : null;
        if (activity == null) {
            return;
        }
        mState = ResponsiveCalculate.getResponsiveStateByContext(activity);
        responsive.onBindResponsive(mState);
    }

    public void afterConfigurationChanged(Configuration newConfig) {
        Activity activity = mResponsive != null ? mResponsive.getResponsiveSubject() : null;
        if (activity == null) {
            return;
        }
        ResponsiveState state = ResponsiveCalculate.getResponsiveStateByContext(activity);
        // With no earlier state, as after binding with a null activity, sameAs(null) is false, so
        // that change is reported as a change.
        boolean changed = !state.sameAs(mState);
        mState = state;
        mResponsive.onResponsiveLayout(newConfig, state, changed);
    }

    public ResponsiveState getState() {
        return mState;
    }
}
