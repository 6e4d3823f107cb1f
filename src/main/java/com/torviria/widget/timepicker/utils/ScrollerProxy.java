/*
 * Puts either an android.widget.Scroller or a SpringScroller behind one API, chosen by the effect
 * code given to the constructor. Each method switches on mEffect and casts mScroller to the
 * matching type; since both are set only in the constructor, the cast always matches the instance.
 * Spring-only operations (spring-back, over-scroll checks, edge notices and positioning) do
 * nothing or return false or 0 under SYSTEM_DEFAULT. An effect code other than the two constants
 * leaves mScroller null, and every method then falls through to its default without touching it.
 */
package com.torviria.widget.timepicker.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import scroller.SpringScroller;

// Delegates to either the system Scroller or a SpringScroller, depending on the chosen effect.
public class ScrollerProxy {
    /**
     * Effect codes accepted by both constructors.
     */
    public static final int SYSTEM_DEFAULT = 1;
    public static final int SPRING_EFFECT_FLING = 2;

    /**
     * Held as Object and cast on each call according to mEffect; stays null for an unknown effect.
     */
    private Object mScroller;
    /**
     * Assigned only in the constructors and never changed, so the instance and the effect stay in
     * step.
     */
    private int mEffect;

    /**
     * Builds the scroller with its default interpolator.
     */
    public ScrollerProxy(int effect, Context context) {
        mEffect = effect;
        switch (effect) {
            case SYSTEM_DEFAULT:
                mScroller = new Scroller(context);
                break;
            case SPRING_EFFECT_FLING:
                mScroller = new SpringScroller(context);
                break;
        }
    }

