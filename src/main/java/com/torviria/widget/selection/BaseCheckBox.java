/*
 * Contract for checkbox widgets with a multi-select status of all, part or none, plus color and
 * drawable setters. Every instance method is a default that does nothing or returns a fixed
 * fallback, so an implementation picks which parts to support. Callers must accept those
 * fallbacks: CHECK_UNKNOWN status, false from setCheckMultiStatus, null drawables, type id 0 and
 * true from isShowSysCheckBox.
 */
package com.torviria.widget.selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimatedStateListDrawable;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

import java.util.ArrayList;

public interface BaseCheckBox {
    // 多选状态
    int CHECK_UNKNOWN = -1;
    /**
     * Spaced apart from each other and from CHECK_UNKNOWN (-1), so each status compares
     * unambiguously.
     */
    int CHECK_ALL = 10;
    int CHECK_PART = 20;
    int CHECK_NONE = 30;

    /**
     * Only reached if an implementation stores the listener passed to
     * setCheckMultiStatusChangeListener, whose default discards it.
     */
    interface OnCheckedMultiStatusChangeListener {
        /**
         * Called when the checked state of a compound button has changed.
         *
         * @param buttonView The compound button view whose state has changed.
         * @param status     The new multiStatus of this button.
         */
        void onStatusChanged(CompoundButton buttonView, int status);
    }

    @SuppressLint("RestrictedApi")
    static AnimatedStateListDrawable CreateAnimatedSelector(ArrayList<Drawable> checkBoxArray, ArrayList<Drawable> checkBoxAnimArray) {
        return null;
    }

    default void allowLoadAnimWithoutFocus(boolean loadAnimWithoutFocus) {

    }

    @Deprecated
    @SuppressLint("RestrictedApi")
    default void changeCheckBoxColor(Context context, int textColorSecondaryResId, int colorControlActivatedResId) {

    }

    default void changeCheckBoxType(int checkBoxType) {

    }

    default void disableAccessibilityNodeInfo(boolean disable) {

    }

    /**
     * 拿到当前状态（默认是 CHECK_UNKNOWN）
     */
    default int getCurrentCheckMultiStatus() {
        return CHECK_UNKNOWN;
    }


    /**
     * 得到可点击区域的宽高信息
     */
    default Drawable getDrawable(boolean isTouchArea) {
        return null;
    }

    /**
     * 获取当前类型 id
     */
    default int getCurrentTypeId() {
        return 0;
    }

    /**
     * 拿到拖动放大后的背景区域
     */
    default Drawable getGlobalThemeScaleDrawable(int scaleSize) {
        return null;
    }

    /**
     * 获取是否显示系统样式
     *
     * @return 是否显示系统样式
     */
    default boolean isShowSysCheckBox() {
        return true;
    }

    /**
     * The default ignores every flag, including changeAllCheckbox and needInvalidate, so nothing
     * is recolored or redrawn unless an implementation overrides it.
     */
    default void resetDefaultColor(Context context, boolean checkedEnabled, boolean isSmallWidget,boolean changeAllCheckbox,boolean needInvalidate) {

    }

    /**
     * 设置check绘制背景圆和描边颜色
     */
    default void setCheckBackgroundAndFrameColor(int color, int colorStyle) {

    }

    /**
     * 设置check绘制背景圆和对勾颜色
     */
    default void setCheckBackgroundAndTickColor(int color, int colorStyle) {

    }

    /**
     * 设置check绘制背景圆色
     */
    default void setCheckBackgroundColor(int color) {

    }

    /**
     * 设置check绘制背景圆、描边和对勾颜色
     */
    default void setCheckBackgroundFrameTickColor(int backgroundColor, int frameColor, int tickColor) {

    }

    /**
     * Takes three static drawables followed by the three animated ones in the same order; the
     * default ignores all six.
     */
    @SuppressLint("RestrictedApi")
    default void setCheckDrawable(Drawable normalDrawable, Drawable halfCheckDrawable, Drawable nullCheckDrawable, Drawable animNormalDrawable
            , Drawable animHalfCheckDrawable, Drawable animNullCheckDrawable) {


    }

    /**
     * 设置check绘制描边圆
     */
    default void setCheckFrameColor(int color) {

    }

    /**
     * 主动更改当前状态，以及得到更改是否成功
     *
     * @param currentState 要设置的状态
     * @return 是否成功
     */
    default boolean setCheckMultiStatus(int currentState) {
        return false;
    }

    /**
     * 设置复选框状态更改监听者
     */
    default void setCheckMultiStatusChangeListener(OnCheckedMultiStatusChangeListener listener) {

    }

    /**
     * 设置绘制对勾颜色
     */
    default void setCheckTickColor(int color) {

    }

    /**
     * 设置是否跟随系统颜色
     */
    default void setFollowSystemColor(boolean enable) {

    }

    default void setVBackgroundDrawable(Drawable background) {
    }

    default void setVButtonDrawable(Drawable buttonDrawable) {
    }

    default void setVButtonDrawable(Drawable buttonDrawable, boolean b) {
    }

    @Deprecated
    default void showDrawableSize() {

    }
}
