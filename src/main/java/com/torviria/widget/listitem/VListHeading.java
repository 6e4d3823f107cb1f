/*
 * Builds a list section heading row on top of VListBase: a title at the start edge, and an
 * optional summary, loading indicator, built-in arrow or one of four end widgets (text button,
 * blue arrow, up arrow, down arrow) toward the end edge. The title, summary, arrow and loading
 * views are created once and start as GONE. getWidgetView builds an end widget and records its
 * type in customWidgetType, which layoutCustomWidget later reads for edge offsets. onMeasure
 * splits the width left after margins and widgets between title and summary and raises the minimum
 * height to fit them. onLayout then places arrow and widget first, the summary beside them, the
 * title clamped against them, and the loading view last because it may sit next to the title.
 */
package com.torviria.widget.listitem;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.TintUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.DimensionUtils;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.TextStyleUtils;

/**
 * The four public constants are widget types accepted by setWidgetType and the headWidgetType
 * attribute; getWidgetView builds a view only for these four, and any other type is passed to the
 * base class.
 */
public class VListHeading extends VListBase {

    /***设置列表头部箭头状态，蓝色*/
    public static final int ARROW_BLUE = 16;
    /***设置列表头部箭头状态，向上箭头*/
    public static final int ARROW_UP = 17;
    /***设置列表头部箭头状态，向下箭头*/
    public static final int ARROW_DOWN = 18;
    /***设置列表头部箭头状态，纯文本*/
    public static final int TEXT = 19;

    /**
     * Drawable ids of the up, down and blue arrows. They are kept so onConfigurationChanged can
     * reload the images after a UI mode change.
     */
    private int mDefaultArrowUpResId;
    private int mDefaultArrowDownResId;
    private int mDefaultArrowBlueResId;

    /**
     * Base row height, used as the minimum height and also as the height of every end widget built
     * by getWidgetView, so each widget spans the full row height.
     */
    private int mMinHeight;
    /**
     * Starting summary cap set in addSummaryView; onMeasure replaces it with a computed max width
     * on every pass.
     */
    private int mSummaryMaxWidth;
    /**
     * Extra vertical space added around the title or summary height when onMeasure raises the
     * minimum height.
     */
    private int mMinHeightPaddingTop;
    private int mMinHeightPaddingBottom;
    /**
     * Width given to the arrow widgets; their height is mMinHeight.
     */
    private int mArrowSize;
    /**
     * Side of the square loading indicator, used for both width and height of its layout params.
     */
    private int mLoadingSize;
    /**
     * Top offsets passed to layoutChild for the title (also used by the summary and text widget),
     * arrow, loading view and blue arrow. They are read in initView.
     */
    private int mTitlePaddingTop;
    private int mArrowPaddingTop;
    private int mLoadingPaddingTop;
    private int mArrowBlueWidgetPaddingTop;
    private ImageView mArrowBlueImage;
    private View mTextWidget;
    /**
     * Color used for the blue arrow when updateColor falls back to its default path;
     * setArrowBlueWidgetColor replaces it.
     */
    private ColorStateList mDefaultArrowBlueWidgetColor;
    /**
     * Type last passed to getWidgetView, even when no view was built for it. layoutCustomWidget
     * chooses its offsets from this value.
     */
    private int customWidgetType;
    private ImageView mArrowUpImage;
    private ImageView mArrowDownImage;

    public VListHeading(Context context) {
        this(context, null);
    }

