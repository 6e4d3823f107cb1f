/*
 * Callbacks for the view's two buttons and its check box selection changes. All three must be
 * implemented.
 */
package com.torviria.widget.privacycompliance;

/**
 * <p>InterfaceDesc: 隐私合规提示框View按钮点击监听
 */
public interface VPrivacyComplianceViewClickListener {

    void onPositiveButtonClick();

    void onNegativeButtonClick();

    void onCheckBoxSelect(String text, boolean isSelected);
}
