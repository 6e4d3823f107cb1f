package com.torviria.widget.smartrefresh.api;

import android.view.View;

import com.torviria.widget.smartrefresh.constant.SpinnerStyle;
import com.torviria.widget.smartrefresh.listener.OnStateChangedListener;

/**
 * 刷新组件
 * Refresh component interface
 */
public interface RefreshComponent extends OnStateChangedListener {
    /**
     * 获取显示视图
     * @return View
     */
    View getView();
    /**
     * 获取变换方式（背景动画效果）
     * Get transformation way (background animation effect)
     * @return 变换方式
     */
    SpinnerStyle getSpinnerStyle();

    /**
     * 当布局开始滚动
     * When the layout starts scrolling
     * @param percent 拉动的百分比，也可以理解为显示的百分比
     * @param offset 拉动的像素偏移量
     * @param headerHeight Header标准高度（触发下拉刷新的最小距离，Header需要根据这个高度来绘制自己的效果）
     */
    void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    /**
     * 当手指松开 （从事件角度来讲，此时已经松手，但是视图可能还在拉动）
     * When the finger is released (from the perspective of the event, it has been released, but the view may still be pulled)
     * @param refreshLayout
     * @param headerHeight
     * @param maxDragHeight
     */
    void onReleased(RefreshLayout refreshLayout, int headerHeight, int maxDragHeight);

    /**
     * 开始执行完成动画触发，触发一次
     * The executable completion animation starts to trigger once
     * @param refreshLayout 上拉刷新/下拉加载组件
     * @param headerHeight Header标准高度（触发下拉刷新的最小距离，Header需要根据这个高度来绘制自己的效果）
     * @param maxDragHeight 下拉的最大距离（Header需要根据这个高度来绘制自己的效果）
     */
    void onStartAnimator(RefreshLayout refreshLayout, int headerHeight, int maxDragHeight);

    /**
     * 动画执行结束，可以移除一些正在进行的动画
     * When the animation ends, some ongoing animations can be removed
     */
    int onFinish(RefreshLayout refreshLayout, boolean success, boolean noMoreData);

    /**
     * 是否支持水平拖动
     * Is horizontal dragging supported?
     */
    boolean isSupportHorizontalDrag();

    /**
     * 初始化
     * initialization
     * @param kernel 刷新内核
     * @param percent 总高度
     * @param extendedHeight 拉伸高度
     */
    void onInitialized(RefreshKernel kernel, int percent, int extendedHeight);

    /**
     * 水平拖动
     * @param percent        水平拖动的百分比
     * @param offset         水平拖动的像素偏移量
     * @param extendedHeight 拉伸宽度
     */
    void onHorizontalDrag(float percent, int offset, int extendedHeight);

    /**
     * 自动打开
     * @return 是否成功打开
     */
    boolean autoOpen(final int duration, final float dragRate, final boolean animationOnly);

    /**
     * 设置是否没有更多数据
     */
    boolean setNoMoreData(boolean noMoreData);

    /**
     * 设置没有数据时的提示
     */
    void setNoMoreDataText(String text);

    /**
     * 设置没有数据时的提示及按钮信息
     */
    void setNoMoreDataTextAndButton(String text, String btnName, View.OnClickListener listener);

    /**
     * Applies a footer style chosen by an int code; each implementation decides which codes it
     * accepts.
     */
    void setClassicsStyle(int footerStyle);

    /**
     * 适配刷新头部的样式
     */
    void setPrimaryColors(int ...colTheme);

}
