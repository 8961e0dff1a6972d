/*
 * Binds the dialog_confirm_invoice_data layout, giving callers typed access to its thirteen child
 * views: two buttons, a guideline, the header card, the close button and eight text views. Callers
 * either inflate through the inflate overloads or pass an existing view to bind. In both cases
 * bind resolves every child in order and fails on the first one it cannot find. The result only
 * holds view references, and the root must be a ConstraintLayout because of the cast in bind.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import mx.com.zaltavan.shoppingapp.R;

public final class DialogConfirmInvoiceDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnGoBack;

  /**
   * A guideline only positions other views and shows no content, yet bind still requires it;
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialCardView headerModalCardView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final TextView tvPointsDescription;

  @NonNull
  public final TextView tvPointsTitle;

  @NonNull
  public final TextView tvPostalCode;

  @NonNull
  public final TextView tvRfc;

  @NonNull
  public final TextView tvTitleCfdi;

  @NonNull
  public final TextView tvTitlePostalCode;

  @NonNull
  public final TextView tvTitleRfc;

  @NonNull
  public final TextView tvTitleTaxRegime;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private DialogConfirmInvoiceDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull Button btnGoBack, @NonNull Guideline guideline,
      @NonNull MaterialCardView headerModalCardView, @NonNull ImageButton ibClose,
      @NonNull TextView tvPointsDescription, @NonNull TextView tvPointsTitle,
      @NonNull TextView tvPostalCode, @NonNull TextView tvRfc, @NonNull TextView tvTitleCfdi,
      @NonNull TextView tvTitlePostalCode, @NonNull TextView tvTitleRfc,
      @NonNull TextView tvTitleTaxRegime) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnGoBack = btnGoBack;
    this.guideline = guideline;
    this.headerModalCardView = headerModalCardView;
    this.ibClose = ibClose;
    this.tvPointsDescription = tvPointsDescription;
    this.tvPointsTitle = tvPointsTitle;
    this.tvPostalCode = tvPostalCode;
    this.tvRfc = tvRfc;
    this.tvTitleCfdi = tvTitleCfdi;
    this.tvTitlePostalCode = tvTitlePostalCode;
    this.tvTitleRfc = tvTitleRfc;
    this.tvTitleTaxRegime = tvTitleTaxRegime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmInvoiceDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent and no attachment; the view is left for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmInvoiceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent, which bind needs, while
    // the parent still shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_confirm_invoice_data, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmInvoiceDataBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports the id that was not found.
    int id;
    // Each step stores the id before searching, so when a view is missing, id still names it after
    // the break; tv_rfc missing, for instance, leaves id at R.id.tv_rfc and skips the five lookups
    // after it.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_go_back;
      Button btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header_modal_card_view;
      MaterialCardView headerModalCardView = ViewBindings.findChildViewById(rootView, id);
      if (headerModalCardView == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.tv_points_description;
      TextView tvPointsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsDescription == null) {
        break missingId;
      }

      id = R.id.tv_points_title;
      TextView tvPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsTitle == null) {
        break missingId;
      }

      id = R.id.tv_postal_code;
      TextView tvPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPostalCode == null) {
        break missingId;
      }

      id = R.id.tv_rfc;
      TextView tvRfc = ViewBindings.findChildViewById(rootView, id);
      if (tvRfc == null) {
        break missingId;
      }

      id = R.id.tv_title_cfdi;
      TextView tvTitleCfdi = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCfdi == null) {
        break missingId;
      }

      id = R.id.tv_title_postal_code;
      TextView tvTitlePostalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePostalCode == null) {
        break missingId;
      }

      id = R.id.tv_title_rfc;
      TextView tvTitleRfc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRfc == null) {
        break missingId;
      }

      id = R.id.tv_title_tax_regime;
      TextView tvTitleTaxRegime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTaxRegime == null) {
        break missingId;
      }

      // Runs only after all thirteen views were found, and throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogConfirmInvoiceDataBinding((ConstraintLayout) rootView, btnContinue, btnGoBack,
          guideline, headerModalCardView, ibClose, tvPointsDescription, tvPointsTitle,
          tvPostalCode, tvRfc, tvTitleCfdi, tvTitlePostalCode, tvTitleRfc, tvTitleTaxRegime);
    }
    // Turns the integer id into its resource name, so a layout that lost one of these views fails
    // with a message naming it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
