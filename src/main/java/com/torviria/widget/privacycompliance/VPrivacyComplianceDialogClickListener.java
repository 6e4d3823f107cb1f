/*
 * Callbacks for a privacy compliance dialog's buttons, cancel, check box, show, dismiss and key
 * events. Every method has an empty default, so implementers override only what they need. The
 * button callbacks come both with and without the dialog and which-button arguments.
 */
package com.torviria.widget.privacycompliance;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * <p>InterfaceDesc: 隐私合规提示框按钮点击监听
 */
public interface VPrivacyComplianceDialogClickListener {

    default void onPositiveButtonClick(DialogInterface dialog, int which) {

    }

    default void onNegativeButtonClick(DialogInterface dialog, int which) {

    }

    default void onPositiveButtonClick() {

    }

    default void onNegativeButtonClick() {

    }

    default void onCancel(DialogInterface dialog) {

    }

    default void onCheckBoxSelect(String text, boolean isChecked) {

    }

    default void onShow() {

    }

    default void onDismiss() {

    }

    default boolean onKeyListener() {
        return false;
    }

    /**
     * Its parameters match DialogInterface.OnKeyListener.onKey. Returning false there leaves the
     * key event unconsumed.
     */
    default boolean onKeyListener(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
