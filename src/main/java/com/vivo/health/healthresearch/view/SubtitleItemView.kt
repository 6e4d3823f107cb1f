/*
 * Shows a title with optional left and right icons, configured from the SubtitleItemView styleable
 * attributes in XML, and lets code replace the left icon's images later.
 */
package com.vivo.health.healthresearch.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.vivo.health.healthresearch.R

class SubtitleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

     private var leftIcon: ImageView? = null
     private var rightIcon: ImageView? = null
     private var titleText: TextView?= null

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SubtitleItemView)
        LayoutInflater.from(context).inflate(R.layout.view_subtitle_item_layout, this)
        leftIcon = findViewById(R.id.iv_icon_left)
        titleText = findViewById(R.id.tv_title)
        rightIcon = findViewById(R.id.iv_icon_right)
        // Only a value of 1 at styleable index 1 shows the right icon. Any other value, including
        // the default 0, leaves the visibility the layout gives it.
        val hideType = typedArray.getInt(1, 0)
        val titleTextString = typedArray.getString(0)
        titleText?.text = titleTextString

        if (hideType==1) {
            rightIcon?.visibility= VISIBLE
        }

        val leftEnable = typedArray.getBoolean(2, false)
        if (leftEnable) {
            leftIcon?.visibility= VISIBLE
        }

        // Recycled only after all three attribute reads, since the array cannot be read once it is
        // recycled.
        typedArray.recycle()
    }

    /**
     * Sets both the background and the image of the left icon without changing its visibility.
     */
    fun setIcons(backgroundId:Int,imgId:Int){
        leftIcon?.setBackgroundResource(backgroundId)
        leftIcon?.setImageResource(imgId)
    }

    companion object {
    }
}
