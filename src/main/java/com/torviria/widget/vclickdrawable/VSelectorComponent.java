/*
 * Base class for one visual effect owned by a VListItemSelectorDrawable; every hook here is an
 * empty default that subclasses override. setup and onBoundsChange both route to
 * onTargetSelectorChanged, so a subclass handles first use and bounds changes in one place.
 * mHasFinishedExit and mEnterStartedAtMillis are state for subclasses to set and read.
 */
package com.torviria.widget.vclickdrawable;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class VSelectorComponent {
    // 日志标签
    private static final String TAG = "ExampleSelectorComponent";

    protected VListItemSelectorDrawable mOwner;
    protected boolean mHasFinishedExit;
    protected long mEnterStartedAtMillis;

    public VSelectorComponent(VListItemSelectorDrawable owner) {
        mOwner = owner;
    }

    public void draw(Canvas canvas, Paint ripplePaint){};

    public void drawRoundRect(Canvas canvas, Paint ripplePaint, int cornerRadius, boolean topLeftRound, boolean topRightRound, boolean bottomLeftRound, boolean bottomRightRound){};
    public void drawRoundRect(int radius, int d, Canvas canvas, Paint ripplePaint){};

    public final void setup() {
        onTargetSelectorChanged();
    }
    public void onTargetSelectorChanged(){};

    public void onBoundsChange() {
        onTargetSelectorChanged();
    }

    public void enter(){};

    public void exit(){};

    public void end(){};

    public boolean hasFinishedExit() {
        return mHasFinishedExit;
    }

    /**
     * Forwards to the owner drawable, so a redraw request covers the whole owner, not just this
     * component.
     */
    public final void invalidateSelf() {
        mOwner.invalidateSelf(false);
    }
}
