/*
 * Fades a press highlight in and out over the owner's bounds. enter animates an int opacity from 0
 * to the owner's press alpha, and exit animates it back to 0, with the fade-out held back until a
 * minimum time has passed since enter. Each animated value goes through the OPACITY property,
 * which stores it in mOpacity and asks the owner to redraw; draw and drawRoundRect then paint the
 * bounds with that alpha. Animators are tracked in one list that enter, exit, end and draw-time
 * pruning all share.
 */
package com.torviria.widget.vclickdrawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;

import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.PathCache;

import java.util.ArrayList;

public class VSelectorOpacity extends VSelectorComponent {
    private static final String TAG = "ExampleSelectorOpacity";
    /**
     * Durations are in milliseconds: 60 for the fade-in and 300 for the fade-out when nothing
     * custom is set.
     */
    private static final int SELECTOR_OPACITY_ENTER_DURATION = 60;
    private static final int SELECTOR_OPACITY_EXIT_DURATION = 300;
    /**
     * Minimum time between enter and the start of the fade-out; for example, exit called 30 ms
     * after enter gets a 70 ms start delay.
     */
    private static final int SELECTOR_OPACITY_HOLD_DURATION = 100;
    private static final PathInterpolator SELECTOR_OPACITY_ENTER_INTERPOLATOR = new PathInterpolator(0.33f, 0, 0.67f, 1);
    private static final PathInterpolator SELECTOR_OPACITY_EXIT_INTERPOLATOR = new PathInterpolator(0.33f, 0, 0.67f, 1);

    /**
     * Current alpha handed to the paint, moved between 0 and the owner's press alpha by OPACITY.
     */
    private int mOpacity = 0;
    /**
     * A value of 0 means unset; customDurationType, when above 0, overrides both custom durations.
     */
    private int customEnterDuration = 0;
    private int customExitDuration = 0;
    private int customDurationType = 0;
    private Path mPath;
    private PathCache mPathCache;

    private PathInterpolator customEnterInterpolator;
    private PathInterpolator customExitInterpolator;

    /**
     * Type 1 keeps the 60/300 ms defaults, and type 2 uses 150 ms for both fades.
     */
    private static final int SELECTOR_OPACITY_DEFAULT_DURATION_TYPE = 1;
    private static final int SELECTOR_OPACITY_AVERAGE_DURATION = 150;
    private static final int SELECTOR_OPACITY_AVERAGE_DURATION_TYPE = 2;

    public static int getEnterDuration() {
        return SELECTOR_OPACITY_ENTER_DURATION;
    }

