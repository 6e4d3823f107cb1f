/*
 * Abstract list-row container that holds an icon, title, subtitle, summary, badge, loading bar and
 * one trailing widget (arrow, switch or caller-supplied view), while subclasses create and place
 * the children through initView, updateTitlePosition and the add*View hooks. The four-argument
 * constructor reads dimensions, picks phone or pad margins, sets up the divider paint or a themed
 * divider child, and then calls initView. Card style, corner flags and the background selector
 * share state: setCardStyle and updateCornerRadius store corners, and both background setters push
 * them into a VListItemSelectorDrawable. Divider geometry is computed in initLineParams from the
 * laid-out title or subtitle and drawn in onDraw, unless the global theme supplies its own divider
 * view. Enable state and night-mode changes fan out to the child views, and disabled views are
 * dimmed by a theme-dependent alpha.
 */
package com.torviria.widget.listitem;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.TintUtils;
import com.torviria.core.utils.ViewVersionMarker;
import com.torviria.core.utils.ColorGrayUtils;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.ViewHelper;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.vclickdrawable.VCardStyleUtils;
import com.torviria.widget.vclickdrawable.VListItemSelectorDrawable;

import java.lang.reflect.Method;

public abstract class VListBase extends ViewGroup implements VListInterface {
    protected static final float MAX_WIDTH_RATIO = 0.35f;

    protected Context mContext;
    protected final static String TAG = "vlistitem_5.0.2.1";
    protected static final boolean LIST_DEBUG = LogUtil2.DEBUG;//LIST_DEBUG为true时打印调试日志

    /**
     * Starts from the theme utility's default; setFollowSystemColor changes it and passes the new
     * value to the switch.
     */
    protected boolean mFollowSystemColor = VThemeIconUtils.isDefaultFollowSystemColor();
    protected boolean mFollowSystemRadius = VThemeIconUtils.isDefaultFollowSystemRadius();

    /**
     * Starts at WIDGET_NONE, so calling setWidgetType(WIDGET_NONE) on a fresh row returns early
     * without touching any widget.
     */
    protected int mWidgetType = WIDGET_NONE;
    public static final int WIDGET_NONE = 1;
    public static final int WIDGET_ARROW_RIGHT = 2;
    public static final int WIDGET_SWITCH = 3;
    protected boolean mIsGlobalTheme = false;
    /**
     * Read by setWidgetType and setCustomWidgetEnable; when false, the custom widget and its
     * children are enabled or disabled with no alpha change.
     */
    private boolean mEnableCustomWidgetAlpha = true;
    protected ImageView mIconView;
    protected TextView mTitleView;
    protected TextView mSubtitleView;
    protected TextView mSummaryView;
    protected ImageView mBadgeView;
    protected ProgressBar mLoadingView;
    public static final int WIDGET_CUSTOM = 4;
    protected ImageView mArrowView;
    protected View mSwitchView;

    protected View mCustomWidget;
    /**
     * Overwritten in initDividerParams (on by default from ROM 15) and again by showDividerLine
     * and setCardStyle.
     */
    protected boolean mShowDividerLine = false;
    /**
     * True makes the line start under the title or subtitle text instead of at the row edge; see
     * initLineParams.
     */
    private boolean mHalfDividerLine = true;
    /**
     * Reads mCurrentRadius before anything assigns it, so it starts at 0; setCornerRadius later
     * sets both fields together.
     */
    protected float mDefaultCardRadius = this.mCurrentRadius;//默认圆角值
    protected int mDividerLineColorResId = R.color.torviria_vlistitem_divider_color;
    protected float mDividerLineHeight;//线宽
    protected int mItemIncreasePaddingTop;//上内边距
    protected int mItemIncreasePaddingBottom;//下内边距
    protected Paint mPaint;
    protected Drawable mDividerLineThemeDrawable;//当前皮肤分割线drawable
    /**
     * Divider endpoints in this view's coordinates, filled in by initLineParams and read by
     * onDraw.
     */
    protected float mLineStartX, mLineStartY, mLineEndX, mLineEndY;
    protected int mItemMarginStart;
    protected int mItemMarginEnd;

    protected View mDivider;//全局模式下的分割线
    //跟随UI模式切换的资源id
    protected int mDefaultTitleResId;
    protected int mDefaultSubTitleResId;
    protected int mDefaultSummaryResId;
    protected int mDefaultArrowResId;
    protected int mDefaultArrowColorTintResId;
    /**
     * Starts true and is set again in onConfigurationChanged whenever the night bits change.
     */
    protected boolean mUIModeChanged = true;//UI模式有变化
    protected boolean mDisableUIModeChange = false;//禁用UI模式变化

    /**
     * -1 means not yet computed; setViewAlpha computes it once from the title's current text color
     * and reuses it, so later title color changes do not update it.
     */
    private int mTitleColorGray = -1;//标题色灰色程度

    private final int arrowUp = R.drawable.torviria_vlistitem_icon_arrow_up_normal_rom14_0;
    private final int arrowDown = R.drawable.torviria_vlistitem_icon_arrow_down_normal_rom14_0;
    private final int arrowBlue = R.drawable.torviria_vlistitem_icon_arrow_right_blue_normal_rom14_0;

    /**
     * Only the four-argument constructor reads dimensions, creates the paint and calls initView;
     * this one just passes the context to the superclass.
     */
    public VListBase(Context context) {
        super(context);
    }

