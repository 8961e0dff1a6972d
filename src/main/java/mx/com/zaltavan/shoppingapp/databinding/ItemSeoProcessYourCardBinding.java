/*
 * Binds the item_seo_process_your_card layout: a ConstraintLayout root with a step container and
 * text views for an index, a title and a description. inflate builds the layout and hands its root
 * to bind. bind resolves all four children by id before constructing the object, and throws as
 * soon as one is absent.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

@SuppressWarnings("unused")
public final class ItemSeoProcessYourCardBinding implements ViewBinding {
  /**
   * Exposed by getRoot. It must be a ConstraintLayout or the cast in bind throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStepContent;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvStepDescription;

  @NonNull
  public final TextView tvStepTitle;

  private ItemSeoProcessYourCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStepContent, @NonNull TextView tvIndex,
      @NonNull TextView tvStepDescription, @NonNull TextView tvStepTitle) {
    this.rootView = rootView;
    this.clStepContent = clStepContent;
    this.tvIndex = tvIndex;
    this.tvStepDescription = tvStepDescription;
    this.tvStepTitle = tvStepTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeoProcessYourCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the layout root is returned. Attaching, when
    // requested, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_seo_process_your_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeoProcessYourCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // On the first null lookup the block is left with id naming that view. For example, a layout
    // without tv_index stops at the second lookup and reports tv_index.
    missingId: {
      id = R.id.cl_step_content;
      ConstraintLayout clStepContent = ViewBindings.findChildViewById(rootView, id);
      if (clStepContent == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_step_description;
      TextView tvStepDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDescription == null) {
        break missingId;
      }

      id = R.id.tv_step_title;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      // All four children exist at this point, so every public field of the new binding is
      // non-null.
      return new ItemSeoProcessYourCardBinding((ConstraintLayout) rootView, clStepContent, tvIndex,
          tvStepDescription, tvStepTitle);
    }
    // Converts the failing id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
