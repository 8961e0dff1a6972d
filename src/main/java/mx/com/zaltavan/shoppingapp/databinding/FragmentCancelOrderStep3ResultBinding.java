/*
 * Finds every view that the cancel-order result screen's code reads and keeps them as typed final
 * fields, so callers use fields instead of searching by ID each time. Control runs from either
 * inflate overload, which inflates the layout resource, into bind, which looks up each child ID in
 * a fixed order. Only after every lookup succeeds does bind pass all the views to the private
 * constructor. If any view is absent, nothing is built and a NullPointerException names the first
 * ID that was not found. The root passed to bind must be a ConstraintLayout, because bind casts it
 * to that type.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Implements ViewBinding so getRoot hands back the top of the bound layout; the constructor is
 * private, so instances come only from inflate or bind.
 */
public final class FragmentCancelOrderStep3ResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named exactly like its resource ID CardPedido, so it keeps a leading capital, while
   * underscored IDs such as btn_continue_payments become camel case like btnContinuePayments.
   */
  @NonNull
  public final LinearLayout CardPedido;

  @NonNull
  public final Button btnContinuePayments;

  @NonNull
  public final LinearLayout cancelSkuRedAlert;

  @NonNull
  public final LinearLayout cancelSkuYellowAlert;

  @NonNull
  public final CardView cardForNotCancel;

  /**
   * Typed as RelativeLayout even though sibling fields with a card prefix are CardView, so
   * CardView methods are not available on it.
   */
  @NonNull
  public final RelativeLayout cardMontoPor;

  @NonNull
  public final CardView cardMotiveToCancel;

  @NonNull
  public final CardView cardViewCancellationDate;

  @NonNull
  public final CardView cardViewPaymentMethod;

  @NonNull
  public final ConstraintLayout clInfoPayNotCanceled;

  @NonNull
  public final ConstraintLayout clNotCanceled;

  @NonNull
  public final LinearLayout discountAlertInfo;

  @NonNull
  public final LinearLayout folioMiniPagos;

  @NonNull
  public final LinearLayout folioPaypal;

  @NonNull
  public final LinearLayout llMethodAlertInfo;

  @NonNull
  public final LinearLayout lnCancelContinue;

  @NonNull
  public final LinearLayout paymentAuthorization;

  /**
   * A TextView, unlike llMethodAlertInfo, which is a LinearLayout; code that sets text or
   * visibility must pick the matching field.
   */
  @NonNull
  public final TextView paymentMethodAlertInfo;

  @NonNull
  public final RecyclerView rvBillings;

  @NonNull
  public final RecyclerView rvNotCanceled;

  @NonNull
  public final RecyclerView rvPaymentDetails;

  @NonNull
  public final RecyclerView rvProccess;

  @NonNull
  public final TextView tvAnnouncement;

  /**
   * The trailing digit comes from the ID tv_announcement_2, which becomes tvAnnouncement2.
   */
  @NonNull
  public final TextView tvAnnouncement2;

  @NonNull
  public final TextView tvAuthMiniPagosNo;

  @NonNull
  public final TextView tvAuthNo;

  @NonNull
  public final TextView tvAuthNoPaypal;

  @NonNull
  public final TextView tvBoleta;

  @NonNull
  public final TextView tvCancelDate;

  @NonNull
  public final TextView tvCancelSkuRedAlert;

  @NonNull
  public final TextView tvCancelSkuYellowAlert;

  /**
   * The ID tv_Cancelation_text has a capital C, but the field still reads tvCancelationText.
   */
  @NonNull
  public final TextView tvCancelationText;

  @NonNull
  public final TextView tvCancellationDateText;

  @NonNull
  public final TextView tvMontoPor;

  @NonNull
  public final TextView tvMontoPorAmount;

  @NonNull
  public final TextView tvMotiveToCancelTitle;

  @NonNull
  public final TextView tvNotCanceled;

  @NonNull
  public final TextView tvPedido;

  @NonNull
  public final TextView tvSelectedReasonToCancel;

  /**
   * Called only from bind after every lookup returned non-null. Many parameters share a type, so
   * swapping two arguments would still compile but would wire the wrong views; the argument order
   * in bind must match this list.
   */
  private FragmentCancelOrderStep3ResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout CardPedido, @NonNull Button btnContinuePayments,
      @NonNull LinearLayout cancelSkuRedAlert, @NonNull LinearLayout cancelSkuYellowAlert,
      @NonNull CardView cardForNotCancel, @NonNull RelativeLayout cardMontoPor,
      @NonNull CardView cardMotiveToCancel, @NonNull CardView cardViewCancellationDate,
      @NonNull CardView cardViewPaymentMethod, @NonNull ConstraintLayout clInfoPayNotCanceled,
      @NonNull ConstraintLayout clNotCanceled, @NonNull LinearLayout discountAlertInfo,
      @NonNull LinearLayout folioMiniPagos, @NonNull LinearLayout folioPaypal,
      @NonNull LinearLayout llMethodAlertInfo, @NonNull LinearLayout lnCancelContinue,
      @NonNull LinearLayout paymentAuthorization, @NonNull TextView paymentMethodAlertInfo,
      @NonNull RecyclerView rvBillings, @NonNull RecyclerView rvNotCanceled,
      @NonNull RecyclerView rvPaymentDetails, @NonNull RecyclerView rvProccess,
      @NonNull TextView tvAnnouncement, @NonNull TextView tvAnnouncement2,
      @NonNull TextView tvAuthMiniPagosNo, @NonNull TextView tvAuthNo,
      @NonNull TextView tvAuthNoPaypal, @NonNull TextView tvBoleta, @NonNull TextView tvCancelDate,
      @NonNull TextView tvCancelSkuRedAlert, @NonNull TextView tvCancelSkuYellowAlert,
      @NonNull TextView tvCancelationText, @NonNull TextView tvCancellationDateText,
      @NonNull TextView tvMontoPor, @NonNull TextView tvMontoPorAmount,
      @NonNull TextView tvMotiveToCancelTitle, @NonNull TextView tvNotCanceled,
      @NonNull TextView tvPedido, @NonNull TextView tvSelectedReasonToCancel) {
    // Plain assignments with no checks; the non-null guarantee on each field rests entirely on
    // bind.
    this.rootView = rootView;
    this.CardPedido = CardPedido;
    this.btnContinuePayments = btnContinuePayments;
    this.cancelSkuRedAlert = cancelSkuRedAlert;
    this.cancelSkuYellowAlert = cancelSkuYellowAlert;
    this.cardForNotCancel = cardForNotCancel;
    this.cardMontoPor = cardMontoPor;
    this.cardMotiveToCancel = cardMotiveToCancel;
    this.cardViewCancellationDate = cardViewCancellationDate;
    this.cardViewPaymentMethod = cardViewPaymentMethod;
    this.clInfoPayNotCanceled = clInfoPayNotCanceled;
    this.clNotCanceled = clNotCanceled;
    this.discountAlertInfo = discountAlertInfo;
    this.folioMiniPagos = folioMiniPagos;
    this.folioPaypal = folioPaypal;
    this.llMethodAlertInfo = llMethodAlertInfo;
    this.lnCancelContinue = lnCancelContinue;
    this.paymentAuthorization = paymentAuthorization;
    this.paymentMethodAlertInfo = paymentMethodAlertInfo;
    this.rvBillings = rvBillings;
    this.rvNotCanceled = rvNotCanceled;
    this.rvPaymentDetails = rvPaymentDetails;
    this.rvProccess = rvProccess;
    this.tvAnnouncement = tvAnnouncement;
    this.tvAnnouncement2 = tvAnnouncement2;
    this.tvAuthMiniPagosNo = tvAuthMiniPagosNo;
    this.tvAuthNo = tvAuthNo;
    this.tvAuthNoPaypal = tvAuthNoPaypal;
    this.tvBoleta = tvBoleta;
    this.tvCancelDate = tvCancelDate;
    this.tvCancelSkuRedAlert = tvCancelSkuRedAlert;
    this.tvCancelSkuYellowAlert = tvCancelSkuYellowAlert;
    this.tvCancelationText = tvCancelationText;
    this.tvCancellationDateText = tvCancellationDateText;
    this.tvMontoPor = tvMontoPor;
    this.tvMontoPorAmount = tvMontoPorAmount;
    this.tvMotiveToCancelTitle = tvMotiveToCancelTitle;
    this.tvNotCanceled = tvNotCanceled;
    this.tvPedido = tvPedido;
    this.tvSelectedReasonToCancel = tvSelectedReasonToCancel;
  }

  /**
   * Returns the same ConstraintLayout on every call; a fragment typically returns this from its
   * view-creation step.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout params from a
   * parent; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentCancelOrderStep3ResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies context for the root's layout params during inflation;
   * attaching happens afterwards and only if attachToParent is true, which then requires a
   * non-null parent because addView is called on it.
   */
  @NonNull
  public static FragmentCancelOrderStep3ResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind needs to search.
    View root = inflater.inflate(R.layout.fragment_cancel_order_step3_result, parent, false);
    // Attaching before binding does not change the lookups, since bind searches only beneath root;
    // a missing view still throws after root has been added.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure inside bind propagates to the caller unchanged; no binding is returned in that
    // case.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, provided its root is a ConstraintLayout and all
   * required IDs are present beneath it.
   */
  @NonNull
  public static FragmentCancelOrderStep3ResultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    // break missingId skips the return and falls to the error path below; the later String of the
    // same name does not clash, because Java keeps labels and variables in separate namespaces.
    missingId: {
      // Lookups follow the field order, which is case-sensitive alphabetical, so CardPedido, with
      // its capital, is checked before btn_continue_payments; when several views are missing, only
      // the first in this order is reported.
      id = R.id.CardPedido;
      // findChildViewById has a generic return type, so no cast is written here; if the view with
      // this ID has another class, the assignment fails with ClassCastException rather than
      // returning null.
      LinearLayout CardPedido = ViewBindings.findChildViewById(rootView, id);
      if (CardPedido == null) {
        break missingId;
      }

      id = R.id.btn_continue_payments;
      // Typed as Button, so a layout that puts a different widget at this ID fails here.
      Button btnContinuePayments = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuePayments == null) {
        break missingId;
      }

      id = R.id.cancel_sku_red_alert;
      LinearLayout cancelSkuRedAlert = ViewBindings.findChildViewById(rootView, id);
      if (cancelSkuRedAlert == null) {
        break missingId;
      }

      id = R.id.cancel_sku_yellow_alert;
      LinearLayout cancelSkuYellowAlert = ViewBindings.findChildViewById(rootView, id);
      if (cancelSkuYellowAlert == null) {
        break missingId;
      }

      // The snake-case ID card_for_not_cancel maps to cardForNotCancel; the stored id, not the
      // field name, is what appears in any error message.
      id = R.id.card_for_not_cancel;
      CardView cardForNotCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardForNotCancel == null) {
        break missingId;
      }

      id = R.id.cardMontoPor;
      RelativeLayout cardMontoPor = ViewBindings.findChildViewById(rootView, id);
      if (cardMontoPor == null) {
        break missingId;
      }

      id = R.id.card_motive_to_cancel;
      CardView cardMotiveToCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardMotiveToCancel == null) {
        break missingId;
      }

      id = R.id.card_view_cancellation_date;
      CardView cardViewCancellationDate = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCancellationDate == null) {
        break missingId;
      }

      id = R.id.card_view_payment_method;
      CardView cardViewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPaymentMethod == null) {
        break missingId;
      }

      // Nested ConstraintLayouts are looked up like any other child; the only ConstraintLayout
      // that is cast is the root.
      id = R.id.cl_info_pay_not_canceled;
      ConstraintLayout clInfoPayNotCanceled = ViewBindings.findChildViewById(rootView, id);
      if (clInfoPayNotCanceled == null) {
        break missingId;
      }

      id = R.id.cl_not_canceled;
      ConstraintLayout clNotCanceled = ViewBindings.findChildViewById(rootView, id);
      if (clNotCanceled == null) {
        break missingId;
      }

      id = R.id.discount_alert_info;
      LinearLayout discountAlertInfo = ViewBindings.findChildViewById(rootView, id);
      if (discountAlertInfo == null) {
        break missingId;
      }

      id = R.id.folioMiniPagos;
      LinearLayout folioMiniPagos = ViewBindings.findChildViewById(rootView, id);
      if (folioMiniPagos == null) {
        break missingId;
      }

      id = R.id.folioPaypal;
      LinearLayout folioPaypal = ViewBindings.findChildViewById(rootView, id);
      if (folioPaypal == null) {
        break missingId;
      }

      id = R.id.ll_method_alert_info;
      LinearLayout llMethodAlertInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMethodAlertInfo == null) {
        break missingId;
      }

      id = R.id.ln_cancel_continue;
      LinearLayout lnCancelContinue = ViewBindings.findChildViewById(rootView, id);
      if (lnCancelContinue == null) {
        break missingId;
      }

      id = R.id.paymentAuthorization;
      LinearLayout paymentAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (paymentAuthorization == null) {
        break missingId;
      }

      id = R.id.payment_method_alert_info;
      TextView paymentMethodAlertInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodAlertInfo == null) {
        break missingId;
      }

      // All RecyclerView lookups only confirm that the views exist; adapters and layout managers
      // are left to the caller.
      id = R.id.rv_billings;
      RecyclerView rvBillings = ViewBindings.findChildViewById(rootView, id);
      if (rvBillings == null) {
        break missingId;
      }

      id = R.id.rv_not_canceled;
      RecyclerView rvNotCanceled = ViewBindings.findChildViewById(rootView, id);
      if (rvNotCanceled == null) {
        break missingId;
      }

      id = R.id.rv_payment_details;
      RecyclerView rvPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentDetails == null) {
        break missingId;
      }

      // The ID keeps the spelling rv_proccess, so the field is rvProccess; renaming either one
      // alone breaks the mapping.
      id = R.id.rv_proccess;
      RecyclerView rvProccess = ViewBindings.findChildViewById(rootView, id);
      if (rvProccess == null) {
        break missingId;
      }

      id = R.id.tv_announcement;
      TextView tvAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncement == null) {
        break missingId;
      }

      // Trailing underscore-digit example: tv_announcement_2 becomes tvAnnouncement2.
      id = R.id.tv_announcement_2;
      TextView tvAnnouncement2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncement2 == null) {
        break missingId;
      }

      id = R.id.tvAuthMiniPagosNo;
      TextView tvAuthMiniPagosNo = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthMiniPagosNo == null) {
        break missingId;
      }

      id = R.id.tvAuthNo;
      TextView tvAuthNo = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthNo == null) {
        break missingId;
      }

      id = R.id.tvAuthNoPaypal;
      TextView tvAuthNoPaypal = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthNoPaypal == null) {
        break missingId;
      }

      id = R.id.tvBoleta;
      TextView tvBoleta = ViewBindings.findChildViewById(rootView, id);
      if (tvBoleta == null) {
        break missingId;
      }

      id = R.id.tv_cancel_date;
      TextView tvCancelDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDate == null) {
        break missingId;
      }

      id = R.id.tv_cancel_sku_red_alert;
      TextView tvCancelSkuRedAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSkuRedAlert == null) {
        break missingId;
      }

      id = R.id.tv_cancel_sku_yellow_alert;
      TextView tvCancelSkuYellowAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSkuYellowAlert == null) {
        break missingId;
      }

      // Mixed-case ID tv_Cancelation_text; the lookup uses it exactly as declared.
      id = R.id.tv_Cancelation_text;
      TextView tvCancelationText = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelationText == null) {
        break missingId;
      }

      id = R.id.tv_cancellation_date_text;
      TextView tvCancellationDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellationDateText == null) {
        break missingId;
      }

      id = R.id.tvMontoPor;
      TextView tvMontoPor = ViewBindings.findChildViewById(rootView, id);
      if (tvMontoPor == null) {
        break missingId;
      }

      id = R.id.tvMontoPorAmount;
      TextView tvMontoPorAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMontoPorAmount == null) {
        break missingId;
      }

      id = R.id.tv_motive_to_cancel_title;
      TextView tvMotiveToCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMotiveToCancelTitle == null) {
        break missingId;
      }

      id = R.id.tv_not_canceled;
      TextView tvNotCanceled = ViewBindings.findChildViewById(rootView, id);
      if (tvNotCanceled == null) {
        break missingId;
      }

      id = R.id.tvPedido;
      TextView tvPedido = ViewBindings.findChildViewById(rootView, id);
      if (tvPedido == null) {
        break missingId;
      }

      // Last required view; reaching the return below means every lookup in the block found its
      // view.
      id = R.id.tv_selected_reason_to_cancel;
      TextView tvSelectedReasonToCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedReasonToCancel == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentCancelOrderStep3ResultBinding((ConstraintLayout) rootView, CardPedido,
          btnContinuePayments, cancelSkuRedAlert, cancelSkuYellowAlert, cardForNotCancel,
          cardMontoPor, cardMotiveToCancel, cardViewCancellationDate, cardViewPaymentMethod,
          clInfoPayNotCanceled, clNotCanceled, discountAlertInfo, folioMiniPagos, folioPaypal,
          llMethodAlertInfo, lnCancelContinue, paymentAuthorization, paymentMethodAlertInfo,
          rvBillings, rvNotCanceled, rvPaymentDetails, rvProccess, tvAnnouncement, tvAnnouncement2,
          tvAuthMiniPagosNo, tvAuthNo, tvAuthNoPaypal, tvBoleta, tvCancelDate, tvCancelSkuRedAlert,
          tvCancelSkuYellowAlert, tvCancelationText, tvCancellationDateText, tvMontoPor,
          tvMontoPorAmount, tvMotiveToCancelTitle, tvNotCanceled, tvPedido,
          tvSelectedReasonToCancel);
    }
    // Reached only through a break, so id still holds the ID that failed; getResourceName turns it
    // into package:type/entry form, for example ending in :id/tvPedido.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the readable name signals an absent view, and no partly filled
    // binding ever escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
