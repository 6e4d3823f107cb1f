/*
 * A plain horizontal LinearLayout that keeps the menu item views centred vertically and packed to
 * the end side.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.LinearLayout;

/**
 * The row of menu item views at the end of a tool bar.
 */
public class VActionMenuViewInternal extends LinearLayout {

    /**
     * Hears a click on a tool bar menu item; returns whether it handled the click.
     */
    public interface a_2 {
        boolean onMenuItemClick(MenuItem item);
    }

    public VActionMenuViewInternal(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // END rather than RIGHT, so in a right-to-left layout the items pack to the left.
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
    }
}
