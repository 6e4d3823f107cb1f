/*
 * Variant the factory builds when the androidx compat class is present. It inflates through
 * AnimatedVectorDrawableCompat.create under a theme overlay. Its setAnimatedCallBack only logs, so
 * it neither starts nor loops the drawable.
 */
package com.torviria.widget.components.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import com.torviria.core.utils.LogUtil2;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

class VCustomAnimatedVectorDrawableCompat extends CustomAnimatedVectorDrawableCompat {

    private static final String TAG = "VCustomAnimatedVectorDrawableCompat";

    public VCustomAnimatedVectorDrawableCompat(Context context, int styleRes, int drawableResId) {
        super(context, styleRes, drawableResId);
    }

    @Override
    public void setAnimatedCallBack(Drawable drawable) {
        LogUtil2.debug(TAG, "setAnimatedCallBack drawable=" + drawable);
    }

    @Override
    public Drawable initCustomAnimatedVectorDrawable(Context context, int styleRes, int drawableResId) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, styleRes);
        // create returns null when inflation fails; mutate then throws NullPointerException, which
        // the factory catches before trying the platform path.
        Drawable tempDrawable = AnimatedVectorDrawableCompat.create(contextThemeWrapper, drawableResId);
        return (AnimatedVectorDrawableCompat) tempDrawable.mutate();
    }

    @Override
    public void setAnimatorStrokeColorByPathName(String pathName, int color) {
    }

    @Override
    public void clearAnimated(Drawable drawable) {

    }

    @Override
    public Drawable mutate() {
        // The cast holds because initCustomAnimatedVectorDrawable here always yields a compat
        // drawable.
        return (AnimatedVectorDrawableCompat) mAnimatedVectorDrawable.mutate();
    }

}
