/*
 * Builds a horizontal progress-bar LayerDrawable from flat GradientDrawable rectangles. The layers
 * are tagged with the platform ids ProgressBar looks up for background, secondary progress and
 * progress. Both progress layers are wrapped in left-anchored ScaleDrawables, so the level set on
 * each layer controls how much of its width is drawn.
 */
package com.torviria.widget.components.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;

import com.torviria.widget.components.R;

public class ProgressBarUtil {
    public static LayerDrawable createCustomHorizontalDrawable(Context context, int bg, int progress, int secondProgress, int h, boolean rounded) {
        // A height of zero or less falls back to the component's default bar height.
        if (h <= 0) {
            h = context.getResources().getDimensionPixelSize(R.dimen.torviria_vcomponents_vprogressbar_horizontal_height);
        }
        // Passing width -1 means createGradientDrawable never calls setSize, so h only matters as
        // the corner radius below.
        GradientDrawable bgDrawable = createGradientDrawable(-1, h, bg, 0f);

        GradientDrawable secondProgressDrawable = createGradientDrawable(-1, h, secondProgress, 0f);
        // scaleWidth 1 with scaleHeight -1 scales width by level and keeps full height. At level
        // 5000 of 10000, the left half is drawn.
        ScaleDrawable secondProgressScaleDrawable = new ScaleDrawable(secondProgressDrawable, Gravity.LEFT, 1f, -1);

        GradientDrawable progressDrawable = createGradientDrawable(-1, h, progress, 0f);
        if (rounded) {
            // A radius equal to the height is at least half of it, which rounds the bar ends
            // fully.
            bgDrawable.setCornerRadius(h);
            secondProgressDrawable.setCornerRadius(h);
            progressDrawable.setCornerRadius(h);
        }

        ScaleDrawable progressScaleDrawable = new ScaleDrawable(progressDrawable, Gravity.LEFT, 1f, -1);

        Drawable[] layers = new Drawable[3];
        layers[0] = bgDrawable;
        layers[1] = secondProgressScaleDrawable;
        layers[2] = progressScaleDrawable;
        LayerDrawable ld = new LayerDrawable(layers);
        // These ids let ProgressBar find each layer and set its level from progress and secondary
        // progress.
        ld.setId(0, android.R.id.background);
        ld.setId(1, android.R.id.secondaryProgress);
        ld.setId(2, android.R.id.progress);

        return ld;
    }

    public static GradientDrawable createGradientDrawable(int w, int h, int color, float r) {
        GradientDrawable drawable = new GradientDrawable();
        // The size is set only when both dimensions are given; otherwise the drawable has no
        // intrinsic size.
        if (w != -1 && h != -1) {
            drawable.setSize(w, h);
        }
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(r);
        drawable.setColor(color);
        return drawable;
    }
}
