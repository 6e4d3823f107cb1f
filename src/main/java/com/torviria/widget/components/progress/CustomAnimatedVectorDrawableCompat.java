/*
 * Wraps an animated vector drawable inflated under a theme overlay and offers a factory that picks
 * the implementation at runtime. The factory probes for the androidx compat class by reflection
 * and builds VCustomAnimatedVectorDrawableCompat if it loads. If that probe or construction
 * throws, it probes the platform AnimatedVectorDrawable and builds this class instead, and if that
 * fails too it returns null. The constructor calls the overridable
 * initCustomAnimatedVectorDrawable, so the subclass decides how the drawable is inflated.
 * setAnimatedCallBack starts a platform drawable and loops it by restarting on every end.
 */
package com.torviria.widget.components.progress;

import android.content.Context;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.torviria.core.utils.LogUtil2;

public class CustomAnimatedVectorDrawableCompat {
    public Drawable mAnimatedVectorDrawable;
    public Context mContext;
    private static final String TAG = "CustomAnimatedVectorDrawableCompat";

    public CustomAnimatedVectorDrawableCompat(Context context, int styleRes, int drawableResId) {
        mContext = context;
        mAnimatedVectorDrawable = initCustomAnimatedVectorDrawable(context, styleRes, drawableResId);
    }

    /**
     * Can return null when both probes or both constructions fail, so callers must check the
     * result.
     */
    public static CustomAnimatedVectorDrawableCompat createCustomAnimatedVectorDrawableCompat(Context context, int styleRes, int drawableResId) {
        CustomAnimatedVectorDrawableCompat customAnimatedVectorDrawableCompat = null;
        try {
            String className = "androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat";
            Class<?> mAnimatedVectorDrawableCompat = Class.forName(className);
            String getName = mAnimatedVectorDrawableCompat.getName();
            if (!TextUtils.isEmpty(getName)) {
                // Exceptions thrown while the subclass inflates its drawable land in the same
                // catch, so an inflation failure also falls back to the platform path.
                customAnimatedVectorDrawableCompat = new VCustomAnimatedVectorDrawableCompat(context, styleRes, drawableResId);
            }
        } catch (Exception e) {
            LogUtil2.error("VCustomAnimatedVectorDrawableCompat createCustomAnimatable2Compat error:" + e);
            try {
                //判断android 5.0是否有 动画库 AnimatedVectorDrawable
                String className = "android.graphics.drawable.AnimatedVectorDrawable";
                Class<?> mAnimatedVectorDrawableCompat = Class.forName(className);
                String getName = mAnimatedVectorDrawableCompat.getName();
                if (!TextUtils.isEmpty(getName)) {
                    customAnimatedVectorDrawableCompat = new CustomAnimatedVectorDrawableCompat(context, styleRes, drawableResId);
                }
            } catch (Exception err) {
                LogUtil2.error("CustomAnimatable2Compat createCustomAnimatable2Compat error:" + e);
            }
        }
        return customAnimatedVectorDrawableCompat;
    }

    public Drawable getAnimatedVectorDrawable() {
        return mAnimatedVectorDrawable;
    }

    public void setAnimatedCallBack(Drawable drawable) {
        LogUtil2.debug(TAG, "setAnimatedCallBack drawable=" + drawable);
        // Only platform AnimatedVectorDrawable instances are started here. Any other drawable,
        // including a compat one, is only logged.
        if (drawable instanceof AnimatedVectorDrawable) {
            //5.0 动画
            AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) drawable;
            animatedVectorDrawable.start();

            // 清除已经设置的回调
            animatedVectorDrawable.clearAnimationCallbacks();

            Animatable2.AnimationCallback callback = new Animatable2.AnimationCallback() {

                @Override
                public void onAnimationEnd(Drawable drawable) {
                    super.onAnimationEnd(drawable);
                    AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) drawable;
                    // Restarting on every end makes the animation loop until its callbacks are
                    // cleared.
                    animatedVectorDrawable.start();
                }

            };
            if (drawable != null) {
                animatedVectorDrawable.registerAnimationCallback(callback);
            }
        }
    }

    public Drawable initCustomAnimatedVectorDrawable(Context context, int styleRes, int drawableResId) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, styleRes);
        // Resolving against the overlay theme lets theme attributes inside the vector come from
        // styleRes. The cast throws ClassCastException if the resource is not an
        // AnimatedVectorDrawable. mutate gives this instance its own state, separate from other
        // drawables loaded from the same resource.
        Drawable tempDrawable = context.getResources().getDrawable(drawableResId, contextThemeWrapper.getTheme());
        return (AnimatedVectorDrawable) ((AnimatedVectorDrawable) tempDrawable).mutate();
    }

    public void setAnimatorStrokeColorByPathName(String pathName, int color) {

    }

    public void clearAnimated(Drawable drawable) {

    }

    /**
     * The cast requires mAnimatedVectorDrawable to be a platform AnimatedVectorDrawable; the
     * subclass overrides this for its compat type.
     */
    public Drawable mutate() {
        return (AnimatedVectorDrawable) mAnimatedVectorDrawable.mutate();
    }
}
