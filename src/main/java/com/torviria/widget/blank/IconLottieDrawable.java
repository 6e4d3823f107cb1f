/*
 * Extends the icon wrapper so it can hold a LottieDrawable loaded from a JSON asset. Each override
 * checks the drawable's type first: a LottieDrawable is driven through its progress, start and
 * stop calls. Any other drawable, such as one passed in with isChargeAnim, goes to the
 * AnimatedVectorDrawable handling in IconDrawable.
 */
package com.torviria.widget.blank;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.airbnb.lottie.LottieCompositionFactory;

public class IconLottieDrawable extends IconDrawable {
    public IconLottieDrawable(Context context, String jsonPath) {
        // super(null) is followed by assigning mDrawable directly, because the drawable is built
        // here and not by the parent constructor.
        super(null);
        this.mDrawable = getLottieDrawable(context, jsonPath);
    }

    public IconLottieDrawable(Context context, Drawable drawable) {
        super(null);
        this.mDrawable = drawable;
    }

    /**
     * The LottieDrawable is returned empty; the composition is loaded asynchronously from assets
     * and attached in the listener. Until that happens the drawable has nothing to draw, and start
     * or setProgress act on an empty drawable.
     */
    public LottieDrawable getLottieDrawable(Context context, String jsonPath) {
        final LottieDrawable lottieDrawable = new LottieDrawable();
        LottieCompositionFactory.fromAsset(context, jsonPath);
        LottieComposition.Factory.fromAssetFileName(context, jsonPath, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                lottieDrawable.setComposition(composition);
            }
        });
        return lottieDrawable;
    }

    @Override
    public void setFinalFrame() {
        // Progress 1.0 jumps straight to the last frame without playing the animation.
        if (mDrawable instanceof LottieDrawable) {
            ((LottieDrawable) mDrawable).setProgress(1.0f);
        } else {
            super.setFinalFrame();
        }
    }

    @Override
    public void start() {
        // A new end and cancel listener is added on each call, after start(), so the animation
        // settles on its last frame when it finishes or is stopped.
        if (mDrawable instanceof LottieDrawable) {
            ((LottieDrawable) mDrawable).start();
            ((LottieDrawable) mDrawable).addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ((LottieDrawable) mDrawable).setProgress(1.0f); // 动画正常结束时，回到稳定点
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    ((LottieDrawable) mDrawable).setProgress(1.0f); // 动画被取消（或被强制停止）时，回到稳定点
                }
            });
        } else {
            super.start();
        }
    }

    @Override
    public void stop() {
        if (mDrawable instanceof LottieDrawable) {
            ((LottieDrawable) mDrawable).stop();
        } else {
            super.stop();
        }
    }
}
