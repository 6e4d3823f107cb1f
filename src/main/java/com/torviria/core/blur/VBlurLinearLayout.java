/*
 * A LinearLayout that asks VBlurUtils to blur what lies behind it, and that can draw a thin
 * divider along its bottom or top edge. Blurring is requested on attach, on a uiMode change and
 * from setBlurEnabled. The callback records the result, makes this layout's own background
 * transparent on success, and walks the children through applyMaterial, which tags each child with
 * the clear-material flag and the current blurAlpha. blurAlpha also drives the divider, because
 * setting it sets the divider paint's alpha. onMeasure computes the divider bounds and
 * dispatchDraw paints it over the children.
 */
package com.torviria.core.blur;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torviria.core.R;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.ViewHelper;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.RomVersionUtils;

import java.util.HashMap;
import java.util.Map;

import blur.BlurCallback;

public class VBlurLinearLayout extends LinearLayout {
    public Context context;
    /**
     * Runs after the LinearLayout constructor, so getContext() already returns the context; blur
     * starts on only when both the global and the per-view switches report enabled.
     */
    public boolean blurEnabled = VBlurUtils.isGlobalBlurEnabled(getContext()) && VBlurUtils.isViewBlurEnabled();
    public int material = 2;
    public int materialNightMode = 0;
    public int uiMode;
    /**
     * Holds each direct child's background, filled on attach and emptied on detach.
     */
    public Map<View, Drawable> childBackgrounds = new HashMap<>();
    /**
     * When true, applyMaterial and clearChildBackgrounds recurse into nested ViewGroups; when
     * false they touch only direct children.
     */
    public boolean needClearAllChildBackground = false;
    public boolean blurSuccess;
    public int blurStyle = 0;
    public boolean drawDivider;
    public Paint dividerPaint;
    public int dividerColor;
    public int dividerHeight;
    public int dividerLeft;
    public int dividerRight;
    public int dividerTop;
    public int dividerBottom;
    /**
     * Kept in 0..1 by setDividerAlpha; starts at 0, matching the paint's initial alpha of 0.
     */
    public float dividerAlpha;
    /**
     * Chooses the edge onMeasure uses; true puts the divider along the bottom.
     */
    public boolean dividerAtBottom = true;
    public int dividerColorRes;
    public int dividerHeightRes;

    public float blurAlpha;//背景模糊区域透明度

    public VBlurLinearLayout(Context context) {
        this(context, null);
    }

    public VBlurLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBlurLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Remembered so onConfigurationChanged can tell a real uiMode change from other
        // configuration changes.
        uiMode = context.getResources().getConfiguration().uiMode;
        blurStyle = VBlurUtils.getBlurStyle(this.context);

        // 设置空的点击监听
        ViewUtils.setOnClickListener(this, new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        initDivider();
    }

