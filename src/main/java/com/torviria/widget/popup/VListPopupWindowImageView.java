/*
 * An ImageView that applies its stored tint only to VectorDrawable images and clears the tint for
 * any other drawable, rechecking when the image changes and when the tint is set.
 */
package com.torviria.widget.popup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class VListPopupWindowImageView extends ImageView {
    private ColorStateList mTorviRiaImageTintList;

    public VListPopupWindowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private void checkTintDrawable(Drawable drawable) {
        // Until setImageTintListTorviRia supplies a list, any tint set through the normal API is
        // left alone.
        if(mTorviRiaImageTintList == null) {
            return;
        }
        if(!(drawable instanceof VectorDrawable)) {
            setImageTintList(null);
        } else {
            setImageTintList(mTorviRiaImageTintList);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The tint is decided before the drawable is handed to the superclass.
        checkTintDrawable(drawable);
        super.setImageDrawable(drawable);
    }

    public void setImageTintListTorviRia(ColorStateList colorStateList){
        mTorviRiaImageTintList = colorStateList;
        // Reapplies the rule to the drawable already shown, which may be null and then has its
        // tint cleared.
        checkTintDrawable(getDrawable());
    }

}
