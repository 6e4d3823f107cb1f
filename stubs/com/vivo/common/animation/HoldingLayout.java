/*
 * Stand-in for the phone system's HoldingLayout (com.vivo.common.animation), a container whose
 * content can be pulled and springs back. Here it is a plain FrameLayout: the content shows, and
 * there is no pull.
 */
package com.vivo.common.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HoldingLayout extends FrameLayout {
    public HoldingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
