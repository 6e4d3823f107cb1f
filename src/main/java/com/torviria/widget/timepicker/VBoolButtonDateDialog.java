/*
 * Adds a lunar-calendar switch row below the inherited date dialog's pickers. Constructors only
 * store the context; the inflater, the row and all its listeners are created on the first show()
 * and cached in fields, so later show() calls reuse them. Both a tap on the switch and an
 * accessibility click on the row go through the inherited selectLunar. For screen readers the
 * whole row is one focusable node reported as a switch, while the switch itself is hidden from
 * them.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Switch;
import android.widget.TextView;

import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.widget.components.switches.VLoadingMoveBoolButton;

import java.util.Locale;

public class VBoolButtonDateDialog extends VDateDialog {
    /**
     * Set by every constructor and read only in show(), which needs it to get the inflater, the
     * label text and the announcement strings.
     */
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private View mView = null;
    private TextView mLunarTextView = null;
    private VLoadingMoveBoolButton mLunarMoveBoolButton = null;
    private View mParentContainer = null;
    private String lunarText = null;

    public VBoolButtonDateDialog(Context context, VDateDialog.DateSetCallBack mDateSetCallBack, int year, int month, int day) {
        super(context, mDateSetCallBack, year, month, day);
        initBoolButtonDateDialog(context);
    }

    public VBoolButtonDateDialog(Context context, int theme, VDateDialog.DateSetCallBack mDateSetCallBack, int year, int month, int day) {
        super(context, theme, mDateSetCallBack, year, month, day);
        initBoolButtonDateDialog(context);
    }

    public VBoolButtonDateDialog(Context context, VDateDialog.DateSetCallBack mDateSetCallBack, VDateDialog.EmptyStatusDateSetCallBack mEmptyDateSetCallBack, int year, int month, int day, int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay, int selectYear) {
        super(context, mDateSetCallBack, mEmptyDateSetCallBack, year, month, day, minYear, minMonth, minDay, maxYear, maxMonth, maxDay, selectYear);
        initBoolButtonDateDialog(context);
    }

    private void initBoolButtonDateDialog(Context context) {
        this.mContext = context;
    }

    @Override
    public void show() {
        // The inflater is fetched lazily under the "layout_inflater" name, which is the
        // LAYOUT_INFLATER_SERVICE key.
        if (this.mInflater == null) {
            this.mInflater = (LayoutInflater) this.mContext.getSystemService("layout_inflater");
        }
        // A non-null mView means the listeners and the delegate are already attached, so repeat
        // calls skip straight to super.show() without inflating again.
        if (this.mView == null) {
            View lunarView = this.mInflater.inflate(R.layout.torviria_vtimepicker_boolbuttondatedialog_lunarboolbutton_rom_14_0, null);
            this.mView = lunarView;
            VLoadingMoveBoolButton lunarButton = (VLoadingMoveBoolButton) lunarView.findViewById(R.id.lunarMoveBoolButton);
            this.mLunarMoveBoolButton = lunarButton;
            // The switch is seeded from the inherited mIsLunar before its listener is attached, so
            // this first state is not passed to selectLunar.
            lunarButton.setCheckedDirectly(this.mIsLunar);
            this.mLunarMoveBoolButton.setAdaptNightMode(true);
            this.mLunarMoveBoolButton.setCompatCheckedChangedListener(new VLoadingMoveBoolButton.CompatCheckedChangedListener() {
                @Override
                public void onCheckedChanged(VLoadingMoveBoolButton buttonView, boolean isChecked) {
                    VBoolButtonDateDialog.this.selectLunar(isChecked);
                }
            });
            this.mLunarMoveBoolButton.setFollowSystemColor(true);
            this.mLunarTextView = (TextView) this.mView.findViewById(R.id.lunarTextView);
            String lunarWord = this.mContext.getResources().getString(R.string.torviria_timepicker_lunar_word);
            this.lunarText = lunarWord;
            // Chinese text is shown without whitespace
            if ("zh".equals(Locale.getDefault().getLanguage())) {
                this.lunarText = this.lunarText.replaceAll("\\s+", "");
            }
            this.mLunarTextView.setText(this.lunarText);
            setBottomContentView(this.mView);
            // These run only on the first show(), after the row has been handed to
            // setBottomContentView.
            showLunar(true);
            hideTabSelector(true);
            this.mParentContainer = this.mView.findViewById(R.id.parentContainer);
            // Only the container can take focus. Value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so the
            // text and the switch are not read as separate nodes.
            this.mParentContainer.setFocusable(true);
            this.mLunarTextView.setFocusable(false);
            this.mLunarMoveBoolButton.setFocusable(false);
            this.mLunarMoveBoolButton.setImportantForAccessibility(2);
            this.mParentContainer.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    // The checked state and label are read live each time the node info is built,
                    // so they always match the switch. The Switch class name makes the row
                    // announce as a toggle.
                    info.setCheckable(true);
                    info.setChecked(VBoolButtonDateDialog.this.mLunarMoveBoolButton.isChecked());
                    info.setContentDescription(VBoolButtonDateDialog.this.mLunarTextView.getText());
                    info.setClassName(Switch.class.getName());
                    info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                }

                @Override
                public boolean performAccessibilityAction(View host, int action, Bundle args) {
                    // 16 is the click action
                    if (action != 16) {
                        return super.performAccessibilityAction(host, action, args);
                    }
                    // The click asks selectLunar for the opposite of the switch's current state.
                    // The switch is then set from mIsLunar as it stands after that call, so it
                    // follows whatever the dialog kept.
                    VBoolButtonDateDialog.this.selectLunar(!VBoolButtonDateDialog.this.mLunarMoveBoolButton.isChecked());
                    VBoolButtonDateDialog.this.mLunarMoveBoolButton.setChecked(VBoolButtonDateDialog.this.mIsLunar);
                    if (VBoolButtonDateDialog.this.mLunarMoveBoolButton.isChecked()) {
                        // The on/off wording comes from framework string resources looked up by
                        // name in the "android" package.
                        host.announceForAccessibility(DrawableUtils.getString(VBoolButtonDateDialog.this.mContext, GlobalThemeUtils.getIdentifier(VBoolButtonDateDialog.this.mContext, "accessibility_shortcut_menu_item_status_on", "string", "android")));
                        return true;
                    }
                    host.announceForAccessibility(DrawableUtils.getString(VBoolButtonDateDialog.this.mContext, GlobalThemeUtils.getIdentifier(VBoolButtonDateDialog.this.mContext, "accessibility_shortcut_menu_item_status_off", "string", "android")));
                    return true;
                }
            });
        }
        // Runs on every call, after the bottom content has been attached on the first one.
        super.show();
    }
}
