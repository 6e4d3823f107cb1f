/*
 * A progress bar whose progress drawable is a CircularDrawable built from a CircularProgressSpec
 * read from resources. Every constructor ends in the four-argument one, which installs that
 * drawable. After that, setProgress and setProgressDrawable keep the drawable's level in step with
 * progress divided by max, and invalidate also redraws the drawable.
 */
package com.torviria.widget.smartrefresh.circularprogress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 环形进度条
 */
public class VCircularProgress extends ProgressBar {
    /**
     * 指示器方向：顺时针
     */
    public static final int INDICATOR_DIRECTION_CLOCKWISE = 0;

    public VCircularProgress(Context context) {
        this(context, null);
    }

    public VCircularProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public CircularDrawable getProgressDrawable() {
        Drawable currentDrawable = super.getProgressDrawable();
        // Returns null for any other drawable type, so callers must check the result before using
        // it.
        return (currentDrawable instanceof CircularDrawable) ? (CircularDrawable) super.getProgressDrawable() : null;
    }

    public VCircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VCircularProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(
                context,
                attrs,
                defStyleAttr,
                defStyleRes);

        // The spec is built with 0 as its style resource, whatever defStyleRes was given.
        CircularProgressSpec baseSpec = createSpec(context, attrs, defStyleAttr, 0);

        setProgressDrawable(CircularDrawable.createCircularDrawable(getContext(), baseSpec));
    }

    private CircularProgressSpec createSpec(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        CircularProgressSpec baseSpec = new CircularProgressSpec(context, attrs, defStyleAttr, defStyleRes);
        return baseSpec;
    }

    /**
     * Sets the progress and, unless animating, syncs the drawable's level to it immediately.
     */
    private void setProgressCompat(int progress, boolean animate) {
        super.setProgress(progress);
        // Without animation the drawable reloads its fraction from its level at once; with
        // animation it is left as it is.
        if (getProgressDrawable() != null && !animate) {
            getProgressDrawable().jumpToCurrentState();
        }
    }

    @Override
    public Drawable getCurrentDrawable() {
        return getProgressDrawable();
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // getCurrentDrawable is null when a non-circular drawable is installed, hence the check.
        if (getCurrentDrawable() != null) {
            getCurrentDrawable().invalidateSelf();
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Every progress update here runs without animation.
        setProgressCompat(progress, /* animate= */ false);
    }

    @Override
    public void setProgressDrawable(Drawable drawable) {
        // Null and non-circular drawables go straight to ProgressBar with no level set.
        if (drawable == null) {
            super.setProgressDrawable(null);
            return;
        }
        if (!(drawable instanceof CircularDrawable)) {
            super.setProgressDrawable(drawable);
            return;
        }

        CircularDrawable circularDrawable = (CircularDrawable) drawable;
        super.setProgressDrawable(circularDrawable);
        // Seeds the level from the current progress, e.g. progress 30 of max 100 gives fraction
        // 0.3 and level 3000, so a newly installed drawable matches the bar at once.
        circularDrawable.setLevelByFraction((float) getProgress() / (float) getMax());
    }
}