    /**
     * Fling without over-scroll margins; both implementations get the same bounds.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                ((Scroller) mScroller).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
                break;
            case SPRING_EFFECT_FLING:
                ((SpringScroller) mScroller).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
                break;
        }
    }

    /**
     * Uses the underlying scroller's own default duration.
     */
    public void startScroll(int startX, int startY, int dx, int dy) {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                ((Scroller) mScroller).startScroll(startX, startY, dx, dy);
                break;
            case SPRING_EFFECT_FLING:
                ((SpringScroller) mScroller).startScroll(startX, startY, dx, dy);
                break;
        }
    }

    /**
     * The system Scroller's fling has no over-scroll parameters, so overX and overY are dropped
     * under SYSTEM_DEFAULT and used only by SpringScroller.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                ((Scroller) mScroller).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
                break;
            case SPRING_EFFECT_FLING:
                ((SpringScroller) mScroller).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
                break;
        }
    }

    /**
     * Same as the four-argument form but with an explicit duration in milliseconds.
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                ((Scroller) mScroller).startScroll(startX, startY, dx, dy, duration);
                break;
            case SPRING_EFFECT_FLING:
                ((SpringScroller) mScroller).startScroll(startX, startY, dx, dy, duration);
                break;
        }
    }

    /**
     * Same as the two-argument constructor, but passes the interpolator through to whichever
     * scroller is built.
     */
    public ScrollerProxy(int effect, Context context, Interpolator interpolator) {
        mEffect = effect;
        switch (effect) {
            case SYSTEM_DEFAULT:
                mScroller = new Scroller(context, interpolator);
                break;
            case SPRING_EFFECT_FLING:
                mScroller = new SpringScroller(context, interpolator);
                break;
        }
    }

    /**
     * Stops the scroll and moves the current position to its final value.
     */
    public void abortAnimation() {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                ((Scroller) mScroller).abortAnimation();
                break;
            case SPRING_EFFECT_FLING:
                ((SpringScroller) mScroller).abortAnimation();
                break;
        }
    }

    /**
     * Must be called on each frame to advance the values read by getCurrX and getCurrY; for the
     * system Scroller it returns true while the scroll is still running.
     */
    public boolean computeScrollOffset() {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                return ((Scroller) mScroller).computeScrollOffset();
            case SPRING_EFFECT_FLING:
                return ((SpringScroller) mScroller).computeScrollOffset();
        }
        // An unknown effect reports no motion, so polling loops stop.
        return false;
    }

    /**
     * Lengthens the running scroll by the given milliseconds.
     */
    public void extendDuration(int extend) {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                ((Scroller) mScroller).extendDuration(extend);
                break;
            case SPRING_EFFECT_FLING:
                ((SpringScroller) mScroller).extendDuration(extend);
                break;
        }
    }

    /**
     * Sets the finished flag directly without moving the position.
     */
    public final void forceFinished(boolean finished) {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                ((Scroller) mScroller).forceFinished(finished);
                break;
            case SPRING_EFFECT_FLING:
                ((SpringScroller) mScroller).forceFinished(finished);
                break;
        }
    }

    /**
     * Returns 0 for an unknown effect.
     */
    public float getCurrVelocity() {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                return ((Scroller) mScroller).getCurrVelocity();
            case SPRING_EFFECT_FLING:
                return ((SpringScroller) mScroller).getCurrVelocity();
        }
        return 0;
    }

    /**
     * This getter and the position, duration and bound getters below forward to the active
     * scroller and return 0 for an unknown effect.
     */
    public final int getCurrX() {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                return ((Scroller) mScroller).getCurrX();
            case SPRING_EFFECT_FLING:
                return ((SpringScroller) mScroller).getCurrX();
        }
        return 0;
    }

    public final int getCurrY() {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                return ((Scroller) mScroller).getCurrY();
            case SPRING_EFFECT_FLING:
                return ((SpringScroller) mScroller).getCurrY();
        }
        return 0;
    }

    public final int getDuration() {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                return ((Scroller) mScroller).getDuration();
            case SPRING_EFFECT_FLING:
                return ((SpringScroller) mScroller).getDuration();
        }
        return 0;
    }

    public final int getFinalX() {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                return ((Scroller) mScroller).getFinalX();
            case SPRING_EFFECT_FLING:
                return ((SpringScroller) mScroller).getFinalX();
        }
        return 0;
    }

    public final int getFinalY() {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                return ((Scroller) mScroller).getFinalY();
            case SPRING_EFFECT_FLING:
                return ((SpringScroller) mScroller).getFinalY();
        }
        return 0;
    }

    /**
     * Only SpringScroller can estimate the distance; under SYSTEM_DEFAULT any velocity gives 0.
     */
    public int getSplineFlingDistanceY(int velocity) {
        switch (mEffect) {
            case SPRING_EFFECT_FLING:
                return ((SpringScroller) mScroller).getSplineFlingDistance(velocity);
        }
        return 0;
    }

    public final int getStartX() {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                return ((Scroller) mScroller).getStartX();
            case SPRING_EFFECT_FLING:
                return ((SpringScroller) mScroller).getStartX();
        }
        return 0;
    }

    public final int getStartY() {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                return ((Scroller) mScroller).getStartY();
            case SPRING_EFFECT_FLING:
                return ((SpringScroller) mScroller).getStartY();
        }
        return 0;
    }

    /**
     * The fallback is false, so with an unknown effect this never reports the scroll as finished.
     */
    public final boolean isFinished() {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                return ((Scroller) mScroller).isFinished();
            case SPRING_EFFECT_FLING:
                return ((SpringScroller) mScroller).isFinished();
        }
        return false;
    }

    /**
     * The system Scroller has no over-scroll state, so SYSTEM_DEFAULT always reports false.
     */
    public boolean isOverScrolled() {
        switch (mEffect) {
            case SPRING_EFFECT_FLING:
                return ((SpringScroller) mScroller).isOverScrolled();
        }
        return false;
    }

    /**
     * Spring-only; false under SYSTEM_DEFAULT whatever the velocities.
     */
    public boolean isScrollingInDirection(float xvel, float yvel) {
        switch (mEffect) {
            case SPRING_EFFECT_FLING:
                return ((SpringScroller) mScroller).isScrollingInDirection(xvel, yvel);
        }
        return false;
    }

    /**
     * Spring-only; under SYSTEM_DEFAULT the call is ignored.
     */
    public void notifyHorizontalEdgeReached(int startX, int finalX, int overX) {
        switch (mEffect) {
            case SPRING_EFFECT_FLING:
                ((SpringScroller) mScroller).notifyHorizontalEdgeReached(startX, finalX, overX);
                break;
        }
    }

    /**
     * Vertical counterpart of notifyHorizontalEdgeReached; also ignored under SYSTEM_DEFAULT.
     */
    public void notifyVerticalEdgeReached(int startY, int finalY, int overY) {
        switch (mEffect) {
            case SPRING_EFFECT_FLING:
                ((SpringScroller) mScroller).notifyVerticalEdgeReached(startY, finalY, overY);
                break;
        }
    }

    /**
     * Forwards the item geometry unchanged to SpringScroller; under SYSTEM_DEFAULT it returns
     * false and starts nothing.
     */
    public boolean scrollingPositioningY(int startY, int selectPosition, int itemHeight, int overScrollDistancePx, int editTextTop, int editTextHeight) {
        switch (mEffect) {
            case SPRING_EFFECT_FLING:
                return ((SpringScroller) mScroller).scrollingPositioningY(startY, selectPosition, itemHeight, overScrollDistancePx, editTextTop, editTextHeight);
        }
        return false;
    }

    /**
     * Changes the end point of a running scroll.
     */
    public void setFinalX(int newX) {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                ((Scroller) mScroller).setFinalX(newX);
                break;
            case SPRING_EFFECT_FLING:
                ((SpringScroller) mScroller).setFinalX(newX);
                break;
        }
    }

    public void setFinalY(int newY) {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                ((Scroller) mScroller).setFinalY(newY);
                break;
            case SPRING_EFFECT_FLING:
                ((SpringScroller) mScroller).setFinalY(newY);
                break;
        }
    }

    /**
     * Spring-only tuning; ignored under SYSTEM_DEFAULT.
     */
    public void setScrollingPositioningConfig(float distanceY, float velocity) {
        switch (mEffect) {
            case SPRING_EFFECT_FLING:
                ((SpringScroller) mScroller).setScrollingPositioningConfig(distanceY, velocity);
                break;
        }
    }

    /**
     * Passed to both implementations; it applies to later flings.
     */
    public final void setFriction(float friction) {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                ((Scroller) mScroller).setFriction(friction);
                break;
            case SPRING_EFFECT_FLING:
                ((SpringScroller) mScroller).setFriction(friction);
                break;
        }
    }

    /**
     * Returns false without starting anything under SYSTEM_DEFAULT.
     */
    public boolean springBack(int startX, int startY, int minX, int maxX, int minY, int maxY) {
        switch (mEffect) {
            case SPRING_EFFECT_FLING:
                return ((SpringScroller) mScroller).springBack(startX, startY, minX, maxX, minY, maxY);
        }
        return false;
    }

    /**
     * Y-only form of springBack, with the same SYSTEM_DEFAULT behavior.
     */
    public boolean springBackY(int startY, int minY, int maxY) {
        switch (mEffect) {
            case SPRING_EFFECT_FLING:
                return ((SpringScroller) mScroller).springBackY(startY, minY, maxY);
        }
        return false;
    }

    /**
     * Milliseconds since the current scroll started; 0 for an unknown effect.
     */
    public int timePassed() {
        switch (mEffect) {
            case SYSTEM_DEFAULT:
                return ((Scroller) mScroller).timePassed();
            case SPRING_EFFECT_FLING:
                return ((SpringScroller) mScroller).timePassed();
        }
        return 0;
    }

}
