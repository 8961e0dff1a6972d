/*
 * Holds typed references to the views of the personal loans finish layout, so a screen can reach
 * them without doing its own ID lookups. A caller gets an instance in one of two ways: through
 * inflate, which builds R.layout.fragment_personal_loans_finish and then binds it, or through bind
 * on a hierarchy that already exists. bind resolves all 29 child views by ID and fails as a whole
 * if any one is absent. Only after every lookup succeeds does it call the private constructor, so
 * every field of a returned instance is set. getRoot hands back the top-level ConstraintLayout
 * that the screen shows.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentPersonalLoansFinishBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind fills it by casting the view it was given, so it is the
   * same object the caller passed in or that inflate created.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardFinishPersonalLoans;

  @NonNull
  public final ConstraintLayout clyConter;

  @NonNull
  public final CardView cvIncreaseCreditLine;

  /**
   * The three dividers are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * The only Button bound here; this class attaches no listeners, so any click handling is set up
   * by whoever holds the binding.
   */
  @NonNull
  public final Button flexEndBtn;

  @NonNull
  public final LinearLayout llIncreaseLineInfo;

  @NonNull
  public final LinearLayout llPersonalLoanShare;

  @NonNull
  public final TextView personalLoansGrantDate;

  @NonNull
  public final TextView personalLoansReference;

  @NonNull
  public final TextView personalLoansReferenceTitle;

  @NonNull
  public final TextView tvDescriptionTransfer;

  @NonNull
  public final TextView tvIncreaseLineInfo;

  @NonNull
  public final TextView tvMonthlyPayment;

  @NonNull
  public final TextView tvMonthlyPaymentTitle;

  @NonNull
  public final TextView tvPersonalLoanShare;

  @NonNull
  public final TextView tvPersonalLoansClabeSpei;

  @NonNull
  public final TextView tvPersonalLoansClabeSpeiTitle;

  @NonNull
  public final TextView tvPersonalLoansGrantDateTitle;

  @NonNull
  public final TextView tvPersonalLoansGranted;

  @NonNull
  public final TextView tvPersonalLoansGrantedTitle;

  @NonNull
  public final TextView tvPersonalLoansReceivingBank;

  @NonNull
  public final TextView tvPersonalLoansReceivingBankTitle;

  @NonNull
  public final TextView tvPersonalLoansTasa;

  @NonNull
  public final TextView tvPersonalLoansTasaTitle;

  @NonNull
  public final TextView tvPersonalLoansTerm;

  @NonNull
  public final TextView tvPersonalLoansTermTitle;

  @NonNull
  public final TextView tvTittleIncreaseLine;

  /**
   * Only stores references and does no lookups or checks of its own; it relies on bind to pass
   * non-null views in parameter order. Because most parameters share the TextView type, swapping
   * two arguments would still compile but would bind the wrong views to the fields.
   */
  private FragmentPersonalLoansFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardFinishPersonalLoans, @NonNull ConstraintLayout clyConter,
      @NonNull CardView cvIncreaseCreditLine, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull Button flexEndBtn, @NonNull LinearLayout llIncreaseLineInfo,
      @NonNull LinearLayout llPersonalLoanShare, @NonNull TextView personalLoansGrantDate,
      @NonNull TextView personalLoansReference, @NonNull TextView personalLoansReferenceTitle,
      @NonNull TextView tvDescriptionTransfer, @NonNull TextView tvIncreaseLineInfo,
      @NonNull TextView tvMonthlyPayment, @NonNull TextView tvMonthlyPaymentTitle,
      @NonNull TextView tvPersonalLoanShare, @NonNull TextView tvPersonalLoansClabeSpei,
      @NonNull TextView tvPersonalLoansClabeSpeiTitle,
      @NonNull TextView tvPersonalLoansGrantDateTitle, @NonNull TextView tvPersonalLoansGranted,
      @NonNull TextView tvPersonalLoansGrantedTitle,
      @NonNull TextView tvPersonalLoansReceivingBank,
      @NonNull TextView tvPersonalLoansReceivingBankTitle, @NonNull TextView tvPersonalLoansTasa,
      @NonNull TextView tvPersonalLoansTasaTitle, @NonNull TextView tvPersonalLoansTerm,
      @NonNull TextView tvPersonalLoansTermTitle, @NonNull TextView tvTittleIncreaseLine) {
    this.rootView = rootView;
    this.cardFinishPersonalLoans = cardFinishPersonalLoans;
    this.clyConter = clyConter;
    this.cvIncreaseCreditLine = cvIncreaseCreditLine;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.flexEndBtn = flexEndBtn;
    this.llIncreaseLineInfo = llIncreaseLineInfo;
    this.llPersonalLoanShare = llPersonalLoanShare;
    this.personalLoansGrantDate = personalLoansGrantDate;
    this.personalLoansReference = personalLoansReference;
    this.personalLoansReferenceTitle = personalLoansReferenceTitle;
    this.tvDescriptionTransfer = tvDescriptionTransfer;
    this.tvIncreaseLineInfo = tvIncreaseLineInfo;
    this.tvMonthlyPayment = tvMonthlyPayment;
    this.tvMonthlyPaymentTitle = tvMonthlyPaymentTitle;
    this.tvPersonalLoanShare = tvPersonalLoanShare;
    this.tvPersonalLoansClabeSpei = tvPersonalLoansClabeSpei;
    this.tvPersonalLoansClabeSpeiTitle = tvPersonalLoansClabeSpeiTitle;
    this.tvPersonalLoansGrantDateTitle = tvPersonalLoansGrantDateTitle;
    this.tvPersonalLoansGranted = tvPersonalLoansGranted;
    this.tvPersonalLoansGrantedTitle = tvPersonalLoansGrantedTitle;
    this.tvPersonalLoansReceivingBank = tvPersonalLoansReceivingBank;
    this.tvPersonalLoansReceivingBankTitle = tvPersonalLoansReceivingBankTitle;
    this.tvPersonalLoansTasa = tvPersonalLoansTasa;
    this.tvPersonalLoansTasaTitle = tvPersonalLoansTasaTitle;
    this.tvPersonalLoansTerm = tvPersonalLoansTerm;
    this.tvPersonalLoansTermTitle = tvPersonalLoansTermTitle;
    this.tvTittleIncreaseLine = tvTittleIncreaseLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalLoansFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new hierarchy is attached nowhere and the caller must
    // place getRoot() into a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalLoansFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed even though attachment is off, so the inflater can use it to
    // build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_personal_loans_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is missing, the exception is thrown after
    // the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalLoansFinishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block serves as a forward jump: each break skips the remaining lookups and the
    // return, and lands on the error path below.
    missingId: {
      id = R.id.card_finish_personal_loans;
      // findChildViewById returns null rather than throwing when no view has this ID, and each
      // following null check depends on that.
      CardView cardFinishPersonalLoans = ViewBindings.findChildViewById(rootView, id);
      if (cardFinishPersonalLoans == null) {
        break missingId;
      }

      id = R.id.cly_conter;
      ConstraintLayout clyConter = ViewBindings.findChildViewById(rootView, id);
      if (clyConter == null) {
        break missingId;
      }

      id = R.id.cv_increase_credit_line;
      CardView cvIncreaseCreditLine = ViewBindings.findChildViewById(rootView, id);
      if (cvIncreaseCreditLine == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.flex_end_btn;
      Button flexEndBtn = ViewBindings.findChildViewById(rootView, id);
      if (flexEndBtn == null) {
        break missingId;
      }

      id = R.id.ll_increase_line_info;
      LinearLayout llIncreaseLineInfo = ViewBindings.findChildViewById(rootView, id);
      if (llIncreaseLineInfo == null) {
        break missingId;
      }

      id = R.id.ll_personal_loan_share;
      LinearLayout llPersonalLoanShare = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalLoanShare == null) {
        break missingId;
      }

      id = R.id.personal_loans_grant_date;
      TextView personalLoansGrantDate = ViewBindings.findChildViewById(rootView, id);
      if (personalLoansGrantDate == null) {
        break missingId;
      }

      id = R.id.personal_loans_reference;
      TextView personalLoansReference = ViewBindings.findChildViewById(rootView, id);
      if (personalLoansReference == null) {
        break missingId;
      }

      id = R.id.personal_loans_reference_title;
      TextView personalLoansReferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalLoansReferenceTitle == null) {
        break missingId;
      }

      id = R.id.tv_description_transfer;
      TextView tvDescriptionTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTransfer == null) {
        break missingId;
      }

      id = R.id.tv_increase_line_info;
      TextView tvIncreaseLineInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseLineInfo == null) {
        break missingId;
      }

      id = R.id.tv_monthly_payment;
      TextView tvMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.tv_monthly_payment_title;
      TextView tvMonthlyPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_personal_loan_share;
      TextView tvPersonalLoanShare = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoanShare == null) {
        break missingId;
      }

      id = R.id.tv_personal_loans_clabe_spei;
      TextView tvPersonalLoansClabeSpei = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoansClabeSpei == null) {
        break missingId;
      }

      id = R.id.tv_personal_loans_clabe_spei_title;
      TextView tvPersonalLoansClabeSpeiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoansClabeSpeiTitle == null) {
        break missingId;
      }

      id = R.id.tv_personal_loans_grant_date_title;
      TextView tvPersonalLoansGrantDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoansGrantDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_personal_loans_granted;
      TextView tvPersonalLoansGranted = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoansGranted == null) {
        break missingId;
      }

      id = R.id.tv_personal_loans_granted_title;
      TextView tvPersonalLoansGrantedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoansGrantedTitle == null) {
        break missingId;
      }

      id = R.id.tv_personal_loans_receiving_bank;
      TextView tvPersonalLoansReceivingBank = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoansReceivingBank == null) {
        break missingId;
      }

      id = R.id.tv_personal_loans_receiving_bank_title;
      TextView tvPersonalLoansReceivingBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoansReceivingBankTitle == null) {
        break missingId;
      }

      id = R.id.tv_personal_loans_tasa;
      TextView tvPersonalLoansTasa = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoansTasa == null) {
        break missingId;
      }

      id = R.id.tv_personal_loans_tasa_title;
      TextView tvPersonalLoansTasaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoansTasaTitle == null) {
        break missingId;
      }

      id = R.id.tv_personal_loans_term;
      TextView tvPersonalLoansTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoansTerm == null) {
        break missingId;
      }

      id = R.id.tv_personal_loans_term_title;
      TextView tvPersonalLoansTermTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoansTermTitle == null) {
        break missingId;
      }

      id = R.id.tv_tittle_increase_line;
      TextView tvTittleIncreaseLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTittleIncreaseLine == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded. The cast also requires the root view itself to
      // be a ConstraintLayout; any other type throws ClassCastException here even though every
      // child was found.
      return new FragmentPersonalLoansFinishBinding((ConstraintLayout) rootView,
          cardFinishPersonalLoans, clyConter, cvIncreaseCreditLine, divider1, divider2, divider3,
          flexEndBtn, llIncreaseLineInfo, llPersonalLoanShare, personalLoansGrantDate,
          personalLoansReference, personalLoansReferenceTitle, tvDescriptionTransfer,
          tvIncreaseLineInfo, tvMonthlyPayment, tvMonthlyPaymentTitle, tvPersonalLoanShare,
          tvPersonalLoansClabeSpei, tvPersonalLoansClabeSpeiTitle, tvPersonalLoansGrantDateTitle,
          tvPersonalLoansGranted, tvPersonalLoansGrantedTitle, tvPersonalLoansReceivingBank,
          tvPersonalLoansReceivingBankTitle, tvPersonalLoansTasa, tvPersonalLoansTasaTitle,
          tvPersonalLoansTerm, tvPersonalLoansTermTitle, tvTittleIncreaseLine);
    }
    // Example: if divider2 is absent, the lookups from cardFinishPersonalLoans through divider1
    // succeed, id is set to R.id.divider2, and the null check breaks out. The name resolved here
    // is then divider2's, and no later view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Carries the resource name, so the failure names the exact view the layout lacks instead of
    // surfacing later as a bare null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
