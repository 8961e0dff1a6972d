/*
 * Binds the views of the fragment_cancel_order_step2 layout to typed public fields, so callers
 * reach them without their own id lookups. Both inflate overloads load the layout and pass its
 * root to bind, which must be a NestedScrollView. bind looks up twenty-six required child ids in a
 * fixed order and builds an instance only when every one is found; otherwise it throws a
 * NullPointerException naming the first absent id. The fields are final and set once by the
 * private constructor, and getRoot returns the scroll container at the top of the tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * The constructor is private, so instances come only from bind, after its checks have passed.
 */
public final class FragmentCancelOrderStep2Binding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to NestedScrollView, so this layout's root must be that
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Looked up under the same id name as in the step1 binding, but resolved within this layout's
   * own tree.
   */
  @NonNull
  public final Button btnContinuePayments;

  /**
   * Typed as RelativeLayout despite its name, so callers get RelativeLayout methods rather than
   * CardView ones.
   */
  @NonNull
  public final RelativeLayout cardMontoPor;

  /**
   * This and the next two fields are the only CardView references in this binding.
   */
  @NonNull
  public final CardView cardMotiveToCancel;

  @NonNull
  public final CardView cardViewCancellationDate;

  @NonNull
  public final CardView cardViewPaymentMethod;

  /**
   * Its id has the ll_ prefix while lnCancelContinue has ln_; both are LinearLayouts, and each is
   * looked up under its own id.
   */
  @NonNull
  public final LinearLayout llMethodAlertInfo;

  @NonNull
  public final LinearLayout lnCancelContinue;

  @NonNull
  public final TextView paymentMethodAlertInfo;

  /**
   * The field name keeps the spelling of its id, rl_moneddero_digital.
   */
  @NonNull
  public final RelativeLayout rlMonedderoDigital;

  @NonNull
  public final RecyclerView rvMultiItems;

  @NonNull
  public final TextView tvAnnouncement;

  /**
   * Bound to the id tv_announcement_2, which is separate from tv_announcement, so the layout must
   * contain both views.
   */
  @NonNull
  public final TextView tvAnnouncement2;

  @NonNull
  public final TextView tvCancelDate;

  @NonNull
  public final TextView tvCancellationDateText;

  @NonNull
  public final TextView tvCardNumber;

  /**
   * Typed TextView despite its name, as is tvSecondCardImage, so each is handled through TextView
   * methods.
   */
  @NonNull
  public final TextView tvFirstCardImage;

  @NonNull
  public final TextView tvMontoPor;

  @NonNull
  public final TextView tvMontoPorAmount;

  @NonNull
  public final TextView tvMotiveToCancelTitle;

  /**
   * The field name keeps the spelling of its id, tv_payment_ammount.
   */
  @NonNull
  public final TextView tvPaymentAmmount;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvSecondCardImage;

  @NonNull
  public final TextView tvSecondCardNumber;

  @NonNull
  public final TextView tvSecondMethod;

  @NonNull
  public final TextView tvSecondPaymentMethodAmount;

  @NonNull
  public final TextView tvSelectedReasonToCancel;

  /**
   * Takes twenty-seven references in the same order that bind passes them. Adding a view means
   * changing this signature, the field list and the call in bind together.
   */
  private FragmentCancelOrderStep2Binding(@NonNull NestedScrollView rootView,
      @NonNull Button btnContinuePayments, @NonNull RelativeLayout cardMontoPor,
      @NonNull CardView cardMotiveToCancel, @NonNull CardView cardViewCancellationDate,
      @NonNull CardView cardViewPaymentMethod, @NonNull LinearLayout llMethodAlertInfo,
      @NonNull LinearLayout lnCancelContinue, @NonNull TextView paymentMethodAlertInfo,
      @NonNull RelativeLayout rlMonedderoDigital, @NonNull RecyclerView rvMultiItems,
      @NonNull TextView tvAnnouncement, @NonNull TextView tvAnnouncement2,
      @NonNull TextView tvCancelDate, @NonNull TextView tvCancellationDateText,
      @NonNull TextView tvCardNumber, @NonNull TextView tvFirstCardImage,
      @NonNull TextView tvMontoPor, @NonNull TextView tvMontoPorAmount,
      @NonNull TextView tvMotiveToCancelTitle, @NonNull TextView tvPaymentAmmount,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvSecondCardImage,
      @NonNull TextView tvSecondCardNumber, @NonNull TextView tvSecondMethod,
      @NonNull TextView tvSecondPaymentMethodAmount,
      @NonNull TextView tvSelectedReasonToCancel) {
    this.rootView = rootView;
    this.btnContinuePayments = btnContinuePayments;
    this.cardMontoPor = cardMontoPor;
    this.cardMotiveToCancel = cardMotiveToCancel;
    this.cardViewCancellationDate = cardViewCancellationDate;
    this.cardViewPaymentMethod = cardViewPaymentMethod;
    this.llMethodAlertInfo = llMethodAlertInfo;
    this.lnCancelContinue = lnCancelContinue;
    this.paymentMethodAlertInfo = paymentMethodAlertInfo;
    this.rlMonedderoDigital = rlMonedderoDigital;
    this.rvMultiItems = rvMultiItems;
    this.tvAnnouncement = tvAnnouncement;
    this.tvAnnouncement2 = tvAnnouncement2;
    this.tvCancelDate = tvCancelDate;
    this.tvCancellationDateText = tvCancellationDateText;
    this.tvCardNumber = tvCardNumber;
    this.tvFirstCardImage = tvFirstCardImage;
    this.tvMontoPor = tvMontoPor;
    this.tvMontoPorAmount = tvMontoPorAmount;
    this.tvMotiveToCancelTitle = tvMotiveToCancelTitle;
    this.tvPaymentAmmount = tvPaymentAmmount;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvSecondCardImage = tvSecondCardImage;
    this.tvSecondCardNumber = tvSecondCardNumber;
    this.tvSecondMethod = tvSecondMethod;
    this.tvSecondPaymentMethodAmount = tvSecondPaymentMethodAmount;
    this.tvSelectedReasonToCancel = tvSelectedReasonToCancel;
  }

  /**
   * Always returns the reference stored by the constructor, never a newly found view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the layout_ attributes on the root NestedScrollView are
   * not resolved against any container.
   */
  @NonNull
  public static FragmentCancelOrderStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelOrderStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the NestedScrollView itself rather than the
    // parent; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_cancel_order_step2, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException before
    // any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional addView means the lookups run on the same tree that is now in the
    // parent.
    return bind(root);
  }

  /**
   * Callers that inflate the layout some other way can use bind directly, but rootView must be
   * this layout's root: lookups search only the views below it, and the final cast needs a
   * NestedScrollView.
   */
  @NonNull
  public static FragmentCancelOrderStep2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Assigning id before each lookup leaves it holding the failing id after a break. The order
      // here decides what is reported, so if tv_cancel_date and tv_selected_reason_to_cancel are
      // both absent, only tv_cancel_date is named.
      id = R.id.btn_continue_payments;
      Button btnContinuePayments = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuePayments == null) {
        break missingId;
      }

      // This id is camelCase while most are snake_case; the lookup uses it as written, and the
      // field name is the same either way.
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

      id = R.id.payment_method_alert_info;
      TextView paymentMethodAlertInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodAlertInfo == null) {
        break missingId;
      }

      // A RelativeLayout lookup, so a view under this id of a different type would fail the
      // assignment rather than return null.
      id = R.id.rl_moneddero_digital;
      RelativeLayout rlMonedderoDigital = ViewBindings.findChildViewById(rootView, id);
      if (rlMonedderoDigital == null) {
        break missingId;
      }

      id = R.id.rv_multi_items;
      RecyclerView rvMultiItems = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiItems == null) {
        break missingId;
      }

      id = R.id.tv_announcement;
      TextView tvAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_announcement_2;
      TextView tvAnnouncement2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncement2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel_date;
      TextView tvCancelDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDate == null) {
        break missingId;
      }

      id = R.id.tv_cancellation_date_text;
      TextView tvCancellationDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellationDateText == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_first_card_image;
      TextView tvFirstCardImage = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCardImage == null) {
        break missingId;
      }

      // tvMontoPor and tvMontoPorAmount are separate ids, and both must be present.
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

      id = R.id.tv_payment_ammount;
      TextView tvPaymentAmmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmmount == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_second_card_image;
      TextView tvSecondCardImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCardImage == null) {
        break missingId;
      }

      id = R.id.tv_second_card_number;
      TextView tvSecondCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCardNumber == null) {
        break missingId;
      }

      // A camelCase id, like tvSecondPaymentMethodAmount below, and looked up the same way as the
      // snake_case ones.
      id = R.id.tvSecondMethod;
      TextView tvSecondMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondMethod == null) {
        break missingId;
      }

      id = R.id.tvSecondPaymentMethodAmount;
      TextView tvSecondPaymentMethodAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondPaymentMethodAmount == null) {
        break missingId;
      }

      id = R.id.tv_selected_reason_to_cancel;
      TextView tvSelectedReasonToCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedReasonToCancel == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed. The arguments must follow the
      // constructor's parameter order, because views of the same type in the wrong position would
      // still compile.
      return new FragmentCancelOrderStep2Binding((NestedScrollView) rootView, btnContinuePayments,
          cardMontoPor, cardMotiveToCancel, cardViewCancellationDate, cardViewPaymentMethod,
          llMethodAlertInfo, lnCancelContinue, paymentMethodAlertInfo, rlMonedderoDigital,
          rvMultiItems, tvAnnouncement, tvAnnouncement2, tvCancelDate, tvCancellationDateText,
          tvCardNumber, tvFirstCardImage, tvMontoPor, tvMontoPorAmount, tvMotiveToCancelTitle,
          tvPaymentAmmount, tvPaymentMethod, tvSecondCardImage, tvSecondCardNumber, tvSecondMethod,
          tvSecondPaymentMethodAmount, tvSelectedReasonToCancel);
    }
    // The full resource name, e.g. "mx.com.zaltavan.shoppingapp:id/tv_cancel_date", is what
    // appears after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name from getResourceName, so the message points to
    // the exact id that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
