/*
 * Optional progress-bar operations as an interface. Every method has a default, empty except
 * getmLoadingCircleColor, which returns 0, so implementers override only what they support.
 */
package com.torviria.widget.components.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface VBaseProgressBar {
    /**
     * 设置样式
     * @param lightResId 日间模式的样式
     * @param darkResId 夜间模式的样式
     */
    default void setProgressDrawableAlternative(int phoneVersion, int lightResId, int darkResId) {
    }

    /**
     * 设置样式
     * @param drawable
     */
    default void setProgressBarDrawable(Drawable drawable){

    }

    /**
     * 设置样式
     * @param drawable
     */
    default void setIndeterminateDrawableAlternative(Drawable drawable) {
    }

    default void setIndicatorSize(int indicatorSize){

    }

    /**
     * 设置跟随系统变色
     * @param follow 是否跟随系统变色
     */
    @Deprecated
    default void enableFollowSystemColor(boolean follow){

    }

    default void setProgressDrawableAlternative() {

    }

    default void setTrackCornerRadius(int cornerRadius){

    }

    default void setTrackThickness(int trackThickness){

    }

    default void closeRepeat(){

    }

    /**
     * The default ignores both the context and the mode value.
     */
    default void openRepeat(Context mContext,int mMode){

    }

    /**
     * The default 0 is the same as a fully transparent colour, so callers cannot tell "unset" from
     * transparent.
     */
    default int getmLoadingCircleColor(){
        return 0;
    }

    default void setLoaingColor(int loadingCircleColor,int loadingPointColor){

    }

    default void setAdaptNightMode(boolean isAdaptNightMode){

    }

    default void setFollowSystemColor(boolean followSystemColor){

    }

}
