/*
 * Fixed checkbox drawable ids and matching boolean color flag tables, exposed through the
 * DrawableRes getters. All tables share one layout. There are seven rows for the state pairs named
 * in the resource ids: all/none, all/part, part/none, the three picture variants, and the dialog
 * all/none. There are four columns, in the on, off, anim_on, anim_off order given by the comment
 * in drawableResArray. A caller picks one row and column and reads the resource id and each flag
 * table at that same position.
 */
package com.torviria.widget.selection;

/**
 * Holds no instance state; every instance returns the same static tables.
 */
public class CheckDrawableRes135 implements DrawableRes{
    /**
     * Column 1 is the other end of the pair, not always an unchecked image. Row 1 (all/part) puts
     * part_on_normal there, so its off end is the partial check.
     */
    public static final int[][] drawableResArray = new int[][]{
            //0是on,1是off,2是anim_on,3是anim_off
            {R.drawable.torviria_vcheckbox_on_normal_light_rom13_5, R.drawable.torviria_vcheckbox_off_normal_light_rom13_5, R.drawable.torviria_vcheckbox_all_none_anim_on_light_rom13_5, R.drawable.torviria_vcheckbox_all_none_anim_off_light_rom13_5},
            {R.drawable.torviria_vcheckbox_on_normal_light_rom13_5, R.drawable.torviria_vcheckbox_part_on_normal_light_rom13_5,
                    R.drawable.torviria_vcheckbox_all_part_anim_on_light_rom13_5, R.drawable.torviria_vcheckbox_all_part_anim_off_light_rom13_5},
            {R.drawable.torviria_vcheckbox_part_on_normal_light_rom13_5, R.drawable.torviria_vcheckbox_off_normal_light_rom13_5,
                    R.drawable.torviria_vcheckbox_part_none_anim_on_light_rom13_5, R.drawable.torviria_vcheckbox_part_none_anim_off_light_rom13_5},
            {R.drawable.torviria_vcheckbox_picture_on_normal_light_rom13_5, R.drawable.torviria_vcheckbox_picture_off_normal_light_rom13_5,
                    R.drawable.torviria_vcheckbox_all_none_picture_anim_on_light_rom13_5, R.drawable.torviria_vcheckbox_all_none_picture_anim_off_light_rom13_5},
            {R.drawable.torviria_vcheckbox_picture_on_normal_light_rom13_5, R.drawable.torviria_vcheckbox_picture_part_on_normal_light_rom13_5,
                    R.drawable.torviria_vcheckbox_all_part_picture_anim_on_light_rom13_5, R.drawable.torviria_vcheckbox_all_part_picture_anim_off_light_rom13_5},
            {R.drawable.torviria_vcheckbox_picture_part_on_normal_light_rom13_5, R.drawable.torviria_vcheckbox_picture_off_normal_light_rom13_5,
                    R.drawable.torviria_vcheckbox_part_none_picture_anim_on_light_rom13_5, R.drawable.torviria_vcheckbox_part_none_picture_anim_off_light_rom13_5},
            {R.drawable.torviria_vcheckbox_dialog_on_normal_light_rom13_5, R.drawable.torviria_vcheckbox_dialog_off_normal_light_rom13_5,
                    R.drawable.torviria_vcheckbox_all_none_dialog_anim_on_light_rom13_5, R.drawable.torviria_vcheckbox_all_none_dialog_anim_off_light_rom13_5}};


    //控制全选，全为on，默认off
    public static final boolean[][] onColor = new boolean[][]{
            {true, false, true, false},
            {true, false, true, false},
            {true, false, true, false},
            {true, false, true, false},
            {true, false, true, false},
            {true, false, true, false},
            {true, false, true, false}};
    //控制全不选，全为off，默认on
    public static final boolean[][] offColor = new boolean[][]{
            {false, true, false, false},
            {true, false, true, false},
            {false, true, false, false},
            {false, false, false, false},
            {true, false, true, false},
            {false, false, false, false},
            {false, true, false, false}};

    /**
     * Every row here holds four flags, one per drawable column.
     */
    public static final boolean[][] animOnPathColor = new boolean[][]{
            {false, true, true, false},
            {true, false, true, true},
            {false, true, true, false},
            {true, false, true, false},
            {true, false, true, true},
            {true, false, true, false},
            {false, true, true, false},
    };
    /**
     * Rows 1, 3, 4 and 5 are null and only rows 0, 2 and 6 carry flags, so a reader must
     * null-check a row before indexing it.
     */
    public static final boolean[][] animOnTargetColor = new boolean[][]{
            {false, true, true, false},
            null,
            {false, true, false, false},
            null,
            null,
            null,
            {false, true, true, false},
    };

    public static final boolean[][] animOffPathColor = new boolean[][]{
            {false, false, true, false},
            {true, false, true, true},
            {true, false, true, false},
            {true, false, true, false},
            {true, false, true, true},
            {true, false, true, false},
            {true, false, true, false},
    };
    /**
     * Rows 3, 4 and 5 are null here while row 1 has flags, so each row needs its own null check.
     */
    public static final boolean[][] animOffTargetColor = new boolean[][]{
            {true, false, false, false},
            {false, false, true, false},
            {true, false, false, false},
            null,
            null,
            null,
            {true, false, false, false},
    };
    /**
     * Each getter returns the shared static array itself, so writing into a returned array changes
     * the table for every user of this class.
     */
    @Override
    public int[][] getDrawableResArray() {
        return drawableResArray;
    }

    @Override
    public boolean[][] getOnColorArray() {
        return onColor;
    }

    @Override
    public boolean[][] getOffColorArray() {
        return offColor;
    }

    @Override
    public boolean[][] getAnimOnPathColorArray() {
        return animOnPathColor;
    }

    @Override
    public boolean[][] getAnimOnTargetColorArray() {
        return animOnTargetColor;
    }

    @Override
    public boolean[][] getAnimOffPathColorArray() {
        return animOffPathColor;
    }

    @Override
    public boolean[][] getAnimOffTargetColorArray() {
        return animOffTargetColor;
    }
}
