/*
 * Adapts the platform MenuItem interface to a toolbar entry, keeping title, icon, tint, check and
 * description state in fields and mirroring it onto a VMenuItemView built by createItemView or
 * onto an outside view bound by initItemWithView. Setting a title or an icon goes through
 * updateTitleMode or updateIconMode into setDisplayMode, which clears whichever content the chosen
 * mode drops, so title and icon state are coupled. Visibility, enabled, alpha, click and
 * description setters write to both views through ViewUtils, while most getters read itemView when
 * it exists and fall back to actionView. Shortcuts, submenus, action providers, expansion,
 * tooltips and the MenuItem click listener are accepted but have no effect.
 */
package menu;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.VToolbarInternal;
import androidx.appcompat.widget.view.VMenuItemView;

import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.StringUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VToolBarLottieDrawableUtils;

/**
 * MenuItem implementation backed by a toolbar menu view.
 */
public class ToolbarMenuItem implements MenuItem {
  public final Context context;

  public int itemId;
  public int order;
  public CharSequence title;
  public CharSequence contentDescription;

  public Intent intent = null;
  public boolean checkable;
  public boolean checked;

  /**
   * -1 means no resource icon; setIconResId, setIconDrawable and setIconName each keep only their
   * own icon source and clear the other fields.
   */
  public int iconResId = -1;
  public String iconName = null;
  /**
   * Remembered so setIcon(Drawable) and setIcon(int) reuse the last tint choice.
   */
  public boolean iconTinted;

  public ColorStateList iconTint = null;
  public PorterDuff.Mode iconTintMode;
  public ColorStateList textColor = null;

  /**
   * itemView is the view this item builds itself; actionView is a view supplied from outside.
   */
  public VMenuItemView itemView;
  public View actionView;

  public ToolbarMenuItem(Context context) {
    this.context = context;
  }

  public MenuItem initItem(int id, int order, View itemView, CharSequence title) {
    return initItemWithView(id, order, itemView, title, null);
  }

  public MenuItem initItemWithView(int id, int order, View itemView,
      CharSequence title, VToolbarInternal toolbar) {
    // Once an action view is bound, later calls return at once and keep the first view, id, order
    // and title.
    if (this.actionView != null) {
      return this;
    }
    this.actionView = itemView;
    this.order = order;
    this.itemId = id;
    // With no itemView the view mode is -1, so setDisplayMode gets a non-zero mode and clears
    // iconResId and iconName, whatever the title is.
    setTitle(title);

    // The tag points from the view back to this item, so code that only holds the view can reach
    // its data.
    ViewUtils.setTag(actionView, R.id.torviria_vtoolbar_tagkey_vmenuItemview_itemdata_rom14_0, this);

    // 当未设置id，但是有传入id时设置id
    if (actionView != null && actionView.getId() == View.NO_ID && itemId > 0) {
      actionView.setId(itemId);
    }
    return this;
  }


  public MenuItem createItemView(int id, int order, CharSequence title, VToolbarInternal toolbar) {
    if (this.itemView != null) {
      return this;
    }
    // The view is built before setTitle runs, so the text reaches it and updateTitleMode reads the
    // real view mode instead of -1.
    this.itemView = new VMenuItemView(context, toolbar, this);
    this.order = order;
    this.itemId = id;
    ViewUtils.setTag(this.itemView, R.id.torviria_vtoolbar_tagkey_vmenuItemview_itemdata_rom14_0, this);
    setTitle(title);

    // 当未设置id，但是有传入id时设置id
    if (itemView != null && itemView.getId() == View.NO_ID && itemId > 0) {
      itemView.setId(itemId);
    }
    return this;
  }

  @Override
  public int getItemId() {
    return itemId;
  }


  @Override
  public int getGroupId() {
    // Every item reports group 1.
    return 1;
  }

  @Override
  public int getOrder() {
    return order;
  }

  @Override
  public MenuItem setTitle(CharSequence title) {
    // The mode switch runs first; a non-empty title moves mode -1 or 0 to 1, which clears the
    // stored icon.
    updateTitleMode(title);
    this.title = title;
    if (itemView != null) {
      itemView.setText(title);
    }
    return this;
  }

  @Override
  public MenuItem setTitle(int resId) {
    setTitle(DrawableUtils.getString(this.context, resId));
    return this;
  }

  @Override
  public CharSequence getTitle() {
    // The view's text wins over the field, so after setDisplayMode(0) this returns null even if a
    // title was stored earlier.
    return itemView != null ? itemView.getText() : title;
  }

  /**
   * 获取当前菜单显示模式，未创建视图时返回 -1
   *
   * @return int
   */
  public int getViewMode() {
    return itemView == null ? -1 : itemView.getCurMenuViewMode();
  }

