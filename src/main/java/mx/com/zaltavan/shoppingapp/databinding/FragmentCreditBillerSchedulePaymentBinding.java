/*
 * Wraps the fragment_credit_biller_schedule_payment layout in an object that holds typed, final
 * references to its root ConstraintLayout and eighteen named views. One of those views, the
 * included footer, is held as a nested LayoutPayBillerFooterBinding rather than as a View. Callers
 * either use inflate, which builds the view tree and then hands it to bind, or call bind directly
 * on a root that is already inflated. bind resolves every view once, so later code reads fields
 * instead of repeating lookups. Each field is set only in the private constructor, and the object
 * keeps no other state.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentCreditBillerSchedulePaymentBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * ConstraintLayout, so a layout whose root is of another class fails with ClassCastException
   * when the instance is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDoScheduleBiller;

  @NonNull
  public final CardView cvItemBillerToSchedule;

  @NonNull
  public final CardView cvItemBillerToScheduleLogo;

  @NonNull
  public final TextInputEditText edtBillerToScheduleAlias;

  @NonNull
  public final ImageView ivItemBillerToSchedule;

  @NonNull
  public final LinearLayout lyBillerToScheduleAlias;

  @NonNull
  public final LinearLayout lyBillerToScheduleResume;

  @NonNull
  public final CardView lyButtonsEndSchedule;

  /**
   * Holds the nested binding built from the view with id ly_pay_biller_footer, so the footer's own
   * children are reached through this object, not through fields of this class.
   */
  @NonNull
  public final LayoutPayBillerFooterBinding lyPayBillerFooter;

  @NonNull
  public final LinearLayout lyTextsItemBillerToSchedule;

  @NonNull
  public final TextInputLayout tilGovermentBillerCustomAmount;

  @NonNull
  public final TextView tvBillerToPayGovermentCustomAmountHint;

  @NonNull
  public final TextView tvBillerToPayGovermentCustomAmountTitle;

  @NonNull
  public final TextView tvBillerToPayPaymentSelectionTitle;

  @NonNull
  public final TextView tvBillerToSchedulePeriodicity;

  @NonNull
  public final TextView tvBillerToSchedulePeriodicityHint;

  @NonNull
  public final TextView tvItemBillerToScheduleCategory;

  @NonNull
  public final TextView tvItemBillerToScheduleServiceNumber;

  private FragmentCreditBillerSchedulePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDoScheduleBiller, @NonNull CardView cvItemBillerToSchedule,
      @NonNull CardView cvItemBillerToScheduleLogo,
      @NonNull TextInputEditText edtBillerToScheduleAlias, @NonNull ImageView ivItemBillerToSchedule,
      @NonNull LinearLayout lyBillerToScheduleAlias, @NonNull LinearLayout lyBillerToScheduleResume,
      @NonNull CardView lyButtonsEndSchedule, @NonNull LayoutPayBillerFooterBinding lyPayBillerFooter,
      @NonNull LinearLayout lyTextsItemBillerToSchedule,
      @NonNull TextInputLayout tilGovermentBillerCustomAmount,
      @NonNull TextView tvBillerToPayGovermentCustomAmountHint,
      @NonNull TextView tvBillerToPayGovermentCustomAmountTitle,
      @NonNull TextView tvBillerToPayPaymentSelectionTitle,
      @NonNull TextView tvBillerToSchedulePeriodicity,
      @NonNull TextView tvBillerToSchedulePeriodicityHint,
      @NonNull TextView tvItemBillerToScheduleCategory,
      @NonNull TextView tvItemBillerToScheduleServiceNumber) {
    this.rootView = rootView;
    this.btnDoScheduleBiller = btnDoScheduleBiller;
    this.cvItemBillerToSchedule = cvItemBillerToSchedule;
    this.cvItemBillerToScheduleLogo = cvItemBillerToScheduleLogo;
    this.edtBillerToScheduleAlias = edtBillerToScheduleAlias;
    this.ivItemBillerToSchedule = ivItemBillerToSchedule;
    this.lyBillerToScheduleAlias = lyBillerToScheduleAlias;
    this.lyBillerToScheduleResume = lyBillerToScheduleResume;
    this.lyButtonsEndSchedule = lyButtonsEndSchedule;
    this.lyPayBillerFooter = lyPayBillerFooter;
    this.lyTextsItemBillerToSchedule = lyTextsItemBillerToSchedule;
    this.tilGovermentBillerCustomAmount = tilGovermentBillerCustomAmount;
    this.tvBillerToPayGovermentCustomAmountHint = tvBillerToPayGovermentCustomAmountHint;
    this.tvBillerToPayGovermentCustomAmountTitle = tvBillerToPayGovermentCustomAmountTitle;
    this.tvBillerToPayPaymentSelectionTitle = tvBillerToPayPaymentSelectionTitle;
    this.tvBillerToSchedulePeriodicity = tvBillerToSchedulePeriodicity;
    this.tvBillerToSchedulePeriodicityHint = tvBillerToSchedulePeriodicityHint;
    this.tvItemBillerToScheduleCategory = tvItemBillerToScheduleCategory;
    this.tvItemBillerToScheduleServiceNumber = tvItemBillerToScheduleServiceNumber;
  }

  /**
   * The covariant return type narrows ViewBinding's View to ConstraintLayout, so callers get the
   * root without a cast; it is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditBillerSchedulePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching with false lets the inflater build LayoutParams of the
    // parent's type from the layout root's attributes without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_credit_biller_schedule_payment, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException; the view is added before bind runs, so a missing child still throws
    // after the root is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and fails on the first one absent. For example,
   * if btn_do_schedule_biller is missing, the message reads like "Missing required view with ID:
   * mx.com.zaltavan.shoppingapp:id/btn_do_schedule_biller". A view found under an id but of
   * another class fails instead with ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentCreditBillerSchedulePaymentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the code after the block turns into a resource name.
    int id;
    // Every break leaves this block and falls through to the throw; only reaching the return at
    // the end of the block avoids it.
    missingId: {
      id = R.id.btn_do_schedule_biller;
      MaterialButton btnDoScheduleBiller = ViewBindings.findChildViewById(rootView, id);
      if (btnDoScheduleBiller == null) {
        break missingId;
      }

      id = R.id.cv_item_biller_to_schedule;
      CardView cvItemBillerToSchedule = ViewBindings.findChildViewById(rootView, id);
      if (cvItemBillerToSchedule == null) {
        break missingId;
      }

      id = R.id.cv_item_biller_to_schedule_logo;
      CardView cvItemBillerToScheduleLogo = ViewBindings.findChildViewById(rootView, id);
      if (cvItemBillerToScheduleLogo == null) {
        break missingId;
      }

      id = R.id.edt_biller_to_schedule_alias;
      TextInputEditText edtBillerToScheduleAlias = ViewBindings.findChildViewById(rootView, id);
      if (edtBillerToScheduleAlias == null) {
        break missingId;
      }

      id = R.id.iv_item_biller_to_schedule;
      ImageView ivItemBillerToSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBillerToSchedule == null) {
        break missingId;
      }

      id = R.id.ly_biller_to_schedule_alias;
      LinearLayout lyBillerToScheduleAlias = ViewBindings.findChildViewById(rootView, id);
      if (lyBillerToScheduleAlias == null) {
        break missingId;
      }

      id = R.id.ly_biller_to_schedule_resume;
      LinearLayout lyBillerToScheduleResume = ViewBindings.findChildViewById(rootView, id);
      if (lyBillerToScheduleResume == null) {
        break missingId;
      }

      id = R.id.ly_buttons_end_schedule;
      CardView lyButtonsEndSchedule = ViewBindings.findChildViewById(rootView, id);
      if (lyButtonsEndSchedule == null) {
        break missingId;
      }

      id = R.id.ly_pay_biller_footer;
      // Looked up as a plain View because its children are resolved by the nested binding, not
      // here.
      View lyPayBillerFooter = ViewBindings.findChildViewById(rootView, id);
      if (lyPayBillerFooter == null) {
        break missingId;
      }
      // The nested bind runs at this point, before the remaining ids are checked; if it throws,
      // that error surfaces, and nothing is reported for any later view that may also be missing.
      LayoutPayBillerFooterBinding binding_lyPayBillerFooter = LayoutPayBillerFooterBinding.bind(lyPayBillerFooter);

      // Example: if every view up to the footer resolves but ly_texts_item_biller_to_schedule is
      // absent, break runs with id equal to R.id.ly_texts_item_biller_to_schedule, and the message
      // names that id.
      id = R.id.ly_texts_item_biller_to_schedule;
      LinearLayout lyTextsItemBillerToSchedule = ViewBindings.findChildViewById(rootView, id);
      if (lyTextsItemBillerToSchedule == null) {
        break missingId;
      }

      id = R.id.til_goverment_biller_custom_amount;
      TextInputLayout tilGovermentBillerCustomAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilGovermentBillerCustomAmount == null) {
        break missingId;
      }

      id = R.id.tv_biller_to_pay_goverment_custom_amount_hint;
      TextView tvBillerToPayGovermentCustomAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerToPayGovermentCustomAmountHint == null) {
        break missingId;
      }

      id = R.id.tv_biller_to_pay_goverment_custom_amount_title;
      TextView tvBillerToPayGovermentCustomAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerToPayGovermentCustomAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_biller_to_pay_payment_selection_title;
      TextView tvBillerToPayPaymentSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerToPayPaymentSelectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_biller_to_schedule_periodicity;
      TextView tvBillerToSchedulePeriodicity = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerToSchedulePeriodicity == null) {
        break missingId;
      }

      id = R.id.tv_biller_to_schedule_periodicity_hint;
      TextView tvBillerToSchedulePeriodicityHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerToSchedulePeriodicityHint == null) {
        break missingId;
      }

      id = R.id.tv_item_biller_to_schedule_category;
      TextView tvItemBillerToScheduleCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBillerToScheduleCategory == null) {
        break missingId;
      }

      id = R.id.tv_item_biller_to_schedule_service_number;
      TextView tvItemBillerToScheduleServiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBillerToScheduleServiceNumber == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast of rootView is the single point
      // where the root's class is checked.
      return new FragmentCreditBillerSchedulePaymentBinding((ConstraintLayout) rootView,
          btnDoScheduleBiller, cvItemBillerToSchedule, cvItemBillerToScheduleLogo,
          edtBillerToScheduleAlias, ivItemBillerToSchedule, lyBillerToScheduleAlias,
          lyBillerToScheduleResume, lyButtonsEndSchedule, binding_lyPayBillerFooter,
          lyTextsItemBillerToSchedule, tilGovermentBillerCustomAmount,
          tvBillerToPayGovermentCustomAmountHint, tvBillerToPayGovermentCustomAmountTitle,
          tvBillerToPayPaymentSelectionTitle, tvBillerToSchedulePeriodicity,
          tvBillerToSchedulePeriodicityHint, tvItemBillerToScheduleCategory,
          tvItemBillerToScheduleServiceNumber);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies the view
    // by its layout id rather than by its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException even though nothing was dereferenced,
    // so a caller that wants to catch this case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
