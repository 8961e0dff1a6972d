/*
 * View binding of layout selfie_dialog: its root and the views the code reads by id.
 */
package com.telrofen.welcome_sdk.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.IncodeLottieAnimationView;
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class SelfieDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View contentView;

  @NonNull
  public final IncodeTextView titleText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final ImageView faceIcon;

  @NonNull
  public final ImageView overlayIcon;

  @NonNull
  public final OverlayWithHoleImageView overlayView;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final IncodeButton actionButton;

  @NonNull
  public final IncodeTextView subtitleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout previewLayout;

  @NonNull
  public final IncodeLottieAnimationView animationView;

  @NonNull
  public final ImageView guideIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView extraIcon;

  @NonNull
  public final IncodeTextView counterText;

  @NonNull
  public final IncodeTextView helpText;

  @NonNull
  public final ImageView flashIcon;

  @NonNull
  public final IncodeTextView footerText;

  @NonNull
  public final IncodeTextView captionText;

  @NonNull
  public final IncodeTextView errorText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final IncodeTextView optionalText;

  private SelfieDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull View contentView, @NonNull IncodeTextView titleText, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull ImageView topIcon, @NonNull ImageView statusIcon, @NonNull ImageView hintIcon, @NonNull ImageView faceIcon, @NonNull ImageView overlayIcon, @NonNull OverlayWithHoleImageView overlayView, @NonNull ImageView cameraIcon, @NonNull FrameLayout container, @NonNull IncodeButton actionButton, @NonNull IncodeTextView subtitleText, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout previewLayout, @NonNull IncodeLottieAnimationView animationView, @NonNull ImageView guideIcon, @NonNull ImageView closeIcon, @NonNull ImageView extraIcon, @NonNull IncodeTextView counterText, @NonNull IncodeTextView helpText, @NonNull ImageView flashIcon, @NonNull IncodeTextView footerText, @NonNull IncodeTextView captionText, @NonNull IncodeTextView errorText, @NonNull Guideline guideline, @NonNull IncodeTextView optionalText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.contentView = contentView;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.topIcon = topIcon;
    this.statusIcon = statusIcon;
    this.hintIcon = hintIcon;
    this.faceIcon = faceIcon;
    this.overlayIcon = overlayIcon;
    this.overlayView = overlayView;
    this.cameraIcon = cameraIcon;
    this.container = container;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.previewLayout = previewLayout;
    this.animationView = animationView;
    this.guideIcon = guideIcon;
    this.closeIcon = closeIcon;
    this.extraIcon = extraIcon;
    this.counterText = counterText;
    this.helpText = helpText;
    this.flashIcon = flashIcon;
    this.footerText = footerText;
    this.captionText = captionText;
    this.errorText = errorText;
    this.guideline = guideline;
    this.optionalText = optionalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfieDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.selfie_dialog, null, false));
  }

  // Looks the views up in order; the first one missing is named in the exception.
  @NonNull
  public static SelfieDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.titleText;
      IncodeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.topIcon;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.hintIcon;
      ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.faceIcon;
      ImageView faceIcon = ViewBindings.findChildViewById(rootView, id);
      if (faceIcon == null) {
        break missingId;
      }

      id = R.id.overlayIcon;
      ImageView overlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (overlayIcon == null) {
        break missingId;
      }

      id = R.id.overlayView;
      OverlayWithHoleImageView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.cameraIcon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.actionButton;
      IncodeButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      IncodeTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      ConstraintLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.animationView;
      IncodeLottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.guideIcon;
      ImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideIcon == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.extraIcon;
      ImageView extraIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraIcon == null) {
        break missingId;
      }

      id = R.id.counterText;
      IncodeTextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.helpText;
      IncodeTextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.flashIcon;
      ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.footerText;
      IncodeTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.captionText;
      IncodeTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.errorText;
      IncodeTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.optionalText;
      IncodeTextView optionalText = ViewBindings.findChildViewById(rootView, id);
      if (optionalText == null) {
        break missingId;
      }

      return new SelfieDialogBinding((ConstraintLayout) rootView, progressBar, contentView, titleText, leftIcon, rightIcon, topIcon, statusIcon, hintIcon, faceIcon, overlayIcon, overlayView, cameraIcon, container, actionButton, subtitleText, contentLayout, previewLayout, animationView, guideIcon, closeIcon, extraIcon, counterText, helpText, flashIcon, footerText, captionText, errorText, guideline, optionalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
