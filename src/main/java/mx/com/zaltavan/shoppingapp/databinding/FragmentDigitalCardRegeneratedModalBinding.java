/*
 * Binds the regenerated-card modal layout, whose root is a LinearLayout, to typed references for
 * its action button, close icon and five text views. Inflation builds the view tree and then hands
 * it to bind. bind looks up each ID in a fixed order and stops at the first one it cannot find,
 * throwing an exception that carries that ID's resource name. Only bind calls the private
 * constructor, so a returned instance always holds every view.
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
 * {@code fragment_digital_card_regenerated_modal.xml} layout file.
 *
 * <p>Use the {@code inflate(LayoutInflater)} method to inflate the layout and get
 * the corresponding class instance.</p>
 *
 * <p>Access views using their {@code id}s as fields.</p>
 *
 * @see ViewBinding
 */
public final class FragmentDigitalCardRegeneratedModalBinding implements ViewBinding {
  /**
   * The root view of the layout file.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with ID bt_primary_action; final and never reassigned after construction.
   */
  @NonNull
  public final MaterialButton btPrimaryAction;

  /**
   * Icon to close the dialog
   */
  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvDcoffDescriptionListItem1;

  @NonNull
  public final TextView tvDcoffDescriptionListItem2;

  @NonNull
  public final TextView tvDcoffDescriptionListTitle;

  @NonNull
  public final TextView tvDcoffDialogTitle;

  /**
   * Private; bind calls it only after all seven lookups have returned non-null views.
   */
  private FragmentDigitalCardRegeneratedModalBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btPrimaryAction, @NonNull ImageView ivCloseDialog,
      @NonNull TextView tvAlert, @NonNull TextView tvDcoffDescriptionListItem1,
      @NonNull TextView tvDcoffDescriptionListItem2, @NonNull TextView tvDcoffDescriptionListTitle,
      @NonNull TextView tvDcoffDialogTitle) {
    this.rootView = rootView;
    this.btPrimaryAction = btPrimaryAction;
    this.ivCloseDialog = ivCloseDialog;
    this.tvAlert = tvAlert;
    this.tvDcoffDescriptionListItem1 = tvDcoffDescriptionListItem1;
    this.tvDcoffDescriptionListItem2 = tvDcoffDescriptionListItem2;
    this.tvDcoffDescriptionListTitle = tvDcoffDescriptionListTitle;
    this.tvDcoffDialogTitle = tvDcoffDialogTitle;
  }

  /**
   * Returns the LinearLayout root that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentDigitalCardRegeneratedModalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalCardRegeneratedModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachment, when asked for, is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_digital_card_regenerated_modal, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalCardRegeneratedModalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id holding the ID that failed; falling off
    // its end never happens, because the last step returns.
    missingId: {
      // The order of these lookups decides which ID is reported when more than one view is
      // missing.
      id = R.id.bt_primary_action;
      MaterialButton btPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btPrimaryAction == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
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

      // The root is cast only after every lookup has succeeded, so a root that is not a
      // LinearLayout fails here with a ClassCastException rather than a missing-view error.
      return new FragmentDigitalCardRegeneratedModalBinding((LinearLayout) rootView,
          btPrimaryAction, ivCloseDialog, tvAlert, tvDcoffDescriptionListItem1,
          tvDcoffDescriptionListItem2, tvDcoffDescriptionListTitle, tvDcoffDialogTitle);
    }
    // Only a break reaches this point; for example, a missing tv_alert produces a resource name of
    // the form package:id/tv_alert.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not returned as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
