/*
 * Paints soft shadows in pieces, each under a caller-supplied matrix. drawCorner fills an arc with
 * a radial gradient, and drawEdge fills a rectangle with a vertical linear gradient. Three shades
 * derived from one color by setShadowColor feed both gradients through shared static color arrays,
 * which are rewritten before every shader is built. Both draw methods modify the RectF they are
 * given.
 */
package app.ui.shadow;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ShadowDrawer {

  /**
   * Static and shared by all instances; refilled on each draw call just before the next shader is
   * built.
   */
  public static final int[] linearColors = new int[3];

  public static final float[] linearPositions = new float[] {0f, .5f, 1f};

  public static final int[] radialColors = new int[4];

  /**
   * drawCorner overwrites slots 1 and 2 on every call.
   */
  public static final float[] radialPositions = new float[] {0f, 0f, .5f, 1f};

  /**
   * Reused across calls and rewound before each non-horizontal corner draw.
   */
  public final Path cornerPath = new Path();

  public int alphaInner;

  public int alphaMid;

  public int alphaOuter;
  
  public Paint clearPaint;

  @NonNull public final Paint edgeShadowPaint;

  @NonNull public final Paint cornerShadowPaint;

  @NonNull public final Paint cornerPaint;

  public ShadowDrawer() {
    this(0xFF000000);
  }

  /**
   * cornerPaint must exist before setShadowColor, which sets its color; the shadow paints start
   * without a shader and get one per draw call.
   */
  public ShadowDrawer(int shadowStartColor) {
    cornerPaint = new Paint();
    setShadowColor(shadowStartColor);
    clearPaint = new Paint();
    clearPaint.setColor(0x00000000);
    cornerShadowPaint = new Paint(Paint.DITHER_FLAG);
    cornerShadowPaint.setStyle(Paint.Style.FILL);
    edgeShadowPaint = new Paint(cornerShadowPaint);
  }

  public void drawCorner(
      @NonNull Canvas canvas,
      @Nullable Matrix matrix,
      @NonNull RectF bounds,
      int cornerRadius,
      float startAngle,
      float sweepAngle) {
    // In the normal case the gradient is darkest at the inner stop and fades to transparent at the
    // rim. A negative sweep reverses this so the rim is darkest, and no wedge is clipped.
    boolean drawHorizontalCorner = sweepAngle < 0;
    Path shadowPath = cornerPath;
    if (drawHorizontalCorner) {
      radialColors[0] = 0;
      radialColors[1] = alphaOuter;
      radialColors[2] = alphaInner;
      radialColors[3] = alphaMid;
    } else {
      // Reset the path
      shadowPath.rewind();
      shadowPath.moveTo(bounds.centerX(), bounds.centerY());
      shadowPath.arcTo(bounds, startAngle, sweepAngle);
      shadowPath.close();
      // A negative inset grows bounds by cornerRadius on every side, so the gradient ring extends
      // beyond the original arc; the caller's RectF is changed.
      float inset = -cornerRadius;
      bounds.inset(inset, inset);
      radialColors[0] = 0;
      radialColors[1] = alphaMid;
      radialColors[2] = alphaInner;
      radialColors[3] = alphaOuter;
    }
    
    // Bounds of zero or negative width draw nothing.
    float radius = bounds.width() / 2f;
    if (radius <= 0) {
      return;
    }
    // Example: radius 20 and cornerRadius 8 give stops 0.6 and 0.8, so the shaded band covers the
    // outer 40% of the circle.
    float cornerScaleOuter = 1 - cornerRadius / radius;
    float cornerScaleMid = cornerScaleOuter + (1 - cornerScaleOuter) / 2f;
    radialPositions[1] = cornerScaleOuter;
    radialPositions[2] = cornerScaleMid;
    RadialGradient gradient =
        new RadialGradient(
            bounds.centerX(),
            bounds.centerY(),
            radius,
            radialColors,
            radialPositions,
            Shader.TileMode.CLAMP);
    cornerShadowPaint.setShader(gradient);
    canvas.save();
    canvas.concat(matrix);
    // Scaling y by height/width stretches the circular gradient into an ellipse that matches
    // non-square bounds.
    canvas.scale(1f, bounds.height() / bounds.width());
    if (!drawHorizontalCorner) {
      // Excludes the original wedge so that only the area outside the arc gets painted.
      canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
      canvas.drawPath(shadowPath, clearPaint);
    }
    canvas.drawArc(bounds, startAngle, sweepAngle, true, cornerShadowPaint);
    canvas.restore();
  }

  public void drawEdge(
      @NonNull Canvas canvas, @Nullable Matrix matrix, @NonNull RectF bounds, int cornerRadius) {
    // Moves the top up by cornerRadius and keeps the bottom: top 10, bottom 20 and radius 4 give
    // top 6, bottom 20.
    bounds.bottom += cornerRadius;
    bounds.offset(0, -cornerRadius);
    // The gradient runs from transparent at the top, to alphaInner midway, to alphaMid at the
    // bottom.
    linearColors[0] = alphaOuter;
    linearColors[1] = alphaInner;
    linearColors[2] = alphaMid;
    edgeShadowPaint.setShader(
        new LinearGradient(
            bounds.left,
            bounds.top,
            bounds.left,
            bounds.bottom,
            linearColors,
            linearPositions,
            Shader.TileMode.CLAMP));
    canvas.save();
    canvas.concat(matrix);
    canvas.drawRect(bounds, edgeShadowPaint);
    canvas.restore();
  }

  public void setShadowColor(int color) {
    // Keeps the color's RGB and replaces its alpha: black gives 0x44000000, 0x14000000 and fully
    // transparent.
    alphaMid = ColorUtils.setAlphaComponent(color, 0x44);
    alphaInner = ColorUtils.setAlphaComponent(color, 0x14);
    alphaOuter = ColorUtils.setAlphaComponent(color, 0);
    cornerPaint.setColor(alphaMid);
  }

  @NonNull
  public Paint getCornerPaint() {
    return cornerPaint;
  }
}
