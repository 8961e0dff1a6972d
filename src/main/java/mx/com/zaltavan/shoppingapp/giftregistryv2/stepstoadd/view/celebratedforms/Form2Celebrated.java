/*
 * Builds and validates one celebrated-person form for a gift registry step, inflating a layout
 * into this LinearLayout and wiring listeners on its fields. A caller constructs it with the
 * selectable titles, then calls updateView with the event type and whether the person is the
 * owner. That type, isOwner and title stay in fields and later decide which sections are shown,
 * which checks validateForm runs and how getCelebrityModel fills the CelebrityInfoModel.
 * updateView must run before validateForm or getCelebrityModel, because both switch on type and a
 * Java switch on a null String throws NullPointerException. Input filters restrict the name
 * characters, and the phone watcher rewrites digits into an area-code format that validation
 * measures and model building strips back to digits.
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
 * Acts as its own click listener only for the two help icons; every other listener is an anonymous
 * class created in initView or in a setUp method.
 */
public class Form2Celebrated extends LinearLayout implements View.OnClickListener {

    /**
     * Choices offered by the title picker, replaced by the constructor argument; the picker opens
     * only when this list holds more than one entry.
     */
    private List<String> celebratedtitles = new ArrayList<>();
    /**
     * Title field, filled by the picker or by setTitleDefault and sent as the model's title for
     * titled types.
     */
    private EditTextField edtSelectOption;
    private EditTextField edtName;
    /**
     * Holds the paternal surname, whatever the name says: it is prefilled from UserLastName,
     * validated with errorPaternalName and sent as the model's lastname.
     */
    private EditTextField edtFirstName;
    /**
     * Holds the maternal surname: it is prefilled from UserMotherLastName, validated with
     * errorMaternalName and sent as mothername.
     */
    private EditTextField edtLastName;
    private EditTextField edtBirthDay;
    private EditTextField edtPhone;
    private EditTextField edtMail;
    private TextInputLayout layoutSelectoOption;
    private TextInputLayout layoutName;
    private TextInputLayout layoutFirstName;
    private TextInputLayout layoutLastName;
    private TextInputLayout layoutBirthDay;
    private TextInputLayout layoutPhone;
    private TextInputLayout layoutEmail;
    private TextInputLayout layoutAlias;
    private EditTextField edtAlias;
    private ImageView btnHelpAlias;
    private AppCompatCheckBox cbxMinor;
    private AppCompatCheckBox cbxAccess;
    private ImageView btnHelp1;
    private LinearLayout lnMail;
    private LinearLayout lnIsMinor;
    private LinearLayout lnAccess;
    /**
     * Section whose visibility is set by setUpXV, setUpDefault, setUpBebe and the Baby title
     * watcher.
     */
    private LinearLayout lnBody;
    /**
     * Scratch text shared by the phone TextWatcher callbacks; it holds the value being rewritten
     * before setText re-enters the watcher.
     */
    private String text = "";
    private TextView txtMinorAlert;
    private TextView txtTitle;
    /**
     * Label shown in txtTitle and sent as the model's ownerlabel; set by the constructor and
     * replaced on each updateView.
     */
    private String title;
    /**
     * True when the form describes the registry owner; set only by updateView and read when
     * choosing sections, prefill, validation branches and model values.
     */
    private boolean isOwner;
    private Context context;
    /**
     * Regular expression read from a string resource; filterField requires each typed character,
     * taken on its own, to match it in full.
     */
    private String blockCharacterSetChar = Utilities.getString(R.string.str_allowed_gift_table_char);
    /**
     * Rejects the whole inserted chunk if any single character fails the pattern: returning an
     * empty string drops the insertion, while null keeps the source as typed, per the InputFilter
     * contract. So pasting three characters of which one fails inserts none of them. The pattern
     * is compiled again for every character checked.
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
     * Event type key set by updateView; validateForm and getCelebrityModel switch on it, so it
     * must be non-null when they run.
     */
    String type;
    private String errorCelebrate;
    private String errorName;
    private String errorPaternalName;
    private String errorMaternalName;
    private String errorMail1;
    private String errorMail2;
    private String errorSelection;
    private String errorPhone;
    private String errorBirthDay;
    /**
     * Gender read from stored properties during owner prefill; getCelebrityModel reads the
     * property again rather than using this field.
     */
    String gender;
    // Area codes that are formatted with two digits
    private static String CDMX = "55";
    private static String Monterrey = "81";
    private static String Guadalajara = "33";

