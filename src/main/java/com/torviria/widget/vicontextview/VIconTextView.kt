/*
 * Builds a compound view: a horizontal LinearLayout holding a tinted icon ImageView and a
 * single-line, end-ellipsized TextView. The icon sits before the text, after it, or alone. The
 * constructor reads XML attributes into the size, type, padding, spacing, icon and color fields,
 * then creates both children and applies location, text size, text and colors. Colors are stored
 * as color resource ids, with -1 meaning "no custom color", so each update uses the custom id when
 * set and otherwise the default derived from the view type. Every icon change goes through
 * updateIconColor, which reloads and tints the drawable, resizes the ImageView from the stored
 * height and the drawable's aspect ratio, then scales it by the capped system font scale.
 */
package com.torviria.widget.vicontextview

import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.torviria.core.utils.FontSizeLimitUtils
import com.torviria.core.utils.TextViewUtils
import kotlin.math.roundToInt

/**
 * 带图标的TextView，图标可位于文字之前、之后，或单独显示
 */
class VIconTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context,attrs) {
    /**
     * Starts at -1, which matches none of the location constants, so the first setIconLocation
     * call in init always passes its change check and adds the children.
     */
    private var iconLocation = -1
    /**
     * Color resource ids, where -1 marks "not set". The default pair comes from the view type; the
     * custom pair comes from attributes or setters and takes priority when it is not -1.
     */
    private var defaultTextColor = -1
    private var defaultIconColor = -1
    private var customTextColor = -1
    private var customIconColor = -1
    /**
     * Holds only the night-mode bits of uiMode, compared in onConfigurationChanged to detect a
     * light/dark switch.
     */
    private var currentUiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    /**
     * Both children are created once in init and reattached in a new order by setIconLocation.
     */
    val textView:TextView
    val iconView: ImageView

    /**
     * -1 means no icon; updateIconColor then does nothing and the ImageView keeps whatever it
     * already shows.
     */
    private var iconResId = 0
    private var viewSize = 0
    private var viewType = 0
    /**
     * Gap in pixels, applied by setPaddingSpace as the left margin of the second child.
     */
    private var paddingSpace = 0
    /**
     * Icon height in pixels before font scaling; the width is derived from it and the drawable's
     * aspect ratio.
     */
    private var iconOriginHeight = 0

