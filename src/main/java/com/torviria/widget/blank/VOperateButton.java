/*
 * Provides the operate-area button of the blank widget by wrapping one VButton, which initButton
 * creates with a size style and stores in mVButton. setCommonStyle applies fillet and color
 * following, a text and stroke color, single-line ellipsized text, and an accessibility delegate
 * that reads the label from the inner TextView. The size and text setters pass their values to
 * mVButton and do nothing while it is null. The flag stored by setUseDefaultButtonColor is only
 * read inside setCommonStyle, so it must be set before that call to change the colors.
 */
package com.torviria.widget.blank;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.widget.button.VButton;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * 操作区-按钮组件的内部类，基于VButton实现按钮功能。
 */
public class VOperateButton extends OperateButton {

    /**
     * The wrapped button. It is only assigned in initButton, which is why every override checks it
     * for null first.
     */
    private VButton mVButton;

    public VOperateButton(Context context, int drawType) {
        super(context, drawType);
    }

    @Override
    public View initButton(Context context, int drawType) {
        // Maps drawType to a VButton size style: 0 small, 1 medium, 2 large, 3 XL and 4 PAD. Any
        // other value, such as 5 or -1, falls back to the large style, the same as case 2.
        switch (drawType) {
            case 0 -> mVButton = new VButton(context, null, 0, com.torviria.widget.button.R.style.VButton_S);
            case 1 -> mVButton = new VButton(context, null, 0, com.torviria.widget.button.R.style.VButton_M);
            case 3 -> mVButton = new VButton(context, null, 0, com.torviria.widget.button.R.style.VButton_XL);
            case 4 -> mVButton = new VButton(context, null, 0, com.torviria.widget.button.R.style.VButton_PAD);
            case 2 -> mVButton = new VButton(context, null, 0, com.torviria.widget.button.R.style.VButton_L);
            default -> mVButton = new VButton(context, null, 0, com.torviria.widget.button.R.style.VButton_L);
        }
        return mVButton;
    }

    @Override
    public void setCommonStyle(int style, float fontLevel, boolean follow) {
        super.setCommonStyle(style, fontLevel, follow);
        if (mVButton != null) {
            mVButton.setFollowFillet(true);
            mVButton.setFollowColor(follow);
            // Colors are set here only when the inherited default-color flag is on. Otherwise the
            // VButton keeps whatever colors it already had.
            if (mUseDefaultButtonColor) {
                // A non-zero style is used directly as both the text and stroke color. Zero means
                // no color was passed, so the system primary color is tried instead.
                if (style != 0) {
                    mVButton.setTextColor(style);
                    mVButton.setStrokeColor(style);
                } else {
                    int rom12Color = VThemeIconUtils.getSystemPrimaryColor(mContext);
                    // Under a global theme nothing is set, which leaves the theme's colors in
                    // place. Without one, a zero system primary color falls back to the library's
                    // stroke color resource for both text and stroke.
                    if (!GlobalThemeUtils.isApplyGlobalTheme(mContext)) {
                        if (rom12Color != 0) {
                            mVButton.setTextColor(rom12Color);
                            mVButton.setStrokeColor(rom12Color);
                        } else {
                            mVButton.setTextColor(mContext.getResources().getColor(com.torviria.widget.button.R.color.torviria_button_stroke_color_rom13_0));
                            mVButton.setStrokeColor(mContext.getResources().getColor(com.torviria.widget.button.R.color.torviria_button_stroke_color_rom13_0));
                        }
                    }
                }
            }
            // Overwrites any earlier setMaxLines value with 1, so setMaxLines has to be called
            // after setCommonStyle for multi-line text to take effect.
            mVButton.getButtonTextView().setMaxLines(1);
            mVButton.getButtonTextView().setEllipsize(TextUtils.TruncateAt.END);
            // 替换 VButton 原本的无障碍内容说明，改为从TextView获取
            ViewCompat.setAccessibilityDelegate(mVButton, new AccessibilityDelegateCompat() {

                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    // Each setCommonStyle call installs a new delegate that replaces the previous
                    // one. The label is read when node info is built, so later setText changes are
                    // picked up without reinstalling the delegate.
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    if (mVButton != null) {
                        TextView buttonTextView = mVButton.getButtonTextView();
                        if (buttonTextView != null) {
                            CharSequence charSequence = buttonTextView.getText();
                            // Text and state description are set only for a non-empty label. The
                            // state description also needs API level R or higher.
                            if (!TextUtils.isEmpty(charSequence)) {
                                info.setText(charSequence);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    info.setStateDescription(charSequence);
                                }
                            }
                            // Set even when the label is empty or null, which replaces any
                            // description produced by the super call.
                            info.setContentDescription(charSequence);
                            info.setRoleDescription(mContext.getText(R.string.torviria_blank_button_roledescription));
                            // The click action is added whenever the inner TextView exists,
                            // without checking whether the button is enabled or clickable.
                            info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        if (mVButton != null) {
            mVButton.setMaxHeight(maxHeight);
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        if (mVButton != null) {
            TextView textView = mVButton.getButtonTextView();
            if (textView != null) {
                // Unlike setCommonStyle, this also centers the text, so wrapped lines stay
                // centered. Text beyond maxLines is still cut with a trailing ellipsis.
                textView.setMaxLines(maxLines);
                //文字显示居中
                textView.setGravity(Gravity.CENTER);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        if (mVButton != null) {
            mVButton.setMaxWidth(maxWidth);
        }
    }

    @Override
    public void setMinHeight(int minHeight) {
        if (mVButton != null) {
            mVButton.setMinHeight(minHeight);
        }
    }

    @Override
    public void setMinWidth(int minWidth) {
        if (mVButton != null) {
            mVButton.setMinWidth(minWidth);
        }
    }

    @Override
    public void setText(CharSequence text) {
        if (mVButton != null) {
            mVButton.setText(text);
        }
    }

    @Override
    public void setUseDefaultButtonColor(boolean useDefaultButtonColor) {
        // Only stores the flag. The colors do not change until setCommonStyle runs again.
        mUseDefaultButtonColor = useDefaultButtonColor;
    }

}
