/*
 * Inflates the QR scan screen layout and exposes its views as typed references, so callers avoid
 * repeated lookups and casts. The static inflate method builds the view tree, looks up each
 * required view by ID in a fixed order, and passes them to the private constructor. The first view
 * not found stops the process with an exception naming its resource. The root, returned by both
 * getRoot and getRootConstraintLayout, must be attached by the caller because inflation uses no
 * parent.
 */
package com.telrofen.welcome_sdk.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.FlashingBorderView;
import com.telrofen.welcome_sdk.commons.ui.VignetteView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class QrScanBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the same object is also stored in rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  private ImageView btnClose;

  @NonNull
  public final IncodeButton btnNeedHelp;

  @NonNull
  public final IncodeButton btnTryAgain;

  @NonNull
  private FrameLayout cameraPreview;

  @NonNull
  public final IncodeTextView feedbackTopMessage;

  @NonNull
  public final FrameLayout modalScreensContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View scanWindowBackground;

  @NonNull
  public final View scanWindowOverlay;

  @NonNull
  public final IncodeTextView tvStatus;

  @NonNull
  public final VignetteView vignette;

  @NonNull
  public final FlashingBorderView vignetteFlashingBorder;

  /**
   * Only inflate calls this, and only after every lookup has succeeded, so each argument is
   * non-null.
   */
  private QrScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull IncodeButton btnNeedHelp, @NonNull IncodeButton btnTryAgain,
      @NonNull FrameLayout cameraPreview, @NonNull IncodeTextView feedbackTopMessage,
      @NonNull FrameLayout modalScreensContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull View scanWindowBackground, @NonNull View scanWindowOverlay,
      @NonNull IncodeTextView tvStatus, @NonNull VignetteView vignette,
      @NonNull FlashingBorderView vignetteFlashingBorder) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNeedHelp = btnNeedHelp;
    this.btnTryAgain = btnTryAgain;
    this.cameraPreview = cameraPreview;
    this.feedbackTopMessage = feedbackTopMessage;
    this.modalScreensContainer = modalScreensContainer;
    this.rootLayout = rootLayout;
    this.scanWindowBackground = scanWindowBackground;
    this.scanWindowOverlay = scanWindowOverlay;
    this.tvStatus = tvStatus;
    this.vignette = vignette;
    this.vignetteFlashingBorder = vignetteFlashingBorder;
  }

  /**
   * Returns the same object as getRoot but typed as ConstraintLayout, which spares callers a cast.
   */
  @NonNull
  public final ConstraintLayout getRootConstraintLayout() {
    return rootView;
  }

  @NonNull
  public static QrScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the tree stays detached and the root's layout
    // parameters are not resolved against any container, so the caller must add it to a window or
    // parent.
    View root = inflater.inflate(R.layout.onboard_sdk_activity_qr_scan, null, false);

    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any break jumps past the return to the error path below; falling off the end of the block
    // cannot happen because its last statement returns.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById searches the root's descendants and returns null, rather than throwing,
      // when no view has the ID.
      ImageView btnClose = ViewBindings.findChildViewById(root, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNeedHelp;
      IncodeButton btnNeedHelp = ViewBindings.findChildViewById(root, id);
      if (btnNeedHelp == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      IncodeButton btnTryAgain = ViewBindings.findChildViewById(root, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      FrameLayout cameraPreview = ViewBindings.findChildViewById(root, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.feedbackTopMessage;
      IncodeTextView feedbackTopMessage = ViewBindings.findChildViewById(root, id);
      if (feedbackTopMessage == null) {
        break missingId;
      }

      id = R.id.modalScreensContainer;
      FrameLayout modalScreensContainer = ViewBindings.findChildViewById(root, id);
      if (modalScreensContainer == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as rootLayout, so a layout whose root is not a
      // ConstraintLayout fails with a ClassCastException instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) root;

      id = R.id.scanWindowBackground;
      View scanWindowBackground = ViewBindings.findChildViewById(root, id);
      if (scanWindowBackground == null) {
        break missingId;
      }

      id = R.id.scanWindowOverlay;
      View scanWindowOverlay = ViewBindings.findChildViewById(root, id);
      if (scanWindowOverlay == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      IncodeTextView tvStatus = ViewBindings.findChildViewById(root, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.vignette;
      VignetteView vignette = ViewBindings.findChildViewById(root, id);
      if (vignette == null) {
        break missingId;
      }

      id = R.id.vignetteFlashingBorder;
      FlashingBorderView vignetteFlashingBorder = ViewBindings.findChildViewById(root, id);
      if (vignetteFlashingBorder == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView and rootLayout receive the same
      // object.
      return new QrScanBinding((ConstraintLayout) root, btnClose, btnNeedHelp, btnTryAgain,
          cameraPreview, feedbackTopMessage, modalScreensContainer, rootLayout, scanWindowBackground,
          scanWindowOverlay, tvStatus, vignette, vignetteFlashingBorder);
    }
    // Turns the integer ID into its full resource name for the message. For example, if tvStatus
    // is absent, id still holds R.id.tvStatus, the message names that entry, and vignette and
    // vignetteFlashingBorder are never checked.
    String missingId = root.getResources().getResourceName(id);
    // A missing view is reported at once as a layout mismatch instead of yielding a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Required by the ViewBinding interface; this is the view to pass to setContentView or add to a
   * parent.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
