/*
 * Builds a privacy-consent prompt with an optional app icon and title, a scrollable privacy
 * statement with tappable links, optional checkbox hints, an optional caller-supplied operation
 * view, and positive and negative buttons. The outer class extends Dialog but its own window is
 * not shown by its show() override. Instead, initDialog inflates one of three layouts, fills it,
 * and attaches it to an inner dialog made by VDialogBuilder or FrameworkDialogBuilder, chosen by
 * the ROM version check; show and dismiss forward to that inner dialog. Button, show, key,
 * dismiss, cancel and checkbox events all go to one VPrivacyComplianceDialogClickListener when one
 * is set. The nested builder only collects values and passes them to the full constructor, which
 * runs initDialog at once.
 */
package com.torviria.widget.privacycompliance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.DensityUtils;
import com.torviria.core.utils.ViewHelper;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.dialog.BaseDialogBuilder;
import com.torviria.widget.dialog.CustomCheckBox;
import com.torviria.widget.dialog.FrameworkDialogBuilder;
import com.torviria.widget.dialog.VDialog;
import com.torviria.widget.dialog.VDialogBuilder;
import com.torviria.widget.dialog.VDialogCustomCheckBox;
import com.torviria.widget.dialog.VigourDialogBuilder;
import com.vivo.privacycompliance.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Wrapper whose working state is the fields below plus mPrivacyComplianceDialog, which initDialog
 * replaces every time it runs.
 */
public class VPrivacyComplianceDialog extends Dialog {
    /**
     * Log tag for the debug messages written by initDialog.
     */
    private static final String TAG = "vprivacycompliance_5.0.0.12";
    private Context mContext;
    private int mThemeResId;
    private CharSequence mPositiveText;
    private CharSequence mNegativeText;
    /**
     * Holds an Integer drawable resource id or a Drawable; initDialog applies only these two
     * types, either to the layout's ImageView or through the builder's setIcon.
     */
    private Object mAppIcon;
    private CharSequence mAppName;
    private CharSequence mPrivacyState;
    private View mOperationArea;
    /**
     * Hint texts for the checkbox rows, one row per entry in list order. When the dialog is built
     * through PrivacyComplianceDialogBuilder this is the builder's own list instance, so the
     * public setCheckbox refilling it is also seen by a later create() from that builder.
     */
    private ArrayList<String> mHintList;
    private LinearLayout mCheckboxArea;
    private VPrivacyComplianceDialogClickListener mPrivacyComplianceDialogClickListener;
    /**
     * The dialog that is actually displayed; it is null when only the Context constructor ran,
     * which is why show, dismiss and the color setters check it first.
     */
    private Dialog mPrivacyComplianceDialog;
    /**
     * These view references point into whichever layout initDialog inflated last; setPrivacyState,
     * setPrivacyStateView, refreshView and the scroll set-up act on them.
     */
    private TextView mPrivacyStateView;
    /**
     * rom13兼容的区域
     **/
    private ImageView mAppIconView;
    /**
     * rom14兼容的区域
     **/
    private LinearLayout mOperationAreaLl;
    /**
     * Applied to the positive button in show() through setPositiveColor, where it is also compared
     * with the requested color to decide whether to skip.
     */
    private int mPositiveColor;
    /**
     * Index of the hint row that starts checked; -1 matches no row because the row loop starts at
     * 0.
     */
    private int mDefaultIndex = -1;
    private LinearLayout mPrivacyStateContent;
    /**
     * Threshold compared with RomVersionUtils.getRomVersion; at or above it the newer VDialog
     * style and layouts are used.
     */
    private final float TARGET = 13.0f;
    /**
     * Forces the newer style even when the reported ROM version is below TARGET.
     */
    private boolean overRomVersion = false;
    private ScrollView mScrollView;
    /**
     * When false, setPositiveColor ignores a request equal to mPositiveColor.
     */
    private boolean mUseDefaultPositiveColor = true;

