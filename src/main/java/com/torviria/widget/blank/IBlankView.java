/*
 * Declares what a blank-page view implementation exposes: its icon, text, assist text, two center
 * buttons and a bottom button, text and click setters, and show and dismiss calls with and without
 * animation. Responsive hooks take a ResponsiveState from the responsive package and let the
 * implementation re-lay itself out for the current configuration and picture mode.
 */
package com.torviria.widget.blank;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.torviria.widget.responsive.ResponsiveState;

public interface IBlankView {

    View getIconView();

    TextView getBlankTextView();

    View getFirstCenterButtonView();

    View getSecondCenterButtonView();

    View getBottomButtonView();

    TextView getBlankAssistTextView();

    void setBlankText(CharSequence text);

    void setBlankAssistText(CharSequence assistText);

    void onResponsiveLayout(Configuration config, ResponsiveState responsiveState, boolean isUpdateHeight);

    /**
     * Both center-button listeners are handed over in a single call, so an implementation receives
     * the pair together rather than through separate setters.
     */
    void setCenterButtonClickListener(final View.OnClickListener firstCenterButtonOnClickListener,
                                      final View.OnClickListener secondCenterButtonOnClickListener);

    void show();

    void dismiss();

    void showNoAnim();

    void showPost();

    void darkModeChange();

    boolean isCanScroll();

    Activity getResponsiveSubject();

    boolean isAnimating();

    void onBindResponsive(ResponsiveState o4ResponsiveState);

    void updatePictureMode(ResponsiveState o4ResponsiveState);
}
