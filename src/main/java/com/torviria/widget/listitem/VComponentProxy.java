/*
 * Static factories create the concrete kit components but return them as View or ProgressBar. The
 * setters cast back only after an instanceof check, so a caller holding just a View can configure
 * the components without naming their classes.
 */
package com.torviria.widget.listitem;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

import com.torviria.widget.button.VButton;
import com.torviria.widget.components.progress.VProgressBar;
import com.torviria.widget.components.switches.VLoadingMoveBoolButton;

/**
 * Builds the kit components a list item hosts, so VListBase names them only as views.
 */
public class VComponentProxy {

    public static View createVMoveBoolButton(Context context) {
        return new VLoadingMoveBoolButton(context);
    }

    public static void enableFollowSystemColor(View view, boolean follow) {
        // For any other view, or null, instanceof is false and nothing happens; the same holds for
        // the two VButton setters below.
        if (view instanceof VLoadingMoveBoolButton) {
            ((VLoadingMoveBoolButton) view).setFollowSystemColor(follow);
        }
    }

    public static ProgressBar createVProgressBar(Context context) {
        return new VProgressBar(context);
    }

    public static View createVButton(Context context) {
        return new VButton(context);
    }

    public static void setVButtonText(View view, String text) {
        if (view instanceof VButton) {
            ((VButton) view).setText(text);
        }
    }

    public static void setVButtonTextColor(View view, ColorStateList colors) {
        if (view instanceof VButton) {
            ((VButton) view).setTextColor(colors);
        }
    }
}