  /**
   * 强制设置显示模式：0 时清空标题，否则清空图标
   * @param mode 显示模式
   */
  public void setDisplayMode(int mode) {
    // Only 0 keeps the icon; every other value, -1 included, clears the icon fields.
    if(mode == 0) {
      title = null;
      if(itemView != null) {
        itemView.setText(null);
      }
    } else {
      iconResId = -1;
      iconName = null;
      if(itemView != null) {
        itemView.setCompoundDrawablesRelative(null, null, null, null);
      }
    }
    if(itemView != null) {
      // The view mode is only pushed when a view exists, so getViewMode stays -1 until
      // createItemView.
      itemView.setCurMenuViewUIMode(mode);
    }
  }

  @Override
  public MenuItem setTitleCondensed(CharSequence title) {
    return this;
  }

  @Override
  public CharSequence getTitleCondensed() {
    return null;
  }

  @Override
  public MenuItem setIcon(Drawable icon) {
    return setIconDrawable(icon, iconTinted);
  }

  @Override
  public MenuItem setIcon(int iconResId) {
    // setIconResId also stores the id, clears iconName and loads the drawable into the view.
    this.iconResId = iconResId;
    return setIconResId(iconResId, this.iconTinted);
  }

  @Override
  public Drawable getIcon() {
    // Null before createItemView even when an icon id or name is stored.
    return itemView == null ? null : itemView.getIcon();
  }

  @Override
  public MenuItem setIntent(Intent intent) {
    this.intent = intent;
    return this;
  }

  @Override
  public Intent getIntent() {
    return this.intent;
  }

  @Override
  public MenuItem setShortcut(char numericChar, char alphaChar) {
    return this;
  }

  @Override
  public MenuItem setNumericShortcut(char numericChar) {
    return this;
  }

  @Override
  public char getNumericShortcut() {
    return 0;
  }

  @Override
  public MenuItem setAlphabeticShortcut(char alphaChar) {
    return this;
  }

  @Override
  public char getAlphabeticShortcut() {
    return 0;
  }

  @Override
  public MenuItem setCheckable(boolean checkable) {
    this.checkable = checkable;
    return this;
  }

  @Override
  public boolean isCheckable() {
    return this.checkable;
  }

  @Override
  public MenuItem setChecked(boolean checked) {
    // Checked state is only stored; nothing here updates a view.
    this.checked = checked;
    return this;
  }

  @Override
  public boolean isChecked() {
    return this.checked;
  }

  @Override
  public MenuItem setVisible(boolean visible) {
    // GONE frees the item's space, so the parent is asked to lay out again.
    ViewUtils.setViewVisibility(this.itemView, visible ? View.VISIBLE : View.GONE);
    ViewUtils.setViewVisibility(this.actionView, visible ? View.VISIBLE : View.GONE);
    requestParentLayout();
    return this;
  }

  private void requestParentLayout() {
    // The itemView's parent is preferred; the actionView's parent is used only when itemView is
    // absent or detached.
    if (itemView != null && itemView.getParent() != null) {
      itemView.getParent().requestLayout();
    } else if (actionView != null && actionView.getParent() != null) {
      actionView.getParent().requestLayout();
    }
  }

  @Override
  public boolean isVisible() {
    return itemView != null ? ViewUtils.isViewShown(itemView) : ViewUtils.isViewShown(actionView);
  }

  @Override
  public MenuItem setEnabled(boolean enabled) {
    ViewUtils.setEnabled(this.itemView, enabled);
    ViewUtils.setEnabled(this.actionView, enabled);
    return this;
  }

  @Override
  public boolean isEnabled() {
    return itemView != null ? ViewUtils.isEnabled(itemView) : ViewUtils.isEnabled(actionView);
  }

  @Override
  public boolean hasSubMenu() {
    return false;
  }

  @Override
  public SubMenu getSubMenu() {
    return null;
  }

