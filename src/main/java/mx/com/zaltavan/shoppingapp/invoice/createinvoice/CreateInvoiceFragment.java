/*
 * Builds the invoice-request form and leaves validation, catalog loading and invoice creation to a
 * CreateInvoicePresenter, which calls back through the CreateInvoiceView methods this fragment
 * implements. onCreateView reads a JSON client record and a customer flag from the arguments,
 * finds the views and attaches focus-advance and shared change watchers. onViewCreated creates the
 * presenter, sets labels and input filters, and selects the national type through the same onClick
 * path a tap takes. The national, foreign and accredit labels each reshape the form, and foreign
 * and accredit fill fixed RFC and regime values. Every watched edit re-runs
 * checkFieldsForEmptyValues, which enables submit only when the fields required by the current
 * invoice type, person type and marketplace mode are filled. Submit sends the trimmed values to
 * presenter.validateFields, and the confirmation dialog's continue callback sends the same values
 * to presenter.createInvoice.
 */
package mx.com.zaltavan.shoppingapp.invoice.createinvoice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.mitedor.apigeeshoppings.dto.getInvoice.ClientDTO;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.CfdiElement;
import mx.com.zaltavan.shoppingapp.common.firebase.CountriesCatalogElement;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.TaxElement;
import mx.com.zaltavan.shoppingapp.common.firebase.TaxRegimensAdapter;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.widgets.CustomDialog;
import mx.com.zaltavan.shoppingapp.common.widgets.scanner.ScanBarcodeFragment;
import mx.com.zaltavan.shoppingapp.invoice.mvc.view.CfdiArrayAdapter;
import mx.com.zaltavan.shoppingapp.invoice.mvc.view.CountryCatalogAdapter;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;
import mx.com.zaltavan.uicomponents.AdvertisementView;

/**
 * Registers itself as the click and radio-group listener for its own views, so every tap is routed
 * by view id through onClick and every person-type change goes through onCheckedChanged.
 */
public class CreateInvoiceFragment extends BaseFragment implements CreateInvoiceView, CreateInvoiceDataConfirmationDialog.InvoiceDataConfirmationListener {

    // region *** Constants ***
    public static int TYPE_SEARCH = 1;
    // endregion

    // region *** Private properties ***
    View view = null;
    /**
     * Plain View references, because these views are only shown, hidden or clicked and never read
     * as text.
     */
    View textViewTaxWarning;
    View layoutOrderNumber;
    View layoutPersonType;
    View btnHelpOrderNumber;

    /**
     * Group holding the four invoice-code blocks; showOrderNumber hides it when the order number
     * replaces the code.
     */
    private Group groupInvoiceNumber;
    private Button cardScanner;
    private TextInputEditText orderNumber;
    private Button btnNextViewInvoice;
    private TextInputLayout textInputOrderNumber;
    private ImageButton btnHelpInvoice;
    /**
     * The RFC is typed in three parts: a prefix of 3 characters for a MORAL person or 4 otherwise,
     * then a 6-character middle block, then a tail of up to 3 characters.
     */
    private TextInputEditText invoiceRfc1;
    private TextInputEditText invoiceRfc2;
    private TextInputEditText invoiceRfc3;
    /**
     * The invoice code is typed as four blocks of at most 5 characters each, so a full code is 20
     * characters long.
     */
    private TextInputEditText invoiceCode1;
    private TextInputEditText invoiceCode2;
    private TextInputEditText invoiceCode3;
    private TextInputEditText invoiceCode4;
    private TextView txtErrorInvoiceCode;
    private TextView txtTerms;

    private TextInputEditText edtInvoiceMail;
    private TextInputEditText edtcfdi;
    private TextView txtErrorRfc;
    private TextInputLayout layoutRegFiscal;
    private TextInputLayout layoutCountry;
    private TextInputLayout layoutCfdi;
    private TextInputLayout layoutTaxRegister;
    private TextInputLayout layoutInvoiceMail;
    private TextInputEditText invoiceBusinessName;
    private TextInputLayout layoutBusinessName;
    private TextInputEditText invoiceName;
    private TextInputLayout layoutName;
    private TextInputEditText invoiceLastName;
    private TextInputEditText invoiceSecondLastName;
    private TextInputLayout layoutLastName;
    private TextInputLayout layoutSeconLastName;
    private TextInputEditText invoicePostalCode;
    private TextInputLayout layoutPostalCode;
    private TextInputEditText invoiceCountry;
    private TextInputEditText invoiceTax;
    private TextView lnAccredit;
    private TextView lnForeign;
    private TextInputEditText invoiceRegFiscal;
    private TextView lnNational;
    private CreateInvoicePresenter presenter;
    private RadioGroup radioGroupPersonType;
    private AdvertisementView advertisementView;
    private TextView textPersonType;
    private TextView textRfc;
    private TextView textCode;
    /**
     * Client record parsed from the EXTRA_INVOICE argument; Gson yields null when that argument is
     * null, and putCustomerData, TypePersonRFC and the pre-select branch of
     * showTaxRegimentForSelection read it.
     */
    private ClientDTO mMock;
    /**
     * When true, showNationalForm fills the form from mMock and locks most of those fields.
     */
    private Boolean mExtraIsFromCustomer;
    private String mExtraInvoice;
    // endregion

