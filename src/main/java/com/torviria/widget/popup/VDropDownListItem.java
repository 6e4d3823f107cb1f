/*
 * Holds the data for one ordinary row of the popup list: title, left and right icons, divider and
 * dot flags, enabled and selected state, a tag, a position and an int id. Each setter returns this
 * same item, so calls can be chained. When the row's views are built, inflateItemView stores
 * references to them and then notifies an optional ItemViewInflateCallback with this item.
 * Equality and hashing depend on the tag, title, both icons and the id, so two items built with
 * the same title are still unequal unless their ids are made equal.
 */
package com.torviria.widget.popup;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;
import java.util.UUID;

/**
 * <p>Describe： 普通列表项构造类，用于为VListPopupWindow添加普通列表项的必要数据；
 */
public class VDropDownListItem {

    /**
     * 列表项标题
     */
    private String title;
    /**
     * 列表项左侧图标
     */
    private Drawable leftIcon;
    /**
     * 列表项右侧图标
     */
    private Drawable rightIcon;
    /**
     * 列表项底部是否显示分割线
     */
    private boolean showDivider;
    /**
     * 是否在列表项上显示Dot标记
     */
    private boolean showDot;

    /**
     * 列表项绑定的标记项
     */
    private Object itemTag;
    /**
     * 列表项唯一标识
     */
    private int itemId = (System.currentTimeMillis() + "-" + UUID.randomUUID()).hashCode();
    /**
     * 是否启用列表项，如果为true则列表项可点击，如果为false则列表项不可点击
     */
    private boolean itemEnable = true;

    /**
     * 是否默认选中，如果该值为true则列表项初始状态为选中状态
     */
    private boolean itemSelected = false;
    /**
     * 列表项位于列表中的位置
     */
    private int itemPos = -1;
    /**
     * 列表项视图渲染完成的回调监听
     */
    private ItemViewInflateCallback mItemViewInflateCallback;
    /**
     * 列表项中的左侧图标视图View
     */
    private ImageView menuLefticon;
    /**
     * 列表项中的右侧图标视图View
     */
    private ImageView menuRighticon;
    /**
     * 列表项中的标题视图View
     */
    private TextView menuTitle;
    /**
     * 列表项的内容View
     */
    private View itemContent;
    /**
     * 列表项对应的底层的View
     */
    private View itemRootView;


    /**
     * constructor
     *
     * @param title
     */
    public VDropDownListItem(String title) {
        // Only the title is set here; the field initializer has already filled the id from a hash
        // of the current time and a random UUID, and itemPos starts at -1.
        this.title = title;
    }

    /**
     * constructor
     *
     * @param title
     */
    public VDropDownListItem(String title, Boolean showDivider, Drawable leftIcon, Boolean showDot) {
        // The Boolean arguments are unboxed into primitive fields, so passing null for showDivider
        // or showDot throws NullPointerException.
        this.title = title;
        this.showDivider = showDivider;
        this.leftIcon = leftIcon;
        this.showDot = showDot;
    }

    /**
     * constructor
     *
     */
    public VDropDownListItem() {

    }

    /**
     * 设置列表项显示的标题
     *
     * @param title 列表项显示的标题
     * @return {@link VDropDownListItem}.
     */
    public VDropDownListItem setTitle(String title) {
        // The title is one of the values that equals and hashCode use, so changing it alters how
        // this item compares and hashes.
        this.title = title;
        return this;
    }

    /**
     * 获取列表项显示的标题
     *
     * @return 列表项显示的标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置列表项左侧的图标
     *
     * @param leftIcon Drawable 对象
     * @return {@link VDropDownListItem}.
     */
    public VDropDownListItem setLeftIcon(Drawable leftIcon) {
        this.leftIcon = leftIcon;
        return this;
    }

    /**
     * 设置列表项右侧的图标
     *
     * @param rightIcon Drawable 对象
     * @return {@link VDropDownListItem}.
     */
    public VDropDownListItem setRightIcon(Drawable rightIcon) {
        this.rightIcon = rightIcon;
        return this;
    }

    /**
     * 获取列表项左侧的图标
     *
     * @return Drawable 对象
     */
    public Drawable getLeftIcon() {
        return leftIcon;
    }

    /**
     * 获取列表项右侧的图标
     *
     * @return Drawable 对象
     */
    public Drawable getRightIcon() {
        return rightIcon;
    }

