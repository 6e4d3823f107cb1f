/*
 * Declares what a privacy compliance view must offer. It sets and exposes the app name, icon,
 * slogan, privacy state text, content area and scroll view. It also covers the positive and
 * negative VButtons, a row of labelled check boxes, a start animation and responsive layout hooks.
 * Button and check box clicks go to a VPrivacyComplianceViewClickListener that the view registers
 * and later removes. Several content and color members are deprecated.
 */
package com.torviria.widget.privacycompliance;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torviria.widget.button.VButton;
import com.torviria.widget.responsive.BaseStateManager;
import com.torviria.widget.responsive.ResponsiveState;

/**
 * <p>ViewDesc: PrivacyComplianceView需要实现的公共功能接口
 */
public interface IPrivacyComplianceView {

    void setPrivacyStateView(View view);

    TextView getPrivacyStateView();

    void setPrivacyState(CharSequence textView);

    void setAppName(CharSequence name);

    void setAppNameSize(int unit, float size);

    TextView getAppName();

    TextView getAppNameCenter();

    void setAppIcon(int resources);

    void setAppIcon(Bitmap bitmap);

    void setAppIcon(Drawable drawable);

    ImageView getAppImg();

    ImageView getAppImgCenter();

    void setAppImg(Object imgObj);

    ScrollView getScrollView();

    void setLayoutNoLimits(boolean noLimits);

    @Deprecated
    void setAppCustomContentVisibility(boolean visible);

    @Deprecated
    LinearLayout getAppCustomContent();

    @Deprecated
    LinearLayout getAppCustomContentCenter();

    @Deprecated
    void setAppCustomContentView(View view);

    @Deprecated
    void setAppCustomContentView(int layoutId);

    @Deprecated
    void setAppCustomContentCenterView(View view);

    LinearLayout getAppContent();

    void setAppOperate(View appOperate);

    LinearLayout getButtonArea();

    void setAppSlogan(CharSequence slogan);

    TextView getAppSlogan();

    TextView getAppSloganCenter();

    void setSloganSize(int unit, float size);

    /**
     * Deprecated; setFollowSystemColor also takes a boolean for following the system color.
     */
    @Deprecated
    void enableFollowSystemColor(boolean enable);

    /**
     * 设置首次启动动画的起点
     */
    void setStartAnimBottom(int startAnimBottom);

    void startAnimation();

    /**
     * Counterpart to startAnimation, for releasing what the animation holds.
     */
    void releaseAnimation();

    void setPositiveButtonText(String text);

    VButton getPositiveButton();

    void setPositiveButtonColor(int color);

    VButton getNegativeButton();

    void setNegativeButtonText(String text);

    /**
     * The listener receives positive, negative and check box selection events.
     */
    void registerPrivacyViewClickListener(VPrivacyComplianceViewClickListener privacyComplianceViewClickListener);

    /**
     * Takes no argument, so it removes whichever listener is currently registered.
     */
    void unregisterPrivacyViewClickListener();

    /**
     * onBindResponsive, onResponsiveLayout and makeResponsiveLayout each receive a
     * ResponsiveState. onResponsiveLayout also gets the new Configuration and a flag for whether
     * the landscape state changed.
     */
    void onBindResponsive(ResponsiveState responsiveState);

    void onResponsiveLayout(Configuration configuration, ResponsiveState responsiveState,boolean landscapeChanged);

    void makeResponsiveLayout(ResponsiveState responsiveState);

    /**
     * Returns the Activity that the responsive state applies to.
     */
    Activity getResponsiveSubject();

    BaseStateManager getBaseStateManager();

    /**
     * Takes only the label texts, while the next overload also takes an explicit check box count.
     */
    void setCheckbox(String... textArray);

    /**
     * @param num       VCheckBox 个数
     * @param textArray
     */
    void setCheckbox(int num, String... textArray);

    /**
     * @param position : 第几个
     * @param isChecked
     */
    void setCheckboxChecked(int position, boolean isChecked);

    void setCheckBoxVisible(int num);

    /**
     * 设置自动夜间模式
     */
    void setAutoNightMode(int mode);

    void setFollowSystemColor(boolean follow);

    @Deprecated
    void setObserverNavigationBar(boolean widgetLandscapeAsPad);
}