    public final void initDivider(){
        dividerColorRes = R.color.torviria_vblur_linearlayout_divider_color_rom13_0;
        dividerHeightRes = R.dimen.torviria_vblur_linearlayout_divider_height_rom13_0;

        // The ROM 13 resources are the default; version 15 and above switch to the ROM 15 color
        // and height.
        if (RomVersionUtils.getRomVersion(context) >= 15){
            dividerColorRes = R.color.torviria_vblur_linearlayout_divider_color_rom15_0;
            dividerHeightRes = R.dimen.torviria_vblur_linearlayout_divider_height_rom15_0;
        }

        dividerColor = DrawableUtils.getColor(context,dividerColorRes);
        dividerHeight = DrawableUtils.getDimensionPixelSize(context,dividerHeightRes);

        //创建分隔线画笔
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStrokeWidth(dividerHeight);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(dividerColor);
        // The divider starts fully transparent; it shows only once setDividerAlpha gives a
        // positive alpha and drawDivider is true.
        dividerPaint.setAlpha(0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The snapshot is rebuilt on every attach from the children present at that moment, and
        // blurring is requested each time the layout enters a window.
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
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The divider spans the full measured width and is dividerHeight tall; with height 100 and
        // dividerHeight 2 it covers 98 to 100 at the bottom, or 0 to 2 at the top.
        dividerLeft = 0;
        dividerRight = getMeasuredWidth();
        if (dividerAtBottom){
            dividerTop = getMeasuredHeight() - dividerHeight;
            dividerBottom = getMeasuredHeight();
        }else{
            dividerTop = 0;
            dividerBottom = dividerHeight;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ViewHelper.dispatchDraw(canvas,0);
        // Drawn after super.dispatchDraw so the divider sits on top of the children.
        if (drawDivider){
            canvas.drawRect(dividerLeft,dividerTop,dividerRight,dividerBottom, dividerPaint);
        }
    }

    public void setBlurResultCallback(BlurResultCallback callback) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (LogUtil2.isDebug) {
            LogUtil2.debug("VBlurLinearLayout", "BlurLinearLayout-blurBackground-blurEnabled:" + blurEnabled + ",global blur enabled:" + VBlurUtils.isGlobalBlurEnabled(getContext()) + ",view blur enabled:" + VBlurUtils.isViewBlurEnabled());
        }
        int newUiMode = newConfig.uiMode;
        // Only a uiMode change, such as switching night mode, redoes the divider color and the
        // blur; other configuration changes are ignored here.
        if (newUiMode != uiMode) {
            uiMode = newUiMode;
            //更新 分隔线颜色
            dividerColor = DrawableUtils.getColor(context,dividerColorRes);
            dividerPaint.setColor(dividerColor);
            // Paint.setColor also overwrites alpha with the color's own alpha, so the stored
            // dividerAlpha is reapplied as a fraction of it: 0.5 with a color alpha of 200 gives
            // 100.
            int blurAlphaByColor = Color.alpha(dividerColor);
            int newAlphs = (int) (dividerAlpha * blurAlphaByColor);
            dividerPaint.setAlpha(newAlphs);

            // The old material is cleared before blurring is requested again with the new
            // night-mode flag.
            VBlurUtils.clearMaterial(this);
            blurBackground();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Marks the incoming child's own children, not the child itself, before it joins the
        // layout; the child itself is handled later by applyMaterial.
        clearChildBackgrounds(child);
        super.addView(child, index, params);

    }

    public void blurBackground() {
        if (LogUtil2.isDebug) {
            LogUtil2.debug("VBlurLinearLayout", "BlurLinearLayout-blurBackground-blurEnabled:" + blurEnabled + ",global blur enabled:" + VBlurUtils.isSystemBlurEnabled() + ",view blur enabled:" + VBlurUtils.isViewBlurEnabled());
        }
        // Passes the current material, blurEnabled, night-mode state and materialNightMode; the
        // outcome arrives through isBlurSuccess.
        VBlurUtils.blurBackground(this, material, null, false, blurEnabled, GlobalThemeUtils.isNightMode(context), false, materialNightMode, new BlurCallback() {
            @Override
            public void isBlurSuccess(boolean b) {
                if (LogUtil2.isDebug) {
                    LogUtil2.debug("VBlurLinearLayout", "blurBackground-result:" + b + ",blurAlpha:" + blurAlpha);
                }
                blurSuccess = b;
                // On success the material takes blurAlpha, and this layout's background becomes
                // transparent so it does not cover the blur.
                if (blurSuccess) {
                    VBlurUtils.setMaterialAlpha(VBlurLinearLayout.this, blurAlpha);
                    VBlurLinearLayout.this.setBackground(new ColorDrawable(Color.TRANSPARENT));
                }
                // Runs for both outcomes; on failure the children's background tint is reset to
                // null instead of transparent.
                applyMaterial(VBlurLinearLayout.this, blurSuccess);
            }
        });
    }

    /**
     * Every direct child gets a blur-alpha tag. When blur is true, each child is also tagged for
     * material clearing, has its material cleared and gets a transparent tint. Nested groups are
     * visited only if needClearAllChildBackground is set.
     */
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
            ViewUtils.setBackgroundTintList(view, blur ? ColorStateList.valueOf(Color.TRANSPARENT) : null);
            ViewUtils.setTag(view, R.id.tag_child_view_material_blur_alpha, blurAlpha);
            if (needClearAllChildBackground) {
                if (view instanceof ViewGroup) {
                    applyMaterial(viewGroup.getChildAt(i), blur);
                }
            }
        }
    }

