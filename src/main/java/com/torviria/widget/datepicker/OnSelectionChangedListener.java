package com.torviria.widget.datepicker;

/**
 * 监听选择结果变化
 *
 */
public abstract class OnSelectionChangedListener<S> {

    /**
     * 当用户想要改变布局但是不满足改变的条件，会调用该方法。例如: 应该选中一个参数的时候用户却没有选择, 或者说参数只有用户至少选择两个时候才会改变。
     * (should select a parameter but user not select  or parameter only change at user select at least two)
     */
    public void onIncompleteSelectionChanged() {
    }

    /**
     * 选择改变的时候被调用
     */
    public abstract void onSelectionChanged(S selection);

}
