package com.torviria.widget.smartrefresh.circularprogress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Drawing delegate for {@link VCircularProgress}.
 */
public class CircularDrawingDelegate {
  /**
   * The spec this drawing delegate draws with.
   */
  private CircularProgressSpec spec;

  /**
   * The adjusted radius used for drawing the track and indicators, in pixels.
   */
  private float adjustedRadius;

  // This is the drawing track thickness in current screen unit (pixel).
  private float displayedTrackThickness;

  // This is the drawing corner radius in current screen unit (pixel).
  private float displayedCornerRadius;

  /**
   * 1 sweeps arcs clockwise and -1 sweeps them counter clockwise. adjustCanvas sets it from the
   * spec on every draw.
   */
  private int arcDirectionFactor = 1;

  public CircularDrawingDelegate(CircularProgressSpec spec) {
    this.spec = spec;
  }

  /**
   * Gets the preferred width of {@link VCircularProgress}.
   */
  public int getPreferredWidth() {
    return getSize();
  }

  /**
   * Gets the preferred height of {@link VCircularProgress}.
   */
  public int getPreferredHeight() {
    return getSize();
  }

  /**
   * Adjusts the canvas to prepare for drawing. This method must be called before calling
   * following methods.
   *
   * @param canvas The canvas to be adjusted.
   * @param trackThicknessFraction The fraction for controlling the track thickness.
   */
  public void validateSpecAndAdjustCanvas(
          Canvas canvas,
          float trackThicknessFraction) {

    // Must run before fillTrack and fillIndicator, because it sets the radius, thickness and
    // direction that they read.
    adjustCanvas(canvas, trackThicknessFraction);
  }

  /**
   * Fills the track of the progress indicator.
   */
  public void fillTrack(
          Canvas canvas,
          Paint paint) {
    int trackColor = spec.trackColor;

    // The paint is shared with fillIndicator, so every attribute the track needs, including the
    // shader, is reset here.
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.BUTT);
    paint.setAntiAlias(true);
    paint.setColor(trackColor);
    paint.setStrokeWidth(displayedTrackThickness);
    paint.setShader(null);

    RectF arcBounds =
            new RectF(
                    -adjustedRadius,
                    -adjustedRadius,
                    adjustedRadius,
                    adjustedRadius);

    // Draws an arc to represent the track.
    canvas.drawArc(arcBounds, 0, 360, false, paint);
  }

  /**
   * Fills an indicator of the progress indicator, including rounded corners at ends.
   *
   * @param canvas The canvas to be drawn on.
   * @param paint The paint used for drawing the indicator. It is set to the color specified in
   * {@code color} parameter before drawing.
   * @param startFraction The start position in fraction to draw from.
   * @param endFraction The end position in fraction to draw to.
   * @param color The color of the indicator.
   */
  public void fillIndicator(
          Canvas canvas,
          Paint paint,
          float startFraction,
          float endFraction,
          int color) {
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.BUTT);
    paint.setAntiAlias(true);
    paint.setColor(color);
    paint.setStrokeWidth(displayedTrackThickness);

    // Example: start 0 and end 0.25 sweep 90 degrees clockwise, or -90 counter clockwise. Start
    // 0.75 and end 0.25 wrap to (1 + 0.25 - 0.75) * 360 = 180 degrees.
    float startDegree = startFraction * 360f * arcDirectionFactor;
    // start > end means the fill wraps around past the 0 position.
    float sweepDegree = (endFraction >= startFraction ? endFraction - startFraction : 1 + endFraction - startFraction)
            * 360f * arcDirectionFactor;

    RectF arcBounds =
            new RectF(
                    -adjustedRadius,
                    -adjustedRadius,
                    adjustedRadius,
                    adjustedRadius);

    canvas.drawArc(arcBounds, startDegree, sweepDegree, false, paint);

    // Only draws the rounded corner if the arc is not a full circle.
    if (displayedCornerRadius > 0 && Math.abs(sweepDegree) < 360) {
      paint.setStyle(Paint.Style.FILL);
      drawRoundedEnd(canvas, paint, displayedTrackThickness, displayedCornerRadius, startDegree);
      drawRoundedEnd(
              canvas, paint, displayedTrackThickness, displayedCornerRadius, startDegree + sweepDegree);
    }
  }

  /**
   * Gets the size of the indicator, including the inset on both sides.
   */
  private int getSize() {
    // Example: size 40 and inset 2 give 44 pixels each way.
    return spec.indicatorSize + spec.indicatorInset * 2;
  }

  /**
   * Changes the canvas for drawing the track and indicator.
   *
   * <p>Translation and rotation are necessary to ensure the origin of the new coordinate system is
   * at the center of the indicator's square area. In addition, the canvas is rotated by -90 degrees
   * to ensure the indicator would start at 12 o'clock position.
   */
  public void adjustCanvas(Canvas canvas, float trackThicknessFraction) {
    // Half the size plus the inset moves the origin to the center. With size 40 and inset 2 the
    // center is at 22, 22 of a 44 pixel square.
    float indicatorTrackGapOffset = spec.indicatorSize / 2f + spec.indicatorInset;
    canvas.translate(indicatorTrackGapOffset, indicatorTrackGapOffset);
    // After the -90 degree turn, angle 0 points to 12 o'clock, so every arc starts at the top.
    canvas.rotate(-90f);
    canvas.clipRect(
            -indicatorTrackGapOffset,
            -indicatorTrackGapOffset,
            indicatorTrackGapOffset,
            indicatorTrackGapOffset);

    arcDirectionFactor = spec.vindicatorDirectionCircular == VCircularProgress.INDICATOR_DIRECTION_CLOCKWISE ? 1 : -1;
    // This adjusts the thickness of the track, depending on the current fraction.
    displayedTrackThickness = spec.trackThickness * trackThicknessFraction;
    displayedCornerRadius = spec.trackCornerRadius * trackThicknessFraction;
    // Subtracting the thickness keeps the stroke, which is centered on this radius, inside the
    // diameter. Size 40 with thickness 4 gives radius 18, so the stroke spans 16 to 20.
    adjustedRadius = (spec.indicatorSize - spec.trackThickness) / 2f;
  }

  /**
   * Draws rounded ends at the head and tail.
   */
  private void drawRoundedEnd(
          Canvas canvas, Paint paint, float trackThickness, float cornerRadius, float angle) {
    canvas.save();
    // Rotating by the end angle puts that end on the x axis, so the cap can be drawn as an
    // axis-aligned rectangle across the stroke.
    canvas.rotate(angle);

    // Draws rounded rectangles as the indicator's end.
    float adjustedLeft = adjustedRadius - trackThickness / 2f;
    float adjustedRight = adjustedRadius + trackThickness / 2f;
    RectF end = new RectF(adjustedLeft, cornerRadius, adjustedRight, -cornerRadius);
    canvas.drawRoundRect(end, cornerRadius, cornerRadius, paint);

    canvas.restore();
  }
}
