/*
 * A TextView that re-applies its XML text color when the configuration's uiMode changes. It notes
 * the color resource id and the starting uiMode, then reloads the color from resources on a
 * change. The check runs only when VBlankConfig's auto-update flag was on when the view was built.
 */
package com.torviria.widget.blank;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torviria.core.utils.UserSession;

public class VBlankTextView extends TextView {
    private int textColorResId = 0;

    public VBlankTextView(Context context) {
        this(context, null);
    }

    public VBlankTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBlankTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        autoUpdateNightMode = VBlankConfig.isAutoUpdateNightMode();
        uiMode = context.getResources().getConfiguration().uiMode;
        // textColorResId keeps the resource id, not a resolved color, so the color can be looked
        // up again later.
        TypedArray textViewTypeArray = context.obtainStyledAttributes(attrs, R.styleable.VBlankTextView);
        textColorResId = textViewTypeArray.getResourceId(R.styleable.VBlankTextView_android_textColor, 0);
        UserSession.apply(this, 0);
    }

    /**
     * These field initializers run after super() and before the constructor's own assignments, so
     * the values set in the constructor are the ones kept.
     */
    private int uiMode = 0;
    private boolean autoUpdateNightMode = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (autoUpdateNightMode) {
            // re-apply the text color when the night mode changes
            if (uiMode != newConfig.uiMode) {
                uiMode = newConfig.uiMode;
                // 0 means android:textColor was not given as a resource, so there is nothing to
                // re-apply.
                if (textColorResId != 0) {
                    setTextColor(getContext().getResources().getColor(textColorResId));
                }
            }
        }
    }
}
