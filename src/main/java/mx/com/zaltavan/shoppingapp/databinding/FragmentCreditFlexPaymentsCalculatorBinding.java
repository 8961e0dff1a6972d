/*
 * Binds the flex-payments calculator layout to typed view references so callers can reach each
 * widget without looking it up themselves. A caller either inflates the layout resource through
 * inflate, which hands the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up all twenty-nine child views by resource id, in a fixed order, and builds the
 * object only when every lookup succeeds; the first id that is absent ends the search with an
 * exception that names it. After construction the references never change, and getRoot returns the
 * FrameLayout that the lookups searched.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Instances exist only through bind, so holding one means every listed view was found under the
 * same root at binding time; the fields are final and keep pointing at those view objects for the
 * instance's lifetime.
 */
public final class FragmentCreditFlexPaymentsCalculatorBinding implements ViewBinding {
    @NonNull
    public final Button btnEndFlexPayment;
    @NonNull
    public final Button btnGoToMyCard;
    @NonNull
    public final AppCompatCheckBox chbAcceptFlexPayment;
    /**
     * Declared as plain View, so the lookup accepts whatever widget type the layout places under
     * this id; callers get only the View API for it.
     */
    @NonNull
    public final View divider1;
    @NonNull
    public final TextInputEditText edtFlexPaymentsCalculatorSelectTerm;
    @NonNull
    public final TextView flexiAmount;
    @NonNull
    public final TextView flexiAmountHint;
    @NonNull
    public final TextView flexiSelectHint;
    @NonNull
    public final View hiddenDivider;
    @NonNull
    public final ImageButton ivBtnHelper;
    @NonNull
    public final ImageButton ivBtnMore;
    @NonNull
    public final ImageView ivCardLogoFlexPaymentCalculator;
    @NonNull
    public final LinearLayout lyCheckboxAcceptFlexPayment;
    @NonNull
    public final LinearLayout lyFinishCalculator;
    @NonNull
    public final LinearLayout lyInitCalculator;
    @NonNull
    public final TextInputLayout tilSelectTerm;
    @NonNull
    public final TextView tvCardShortNumber;
    @NonNull
    public final TextView tvCardTypeName;
    @NonNull
    public final TextView tvFlexPaymentDoneDescription;
    @NonNull
    public final TextView tvFlexPaymentDoneDescription2;
    @NonNull
    public final TextView tvFlexPaymentDoneSubtitle;
    @NonNull
    public final TextView tvFlexPaymentMonth;
    @NonNull
    public final TextView tvFlexPaymentMonthHint;
    @NonNull
    public final TextView tvFlexPaymentTermSelected;
    @NonNull
    public final TextView tvFlexPaymentTermSelectedHint;
    @NonNull
    public final TextView tvFlexPaymentTotal;
    @NonNull
    public final TextView tvFlexPaymentTotalHint;
    @NonNull
    public final TextView tvMoreInfoFlexPayment;
    @NonNull
    public final TextView tvSuccessFlexPaymentTitle;
    /**
     * Kept private and exposed through getRoot; it is the same view object that bind searched,
     * cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private so that bind is the sole way in; its parameter order must match the argument order
     * of the single call in bind, because many neighbours share a type and a swapped pair would
     * still compile.
     */
    private FragmentCreditFlexPaymentsCalculatorBinding(@NonNull FrameLayout rootView,
            @NonNull Button btnEndFlexPayment, @NonNull Button btnGoToMyCard,
            @NonNull AppCompatCheckBox chbAcceptFlexPayment, @NonNull View divider1,
            @NonNull TextInputEditText edtFlexPaymentsCalculatorSelectTerm,
            @NonNull TextView flexiAmount, @NonNull TextView flexiAmountHint,
            @NonNull TextView flexiSelectHint, @NonNull View hiddenDivider,
            @NonNull ImageButton ivBtnHelper, @NonNull ImageButton ivBtnMore,
            @NonNull ImageView ivCardLogoFlexPaymentCalculator,
            @NonNull LinearLayout lyCheckboxAcceptFlexPayment,
            @NonNull LinearLayout lyFinishCalculator, @NonNull LinearLayout lyInitCalculator,
            @NonNull TextInputLayout tilSelectTerm, @NonNull TextView tvCardShortNumber,
            @NonNull TextView tvCardTypeName, @NonNull TextView tvFlexPaymentDoneDescription,
            @NonNull TextView tvFlexPaymentDoneDescription2,
            @NonNull TextView tvFlexPaymentDoneSubtitle, @NonNull TextView tvFlexPaymentMonth,
            @NonNull TextView tvFlexPaymentMonthHint,
            @NonNull TextView tvFlexPaymentTermSelected,
            @NonNull TextView tvFlexPaymentTermSelectedHint,
            @NonNull TextView tvFlexPaymentTotal, @NonNull TextView tvFlexPaymentTotalHint,
            @NonNull TextView tvMoreInfoFlexPayment,
            @NonNull TextView tvSuccessFlexPaymentTitle) {
        // The root is stored first, then each child reference in declaration order; none of these
        // assignments checks or copies its argument, since bind has already done the null checks.
        this.rootView = rootView;
        this.btnEndFlexPayment = btnEndFlexPayment;
        this.btnGoToMyCard = btnGoToMyCard;
        this.chbAcceptFlexPayment = chbAcceptFlexPayment;
        this.divider1 = divider1;
        this.edtFlexPaymentsCalculatorSelectTerm = edtFlexPaymentsCalculatorSelectTerm;
        this.flexiAmount = flexiAmount;
        this.flexiAmountHint = flexiAmountHint;
        this.flexiSelectHint = flexiSelectHint;
        this.hiddenDivider = hiddenDivider;
        this.ivBtnHelper = ivBtnHelper;
        this.ivBtnMore = ivBtnMore;
        this.ivCardLogoFlexPaymentCalculator = ivCardLogoFlexPaymentCalculator;
        this.lyCheckboxAcceptFlexPayment = lyCheckboxAcceptFlexPayment;
        this.lyFinishCalculator = lyFinishCalculator;
        this.lyInitCalculator = lyInitCalculator;
        this.tilSelectTerm = tilSelectTerm;
        this.tvCardShortNumber = tvCardShortNumber;
        this.tvCardTypeName = tvCardTypeName;
        this.tvFlexPaymentDoneDescription = tvFlexPaymentDoneDescription;
        this.tvFlexPaymentDoneDescription2 = tvFlexPaymentDoneDescription2;
        this.tvFlexPaymentDoneSubtitle = tvFlexPaymentDoneSubtitle;
        this.tvFlexPaymentMonth = tvFlexPaymentMonth;
        this.tvFlexPaymentMonthHint = tvFlexPaymentMonthHint;
        this.tvFlexPaymentTermSelected = tvFlexPaymentTermSelected;
        this.tvFlexPaymentTermSelectedHint = tvFlexPaymentTermSelectedHint;
        this.tvFlexPaymentTotal = tvFlexPaymentTotal;
        this.tvFlexPaymentTotalHint = tvFlexPaymentTotalHint;
        this.tvMoreInfoFlexPayment = tvMoreInfoFlexPayment;
        this.tvSuccessFlexPaymentTitle = tvSuccessFlexPaymentTitle;
    }

