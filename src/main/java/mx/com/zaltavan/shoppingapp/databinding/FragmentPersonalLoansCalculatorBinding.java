/*
 * Connects the views of the fragment_personal_loans_calculator layout to typed, non-null fields,
 * so callers can use them without looking each one up. Callers either call inflate, which inflates
 * the layout and may attach it to a parent, or call bind on a root that is already inflated;
 * inflate always ends in bind. bind looks up each required child by resource id in a fixed order.
 * Only when every lookup succeeds does it call the private constructor, which stores each view in
 * a final field. The first lookup that returns null ends the sequence with a NullPointerException
 * that names that resource, and the root itself must be a ConstraintLayout.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.uicomponents.ValidationEditText;

/**
 * Holds one reference per required view plus the root. The constructor is private, so instances
 * come only from bind, and every instance has passed all of bind's null checks. Fields are final
 * and set once, so a binding stays tied to the one view tree it was built from; inflating again
 * gives a new binding and does not update this one.
 */
public final class FragmentPersonalLoansCalculatorBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to ConstraintLayout. getRoot returns it to satisfy
   * the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is non-null by construction, because bind checks every lookup before
   * calling the constructor. Code using these fields therefore needs no null checks of its own.
   */
  @NonNull
  public final TextView accpetNoticePrivacy;

  @NonNull
  public final Button btnChangeSpei;

  @NonNull
  public final ImageButton btnMonthlyPaymentAmount;

  @NonNull
  public final ImageButton btnRequestedAmount;

  @NonNull
  public final CardView cardFinishPersonalLoans;

  @NonNull
  public final CardView cardviewPersonalLoans;

  @NonNull
  public final ConstraintLayout clyConter;

  /**
   * Unlike the other fields, this one is not found by id. bind assigns it the root view itself, so
   * this field and getRoot refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutTootip;

  @NonNull
  public final CardView cvAmountLend;

  @NonNull
  public final CardView cvAmountMonth;

  @NonNull
  public final CardView cvSelectedTerm;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final Button flexEndBtn;

  @NonNull
  public final ImageButton flexiBtnMore;

  @NonNull
  public final ImageView flexiCardImg;

  @NonNull
  public final TextView flexiCardNumber;

  @NonNull
  public final TextView flexiDisplayName;

  @NonNull
  public final ImageButton flexiInfoBtn;

  @NonNull
  public final TextView flexiSaldoTitle;

  @NonNull
  public final RadioGroup grupoSpei;

  @NonNull
  public final TextInputLayout inputAmounts;

  @NonNull
  public final TextInputLayout inputClabeSpei;

  @NonNull
  public final LinearLayout llyLoanCalculator;

  @NonNull
  public final LinearLayout lyCalculateItem;

  @NonNull
  public final LinearLayout lyContentSpeiList;

  @NonNull
  public final ValidationEditText personalSelectLoans;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RelativeLayout rlyCard;

  @NonNull
  public final RecyclerView rvPersonalTerms;

  @NonNull
  public final RelativeLayout rvPersonalTermsResume;

  @NonNull
  public final AppCompatSeekBar seekBarSelectTerm;

  @NonNull
  public final ValidationEditText speiPersonalSelectLoans;

  @NonNull
  public final TextView tvClabeName;

  @NonNull
  public final TextView tvClabeSubTitlte;

  @NonNull
  public final TextView tvMonthlyPayment;

  @NonNull
  public final TextView txtAmountLendSeekbar;

  @NonNull
  public final TextView txtAmountMonth;

  @NonNull
  public final TextView txtInterestRate;

  @NonNull
  public final TextView txtPersonalLoansDescriptionTermsConditions;

  @NonNull
  public final TextView txtPersonalTermResume;

  @NonNull
  public final TextView txtResquestAmount;

  @NonNull
  public final TextView txtSelectTerm;

  @NonNull
  public final TextView txtSelectedTerm;

  /**
   * This field is a CheckBox, which is the type bind casts to, so its checked state is available
   * through it even though the name starts with txt.
   */
  @NonNull
  public final CheckBox txtShowGuideLines;

  @NonNull
  public final TextView txtSpeiPersonalTerm;

  @NonNull
  public final TextView txtTotalAmountLend;

  /**
   * Reached only from bind, after all lookups have succeeded. It does no checking and stores each
   * argument in the field of the same name. Many parameters share the TextView type, so arguments
   * passed in the wrong order would still compile and would silently swap views.
   */
  private FragmentPersonalLoansCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accpetNoticePrivacy, @NonNull Button btnChangeSpei,
      @NonNull ImageButton btnMonthlyPaymentAmount, @NonNull ImageButton btnRequestedAmount,
      @NonNull CardView cardFinishPersonalLoans, @NonNull CardView cardviewPersonalLoans,
      @NonNull ConstraintLayout clyConter, @NonNull ConstraintLayout constraintLayoutTootip,
      @NonNull CardView cvAmountLend, @NonNull CardView cvAmountMonth,
      @NonNull CardView cvSelectedTerm, @NonNull View divider1, @NonNull View divider2,
      @NonNull Button flexEndBtn, @NonNull ImageButton flexiBtnMore, @NonNull ImageView flexiCardImg,
      @NonNull TextView flexiCardNumber, @NonNull TextView flexiDisplayName,
      @NonNull ImageButton flexiInfoBtn, @NonNull TextView flexiSaldoTitle,
      @NonNull RadioGroup grupoSpei, @NonNull TextInputLayout inputAmounts,
      @NonNull TextInputLayout inputClabeSpei, @NonNull LinearLayout llyLoanCalculator,
      @NonNull LinearLayout lyCalculateItem, @NonNull LinearLayout lyContentSpeiList,
      @NonNull ValidationEditText personalSelectLoans, @NonNull RadioButton radioButton,
      @NonNull RadioButton radioButton1, @NonNull RelativeLayout rlyCard,
      @NonNull RecyclerView rvPersonalTerms, @NonNull RelativeLayout rvPersonalTermsResume,
      @NonNull AppCompatSeekBar seekBarSelectTerm,
      @NonNull ValidationEditText speiPersonalSelectLoans, @NonNull TextView tvClabeName,
      @NonNull TextView tvClabeSubTitlte, @NonNull TextView tvMonthlyPayment,
      @NonNull TextView txtAmountLendSeekbar, @NonNull TextView txtAmountMonth,
      @NonNull TextView txtInterestRate,
      @NonNull TextView txtPersonalLoansDescriptionTermsConditions,
      @NonNull TextView txtPersonalTermResume, @NonNull TextView txtResquestAmount,
      @NonNull TextView txtSelectTerm, @NonNull TextView txtSelectedTerm,
      @NonNull CheckBox txtShowGuideLines, @NonNull TextView txtSpeiPersonalTerm,
      @NonNull TextView txtTotalAmountLend) {
    this.rootView = rootView;
    this.accpetNoticePrivacy = accpetNoticePrivacy;
    this.btnChangeSpei = btnChangeSpei;
    this.btnMonthlyPaymentAmount = btnMonthlyPaymentAmount;
    this.btnRequestedAmount = btnRequestedAmount;
    this.cardFinishPersonalLoans = cardFinishPersonalLoans;
    this.cardviewPersonalLoans = cardviewPersonalLoans;
    this.clyConter = clyConter;
    this.constraintLayoutTootip = constraintLayoutTootip;
    this.cvAmountLend = cvAmountLend;
    this.cvAmountMonth = cvAmountMonth;
    this.cvSelectedTerm = cvSelectedTerm;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.flexEndBtn = flexEndBtn;
    this.flexiBtnMore = flexiBtnMore;
    this.flexiCardImg = flexiCardImg;
    this.flexiCardNumber = flexiCardNumber;
    this.flexiDisplayName = flexiDisplayName;
    this.flexiInfoBtn = flexiInfoBtn;
    this.flexiSaldoTitle = flexiSaldoTitle;
    this.grupoSpei = grupoSpei;
    this.inputAmounts = inputAmounts;
    this.inputClabeSpei = inputClabeSpei;
    this.llyLoanCalculator = llyLoanCalculator;
    this.lyCalculateItem = lyCalculateItem;
    this.lyContentSpeiList = lyContentSpeiList;
    this.personalSelectLoans = personalSelectLoans;
    this.radioButton = radioButton;
    this.radioButton1 = radioButton1;
    this.rlyCard = rlyCard;
    this.rvPersonalTerms = rvPersonalTerms;
    this.rvPersonalTermsResume = rvPersonalTermsResume;
    this.seekBarSelectTerm = seekBarSelectTerm;
    this.speiPersonalSelectLoans = speiPersonalSelectLoans;
    this.tvClabeName = tvClabeName;
    this.tvClabeSubTitlte = tvClabeSubTitlte;
    this.tvMonthlyPayment = tvMonthlyPayment;
    this.txtAmountLendSeekbar = txtAmountLendSeekbar;
    this.txtAmountMonth = txtAmountMonth;
    this.txtInterestRate = txtInterestRate;
    this.txtPersonalLoansDescriptionTermsConditions = txtPersonalLoansDescriptionTermsConditions;
    this.txtPersonalTermResume = txtPersonalTermResume;
    this.txtResquestAmount = txtResquestAmount;
    this.txtSelectTerm = txtSelectTerm;
    this.txtSelectedTerm = txtSelectedTerm;
    this.txtShowGuideLines = txtShowGuideLines;
    this.txtSpeiPersonalTerm = txtSpeiPersonalTerm;
    this.txtTotalAmountLend = txtTotalAmountLend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root rather than doing a lookup, so repeated calls are cheap and always
    // give the same object.
    return rootView;
  }

  @NonNull
  public static FragmentPersonalLoansCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout parameters from the layout are then not resolved
    // against any container, and the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalLoansCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, so the return value is the
    // inflated root rather than the parent; attaching happens in the addView call below. Passing
    // parent still lets the inflater build layout params for the root that suit that parent's
    // type.
    View root = inflater.inflate(R.layout.fragment_personal_loans_calculator, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise the addView call throws a
    // NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached. If the layout lacks a required view, the
    // exception from bind surfaces here, after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalLoansCalculatorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, which the code after the block reports.
    int id;
    // Each step stores the id first, then looks it up, then leaves the block on null. The block
    // ends in a return, so the code after the block runs only after a failed lookup. If, say, the
    // second and the tenth views were both missing, only the second would be reported, because the
    // sequence stops at the first break.
    missingId: {
      id = R.id.accpet_notice_privacy;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. The result is cast to the declared variable type, so a view of another class
      // throws ClassCastException instead of the missing-id error.
      TextView accpetNoticePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (accpetNoticePrivacy == null) {
        break missingId;
      }

      id = R.id.btn_change_spei;
      Button btnChangeSpei = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeSpei == null) {
        break missingId;
      }

      id = R.id.btn_monthly_payment_amount;
      ImageButton btnMonthlyPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthlyPaymentAmount == null) {
        break missingId;
      }

      id = R.id.btn_requested_amount;
      ImageButton btnRequestedAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestedAmount == null) {
        break missingId;
      }

      id = R.id.card_finish_personal_loans;
      CardView cardFinishPersonalLoans = ViewBindings.findChildViewById(rootView, id);
      if (cardFinishPersonalLoans == null) {
        break missingId;
      }

      id = R.id.cardview_personal_loans;
      CardView cardviewPersonalLoans = ViewBindings.findChildViewById(rootView, id);
      if (cardviewPersonalLoans == null) {
        break missingId;
      }

      id = R.id.cly_conter;
      ConstraintLayout clyConter = ViewBindings.findChildViewById(rootView, id);
      if (clyConter == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly, so this step never leaves the block. The cast
      // runs only after the seven lookups above have passed, so a missing earlier view is reported
      // before a wrong root class is.
      ConstraintLayout constraintLayoutTootip = (ConstraintLayout) rootView;

      id = R.id.cv_amount_lend;
      CardView cvAmountLend = ViewBindings.findChildViewById(rootView, id);
      if (cvAmountLend == null) {
        break missingId;
      }

      id = R.id.cv_amount_month;
      CardView cvAmountMonth = ViewBindings.findChildViewById(rootView, id);
      if (cvAmountMonth == null) {
        break missingId;
      }

      id = R.id.cv_selected_term;
      CardView cvSelectedTerm = ViewBindings.findChildViewById(rootView, id);
      if (cvSelectedTerm == null) {
        break missingId;
      }

      id = R.id.divider1;
      // Typed as View, so this lookup fails only when the id is absent, never because of the
      // widget's class.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.flex_end_btn;
      Button flexEndBtn = ViewBindings.findChildViewById(rootView, id);
      if (flexEndBtn == null) {
        break missingId;
      }

      id = R.id.flexi_btn_more;
      ImageButton flexiBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (flexiBtnMore == null) {
        break missingId;
      }

      id = R.id.flexi_card_img;
      ImageView flexiCardImg = ViewBindings.findChildViewById(rootView, id);
      if (flexiCardImg == null) {
        break missingId;
      }

      id = R.id.flexi_card_number;
      TextView flexiCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (flexiCardNumber == null) {
        break missingId;
      }

      id = R.id.flexi_display_name;
      TextView flexiDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (flexiDisplayName == null) {
        break missingId;
      }

      id = R.id.flexi_info_btn;
      ImageButton flexiInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (flexiInfoBtn == null) {
        break missingId;
      }

      id = R.id.flexi_saldo_title;
      TextView flexiSaldoTitle = ViewBindings.findChildViewById(rootView, id);
      if (flexiSaldoTitle == null) {
        break missingId;
      }

      id = R.id.grupo_spei;
      // The two RadioButton fields below are looked up from rootView, not from this group, so the
      // binding itself does not tie them to grupoSpei.
      RadioGroup grupoSpei = ViewBindings.findChildViewById(rootView, id);
      if (grupoSpei == null) {
        break missingId;
      }

      id = R.id.input_amounts;
      TextInputLayout inputAmounts = ViewBindings.findChildViewById(rootView, id);
      if (inputAmounts == null) {
        break missingId;
      }

      id = R.id.input_clabe_spei;
      TextInputLayout inputClabeSpei = ViewBindings.findChildViewById(rootView, id);
      if (inputClabeSpei == null) {
        break missingId;
      }

      id = R.id.lly_loan_calculator;
      LinearLayout llyLoanCalculator = ViewBindings.findChildViewById(rootView, id);
      if (llyLoanCalculator == null) {
        break missingId;
      }

      id = R.id.ly_calculate_item;
      LinearLayout lyCalculateItem = ViewBindings.findChildViewById(rootView, id);
      if (lyCalculateItem == null) {
        break missingId;
      }

      id = R.id.ly_content_spei_list;
      LinearLayout lyContentSpeiList = ViewBindings.findChildViewById(rootView, id);
      if (lyContentSpeiList == null) {
        break missingId;
      }

      id = R.id.personal_select_loans;
      ValidationEditText personalSelectLoans = ViewBindings.findChildViewById(rootView, id);
      if (personalSelectLoans == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radio_button1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.rly_card;
      RelativeLayout rlyCard = ViewBindings.findChildViewById(rootView, id);
      if (rlyCard == null) {
        break missingId;
      }

      id = R.id.rv_personal_terms;
      // Only the view reference is bound here; the binding sets no adapter or layout manager, so
      // callers must configure the list before it shows items.
      RecyclerView rvPersonalTerms = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonalTerms == null) {
        break missingId;
      }

      id = R.id.rv_personal_terms_resume;
      RelativeLayout rvPersonalTermsResume = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonalTermsResume == null) {
        break missingId;
      }

      id = R.id.seekBarSelectTerm;
      AppCompatSeekBar seekBarSelectTerm = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSelectTerm == null) {
        break missingId;
      }

      id = R.id.spei_personal_select_loans;
      ValidationEditText speiPersonalSelectLoans = ViewBindings.findChildViewById(rootView, id);
      if (speiPersonalSelectLoans == null) {
        break missingId;
      }

      id = R.id.tv_clabe_name;
      TextView tvClabeName = ViewBindings.findChildViewById(rootView, id);
      if (tvClabeName == null) {
        break missingId;
      }

      id = R.id.tv_clabe_subTitlte;
      TextView tvClabeSubTitlte = ViewBindings.findChildViewById(rootView, id);
      if (tvClabeSubTitlte == null) {
        break missingId;
      }

      id = R.id.tv_monthly_payment;
      TextView tvMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.txt_amount_lend_seekbar;
      TextView txtAmountLendSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountLendSeekbar == null) {
        break missingId;
      }

      id = R.id.txt_amount_month;
      TextView txtAmountMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountMonth == null) {
        break missingId;
      }

      id = R.id.txtInterestRate;
      TextView txtInterestRate = ViewBindings.findChildViewById(rootView, id);
      if (txtInterestRate == null) {
        break missingId;
      }

      id = R.id.txt_personal_loans_description_terms_conditions;
      TextView txtPersonalLoansDescriptionTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonalLoansDescriptionTermsConditions == null) {
        break missingId;
      }

      id = R.id.txt_personal_term_resume;
      TextView txtPersonalTermResume = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonalTermResume == null) {
        break missingId;
      }

      id = R.id.txt_resquest_amount;
      TextView txtResquestAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtResquestAmount == null) {
        break missingId;
      }

      id = R.id.txtSelectTerm;
      TextView txtSelectTerm = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectTerm == null) {
        break missingId;
      }

      id = R.id.txt_selected_term;
      TextView txtSelectedTerm = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedTerm == null) {
        break missingId;
      }

      id = R.id.txtShowGuideLines;
      CheckBox txtShowGuideLines = ViewBindings.findChildViewById(rootView, id);
      if (txtShowGuideLines == null) {
        break missingId;
      }

      id = R.id.txt_spei_personal_term;
      TextView txtSpeiPersonalTerm = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeiPersonalTerm == null) {
        break missingId;
      }

      id = R.id.txt_total_amount_lend;
      TextView txtTotalAmountLend = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmountLend == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. rootView is cast again for the root
      // field, and constraintLayoutTootip is that same object, so the root is passed twice.
      // Argument order must match the constructor's parameter order exactly.
      return new FragmentPersonalLoansCalculatorBinding((ConstraintLayout) rootView,
          accpetNoticePrivacy, btnChangeSpei, btnMonthlyPaymentAmount, btnRequestedAmount,
          cardFinishPersonalLoans, cardviewPersonalLoans, clyConter, constraintLayoutTootip,
          cvAmountLend, cvAmountMonth, cvSelectedTerm, divider1, divider2, flexEndBtn, flexiBtnMore,
          flexiCardImg, flexiCardNumber, flexiDisplayName, flexiInfoBtn, flexiSaldoTitle, grupoSpei,
          inputAmounts, inputClabeSpei, llyLoanCalculator, lyCalculateItem, lyContentSpeiList,
          personalSelectLoans, radioButton, radioButton1, rlyCard, rvPersonalTerms,
          rvPersonalTermsResume, seekBarSelectTerm, speiPersonalSelectLoans, tvClabeName,
          tvClabeSubTitlte, tvMonthlyPayment, txtAmountLendSeekbar, txtAmountMonth, txtInterestRate,
          txtPersonalLoansDescriptionTermsConditions, txtPersonalTermResume, txtResquestAmount,
          txtSelectTerm, txtSelectedTerm, txtShowGuideLines, txtSpeiPersonalTerm,
          txtTotalAmountLend);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a bare number. Every assignment to id above uses an R.id constant,
    // so the name can be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never get a partly
    // filled binding. If the layout and this class fall out of step, the failure shows up at the
    // first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
