/*
 * Compat animation callback that restarts the drawable each time it ends, so it loops until
 * removed. It keeps a reference to its owning wrapper.
 */
package com.torviria.widget.components.progress;

import android.graphics.drawable.Drawable;

import com.torviria.core.utils.LogUtil2;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

class RestartAnimationCallback extends Animatable2Compat.AnimationCallback {
    final VCustomAnimatedVectorDrawableCompat owner;

    public RestartAnimationCallback(VCustomAnimatedVectorDrawableCompat owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        // The cast assumes the callback is registered only on an AnimatedVectorDrawableCompat; any
        // other drawable throws here.
        AnimatedVectorDrawableCompat animatedVectorDrawable = (AnimatedVectorDrawableCompat) drawable;
        animatedVectorDrawable.start();
        LogUtil2.debug("VCustomAnimatedVectorDrawableCompat", "onAnimationEnd drawable=" + drawable);
    }
}
