/*
 * A custom LinearLayout form that collects one celebrated person's data for a gift registry event:
 * given name, paternal and maternal surnames, alias, birth date, phone, an optional access e-mail
 * and a role title picked from a list. The caller builds it with the title options and a heading,
 * then calls updateView with an event type and an owner flag; that call picks which sections show
 * and, for the owner, prefills fields from stored properties. Before submitting, validateForm
 * checks the fields required for the same type and owner combination, and getCelebrityModel turns
 * the fields into a CelebrityInfoModel. Input filters and a phone TextWatcher reshape text as it
 * is typed, and a DataChange listener is told whenever a title is picked from the dialog.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.dynatrace.android.callback.Callback;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.DatePickerFragment;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.model.CelebrityInfoModel;
import mx.com.zaltavan.shoppingapp.utils.PopupUtils;
import mx.com.zaltavan.shoppingapp.utils.customviews.edittextfield.EditTextField;

/**
 * Implements View.OnClickListener so that one onClick method serves both help icons, telling them
 * apart by view id.
 */
public class FormCelebrated extends LinearLayout implements View.OnClickListener {

    /**
     * Two-character area prefixes; when the phone field holds exactly one of these three values,
     * the watcher wraps it in parentheses at two digits instead of waiting for a third.
     */
    private static String CDMX = "55";
    private static String Monterrey = "81";
    private static String Guadalajara = "33";
    /**
     * Scratch copy of the phone text, written by beforeTextChanged and by each branch of
     * onTextChanged before it rewrites the field.
     */
    private String text = "";
    private TextInputLayout layoutSelectoOption;
    private EditTextField edtSelectOption;
    private TextInputLayout layoutName;
    private EditTextField edtName;
    private TextInputLayout layoutFirstName;
    private EditTextField edtFirstName;
    private TextInputLayout layoutLastName;
    private EditTextField edtLastName;
    private TextInputLayout layoutAlias;
    private EditTextField edtAlias;
    private ImageView btnHelpAlias;
    private TextInputLayout layoutBirthDay;
    private TextInputLayout layoutPhone;
    private TextInputLayout layoutEmail;
    private EditTextField edtBirthDay;
    private EditTextField edtPhone;
    private LinearLayout lnIsMinor;
    private AppCompatCheckBox cbxMinor;
    private LinearLayout lnAccess;
    private AppCompatCheckBox cbxAccess;
    private ImageView btnHelp1;
    private LinearLayout lnMail;
    private EditTextField edtMail;
    private String title;
    private boolean isOwner;
    String type;
    private LinearLayout lnBody;
    private TextView txtMinorAlert;

    /**
     * Options for the title picker, replaced by the constructor argument; the picker dialog opens
     * only when this list has more than one entry.
     */
    private List<String> celebratedtitles = new ArrayList<>();

    /**
     * Regular expression read from resources; filterField tests each typed character against it on
     * its own with matches(), so the pattern must describe a single character.
     */
    private String blockCharacterSetChar = Utilities.getString(R.string.str_allowed_gift_table_char);
    private Context context;
    private TextView txtTitle;
    private String errorCelebrate;
    private String errorName;
    private String errorPaternalName;
    private String errorMaternalName;
    private String errorMail1;
    private String errorMail2;
    private String errorPhone;
    private String errorBirthDay;
    private String errorSelection;

