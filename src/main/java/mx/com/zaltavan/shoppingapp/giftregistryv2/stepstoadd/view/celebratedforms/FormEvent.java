/*
 * A LinearLayout form that collects one extra celebrated person (co-owner) for a gift-registry
 * event and turns the entries into a CelebrityInfoModel. The constructor inflates the layout, then
 * initView wires checkbox-driven visibility, a role picker, a birthday date picker, live phone
 * formatting, letter-only name filters and the error texts. The host drives the layout through
 * onDataChanged (the FormCelebrated.DataChange callback) or updateView, then calls validateForm
 * and getCelebrityModel. validateForm compares roleSelectionForm1, which only onDataChanged
 * assigns, so one of those two is expected to run before validation while the co-owner box is
 * checked.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.DatePickerFragment;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.model.CelebrityInfoModel;
import mx.com.zaltavan.shoppingapp.utils.customviews.edittextfield.EditTextField;

public class FormEvent extends LinearLayout implements FormCelebrated.DataChange {

    /**
     * Index 0 is the role that opens the form fully and locks the co-owner box; index 1 is the
     * alternative role and the title stored for that case; the whole list feeds the picker dialog.
     */
    private final List<String> celebratedtitles;
    /**
     * Only indices 1 and 2 are read: they become the co-owner checkbox label, and
     * getCelebrityModel compares the label with index 1 to choose the title.
     */
    private final List<String> headers;
    private AppCompatCheckBox cbxCoowner, cbxAccess, cbxMinor;
    private LinearLayout lnForm, lnBody, lnMail, lnAccess, lnIsMinor;
    private TextInputLayout layoutSelectoOption, layoutName, layoutFirstName, layoutLastName, layoutAlias, layoutBirthDay, layoutPhone, layoutEmail;
    private EditTextField edtSelectOption, edtName, edtFirstName, edtLastName, edtAlias, edtPhone, edtBirthDay, edtMail;
    private TextView txtMinorAlert;
    private ImageView btnHelp1, btnHelpAlias;
    /**
     * Holds celebratedtitles index 0 or 1, set by onDataChanged; validateForm uses it to decide
     * whether an option must be selected.
     */
    private String roleSelectionForm1;

    /**
     * Scratch buffer for the phone watcher, written in beforeTextChanged and rebuilt in each
     * onTextChanged branch.
     */
    String text = "";
    /**
     * Area codes that get their parentheses after two digits; any other prefix waits for three
     * digits.
     */
    private static String CDMX = "55";
    private static String Guadalajara = "33";
    private static String Monterrey = "81";

    private String errorCelebrate, errorSelection, errorName, errorMail1, errorMail2, errorPhone, errorPaternalName, errorMaternalName;

    public FormEvent(Context context, List<String> titles, List<String> header) {
        super(context);
        celebratedtitles = titles;
        headers = header;
        inflate(context, R.layout.form_event, this);
        initView();
    }

    private void initView() {
        lnForm = findViewById(R.id.ln_form);
        cbxCoowner = findViewById(R.id.cbxCoowner);
        lnBody = findViewById(R.id.ln_body);

        layoutSelectoOption = findViewById(R.id.layoutSelectoOption);
        layoutEmail = findViewById(R.id.layoutEmail);
        edtSelectOption = findViewById(R.id.edtSelectOption);
        layoutName = findViewById(R.id.layoutName);
        edtName = findViewById(R.id.edtName);
        layoutFirstName = findViewById(R.id.layoutFirstName);
        edtFirstName = findViewById(R.id.edtFirstName);
        layoutLastName = findViewById(R.id.layoutLastName);
        edtLastName = findViewById(R.id.edtLastName);
        layoutAlias = findViewById(R.id.layoutAlias);
        edtAlias = findViewById(R.id.edtAlias);
        btnHelpAlias = findViewById(R.id.btnHelpAlias);
        layoutBirthDay = findViewById(R.id.layoutBirthDay);
        edtBirthDay = findViewById(R.id.edtBirthDay);
        layoutPhone = findViewById(R.id.layoutPhone);
        edtPhone = findViewById(R.id.edtPhone);
        lnIsMinor = findViewById(R.id.lnIsMinor);
        cbxMinor = findViewById(R.id.cbxMinor);
        txtMinorAlert = findViewById(R.id.txt_minor_alert);
        lnAccess = findViewById(R.id.lnAccess);
        cbxAccess = findViewById(R.id.cbxAccess);
        btnHelp1 = findViewById(R.id.btnHelp1);
        lnMail = findViewById(R.id.lnMail);
        edtMail = findViewById(R.id.edtMail);

        // Shown at start; the watcher below only hides it after the selection text changes.
        cbxCoowner.setVisibility(VISIBLE);

        cbxCoowner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                lnBody.setVisibility(isChecked ? VISIBLE : GONE);
            }
        });

        edtSelectOption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hidden while no option is chosen, so the co-owner box cannot be tapped before a
                // role is picked.
                cbxCoowner.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });


        edtSelectOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero or one title the click does nothing; the picker only opens when there
                // is a choice.
                if (celebratedtitles.size() > 1) {
                    Utilities utilities = new Utilities();
                    utilities.setOnClickListener(new Utilities.OnClickListener() {
                        @Override
                        public void onLoadFinished(String itemSelected, int indexSelected) {
                            // Setting the text fires the watcher above, which reveals the co-owner
                            // checkbox.
                            edtSelectOption.setText(itemSelected);
                        }
                    });
                    utilities.makeDialogPicker(getContext(), "",
                            celebratedtitles.size(), celebratedtitles.toArray(new String[0]),
                            getContext().getResources().getString(R.string.gift_registry_select_option));
                }
            }
        });



        cbxAccess.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                lnMail.setVisibility(isChecked ? VISIBLE : GONE);
            }
        });

        cbxMinor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                txtMinorAlert.setVisibility(isChecked ? VISIBLE : GONE);
            }
        });

        edtBirthDay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment dialog = new DatePickerFragment();
                dialog.setDateListener(new DatePickerFragment.DateListener() {
                    @Override
                    public void onDateSet(int year, int month, int day) {
                        // month arrives zero-based; shown as dd/MM/yyyy
                        month = month + 1;
                        // Pads both parts to two digits, e.g. day 5 and zero-based month 2 give
                        // "05" and "03", so the text starts "05/03/".
                        String monthS = month < 10 ? "0" + (month) : "" + (month);
                        String dayS = day < 10 ? "0" + day : "" + day;
                        edtBirthDay.setText(dayS + "/" + monthS + "/" + year);
                    }
                });

                // The dialog is attached to the current activity's fragment manager obtained
                // through AppContext, with an empty tag.
                dialog.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "");
            }
        });

        // Formats the phone number as "(area code)" followed by the rest while typing
        edtPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                text = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String sv = s.toString();
                // Backspace (before 1, count 0) over the closing parenthesis: the parentheses are
                // stripped and the last digit dropped, e.g. "(123)" loses ")" to become "(123" and
                // ends as "12". Each setText here re-enters this watcher, so the new text is
                // processed again by the branches below.
                if ((sv.length() == 4 || sv.length() == 3) && sv.contains("(") && !sv.contains(")") && before == 1 && count == 0) {
                    sv = sv.replace("(", "").replace(")", "");
                    text = sv.substring(0, sv.length() - 1);
                    edtPhone.setText(text);
                    edtPhone.setSelection(edtPhone.getText().length());
                } else if (s.toString().length() == 2 || s.toString().length() == 3) {
                    text = s.toString();
                    if (text.equalsIgnoreCase(CDMX) || text.equalsIgnoreCase(Monterrey) || text.equalsIgnoreCase(Guadalajara)) {
                        edtPhone.setText("(" + text + ")");
                        edtPhone.setSelection(edtPhone.getText().length());
                    } else {
                        if (s.toString().length() == 3) {
                            edtPhone.setText("(" + text + ")");
                            edtPhone.setSelection(edtPhone.getText().length());
                        }
                    }
                }

                // At eight characters a space is appended after the first digits, e.g. "(55)1234"
                // becomes "(55)1234 ", so the full number reads "(55)1234 5678".
                if (s.toString().length() == 8) {
                    text = s.toString();
                    edtPhone.setText(text + " ");
                    edtPhone.setSelection(edtPhone.getText().length());
                }
                // A deletion that leaves eight characters with an area code in parentheses drops
                // one more character after the block above has run.
                if (s.toString().length() == 8 && sv.contains("(") && before == 1 && count == 0) {
                    text = s.toString();
                    text = text.substring(0, text.length() - 1);
                    edtPhone.setText(text);
                    edtPhone.setSelection(edtPhone.getText().length());
                }

            }
        });

        // Filters and error texts are set after the listeners; setErrorMessage needs getContext(),
        // which is available once the constructor has called super.
        setFilters();
        setErrorMessage();
    }

    private void setFilters() {

        InputFilter nameFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Each edit clears the error left by validateForm before the input is filtered.
                layoutName.setError("");
                return filterWithSpace(start, end, source);
            }
        };

        InputFilter firstNameFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                layoutFirstName.setError("");
                return filterWithSpace(start, end, source);
            }
        };

        InputFilter lastNameFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                layoutLastName.setError("");
                return filterWithSpace(start, end, source);
            }
        };

        InputFilter aliasFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                layoutAlias.setError("");
                return filterWithSpace(start, end, source);
            }
        };

        // Filters run in array order, so the length limit counts only the characters the letter
        // filter kept.
        edtName.setFilters(new InputFilter[]{nameFilter, new InputFilter.LengthFilter(Constants.GIFT_TABLE_USER_NAME_LENGTH)});
        edtFirstName.setFilters(new InputFilter[]{firstNameFilter, new InputFilter.LengthFilter(Constants.GIFT_TABLE_USER_NAME_LENGTH)});
        edtLastName.setFilters(new InputFilter[]{lastNameFilter, new InputFilter.LengthFilter(Constants.GIFT_TABLE_USER_NAME_LENGTH)});
        edtAlias.setFilters(new InputFilter[]{aliasFilter, new InputFilter.LengthFilter(Constants.GIFT_TABLE_SHORT_NAME_LENGTH)});
    }

    /**
     * Keeps letters (including accented ones, as judged by Character.isLetter) and spaces from the
     * changed range and drops everything else, e.g. pasting "Ana2 M" inserts "Ana M". Returning
     * null tells the framework to accept the source unchanged.
     */
    private String filterWithSpace(int start, int end, CharSequence source) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetter(c) || String.valueOf(c).equalsIgnoreCase(" ")) {
                sb.append(c);
            }
        }
        // Equal lengths mean nothing was removed, so null avoids replacing the text with a copy.
        if (sb.length() == end - start) {
            // Every character was accepted, keep the input as is
            return null;
        } else {
            return sb.toString();
        }
    }

    @Override
    public void onDataChanged(String rol) {
        cbxCoowner.setVisibility(VISIBLE);
        lnForm.setVisibility(VISIBLE);

        // Any role that is not index 0 is treated as index 1, so celebratedtitles needs at least
        // two entries.
        if (rol.equals(celebratedtitles.get(0))) {
            roleSelectionForm1 = celebratedtitles.get(0);
            lnBody.setVisibility(VISIBLE);
            layoutSelectoOption.setVisibility(GONE);
            cbxCoowner.setText(headers.get(1));
            cbxCoowner.setChecked(true);
            cbxCoowner.setEnabled(false);
            lnIsMinor.setVisibility(VISIBLE);
            cbxMinor.setChecked(false);
        } else {
            roleSelectionForm1 = celebratedtitles.get(1);
            layoutSelectoOption.setVisibility(VISIBLE);
            lnBody.setVisibility(GONE);
            cbxCoowner.setText(headers.get(2));
            cbxCoowner.setChecked(false);
            cbxCoowner.setEnabled(true);
            lnIsMinor.setVisibility(GONE);
            cbxMinor.setChecked(false);
        }
    }

    /**
     * Only "Children's_Party" keeps the form visible; every other event type hides the form and
     * body without unchecking the co-owner box, which is what getCelebrityModel and validateForm
     * actually read.
     */
    public void updateView(String eventType) {

        if (!eventType.equals("Children's_Party")) {
            lnForm.setVisibility(GONE);
            lnBody.setVisibility(GONE);
        } else {
            lnForm.setVisibility(VISIBLE);
            // onDataChanged unchecks the minor box, so it must run before the lines below mark the
            // person as a minor and lock that choice.
            onDataChanged(celebratedtitles.get(0));
            // The selection is fixed to title index 0 and both the field and its layout are
            // disabled, so the picker cannot change it.
            edtSelectOption.setText(celebratedtitles.get(0));
            edtSelectOption.setEnabled(false);
            layoutSelectoOption.setEnabled(false);
            cbxMinor.setChecked(true);
            cbxMinor.setEnabled(false);
        }
    }

    /**
     * Returns null when the co-owner box is unchecked. Otherwise the phone loses its formatting,
     * e.g. "(55)1234 5678" becomes "5512345678", and the email is kept only when access is
     * checked.
     */
    public CelebrityInfoModel getCelebrityModel() {

        CelebrityInfoModel model = null;
        if (cbxCoowner.isChecked()) {
            model = new CelebrityInfoModel();
            model.setSex("");
            String phone = edtPhone.getText().toString().trim();
            model.setPhone(phone.length() == 0 ? "" : phone.replace("(", "").replace(")", "").replace(" ", ""));
            model.setEmail(cbxAccess.isChecked() ? edtMail.getText().toString().trim() : "");
            model.setProfileid("");
            // Stored as the string "true" or "false".
            model.setIsminor(String.valueOf(cbxMinor.isChecked()));
            model.setDateofbirth(edtBirthDay.getText().toString().trim());
            // When the label is headers[1] (the role index 0 layout) the stored title is
            // celebratedtitles index 1; otherwise it is the text picked in the selector.
            model.setTitle(cbxCoowner.getText().toString().trim().equals(headers.get(1)) ? celebratedtitles.get(1) : edtSelectOption.getText().toString());
            model.setOwnerlabel(cbxCoowner.getText().toString().trim());
            model.setNickname(edtAlias.getText().toString().trim());
            // edtFirstName feeds lastname and edtLastName feeds mothername, matching the paternal
            // and maternal surname errors used in validateForm.
            model.setLastname(edtFirstName.getText().toString().trim());
            model.setMothername(edtLastName.getText().toString().trim());
            model.setFirstname(edtName.getText().toString().trim());
            model.setIsCoowner("true");
        }

        return model;
    }

    /**
     * Checks fields in screen order and stops at the first failure, setting only its error; fields
     * checked earlier have their errors cleared, later ones keep whatever error they had. The
     * co-owner fields are checked only while the box is checked; the phone is always checked.
     */
    public boolean validateForm() {

        if (cbxCoowner.isChecked()) {

            // Only the index 1 role has to pick an option; index 0 fills the selector itself.
            if (roleSelectionForm1.equals(celebratedtitles.get(1))) {
                if (edtSelectOption.getText().toString().trim().isEmpty()) {
                    layoutSelectoOption.setError(errorSelection);
                    return false;
                }else layoutSelectoOption.setError("");
            }

            if (edtName.getText().toString().trim().isEmpty()) {
                layoutName.setError(errorName);
                return false;
            } else layoutName.setError("");

            if (edtFirstName.getText().toString().trim().isEmpty()) {
                layoutFirstName.setError(errorPaternalName);
                return false;
            }else layoutFirstName.setError("");

            if (edtLastName.getText().toString().trim().isEmpty()) {
                layoutLastName.setError(errorMaternalName);
                return false;
            }else layoutLastName.setError("");

            // The email is required and must match Patterns.EMAIL_ADDRESS only when access is
            // granted, because that is when getCelebrityModel stores it.
            if (cbxAccess.isChecked()) {
                if (edtMail.getText().toString().trim().isEmpty()) {
                    layoutEmail.setError(errorMail1);
                    return false;
                } else {
                    if (!Patterns.EMAIL_ADDRESS.matcher(edtMail.getText().toString().trim()).matches()) {
                        layoutEmail.setError(errorMail2);
                        return false;
                    }else layoutEmail.setError("");
                }
            }
        }

        // An empty phone passes; a complete formatted number such as "(55)1234 5678" is 13
        // characters, so any length from 1 to 12 fails.
        if (edtPhone.getText().toString().length() > 0 && edtPhone.getText().toString().length() < 13) {
            layoutPhone.setError(errorPhone);
            return false;
        }else layoutPhone.setError("");

        return true;
    }

    /**
     * Surname and name errors come from DynamicKeyController under the
     * "gift_table_createEventStep1" group; the others come from string resources.
     */
    private void setErrorMessage() {
        errorCelebrate = Utilities.getString(R.string.error_create_step1_rol);
        errorSelection = Utilities.getString(R.string.error_create_step_1_no_select_option);

        errorName = DynamicKeyController.getInstance(getContext()).getString("gift_table_createEventStep1", "createEventStep1.enterName.errorMessage");
        errorPaternalName = DynamicKeyController.getInstance(getContext()).getString("gift_table_createEventStep1", "createEventStep1.enterPaternalSurname.errorMessage");
        errorMaternalName = DynamicKeyController.getInstance(getContext()).getString("gift_table_createEventStep1", "createEventStep1.enterMaternalSurname.errorMessage");
        errorMail1 = Utilities.getString(R.string.error_create_step1_mail_require);
        errorMail2 = Utilities.getString(R.string.error_create_step1_mail_format);
        errorPhone = Utilities.getString(R.string.error_create_step_1_phone);
    }
}
