package com.torviria.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

/** The dialog's scroll view, which hands its scroll measures to the scroll bar and the pickers. */
public class VCustomScrollView extends ScrollView {

    public VCustomScrollView(Context context) {
        super(context);
    }

    public int getVerticalScrollOffset() {
        return computeVerticalScrollOffset();
    }

    public int getVerticalScrollRange() {
        return computeVerticalScrollRange();
    }

    public int getVerticalScrollExtent() {
        return computeVerticalScrollExtent();
    }

    public int getHorizontalScrollOffset() {
        return computeHorizontalScrollOffset();
    }

    public int getHorizontalScrollRange() {
        return computeHorizontalScrollRange();
    }

    public int getHorizontalScrollOExtent() {
        return computeHorizontalScrollExtent();
    }

    /** Whether the content is taller than the space inside the padding. */
    public boolean isScrollable() {
        if (getChildCount() == 0) {
            return false;
        }
        View child = getChildAt(0);
        return child.getHeight() > getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
