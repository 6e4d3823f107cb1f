/*
 * A clickable LinearLayout whose title, icon, colours, stroke and press animation all live in one
 * ButtonHelper; nearly every public method forwards to it. The constructor has the helper build
 * the children before reading the attributes. The view's own overrides then feed the helper the
 * measured width limit, the canvas, the touch phases and the detach. Max width is enforced in
 * onMeasure by a second measure pass.
 */
package com.torviria.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The kit's button: a horizontal LinearLayout holding an optional icon and a title. ButtonHelper
 * builds the children, reads the VButton attributes, draws the stroke or fill and runs the press
 * animation.
 */
public class VButton extends LinearLayout {

    /**
     * One helper per button, created with the view and never replaced; it holds all of the
     * button's appearance state.
     */
    private final ButtonHelper mButtonHelper = new ButtonHelper();

    public VButton(Context context) {
        this(context, null);
    }

    public VButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // With no style resource given, STYLE_ID_VBUTTON supplies the default style.
        this(context, attrs, defStyleAttr, ButtonHelper.STYLE_ID_VBUTTON);
    }

    public VButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The children must exist before the attributes are read: initButtonAttr sets the text.
        mButtonHelper.initButtonView(this);
        mButtonHelper.initButtonAttr(context, attrs, defStyleAttr, defStyleRes);
        // Called after the attributes are read, so the button takes clicks even when XML sets
        // android:clickable to false.
        setClickable(true);
    }

    public TextView getButtonTextView() {
        return mButtonHelper.getButtonTextView();
    }

    public CharSequence getText() {
        // Reads the helper's text view, which the constructor has the helper create before
        // anything else.
        return mButtonHelper.getButtonTextView().getText();
    }

    public void setText(CharSequence text) {
        mButtonHelper.setText(text);
    }

    public void setTextColor(int color) {
        mButtonHelper.setTextColor(color);
    }

    public void setTextColor(ColorStateList colors) {
        mButtonHelper.setTextColor(colors);
    }

    public void setFontWeight(int fontWeight) {
        mButtonHelper.setFontWeight(fontWeight);
    }

    /** Redraws the button in the colours and corner its settings now give. */
    public void updateColorAndFillet() {
        mButtonHelper.updateColorAndFillet();
    }

    public void setStrokeColor(int color) {
        mButtonHelper.setStrokeColor(color);
    }

    public void setStrokeWidth(int width) {
        mButtonHelper.setStrokeWidth(width);
    }

    public void setFollowColor(boolean followColor) {
        mButtonHelper.setFollowColor(followColor);
    }

    public void setFollowFillet(boolean followFillet) {
        mButtonHelper.setFollowFillet(followFillet);
    }

    public void setMinHeight(int minHeight) {
        mButtonHelper.setMinHeight(minHeight);
    }

    public void setMinWidth(int minWidth) {
        mButtonHelper.setMinWidth(minWidth);
    }

    public void setMaxHeight(int maxHeight) {
        mButtonHelper.setMaxHeight(maxHeight);
    }

    public void setMaxWidth(int maxWidth) {
        mButtonHelper.setMaxWidth((float) maxWidth);
        // onMeasure reads the helper's max width, so a new layout pass is requested for the new
        // limit to take effect; the other size setters leave that to the helper.
        requestLayout();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The helper shows the disabled state through the view's alpha.
        mButtonHelper.setEnabled(enabled);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float maxWidth = mButtonHelper.getMaxWidth();
        // A second measure pass at an exact width replaces a first result that came out too wide,
        // and the height keeps its original spec. Example: with a max width of 200.5 and a
        // measured width of 260, the button is remeasured at exactly 200 px, because the cast
        // truncates. A max width of 0 or less means no limit.
        if (maxWidth > 0 && getMeasuredWidth() > maxWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) maxWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The helper's stroke or fill is painted before super.onDraw, so it lies under everything
        // LinearLayout draws; children are drawn afterwards in dispatchDraw.
        mButtonHelper.onDrawHelper(canvas, getWidth(), getHeight(), false);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The animation runs only for a view that is enabled, clickable and has animation turned
        // on. The event always reaches super, so clicks work either way.
        if (isEnabled() && isClickable() && mButtonHelper.getEnableAnim()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mButtonHelper.animateDown();
                    break;
                case MotionEvent.ACTION_UP:
                // Cancel also animates up, so a press taken over by a scrolling parent does not
                // leave the button stuck in its pressed look.
                case MotionEvent.ACTION_CANCEL:
                    mButtonHelper.animateUp();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops running animations and the helper's handler once the view leaves the window, so no
        // callback keeps working on a detached view.
        mButtonHelper.cancelAllAnim();
        mButtonHelper.destroyDownLoadHandler();
    }
}
