package androidx.appcompat.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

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
            this.gravity = gravity;
        }
    }

    public int menuColorStyle = 0;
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
}
