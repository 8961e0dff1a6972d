/*
 * Binds the views of the fragment_cash_advance layout to typed fields, so callers reach each child
 * without their own findViewById calls. A caller gets an instance from one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or calls bind directly on a view
 * already inflated from that layout. bind looks up thirty child views by ID in a fixed order and
 * hands them, with the root cast to ConstraintLayout, to the private constructor. After that the
 * instance only holds references, and getRoot returns the root it was built from.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.uicomponents.ValidationEditText;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the layout root
 * through getRoot. Every instance comes out of bind, which is the only caller of the private
 * constructor.
 */
public final class FragmentCashAdvanceBinding implements ViewBinding {
  /**
   * Stays private and is exposed only through getRoot. Its static type is ConstraintLayout because
   * bind casts the root to that class before calling the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accpetNoticePrivacy;

  /**
   * Typed as ValidationEditText, so callers get that class's own API here, and also in
   * speiCashAdvance, without casting.
   */
  @NonNull
  public final ValidationEditText amountSelectCashAdvance;

  @NonNull
  public final MaterialButton btnAcceptCashAdvance;

  @NonNull
  public final Button btnChangeSpei;

  @NonNull
  public final MaterialButton btnLaterPersonalLoans;

  @NonNull
  public final CardView cvCashAdvance;

  @NonNull
  public final ImageButton flexiBtnMore;

  @NonNull
  public final RadioGroup grupoSpei;

  @NonNull
  public final ImageView imagenInfo;

  @NonNull
  public final TextInputLayout inputAmountCashAdvance;

  @NonNull
  public final TextInputLayout inputClabeSpei;

  @NonNull
  public final LinearLayout lyAmountRequestCash;

  @NonNull
  public final LinearLayout lyAmountSelectCashAdvance;

  @NonNull
  public final LinearLayout lyContentSpeiList;

  @NonNull
  public final TextView moreInfoCashAdvance;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final ValidationEditText speiCashAdvance;

  @NonNull
  public final TextView tvCashAdvanceCreditOffertDate;

  @NonNull
  public final TextView tvCashAdvanceMaximumAmount;

  @NonNull
  public final TextView tvCashAdvanceNewAmount;

  @NonNull
  public final TextView tvClabeName;

  @NonNull
  public final TextView tvClabeSubTitlte;

  @NonNull
  public final TextView tvDescriptionCashAdvance;

  @NonNull
  public final TextView tvTitleCashAdvance;

  @NonNull
  public final TextView txtDescAmountCashAdvance;

  @NonNull
  public final TextView txtInterestRate;

  @NonNull
  public final TextView txtPersonalLoansDescriptionTermsConditions;

  /**
   * Typed as CheckBox rather than TextView despite its prefix, so callers can read and set a
   * checked state on it.
   */
  @NonNull
  public final CheckBox txtShowGuideLines;

  @NonNull
  public final TextView txtSpeiPersonalTerm;