    /**
     * Inflates the layout into this view before initView, because every findViewById there needs
     * the inflated children; the error texts are loaded first so they exist before any validation.
     */
    public Form2Celebrated(Context context, List<String> celebratedtitles, String titleCelebrate) {
        super(context);
        this.celebratedtitles = celebratedtitles;
        title = titleCelebrate;
        this.context = context;
        inflate(context, R.layout.form_2_celebrated, this);
        setErrorMessage();
        initView();
    }


    /**
     * Loads the validation messages: the three name errors come from DynamicKeyController under
     * the gift_table_createEventStep1 group, the rest from string resources. updateDynamicKeys
     * calls this again to pick up changed keys.
     */
    private void setErrorMessage() {
        errorCelebrate = Utilities.getString(R.string.error_create_step1_rol);
        errorName = DynamicKeyController.getInstance(context).getString("gift_table_createEventStep1",
                "createEventStep1.enterName.errorMessage");
        errorPaternalName = DynamicKeyController.getInstance(context).getString("gift_table_createEventStep1",
                "createEventStep1.enterPaternalSurname.errorMessage");
        errorMaternalName = DynamicKeyController.getInstance(context).getString("gift_table_createEventStep1",
                "createEventStep1.enterMaternalSurname.errorMessage");
        errorMail1 = Utilities.getString(R.string.error_create_step1_mail_require);
        errorMail2 = Utilities.getString(R.string.error_create_step1_mail_format);
        errorSelection = Utilities.getString(R.string.error_create_step_1_no_select_option);
        errorPhone = Utilities.getString(R.string.error_create_step_1_phone);
        errorBirthDay = Utilities.getString(R.string.birthdate_required);

    }