    /**
     * Animators started by this component; the next enter cancels them, exit and end finish them,
     * and pruning drops those no longer started.
     */
    private ArrayList<Animator> mRunningSwAnimators = new ArrayList<>();
    /**
     * Attached only to exit animators. Android also reports end after a cancel, so an exit that a
     * new enter cancels still sets mHasFinishedExit.
     */
    private final AnimatorListenerAdapter mAnimationListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
            mHasFinishedExit = true;
            pruneSwFinished();
        }
    };

    /**
     * Lets ObjectAnimator drive mOpacity directly; each frame's value triggers a redraw.
     */
    private static final VIntegerProperty<VSelectorOpacity> OPACITY = new VIntegerProperty<VSelectorOpacity>("opacity") {
        @Override
        public Integer get(VSelectorOpacity rippleBackground) {
            return rippleBackground.mOpacity;
        }
        @Override
        public void setValue(VSelectorOpacity rippleBackground, int alpha) {
            rippleBackground.mOpacity = alpha;
            rippleBackground.onAnimationPropertyChanged();
        }
    };

    public VSelectorOpacity(VListItemSelectorDrawable owner, boolean isBounded) {
        super(owner);
        mPathCache = new PathCache();
    }

    public void setCustomEnterDuration(int customEnterDuration) {
        this.customEnterDuration = customEnterDuration;
    }

    public void setCustomExitDuration(int customExitDuration) {
        this.customExitDuration = customExitDuration;
    }

    public void setCustomEnterInterpolator(PathInterpolator mEnterInterpolator) {
        this.customEnterInterpolator = mEnterInterpolator;
    }

    public void setCustomExitInterpolator(PathInterpolator mExitInterpolator) {
        this.customExitInterpolator = mExitInterpolator;
    }

    public void setCustomDurationType(int customDurationType) {
        this.customDurationType = customDurationType;
    }

    /**
     * Cancels rather than ends, so a fade-out in progress stops where it is, and the new fade
     * always starts from 0.
     */
    private void startSoftwareEnter() {
        for (int i = 0; i < mRunningSwAnimators.size(); i++) {
            mRunningSwAnimators.get(i).cancel();
        }
        mRunningSwAnimators.clear();

        final ObjectAnimator opacity = ObjectAnimator.ofInt(
                this, OPACITY, 0, mOwner.getPressAlpha());
        setDurationMode(opacity, customDurationType, customEnterDuration,
                customEnterInterpolator, true);
        opacity.start();
        mRunningSwAnimators.add(opacity);
    }

    /**
     * Ends every tracked animator first, so a fade-in still running jumps to full opacity and
     * never overlaps the fade-out, which starts from that value.
     */
    private void startSoftwareExit() {
        // Iterates a copy because ending an exit animator synchronously runs the listener, which
        // prunes mRunningSwAnimators during the loop.
        final ArrayList<Animator> running = new ArrayList<>(mRunningSwAnimators);
        for (int i = 0; i < running.size(); i++) {
            running.get(i).end();
        }
        mRunningSwAnimators.clear();

        final ObjectAnimator opacity =
                ObjectAnimator.ofInt(this, OPACITY, mOwner.getPressAlpha(), 0);
        setDurationMode(opacity, customDurationType, customExitDuration,
                customExitInterpolator, false);
        opacity.addListener(mAnimationListener);
        // Keeps a quick tap visible for the hold time before the fade-out begins.
        opacity.setStartDelay(computeFadeOutDelay());
        opacity.start();
        mRunningSwAnimators.add(opacity);
    }

    /**
     * 请求重绘
     */
    private void switchToUiThreadAnimation() {
        invalidateSelf();
    }

    /**
     * Runs on every animated frame, through the OPACITY setter.
     */
    private void onAnimationPropertyChanged() {
        invalidateSelf();
    }

    /**
     * Drops each tracked animator whose isStarted() reports false.
     */
    private void pruneSwFinished() {
        if (mRunningSwAnimators.isEmpty()) {
            return;
        }

        // Iterate backwards so that removing by index is safe.
        for (int i = mRunningSwAnimators.size() - 1; i >= 0; i--) {
            final Animator animator = mRunningSwAnimators.get(i);
            if (!animator.isStarted()) {
                mRunningSwAnimators.remove(i);
            }
        }
    }

    /**
     * Example: enter at 1000 ms and exit at 1040 ms gives 100 − 40 = 60 ms of delay; exit at 1150
     * ms gives 0. A non-positive difference also gives 0.
     */
    private long computeFadeOutDelay() {
        final long timeSinceEnter =
                AnimationUtils.currentAnimationTimeMillis() - mEnterStartedAtMillis;
        if (timeSinceEnter > 0 && timeSinceEnter < SELECTOR_OPACITY_HOLD_DURATION) {
            return SELECTOR_OPACITY_HOLD_DURATION - timeSinceEnter;
        }
        return 0;
    }

    /**
     * Sets the alpha on the shared paint and fills the owner's full rectangular bounds.
     */
    private void drawSoftware(Canvas canvas, Paint ripplePaint) {
        ripplePaint.setAlpha(mOpacity);
        canvas.drawRect(mOwner.getBounds(), ripplePaint);
    }

    @Override
    public void drawRoundRect(Canvas canvas, Paint ripplePaint, int cornerRadius, boolean topLeftRound, boolean topRightRound, boolean bottomLeftRound, boolean bottomRightRound) {
        // Prunes before drawing so the tracked list does not keep animators that have stopped.
        pruneSwFinished();
        drawSoftwareRoundRect(canvas, ripplePaint, cornerRadius, topLeftRound, topRightRound, bottomLeftRound, bottomRightRound);
    }
    @Override
    public void drawRoundRect(int radius, int d, Canvas canvas, Paint mPaint) {

    }
    private void drawSoftwareRoundRect(Canvas canvas, Paint ripplePaint, int cornerRadius, boolean topLeftRound, boolean topRightRound, boolean bottomLeftRound, boolean bottomRightRound) {
        ripplePaint.setAlpha(mOpacity);
        // The four flags choose which corners of the bounds get cornerRadius; the path comes from
        // mPathCache, built from the owner's current bounds.
        canvas.drawPath(mPathCache.getRoundRectPath(cornerRadius, mOwner.getBounds().left, mOwner.getBounds().top, mOwner.getBounds().right, mOwner.getBounds().bottom, topLeftRound, topRightRound, bottomLeftRound, bottomRightRound), ripplePaint);
    }

    /**
     * Resolution order for the duration: a type above 0 wins (1 gives the defaults, 2 gives 150
     * ms, any other value is only logged and sets no duration). Otherwise a custom duration above
     * 0 applies, else the defaults. Example: type 0 with exit 500 gives 500 ms, while type 2 with
     * exit 500 gives 150 ms. A custom interpolator for the phase replaces that phase's default
     * curve.
     */
    private void setDurationMode(ObjectAnimator animator, int mType, int mDuration,
                                 PathInterpolator mInterpolator, boolean isEnter) {
        LogUtil2.log(TAG, "customType = " + mType + ";customDuration = " + mDuration + ";mode = " + isEnter);
        if (mType > 0) {
            switch (mType) {
                case SELECTOR_OPACITY_DEFAULT_DURATION_TYPE:
                    setDefaultDuration(animator, isEnter);
                    break;
                case SELECTOR_OPACITY_AVERAGE_DURATION_TYPE:
                    animator.setDuration(SELECTOR_OPACITY_AVERAGE_DURATION);
                    break;
                default:
                    LogUtil2.log(TAG, "模块type传参错误");
                    break;
            }
        } else {
            if (mDuration > 0) {
                animator.setDuration(mDuration);
            } else {
                setDefaultDuration(animator, isEnter);
            }
        }
        if (mInterpolator != null) {
            LogUtil2.log(TAG, "customInterpolator");
            animator.setInterpolator(mInterpolator);
        } else {
            if (isEnter) {
                animator.setInterpolator(SELECTOR_OPACITY_ENTER_INTERPOLATOR);
            } else {
                animator.setInterpolator(SELECTOR_OPACITY_EXIT_INTERPOLATOR);
            }
        }
    }

    /**
     * The enter flag selects 60 ms for the fade-in or 300 ms for the fade-out.
     */
    private void setDefaultDuration(ObjectAnimator mAnimator, boolean isEnter) {
        if (isEnter) {
            mAnimator.setDuration(SELECTOR_OPACITY_ENTER_DURATION);
        } else {
            mAnimator.setDuration(SELECTOR_OPACITY_EXIT_DURATION);
        }
    }

    @Override
    public void draw(Canvas canvas, Paint ripplePaint) {
        pruneSwFinished();
        drawSoftware(canvas, ripplePaint);
    }

    @Override
    public void enter() {
        // Recorded before the animation starts because computeFadeOutDelay measures the hold from
        // this moment.
        mEnterStartedAtMillis = AnimationUtils.currentAnimationTimeMillis();
        startSoftwareEnter();
    }

    @Override
    public void exit() {
        startSoftwareExit();
    }

    @Override
    public void end() {
        // end() jumps each animator to its final value: full press alpha for a fade-in, 0 for a
        // fade-out.
        for (int i = 0; i < mRunningSwAnimators.size(); i++) {
            mRunningSwAnimators.get(i).end();
        }
        mRunningSwAnimators.clear();
    }

    @Override
    public void onTargetSelectorChanged() {
        switchToUiThreadAnimation();
    }
}
