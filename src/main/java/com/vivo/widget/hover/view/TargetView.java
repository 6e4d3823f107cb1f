/*
 * Wraps one View, records its alpha and translation when constructed, and later puts them back.
 * clearTarget clears the view's animation, cancels the stored up and down animator sets, then
 * resets each property that has drifted from its recorded value. Alongside this it carries sizing
 * (width, height, radius), an optional Scene and parent View, and tuning numbers with defaults
 * that callers read and change through getters and setters. Callers fill the inner, outer and
 * hotspot rectangles in place, and compareTo sorts by the hotspot. The alpha, scale and
 * translation setters write straight to the view and leave the recorded values unchanged.
 */
package com.vivo.widget.hover.view;

import android.animation.AnimatorSet;
import android.graphics.Rect;
import android.view.View;

import com.vivo.widget.hover.base.Scene;

import k5.c_2;

public class TargetView implements Comparable<TargetView> {
    /**
     * Only stored and returned through setDown and isDown; nothing in this class reads it.
     */
    private boolean down;
    /**
     * Exposed as isForbidAnim and setForbidAnim under a shorter name; this class never reads it
     * itself.
     */
    private boolean forbidExitAnim;
    /**
     * Restore targets for clearTarget, taken from the view at construction. setOriginTranslationX
     * and setOriginTranslationY can replace them, which changes what a later clearTarget writes
     * back.
     */
    private float originTranslationX;
    private float originTranslationY;
    private int radius;
    private int width;
    private int height;
    /**
     * Restore value for clearTarget, read from the view unless a constructor receives it
     * explicitly.
     */
    private float originAlpha;
    /**
     * Tuning defaults that are only returned by getters and replaced by setters; this class never
     * applies them to the view.
     */
    private float moveCoefficientX = 0.05f;
    private float moveCoefficientY = 0.05f;
    private float scaleCoefficient = 1.08f;
    private float alphaCoefficient = 0.3f;
    private float followParam1 = 1.5f;
    private float followParam2 = 1100.0f;
    /**
     * All three rectangles are final and are updated in place, so the getters return the live
     * instances, and edits made through getHotSpot change how compareTo orders this object.
     */
    private final Rect innerRect = new Rect();
    private final Rect outerRect = new Rect();
    private final Rect hotSpot = new Rect();
    private final View target;
    /**
     * clearTarget cancels only the sets stored here last.
     */
    private AnimatorSet downAnimatorSet;
    private AnimatorSet upAnimatorSet;
    private Scene scene;
    private View parent;

    /**
     * Leaves width, height and radius at zero, and scene and parent null.
     */
    public TargetView(View target) {
        this.target = target;
        this.originAlpha = target.getAlpha();
        this.originTranslationX = target.getTranslationX();
        this.originTranslationY = target.getTranslationY();
    }

    public TargetView(View target, int width, int height, int radius) {
        this.target = target;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.originAlpha = target.getAlpha();
        this.originTranslationX = target.getTranslationX();
        this.originTranslationY = target.getTranslationY();
    }

    /**
     * The passed originAlpha becomes the value clearTarget restores, even when the view's current
     * alpha differs.
     */
    public TargetView(View target, int width, int height, int radius, float originAlpha) {
        this.target = target;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.originAlpha = originAlpha;
        this.originTranslationX = target.getTranslationX();
        this.originTranslationY = target.getTranslationY();
    }
    
    public TargetView(View target, int width, int height, int radius, Scene scene, View parent) {
        this.target = target;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.originAlpha = target.getAlpha();
        this.scene = scene;
        this.parent = parent;
        this.originTranslationX = target.getTranslationX();
        this.originTranslationY = target.getTranslationY();
    }

    public TargetView(View target, int width, int height, int radius, float originAlpha, Scene scene, View parent) {
        this.target = target;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.originAlpha = originAlpha;
        this.scene = scene;
        this.parent = parent;
        this.originTranslationX = target.getTranslationX();
        this.originTranslationY = this.target.getTranslationY();
    }

    /**
     * Compares hotspot edges in the order left, right, top, bottom and returns the first nonzero
     * difference. For example, (0,0,10,10) against (0,5,10,20): the left and right differences are
     * 0, top gives 0 - 5 = -5, so this object sorts first.
     */
    @Override
    public int compareTo(TargetView object) {
        int hotLeftDiff = this.hotSpot.left - object.getHotSpot().left;
        if (hotLeftDiff != 0) return hotLeftDiff;
        int hotRightDiff = this.hotSpot.right - object.getHotSpot().right;
        if (hotRightDiff != 0) return hotRightDiff;
        int hotTopDiff = this.hotSpot.top - object.getHotSpot().top;
        if (hotTopDiff != 0) return hotTopDiff;
        return this.hotSpot.bottom - object.getHotSpot().bottom;
    }

