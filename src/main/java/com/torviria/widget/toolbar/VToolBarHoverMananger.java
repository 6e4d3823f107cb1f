/*
 * Registers the toolbar's clickable children as targets of a hover effect object that is reached
 * only through reflection. setHoverViewGroup supplies the inner toolbar and edit layout, and
 * findHoverEffectfromDecorView or setHoverEffect supplies the effect. Every refresh goes through
 * updateHoverTargets, which posts a debounced main-thread message. The handler for that message
 * clears the toolbar's old targets and, when hover is available, re-adds the current children with
 * their sizes, always using the toolbar as parent.
 */
package com.torviria.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.VToolbarInternal;

import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewHelper;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.widget.responsive.ResponsiveState;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明： hover mananger
 */
public class VToolBarHoverMananger {
    private static final String TAG = "VToolBarHoverMananger";
    private boolean hoverEffectEnable = true;
    private static final int MSG_WHAT_UPDATE_HOVER = 255;
    private static final int HOVER_VIEW_RADIUS = 8; // 圆角
    /**
     * Old targets are cleared first, so a disabled state or a missing scene class leaves the
     * toolbar with no targets rather than stale ones.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (MSG_WHAT_UPDATE_HOVER == msg.what) {
                removeHoverTargets();
                if (mHoverEffect == null) {
                    return;
                }
                if (checkHoverAvaliable()) {
                    final List<View> targets = new ArrayList<>();
                    final List<Integer> targetWidths = new ArrayList<>();
                    final List<Integer> targetHeights = new ArrayList<>();
                    Object scene = getHoverParams_sence(targets, targetWidths, targetHeights);
                    Class<?> sceneclass = forNameClass("com.vivo.widget.hover.base.Scene");
                    if (sceneclass == null) {
                        return;
                    }
                    // The three lists are index-aligned, with one width and one height in dp per
                    // view; the toolbar is passed as the parent that clearTargetsByParent later
                    // matches.
                    ViewHelper.invokeMethod(mHoverEffect, "addHoverTargets",
                            new Class<?>[]{List.class, View.class, sceneclass, List.class, List.class, int.class},
                            new Object[]{targets, mTrargetGroupView, scene, targetWidths, targetHeights, HOVER_VIEW_RADIUS});
                    ViewHelper.invokeMethod(mHoverEffect, "updateAllTargetsPosition", new Class<?>[]{}, new Object[]{});
                }
            }
        }
    };

    public VToolBarHoverMananger(VToolbar toolbar) {
        mToolbar = toolbar;
    }

    private VToolbar mToolbar;
    private VToolbarInternal mVToolbarInternal;
    private VEditLayout mVEditLayout;
    private ViewGroup mHoverEffectRootView;
    private ViewGroup mTrargetGroupView;

    private Object mHoverEffect;
    /**
     * Shared by all instances; 0 means not looked up yet, so a lookup that yields 0 is repeated on
     * the next call.
     */
    private static int sVigourShadowLightBackground;

    /**
     * Null views are skipped so optional buttons can be passed without checks; each added view
     * also gets the arrow pointer icon and adds exactly one entry to each list.
     */
    private static void addView2Targets(List<View> target, List<Integer> targetWidths, List<Integer> targetHeights, View child) {
        if (child == null) {
            return;
        }
        child.setPointerIcon(PointerIcon.getSystemIcon(child.getContext(), PointerIcon.TYPE_ARROW));
        target.add(child);
        targetWidths.add(DrawableUtils.px2dp(child.getMeasuredWidth()));
        targetHeights.add(DrawableUtils.px2dp(child.getMeasuredHeight()));
    }

    private boolean checkHoverAvaliable() {
        // Reads the inner toolbar's responsive state, so setHoverViewGroup must have supplied a
        // non-null inner toolbar before this runs.
        ResponsiveState responsiveState = mVToolbarInternal.B0;
        // hover is only offered on device type 2
        return responsiveState != null && responsiveState.mDeviceType == 2 && hoverEffectEnable;
    }

