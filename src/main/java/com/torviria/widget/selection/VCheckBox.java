/*
 * A check box whose button is rebuilt as a two-state StateListDrawable from the ROM's table
 * whenever the type changes, and whose tint is rebuilt from the stored colours whenever a colour,
 * the follow-system flag or the multi status changes. The table is picked once in the constructor.
 * setCheckMultiStatus keeps the multi status and the checked state together, then tells its
 * listener.
 */
package com.torviria.widget.selection;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;

/**
 * The kit's check box. Its box comes from the drawable table of the ROM version (row = check box
 * type, column 0 checked, column 1 unchecked). Besides checked and unchecked it keeps a multi
 * status (all, part, none) for tool bars that select lists, and tints the box with the frame and
 * background colours set on it.
 */
public class VCheckBox extends CheckBox implements BaseCheckBox {

    private final DrawableRes mDrawableRes;
    private int mCheckBoxType = 0;
    private int mMultiStatus = CHECK_UNKNOWN;
    private OnCheckedMultiStatusChangeListener mMultiStatusChangeListener;
    // 0 means not set: the drawable keeps its own colour.
    private int mCheckFrameColor = 0;
    private int mCheckBackgroundColor = 0;
    private boolean mFollowSystemColor = false;

    public VCheckBox(Context context) {
        this(context, null);
    }

    public VCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle, 0);
    }

    /**
     * The type is applied after the full constructor has run, so the box is built once for row 0
     * and again for the type.
     */
    public VCheckBox(Context context, int checkBoxType) {
        this(context, null);
        changeCheckBoxType(checkBoxType);
    }

    public VCheckBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // ROM 14 and above use CheckDrawableRes140, earlier ones CheckDrawableRes135.
        mDrawableRes = RomVersionUtils.getRomVersion(context) >= 14 ? new CheckDrawableRes140() : new CheckDrawableRes135();
        updateCheckDrawable();
    }

    @Override
    public void changeCheckBoxType(int checkBoxType) {
        // A type without a row in the table keeps the plain box (row 0).
        mCheckBoxType = checkBoxType >= 0 && checkBoxType < mDrawableRes.getDrawableResArray().length ? checkBoxType : 0;
        // E.g. with three rows, types 0 to 2 stand while 3 or -1 become 0; the box is rebuilt
        // either way.
        updateCheckDrawable();
    }

    @Override
    public void changeCheckBoxColor(Context context, int textColorSecondaryResId, int colorControlActivatedResId) {
        // Both ids are resolved to colours now; the stored colours change only when this or a
        // setter is called again.
        mCheckFrameColor = DrawableUtils.getColor(context, textColorSecondaryResId);
        mCheckBackgroundColor = DrawableUtils.getColor(context, colorControlActivatedResId);
        updateTint();
    }

    @Override
    public void setFollowSystemColor(boolean enable) {
        mFollowSystemColor = enable;
        updateTint();
    }

    @Override
    public void setCheckFrameColor(int color) {
        mCheckFrameColor = color;
        updateTint();
    }

    @Override
    public void setCheckBackgroundColor(int color) {
        mCheckBackgroundColor = color;
        updateTint();
    }

    /**
     * The colour of the box frame while unchecked, for the given multi status.
     */
    public int getCurrentCheckFrameColor(int status) {
        return mCheckFrameColor;
    }

    @Override
    public int getCurrentCheckMultiStatus() {
        return mMultiStatus;
    }

    @Override
    public void setCheckMultiStatusChangeListener(OnCheckedMultiStatusChangeListener listener) {
        mMultiStatusChangeListener = listener;
    }

    @Override
    public boolean setCheckMultiStatus(int currentState) {
        // Any other value is refused with false and leaves the status, the checked state and the
        // listener untouched.
        if (currentState != CHECK_ALL && currentState != CHECK_PART && currentState != CHECK_NONE) {
            return false;
        }
        mMultiStatus = currentState;
        // Both all and part show as checked and only none unchecks; setChecked runs first, so
        // checked-change listeners see the new state before the multi listener does.
        setChecked(currentState != CHECK_NONE);
        updateTint();
        // The listener hears every accepted call, even one that repeats the current status.
        if (mMultiStatusChangeListener != null) {
            mMultiStatusChangeListener.onStatusChanged(this, currentState);
        }
        return true;
    }

    private void updateCheckDrawable() {
        int[] row = mDrawableRes.getDrawableResArray()[mCheckBoxType];
        StateListDrawable box = new StateListDrawable();
        // Checked is added before the catch-all empty state, since a StateListDrawable uses the
        // first state that matches.
        box.addState(new int[]{android.R.attr.state_checked}, DrawableUtils.getDrawable(getContext(), row[0]));
        box.addState(new int[]{}, DrawableUtils.getDrawable(getContext(), row[1]));
        // The tint set earlier carries over to the new box.
        setButtonDrawable(box);
    }

    private void updateTint() {
        // While following the system, the theme's main colour replaces the background colour.
        int checkedColor = mFollowSystemColor ? VThemeIconUtils.getThemeMainColor(getContext()) : mCheckBackgroundColor;
        int frameColor = getCurrentCheckFrameColor(mMultiStatus);
        // With neither colour set, the tint is removed so the drawables show their own colours.
        if (checkedColor == 0 && frameColor == 0) {
            setButtonTintList(null);
            return;
        }
        int[][] states = {{android.R.attr.state_checked}, {}};
        // A colour that is 0 is replaced by the current text colour in its state, e.g. frame 0 and
        // a set background give the set colour when checked and the text colour when unchecked.
        int[] colors = {checkedColor != 0 ? checkedColor : getCurrentTextColor(), frameColor != 0 ? frameColor : getCurrentTextColor()};
        setButtonTintList(new ColorStateList(states, colors));
    }
}
