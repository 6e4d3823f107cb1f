package com.torviria.widget.vicontextview;

public final class R {
	private R() {
	}

	public static final class attr {
		private attr() {
		}

		public static final int iconTextViewColor = 0x7f0402c5;
		public static final int iconTextViewIconColor = 0x7f0402c6;
		public static final int iconTextViewIconHeight = 0x7f0402c7;
		public static final int iconTextViewIconResId = 0x7f0402c8;
		public static final int iconTextViewLocation = 0x7f0402c9;
		public static final int iconTextViewPaddingSpace = 0x7f0402ca;
		public static final int iconTextViewSize = 0x7f0402cb;
		public static final int iconTextViewStartEndPadding = 0x7f0402cc;
		public static final int iconTextViewText = 0x7f0402cd;
		public static final int iconTextViewTextColor = 0x7f0402ce;
		public static final int iconTextViewTextSize = 0x7f0402cf;
		public static final int iconTextViewTopBottomPadding = 0x7f0402d0;
		public static final int iconTextViewType = 0x7f0402d1;
	}

	public static final class color {
		private color() {
		}

		public static final int torviria_icontext_icon_normal_color = 0x7f0602f6;
		public static final int torviria_icontext_icon_weaken_color = 0x7f0602f7;
		public static final int torviria_icontext_text_normal_color = 0x7f0602f8;
		public static final int torviria_icontext_text_weaken_color = 0x7f0602f9;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int torviria_icontext_big_startend_padding = 0x7f070517;
		public static final int torviria_icontext_big_topbottom_padding = 0x7f070518;
		public static final int torviria_icontext_icon_big_size = 0x7f070519;
		public static final int torviria_icontext_icon_small_size = 0x7f07051a;
		public static final int torviria_icontext_paddingspace = 0x7f07051b;
		public static final int torviria_icontext_small_startend_padding = 0x7f07051c;
		public static final int torviria_icontext_small_topbottom_padding = 0x7f07051d;
		public static final int torviria_icontext_text_big_size = 0x7f07051e;
		public static final int torviria_icontext_text_small_size = 0x7f07051f;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int torviria_icontext_arrow_right = 0x7f080177;
		public static final int torviria_icontext_camera = 0x7f080178;
		public static final int torviria_icontext_caution = 0x7f080179;
		public static final int torviria_icontext_check = 0x7f08017a;
		public static final int torviria_icontext_collapse = 0x7f08017b;
		public static final int torviria_icontext_collect = 0x7f08017c;
		public static final int torviria_icontext_copy = 0x7f08017d;
		public static final int torviria_icontext_delete = 0x7f08017e;
		public static final int torviria_icontext_detail = 0x7f08017f;
		public static final int torviria_icontext_edit = 0x7f080180;
		public static final int torviria_icontext_expand = 0x7f080181;
		public static final int torviria_icontext_feedback = 0x7f080182;
		public static final int torviria_icontext_hide = 0x7f080183;
		public static final int torviria_icontext_like = 0x7f080184;
		public static final int torviria_icontext_message = 0x7f080185;
		public static final int torviria_icontext_pin = 0x7f080186;
		public static final int torviria_icontext_position = 0x7f080187;
		public static final int torviria_icontext_refresh = 0x7f080188;
		public static final int torviria_icontext_rotate = 0x7f080189;
		public static final int torviria_icontext_search = 0x7f08018a;
		public static final int torviria_icontext_secure = 0x7f08018b;
		public static final int torviria_icontext_setting = 0x7f08018c;
		public static final int torviria_icontext_share = 0x7f08018d;
		public static final int torviria_icontext_sort = 0x7f08018e;
		public static final int torviria_icontext_swipe_down = 0x7f08018f;
		public static final int torviria_icontext_swipe_end = 0x7f080190;
		public static final int torviria_icontext_swipe_start = 0x7f080191;
		public static final int torviria_icontext_swipe_up = 0x7f080192;
		public static final int torviria_icontext_time = 0x7f080193;
		public static final int torviria_icontext_upvote = 0x7f080194;
		public static final int torviria_icontext_video = 0x7f080195;
	}

	public static final class id {
		private id() {
		}

		public static final int BIG = 0x7f090001;
		public static final int END = 0x7f090009;
		public static final int NORMAL = 0x7f090012;
		public static final int ONLY = 0x7f090014;
		public static final int SMALL = 0x7f09001a;
		public static final int START = 0x7f09001b;
		public static final int WEAKEN = 0x7f090021;
	}

	public static final class style {
		private style() {
		}

		public static final int VIT_END_NORMAL_BIG = 0x7f120335;
		public static final int VIT_END_NORMAL_SMALL = 0x7f120336;
		public static final int VIT_END_WEAKEN_BIG = 0x7f120337;
		public static final int VIT_END_WEAKEN_SMALL = 0x7f120338;
		public static final int VIT_START_NORMAL_BIG = 0x7f120339;
		public static final int VIT_START_NORMAL_SMALL = 0x7f12033a;
		public static final int VIT_START_WEAKEN_BIG = 0x7f12033b;
		public static final int VIT_START_WEAKEN_SMALL = 0x7f12033c;
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int[] VIconTextView = { 0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402c9,
				0x7f0402ca, 0x7f0402cb, 0x7f0402cc, 0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1 };
		public static final int VIconTextView_iconTextViewColor = 0x00000000;
		public static final int VIconTextView_iconTextViewIconColor = 0x00000001;
		public static final int VIconTextView_iconTextViewIconHeight = 0x00000002;
		public static final int VIconTextView_iconTextViewIconResId = 0x00000003;
		public static final int VIconTextView_iconTextViewLocation = 0x00000004;
		public static final int VIconTextView_iconTextViewPaddingSpace = 0x00000005;
		public static final int VIconTextView_iconTextViewSize = 0x00000006;
		public static final int VIconTextView_iconTextViewStartEndPadding = 0x00000007;
		public static final int VIconTextView_iconTextViewText = 0x00000008;
		public static final int VIconTextView_iconTextViewTextColor = 0x00000009;
		public static final int VIconTextView_iconTextViewTextSize = 0x0000000a;
		public static final int VIconTextView_iconTextViewTopBottomPadding = 0x0000000b;
		public static final int VIconTextView_iconTextViewType = 0x0000000c;
	}
}