    public VListBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VListBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VListBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // All later resource lookups go through the context returned here, while the ROM version
        // check below uses the original context.
        mContext = ResMapManager.byRomVer(context);
        //判断是否使用全局样式
        mIsGlobalTheme = GlobalThemeUtils.isGlobalTheme(mContext);
        ViewVersionMarker.markVersion(this, "5.0.2.1");
        mMarginIconTitle12 = DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_icon_title_margin_rom13_5);
        // MARGIN_START_END_24 and MARGIN_START_END_30 are static, so each new row overwrites the
        // values that all rows see.
        MARGIN_START_END_24 = DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_margin_start_end_rom13_5);
        MARGIN_START_END_30 = DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_margin_start_end_pad_rom13_5);
        // sIsRom14 and sIsPad are static too and are rewritten by every constructed row.
        sIsRom14 = RomVersionUtils.getRomVersion(context) >= 14;
        sIsPad = DeviceUtils.isPad();
        // Needs sIsPad from the line above to choose between the pad and phone middle margin.
        MIDDLE_MARGIN = DrawableUtils.getDimensionPixelSize(mContext, sIsPad ? R.dimen.torviria_vlistitem_middle_margin_pad_rom13_5 : R.dimen.torviria_vlistitem_middle_margin_rom13_5);
        SUMMARY_WIDGET_MARGIN_10 = DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_summary_margin_end_rom13_5);
        // Subtracted from the end margin to get mSwitchMarginEnd, so it must be read before
        // initMarginStartEnd runs below.
        mSwitchAdjustSpace = DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_switch_adjust_rom13_5);
        mTitleBadgeMargin = DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_title_badge_margin_rom13_5);
        mBadgeSize = DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_badge_size_rom13_5);
        // Order matters: the margins need sIsPad and mSwitchAdjustSpace, and the divider setup
        // needs sIsPad for its thickness and may add the themed divider as a child before initView
        // adds the rest.
        initMarginStartEnd();

        initDividerParams();

        initCardStyleParams();

        initView();
        // ViewGroup skips onDraw by default; clearing this flag lets onDraw draw the divider line.
        setWillNotDraw(false);

        Configuration configuration = mContext.getResources().getConfiguration();
        //获取当前夜间模式
        mCurrentUIMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        ViewHelper.applyViewDrawMode(this, 0);

        LogUtil2.debug("VListBase", TAG);
    }


    /**
     * Detaching from a previous parent first is needed because addView throws
     * IllegalStateException for a view that already has a parent. Existing layout params are kept;
     * only a view without any gets this group's defaults.
     */
    private void addCustomWidget(int id) {
        if (mCustomWidget == null) {
            return;
        }

        if (mCustomWidget.getParent() instanceof ViewGroup) {
            ViewGroup childViewGroup = (ViewGroup) mCustomWidget.getParent();
            childViewGroup.removeView(mCustomWidget);
        }

        mCustomWidget.setId(id);
        ViewGroup.LayoutParams lp = this.mCustomWidget.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
        }
        this.addView(this.mCustomWidget, lp);
    }

    /**
     * Creates the switch once and hidden, copying the row's enabled and follow-system-color state
     * so a switch added after setEnabled(false) starts disabled; setWidgetType then makes it
     * visible.
     */
    private void addSwitchView() {
        if (mSwitchView == null) {
            mSwitchView = VComponentProxy.createVMoveBoolButton(mContext);
            if (!isEnabled()) {
                mSwitchView.setEnabled(false);
            }
            VComponentProxy.enableFollowSystemColor(mSwitchView, mFollowSystemColor);
            mSwitchView.setId(R.id.switch_btn);
            mSwitchView.setVisibility(GONE);
            final LayoutParams lp = this.generateDefaultLayoutParams();
            this.addView(mSwitchView, lp);
        }
    }

    /**
     * Card styles apply only from ROM version 15; setCardStyle checks this on every call.
     */
    public static boolean enableShowCardStyle(Context context) {
        return RomVersionUtils.getRomVersion(context) >= 15;
    }

    //卡片样式的参数
    public static final int CARD_NONE = 0;
    public static final int CARD_EXCLUSIVE = 1;//独享卡片
    public static final int CARD_HEADING = 500;
    public static final int CARD_TOP = 2;//上圆角
    public static final int CARD_BOTTOM = 3;//下圆角
    public static final int CARD_MIDDLE = 4;//中间直角
    protected int mCardStyle = CARD_NONE;

    private boolean hasInitCardStyleParams;
    private int mDefaultBleed = 0;//卡片模式留白大小
    protected int mDefaultItemMargin = 0;// 非卡卡模式下的listItem的起始边距


    /**
     * The bleed is the extra top or bottom padding that setCardStyle gives to the first and last
     * rows of a card.
     */
    private void initCardStyleParams() {
        mDefaultBleed = DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_card_style_bleed);
    }

    //分割线参数初始化
    private void initDividerParams() {
        // The divider is on by default only from ROM 15; setCardStyle and showDividerLine can
        // change this later.
        mShowDividerLine = RomVersionUtils.getRomVersion(mContext) >= 15;
        mDividerLineHeight = sIsPad ? mContext.getResources().getDimension(R.dimen.torviria_vlistitem_divider_line_height_pad_rom15_0) :
                mContext.getResources().getDimension(R.dimen.torviria_vlistitem_divider_line_height_rom13_5);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With the global theme a divider view is inflated, added as a child and given the theme
        // drawable, and onDraw skips its own line. If the theme resource id is 0, no divider view
        // exists and no line is drawn either.
        if (mIsGlobalTheme) {
            int dividerResId = GlobalThemeUtils.getIdentifier(mContext, "vigour_linear_view_divider_light", "drawable", "vivo");
            if (dividerResId != 0) {
                mDivider = LayoutInflater.from(mContext).inflate(
                        R.layout.torviria_card_theme_divider_rom15_0, null);
                this.addView(mDivider);
                try {
                    Drawable drawable = DrawableUtils.getDrawable(getContext(), dividerResId);
                    mDividerLineThemeDrawable = drawable;
                    if (drawable != null) {
                        View cardDivider = mDivider.findViewById(R.id.card_divider);
                        cardDivider.setBackground(drawable);
                    }
                } catch (Exception e) {
                    LogUtil2.error(TAG, "GlobalTheme getDrawable error:", e);
                }
            }
        }

        // The color comes from mDividerLineColorResId at construction; setDividerLineColor updates
        // the paint later.
        mPaint.setColor(DrawableUtils.getColor(mContext, mDividerLineColorResId));
        // Clears the anti-alias flag set when the paint was created, so the thin line is drawn
        // without smoothing.
        mPaint.setAntiAlias(false);
    }

    /**
     * Must run after the children are laid out, since it reads the title's or subtitle's edges and
     * this view's measured size. In RTL the half line runs from 0 to the text's right edge; in LTR
     * from the text's left edge to the full width. If both title and subtitle are GONE, the
     * text-side endpoint keeps its previous value.
     */
    public void initLineParams() {
        if (isLayoutRtl()) {
            mLineStartX = 0;
            if (mHalfDividerLine) {
                if (mTitleView != null && mTitleView.getVisibility() != View.GONE) {
                    mLineEndX = mTitleView.getRight();
                } else if (mSubtitleView != null && mSubtitleView.getVisibility() != View.GONE) {
                    mLineEndX = mSubtitleView.getRight();
                }
            } else {
                mLineEndX = getMeasuredWidth();
            }
        } else {
            mLineEndX = getMeasuredWidth();
            if (mHalfDividerLine) {
                if (mTitleView != null && mTitleView.getVisibility() != View.GONE) {
                    mLineStartX = mTitleView.getLeft();
                } else if (mSubtitleView != null && mSubtitleView.getVisibility() != View.GONE) {
                    mLineStartX = mSubtitleView.getLeft();
                }
            } else {
                mLineStartX = 0;
            }
        }

        // The line sits one line-thickness above the bottom; e.g. a height of 150 and a thickness
        // of 1.5 put it at y 148.5. Both ends share this y, so the line is horizontal.
        mLineStartY = mLineEndY = getMeasuredHeight() - mDividerLineHeight;

        if (mShowDividerLine && mDivider != null) {
            // Padding clipping is turned off so the divider child, placed at the very bottom, is
            // not cut by the bottom padding.
            setClipToPadding(false);
            mDivider.setVisibility(View.VISIBLE);
            // Uses the divider's own measured height, so the divider must have been measured
            // before this call.
            mDivider.layout((int) mLineStartX, getMeasuredHeight() - mDivider.getMeasuredHeight(),
                    (int) mLineEndX, getMeasuredHeight());
        } else {
            if (mDivider != null) {
                setClipToPadding(true);
                mDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pad uses the 30 dimension and phone the 24 one; e.g. a margin of 72 with a switch adjust of
     * 6 gives a switch end margin of 66. mDefaultItemMargin keeps the start value for setCardStyle
     * on ROMs without card support.
     */
    private void initMarginStartEnd() {
        if (sIsPad) {
            mItemMarginStart = MARGIN_START_END_30;
            mItemMarginEnd = MARGIN_START_END_30;
            mSwitchMarginEnd = MARGIN_START_END_30 - mSwitchAdjustSpace;
        } else {
            mItemMarginStart = MARGIN_START_END_24;
            mItemMarginEnd = MARGIN_START_END_24;
            mSwitchMarginEnd = MARGIN_START_END_24 - mSwitchAdjustSpace;
        }
        mDefaultItemMargin = mItemMarginStart;
    }

    /**
     * 供外部使用，用来设置listItem左右边距
     * @param magin 左右边距
     */
    @Override
    public void setMarginStartAndEnd(int magin){
        mItemMarginStart = magin;
        mItemMarginEnd = magin;
        // The switch end margin is always derived from the new end margin; requestLayout lets the
        // subclass place the children again.
        mSwitchMarginEnd = mItemMarginEnd - mSwitchAdjustSpace;
        requestLayout();
    }

    /**
     * Same as the single-value form but with separate start and end values; only the end value
     * feeds mSwitchMarginEnd.
     */
    public void setMarginStartAndEnd(int start,int end){
        mItemMarginStart = start;
        mItemMarginEnd = end;
        mSwitchMarginEnd = mItemMarginEnd - mSwitchAdjustSpace;
        requestLayout();
    }

    /**
     * 设置UI夜间模式切换时是否不自动刷新默认样式
     *
     * @param disableUIModeChange true:不允许 false:允许自动处理
     */
    @Override
    public void disableUIModeChange(boolean disableUIModeChange) {
        // Only stored; onConfigurationChanged still tracks the mode but skips resetDefaultRes
        // while this is true.
        mDisableUIModeChange = disableUIModeChange;
    }

    /**
     * 设置自定义widget控件跟随enable变更透明度开关
     *
     * @param enableAlpha 默认开启，true:开启 false:关闭
     */
    @Override
    public void enableCustomWidgetAlpha(boolean enableAlpha) {
        // Affects only later setWidgetType and setCustomWidgetEnable calls; an alpha already
        // applied is not reverted.
        mEnableCustomWidgetAlpha = enableAlpha;
    }

    /**
     * 重置默认样式
     */
    private void resetDefaultRes() {
        // ui夜间模式变化时重设颜色
        if (mTitleView != null && mTitleView.getVisibility() == View.VISIBLE) {
            // Only VISIBLE views are reset; the title, subtitle and summary ids are the ones last
            // recorded by the color setters below.
            mTitleView.setTextColor(DrawableUtils.getColor(mContext, mDefaultTitleResId));
        }
        if (this.mSubtitleView != null && this.mSubtitleView.getVisibility() == View.VISIBLE) {
            this.mSubtitleView.setTextColor(DrawableUtils.getColor(mContext, mDefaultSubTitleResId));
        }
        if (this.mSummaryView != null && this.mSummaryView.getVisibility() == View.VISIBLE) {
            this.mSummaryView.setTextColor(DrawableUtils.getColor(mContext, mDefaultSummaryResId));
        }
        if (this.mArrowView != null && this.mArrowView.getVisibility() == View.VISIBLE) {
            Drawable drawable = DrawableUtils.getDrawable(mContext, mDefaultArrowResId);
            // Under the global theme the arrow drawable is used as is; otherwise it is tinted with
            // SRC_IN, which keeps its shape and replaces its color with the tint.
            if (!mIsGlobalTheme) {
                ColorStateList colorStateList = ColorStateList.valueOf(DrawableUtils.getColor(mContext, mDefaultArrowColorTintResId));
                drawable = TintUtils.tintDrawable(drawable, colorStateList, PorterDuff.Mode.SRC_IN);
                this.mArrowView.setImageDrawable(drawable);
            } else {
                this.mArrowView.setImageDrawable(drawable);
            }
        }
    }

    /**
     * Pushes the stored radius, truncated to int, and the four corner flags into the selector
     * drawable; any other drawable is left alone and false is returned.
     */
    private boolean updateDrawableRadius(Drawable background) {
        if (background instanceof VListItemSelectorDrawable) {
            ((VListItemSelectorDrawable) background).setCustomRadius((int) mCurrentRadius, mLeftTopCorner, mRightTopCorner, mRightBottomCorner, mLeftBottomCorner);
            return true;
        }
        return false;
    }

    /**
     * Subclasses create mSummaryView here; setSummary and each getSummaryView call it, so repeated
     * calls must be tolerated.
     */
    public abstract void addSummaryView();

    /**
     * Empty here; getIconView, getBadgeView and getSubtitleView call these hooks before returning,
     * so a subclass may create the view on first access.
     */
    public void addIconView() {
    }

    public void addBadgeView() {
    }

    public void addSubtitleView() {
    }

    /**
     * MATCH_PARENT children get this view's own measured size minus padding as an EXACTLY spec, so
     * this is meant to run after setMeasuredDimension; other sizes go through getChildMeasureSpec
     * with the parent specs. Without layout params the child is limited AT_MOST to the padded
     * size, and Math.max keeps specs from going negative when the padding exceeds the size.
     */
    public void childMeasure(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            LogUtil2.debug(TAG, "getLayoutParams is null , childMeasure error");
            child.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()),
                            MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()),
                            MeasureSpec.AT_MOST));
            return;
        }
        final int childWidthMeasureSpec;
        final int childHeightMeasureSpec;

        if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        } else {
            childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec,
                    getPaddingLeft() + getPaddingRight(), lp.width);
        }

        if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        } else {
            childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec,
                    getPaddingTop() + getPaddingBottom(), lp.height);
        }

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public boolean highlightBackgroundInternal() {
        // Delegates to the selector drawable; any other background reports false.
        Drawable drawable = getBackground();
        if (drawable instanceof VListItemSelectorDrawable) {
            VListItemSelectorDrawable vRectListItemSelectorDrawable = (VListItemSelectorDrawable) drawable;
            return vRectListItemSelectorDrawable.highlightBackgroundInternal();
        }
        return false;
    }

    /**
     * 设置上内边距
     *
     * @param height 增加的上内边距
     */
    @Override
    public void increasePaddingTop(int height) {
        // Only stored, and no relayout is requested here.
        mItemIncreasePaddingTop = height;
    }

    /**
     * 设置下内边距
     *
     * @param height 增加的下内边距
     */
    @Override
    public void increasePaddingBottom(int height) {
        mItemIncreasePaddingBottom = height;
    }

    /**
     * Set in the constructor from the pad or phone middle-margin dimension.
     */
    protected int MIDDLE_MARGIN;

    protected static final int CORNER_RADIUS_DEFAULT = 12; // 默认圆角
    protected static final int CORNER_RADIUS_LARGE = 24; // 大圆角
    protected static final int CORNER_RADIUS_MEDIUM = 17; // 中圆角
    protected static final int CORNER_RADIUS_SMALL = 4; // 小圆角
    protected static final int CORNER_RADIUS_LARGE_LEVEL = 3; // 大圆角等级
    protected static final int CORNER_RADIUS_MEDIUM_LEVEL = 2; // 中圆角等级
    protected static final int CORNER_RADIUS_SMALL_LEVEL = 0; // 小圆角等级
    /**
     * Corner flags passed to the selector drawable; set by setCardStyle and updateCornerRadius.
     */
    private boolean mRightTopCorner;
    protected float mCurrentRadius; // 当前列表圆角半径
    private boolean mLeftTopCorner;
    private boolean mRightBottomCorner;
    private boolean mLeftBottomCorner;
    protected int SUMMARY_WIDGET_MARGIN_10;
    protected int mMarginIconTitle12;
    private int mSwitchAdjustSpace;
    public static int MARGIN_START_END_24 = 0;
    public static int MARGIN_START_END_30 = 0;
    protected int mSwitchMarginEnd;
    protected int mTitleBadgeMargin = 0;
    protected int mBadgeSize = 0;

    /**
     * @param start 左外边距
     */
    @Override
    public void setMarginStart(int start) {
        // Unlike setMarginEnd, this leaves mSwitchMarginEnd unchanged, since that value depends
        // only on the end margin.
        this.mItemMarginStart = start;
        requestLayout();
    }

    /**
     * @param end 右外边距
     */
    @Override
    public void setMarginEnd(int end) {
        this.mItemMarginEnd = end;
        mSwitchMarginEnd = mItemMarginEnd - mSwitchAdjustSpace;
        requestLayout();
    }

    @Override
    public ImageView getIconView() {
        addIconView();
        return mIconView;
    }

    @Override
    public ImageView getBadgeView() {
        addBadgeView();
        return mBadgeView;
    }

    @Override
    public TextView getTitleView() {
        return mTitleView;
    }

    @Override
    public TextView getSubtitleView() {
        addSubtitleView();
        return mSubtitleView;
    }

    @Override
    public TextView getSummaryView() {
        addSummaryView();
        return mSummaryView;
    }

    @Override
    public ImageView getArrowView() {
        return mArrowView;
    }

    @Override
    public View getCustomWidget() {
        return mCustomWidget;
    }

    /**
     * @param widgetType 可以传{@link #WIDGET_NONE},{@link #WIDGET_ARROW_RIGHT},{@link #WIDGET_SWITCH}，
     *                   注意，不能传 {@link #WIDGET_CUSTOM}
     *                   如果使用 {@link #WIDGET_CUSTOM} 参考{@link #setWidgetType(int, int)} 或 {@link #setWidgetType(int, View)}
     */
    @Override
    public void setWidgetType(int widgetType) {
        // The custom type needs a view, so only the two-argument overloads accept it.
        if (widgetType == WIDGET_CUSTOM) {
            throw new IllegalArgumentException("this interface can only pass default types");
        }
        setWidgetType(widgetType, null);
    }

    @Override

    /**
     * @param widgetType  控件类型
     * @param customLayout 自定义控件的布局文件id
     */
    public void setWidgetType(int widgetType, int customLayout) {
        // Inflating with a null root leaves the view without a parent or layout params, so
        // addCustomWidget falls back to generateDefaultLayoutParams.
        View customView = LayoutInflater.from(mContext).inflate(customLayout, null);
        if (customView == null) {
            return;
        }
        setWidgetType(widgetType, customView);
    }

    @Override

    /**
     * @param widgetType  控件类型，为{@link #WIDGET_CUSTOM}时customView不能为空
     * @param customView 自定义的控件
     */
    public void setWidgetType(int widgetType, View customView) {
        if (widgetType == WIDGET_CUSTOM && customView == null) {
            throw new IllegalArgumentException("custom view can't be null");
        }
        // Repeating the current built-in type does nothing, but WIDGET_CUSTOM always runs so a new
        // view can replace the old one.
        if (mWidgetType == widgetType && widgetType != WIDGET_CUSTOM) {
            return;
        }
        mWidgetType = widgetType;
        // All three start GONE so at most the one chosen below becomes visible; WIDGET_NONE and
        // unknown types hide everything.
        int arrowVisibility = View.GONE;
        int switchVisibility = View.GONE;
        int customVisibility = View.GONE;
        switch (mWidgetType) {
            case WIDGET_NONE:
                break;
            case WIDGET_ARROW_RIGHT:
                arrowVisibility = View.VISIBLE;
                break;
            case WIDGET_SWITCH:
                addSwitchView();
                switchVisibility = View.VISIBLE;
                break;
            case WIDGET_CUSTOM:
                // The old custom view is detached before it is replaced and is no longer a child
                // of this row.
                if (mCustomWidget != null && mCustomWidget.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) mCustomWidget.getParent();
                    parent.removeView(mCustomWidget);
                }
                mCustomWidget = customView;
                // A row disabled before the widget was set passes that state on, dimming first and
                // then disabling.
                if (!isEnabled()) {
                    // 自定义widget支持设置透明度
                    if (mEnableCustomWidgetAlpha) {
                        setViewAlpha(mCustomWidget, false);
                    }
                    mCustomWidget.setEnabled(false);
                }
                // Keeps the view's own id if it has one, otherwise uses R.id.widget.
                addCustomWidget(mCustomWidget.getId() != View.NO_ID ? mCustomWidget.getId() : R.id.widget);
                customVisibility = View.VISIBLE;
                break;
            default:
                //do nothing
                break;
        }
        // Views never created stay null and are skipped; e.g. switching from switch to arrow hides
        // the switch but leaves it attached.
        if (mSwitchView != null) {
            mSwitchView.setVisibility(switchVisibility);
        }
        if (mArrowView != null) {
            mArrowView.setVisibility(arrowVisibility);
        }
        if (mCustomWidget != null) {
            mCustomWidget.setVisibility(customVisibility);
        }
    }

    @Override
    public boolean isLayoutRtl() {
        return (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
    }

    public int getWidgetType() {
        return mWidgetType;
    }

    protected static boolean sIsRom14 = false;
    protected static boolean sIsPad = false;

    @Override
    public void setCardStyle(int cardStyle) {
        // Each style sets bleed padding, divider and corner flags; e.g. CARD_TOP pads the top by
        // the bleed, rounds the two top corners and keeps a half divider, while CARD_BOTTOM pads
        // the bottom, rounds the bottom corners and hides the divider. CARD_HEADING and CARD_NONE
        // fall to the default branch.
        if (enableShowCardStyle(mContext)) {
            mCardStyle = cardStyle;
            switch (cardStyle) {
                case CARD_MIDDLE:
                    increasePaddingTop(0);
                    increasePaddingBottom(0);
                    showDividerLine(true, true);
                    mLeftTopCorner = false;
                    mRightTopCorner = false;
                    mLeftBottomCorner = false;
                    mRightBottomCorner = false;
                    break;
                case CARD_TOP:
                    increasePaddingTop(mDefaultBleed);
                    increasePaddingBottom(0);
                    showDividerLine(true, true);
                    mLeftTopCorner = true;
                    mRightTopCorner = true;
                    mLeftBottomCorner = false;
                    mRightBottomCorner = false;
                    break;
                case CARD_BOTTOM:
                    increasePaddingTop(0);
                    increasePaddingBottom(mDefaultBleed);
                    showDividerLine(false, true);
                    mLeftTopCorner = false;
                    mRightTopCorner = false;
                    mLeftBottomCorner = true;
                    mRightBottomCorner = true;
                    break;
                case CARD_EXCLUSIVE:
                    increasePaddingTop(mDefaultBleed);
                    increasePaddingBottom(mDefaultBleed);
                    showDividerLine(false, true);
                    mLeftTopCorner = true;
                    mRightTopCorner = true;
                    mLeftBottomCorner = true;
                    mRightBottomCorner = true;
                    break;
                default:
                    increasePaddingTop(0);
                    increasePaddingBottom(0);
                    showDividerLine(true, true);
                    mLeftTopCorner = false;
                    mRightTopCorner = false;
                    mLeftBottomCorner = false;
                    mRightBottomCorner = false;
                    break;
            }
            // Card margins are applied only on the first call, so a later setMarginStartAndEnd
            // survives style changes.
            if (!hasInitCardStyleParams) {
                setMarginStartAndEnd(DrawableUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_card_margin_start_end_rom15_0));
                hasInitCardStyleParams = true;
            }
            // Refreshing the selector afterwards passes the new corner flags into the background
            // drawable.
            showCardListItemSelector();
        }else {
            // Below ROM 15 the style is ignored; the first call only restores the default margin
            // and a plain selector.
            if (!hasInitCardStyleParams) {
                setMarginStartAndEnd(mDefaultItemMargin);
                showListItemSelector();
                hasInitCardStyleParams = true;
            }
        }
    }

    /**
     * 设置是否启用跟随系统色开关
     *
     * @param followSystemColor true-启用，false-关闭
     */
    @Override
    public void setFollowSystemColor(boolean followSystemColor) {
        // Equal values are ignored, so updateColor runs only on a real change.
        if (mFollowSystemColor != followSystemColor) {
            mFollowSystemColor = followSystemColor;
            updateColor();
            if (null != mSwitchView) {
                VComponentProxy.enableFollowSystemColor(mSwitchView, mFollowSystemColor);
            }
        }
    }

    @Override
    public void setFollowFillet(boolean enabe) {

    }

    @Override
    public void setCornerRadius(float radius, boolean leftTopCorner, boolean rightTopCorner, boolean rightBottomCorner, boolean leftBottomCorner) {
        // Both fields are set before updateCornerRadius, which stores the flags and reapplies the
        // background.
        this.mCurrentRadius = radius;
        mDefaultCardRadius = radius;
        updateCornerRadius(this.mCurrentRadius, leftTopCorner, rightTopCorner, rightBottomCorner, leftBottomCorner);
    }

    /**
     * 设置分割线颜色（非全局样式样生效）
     *
     * @param colorId   颜色id
     */
    @Override
    public void setDividerLineColor(int colorId) {
        mDividerLineColorResId = colorId;
        // The paint color changes at once and the line picks it up on the next onDraw; a
        // global-theme divider view is not affected.
        mPaint.setColor(DrawableUtils.getColor(mContext, mDividerLineColorResId));
    }

    /**
     * 设置是否显示分割线以及是否为半分割线
     */
    @Override
    public void showDividerLine(boolean show, boolean halfLeft) {
        // Only stored; initLineParams and onDraw read them on the next layout and draw.
        mShowDividerLine = show;
        mHalfDividerLine = halfLeft;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //全局样式不需要画线，使用控件的分割线
        if (mShowDividerLine && !mIsGlobalTheme) {
            ViewHelper.applyCanvasDrawMode(canvas, 0);
            // Coordinates come from the last initLineParams call.
            canvas.drawLine(mLineStartX, mLineStartY, mLineEndX, mLineEndY, mPaint);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        // Corner data is pushed into the drawable before the superclass stores it, so the first
        // draw already uses the right shape.
        updateDrawableRadius(background);
        super.setBackground(background);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        updateDrawableRadius(background);
        super.setBackgroundDrawable(background);
    }

    protected int mCurrentUIMode;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Compares only the night bits, so rotation or other configuration changes do not reset
        // colors.
        int uiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (uiMode != mCurrentUIMode) {
            mCurrentUIMode = uiMode;
            mUIModeChanged = true;
            if (!mDisableUIModeChange) {
                resetDefaultRes();
            }
        }
    }

    /**
     * Empty here; setFollowSystemColor calls it after the flag changes so subclasses can recolor.
     */
    public void updateColor() {
    }

    @Override
    public void showListItemSelector() {
        // A new selector drawable on each call; setBackground gives it the current radius and
        // corners.
        setBackground(new VListItemSelectorDrawable(mContext));
    }

    /** The same highlight; setBackground passes the card's radius and corners on to it. */
    @Override
    public void showCardListItemSelector() {
        showListItemSelector();
    }

    /**
     * Alpha is set before the enabled state; a null view, such as an optional child never created,
     * is skipped.
     */
    public void setSubViewEnable(View view, boolean enabled) {
        if (view != null) {
            setViewAlpha(view, enabled);
            view.setEnabled(enabled);
        }
    }

    public void setCustomWidgetEnable(boolean enabled) {
        // Enabling also restores the widget itself, which setWidgetType may have disabled; beyond
        // that, only children of a ViewGroup widget are toggled.
        if (enabled && mCustomWidget != null) {
            mCustomWidget.setEnabled(true);
            if (mEnableCustomWidgetAlpha) {
                setViewAlpha(mCustomWidget, true);
            }
        }
        if (!(mCustomWidget instanceof ViewGroup)) {
            return;
        }
        // Only direct children are toggled; deeper descendants keep their own state.
        ViewGroup customGroup = (ViewGroup) mCustomWidget;
        int childCount = customGroup.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View childView = customGroup.getChildAt(i);
            childView.setEnabled(enabled);
            // 自定义widget支持设置透明度
            if (mEnableCustomWidgetAlpha) {
                setViewAlpha(childView, enabled);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the state to each optional child with alpha dimming, while the switch only gets
        // setEnabled and no alpha change.
        super.setEnabled(enabled);
        setSubViewEnable(mTitleView, enabled);
        setSubViewEnable(mSubtitleView, enabled);
        setSubViewEnable(mSummaryView, enabled);
        setSubViewEnable(mIconView, enabled);
        setSubViewEnable(mBadgeView, enabled);
        setSubViewEnable(mLoadingView, enabled);
        setSubViewEnable(mArrowView, enabled);
        setCustomWidgetEnable(enabled);
        if (mSwitchView != null) {
            mSwitchView.setEnabled(enabled);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // An empty or null title hides the view but still sets the text, and updateTitlePosition
        // lets the subclass place the title again. There is no null check, so mTitleView must
        // already exist.
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTitleView.setText(title);
        updateTitlePosition();
    }

    @Override
    @Deprecated
    public void setTitleAndColor(CharSequence title, ColorStateList listItemThirdTitleColor) {
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTitleView.setText(title);
        mTitleView.setTextColor(listItemThirdTitleColor);
        updateTitlePosition();
    }

    @Override
    public void setSummary(CharSequence summary) {
        // The summary view is created only for non-empty text, so clearing a summary that never
        // existed creates nothing.
        if (!TextUtils.isEmpty(summary)) {
            addSummaryView();
        }
        if (mSummaryView != null) {
            mSummaryView.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
            mSummaryView.setText(summary);
        }
    }

    @Override
    public void setTitleColorResId(int titleColorResId) {
        if (mTitleView != null) {
            // Recording the id lets resetDefaultRes reapply it after a night-mode change; when the
            // view is null the id is not stored.
            mDefaultTitleResId = titleColorResId;
            mTitleView.setTextColor(DrawableUtils.getColorStateList(mContext, titleColorResId));
        } else {
            if (LogUtil2.DEBUG) {
                LogUtil2.debug(TAG, "setTitleColorResId mTitleView is null");
            }
        }
    }

    @Override
    public void setSubTitleColorResId(int subTitleColorResId) {
        if (mSubtitleView != null) {
            mDefaultSubTitleResId = subTitleColorResId;
            mSubtitleView.setTextColor(DrawableUtils.getColorStateList(mContext, subTitleColorResId));
        } else {
            if (LogUtil2.DEBUG) {
                LogUtil2.debug(TAG, "setSubTitleColorResId mSubtitleView is null");
            }
        }
    }

    @Override
    public void setSummaryColorResId(int summaryColorResId) {
        if (null != mSummaryView) {
            mDefaultSummaryResId = summaryColorResId;
            mSummaryView.setTextColor(DrawableUtils.getColorStateList(mContext, summaryColorResId));
        } else {
            if (LogUtil2.DEBUG) {
                LogUtil2.debug(TAG, "setSummaryColorResId mSummaryView is null");
            }
        }
    }

    public abstract void initView();

    public abstract void updateTitlePosition();

    /**
     * Reassigning the current background runs updateDrawableRadius again so the selector picks up
     * the new corners; with no background, the values wait for the next setBackground.
     */
    public void updateCornerRadius(float radius, boolean leftTopCorner, boolean rightTopCorner, boolean rightBottomCorner, boolean leftBottomCorner) {
        this.mCurrentRadius = radius;
        this.mLeftTopCorner = leftTopCorner;
        this.mRightTopCorner = rightTopCorner;
        this.mRightBottomCorner = rightBottomCorner;
        this.mLeftBottomCorner = leftBottomCorner;
        // 重新设置背景以刷新圆角
        Drawable background = getBackground();
        if (background != null) {
            setBackground(background);
        }
    }

    private boolean mIsNativeID;

    /**
     * A true result is returned at once; false is not cached, so each such call rereads the app's
     * metadata. The value becomes true only if it parses as the string true, ignoring case; any
     * error leaves the flag unchanged.
     */
    public boolean isNativeID(Context context) {
        if (mIsNativeID) {
            return mIsNativeID;
        }
        try {
            String key = "torviria.listitem.nativeId";
            String appNativeID = null;
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                Object object = bundle.get(key);
                if (object != null) {
                    appNativeID = object.toString();
                }
            }
            if (!TextUtils.isEmpty(appNativeID)) {
                mIsNativeID = Boolean.parseBoolean(appNativeID);
                LogUtil2.info("getIsNativeID mIsNativeID : " + mIsNativeID);
            }
        } catch (Exception e) {
            if (LogUtil2.DEBUG) {
                LogUtil2.error(TAG, "getIsNativeID error = ", e);
            }
        }
        return mIsNativeID;
    }

    /**
     * Cached reflective handles shared by all rows and resolved on first use.
     */
    private static Method sMeasureTextMethod = null;
    private static Method sIsSolvedMeasureTextNE = null;

    /**
     * On ROM 14 and above the width comes from a hidden Paint method called by reflection; on SDK
     * 33 it is resolved only if a hidden TextView check allows it. If the method stays unresolved
     * or any reflective call fails, the catch falls back to Paint.measureText. Left and right
     * compound drawables add their width plus the drawable padding; e.g. text 200 wide with a 24
     * icon and padding 8 gives 232.
     */
    public float measureTextWidth(TextView mTextView) {
        Paint paint = mTextView.getPaint();
        float baseWidth = 0;
        CharSequence text = mTextView.getText();
        String str = text.toString();
        if (sIsRom14) {
            try {
                if (Build.VERSION.SDK_INT == 33) {
                    if (sIsSolvedMeasureTextNE == null) {
                        sIsSolvedMeasureTextNE = TextView.class.getDeclaredMethod("isSolvedMeasureTextUseFLayoutNE");
                        sIsSolvedMeasureTextNE.setAccessible(true);
                    }
                    if ((boolean) sIsSolvedMeasureTextNE.invoke(mTextView) && sMeasureTextMethod == null) {
                        sMeasureTextMethod = Paint.class.getDeclaredMethod("measureTextUseFLayout", new Class[]{String.class});
                        sMeasureTextMethod.setAccessible(true);
                    }
                } else if (sMeasureTextMethod == null) {
                    sMeasureTextMethod = Paint.class.getDeclaredMethod("measureTextUseFLayout", new Class[]{String.class});
                    sMeasureTextMethod.setAccessible(true);
                }
                baseWidth = Float.parseFloat(sMeasureTextMethod.invoke(paint, str).toString());
            } catch (Exception e) {
                baseWidth = paint.measureText(str);
                if (LIST_DEBUG) {
                    LogUtil2.warn("VListBase", "measureTextUseFLayout error:" + e.getMessage());
                }
            }
        } else {
            baseWidth = paint.measureText(str);
        }
        int drawablePadding = mTextView.getCompoundDrawablePadding();
        Drawable[] compoundDrawables = mTextView.getCompoundDrawables();
        // Index 0 is the left drawable and index 2 the right one in getCompoundDrawables; the top
        // and bottom drawables add no width.
        if (compoundDrawables[0] != null) {
            baseWidth += compoundDrawables[0].getIntrinsicWidth() + drawablePadding;
        }
        if (compoundDrawables[2] != null) {
            baseWidth += compoundDrawables[2].getIntrinsicWidth() + drawablePadding;
        }
        return baseWidth;
    }

    public void measureTextView(TextView tv, final int w) {
        // The width is capped at w so the text can wrap, and the unspecified height lets it take
        // as many lines as it needs.
        tv.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * Returns the width the trailing widget takes including its end margin, so callers can reserve
     * it; e.g. an arrow 36 wide with an end margin of 72 takes 108, and a GONE or missing widget
     * takes 0. The switch uses the smaller switch end margin.
     */
    public int getWidgetWidth() {
        int widgetWidth = 0;
        switch (mWidgetType) {
            case WIDGET_NONE:
                widgetWidth = 0;
                break;
            case WIDGET_ARROW_RIGHT:
                widgetWidth = (mArrowView != null && mArrowView.getVisibility() != View.GONE) ? mArrowView.getMeasuredWidth() + mItemMarginEnd : 0;
                break;
            case WIDGET_SWITCH:
                widgetWidth = (mSwitchView != null && mSwitchView.getVisibility() != View.GONE) ? mSwitchView.getMeasuredWidth() + mSwitchMarginEnd : 0;
                break;
            case WIDGET_CUSTOM:
                widgetWidth = (mCustomWidget != null && mCustomWidget.getVisibility() != View.GONE) ? mCustomWidget.getMeasuredWidth() + mItemMarginEnd : 0;
                break;
        }
        return widgetWidth;
    }

    /**
     * Enabled is always 1.0. Disabled depends on the theme: under the global theme 0.45 when the
     * title's gray level is above COLOR_GRAY_215 and 0.4 otherwise, in night mode 0.4, and
     * otherwise 0.3. Under the global theme mTitleView must exist, because its color is read.
     */
    public void setViewAlpha(View view, boolean enable) {
        if (mIsGlobalTheme) {
            if (mTitleColorGray == -1) {
                mTitleColorGray = (int) ColorGrayUtils.getGrayLevel(mTitleView.getCurrentTextColor());
            }
            if (mTitleColorGray > VCardStyleUtils.COLOR_GRAY_215) {
                view.setAlpha(enable ? 1.0f : 0.45f);
            } else {
                view.setAlpha(enable ? 1.0f : 0.4f);
            }
        } else if (VThemeIconUtils.isNightMode(mContext)) {
            view.setAlpha(enable ? 1.0f : 0.4f);
        } else {
            view.setAlpha(enable ? 1.0f : 0.3f);
        }
    }

}
