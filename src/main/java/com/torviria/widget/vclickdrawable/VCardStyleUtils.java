/*
 * Derives a card's pressed colour from a text colour by applying a low fixed alpha through
 * DrawableUtils.withAlpha. The grey threshold is exposed for callers to compare title colours
 * against.
 */
package com.torviria.widget.vclickdrawable;

import android.content.Context;

import com.torviria.core.utils.DrawableUtils;

/** Card colours made from a theme's text colour. */
public final class VCardStyleUtils {
    /** Grey level above which a title colour counts as light (used on dark cards). */
    public static final int COLOR_GRAY_215 = 215;
    /** The pressed card is the text colour at 6% (alpha 15 of 255) over the card. */
    private static final int CARD_PRESS_ALPHA = 15;

    private VCardStyleUtils() {
    }

    public static int getCardColor(Context context, int textColor) {
        return DrawableUtils.withAlpha(textColor, CARD_PRESS_ALPHA);
    }
}
