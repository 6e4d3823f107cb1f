/*
 * A mutable holder for blur settings. Its values live in public fields; the setters that exist
 * return this so calls can be chained, and the other fields are assigned directly. Most numeric
 * fields start at -1, and needG2Style's comment marks -1 as unset.
 */
package com.torviria.core.blur;

import android.graphics.RectF;

import com.torviria.core.utils.LogUtil2;

import blur.Material;

public class VBlurParams {
    public Material material;
    public boolean enabled;
    public float radius;
    public float alpha = -1f;
    public float materialAlpha = -1f;
    public float elevation = -1f;
    public int color = -1;
    public int colorMode = -1;
    public int blurMode = -1;
    /**
     * Null until assigned; no default bounds are created.
     */
    public RectF bounds;
    public int contentType = -1;
    public int shareGroupId = -1;
    //是否裁圆角
    public boolean rounded = false;

    /**
     * Separate from alpha and materialAlpha; getBlurAlpha and setBlurAlpha read and write only
     * this field.
     */
    public float blurAlpha = -1;
    /** The system blur's G2 look: -1 unset, 0 off. */
    public int needG2Style = -1;

    public float getBlurAlpha() {
        return blurAlpha;
    }

    public VBlurParams setBlurAlpha(float alpha) {
        this.blurAlpha = alpha;
        if (LogUtil2.isDebug) {
            LogUtil2.debug("VBlurUtils", "setBlurAlpha:" + blurAlpha);
        }
        return this;
    }

    public RectF getBounds() {
        return bounds;
    }

    public float getRadius() {
        return radius;
    }

    public int getShareGroupId() {
        return shareGroupId;
    }

    public int getContentType() {
        return contentType;
    }

    public Material getMaterial() {
        return material;
    }

    public float getMaterialAlpha() {
        return materialAlpha;
    }

    public int getBlurMode() {
        return blurMode;
    }

    public int getColor() {
        return color;
    }

    public int getColorMode() {
        return colorMode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRounded(){
        return rounded;
    }

    public VBlurParams setNeedG2Style(int needG2Style) {
        this.needG2Style = needG2Style;
        return this;
    }

    public VBlurParams setContentType(int contentType) {
        this.contentType = contentType;
        if (LogUtil2.isDebug) {
            // Logged at info level when debugging, while setBlurAlpha logs at debug level.
            LogUtil2.info("VBlurUtils", "setContentType：" + contentType);
        }
        return this;
    }

    public VBlurParams setMaterial(Material material) {
        this.material = material;
        return this;
    }
}