  /**
   * Private, so bind is the only way to get an instance, and the non-null guarantee on every field
   * holds for each binding.
   */
  private FragmentCashAdvanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accpetNoticePrivacy, @NonNull ValidationEditText amountSelectCashAdvance,
      @NonNull MaterialButton btnAcceptCashAdvance, @NonNull Button btnChangeSpei,
      @NonNull MaterialButton btnLaterPersonalLoans, @NonNull CardView cvCashAdvance,
      @NonNull ImageButton flexiBtnMore, @NonNull RadioGroup grupoSpei,
      @NonNull ImageView imagenInfo, @NonNull TextInputLayout inputAmountCashAdvance,
      @NonNull TextInputLayout inputClabeSpei, @NonNull LinearLayout lyAmountRequestCash,
      @NonNull LinearLayout lyAmountSelectCashAdvance, @NonNull LinearLayout lyContentSpeiList,
      @NonNull TextView moreInfoCashAdvance, @NonNull RadioButton radioButton,
      @NonNull RadioButton radioButton1, @NonNull ValidationEditText speiCashAdvance,
      @NonNull TextView tvCashAdvanceCreditOffertDate,
      @NonNull TextView tvCashAdvanceMaximumAmount, @NonNull TextView tvCashAdvanceNewAmount,
      @NonNull TextView tvClabeName, @NonNull TextView tvClabeSubTitlte,
      @NonNull TextView tvDescriptionCashAdvance, @NonNull TextView tvTitleCashAdvance,
      @NonNull TextView txtDescAmountCashAdvance, @NonNull TextView txtInterestRate,
      @NonNull TextView txtPersonalLoansDescriptionTermsConditions,
      @NonNull CheckBox txtShowGuideLines, @NonNull TextView txtSpeiPersonalTerm) {
    // Arguments are matched by position, and most share the type TextView. Swapping two of them in
    // bind's constructor call would still compile but would wire a field to the wrong view, so the
    // order there must follow this parameter list.
    this.rootView = rootView;
    this.accpetNoticePrivacy = accpetNoticePrivacy;
    this.amountSelectCashAdvance = amountSelectCashAdvance;
    this.btnAcceptCashAdvance = btnAcceptCashAdvance;
    this.btnChangeSpei = btnChangeSpei;
    this.btnLaterPersonalLoans = btnLaterPersonalLoans;
    this.cvCashAdvance = cvCashAdvance;
    this.flexiBtnMore = flexiBtnMore;
    this.grupoSpei = grupoSpei;
    this.imagenInfo = imagenInfo;
    this.inputAmountCashAdvance = inputAmountCashAdvance;
    this.inputClabeSpei = inputClabeSpei;
    this.lyAmountRequestCash = lyAmountRequestCash;
    this.lyAmountSelectCashAdvance = lyAmountSelectCashAdvance;
    this.lyContentSpeiList = lyContentSpeiList;
    this.moreInfoCashAdvance = moreInfoCashAdvance;
    this.radioButton = radioButton;
    this.radioButton1 = radioButton1;
    this.speiCashAdvance = speiCashAdvance;
    this.tvCashAdvanceCreditOffertDate = tvCashAdvanceCreditOffertDate;
    this.tvCashAdvanceMaximumAmount = tvCashAdvanceMaximumAmount;
    this.tvCashAdvanceNewAmount = tvCashAdvanceNewAmount;
    this.tvClabeName = tvClabeName;
    this.tvClabeSubTitlte = tvClabeSubTitlte;
    this.tvDescriptionCashAdvance = tvDescriptionCashAdvance;
    this.tvTitleCashAdvance = tvTitleCashAdvance;
    this.txtDescAmountCashAdvance = txtDescAmountCashAdvance;
    this.txtInterestRate = txtInterestRate;
    this.txtPersonalLoansDescriptionTermsConditions = txtPersonalLoansDescriptionTermsConditions;
    this.txtShowGuideLines = txtShowGuideLines;
    this.txtSpeiPersonalTerm = txtSpeiPersonalTerm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call, not a new inflation.
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build layout params for the root, so the
   * root's XML layout attributes take effect only once a parent adds it.
   */
  @NonNull
  public static FragmentCashAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, even when the caller asked to attach. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind needs the layout
    // root. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_cash_advance, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException from addView,
    // so a parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child surfaces from inflate as the same exception that bind throws.
    return bind(root);
  }

  /**
   * rootView must be the root of a fragment_cash_advance view tree and must be a ConstraintLayout.
   * Otherwise the cast at the return throws ClassCastException. That cast runs only after all
   * lookups succeed, so a missing ID is reported before a wrong root type.
   */
  @NonNull
  public static FragmentCashAdvanceBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the lookup with an error.
    int id;
    // A labeled block: break missingId jumps past the return to the error code below. id always
    // holds the last ID tried, so the message names the view that failed. For example, if
    // tv_clabe_name is absent, the lookups stop there, id still equals R.id.tv_clabe_name, and the
    // thrown message names that resource.
    missingId: {
      id = R.id.accpet_notice_privacy;
      // findChildViewById returns null when no view with this ID exists under rootView. Its
      // generic result is cast to the declared type on assignment, so a view with the right ID but
      // a different class throws ClassCastException here instead of breaking to missingId.
      TextView accpetNoticePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (accpetNoticePrivacy == null) {
        break missingId;
      }

      id = R.id.amount_select_cash_advance;
      // The target type comes from the variable's declaration, so changing a view's class in the
      // layout also means changing it here, in the field, and in the constructor parameter.
      ValidationEditText amountSelectCashAdvance = ViewBindings.findChildViewById(rootView, id);
      if (amountSelectCashAdvance == null) {
        break missingId;
      }

      id = R.id.btn_accept_cash_advance;
      MaterialButton btnAcceptCashAdvance = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptCashAdvance == null) {
        break missingId;
      }

      id = R.id.btn_change_spei;
      Button btnChangeSpei = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeSpei == null) {
        break missingId;
      }

      id = R.id.btn_later_personal_loans;
      MaterialButton btnLaterPersonalLoans = ViewBindings.findChildViewById(rootView, id);
      if (btnLaterPersonalLoans == null) {
        break missingId;
      }

      id = R.id.cv_cash_advance;
      CardView cvCashAdvance = ViewBindings.findChildViewById(rootView, id);
      if (cvCashAdvance == null) {
        break missingId;
      }

      id = R.id.flexi_btn_more;
      ImageButton flexiBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (flexiBtnMore == null) {
        break missingId;
      }

      id = R.id.grupo_spei;
      RadioGroup grupoSpei = ViewBindings.findChildViewById(rootView, id);
      if (grupoSpei == null) {
        break missingId;
      }

      id = R.id.imagen_Info;
      ImageView imagenInfo = ViewBindings.findChildViewById(rootView, id);
      if (imagenInfo == null) {
        break missingId;
      }

      id = R.id.input_amount_cash_advance;
      TextInputLayout inputAmountCashAdvance = ViewBindings.findChildViewById(rootView, id);
      if (inputAmountCashAdvance == null) {
        break missingId;
      }

      id = R.id.input_clabe_spei;
      TextInputLayout inputClabeSpei = ViewBindings.findChildViewById(rootView, id);
      if (inputClabeSpei == null) {
        break missingId;
      }

      id = R.id.ly_amount_request_cash;
      LinearLayout lyAmountRequestCash = ViewBindings.findChildViewById(rootView, id);
      if (lyAmountRequestCash == null) {
        break missingId;
      }

      id = R.id.ly_amount_select_cash_advance;
      LinearLayout lyAmountSelectCashAdvance = ViewBindings.findChildViewById(rootView, id);
      if (lyAmountSelectCashAdvance == null) {
        break missingId;
      }

      id = R.id.ly_content_spei_list;
      LinearLayout lyContentSpeiList = ViewBindings.findChildViewById(rootView, id);
      if (lyContentSpeiList == null) {
        break missingId;
      }

      id = R.id.more_info_cash_advance;
      TextView moreInfoCashAdvance = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoCashAdvance == null) {
        break missingId;
      }

      id = R.id.radio_button;
      // radioButton and radioButton1 are separate lookups. Either one missing stops binding,
      // regardless of how grupoSpei is laid out.
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radio_button1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.spei_cash_advance;
      ValidationEditText speiCashAdvance = ViewBindings.findChildViewById(rootView, id);
      if (speiCashAdvance == null) {
        break missingId;
      }

      id = R.id.tv_cash_advance_credit_offert_date;
      TextView tvCashAdvanceCreditOffertDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAdvanceCreditOffertDate == null) {
        break missingId;
      }

      id = R.id.tv_cash_advance_maximum_amount;
      TextView tvCashAdvanceMaximumAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAdvanceMaximumAmount == null) {
        break missingId;
      }

      id = R.id.tv_cash_advance_new_amount;
      TextView tvCashAdvanceNewAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAdvanceNewAmount == null) {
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

      id = R.id.tv_description_cash_advance;
      TextView tvDescriptionCashAdvance = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionCashAdvance == null) {
        break missingId;
      }

      id = R.id.tv_title_cash_advance;
      TextView tvTitleCashAdvance = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCashAdvance == null) {
        break missingId;
      }

      id = R.id.txt_desc_amount_cash_advance;
      TextView txtDescAmountCashAdvance = ViewBindings.findChildViewById(rootView, id);
      if (txtDescAmountCashAdvance == null) {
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

      id = R.id.txtShowGuideLines;
      // The checkbox lookup goes through the same generic call. Its class is fixed by the CheckBox
      // declaration, not by the ID name.
      CheckBox txtShowGuideLines = ViewBindings.findChildViewById(rootView, id);
      if (txtShowGuideLines == null) {
        break missingId;
      }

      id = R.id.txt_spei_personal_term;
      TextView txtSpeiPersonalTerm = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeiPersonalTerm == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null views. The argument order follows
      // the constructor's parameter list exactly.
      return new FragmentCashAdvanceBinding((ConstraintLayout) rootView, accpetNoticePrivacy,
          amountSelectCashAdvance, btnAcceptCashAdvance, btnChangeSpei, btnLaterPersonalLoans,
          cvCashAdvance, flexiBtnMore, grupoSpei, imagenInfo, inputAmountCashAdvance,
          inputClabeSpei, lyAmountRequestCash, lyAmountSelectCashAdvance, lyContentSpeiList,
          moreInfoCashAdvance, radioButton, radioButton1, speiCashAdvance,
          tvCashAdvanceCreditOffertDate, tvCashAdvanceMaximumAmount, tvCashAdvanceNewAmount,
          tvClabeName, tvClabeSubTitlte, tvDescriptionCashAdvance, tvTitleCashAdvance,
          txtDescAmountCashAdvance, txtInterestRate, txtPersonalLoansDescriptionTermsConditions,
          txtShowGuideLines, txtSpeiPersonalTerm);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:id/entry name, which is more useful in a crash report than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended. Callers of bind or inflate
    // get this unchecked exception instead of a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