  @Override
  public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
    return this;
  }

  @Override
  public ContextMenu.ContextMenuInfo getMenuInfo() {
    return null;
  }

  @Override
  public void setShowAsAction(int actionEnum) {

  }

  @Override
  public MenuItem setShowAsActionFlags(int actionEnum) {
    return this;
  }

  @Override
  public MenuItem setActionView(View view) {
    // The same id rule as initItemWithView, but the replaced view gets no item tag.
    if (view != null && view.getId() == View.NO_ID && itemId > 0) {
      view.setId(itemId);
    }
    this.actionView = view;
    return this;
  }

  @Override
  public MenuItem setActionView(int resId) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // A throwaway LinearLayout lets the root's layout params resolve, and attachToRoot false keeps
    // the view unattached.
    View view = inflater.inflate(resId, new LinearLayout(context), false);
    setActionView(view);
    return this;
  }

  @Override
  public View getActionView() {
    return this.actionView;
  }

  @Override
  public MenuItem setActionProvider(ActionProvider actionProvider) {
    return this;
  }

  @Override
  public ActionProvider getActionProvider() {
    return null;
  }

  @Override
  public boolean expandActionView() {
    return false;
  }

  @Override
  public boolean collapseActionView() {
    return false;
  }

  @Override
  public boolean isActionViewExpanded() {
    return false;
  }

  @Override
  public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener listener) {
    return this;
  }

  @Override
  public MenuItem setIconTintList(ColorStateList iconTintList) {
    return applyIconTintList(iconTintList);
  }

  @Override
  public ColorStateList getIconTintList() {
    return peekIconTint();
  }

  @Override
  public MenuItem setIconTintMode(PorterDuff.Mode iconTintMode) {
    return applyIconTintMode(iconTintMode);
  }

  @Override
  public PorterDuff.Mode getIconTintMode() {
    return peekIconTintMode();
  }

  @Override
  public MenuItem setContentDescription(CharSequence contentDescription) {
    return applyContentDescription(contentDescription);
  }

  @Override
  public CharSequence getContentDescription() {
    return peekContentDescription();
  }

  @Override
  public MenuItem setTooltipText(CharSequence tooltipText) {
    return this;
  }

  @Override
  public CharSequence getTooltipText() {
    return null;
  }

  /**
   * Leaves the stored icon fields as they are and only calls refreshIcon on the view.
   */
  public MenuItem refreshItemView() {
    if (itemView != null) {
      itemView.refreshIcon();
    }
    return this;
  }

  //-- custom --------------------------------------------------------------------------------------

  public MenuItem setViewAlpha(float alpha) {
    // Clamped to the range 0 to 1: 1.5 becomes 1 and -0.2 becomes 0.
    alpha = Math.min(Math.max(alpha, 0), 1);
    ViewUtils.setAlphaValue(this.itemView, alpha);
    ViewUtils.setAlphaValue(this.actionView, alpha);
    return this;
  }

  public float getViewAlpha() {
    return itemView != null ? ViewUtils.getAlpha(itemView) : ViewUtils.getAlpha(actionView);
  }

  public MenuItem setTitleGravity(int gravity) {
    if (itemView != null) {
      itemView.setGravity(gravity);
    }
    return this;
  }

  public MenuItem setTextColor(ColorStateList textColor) {
    // Kept even without a view; resetTints clears it again.
    this.textColor = textColor;
    if (itemView != null) {
      itemView.setTextColor(textColor);
    }
    return this;
  }

  public ColorStateList getTextColor() {
    return textColor;
  }

  /**
   * 设置menu文字是否强制跟随系统颜色
   *
   * @param followSystem boolean
   * @return MenuItem
   */
  public MenuItem setCustomTextColorFollowSystem(boolean followSystem) {
    if (itemView != null) {
      itemView.setCustomMenuTextColorFolllowSystemColor(followSystem);
    }
    return this;
  }

  public MenuItem updateView() {
    if (itemView == null) {
      return this;
    }
    itemView.updateTitle();
    return this;
  }

  public MenuItem resetView() {
    if (itemView == null) {
      return this;
    }
    // Resetting only stops a running icon animation.
    itemView.stopIconAnimation();
    return this;
  }

  public MenuItem setClickListener(View.OnClickListener clickListener) {
    ViewUtils.setOnClickListener(this.itemView, clickListener);
    ViewUtils.setOnClickListener(this.actionView, clickListener);
    return this;
  }

  public MenuItem setIconResId(int resId, boolean isTinted) {
    this.iconTinted = isTinted;
    // The mode switch comes before storing the id because a non-zero mode (no view, or an invalid
    // id) makes setDisplayMode clear iconResId; the next line restores it.
    updateIconMode(resId);
    this.iconResId = resId;
    this.iconName = null;
    if (itemView != null) {
      itemView.stopIconAnimation();
      // The drawable is loaded fresh from resources, not taken from the view.
      Drawable drawable = DrawableUtils.getDrawable(context, resId, true);
      itemView.applyIconSize(drawable, isTinted);
    }
    return this;
  }

  public int getIconResId() {
    return iconResId;
  }

  public MenuItem setIconDrawable(Drawable drawable, boolean isTinted) {
    this.iconTinted = isTinted;
    // A non-null drawable is neither String nor Integer, so updateIconMode treats it as a valid
    // icon and can switch the mode to 0.
    updateIconMode(drawable);
    this.iconResId = -1;
    this.iconName = null;
    if (itemView != null) {
      itemView.stopIconAnimation();
      itemView.applyIconSize(drawable, isTinted);
    }
    return this;
  }

  public MenuItem setIconName(String iconName, boolean isTinted) {
    this.iconTinted = isTinted;
    updateIconMode(iconName);
    this.iconResId = -1;
    this.iconName = iconName;
    if (itemView != null) {
      itemView.stopIconAnimation();
      itemView.setLottieIcon(this.iconName, isTinted);
    }
    return this;
  }

  public String getIconName() {
    return iconName;
  }

  public MenuItem setIconTinted(boolean isTinted) {
    this.iconTinted = isTinted;
    if (itemView != null) {
      // A resource icon re-applies the view's current drawable, and a named icon updates its
      // animated drawable; an icon set by setIconDrawable leaves both fields empty and gets
      // neither.
      if (DrawableUtils.isValidResId(getIconResId())) {
        itemView.applyIconSize(itemView.getIcon(), isTinted);
      } else if (!StringUtils.isEmpty(iconName)) {
        VToolBarLottieDrawableUtils.updateLottieDrawableLandstyle(
            itemView, this.getIconName(), this.isIconTinted());
      }
    }
    return this;
  }

  public boolean isIconTinted() {
    return iconTinted;
  }

  public MenuItem applyContentDescription(CharSequence contentDescription) {
    this.contentDescription = contentDescription;
    ViewUtils.setContentDescription(this.itemView, contentDescription);
    ViewUtils.setContentDescription(this.actionView, contentDescription);
    return this;
  }

  public CharSequence peekContentDescription() {
    return this.contentDescription;
  }

  public MenuItem applyIconTintList(ColorStateList tintList) {
    this.iconTint = tintList;
    // The first tint list without a mode defaults to SRC_IN, so setIconTintList(list) alone
    // colours the icon.
    if (iconTintMode == null) {
      iconTintMode = PorterDuff.Mode.SRC_IN;
    }
    applyIconTint(tintList, iconTintMode);
    return this;
  }

  public MenuItem applyIconTintMode(PorterDuff.Mode tintMode) {
    this.iconTintMode = tintMode;
    applyIconTint(iconTint, tintMode);
    return this;
  }

  public MenuItem applyIconTint(ColorStateList tintList, PorterDuff.Mode tintMode) {
    this.iconTint = tintList;
    this.iconTintMode = tintMode;
    // Without a view the icon is null, and setIcon(null) then leaves the mode at -1, so
    // setDisplayMode clears iconResId and iconName.
    Drawable icon = this.itemView == null ? null : this.itemView.getIcon();
    ViewUtils.setDrawableTintList(icon, iconTint, iconTintMode);
    // With a view, the tinted drawable is applied again through setIconDrawable, which also resets
    // iconResId to -1 and iconName to null.
    setIcon(icon);
    return this;
  }

  public ColorStateList peekIconTint() {
    return iconTint;
  }

  public PorterDuff.Mode peekIconTintMode() {
    return iconTintMode;
  }

  public View getItemView() {
    return this.itemView;
  }


  /**
   * 设置自定义图标大小（仅自定义图标）
   *
   * @param customIconSizePixels 图标大小
   */
  public void setCustomIconSize(int customIconSizePixels) {
    // Stops any icon animation before applying the new size; without a view the size is not
    // stored.
    if(itemView != null) {
      itemView.stopIconAnimation();
      itemView.setMenuCustomIconSize(customIconSizePixels);
    }
  }

  // 设置了有效图标且当前模式不为 0 时切换到模式 0
  private void updateIconMode(Object iconResId) {
    // Example: with the view in mode 1, a valid resource id gives target 0, so the title is
    // cleared. An empty name, an invalid id, null, or a mode already 0 keeps the current mode.
    int curViewMode = getViewMode();
    int targetMode = iconResId != null
        && (!(iconResId instanceof String) || !StringUtils.isEmpty((String) iconResId))
        && (!(iconResId instanceof Integer) || DrawableUtils.isValidResId((Integer) iconResId))
        && curViewMode != 0 ? 0 : curViewMode;
    // setDisplayMode is called even when the mode is unchanged, so a non-zero current mode clears
    // the icon fields again.
    setDisplayMode(targetMode);
  }

  // 标题非空且当前模式为 -1 或 0 时切换到模式 1
  private void updateTitleMode(CharSequence title) {
    // Example: title "Save" in mode 0 gives 1 and clears the icon. In mode 1, or for an empty
    // title, the mode stays as it is.
    int curViewMode = getViewMode();
    int targetMode = (!StringUtils.isEmpty(title)
        && (curViewMode == -1 || curViewMode == 0)) ? 1 : curViewMode;
    setDisplayMode(targetMode);
  }

  public MenuItem resetTints() {
    if(itemView != null) {
      // Tint and colour fields are cleared only when a view exists; the view then recomputes its
      // text colour and icon.
      iconTintMode = null;
      iconTint = null;
      textColor = null;
      itemView.updateTextColor();
      itemView.refreshIcon();
    }
    return this;
  }

  public boolean isItemViewSelected() {
    // Here selected means the icon animation is running; with no view the answer is false.
    return itemView != null && itemView.isIconAnimating();
  }
}
