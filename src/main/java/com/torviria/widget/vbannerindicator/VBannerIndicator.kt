/*
 * Draws a row of dot indicators for a banner pager, one dot per page, with the selected page's dot
 * highlighted. XML attributes supply the pager ids, count, radius, spacing, padding and colour
 * type. When the view is attached, it searches its parent and then the ancestors for the
 * referenced ViewPager2 or ViewPager, registers listeners and reads page state from that pager.
 * Every page-select event goes through one PageChangeCallback into selection, which triggers a
 * redraw. Each dot is drawn either as a filled circle in resolved colours or as a bitmap built
 * from drawable resources, and both are rebuilt when the night-mode bits of the configuration
 * change.
 */
package com.torviria.widget.vbannerindicator

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.torviria.core.utils.LogUtil2
import com.torviria.core.utils.ViewHelper

class VBannerIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mViewPagerId: Int = View.NO_ID
    private var mViewPager2Id: Int = View.NO_ID

    private var mViewPager: ViewPager? = null
    private var mViewPager2: ViewPager2? = null
    /**
     * Created lazily and then reused, so the same instance that was added to the ViewPager is the
     * one removed in onDetachedFromWindow.
     */
    private val mOnPageChangeListener by lazy { object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }
                override fun onPageSelected(position: Int) {
                    pageChangeCallback.onPageSelected(position)
                }
            }}
    /**
     * A new adapter on the bound ViewPager re-runs updateState for the non-ViewPager2 path.
     */
    private val mOnAdapterChangeListener by lazy { object : ViewPager.OnAdapterChangeListener {
        override fun onAdapterChanged(
            viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?
        ) {
            updateState(false)
        }
    }}

    /**
     * Radius in pixels used for measuring, positioning and drawing every dot; the size of one dot
     * is 2 * radius.
     */
    private var radius = 0

    /**
     * A count of 1 hides the indicator, a count of 0 is ignored.
     */
    var count = 0
        set(value) {
            // The check compares the raw value, so repeating the current count causes no layout or
            // visibility change.
            if (field == value) {
                return
            }
            // A value of 1 is stored and hides the view. A value of 0 changes nothing, not even
            // visibility.
            if (value == 1) {
                field = value
                visibility = View.GONE
            } else if (value != 0) {
                field = value
                visibility = View.VISIBLE
                requestLayout()
            }
        }

    /**
     * Clamped to the range of existing indicators.
     */
    var selection = 0
        set(value) {
            // The equality check runs before clamping, so an out-of-range value is still clamped
            // and stored even when it clamps to the current selection.
            if (field == value) {
                return
            }
            var newSelection = value
            // For example, with count 5, a value of 7 becomes 4 and a value of -1 becomes 0; with
            // count 0 every value becomes 0.
            if (newSelection < 0 || count == 0) {
                newSelection = 0
            } else if (newSelection > count - 1) {
                newSelection = count - 1
            }
            field = newSelection
            invalidate()
        }

    var indicatorSpacing = 0
        set(value) {
            // Zero and negative spacing are ignored and the previous spacing is kept.
            if (value > 0) {
                field = value
                requestLayout()
            }
        }
    private var colorType = 1
    private var mScreenWidth = 0
    private var mScreenHeight = 0
    private var mSelectedColor = 0
    private var mUnSelectedColor = 0
    private var mCustomSelectedColor = View.NO_ID
    private var mCustomUnselectedColor = View.NO_ID

    // 为什么是radius？因为indicator是圆点，id将其宽高跟随原点布局，所以此处只需要记录一个半径即可。
    var customRadius = 0
        set(value) {
            if (field == value) {
                return
            }
            // A positive value updates both the drawing radius and this field; zero or negative
            // values are ignored.
            if (value > 0) {
                radius = value
                field = value
                requestLayout()
            }
        }
    private var defaultSelectedBitmap: Bitmap? = null
    private var defaultUnselectedBitmap: Bitmap? = null

    private val mPaint = Paint()
    private val rect = Rect()

    private var currentUiMode = 0

    init {

        // radius is still 0 here, which equals the field, so the setter returns early and
        // customRadius stays 0 unless code sets it later.
        customRadius = radius
        currentUiMode = resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)
        val a = context.obtainStyledAttributes(attrs, R.styleable.VBannerIndicator)
        mViewPagerId = a.getResourceId(R.styleable.VBannerIndicator_bannerIndViewPager, View.NO_ID)
        mViewPager2Id = a.getResourceId(R.styleable.VBannerIndicator_bannerIndViewPager2, View.NO_ID)
        // Goes through the count setter: the default 0 changes nothing, and 1 hides the view.
        count = a.getInt(R.styleable.VBannerIndicator_bannerIndCount, 0)
        // Assigned directly to radius, not through customRadius, so a radius taken from XML alone
        // does not switch onDraw to the circle path.
        radius = a.getDimension(
            R.styleable.VBannerIndicator_bannerIndRadius, context.resources.getDimensionPixelSize(R.dimen.torviria_banner_indicator_radius).toFloat()
        ).toInt()
        indicatorSpacing = a.getDimension(
            R.styleable.VBannerIndicator_bannerIndSpacing, context.resources.getDimensionPixelSize(R.dimen.torviria_banner_indicator_spacing).toFloat()
        ).toInt()
        val paddingTopBottom = a.getDimension(
            R.styleable.VBannerIndicator_bannerIndPaddingTopBottom, context.resources.getDimensionPixelSize(R.dimen.torviria_banner_indicator_padding_top_bottom).toFloat()
        ).toInt()
        val paddingStartEnd = a.getDimension(
            R.styleable.VBannerIndicator_bannerIndPaddingStartEnd, context.resources.getDimensionPixelSize(R.dimen.torviria_banner_indicator_padding_start_end).toFloat()
        ).toInt()
        setPadding(paddingStartEnd, paddingTopBottom, paddingStartEnd, paddingTopBottom)
        // 0 selects the TYPE_OUTER colours and drawables; any other value selects the inner set.
        colorType = a.getInt(R.styleable.VBannerIndicator_bannerIndType, 0)
        mCustomSelectedColor = a.getResourceId(R.styleable.VBannerIndicator_bannerIndCustomSelectedColor,View.NO_ID)
        mCustomUnselectedColor = a.getResourceId(R.styleable.VBannerIndicator_bannerIndCustomUnselectedColor,View.NO_ID)
        a.recycle()
        ViewHelper.p(this, 0)
        mScreenWidth = resources.displayMetrics.widthPixels
        mScreenHeight = resources.displayMetrics.heightPixels
        // Colours and bitmaps are resolved once here, after all attributes are read, and again
        // only on a night-mode change or a new custom colour pair.
        updateColorAndDrawable()
    }

    /**
     * Both arguments are colour resource ids, and both must be set; if either is NO_ID, nothing
     * changes and the view keeps its current palette.
     */
    fun setCustomSelectedColorId(customSelectedColorId: Int, customUnSelectedColorId : Int) {
        if (customSelectedColorId == View.NO_ID || customUnSelectedColorId == View.NO_ID) {
            return
        }
        mCustomSelectedColor = customSelectedColorId
        mCustomUnselectedColor = customUnSelectedColorId
        updateColorAndDrawable()
        invalidate()

    }

    /**
     * True as soon as either measured dimension is non-zero.
     */
    private fun isViewMeasured(): Boolean {
        return !(measuredHeight == 0 && measuredWidth == 0);
    }

    /**
     * Looks for the configured pager in the given parent and, if not found there, in its ancestors.
     */
    private fun bindViewPager(parent: ViewParent?) {
        // With neither id configured, the view never binds and relies on callers using
        // manualGetChangeListener or setting count and selection directly.
        if (View.NO_ID == mViewPager2Id && View.NO_ID == mViewPagerId) {
            return
        }
        val scroll = parent as? ViewGroup
        scroll?.run {
            // findViewById searches this group and its descendants; a ViewPager2 match is tried
            // first.
            val viewPager2 = this.findViewById<View>(mViewPager2Id) as? ViewPager2
            viewPager2?.run {
                setViewPager(this, true)
            } ?: run {
                val viewPager = this.findViewById<View>(mViewPagerId) as? ViewPager
                viewPager?.run {
                    setViewPager(this, false)
                }
            } ?: run {
                // Reached only when neither pager is found in this group, because setViewPager
                // returns Unit and a match therefore stops the elvis chain. The search then
                // repeats one level up until the parent is not a ViewGroup.
                bindViewPager(this.parent)
            }
        }
    }
    /**
     * The pager is cast to the type named by isViewPager2; if the cast fails, nothing is
     * registered.
     */
    fun setViewPager(pager: ViewGroup, isViewPager2: Boolean) {
        if (isViewPager2) {
            (pager as? ViewPager2)?.run {
                this@VBannerIndicator.mViewPager2 = this
                this.registerOnPageChangeCallback(mOnPage2ChangeListener)
                updateState(true)
            }
        } else {
            (pager as? ViewPager)?.run {
                this@VBannerIndicator.mViewPager = this
                this.addOnPageChangeListener(mOnPageChangeListener)
                this.addOnAdapterChangeListener(mOnAdapterChangeListener)
                updateState(false)
            }
        }
    }
    /**
     * For a ViewPager2 with an adapter, count is set to the adapter's item count and the current
     * item is kept for selection. For a ViewPager, count is left unchanged and selection is set to
     * 0.
     */
    private fun updateState(isViewPager2: Boolean) {
        var items = 0
        if (isViewPager2) {
            mViewPager2?.run {
                this.adapter?.let { adapter ->
                    items = this.currentItem
                    this@VBannerIndicator.count = adapter.itemCount
                }
            }
        } else {
            mViewPager?.adapter
        }
        // Set after count so that clamping in the selection setter uses the new page count.
        selection = items
    }

    /**
     * The single entry point for page changes; both pager listeners and external callers obtained
     * through manualGetChangeListener forward to it.
     */
    private val pageChangeCallback: PageChangeCallback by lazy { object : PageChangeCallback {
            override fun onPageSelected(position: Int) {
                onPageSelect(position)
            }
        }}
    private val mOnPage2ChangeListener by lazy { object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            pageChangeCallback.onPageSelected(position)
        }
    }}

    /**
     * Returns the shared callback so that code driving pages itself can push positions into the
     * indicator without binding a pager.
     */
    fun manualGetChangeListener(): PageChangeCallback {
        return pageChangeCallback
    }

    private fun onPageSelect(position: Int) {
        // Positions that arrive before the first measure pass are dropped, and selection keeps its
        // previous value.
        if (isViewMeasured()) {
            LogUtil2.b(TAG, "onPageSelect, position = $position")
            selection = position
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The search starts at the direct parent, so the pager can be a sibling or sit anywhere
        // under an ancestor.
        bindViewPager(parent)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        newConfig?.run {
            // Only the night bits are compared, so other uiMode changes do not reload resources.
            val newUiMode = this.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)
            if (currentUiMode != newUiMode) {
                currentUiMode = newUiMode
                // Colours and drawables are resolved through resources, so reloading them picks up
                // the variants for the new night mode.
                updateColorAndDrawable()
                invalidate()
            }
        }
    }

    /**
     * Listeners are removed and pager references cleared, so a later onAttachedToWindow binds
     * again from scratch without double registration.
     */
    override fun onDetachedFromWindow() {
        mViewPager2?.run {
            this.unregisterOnPageChangeCallback(mOnPage2ChangeListener); mViewPager2 = null
        }
        mViewPager?.let {
            it.removeOnPageChangeListener(mOnPageChangeListener); it.removeOnAdapterChangeListener(mOnAdapterChangeListener); mViewPager = null
        }
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        setCanvasNightMode(canvas)
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
        // With count 0 or below, nothing is drawn.
        if (count <= 0) {
            return
        }
        var index = 0
        while (true) {
            // Circles are drawn when a full custom colour pair is set or customRadius is non-zero;
            // otherwise the resource bitmaps are used.
            if ((mCustomSelectedColor != View.NO_ID && mCustomUnselectedColor != View.NO_ID) || customRadius != 0) {
                drawTypeCustomView(canvas, index)
            } else {
                drawTypeDrawable(canvas, index)
            }
            index++
            if (index >= count) {
                break
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var desireWidth = MeasureSpec.getSize(widthMeasureSpec)
        var heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var desireHeight = MeasureSpec.getSize(heightMeasureSpec)
        //Step One @ auto width
        val itemWidth = radius * 2
        val itemHeight = radius * 2

        var totalWidth = paddingLeft + paddingRight
        var totalHeight = paddingTop + paddingBottom

        if (count > 0) {
            totalWidth += itemWidth * count + indicatorSpacing * (count - 1)
            totalHeight += itemHeight
        }
        // AT_MOST takes the smaller of the limit and the content size, EXACTLY keeps the parent's
        // size, and UNSPECIFIED uses the content size.
        when (widthMode) {
            MeasureSpec.AT_MOST -> {
                desireWidth = desireWidth.coerceAtMost(totalWidth)
            }
            MeasureSpec.EXACTLY -> {}
            MeasureSpec.UNSPECIFIED -> {
                desireWidth = totalWidth
            }
        }
        when (heightMode) {
            MeasureSpec.AT_MOST -> {
                desireHeight = desireHeight.coerceAtMost(totalHeight)
            }
            MeasureSpec.EXACTLY -> {}
            MeasureSpec.UNSPECIFIED -> {
                desireHeight = totalHeight
            }
        }
        //Step Three @ Set Measure Dimension
        desireWidth = desireWidth.coerceAtLeast(0)
        desireHeight = desireHeight.coerceAtLeast(0)
        setMeasuredDimension(desireWidth, desireHeight)
    }

    private fun drawTypeCustomView(canvas: Canvas, index: Int) {
        val selectedColor = if (index == selection) mSelectedColor else mUnSelectedColor
        mPaint.color = selectedColor
        val xPos = getXPos(index)
        val yPos = getYPos()
        canvas.drawCircle(xPos.toFloat(), yPos.toFloat(), radius.toFloat(), mPaint)
    }

    /**
     * If either bitmap failed to load, the dot is skipped and nothing is drawn for it.
     */
    private fun drawTypeDrawable(canvas: Canvas, index: Int) {
        if (defaultSelectedBitmap == null || defaultUnselectedBitmap == null) {
            return
        }
        val xPos = this.getXPos(index)
        val yPos = this.getYPos()
        // The bitmap is scaled into a square of side 2 * radius centred on the dot's centre.
        rect[xPos - radius, yPos - radius, xPos + radius] = yPos + radius
        if (index == selection) {
            canvas.drawBitmap(defaultSelectedBitmap!!, null, rect, null)
        } else {
            canvas.drawBitmap(defaultUnselectedBitmap!!, null, rect, null)
        }
    }

    private fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) {
            return null
        }
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // Drawables that are not opaque need an alpha channel, so they get ARGB_8888; opaque ones
        // fit in RGB_565.
        val config = if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        val bitmap = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(bitmap)
        setCanvasNightMode(canvas)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Returns the x centre of a dot relative to the content start, which equals radius + index *
     * (2 * radius + spacing). With radius 4 and spacing 6, index 2 gives 4 + 10 + 4 + 10 + 4 = 32.
     */
    private fun getHorizontalPos(index : Int) : Int{
        var result = 0
        for (loc in 0 .. count - 1) {
            result += radius
            if (index == loc) {
                break;
            }
            result +=  (radius + indicatorSpacing)
        }
        return result
    }

    /**
     * Every dot sits on one row, so its vertical centre is one radius below the top padding.
     */
    private fun getVerticalPos() : Int {
        return radius
    }

    private fun getXPos(loc: Int): Int {
        return getHorizontalPos(loc) + paddingLeft
    }

    private fun getYPos(): Int {
        return getVerticalPos() + paddingTop
    }

    /**
     * 更新颜色和默认Drawable
     */
    private fun updateColorAndDrawable() {
        // A complete custom colour pair overrides the colour-type palette. The bitmaps below are
        // always taken from the colour type, whatever the custom colours are.
        if (mCustomSelectedColor != View.NO_ID && mCustomUnselectedColor != View.NO_ID) {
            mSelectedColor = ResourcesCompat.getColor(resources, mCustomSelectedColor, null)
            mUnSelectedColor =
                ResourcesCompat.getColor(resources, mCustomUnselectedColor, null)
        } else {
            if (colorType == TYPE_OUTER) {
                mSelectedColor = ResourcesCompat.getColor(
                    resources, R.color.torviria_banner_outer_ind_select, null
                )
                mUnSelectedColor = ResourcesCompat.getColor(
                    resources, R.color.torviria_banner_outer_ind_unselect, null
                )
            } else {
                mSelectedColor = ResourcesCompat.getColor(
                    resources, R.color.torviria_banner_inner_ind_select, null
                )
                mUnSelectedColor = ResourcesCompat.getColor(
                    resources, R.color.torviria_banner_inner_ind_unselect, null
                )
            }
        }
        if (colorType == TYPE_OUTER) {
            val drawableSelect = ResourcesCompat.getDrawable(
                resources, R.drawable.torviria_banner_outer_ind_select, null
            )
            defaultSelectedBitmap = drawableToBitmap(drawableSelect)
            val drawableUnselect = ResourcesCompat.getDrawable(
                resources, R.drawable.torviria_banner_outer_ind_unselect, null
            )
            defaultUnselectedBitmap = drawableToBitmap(drawableUnselect)
        } else {
            val drawableSelect = ResourcesCompat.getDrawable(
                resources, R.drawable.torviria_banner_inner_ind_select, null
            )
            defaultSelectedBitmap = drawableToBitmap(drawableSelect)
            val drawableUnselect = ResourcesCompat.getDrawable(
                resources, R.drawable.torviria_banner_inner_ind_unselect, null
            )
            defaultUnselectedBitmap = drawableToBitmap(drawableUnselect)
        }
    }

    private fun setCanvasNightMode(canvas: Canvas) {
        ViewHelper.o(canvas, 0)
    }

    /**
     * Receives the selected page position; the indicator's own implementation forwards it to
     * onPageSelect.
     */
    interface PageChangeCallback{
        fun onPageSelected(position: Int)
    }

    companion object {
        /**
         * Values matched against the bannerIndType attribute stored in colorType.
         */
        const val TYPE_OUTER = 0
        const val TYPE_INNER = 1
        const val TAG = "vbannerindicator_5.0.0.2"
    }
}
