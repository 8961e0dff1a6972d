/*
 * Binds the views of the filter_bottom_sheet layout, a chip group in its container, a list of
 * filter groups, two buttons, a close image, a title and two divider views, to typed final fields.
 * A caller uses either inflate overload, each of which hands the new root to bind, or calls bind
 * on a tree it already holds. bind checks nine views in a fixed order and throws at the first one
 * missing, naming its resource. Only when all nine are present is an instance built, and its
 * references never change afterwards.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import mx.com.zaltavan.shoppingapp.R;

public final class FilterBottomSheetBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot; the nine public fields are views found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final MaterialButton cleanFilterButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayout containerChipGroup;

  @NonNull
  public final RecyclerView groupFilterRecyclerView;

  /**
   * Typed as a plain View because only its presence is required, so any view class with this id
   * binds.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final View lineViewChip;

  @NonNull
  public final TextView nameStoreText;

  @NonNull
  public final MaterialButton showResultsButton;

  /**
   * Reachable only through bind, which guarantees each argument is non-null.
   */
  private FilterBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull MaterialButton cleanFilterButton, @NonNull AppCompatImageView closeButton,
      @NonNull LinearLayout containerChipGroup, @NonNull RecyclerView groupFilterRecyclerView,
      @NonNull View lineView, @NonNull View lineViewChip, @NonNull TextView nameStoreText,
      @NonNull MaterialButton showResultsButton) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.cleanFilterButton = cleanFilterButton;
    this.closeButton = closeButton;
    this.containerChipGroup = containerChipGroup;
    this.groupFilterRecyclerView = groupFilterRecyclerView;
    this.lineView = lineView;
    this.lineViewChip = lineViewChip;
    this.nameStoreText = nameStoreText;
    this.showResultsButton = showResultsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params during inflation; attaching is left to the
    // next lines.
    View root = inflater.inflate(R.layout.filter_bottom_sheet, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw below, carrying the id of the lookup that
    // failed.
    missingId: {
      // Example: if chipGroup and cleanFilterButton are found but closeButton is not, id is left
      // at R.id.closeButton and the message names closeButton.
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.cleanFilterButton;
      MaterialButton cleanFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (cleanFilterButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.containerChipGroup;
      // A view with this id of a class other than LinearLayout throws a ClassCastException here
      // rather than returning null.
      LinearLayout containerChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (containerChipGroup == null) {
        break missingId;
      }

      id = R.id.groupFilterRecyclerView;
      RecyclerView groupFilterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupFilterRecyclerView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.lineViewChip;
      View lineViewChip = ViewBindings.findChildViewById(rootView, id);
      if (lineViewChip == null) {
        break missingId;
      }

      id = R.id.nameStoreText;
      TextView nameStoreText = ViewBindings.findChildViewById(rootView, id);
      if (nameStoreText == null) {
        break missingId;
      }

      id = R.id.showResultsButton;
      MaterialButton showResultsButton = ViewBindings.findChildViewById(rootView, id);
      if (showResultsButton == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new FilterBottomSheetBinding((ConstraintLayout) rootView, chipGroup,
          cleanFilterButton, closeButton, containerChipGroup, groupFilterRecyclerView, lineView,
          lineViewChip, nameStoreText, showResultsButton);
    }
    // getResourceName gives the id's readable package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
