/*
 * Configures a VToolbar from two custom XML attributes. It sets the title, turns off highlight and
 * centring, and then applies a size preset chosen by the style attribute.
 */
package com.vivo.health.healthresearch.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.torviria.widget.toolbar.VToolbar
import com.vivo.health.healthresearch.R

/**
 * 自定义Title栏
 */
class CustomVToolBar(context: Context, attrs: AttributeSet?) : VToolbar(context, attrs) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VToolBarAttrs)
        // 获取 styleType 属性值，默认值为 1
        val styleType = typedArray.getInt(R.styleable.VToolBarAttrs_stLyle_Type, 1)
        // 获取 title 属性值
        val customTitle = typedArray.getString(R.styleable.VToolBarAttrs_tool_title)

        setTitle(customTitle)

        setHighlightVisibility(false)

        showInCenter(false)

        // Values 2 and 3 differ only in that 3 also shows the popup view; any value other than 1
        // to 3 keeps the toolbar's default sizes.
        when (styleType) {
            1 -> {
                // 大栏
                setTitleTextSize(TypedValue.COMPLEX_UNIT_SP, 24F);
                setFontScaleLevel(0, 7);
            }

            2 -> {
                // 仿小栏
                setNavigationIcon(3859)
                setTitleTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
            }

            3 -> {
                // 小栏
                setNavigationIcon(3859)
                setTitleTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
                setPopupViewVisibility(true)
            }

        }
        // Recycling returns the TypedArray for reuse, so it must not be read after this.
        typedArray.recycle()
    }

    companion object
}
