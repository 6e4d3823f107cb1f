/*
 * Lays out two buttons in one vertically centred row with a weighted empty view between them. That
 * view takes all spare width and so pins the right button to the far end. The buttons come without
 * text or listeners; callers set those through the getters.
 */
package com.torviria.widget.toolbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The edit-mode row of a tool bar: a text button at each end (for example cancel and select all).
 */
public class VEditLayout extends LinearLayout {
    private final Button mLeftButton;
    private final Button mRightButton;

    public VEditLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftButton = new Button(context);
        mRightButton = new Button(context);
        addView(mLeftButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(new View(context), new LayoutParams(0, 0, 1f));
        addView(mRightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public Button getLeftButton() {
        return mLeftButton;
    }

    public Button getRightButton() {
        return mRightButton;
    }
}
