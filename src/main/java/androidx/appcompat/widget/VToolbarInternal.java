/*
 * A horizontal LinearLayout that holds the toolbar's children. The ROM version is fixed at
 * construction, and the lookups for the navigation button and the menu row scan the direct
 * children on every call rather than caching references.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.view.VToolbarNavigationView;

import com.torviria.widget.responsive.ResponsiveState;

/**
 * The row inside a VToolbar: navigation view, title and menu, centred vertically. It knows the ROM
 * version the tool bar was built for, and the colour style of the menu texts (0 the plain colour,
 * others the theme colour).
 */
public class VToolbarInternal extends LinearLayout {

    /** Layout params of a child of the row: size and gravity. */
    public static class d_2 extends LinearLayout.LayoutParams {
        public d_2(int width, int height, int gravity) {
            super(width, height);
            // In a horizontal row this gravity only places the child vertically, and it overrides
            // the row's centring for that child.
            this.gravity = gravity;
        }
    }

    public int menuColorStyle = 0;
    /** The responsive state (device type ...) of the tool bar this row belongs to. */
    public ResponsiveState B0;
    private final float mRomVersion;

    public VToolbarInternal(Context context, float romVersion) {
        super(context);
        mRomVersion = romVersion;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public float getRomVersion() {
        return mRomVersion;
    }

    /** The navigation button of the row, or null. */
    public View getNavButtonView() {
        return childOfType(VToolbarNavigationView.class);
    }

    /** The row shows no logo. */
    public View getLogoView() {
        // Always null, so callers must handle a missing logo.
        return null;
    }

    /** The row of menu item views, or null. */
    public ViewGroup getMenuLayout() {
        return childOfType(VActionMenuViewInternal.class);
    }

    /**
     * Returns the first direct child that is an instance of type, subclasses included;
     * grandchildren are not searched, and when nothing matches it returns null, so callers must
     * handle null.
     */
    private <T extends View> T childOfType(Class<T> type) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }
}