    /**
     * Satisfies the ViewBinding contract; a fragment would typically return this from its
     * view-creation callback so the whole bound hierarchy becomes its view.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the calculator layout and binds it in one call; parent may be null when
     * attachToParent is false, and then only layout parameters from a parent are unavailable to
     * the inflater.
     */
    @NonNull
    public static FragmentCreditFlexPaymentsCalculatorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the layout's own root
        // rather than parent, which is what bind must receive; with true it would return parent
        // and the lookups and the FrameLayout cast would act on the wrong view.
        View root = inflater.inflate(R.layout.fragment_credit_flex_payments_calculator, parent, false);
        // When attachToParent is true, parent must be non-null, because the new root is added to
        // it here; the add happens after inflation but before binding, so a failing bind still
        // leaves the view attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing id makes bind throw, so this call either returns a complete binding or
        // propagates that exception to the caller of inflate.
        return bind(root);
    }

    /**
     * rootView must be the layout's FrameLayout root: the lookups search beneath it, and the
     * constructor call casts it, so a different view type throws ClassCastException once all
     * children are found.
     */
    @NonNull
    public static FragmentCreditFlexPaymentsCalculatorBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed and the error path can report it.
        int id;
        // The labeled block gives a single exit for every failed lookup: each break skips the
        // remaining lookups and the return, and control falls through to the exception below.
        missingId: {
            // Each step writes id before looking it up, in the same order as the fields, so the
            // reported id is always the first absent one; for example, if only btn_go_to_my_card
            // is missing, the first lookup succeeds, the second breaks, and id still holds
            // R.id.btn_go_to_my_card.
            id = R.id.btn_end_flex_payment;
            Button btnEndFlexPayment = ViewBindings.findChildViewById(rootView, id);
            // A null here means no view with this id exists under rootView; a view that exists but
            // is hidden still counts as found.
            if (btnEndFlexPayment == null) {
                break missingId;
            }

            id = R.id.btn_go_to_my_card;
            Button btnGoToMyCard = ViewBindings.findChildViewById(rootView, id);
            if (btnGoToMyCard == null) {
                break missingId;
            }

            id = R.id.chb_accept_flex_payment;
            // findChildViewById returns a generic type chosen by the assignment, so a view that
            // exists under this id but is not an AppCompatCheckBox throws ClassCastException here
            // instead of taking the missing-id path.
            AppCompatCheckBox chbAcceptFlexPayment = ViewBindings.findChildViewById(rootView, id);
            if (chbAcceptFlexPayment == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.edt_flex_payments_calculator_select_term;
            // The same typed assignment applies here: the edit text must be a TextInputEditText,
            // not merely an EditText, or the lookup throws instead of breaking.
            TextInputEditText edtFlexPaymentsCalculatorSelectTerm = ViewBindings.findChildViewById(rootView, id);
            if (edtFlexPaymentsCalculatorSelectTerm == null) {
                break missingId;
            }

            id = R.id.flexi_amount;
            TextView flexiAmount = ViewBindings.findChildViewById(rootView, id);
            if (flexiAmount == null) {
                break missingId;
            }

            id = R.id.flexi_amount_hint;
            TextView flexiAmountHint = ViewBindings.findChildViewById(rootView, id);
            if (flexiAmountHint == null) {
                break missingId;
            }

            id = R.id.flexi_select_hint;
            TextView flexiSelectHint = ViewBindings.findChildViewById(rootView, id);
            if (flexiSelectHint == null) {
                break missingId;
            }

            id = R.id.hidden_divider;
            View hiddenDivider = ViewBindings.findChildViewById(rootView, id);
            if (hiddenDivider == null) {
                break missingId;
            }

            id = R.id.ivBtn_helper;
            ImageButton ivBtnHelper = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnHelper == null) {
                break missingId;
            }

            id = R.id.ivBtn_more;
            ImageButton ivBtnMore = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnMore == null) {
                break missingId;
            }

            id = R.id.iv_card_logo_flex_payment_calculator;
            ImageView ivCardLogoFlexPaymentCalculator = ViewBindings.findChildViewById(rootView, id);
            if (ivCardLogoFlexPaymentCalculator == null) {
                break missingId;
            }

            id = R.id.ly_checkbox_accept_flex_payment;
            LinearLayout lyCheckboxAcceptFlexPayment = ViewBindings.findChildViewById(rootView, id);
            if (lyCheckboxAcceptFlexPayment == null) {
                break missingId;
            }

            id = R.id.ly_finish_calculator;
            LinearLayout lyFinishCalculator = ViewBindings.findChildViewById(rootView, id);
            if (lyFinishCalculator == null) {
                break missingId;
            }

            id = R.id.ly_init_calculator;
            LinearLayout lyInitCalculator = ViewBindings.findChildViewById(rootView, id);
            if (lyInitCalculator == null) {
                break missingId;
            }

            id = R.id.til_select_term;
            // Fetched separately from the edit text above, so both the outer TextInputLayout and
            // its inner field need their own ids in the layout for binding to succeed.
            TextInputLayout tilSelectTerm = ViewBindings.findChildViewById(rootView, id);
            if (tilSelectTerm == null) {
                break missingId;
            }

            id = R.id.tv_card_short_number;
            TextView tvCardShortNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCardShortNumber == null) {
                break missingId;
            }

            id = R.id.tv_card_type_name;
            TextView tvCardTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardTypeName == null) {
                break missingId;
            }

            id = R.id.tv_flex_payment_done_description;
            TextView tvFlexPaymentDoneDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvFlexPaymentDoneDescription == null) {
                break missingId;
            }

            id = R.id.tv_flex_payment_done_description2;
            TextView tvFlexPaymentDoneDescription2 = ViewBindings.findChildViewById(rootView, id);
            if (tvFlexPaymentDoneDescription2 == null) {
                break missingId;
            }

            id = R.id.tv_flex_payment_done_subtitle;
            TextView tvFlexPaymentDoneSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFlexPaymentDoneSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_flex_payment_month;
            TextView tvFlexPaymentMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvFlexPaymentMonth == null) {
                break missingId;
            }

            id = R.id.tv_flex_payment_month_hint;
            TextView tvFlexPaymentMonthHint = ViewBindings.findChildViewById(rootView, id);
            if (tvFlexPaymentMonthHint == null) {
                break missingId;
            }

            id = R.id.tv_flex_payment_term_selected;
            TextView tvFlexPaymentTermSelected = ViewBindings.findChildViewById(rootView, id);
            if (tvFlexPaymentTermSelected == null) {
                break missingId;
            }

            id = R.id.tv_flex_payment_term_selected_hint;
            TextView tvFlexPaymentTermSelectedHint = ViewBindings.findChildViewById(rootView, id);
            if (tvFlexPaymentTermSelectedHint == null) {
                break missingId;
            }

            id = R.id.tv_flex_payment_total;
            TextView tvFlexPaymentTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvFlexPaymentTotal == null) {
                break missingId;
            }

            id = R.id.tv_flex_payment_total_hint;
            TextView tvFlexPaymentTotalHint = ViewBindings.findChildViewById(rootView, id);
            if (tvFlexPaymentTotalHint == null) {
                break missingId;
            }

            id = R.id.tv_more_info_flex_payment;
            TextView tvMoreInfoFlexPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreInfoFlexPayment == null) {
                break missingId;
            }

            id = R.id.tv_success_flex_payment_title;
            TextView tvSuccessFlexPaymentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSuccessFlexPaymentTitle == null) {
                // This last check completes the chain; reaching the line after it means all
                // twenty-nine lookups returned non-null views.
                break missingId;
            }

            // The cast is the only type check applied to rootView itself, and it happens after all
            // child lookups, so a wrong root type surfaces only once every child has been found.
            return new FragmentCreditFlexPaymentsCalculatorBinding((FrameLayout) rootView, btnEndFlexPayment,
                    btnGoToMyCard, chbAcceptFlexPayment, divider1, edtFlexPaymentsCalculatorSelectTerm,
                    flexiAmount, flexiAmountHint, flexiSelectHint, hiddenDivider, ivBtnHelper, ivBtnMore,
                    ivCardLogoFlexPaymentCalculator, lyCheckboxAcceptFlexPayment, lyFinishCalculator,
                    lyInitCalculator, tilSelectTerm, tvCardShortNumber, tvCardTypeName,
                    tvFlexPaymentDoneDescription, tvFlexPaymentDoneDescription2,
                    tvFlexPaymentDoneSubtitle, tvFlexPaymentMonth, tvFlexPaymentMonthHint,
                    tvFlexPaymentTermSelected, tvFlexPaymentTermSelectedHint, tvFlexPaymentTotal,
                    tvFlexPaymentTotalHint, tvMoreInfoFlexPayment, tvSuccessFlexPaymentTitle);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full name,
        // for example "package:id/btn_go_to_my_card", so the message can be read without a
        // resource table.
        String missingId = rootView.getResources().getResourceName(id);
        // The binding's contract is all-or-nothing, so a missing view fails at bind time with this
        // NullPointerException rather than later when a field is used; callers do not get a
        // partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
