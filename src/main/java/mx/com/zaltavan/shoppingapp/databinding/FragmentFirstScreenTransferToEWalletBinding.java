/*
 * Binds the views of the fragment_first_screen_transfer_to_e_wallet layout to typed, non-null
 * fields so callers can reach them without repeated id lookups. Callers either call inflate, which
 * inflates the layout, optionally adds it to a parent and passes the root to bind, or call bind
 * directly on a view that already holds the layout. bind looks up every required child by its
 * resource id and builds the object only when all twenty-three are found. Otherwise it throws with
 * the name of the first missing id. An instance holds no state beyond the references set once in
 * its constructor.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the layout root plus one reference per required child view; none of them can be null
 * because the only constructor is private and is called from bind after every lookup has
 * succeeded.
 */
public final class FragmentFirstScreenTransferToEWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four buttons, like every public field, are final and assigned once, so a binding keeps
   * pointing at the views it was built from for its whole life.
   */
  @NonNull
  public final Button btnContinueTransfer;

  @NonNull
  public final Button btnDoTransfer;

  @NonNull
  public final Button btnTypeManuallyTransfer;

  @NonNull
  public final Button btnUseCameraTransfer;

  @NonNull
  public final CardView cardContainerWalletInfo;

  /**
   * The three edit fields and the three input layouts starting at tilCvvTransfer are looked up
   * separately by their own ids, so each of the six must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextInputEditText edtCvvTransfer;

  @NonNull
  public final TextInputEditText edtEWalletTransfer;

  @NonNull
  public final TextInputEditText edtSerialNumberTransfer;

  @NonNull
  public final ImageView ivWalletTransfer;

  @NonNull
  public final LinearLayout lyButtonsTransfer;

  @NonNull
  public final LinearLayout lyDoTransfer;

  @NonNull
  public final LinearLayout lyFieldsTransfer;

  @NonNull
  public final TextInputLayout tilCvvTransfer;

  @NonNull
  public final TextInputLayout tilEWalletTransfer;

  @NonNull
  public final TextInputLayout tilSerialNumberTransfer;

  /**
   * The eight text views are bound only by id; nothing here sets their text, which stays whatever
   * the layout or later code gives them.
   */
  @NonNull
  public final TextView tvAmountToTransfer;

  @NonNull
  public final TextView tvAmountToTransferHint;

  @NonNull
  public final TextView tvDoTransferDisclaimer;

  @NonNull
  public final TextView tvFirstScreenTransferTitle;

  @NonNull
  public final TextView tvInfoTooltip;

  @NonNull
  public final TextView tvWalletCardBackCvv;

  @NonNull
  public final TextView tvWalletCardNumber;

  @NonNull
  public final TextView tvWalletCardSerial;

  /**
   * Stores every view resolved by bind unchanged. Parameter order must match the argument order in
   * bind's constructor call, because several parameters share a type and a swap would still
   * compile but wire the wrong view to a field.
   */
  private FragmentFirstScreenTransferToEWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinueTransfer, @NonNull Button btnDoTransfer,
      @NonNull Button btnTypeManuallyTransfer, @NonNull Button btnUseCameraTransfer,
      @NonNull CardView cardContainerWalletInfo, @NonNull TextInputEditText edtCvvTransfer,
      @NonNull TextInputEditText edtEWalletTransfer,
      @NonNull TextInputEditText edtSerialNumberTransfer, @NonNull ImageView ivWalletTransfer,
      @NonNull LinearLayout lyButtonsTransfer, @NonNull LinearLayout lyDoTransfer,
      @NonNull LinearLayout lyFieldsTransfer, @NonNull TextInputLayout tilCvvTransfer,
      @NonNull TextInputLayout tilEWalletTransfer, @NonNull TextInputLayout tilSerialNumberTransfer,
      @NonNull TextView tvAmountToTransfer, @NonNull TextView tvAmountToTransferHint,
      @NonNull TextView tvDoTransferDisclaimer, @NonNull TextView tvFirstScreenTransferTitle,
      @NonNull TextView tvInfoTooltip, @NonNull TextView tvWalletCardBackCvv,
      @NonNull TextView tvWalletCardNumber, @NonNull TextView tvWalletCardSerial) {
    this.rootView = rootView;
    this.btnContinueTransfer = btnContinueTransfer;
    this.btnDoTransfer = btnDoTransfer;
    this.btnTypeManuallyTransfer = btnTypeManuallyTransfer;
    this.btnUseCameraTransfer = btnUseCameraTransfer;
    this.cardContainerWalletInfo = cardContainerWalletInfo;
    this.edtCvvTransfer = edtCvvTransfer;
    this.edtEWalletTransfer = edtEWalletTransfer;
    this.edtSerialNumberTransfer = edtSerialNumberTransfer;
    this.ivWalletTransfer = ivWalletTransfer;
    this.lyButtonsTransfer = lyButtonsTransfer;
    this.lyDoTransfer = lyDoTransfer;
    this.lyFieldsTransfer = lyFieldsTransfer;
    this.tilCvvTransfer = tilCvvTransfer;
    this.tilEWalletTransfer = tilEWalletTransfer;
    this.tilSerialNumberTransfer = tilSerialNumberTransfer;
    this.tvAmountToTransfer = tvAmountToTransfer;
    this.tvAmountToTransferHint = tvAmountToTransferHint;
    this.tvDoTransferDisclaimer = tvDoTransferDisclaimer;
    this.tvFirstScreenTransferTitle = tvFirstScreenTransferTitle;
    this.tvInfoTooltip = tvInfoTooltip;
    this.tvWalletCardBackCvv = tvWalletCardBackCvv;
    this.tvWalletCardNumber = tvWalletCardNumber;
    this.tvWalletCardSerial = tvWalletCardSerial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires parent to be non-null when attachToParent is true, because the parent is then
   * dereferenced to add the root; with attachToParent false, parent may be null and only supplies
   * layout parameters during inflation.
   */
  @NonNull
  public static FragmentFirstScreenTransferToEWalletBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, and that root is the view bind must search; attaching is then done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.fragment_first_screen_transfer_to_e_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as the exception from bind, after the root may already have been
    // added to the parent.
    return bind(root);
  }

  /**
   * Expects rootView to be the root of this layout; any other view either fails the first lookup
   * that finds nothing or fails the ConstraintLayout cast at the end.
   */
  @NonNull
  public static FragmentFirstScreenTransferToEWalletBinding bind(@NonNull View rootView) {
    // id is written before each lookup so that, when a lookup fails, it still holds the id that
    // was not found for the message after the block.
    int id;
    // Each break leaves this labeled block early and skips the constructor call, so the error path
    // runs only when a view is absent. For example, if btn_continue_transfer exists but
    // btn_do_transfer does not, id equals R.id.btn_do_transfer when the break runs, that name is
    // reported and the later ids are never checked.
    missingId: {
      id = R.id.btn_continue_transfer;
      // A null result means no view with this id was found beneath rootView, which is the signal
      // used for a missing view throughout this block.
      Button btnContinueTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueTransfer == null) {
        break missingId;
      }

      id = R.id.btn_do_transfer;
      Button btnDoTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnDoTransfer == null) {
        break missingId;
      }

      id = R.id.btn_type_manually_transfer;
      Button btnTypeManuallyTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeManuallyTransfer == null) {
        break missingId;
      }

      id = R.id.btn_use_camera_transfer;
      Button btnUseCameraTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCameraTransfer == null) {
        break missingId;
      }

      id = R.id.card_container_wallet_info;
      CardView cardContainerWalletInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardContainerWalletInfo == null) {
        break missingId;
      }

      id = R.id.edt_cvv_transfer;
      TextInputEditText edtCvvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (edtCvvTransfer == null) {
        break missingId;
      }

      id = R.id.edt_e_wallet_transfer;
      TextInputEditText edtEWalletTransfer = ViewBindings.findChildViewById(rootView, id);
      if (edtEWalletTransfer == null) {
        break missingId;
      }

      id = R.id.edt_serial_number_transfer;
      TextInputEditText edtSerialNumberTransfer = ViewBindings.findChildViewById(rootView, id);
      if (edtSerialNumberTransfer == null) {
        break missingId;
      }

      id = R.id.iv_wallet_transfer;
      ImageView ivWalletTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletTransfer == null) {
        break missingId;
      }

      id = R.id.ly_buttons_transfer;
      LinearLayout lyButtonsTransfer = ViewBindings.findChildViewById(rootView, id);
      if (lyButtonsTransfer == null) {
        break missingId;
      }

      id = R.id.ly_do_transfer;
      LinearLayout lyDoTransfer = ViewBindings.findChildViewById(rootView, id);
      if (lyDoTransfer == null) {
        break missingId;
      }

      id = R.id.ly_fields_transfer;
      LinearLayout lyFieldsTransfer = ViewBindings.findChildViewById(rootView, id);
      if (lyFieldsTransfer == null) {
        break missingId;
      }

      id = R.id.til_cvv_transfer;
      TextInputLayout tilCvvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tilCvvTransfer == null) {
        break missingId;
      }

      id = R.id.til_e_wallet_transfer;
      TextInputLayout tilEWalletTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tilEWalletTransfer == null) {
        break missingId;
      }

      id = R.id.til_serial_number_transfer;
      TextInputLayout tilSerialNumberTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tilSerialNumberTransfer == null) {
        break missingId;
      }

      id = R.id.tv_amount_to_transfer;
      TextView tvAmountToTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountToTransfer == null) {
        break missingId;
      }

      id = R.id.tv_amount_to_transfer_hint;
      TextView tvAmountToTransferHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountToTransferHint == null) {
        break missingId;
      }

      id = R.id.tv_do_transfer_disclaimer;
      TextView tvDoTransferDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDoTransferDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_first_screen_transfer_title;
      TextView tvFirstScreenTransferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstScreenTransferTitle == null) {
        break missingId;
      }

      id = R.id.tv_info_tooltip;
      TextView tvInfoTooltip = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTooltip == null) {
        break missingId;
      }

      id = R.id.tv_wallet_card_back_cvv;
      TextView tvWalletCardBackCvv = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletCardBackCvv == null) {
        break missingId;
      }

      id = R.id.tv_wallet_card_number;
      TextView tvWalletCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_wallet_card_serial;
      TextView tvWalletCardSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletCardSerial == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast throws ClassCastException
      // if rootView is not a ConstraintLayout, since bind never checks its type beforehand.
      return new FragmentFirstScreenTransferToEWalletBinding((ConstraintLayout) rootView,
          btnContinueTransfer, btnDoTransfer, btnTypeManuallyTransfer, btnUseCameraTransfer,
          cardContainerWalletInfo, edtCvvTransfer, edtEWalletTransfer, edtSerialNumberTransfer,
          ivWalletTransfer, lyButtonsTransfer, lyDoTransfer, lyFieldsTransfer, tilCvvTransfer,
          tilEWalletTransfer, tilSerialNumberTransfer, tvAmountToTransfer, tvAmountToTransferHint,
          tvDoTransferDisclaimer, tvFirstScreenTransferTitle, tvInfoTooltip, tvWalletCardBackCvv,
          tvWalletCardNumber, tvWalletCardSerial);
    }
    // Turns the numeric id left by the failed lookup into its full resource name so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a half-built binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
