package com.torviria.widget.edittext;

import android.animation.Animator;
import android.animation.ValueAnimator;

/** Hears the steps of the edit text's stroke-colour animation; override the ones needed. */
public class VEditTextAnimationListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