    /**
     * Returning "" rejects the whole inserted chunk as soon as one character fails the pattern, so
     * a paste with one bad character inserts nothing; returning null keeps the input as typed.
     */
    private InputFilter filterField = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!Pattern.compile(blockCharacterSetChar).matcher(String.valueOf(source.charAt(i))).matches()) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Order matters: the layout must be inflated before initView looks up its children, and title
     * must be stored before initView writes it into txtTitle.
     */
    public FormCelebrated(Context context, List<String> celebratedtitles, String title) {
        super(context);
        this.celebratedtitles = celebratedtitles;
        this.title = title;
        this.context = context;
        inflate(context, R.layout.form_celebrated, this);
        setErrorMessage();
        initView();
    }

    /**
     * The three surname and name messages come from DynamicKeyController lookups by screen and
     * key, the others from string resources; updateDynamicKeys calls this again to reload them.
     */
    private void setErrorMessage() {
        errorCelebrate = Utilities.getString(R.string.error_create_step1_rol);
        errorName = DynamicKeyController.getInstance(context).getString("gift_table_createEventStep1", "createEventStep1.enterName.errorMessage");
        errorPaternalName = DynamicKeyController.getInstance(context).getString("gift_table_createEventStep1", "createEventStep1.enterPaternalSurname.errorMessage");
        errorMaternalName = DynamicKeyController.getInstance(context).getString("gift_table_createEventStep1", "createEventStep1.enterMaternalSurname.errorMessage");
        errorMail1 = Utilities.getString(R.string.error_create_step1_mail_require);
        errorMail2 = Utilities.getString(R.string.error_create_step1_mail_format);
        errorSelection = Utilities.getString(R.string.error_create_step_1_no_select_option);
        errorPhone = Utilities.getString(R.string.error_create_step_1_phone);
        errorBirthDay = Utilities.getString(R.string.birthdate_required);

    }

    /**
     * The listener may stay null; each picker callback checks for null before calling
     * onDataChanged with the chosen title.
     */
    public void setDataChangeListener(DataChange dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    DataChange dataChangeListener;

    /**
     * Binds every child view, wires checkbox, date, phone and help-icon listeners, and ends with
     * setFilters so the name and alias fields get their final filter arrays.
     */
    private void initView() {
        layoutSelectoOption = findViewById(R.id.layoutSelectoOption_FromCelebrate);
        edtSelectOption = findViewById(R.id.edtSelectOption_FromCelebrate);
        layoutName = findViewById(R.id.layoutName_FromCelebrate);
        edtName = findViewById(R.id.edtName_FromCelebrate);
        edtName.setFilters(new InputFilter[]{filterField, new InputFilter.LengthFilter(60)});
        layoutFirstName = findViewById(R.id.layoutFirstName_FromCelebrate);
        edtFirstName = findViewById(R.id.edtFirstName_FromCelebrate);
        edtFirstName.setFilters(new InputFilter[]{filterField, new InputFilter.LengthFilter(60)});
        layoutLastName = findViewById(R.id.layoutLastName_FromCelebrate);
        edtLastName = findViewById(R.id.edtLastName_FromCelebrate);
        edtLastName.setFilters(new InputFilter[]{filterField, new InputFilter.LengthFilter(60)});
        layoutAlias = findViewById(R.id.layoutAlias_FromCelebrate);
        edtAlias = findViewById(R.id.edtAlias_FromCelebrate);
        btnHelpAlias = findViewById(R.id.btnHelpAlias_FromCelebrate);
        layoutBirthDay = findViewById(R.id.layoutBirthDay_FromCelebrate);
        edtBirthDay = findViewById(R.id.edtBirthDay_FromCelebrate);
        layoutPhone = findViewById(R.id.layoutPhone_FromCelebrate);
        layoutEmail = findViewById(R.id.layoutEmail_FromCelebrate);
        edtPhone = findViewById(R.id.edtPhone_FromCelebrate);
        lnIsMinor = findViewById(R.id.lnIsMinor_FromCelebrate);
        cbxMinor = findViewById(R.id.cbxMinor_FromCelebrate);
        lnAccess = findViewById(R.id.lnAccess_FromCelebrate);
        cbxAccess = findViewById(R.id.cbxAccess_FromCelebrate);
        btnHelp1 = findViewById(R.id.btnHelp1_FromCelebrate);
        lnMail = findViewById(R.id.lnMail_FromCelebrate);
        edtMail = findViewById(R.id.edtMail_FromCelebrate);
        lnBody = findViewById(R.id.ln_body_FromCelebrate);
        txtMinorAlert = findViewById(R.id.txt_minor_alert_FromCelebrate);

        txtTitle = findViewById(R.id.txt_title_FromCelebrate);
        txtTitle.setText(title);

        // Ticking access reveals the mail section; getCelebrityModel and validateForm read the
        // same checkbox to decide whether the e-mail is sent and checked.
        cbxAccess.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                lnMail.setVisibility(isChecked ? VISIBLE : GONE);
            }
        });
        // The minor alert text follows the minor checkbox, although each setUp method hides the
        // whole minor row.
        cbxMinor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                txtMinorAlert.setVisibility(isChecked ? VISIBLE : GONE);
            }
        });
        // The Callback enter and exit calls bracket the handler, and the finally block makes sure
        // exit runs even if showing the picker throws.
        edtBirthDay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Callback.onClick_enter(v);
                try {
                    DatePickerFragment datePickerFragment = new DatePickerFragment();
                    datePickerFragment.setDateListener(new DatePickerFragment.DateListener() {
                        @Override
                        public void onDateSet(int year, int month, int dayOfMonth) {
                            // The picker's month is incremented before display, and day and month
                            // are padded to two digits, so month 2 and day 5 become 03 and 05
                            // while month 9 becomes 10; the field is filled as day/month/year.
                            month++;
                            String mo;
                            if (month < 10) {
                                mo = "0" + month;
                            } else {
                                mo = "" + month;
                            }
                            String dia = "";
                            if (dayOfMonth < 10) {
                                dia = "0" + dayOfMonth;
                            } else {
                                dia = dayOfMonth + "";
                            }
                            edtBirthDay.setText(dia + "/" + mo + "/" + year);
                        }
                    });
                    // Shown on the support fragment manager of the activity held by AppContext, so
                    // a current activity must be set when the field is tapped.
                    datePickerFragment.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "");
                } finally {
                    Callback.onClick_exit();
                }
            }
        });


        // Formats the phone as (prefix)digits space digits while typing; each setText inside
        // onTextChanged runs this watcher again, and the branches are arranged so the rewritten
        // text matches none of them.
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                text = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String texto = s.toString();
                // Handles a single-character backspace that removed the closing parenthesis: for
                // "(55)" the text becomes "(55", the parentheses are stripped to "55" and the last
                // digit is dropped, leaving "5".
                if ((texto.length() == 4 || texto.length() == 3) && texto.contains("(") && !texto.contains(")") && before == 1 && count == 0) {
                    text = texto.replace("(", "").replace(")", "");
                    text = text.substring(0, text.length() - 1);
                    edtPhone.setText(text);
                    edtPhone.setSelection(edtPhone.getText().length());
                } else {
                    // At two characters only the three listed prefixes are wrapped, so "55"
                    // becomes "(55)"; any other value waits for a third digit, and "123" becomes
                    // "(123)".
                    if ((s.toString().length() == 2) || s.toString().length() == 3) {
                        text = s.toString();
                        if (text.equalsIgnoreCase(CDMX) || text.equalsIgnoreCase(Monterrey) || text.equalsIgnoreCase(Guadalajara)) {
                            edtPhone.setText("(" + text + ")");
                            edtPhone.setSelection(edtPhone.getText().length());
                        } else if (s.toString().length() == 3) {
                            edtPhone.setText("(" + text + ")");
                            edtPhone.setSelection(edtPhone.getText().length());

                        }

                    }
                    // Eight characters is where the first digit group ends for both prefix sizes,
                    // "(55)1234" and "(123)456", so a space is appended to start the second group.
                    if (s.toString().length() == 8) {
                        text = s.toString();
                        edtPhone.setText(text + " ");
                        edtPhone.setSelection(edtPhone.getText().length());
                    }
                    // A single-character deletion that leaves eight characters with a parenthesis
                    // also drops the character before the cursor, trimming the group end together
                    // with the removed space.
                    if (s.toString().length() == 8 && texto.contains("(") && before == 1 && count == 0) {
                        text = s.toString();
                        text = text.substring(0, text.length() - 1);
                        edtPhone.setText(text);
                        edtPhone.setSelection(edtPhone.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Both help icons route to this class's onClick.
        btnHelpAlias.setOnClickListener(this);
        btnHelp1.setOnClickListener(this);
        setFilters();
    }

    /**
     * Fills the title with a fixed value and disables its layout so the picker text cannot be
     * changed by the user.
     */
    public void setTitleDefault(String title) {

        edtSelectOption.setText(title);
        layoutSelectoOption.setEnabled(false);
    }

    /**
     * Must be called before validateForm or getCelebrityModel, which switch on the type stored
     * here; a null type throws at the switch, and any type not listed falls to setUpBoda.
     */
    public void updateView(String type, boolean owner, String title) {
        isOwner = owner;
        this.type = type;
        this.title = title;
        switch (type) {
            case "Sweet_Fifteen":
                setUpXV();
                break;
            case "Baby":
                setUpBebe();
                break;
            case "Confirmation":
            case "Other_Religious_Ceremonies":
            case "First_Communion":
            case "Bar_Mitzvah":
            case "Baptism":
            case "Bat_Mitzvah":
                setUpDefault();
                break;
            default:
                setUpBoda();
                break;
        }
        txtTitle.setText(title);
        setUserData();
    }

    /**
     * For this type the title picker and minor row are hidden, and the access row appears only
     * when the person is not the owner.
     */
    private void setUpXV() {
        layoutSelectoOption.setVisibility(GONE);
        lnIsMinor.setVisibility(GONE);
        lnAccess.setVisibility(isOwner ? GONE : VISIBLE);
        lnBody.setVisibility(VISIBLE);
    }

    /**
     * Religious ceremony types show only the body fields: no title picker, minor row or access
     * row.
     */
    private void setUpDefault() {
        layoutSelectoOption.setVisibility(GONE);
        lnIsMinor.setVisibility(GONE);
        lnAccess.setVisibility(GONE);
        lnBody.setVisibility(VISIBLE);
    }

    /**
     * For the owner the body shows at once with the name and paternal surname locked, since
     * setUserData fills them; for anyone else the body stays hidden until a title is chosen.
     */
    private void setUpBebe() {
        lnIsMinor.setVisibility(GONE);
        lnBody.setVisibility(isOwner ? VISIBLE : GONE);
        edtName.setEnabled(!isOwner);
        edtFirstName.setEnabled(!isOwner);
        layoutSelectoOption.setVisibility(VISIBLE);
        edtSelectOption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reveals the body once the title field holds any text, or always for the owner.
                lnBody.setVisibility(s.length() > 0 || isOwner ? VISIBLE : GONE);
            }
        });
        if (isOwner) {
            lnAccess.setVisibility(GONE);
        } else {
            lnAccess.setVisibility(VISIBLE);
        }
        edtSelectOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Callback.onClick_enter(v);
                try {
                    // With one title or none the tap does nothing, so a single option must be
                    // supplied through setTitleDefault instead.
                    if (celebratedtitles.size() > 1) {
                        Utilities utilities = new Utilities();
                        utilities.setOnClickListener(new Utilities.OnClickListener() {
                            @Override
                            public void onLoadFinished(String value, int index) {
                                edtSelectOption.setText(value);
                                if (dataChangeListener != null) {
                                    dataChangeListener.onDataChanged(value);
                                }
                            }
                        });
                        utilities.makeDialogPicker(getContext(), "", celebratedtitles.size(), celebratedtitles.toArray(new String[0]), getContext().getResources().getString(R.string.gift_registry_select_option));
                    }
                } finally {
                    Callback.onClick_exit();
                }
            }
        });

    }

    /**
     * Used for every type not matched in updateView; the title picker is visible and the access
     * row shows only for a non-owner, with the same picker behaviour as setUpBebe.
     */
    private void setUpBoda() {
        layoutSelectoOption.setVisibility(VISIBLE);
        lnIsMinor.setVisibility(GONE);
        if (isOwner) {
            lnAccess.setVisibility(GONE);
        } else {
            lnAccess.setVisibility(VISIBLE);
        }
        edtSelectOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Callback.onClick_enter(v);
                try {
                    if (celebratedtitles.size() > 1) {
                        Utilities utilities = new Utilities();
                        utilities.setOnClickListener(new Utilities.OnClickListener() {
                            @Override
                            public void onLoadFinished(String value, int index) {
                                edtSelectOption.setText(value);
                                if (dataChangeListener != null) {
                                    dataChangeListener.onDataChanged(value);
                                }
                            }
                        });
                        utilities.makeDialogPicker(getContext(), "", celebratedtitles.size(), celebratedtitles.toArray(new String[0]), getContext().getResources().getString(R.string.gift_registry_select_option));
                    }
                } finally {
                    Callback.onClick_exit();
                }
            }
        });
    }

    /**
     * For the owner only, fields are prefilled from stored profile properties and the birth date
     * field is disabled; the alias and phone are left as they are.
     */
    private void setUserData() {
        if (isOwner) {
            String email = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.EmailId);
            String paternal = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserLastName);
            String name = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserFirstName);
            String materna = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserMotherLastName);
            gender = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Gender);
            String birthday = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Birthday);
            edtName.setText(name);
            edtFirstName.setText(paternal);
            edtBirthDay.setText(birthday);
            edtMail.setText(email);
            edtBirthDay.setEnabled(false);
            edtLastName.setText(materna);

        }
    }


    String gender;

    /**
     * The middle field feeds lastname and the third feeds mothername, matching the paternal and
     * maternal error messages used in validateForm; all text is trimmed.
     */
    public CelebrityInfoModel getCelebrityModel() {

        CelebrityInfoModel celebrityInfoModel = new CelebrityInfoModel();
        celebrityInfoModel.setFirstname(edtName.getText().toString().trim());
        celebrityInfoModel.setLastname(edtFirstName.getText().toString().trim());
        celebrityInfoModel.setMothername(edtLastName.getText().toString().trim());
        celebrityInfoModel.setNickname(edtAlias.getText().toString().trim());
        celebrityInfoModel.setOwnerlabel(title);

        // Formatting is stripped before sending, so "(55)1234 5678" becomes "5512345678"; an empty
        // field gives an empty phone.
        String phone = edtPhone.getText().toString().trim();
        if (phone.length() == 0) {
            celebrityInfoModel.setPhone("");
        } else {
            phone = phone.replace("(", "").replace(")", "").replace(" ", "");
            celebrityInfoModel.setPhone(phone);
        }

        celebrityInfoModel.setDateofbirth(edtBirthDay.getText().toString().trim());
        // Profile id and sex are read from stored properties only for the owner and sent empty
        // otherwise.
        celebrityInfoModel.setProfileid(isOwner ? PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId) : "");
        celebrityInfoModel.setSex(isOwner ? PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Gender) : "");


        switch (type) {
            case "Sweet_Fifteen":
                celebrityInfoModel.setTitle("");
                // isminor and isCoowner are the strings "true" or "false"; for this type a
                // non-owner is marked both minor and co-owner.
                celebrityInfoModel.setIsminor(String.valueOf(!isOwner));
                celebrityInfoModel.setIsCoowner(String.valueOf(!isOwner));
                if (isOwner) {
                    celebrityInfoModel.setEmail(edtMail.getText().toString().trim());
                } else if (cbxAccess.isChecked()) {
                    celebrityInfoModel.setEmail(edtMail.getText().toString().trim());
                } else {
                    celebrityInfoModel.setEmail("");
                }
                break;
            case "Baby":
                celebrityInfoModel.setIsminor(String.valueOf(false));
                celebrityInfoModel.setIsCoowner(String.valueOf(!isOwner));
                // A non-owner Baby entry without a title returns null instead of a model, so
                // callers must handle null.
                if (!isOwner && edtSelectOption.getText().toString().isEmpty()) {
                    return null;
                }
                celebrityInfoModel.setTitle(edtSelectOption.getText().toString().trim());
                if (!isOwner) {
                    if (cbxAccess.isChecked()) {
                        celebrityInfoModel.setEmail(edtMail.getText().toString().trim());
                    } else {
                        celebrityInfoModel.setEmail("");
                    }
                } else {
                    celebrityInfoModel.setEmail(edtMail.getText().toString().trim());
                }


                break;
            case "Confirmation":
            case "Other_Religious_Ceremonies":
            case "First_Communion":
            case "Bar_Mitzvah":
            case "Baptism":
            case "Bat_Mitzvah":
                celebrityInfoModel.setTitle("");
                celebrityInfoModel.setIsminor(String.valueOf(!isOwner));
                celebrityInfoModel.setIsCoowner(String.valueOf(!isOwner));
                if (isOwner) {
                    celebrityInfoModel.setEmail(edtMail.getText().toString().trim());
                } else {
                    celebrityInfoModel.setEmail("");
                }
                break;
            default:
                // For unlisted types setEmail is not called at all when access is unticked and the
                // person is not the owner, leaving the model's e-mail at whatever it starts with.
                celebrityInfoModel.setTitle(edtSelectOption.getText().toString().trim());
                celebrityInfoModel.setIsminor(String.valueOf(false));
                if (cbxAccess.isChecked() || isOwner) {
                    celebrityInfoModel.setEmail(edtMail.getText().toString().trim());
                }
                celebrityInfoModel.setIsCoowner(String.valueOf(!isOwner));
                break;
        }


        return celebrityInfoModel;
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, setting its error and
     * returning false; fields checked before it get their errors cleared, later ones keep their
     * old state.
     */
    public boolean validateForm() {
        // Assumes this form sits in a LinearLayout whose parent is a ScrollView; any other
        // hierarchy makes these casts throw.
        ScrollView scrollView = (ScrollView) ((LinearLayout) getParent()).getParent();
        if (isOwner) {
            // For the owner the title is required only for the listed types, then given name and
            // both surnames are required for every type.
            switch (type) {
                case "Wedding":
                case "Anniversary":
                case "Birthday":
                case "Baby":
                case "Children's_Party":
                case "Party/Meeting":
                case "Open House":
                case "Farewell":
                case "Others":
                    if (edtSelectOption.getText().toString().isEmpty()) {
                        setScroll(layoutSelectoOption, scrollView);
                        layoutSelectoOption.setError(errorCelebrate);
                        return false;
                    }
                    layoutSelectoOption.setError("");
                    break;
            }
            if (edtName.getText().toString().isEmpty()) {
                setFocusAndScroll(edtName, scrollView);
                layoutName.setError(errorName);
                return false;
            }
            layoutName.setError("");
            // The equals("") test repeats isEmpty, so both mean an empty field.
            if (edtFirstName.getText().toString().isEmpty() || edtFirstName.getText().toString().equals("")) {
                setFocusAndScroll(edtFirstName, scrollView);
                layoutFirstName.setError(errorPaternalName);
                return false;
            }
            layoutFirstName.setError("");
            if (edtLastName.getText().toString().isEmpty() || edtLastName.getText().toString().equals("")) {
                setFocusAndScroll(edtLastName, scrollView);
                layoutLastName.setError(errorMaternalName);
                return false;
            }
            layoutLastName.setError("");
        } else {
            // A non-owner is checked per type: names always, the title for Wedding, Anniversary
            // and Baby, and the e-mail only when access is ticked, where it must be non-empty and
            // match the platform e-mail pattern.
            switch (type) {
                case "Wedding":
                case "Anniversary":

                    if (edtName.getText().toString().isEmpty()) {
                        setFocusAndScroll(edtName, scrollView);
                        layoutName.setError(errorName);
                        return false;
                    }
                    layoutName.setError("");
                    if (edtFirstName.getText().toString().isEmpty()) {
                        setFocusAndScroll(edtFirstName, scrollView);
                        layoutFirstName.setError(errorPaternalName);
                        return false;
                    }
                    layoutFirstName.setError("");
                    if (edtLastName.getText().toString().isEmpty() || edtLastName.getText().toString().equals("")) {
                        setFocusAndScroll(edtLastName, scrollView);
                        layoutLastName.setError(errorMaternalName);
                        return false;
                    }
                    layoutLastName.setError("");

                    if (edtSelectOption.getText().toString().isEmpty()) {
                        setScroll(layoutSelectoOption, scrollView);
                        layoutSelectoOption.setError(errorCelebrate);
                        return false;
                    }
                    layoutSelectoOption.setError("");
                    if (cbxAccess.isChecked()) {
                        if (edtMail.getText().toString().trim().isEmpty()) {
                            layoutEmail.setError(errorMail1);
                            return false;
                        }
                        if (!Patterns.EMAIL_ADDRESS.matcher(edtMail.getText().toString().trim()).matches()) {
                            layoutEmail.setError(errorMail2);
                            return false;
                        }
                        layoutEmail.setError("");
                    }
                    break;
                case "Baby":
                    // An empty name means no second celebrated person for a baby registry
                    if (edtName.getText().toString().isEmpty()) {
                        return true;
                    }
                    layoutName.setError("");
                    if (edtFirstName.getText().toString().isEmpty()) {
                        layoutFirstName.setError(errorPaternalName);
                        return false;
                    }
                    layoutFirstName.setError("");
                    if (edtLastName.getText().toString().isEmpty() || edtLastName.getText().toString().equals("")) {
                        setFocusAndScroll(edtLastName, scrollView);
                        layoutLastName.setError(errorMaternalName);
                        return false;
                    }
                    layoutLastName.setError("");

                    // Baby uses the no-selection message for a missing title, while Wedding and
                    // Anniversary use the role message.
                    if (edtSelectOption.getText().toString().isEmpty()) {
                        layoutSelectoOption.setError(errorSelection);
                        return false;
                    }
                    layoutSelectoOption.setError("");

                    if (cbxAccess.isChecked()) {
                        if (edtMail.getText().toString().trim().isEmpty()) {
                            layoutEmail.setError(errorMail1);
                            return false;
                        }
                        if (!Patterns.EMAIL_ADDRESS.matcher(edtMail.getText().toString().trim()).matches()) {
                            layoutEmail.setError(errorMail2);
                            return false;
                        }
                        layoutEmail.setError("");
                    }

                    break;
                case "Sweet_Fifteen":
                    if (edtName.getText().toString().isEmpty()) {
                        layoutName.setError(errorName);
                        return false;
                    }
                    layoutName.setError("");
                    if (edtFirstName.getText().toString().isEmpty()) {
                        layoutFirstName.setError(errorPaternalName);
                        return false;
                    }
                    layoutFirstName.setError("");
                    if (edtLastName.getText().toString().isEmpty() || edtLastName.getText().toString().equals("")) {
                        setFocusAndScroll(edtLastName, scrollView);
                        layoutLastName.setError(errorMaternalName);
                        return false;
                    }
                    layoutLastName.setError("");
                    if (cbxAccess.isChecked()) {
                        if (edtMail.getText().toString().trim().isEmpty()) {
                            layoutEmail.setError(errorMail1);
                            return false;
                        }
                        if (!Patterns.EMAIL_ADDRESS.matcher(edtMail.getText().toString().trim()).matches()) {
                            layoutEmail.setError(errorMail2);
                            return false;
                        }
                        layoutEmail.setError("");
                    }

                    break;
                default:


                    if (edtName.getText().toString().isEmpty()) {
                        layoutName.setError(errorName);
                        return false;
                    }
                    layoutName.setError("");
                    if (edtFirstName.getText().toString().isEmpty()) {
                        layoutFirstName.setError(errorPaternalName);
                        return false;
                    }
                    layoutFirstName.setError("");
                    if (edtLastName.getText().toString().isEmpty() || edtLastName.getText().toString().equals("")) {
                        setFocusAndScroll(edtLastName, scrollView);
                        layoutLastName.setError(errorMaternalName);
                        return false;
                    }
                    layoutLastName.setError("");
                    break;

            }
        }

        // Only an empty phone or a complete one passes: ten digits formatted by the watcher give
        // 13 characters, either "(55)1234 5678" or "(123)456 7890", so 1 to 12 characters fail.
        if (edtPhone.getText().toString().length() > 0 && edtPhone.getText().toString().length() < 13) {
            layoutPhone.setError(errorPhone);
            return false;
        }
        layoutPhone.setError("");

        // The birth date is required for every type and owner state that reaches this point.
        if (edtBirthDay.getText().toString().isEmpty()) {
            setFocusAndScroll(edtBirthDay, scrollView);
            layoutBirthDay.setError(errorBirthDay);
            return false;
        }
        layoutBirthDay.setError("");

        return true;
    }
    /**
     * Focusing the field and then asking the ScrollView to treat it as the focused child makes the
     * view scroll it into sight.
     */
    void setFocusAndScroll(View edit, ScrollView scroll) {
        int[] viewCoords = new int[2];
        edit.requestFocus();
        edit.getLocationOnScreen(viewCoords);
        scroll.requestChildFocus(edit, edit);
    }
    /**
     * Used for the title layout, which is not an edit field, so it is made focusable before the
     * ScrollView is asked to bring it into view.
     */
    void setScroll(View edit, ScrollView scroll) {
        int[] viewCoords = new int[2];
        edit.setFocusableInTouchMode(true);
        edit.setFocusable(true);
        edit.getLocationOnScreen(viewCoords);
        scroll.requestChildFocus(edit, edit);
    }

    /**
     * Reloads the error messages; errors already shown keep their old text until validateForm sets
     * them again.
     */
    public void updateDynamicKeys() {
        setErrorMessage();
    }

    /**
     * Each filter clears its layout's error as soon as text is entered, then keeps only letters
     * and spaces; names share one length limit from Constants and the alias uses a shorter one.
     */
    private void setFilters() {
        InputFilter filterEditTextName = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                layoutName.setError("");
                return filterWithSpace(start, end, source);

            }

        };

        InputFilter filterEditTextFirstName = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                layoutFirstName.setError("");
                return filterWithSpace(start, end, source);
            }

        };

        InputFilter filterEditTextLastName = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                layoutLastName.setError("");
                return filterWithSpace(start, end, source);
            }

        };

        InputFilter filterEditTextAlias = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                layoutAlias.setError("");
                return filterWithSpace(start, end, source);

            }

        };

        // setFilters replaces the whole filter array, so these arrays are what the four fields
        // use.
        edtName.setFilters(new InputFilter[]{filterEditTextName, new InputFilter.LengthFilter(Constants.GIFT_TABLE_USER_NAME_LENGTH)});
        edtFirstName.setFilters(new InputFilter[]{filterEditTextFirstName, new InputFilter.LengthFilter(Constants.GIFT_TABLE_USER_NAME_LENGTH)});
        edtLastName.setFilters(new InputFilter[]{filterEditTextLastName, new InputFilter.LengthFilter(Constants.GIFT_TABLE_USER_NAME_LENGTH)});
        edtAlias.setFilters(new InputFilter[]{filterEditTextAlias, new InputFilter.LengthFilter(Constants.GIFT_TABLE_SHORT_NAME_LENGTH)});
    }

    /**
     * Keeps only letters, as judged by Character.isLetter which accepts accented letters, and
     * spaces from the inserted range; a chunk "Ana 2" becomes "Ana ".
     */
    private String filterWithSpace(int start, int end, CharSequence source) {
        StringBuilder cadena = new StringBuilder();
        for (int i = start; i < end; i++) {
            char tmp = source.charAt(i);

            if (Character.isLetter(tmp) || String.valueOf(tmp).equalsIgnoreCase(" ")) {
                cadena.append(tmp);
            }
        }
        // Returning null when nothing was removed tells the framework to keep the original input,
        // preserving any spans on it.
        if (cadena.length() == end - start) {
            return null;
        } else {
            return cadena.toString();
        }
    }

    /**
     * Each help icon opens a popup anchored to itself over the current fragment's view, so a
     * current fragment with a view must be set.
     */
    @Override
    public void onClick(View v) {
        Callback.onClick_enter(v);
        try {
            int id = v.getId();

            if (id == R.id.btnHelp1_FromCelebrate) {
                PopupUtils.showPopupOnView(getContext(), ScreenManager.getInstance().getCurrentFragment().getView(),
                        v, getResources().getString(R.string.allow_acces_to_gifts_table));
            } else if (id == R.id.btnHelpAlias_FromCelebrate) {

                PopupUtils.showPopupOnView(getContext(), ScreenManager.getInstance().getCurrentFragment().getView(),
                        v, getResources().getString(R.string.gifts_table_celebrated_alias));
            }
        } finally {
            Callback.onClick_exit();
        }
    }

    /**
     * Callback that receives the title chosen in the picker dialog.
     */
    public interface DataChange {
        void onDataChanged(String data);
    }
}
