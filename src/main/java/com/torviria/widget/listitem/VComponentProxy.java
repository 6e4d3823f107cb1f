package com.torviria.widget.listitem;

import android.content.Context;
import android.view.View;

import com.torviria.widget.components.switches.VLoadingMoveBoolButton;

/**
 * Builds the kit components a list item hosts, so VListBase names them only as views.
 */
public class VComponentProxy {

    public static View createVMoveBoolButton(Context context) {
        return new VLoadingMoveBoolButton(context);
    }

    public static void enableFollowSystemColor(View view, boolean follow) {
        if (view instanceof VLoadingMoveBoolButton) {
            ((VLoadingMoveBoolButton) view).setFollowSystemColor(follow);
        }
    }
}
