/*
 * Callbacks for a privacy retain dialog's positive and negative buttons and its base-function and
 * full-function radio buttons. They also cover show, dismiss and key events. All have empty
 * defaults, and both key callbacks return false.
 */
package com.torviria.widget.privacycompliance;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * <p>InterfaceDesc: 隐私合规保留对话框按钮点击监听
 */
public interface VPrivacyRetainClickListener {
    default void onPositiveButtonClick() {

    }

    default void onNegativeButtonClick() {

    }

    default void onBaseFuncRadioButtonClick() {

    }

    default void onFullFuncRadioButtonClick() {

    }

    default void onShow() {

    }

    default void onDismiss() {

    }

    default boolean onKeyListener() {
        return false;
    }

    default boolean onKeyListener(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