    /**
     * Each full constructor copies its arguments and then calls initDialog, so the inner dialog
     * and all views exist when it returns. This one leaves the style flag and the default-color
     * flag at their field defaults.
     */
    public VPrivacyComplianceDialog(Context context, int themeResId, Object appIcon, CharSequence appName,
                                    CharSequence privacyState, View operationArea, ArrayList<String> hintList,
                                    CharSequence positiveText, CharSequence negativeText,
                                    int positiveColor, VPrivacyComplianceDialogClickListener privacyComplianceDialogClickListener,int defaultIndex) {
        super(context, themeResId);
        mContext = context;
        mThemeResId = themeResId;
        mAppIcon = appIcon;
        mAppName = appName;
        mPrivacyState = privacyState;
        mOperationArea = operationArea;
        mHintList = hintList;
        mPositiveText = positiveText;
        mNegativeText = negativeText;
        mPositiveColor = positiveColor;
        mPrivacyComplianceDialogClickListener = privacyComplianceDialogClickListener;
        mDefaultIndex = defaultIndex;
        initDialog();
    }

    public VPrivacyComplianceDialog(Context context, int themeResId, Object appIcon, CharSequence appName,
                                    CharSequence privacyState, View operationArea, ArrayList<String> hintList,
                                    CharSequence positiveText, CharSequence negativeText,
                                    int positiveColor, VPrivacyComplianceDialogClickListener privacyComplianceDialogClickListener,int defaultIndex, boolean overRomVersion) {
        // Same as the first full constructor, plus the flag that forces the newer style;
        // mUseDefaultPositiveColor stays true.
        super(context, themeResId);
        mContext = context;
        mThemeResId = themeResId;
        mAppIcon = appIcon;
        mAppName = appName;
        mPrivacyState = privacyState;
        mOperationArea = operationArea;
        mHintList = hintList;
        mPositiveText = positiveText;
        mNegativeText = negativeText;
        mPositiveColor = positiveColor;
        mPrivacyComplianceDialogClickListener = privacyComplianceDialogClickListener;
        this.overRomVersion = overRomVersion;
        mDefaultIndex = defaultIndex;
        initDialog();
    }

    public VPrivacyComplianceDialog(Context context, int themeResId, Object appIcon, CharSequence appName,
                                    CharSequence privacyState, View operationArea, ArrayList<String> hintList,
                                    CharSequence positiveText, CharSequence negativeText,
                                    int positiveColor, VPrivacyComplianceDialogClickListener privacyComplianceDialogClickListener,int defaultIndex, boolean overRomVersion, boolean useDefaultPositiveColor) {
        super(context, themeResId);
        mContext = context;
        mThemeResId = themeResId;
        mAppIcon = appIcon;
        mAppName = appName;
        mPrivacyState = privacyState;
        mOperationArea = operationArea;
        mHintList = hintList;
        mPositiveText = positiveText;
        mNegativeText = negativeText;
        mPositiveColor = positiveColor;
        mPrivacyComplianceDialogClickListener = privacyComplianceDialogClickListener;
        this.overRomVersion = overRomVersion;
        mDefaultIndex = defaultIndex;
        mUseDefaultPositiveColor = useDefaultPositiveColor;
        // initDialog must come last because it reads every field assigned above, including the
        // listener its callbacks use.
        initDialog();
    }

    /**
     * Skips initDialog, so mPrivacyComplianceDialog stays null and show and dismiss do nothing.
     */
    public VPrivacyComplianceDialog(Context context) {
        super(context);
        mPositiveColor = -1;
    }

    /**
     * Resolves the themed text color resource by name through GlobalThemeUtils; refreshView uses
     * it only while a global theme is applied.
     */
    private int getGlobalTextColorResId(Context context) {
        return GlobalThemeUtils.getGlobalIdentifier(context, "dialog_text_color", "color", "vivo");
    }