    /**
     * 设置列表项底部是否显示分割线
     *
     * @return {@link VDropDownListItem}.
     */
    public VDropDownListItem setShowDivider(Boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    /**
     * 获取列表项底部是否展示分割线
     *
     * @return
     */
    public boolean getShowDivider() {
        // Delegates to isShowDivider, so both getters return the same value.
        return isShowDivider();
    }


    /**
     * 设置列表项是否展示Dot标记
     *
     * @return {@link VDropDownListItem}.
     */

    public VDropDownListItem setShowDot(Boolean showDot) {
        this.showDot = showDot;
        return this;
    }

    /**
     * 获取列表项是否展示Dot标记
     *
     * @return
     */
    public boolean getShowDot() {
        // Reads the same field as isShowDot, so the two getters agree.
        return showDot;
    }

    /**
     * 判断当前列表项底部是否展示横线
     *
     * @return {@link #showDivider}
     */
    public boolean isShowDivider() {
        return showDivider;
    }

    /**
     * 判断当前列表项是否展示Dot标记
     *
     * @return {@link #showDot}
     */
    public boolean isShowDot() {
        return showDot;
    }

    /**
     * 设置列表项的绑定标识
     *
     * @param tag Object 对象
     * @return {@link VDropDownListItem}
     */
    public VDropDownListItem setItemTag(Object tag) {
        this.itemTag = tag;
        return this;
    }

    /**
     * 获取列表项的绑定标识
     *
     * @return {@link #itemTag}
     */
    public Object getItemTag() {
        return itemTag;
    }

    /**
     * 设置列表项的唯一标识
     *
     * @return {@link VDropDownListItem}
     */
    public VDropDownListItem setItemId(int itemId) {
        // Any int is accepted; giving two items the same id, with equal tag, title and icons,
        // makes them equal.
        this.itemId = itemId;
        return this;
    }

    /**
     * 获取列表项的唯一标识
     *
     * @return {@link #itemId} 列表项的唯一标识
     */
    public int getItemId() {
        return itemId;
    }

    /**
     * 初始化列表项的唯一标识
     *
     * @return {@link VDropDownListItem}
     */
    public VDropDownListItem initItemId() {
        // Draws a fresh id the same way the field initializer does; because equals and hashCode
        // include the id, the item stops equaling any copy that kept the old id.
        setItemId((System.currentTimeMillis() + "-" + UUID.randomUUID()).hashCode());
        return this;
    }


    /**
     * 设置列表项的可点击状态
     *
     * @param itemEnable true表示视图可点击，false表示视图不可点击
     * @return {@link VDropDownListItem}
     */
    public VDropDownListItem setItemEnable(boolean itemEnable) {
        this.itemEnable = itemEnable;
        return this;
    }

    /**
     * 判断当前列表项是否可点击
     *
     * @return {@link #itemEnable}
     */
    public boolean isItemEnable() {
        return itemEnable;
    }

    /**
     * 设置列表项是否默认选中
     *
     * @return {@link VDropDownListItem}
     */
    public VDropDownListItem setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
        return this;
    }

    /**
     * 判断当前列表项是是否为选中状态
     *
     * @return
     */
    public boolean isItemSelected() {
        return itemSelected;
    }

    /**
     * 设置列表项索引位置
     *
     * @return {@link VDropDownListItem}
     */
    public VDropDownListItem setItemPos(int pos) {
        // No range check is made; the default of -1 stays until a position is stored here.
        this.itemPos = pos;
        return this;
    }

    /**
     * 获取列表项索引位置
     *
     * @return {@link #itemPos}列表项索引位置
     */
    public int getItemPos() {
        return itemPos;
    }

    /**
     * 设置列表项视图渲染完成的回调监听器
     *
     * @return {@link VDropDownListItem}
     */
    public VDropDownListItem setItemViewInflateCallback(ItemViewInflateCallback mItemViewInflateCallback) {
        // Passing null clears the listener, and inflateItemView then skips the notification.
        this.mItemViewInflateCallback = mItemViewInflateCallback;
        return this;
    }


    /**
     * 渲染列表项的视图
     *
     * @param menu_lefticon  {@link #menuLefticon}
     * @param menu_righticon {@link #menuRighticon}
     * @param menu_title     {@link #menuTitle}
     * @param itemContent    {@link #itemContent}
     * @param itemRootView   {@link #itemRootView}
     */
    public void inflateItemView(ImageView menu_lefticon, ImageView menu_righticon, TextView menu_title, View itemContent, View itemRootView) {
        // The view references are stored before the callback runs, so they are already in place
        // when the listener receives this item.
        this.menuLefticon = menu_lefticon;
        this.menuRighticon = menu_righticon;
        this.menuTitle = menu_title;
        this.itemContent = itemContent;
        this.itemRootView = itemRootView;
        // 回调通知外部当前列表Item视图已经加载完成
        if (mItemViewInflateCallback != null) {
            // Runs on every call to inflateItemView, so building the row's views again notifies
            // the listener again.
            mItemViewInflateCallback.itemViewInflateCallback(this);
        }

    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VDropDownListItem)) {
            return false;
        }
        VDropDownListItem item = (VDropDownListItem) o;
        // The divider and dot flags, the enabled and selected state and the position are left out,
        // so items that differ only in those compare equal; icons are compared with
        // Drawable.equals.
        return Objects.equals(getItemTag(), item.getItemTag())
                && Objects.equals(getTitle(), item.getTitle())
                && Objects.equals(getLeftIcon(), item.getLeftIcon())
                && Objects.equals(getRightIcon(), item.getRightIcon())
                && getItemId() == item.getItemId();
    }

    @Override
    public int hashCode() {
        // Hashes the same five values that equals compares, so equal items get equal hashes;
        // changing any of them through a setter changes the hash of an item already held in a
        // hash-based collection.
        return Objects.hash(getItemTag(), getTitle(), getLeftIcon(), getRightIcon(), getItemId());
    }

    @Override
    public String toString() {
        // Reports only whether the tag, the left icon and the left icon view are null rather than
        // their contents, and leaves out the right icon.
        return new StringBuffer("VDropDownListItem{")
                .append("itemTag.isNull = " + (itemTag == null) + ";")
                .append("title = " + title + ";")
                .append("itemId = " + itemId + ";")
                .append("itemPos = " + itemPos + ";")
                .append("leftIcon.isNull = " + (leftIcon == null) + ";")
                .append("showDot = " + showDot + ";")
                .append("showDivider = " + showDivider + ";")
                .append("itemEnable = " + itemEnable + ";")
                .append("itemSelected = " + itemSelected + ";")
                .append("menuLefticon.isNull = " + (menuLefticon == null) + ";")

                .append("'}'")
                .toString();
    }


    /**
     * 列表项视图渲染完成的回调监听器
     */
    public interface ItemViewInflateCallback {

        /**
         * 列表项视图渲染完成的回调
         *
         * @param item 列表项对象
         */
        void itemViewInflateCallback(VDropDownListItem item);
    }
}
