/*
 * Lays out its children by hand. onMeasure shares the row's width from the end inward: the end
 * widget and badge get their natural or fixed sizes first, then the summary up to a ratio of what
 * remains, then the title the rest. onLayout places the title and badge from the start and the
 * widget and summary from the end, all centred on one line. Child views are created lazily and
 * only once, and the row height is the larger of the minimum and the tallest measured child, plus
 * padding.
 */
package com.torviria.widget.listitem;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.TintUtils;

/**
 * A list row: title at the start (with an optional badge dot after it), summary and the end
 * widget (arrow, switch or custom view) at the end. The row is at least the content minimum
 * height tall, plus the padding added through increasePaddingTop/Bottom.
 */
public class VListContent extends VListBase {

    /**
     * onMeasure uses it as the floor for the content height, before any padding is added.
     */
    private int mMinHeight;

    public VListContent(Context context) {
        this(context, null);
    }

    public VListContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VListContent(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VListContent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mMinHeight = DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_content_min_height_rom13_5);
        setMinimumHeight(mMinHeight);
        // Each attribute is applied only when present, so an absent one leaves what initView and
        // the base class set.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VListContent, defStyleAttr, defStyleRes);
        if (ta.hasValue(R.styleable.VListContent_title)) {
            setTitle(ta.getString(R.styleable.VListContent_title));
        }
        if (ta.hasValue(R.styleable.VListContent_summary)) {
            setSummary(ta.getString(R.styleable.VListContent_summary));
        }
        if (ta.hasValue(R.styleable.VListContent_widgetType)) {
            setWidgetType(ta.getInt(R.styleable.VListContent_widgetType, WIDGET_NONE));
        }
        if (ta.hasValue(R.styleable.VListContent_showBadge)) {
            setBadgeVisible(ta.getBoolean(R.styleable.VListContent_showBadge, false));
        }
        ta.recycle();
    }

    /**
     * Called from the VListBase constructor, before this class's fields are set.
     */
    @Override
    public void initView() {
        mTitleView = new ClickableSpanTextView(mContext);
        mTitleView.setId(R.id.title);
        mTitleView.setVisibility(View.GONE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        mDefaultTitleResId = R.color.torviria_vlistitem_content_title_color_rom13_0;
        mTitleView.setTextColor(DrawableUtils.getColor(mContext, mDefaultTitleResId));
        mTitleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Default params are enough, because onLayout positions every child itself.
        addView(mTitleView, generateDefaultLayoutParams());
    }

    @Override
    public void addSummaryView() {
        // Returns early when the view exists, so repeated calls add only one summary.
        if (mSummaryView != null) {
            return;
        }
        mSummaryView = new TextView(mContext);
        mSummaryView.setId(R.id.summary);
        mSummaryView.setVisibility(View.GONE);
        mSummaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        mDefaultSummaryResId = R.color.torviria_vlistitem_content_summary_color_rom13_0;
        mSummaryView.setTextColor(DrawableUtils.getColor(mContext, mDefaultSummaryResId));
        mSummaryView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // A view added to an already disabled row is disabled to match it.
        if (!isEnabled()) {
            setSubViewEnable(mSummaryView, false);
        }
        addView(mSummaryView, generateDefaultLayoutParams());
    }

    @Override
    public void updateTitlePosition() {
        requestLayout();
    }

    @Override
    public void setWidgetType(int widgetType) {
        // The arrow is made before super records the type, so getEndWidget can return it in the
        // next measure.
        if (widgetType == WIDGET_ARROW_RIGHT) {
            addArrowView();
        }
        super.setWidgetType(widgetType);
    }

    public View getSwitchView() {
        return mSwitchView;
    }

    /**
     * Shows or hides the red dot after the title.
     */
    public void setBadgeVisible(boolean visible) {
        // Hiding before any badge exists creates nothing. The first visible call creates the view
        // mBadgeSize square, and later calls only toggle its visibility.
        if (mBadgeView == null) {
            if (!visible) {
                return;
            }
            mBadgeView = new ImageView(mContext);
            mBadgeView.setImageDrawable(DrawableUtils.getDrawable(mContext, R.drawable.torviria_vlistitem_badge_rom13_5));
            addView(mBadgeView, new LayoutParams(mBadgeSize, mBadgeSize));
        }
        mBadgeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void addArrowView() {
        if (mArrowView != null) {
            return;
        }
        mArrowView = new ImageView(mContext);
        mArrowView.setVisibility(View.GONE);
        mDefaultArrowResId = R.drawable.torviria_vlistitem_icon_arrow_normal_rom13_0;
        mDefaultArrowColorTintResId = R.color.torviria_vlistitem_arrow_color_rom13_0;
        Drawable arrow = DrawableUtils.getDrawable(mContext, mDefaultArrowResId);
        // SRC_IN keeps the arrow's shape and fills it with the tint colour.
        arrow = TintUtils.tintDrawable(arrow, ColorStateList.valueOf(DrawableUtils.getColor(mContext, mDefaultArrowColorTintResId)), PorterDuff.Mode.SRC_IN);
        mArrowView.setImageDrawable(arrow);
        if (!isEnabled()) {
            setSubViewEnable(mArrowView, false);
        }
        addView(mArrowView, generateDefaultLayoutParams());
    }

    /** The view shown at the end of the row for the current widget type, or null. */
    private View getEndWidget() {
        switch (mWidgetType) {
            case WIDGET_ARROW_RIGHT:
                return mArrowView;
            case WIDGET_SWITCH:
                return mSwitchView;
            case WIDGET_CUSTOM:
                return mCustomWidget;
            default:
                return null;
        }
    }

    /**
     * INVISIBLE views still count, so they keep their space while not drawn; only GONE views and
     * null are left out.
     */
    private static boolean isShown(View view) {
        return view != null && view.getVisibility() != View.GONE;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int contentHeight = 0;
        // This is the width left for title, badge and summary after padding and item margins; the
        // end widget and badge are taken off next.
        int available = width - getPaddingStart() - getPaddingEnd() - mItemMarginStart - mItemMarginEnd;

        View widget = getEndWidget();
        if (isShown(widget)) {
            // The widget gets its natural size with no limit, so it is never shrunk and the text
            // views absorb any shortage.
            widget.measure(unspecified, unspecified);
            available -= widget.getMeasuredWidth() + SUMMARY_WIDGET_MARGIN_10;
            contentHeight = Math.max(contentHeight, widget.getMeasuredHeight());
        }
        if (isShown(mBadgeView)) {
            mBadgeView.measure(MeasureSpec.makeMeasureSpec(mBadgeSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mBadgeSize, MeasureSpec.EXACTLY));
            available -= mBadgeSize + mTitleBadgeMargin;
        }
        // Clamped so a narrow row gives the texts zero width instead of a negative spec size.
        available = Math.max(0, available);
        int summaryWidth = 0;
        if (isShown(mSummaryView)) {
            // The summary takes at most MAX_WIDTH_RATIO of the row; the title gets the rest.
            mSummaryView.measure(MeasureSpec.makeMeasureSpec((int) (available * MAX_WIDTH_RATIO), MeasureSpec.AT_MOST), unspecified);
            summaryWidth = mSummaryView.getMeasuredWidth() + MIDDLE_MARGIN;
            contentHeight = Math.max(contentHeight, mSummaryView.getMeasuredHeight());
        }
        if (isShown(mTitleView)) {
            // The title gets what the summary left: with 900 available and a summary 300 wide, at
            // most 900 - 300 - MIDDLE_MARGIN.
            mTitleView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, available - summaryWidth), MeasureSpec.AT_MOST), unspecified);
            contentHeight = Math.max(contentHeight, mTitleView.getMeasuredHeight());
        }
        // For example, a minimum of 150, a tallest child of 60, no padding and increases of 12 and
        // 12 give 174, which resolveSize then fits to the parent's spec. The width is the spec's
        // size whatever its mode.
        int height = Math.max(mMinHeight, contentHeight) + getPaddingTop() + getPaddingBottom()
                + mItemIncreasePaddingTop + mItemIncreasePaddingBottom;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        // The centre of the area inside the padding and the added padding. For a 200-high row with
        // 20 added on top only, centerY = 20 + 180 / 2 = 110.
        int centerY = getPaddingTop() + mItemIncreasePaddingTop
                + (bottom - top - getPaddingTop() - getPaddingBottom() - mItemIncreasePaddingTop - mItemIncreasePaddingBottom) / 2;
        int start = getPaddingStart() + mItemMarginStart;
        if (isShown(mTitleView)) {
            layoutChild(mTitleView, start, centerY, width);
            // The badge follows the title's measured width, not the width the title was allowed.
            start += mTitleView.getMeasuredWidth() + mTitleBadgeMargin;
        }
        if (isShown(mBadgeView)) {
            layoutChild(mBadgeView, start, centerY, width);
        }
        View widget = getEndWidget();
        // The end margin depends on whether the end widget is the switch view.
        int end = width - getPaddingEnd() - (widget == mSwitchView ? mSwitchMarginEnd : mItemMarginEnd);
        if (isShown(widget)) {
            end -= widget.getMeasuredWidth();
            layoutChild(widget, end, centerY, width);
            // The summary ends one gap before the widget, or at the end margin when no widget
            // shows.
            end -= SUMMARY_WIDGET_MARGIN_10;
        }
        if (isShown(mSummaryView)) {
            layoutChild(mSummaryView, end - mSummaryView.getMeasuredWidth(), centerY, width);
        }
        initLineParams();
    }

    /** Lays the child out at the given start, centred on centerY; mirrored for right to left. */
    private void layoutChild(View child, int start, int centerY, int width) {
        // With width 1000, start 40 and a child 100 wide, left is 860 in right to left and 40
        // otherwise.
        int childLeft = isLayoutRtl() ? width - start - child.getMeasuredWidth() : start;
        int childTop = centerY - child.getMeasuredHeight() / 2;
        child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
    }
}
