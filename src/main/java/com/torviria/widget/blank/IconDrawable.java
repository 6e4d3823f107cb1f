/*
 * Wraps the drawable shown as the blank icon and gives it one start, stop and final-frame API. The
 * static factories choose the kind of wrapper: a path ending in ".json", or isChargeAnim set,
 * yields the Lottie subclass, and anything else yields this base class. The base class drives the
 * drawable only when it is an AnimatedVectorDrawable and does nothing for any other drawable.
 */
package com.torviria.widget.blank;

import android.content.Context;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class IconDrawable {
    public Drawable mDrawable;
    private Animatable2.AnimationCallback mCallback;

    /**
     * The JSON path wins over the resource id when both are given, and an id of 0 or less yields a
     * wrapper around null.
     */
    public static IconDrawable createIconDrawable(Context context, int drawable, String jsonPath) {
        if (!TextUtils.isEmpty(jsonPath) && jsonPath.endsWith(".json")) {
            return new IconLottieDrawable(context, jsonPath);
        } else {
            if (drawable > 0) {
                // mutate() gives this icon its own drawable state, so starting or tinting it does
                // not change other drawables loaded from the same resource.
                return new IconDrawable(context.getDrawable(drawable).mutate());
            } else {
                return new IconDrawable(null);
            }
        }
    }

    public static IconDrawable createIconDrawable(Context context, Drawable drawable) {
        return createIconDrawable(context, drawable, false);
    }

    /**
     * With isChargeAnim the caller's drawable still goes into the Lottie subclass, which falls
     * back to this class's AnimatedVectorDrawable handling when that drawable is not a
     * LottieDrawable.
     */
    public static IconDrawable createIconDrawable(Context context, Drawable drawable, boolean isChargeAnim) {
        return isChargeAnim ? new IconLottieDrawable(context, drawable) : new IconDrawable(drawable);
    }

    public IconDrawable(Drawable drawable) {
        this.mDrawable = drawable;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    /**
     * The callback is stored only for an AnimatedVectorDrawable, so unregisterAnimationCallback
     * can detach it later; for other drawables it is ignored.
     */
    public void registerAnimationCallback(Animatable2.AnimationCallback callback) {
        if (mDrawable instanceof AnimatedVectorDrawable) {
            mCallback = callback;
            ((AnimatedVectorDrawable) mDrawable).registerAnimationCallback(callback);
        }
    }

    /**
     * Starting and then stopping at once puts the animation into whatever state stop() leaves it
     * in, without visible playback.
     */
    public void setFinalFrame() {
        if (mDrawable instanceof AnimatedVectorDrawable) {
            ((AnimatedVectorDrawable) mDrawable).start();
            ((AnimatedVectorDrawable) mDrawable).stop();
        }
    }

    public void start() {
        if (mDrawable instanceof AnimatedVectorDrawable) {
            ((AnimatedVectorDrawable) mDrawable).start();
        }
    }

    public void stop() {
        if (mDrawable instanceof AnimatedVectorDrawable) {
            ((AnimatedVectorDrawable) mDrawable).stop();
            // Stopping also detaches the stored callback; mCallback keeps its value, so a later
            // unregister tries the same callback again.
            unregisterAnimationCallback();
        }
    }

    public void unregisterAnimationCallback() {
        if (mDrawable instanceof AnimatedVectorDrawable) {
            if (mCallback != null) {
                ((AnimatedVectorDrawable) mDrawable).unregisterAnimationCallback(mCallback);
            }
        }
    }
}
