/*
 * A RelativeLayout that runs the same blur flow as VBlurLinearLayout, without the divider and with
 * three additions. An XML attribute can place it in a shared screenshot group, which is applied
 * after a successful blur. Children inflated with BlurLayoutParams can keep their tint by setting
 * their blur effect to 1. setBlurAlpha notifies registered listeners, which are held in a
 * copy-on-write list and dropped on detach.
 */
package com.torviria.core.blur;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torviria.core.R;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.LogUtil2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import blur.BlurCallback;

public class VBlurRelativeLayout extends RelativeLayout {
    public Context context;
    /**
     * Evaluated after the RelativeLayout constructor, so getContext() is available; true only when
     * both switches allow blur.
     */
    public boolean blurEnabled = VBlurUtils.isGlobalBlurEnabled(getContext()) && VBlurUtils.isViewBlurEnabled();
    public int material = 2;
    public int materialNightMode = 0;
    public int uiMode;
    public Map<View, Drawable> childBackgrounds = new HashMap<>();
    public boolean needClearAllChildBackground = false;
    public boolean blurSuccess;
    public float blurAlpha;//背景模糊区域透明度
    // 共享截图分组ID
    public int shareGroupId;
    /**
     * Copy-on-write, so notifyBlurAlphaChanged iterates over a snapshot, and a listener may add or
     * remove listeners during a callback without a ConcurrentModificationException.
     */
    public final List<OnBlurAlphaChangedListener> blurAlphaListeners = new CopyOnWriteArrayList<>();

    public VBlurRelativeLayout(Context context) {
        this(context, null);
    }