    // region *** Lifecycle overrode methods ***
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_create_invoice, container, false);
        Gson gson = new Gson();
        // getArguments() must be non-null here, since both extras are read from the bundle without
        // a null check.
        mExtraInvoice = getArguments().getString("EXTRA_INVOICE");
        mExtraIsFromCustomer = getArguments().getBoolean("IS_FROM_CUSTOMER", false);
        // Parses the client JSON into a ClientDTO.
        mMock = gson.fromJson(mExtraInvoice, ClientDTO.class);
        showBottomNavigation(false);
        // initialView must run before initialButton, because initialButton sets listeners on the
        // fields that initialView looks up.
        initialView(view);
        initialButton();

        return view;
    }

    /**
     * Copies the client's business name, names, postal code, email and RFC into the form and makes
     * those fields unfocusable. The postal code stays focusable, so the user can still edit it.
     */
    private void putCustomerData() {
        invoiceBusinessName.setText(mMock.getBusinessName());
        invoiceBusinessName.setFocusable(false);
        invoiceName.setText(mMock.getFirstName());
        invoiceName.setFocusable(false);
        invoiceLastName.setText(mMock.getPaternalName());
        invoiceLastName.setFocusable(false);
        invoiceSecondLastName.setText(mMock.getMaternalName());
        invoiceSecondLastName.setFocusable(false);
        invoicePostalCode.setText(mMock.getPostalCode());
        edtInvoiceMail.setText(mMock.getEmail());
        edtInvoiceMail.setFocusable(false);
        String rfc = mMock.getRfc();
        // An empty business name selects the 4-character prefix split used for physical persons,
        // and a non-empty one selects the 3-character split. A null business name would throw
        // here, so the record must carry an empty string instead.
        if (mMock.getBusinessName().equals("")) {
            if (!rfc.equals("")) {
                try {
                    // Example: "ABCD901231XY1" becomes "ABCD", "901231" and "XY1". An RFC shorter
                    // than 10 characters throws StringIndexOutOfBoundsException, and any parts set
                    // before the throw keep their text.
                    invoiceRfc1.setText(rfc.substring(0, 4));
                    invoiceRfc1.setFocusable(false);
                    invoiceRfc2.setText(rfc.substring(4, 10));
                    invoiceRfc2.setFocusable(false);
                    invoiceRfc3.setText((rfc.substring(10, rfc.length())));
                    invoiceRfc3.setFocusable(false);
                } catch (Exception e) {
                    // Only logs the failure; the RFC fields that were not reached stay as they
                    // were and remain editable.
                    Log.e("DHM", "Error al insertar el RFC. Message: " + e.getMessage());
                }
            }
        } else {
            if (!rfc.equals("")) {
                try {
                    // Example: "ABC901231XY1" becomes "ABC", "901231" and "XY1". Here an RFC
                    // shorter than 9 characters fails and is logged below.
                    invoiceRfc1.setText(rfc.substring(0, 3));
                    invoiceRfc1.setFocusable(false);
                    invoiceRfc2.setText(rfc.substring(3, 9));
                    invoiceRfc2.setFocusable(false);
                    invoiceRfc3.setText((rfc.substring(9, rfc.length())));
                    invoiceRfc3.setFocusable(false);
                } catch (Exception e) {
                    Log.e("DHM", "Error al insertar el RFC. Message: " + e.getMessage());
                }
            }
        }
    }


    /**
     * The tax-regime edit text is reached through layoutRegFiscal.getEditText(); onClick routes it
     * by its edittext_tax_create_invoice id to the regime picker.
     */
    private void initialButton() {
        edtcfdi.setOnClickListener(this);
        layoutRegFiscal.getEditText().setOnClickListener(this);
        invoiceCountry.setOnClickListener(this);
        radioGroupPersonType.setOnCheckedChangeListener(this);
        lnNational.setOnClickListener(this);
        lnForeign.setOnClickListener(this);
        lnAccredit.setOnClickListener(this);
        btnHelpInvoice.setOnClickListener(this);
        btnHelpOrderNumber.setOnClickListener(this);
        btnNextViewInvoice.setOnClickListener(this);
        cardScanner.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so all view fields are already bound when the presenter starts
        // calling back.
        interactionListener.setTitleHeader(Utilities.getString(R.string.create_invoice_title));
        // The presenter is created only here, so the RFC1 watcher, which asks it for the person
        // type, must not fire before this line.
        presenter = new CreateInvoicePresenterImpl(this);
        presenter.setArguments(this.getArguments());
        setSpannableText();
        setTextFilters();
        // Simulates a tap so the initial national selection follows the same onClick path as a
        // user tap, after the presenter and the filters exist.
        lnNational.performClick();
        presenter.showInvoiceType();
        presenter.showDataFromOtherViews();
        // Forces submit off after the setup above, whose programmatic text changes may already
        // have run the empty-field check.
        disableButton();

        // The false flag takes the non-dialog branch of showTaxRegimentForSelection, which
        // pre-selects the client's regime instead of opening a picker.
        presenter.getTaxRegimenList(false);
    }

    /**
     * Each required label is the base text followed by the mandatory marker, each in its own
     * colour. The terms label ends in an underlined link part.
     */
    private void setSpannableText() {

        textCode.setText(getSpannableStringForRequiredFields(getString(R.string.invoice_edt_ci), getString(R.string.mandatory_field)));
        textInputOrderNumber.setHint(getSpannableStringForRequiredFields(getString(R.string.create_invoice_order_number), getString(R.string.mandatory_field)));
        textRfc.setText(getSpannableStringForRequiredFields(getString(R.string.invoice_edt_rfc), getString(R.string.mandatory_field)));
        textPersonType.setText(getSpannableStringForRequiredFields(getString(R.string.create_invoice_type_person), getString(R.string.mandatory_field)));
        layoutName.setHint(getSpannableStringForRequiredFields(getString(R.string.create_invoice_name), getString(R.string.mandatory_field)));
        layoutLastName.setHint(getSpannableStringForRequiredFields(getString(R.string.invoice_last_name), getString(R.string.mandatory_field)));
        // A single space as the suffix is not empty to TextUtils.isEmpty, so the label still takes
        // the two-colour path but shows no visible marker.
        layoutSeconLastName.setHint(getSpannableStringForRequiredFields(getString(R.string.invoice_second_last_name), " "));
        layoutBusinessName.setHint(getSpannableStringForRequiredFields(getString(R.string.invoice_social_reason), getString(R.string.mandatory_field)));
        layoutPostalCode.setHint(getSpannableStringForRequiredFields(getString(R.string.invoice_edt_cp_hint), getString(R.string.mandatory_field)));
        layoutCountry.setHint(getSpannableStringForRequiredFields(getString(R.string.country), getString(R.string.mandatory_field)));
        layoutRegFiscal.setHint(getSpannableStringForRequiredFields(getString(R.string.invoice_instruction_4), getString(R.string.mandatory_field)));
        layoutCfdi.setHint(getSpannableStringForRequiredFields(getString(R.string.create_invoice_cfdi), getString(R.string.mandatory_field)));
        layoutTaxRegister.setHint(getSpannableStringForRequiredFields(getString(R.string.create_invoice_register), getString(R.string.mandatory_field)));
        layoutInvoiceMail.setHint(getSpannableStringForRequiredFields(getString(R.string.invoice_edt_mail_hint), getString(R.string.mandatory_field)));

        // The trailing space added to the first part separates it from the underlined link text
        // that follows.
        txtTerms.setText(getSpannableStringForLinkLabel(getString(R.string.click_term_condition_first_text) + " ", getString(R.string.click_term_condition_second_text), true));
    }

    /**
     * Finds every view once and stores it in a field, then attaches the input watchers. All other
     * methods assume these fields are bound.
     */
    private void initialView(View view) {

        layoutOrderNumber = view.findViewById(R.id.layout_order_number_create_invoice);
        textInputOrderNumber = view.findViewById(R.id.textinput_order_number_create_invoice);
        btnHelpOrderNumber = view.findViewById(R.id.imagebutton_help_orden_number_create_invoice);
        textPersonType = view.findViewById(R.id.textview_person_type);
        layoutCfdi = view.findViewById(R.id.textinput_cfdi_create_invoice);
        layoutCountry = view.findViewById(R.id.textinput_country_create_invoice);
        layoutRegFiscal = view.findViewById(R.id.textinput_tax_create_invoice);
        radioGroupPersonType = view.findViewById(R.id.radioGroup_personType);
        layoutBusinessName = view.findViewById(R.id.textinput_business_name_create_invoice);
        layoutName = view.findViewById(R.id.textinput_name_create_invoice);
        layoutLastName = view.findViewById(R.id.textinput_last_name_create_invoice);
        layoutSeconLastName = view.findViewById(R.id.textinput_second_last_name_create_invoice);
        layoutPostalCode = view.findViewById(R.id.textinput_cp_create_invoice);
        lnNational = view.findViewById(R.id.text_national_invoice_types);
        lnForeign = view.findViewById(R.id.text_foreign_invoice_types);
        txtErrorRfc = view.findViewById(R.id.text_error_rfc_create_invoice);
        layoutPersonType = view.findViewById(R.id.linearlayout_person_type_create_invoice);
        lnAccredit = view.findViewById(R.id.text_accredit_invoice_types);
        btnHelpInvoice = view.findViewById(R.id.imagebutton_help_rfc_create_invoice);
        orderNumber = view.findViewById(R.id.edittext_order_number_create_invoice);
        invoiceRfc1 = view.findViewById(R.id.edittext_rfc1_create_invoice);
        invoiceRfc2 = view.findViewById(R.id.edittext_rfc2_create_invoice);
        invoiceRfc3 = view.findViewById(R.id.edittext_rfc3_create_invoice);
        edtcfdi = view.findViewById(R.id.edittext_cfdi_create_invoice);
        invoiceName = view.findViewById(R.id.edittext_name_create_invoice);
        invoiceLastName = view.findViewById(R.id.edittext_last_name_create_invoice);
        invoiceSecondLastName = view.findViewById(R.id.edittext_second_last_name_create_invoice);
        invoiceBusinessName = view.findViewById(R.id.edittext_business_name_create_invoice);
        invoicePostalCode = view.findViewById(R.id.edittext_cp_create_invoice);
        edtInvoiceMail = view.findViewById(R.id.edittext_email_create_invoice);
        invoiceCountry = view.findViewById(R.id.edittext_country_create_invoice);
        layoutTaxRegister = view.findViewById(R.id.textinput_taxation_create_invoice);
        invoiceTax = view.findViewById(R.id.edittext_taxation_create_invoice);
        layoutInvoiceMail = view.findViewById(R.id.textinput_email_create_invoice);
        textViewTaxWarning = view.findViewById(R.id.textview_tax_warning);
        invoiceRegFiscal = view.findViewById(R.id.edittext_tax_create_invoice);
        txtTerms = view.findViewById(R.id.text_terms_create_invoice);
        btnNextViewInvoice = view.findViewById(R.id.button_create_invoice);
        advertisementView = view.findViewById(R.id.create_invoice_advertisement);
        invoiceCode1 = view.findViewById(R.id.edittext_invoice_code1_create_invoice);
        invoiceCode2 = view.findViewById(R.id.edittext_invoice_code2_create_invoice);
        invoiceCode3 = view.findViewById(R.id.edittext_invoice_code3_create_invoice);
        invoiceCode4 = view.findViewById(R.id.edittext_invoice_code4_create_invoice);
        // This help button is not kept in a field; onClick sends it to openInvoiceHelp by id.
        view.findViewById(R.id.imagebutton_help_invoice_code_create_invoice).setOnClickListener(this);
        txtErrorInvoiceCode = view.findViewById(R.id.text_error_invoice_code_create_invoice);
        textRfc = view.findViewById(R.id.text_label_rfc_create_invoice);
        textCode = view.findViewById(R.id.create_invoice_label);
        // The invoice-code error view gets its default text here, and visibility alone shows or
        // hides it until showInvoiceCodeError replaces the text.
        txtErrorInvoiceCode.setText(Utilities.getString(R.string.invoice_code_error));
        groupInvoiceNumber = view.findViewById(R.id.group_create_invoice);
        cardScanner = view.findViewById(R.id.button_scanner_create_invoice);
        txtTerms.setOnClickListener(this);

        // Moves focus to the next block once a block holds 5 characters; with LengthFilter(5) that
        // is the moment the block is full. The fourth block has no such watcher because it is the
        // last.
        invoiceCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 5)
                {
                    invoiceCode2.requestFocus();
                }
            }
        });
        invoiceCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 5)
                {
                    invoiceCode3.requestFocus();
                }
            }
        });
        invoiceCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 5)
                {
                    invoiceCode4.requestFocus();
                }
            }
        });
        // The length that triggers the jump depends on the presenter's person type: 3 for MORAL
        // and 4 otherwise. Programmatic setText also fires it, which is why the fixed-RFC paths
        // set the person type first.
        invoiceRfc1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == (presenter.getPersonType().equals(Constants.PersonType.MORAL) ? 3 : 4))
                {
                    invoiceRfc2.requestFocus();
                }
            }
        });
        // After six characters in the middle block, focus moves to the RFC tail.
        invoiceRfc2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 6)
                {
                    invoiceRfc3.requestFocus();
                }
            }
        });

        // One watcher instance shared by every input, so any change re-evaluates whether submit
        // may be enabled.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                checkFieldsForEmptyValues();
            }
        };

        // RFC1 and the code blocks already have a focus watcher; this one is added after it, so
        // both run on each change.
        invoiceRfc1.addTextChangedListener(textWatcher);
        invoiceRfc2.addTextChangedListener(textWatcher);
        invoiceRfc3.addTextChangedListener(textWatcher);
        edtcfdi.addTextChangedListener(textWatcher);
        invoiceName.addTextChangedListener(textWatcher);
        invoiceLastName.addTextChangedListener(textWatcher);
        invoiceSecondLastName.addTextChangedListener(textWatcher);
        invoiceBusinessName.addTextChangedListener(textWatcher);
        invoicePostalCode.addTextChangedListener(textWatcher);
        edtInvoiceMail.addTextChangedListener(textWatcher);
        invoiceCode1.addTextChangedListener(textWatcher);
        invoiceCode2.addTextChangedListener(textWatcher);
        invoiceCode3.addTextChangedListener(textWatcher);
        invoiceCode4.addTextChangedListener(textWatcher);
        invoiceCountry.addTextChangedListener(textWatcher);
        // invoiceTax is the edit text inside layoutTaxRegister, which is read as taxText in the
        // foreign branches of the check.
        invoiceTax.addTextChangedListener(textWatcher);
        orderNumber.addTextChangedListener(textWatcher);
    }

    /**
     * Required-field label: the base text in gray1 and the marker in the "bad" colour, with no
     * underline.
     */
    private SpannableString getSpannableStringForRequiredFields(String textForNullValue, String textForNonNullValue ) {
        return getSpannableString(textForNullValue,
                textForNonNullValue, R.color.gray1, R.color.bad, false);
    }

    /**
     * Link label: the lead-in text in black_light and the link part in the brand colour,
     * underlined when the flag is set.
     */
    private SpannableString getSpannableStringForLinkLabel(String textForNullValue, String textForNonNullValue, boolean showUnderLineForNonNullValue) {
        return getSpannableString(textForNullValue,
                textForNonNullValue, R.color.black_light, R.color.moradoZaltavan, showUnderLineForNonNullValue);
    }

    /**
     * Despite the parameter names, textForNullValue is the leading text and textForNonNullValue is
     * the trailing text. If only one is non-empty it is returned without spans; if both are empty
     * the result is an empty string.
     */
    private SpannableString getSpannableString(String textForNullValue, String textForNonNullValue, int colorForNullValue, int colorForNonNullValue, boolean showUnderLineForNonNullValue ){

        if (TextUtils.isEmpty(textForNullValue) && !TextUtils.isEmpty(textForNonNullValue)) {
            return new SpannableString(textForNonNullValue);
        } else if (TextUtils.isEmpty(textForNonNullValue) && !TextUtils.isEmpty(textForNullValue)) {
            return new SpannableString(textForNullValue);
        } else if (TextUtils.isEmpty(textForNullValue) && TextUtils.isEmpty(textForNonNullValue)) {
            return new SpannableString("");
        }

        // A colour of -1 falls back to gray1; callers in this class always pass real resource ids.
        if (colorForNonNullValue == -1) {
            colorForNonNullValue = R.color.gray1;
        }

        if (colorForNullValue == -1) {
            colorForNullValue = R.color.gray1;
        }

        // Example: a 6-character label and a 1-character marker give a 7-character string, with
        // the first colour over indexes 0 to 6 and the second over 6 to 7.
        String sourceString = textForNullValue + textForNonNullValue;
        SpannableString str = new SpannableString(sourceString);

        // The first span resolves its colour through the application context from AppContext,
        // while the second uses the fragment's own resources. getResources() requires the fragment
        // to be attached, which holds when this runs from onViewCreated.
        ForegroundColorSpan rojoColor = new ForegroundColorSpan(ContextCompat.getColor(AppContext.getInstance().getContext(), colorForNullValue));

        str.setSpan(rojoColor, 0, textForNullValue.length(), 0);

        ForegroundColorSpan mandatoryFieldsColor = new ForegroundColorSpan(getResources().getColor(colorForNonNullValue));
        str.setSpan(mandatoryFieldsColor, textForNullValue.length(), sourceString.length(), 0);

        if (showUnderLineForNonNullValue) {
            UnderlineSpan u = new UnderlineSpan();
            // The underline covers exactly the same range as the second colour span.
            str.setSpan(u, textForNullValue.length(), sourceString.length(), 0);
        }

        return str;
    }

    /**
     * Filters run in array order, each on the previous one's output: the custom filter first drops
     * disallowed characters and clears the field's error, then AllCaps upper-cases, then
     * LengthFilter truncates. Example: typing "ab-12" into a code block gives "AB12".
     */
    private void setTextFilters() {
        invoiceCode1.setFilters(new InputFilter[]{invoiceCode, new InputFilter.AllCaps(), new InputFilter.LengthFilter(5)});
        invoiceCode2.setFilters(new InputFilter[]{invoiceCode, new InputFilter.AllCaps(), new InputFilter.LengthFilter(5)});
        invoiceCode3.setFilters(new InputFilter[]{invoiceCode, new InputFilter.AllCaps(), new InputFilter.LengthFilter(5)});
        invoiceCode4.setFilters(new InputFilter[]{invoiceCode, new InputFilter.AllCaps(), new InputFilter.LengthFilter(5)});
        orderNumber.setFilters(new InputFilter[]{orderNumberInputFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(30)});
        // Only the RFC prefix accepts "&", through filterLetterOrDigitAndAmpersand; the tail
        // accepts letters and digits only.
        invoiceRfc1.setFilters(new InputFilter[]{rfcInputFilterWithAmpersand, new InputFilter.AllCaps(), new InputFilter.LengthFilter(4)});
        // The middle RFC block has no character filter, only upper-casing and a 6-character cap.
        invoiceRfc2.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(6)});
        invoiceRfc3.setFilters(new InputFilter[]{rfcInputFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(3)});

        // Mayúsculas y sin sugerencias de autocompletado
        int inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        invoiceRfc1.setInputType(inputType);
        invoiceRfc3.setInputType(inputType);

        invoiceName.setFilters(new InputFilter[]{nameInputFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(30)});
        invoiceLastName.setFilters(new InputFilter[]{lastNameInputFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(30)});
        invoiceSecondLastName.setFilters(new InputFilter[]{secondNameInputFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(30)});
        // The business name accepts "&" and spaces, is not upper-cased, and is capped at 50
        // characters.
        invoiceBusinessName.setFilters(new InputFilter[]{businessNameInputFilter, new InputFilter.LengthFilter(50)});
        // The tax-register field accepts letters, digits and spaces, upper-cased, up to 50
        // characters.
        layoutTaxRegister.getEditText().setFilters(new InputFilter[]{lastNameInputFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(50)});
        // The email field keeps its case and is capped at 100 characters after emailInputFilter
        // removes other characters.
        edtInvoiceMail.setFilters(new InputFilter[]{emailInputFilter, new InputFilter.LengthFilter(100)});
    }

    /**
     * Filters also run on programmatic setText, so setting RFC text from code hides the RFC error
     * as well.
     */
    private InputFilter rfcInputFilterWithAmpersand = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Any edit to the RFC prefix hides the RFC error text, before the characters are
            // filtered.
            txtErrorRfc.setVisibility(View.GONE);
            return filterLetterOrDigitAndAmpersand(start, end, source);
        }
    };

    private InputFilter rfcInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            txtErrorRfc.setVisibility(View.GONE);
            return filterLetterOrDigit(start, end, source);
        }
    };

    /**
     * Hides the invoice-code error on any edit to a code block and keeps only letters and digits.
     */
    private InputFilter invoiceCode = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            txtErrorInvoiceCode.setVisibility(View.GONE);
            return filterLetterOrDigit(start, end, source);
        }
    };

    /**
     * Clears the name error and collapses its error area on every edit, then keeps letters, digits
     * and spaces.
     */
    private InputFilter nameInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            layoutName.setError(null);
            layoutName.setErrorEnabled(false);
            return filterWithSpace(start, end, source);
        }
    };

    private InputFilter lastNameInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            layoutLastName.setError(null);
            layoutLastName.setErrorEnabled(false);
            return filterWithSpace(start, end, source);
        }
    };

    private InputFilter secondNameInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            layoutSeconLastName.setError(null);
            layoutSeconLastName.setErrorEnabled(false);
            return filterWithSpace(start, end, source);
        }
    };

    private InputFilter businessNameInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            layoutBusinessName.setError(null);
            layoutBusinessName.setErrorEnabled(false);
            return filterWithSpaceAndAmpersand(start, end, source);
        }
    };

    /**
     * Order numbers accept spaces as well as letters and digits, upper-cased and capped at 30
     * characters.
     */
    private InputFilter orderNumberInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            textInputOrderNumber.setError(null);
            textInputOrderNumber.setErrorEnabled(false);
            return filterWithSpace(start, end, source);
        }
    };

    private InputFilter emailInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            layoutInvoiceMail.setError(null);
            layoutInvoiceMail.setErrorEnabled(false);
            StringBuilder builder = new StringBuilder();
            for (int i = start; i < end; i++) {
                char currentChar = source.charAt(i);
                if (Character.isLetterOrDigit(currentChar) ||
                        String.valueOf(currentChar).equalsIgnoreCase(".") ||
                        String.valueOf(currentChar).equalsIgnoreCase("-") ||
                        String.valueOf(currentChar).equalsIgnoreCase("_") ||
                        String.valueOf(currentChar).equalsIgnoreCase("@")) {
                    builder.append(currentChar);
                }
            }

            // Returning null tells Android to accept the source unchanged, which keeps any spans
            // it carries; a returned string replaces the inserted range.
            if (builder.length() == end - start) {
                return null;
            }

            return builder.toString();
        }
    };

    /**
     * Keeps only characters for which Character.isLetterOrDigit is true; this includes non-ASCII
     * letters such as accented ones. Returns null when nothing was removed, otherwise the reduced
     * text; for example "A-1" becomes "A1".
     */
    private String filterLetterOrDigit(int start, int end, CharSequence source) {
        StringBuilder builder = new StringBuilder();
        for (int i = start; i < end; i++) {
            char currentChar = source.charAt(i);
            if (Character.isLetterOrDigit(currentChar)) {
                builder.append(currentChar);
            }
        }

        if (builder.length() == end - start) {
            return null;
        }

        return builder.toString();
    }

    /**
     * Same rule as filterLetterOrDigit, but a plain space is also kept, so multi-word names pass;
     * tabs and other whitespace are dropped.
     */
    private String filterWithSpace(int start, int end, CharSequence source) {
        StringBuilder builder = new StringBuilder();
        for (int i = start; i < end; i++) {
            char currentChar = source.charAt(i);
            if (Character.isLetterOrDigit(currentChar) ||
                    String.valueOf(currentChar).equalsIgnoreCase(" ")) {
                builder.append(currentChar);
            }
        }

        if (builder.length() == end - start) {
            return null;
        }

        return builder.toString();
    }

    /**
     * Letters, digits, spaces and "&" are kept; for example "A & B, S.A." becomes "A & B SA".
     */
    private String filterWithSpaceAndAmpersand(int start, int end, CharSequence source) {
        StringBuilder builder = new StringBuilder();
        for (int i = start; i < end; i++) {
            char currentChar = source.charAt(i);
            if (Character.isLetterOrDigit(currentChar) ||
                    String.valueOf(currentChar).equalsIgnoreCase(" ") ||
                    String.valueOf(currentChar).equalsIgnoreCase("&")) {
                builder.append(currentChar);
            }
        }

        if (builder.length() == end - start) {
            return null;
        }

        return builder.toString();
    }


    // endregion

    // region *** BaseFragment methods ***
    @Override
    public void onReadFinish(String barCode, String barCodeFormat) {
        // Removes the scanner screen first, so any views the presenter updates from the code
        // belong to this form again.
        ScreenManager.getInstance().popFragment();
        // Hands the raw barcode text to the presenter, which decides how to apply it to the form.
        presenter.onReadCodeFromScanner(barCode);
    }

    @Override
    public void onClick(View view) {

        switch ( view.getId() ) {
            case R.id.button_scanner_create_invoice:
                // Scanner options: keyType 0 and gift-table mode off. The listener assignment
                // makes the scanner report back through onReadFinish.
                Bundle args = new Bundle();
                args.putInt("keyType", 0);
                args.putBoolean("keyEnableGiftTableMode", false);
                ScanBarcodeFragment barcodeFragment = ScanBarcodeFragment.newInstance(args);
                barcodeFragment.onReadListener = this;
                ScreenManager.getInstance().showAddFragmentTab(barcodeFragment, "ScanBarcodeFragment", true, null);
                break;
            case R.id.edittext_cfdi_create_invoice:
                // The CFDI, country and regime fields are not typed into; tapping them asks the
                // presenter for the matching catalog, which is shown through the matching
                // show...ForSelection method.
                presenter.getCfdiList();
                break;
            case R.id.edittext_country_create_invoice:
                presenter.getCountryList();
                break;
            case R.id.edittext_tax_create_invoice:
                 // true makes showTaxRegimentForSelection open a picker rather than pre-select the
                 // client's regime.
                 presenter.getTaxRegimenList(true);
                 break;
            case R.id.text_terms_create_invoice:
                showTermsAndConditions();
                break;
            case R.id.text_foreign_invoice_types:
                presenter.selectForeignInvoice();
                break;
            case R.id.text_accredit_invoice_types:
                presenter.selectAccreditInvoice();
                break;
            case R.id.text_national_invoice_types:
                presenter.selectNationalInvoice();
                break;
            case R.id.imagebutton_help_rfc_create_invoice:
                openInvoiceHelp();
                break;
            case R.id.imagebutton_help_orden_number_create_invoice:
                openOrderNumberHelp();
                break;
            case R.id.imagebutton_help_invoice_code_create_invoice:
                openInvoiceHelp();
                break;
            case R.id.button_create_invoice:
                // The keyboard is hidden before validation begins.
                hideKeyboard();
                // Passes 21 trimmed values in a fixed order that onContinueClicked repeats
                // exactly. The CFDI, country and regime are sent both as display text and as their
                // tag, which holds the selected catalog id or null when nothing was picked.
                presenter.validateFields(invoiceRfc1.getText().toString().trim(),
                        invoiceRfc2.getText().toString().trim(),
                        invoiceRfc3.getText().toString().trim(),
                        orderNumber.getText().toString().trim(),
                        invoiceCode1.getText().toString().trim(),
                        invoiceCode2.getText().toString().trim(),
                        invoiceCode3.getText().toString().trim(),
                        invoiceCode4.getText().toString().trim(),
                        (String)edtcfdi.getTag(),
                        edtcfdi.getText().toString().trim(),
                        edtInvoiceMail.getText().toString().trim(),
                        invoiceCountry.getText().toString().trim(),
                        (String) invoiceCountry.getTag(),
                        invoiceRegFiscal.getText().toString().trim(),
                        (String)invoiceRegFiscal.getTag(),
                        invoiceName.getText().toString().trim(),
                        invoiceLastName.getText().toString().trim(),
                        invoiceSecondLastName.getText().toString().trim(),
                        invoiceBusinessName.getText().toString().trim(),
                        layoutTaxRegister.getEditText().getText().toString().trim(),
                        layoutPostalCode.getEditText().getText().toString().trim());
                break;
            default:
                break;
        }
    }

    private void showTermsAndConditions() {
        // Opens the terms URL from resources in whatever app handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.register_url_terms))));
    }

    /**
     * Elimina los errores en todos los campos de entrada de texto
     */
    private void clearError() {

        // Resets errors on the main layouts and hides the RFC error text. Postal code, tax
        // register and invoice-code errors are not touched here.
        clearError(textInputOrderNumber);
        clearError(layoutCfdi);
        clearError(txtErrorRfc);
        clearError(layoutCountry);
        clearError(layoutRegFiscal);
        clearError(layoutBusinessName);
        clearError(layoutName);
        clearError(layoutLastName);
        clearError(layoutSeconLastName);
        clearError(layoutInvoiceMail);
    }

    /**
     * Muestra vista de "accredit"
     */
    private void showAccreditView() {
        // FISICA is set before the RFC text so the RFC1 watcher uses a 4-character threshold,
        // which matches the fixed 4-letter prefix written next.
        presenter.onPersonTypeSelected(Constants.PersonType.FISICA);
        invoiceRfc1.setText("XAXX");
        invoiceRfc2.setText("010101");
        invoiceRfc3.setText("000");
        // The fixed RFC parts are disabled so the user cannot change them.
        invoiceRfc1.setEnabled(false);
        invoiceRfc2.setEnabled(false);
        invoiceRfc3.setEnabled(false);
        invoiceName.setFocusable(true);
        invoiceName.setFocusableInTouchMode(true);
        invoiceLastName.setFocusable(true);
        invoiceLastName.setFocusableInTouchMode(true);
        invoiceSecondLastName.setFocusable(true);
        invoiceSecondLastName.setFocusableInTouchMode(true);
        // Clears and shows the name fields, since this invoice type asks for a physical person's
        // names.
        showPhysicView();
        // The accredit form has no country, so a country id left from another type is dropped.
        invoiceCountry.setTag(null);
        // The regime shows fixed text with the code "616" in its tag, which is what validateFields
        // receives, and the field is locked.
        layoutRegFiscal.getEditText().setText("616 - SIN OBLIGACIONES FISCALES");
        layoutRegFiscal.getEditText().setTag("616");
        layoutRegFiscal.setEnabled(false);

        // The Remote Config flag decides the CFDI use: when on, a fixed "S01" entry is set and
        // locked; when off, the field is cleared and stays open to choose.
        if(FirebaseManager.getInstance().isFacturacionVersion4Enabled()) {
            layoutCfdi.getEditText().setText("S01 - SIN EFECTOS FISCALES");
            layoutCfdi.getEditText().setTag("S01");
            layoutCfdi.setEnabled(false);
        } else {
            layoutCfdi.getEditText().setText(null);
            layoutCfdi.getEditText().setTag(null);
            layoutCfdi.setEnabled(true);
        }
    }

    /**
     * Muestra vista de "Foreign"
     */
    private void showForeignView() {
        // Same sequence as showAccreditView, except for the "XEXX" prefix, a visible country field
        // and a country tag that is kept.
        presenter.onPersonTypeSelected(Constants.PersonType.FISICA);
        invoiceRfc1.setText("XEXX");
        invoiceRfc2.setText("010101");
        invoiceRfc3.setText("000");
        invoiceRfc1.setEnabled(false);
        invoiceRfc2.setEnabled(false);
        invoiceRfc3.setEnabled(false);
        invoiceName.setFocusable(true);
        invoiceName.setFocusableInTouchMode(true);
        invoiceLastName.setFocusable(true);
        invoiceLastName.setFocusableInTouchMode(true);
        invoiceSecondLastName.setFocusable(true);
        invoiceSecondLastName.setFocusableInTouchMode(true);

        // Country is shown only for the foreign type; hideForeignView hides it again and clears
        // it.
        layoutCountry.setVisibility(View.VISIBLE);

        showPhysicView();
        layoutRegFiscal.getEditText().setText("616 - SIN OBLIGACIONES FISCALES");
        layoutRegFiscal.getEditText().setTag("616");
        layoutRegFiscal.setEnabled(false);

        if(FirebaseManager.getInstance().isFacturacionVersion4Enabled()) {
            layoutCfdi.getEditText().setText("S01 - SIN EFECTOS FISCALES");
            layoutCfdi.getEditText().setTag("S01");
            layoutCfdi.setEnabled(false);
        } else {
            layoutCfdi.getEditText().setText(null);
            layoutCfdi.getEditText().setTag(null);
            layoutCfdi.setEnabled(true);
        }
    }

    /**
     * Oculta vista de moral
     */
    @Override
    public void hideMoralView() {
        // Going through changeVisibilityToInputField means hiding also wipes the business name
        // text and error.
        changeVisibilityToInputField(layoutBusinessName, View.GONE);
    }

    /**
     * Oculta vista de fisica
     */
    @Override
    public void hidePhysicalView() {
        // Hides the three name layouts and, through changeVisibilityToInputField, clears their
        // errors and text.
        changeVisibilityToInputField(layoutName, View.GONE);
        changeVisibilityToInputField(layoutLastName, View.GONE);
        changeVisibilityToInputField(layoutSeconLastName, View.GONE);
    }

    /**
     * Oculta vista de Acreditar
     */
    public void hideAccreditView() {
        // Hides both the moral and the physical name fields.
        hideMoralView();
        hidePhysicalView();
    }

    /**
     * Oculta vista de foreign
     */
    public void hideForeignView() {
        // Hides and clears the country, then empties the regime text and tag, so a fixed regime
        // from the foreign form does not carry over.
        changeVisibilityToInputField(layoutCountry, View.GONE);
        clearInputField(layoutRegFiscal);
        clearError(layoutRegFiscal);
    }

    @Override
    public void onResume() {
        // Resets the custom header every time the fragment comes back to the foreground.
        super.onResume();
        interactionListener.initCustomHeader(true, false, false, false, false, Utilities.getString(R.string.invoice_fragment_title), false);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears the fragment down.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showErrorAlert(int message) {
        // Shows the message with an empty title and a single accept button.
        AlertUtil.showMessageAccept(getActivityContext(), "", message , R.string.aceptar, null);
    }

    @Override
    public void availableScanBar() {
        // The scanner button is made visible only when the presenter asks for it.
        cardScanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearPhysicMoralInputs() {
        // The RFC parts are TextInputEditText, so only their text is cleared; the regime and CFDI
        // layouts lose both text and tag.
        clearInputField(invoiceRfc1);
        clearInputField(invoiceRfc2);
        clearInputField(invoiceRfc3);
        clearInputField(layoutRegFiscal);
        clearInputField(layoutCfdi);
    }

    @Override
    public void showAdvertisement(String advertisement) {
        // Empty or null advertisement text shows nothing.
        if (!TextUtils.isEmpty(advertisement)) {
            showErrorAlertNotification(advertisement);
        }
    }

    /**
     * Deshabilita el submit button
     */
    @Override
    public void disableButton() {
        // Called at setup and by checkFieldsForEmptyValues whenever a required field is empty.
        this.btnNextViewInvoice.setEnabled(false);
    }

    /**
     * habilita el submit button
     */
    public void enabledButton(){
        // Called only by checkFieldsForEmptyValues when every field required for the current mode
        // is filled.
        this.btnNextViewInvoice.setEnabled(true);
    }

    /**
     * Muestra mensaje de confirmación invoice
     */
    @Override
    public void showInvoiceDialog() {
        // Builds the summary shown for confirmation: the RFC parts joined with single spaces (for
        // example "ABC 901231 XY1"), the postal code, the regime text and the CFDI text.
        String rfcOne = Objects.requireNonNull(invoiceRfc1.getText()).toString().trim();
        String rfcTwo = Objects.requireNonNull(invoiceRfc2.getText()).toString().trim();
        String rfcThree = Objects.requireNonNull(invoiceRfc3.getText()).toString().trim();
        String rfc = rfcOne + " " + rfcTwo + " " + rfcThree;
        String postalCode = Objects.requireNonNull(layoutPostalCode.getEditText()).getText().toString().trim();
        String fiscalRegime = Objects.requireNonNull(invoiceRegFiscal.getText()).toString().trim();
        String cfdiUse = Objects.requireNonNull(edtcfdi.getText()).toString().trim();

        InvoiceDataObject invoiceDataObject = new InvoiceDataObject(rfc, postalCode, fiscalRegime, cfdiUse);
        // The dialog calls back into onContinueClicked when the user confirms.
        DialogFragment dialogFragment = new CreateInvoiceDataConfirmationDialog(invoiceDataObject, this);
        // Not cancelable, so it can only be closed through its own buttons; requireActivity throws
        // if the fragment is detached.
        dialogFragment.setCancelable(false);
        dialogFragment.show(requireActivity().getSupportFragmentManager(), "ConfirmInvoiceData");
    }

    @Override
    public void showInvoiceCode(String invoiceCode) {
        // A non-empty code must be at least 20 characters, or substring throws; characters beyond
        // the 20th are dropped. Example: "ABCDE12345FGHIJ67890" fills the blocks "ABCDE", "12345",
        // "FGHIJ" and "67890".
        txtErrorInvoiceCode.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(invoiceCode)) {
            invoiceCode1.setText(invoiceCode.substring(0,5));
            invoiceCode2.setText(invoiceCode.substring(5,10));
            invoiceCode3.setText(invoiceCode.substring(10,15));
            invoiceCode4.setText(invoiceCode.substring(15,20));
        }
        // Switches to code mode: the order number layout is hidden, its error removed and its text
        // emptied.
        layoutOrderNumber.setVisibility(View.GONE);
        clearError(textInputOrderNumber);
        orderNumber.setText("");
    }

    @Override
    public void showOrderNumber(String orderNumber) {
        // The inverse of showInvoiceCode: the order number is filled, all four code blocks are
        // emptied and their group hidden, and the order number layout is shown.
        txtErrorInvoiceCode.setVisibility(View.GONE);
        this.orderNumber.setText(orderNumber);
        this.invoiceCode1.setText("");
        this.invoiceCode2.setText("");
        this.invoiceCode3.setText("");
        this.invoiceCode4.setText("");
        groupInvoiceNumber.setVisibility(View.GONE);
        layoutOrderNumber.setVisibility(View.VISIBLE);
        clearError(textInputOrderNumber);
    }

    @Override
    public void setRFC(String rfc1, String rfc2, String rfc3) {
        // Each setText passes through the RFC filters and watchers, so focus may advance and the
        // empty-field check runs.
        this.invoiceRfc1.setText(rfc1);
        this.invoiceRfc2.setText(rfc2);
        this.invoiceRfc3.setText(rfc3);
    }

    /**
     * Muestra error en el input de RFC
     *
     * @param errorMessage El id del mensaje a mostrar
     */
    @Override
    public void showRfcError(@StringRes int errorMessage) {
        // txtErrorRfc is a plain TextView, so the message becomes its text and it is made visible.
        showErrorToInputField(txtErrorRfc, errorMessage);
    }

    /**
     * Elimina el mensaje de error en el input de RFC
     */
    @Override
    public void clearRfcError() {
        // Empties and hides the RFC error text.
        clearError(txtErrorRfc);
    }

    /**
     * Muestra error en el input de número de orden
     *
     * @param errorMessage El id del mensaje a mostrar
     */
    @Override
    public void showOrderNumberError(@StringRes int errorMessage) {
        // The order number error goes on its TextInputLayout.
        showErrorToInputField(textInputOrderNumber, errorMessage);
    }

    /**
     * Elimina error in en el input de número de orden
     */
    @Override
    public void clearOrderNumberError() {
        // Unlike clearError, this leaves the layout's error area enabled.
        textInputOrderNumber.setError(null);
    }

    /**
     * Muestra un mensaje de error en el widget indicado
     *
     * @param view El widget al cual se va a colocar el mensaje
     * @param errorMessage El mensaje a ser mostrado
     */
    private void showErrorToInputField(View view, @StringRes int errorMessage) {
        // A TextInputLayout gets the message as its error, and any other TextView gets it as text
        // and is made visible. Views of other types are left unchanged.
        if (view instanceof TextInputLayout) {

            TextInputLayout textInputLayout = (TextInputLayout) view;
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(getString(errorMessage));
        }
        else if (view instanceof TextView) {
            ((TextView) view).setText(errorMessage);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Muestra error en el input de código de factura
     *
     * @param errorMessage El id del mensaje a mostrar
     */
    @Override
    public void showInvoiceCodeError(@StringRes int errorMessage) {
        // Overwrites the default text set in initialView with the presenter's message.
        showErrorToInputField(txtErrorInvoiceCode, errorMessage);
    }

    /**
     * Elimina error in en el input de código de factura
     */
    @Override
    public void clearInvoiceCodeError() {
        // Empties and hides the invoice-code error text; showInvoiceCodeError sets the text again
        // when needed.
        clearError(txtErrorInvoiceCode);
    }

    /**
     * Muestra error en el input de código postal
     *
     * @param errorMessage El id del mensaje a mostrar
     */
    @Override
    public void showPostalCodeError(@StringRes int errorMessage) {
        // Error text appears under the postal-code input.
        showErrorToInputField(layoutPostalCode, errorMessage);
    }

    /**
     * Elimina error in en el input de código postal
     */
    @Override
    public void clearPostalCodeError() {
        // Clears the postal-code error and collapses its error area.
        clearError(layoutPostalCode);
    }

    /**
     * Muestra error in en el input de registro fiscal
     */
    @Override
    public void showTaxRegisterError() {
        // Uses a fixed message instead of one chosen by the presenter.
        showErrorToInputField(layoutTaxRegister, R.string.invoice_error_taxation);
    }

    /**
     * Elimina error in en el input de registro fiscal
     */
    @Override
    public void clearTaxRegisterError() {
        // Clears the tax-register error and collapses its error area.
        clearError(layoutTaxRegister);
    }

    /**
     * Muestra error in en el input de cfdi
     */
    @Override
    public void showCfdiError() {
        // CFDI and regime errors share the same "no option selected" message.
        showErrorToInputField(layoutCfdi, R.string.error_create_step_1_no_select_option);
    }

    /**
     * Elimina error in en el input de cfdi
     */
    @Override
    public void clearCfdiError() {
        // Clears the CFDI error and collapses its error area.
        clearError(layoutCfdi);
    }

    /**
     * Muestra error in en el input de correo de factura
     *
     * @param errorMessage El id del mensaje a mostrar
     */
    @Override
    public void showEmailError(@StringRes int errorMessage) {
        // Error text appears under the email input.
        showErrorToInputField(layoutInvoiceMail, errorMessage);
    }

    /**
     * Elimina error in en el input de correo de factura
     */
    @Override
    public void clearEmailError() {
        // Clears the email error and collapses its error area.
        clearError(layoutInvoiceMail);
    }

    /**
     * Muestra error in en el input de país
     */
    @Override
    public void showCountryError() {
        // Uses a fixed country error message.
        showErrorToInputField(layoutCountry, R.string.invoice_code_country_error);
    }

    /**
     * Elimina error in en el input de país
     */
    @Override
    public void clearCountryError() {
        // Clears the country error and collapses its error area.
        clearError(layoutCountry);
    }

    /**
     * Muestra error in en el input de registro fiscal
     */
    @Override
    public void showRegFiscalError() {
        // Uses the same message as the CFDI error.
        showErrorToInputField(layoutRegFiscal, R.string.error_create_step_1_no_select_option);
    }

    /**
     * Elimina error in en el input de registro fiscal
     */
    @Override
    public void clearRegFiscalError() {
        // Clears the regime error and collapses its error area.
        clearError(layoutRegFiscal);
    }

    /**
     * Muestra error in en el input de nombre
     */
    @Override
    public void showNameError() {
        // Uses a fixed message for the name error.
        showErrorToInputField(layoutName, R.string.invoice_error_name);
    }

    /**
     * Elimina error in en el input de nombre
     */
    @Override
    public void clearNameError() {
        // Clears the name error and collapses its error area.
        clearError(layoutName);
    }

    /**
     * Muestra error in en el input de primer apellido
     */
    @Override
    public void showLastNameError() {
        // Uses a fixed message for the last-name error.
        showErrorToInputField(layoutLastName, R.string.invoice_error_last_name);
    }

    /**
     * Elimina error in en el input de primer apellido
     */
    @Override
    public void clearLastNameError() {
        // Clears the last-name error and collapses its error area.
        clearError(layoutLastName);
    }

    /**
     * Muestra error in en el input de razón social
     */
    @Override
    public void showBusinessNameError() {
        // Uses a fixed message for the business-name error.
        showErrorToInputField(layoutBusinessName, R.string.invoice_error_business_name);
    }

    /**
     * Elimina error in en el input de razón social
     */
    @Override
    public void clearBusinessNameError() {
        // Clears the business-name error and collapses its error area.
        clearError(layoutBusinessName);
    }

    /**
     * Muestra los uso de cfdi para seleccionar uno
     * @param cfdiElements La lista de elementos de cfdi
     */
    @Override
    public void showCfdiForSelection(final List<CfdiElement> cfdiElements) {
        // The click callback's int is used as an index into cfdiElements, so the adapter must list
        // the elements in the same order.
        CustomDialog dialog = new CustomDialog();
        dialog.setContext(getActivityContext());
        dialog.setListener(new CustomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull CustomDialog.GenericModel selected, int tag) {
                CfdiElement cfdiElement = cfdiElements.get(tag);
                // Shows "id - DESCRIPTION", upper-cased with Locale.ROOT so it does not depend on
                // the device language; an empty id leaves only the description. Example: id "A1"
                // and description "office" give "A1 - OFFICE".
                edtcfdi.setText(String.format("%s%s",
                        (!TextUtils.isEmpty(cfdiElement.getId())) ? cfdiElement.getId() + " - " : "",
                        cfdiElement.getDescription().toUpperCase(Locale.ROOT))
                );
                // The id goes in the tag; validateFields and createInvoice read the tag as the
                // CFDI code.
                edtcfdi.setTag(cfdiElement.getId());
                clearError(layoutCfdi);
            }
        });
        dialog.setAdapter(new CfdiArrayAdapter(getActivityContext(), R.layout.item_person_type, cfdiElements));
        dialog.create();
    }

    @Override
    public void showTaxRegimentForSelection(final List<TaxElement> taxElements, Boolean selection) {
        // With selection true a picker is shown; with false the client's regime is pre-selected
        // and no dialog appears.
        if(selection) {
            CustomDialog dialog = new CustomDialog();
            dialog.setContext(getActivityContext());
            dialog.setListener(new CustomDialog.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull CustomDialog.GenericModel selected, int tag) {
                    TaxElement tax = taxElements.get(tag);
                    // The %d format requires getId() to return an integer type; the tag keeps that
                    // id as a String.
                    layoutRegFiscal.getEditText().setText(String.format("%d - %s", tax.getId(), tax.getDescription().toUpperCase(Locale.ROOT)));
                    layoutRegFiscal.getEditText().setTag(String.valueOf(tax.getId()));
                    clearError(layoutRegFiscal);
                }
            });
            dialog.setAdapter(new TaxRegimensAdapter(getActivityContext(), R.layout.item_person_type, taxElements));
            dialog.create();
        }
        else
        {
            // Without a client record nothing is pre-selected. Ids are compared as strings, so a
            // regime "601" matches the element with id 601. If nothing matches, the field is left
            // as it is.
            if(mMock != null)  {
                String regimen = mMock.getRegime();

                for(TaxElement tax : taxElements) {
                    if(regimen.equals(String.valueOf(tax.getId()))) {
                        // If several elements matched, the last one would win, since the loop does
                        // not stop early.
                        layoutRegFiscal.getEditText().setText(String.format("%d - %s", tax.getId(), tax.getDescription().toUpperCase(Locale.ROOT)));
                        layoutRegFiscal.getEditText().setTag(String.valueOf(tax.getId()));
                        clearError(layoutRegFiscal);
                    }
                }
            }
        }
    }

    /**
     * Muestra la lista de países
     *
     * @param countriesCatalogElements La lista de países
     */
    @Override
    public void showCountriesForSelection(final List<CountriesCatalogElement> countriesCatalogElements) {
        // Position indexes into countriesCatalogElements, so the adapter order must match the
        // list.
        CustomDialog dialog = new CustomDialog();
        dialog.setContext(getActivityContext());
        dialog.setListener(new CustomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull CustomDialog.GenericModel selected, int position) {
                CountriesCatalogElement countriesCatalogElement = countriesCatalogElements.get(position);
                // The name is shown and the id goes in the tag, which is sent as the country code.
                invoiceCountry.setText(countriesCatalogElement.getName());
                invoiceCountry.setTag(countriesCatalogElement.getId());
                layoutCountry.setError(null);
                layoutCountry.setErrorEnabled(false);
            }
        });
        dialog.setAdapter(new CountryCatalogAdapter(getActivityContext(), R.layout.item_person_type, countriesCatalogElements));
        dialog.create();
    }

    /**
     * Muestra la vista de físicas
     */
    @Override
    public void showPhysicView() {
        // Always empties the three name fields before showing them, so switching invoice type
        // discards names already typed.
        invoiceName.setText("");
        invoiceName.setVisibility(View.VISIBLE);
        invoiceLastName.setText("");
        invoiceLastName.setVisibility(View.VISIBLE);
        invoiceSecondLastName.setText("");
        invoiceSecondLastName.setVisibility(View.VISIBLE);
        // Errors are cleared before each layout is made visible, so no old error reappears.
        clearError(layoutName);
        layoutName.setVisibility(View.VISIBLE);
        clearError(layoutLastName);
        layoutLastName.setVisibility(View.VISIBLE);
        clearError(layoutSeconLastName);
        layoutSeconLastName.setVisibility(View.VISIBLE);
    }

    /**
     * Muestra la vista de morales
     */
    @Override
    public void showMoralView() {
        // Only the error is cleared; any business name already typed stays.
        clearError(layoutBusinessName);
        layoutBusinessName.setVisibility(View.VISIBLE);
    }

    /**
     * Muestra el formulario de datos nacionales
     */
    @Override
    public void showNationalForm() {

        // The selection guard stops a repeated tap on the national label from wiping what the user
        // has typed.
        if (!lnNational.isSelected()) {

            lnNational.setSelected(true);
            lnForeign.setSelected(false);
            lnAccredit.setSelected(false);
            invoiceRfc1.setText("");
            invoiceRfc2.setText("");
            invoiceRfc3.setText("");
            // The RFC parts disabled by the foreign or accredit forms become editable again.
            invoiceRfc1.setEnabled(true);
            invoiceRfc1.setFocusableInTouchMode(true);
            invoiceRfc2.setEnabled(true);
            invoiceRfc2.setFocusableInTouchMode(true);
            invoiceRfc3.setEnabled(true);
            invoiceRfc3.setFocusableInTouchMode(true);
            hideForeignView();
            hideAccreditView();
            changeVisibilityToInputField(layoutPersonType, View.VISIBLE);
            // The listener is removed while the radio is checked from code, so onCheckedChanged
            // does not fire; the person type is then set explicitly below.
            radioGroupPersonType.setOnCheckedChangeListener(null);
            radioGroupPersonType.check(R.id.radioButton_individuals);
            radioGroupPersonType.setOnCheckedChangeListener(this);
            changeVisibilityToInputField(layoutPostalCode, View.VISIBLE);
            textViewTaxWarning.setVisibility(View.VISIBLE);
            // Clears and unlocks the regime and CFDI, which the other types may have fixed.
            clearInputField(layoutRegFiscal);
            layoutRegFiscal.setEnabled(true);
            clearInputField(layoutCfdi);
            layoutCfdi.setEnabled(true);
            invoiceCountry.setTag(null);
            presenter.onPersonTypeSelected(Constants.PersonType.FISICA);
            // The tax-register field is only used by the foreign type, so it is hidden and cleared
            // here.
            changeVisibilityToInputField(layoutTaxRegister, View.GONE);
            clearInputField(layoutCfdi);
            layoutCfdi.setEnabled(true);
            // Clears all remaining errors once the form has been reset.
            clearError();
        }

        // Runs on every call, even when national was already selected. TypePersonRFC runs first so
        // a MORAL person type is in place before putCustomerData writes a 3-character RFC prefix.
        if (mExtraIsFromCustomer){
            TypePersonRFC();
            putCustomerData();
        }
    }

    /**
     * Muestra el formulario de forma extranjera
     */
    @Override
    public void showForeignForm() {

        // hideAccreditView runs before showForeignView, which then shows the name fields again and
        // sets the fixed foreign values.
        if (!lnForeign.isSelected()) {

            lnNational.setSelected(false);
            lnForeign.setSelected(true);
            lnAccredit.setSelected(false);
            hideAccreditView();
            showForeignView();
            layoutPersonType.setVisibility(View.GONE);
            textViewTaxWarning.setVisibility(View.GONE);
            // The foreign type drops the postal code, clearing it, and shows the tax-register
            // field used in its place.
            changeVisibilityToInputField(layoutPostalCode, View.GONE);
            changeVisibilityToInputField(layoutTaxRegister, View.VISIBLE);
            clearError();

        }
    }

    /**
     * Oculta el mensaje de error a un TextInputLayout
     *
     * @param view El widget a usar
     */
    private void clearError(View view) {

        // TextInputLayout is not a TextView, so the two branches cannot both apply; a TextView is
        // emptied and hidden. Other views are left unchanged.
        if (view instanceof TextInputLayout) {

            TextInputLayout textInputLayout = (TextInputLayout) view;
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
        }
        else if (view instanceof TextView) {
            ((TextView)view).setText(null);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Limpia el contenido de un TextInputLayout
     *
     * @param view El widget a usar
     */
    private void clearInputField(View view) {

        // For a layout, both the inner text and the inner tag are cleared, so a catalog id cannot
        // outlive its display text; the layout's own tag is also dropped. A bare TextInputEditText
        // keeps its tag.
        if (view instanceof TextInputLayout) {

            ((TextInputLayout) view).getEditText().setText(null);
            ((TextInputLayout) view).getEditText().setTag(null);
            if (view.getTag() != null )
            {
                view.setTag(null);
            }
        }
        else if (view instanceof TextInputEditText) {
            ((TextInputEditText)view).setText(null);
        }
    }

    /**
     * Cambia la visibilidad al input
     *
     * @param view La vista a ser alterada
     * @param visibility Un int indicando la visibilidad a colocar
     */
    private void changeVisibilityToInputField(View view, int visibility) {
        // Hiding also wipes the error and the content, so hidden fields never pass stale values to
        // validateFields; showing leaves both unchanged.
        view.setVisibility(visibility);

        if (visibility == View.GONE) {
            clearError(view);
            clearInputField(view);
        }
    }

    /**
     * Muestra el formulario para ser acreditado
     */
    @Override
    public void showAccreditForm() {
        // hideForeignView must run before showAccreditView, because it clears the regime that
        // showAccreditView then sets to its fixed value.
        if (!lnAccredit.isSelected()) {

            lnNational.setSelected(false);
            lnForeign.setSelected(false);
            lnAccredit.setSelected(true);
            hideForeignView();
            showAccreditView();
            // hideMoralView runs after showAccreditView, so the business name stays hidden and
            // empty for this type.
            hideMoralView();
            layoutPersonType.setVisibility(View.GONE);

            // The accredit type keeps the postal code, which the foreign type hides.
            changeVisibilityToInputField(layoutPostalCode, View.VISIBLE);

            textViewTaxWarning.setVisibility(View.GONE);
            changeVisibilityToInputField(layoutTaxRegister, View.GONE);
            clearError();
        }
    }

    /**
     * Oculta la opción de factura tipo "Accredit"
     */
    @Override
    public void hideAccreditInvoiceType() {
        // Removes the accredit choice when the presenter asks for it.
        lnAccredit.setVisibility(View.GONE);
    }

    /**
     * Oculta la opción de factura tipo "Foreign"
     */
    @Override
    public void hideForeignInvoiceType() {
        // Removes the foreign choice when the presenter asks for it.
        lnForeign.setVisibility(View.GONE);
    }

    /**
     * Abre la página de ayuda sobre el número de factura
     */
    private void openInvoiceHelp() {
        // The URL comes from a string resource and opens through the activity context; both help
        // buttons for RFC and invoice code lead here.
        Uri uriUrl = Uri.parse(getString(R.string.invoice_help));
        Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
        getActivityContext().startActivity(intent);
    }

    /**
     * Abre la página de ayuda sobre el número de orden
     */
    private void openOrderNumberHelp() {
        // The URL comes from Firebase Remote Config, so it can change without a new build.
        Uri uriUrl = Uri.parse(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlOrderNumberHelp));
        Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
        getActivityContext().startActivity(intent);
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Gives the tab stacker the same root view that was inflated, instead of building a new
        // one.
        return view;
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    /**
     * Acts only when the client has a business name: it checks the legal-entity radio, shows the
     * business name, hides the name fields and reports MORAL. With the listener attached, the
     * check also reports MORAL through onCheckedChanged.
     */
    public void TypePersonRFC(){
        if (!mMock.getBusinessName().equals("")){
            radioGroupPersonType.check(R.id.radioButton_legalEntities);
            Constants.PersonType personType = Constants.PersonType.MORAL;
            showMoralView();
            hidePhysicalView();
            presenter.onPersonTypeSelected(personType);
        }
    }

    /**
     * Notifica el cambio de selección sobre los radio buttons
     *
     * @param radioGroup El radio group de los radio button
     * @param selectedId El id del RadioButton seleccionado
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {

        // Any id other than the legal-entity radio, including -1 when the group is cleared, is
        // treated as FISICA.
        Constants.PersonType personType = Constants.PersonType.FISICA;

        if (selectedId == R.id.radioButton_legalEntities) {
            personType = Constants.PersonType.MORAL;
        }

        presenter.onPersonTypeSelected(personType);
    }

    private String filterLetterOrDigitAndAmpersand(int start, int end, CharSequence source) {
        StringBuilder builder = new StringBuilder();
        for (int i = start; i < end; i++) {
            char currentChar = source.charAt(i);
            if (Character.isLetterOrDigit(currentChar) ||
                    String.valueOf(currentChar).equalsIgnoreCase("&")) {
                builder.append(currentChar);
            }
        }

        if (builder.length() == end - start) {
            return null;
        }

        return builder.toString();
    }

    @Override
    public void onContinueClicked() {
        // Sends the same 21 values, in the same order, that the submit button passes to
        // validateFields, read again from the fields at the moment of confirmation.
        presenter.createInvoice(
                invoiceRfc1.getText().toString().trim(),
                invoiceRfc2.getText().toString().trim(),
                invoiceRfc3.getText().toString().trim(),
                orderNumber.getText().toString().trim(),
                invoiceCode1.getText().toString().trim(),
                invoiceCode2.getText().toString().trim(),
                invoiceCode3.getText().toString().trim(),
                invoiceCode4.getText().toString().trim(),
                (String)edtcfdi.getTag(),
                edtcfdi.getText().toString().trim(),
                edtInvoiceMail.getText().toString().trim(),
                invoiceCountry.getText().toString().trim(),
                (String) invoiceCountry.getTag(),
                invoiceRegFiscal.getText().toString().trim(),
                (String)invoiceRegFiscal.getTag(),
                invoiceName.getText().toString().trim(),
                invoiceLastName.getText().toString().trim(),
                invoiceSecondLastName.getText().toString().trim(),
                invoiceBusinessName.getText().toString().trim(),
                layoutTaxRegister.getEditText().getText().toString().trim(),
                layoutPostalCode.getEditText().getText().toString().trim());
    }

    /**
     * Enables submit only when every field required for the current mode is non-empty. Without
     * marketplace mode all four code blocks are required; with it the order number replaces them.
     * If no branch matches, for example national with no radio checked, the button keeps its
     * state.
     */
    private void checkFieldsForEmptyValues() {
        // Captura los valores actuales de cada campo
        String rfc1Text = invoiceRfc1.getText().toString().trim();
        String rfc2Text = invoiceRfc2.getText().toString().trim();
        String rfc3Text = invoiceRfc3.getText().toString().trim();
        String cfdiText = edtcfdi.getText().toString().trim();
        String nameText = invoiceName.getText().toString().trim();
        String lastNameText = invoiceLastName.getText().toString().trim();
        String postalCodeText = invoicePostalCode.getText().toString().trim();
        String emailText = edtInvoiceMail.getText().toString().trim();
        String code1Text = invoiceCode1.getText().toString().trim();
        String code2Text = invoiceCode2.getText().toString().trim();
        String code3Text = invoiceCode3.getText().toString().trim();
        String code4Text = invoiceCode4.getText().toString().trim();

        String countryText = invoiceCountry.getText().toString().trim();
        String taxText = invoiceTax.getText().toString().trim();
        // This value is not trimmed, so an order number made only of spaces counts as filled.
        String orderNumberText = orderNumber.getText().toString();

        // Marketplace mode comes from the presenter and decides whether the order number or the
        // invoice code is required.
        Boolean isMarketPlace = presenter.isMarketPlace();

        // Verifica condiciones para habilitar/deshabilitar el botón
        if (!isMarketPlace &&
                ((lnNational.isSelected() && radioGroupPersonType.getCheckedRadioButtonId() == R.id.radioButton_individuals) ||
                lnAccredit.isSelected())) {
            // Physical or accredit without marketplace: RFC, CFDI, first name, first last name,
            // postal code, email and all four code blocks are required.
            if (!rfc1Text.isEmpty() && !rfc2Text.isEmpty() && !rfc3Text.isEmpty() && !cfdiText.isEmpty() && !nameText.isEmpty() &&
                    !lastNameText.isEmpty() && !postalCodeText.isEmpty() && !emailText.isEmpty() && !code1Text.isEmpty() &&
                    !code2Text.isEmpty() && !code3Text.isEmpty() && !code4Text.isEmpty()) {
                enabledButton();
            } else {
                disableButton();
            }
        }
        else if (isMarketPlace &&
                ((lnNational.isSelected() && radioGroupPersonType.getCheckedRadioButtonId() == R.id.radioButton_individuals) ||
                lnAccredit.isSelected())) {
            // Physical or accredit with marketplace: the same fields, with the order number in
            // place of the code blocks.
            if (!rfc1Text.isEmpty() && !rfc2Text.isEmpty() && !rfc3Text.isEmpty() && !cfdiText.isEmpty() && !nameText.isEmpty() &&
                    !lastNameText.isEmpty() && !postalCodeText.isEmpty() && !emailText.isEmpty() && !orderNumberText.isEmpty()) {
                enabledButton();
            } else {
                disableButton();
            }
        }
        else if (lnNational.isSelected() && radioGroupPersonType.getCheckedRadioButtonId() == R.id.radioButton_legalEntities && !isMarketPlace) {
            // National moral without marketplace: no personal or business names are checked, only
            // RFC, CFDI, postal code, email and the four code blocks.
            if (!rfc1Text.isEmpty() && !rfc2Text.isEmpty() && !rfc3Text.isEmpty() && !cfdiText.isEmpty() &&
                    !postalCodeText.isEmpty() && !emailText.isEmpty() && !code1Text.isEmpty() && !code2Text.isEmpty() &&
                    !code3Text.isEmpty() && !code4Text.isEmpty()) {
                enabledButton();
            } else {
                disableButton();
            }
        }
        else if (lnNational.isSelected() && radioGroupPersonType.getCheckedRadioButtonId() == R.id.radioButton_legalEntities && isMarketPlace) {
            // National moral with marketplace: RFC, CFDI, postal code, email and order number.
            if (!rfc1Text.isEmpty() && !rfc2Text.isEmpty() && !rfc3Text.isEmpty() && !cfdiText.isEmpty() &&
                    !postalCodeText.isEmpty() && !emailText.isEmpty() && !orderNumberText.isEmpty()) {
                enabledButton();
            } else {
                disableButton();
            }
        }
        else if (lnForeign.isSelected() && !isMarketPlace) {
            // Foreign without marketplace: country and tax register are required in place of the
            // postal code, along with the names and all code blocks.
            if (!rfc1Text.isEmpty() && !rfc2Text.isEmpty() && !rfc3Text.isEmpty() && !cfdiText.isEmpty() &&
                    !nameText.isEmpty() && !lastNameText.isEmpty() && !countryText.isEmpty() && !emailText.isEmpty() &&
                    !code1Text.isEmpty() && !code2Text.isEmpty() && !code3Text.isEmpty() && !code4Text.isEmpty() && !taxText.isEmpty()) {
                enabledButton();
            } else {
                disableButton();
            }
        }
        else if (lnForeign.isSelected() && isMarketPlace) {
            // Foreign with marketplace: the same as the previous case, with the order number in
            // place of the code blocks.
            if (!rfc1Text.isEmpty() && !rfc2Text.isEmpty() && !rfc3Text.isEmpty() && !cfdiText.isEmpty() &&
                    !nameText.isEmpty() && !lastNameText.isEmpty() && !countryText.isEmpty() && !emailText.isEmpty() &&
                    !orderNumberText.isEmpty() && !taxText.isEmpty()) {
                enabledButton();
            } else {
                disableButton();
            }
        }
    }
    // endregion
}
