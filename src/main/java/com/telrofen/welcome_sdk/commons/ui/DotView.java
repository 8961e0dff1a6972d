package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telrofen.welcome_sdk.R;

/** One dot of {@link DotAnimation}: it pops in, then fades out. */
public class DotView extends ImageView {

  public DotView(Context context) {
    super(context);
    setImageResource(R.drawable.onboard_sdk_animation_dot);
    setVisibility(INVISIBLE);
  }

  public void popIn() {
    setVisibility(VISIBLE);
  }

  public void popOut() {
    startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.onboard_sdk_pop_out));
    setVisibility(INVISIBLE);
  }

  /** Whether the dot in args[0] covers the point (args[1], args[2]). */
  static Object dispatch(Object[] args, int first, int second, int x) {
    DotView dot = (DotView) args[0];
    int px = (Integer) args[1];
    int py = (Integer) args[2];
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dot.getLayoutParams();
    return Math.abs(params.leftMargin - px) < params.width && Math.abs(params.topMargin - py) < params.height;
  }
}
