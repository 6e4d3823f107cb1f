/*
 * Shows spanned text whose clickable spans take a theme-resolved colour, fade to 30% alpha while
 * pressed, and return to full alpha on release or cancel. Construction and visibility changes
 * resolve the colour through VThemeIconUtils, and setSpanColor paints each ClickableSpan range
 * with it. Touches pass through dispatchTouchEvent, which drops those outside the view after
 * sending one cancel. onTouchEvent records the span under a down and starts animateDown, while up
 * or cancel starts animateUp. The two animators share mCurrentColor and hand over their current
 * alpha, so an interrupted fade continues without a jump.
 */
package com.torviria.widget.listitem;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import com.torviria.core.utils.VThemeIconUtils;

public class ClickableSpanTextView extends TextView {
   private static final String TAG = "vlistitem_5.0.2.1";
   private int mCurrentColor;
   private int mDefaultColor;
   /**
    * True once a cancel has been sent for the current excursion outside the view, so that only one
    * cancel is sent.
    */
   private boolean doCancelEvent;
   /**
    * Clickable spans found under the last down; up and cancel act on these.
    */
   private ClickableSpan[] mLinks;
   final Interpolator mDownInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);
   final Interpolator mUpInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);
   private ForegroundColorSpan foregroundColorSpan = null;
   private boolean mEnableFollowColor = true;
   private ValueAnimator mUpAnimator = null;
   private ValueAnimator mDownAnimator = null;

   public ClickableSpanTextView(Context context) {
      this(context, (AttributeSet) null);
   }

   public ClickableSpanTextView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public ClickableSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init();
   }

   /**
    * A highlight colour of 0 hides the selection tint behind a pressed link. The value from
    * VThemeIconUtils.w becomes both the fallback colour and the current span colour.
    */
   private void init() {
      setFocusable(false);
      setHighlightColor(0);
      int w = VThemeIconUtils.w(getContext());
      this.mDefaultColor = w;
      this.mCurrentColor = w;
      setSpanColor(w);
   }

   /**
    * The strict comparisons make the view's edges count as outside.
    */
   private boolean isTouchInArea(MotionEvent event) {
      int w = getWidth();
      int h = getHeight();
      return event.getX() > 0.0f && event.getX() < ((float) w) && event.getY() > 0.0f && event.getY() < ((float) h);
   }

   /**
    * The first event outside the bounds is sent on as ACTION_CANCEL (action 3), so TextView and
    * the link movement method drop the press and onTouchEvent starts the release fade. Later
    * outside events are dropped and return false until one lands inside again.
    */
   @Override
   public boolean dispatchTouchEvent(MotionEvent event) {
      if (isTouchInArea(event)) {
         this.doCancelEvent = false;
         return super.dispatchTouchEvent(event);
      }
      if (!this.doCancelEvent) {
         MotionEvent cancelEvent = MotionEvent.obtain(event);
         cancelEvent.setAction(3);
         super.dispatchTouchEvent(cancelEvent);
         this.doCancelEvent = true;
      }
      return false;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // super runs first so the link movement method still handles the click. Actions are compared
      // as raw ints: 0 is down, 1 is up and 3 is cancel. Any other action, such as move, returns
      // false.
      super.onTouchEvent(event);
      int action = event.getAction();
      if (!(getText() instanceof Spannable)) {
         return false;
      }
      Spannable spannable = (Spannable) getText();
      if (action == 0) {
         // Touch coordinates become layout coordinates by removing the padding and adding the
         // scroll.
         int x = (((int) event.getX()) - getTotalPaddingLeft()) + getScrollX();
         int y = (((int) event.getY()) - getTotalPaddingTop()) + getScrollY();
         Layout layout = getLayout();
         int line = layout.getLineForVertical(y);
         int off = layout.getOffsetForHorizontal(line, x);
         // getOffsetForHorizontal clamps to the end of the text, so a touch past the last
         // character gives the length both at x and one text size further left, and is rejected.
         // Example: with length 10, a touch right of the end gives 10 and 10.
         if (off < getText().length() || off != layout.getOffsetForHorizontal(line, x - getTextSize())) {
            this.mLinks = (ClickableSpan[]) spannable.getSpans(off, off, ClickableSpan.class);
         } else {
            return false;
         }
      } else if (action != 1 && action != 0 && action != 3) {
         return false;
      }
      ClickableSpan[] clickableSpanArr = this.mLinks;
      if (clickableSpanArr != null && clickableSpanArr.length > 0) {
         // Only the first span at the offset is animated, and a span with an invalid range returns
         // false without animation.
         ClickableSpan link = clickableSpanArr[0];
         int spanStart = spannable.getSpanStart(link);
         int spanEnd = spannable.getSpanEnd(link);
         if (spanStart < 0 || spanEnd < 0 || spanEnd < spanStart) {
            return false;
         }
         if (action == 0) {
            this.foregroundColorSpan = new ForegroundColorSpan(getDisableColor(this.mCurrentColor, 0.3f));
            animateDown(spannable, spanStart, spanEnd);
         } else if (action == 1 || action == 3) {
            this.foregroundColorSpan = new ForegroundColorSpan(this.mCurrentColor);
            animateUp(spannable, spanStart, spanEnd);
         }
      }
      ClickableSpan[] clickableSpanArr2 = this.mLinks;
      // Returning true while a span is under the touch keeps later events of the gesture coming to
      // this view.
      return (clickableSpanArr2 == null || this.mLinks.length == 0) ? false : true;
   }

   /**
    * Scales the alpha byte and keeps the RGB bits through the 0xFFFFFF mask. Example: 0xFF3366CC
    * at 0.3 gives alpha (int)76.5 = 76, so the result is 0x4C3366CC.
    */
   private int getDisableColor(int color, float alpha) {
      return (((int) (Color.alpha(color) * alpha)) << 24) | (16777215 & color);
   }

   /**
    * The animator is created once, but its listener is replaced on each call because it captures
    * this touch's spannable and range. Each frame sets a fresh ForegroundColorSpan at the animated
    * alpha with flag 18, SPAN_INCLUSIVE_INCLUSIVE. "alpha" is only a key for getAnimatedValue,
    * since the animator has no target.
    */
   public void animateDown(final Spannable spannable, final int spanStart, final int spanEnd) {
      if (this.mDownAnimator == null) {
         ValueAnimator valueAnimator = new ValueAnimator();
         this.mDownAnimator = valueAnimator;
         valueAnimator.setDuration(200L);
         this.mDownAnimator.setInterpolator(this.mDownInterpolator);
         this.mDownAnimator.removeAllUpdateListeners();
         this.mDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
               ClickableSpanTextView.this.foregroundColorSpan = new ForegroundColorSpan(ClickableSpanTextView.this.getDisableColor(ClickableSpanTextView.this.mCurrentColor, ((Float) animation.getAnimatedValue("alpha")).floatValue()));
               spannable.setSpan(ClickableSpanTextView.this.foregroundColorSpan, spanStart, spanEnd, 18);
            }
         });
      } else {
         this.mDownAnimator.removeAllUpdateListeners();
         this.mDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
               ClickableSpanTextView.this.foregroundColorSpan = new ForegroundColorSpan(ClickableSpanTextView.this.getDisableColor(ClickableSpanTextView.this.mCurrentColor, ((Float) animation.getAnimatedValue("alpha")).floatValue()));
               spannable.setSpan(ClickableSpanTextView.this.foregroundColorSpan, spanStart, spanEnd, 18);
            }
         });
      }
      float endValue = 1.0f;
      ValueAnimator valueAnimator2 = this.mUpAnimator;
      // A running release fade is cancelled and its current alpha becomes the start value.
      // Pressing again mid-fade therefore goes from, say, 0.7 down to 0.3 without a jump.
      if (valueAnimator2 != null && valueAnimator2.isRunning()) {
         endValue = ((Float) this.mUpAnimator.getAnimatedValue("alpha")).floatValue();
         this.mUpAnimator.cancel();
      }
      PropertyValuesHolder colorFade = PropertyValuesHolder.ofFloat("alpha", endValue, 0.3f);
      this.mDownAnimator.setValues(colorFade);
      this.mDownAnimator.start();
   }

   /**
    * Mirrors animateDown, but runs for 250 ms and ends at full alpha.
    */
   public void animateUp(final Spannable spannable, final int spanStart, final int spanEnd) {
      if (this.mUpAnimator == null) {
         ValueAnimator valueAnimator = new ValueAnimator();
         this.mUpAnimator = valueAnimator;
         valueAnimator.setDuration(250L);
         this.mUpAnimator.setInterpolator(this.mUpInterpolator);
         this.mUpAnimator.removeAllUpdateListeners();
         this.mUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
               ClickableSpanTextView.this.foregroundColorSpan = new ForegroundColorSpan(ClickableSpanTextView.this.getDisableColor(ClickableSpanTextView.this.mCurrentColor, ((Float) animation.getAnimatedValue("alpha")).floatValue()));
               spannable.setSpan(ClickableSpanTextView.this.foregroundColorSpan, spanStart, spanEnd, 18);
            }
         });
      } else {
         this.mUpAnimator.removeAllUpdateListeners();
         this.mUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
               ClickableSpanTextView.this.foregroundColorSpan = new ForegroundColorSpan(ClickableSpanTextView.this.getDisableColor(ClickableSpanTextView.this.mCurrentColor, ((Float) animation.getAnimatedValue("alpha")).floatValue()));
               spannable.setSpan(ClickableSpanTextView.this.foregroundColorSpan, spanStart, spanEnd, 18);
            }
         });
      }
      float startValue = 0.3f;
      // Starts from the press fade's current alpha if that fade is still running, otherwise from
      // 0.3.
      if (this.mDownAnimator != null && this.mDownAnimator.isRunning()) {
         startValue = ((Float) this.mDownAnimator.getAnimatedValue("alpha")).floatValue();
         this.mDownAnimator.cancel();
      }
      PropertyValuesHolder colorFade = PropertyValuesHolder.ofFloat("alpha", startValue, 1.0f);
      this.mUpAnimator.setValues(colorFade);
      this.mUpAnimator.start();
   }

   @Override
   public void onVisibilityChanged(View changedView, int visibility) {
      super.onVisibilityChanged(changedView, visibility);
      // The colour is resolved again on every visibility change, which is when
      // setFollowSystemColor and setDefaultColor take effect.
      final int color = getSystemColor();
      setSpanColor(color);
   }

   /**
    * VThemeIconUtils.E picks one of the callbacks, each of which writes mCurrentColor. Following
    * the system colour also requires VThemeIconUtils.k to return true. The value returned is
    * whatever a callback has written by the time E returns, or the previous colour if none has
    * run.
    */
   private int getSystemColor() {
      boolean useFollowColor = VThemeIconUtils.k() && this.mEnableFollowColor;
      VThemeIconUtils.E(getContext(), useFollowColor, new VThemeIconUtils.ISystemColorRom14() {
         @Override
         public void setSystemColorByDayModeRom14(int[] colors) {
            ClickableSpanTextView.this.mCurrentColor = colors[2];
         }

         @Override
         public void setSystemColorNightModeRom14(int[] colors) {
            ClickableSpanTextView.this.mCurrentColor = VThemeIconUtils.z(colors) ? colors[3] : colors[2];
         }

         @Override
         public void setSystemColorRom13AndLess(float primaryColor) {
            ClickableSpanTextView.this.mCurrentColor = VThemeIconUtils.s();
         }

         // Falls back to mDefaultColor, which setDefaultColor changes.
         @Override
         public void setViewDefaultColor() {
            ClickableSpanTextView clickableSpanTextView = ClickableSpanTextView.this;
            clickableSpanTextView.mCurrentColor = clickableSpanTextView.mDefaultColor;
         }
      });
      return this.mCurrentColor;
   }

   public void setFollowSystemColor(boolean enable) {
      this.mEnableFollowColor = enable;
   }

   public void setDefaultColor(int color) {
      this.mDefaultColor = color;
   }

   /**
    * Does nothing unless the text is a SpannedString or SpannableString. Otherwise it records the
    * colour and covers each ClickableSpan range with a new inclusive ForegroundColorSpan.
    */
   public void setSpanColor(int color) {
      if (!(getText() instanceof SpannedString || getText() instanceof SpannableString)) {
         return;
      }
      // the link movement method turns the text into a SpannableString
      setMovementMethod(LinkMovementMethod.getInstance());
      this.mCurrentColor = color;
      this.foregroundColorSpan = new ForegroundColorSpan(this.mCurrentColor);
      // The cast relies on setMovementMethod having replaced the text with a spannable copy.
      SpannableString s = (SpannableString) getText();
      int length = s.length();
      ClickableSpan[] clickableSpans = (ClickableSpan[]) s.getSpans(0, length, ClickableSpan.class);
      for (ClickableSpan c : clickableSpans) {
         s.setSpan(new ForegroundColorSpan(this.mCurrentColor), s.getSpanStart(c), s.getSpanEnd(c), 18);
      }
   }
}
