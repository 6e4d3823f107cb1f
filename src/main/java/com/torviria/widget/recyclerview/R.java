package com.torviria.widget.recyclerview;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int torviria_vrecyclerview_item_high_light_background_rom13_5;

        public static final int torviria_vrecyclerview_item_high_light_background_rom15_0;

        static {
            torviria_vrecyclerview_item_high_light_background_rom13_5 = 0x7f060391;
            torviria_vrecyclerview_item_high_light_background_rom15_0 = 0x7f060392;
        }

        private color() {
        }
    }

}
