/*
 * Contract for radio-button widgets, shaped like BaseCheckBox but without the multi-select status.
 * Every instance method is a default no-op or a fixed fallback, returning null from getDrawable
 * and true from isShowSysRadioBtn.
 */
package com.torviria.widget.selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimatedStateListDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public interface BaseRadio {

    default void setVBackgroundDrawable(Drawable background) {
    }

    default void setVButtonDrawable(Drawable buttonDrawable) {
    }

    /**
     * Two-argument overloads exist for both the background and button setters; what the boolean
     * does is left entirely to implementations.
     */
    default void setVBackgroundDrawable(Drawable background, boolean b) {
    }

    default void setVButtonDrawable(Drawable buttonDrawable, boolean b) {
    }

    @SuppressLint("RestrictedApi")
    static AnimatedStateListDrawable CreateAnimatedSelector(ArrayList<Drawable> checkBoxArray, ArrayList<Drawable> checkBoxAnimArray) {
        return null;
    }

    default void allowLoadAnimWithoutFocus(boolean loadAnimWithoutFocus) {

    }

    @Deprecated
    default void changeRadioButtonColor(Context context, int colorContentNormalResId) {
    }

    default void disableAccessibilityNodeInfo(boolean disable) {

    }

    /**
     * 得到可点击区域的宽高信息
     */
    default Drawable getDrawable(boolean isTouchArea) {
        return null;
    }

    /**
     * 获取是否显示系统样式
     *
     * @return 是否显示系统样式
     */
    default boolean isShowSysRadioBtn() {
        return true;
    }

    /**
     * Unlike BaseCheckBox.resetDefaultColor, it takes no changeAllCheckbox flag; the default
     * ignores every argument.
     */
    default void resetDefaultColor(Context context,  boolean checkedEnabled, boolean isSmallWidget, boolean needInvalidate) {

    }

    /**
     * 设置radio绘制背景圆和描边颜色
     */
    default void setRadioBackgroundAndFrameColor(int color, int colorStyle) {

    }

    /**
     * 设置radio绘制背景圆色
     */
    default void setRadioBackgroundColor(int color) {

    }

    /**
     * 设置radio绘制描边圆
     */
    default void setRadioFrameColor(int color) {

    }

    /**
     * 设置是否跟随系统颜色
     */
    default void setFollowSystemColor(boolean enable) {

    }

    @Deprecated
    default void showDrawableSize() {

    }
}
