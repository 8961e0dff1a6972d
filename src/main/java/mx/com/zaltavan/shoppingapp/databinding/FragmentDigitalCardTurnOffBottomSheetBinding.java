/*
 * Binds the digital-card turn-off bottom sheet layout, whose root is a LinearLayout, to typed
 * references for its action button, close icon and five text views. Either inflate method builds
 * the tree and passes its root to bind, which looks up each required ID in a fixed order. The
 * first ID it cannot find ends the binding with an exception naming that ID; otherwise the private
 * constructor receives every view, so no field of a returned instance is null. Some ID names, such
 * as iv_close_dialog and tv_dcoff_dialog_title, match those in the regenerated-card modal binding,
 * but each binding searches only its own root.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * A view binding class implementing the {@link ViewBinding} interface for the
 * {@code fragment_digital_card_turn_off_bottom_sheet.xml} layout file.
 *
 * <p>Use the {@code inflate(LayoutInflater)} method to inflate the layout and get
 * the corresponding class instance.</p>
 *
 * <p>Access views using their {@code id}s as fields.</p>
 *
 * @see ViewBinding
 */
public final class FragmentDigitalCardTurnOffBottomSheetBinding implements ViewBinding {
  /**
   * The root view of the layout file.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with ID bt_dcoff_primary_action; set once in the constructor.
   */
  @NonNull
  public final MaterialButton btDcoffPrimaryAction;

  /**
   * Icon to close the dialog
   */
  @NonNull
  public final ImageView ivCloseDialog;

  /**
   * Filled from tv_dcoff_description, the text view that takes the place of tv_alert in the
   * regenerated-card modal's list of views.
   */
  @NonNull
  public final TextView tvDcoffDescription;

  @NonNull
  public final TextView tvDcoffDescriptionListItem1;

  @NonNull
  public final TextView tvDcoffDescriptionListItem2;

  @NonNull
  public final TextView tvDcoffDescriptionListTitle;

  @NonNull
  public final TextView tvDcoffDialogTitle;

  /**
   * Private, so every instance comes from bind with all seven views already checked against null.
   */
  private FragmentDigitalCardTurnOffBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btDcoffPrimaryAction, @NonNull ImageView ivCloseDialog,
      @NonNull TextView tvDcoffDescription, @NonNull TextView tvDcoffDescriptionListItem1,
      @NonNull TextView tvDcoffDescriptionListItem2, @NonNull TextView tvDcoffDescriptionListTitle,
      @NonNull TextView tvDcoffDialogTitle) {
    this.rootView = rootView;
    this.btDcoffPrimaryAction = btDcoffPrimaryAction;
    this.ivCloseDialog = ivCloseDialog;
    this.tvDcoffDescription = tvDcoffDescription;
    this.tvDcoffDescriptionListItem1 = tvDcoffDescriptionListItem1;
    this.tvDcoffDescriptionListItem2 = tvDcoffDescriptionListItem2;
    this.tvDcoffDescriptionListTitle = tvDcoffDescriptionListTitle;
    this.tvDcoffDialogTitle = tvDcoffDialogTitle;
  }

  /**
   * Returns the same LinearLayout that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, leaving the root without a container.
   */
  @NonNull
  public static FragmentDigitalCardTurnOffBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalCardTurnOffBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; the root is never attached by the
    // inflater itself.
    View root = inflater.inflate(R.layout.fragment_digital_card_turn_off_bottom_sheet, parent, false);
    // A true attachToParent requires a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, binding works on the inflated root.
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalCardTurnOffBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, keeping in id the ID that was being searched for.
    missingId: {
      // Lookups follow this fixed order, so with several views missing only the first in the order
      // is named.
      id = R.id.bt_dcoff_primary_action;
      MaterialButton btDcoffPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btDcoffPrimaryAction == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_dcoff_description;
      TextView tvDcoffDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDcoffDescription == null) {
        break missingId;
      }

      id = R.id.tv_dcoff_description_list_item_1;
      TextView tvDcoffDescriptionListItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDcoffDescriptionListItem1 == null) {
        break missingId;
      }

      id = R.id.tv_dcoff_description_list_item_2;
      TextView tvDcoffDescriptionListItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDcoffDescriptionListItem2 == null) {
        break missingId;
      }

      id = R.id.tv_dcoff_description_list_title;
      TextView tvDcoffDescriptionListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDcoffDescriptionListTitle == null) {
        break missingId;
      }

      id = R.id.tv_dcoff_dialog_title;
      TextView tvDcoffDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDcoffDialogTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentDigitalCardTurnOffBottomSheetBinding((LinearLayout) rootView,
          btDcoffPrimaryAction, ivCloseDialog, tvDcoffDescription, tvDcoffDescriptionListItem1,
          tvDcoffDescriptionListItem2, tvDcoffDescriptionListTitle, tvDcoffDialogTitle);
    }
    // Only a break leads here; a missing tv_dcoff_description, for example, is named in the form
    // package:id/tv_dcoff_description.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends the binding with a NullPointerException that names its ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
