/*
 * Binds a list of MultiTypeData rows for a single-choice or multiple-choice dialog list. Each row
 * shows an optional icon, a title, an optional subtitle, and a radio button or check box. The
 * constructor that is used picks the mode: an OnClickListener gives radio rows, and an
 * OnMultiChoiceClickListener gives check-box rows. getView inflates or reuses a row and attaches a
 * click handler that flips checked flags in the data list, updates the on-screen control, notifies
 * the listener with the dialog from setDialog, and reinstalls the accessibility delegate.
 * mLastSelectedPos is shared between binding and clicks so that choosing a radio row can clear the
 * previous one.
 */
package com.torviria.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.TextViewUtils;
import com.torviria.widget.vclickdrawable.VListItemSelectorDrawable;

import java.lang.ref.WeakReference;
import java.util.List;

// 单选/多选弹窗通用适配器，适配无障碍及单选多选回调
class MultiTypeAdapter extends BaseAdapter {

    /**
     * Held by reference, so the checked flags written by clicks land directly in the caller's list
     * entries.
     */
    private List<MultiTypeData> mMultiTypeDataList;//多样式数据源
    private DialogInterface.OnClickListener mOnClickListener;//单选事件回调
    private DialogInterface.OnMultiChoiceClickListener mOnMultiChoiceClickListener;//多选事件回调
    private LayoutInflater layoutInflater;//布局加载器
    /**
     * Position of the radio row currently checked, or -1 when none is known yet. getView sets it
     * when a checked item is bound, and the click handler sets it when a new row is chosen. Only
     * radio mode reads it.
     */
    private int mLastSelectedPos = -1;//上一次选中的item位置
    /**
     * If the context has been collected, getView skips the size check and the background selector.
     */
    private WeakReference<Context> mContextRef;//上下文弱引用，防止内存泄漏
    /**
     * Bottom padding in pixels for the title when a subtitle is shown. initRes reads it once, so a
     * later configuration change does not refresh it.
     */
    private int mMainItemPaddingBottom = 0;//主标题项底部内边距
    /**
     * Null until setDialog is called. Both click paths call get() on it, so setDialog must come
     * before the first row click.
     */
    private WeakReference<Dialog> mDialogRef = null;//弹窗弱引用，防止内存泄漏

    /**
     * Radio mode: only mOnClickListener is set and the multi-choice listener stays null, which is
     * exactly what getView tests for radio rows.
     */
    public MultiTypeAdapter(Context context, List<MultiTypeData> multiTypeDataList, DialogInterface.OnClickListener onClickListener) {
        this.mContextRef = new WeakReference<>(context);
        this.layoutInflater = LayoutInflater.from(context);
        mMultiTypeDataList = multiTypeDataList;
        mOnClickListener = onClickListener;
        initRes(context);
    }

    /**
     * Check-box mode, mirroring the constructor above. If a null listener is passed to either
     * constructor, both listeners are null, so getView adds no control and clicks do nothing.
     */
    public MultiTypeAdapter(Context context, List<MultiTypeData> multiTypeDataList, DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        this.mContextRef = new WeakReference<>(context);
        this.layoutInflater = LayoutInflater.from(context);
        mMultiTypeDataList = multiTypeDataList;
        mOnMultiChoiceClickListener = onMultiChoiceClickListener;
        initRes(context);
    }

