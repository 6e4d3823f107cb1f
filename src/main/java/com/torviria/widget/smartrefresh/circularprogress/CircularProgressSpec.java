package com.torviria.widget.smartrefresh.circularprogress;

import android.content.Context;
import android.util.AttributeSet;

import com.torviria.widget.smartrefresh.R;

/**
 * 转圈进度条的配置数据
 */
public class CircularProgressSpec {
    // The diameter of the indicator.
    public int indicatorSize;

    // The inset/padding around the indicator.
    public int indicatorInset;

    // The thickness for the track of the indicator.
    public int trackThickness;

    // The corner radius used for the track and indicator ends.
    public int trackCornerRadius;

    // The color of the indicator.
    public int indicatorColors;

    // The color of the track behind the active indicator.
    public int trackColor;

    // The direction of the indicator movement. Clockwise is 0, any other value is counter clockwise.
    public int vindicatorDirectionCircular;

    public CircularProgressSpec(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // All sizes are read as whole pixels from dimension resources, so they follow the screen
        // density.
        this.trackThickness =
                context
                        .getResources()
                        .getDimensionPixelSize(R.dimen.torviria_progress_mtrl_progress_track_thickness);

        // Taking the min with 0 keeps this at or below zero. The delegate draws rounded ends only
        // for a positive radius.
        this.trackCornerRadius =
                Math.min(
                        0,
                        trackThickness / 2);
        this.indicatorInset =
                context
                        .getResources()
                        .getDimensionPixelSize(R.dimen.torviria_progress_mtrl_progress_indicator_inset);
        this.indicatorSize =
                context
                        .getResources()
                        .getDimensionPixelSize(R.dimen.torviria_progress_mtrl_progress_size);

        this.indicatorColors = context.getResources().getColor(R.color.torviria_vsmartrefresh_progressbar_indicator_color);
        this.trackColor =  context.getResources().getColor(R.color.torviria_vsmartrefresh_progressbar_thickness_color);

        // The constructor always sets clockwise; AttributeSet and style arguments are not read
        // here.
        this.vindicatorDirectionCircular = VCircularProgress.INDICATOR_DIRECTION_CLOCKWISE;
    }
}