    /**
     * Cancelling comes before any property is written, so a running animator update does not
     * overwrite the restored values. Each of alpha, translationX and translationY is then handled
     * independently.
     */
    public void clearTarget() {
        if (this.target != null) {
            this.target.clearAnimation();
            if (this.upAnimatorSet != null) {
                this.upAnimatorSet.cancel();
            }
            if (this.downAnimatorSet != null) {
                this.downAnimatorSet.cancel();
            }

            // Exact float comparison, so any difference at all leads to a c_2.e call and a reset
            // to the recorded value.
            if (this.target.getAlpha() != this.originAlpha) {
                StringBuilder sb = new StringBuilder();
                sb.append("clearTarget originAlpha : ");
                sb.append(this.originAlpha);
                sb.append("\uFF0C getAlpha : ");
                sb.append(this.target.getAlpha());
                sb.append("\uFF0C target : ");
                sb.append(this.target);
                c_2.e(sb.toString());
                this.target.setAlpha(this.originAlpha);
            }
            if (this.target.getTranslationX() != this.originTranslationX) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("clearTarget originTranslationX : ");
                sb2.append(this.originTranslationX);
                sb2.append("\uFF0C getTranslationX : ");
                sb2.append(this.target.getTranslationX());
                sb2.append("\uFF0C target : ");
                sb2.append(this.target);
                c_2.e(sb2.toString());
                this.target.setTranslationX(this.originTranslationX);
            }
            if (this.target.getTranslationY() != this.originTranslationY) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("clearTarget originTranslationY : ");
                sb3.append(this.originTranslationY);
                sb3.append("\uFF0C getTranslationY : ");
                sb3.append(this.target.getTranslationY());
                sb3.append("\uFF0C target : ");
                sb3.append(this.target);
                c_2.e(sb3.toString());
                this.target.setTranslationY(this.originTranslationY);
            }
        }
    }

    public float getAlphaCoefficient() {
        return this.alphaCoefficient;
    }

    public float getFollowParam1() {
        return this.followParam1;
    }

    public float getFollowParam2() {
        return this.followParam2;
    }

    public int getHeight() {
        return this.height;
    }

    public Rect getHotSpot() {
        return this.hotSpot;
    }

    public Rect getInnerRect() {
        return this.innerRect;
    }

    public float getMoveCoefficientX() {
        return this.moveCoefficientX;
    }

    public float getMoveCoefficientY() {
        return this.moveCoefficientY;
    }

    public float getOriginAlpha() {
        return this.originAlpha;
    }

    public float getOriginTranslationX() {
        return this.originTranslationX;
    }

    public float getOriginTranslationY() {
        return this.originTranslationY;
    }

    public Rect getOuterRect() {
        return this.outerRect;
    }

    public View getParent() {
        return this.parent;
    }

    public int getRadius() {
        return this.radius;
    }

    public float getScaleCoefficient() {
        return this.scaleCoefficient;
    }

    public Scene getScene() {
        return this.scene;
    }

    public View getTargetView() {
        return this.target;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isDown() {
        return this.down;
    }

    public boolean isForbidAnim() {
        return this.forbidExitAnim;
    }

    /**
     * Changes only the view and not originAlpha, so a later clearTarget puts the recorded alpha
     * back.
     */
    public void setAlpha(float alpha) {
        View view = this.target;
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    public void setAlphaCoefficient(float alphaCoefficient) {
        this.alphaCoefficient = alphaCoefficient;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    /**
     * Cancels the incoming set before storing it. The set stored earlier is replaced without being
     * cancelled, so clearTarget can reach only the newest one.
     */
    public void setDownAnimatorSet(AnimatorSet animatorSet) {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        this.downAnimatorSet = animatorSet;
    }

    public void setFollowParam1(float followParam1) {
        this.followParam1 = followParam1;
    }

    public void setFollowParam2(float followParam2) {
        this.followParam2 = followParam2;
    }

    public void setForbidAnim(boolean forbidExitAnim) {
        this.forbidExitAnim = forbidExitAnim;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Copies the four ints into the existing hotspot Rect without reordering them. These edges
     * drive compareTo.
     */
    public void setHotSpot(int left, int top, int right, int bottom) {
        this.hotSpot.set(left, top, right, bottom);
    }

    public void setInnerRect(int left, int top, int right, int bottom) {
        this.innerRect.set(left, top, right, bottom);
    }

    public void setMoveCoefficientX(float moveCoefficientX) {
        this.moveCoefficientX = moveCoefficientX;
    }

    public void setMoveCoefficientY(float moveCoefficientY) {
        this.moveCoefficientY = moveCoefficientY;
    }


    /**
     * Alters what clearTarget writes back; the view's current translation stays as it is.
     */
    public void setOriginTranslationX(float originTranslationX) {
        this.originTranslationX = originTranslationX;
    }

    public void setOriginTranslationY(float originTranslationY) {
        this.originTranslationY = originTranslationY;
    }

    public void setOuterRect(int left, int top, int right, int bottom) {
        this.outerRect.set(left, top, right, bottom);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * One value drives both axes, so 1.08 sets scaleX and scaleY to 1.08 together.
     */
    public void setScale(float scale) {
        View view = this.target;
        if (view != null) {
            view.setScaleX(scale);
            this.target.setScaleY(scale);
        }
    }

    public void setScaleCoefficient(float scaleCoefficient) {
        this.scaleCoefficient = scaleCoefficient;
    }

    public void setTranslationX(float translationX) {
        View view = this.target;
        if (view != null) {
            view.setTranslationX(translationX);
        }
    }

    public void setTranslationY(float translationY) {
        View view = this.target;
        if (view != null) {
            view.setTranslationY(translationY);
        }
    }

    /**
     * Same handling as the down set: the incoming set is cancelled first and the old one is
     * dropped uncancelled.
     */
    public void setUpAnimatorSet(AnimatorSet animatorSet) {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        this.upAnimatorSet = animatorSet;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