    /**
     * Rebuilds the content view, inner dialog and listeners from the current fields. It is called
     * by the full constructors and again by setAppOperate, and each run replaces the view and
     * dialog references, so earlier ones are no longer reached.
     */
    private void initDialog() {
        View contentView = null;
        // With no operation view and an icon present, the icon layout for the current style (rom14
        // or rom13) is inflated. Otherwise, including when both are null, the operation-area
        // layout is used. For example, an Integer icon with operationArea null on a 12.0 ROM
        // without forcing inflates the rom13 layout.
        if (mOperationArea == null && mAppIcon != null) {
            LogUtil2.debug(TAG, "initDialog appIcon isOverRomVersion = " + isOverRomVersion());
            if (isOverRomVersion()) {
                contentView = this.getLayoutInflater().inflate(R.layout.torviria_dialog_a_privacycompliance_rom14, null);
            } else {
                contentView = this.getLayoutInflater().inflate(R.layout.torviria_dialog_a_privacycompliance_rom13, null);
            }
            mPrivacyStateView = contentView.findViewById(R.id.privacyState);
            mPrivacyStateContent = contentView.findViewById(R.id.privacyStateContent);
            mCheckboxArea = contentView.findViewById(R.id.checkboxArea);
            mScrollView = contentView.findViewById(R.id.scrollerContent);
            // In the newer style the icon goes through the builder below instead, so mAppIconView
            // stays null and getAppIconView searches the window.
            if (!isOverRomVersion()) {
                // rom13 样式下图标显示在布局自带的 ImageView 中
                mAppIconView = contentView.findViewById(R.id.appIcon);
                // An Integer is unboxed as a resource id; any other object type leaves the
                // ImageView as inflated.
                if (mAppIcon != null && mAppIcon instanceof Integer) {
                    mAppIconView.setImageResource((int) mAppIcon);
                } else if (mAppIcon != null && mAppIcon instanceof Drawable) {
                    mAppIconView.setImageDrawable((Drawable) mAppIcon);
                }
            }
        } else {
            LogUtil2.debug(TAG, "initDialog mOperationArea");
            contentView = this.getLayoutInflater().inflate(R.layout.torviria_dialog_b_privacycompliance_rom14, null);
            mPrivacyStateView = contentView.findViewById(R.id.privacyState);
            mPrivacyStateContent = contentView.findViewById(R.id.privacyStateContent);
            mOperationAreaLl = contentView.findViewById(R.id.operationArea);
            mCheckboxArea = contentView.findViewById(R.id.checkboxArea);
            // 处理操作区的内容，如果设置了view，就add进去，让用户可以使用自己的控件
            if (mOperationArea != null) {
                mOperationAreaLl.setVisibility(View.VISIBLE);
                mOperationAreaLl.addView(mOperationArea);
            }
            mScrollView = contentView.findViewById(R.id.scrollerContent);
        }
        ViewHelper.setNightMode(mPrivacyStateView, 0);
        // An empty or null statement keeps the layout's visibility and default text color; only a
        // non-empty one is recolored by refreshView and made visible.
        if (!TextUtils.isEmpty(mPrivacyState)) {
            mPrivacyStateView.setText(mPrivacyState);
            refreshView();
            mPrivacyStateView.setVisibility(View.VISIBLE);
        }
        // Lets ClickableSpans in the statement, such as links, respond to taps.
        mPrivacyStateView.setMovementMethod(LinkMovementMethod.getInstance());
        // Builds checkbox rows from mHintList, which the constructors fill before this runs; after
        // setAppOperate the same list is rebuilt into the new layout's area.
        setCheckbox(mDefaultIndex);

        ViewUtils.applyRegularTextWeight(mPrivacyStateView);
        // Both effects are requested by class and method name with matching parameter types,
        // passing mScrollView. Every layout must provide scrollerContent, because
        // setOverScrollMode below is called on it directly.
        VPrivacyComplianceView.callSpringEffect("com.vivo.springkit.nestedScroll.SpringEffectHelper",
                "setSpringEffect", new Class[]{Context.class, ScrollView.class, boolean.class}, mContext, mScrollView, true);
        VPrivacyComplianceView.callSpringEffect("com.vivo.springkit.nestedScroll.FlingEffectHelper",
                "setFlingEffect", new Class[]{Context.class, ScrollView.class, boolean.class}, mContext, mScrollView, true);
        // The overscroll effect appears only when the statement is taller than the scroll view.
        mScrollView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);

