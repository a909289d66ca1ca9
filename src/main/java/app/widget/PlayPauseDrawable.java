/*
 * Drawable that draws a play/pause icon from two filled paths and animates between the two shapes.
 * The progress value, driven by an ObjectAnimator through progressProperty, morphs the paths: at 0
 * they are two separate pause bars, and at 1 they meet as one triangle. draw also rotates the
 * shape according to the playing flag. setPlayState and setPausedState either jump to the end
 * state or animate to it. A request made while an animation runs is retried every 50 ms until the
 * animation finishes. The view's content description is updated whenever playing changes.
 */
package app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Property;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import es.velvitro.paulchartres.R;

public class PlayPauseDrawable extends Drawable {

  private final Path leftPath = new Path();
  private final Path rightPath = new Path();
  private final Paint paint = new Paint();
  /**
   * Bound to the looper of the thread that builds the drawable; it carries the 50 ms retries.
   */
  private final Handler handler = new Handler();

  private boolean playing = true;
  /**
   * 0 draws the pause bars and 1 the play triangle; values in between morph the paths.
   */
  private float progress;
  private Animator animator;
  private final View view;

  /**
   * Lets ObjectAnimator drive the private progress field; set goes through setProgress, so every
   * animation frame redraws.
   */
  private final static Property<PlayPauseDrawable, Float> progressProperty =
      new Property<PlayPauseDrawable, Float>(Float.class, "progress") {
        @Override
        public Float get(PlayPauseDrawable d) {
          return d.getProgress();
        }

        @Override
        public void set(PlayPauseDrawable d, Float value) {
          d.setProgress(value);
        }
      };

  public PlayPauseDrawable(View view) {
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.BLACK);
    this.view = view;
    this.view.setContentDescription(view.getContext().getString(R.string.STRING_PLAY_BUTTON));
  }

  private void setProgress(float value) {
    progress = value;
    invalidateSelf();
  }

  private float getProgress() {
    return progress;
  }

  @Override
  public synchronized void draw(Canvas canvas) {
    long elapsedTime = System.currentTimeMillis();

    leftPath.rewind();
    rightPath.rewind();
    canvas.save();
    canvas.translate(getBounds().left , getBounds().top);

    // Example: with bounds 48 px high, the bar height is 28.
    float pauseBarHeight = getBounds().height() *0.5833333f;

    // With a 28 px bar height, progress 0 gives w≈7.78 (gap), px≈9.33 (bar width) and mx=0, which
    // makes two rectangles spanning about 26.4 px. Progress 1 gives w=0, px=16 and mx=16, which
    // makes two triangles joined into one 32 px wide.
    float w = interpolate(pauseBarHeight / 3.6f, 0, progress);
    float px = interpolate(pauseBarHeight / 3, pauseBarHeight / 1.75f, progress);
    float mx = interpolate(0, px, progress);

    float frontRect = px * 2 + w;

    float frontPauseBar = px + w;
    float frontPauseBarBottom = 0;
    // At progress 1 the right path's top corner moves to px, turning its rectangle into the right
    // half of the triangle.
    frontPauseBar = interpolate(frontRect, frontPauseBar, progress);

    leftPath.moveTo(0, 0);
    leftPath.lineTo(mx, -pauseBarHeight);
    leftPath.lineTo(px, -pauseBarHeight);
    leftPath.lineTo(px, 0);
    leftPath.close();

    rightPath.moveTo(px + w, 0);
    rightPath.lineTo(px + w, -pauseBarHeight);
    rightPath.lineTo(frontPauseBar, -pauseBarHeight);
    rightPath.lineTo(frontRect, frontPauseBarBottom);
    rightPath.close();

    canvas.save();
    // Shifts the shape right by up to an eighth of the bar height as progress nears 1.
    canvas.translate(interpolate(0, pauseBarHeight / 8, progress), 0);
    // Rotation: paused at rest is 0°, and playing at rest is 90°. Animating from playing sweeps
    // 90° to 180°, and the symmetric bars look the same at 180° as at 0°. Animating from paused
    // sweeps 0° to 90°.
    float p = playing ? 1 - progress : progress;
    float r = (playing ? 90 : 0) + interpolate(0, 90, p);
    canvas.rotate(r, getBounds().width() / 2f, getBounds().height() / 2f);
    // The paths extend upward from y=0, so the origin moves half their width left of and half
    // their height below the centre of the bounds.
    canvas.translate(getBounds().width() / 2f - frontRect / 2, getBounds().height() / 2f + pauseBarHeight / 2);

    canvas.drawPath(leftPath, paint);
    canvas.drawPath(rightPath, paint);
    canvas.restore();
    canvas.restore();

    elapsedTime = System.currentTimeMillis() - elapsedTime;
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public synchronized void jumpToCurrentState() {
    // Snaps progress to the end value of the current flag: 1 when playing, 0 when paused.
    setProgress(playing ? 1 : 0);
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
    invalidateSelf();
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    paint.setColorFilter(cf);
    invalidateSelf();
  }

  @Override
  public void setColorFilter(int color, PorterDuff.Mode mode) {
    super.setColorFilter(color, mode);
    // The tint colour also becomes the fill colour of the paint.
    paint.setColor(color);
    invalidateSelf();
  }

  private static float interpolate(float a, float b, float t) {
    return a + t * (b - a);
  }

  private void pauseDelayed() {
    setPausedState(true);
  }

  private void playDelayed() {
    setPlayState(true);
  }

  public void setPausedState(boolean animate) {
    // While an animation runs, the call is reposted through pauseDelayed every 50 ms until the
    // animator stops.
    if (animate && animator != null && animator.isRunning()) {
      handler.postDelayed(this::pauseDelayed, 50);
    } else if (animate && playing) {
      animateToggle();
    } else {
      if (animator != null) {
        // Cancelling may fire the end listener, which flips playing, so the explicit assignment
        // below decides the final flag.
        animator.cancel();
      }
      animator = null;
      playing = false;
      setProgress(0);
      view.setContentDescription(view.getContext().getString(R.string.STRING_PAUSE_BUTTON));
    }
  }

  public void setPlayState(boolean animate) {
    if (animate && animator != null && animator.isRunning()) {
      handler.postDelayed(this::playDelayed, 50);
    } else if (animate && !playing) {
      animateToggle();
    } else {
      if (animator != null) {
        animator.cancel();
      }
      animator = null;
      playing = true;
      setProgress(1);
      view.setContentDescription(view.getContext().getString(R.string.STRING_PLAY_BUTTON));
    }
  }

  private void animateToggle() {
    if (animator != null) {
      animator.cancel();
    }

    // Runs progress from 1 to 0 when playing and from 0 to 1 when paused. playing flips only in
    // onAnimationEnd, so it reports the old state for the whole 200 ms.
    animator = ObjectAnimator.ofFloat(this, progressProperty, playing ? 1 : 0, playing ? 0 : 1);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        playing = !playing;
        view.setContentDescription(view.getContext().getString(playing ? R.string.STRING_PLAY_BUTTON : R.string.STRING_PAUSE_BUTTON));
      }
    });
    animator.setInterpolator(new DecelerateInterpolator());
    animator.setDuration(200);
    animator.start();
  }
}