    public VListHeading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VListHeading(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * Reads the size dimensions before applying XML attributes, because getWidgetView sizes the
     * widgets from mMinHeight and mArrowSize. A heading type from XML is built by getWidgetView
     * and handed to the base class with type 4 and the built view. Type 4 without a built view is
     * applied only when a widget layout resource is given. Any other type goes through this
     * class's setWidgetType override.
     */
    public VListHeading(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        // Tablets use a separate minimum height resource, chosen by sIsPad.
        mMinHeight = DrawableUtils.getDimensionPixelSize(mContext, sIsPad ? R.dimen.torviria_vlistitem_heading_min_height_pad_rom13_5 :
                R.dimen.torviria_vlistitem_heading_min_height_rom13_5);
        mArrowSize = DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_heading_arrow_size_rom13_5);
        mLoadingSize = DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_heading_loading_size_rom13_5);
        mSummaryMaxWidth = DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_heading_summary_max_width_rom13_5);
        mMinHeightPaddingTop = DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_heading_min_height_padding_top_rom13_5);
        mMinHeightPaddingBottom = DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_heading_min_height_padding_bottom_rom13_5);

        setMinimumHeight(mMinHeight);
        // The TypedArray must stay open until every attribute read below is done, including those
        // read inside getWidgetView, and is recycled only at the end.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VListHeading, defStyle, 0);
        if (ta.hasValue(R.styleable.VListHeading_title)) {
            setTitle(ta.getString(R.styleable.VListHeading_title));
        }
        if (ta.hasValue(R.styleable.VListHeading_showLoading)) {
            setLoadingVisible(ta.getBoolean(R.styleable.VListHeading_showLoading, false));
        }
        if (ta.hasValue(R.styleable.VListHeading_summary)) {
            setSummary(ta.getString(R.styleable.VListHeading_summary));
        }
        if (ta.hasValue(R.styleable.VListHeading_headWidgetType)) {
            // Falls back to 1 if the value cannot be read as an int.
            int widgetType = ta.getInt(R.styleable.VListHeading_headWidgetType, 1);
            View widgetView = getWidgetView(widgetType, ta);
            if (widgetView != null) {
                setWidgetType(4, widgetView);
            } else if (widgetType == 4) {
                if (ta.hasValue(R.styleable.VListHeading_widgetLayout)) {
                    setWidgetType(widgetType,  ta.getResourceId(R.styleable.VListHeading_widgetLayout, 0));
                }
            } else {
                setWidgetType(widgetType);
            }
        }
        // Set after the widget is built so the blue arrow has a default color once updateColor
        // runs.
        mDefaultArrowBlueWidgetColor = ColorStateList.valueOf(VThemeIconUtils.getThemeMainColor(mContext));
        // Marking the view as an accessibility heading needs API 28 (P), so older systems skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setAccessibilityHeading(true);
        }
        ta.recycle();
    }

    @Override
    public void setWidgetType(int widgetType) {
        View widgetView = getWidgetView(widgetType, null);
        if (widgetView != null) {
            super.setWidgetType(4, widgetView);
        } else {
            super.setWidgetType(widgetType);
        }
        // For type 2 and the blue arrow, the title switches to the content title color unless a
        // global theme is active. A disabled row also dims the new widget, since setEnabled ran
        // before this widget existed.
        if ((widgetType == 2 || widgetType == ARROW_BLUE)
                && mTitleView != null && !mIsGlobalTheme) {
            mTitleView.setTextColor(DrawableUtils.getColor(mContext, R.color.torviria_vlistitem_heading_content_title_color_rom13_0));
            if (!isEnabled()) {
                setViewAlpha(mCustomWidget, false);
            }
        }

    }

    /**
     * Passes straight to the base class without building a widget, so the view given is used as
     * is.
     */
    @Override
    public void setWidgetType(int widgetType, View view) {
        super.setWidgetType(widgetType, view);
    }

    /**
     * Creates the built-in arrow once, hidden. It goes through one of two drawable paths. Under a
     * global theme or a ROM version below 13.0, the drawable id is looked up through
     * GlobalThemeUtils and used untinted. Otherwise the local drawable is tinted with the arrow
     * color using SRC_IN. The chosen id and tint are stored in base fields so they can be applied
     * again later.
     */
    private void addArrowView() {
        if (mArrowView == null) {
            mArrowView = new ImageView(mContext);
            mArrowView.setId(R.id.arrow);
            mArrowView.setVisibility(View.GONE);
            if (!isEnabled()) {
                setSubViewEnable(mArrowView, false);
            }
            // ROM 14 uses a dedicated heading arrow drawable; older versions use the generic list
            // arrow.
            int arrowResId = sIsRom14 ? R.drawable.torviria_vlistitem_heading_icon_arrow_right_normal_rom14_0 :
                    R.drawable.torviria_vlistitem_icon_arrow_normal_rom13_0;
            boolean romLess13_0 = mIsGlobalTheme || RomVersionUtils.getRomVersion(mContext) < 13.0f;
            if (romLess13_0) {
                mDefaultArrowResId = GlobalThemeUtils.getGlobalIdentifier(mContext, arrowResId, true, "vigour_ic_btn_arrow_light", "drawable", "vivo");
                mArrowView.setImageResource(mDefaultArrowResId);
            } else {
                mDefaultArrowResId = arrowResId;
                Drawable bg = DrawableUtils.getDrawable(mContext, mDefaultArrowResId);
                mDefaultArrowColorTintResId = R.color.torviria_vlistitem_arrow_color_rom13_0;
                bg = TintUtils.tintDrawable(bg, ColorStateList.valueOf(DrawableUtils.getColor(mContext, mDefaultArrowColorTintResId)), PorterDuff.Mode.SRC_IN);
                mArrowView.setImageDrawable(bg);
            }

            ViewGroup.LayoutParams lp = generateDefaultLayoutParams();
            addView(mArrowView, lp);
        }
    }

    /**
     * Builds the loading indicator only on first use, as a square of mLoadingSize. A disabled row
     * disables it at creation because it did not exist when setEnabled ran.
     */
    private void addLoadingView() {
        if (mLoadingView == null) {
            mLoadingView = VComponentProxy.createVProgressBar(mContext);
            mLoadingView.setId(R.id.loading);
            mLoadingView.setVisibility(View.GONE);
            if (!isEnabled()) {
                setSubViewEnable(mLoadingView, false);
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(mLoadingSize, mLoadingSize);
            addView(mLoadingView, lp);
        }
    }

    /**
     * Creates the title once, hidden, at 12 sp on tablets and 13 sp elsewhere. isNativeID picks
     * between the platform title id and the library id. The layout params width of 0 is only a
     * starting value, since onMeasure measures the title and gives it its real width.
     */
    private void addTitleView() {
        if (mTitleView == null) {
            mTitleView = new ClickableSpanTextView(mContext);
            if (isNativeID(mContext)) {
                mTitleView.setId(android.R.id.title);
            } else {
                mTitleView.setId(R.id.title);
            }
            mTitleView.setVisibility(View.GONE);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sIsPad ? 12.0f : 13.0f);
            if (!isEnabled()) {
                setSubViewEnable(mTitleView, false);
            }
            // The resolved color id is also stored in mDefaultTitleResId for later color resets.
            int defaultTextColor = mDefaultTitleResId = GlobalThemeUtils.getGlobalIdentifier(mContext, R.color.torviria_vlistitem_heading_title_color_rom13_0, mIsGlobalTheme, "vigour_text_color_primary_light", "color", "vivo");
            mTitleView.setTextColor(DrawableUtils.getColor(mContext, defaultTextColor));
            TextStyleUtils.setTitleTextStyle(mTitleView);
            mTitleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            ViewGroup.LayoutParams lp = generateDefaultLayoutParams();
            lp.width = 0;
            addView(mTitleView, lp);
        }
    }

    /**
     * Returns a two-entry list: the first entry matches views that are both enabled and pressed
     * and uses the color with alpha argument 77. The empty second state set matches every state.
     * Because a ColorStateList returns the first match, the empty set must stay last, or it would
     * hide the pressed entry.
     */
    private ColorStateList getSystemColorStateList(int color) {
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
        states[1] = new int[]{};

        int[] colors = new int[2];
        colors[0] = DrawableUtils.getColorWithAlpha(color, 77);
        colors[1] = color;
        return new ColorStateList(states, colors);
    }

    /**
     * Builds a fresh end widget for the four heading types and returns null for any other type.
     * customWidgetType is overwritten first in every case. Only the constructor passes a
     * TypedArray; with ta null, a TEXT widget starts without text until setTextWidgetStr is
     * called. The arrow images are clickable but not focusable and are hidden from accessibility.
     */
    private View getWidgetView(int widgetType,  TypedArray ta) {
        View view = null;
        ViewGroup.LayoutParams lp = generateDefaultLayoutParams();
        customWidgetType = widgetType;
        switch (widgetType) {
            case TEXT: {
                mTextWidget = VComponentProxy.createVButton(mContext);
                mTextWidget.setClickable(true);
                int noticeResId = R.styleable.VListHeading_textWidgetStr;
                if (ta != null && ta.hasValue(noticeResId)) {
                    VComponentProxy.setVButtonText(mTextWidget, ta.getString(noticeResId));
                }
                // The text button gets the full row height and the default width from
                // generateDefaultLayoutParams.
                lp.height = mMinHeight;
                mTextWidget.setLayoutParams(lp);
                view = mTextWidget;
                break;
            }
            case ARROW_BLUE: {
                mArrowBlueImage = new ImageView(mContext);
                // The blue arrow is not tinted here; updateColor applies its color through
                // updateArrowBlueWidgetColor.
                mDefaultArrowBlueResId = R.drawable.torviria_vlistitem_icon_arrow_right_blue_normal_rom13_5;
                Drawable bg = DrawableUtils.getDrawable(mContext, mDefaultArrowBlueResId);
                mArrowBlueImage.setImageDrawable(bg);
                mArrowBlueImage.setClickable(true);
                TintUtils.setupImageView(mArrowBlueImage);
                // CENTER draws the arrow unscaled inside its mArrowSize by mMinHeight box.
                mArrowBlueImage.setScaleType(ImageView.ScaleType.CENTER);
                lp.height = mMinHeight;
                lp.width = mArrowSize;
                mArrowBlueImage.setLayoutParams(lp);
                view = mArrowBlueImage;
                mArrowBlueImage.setFocusableInTouchMode(false);
                mArrowBlueImage.setFocusable(false);
                mArrowBlueImage.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                break;
            }
            case ARROW_UP: {
                mArrowUpImage = new ImageView(mContext);
                mDefaultArrowUpResId = R.drawable.torviria_vlistitem_icon_arrow_up_normal_rom13_5;
                // The up and down arrows share the arrow tint id with the built-in arrow, so
                // onConfigurationChanged can retint them with the same color.
                mDefaultArrowColorTintResId = R.color.torviria_vlistitem_arrow_color_rom13_0;
                Drawable bg = DrawableUtils.getDrawable(mContext, mDefaultArrowUpResId);
                bg = TintUtils.tintDrawable(bg, ColorStateList.valueOf(DrawableUtils.getColor(mContext, mDefaultArrowColorTintResId)), PorterDuff.Mode.SRC_IN);
                mArrowUpImage.setImageDrawable(bg);
                mArrowUpImage.setClickable(true);
                mArrowUpImage.setScaleType(ImageView.ScaleType.CENTER);
                lp.height = mMinHeight;
                lp.width = mArrowSize;
                mArrowUpImage.setLayoutParams(lp);
                view = mArrowUpImage;
                mArrowUpImage.setFocusableInTouchMode(false);
                mArrowUpImage.setFocusable(false);
                mArrowUpImage.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                break;
            }
            case ARROW_DOWN: {
                mArrowDownImage = new ImageView(mContext);
                mArrowDownImage.setClickable(true);
                mArrowDownImage.setScaleType(ImageView.ScaleType.CENTER);
                mDefaultArrowDownResId = R.drawable.torviria_vlistitem_icon_arrow_down_normal_rom13_5;
                mDefaultArrowColorTintResId = R.color.torviria_vlistitem_arrow_color_rom13_0;
                Drawable bg = DrawableUtils.getDrawable(mContext, mDefaultArrowDownResId);
                bg = TintUtils.tintDrawable(bg, ColorStateList.valueOf(DrawableUtils.getColor(mContext, mDefaultArrowColorTintResId)), PorterDuff.Mode.SRC_IN);
                mArrowDownImage.setImageDrawable(bg);
                lp.height = mMinHeight;
                lp.width = mArrowSize;
                mArrowDownImage.setLayoutParams(lp);
                view = mArrowDownImage;
                mArrowDownImage.setFocusableInTouchMode(false);
                mArrowDownImage.setFocusable(false);
                mArrowDownImage.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                break;
            }
        }
        return view;
    }

    /**
     * Pins the built-in arrow to the end edge, inset by padding plus mItemMarginEnd. With RTL
     * layout, the end edge is on the left.
     */
    private void layoutArrowView() {
        int left;
        if (isLayoutRtl()) {
            left = getPaddingEnd() + mItemMarginEnd;
            int right = left + mArrowView.getMeasuredWidth();
            layoutChild(mArrowView, left, right, getMeasuredHeight(), mArrowPaddingTop);
        } else {
            int right = getWidth() - getPaddingEnd() - mItemMarginEnd;
            left = right - mArrowView.getMeasuredWidth();
            layoutChild(mArrowView, left, right, getMeasuredHeight(), mArrowPaddingTop);
        }
    }

    /**
     * Centers the child in the space left after the increase paddings and topPadding, then shifts
     * it down by incTop plus topPadding. For example, with row height 120, child height 40, no
     * increase padding and topPadding 10, top = (120 - 40 - 10) / 2 + 10 = 45, and the child spans
     * 45 to 85. Returns the measured width, which the callers here ignore.
     */
    private int layoutChild(View view, int left, int right, int measuredHeight, int topPadding) {
        int childHeight = view.getMeasuredHeight();
        int childWidth = view.getMeasuredWidth();
        int top = (measuredHeight - childHeight - mItemIncreasePaddingTop - mItemIncreasePaddingBottom - topPadding) / 2 + mItemIncreasePaddingTop + topPadding;
        view.layout(left, top, right, top + childHeight);
        return childWidth;
    }

    /**
     * The arrow widgets sit closer to the end edge than the text widget. The end margin shrinks by
     * 14 dp for the blue arrow and 18 dp for up and down, and never drops below zero. For example,
     * with a 60 px margin and 14 dp = 42 px, the gap becomes 18 px; with a 30 px margin it becomes
     * 0. The blue arrow uses its own top offset and the text widget uses the title's top offset.
     */
    private void layoutCustomWidget() {
        int left, widgetTopPadding = 0;
        if (isLayoutRtl()) {
            left = getPaddingEnd() + mItemMarginEnd;
            if (customWidgetType == ARROW_BLUE) {
                widgetTopPadding = mArrowBlueWidgetPaddingTop;
                left = getPaddingEnd() + Math.max(0, mItemMarginEnd - DimensionUtils.dp2Px(14.0f));
            } else if (customWidgetType == ARROW_DOWN) {
                left = getPaddingEnd() + Math.max(0, mItemMarginEnd - DimensionUtils.dp2Px(18.0f));
            } else if (customWidgetType == ARROW_UP) {
                left = getPaddingEnd() + Math.max(0, mItemMarginEnd - DimensionUtils.dp2Px(18.0f));
            } else if (customWidgetType == TEXT) {
                widgetTopPadding = mTitlePaddingTop;
            }

            int right = left + mCustomWidget.getMeasuredWidth();
            layoutChild(mCustomWidget, left, right, getMeasuredHeight(), widgetTopPadding);
        } else {
            int right = getWidth() - getPaddingEnd() - mItemMarginEnd;
            if (customWidgetType == ARROW_BLUE) {
                widgetTopPadding = mArrowBlueWidgetPaddingTop;
                right = getWidth() - getPaddingEnd() - Math.max(0, mItemMarginEnd - DimensionUtils.dp2Px(14.0f));
            } else if (customWidgetType == ARROW_DOWN) {
                right = getWidth() - getPaddingEnd() - Math.max(0, mItemMarginEnd - DimensionUtils.dp2Px(18.0f));
            } else if (customWidgetType == ARROW_UP) {
                right = getWidth() - getPaddingEnd() - Math.max(0, mItemMarginEnd - DimensionUtils.dp2Px(18.0f));
            } else if (customWidgetType == TEXT) {
                widgetTopPadding = mTitlePaddingTop;
            }
            left = right - mCustomWidget.getMeasuredWidth();
            layoutChild(mCustomWidget, left, right, getMeasuredHeight(), widgetTopPadding);
        }
    }

    /**
     * Before ROM 14, the indicator follows the title with a SUMMARY_WIDGET_MARGIN_10 gap, so it
     * needs the title already laid out in this pass. On ROM 14 it sits at the end edge like the
     * arrow.
     */
    private void layoutLoadingView() {
        int left;
        if (isLayoutRtl()) {
            if (!sIsRom14) {
                // With RTL layout, the box runs from the title's left minus the gap minus the
                // indicator width up to the title's left minus the gap.
                left = mTitleView.getLeft() - SUMMARY_WIDGET_MARGIN_10;
                int right = left - mLoadingView.getMeasuredWidth();
                layoutChild(mLoadingView, right, left, getMeasuredHeight(), mLoadingPaddingTop);
            } else {
                left = getPaddingEnd() + mItemMarginEnd;
                int right = left + mLoadingView.getMeasuredWidth();
                layoutChild(mLoadingView, left, right, getMeasuredHeight(), mLoadingPaddingTop);
            }
        } else {
            if (!sIsRom14) {
                left = mTitleView.getRight() + SUMMARY_WIDGET_MARGIN_10;
                int right = left + mLoadingView.getMeasuredWidth();
                layoutChild(mLoadingView, left, right, getMeasuredHeight(), mLoadingPaddingTop);
            } else {
                int right = getWidth() - getPaddingEnd() - mItemMarginEnd;
                left = right - mLoadingView.getMeasuredWidth();
                layoutChild(mLoadingView, left, right, getMeasuredHeight(), mLoadingPaddingTop);
            }
        }
    }

    /**
     * Places the summary just before the arrow, or else before the end widget, with a
     * SUMMARY_WIDGET_MARGIN_10 gap. Without either, it sits at the edge with mItemMarginEnd. This
     * reads the arrow and widget bounds, so onLayout must lay them out first. The arrow wins if
     * both are visible.
     */
    private void layoutSummaryView() {
        int left, right;
        if (isLayoutRtl()) {
            left = getPaddingEnd();
            int margin = mItemMarginEnd;
            if (mArrowView != null && mArrowView.getVisibility() != View.GONE) {
                left = mArrowView.getRight();
                margin = SUMMARY_WIDGET_MARGIN_10;
            } else if (mCustomWidget != null && mCustomWidget.getVisibility() != View.GONE) {
                left = mCustomWidget.getRight();
                margin = SUMMARY_WIDGET_MARGIN_10;
            }
            left += margin;
            right = left + mSummaryView.getMeasuredWidth();
            layoutChild(mSummaryView, left, right, getMeasuredHeight(), mTitlePaddingTop);
        } else {
            right = getWidth() - getPaddingEnd();
            int margin = mItemMarginEnd;
            if (mArrowView != null && mArrowView.getVisibility() != View.GONE) {
                right = mArrowView.getLeft();
                margin = SUMMARY_WIDGET_MARGIN_10;
            } else if (mCustomWidget != null && mCustomWidget.getVisibility() != View.GONE) {
                right = mCustomWidget.getLeft();
                margin = SUMMARY_WIDGET_MARGIN_10;
            }
            right -= margin;
            left = right - mSummaryView.getMeasuredWidth();
            layoutChild(mSummaryView, left, right, getMeasuredHeight(), mTitlePaddingTop);
        }
    }

    /**
     * The title starts at the start edge with its measured width. It is then clamped so it ends
     * MIDDLE_MARGIN before the summary, or mMarginIconTitle12 before the end widget when no
     * summary is visible. In LTR, the right edge is also capped at the content end first. In RTL,
     * only the clamp against the summary or widget applies.
     */
    private void layoutTitleView() {
        int right, left;
        if (isLayoutRtl()) {
            right = getWidth() - getPaddingStart() - mItemMarginStart;
            left = right - mTitleView.getMeasuredWidth();

            if (mSummaryView != null && mSummaryView.getVisibility() != View.GONE) {
                int rightLimit = mSummaryView.getRight() + MIDDLE_MARGIN;
                if (left < rightLimit) {
                    left = rightLimit;
                }
            } else if (mCustomWidget != null && mCustomWidget.getVisibility() != View.GONE) {
                int rightLimit = mCustomWidget.getRight() + mMarginIconTitle12;
                if (left < rightLimit) {
                    left = rightLimit;
                }
            }

            layoutChild(mTitleView, left, right, getMeasuredHeight(), mTitlePaddingTop);
        } else {
            left = getPaddingStart() + mItemMarginStart;
            right = left + mTitleView.getMeasuredWidth();
            int rightLimit = getWidth() - getPaddingEnd() - mItemMarginEnd;
            if (right > rightLimit) {
                right = rightLimit;
            }

            if (mSummaryView != null && mSummaryView.getVisibility() != View.GONE) {
                int leftLimit = mSummaryView.getLeft() - MIDDLE_MARGIN;
                if (right > leftLimit) {
                    right = leftLimit;
                }
            } else if (mCustomWidget != null && mCustomWidget.getVisibility() != View.GONE) {
                int leftLimit = mCustomWidget.getLeft() - mMarginIconTitle12;
                if (right > leftLimit) {
                    right = leftLimit;
                }
            }

            layoutChild(mTitleView, left, right, getMeasuredHeight(), mTitlePaddingTop);
        }
    }

    /**
     * Left empty because title placement is done entirely in layoutTitleView during onLayout.
     */
    @Override
    public void updateTitlePosition() {
        // do nothing
    }

    /**
     * Retints the blue arrow's current drawable with SRC_IN; does nothing when no blue arrow was
     * built.
     */
    private void updateArrowBlueWidgetColor(ColorStateList colorStateList) {
        if (mArrowBlueImage != null) {
            Drawable drawable = TintUtils.tintDrawable(mArrowBlueImage.getDrawable(), colorStateList,
                    PorterDuff.Mode.SRC_IN);
            mArrowBlueImage.setImageDrawable(drawable);
        }
    }

    @Override
    public void addSummaryView() {
        if (mSummaryView == null) {
            mSummaryView = new ClickableSpanTextView(mContext);
            mSummaryView.setId(R.id.summary);
            mSummaryView.setVisibility(View.GONE);
            if (!isEnabled()) {
                setSubViewEnable(mSummaryView, false);
            }
            mSummaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            int defaultSummaryColor = mDefaultSummaryResId = GlobalThemeUtils.getGlobalIdentifier(mContext, R.color.torviria_vlistitem_summary_color_rom13_0, mIsGlobalTheme, "preference_summary_text_color", "color", "vivo");
            mSummaryView.setTextColor(DrawableUtils.getColor(mContext, defaultSummaryColor));
            TextStyleUtils.setSummaryTextStyle(mSummaryView);
            mSummaryView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            // This cap holds only until the next onMeasure, which sets a new max width on the
            // summary in every branch.
            mSummaryView.setMaxWidth(mSummaryMaxWidth);
            ViewGroup.LayoutParams lp = generateDefaultLayoutParams();
            addView(mSummaryView, lp);
        }
    }

    @Override
    public void initView() {
        mTitlePaddingTop = DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_heading_title_padding_top);
        mArrowPaddingTop = DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_heading_arrow_padding_top);
        mLoadingPaddingTop = DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_heading_load_padding_top);
        mArrowBlueWidgetPaddingTop = DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_heading_arrow_blue_padding_top);
        addTitleView();
        addArrowView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mUIModeChanged) {
            mUIModeChanged = false;
            if (!mDisableUIModeChange) {
                if (mArrowBlueImage != null && mArrowBlueImage.getVisibility() == View.VISIBLE) {
                    mArrowBlueImage.setImageResource(mDefaultArrowBlueResId);
                }
                if (mArrowUpImage != null && mArrowUpImage.getVisibility() == View.VISIBLE) {
                    Drawable drawable = DrawableUtils.getDrawable(mContext, mDefaultArrowUpResId);
                    if (!mIsGlobalTheme) {
                        drawable = TintUtils.tintDrawable(drawable, ColorStateList.valueOf(DrawableUtils.getColor(mContext, mDefaultArrowColorTintResId)), PorterDuff.Mode.SRC_IN);
                        mArrowUpImage.setImageDrawable(drawable);
                    } else {
                        mArrowUpImage.setImageDrawable(drawable);
                    }
                }
                if (mArrowDownImage != null && mArrowDownImage.getVisibility() == View.VISIBLE) {
                    Drawable drawable = DrawableUtils.getDrawable(mContext, mDefaultArrowDownResId);
                    if (!mIsGlobalTheme) {
                        drawable = TintUtils.tintDrawable(drawable, ColorStateList.valueOf(DrawableUtils.getColor(mContext, mDefaultArrowColorTintResId)), PorterDuff.Mode.SRC_IN);
                        mArrowDownImage.setImageDrawable(drawable);
                    } else {
                        mArrowDownImage.setImageDrawable(drawable);
                    }
                }
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mArrowView != null && mArrowView.getVisibility() != View.GONE) {
            layoutArrowView();
        }
        if (mCustomWidget != null && mCustomWidget.getVisibility() != View.GONE) {
            layoutCustomWidget();
        }
        if (mSummaryView != null && mSummaryView.getVisibility() != View.GONE) {
            layoutSummaryView();
        }
        if (mTitleView != null && mTitleView.getVisibility() != View.GONE) {
            layoutTitleView();
        }
        if (mLoadingView != null && mLoadingView.getVisibility() != View.GONE) {
            layoutLoadingView();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mSummaryView != null && mSummaryView.getVisibility() == View.VISIBLE) {
            childMeasure(mSummaryView, widthMeasureSpec, heightMeasureSpec);
        }
        if (mArrowView != null && mArrowView.getVisibility() == View.VISIBLE) {
            childMeasure(mArrowView, widthMeasureSpec, heightMeasureSpec);
        }
        if (mCustomWidget != null && mCustomWidget.getVisibility() != View.GONE) {
            childMeasure(mCustomWidget, widthMeasureSpec, heightMeasureSpec);
        }
        if (mLoadingView != null && mLoadingView.getVisibility() != View.GONE) {
            childMeasure(mLoadingView, widthMeasureSpec, heightMeasureSpec);
        }
        if (mTitleView != null && mTitleView.getVisibility() != View.GONE) {
            childMeasure(mTitleView, widthMeasureSpec, heightMeasureSpec);
        }

        int leftTextWidth = 0;
        int summaryWidth = 0;
        if (mTitleView != null && mTitleView.getVisibility() != View.GONE) {
            leftTextWidth = (int) measureTextWidth(mTitleView);
        }
        if (mSummaryView != null && mSummaryView.getVisibility() != View.GONE) {
            summaryWidth = (int) measureTextWidth(mSummaryView);
        }
        if (LIST_DEBUG) {
            VLogUtils.d("vlistitem_5.0.2.1", " leftTextWidth:" + leftTextWidth + " summaryWidth:" + summaryWidth + " text:" + mTitleView.getText());
        }
        // For example, margins of 48 and 48, a widget of 60, a visible summary (with type other
        // than 1) and no loading view use 48 + 48 + 60 + SUMMARY_WIDGET_MARGIN_10 + MIDDLE_MARGIN.
        // Only one MIDDLE_MARGIN is added, whichever of loading, widget or summary is shown first
        // in that order.
        int usedWidth = mItemMarginStart + mItemMarginEnd + getWidgetWidth();
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            usedWidth += sIsRom14 ? mLoadingView.getMeasuredWidth() : mLoadingView.getMeasuredWidth() + SUMMARY_WIDGET_MARGIN_10;
        }
        if (mSummaryView != null && mSummaryView.getVisibility() == View.VISIBLE) {
            usedWidth += mWidgetType == 1 ? 0 : SUMMARY_WIDGET_MARGIN_10;
        }
        if (mLoadingView != null && mLoadingView.getVisibility() != View.GONE) {
            usedWidth += MIDDLE_MARGIN;
        } else if (mCustomWidget != null && mCustomWidget.getVisibility() != View.GONE) {
            usedWidth += MIDDLE_MARGIN;
        } else if (mSummaryView != null && mSummaryView.getVisibility() != View.GONE) {
            usedWidth += MIDDLE_MARGIN;
        }
        int listContentWidth = getMeasuredWidth();
        int maxWidth = listContentWidth - usedWidth;
        if (LIST_DEBUG) {
            VLogUtils.d("vlistitem_5.0.2.1", "usedWidth:" + usedWidth + " listContentWidth:" + listContentWidth + " availableWidth:" + maxWidth + " text:" + mTitleView.getText());
        }
        // Cap used when one text would take too many lines: 35 percent of the free width in the
        // overflow branches and 50 percent in the branch where neither text alone fills the width.
        int smallerTextWidth = Math.round(maxWidth * 0.35f);
        // This branch runs when the texts don't fit together and at least one alone fills the
        // width. If both fill it, each gets half.
        if (leftTextWidth + summaryWidth > maxWidth && (leftTextWidth >= maxWidth || summaryWidth >= maxWidth)) {
            if (leftTextWidth >= maxWidth && summaryWidth >= maxWidth) {
                smallerTextWidth = Math.round(maxWidth * 0.5f);
                mTitleView.setMaxWidth(smallerTextWidth);
                measureTextView(mTitleView, smallerTextWidth);
                if (mSummaryView != null) {
                    mSummaryView.setMaxWidth(smallerTextWidth);
                    measureTextView(mSummaryView, smallerTextWidth);
                }
                if (LIST_DEBUG) {
                    VLogUtils.d("vlistitem_5.0.2.1", "divide equally:" + smallerTextWidth + " summaryHeight:" + (mSummaryView != null ? mSummaryView.getMeasuredHeight() : 0) + " text:" + mTitleView.getText());
                }
            } else if (leftTextWidth >= maxWidth) {
                int remainingWidth = maxWidth - summaryWidth;
                int line = leftTextWidth / remainingWidth;
                int mod = leftTextWidth % remainingWidth;
                if (line > 2 || (line == 2 && mod != 0)) {
                    if (summaryWidth > smallerTextWidth) {
                        remainingWidth = maxWidth - smallerTextWidth;
                        if (mSummaryView != null) {
                            mSummaryView.setMaxWidth(smallerTextWidth);
                            measureTextView(mSummaryView, smallerTextWidth);
                        }
                    } else {
                        remainingWidth = maxWidth - summaryWidth;
                        if (mSummaryView != null) {
                            mSummaryView.setMaxWidth(summaryWidth);
                            measureTextView(mSummaryView, summaryWidth);
                        }
                    }
                } else {
                    if (mSummaryView != null) {
                        mSummaryView.setMaxWidth(summaryWidth);
                        measureTextView(mSummaryView, summaryWidth);
                    }
                }
                mTitleView.setMaxWidth(remainingWidth);
                measureTextView(mTitleView, remainingWidth);
                if (LIST_DEBUG) {
                    VLogUtils.d("vlistitem_5.0.2.1", "leftTextWidth >= availableWidth line:" + line + " mod:" + mod + " summaryWidth:" + summaryWidth + " maxLength:" + smallerTextWidth + " maxWidth:" + remainingWidth + " summaryHeight:" + (mSummaryView != null ? mSummaryView.getMeasuredHeight() : 0) + " text:" + mTitleView.getText());
                }
            } else {
                // The mirror case where the summary alone fills the width. If it would need more
                // than two rows beside the full title, a title wider than the 35 percent cap is
                // cut to it. The summary gets what remains.
                int remainingWidth = maxWidth - leftTextWidth;
                int line = summaryWidth / remainingWidth;
                int mod = summaryWidth % remainingWidth;
                if (line > 2 || (line == 2 && mod != 0)) {
                    if (leftTextWidth > smallerTextWidth) {
                        remainingWidth = maxWidth - smallerTextWidth;
                        mTitleView.setMaxWidth(smallerTextWidth);
                        measureTextView(mTitleView, smallerTextWidth);
                    } else {
                        mTitleView.setMaxWidth(leftTextWidth);
                        measureTextView(mTitleView, leftTextWidth);
                    }
                } else {
                    mTitleView.setMaxWidth(leftTextWidth);
                    measureTextView(mTitleView, leftTextWidth);
                }
                if (mSummaryView != null) {
                    mSummaryView.setMaxWidth(remainingWidth);
                    measureTextView(mSummaryView, remainingWidth);
                }
                if (LIST_DEBUG) {
                    VLogUtils.d("vlistitem_5.0.2.1", "summaryWidth >= availableWidth line:" + line + " mod:" + mod + " summaryWidth:" + summaryWidth + " maxLength:" + smallerTextWidth + " maxWidth:" + remainingWidth + " summaryHeight:" + (mSummaryView != null ? mSummaryView.getMeasuredHeight() : 0) + " text:" + mTitleView.getText());
                }
            }
        } else {
            // Neither text alone fills the width. The longer side gets what the shorter leaves,
            // and the shorter is capped at half. For example, with maxWidth 1000, title 600 and
            // summary 700, the title is cut to 500 and the summary gets 500. With title 300 and
            // summary 400, the title keeps 300 and the summary may use up to 700.
            boolean isTitleLayoutLonger = leftTextWidth >= summaryWidth;
            smallerTextWidth = Math.round(maxWidth * 0.5f);
            if (isTitleLayoutLonger) {
                int remainingWidth;
                if (summaryWidth > smallerTextWidth) {
                    remainingWidth = maxWidth - smallerTextWidth;
                    if (mSummaryView != null) {
                        mSummaryView.setMaxWidth(smallerTextWidth);
                        measureTextView(mSummaryView, smallerTextWidth);
                    }
                } else {
                    if (mSummaryView != null) {
                        mSummaryView.setMaxWidth(summaryWidth);
                        measureTextView(mSummaryView, summaryWidth);
                    }
                    remainingWidth = maxWidth - summaryWidth;
                }
                mTitleView.setMaxWidth(remainingWidth);
                measureTextView(mTitleView, remainingWidth);
                if (LIST_DEBUG) {
                    VLogUtils.d("vlistitem_5.0.2.1", "isTitleLayoutLonger summaryWidth:" + summaryWidth + " maxLength:" + smallerTextWidth + " maxWidth:" + remainingWidth + " summaryHeight:" + (mSummaryView != null ? mSummaryView.getMeasuredHeight() : 0) + " text:" + mTitleView.getText());
                }
            } else {
                int remainingWidth;
                if (leftTextWidth > smallerTextWidth) {
                    mTitleView.setMaxWidth(smallerTextWidth);
                    measureTextView(mTitleView, smallerTextWidth);
                    remainingWidth = maxWidth - smallerTextWidth;
                } else {
                    mTitleView.setMaxWidth(leftTextWidth);
                    measureTextView(mTitleView, leftTextWidth);
                    remainingWidth = maxWidth - leftTextWidth;
                }
                if (mSummaryView != null) {
                    mSummaryView.setMaxWidth(remainingWidth);
                    measureTextView(mSummaryView, remainingWidth);
                }
                if (LIST_DEBUG) {
                    VLogUtils.d("vlistitem_5.0.2.1", "TitleLayoutLess leftTextWidth:" + leftTextWidth + " maxLength:" + smallerTextWidth + " maxWidth:" + remainingWidth + " summaryHeight:" + (mSummaryView != null ? mSummaryView.getMeasuredHeight() : 0) + " text:" + mTitleView.getText() + " titleWidth:" + mTitleView.getMeasuredWidth());
                }

            }
        }
        // With increase paddings, the minimum height is reset to the base height plus both
        // paddings. This is the only step here that can lower a minimum raised in an earlier pass.
        if (mItemIncreasePaddingTop != 0 || mItemIncreasePaddingBottom != 0) {
            int minHeight = mMinHeight + mItemIncreasePaddingTop + mItemIncreasePaddingBottom;
            setMinimumHeight(minHeight);
            if (LIST_DEBUG) {
                VLogUtils.i("vlistitem_5.0.2.1", "increasePaddingTop: " + DimensionUtils.px2Dp(mItemIncreasePaddingTop)
                        + "mItemIncreasePaddingBottom: " + DimensionUtils.px2Dp(mItemIncreasePaddingBottom) + " getMinimumHeight:" + DimensionUtils.px2Dp(getMinimumHeight()));
            }
        }
        // Raises the minimum so the measured title plus view padding, increase paddings and the
        // extra top and bottom spaces fit. The check only raises the value, never lowers it.
        if (mTitleView.getVisibility() != View.GONE) {
            int minHeight = mTitleView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom() + mItemIncreasePaddingTop + mItemIncreasePaddingBottom
                    + mMinHeightPaddingTop + mMinHeightPaddingBottom;
            if (getMinimumHeight() < minHeight) {
                setMinimumHeight(minHeight);
            }
        }
        // Same rule for the summary, but without the view's own top and bottom padding.
        if (mSummaryView != null && mSummaryView.getVisibility() != View.GONE) {
            int minHeight = mSummaryView.getMeasuredHeight() + mItemIncreasePaddingTop + mItemIncreasePaddingBottom + mMinHeightPaddingTop + mMinHeightPaddingBottom;
            if (getMinimumHeight() < minHeight) {
                setMinimumHeight(minHeight);
            }
        }
        int targetWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // WRAP_CONTENT here is a layout constant, not a real measure spec, and its mode bits match
        // neither AT_MOST nor EXACTLY. So getDefaultSize returns the suggested minimum height
        // built above, whatever height the parent asked for.
        int targetHeight = getDefaultSize(getSuggestedMinimumHeight(), ViewGroup.LayoutParams.WRAP_CONTENT);
        setMeasuredDimension(targetWidth, targetHeight);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            updateColor();
        }
    }

    @Override
    public void setArrowBlueWidgetColor(ColorStateList colors) {
        if (mArrowBlueImage != null) {
            if (colors == null) {
                mDefaultArrowBlueWidgetColor = ColorStateList.valueOf(VThemeIconUtils.getThemeMainColor(mContext));
            } else {
                mDefaultArrowBlueWidgetColor = colors;
            }
            updateColor();
        }
    }

    @Override
    public void setCardStyle(int lightness) {
        if (lightness == 500) {
            if (enableShowCardStyle(mContext)) {
                setMarginStartAndEnd(0);
            } else {
                setMarginStartAndEnd(mDefaultItemMargin);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Dims or restores the end widget for type 2 and the three arrow types; the text widget
        // type is left to the base class.
        super.setEnabled(enabled);
        final int widgetType = getWidgetType();
        if (mCustomWidget != null &&  (widgetType == 2 || widgetType == ARROW_BLUE || widgetType == ARROW_DOWN || widgetType == ARROW_UP)) {
            setViewAlpha(mCustomWidget, enabled);
        }
    }

    @Override
    public void setLoadingVisible(boolean loading) {
        if (loading) {
            addLoadingView();
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(loading ? VISIBLE : GONE);
        }
    }

    @Override
    public void setTextWidgetColor(ColorStateList colors) {
        if (mCustomWidget != null) {
            VComponentProxy.setVButtonTextColor(mCustomWidget, colors);
        }
    }

    @Override
    public void setTextWidgetStr(String text) {
        if (mCustomWidget != null) {
            VComponentProxy.setVButtonText(mCustomWidget, text);
        }
    }

    @Override
    public void updateColor() {
        VThemeIconUtils.setSystemColor(mContext, mFollowSystemColor,
                new VThemeIconUtils.ISystemColorRom14() {
                    @Override
                    public void setSystemColorRom13AndLess(float alpha) {
                        updateArrowBlueWidgetColor(getSystemColorStateList(VThemeIconUtils.getSystemPrimaryColor()));
                    }

                    @Override
                    public void setSystemColorNightModeRom14(int[] colors) {
                        updateArrowBlueWidgetColor(getSystemColorStateList(colors[1]));
                    }

                    @Override
                    public void setSystemColorByDayModeRom14(int[] systemColorArrays) {
                        updateArrowBlueWidgetColor(getSystemColorStateList(systemColorArrays[2]));
                    }

                    @Override
                    public void setViewDefaultColor() {
                        updateArrowBlueWidgetColor(mDefaultArrowBlueWidgetColor);
                    }
                });
    }
}
