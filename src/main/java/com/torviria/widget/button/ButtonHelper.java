/*
 * Adds accessibility and click-animation behavior on top of the base helper. A main-looper Handler
 * repeatedly announces download progress while the button holds accessibility focus, and a
 * delegate builds content descriptions that depend on the draw type and animation type. Focus
 * events start the announcement loop through onProgressAccessiblityAnnounce. Any other
 * accessibility event, or setProgress reaching 1, stops it through destroyDownLoadHandler. The
 * handler, the delegate and the base class share inherited state such as mProgress, mDrawType,
 * mAnimType and the button colors.
 */
package com.torviria.widget.button;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.DrawableUtils;

/**
 * 按钮各组件的核心逻辑类
 */

public class ButtonHelper extends AbsButtonHelper {

    private static final String TAG = BuildConfig.LOG_TAG;

    /**
     * Draw type value that the accessibility code compares mDrawType against to choose the
     * download strings and the progress announcements.
     */
    public static final int DRAW_DOWN = 4;

    public static final int STYLE_ID_VBUTTON = R.style.VButton;
    public static final int STYLE_ID_VBUTTON_S = R.style.VButton_S;
    public static final int STYLE_ID_VBUTTON_L = R.style.VButton_L;
    public static final int STYLE_ID_VBUTTON_M = R.style.VButton_M;
    public static final int STYLE_ID_VBUTTON_XL = R.style.VButton_XL;
    //动画模式
    public static final int STYLE_ID_AnimLayout_Small = R.style.AnimLayout_Small;
    public static final int STYLE_ID_AnimLayout_Scale_Small = R.style.AnimLayout_Scale_Small;
    public static final int STYLE_ID_AnimLayout_Alpha = R.style.AnimLayout_Alpha;
    public static final int STYLE_ID_AnimLayout_Shadow = R.style.AnimLayout_Shadow;
    public static final int STYLE_ID_AnimLayout_Scale_Shadow = R.style.AnimLayout_Scale_Shadow;
    public static final int STYLE_ID_AnimLayout_Scale_Stroke = R.style.AnimLayout_Scale_Stroke;
    public static final int STYLE_ID_AnimLayout_Alpha_Stroke = R.style.AnimLayout_Alpha_Stroke;

    private TextView mVSubTitleView;
    private LinearLayout mTitleLayout;
    private String mSubTile;
    private int mSubTitleColor;
    private int mViewWidth;

    private static final int MSG_WHAT_ACCESSIBILITY_ANNOUNCE = 1; //无障碍播报消息
    private static final int MSG_WHAT_LOADING_ANNOUNCE = 2; // “正在下载...”播报消息

