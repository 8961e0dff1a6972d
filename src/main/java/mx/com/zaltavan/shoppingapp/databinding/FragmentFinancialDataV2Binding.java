/*
 * Gives typed access to the views of the fragment_financial_data_v2 layout: buttons, check boxes,
 * a radio group with two radio buttons, an income input field, a signature area and many text
 * views. Callers start with one of the two inflate overloads, or call bind on an existing view
 * tree. Either way bind resolves thirty required ids one after another under the root and either
 * returns a binding holding them all or throws at the first one missing. The binding keeps only
 * final references and shares no state between instances. Each call to bind creates a new binding
 * over whatever tree it is given.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Implements ViewBinding, so getRoot here is declared to return a LinearLayout, the type bind
 * casts the root to.
 */
public final class FragmentFinancialDataV2Binding implements ViewBinding {
  /**
   * Private and reached through getRoot; a layout whose top view is not a LinearLayout makes bind
   * fail with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  /**
   * Held as an ImageView, not a Button, so any click handling has to go through the general View
   * API.
   */
  @NonNull
  public final ImageView btnShowHideAuthorization;

  @NonNull
  public final CardView cardViewBottom;

  @NonNull
  public final AppCompatCheckBox checkAuthorization;

  @NonNull
  public final AppCompatCheckBox checkBenefit;

  @NonNull
  public final LinearLayout cons;

  /**
   * Typed LinearLayout; code that treats this view as some other layout type would need both this
   * field and the bind lookup changed.
   */
  @NonNull
  public final LinearLayout constraintAuthorization;

  @NonNull
  public final TextView descAuthorization;

  /**
   * Looked up on its own by id, apart from inputIncome; bind does not check that this field sits
   * inside that input layout.
   */
  @NonNull
  public final TextInputEditText editIncome;

  @NonNull
  public final ImageView imgSignature;

  @NonNull
  public final TextInputLayout inputIncome;

  @NonNull
  public final RelativeLayout linearSignature;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * radioOne, radioTwo and radioSegmented are each found independently by id; nothing here checks
   * that the buttons are children of the group.
   */
  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioGroup radioSegmented;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final ScrollView scrollFinancial;

  @NonNull
  public final View separatorBottomAuthorization;

  @NonNull
  public final TextView textAuthorizationRequired;

  @NonNull
  public final TextView textBenefitRequired;

  @NonNull
  public final TextView titleBenefi;

  @NonNull
  public final TextView titleBureauAuthorization;

  @NonNull
  public final TextView txtContractDescription;

  @NonNull
  public final TextView txtContractTitle;

  @NonNull
  public final TextView txtInvalidOption;

  @NonNull
  public final TextView txtQuestion1;

  @NonNull
  public final TextView txtQuestion2;

  @NonNull
  public final TextView txtShowContract;

  @NonNull
  public final TextView txtSignHere;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so the only route to an instance is bind, after all thirty lookups have succeeded;
   * the constructor stores each argument in the field of the same name, in parameter order.
   */
  private FragmentFinancialDataV2Binding(@NonNull LinearLayout rootView, @NonNull Button btnNextStep,
      @NonNull ImageView btnShowHideAuthorization, @NonNull CardView cardViewBottom,
      @NonNull AppCompatCheckBox checkAuthorization, @NonNull AppCompatCheckBox checkBenefit,
      @NonNull LinearLayout cons, @NonNull LinearLayout constraintAuthorization,
      @NonNull TextView descAuthorization, @NonNull TextInputEditText editIncome,
      @NonNull ImageView imgSignature, @NonNull TextInputLayout inputIncome,
      @NonNull RelativeLayout linearSignature, @NonNull ProgressBar progressBar,
      @NonNull RadioButton radioOne, @NonNull RadioGroup radioSegmented,
      @NonNull RadioButton radioTwo, @NonNull ScrollView scrollFinancial,
      @NonNull View separatorBottomAuthorization, @NonNull TextView textAuthorizationRequired,
      @NonNull TextView textBenefitRequired, @NonNull TextView titleBenefi,
      @NonNull TextView titleBureauAuthorization, @NonNull TextView txtContractDescription,
      @NonNull TextView txtContractTitle, @NonNull TextView txtInvalidOption,
      @NonNull TextView txtQuestion1, @NonNull TextView txtQuestion2,
      @NonNull TextView txtShowContract, @NonNull TextView txtSignHere,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.btnShowHideAuthorization = btnShowHideAuthorization;
    this.cardViewBottom = cardViewBottom;
    this.checkAuthorization = checkAuthorization;
    this.checkBenefit = checkBenefit;
    this.cons = cons;
    this.constraintAuthorization = constraintAuthorization;
    this.descAuthorization = descAuthorization;
    this.editIncome = editIncome;
    this.imgSignature = imgSignature;
    this.inputIncome = inputIncome;
    this.linearSignature = linearSignature;
    this.progressBar = progressBar;
    this.radioOne = radioOne;
    this.radioSegmented = radioSegmented;
    this.radioTwo = radioTwo;
    this.scrollFinancial = scrollFinancial;
    this.separatorBottomAuthorization = separatorBottomAuthorization;
    this.textAuthorizationRequired = textAuthorizationRequired;
    this.textBenefitRequired = textBenefitRequired;
    this.titleBenefi = titleBenefi;
    this.titleBureauAuthorization = titleBureauAuthorization;
    this.txtContractDescription = txtContractDescription;
    this.txtContractTitle = txtContractTitle;
    this.txtInvalidOption = txtInvalidOption;
    this.txtQuestion1 = txtQuestion1;
    this.txtQuestion2 = txtQuestion2;
    this.txtShowContract = txtShowContract;
    this.txtSignHere = txtSignHere;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the root passed to bind, the same instance on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the root is then built without
   * parent layout parameters and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentFinancialDataV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinancialDataV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own top view, which
    // bind needs as its root, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_financial_data_v2, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the one-argument overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so the fields refer to views already in the parent's
    // hierarchy.
    return bind(root);
  }

