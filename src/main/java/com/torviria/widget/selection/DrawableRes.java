/*
 * A source of per-type check box resources: one int table of drawables and six boolean tables for
 * their colours, all indexed by the same rows.
 */
package com.torviria.widget.selection;

/**
 * A check box drawable table for one ROM version. Rows are check box types; the columns of a row
 * are the on, off, animated-on and animated-off drawables. The colour tables have the same rows.
 */
public interface DrawableRes {
    int[][] getDrawableResArray();

    boolean[][] getOnColorArray();

    boolean[][] getOffColorArray();

    boolean[][] getAnimOnPathColorArray();

    boolean[][] getAnimOnTargetColorArray();

    boolean[][] getAnimOffPathColorArray();

    boolean[][] getAnimOffTargetColorArray();
}