    //为子View设置清除材质标记
    public final void clearChildBackgrounds(View view) {
        // Tags only the given view's children and leaves a non-group view untouched; how deep it
        // goes follows needClearAllChildBackground.
        if (!(view instanceof ViewGroup)) {
            return;
        }

        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View aView = viewGroup.getChildAt(i);
            ViewUtils.setTag(aView, R.id.tag_child_view_clear_material, Boolean.TRUE);
            if (needClearAllChildBackground) {
                if (aView instanceof ViewGroup) {
                    clearChildBackgrounds(viewGroup.getChildAt(i));
                }
            }
        }
    }

    //材质
    public void setMaterial(int material) {
        // Stored only; it takes effect at the next blurBackground call, which this setter does not
        // trigger.
        this.material = material;
    }

    public void setMaterialNightMode(int materialNightMode) {
        // Also read only at the next blurBackground call.
        this.materialNightMode = materialNightMode;
    }

    //设置是否模糊
    public void setBlurEnabled(boolean enabled) {
        if (LogUtil2.isDebug) {
            LogUtil2.debug("VBlurLinearLayout", "setBlurEnabled:" + enabled);
        }
        this.blurEnabled = enabled;
        // Each call requests blurring again, even when the value is unchanged.
        blurBackground();
    }

    public void setNeedClearAllChildBackground(boolean need) {
        // Affects later applyMaterial and clearChildBackgrounds calls, not children already
        // processed.
        needClearAllChildBackground = need;
    }

    //设置透明度
    public void setBlurAlpha(float alpha) {
        if (LogUtil2.isDebug) {
            LogUtil2.debug("VBlurLinearLayout", "setBlurAlpha:" + alpha);
        }
        // Updates the divider and the children's tags but not the material; the material picks up
        // blurAlpha at the next successful blur.
        this.blurAlpha = alpha;
        setDividerAlpha(alpha);
        for (int i = 0; i < getChildCount(); i++) {
            //同时写入到子布局上
            ViewUtils.setTag(getChildAt(i), R.id.tag_child_view_material_blur_alpha, blurAlpha);
        }
    }

    //设置模糊和材质透明度
    public void setBlurAlphaAndMaterialAlpha(float alpha) {
        this.blurAlpha = alpha;
        setDividerAlpha(alpha);
        // Pushes the alpha to the blur material immediately, on top of the divider and child-tag
        // updates that setBlurAlpha also does.
        VBlurUtils.setMaterialAlpha(this, blurAlpha);
        for (int i = 0; i < getChildCount(); i++) {
            //同时写入到子布局上
            ViewUtils.setTag(getChildAt(i), R.id.tag_child_view_material_blur_alpha, blurAlpha);
        }
    }

    public float getBlurAlpha(){
        return blurAlpha;
    }

    public interface BlurResultCallback {

    }

    public void setDividerAlpha(float alpha) {
        // Clamped to 0..1, so 1.4 becomes 1 and -0.2 becomes 0; an unchanged value returns early
        // without invalidating.
        alpha = Math.min(1f,Math.max(alpha,0f));
        if (LogUtil2.isDebug) {
            LogUtil2.debug("VBlurLinearLayout", "setDividerAlpha-alpha: "+ alpha+",mDividerAlpha:"+dividerAlpha);
        }
        if (alpha == dividerAlpha){
            return;
        }
        this.dividerAlpha = alpha;
        int blurAlphaByColor = Color.alpha(dividerColor);
        // Scales the divider color's own alpha: with a color alpha of 255 and alpha 0.5, the paint
        // gets 127, because the cast truncates 127.5.
        int newAlphs = (int) (this.dividerAlpha * blurAlphaByColor);
        dividerPaint.setAlpha(newAlphs);
        invalidate();
    }

    public void setDividerBottom(boolean atBottom){
        // The divider coordinates are computed in onMeasure, so the new edge is used once the
        // layout is measured again.
        this.dividerAtBottom = atBottom;
        invalidate();
    }

}
