/*
 * Inflates the tutorial layout and keeps references to its continue button, logo, animation view
 * and three text views. Instances come only from inflate, which looks up six required children in
 * a fixed order. If any is absent, inflate throws a NullPointerException naming the first absent
 * ID. getRoot and getRootLayout then both return the same ConstraintLayout root.
 */
package com.telrofen.welcome_sdk.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.IncodeLottieAnimationView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class TutorialBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnContinue;

  @NonNull
  private ImageView ivLogoTop;

  @NonNull
  public final IncodeLottieAnimationView lottieAnimationView;

  @NonNull
  private IncodeTextView tvSubtitle1;

  @NonNull
  private IncodeTextView tvSubtitle2;

  @NonNull
  public final IncodeTextView tvTitle;

  /**
   * Private, so every instance has passed the null checks in inflate. The two subtitle parameters
   * share a type, so swapping them would compile and bind the wrong views.
   */
  private TutorialBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnContinue, @NonNull ImageView ivLogoTop,
      @NonNull IncodeLottieAnimationView lottieAnimationView,
      @NonNull IncodeTextView tvSubtitle1, @NonNull IncodeTextView tvSubtitle2,
      @NonNull IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivLogoTop = ivLogoTop;
    this.lottieAnimationView = lottieAnimationView;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Each step stores the ID in id before looking it up, so a null result breaks out of the block
   * with id naming the missing view. Checking stops at the first missing view, so later absences
   * go unreported.
   */
  @NonNull
  public static TutorialBackBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_tutorial_back, null, false);
    int id;
    missingId: {
      id = R.id.btnContinue;
      IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivLogoTop;
      ImageView ivLogoTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoTop == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      IncodeLottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tvSubtitle1;
      IncodeTextView tvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tvSubtitle2;
      IncodeTextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast here on the success path only. A root that is not a ConstraintLayout
      // causes a ClassCastException, not the missing-view exception.
      return new TutorialBackBinding((ConstraintLayout) rootView, btnContinue, ivLogoTop,
          lottieAnimationView, tvSubtitle1, tvSubtitle2, tvTitle);
    }
    // Runs only after a break, and converts the failing id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
