/*
 * Binds an existing section button view to typed references for its text and arrow image. There is
 * no inflate method, so the caller must supply a view tree that already exists. bind looks up the
 * two children by ID and reuses the root as sectionButton, throwing with the resource name of the
 * first child that is absent.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class SectionButtonGeneralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView4;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout sectionButton;

  private SectionButtonGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView4, @NonNull ImageView arrow,
      @NonNull ConstraintLayout sectionButton) {
    this.rootView = rootView;
    this.appCompatTextView4 = appCompatTextView4;
    this.arrow = arrow;
    this.sectionButton = sectionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionButtonGeneralBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text view is checked first, so when both children are missing the error names
      // appCompatTextView4.
      id = R.id.appCompatTextView4;
      AppCompatTextView appCompatTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView4 == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // sectionButton is the root itself, and this cast requires the root to be a
      // ConstraintLayout.
      ConstraintLayout sectionButton = (ConstraintLayout) rootView;

      return new SectionButtonGeneralBinding((ConstraintLayout) rootView, appCompatTextView4, arrow,
          sectionButton);
    }
    // Only reached by a break, when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