    companion object {
        const val VIEW_TYPE_WEAKEN = 0
        const val VIEW_TYPE_NORMAL = 1

        const val VIEW_SIZE_BIG = 0
        const val VIEW_SIZE_SMALL = 1

        const val ICON_LOCATION_START = 0
        const val ICON_LOCATION_END = 1
        const val ICON_ONLY = 2
        /**
         * Passed to FontSizeLimitUtils.limitFontSize for the label in init.
         */
        const val FONT_SIZE_LIMIT = 5
    }
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VIconTextView)
        // Default -1 keeps the "no icon" sentinel when the attribute is absent.
        iconResId = typedArray.getResourceId(
            R.styleable.VIconTextView_iconTextViewIconResId, -1
        )
        val viewText =
            typedArray.getText(R.styleable.VIconTextView_iconTextViewText)
        // Local value that shadows the field; it is handed to setIconLocation, so the field stays
        // -1 until that call.
        val iconLocation = typedArray.getInt(
            R.styleable.VIconTextView_iconTextViewLocation,
            ICON_LOCATION_START
        )
        viewSize = typedArray.getInt(
            R.styleable.VIconTextView_iconTextViewSize,
            VIEW_SIZE_BIG
        )
        // viewType must be read before updateDefaultColor below, which derives the default colors
        // from it.
        viewType = typedArray.getInt(
            R.styleable.VIconTextView_iconTextViewType,
            VIEW_TYPE_NORMAL
        )
        // Padding, text size and icon height fall back to dimensions chosen by viewSize, so
        // viewSize has to be read first; an explicit attribute wins over the fallback.
        val paddingLeftRight = typedArray.getDimensionPixelSize(
            R.styleable.VIconTextView_iconTextViewStartEndPadding,
            getStartEndPaddingByViewSize(viewSize)
        )
        val paddingTopBottom = typedArray.getDimensionPixelSize(
            R.styleable.VIconTextView_iconTextViewTopBottomPadding,
            getTopBottomPaddingByViewSize(viewSize)
        )
        paddingSpace = typedArray.getDimensionPixelSize(
            R.styleable.VIconTextView_iconTextViewPaddingSpace,
            context.resources
                .getDimensionPixelSize(R.dimen.torviria_icontext_paddingspace)
        )
        val textSize = typedArray.getDimensionPixelSize(
            R.styleable.VIconTextView_iconTextViewTextSize,
            getTextSizeByViewSize(viewSize).toInt()
        )
        iconOriginHeight = typedArray.getDimensionPixelSize(
            R.styleable.VIconTextView_iconTextViewIconHeight,
            getIconHeightByViewSize(viewSize)
        )
        updateDefaultColor()
        // iconTextViewColor is a shared fallback: it becomes both custom ids unless the text- or
        // icon-specific attribute is given. If none of the three is set, both stay -1 and the type
        // defaults apply.
        val color =
            typedArray.getResourceId(R.styleable.VIconTextView_iconTextViewColor, -1)
        customTextColor = typedArray.getResourceId(
            R.styleable.VIconTextView_iconTextViewTextColor, color
        )
        customIconColor = typedArray.getResourceId(
            R.styleable.VIconTextView_iconTextViewIconColor, color
        )

        val textView = TextView(context)
        textView.setIncludeFontPadding(false)
        textView.setSingleLine()
        textView.setEllipsize(TextUtils.TruncateAt.END)
        // Caps how far the label follows system font scaling, using FONT_SIZE_LIMIT.
        FontSizeLimitUtils.limitFontSize(context, textView, FONT_SIZE_LIMIT)
        TextViewUtils.applyTextStyle(textView)
        this.textView = textView

        val iconView = ImageView(context)
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        this.iconView = iconView
        // Order matters: the children must exist before setIconLocation adds them, and they are
        // attached before updateIconColor runs, so the icon has layout params to resize.
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom)
        setIconLocation(iconLocation)
        setTextViewSize(textSize.toFloat())
        setText(viewText)
        updateTextColor()
        updateIconColor()
        typedArray.recycle()
    }

    /**
     * 设置图标
     * @param iconRes 图标的drawable资源id
     * @param colorResId 设置icon颜色，以color资源 id设置
     * @param iconHeight 同时设置高度
     */
    @JvmOverloads
    fun setIcon(@DrawableRes iconRes: Int, @ColorRes colorResId: Int? =-1,
                iconHeight:Int?=null
    ): VIconTextView {
        this.iconResId = iconRes
        // A null or -1 color keeps the current custom icon color, and a null or non-positive
        // height keeps iconOriginHeight. For example, setIcon(id) alone only swaps the drawable.
        customIconColor = if(colorResId != null && colorResId != -1) colorResId else customIconColor
        iconOriginHeight = if(iconHeight!= null && iconHeight > 0) iconHeight else iconOriginHeight
        updateIconColor()
        return this
    }

    /**
     * 修改图标的颜色
     * @param context 上下文
     * @param drawableResId 图标id
     * @param newColor 指定的颜色资源id
     */
    private fun changeVectorDrawableColor(context: Context, @DrawableRes drawableResId:Int, @ColorRes newColor:Int):Drawable?{
        // mutate() runs before tinting so the tint does not leak into other drawables that share
        // the same cached state. SRC_IN replaces the drawable's color while keeping its alpha
        // shape.
        val drawable:Drawable? = AppCompatResources.getDrawable(context,drawableResId)?.run{
            mutate()
            val wrapDrawable = DrawableCompat.wrap(this)
            DrawableCompat.setTint(wrapDrawable, ResourcesCompat.getColor(context.resources, newColor,null))
            DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_IN)
            wrapDrawable
        }
        // If AppCompatResources returned null, falls back to an untinted ResourcesCompat lookup.
        return drawable ?:ResourcesCompat.getDrawable(context.resources, drawableResId,null)
    }

    /**
     * 获取限制fontSize上限时当前真实的fontScale
     */
    private fun getLimitFontScale(context: Context):Float{
        // The cap is the fifth entry of getFontScales(). A system scale above the cap returns the
        // cap; a lower scale is returned unchanged.
        val maxLimitScaleSize = FontSizeLimitUtils.getFontScales()[4]
        // Read from the application context's configuration, not from this view's own context.
        val fontScale = context.applicationContext.resources.configuration.fontScale
        return if(fontScale > maxLimitScaleSize) maxLimitScaleSize else fontScale
    }

    /**
     * An unknown size falls back to the big dimension, as in the other ByViewSize helpers.
     */
    private fun getIconHeightByViewSize(viewSize:Int):Int{
        return when (viewSize) {
            VIEW_SIZE_BIG -> {
                context.resources.getDimensionPixelSize(R.dimen.torviria_icontext_icon_big_size)
            }
            VIEW_SIZE_SMALL -> {
                context.resources.getDimensionPixelSize(R.dimen.torviria_icontext_icon_small_size)
            }
            else ->{
                context.resources.getDimensionPixelSize(R.dimen.torviria_icontext_icon_big_size)
            }
        }
    }

    /**
     * 依据系统字体放大倍数（有上限）缩放icon的宽高
     */
    private fun scaleIconHeightByFontScale(){
        // Multiplies the current width and height, so it relies on updateIconColor having just
        // reset them from iconOriginHeight; without that reset, repeated calls would compound.
        // Example: 48x48 with a capped scale of 1.3 becomes 62x62.
        val newFontScale = getLimitFontScale(context)
        val layoutParams = iconView.layoutParams
        layoutParams?.run {
            layoutParams.width = (layoutParams.width * newFontScale).roundToInt()
            layoutParams.height = (layoutParams.height * newFontScale).roundToInt()
            iconView.layoutParams = layoutParams
        }
    }

    private fun getStartEndPaddingByViewSize(viewSize:Int):Int{
        return when (viewSize) {
            VIEW_SIZE_BIG -> {
                context.resources
                    .getDimensionPixelSize(R.dimen.torviria_icontext_big_startend_padding)
            }
            VIEW_SIZE_SMALL -> {
                context.resources
                    .getDimensionPixelSize(R.dimen.torviria_icontext_small_startend_padding)
            }
            else -> {
                context.resources
                    .getDimensionPixelSize(R.dimen.torviria_icontext_big_startend_padding)
            }
        }
    }

    /**
     * 获取color资源id
     */
    private fun getTextColorByViewType(viewType:Int):Int{
        // Returns a color resource id, not a color value; an unknown type falls back to the normal
        // color.
        return when (viewType) {
            VIEW_TYPE_NORMAL -> {
                R.color.torviria_icontext_text_normal_color
            }
            VIEW_TYPE_WEAKEN -> {
                R.color.torviria_icontext_text_weaken_color
            }
            else -> {
                R.color.torviria_icontext_text_normal_color
            }
        }
    }

    /**
     * Returned as a Float for setTextViewSize, which interprets it as pixels.
     */
    private fun getTextSizeByViewSize(viewSize:Int):Float{
        return when (viewSize) {
            VIEW_SIZE_BIG -> {
                context.resources
                    .getDimensionPixelSize(R.dimen.torviria_icontext_text_big_size).toFloat()
            }
            VIEW_SIZE_SMALL -> {
                context.resources
                    .getDimensionPixelSize(R.dimen.torviria_icontext_text_small_size).toFloat()
            }
            else -> {
                context.resources
                    .getDimensionPixelSize(R.dimen.torviria_icontext_text_big_size).toFloat()
            }
        }
    }

    private fun getTopBottomPaddingByViewSize(viewSize:Int):Int{
        return when (viewSize) {
            VIEW_SIZE_BIG -> {
                context.resources
                    .getDimensionPixelSize(R.dimen.torviria_icontext_big_topbottom_padding)
            }
            VIEW_SIZE_SMALL -> {
                context.resources
                    .getDimensionPixelSize(R.dimen.torviria_icontext_small_topbottom_padding)
            }
            else -> {
                context.resources
                    .getDimensionPixelSize(R.dimen.torviria_icontext_big_topbottom_padding)
            }
        }
    }

    /**
     * 初始化默认颜色
     */
    private fun updateDefaultColor() {
        // The icon default is the same resource as the text default, so both change together with
        // the view type.
        val defaultTextColor = getTextColorByViewType(viewType)
        this.defaultTextColor = defaultTextColor
        this.defaultIconColor = defaultTextColor
    }

    /**
     * 更新icon图标大小及颜色
     */
    private fun updateIconColor(){
        if(iconResId!= -1){
            val colorId = if (customIconColor == -1) {
                defaultIconColor
            } else {
                customIconColor
            }
            val drawable = changeVectorDrawableColor(context,iconResId, colorId)
            drawable?.run{
                // Example: a 24x16 drawable with iconOriginHeight 36 gives a ratio of 1.5, so the
                // view becomes 54 wide and 36 high.
                val widthHeightRatio = intrinsicWidth * 1.0f / intrinsicHeight
                val originLayoutParams = iconView.layoutParams
                originLayoutParams?.run {
                    originLayoutParams.width = (iconOriginHeight * widthHeightRatio).roundToInt()
                    originLayoutParams.height = iconOriginHeight
                    iconView.layoutParams = originLayoutParams
                }
                // Scaling must follow the reset above so it applies to the unscaled size.
                scaleIconHeightByFontScale()
                iconView.setImageDrawable(drawable)
            }

        }
    }

    /**
     * 更新textview的颜色
     */
    private fun updateTextColor(){
        // The color is resolved through the current resources each time, so a night-qualified
        // color resource yields the right value after a mode switch.
        if (customTextColor != -1) {
            textView.setTextColor(
                ResourcesCompat.getColor(resources, customTextColor,null)
            )
        } else {
            textView.setTextColor(
                ResourcesCompat.getColor(resources, defaultTextColor,null)
            )
        }
    }

    /**
     * 增加uiMode监听，切换深浅色模式，更新文字颜色及图标颜色
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // The icon is re-tinted on every configuration change; the text color is refreshed only
        // when the night bits differ from the stored ones.
        updateIconColor()
        newConfig?.run {
            val uiMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
            if (currentUiMode != uiMode) {
                currentUiMode = uiMode
                updateTextColor()
                updateIconColor()
            }
        }
    }

    /**
     * 设置自定义icon颜色，同时会使图标同步变色
     * @param resId 设置icon颜色，以color资源 id设置
     */
    fun setCustomIconColor(@ColorRes resId: Int):VIconTextView {
        customIconColor = resId
        updateIconColor()
        return this
    }

    /**
     * 设置自定义文字颜色
     * @param resId 设置文字颜色，以color资源 id设置
     */
    fun setCustomTextColor(@ColorRes resId: Int) :VIconTextView{
        customTextColor = resId
        updateTextColor()
        return this
    }

    /**
     * 设置自定义文字和图标颜色
     * @param resId 设置文字和图标颜色，以color资源 id设置
     */
    fun setCustomViewColor(@ColorRes resId: Int) :VIconTextView{
        customTextColor = resId
        customIconColor = resId
        updateTextColor()
        updateIconColor()
        return this
    }


    /**
     * 仅设置icon的高度
     * @param height 设置icon的高度，注意：icon的宽度会依据高度自动适配
     */
    fun setIconHeight(height:Int):VIconTextView{
        // Re-applies the current icon with color -1, so the custom icon color is kept and only the
        // height changes.
        return setIcon(iconResId,-1,height)
    }

    /**
     * 设置图标的位置，参考[VIconTextView.ICON_LOCATION_START],[VIconTextView.ICON_LOCATION_END],[VIconTextView.ICON_ONLY]
     */
    fun setIconLocation(iconLocation:Int):VIconTextView{
        var newIconLocation = iconLocation
        // Children are rebuilt only when the location changes; spacing is reapplied either way.
        if (this.iconLocation != newIconLocation) {
            // In a horizontal LinearLayout the add order below is the on-screen order.
            removeAllViews()
            when (iconLocation) {
                ICON_LOCATION_START -> {
                    newIconLocation = ICON_LOCATION_START
                    addView(iconView)
                    addView(textView)

                }
                ICON_LOCATION_END -> {
                    newIconLocation = ICON_LOCATION_END
                    addView(textView)
                    addView(iconView)
                }
                ICON_ONLY -> {
                    newIconLocation = iconLocation
                    addView(iconView)
                }
            }
            this.iconLocation = newIconLocation
        }
        // Runs after reordering because the margins depend on which child sits at index 1.
        setPaddingSpace(paddingSpace)
        return this
    }

    /**
     * 设置textview和icon之间间距
     */
    fun setPaddingSpace(paddingSpace:Int):VIconTextView{
        this.paddingSpace = paddingSpace
        // Despite the local names, this works by index: child 0 gets no left margin and child 1
        // gets paddingSpace, so the gap always lies between the two children whatever their roles.
        // With ICON_ONLY there is no child 1 and only the field changes.
        val textView = getChildAt(0)
        textView?.let {
            val lp = it.layoutParams
            // Only LinearLayout.LayoutParams carry margins; other params types are skipped.
            val linearLp: LinearLayout.LayoutParams? = if (lp is LayoutParams) lp else null
            linearLp?.let { params ->
                params.leftMargin = 0
                it.layoutParams = params
            }
        }

        val iconView = getChildAt(1)
        iconView?.let {
            val lp = it.layoutParams
            val linearLp: LinearLayout.LayoutParams? = if (lp is LayoutParams) lp else null
            linearLp?.let { params ->
                params.leftMargin = paddingSpace
                it.layoutParams = params
            }
        }
        return this
    }

    /**
     * 设置左右Padding
     */
    fun setStartEndPadding(paddingLeftRight:Int):VIconTextView{
        // Keeps the current top and bottom padding.
        setPadding(
            paddingLeftRight, getPaddingTop(),
            paddingLeftRight, getPaddingBottom()
        )
        return this
    }

    /**
     * 给TextView设置文字
     */
    fun setText(text: CharSequence?):VIconTextView{
        textView.text = text
        return this
    }

    fun setTextViewSize(textSize:Float):VIconTextView{
        // Pixel units, so values read from dimension resources are used as given, with no second
        // density conversion.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        return this
    }

    /**
     * 设置上下Padding
     */
    fun setTopBottomPadding(paddingTopBottom:Int):VIconTextView{
        // Keeps the current start and end padding.
        setPadding(
            paddingStart,
            paddingTopBottom, paddingEnd, paddingTopBottom
        )
        return this
    }

    /**
     * 设置大小，参考[VIconTextView.VIEW_SIZE_BIG],[VIconTextView.VIEW_SIZE_SMALL]
     */
    fun setViewSize(newSize:Int):VIconTextView{
        // The same size returns early without touching the text or the icon.
        if (viewSize == newSize) {
            return this
        }
        viewSize = newSize
        // Replaces any text size and icon height set by attributes or earlier setters; padding is
        // left unchanged.
        val newTextSize = getTextSizeByViewSize(newSize)
        iconOriginHeight = getIconHeightByViewSize(newSize)
        setTextViewSize(newTextSize)
        updateIconColor()
        return this
    }

    /**
     * 设置颜色类型，分为[VIconTextView.VIEW_TYPE_NORMAL]，
     * [VIconTextView.VIEW_TYPE_WEAKEN]
     */
    fun setViewType(newType:Int):VIconTextView{
        // Only the default colors change; custom ids set earlier still take priority in
        // updateTextColor and updateIconColor.
        if (viewType != newType) {
            viewType = newType
            updateDefaultColor()
            updateTextColor()
            updateIconColor()
        }
        return this
    }


}
