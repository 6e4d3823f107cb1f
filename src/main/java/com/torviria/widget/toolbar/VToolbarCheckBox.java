/*
 * Builds a centered check box for toolbar menu items. Its frame color comes from the theme's
 * action-button tint, optionally resolved through the global theme. Both constructors hand off to
 * init, which registers the box as its own multi-status listener so status changes reach one
 * external OnCheckTypeChangedListener. setVCheckBoxSelectType applies a new status in two posted
 * steps and logs how long each took. Layout requests are ignored unless made through
 * requestLayoutInternal, and the custom color setters override the themed colors.
 */
package com.torviria.widget.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.widget.selection.BaseCheckBox;
import com.torviria.widget.selection.VCheckBox;

public class VToolbarCheckBox extends VCheckBox implements BaseCheckBox.OnCheckedMultiStatusChangeListener {
    private static final String TAG = "VToolbarCheckBox";
    protected VToolbar mVToolbar;
    private OnCheckTypeChangedListener mOnCheckedMultiStatusChangeListener;
    private Context mContext;
    private int menuIconTintResId;

    /**
     * Zero means no custom frame color was set, so getCurrentCheckFrameColor falls back to the
     * themed tint; a custom color of exactly 0 is treated as unset.
     */
    private int mCustomCheckFrameColor = 0;
    private int mCustomCheckBackgroundColor = 0;

    public VToolbarCheckBox(Context context, VToolbar toolbar) {
        super(context);
        init(context, toolbar);
    }

    public VToolbarCheckBox(VToolbar toolbar, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, toolbar);
    }

    /**
     * Ignores status: it returns the custom frame color when that is nonzero, and otherwise reads
     * the color of menuIconTintResId from resources on every call.
     */
    @Override
    public int getCurrentCheckFrameColor(int status) {
        if (mCustomCheckFrameColor != 0) {
            return mCustomCheckFrameColor;
        }
        return DrawableUtils.getColor(getContext(), menuIconTintResId);
    }

    public int getVCheckBoxSelectType() {
        return getCurrentCheckMultiStatus();
    }

    /**
     * Per-call listener for setVCheckBoxSelectType; by default it does nothing and asks for a 150
     * ms wait between setting the status and being notified.
     */
    public interface OnCheckTypeChangedListener {
        default void onStatusChanged(CompoundButton buttonView, int type) {
        }

        default long getCheckBoxAnimDelay() {
            return 150;
        }
    }

    public VToolbar getVToolbar() {
        return mVToolbar;
    }

    public void init(Context context, VToolbar toolbar) {
        this.mContext = context;
        mVToolbar = toolbar;

        // Passing null attributes means the values come only from the theme's vActionButtonStyle;
        // the array is recycled once the tint resource ID has been read.
        TypedArray ta = getContext().obtainStyledAttributes(null, R.styleable.VActionMenuItemView, R.attr.vActionButtonStyle, 0);
        int menuIconTintDef = R.color.torviria_vtoolbar_menu_icon_color_rom13_5;
        menuIconTintResId = ta.getResourceId(R.styleable.VActionMenuItemView_android_tint, menuIconTintDef);
        // The global-theme lookup is requested only when a toolbar is given and it applies the
        // global theme, so a null toolbar is accepted here.
        menuIconTintResId = GlobalThemeUtils.resolveThemeResId(mContext, menuIconTintResId, mVToolbar!=null&&mVToolbar.isApplyGlobalTheme(), "window_Title_Color_light", "color", "vivo");
        ta.recycle();
        setPadding(0, 0, 0, 0);
        setGravity(Gravity.CENTER);
        setCheckFrameColor(DrawableUtils.getColor(getContext(), menuIconTintResId));
        // Registering itself routes base-class status callbacks into onStatusChanged, which relays
        // them to the listener set by setCheckTypeChangedListener.
        setCheckMultiStatusChangeListener(this);
        ViewUtils.initView(this);
        ViewUtils.setEnabledFlag(this, false);
        ViewUtils.setImportantForAccessibility(this, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public void onStatusChanged(CompoundButton buttonView, int status) {
        if (mOnCheckedMultiStatusChangeListener != null) {
            mOnCheckedMultiStatusChangeListener.onStatusChanged(buttonView, status);
        }
    }

    /**
     * Last requested select type. The value -1 lets the first call through. It is updated at once,
     * so a repeat of the same type is dropped even while earlier posted work is still pending.
     */
    private int mselectType = -1;
    public void setVCheckBoxSelectType(@VToolbar.VCheckboxSelectType int selectType, OnCheckTypeChangedListener changeListener) {
        if(selectType == mselectType){
            return;
        }
        mselectType = selectType;
        final StringBuffer sb = new StringBuffer();
        sb.append("selectType = " + selectType + ";");
        long pre = System.currentTimeMillis();
        // A 0 ms delay defers the status change to a later turn of the view's message queue
        // instead of running it inside the caller.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                long aft2 = System.currentTimeMillis();
                sb.append("run1-consume1 = " + (aft2 - pre) + ";");
                setCheckMultiStatus(selectType);
                long aft3 = System.currentTimeMillis();
                sb.append("setCheckMultiStatus-consume2 = " + (aft3 - aft2) + ";");
                // The second step waits the listener's delay, or 150 ms when there is no listener,
                // before notifying. For example, a listener returning 300 is called about 300 ms
                // after the status was set. The collected timings are then logged once.
                VToolbarCheckBox.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        long aft4 = System.currentTimeMillis();
                        sb.append("run2-consume3 = " + (aft4 - aft3) + ";");
                        if (changeListener != null) {
                            changeListener.onStatusChanged(VToolbarCheckBox.this, selectType);
                        }
                        long aft5 = System.currentTimeMillis();
                        sb.append("onStatusChanged-consume4 = " + (aft5 - aft4) + ";");
                        LogUtil2.info(TAG, "setMenuItemVCheckBoxType-run: " + sb);
                    }
                }, changeListener == null ? 150 : changeListener.getCheckBoxAnimDelay());
            }
        }, 0);
    }

    /**
     * This listener receives every status change relayed through onStatusChanged; it is separate
     * from the per-call listener of setVCheckBoxSelectType.
     */
    public void setCheckTypeChangedListener(OnCheckTypeChangedListener listener) {
        this.mOnCheckedMultiStatusChangeListener = listener;
    }

    @Override
    public void requestLayout() {
        // Ignored; layout is requested explicitly through requestLayoutInternal().
    }

    /**
     * Performs the layout request that requestLayout() ignores.
     */
    public void requestLayoutInternal() {
        super.requestLayout();
    }

    /**
     * Stops following the system color before applying the color. The color is kept so
     * getCurrentCheckFrameColor returns it for every status.
     */
    public void setCustomCheckFrameColor(int checkFrameColor) {
        setFollowSystemColor(false);
        this.mCustomCheckFrameColor = checkFrameColor;
        setCheckFrameColor(mCustomCheckFrameColor);
    }

    public void setCustomCheckBackgroundColor(int checkBackgroundColor) {
        setFollowSystemColor(false);
        this.mCustomCheckBackgroundColor = checkBackgroundColor;
        setCheckBackgroundColor(checkBackgroundColor);
    }
}
