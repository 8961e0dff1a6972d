/*
 * Frame layout that repeatedly scatters up to six dot views at random, non-colliding spots inside
 * its padded area and animates them in and out. start and stop go through dispatch, which treats
 * the sum of two integers as a command: 1 sets the started flag and launches runAnimation, and any
 * other value clears the flag. Each runAnimation pass clears and re-adds the dots, schedules every
 * dot's pop-in and pop-out, then posts itself again. The first pass after stop sees the flag
 * cleared and only removes the dots. Dot size and placement area come from onLayout, and both are
 * zero before a layout pass.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class DotAnimation extends FrameLayout {

  private int dotCount = 6;
  private int dotWidth;
  private int dotHeight;
  private int availableWidth;
  private int availableHeight;
  private Random random;

  /**
   * Static, so all instances share it and each init overwrites it with the pop-out animation's
   * duration hint.
   */
  private static long animationDuration;

  private Drawable dotDrawable;
  private List<DotView> dotViews;
  private boolean running;

  /**
   * started is the run flag read by runAnimation, while running only marks that dots are already
   * added.
   */
  private final AtomicBoolean started = new AtomicBoolean(false);

  /**
   * The key expression reduces to {@code first + second}: 1 starts the animation, any other value stops it.
   */
  public static Object dispatch(Object[] args, int first, int second, int noise) {
    // Worked values: start passes 423652639 and -423652638 (sum 1), and stop passes 831411190 and
    // -831411190 (sum 0); noise does not change the result.
    int notSecond = ~second;
    int mixed = notSecond | first;
    if (first * 624 + second * -622 + ~(mixed | noise) * 623 + (~(second | ~first) | ~noise) * -623
        + (~(first | noise) | (~mixed | ~(notSecond | noise))) * 623 != 1) {
      ((DotAnimation) args[0]).started.set(false);
      return null;
    }
    return startIfStopped(args);
  }

  public DotAnimation(Context context) {
    super(context);
    init();
  }

  public DotAnimation(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public DotAnimation(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    setClipToPadding(false);

    random = new Random();

    animationDuration =
        AnimationUtils.loadAnimation(getContext(), R.anim.onboard_sdk_pop_out).computeDurationHint();
    dotDrawable = getResources().getDrawable(R.drawable.onboard_sdk_animation_dot);

    dotViews = new ArrayList<>();
  }

  private synchronized void addDots() {
    // running keeps a second call from adding another set until clearDots resets it. If no free
    // spot is found, the loop stops early and leaves fewer than dotCount dots.
    if (running) {
      return;
    }
    running = true;

    int dotNum = 0;
    while (dotNum < dotCount) {
      DotView dot = createDot(dotViews, availableWidth, availableHeight);
      if (dot == null) {
        return;
      }
      dotViews.add(dot);
      addView(dot);
      dotNum++;
    }
  }

  private synchronized void clearDots() {
    for (DotView dot : dotViews) {
      dot.clearAnimation();
      removeView(dot);
    }
    dotViews.clear();
    running = false;
  }

  @Nullable private DotView createDot(List<DotView> dotViews, int w, int h) {
    Point pos = findFreePosition(dotViews, w, h);
    if (pos == null) {
      return null;
    }

    DotView dot = new DotView(getContext());
    FrameLayout.LayoutParams params = new LayoutParams(dotWidth, dotHeight);
    params.leftMargin = pos.x;
    params.topMargin = pos.y;
    dot.setLayoutParams(params);

    return dot;
  }

  @Nullable private Point findFreePosition(List<DotView> dotViews, int w, int h) {
    // Picks random points in [0, w) by [0, h), using 0 for a zero extent because Random.nextInt
    // needs a positive bound. It retries while the point collides and returns null once 30 tries
    // are used.
    int tryCount = 0;
    int maxTries = 30;
    int x, y;
    do {
      x = 0;
      y = 0;

      if (w > 0) {
        x = random.nextInt(w);
      }

      if (h > 0) {
        y = random.nextInt(h);
      }

      tryCount++;
    } while (overlapsAny(dotViews, x, y) && tryCount < maxTries);

    if (tryCount >= maxTries) {
      return null;
    }

    return new Point(x, y);
  }

  private static boolean overlapsAny(List<DotView> dotViews, int x, int y) {
    for (DotView dot : dotViews) {
      // Any dot for which DotView.dispatch returns true rejects the point; the two constants sum
      // to 0.
      if ((Boolean) DotView.dispatch(new Object[]{dot, x, y}, 573438353, -573438353, x)) {
        return true;
      }
    }
    return false;
  }

  public final boolean isStarted() {
    return this.started.get();
  }

  private static Object startIfStopped(Object[] args) {
    DotAnimation animation = (DotAnimation) args[0];
    // compareAndSet makes repeated start calls launch only one chain of passes.
    if (animation.started.compareAndSet(false, true)) {
      animation.runAnimation();
    }
    return null;
  }

  private void runAnimation() {
    // Once stop has cleared started, the next scheduled pass removes the dots and does not
    // reschedule, which ends the chain.
    if (!started.get()) {
      clearDots();
      return;
    }
    clearDots();
    addDots();

    int dotNum = 0;
    for (final DotView dot : dotViews) {
      // Dot i pops in at delay * i ms, with delay drawn per dot from 50 to 99, and pops out 1400
      // ms later; for example, i = 3 and delay 70 give 210 ms and 1610 ms.
      final int delay = random.nextInt(50) + 50;
      dot.postDelayed(
          () -> dot.popIn(), delay * dotNum);
      dot.postDelayed(
              () -> dot.popOut(), (delay * dotNum + 1400));
      dotNum++;
    }

    // The next pass waits dotNum * 100 + 1300 ms plus the pop-out duration; for example, 6 dots
    // and 300 ms give 2200 ms.
    postDelayed(() -> DotAnimation.this.runAnimation(), (dotNum * 100 + 1300) + animationDuration);
  }

  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    // The padded area is computed first; after fitting, the dot size is subtracted so a dot placed
    // anywhere in [0, available) stays inside. For example, width 300 with padding 20 per side and
    // a 40 px dot gives 220.
    availableWidth = Math.max(getMeasuredWidth() - getPaddingStart() - getPaddingEnd(), 0);
    availableHeight = Math.max(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), 0);

    fitDotSize();

    availableWidth = Math.max(availableWidth - dotWidth, 0);
    availableHeight = Math.max(availableHeight - dotHeight, 0);
  }

  private void fitDotSize() {
    if (dotDrawable != null) {
      dotWidth = dotDrawable.getIntrinsicWidth();
      dotHeight = dotDrawable.getIntrinsicHeight();
      // Both sides scale by the same factor to keep the aspect ratio; for example, 30 px available
      // for a 40 x 40 dot gives 0.75 and 30 x 30, and int truncation may lose a pixel.
      if (availableWidth < dotWidth) {
        float widthK = availableWidth / (float) dotWidth;
        dotWidth *= widthK;
        dotHeight *= widthK;
      }
      if (availableHeight < dotHeight) {
        float heightK = availableHeight / (float) dotHeight;
        dotWidth *= heightK;
        dotHeight *= heightK;
      }
    }
  }

  public final void stop() {
    // identityHashCode is only the noise argument; the pair sums to 0, so this clears started.
    dispatch(new Object[]{this}, 831411190, -831411190, System.identityHashCode(this));
  }

  public final void start() {
    dispatch(new Object[]{this}, 423652639, -423652638, System.identityHashCode(this));
  }
}