    /**
     * 初始化无障碍辅助，适配TalkBack朗读选中/未选中、单选/多选状态
     * @param view 绑定无障碍的视图项
     * @param checked 是否选中
     * @param className 控件类名（为空时按CheckBox处理，否则按RadioButton处理）
     * @param title 主标题
     * @param content 副标题
     */
    private void initAccessibility(final View view, final boolean checked, final CharSequence className, final String title, final String content) {
        // The delegate captures checked as a fixed value, so it is replaced on every bind and
        // every click rather than updated in place.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCheckable(true);
                info.setChecked(checked);
                // Any non-empty className selects radio semantics. Only its emptiness is tested;
                // the reported class is always RadioButton.
                if (!TextUtils.isEmpty(className)) {
                    info.setCollectionItemInfo(null);
                    // State descriptions need API 30 (R). The system strings are looked up by
                    // name, and an id of -1 means the string is missing, in which case no
                    // description is set.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        int checkedResId = DrawableUtils.getResourceId(view.getContext(),"selected", "string", "android");
                        int uncheckedResId = DrawableUtils.getResourceId(view.getContext(),"not_selected", "string", "android");
                        if (checkedResId != -1 && uncheckedResId != -1) {
                            info.setStateDescription(info.isChecked() ? view.getContext().getString(checkedResId) : view.getContext().getString(uncheckedResId));
                        }
                    }

                    // Adds a click action labelled with a platform string, but only when that
                    // string resource exists.
                    int edit_selectText = DrawableUtils.getResourceId(view.getContext(),"bbk_edit_selectText", "string", "vivo");
                    if (edit_selectText != -1) {
                        AccessibilityNodeInfo.AccessibilityAction accessbilityAction = new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, DrawableUtils.getStringById(view.getContext(),edit_selectText));
                        info.addAction(accessbilityAction);
                    }
                    info.setClassName(RadioButton.class.getName());
                    // A checked, enabled radio row is reported as neither clickable nor checkable
                    // and loses its click and select actions. This matches the click handler,
                    // where tapping the already selected row changes no state.
                    if (info.isEnabled() && info.isChecked()) {
                        info.setClickable(false);
                        info.setCheckable(false);
                        info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SELECT);
                        info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                    }
                    // The description is the title alone, or "title, subtitle" when a subtitle is
                    // given, for example "Mobile data, On".
                    if(content != null) {
                        info.setContentDescription(title + ", " + content);
                    }else {
                        info.setContentDescription(title);
                    }
                } else {
                    // Check-box semantics apply when className is null or empty, and use the
                    // checked/not_checked strings instead of selected/not_selected.
                    info.setClassName(CheckBox.class.getName());
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        int checkedResId = DrawableUtils.getResourceId(view.getContext(),"checked", "string", "android");
                        int uncheckedResId = DrawableUtils.getResourceId(view.getContext(),"not_checked", "string", "android");
                        if (checkedResId != -1 && uncheckedResId != -1) {
                            info.setStateDescription(info.isChecked() ? view.getContext().getString(checkedResId) : view.getContext().getString(uncheckedResId));
                        }
                    }
                    if(content != null) {
                        info.setContentDescription(title + ", " + content);
                    }else {
                        info.setContentDescription(title);
                    }
                }
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                // For a click, announces the state the row is about to enter, which is the
                // opposite of the captured checked value. Default handling then runs for every
                // action, including the click itself.
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    if (!TextUtils.isEmpty(className)) {
                        if (!checked) {
                            int checkedResId = DrawableUtils.getResourceId(host.getContext(),"selected", "string", "android");
                            if (checkedResId != -1) {
                                host.announceForAccessibility(DrawableUtils.getStringById(host.getContext(),checkedResId));
                            }
                        } else {
                            int uncheckedResId = DrawableUtils.getResourceId(host.getContext(),"not_selected", "string", "android");
                            if (uncheckedResId != -1) {
                                host.announceForAccessibility(DrawableUtils.getStringById(host.getContext(),uncheckedResId));
                            }
                        }
                    } else {
                        if (!checked) {
                            int checkedResId = DrawableUtils.getResourceId(host.getContext(),"checked", "string", "android");
                            if (checkedResId != -1) {
                                host.announceForAccessibility(DrawableUtils.getStringById(host.getContext(),checkedResId));
                            }
                        } else {
                            int uncheckedResId = DrawableUtils.getResourceId(host.getContext(),"not_checked", "string", "android");
                            if (uncheckedResId != -1) {
                                host.announceForAccessibility(DrawableUtils.getStringById(host.getContext(),uncheckedResId));
                            }
                        }
                    }
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
    }

    /**
     * 初始化尺寸资源
     */
    private void initRes(Context context) {
        mMainItemPaddingBottom = DrawableUtils.getDimensionPixelSize(context, R.dimen.torviria_dialog_multi_type_main_item_padding_bottom);
    }

    @Override
    public int getCount() {
        // There is no null check, so the list given to the constructor must be non-null.
        return mMultiTypeDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMultiTypeDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    /**
     * Caches one row's child views and is stored as the row's default tag. At most one of
     * radioBtnView and checkboxView is filled, matching the adapter mode.
     */
    public static final class MultiTypeViewHolder {
        ImageView iconView;//图标视图
        TextView mainItem;//主标题视图
        TextView subItem;//副标题视图
        View dividerView;//分割线视图
        RadioButton radioBtnView;//单选按钮视图
        CheckBox checkboxView;//多选框视图

        private MultiTypeViewHolder() {}
    }

    /**
     * 加载并绑定列表项视图，核心适配逻辑
     * @param position 列表项位置
     * @param view 复用视图（涉及视图复用）
     * @param viewGroup 父容器
     * @return 适配完成的列表项视图
     */
    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        // 判断当前列表是多选（显示复选框）还是单选（显示单选按钮）
        final boolean isCheckType = mOnClickListener == null && mOnMultiChoiceClickListener != null;
        // Each flag is true only when exactly one listener is set. If both or neither are set,
        // both flags are false and rows get no control.
        final boolean isRadioType = mOnClickListener != null && mOnMultiChoiceClickListener == null;
        boolean isSizeChange = false;
        Context context = mContextRef.get();
        // A recycled row is rebuilt when the screen size in dp differs from its keyed tag, for
        // example tag "360-780" against "780-360" after rotation. A missing tag compares unequal,
        // so it also counts as a change.
        if (view != null && context != null) {
            Configuration currentConfiguration = context.getResources().getConfiguration();
            String currentSize = currentConfiguration.screenWidthDp + "-" + currentConfiguration.screenHeightDp;
            String oldSize = (String) view.getTag(R.id.torviria_vdialog_multiline_view_tag);
            isSizeChange = !currentSize.equals(oldSize);
            if (isSizeChange) {
                view.setTag(R.id.torviria_vdialog_multiline_view_tag, currentSize);
            }
        }
        final MultiTypeViewHolder holder;
        // Inflating without a parent means the layout root's XML layout params are not applied
        // against viewGroup.
        if (view == null || isSizeChange) {
            // 【布局加载】加载列表项布局
            view = layoutInflater.inflate(R.layout.torviria_dialog_list_item_multitype_rom14_0, null);
            // 【布局加载】创建视图持有者，绑定列表项各子控件
            holder = new MultiTypeViewHolder();
            holder.iconView = view.findViewById(R.id.list_icon);
            holder.mainItem = view.findViewById(R.id.list_main_item);
            TextViewUtils.setDefaultStyle(holder.mainItem);
            holder.subItem = view.findViewById(R.id.list_sub_item);
            holder.dividerView = view.findViewById(R.id.divider);
            TextViewUtils.setDefaultStyle(holder.subItem);
            // 列表项背景选择器：根据国内外、ROM版本动态适配
            if (context != null) {
                // Overseas builds and ROM versions below 15.0 get the default selector. ROM 15.0
                // and above on other builds get a selector tinted with the rom15 colour.
                if (VDialogUtils.isOverseas()) {
                    view.setBackground(new VListItemSelectorDrawable(context));
                } else if (RomVersionUtils.getRomVersion(context) >= 15.0f) {
                    view.setBackground(new VListItemSelectorDrawable(context, context.getResources().getColor(R.color.torviria_dialog_item_background_selector_color_rom15_0)));
                } else {
                    view.setBackground(new VListItemSelectorDrawable(context));
                }
            }
            // Forces the icon to the size from the dimension resource, whatever the drawable's own
            // size is.
            ViewGroup.LayoutParams params = holder.iconView.getLayoutParams();
            params.height = DrawableUtils.getDimensionPixelSize(context, R.dimen.torviria_dialog_multi_type_icon_size);
            params.width = DrawableUtils.getDimensionPixelSize(context, R.dimen.torviria_dialog_multi_type_icon_size);
            holder.iconView.setLayoutParams(params);
            final LinearLayout itemContainer = view.findViewById(R.id.list_select_item_container);
            // 列表项勾选框/单选框
            if (isCheckType) {
                // The control is created in code, made non-clickable, and hidden from
                // accessibility. The whole row therefore takes the tap and is announced as one
                // node through the delegate.
                CustomCheckBox checkBox = CustomCheckBox.createCheckBox(context, 0);
                CheckBox customCheckBox = (CheckBox) checkBox.getView();
                customCheckBox.setVerticalScrollBarEnabled(false);//禁止显示垂直滚动条
                // The click handler uses this id to find the box again inside the row.
                customCheckBox.setId(R.id.list_select_item_container_checkbox);
                customCheckBox.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                customCheckBox.setClickable(false);
                itemContainer.addView(customCheckBox);
                if (checkBox.isShowSysCheckBox(customCheckBox)) {
                    // 使用系统CheckBox时，将复选框容器设为随内容大小
                    ViewGroup.LayoutParams containerParams = itemContainer.getLayoutParams();
                    containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    containerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    itemContainer.setLayoutParams(containerParams);
                }
                holder.checkboxView = customCheckBox;
            } else if (isRadioType) {
                CustomRadioButton radioButton = CustomRadioButton.createRadioButton(context);
                RadioButton radioBtn = (RadioButton) radioButton.getView();
                radioBtn.setVerticalScrollBarEnabled(false);
                radioBtn.setId(R.id.list_select_item_container_radiobtn);
                radioBtn.setClickable(false);
                radioBtn.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                itemContainer.addView(radioBtn);
                // 使用系统RadioButton时，将RadioButton容器设为随内容大小
                if(radioButton.isShowSysRadioBtn(radioBtn)) {
                    ViewGroup.LayoutParams containerParams = itemContainer.getLayoutParams();
                    containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    containerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    itemContainer.setLayoutParams(containerParams);
                }
                holder.radioBtnView = radioBtn;
            }
            // The holder uses the unkeyed tag, while the size string uses a keyed tag, so neither
            // overwrites the other.
            view.setTag(holder);
        } else {
            // 【视图复用】若视图已创建（复用），直接获取视图持有者
            holder = (MultiTypeViewHolder) view.getTag();
        }
        // A new click listener is set on every bind, capturing this position and item, so a
        // recycled row never acts on the item it showed before.
        final MultiTypeData mMultiTypeData = mMultiTypeDataList.get(position);
        final boolean finalIsRadioType = isRadioType;
        final boolean finalIsCheckType = isCheckType;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalIsCheckType) {//处理多选点击变化情况
                    // 更新数据源中的选中状态
                    mMultiTypeData.setChecked(!mMultiTypeData.isChecked());
                    View checkBoxView = v.findViewById(R.id.list_select_item_container_checkbox);
                    if (checkBoxView instanceof CheckBox) {
                        ((CheckBox) checkBoxView).setChecked(mMultiTypeData.isChecked());
                    }
                    // If the dialog has been collected, get() yields null and the listener
                    // receives that null.
                    mOnMultiChoiceClickListener.onClick(mDialogRef.get(), position, mMultiTypeData.isChecked());
                    initAccessibility(v, mMultiTypeData.isChecked(), null, mMultiTypeData.getTitle(), mMultiTypeData.getSubTitle());
                } else if (finalIsRadioType) {//处理单选点击变化情况
                    // Tapping the already selected row changes nothing and only repeats the
                    // callback. Choosing another row flips both it and the previous row, which
                    // assumes the new row was unchecked and the old one checked.
                    if (position != mLastSelectedPos) {
                        mMultiTypeData.setChecked(!mMultiTypeData.isChecked());
                        View checkBoxView = v.findViewById(R.id.list_select_item_container_radiobtn);
                        if (checkBoxView instanceof RadioButton) {
                            ((RadioButton) checkBoxView).setChecked(mMultiTypeData.isChecked());
                        }
                        if (mLastSelectedPos != -1) {
                            // 更新数据源中的选中状态
                            MultiTypeData lastMultiTypeData = mMultiTypeDataList.get(mLastSelectedPos);
                            lastMultiTypeData.setChecked(!lastMultiTypeData.isChecked());
                            // The child index is the adapter position minus the first visible
                            // position. When no child exists at that index, only the data changes,
                            // and the button catches up the next time that row is bound.
                            int lastChildIndex = viewGroup instanceof AdapterView
                                    ? mLastSelectedPos - ((AdapterView<?>) viewGroup).getFirstVisiblePosition()
                                    : mLastSelectedPos;
                            // Example: with first visible position 5 and last selected 7, the
                            // child index is 2. If position 7 has scrolled off, getChildAt returns
                            // null and only the data changes.
                            View lastView = viewGroup.getChildAt(lastChildIndex);
                            if (lastView != null) {
                                View lastCheckBox = lastView.findViewById(R.id.list_select_item_container_radiobtn);
                                if (lastCheckBox instanceof RadioButton) {
                                    ((RadioButton) lastCheckBox).setChecked(lastMultiTypeData.isChecked());
                                }
                            }
                        }
                        // Recorded so that the next tap on this row takes the same-position
                        // branch.
                        mLastSelectedPos = position;
                        mOnClickListener.onClick(mDialogRef.get(), position);
                        initAccessibility(v, mMultiTypeData.isChecked(), RadioButton.class.getName(), mMultiTypeData.getTitle(), mMultiTypeData.getSubTitle());
                    } else {
                        mOnClickListener.onClick(mDialogRef.get(), position);
                    }
                }
            }
        });
        // 处理列表项绑定数据
        if (mMultiTypeData.getIcon() != null) {
            holder.iconView.setImageDrawable(mMultiTypeData.getIcon());
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        holder.mainItem.setText(mMultiTypeData.getTitle());
        // 处理主次标题区域根据副标题判断差异化显示适配问题
        TextView mainItem = holder.mainItem;
        RelativeLayout.LayoutParams mTitleLayoutParams = (RelativeLayout.LayoutParams) mainItem.getLayoutParams();
        // Without a subtitle, the title is vertically centered with font padding and zero bottom
        // padding. With one, centering is removed and mMainItemPaddingBottom separates the two
        // lines. Both branches set every property, so a recycled row carries nothing over.
        if (TextUtils.isEmpty(mMultiTypeData.getSubTitle())) {
            mainItem.setIncludeFontPadding(true);
            mainItem.setPadding(mainItem.getPaddingLeft(), mainItem.getPaddingTop(), mainItem.getPaddingRight(), 0);
            mTitleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.subItem.setVisibility(View.GONE);
        } else {
            mTitleLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            mainItem.setIncludeFontPadding(false);
            mainItem.setPadding(mainItem.getPaddingLeft(), mainItem.getPaddingTop(), mainItem.getPaddingRight(), mMainItemPaddingBottom);
            holder.subItem.setVisibility(View.VISIBLE);
            holder.subItem.setText(mMultiTypeData.getSubTitle());
        }
        mainItem.setLayoutParams(mTitleLayoutParams);

        //多选适配
        if (finalIsCheckType) {
            holder.checkboxView.setChecked(mMultiTypeData.isChecked());
            initAccessibility(view, mMultiTypeData.isChecked(), null, mMultiTypeData.getTitle(), mMultiTypeData.getSubTitle());
        }
        //单选适配
        else if (finalIsRadioType) {
            holder.radioBtnView.setChecked(mMultiTypeData.isChecked());
            // A checked item met while binding becomes the tracked selection, so a preselected row
            // is cleared on the first tap elsewhere. If several items are checked, the last one
            // bound wins.
            if (mMultiTypeData.isChecked()) {
                mLastSelectedPos = position;
            }
            initAccessibility(view, mMultiTypeData.isChecked(), RadioButton.class.getName(), mMultiTypeData.getTitle(), mMultiTypeData.getSubTitle());
        }
        //rom15.0及以上：显示分割线，最后一项隐藏
        if(!VDialogUtils.isOverseas() && RomVersionUtils.getRomVersion(view.getContext()) >= 15.0f) {
            if (position == getCount() - 1) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * 绑定弹窗引用，方便点击回调传递弹窗实例
     */
    public void setDialog(Dialog dialog) {
        // Replaces any earlier reference, and the dialog is held weakly.
        mDialogRef = new WeakReference<>(dialog);
    }
}