  /**
   * Can be used without inflate on any view tree built from this layout, and each call returns a
   * new binding over that tree.
   */
  @NonNull
  public static FragmentFinancialDataV2Binding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    // A failed lookup breaks out of this block past the return to the throw below. Lookups stop at
    // the first null, so only one missing id is reported per call, the earliest in this order.
    missingId: {
      // This resource id is spelled in camelCase while most below use underscores; the field names
      // are camelCase either way, so the id spelling and the field name do not always match.
      id = R.id.btnNextStep;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.btn_show_hide_authorization;
      ImageView btnShowHideAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (btnShowHideAuthorization == null) {
        break missingId;
      }

      id = R.id.cardViewBottom;
      CardView cardViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBottom == null) {
        break missingId;
      }

      id = R.id.check_authorization;
      AppCompatCheckBox checkAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (checkAuthorization == null) {
        break missingId;
      }

      id = R.id.check_benefit;
      AppCompatCheckBox checkBenefit = ViewBindings.findChildViewById(rootView, id);
      if (checkBenefit == null) {
        break missingId;
      }

      id = R.id.cons;
      LinearLayout cons = ViewBindings.findChildViewById(rootView, id);
      if (cons == null) {
        break missingId;
      }

      id = R.id.constraint_authorization;
      LinearLayout constraintAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (constraintAuthorization == null) {
        break missingId;
      }

      id = R.id.desc_authorization;
      TextView descAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (descAuthorization == null) {
        break missingId;
      }

      id = R.id.edit_income;
      TextInputEditText editIncome = ViewBindings.findChildViewById(rootView, id);
      if (editIncome == null) {
        break missingId;
      }

      id = R.id.img_signature;
      ImageView imgSignature = ViewBindings.findChildViewById(rootView, id);
      if (imgSignature == null) {
        break missingId;
      }

      id = R.id.input_income;
      TextInputLayout inputIncome = ViewBindings.findChildViewById(rootView, id);
      if (inputIncome == null) {
        break missingId;
      }

      id = R.id.linear_signature;
      RelativeLayout linearSignature = ViewBindings.findChildViewById(rootView, id);
      if (linearSignature == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radio_one;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_segmented;
      RadioGroup radioSegmented = ViewBindings.findChildViewById(rootView, id);
      if (radioSegmented == null) {
        break missingId;
      }

      id = R.id.radio_two;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.scroll_financial;
      ScrollView scrollFinancial = ViewBindings.findChildViewById(rootView, id);
      if (scrollFinancial == null) {
        break missingId;
      }

      id = R.id.separator_bottom_authorization;
      View separatorBottomAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottomAuthorization == null) {
        break missingId;
      }

      id = R.id.text_authorization_required;
      TextView textAuthorizationRequired = ViewBindings.findChildViewById(rootView, id);
      if (textAuthorizationRequired == null) {
        break missingId;
      }

      id = R.id.text_benefit_required;
      TextView textBenefitRequired = ViewBindings.findChildViewById(rootView, id);
      if (textBenefitRequired == null) {
        break missingId;
      }

      id = R.id.title_benefi;
      TextView titleBenefi = ViewBindings.findChildViewById(rootView, id);
      if (titleBenefi == null) {
        break missingId;
      }

      id = R.id.title_bureau_authorization;
      TextView titleBureauAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (titleBureauAuthorization == null) {
        break missingId;
      }

      id = R.id.txt_contract_description;
      TextView txtContractDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtContractDescription == null) {
        break missingId;
      }

      id = R.id.txt_contract_title;
      TextView txtContractTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtContractTitle == null) {
        break missingId;
      }

      id = R.id.txt_invalid_option;
      TextView txtInvalidOption = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalidOption == null) {
        break missingId;
      }

      // The two question ids end in _1 and _2 and map to txtQuestion1 and txtQuestion2.
      id = R.id.txt_question_1;
      TextView txtQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion1 == null) {
        break missingId;
      }

      id = R.id.txt_question_2;
      TextView txtQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion2 == null) {
        break missingId;
      }

      id = R.id.txt_show_contract;
      TextView txtShowContract = ViewBindings.findChildViewById(rootView, id);
      if (txtShowContract == null) {
        break missingId;
      }

      id = R.id.txt_sign_here;
      TextView txtSignHere = ViewBindings.findChildViewById(rootView, id);
      if (txtSignHere == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The argument order must match the
      // constructor's, because many arguments share the TextView type and a swap among them would
      // still compile.
      return new FragmentFinancialDataV2Binding((LinearLayout) rootView, btnNextStep,
          btnShowHideAuthorization, cardViewBottom, checkAuthorization, checkBenefit, cons,
          constraintAuthorization, descAuthorization, editIncome, imgSignature, inputIncome,
          linearSignature, progressBar, radioOne, radioSegmented, radioTwo, scrollFinancial,
          separatorBottomAuthorization, textAuthorizationRequired, textBenefitRequired, titleBenefi,
          titleBureauAuthorization, txtContractDescription, txtContractTitle, txtInvalidOption,
          txtQuestion1, txtQuestion2, txtShowContract, txtSignHere, txtTitle);
    }
    // Turns the stored numeric id back into its resource name for the message; the local may share
    // the label's name because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException carrying the fixed prefix plus the resource
    // name; this method never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
