/*
 * Supplies one shared selector with no state that runs a background's own highlight, for callers
 * that only hold a Drawable.
 */
package com.torviria.widget.recyclerview;

import android.graphics.drawable.Drawable;

import com.torviria.widget.vclickdrawable.VListItemSelectorDrawable;

/** Lets a list item's background run its own highlight, where it is a VListItemSelectorDrawable. */
public final class VListItemSelectorBase {
    /** Runs the highlight of a background; whether the background did. */
    public interface IListItemSelector {
        boolean highlightBackgroundInternal(Drawable background);
    }

    /**
     * Any other background, null included since instanceof is false for null, answers false, so
     * the caller knows nothing was highlighted.
     */
    private static final IListItemSelector SELECTOR = background ->
            background instanceof VListItemSelectorDrawable
                    && ((VListItemSelectorDrawable) background).highlightBackgroundInternal();

    private VListItemSelectorBase() {
    }

    public static IListItemSelector getIListItemSelector(Drawable background) {
        return SELECTOR;
    }
}
