/*
 * Extends the platform Scroller with bounds spring-back, fling-distance prediction and
 * spring-timed positioning. mSpringingBack marks moves that start outside the bounds: springBack
 * and the edge notifications set it after a super.startScroll, while fling and startScroll clear
 * it. isOverScrolled therefore reports only those moves, and only while they run.
 */
package scroller;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * The wheel pickers' scroller from ROM 13.5 on: a Scroller that also springs back into its bounds,
 * predicts how far a fling goes, and lands on a given position in the time a damped spring
 * (setScrollingPositioningConfig: stiffness and damping) takes to settle.
 */
public class SpringScroller extends Scroller {
    /**
     * About 2.358; getSplineFlingDistance raises by D / (D - 1), which is about 1.736.
     */
    private static final float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));
    private static final float INFLEXION = 0.35f;
    /** A spring has settled once its motion has decayed to about 2 %: four time constants. */
    private static final float SETTLE_TIME_CONSTANTS = 4f;
    private static final int SPRING_BACK_DURATION = 250;

    /**
     * Computed once from the screen density; at density 2.75 (440 ppi) it is about 142,700.
     */
    private final float mPhysicalCoeff;
    /**
     * Defaults until setScrollingPositioningConfig is called: stiffness 40 and damping 12, which
     * settle in 666 ms.
     */
    private float mStiffness = 40f;
    private float mDamping = 12f;
    private boolean mSpringingBack;

    public SpringScroller(Context context) {
        this(context, null);
    }

    public SpringScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        mPhysicalCoeff = SensorManager.GRAVITY_EARTH * 39.37f * ppi * 0.84f;
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // Clearing the flag first keeps isOverScrolled false during a fling.
        mSpringingBack = false;
        super.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        mSpringingBack = false;
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /** Scrolls back into the bounds when the start lies outside them; false when it lies inside. */
    public boolean springBack(int startX, int startY, int minX, int maxX, int minY, int maxY) {
        // Clamps the start into each range. startY -30 with bounds 0..500 gives 0, so it scrolls
        // +30 over 250 ms and returns true.
        int finalX = Math.max(minX, Math.min(startX, maxX));
        int finalY = Math.max(minY, Math.min(startY, maxY));
        if (finalX == startX && finalY == startY) {
            return false;
        }
        // super.startScroll skips this class's override, which would clear the flag.
        super.startScroll(startX, startY, finalX - startX, finalY - startY, SPRING_BACK_DURATION);
        mSpringingBack = true;
        return true;
    }

    public boolean springBackY(int startY, int minY, int maxY) {
        // X is pinned by bounds 0..0, so only the vertical axis can move.
        return springBack(0, startY, 0, 0, minY, maxY);
    }

    /** Whether it is springing back from beyond its bounds. */
    public boolean isOverScrolled() {
        return mSpringingBack && !isFinished();
    }

    /** A fling ran past an edge: it springs back from there to the edge. */
    public void notifyHorizontalEdgeReached(int startX, int finalX, int overX) {
        super.startScroll(startX, getCurrY(), finalX - startX, 0, SPRING_BACK_DURATION);
        mSpringingBack = true;
    }

    public void notifyVerticalEdgeReached(int startY, int finalY, int overY) {
        super.startScroll(getCurrX(), startY, 0, finalY - startY, SPRING_BACK_DURATION);
        mSpringingBack = true;
    }

    /** Whether it is still moving the way the given velocities point. */
    public boolean isScrollingInDirection(float xvel, float yvel) {
        // The signs must match on both axes. For a vertical scroll from 300 to 100, velocities (0,
        // -500) match, but (10, -500) do not.
        return !isFinished()
                && Math.signum(xvel) == Math.signum(getFinalX() - getStartX())
                && Math.signum(yvel) == Math.signum(getFinalY() - getStartY());
    }

    /** How far, in pixels and with the velocity's sign, a fling at this velocity travels. */
    public int getSplineFlingDistance(int velocity) {
        // Zero returns early, since the log of zero would be negative infinity.
        if (velocity == 0) {
            return 0;
        }
        float friction = ViewConfiguration.getScrollFriction();
        // Example: 4000 px/s with the default friction 0.015 at density 2.75. Friction times the
        // coefficient is about 2140, the log is about -0.425, and the result is about 1024 px.
        double l = Math.log(INFLEXION * Math.abs(velocity) / (friction * mPhysicalCoeff));
        double distance = friction * mPhysicalCoeff * Math.exp(DECELERATION_RATE / (DECELERATION_RATE - 1.0) * l);
        // The distance is computed on the absolute velocity, and the sign is put back here.
        return (int) Math.signum(velocity) * (int) Math.round(distance);
    }

    /** The stiffness and damping of the spring that scrollingPositioningY lands with. */
    public void setScrollingPositioningConfig(float stiffness, float damping) {
        mStiffness = stiffness;
        mDamping = damping;
    }

    /**
     * Scrolls from startY to targetY, kept within [minY, maxY], taking as long as the configured
     * spring needs to settle. False when it is already there.
     */
    public boolean scrollingPositioningY(int startY, int targetY, int velocity, int minY, int maxY, int itemHeight) {
        // Clamped like springBack, so a target past maxY lands on maxY; the startScroll below
        // clears mSpringingBack.
        int finalY = Math.max(minY, Math.min(targetY, maxY));
        if (finalY == startY) {
            return false;
        }
        startScroll(0, startY, 0, finalY - startY, getSpringSettleDuration());
        return true;
    }

    /** Milliseconds for a spring of unit mass to settle: underdamped it decays at damping / 2, overdamped at its slower root. */
    private int getSpringSettleDuration() {
        // With stiffness 40, critical damping is about 12.65; damping equal to it takes the second
        // branch, where the root reduces to damping / 2.
        double criticalDamping = 2 * Math.sqrt(mStiffness);
        // Damping 12 is below critical, so it decays at 6 per second, giving 4000 / 6, or 666 ms.
        double decayRate = mDamping < criticalDamping
                ? mDamping / 2.0
                : (mDamping - Math.sqrt(mDamping * mDamping - 4 * mStiffness)) / 2.0;
        // Damping 20 with stiffness 40 is overdamped: (20 - sqrt(240)) / 2 is about 2.25, giving
        // about 1774 ms.
        return (int) (1000 * SETTLE_TIME_CONSTANTS / decayRate);
    }
}