    /**
     * 无障碍焦点获取时，更新“正在下载”播报
     */
    private Handler mDownloadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The loading message announces the percentage and then reposts itself after
            // mAccessAnnounceInterval + 1500 ms, so it repeats until destroyDownLoadHandler
            // removes it. The focus message resends a focus event and then starts that loop after
            // interval + 2000 ms. For example, mProgress 0.426 becomes (int) 42.6 = 42 and is
            // announced with a trailing %.
            switch (msg.what) {
                case MSG_WHAT_LOADING_ANNOUNCE:
                    mView.announceForAccessibility((DrawableUtils.getFormattedString(mContext, R.string.torviria_accessibility_downloading, (int) (mProgress * 100))) + "%");
                    sendEmptyMessageDelayed(MSG_WHAT_LOADING_ANNOUNCE, mAccessAnnounceInterval + 1500);
                    break;
                case MSG_WHAT_ACCESSIBILITY_ANNOUNCE:
                    mView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                    sendEmptyMessageDelayed(MSG_WHAT_LOADING_ANNOUNCE, mAccessAnnounceInterval + 2000);
                    break;
            }
        }
    };

    @Override
    public void clickAnimAlphaUpdate(ValueAnimator valueAnimator) {
        // For a Button with draw type 3 and text color exactly opaque white (0xFFFFFFFF), the
        // animated alpha goes into mButtonAnimColorAlpha and the view alpha is left alone. A text
        // color such as 0x80FFFFFF does not match, so in that case the whole view fades, as it
        // does in every other case.
        if (mView instanceof Button && mDrawType == 3 && mTextColor == Color.parseColor("#ffffff")) { // 实心白字不透明度固定100
            mButtonAnimColorAlpha = (float) valueAnimator.getAnimatedValue("alpha");
        } else {
            mView.setAlpha((float) valueAnimator.getAnimatedValue("alpha"));
        }
    }

    @Override
    public float clickAnimDownAlpha() {
        // Reports full opacity, 1f, as the press-down alpha to the base class.
        return 1f;
    }

    @Override
    public void destroyDownLoadHandler() {
        super.destroyDownLoadHandler();
        // Runs the base cleanup, then removes every pending message so the self-reposting
        // announcement loop ends.
        if (mDownloadHandler != null) {
            mDownloadHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void initAccessibilityDelegate() {
        super.initAccessibilityDelegate();
        if (mTitleLayout != null) { //避免标题层接受无障碍
            mTitleLayout.setFocusable(false);
            mTitleLayout.setFocusableInTouchMode(false);
            mTitleLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        mView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                // Only a focus-gained event starts announcements, and only for a download that is
                // not finished. Every other event type clears hasAccessFocused and stops the loop,
                // so the focus flag reflects the last event seen.
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    if (LogUtil2.sDebug) {
                        LogUtil2.logDebug(TAG, "" + getButtonTextView().getText() + " play has focus.");
                    }
                    hasAccessFocused = true;
                    if (mDrawType == DRAW_DOWN && mProgress < 1) {
                        onProgressAccessiblityAnnounce();
                    }
                } else {
                    if (LogUtil2.sDebug) {
                        LogUtil2.logDebug(TAG, "" + getButtonTextView().getText() + " play has no focus.");
                    }
                    hasAccessFocused = false;
                    destroyDownLoadHandler();
                }
                super.onInitializeAccessibilityEvent(host, event);
            }

            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Branch order matters. The download checks come before mAnimType, so a download
                // button never gets the selection description. A non-empty
                // mCustomContentDescription suppresses every generated description.
                if (mDrawType == DRAW_DOWN && mProgress != 1) {
                    if (TextUtils.isEmpty(mCustomContentDescription)) {
                        // Example: mProgress 0.5 gives 50 followed by %. The hint uses
                        // mDownLoadAccessName when it is set, otherwise the title text, and joins
                        // it to the button name string with a comma.
                        info.setContentDescription(DrawableUtils.getFormattedString(mContext, R.string.torviria_accessibility_download_state, (int) (mProgress * 100)) + "%");
                        info.setHintText((TextUtils.isEmpty(mDownLoadAccessName) ? mVButtonTitleView.getText() : mDownLoadAccessName) + "," + DrawableUtils.getString(mContext, R.string.torviria_accessibility_button_name));
                    }
                } else if (mDrawType == DRAW_DOWN && mProgress >= 1) {
                    if (TextUtils.isEmpty(mCustomContentDescription)) {
                        info.setContentDescription(DrawableUtils.getString(mContext, R.string.torviria_accessibility_download_complete));
                    }
                } else if (mAnimType == 5) {
                    if (TextUtils.isEmpty(mCustomContentDescription)) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Selection is inferred by comparing the current fill color with the
                        // selected color, so the description follows whichever color was applied
                        // last.
                        stringBuilder.append(mFillColor == mStateButtonSelectedColor ? DrawableUtils.getString(mContext, R.string.torviria_accessibility_selection_select_state) : DrawableUtils.getString(mContext, R.string.torviria_accessibility_selection_unselect_state));
                        if (mVButtonTitleView != null) {
                            stringBuilder.append(",").append(mVButtonTitleView.getText());
                        }
                        info.setContentDescription(stringBuilder.toString());
                        stringBuilder.setLength(0);
                    }
                    info.setClassName(Button.class.getName());
                } else {
                    if (TextUtils.isEmpty(mCustomContentDescription)) {
                        StringBuilder stringBuilder = new StringBuilder();
                        if (mVButtonTitleView != null) {
                            stringBuilder.append(mVButtonTitleView.getText());
                        }
                        if (mVSubTitleView != null) {
                            // The subtitle is appended only when it is non-empty, which avoids a
                            // trailing comma. For example, title Save with an empty subtitle gives
                            // Save, and with subtitle Now gives Save,Now.
                            if (!TextUtils.isEmpty(mVSubTitleView.getText())) {
                                stringBuilder.append(",").append(mVSubTitleView.getText());
                            }
                        }
                        info.setContentDescription(stringBuilder.toString());
                        stringBuilder.setLength(0);
                    }
                    info.setClassName(Button.class.getName());
                }
                // The click action is offered only when the view is both enabled and clickable.
                if (mView.isEnabled() && mView.isClickable()) {
                    info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                }
            }
        });
    }

    @Override
    public void onProgressAccessiblityAnnounce() {//开启无障碍服务且获得焦点时，定时播报下载进度
        super.onProgressAccessiblityAnnounce();
        // Schedules the loop only when an accessibility service is on, no loading message is
        // queued and the button has focus. The hasMessages check keeps repeated focus events from
        // stacking a second loop. The first announcement waits mAccessAnnounceInterval + 7000 ms.
        if (readAccessibilityServicesStatus(mContext) && !mDownloadHandler.hasMessages(MSG_WHAT_LOADING_ANNOUNCE) && hasAccessFocused) {
            mDownloadHandler.sendEmptyMessageDelayed(MSG_WHAT_LOADING_ANNOUNCE, mAccessAnnounceInterval + 7000);
        } else if (readAccessibilityServicesStatus(mContext) && mProgress >= 1) {//至满格停止播放
            mDownloadHandler.removeCallbacksAndMessages(null);
            mView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    }

    @Override
    public void setProgress(float progress) {
        super.setProgress(progress);
        // Stores the raw value after the base call. A value of 1 or more announces completion when
        // a service is on, is clamped to 1 and stops the loop. For example, 1.2 is stored as 1,
        // which the node info treats as complete.
        this.mProgress = progress;
        if (mProgress >= 1) {
            if (readAccessibilityServicesStatus(mContext)) {
                mView.announceForAccessibility(DrawableUtils.getString(mContext, R.string.torviria_accessibility_download_complete));
            }
            this.mProgress = 1;
            destroyDownLoadHandler();
        }
        // Redraws the view so the new progress is shown.
        mView.invalidate();
    }

    @Override
    public void updateColorAndFilletDefaultColor() {
        // Restores the stroke, fill and text colors to their defaults. For mAnimType 5 the four
        // selected and unselected colors are also reset, and initStateButton applies them again.
        mStrokeColor = mDefaultStrokeColor;
        mFillColor = mDefaultFillColor;
        setTextColor(mDefaultTextColor);
        // 要刷新字体颜色
        if (mAnimType == 5) {
            mStateButtonUnSelectedTextColor = mStateButtonUnSelectedTextColorDef;
            mStateButtonSelectedTextColor = mStateButtonSelectedTextColorDef;
            mStateButtonUnSelectedColor = mStateButtonUnSelectedColorDef;
            mStateButtonSelectedColor = mStateButtonSelectedColorDef;
            initStateButton();
        }
    }
}
