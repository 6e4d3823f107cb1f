/*
 * Plain holder that pairs a cached drawable with the circle and point colours stored beside it,
 * with no logic of its own. The colours stay 0 and the drawable null until their setters are
 * called.
 */
package com.torviria.widget.components.progress;

import android.graphics.drawable.Drawable;

class VLoadingDrawableCache {
    private Drawable mDrawableCache;
    private int loadingCircleColor;
    private int loadingPointColor;

    public Drawable getDrawableCache() {
        return mDrawableCache;
    }

    public int getLoadingCircleColor() {
        return loadingCircleColor;
    }

    public int getLoadingPointColor() {
        return loadingPointColor;
    }

    public void setDrawable(Drawable drawable) {
        this.mDrawableCache = drawable;
    }

    public void setLoadingCircleColor(int loadingCircleColor) {
        this.loadingCircleColor = loadingCircleColor;
    }

    public void setLoadingPointColor(int loadingPointColor) {
        this.loadingPointColor = loadingPointColor;
    }
}