    public VBlurRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBlurRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VBlurRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        // Remembered so onConfigurationChanged reacts only to an actual uiMode change.
        uiMode = context.getResources().getConfiguration().uiMode;
        // 设置空的点击监听
        ViewUtils.setOnClickListener(this, new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VBlurRelativeLayout, defStyleAttr, 0);
        // Defaults to -1 when the attribute is absent, which the blur callback treats as no shared
        // group.
        shareGroupId = typedArray.getInteger(R.styleable.VBlurRelativeLayout_blurShareGroupId, -1);
        typedArray.recycle();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The incoming child's own children get the full material pass using the last blur result;
        // before any blur has finished, blurSuccess is false, so they get only a null tint and the
        // alpha tag.
        applyMaterial(child, blurSuccess);
        super.addView(child, index, params);
    }

    public void blurBackground() {
        LogUtil2.debug("VBlurRelativeLayoutBase", "BlurRelativeLayout-blurBackground-blurEnabled:" + blurEnabled + ",global blur enabled:" + VBlurUtils.isGlobalBlurEnabled(getContext()) + ",view blur enabled:" + VBlurUtils.isViewBlurEnabled());
        VBlurUtils.blurBackground(this, material, null, false, blurEnabled, GlobalThemeUtils.isNightMode(context), false, materialNightMode, new BlurCallback() {
            @Override
            public void isBlurSuccess(boolean b) {
                blurSuccess = b;
                LogUtil2.debug("VBlurRelativeLayoutBase", "blurBackground-result:" + b);
                if (blurSuccess) {
                    VBlurUtils.setMaterialAlpha(VBlurRelativeLayout.this, blurAlpha);
                    // 设置共享截图分组
                    if (shareGroupId != -1) {
                        VBlurUtils.setNeedTakeScreenshot(VBlurRelativeLayout.this, false);
                        VBlurUtils.setShareGroupId(VBlurRelativeLayout.this, shareGroupId);
                    }
                }
                if (blurSuccess) {
                    VBlurRelativeLayout.this.setBackground(new ColorDrawable(Color.TRANSPARENT));
                }
                // Runs for both outcomes, so a failed blur resets the children's tints to null.
                applyMaterial(VBlurRelativeLayout.this, blurSuccess);
            }
        });
    }

    public final void applyMaterial(View parent, boolean blur) {
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) parent;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (blur) {
                ViewUtils.setTag(view, R.id.tag_child_view_clear_material, Boolean.TRUE);
                VBlurUtils.clearMaterial(view);
            }

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Children whose BlurLayoutParams give blurEffect 1 keep their tint, but they are
            // still tagged and, on success, have their material cleared.
            if (layoutParams instanceof BlurLayoutParams && ((BlurLayoutParams) layoutParams).blurEffect == 1) {
                LogUtil2.debug("VBlurRelativeLayoutBase", "child: " + view + " ignore blur");
            } else {
                ViewUtils.setBackgroundTintList(view, blur ? ColorStateList.valueOf(Color.TRANSPARENT) : null);
            }
            ViewUtils.setTag(view, R.id.tag_child_view_material_blur_alpha, blurAlpha);
            if (needClearAllChildBackground) {
                if (view instanceof ViewGroup) {
                    applyMaterial(viewGroup.getChildAt(i), blur);
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The background snapshot and the blur request repeat on every attach.
        childBackgrounds.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            childBackgrounds.put(child, child.getBackground());
        }
        blurBackground();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        childBackgrounds.clear();
        // Listeners are dropped on detach, so callers must register them again after the view is
        // reattached.
        blurAlphaListeners.clear();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil2.debug("VBlurRelativeLayoutBase", "onConfigurationChanged");
        int newUiMode = newConfig.uiMode;
        // Other configuration changes leave the blur as it is.
        if (newUiMode != uiMode) {
            uiMode = newUiMode;
            VBlurUtils.clearMaterial(this);
            blurBackground();
        }
    }

    //材质
    public void setMaterial(int material) {
        // Takes effect at the next blurBackground call.
        this.material = material;
    }

    public void setMaterialNightMode(int materialNightMode) {
        this.materialNightMode = materialNightMode;
    }

    //设置是否模糊
    public void setBlurEnabled(boolean enabled) {
        LogUtil2.debug("VBlurRelativeLayoutBase", "setBlurEnabled:" + enabled);
        this.blurEnabled = enabled;
        // Requests blurring again on every call, even for an unchanged value.
        blurBackground();
    }

    public void setNeedClearAllChildBackground(boolean need) {
        needClearAllChildBackground = need;
    }

    //设置透明度
    public void setBlurAlpha(float alpha) {
        // Listeners are notified on every call, including when the value is unchanged; the
        // material alpha itself is updated only at the next successful blur.
        this.blurAlpha = alpha;
        // 透明度发生变化，统一通知监听者
        notifyBlurAlphaChanged(alpha);
        for (int i = 0; i < getChildCount(); i++) {
            //同时写入到子布局上
            ViewUtils.setTag(getChildAt(i), R.id.tag_child_view_material_blur_alpha, blurAlpha);
        }
    }

    public float getBlurAlpha() {
        return blurAlpha;
    }

    /**
     * 添加Alpha改变监听器
     *
     * @param listener 目标监听器
     */
    public void addOnBlurAlphaChangedListener(OnBlurAlphaChangedListener listener) {
        // Null and already-registered listeners are ignored, so each listener is called at most
        // once per change.
        if (listener != null && !blurAlphaListeners.contains(listener)) {
            blurAlphaListeners.add(listener);
        }
    }

    /**
     * 移除Alpha改变监听器
     *
     * @param listener 目标回调监听器
     */
    public void removeOnBlurAlphaChangedListener(OnBlurAlphaChangedListener listener) {
        // Null is ignored, and removing a listener that was never registered has no effect.
        if (listener == null) {
            return;
        }
        if (blurAlphaListeners.contains(listener)) {
            blurAlphaListeners.remove(listener);
        }
    }

    /**
     * 发通知给各个监听者
     *
     * @param alpha 当前透明度
     */
    public final void notifyBlurAlphaChanged(float alpha) {
        for (OnBlurAlphaChangedListener listener : blurAlphaListeners) {
            listener.onBlurAlphaChanged(alpha);
        }
    }

    /**
     * Alpha改变监听器
     *
     * @see #addOnBlurAlphaChangedListener(OnBlurAlphaChangedListener)
     */
    public interface OnBlurAlphaChangedListener {
        void onBlurAlphaChanged(float alpha);
    }

    public static class BlurLayoutParams extends RelativeLayout.LayoutParams {

        public int blurEffect;

        public BlurLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray typedArray = c.obtainStyledAttributes(attrs, R.styleable.VBlurRelativeLayout_Layout);
            // Defaults to 0 when the attribute is missing; only 1 makes applyMaterial skip the
            // tint.
            blurEffect = typedArray.getInt(R.styleable.VBlurRelativeLayout_Layout_layout_os50_blur_effect, 0);
            typedArray.recycle();
        }
    }

    @Override
    public BlurLayoutParams generateLayoutParams(AttributeSet attrs) {
        // XML-inflated children get BlurLayoutParams this way, which is how their blur-effect
        // attribute reaches applyMaterial; children added with other params never opt out.
        return new BlurLayoutParams(getContext(), attrs);

    }
}
