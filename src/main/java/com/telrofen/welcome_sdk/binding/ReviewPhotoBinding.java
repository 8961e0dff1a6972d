/*
 * Inflates the photo review layout and holds typed references to its buttons, image, texts and
 * guidelines. inflate looks up eight views by ID in declaration order and stops at the first
 * missing one, throwing an exception that names it. Otherwise it hands all eight views to the
 * private constructor. Both getRoot and getRootConstraintLayout return the same detached root,
 * which the caller must attach.
 */
package com.telrofen.welcome_sdk.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class ReviewPhotoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by both root accessors.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnContinue;

  @NonNull
  public final IncodeButton btnScanAgain;

  @NonNull
  private Guideline buttonsGuideline;

  @NonNull
  private Guideline guideline2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  private IncodeTextView title;

  @NonNull
  public final IncodeTextView tvHint1;

  @NonNull
  public final IncodeTextView tvHint2;

  /**
   * Called only from inflate after every lookup succeeded, so no argument is null.
   */
  private ReviewPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull IncodeButton btnContinue,
      @NonNull IncodeButton btnScanAgain, @NonNull Guideline buttonsGuideline,
      @NonNull Guideline guideline2, @NonNull ImageView imageView, @NonNull IncodeTextView title,
      @NonNull IncodeTextView tvHint1, @NonNull IncodeTextView tvHint2) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnScanAgain = btnScanAgain;
    this.buttonsGuideline = buttonsGuideline;
    this.guideline2 = guideline2;
    this.imageView = imageView;
    this.title = title;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
  }

  @NonNull
  public final ConstraintLayout getRootConstraintLayout() {
    return rootView;
  }

  @NonNull
  public static ReviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached, so the caller decides where the root goes and
    // its layout parameters are not resolved here.
    View root = inflater.inflate(R.layout.onboard_sdk_activity_review_photo, null, false);

    // Updated before every lookup so the error path can name the view that failed.
    int id;
    // A break leaves this block and skips the return, which sends control to the exception below.
    missingId: {
      id = R.id.btnContinue;
      IncodeButton btnContinue = ViewBindings.findChildViewById(root, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnScanAgain;
      IncodeButton btnScanAgain = ViewBindings.findChildViewById(root, id);
      if (btnScanAgain == null) {
        break missingId;
      }

      id = R.id.buttonsGuideline;
      // Guideline is a View subclass from ConstraintLayout, so it is found by ID like the other
      // children even though it draws nothing, and its absence fails inflation too.
      Guideline buttonsGuideline = ViewBindings.findChildViewById(root, id);
      if (buttonsGuideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(root, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      IncodeTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvHint1;
      IncodeTextView tvHint1 = ViewBindings.findChildViewById(root, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tvHint2;
      IncodeTextView tvHint2 = ViewBindings.findChildViewById(root, id);
      if (tvHint2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eight lookups; a root of another
      // type would throw ClassCastException at this point.
      return new ReviewPhotoBinding((ConstraintLayout) root, btnContinue, btnScanAgain,
          buttonsGuideline, guideline2, imageView, title, tvHint1, tvHint2);
    }
    // For example, with title absent, the lookups for tvHint1 and tvHint2 are skipped and the
    // message carries the resource name of R.id.title.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Required by ViewBinding; returns the same root as getRootConstraintLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