    private Class<?> forNameClass(String className) {
        try {
            return Class.forName(className);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Targets are gathered in a fixed order: navigation button, logo, every child of the menu
     * layout, then the edit layout's left and right buttons.
     */
    private Object getHoverParams_sence(List<View> target, List<Integer> targetWidths, List<Integer> targetHeights) {
        if (mVToolbarInternal != null) {
            addView2Targets(target, targetWidths, targetHeights, mVToolbarInternal.getNavButtonView());
            addView2Targets(target, targetWidths, targetHeights, mVToolbarInternal.getLogoView());
            ViewGroup menuLayout = mVToolbarInternal.getMenuLayout();
            int childCount = menuLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                addView2Targets(target, targetWidths, targetHeights, menuLayout.getChildAt(i));
            }
        }
        if (mVEditLayout != null) {
            addView2Targets(target, targetWidths, targetHeights, mVEditLayout.getLeftButton());
            addView2Targets(target, targetWidths, targetHeights, mVEditLayout.getRightButton());
        }
        return ViewHelper.newInstance("com.vivo.widget.hover.scene.SegmentScene", new Class<?>[]{}, new Object[]{});
    }

    /**
     * With flag set, any queued message with the same what is dropped first, so repeated calls
     * collapse into one delivery timed from the latest call.
     */
    private void sendMsgDelay(Message msg, boolean flag, long delayMills) {
        if (msg == null) {
            return;
        }

        if (flag) {
            mHandler.removeMessages(msg.what);
        }
        mHandler.sendMessageDelayed(msg, delayMills);
    }

    public void findHoverEffectfromDecorView() {
        // Does nothing once an effect is held; the lookup runs only when hover is available and
        // the context resolves to an activity with a window. If it leaves the field null, a later
        // call repeats the lookup.
        if (mHoverEffect != null) {
            return;
        }
        if (!checkHoverAvaliable()) {
            return;
        }
        Context context = mToolbar.getContext();
        Activity contextToActivity = ViewUtils.getActivityFromContext(context);
        if (contextToActivity == null) {
            return;
        }
        Window window = contextToActivity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (sVigourShadowLightBackground == 0) {
            sVigourShadowLightBackground = DrawableUtils.getIdentifier(context, "vigour_shadow_light_background", "color", context.getPackageName());
        }
        mHoverEffect = ViewUtils.getHoverEffect(decorView, sVigourShadowLightBackground);
    }

    public void removeHoverTargets() {
        if (mHoverEffect == null) {
            return;
        }
        ViewHelper.invokeMethod(mHoverEffect, "clearTargetsByParent", new Class<?>[]{View.class}, new Object[]{mTrargetGroupView});
    }

    /**
     * Targets are cleared from the old effect before the swap so none stay registered there; the
     * update for the new effect is scheduled, not run immediately.
     */
    public void setHoverEffect(Object hoverView) {
        removeHoverTargets();
        this.mHoverEffect = hoverView;
        updateHoverTargets();
    }

    /**
     * Repeating the current value does nothing. Disabling clears targets but keeps the effect
     * object; enabling looks up an effect if none is held and schedules a refresh.
     */
    public void setHoverEffectEnable(boolean enable) {
        if (hoverEffectEnable == enable) {
            return;
        }
        hoverEffectEnable = enable;
        if (!enable) {
            removeHoverTargets();
        } else {
            findHoverEffectfromDecorView();
            updateHoverTargets();
        }
    }

    public void setHoverViewGroup(VToolbarInternal toolbarInternal, VEditLayout editLayout) {
        mVToolbarInternal = toolbarInternal;
        mVEditLayout = editLayout;
        mHoverEffectRootView = (ViewGroup) mToolbar.getRootView();
        mTrargetGroupView = mToolbar;
    }


    /**
     * The post defers to the toolbar's queue and the 300 ms debounce waits further. A burst of
     * calls therefore gives one rebuild, which reads the children's measured sizes.
     */
    public void updateHoverTargets() {
        mToolbar.post(new Runnable() {
            @Override
            public void run() {
                sendMsgDelay(mHandler.obtainMessage(MSG_WHAT_UPDATE_HOVER), true, 300);
            }
        });
    }

}