        BaseDialogBuilder privacyComplianceDialogBuilder = null;
        // VDialogBuilder is used for the newer style and FrameworkDialogBuilder for the older;
        // both get the same theme id as the outer dialog.
        if (isOverRomVersion()) {
            privacyComplianceDialogBuilder = new VDialogBuilder(mContext, mThemeResId);
        } else {
            privacyComplianceDialogBuilder = new FrameworkDialogBuilder(mContext, mThemeResId);

        }
        // Each button first calls the no-argument callback and then the overload taking the dialog
        // and button index; with no listener the tap is not forwarded.
        privacyComplianceDialogBuilder.setPositiveButton(mPositiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mPrivacyComplianceDialogClickListener != null) {
                    mPrivacyComplianceDialogClickListener.onPositiveButtonClick();
                    mPrivacyComplianceDialogClickListener.onPositiveButtonClick(dialog, which);
                }
            }
        }).setNegativeButton(mNegativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mPrivacyComplianceDialogClickListener != null) {
                    mPrivacyComplianceDialogClickListener.onNegativeButtonClick();
                    mPrivacyComplianceDialogClickListener.onNegativeButtonClick(dialog, which);
                }
            }
        }).setOnDialogShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mPrivacyComplianceDialogClickListener != null) {
                    mPrivacyComplianceDialogClickListener.onShow();
                }
            }
        });

        // 新版样式的图标通过builder设置
        if (isOverRomVersion()) {
            if (mAppIcon != null && mAppIcon instanceof Integer) {
                privacyComplianceDialogBuilder.setIcon((int) mAppIcon);
            } else if (mAppIcon != null && mAppIcon instanceof Drawable) {
                privacyComplianceDialogBuilder.setIcon((Drawable) mAppIcon);
            }
        }
        // An empty or null name leaves the title unset.
        if (!TextUtils.isEmpty(mAppName)) {
            privacyComplianceDialogBuilder.setTitle(mAppName);
        }
        mPrivacyComplianceDialog = privacyComplianceDialogBuilder.create();
        // Outside taps no longer close the prompt; key events still reach the key listener below,
        // which decides whether they are consumed.
        mPrivacyComplianceDialog.setCanceledOnTouchOutside(false);
        // setView is declared separately on VDialog and on AlertDialog, so the concrete type
        // returned by the builder decides which one is called.
        if (mPrivacyComplianceDialog instanceof VDialog) {
            ((VDialog) mPrivacyComplianceDialog).setView(contentView);
        } else if (mPrivacyComplianceDialog instanceof AlertDialog) {
            ((AlertDialog) mPrivacyComplianceDialog).setView(contentView);
        }
        mPrivacyComplianceDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (mPrivacyComplianceDialogClickListener != null) {
                    // Returning true consumes the key, for example to keep the back key from
                    // cancelling. Returning false, including when there is no listener, leaves
                    // Dialog's own key handling in place.
                    return mPrivacyComplianceDialogClickListener.onKeyListener(dialog, keyCode, event);
                }
                return false;
            }
        });
        // Dismiss and cancel listeners sit on the inner dialog; because dismiss() below forwards
        // there, calling dismiss on this wrapper still reaches onDismiss.
        mPrivacyComplianceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mPrivacyComplianceDialogClickListener != null) {
                    mPrivacyComplianceDialogClickListener.onDismiss();
                }
            }
        });
        mPrivacyComplianceDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mPrivacyComplianceDialogClickListener != null) {
                    mPrivacyComplianceDialogClickListener.onCancel(dialog);
                }
            }
        });
        // Runs after the inner dialog exists, because in the newer style getAppIconView searches
        // that dialog's window.
        if (getAppIconView() != null) {
            ViewHelper.setNightMode(getAppIconView(), 0);
        }
    }

    /**
     * True when the reported ROM version is at least 13.0 (for example 13.5 or 14.0) or when the
     * style was forced; 12.0 without forcing gives false.
     */
    private boolean isOverRomVersion() {
        return RomVersionUtils.getRomVersion(mContext) >= TARGET || overRomVersion;
    }

    /**
     * 设置多选选项。多选选项只能设置一次，如果想切换，得调用{@link #setAppOperate(View)}进行切换
     */
    public void setCheckbox(int defaultIndex, String... hints) {
        // Reuses an existing list in place, so a list shared with the builder changes too.
        if (mHintList == null) {
            mHintList = new ArrayList<>();
        } else {
            mHintList.clear();
        }
        mHintList.addAll(Arrays.asList(hints));
        // Rows are appended to mCheckboxArea without removing earlier ones, so calling this on a
        // dialog that already has rows adds more beneath them.
        setCheckbox(defaultIndex);
    }

    /**
     * 设置多选选项。多选选项只能设置一次，如果想切换，得调用{@link #setAppOperate(View)}进行切换
     */
    private void setCheckbox(int defaultIndex) {
        // A null or empty list adds no rows and leaves the area's layout visibility. For example,
        // hints {"A","B","C"} with defaultIndex 1 add three rows: B starts checked, and rows B and
        // C get an 8dp top margin.
        if (mHintList != null && mHintList.size() > 0) {
            mCheckboxArea.setVisibility(View.VISIBLE);
            for (int i = 0; i < mHintList.size(); i++) {
                final String hint = mHintList.get(i);
                LinearLayout checkboxItem = new LinearLayout(mContext);
                LinearLayout.LayoutParams checkboxItemParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                checkboxItemParams.gravity = android.view.Gravity.START;
                // The first row gets no top margin, so spacing appears only between rows.
                if (i != 0) {
                    // 选项之间加间距
                    checkboxItemParams.topMargin = DensityUtils.dp2px(8);
                }
                // The created view is cast to CheckBox, so CustomCheckBox must supply a CheckBox
                // subclass or this throws ClassCastException.
                View customCheckBoxView = CustomCheckBox.createCheckBox(mContext).getView();
                final CheckBox checkBox = (CheckBox)customCheckBoxView;
                checkBox.setPaddingRelative(DensityUtils.dp2px(6),0,0,0);
                ViewUtils.applyRegularTextWeight(checkBox);
                checkBox.setTextAppearance(mContext, R.style.VCheckBoxTextAppearance);
                // Only a VDialogCustomCheckBox takes this hint color resource; other types keep
                // the color from the text appearance above.
                if (checkBox instanceof VDialogCustomCheckBox) {
                    ((VDialogCustomCheckBox) checkBox).setTextColorResId(R.color.origin_privacy_view_checkbox_hint_color_rom13_5);
                }
                checkBox.setText(hint);
                checkboxItem.addView(checkBox);
                // A tap on the row outside the box toggles it here and reports the new state. A
                // tap on the box itself goes to the box's own listener below; the CheckBox has
                // already toggled itself before that onClick runs.
                checkboxItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkBox.setChecked(!checkBox.isChecked());
                        if (mPrivacyComplianceDialogClickListener != null) {
                            mPrivacyComplianceDialogClickListener.onCheckBoxSelect(hint, checkBox.isChecked());
                        }
                    }
                });
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mPrivacyComplianceDialogClickListener != null) {
                            mPrivacyComplianceDialogClickListener.onCheckBoxSelect(hint, checkBox.isChecked());
                        }

                    }
                });
                // setChecked does not call the click listeners, so the default selection is not
                // reported through onCheckBoxSelect.
                if(defaultIndex == i){
                    checkBox.setChecked(true);
                }
                mCheckboxArea.addView(checkboxItem, checkboxItemParams);
            }
        }
    }

    /**
     * Closes only the inner dialog, which is the one show() displays.
     */
    @Override
    public void dismiss() {
        if (mPrivacyComplianceDialog != null) {
            mPrivacyComplianceDialog.dismiss();
        }
    }

    /**
     * 获取AppIcon,用于修改
     */
    public ImageView getAppIconView() {
        // The older style returns the layout's ImageView, which is null if the icon layout was not
        // used. The newer style searches the inner dialog's window for android.R.id.icon and
        // returns null if it is absent.
        if (!isOverRomVersion()) {
            return mAppIconView;
        } else {
            return mPrivacyComplianceDialog.getWindow().findViewById(android.R.id.icon);
        }
    }

    /**
     * 获取dialog
     */
    public Dialog getDialog() {
        // Exposes the inner dialog; it becomes a different object after setAppOperate rebuilds it.
        return mPrivacyComplianceDialog;
    }

    /**
     * 获取隐私内容的view
     */
    public TextView getPrivacyStateView() {
        return mPrivacyStateView;
    }

    /**
     * 刷新隐私内容的文字颜色
     */
    public void refreshView() {
        // 状态文本修改颜色
        if (mPrivacyStateView != null) {
            // Picks the theme-provided color while a global theme is active, otherwise the
            // module's own statement color.
            if (GlobalThemeUtils.isApplyGlobalTheme(mContext)) {
                mPrivacyStateView.setTextColor(mContext.getResources().getColor(getGlobalTextColorResId(mContext)));
            } else {
                mPrivacyStateView.setTextColor(mContext.getResources().getColor(R.color.origin_privacy_view_state_color_rom13_5));
            }
        }
    }

    /**
     * 注册回调
     */
    public void registerPrivacyComplianceDialogClickListener(VPrivacyComplianceDialogClickListener clickListener) {
        // Callbacks read this field when events fire, so a listener registered after construction
        // still receives later events.
        mPrivacyComplianceDialogClickListener = clickListener;
    }

    /**
     * 设置应用名称
     */
    public void setAppName(CharSequence appName) {
        // Updates the title on the already created inner dialog, so it can change after
        // construction.
        if (mPrivacyComplianceDialog instanceof VDialog) {
            ((VDialog) mPrivacyComplianceDialog).setTitle(appName);
        } else if (mPrivacyComplianceDialog instanceof AlertDialog) {
            ((AlertDialog) mPrivacyComplianceDialog).setTitle(appName);
        }
    }

    /**
     * 设置应用图标
     */
    public void setAppIcon(Bitmap appIcon) {
        // 不做处理
    }

    /**
     * 设置应用图标
     */
    public void setAppIcon(Drawable appIcon) {
        // Sets the inner dialog's icon in both styles, unlike initDialog, which puts older-style
        // icons in the layout's ImageView.
        if (mPrivacyComplianceDialog instanceof VDialog) {
            ((VDialog) mPrivacyComplianceDialog).setIcon(appIcon);
        } else if (mPrivacyComplianceDialog instanceof AlertDialog) {
            ((AlertDialog) mPrivacyComplianceDialog).setIcon(appIcon);
        }
    }

    /**
     * 设置应用图标
     */
    public void setAppIcon(int appIcon) {
        // Resource-id counterpart of the Drawable overload above.
        if (mPrivacyComplianceDialog instanceof VDialog) {
            ((VDialog) mPrivacyComplianceDialog).setIcon(appIcon);
        } else if (mPrivacyComplianceDialog instanceof AlertDialog) {
            ((AlertDialog) mPrivacyComplianceDialog).setIcon(appIcon);
        }
    }

    /**
     * 设置操作区
     */
    public void setAppOperate(View appOperate) {
        // Stores the view and runs initDialog again. That inflates a new layout, creates a new
        // inner dialog and rebuilds the checkbox rows from mHintList; the new dialog appears only
        // after show().
        mOperationArea = appOperate;
        initDialog();
        // initDialog already added appOperate to the operation-area layout; clearing first leaves
        // exactly one copy in the container. A null view keeps initDialog's result, which uses the
        // icon layout when an icon is set.
        if (mOperationAreaLl != null && appOperate != null) {
            mOperationAreaLl.removeAllViews();
            mOperationAreaLl.setVisibility(View.VISIBLE);
            mOperationAreaLl.addView(appOperate);
        }
    }

    /**
     * 设置取消的文字颜色
     */
    public void setNegativeColor(int color) {
        // VDialog buttons take the color as a stroke color and AlertDialog buttons as a text
        // color. AlertDialog.getButton returns null until the dialog has been shown, so call this
        // after show().
        if (mPrivacyComplianceDialog != null) {
            if (mPrivacyComplianceDialog instanceof VDialog) {
                ((VDialog) mPrivacyComplianceDialog).getButton(VDialog.BUTTON_NEGATIVE).setStrokeColor(color);
            } else if (mPrivacyComplianceDialog instanceof AlertDialog) {
                ((AlertDialog) mPrivacyComplianceDialog).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
            }
        }
    }

    /**
     * 设置确定的文字颜色
     */
    public void setPositiveColor(int color) {
        // Worked case: built with setPositiveColor(c) and setUseDefaultPositiveButtonColor(false),
        // show() calls this with c and it returns at once, leaving the button's own color. With
        // the default flag true, the same call applies c.
        if (!mUseDefaultPositiveColor && color == mPositiveColor) {
            // 有调用setpositivecolor，并且颜色和initdialog颜色一致就不再修改了
            return;
        }
        if (mPrivacyComplianceDialog != null) {
            if (mPrivacyComplianceDialog instanceof VDialog) {
                ((VDialog) mPrivacyComplianceDialog).getButton(VDialog.BUTTON_POSITIVE).setStrokeColor(color);
            } else if (mPrivacyComplianceDialog instanceof AlertDialog) {
                ((AlertDialog) mPrivacyComplianceDialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
            }
        }
    }

    /**
     * 设置隐私内容，这种方式可以保持隐私内容中的链接有效
     */
    public void setPrivacyState(CharSequence privacyState) {
        // Unlike initDialog, this neither recolors the text nor changes its visibility.
        if (mPrivacyStateView != null) {
            mPrivacyStateView.setText(privacyState);
            mPrivacyStateView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 设置隐私内容，通过设置view的方式
     */
    public void setPrivacyStateView(View privacyStateView) {
        // Views are appended, so repeated calls stack them in call order.
        if (mPrivacyStateContent != null) {
            mPrivacyStateContent.addView(privacyStateView);
            mPrivacyStateContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置多选选项。多选选项只能设置一次，如果想切换，得调用{@link #setAppOperate(View)}进行切换
     */
    public void setCheckbox(String... hints) {
        // Uses the index set at construction (-1 by default) as the checked row.
        setCheckbox(mDefaultIndex, hints);
    }

    @Override
    public void show() {
        // Does nothing when the inner dialog was never built.
        if (mPrivacyComplianceDialog != null) {
            mPrivacyComplianceDialog.show();
            try {
                // The window title is read from the platform string resource by name. If
                // getIdentifier returns 0, getString throws, and the exception is swallowed,
                // leaving the title unchanged.
                mPrivacyComplianceDialog.getWindow().setTitle(mContext.getString(mContext.getResources().getIdentifier("popup_window_default_title", "string", "android")));
            } catch (Exception e) {

            }
            // Runs after show() because the buttons must exist; see the early return in
            // setPositiveColor.
            setPositiveColor(mPositiveColor);
            // Positive text gets medium weight and negative text regular weight; on a VDialog the
            // positive button then runs updateColorAndFillet after its color was set.
            if (mPrivacyComplianceDialog instanceof VDialog) {
                ViewUtils.applyMediumTextWeight(((VDialog) mPrivacyComplianceDialog).getButton(VDialog.BUTTON_POSITIVE).getButtonTextView());
                ViewUtils.applyRegularTextWeight(((VDialog) mPrivacyComplianceDialog).getButton(VDialog.BUTTON_NEGATIVE).getButtonTextView());
                ((VDialog) mPrivacyComplianceDialog).getButton(VDialog.BUTTON_POSITIVE).updateColorAndFillet();
            } else if (mPrivacyComplianceDialog instanceof AlertDialog) {
                ViewUtils.applyMediumTextWeight(((AlertDialog) mPrivacyComplianceDialog).getButton(VDialog.BUTTON_POSITIVE));
                ViewUtils.applyRegularTextWeight(((AlertDialog) mPrivacyComplianceDialog).getButton(VDialog.BUTTON_NEGATIVE));
            }
        }
    }

    /**
     * Collects values through chained setters and hands all of them to the full constructor in
     * create(); nothing is built until create() or show() is called.
     */
    public static class PrivacyComplianceDialogBuilder extends VigourDialogBuilder {
        private Context mContext;
        private int mThemeResId;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;
        private Object mAppIcon;
        private CharSequence mAppName;
        private CharSequence mPrivacyState;
        private View mOperationArea;
        private ArrayList<String> mHintList;
        private VPrivacyComplianceDialogClickListener mPrivacyComplianceDialogClickListener;
        private int mPositiveColor;
        private int mDefaultIndex = -1;
        private boolean overRomVersion = false;
        private boolean mUseDefaultPositiveButtonColor = true;

        public PrivacyComplianceDialogBuilder(Context context) {
            // Delegates with theme id -2.
            this(context, -2);
        }

        public PrivacyComplianceDialogBuilder(Context context, int themeResId) {
            super(context, themeResId);
            mContext = context;
            mThemeResId = themeResId;
            // The default positive color is the theme's button text color, falling back to the
            // theme's main color, so create() always passes a color even if setPositiveColor is
            // never called.
            mPositiveColor = VThemeIconUtils.getThemeColor(mContext, "torviria.button.text_color", VThemeIconUtils.getThemeMainColor(mContext));
        }

        /**
         * 创建dialog
         */
        @Override
        public VPrivacyComplianceDialog create() {
            // Each call makes a new dialog that shares this builder's hint list and listener.
            VPrivacyComplianceDialog vPrivacyComplianceDialog = new VPrivacyComplianceDialog(mContext, mThemeResId, mAppIcon, mAppName, mPrivacyState, mOperationArea, mHintList, mPositiveText, mNegativeText, mPositiveColor, mPrivacyComplianceDialogClickListener, mDefaultIndex, overRomVersion,mUseDefaultPositiveButtonColor);
            return vPrivacyComplianceDialog;
        }

        /**
         * 设置app图标
         */
        public PrivacyComplianceDialogBuilder setAppIcon(Bitmap appIcon) {
            mAppIcon = appIcon;
            return this;
        }

        /**
         * 设置应用名称
         *
         * @param appName 原生应用名称
         */
        public PrivacyComplianceDialogBuilder setAppName(CharSequence appName) {
            mAppName = appName;
            return this;
        }

        /**
         * 设置操作区的View，如果设置了操作区，则使用自定义的，否则使用默认样式
         *
         * @param appOperate 操作区的View
         */
        public PrivacyComplianceDialogBuilder setAppOperate(View appOperate) {
            mOperationArea = appOperate;
            return this;
        }

        /**
         * 设置多选选项。多选选项只能设置一次，如果想切换，得调用{@link #setAppOperate(View)}进行切换
         */
        public PrivacyComplianceDialogBuilder setCheckbox(int defaultIndex, String... hints) {
            // Each call replaces the list rather than appending, so only the last call's hints are
            // used.
            mHintList = new ArrayList<>();
            mHintList.addAll(Arrays.asList(hints));
            this.mDefaultIndex = defaultIndex;
            return this;
        }

        /**
         * 设置多选选项。多选选项只能设置一次，如果想切换，得调用{@link #setAppOperate(View)}进行切换
         */
        public PrivacyComplianceDialogBuilder setCheckbox(String... hints) {
            // -1 leaves every row unchecked.
            return this.setCheckbox(-1, hints);
        }

        /*
         * 设置确定按钮文字
         */
        public PrivacyComplianceDialogBuilder setPositiveText(CharSequence positiveTxet) {
            mPositiveText = positiveTxet;
            return this;
        }

        /**
         * 设置取消按钮文字
         */
        public PrivacyComplianceDialogBuilder setNegativeText(CharSequence negativeText) {
            mNegativeText = negativeText;
            return this;
        }

        /**
         * 设置隐私内容
         */
        public PrivacyComplianceDialogBuilder setPrivacyState(CharSequence privacyState) {
            mPrivacyState = privacyState;
            return this;
        }

        /**
         * 设置点击事件
         */
        public PrivacyComplianceDialogBuilder setPrivacyComplianceDialogClickListener(VPrivacyComplianceDialogClickListener privacyComplianceDialogClickListener) {
            mPrivacyComplianceDialogClickListener = privacyComplianceDialogClickListener;
            return this;
        }


        /**
         * 设置Positive的颜色
         */
        public PrivacyComplianceDialogBuilder setPositiveColor(int positiveColor) {
            mPositiveColor = positiveColor;
            return this;
        }

        /**
         * 设置是否是使用默认构建的时候的颜色 false 意思是有进行过颜色的修改
         */
        public PrivacyComplianceDialogBuilder setUseDefaultPositiveButtonColor(boolean useDefaultPositiveButtonColor) {
            // Passed to the dialog, where false makes show() skip applying a positive color equal
            // to the one set here.
            mUseDefaultPositiveButtonColor = useDefaultPositiveButtonColor;
            return this;
        }

        /**
         * 设置是否强制使用rom13以上的样式
         */
        public PrivacyComplianceDialogBuilder setOverRomVision(boolean b) {
            // true selects the newer style regardless of the reported ROM version.
            overRomVersion = b;
            return this;
        }

        @Override
        public VPrivacyComplianceDialog show() {
            // Returns the wrapper after showing its inner dialog, so callers can keep it for
            // dismiss or later updates.
            VPrivacyComplianceDialog vPrivacyComplianceDialog = create();
            vPrivacyComplianceDialog.show();
            return vPrivacyComplianceDialog;
        }

        /**
         * 设置app图标
         *
         * @param appIcon 图标drawable
         */
        public PrivacyComplianceDialogBuilder setAppIcon(Drawable appIcon) {
            mAppIcon = appIcon;
            return this;
        }

        /**
         * 设置app图标
         *
         * @param appIcon 图标资源Id
         */
        public PrivacyComplianceDialogBuilder setAppIcon(int appIcon) {
            mAppIcon = appIcon;
            return this;
        }
    }
}
