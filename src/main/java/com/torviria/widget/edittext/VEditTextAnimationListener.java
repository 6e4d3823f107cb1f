/*
 * Joins AnimatorListenerAdapter's empty start, end, cancel and repeat callbacks to an empty
 * per-frame update, so one object serves both registrations.
 */
package com.torviria.widget.edittext;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/** Hears the steps of the edit text's stroke-colour animation; override the ones needed. */
public class VEditTextAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