    /**
     * Binds every view, installs the listeners and ends by calling setFilters. Because setFilters
     * runs last, its filter arrays replace the ones set here on the three name fields, which end
     * up with the letters-and-spaces filter and the GIFT_TABLE_USER_NAME_LENGTH limit instead of
     * filterField and 60.
     */
    private void initView() {
        layoutSelectoOption = findViewById(R.id.layoutSelectoOption_FromCelebrate_2);
        edtSelectOption = findViewById(R.id.edtSelectOption_FromCelebrate_2);
        layoutName = findViewById(R.id.layoutName_FromCelebrate_2);
        edtName = findViewById(R.id.edtName_FromCelebrate_2);
        edtName.setFilters(new InputFilter[]{filterField, new InputFilter.LengthFilter(60)});
        layoutFirstName = findViewById(R.id.layoutFirstName_FromCelebrate_2);
        edtFirstName = findViewById(R.id.edtFirstName_FromCelebrate_2);
        edtFirstName.setFilters(new InputFilter[]{filterField, new InputFilter.LengthFilter(60)});
        layoutLastName = findViewById(R.id.layoutLastName_FromCelebrate_2);
        edtLastName = findViewById(R.id.edtLastName_FromCelebrate_2);
        edtLastName.setFilters(new InputFilter[]{filterField, new InputFilter.LengthFilter(60)});
        layoutAlias = findViewById(R.id.layoutAlias_FromCelebrate_2);
        edtAlias = findViewById(R.id.edtAlias_FromCelebrate_2);
        btnHelpAlias = findViewById(R.id.btnHelpAlias_FromCelebrate_2);
        edtBirthDay = findViewById(R.id.edtBirthDay_FromCelebrate_2);
        layoutBirthDay = findViewById(R.id.layoutBirthDay_FromCelebrate_2);
        layoutPhone = findViewById(R.id.layoutPhone_FromCelebrate_2);
        layoutEmail = findViewById(R.id.layoutEmail_FromCelebrate_2);
        edtPhone = findViewById(R.id.edtPhone_FromCelebrate_2);
        lnIsMinor = findViewById(R.id.lnIsMinor_FromCelebrate_2);
        cbxMinor = findViewById(R.id.cbxMinor_FromCelebrate_2);
        lnAccess = findViewById(R.id.lnAccess_FromCelebrate_2);
        cbxAccess = findViewById(R.id.cbxAccess_FromCelebrate_2);
        btnHelp1 = findViewById(R.id.btnHelp1_FromCelebrate_2);
        lnMail = findViewById(R.id.lnMail_FromCelebrate_2);
        edtMail = findViewById(R.id.edtMail_FromCelebrate_2);
        lnBody = findViewById(R.id.ln_body_FromCelebrate_2);
        txtMinorAlert = findViewById(R.id.txt_minor_alert_FromCelebrate_2);
        txtTitle = findViewById(R.id.txt_title_FromCelebrate_2);
        txtTitle.setText(title);
        // The email row is visible only while access is granted; getCelebrityModel and
        // validateForm also read this box to decide whether the email counts.
        cbxAccess.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                lnMail.setVisibility(isChecked ? VISIBLE : GONE);
            }
        });
        // Shows the minor warning only while checked; note that every setUp method hides the
        // enclosing lnIsMinor row.
        cbxMinor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                txtMinorAlert.setVisibility(isChecked ? VISIBLE : GONE);
            }
        });
        edtBirthDay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.setDateListener(new DatePickerFragment.DateListener() {
                    @Override
                    public void onDateSet(int year, int month, int day) {
                        // The listener's month is treated as zero-based, so one is added before
                        // padding; day and month below ten get a leading zero, e.g. month index 0
                        // becomes "01", so the text reads day/month/year with two-digit day and
                        // month.
                        month = month + 1;
                        String dayString , monthString;
                        if(month < 10){
                             monthString = "0" + month;
                        }else{
                            monthString = month + "" ;
                        }
                        if(day < 10){
                             dayString = "0" + day;
                        }else {
                            dayString = day + "";
                        }
                        String date = dayString + "/" + monthString + "/" + year;
                        edtBirthDay.setText(date);
                    }
                });
                // Shown through the support fragment manager of the current activity held by
                // AppContext, with an empty tag; the chosen date replaces the field text.
                datePickerFragment.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "");
            }
        });
        // Formats the phone number as "(area) number" while typing
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Records the text before the change; every onTextChanged branch that uses text
                // overwrites it first.
                text = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String s = charSequence.toString();
                // Handles deleting the closing parenthesis: "(55)" minus ")" leaves "(55", so both
                // parentheses are dropped and one more digit removed, giving "5"; likewise "(123"
                // gives "12". Each setText re-enters this watcher, and those shorter values
                // trigger no further rewrite.
                if ((s.length() == 4 || s.length() == 3) && s.contains("(") && !s.contains(")") && before == 1 && count == 0) {
                    text = s.replace("(", "").replace(")", "");
                    text = text.substring(0, text.length() - 1);
                    edtPhone.setText(text);
                    edtPhone.setSelection(edtPhone.getText().length());
                } else {
                    // Wraps the area code: a two-digit value is wrapped only when it is one of the
                    // three listed codes, e.g. "55" becomes "(55)", while any three digits are
                    // wrapped, e.g. "123" becomes "(123)". Typing "12" stays unchanged until a
                    // third digit arrives.
                    if (charSequence.toString().length() == 2 || charSequence.toString().length() == 3) {
                        text = charSequence.toString();
                        if (text.equalsIgnoreCase(CDMX) || text.equalsIgnoreCase(Monterrey) || text.equalsIgnoreCase(Guadalajara)) {
                            edtPhone.setText("(" + text + ")");
                            edtPhone.setSelection(edtPhone.getText().length());
                        } else {
                            if (charSequence.toString().length() == 3) {
                                edtPhone.setText("(" + text + ")");
                                edtPhone.setSelection(edtPhone.getText().length());
                            }
                        }
                    }
                    // When the text reaches eight characters a space is appended, e.g. "(55)1234"
                    // becomes "(55)1234 " and "(123)456" becomes "(123)456 ", so that after four
                    // more digits the full value is the 13 characters validateForm requires.
                    if (charSequence.toString().length() == 8) {
                        text = charSequence.toString();
                        edtPhone.setText(text + " ");
                        edtPhone.setSelection(edtPhone.getText().length());
                    }
                    // before == 1 and count == 0 mean a single character was deleted. This step trims one
                    // more character from an 8-character value so the text does not stay at the
                    // length that gets a space appended.
                    if (charSequence.toString().length() == 8 && s.contains("(") && before == 1 && count == 0) {
                        text = charSequence.toString();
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
        btnHelpAlias.setOnClickListener(this);
        btnHelp1.setOnClickListener(this);
        setFilters();
    }

    /**
     * Puts a fixed title into the field and disables its layout so the value is presented as
     * preset rather than chosen.
     */
    public void setTitleDefault(String title) {
        edtSelectOption.setText(title);
        layoutSelectoOption.setEnabled(false);
    }

    /**
     * Stores the type, owner flag and title, then shows the sections for that type; any type not
     * named here, such as "Wedding", falls to setUpBoda. Owner prefill runs last, after the
     * sections are set.
     */
    public void updateView(String type, boolean isOwner, String title) {
        this.type = type;
        this.isOwner = isOwner;
        this.title = title;
        switch (type) {
            case "Baby":
                setUpBebe();
                break;
            case "Sweet_Fifteen":
                setUpXV();
                break;
            case "First_Communion":
            case "Baptism":
            case "Bar_Mitzvah":
            case "Bat_Mitzvah":
            case "Other_Religious_Ceremonies":
            case "Confirmation":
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
     * Sweet_Fifteen shows no title field and no minor row; the access row appears only for
     * non-owners.
     */
    private void setUpXV() {
        layoutSelectoOption.setVisibility(GONE);
        lnIsMinor.setVisibility(GONE);
        lnAccess.setVisibility(isOwner ? GONE : VISIBLE);
        lnBody.setVisibility(VISIBLE);
    }

    /**
     * Religious ceremony types hide the title, minor and access rows, so no email access can be
     * granted there; for non-owners validateForm then checks only names, birthday and phone.
     */
    private void setUpDefault() {
        layoutSelectoOption.setVisibility(GONE);
        lnIsMinor.setVisibility(GONE);
        lnAccess.setVisibility(GONE);
        lnBody.setVisibility(VISIBLE);
    }

    /**
     * For a non-owner Baby entry the body stays hidden until a title is present; the watcher below
     * reveals it once the title text is non-empty.
     */
    private void setUpBebe() {
        lnIsMinor.setVisibility(GONE);
        lnBody.setVisibility(isOwner ? VISIBLE : GONE);
        layoutSelectoOption.setVisibility(VISIBLE);
        edtSelectOption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Also hides the body again if a non-owner's title text becomes empty.
                lnBody.setVisibility((editable.length() > 0 || isOwner) ? VISIBLE : GONE);
            }
        });
        if (isOwner)
            lnAccess.setVisibility(GONE);
        else
            lnAccess.setVisibility(VISIBLE);

        edtSelectOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With one title or none the click does nothing, so the field keeps its current
                // text, such as one set by setTitleDefault.
                if (celebratedtitles.size() > 1) {
                    Utilities utilities = new Utilities();
                    utilities.setOnClickListener(new Utilities.OnClickListener() {
                        @Override
                        public void onLoadFinished(String text, int position) {
                            edtSelectOption.setText(text);
                        }
                    });
                    // Opens a picker over all titles; the selected text is written into the field,
                    // which for Baby also fires the visibility watcher above.
                    utilities.makeDialogPicker(getContext(), "", celebratedtitles.size(),
                            celebratedtitles.toArray(new String[0]),
                            getContext().getResources().
                                    getString(R.string.gift_registry_select_option));
                }
            }
        });
    }

    /**
     * Fallback for every type not named in updateView: shows the title picker, hides the minor row
     * and shows access only for non-owners, while lnBody keeps whatever visibility it already had.
     */
    private void setUpBoda() {
        layoutSelectoOption.setVisibility(VISIBLE);
        lnIsMinor.setVisibility(GONE);
        if (isOwner)
            lnAccess.setVisibility(GONE);
        else
            lnAccess.setVisibility(VISIBLE);

        // Same picker behaviour as in setUpBebe, without the body-visibility watcher.
        edtSelectOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (celebratedtitles.size() > 1) {
                    Utilities utilities = new Utilities();
                    utilities.setOnClickListener(new Utilities.OnClickListener() {
                        @Override
                        public void onLoadFinished(String text, int position) {
                            edtSelectOption.setText(text);
                        }
                    });
                    utilities.makeDialogPicker(getContext(), "", celebratedtitles.size(),
                            celebratedtitles.toArray(new String[0]),
                            getContext().getResources().
                                    getString(R.string.gift_registry_select_option));
                }
            }
        });
    }

    /**
     * Prefills only for owners, from stored properties; alias and phone are left as they are, and
     * a non-owner's fields are not cleared.
     */
    private void setUserData() {
        if (isOwner) {
            String email = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.EmailId);
            String lastName = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserLastName);
            String name = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserFirstName);
            String mLastName = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserMotherLastName);
            gender = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Gender);
            String birthDay = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Birthday);
            edtName.setText(name);
            // The paternal surname goes into edtFirstName, matching how getCelebrityModel reads it
            // back as lastname.
            edtFirstName.setText(lastName);
            edtBirthDay.setText(birthDay);
            edtMail.setText(email);
            edtLastName.setText(mLastName);
        }
    }

    /**
     * Copies trimmed field values into a new model, then applies per-type rules for title, minor
     * flag, co-owner flag and email, with flags stored as the strings "true" or "false". Returns
     * null only for a non-owner Baby form with no title, so callers must handle null.
     */
    public CelebrityInfoModel getCelebrityModel() {
        CelebrityInfoModel model = new CelebrityInfoModel();
        model.setFirstname(edtName.getText().toString().trim());
        model.setLastname(edtFirstName.getText().toString().trim());
        model.setMothername(edtLastName.getText().toString().trim());
        model.setNickname(edtAlias.getText().toString().trim());
        model.setOwnerlabel(title);
        String phone = edtPhone.getText().toString().trim();
        if (phone.length() == 0) {
            model.setPhone("");
        } else {
            // Strips the display formatting back to digits, e.g. "(55)1234 5678" becomes
            // "5512345678".
            model.setPhone(phone.replace("(", "").replace(")", "").replace(" ", ""));
        }
        model.setDateofbirth(edtBirthDay.getText().toString().trim());
        // Profile id and sex come from stored properties only for the owner; a co-owner gets empty
        // strings for both.
        model.setProfileid(isOwner ? PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId) : "");
        model.setSex(isOwner ? PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Gender) : "");
        switch (type) {
            // Default covers the titled types and any unknown type: isminor is always "false", and
            // email is set for the owner or when access is granted; otherwise setEmail is not
            // called at all, unlike the other branches, which set an empty string.
            default:
                model.setTitle(edtSelectOption.getText().toString().trim());
                model.setIsminor(false + "");
                if (cbxAccess.isChecked() || isOwner) {
                    model.setEmail(edtMail.getText().toString().trim());
                }
                model.setIsCoowner((!isOwner) + "");
                break;
            // Religious types send no title, mark a non-owner as both minor and co-owner, and send
            // an email only for the owner.
            case "First_Communion":
            case "Baptism":
            case "Bar_Mitzvah":
            case "Bat_Mitzvah":
            case "Other_Religious_Ceremonies":
            case "Confirmation":
                model.setTitle("");
                model.setIsminor((!isOwner) + "");
                model.setIsCoowner((!isOwner) + "");
                if (isOwner) {
                    model.setEmail(edtMail.getText().toString().trim());
                } else {
                    model.setEmail("");
                }
                break;
            case "Baby":
                model.setIsminor((false) + "");
                model.setIsCoowner((!isOwner) + "");
                if (!isOwner) {
                    // A non-owner Baby entry needs a title; validateForm reports this same case
                    // with an error before the model is built.
                    if (edtSelectOption.getText().toString().isEmpty()) {
                        return null;
                    }
                }
                model.setTitle(edtSelectOption.getText().toString().trim());
                if (isOwner || cbxAccess.isChecked()) {
                    model.setEmail(edtMail.getText().toString().trim());
                } else {
                    model.setEmail("");
                }
                break;
            // Sweet_Fifteen matches the religious types for title and flags, but a non-owner's
            // email is sent when access is granted.
            case "Sweet_Fifteen":
                model.setTitle("");
                model.setIsminor((!isOwner) + "");
                model.setIsCoowner((!isOwner) + "");
                if (isOwner || cbxAccess.isChecked()) {
                    model.setEmail(edtMail.getText().toString().trim());
                } else {
                    model.setEmail("");
                }
                break;
        }

        return model;
    }

    /**
     * Checks fields top to bottom and stops at the first failure, showing one error at a time. The
     * owner, the non-owner "Sweet_Fifteen" case and the default case check names before the title;
     * the non-owner case for titled types such as "Wedding", "Birthday" and "Baby" checks the title first. Birthday and
     * phone are checked last for every type.
     */
    public boolean validateForm() {
        // Assumes the form sits in a LinearLayout placed directly inside a ScrollView; any other
        // parent chain throws ClassCastException here, and a form with no parent throws
        // NullPointerException.
        ScrollView scrollView = (ScrollView) ((LinearLayout) this.getParent()).getParent();
        if (isOwner) {
            // Owner checks focus and scroll to each failing field; setError("") clears a message
            // left from an earlier attempt.
            if (edtName.getText().toString().isEmpty()) {
                setFocusAndScroll(edtName, scrollView);
                layoutName.setError(errorName);
                return false;
            } else {
                layoutName.setError("");
            }
            if (edtFirstName.getText().toString().isEmpty() || edtFirstName.getText().toString().equals("")) {
                setFocusAndScroll(edtFirstName, scrollView);
                layoutFirstName.setError(errorPaternalName);
                return false;
            } else {
                layoutFirstName.setError("");
            }
            if (edtLastName.getText().toString().isEmpty() || edtLastName.getText().toString().equals("")) {
                setFocusAndScroll(edtLastName, scrollView);
                layoutLastName.setError(errorMaternalName);
                return false;
            } else {
                layoutLastName.setError("");
            }

            // For the owner only these titled types require a title; Sweet_Fifteen, the religious
            // types and unknown types skip the check even though setUpBoda shows the title field
            // for unknown types.
            switch (type) {
                case "Wedding":
                case "Children's_Party":
                case "Open House":
                case "Birthday":
                case "Farewell":
                case "Party/Meeting":
                case "Others":
                case "Anniversary":
                case "Baby":
                    if (edtSelectOption.getText().toString().isEmpty()) {
                        // setScroll is used because the layout, not the edit field, is the view
                        // brought into view here.
                        setScroll(layoutSelectoOption, scrollView);
                        layoutSelectoOption.setError(errorCelebrate);
                        return false;
                    } else {
                        layoutSelectoOption.setError("");
                    }
                    break;
            }
        } else {
            // For non-owners only "Sweet_Fifteen" and the titled-types case, such as "Wedding" or "Baby",
            // check the email, and only when the access box is checked. The "Sweet_Fifteen" and
            // default branches set errors without scrolling to the field.
            switch (type) {
                case "Sweet_Fifteen":
                    if (edtName.getText().toString().isEmpty()) {
                        layoutName.setError(errorName);
                        return false;
                    } else {
                        layoutName.setError("");
                    }
                    if (edtFirstName.getText().toString().isEmpty()) {
                        layoutFirstName.setError(errorPaternalName);
                        return false;
                    } else {
                        layoutFirstName.setError("");
                    }
                    if (edtLastName.getText().toString().isEmpty()) {
                        layoutLastName.setError(errorMaternalName);
                        return false;
                    } else {
                        layoutLastName.setError("");
                    }
                    // Email is required and must match Patterns.EMAIL_ADDRESS only while access is
                    // granted; with the box unchecked any typed email is ignored.
                    if (cbxAccess.isChecked()) {
                        if (edtMail.getText().toString().trim().isEmpty()) {
                            layoutEmail.setError(errorMail1);
                            return false;
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(edtMail.getText().toString().trim()).matches()) {
                            layoutEmail.setError(errorMail2);
                            return false;
                        } else {
                            layoutEmail.setError("");
                        }
                    }
                    break;
                // Default covers the religious types and any type not listed in this switch, and
                // checks the three names only.
                default:
                    if (edtName.getText().toString().isEmpty()) {
                        layoutName.setError(errorName);
                        return false;
                    } else {
                        layoutName.setError("");
                    }
                    if (edtFirstName.getText().toString().isEmpty()) {
                        layoutFirstName.setError(errorPaternalName);
                        return false;
                    } else {
                        layoutFirstName.setError("");
                    }
                    if (edtLastName.getText().toString().isEmpty()) {
                        layoutLastName.setError(errorMaternalName);
                        return false;
                    } else {
                        layoutLastName.setError("");
                    }
                    break;
                // These labels must equal the type strings passed to updateView exactly, including
                // the spaced "Open House" and the slashed "Party/Meeting".
                case "Wedding":
                case "Children's_Party":
                case "Open House":
                case "Birthday":
                case "Farewell":
                case "Party/Meeting":
                case "Others":
                case "Anniversary":
                case "Baby":
                    if (edtSelectOption.getText().toString().isEmpty()) {
                        setScroll(layoutSelectoOption, scrollView);
                        layoutSelectoOption.setError(errorCelebrate);
                        return false;
                    } else {
                        layoutSelectoOption.setError("");
                    }
                    if (edtName.getText().toString().isEmpty()) {
                        setFocusAndScroll(edtName, scrollView);
                        layoutName.setError(errorName);
                        return false;
                    } else {
                        layoutName.setError("");
                    }
                    if (edtFirstName.getText().toString().isEmpty()) {
                        setFocusAndScroll(edtFirstName, scrollView);

                        layoutFirstName.setError(errorPaternalName);
                        return false;
                    } else {
                        layoutFirstName.setError("");
                    }
                    if (edtLastName.getText().toString().isEmpty()) {
                        setFocusAndScroll(edtLastName, scrollView);

                        layoutLastName.setError(errorMaternalName);
                        return false;
                    } else {
                        layoutLastName.setError("");
                    }
                    if (cbxAccess.isChecked()) {
                        if (edtMail.getText().toString().trim().isEmpty()) {
                            layoutEmail.setError(errorMail1);
                            setFocusAndScroll(edtMail, scrollView);
                            return false;
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(edtMail.getText().toString().trim()).matches()) {
                            layoutEmail.setError(errorMail2);
                            setFocusAndScroll(edtMail, scrollView);
                            return false;
                        } else {
                            layoutEmail.setError("");
                        }
                    }
                    break;
            }
        }

        // The birthday is required for every type, owner or not.
        if (edtBirthDay.getText().toString().isEmpty()) {
            setFocusAndScroll(edtBirthDay, scrollView);

            layoutBirthDay.setError(errorBirthDay);
            return false;
        } else {
            layoutBirthDay.setError("");
        }
        // An empty phone passes; otherwise it needs at least 13 characters, the length of a fully
        // formatted ten-digit number such as "(55)1234 5678" or "(123)456 7890". This check sets
        // the error without scrolling.
        if (edtPhone.getText().toString().length() > 0 && edtPhone.getText().toString().length() < 13) {
            layoutPhone.setError(errorPhone);
            return false;
        } else {
            layoutPhone.setError("");
        }
        return true;
    }

    /**
     * Gives the field focus, then asks the ScrollView through requestChildFocus to scroll that
     * child into view.
     */
    void setFocusAndScroll(View view, ScrollView scrollView) {
        int[] coordinate = new int[2];
        view.requestFocus();
        view.getLocationOnScreen(coordinate);
        scrollView.requestChildFocus(view, view);
    }

    /**
     * Makes a view such as a TextInputLayout focusable, without requesting focus, before asking
     * the ScrollView to scroll to it.
     */
    void setScroll(View view, ScrollView scrollView) {
        int[] coordinate = new int[2];
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
        view.getLocationOnScreen(coordinate);
        scrollView.requestChildFocus(view, view);
    }

    //---------------------------- DynamicKeys ---------------------------------------------------------
    public void updateDynamicKeys() {
        setErrorMessage();
    }


    public interface DataChange {
    }

    public void setDataChangeListener(DataChange dataChange) {
    }

    /**
     * Installs letters-and-spaces filters on the three names and the alias, each clearing its own
     * field's error as soon as input arrives; the custom filter runs before the length limit from
     * Constants in each array.
     */
    private void setFilters() {
        InputFilter nameFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned destination, int destinationStart, int destinationEnd) {
                layoutName.setError("");
                return filterWithSpace(start, end, charSequence);
            }
        };

        InputFilter secondNameFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned destination, int destinationStart, int destinationEnd) {
                layoutFirstName.setError("");
                return filterWithSpace(start, end, charSequence);
            }
        };

        InputFilter lastNameFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned destination, int destinationStart, int destinationEnd) {
                layoutLastName.setError("");
                return filterWithSpace(start, end, charSequence);
            }
        };

        InputFilter aliasFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned destination, int destinationStart, int destinationEnd) {
                layoutAlias.setError("");
                return filterWithSpace(start, end, charSequence);
            }
        };
        edtName.setFilters(new InputFilter[]{nameFilter, new InputFilter.LengthFilter(Constants.GIFT_TABLE_USER_NAME_LENGTH)});
        edtFirstName.setFilters(new InputFilter[]{secondNameFilter, new InputFilter.LengthFilter(Constants.GIFT_TABLE_USER_NAME_LENGTH)});
        edtLastName.setFilters(new InputFilter[]{lastNameFilter, new InputFilter.LengthFilter(Constants.GIFT_TABLE_USER_NAME_LENGTH)});
        edtAlias.setFilters(new InputFilter[]{aliasFilter, new InputFilter.LengthFilter(Constants.GIFT_TABLE_SHORT_NAME_LENGTH)});
    }

    // Keeps only letters and spaces; returns null when nothing was removed
    private String filterWithSpace(int start, int end, CharSequence source) {
        StringBuilder dest = new StringBuilder();
        for (int i = start; i < end; i++) {
            char mChar = source.charAt(i);
            if (Character.isLetter(mChar) || String.valueOf(mChar).equalsIgnoreCase(" ")) {
                dest.append(mChar);
            }
        }
        // For input "Ana1 " the builder holds "Ana " and that string is inserted instead; for
        // "Ana" every character passes, the lengths match and null keeps the source.
        // Character.isLetter also accepts accented and other Unicode letters.
        return dest.length() == (end - start) ? null : dest.toString();
    }

    /**
     * Shows a help popup anchored on the tapped icon inside the current fragment's view; clicks
     * from any other view are ignored.
     */
    @Override
    public void onClick(View view) {
        if (btnHelpAlias.equals(view)) {
            PopupUtils.showPopupOnView(
                    getContext(),
                    ScreenManager.getInstance().getCurrentFragment().getView(),
                    view,
                    getResources().getString(R.string.gifts_table_celebrated_alias)
            );
        } else if (btnHelp1.equals(view)) {
            PopupUtils.showPopupOnView(
                    getContext(),
                    ScreenManager.getInstance().getCurrentFragment().getView(),
                    view,
                    getResources().getString(R.string.allow_acces_to_gifts_table)
            );
        }
    }
}
