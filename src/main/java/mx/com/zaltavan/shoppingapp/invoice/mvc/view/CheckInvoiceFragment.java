/*
 * Runs an invoice lookup form. The user picks a month and year, chooses either a national branch
 * with a three-part RFC or an accredit branch with CFDI use, person type and personal or business
 * names, and enters an email. Pickers opened through CheckInvoiceController report back through
 * the onMonthLoadFinished, onYearLoadFinished, onCfdiSelected and onPersonTypeSelected callbacks.
 * On submit, validateData marks every bad field, saveData copies the form into a new InvoiceModel,
 * and getInvoices receives it. The isNational, isAccredit and isPhysicPerson flags decide which
 * fields are checked and what is sent.
 */
package mx.com.zaltavan.shoppingapp.invoice.mvc.view;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.Calendar;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.CfdiElement;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.invoice.mvc.controller.CheckInvoiceController;
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.InvoiceModel;
import mx.com.zaltavan.shoppingapp.utils.customviews.edittextfield.EditTextField;
import mx.com.zaltavan.uicomponents.AdvertisementView;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Acts as its own click, focus and controller listener, so a single onClick switch serves real
 * taps, the keyboard action and the programmatic tap that onCreateView makes to select the
 * national branch.
 */
public class CheckInvoiceFragment extends BaseFragment implements
        CheckInvoiceController.OnClickListener,
        View.OnFocusChangeListener,
        View.OnClickListener, TabStacker.TabStackInterface {
    // Instance kept on pause so its view can be reused when the fragment is recreated
    private static CheckInvoiceFragment checkInvoiceFragment;
    /**
     * True while the accredit branch is shown. showElementsForAcredit sets it and
     * showElementsForNational clears it. It gates the CFDI, person type and name checks in
     * validateData.
     */
    private boolean isAccredit;
    /**
     * True while the national branch is shown. It gates the RFC check in validateData, and in
     * saveData it decides whether the typed RFC parts or fixed strings are sent.
     */
    private boolean isNational;
    /**
     * Set from the chosen person type. Within the accredit branch it selects the three
     * personal-name checks instead of the business-name check. It is reset to false whenever the
     * national branch is selected.
     */
    private boolean isPhysicPerson;
    private TextView lnAcredit;
    private TextView lnForeign;
    private TextView lnNational;
    /**
     * One error label shared by the RFC boxes instead of per-field TextInputLayout errors.
     * validateData shows it and the RFC filter hides it on each edit.
     */
    private TextView txtErrorRfc;
    private ImageButton btnHelpInvoice;
    /**
     * Inflated root. onCreateView keeps it so it can hand back the same tree after a pause, and
     * onSaveTabFragmentInstance gives it to TabStacker. onDestroy clears it.
     */
    private View view = null;
    private Button btnNextViewInvoice = null;
    private AdvertisementView btnAdvertisement;
    private EditTextField edtInvoiceMonth;
    private EditTextField edtInvoiceYear;
    private EditTextField edtInvoiceRFC1;
    private EditTextField edtInvoiceRFC2;
    private EditTextField edtInvoiceRFC3;
    private EditTextField edtInvoiceMail;
    private EditTextField edtInvoiceBusinessName;
    private EditTextField edtInvoiceName;
    private EditTextField edtInvoiceLastName;
    private EditTextField edtInvoiceSecondLastName;
    private EditTextField edtInvoiceCfdi;
    private EditTextField edtInvoicePersonType;
    private TextInputLayout layoutInvoiceMonth;
    private TextInputLayout layoutInvoiceYear;
    private TextInputLayout layoutInvoiceRFC1;
    private TextInputLayout layoutInvoiceRFC2;
    private TextInputLayout layoutInvoiceRFC3;
    private TextInputLayout layoutInvoiceMail;
    private TextInputLayout layoutInvoiceCfdi;
    private TextInputLayout layoutInvoicePersonType;
    private TextInputLayout layoutInvoiceBusinessName;
    private TextInputLayout layoutInvoiceName;
    private TextInputLayout layoutInvoiceLastName;
    private TextInputLayout layoutInvoiceSecondLastName;
    private LinearLayout lnRfc;
    private LinearLayout lnAccredit;

    private RelativeLayout relativePhysicalPerson;


    /**
     * Rebuilt by saveData on every valid submit, so each lookup gets a fresh model and not one
     * edited in place.
     */
    private InvoiceModel checkInvoiceModel;
    private CheckInvoiceController checkInvoiceController;
    /**
     * Treats the keyboard's Done or Go action on the email box as a press of the submit button. It
     * returns true for every action id, so the event always counts as handled.
     */
    private TextView.OnEditorActionListener onEditor = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO) {
                onClick(btnNextViewInvoice);
            }
            return true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the reuse check below, so the title is set on every view creation, including
        // when the kept view is returned.
        interactionListener.setTitleHeader(getResources().getString(R.string.invoice_title_check));

        // A new controller is built on each call, the reuse path included, because onDestroy nulls
        // it. Registering this fragment routes picker results back to the callbacks further down.
        checkInvoiceController = new CheckInvoiceController(AppContext.getInstance().getContext());
        checkInvoiceController.setOnClickListener(this);

        // When this instance was paused earlier, its already inflated view is returned so that the
        // typed values survive. Inflation, filters, default date and the remote flag check are all
        // skipped in that case. The controller above is still rebuilt and pointed at this
        // instance.
        if (checkInvoiceFragment == this && view != null) {
            return checkInvoiceFragment.view;
        }

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_check_invoice, container, false);
        showBottomNavigation(false);
        // Must come before every later step, since they all use the fields bound here.
        initViews(view);

        // Simulates a tap on the national option. If that view is not already selected, this shows
        // the RFC layout and sets isNational, which validateData and saveData depend on.
        onClick(lnNational);
        // Installs the filters after initViews, because the filters capture the layouts and error
        // label that it binds.
        setEditextFilters();
        // Pre-fills today's month and year so a lookup can be sent without opening either picker.
        selectedDateForSearch();


        // Hides the accredit option only when the remote flag comes back false.
        // BooleanUtils.isFalse treats a null Boolean as not false, so the option would stay
        // visible in that case.
        if (BooleanUtils
                .isFalse(FirebaseManager.getInstance()
                        .getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.InvoiceConsultAccreditEnabled))) {
            lnAcredit.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Attaches input filters to the text fields. Each custom filter also clears its own field's
     * error on every edit, so a message left by validateData goes away as the user types. Filters
     * in one array run in order, and each one sees the output of the one before it.
     */
    private void setEditextFilters() {
        InputFilter rfcFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Shared by RFC1 and RFC3. Any edit in either box hides the RFC error label.
                txtErrorRfc.setVisibility(View.GONE);
                return filterS(start, end, source);
            }
        };
        InputFilter businessName = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                layoutInvoiceBusinessName.setError(null);
                layoutInvoiceBusinessName.setErrorEnabled(false);
                return filterS(start, end, source);
            }
        };

        InputFilter name = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                layoutInvoiceName.setError(null);
                layoutInvoiceName.setErrorEnabled(false);
                return filterWithSpace(start, end, source);
            }
        };

        InputFilter lastName = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                layoutInvoiceLastName.setError(null);
                layoutInvoiceLastName.setErrorEnabled(false);
                return filterWithSpace(start, end, source);
            }
        };

        InputFilter secondLastName = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                layoutInvoiceSecondLastName.setError(null);
                layoutInvoiceSecondLastName.setErrorEnabled(false);
                return filterWithSpace(start, end, source);
            }
        };

        InputFilter mailFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder builder = new StringBuilder();
                for (int i = start; i < end; i++) {
                    Character c = source.charAt(i);
                    if (Character.isLetterOrDigit(c)
                            || String.valueOf(c).equalsIgnoreCase(".")
                            || String.valueOf(c).equalsIgnoreCase("-")
                            || String.valueOf(c).equalsIgnoreCase("_")
                            || String.valueOf(c).equalsIgnoreCase("@")) {
                        builder.append(c);
                    }
                }

                // Returning null tells InputFilter to accept the edit as typed. A replacement
                // string is built only when something was dropped.
                if (builder.length() == end - start) {
                    return null;
                }
                return builder.toString();
            }
        };

        // Order matters here: stray characters are stripped first, then the text is capped at
        // four, then it is upper-cased. Typing "ab-cde" ends up as "ABCD".
        edtInvoiceRFC1.setFilters(new InputFilter[]{rfcFilter, new InputFilter.LengthFilter(4), new InputFilter.AllCaps()});
        // Only a length cap of six applies to this box; no character filter is attached.
        edtInvoiceRFC2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // Stripped, upper-cased and then capped at three characters.
        edtInvoiceRFC3.setFilters(new InputFilter[]{rfcFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(3)});
        edtInvoiceMail.setFilters(new InputFilter[]{mailFilter});
        // Letters and digits only, with no spaces, and no length cap.
        edtInvoiceBusinessName.setFilters(new InputFilter[]{businessName});
        // Name fields also accept spaces and are capped at 30 characters after filtering.
        edtInvoiceName.setFilters(new InputFilter[]{name, new InputFilter.LengthFilter(30)});
        edtInvoiceLastName.setFilters(new InputFilter[]{lastName, new InputFilter.LengthFilter(30)});
        edtInvoiceSecondLastName.setFilters(new InputFilter[]{secondLastName, new InputFilter.LengthFilter(30)});
    }

    /**
     * Keeps only the letters and digits of source between start and end, and returns null when
     * nothing was removed so the edit is accepted as is. For example, inserting "A1-b" returns
     * "A1b". A deletion has start equal to end, builds an empty string, and also returns null.
     * Character.isLetterOrDigit accepts accented letters and non-Latin digits too.
     */
    private String filterS(int start, int end, CharSequence source) {
        StringBuilder builder = new StringBuilder();
        for (int i = start; i < end; i++) {
            Character c = source.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                builder.append(c);
            }
        }

        if (builder.length() == end - start) {
            return null;
        }

        return builder.toString();
    }

    /**
     * Works the same as filterS but also keeps the plain space character, so "San-Juan 2" becomes
     * "SanJuan 2". Tabs and other whitespace are still dropped.
     */
    private String filterWithSpace(int start, int end, CharSequence source) {
        StringBuilder builder = new StringBuilder();
        for (int i = start; i < end; i++) {
            Character c = source.charAt(i);
            if (Character.isLetterOrDigit(c) || String.valueOf(c).equalsIgnoreCase(" ")) {
                builder.append(c);
            }
        }

        if (builder.length() == end - start) {
            return null;
        }

        return builder.toString();
    }

    /**
     * Sets the month and year fields from the device clock, in the same form the pickers would
     * leave them.
     */
    private void selectedDateForSearch() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so it indexes the months array directly. The array must
        // start at January and hold at least twelve entries.
        edtInvoiceMonth.setText(getResources().getTextArray(R.array.months)[calendar.get(Calendar.MONTH)]);
        // The tag keeps the zero-based index, and saveData adds one. For March, MONTH is 2, the
        // tag is 2, and the model gets month 3.
        edtInvoiceMonth.setTag(calendar.get(Calendar.MONTH));
        edtInvoiceYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
    }

    /**
     * Binds every view and registers listeners. It must run before any other method touches the
     * fields, because they are all null until this point.
     */
    private void initViews(View view) {
        edtInvoiceMonth = view.findViewById(R.id.edtInvoiceMonth);
        edtInvoiceYear = view.findViewById(R.id.edtInvoiceYear);
        edtInvoiceRFC1 = view.findViewById(R.id.edtInvoiceRFC1);
        edtInvoiceRFC2 = view.findViewById(R.id.edtInvoiceRFC2);
        edtInvoiceRFC3 = view.findViewById(R.id.edtInvoiceRFC3);
        edtInvoiceName = view.findViewById(R.id.edtInvoiceName);
        edtInvoiceLastName = view.findViewById(R.id.edtInvoiceLastName);
        edtInvoiceBusinessName = view.findViewById(R.id.edtInvoiceBusinessName);
        edtInvoiceSecondLastName = view.findViewById(R.id.edtInvoiceSecondLastName);
        edtInvoicePersonType = view.findViewById(R.id.edtInvoicePersonType);
        lnForeign = view.findViewById(R.id.text_foreign_invoice_types);
        lnAcredit = view.findViewById(R.id.text_accredit_invoice_types);
        lnNational = view.findViewById(R.id.text_national_invoice_types);
        txtErrorRfc = view.findViewById(R.id.text_error_rfc_create_invoice);
        lnRfc = view.findViewById(R.id.ln_rfc);
        lnAccredit = view.findViewById(R.id.create_invoice_accredit_linear);

        // The foreign option is always hidden and gets no click listener below.
        lnForeign.setVisibility(View.GONE);

        edtInvoiceMail = view.findViewById(R.id.edittext_email_create_invoice);
        edtInvoiceCfdi = view.findViewById(R.id.edtInvoiceCfdi);
        layoutInvoiceRFC3 = view.findViewById(R.id.layoutInvoiceRFC3);
        layoutInvoiceRFC2 = view.findViewById(R.id.layoutInvoiceRFC2);
        layoutInvoiceRFC1 = view.findViewById(R.id.layoutInvoiceRFC1);
        layoutInvoiceMonth = view.findViewById(R.id.layoutInvoiceMonth);
        layoutInvoiceYear = view.findViewById(R.id.layoutInvoiceYear);
        layoutInvoiceMail = view.findViewById(R.id.layoutInvoiceMail);
        layoutInvoiceCfdi = view.findViewById(R.id.layoutInvoiceCfdi);
        layoutInvoiceBusinessName = view.findViewById(R.id.layoutInvoiceBusinessName);
        layoutInvoiceName = view.findViewById(R.id.layouttInvoiceName);
        layoutInvoiceLastName = view.findViewById(R.id.layoutInvoiceLastName);
        layoutInvoiceCfdi = view.findViewById(R.id.layoutInvoiceCfdi);
        layoutInvoiceSecondLastName = view.findViewById(R.id.layoutInvoiceSecondLastName);
        layoutInvoicePersonType = view.findViewById(R.id.layoutInvoicePersonType);
        relativePhysicalPerson = view.findViewById(R.id.relativePhysicalPerson);
        btnNextViewInvoice = view.findViewById(R.id.button_create_invoice);
        btnAdvertisement = view.findViewById(R.id.check_invoice_advertisement);

        // Month, year, CFDI and person type get click listeners because their values come from
        // controller pickers rather than typing. The RFC and name boxes have none.
        btnNextViewInvoice.setOnClickListener(this);
        edtInvoiceMonth.setOnClickListener(this);
        edtInvoiceCfdi.setOnClickListener(this);
        edtInvoicePersonType.setOnClickListener(this);
        edtInvoiceYear.setOnClickListener(this);
        lnNational.setOnClickListener(this);
        lnAcredit.setOnClickListener(this);


        // These four fields clear their error on any focus change, whether gaining or losing
        // focus.
        edtInvoiceMonth.setOnFocusChangeListener(this);
        edtInvoiceYear.setOnFocusChangeListener(this);
        edtInvoiceRFC3.setOnFocusChangeListener(this);
        edtInvoiceMail.setOnFocusChangeListener(this);
        edtInvoiceMail.setOnEditorActionListener(onEditor);

        btnHelpInvoice = view.findViewById(R.id.imagebutton_help_rfc_create_invoice);
        btnHelpInvoice.setOnClickListener(this);
    }

    /**
     * Receives the picked month. The id goes into the tag, and saveData adds one to that tag, just
     * as it does for the Calendar.MONTH value set by selectedDateForSearch.
     */
    @Override
    public void onMonthLoadFinished(String monthS, int id) {

        layoutInvoiceMonth.setError(null);
        layoutInvoiceMonth.setErrorEnabled(false);

        edtInvoiceMonth.setText(monthS);
        edtInvoiceMonth.setTag(id);
    }

    /**
     * The year text is what saveData parses with Integer.valueOf. The tag is also set here but is
     * not read in this class.
     */
    @Override
    public void onYearLoadFinished(String year) {

        layoutInvoiceYear.setError(null);
        layoutInvoiceYear.setErrorEnabled(false);

        edtInvoiceYear.setText(year);
        edtInvoiceYear.setTag(year);
    }

    /**
     * Shows the description but stores the id in the tag. saveData casts that tag to String when
     * filling the model.
     */
    @Override
    public void onCfdiSelected(CfdiElement cfdi) {
        edtInvoiceCfdi.setText(cfdi.getDescription());
        edtInvoiceCfdi.setTag(cfdi.getId());

        layoutInvoiceCfdi.setError(null);
        layoutInvoiceCfdi.setErrorEnabled(false);
    }

    /**
     * Applies the chosen person type and swaps the name fields to match.
     */
    @Override
    public void onPersonTypeSelected(String personType) {

        edtInvoicePersonType.setText(personType);
        layoutInvoicePersonType.setError(null);
        layoutInvoicePersonType.setErrorEnabled(false);

        // Only FISICA and MORAL are handled. Any other mapped value leaves isPhysicPerson and the
        // visible layout as they were.
        switch (Constants.PersonType.getPersonType(personType)) {
            case FISICA:
                isPhysicPerson = true;
                showPhysicPersonView();
                break;
            case MORAL:
                isPhysicPerson = false;
                showMoralPersonView();
                break;
        }
    }

    /**
     * Clears the personal-name boxes when they are hidden. saveData copies those fields whatever
     * the person type, so clearing them keeps stale names out of a moral-person request.
     */
    private void showMoralPersonView() {
        layoutInvoiceBusinessName.setVisibility(View.VISIBLE);
        relativePhysicalPerson.setVisibility(View.GONE);

        edtInvoiceName.setText("");
        layoutInvoiceName.setError(null);
        layoutInvoiceName.setErrorEnabled(false);

        edtInvoiceLastName.setText("");
        layoutInvoiceLastName.setError(null);
        layoutInvoiceLastName.setErrorEnabled(false);

        edtInvoiceSecondLastName.setText("");
        layoutInvoiceSecondLastName.setError(null);
        layoutInvoiceSecondLastName.setErrorEnabled(false);
    }

    /**
     * Clears the business name for the same reason, since saveData always copies it into the
     * model.
     */
    private void showPhysicPersonView() {
        layoutInvoiceBusinessName.setVisibility(View.GONE);
        edtInvoiceBusinessName.setText("");
        layoutInvoiceBusinessName.setError(null);
        layoutInvoiceBusinessName.setErrorEnabled(false);

        relativePhysicalPerson.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the error of whichever tracked field changed focus. Views not listed here are
     * ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (v == edtInvoiceRFC3) {
            layoutInvoiceRFC3.setError(null);
            layoutInvoiceRFC3.setErrorEnabled(false);
            return;
        }

        if (v == edtInvoiceMonth) {
            layoutInvoiceMonth.setError(null);
            layoutInvoiceMonth.setErrorEnabled(false);
            return;
        }

        if (v == edtInvoiceYear) {
            layoutInvoiceYear.setError(null);
            layoutInvoiceYear.setErrorEnabled(false);
            return;
        }

        if (v == edtInvoiceMail) {
            layoutInvoiceMail.setError(null);
            layoutInvoiceMail.setErrorEnabled(false);
            return;
        }
    }

    /**
     * Dispatches on view id. Month and year open pickers with an empty argument, and the result
     * arrives in the load-finished callbacks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edtInvoiceMonth:
                checkInvoiceController.showMonth("");
                break;
            case R.id.edtInvoiceYear:
                checkInvoiceController.showYear("");
                break;
            case R.id.edtInvoiceCfdi:
                checkInvoiceController.showCFDI();
                break;
            case R.id.edtInvoicePersonType:
                checkInvoiceController.showPersonType();
                break;
            case R.id.text_accredit_invoice_types:
                // The isSelected guard makes a second tap on the current branch do nothing, so the
                // data already typed is not wiped.
                if (!lnAcredit.isSelected()) {
                    lnAcredit.setSelected(true);
                    lnNational.setSelected(false);
                    txtErrorRfc.setVisibility(View.GONE);
                    showElementsForAcredit();
                    clearError();
                }
                break;
            case R.id.text_national_invoice_types:
                // Same guard for the national option. On first display this branch runs through
                // the call in onCreateView.
                if (!lnNational.isSelected()) {
                    lnNational.setSelected(true);
                    lnAcredit.setSelected(false);
                    showElementsForNational();
                    clearError();
                }
                break;
            case R.id.button_create_invoice:
                // Validation must pass first: saveData unboxes the month tag and parses the year
                // text, and empty or missing values there would fail.
                if (validateData()) {
                    saveData();
                    checkInvoiceController.getInvoices(checkInvoiceModel);
                }
                break;
            case R.id.imagebutton_help_rfc_create_invoice:
                checkInvoiceController.openUrlHelp();
                break;
        }
    }

    /**
     * Runs every check with no early return, so all failing fields show their errors at once and
     * fields that pass have old errors cleared. It returns false if any check failed.
     */
    private boolean validateData() {
        boolean isValid = true;


        if (TextUtils.isEmpty(edtInvoiceMonth.getText().toString())) {
            layoutInvoiceMonth.setErrorEnabled(true);
            layoutInvoiceMonth.setError(Utilities.getString(R.string.invoice_error_month));
            isValid = false;
        } else {
            layoutInvoiceMonth.setError(null);
            layoutInvoiceMonth.setErrorEnabled(false);
        }

        if (TextUtils.isEmpty(edtInvoiceYear.getText().toString())) {
            layoutInvoiceYear.setErrorEnabled(true);
            layoutInvoiceYear.setError(Utilities.getString(R.string.invoice_error_year));
            isValid = false;
        } else {
            layoutInvoiceYear.setError(null);
            layoutInvoiceYear.setErrorEnabled(false);
        }

        if (isNational) {
            // RFC1 needs at least 3 characters, though its filter allows up to 4. RFC2 needs at
            // least 6 and RFC3 at least 3, and their filters cap them at exactly 6 and 3, so those
            // two must be full.
            if (TextUtils.isEmpty(edtInvoiceRFC1.getText().toString())
                    || edtInvoiceRFC1.getText().toString().length() < 3
                    || TextUtils.isEmpty(edtInvoiceRFC2.getText().toString())
                    || edtInvoiceRFC2.getText().toString().length() < 6
                    || TextUtils.isEmpty(edtInvoiceRFC3.getText().toString())
                    || edtInvoiceRFC3.getText().toString().length() < 3) {
                txtErrorRfc.setText(Utilities.getString(R.string.invoice_error_rfc));
                txtErrorRfc.setVisibility(View.VISIBLE);
                isValid = false;
            } else {
                txtErrorRfc.setVisibility(View.GONE);
            }

        }

        // In the accredit branch, CFDI and person type are always required, followed by either the
        // three names or the business name.
        if (isAccredit) {
            if (TextUtils.isEmpty(edtInvoiceCfdi.getText().toString())) {
                layoutInvoiceCfdi.setErrorEnabled(true);
                layoutInvoiceCfdi.setError(Utilities.getString(R.string.error_create_step_1_no_select_option));
                isValid = false;
            } else {
                layoutInvoiceCfdi.setError(null);
                layoutInvoiceCfdi.setErrorEnabled(false);
            }

            if (TextUtils.isEmpty(edtInvoicePersonType.getText().toString())) {
                layoutInvoicePersonType.setErrorEnabled(true);
                layoutInvoicePersonType.setError(Utilities.getString(R.string.invoice_error_person_type));
                isValid = false;
            } else {
                layoutInvoicePersonType.setError(null);
                layoutInvoicePersonType.setErrorEnabled(false);
            }

            // isPhysicPerson is also false when no person type has been chosen yet, so in that
            // case the business-name check runs alongside the person type error.
            if (isPhysicPerson) {
                if (TextUtils.isEmpty(edtInvoiceName.getText().toString())) {
                    layoutInvoiceName.setErrorEnabled(true);
                    layoutInvoiceName.setError(Utilities.getString(R.string.invoice_error_name));
                    isValid = false;
                } else {
                    layoutInvoiceName.setError(null);
                    layoutInvoiceName.setErrorEnabled(false);
                }

                if (TextUtils.isEmpty(edtInvoiceLastName.getText().toString())) {
                    layoutInvoiceLastName.setErrorEnabled(true);
                    layoutInvoiceLastName.setError(Utilities.getString(R.string.invoice_error_last_name));
                    isValid = false;
                } else {
                    layoutInvoiceLastName.setError(null);
                    layoutInvoiceLastName.setErrorEnabled(false);
                }

                if (TextUtils.isEmpty(edtInvoiceSecondLastName.getText().toString())) {
                    layoutInvoiceSecondLastName.setErrorEnabled(true);
                    layoutInvoiceSecondLastName.setError(Utilities.getString(R.string.invoice_error_second_last_name));
                    isValid = false;
                } else {
                    layoutInvoiceSecondLastName.setError(null);
                    layoutInvoiceSecondLastName.setErrorEnabled(false);
                }
            } else {
                if (TextUtils.isEmpty(edtInvoiceBusinessName.getText().toString())) {
                    layoutInvoiceBusinessName.setErrorEnabled(true);
                    layoutInvoiceBusinessName.setError(Utilities.getString(R.string.invoice_error_business_name));
                    isValid = false;
                } else {
                    layoutInvoiceBusinessName.setError(null);
                    layoutInvoiceBusinessName.setErrorEnabled(false);
                }
            }
        }

        // Checked in both branches. Both an empty box and text that Patterns.EMAIL_ADDRESS does
        // not match fail the check.
        if (TextUtils.isEmpty(edtInvoiceMail.getText().toString())
                || !Patterns.EMAIL_ADDRESS.matcher(edtInvoiceMail.getText().toString()).matches()) {
            layoutInvoiceMail.setErrorEnabled(true);
            layoutInvoiceMail.setError(Utilities.getString(R.string.invoice_error_mail));
            isValid = false;
        } else {
            layoutInvoiceMail.setError(null);
            layoutInvoiceMail.setErrorEnabled(false);
        }
        return isValid;
    }

    /**
     * Builds a new InvoiceModel from the current field values. It is called only after
     * validateData succeeds.
     */
    private void saveData() {
        checkInvoiceModel = new InvoiceModel();
        // The cast unboxes the Integer tag left by selectedDateForSearch or onMonthLoadFinished.
        // Adding one turns the zero-based index into a month number from 1 to 12.
        checkInvoiceModel.setMonth((int) edtInvoiceMonth.getTag() + 1);
        checkInvoiceModel.setMonthName(edtInvoiceMonth.getText().toString());
        checkInvoiceModel.setYear(Integer.valueOf(edtInvoiceYear.getText().toString()));
        // Outside the national branch the three RFC parts are filled with these fixed strings
        // instead of the cleared boxes.
        checkInvoiceModel.setRfc_1(isNational ? edtInvoiceRFC1.getText().toString() : "XAXX");
        checkInvoiceModel.setRfc_2(isNational ? edtInvoiceRFC2.getText().toString() : "010101");
        checkInvoiceModel.setRfc_3(isNational ? edtInvoiceRFC3.getText().toString() : "000");
        checkInvoiceModel.setMail(edtInvoiceMail.getText().toString());
        checkInvoiceModel.setCfdi((String) edtInvoiceCfdi.getTag());
        checkInvoiceModel.setPersonType(edtInvoicePersonType.getText().toString().replace("\u00cd", "I"));
        // Personal names are upper-cased, while the business name below is sent exactly as typed.
        checkInvoiceModel.setName(edtInvoiceName.getText().toString().toUpperCase());
        checkInvoiceModel.setLastName(edtInvoiceLastName.getText().toString().toUpperCase());
        checkInvoiceModel.setSecondLastName(edtInvoiceSecondLastName.getText().toString().toUpperCase());
        checkInvoiceModel.setBusinessName(edtInvoiceBusinessName.getText().toString());
    }

    /**
     * Switches to the national branch. It hides the accredit group, empties every accredit field
     * and its error, and resets all three flags. Because the person type text is cleared,
     * switching back to accredit requires a new pick before the name fields reappear.
     */
    private void showElementsForNational() {
        lnAccredit.setVisibility(View.GONE);
        lnRfc.setVisibility(View.VISIBLE);

        edtInvoiceCfdi.setText("");
        layoutInvoiceCfdi.setError(null);
        layoutInvoiceCfdi.setErrorEnabled(false);

        edtInvoicePersonType.setText("");
        layoutInvoicePersonType.setError(null);
        layoutInvoicePersonType.setErrorEnabled(false);

        edtInvoiceName.setText("");
        layoutInvoiceName.setError(null);
        layoutInvoiceName.setErrorEnabled(false);

        edtInvoiceLastName.setText("");
        layoutInvoiceLastName.setError(null);
        layoutInvoiceLastName.setErrorEnabled(false);

        edtInvoiceSecondLastName.setText("");
        layoutInvoiceSecondLastName.setError(null);
        layoutInvoiceSecondLastName.setErrorEnabled(false);

        edtInvoiceBusinessName.setText("");
        layoutInvoiceBusinessName.setError(null);
        layoutInvoiceBusinessName.setErrorEnabled(false);

        // Both name groups stay hidden until onPersonTypeSelected shows one of them.
        layoutInvoiceBusinessName.setVisibility(View.GONE);
        relativePhysicalPerson.setVisibility(View.GONE);

        isNational = true;
        isAccredit = false;
        isPhysicPerson = false;
    }

    /**
     * Switches to the accredit branch and empties the RFC boxes. isPhysicPerson is left alone, and
     * showElementsForNational has already reset it to false.
     */
    private void showElementsForAcredit() {
        lnRfc.setVisibility(View.GONE);
        edtInvoiceRFC1.setText("");
        layoutInvoiceRFC1.setError(null);
        layoutInvoiceRFC1.setErrorEnabled(false);

        edtInvoiceRFC2.setText("");
        layoutInvoiceRFC2.setError(null);
        layoutInvoiceRFC2.setErrorEnabled(false);

        edtInvoiceRFC3.setText("");
        layoutInvoiceRFC3.setError(null);
        layoutInvoiceRFC3.setErrorEnabled(false);

        lnAccredit.setVisibility(View.VISIBLE);

        isNational = false;
        isAccredit = true;
    }

    /**
     * Stores this instance in the static field. onCreateView compares against it to decide whether
     * to return the kept view.
     */
    @Override
    public void onPause() {
        super.onPause();
        checkInvoiceFragment = this;
    }

    /**
     * Drops the kept view, the controller and the static reference, so the next onCreateView
     * inflates a fresh form.
     */
    @Override
    public void onDestroy() {
        view = null;
        checkInvoiceController = null;
        checkInvoiceFragment = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the custom header on every resume, because other screens may have changed it.
        interactionListener.initCustomHeader(false, false, false,
                false, false,
                Utilities.getString(R.string.invoice_title_check), false);

    }

    /**
     * Called after a branch switch so errors from either branch do not linger. It clears every
     * field's error, visible or hidden.
     */
    private void clearError() {

        layoutInvoiceRFC3.setError(null);
        layoutInvoiceRFC3.setErrorEnabled(false);
        layoutInvoiceRFC3.setError(null);
        layoutInvoiceRFC3.setErrorEnabled(false);
        layoutInvoiceRFC2.setError(null);
        layoutInvoiceRFC2.setErrorEnabled(false);
        layoutInvoiceRFC1.setError(null);
        layoutInvoiceRFC1.setErrorEnabled(false);

        layoutInvoiceMonth.setError(null);
        layoutInvoiceMonth.setErrorEnabled(false);
        layoutInvoiceYear.setError(null);
        layoutInvoiceYear.setErrorEnabled(false);
        layoutInvoiceMail.setError(null);
        layoutInvoiceMail.setErrorEnabled(false);
        layoutInvoiceBusinessName.setError(null);
        layoutInvoiceBusinessName.setErrorEnabled(false);
        layoutInvoiceName.setError(null);
        layoutInvoiceName.setErrorEnabled(false);
        layoutInvoiceLastName.setError(null);
        layoutInvoiceLastName.setErrorEnabled(false);
        layoutInvoiceSecondLastName.setError(null);
        layoutInvoiceSecondLastName.setErrorEnabled(false);
        layoutInvoiceCfdi.setError(null);
        layoutInvoiceCfdi.setErrorEnabled(false);
        layoutInvoicePersonType.setError(null);
        layoutInvoicePersonType.setErrorEnabled(false);
    }

    /**
     * Hands the kept view tree to TabStacker, which carries the typed form contents.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle instanceState) {
        return view;
    }

    /**
     * Nothing is read from the bundle; the form state lives only in the kept view.
     */
    @Override
    public void onRestoreTabFragmentInstance(Bundle instanceState) {

    }

    /**
     * No work on presentation; the header and navigation are set in onCreateView and onResume.
     */
    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    /**
     * No work on dismissal; cleanup happens in onDestroy.
     */
    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

}
