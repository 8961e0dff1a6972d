/*
 * Shows a bottom sheet that adds a new celebrated person (a co-owner) to the current gift registry
 * event, or edits an existing one. setupDialog inflates the layout and binds the views. setupData
 * then picks the mode from the "keyCelebratedInfo" argument, and setDataInfo copies the stored
 * values into the fields. On save, validateData checks the fields and either sends the add or edit
 * directly or first asks the controller for co-owner eligibility. The single DataLoadListener then
 * routes every controller response by its operation. The add flag, mCelebrityInfo and the titles
 * and headers loaded from the event categories are shared between these steps, and success is
 * reported to the target fragment through onActivityResult before the sheet closes.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CelebrityInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventCategoryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventDetailsInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventPrincipalData;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.EditDataCelebratedController;

/**
 * Handles its own button clicks, receives the dynamic-key callback for the info message, and lets
 * TabStacker keep the inflated content view.
 */
public class EditDataCelebratedFragment extends BottomSheetDialogFragment implements View.OnClickListener, DynamicKeyController.DynamicKeyListener , TabStacker.TabStackInterface {

    /**
     * Shown only while the checkbox is checked (see the listener at the end of setupDialog), or in
     * edit mode when the contact is not the main owner and the celebrity has an email.
     */
    private LinearLayout viewAccess;
    private DatePickerDialog datePickerDialog;
    /**
     * Last EventCategories response; principalData is looked up in it.
     */
    private EventCategoryDto dtoCategories;
    /**
     * Behavior of the sheet's parent container, used to open the sheet fully expanded.
     */
    private CoordinatorLayout.Behavior behavior;
    private View contentView;
    private TextInputLayout layoutSelectoOption;
    private TextInputLayout tilFirstName;
    private TextInputLayout tilLastName;
    private TextInputLayout tilMotherName;
    private TextInputLayout tilNickName;
    private TextInputLayout tilBirthDate;
    private TextInputLayout tilPhone;
    private TextInputLayout tilEmail;
    private EditText edtSelectOption;
    private EditDataCelebratedController controller;
    /**
     * Set by the caller before the dialog is built, because setupData reads it only once to enable
     * the checkbox and the email field.
     */
    public boolean iamMainOwner = false;
    /**
     * When true, the permission checkbox is hidden; combined with iamMainOwner false, every input
     * layout is disabled in edit mode.
     */
    public boolean contactMainOwner = false;
    private TextView txt_send_email_again;
    private TextView txtMessageInfo;
    private View btn_save_data;
    private View btn_delete;
    private CheckBox checkBox;
    private TextView textView18;
    private TextView textView19;
    private TextView tv_title_header;
    private EditText editTextEmail;
    /**
     * Category config whose name matches the event type, searched first in the celebration events
     * and then in the open events.
     */
    EventPrincipalData principalData = null;
    private String text = "";


    /**
     * The first entry is sent as the header argument of addCoOwner, or "" when the list is null or
     * empty.
     */
    private List<String> celebratedheaders;
    /**
     * Choices offered by the title picker behind edtSelectOption.
     */
    private List<String> celebratedtitles;
    private EventInfoDto mEvent = null;
    private CelebrityInfo mCelebrityInfo = null;
    /**
     * True only when no arguments were given. It selects add over edit in validateData and in the
     * eligibility callback, and it picks the header title.
     */
    private  boolean add = false;

    /**
     * Supplied by the caller; validateMailsRepeat compares the typed email against the celebrities
     * it holds, and a null value disables that check.
     */
    private EventDetailsInfo mEventDetailsInfo = null;

    /**
     * Formats the date picked for the birth date field, using the Mexico locale.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat(Toolbox.formatToDateSimple(), Toolbox.mexicoLocale);


    /**
     * The order of steps matters: findViews must bind the fields before setupData and setDataInfo
     * use them, and setupData must load mCelebrityInfo before setDataInfo copies it into the
     * fields.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        mEvent = AppContext.getCurrentEvent();

        contentView = View.inflate(getContext(), R.layout.fragment_edit_data_celebrated, null);
        contentView.findViewById(R.id.linear_close).setOnClickListener(this);
        contentView.findViewById(R.id.btn_save_data).setOnClickListener(this);
        contentView.findViewById(R.id.btn_delete).setOnClickListener(this);

        //setup controller & set view
        controller = new EditDataCelebratedController();
        // One listener serves every controller request, so each branch is chosen by the operation
        // and by the response status.
        controller.dataLoadListener = new EditDataCelebratedController.DataLoadListener() {
            @Override
            public void onDataLoadFinished(AtgAdapterDto atgAdapterDto, AtgAdapterClient.Operation operation) {
                // Eligibility answered with a response: the email is first checked against the
                // other celebrities. For example, with the checkbox checked and an email that
                // matches another celebrity with a different repository id, the error is shown and
                // no add or edit is sent.
                if( atgAdapterDto!= null && operation.equals(AtgAdapterClient.Operation.CoOwnerEligibility)) {
                    if(checkBox.isChecked() && !TextUtils.isEmpty(tilEmail.getEditText().getText().toString()) && validateMailsRepeat()) {
                        tilEmail.setError(Utilities.getString(R.string.different_mail));
                        return;
                    }
                    // The add flag decides which request follows a successful eligibility check.
                    if (add){
                        sendAddCelebrated();
                    }else{
                        sendEditCelebrated();
                    }
                }
                else if( atgAdapterDto == null && operation.equals(AtgAdapterClient.Operation.CoOwnerEligibility)) {
                    if(checkBox.isChecked() && !TextUtils.isEmpty(tilEmail.getEditText().getText().toString())&& validateMailsRepeat() ) {
                        tilEmail.setError(Utilities.getString(R.string.different_mail));
                        return;
                    }
                }
                else if( operation != null && atgAdapterDto!= null && atgAdapterDto.getStatus().getStatusCode()==0 && operation == AtgAdapterClient.Operation.DeleteRemoveCoOwner) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, getActivity().getIntent());
                    dismiss();

                } else if (atgAdapterDto != null && atgAdapterDto.getStatus() != null && atgAdapterDto.getStatus().getStatusCode() == 0
                        && operation != null && operation == AtgAdapterClient.Operation.PostSendEmailToCoOwner) {
                    AppContext.getInstance().getCurrentActivity().showAlert(true, "", Utilities.getString(R.string.correo_enviado));
                    txt_send_email_again.setText(R.string.correo_enviado);
                    txt_send_email_again.setTextColor(Utilities.getColor(R.color.gray_pdp));
                } else if (operation != null && operation == AtgAdapterClient.Operation.EventCategories) {
                    // This branch does not check the status. A null response skips the lookup and
                    // leaves principalData as it was.
                    dtoCategories = (EventCategoryDto) atgAdapterDto;
                    if( dtoCategories != null){

                        // The first name matching the event type, ignoring case, wins.
                        for (EventPrincipalData dto : dtoCategories.getCelebrationeventsconfig()) {

                            if(dto.getName().equalsIgnoreCase(mEvent.getEventType())){
                                principalData = dto;
                                break;
                            }
                        }
                        // Open events are searched only when no celebration event matched.
                        if(principalData == null ){
                            for (EventPrincipalData dto : dtoCategories.getOpeneventsconfig()) {

                                if(dto.getName().equalsIgnoreCase(mEvent.getEventType())){
                                    principalData = dto;
                                    break;
                                }
                            }
                        }
                        // Without any match, titles and headers keep their earlier values. On the
                        // first load they stay null, so tapping the title field requests the
                        // categories again.
                        if( principalData != null) {
                            celebratedtitles = principalData.getCelebratedtitles();
                            celebratedheaders = principalData.getCelebratedformheaders();
                        }
                    }

                } else if(operation != null && operation == AtgAdapterClient.Operation.AddCoOwner && atgAdapterDto != null && atgAdapterDto.getStatus() != null && atgAdapterDto.getStatus().getStatusCode() == 0 ) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, getActivity().getIntent());
                    dismiss();

                }
                else if (atgAdapterDto != null && atgAdapterDto.getStatus() != null && atgAdapterDto.getStatus().getStatusCode() == 0) {

                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, getActivity().getIntent());
                    dismiss();
                }
            }
        };

        findViews(contentView);
        setupData();
        txtMessageInfo = contentView.findViewById(R.id.txt_message_info);


        dialog.setContentView(contentView);
        // Makes the content fill the sheet's height.
        contentView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The content's parent carries CoordinatorLayout params whose behavior is the bottom sheet
        // behavior. Setting it to expanded here, and again in onShow through design_bottom_sheet,
        // opens the sheet at full height instead of peeking.
        behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if(behavior != null && behavior instanceof BottomSheetBehavior ) {
            ((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog myDialog = (BottomSheetDialog) dialog;
                View background = myDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(background).setState(BottomSheetBehavior.STATE_EXPANDED);
            }

        });

        final LinearLayout view = contentView.findViewById(R.id.linear_container);
        view.setEnabled(false);

        // Requests the "gift_table_editevent" keys with this fragment as the listener.
        // txtMessageInfo is bound before this call because showDynamicKeys writes to it.
        DynamicKeyController.getInstance(getContext()).validateVersionAndKeys("gift_table_editevent", this);


        // Runs after setupData, so in edit mode mCelebrityInfo is already loaded; in add mode
        // nothing is filled.
        setDataInfo();
        onValidateEventStatus(contentView,EventStatus.fromString(mEvent.getEventStatus()));
        // Registered after setupData has set the initial checked state, so that setChecked does
        // not go through this listener; setupData sets viewAccess's visibility itself.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                viewAccess.setVisibility(isChecked?View.VISIBLE: View.GONE);
            }
        });

    }


    /**
     * Reads mCelebrityInfo for the repository id and the title. The title falls back from getTitle
     * to the celebrity label and then to "Mr"; for example, a null title with an empty label sends
     * "Mr". The permission flag is sent as the text "true" or "false".
     */
    private void sendEditCelebrated() {
        //The phone number must be empty or exactly 10 digits long
        if (!isValidPhoneNumber()) {
            tilPhone.setError(getString(R.string.msg_error_text_phone_number));
            return;
        }
        controller.editUser(tilFirstName.getEditText().getText().toString(), tilLastName.getEditText().getText().toString(),
                tilMotherName.getEditText().getText().toString(), tilNickName.getEditText().getText().toString(),
                tilBirthDate.getEditText().getText().toString(), tilPhone.getEditText().getText().toString(),
                tilEmail.getEditText().getText().toString(),String.valueOf(checkBox.isChecked()), mCelebrityInfo.getRepositoryId(),(mCelebrityInfo.getTitle() != null ? mCelebrityInfo.getTitle() :  (TextUtils.isEmpty(mCelebrityInfo.getCelebrityLabel()) ? "Mr" : mCelebrityInfo.getCelebrityLabel())));
    }

    /**
     * Only the text length is tested, so "5512345678" passes, "55123" fails and an empty field
     * passes. A missing layout or edit text counts as valid.
     */
    private boolean isValidPhoneNumber() {
        if (tilPhone != null && tilPhone.getEditText() != null) {
            String phoneNumber = tilPhone.getEditText().getText().toString();
            return TextUtils.isEmpty(phoneNumber) || phoneNumber.length() == 10;
        }
        return true;
    }

    /**
     * The email is sent only when the checkbox grants access, otherwise "". The title comes from
     * the picker field and the header from the first loaded header.
     */
    private void sendAddCelebrated() {

        controller.addCoOwner(mEvent.getEventId(),celebratedheaders != null && celebratedheaders.size() > 0? celebratedheaders.get(0) :"",edtSelectOption.getText().toString() ,tilFirstName.getEditText().getText().toString(),tilLastName.getEditText().getText().toString(),tilMotherName.getEditText().getText().toString()
                ,tilNickName.getEditText().getText().toString(),tilBirthDate.getEditText().getText().toString(),tilPhone.getEditText().getText().toString()
                ,String.valueOf(checkBox.isChecked()),checkBox.isChecked()? tilEmail.getEditText().getText().toString():"");
    }

    /**
     * The mode is chosen here. Arguments holding the celebrity mean edit; no arguments means add
     * and loads the categories.
     */
    private void setupData() {
        mEvent = AppContext.getCurrentEvent();

        if (getArguments() != null) {
            if (getArguments().containsKey("keyCelebratedInfo")) {
                mCelebrityInfo = getArguments().getParcelable("keyCelebratedInfo");
            }
            // Arguments without the celebrity end the method here, leaving add false and the
            // header title unset.
            if (mCelebrityInfo == null){
                return;
            }
            // In edit mode the title selector is hidden, because the title is taken from
            // mCelebrityInfo when saving.
            layoutSelectoOption.setVisibility(View.GONE);
            // Only the main owner can toggle the permission, and the box is hidden when the
            // contact is the main owner.
            checkBox.setVisibility(isContactMainOwner()?View.GONE: View.VISIBLE);
            checkBox.setEnabled(isIamMainOwner());
            checkBox.setChecked(mCelebrityInfo.isHasPermission());
            viewAccess.setVisibility(isContactMainOwner()|| TextUtils.isEmpty(mCelebrityInfo.getEmail())? View.GONE : View.VISIBLE);

            // First name, last name and birth date are locked in edit mode.
            tilFirstName.getEditText().setEnabled(false);
            tilFirstName.getEditText().setFocusable(false);

            tilLastName.getEditText().setEnabled(false);
            tilLastName.getEditText().setFocusable(false);

            if( tilBirthDate.getEditText() != null ) {
                tilBirthDate.getEditText().setEnabled(false);
                tilBirthDate.getEditText().setFocusable(false);
            }

            // The mother's name stays editable only while it is empty, since validateData requires
            // it before saving.
            if (mCelebrityInfo.getMotherName() == null || mCelebrityInfo.getMotherName().isEmpty()) {
                tilMotherName.getEditText().setEnabled(true);
                tilMotherName.getEditText().setFocusable(true);
            }else {
                //Bloquear datos de mi informacion
                tilMotherName.getEditText().setEnabled(false);
                tilMotherName.getEditText().setFocusable(false);
            }
            // The resend link appears only when the email field is displayed and the celebrity
            // already has permission.
            txt_send_email_again.setVisibility(mCelebrityInfo.isDisplayEmailField() && mCelebrityInfo.isHasPermission() ? View.VISIBLE: View.GONE);
            // Only the main owner can change a displayed email; focusability follows the enabled
            // state.
            tilEmail.getEditText().setEnabled(isIamMainOwner() && mCelebrityInfo.isDisplayEmailField());
            tilEmail.getEditText().setFocusable(tilEmail.getEditText().isEnabled());

            btn_delete.setVisibility(mCelebrityInfo.isDisplayEliminarButton() ? View.VISIBLE: View.GONE);

            // Without edit rights every field and the checkbox are locked, and the save button and
            // textView18 are hidden; the delete button keeps its own flag.
            if(!mCelebrityInfo.isDisplayEditButton()){
                tilLastName.getEditText().setEnabled(false);
                tilLastName.getEditText().setFocusable(false);


                tilMotherName.getEditText().setEnabled(false);
                tilMotherName.getEditText().setFocusable(false);

                tilNickName.getEditText().setEnabled(false);
                tilNickName.getEditText().setFocusable(false);

                tilBirthDate.getEditText().setEnabled(false);
                tilBirthDate.getEditText().setFocusable(false);

                tilPhone.getEditText().setEnabled(false);
                tilPhone.getEditText().setFocusable(false);

                tilEmail.getEditText().setEnabled(false);
                tilEmail.getEditText().setFocusable(false);

                checkBox.setFocusable(false);
                checkBox.setEnabled(false);
                btn_save_data.setVisibility(View.GONE);
                textView18.setVisibility(View.GONE);
            }
            // Disables the whole input layouts, not just their edit texts, when the contact is the
            // main owner and the viewer is not.
            if(!isIamMainOwner() && isContactMainOwner()){
                tilFirstName.setEnabled(false);
                tilLastName.setEnabled(false);
                tilMotherName.setEnabled(false);
                tilNickName.setEnabled(false);
                tilBirthDate.setEnabled(false);
                tilPhone.setEnabled(false);
                tilEmail.setEnabled(false);
            }

        }else
        {
            // Add mode: shows a progress dialog and requests the event categories, so the titles
            // and headers are ready for the picker and for addCoOwner.
            textView19.setVisibility(View.GONE);
            ScreenManager.getInstance().showProgressDialog("",R.id.fragment_container);
            add = true;
            // The stored profile id identifies the user in the category request.
            String idUser = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
            controller.getEventCategories(idUser);
            tilFirstName.getEditText().setEnabled(true);
            checkBox.setVisibility(isContactMainOwner()?View.GONE:View.VISIBLE);
            checkBox.setEnabled(true);
            checkBox.setChecked(false);
            viewAccess.setVisibility(View.GONE);
        }

        // Add mode shows the add title and edit mode the edit title.
        tv_title_header.setText(Utilities.getString(add?R.string.agregar_festejado:R.string.editar_datos_del_festejado));

    }

    /**
     * Copies the stored celebrity values into the fields; it does nothing in add mode.
     */
    private void setDataInfo() {

        if (mCelebrityInfo != null) {
            this.textView19.setVisibility(View.GONE);
            this.tilFirstName.getEditText().setText(mCelebrityInfo.getFirstName());
            this.tilLastName.getEditText().setText(mCelebrityInfo.getLastName());
            this.tilMotherName.getEditText().setText(mCelebrityInfo.getMotherName());

            this.tilNickName.getEditText().setText(mCelebrityInfo.getNickName());
            this.tilBirthDate.getEditText().setText(mCelebrityInfo.getDateOfBirth());
            this.tilPhone.getEditText().setText(mCelebrityInfo.getPhone());

            this.tilEmail.getEditText().setText(mCelebrityInfo.getEmail());

        }

    }

    /**
     * Besides binding views, it installs the nickname filters and the birth-date picker, which the
     * later setup steps rely on.
     */
    private void findViews(View view) {
        layoutSelectoOption = view.findViewById(R.id.layoutSelectoOption);
        tilFirstName = view.findViewById(R.id.textInputLayout2);
        tilLastName = view.findViewById(R.id.textInputLayout3);
        tilMotherName = view.findViewById(R.id.textInputLayout4);
        tilNickName = view.findViewById(R.id.textInputLayout5);
        tilBirthDate = view.findViewById(R.id.textInputLayout6);
        tilPhone = view.findViewById(R.id.textInputLayout7);
        textView19 = view.findViewById(R.id.textView19);
        checkBox = view.findViewById(R.id.checkBox);
        tilEmail = view.findViewById(R.id.textInputLayout9);
        txt_send_email_again = view.findViewById(R.id.txt_send_email_again);
        btn_save_data = view.findViewById(R.id.btn_save_data);
        btn_delete = view.findViewById(R.id.btn_delete);
        viewAccess = view.findViewById(R.id.viewAccess);
        editTextEmail = view.findViewById(R.id.editTextEmail);
        tv_title_header = view.findViewById(R.id.tv_title_header);
        textView18 = view.findViewById(R.id.textView18);

        // Each edit clears the nickname error before the text is filtered.
        InputFilter solo_espacio = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                tilNickName.setError("");
                return filterWithSpace(start, end, source);
            }
        };

        // The filters run in order: first the letters-and-spaces filter, then the cap at
        // Constants.GIFT_TABLE_SHORT_NAME_LENGTH characters.
        tilNickName.getEditText().setFilters(new InputFilter[]{solo_espacio, new InputFilter.LengthFilter(Constants.GIFT_TABLE_SHORT_NAME_LENGTH)});


        Calendar newCalendar = Calendar.getInstance();

        // With no key listener and no input type the keyboard cannot edit the date. Turning off
        // focus in touch mode makes the first tap fire the click that opens the picker.
        tilBirthDate.getEditText().setKeyListener(null);
        tilBirthDate.getEditText().setInputType(InputType.TYPE_NULL);
        tilBirthDate.getEditText().setFocusableInTouchMode(false);

        // The picker opens on today's date.
        datePickerDialog = new DatePickerDialog(getContext(),R.style.datepicker, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker and Calendar both count months from zero, so picking 5 March 2000
                // passes monthOfYear 2 and is formatted directly by dateFormatter.
                newDate.set(year, monthOfYear, dayOfMonth);
                tilBirthDate.getEditText().setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        tilBirthDate.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog.show();
            }
        });


        // Tapping the title field opens the title picker, handled in onClick.
        edtSelectOption = view.findViewById(R.id.edtSelectOption);
        edtSelectOption.setOnClickListener(this);
        txt_send_email_again.setOnClickListener(this);

    }




    /**
     * Dispatches by view id for the close, save, delete, resend-email and title-picker views.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case  R.id.btn_delete:

                // Only the confirm button sends the delete request, and its result arrives in the
                // DeleteRemoveCoOwner branch of the listener. The cancel handler is left empty.
                AppContext.getInstance().getCurrentActivity().showAlert(false,"","¿El usuario será eliminado, deséas continuar?","Eliminar",
                        new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        controller.requestDeleteRemoveCoOwner(mEvent.getEventId() ,mCelebrityInfo.getRepositoryId());
                                    }
                                },"Cancelar",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                    }
                         }
                );

                break;
            case R.id.txt_send_email_again:
                // Clears the old error, then requires a non-empty and valid email before asking
                // the controller to send the mail. The answer arrives in the
                // PostSendEmailToCoOwner branch.
                tilEmail.setError(null);
                if(TextUtils.isEmpty(tilEmail.getEditText().getText().toString())){
                    tilEmail.setError(Utilities.getString(R.string.password_reset_toolbar_title));
                }else {
                    if( Utilities.isValidEmail(tilEmail.getEditText().getText().toString())) {
                        controller.sendMailToCoowner(mEvent.getEventId(), tilEmail.getEditText().getText().toString());
                    }else {
                        tilEmail.setError(Utilities.getString(R.string.password_reset_error_invalid_email));
                    }
                }

                break;
            case R.id.linear_close:
                dismiss();
                break;
            case R.id.btn_save_data:
                validateData();
                break;
            case R.id.edtSelectOption:
                Utilities utilities = new Utilities();
                utilities.setOnClickListener(new Utilities.OnClickListener() {
                    @Override
                    public void onLoadFinished(String s, int position) {

                        edtSelectOption.setText(s);

                    }
                });

                // With titles loaded, the picker lists them and the chosen text goes into
                // edtSelectOption. Otherwise the categories are requested again, and the user must
                // tap once more after they arrive.
                if ( celebratedtitles != null && celebratedtitles.size() != 0) {
                    utilities.makeDialogPicker(AppContext.getInstance().getContext(), "", 0, celebratedtitles.toArray(new String[0]),
                            AppContext.getInstance().getContext().getResources().getString(R.string.gift_registry_mode));
                }else {
                    String idUser =PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
                    controller.getEventCategories(idUser);
                }
                break;
        }
    }

    /**
     * Returns true when the typed email matches, ignoring case, another celebrity's email. Blank
     * emails are skipped, and so is the record being edited, matched by repository id; for
     * example, editing the celebrity with id "7" without changing its own email is not a repeat.
     * Null details give false.
     */
    private boolean validateMailsRepeat() {
        if(getmEventDetailsInfo() != null) {
            for (CelebrityInfo info : getmEventDetailsInfo().getCelebrityInfo()) {
                if( TextUtils.isEmpty(info.getEmail())){
                    continue;
                }
                if(mCelebrityInfo != null && Objects.equals(info.getRepositoryId(), mCelebrityInfo.getRepositoryId())){
                    continue;
                }
                if(info.getEmail().equalsIgnoreCase(tilEmail.getEditText().getText().toString())){
                    return true;
                }
            }
        }
        return  false;
    }

    /**
     * Errors are cleared first so old messages do not remain. The checks then stop at the first
     * failure, in this order: title (add only), first name, last name, mother's name, and the
     * email when access is granted.
     */
    private void validateData() {
        layoutSelectoOption.setError(null);
        tilFirstName.setError(null);
        tilLastName.setError(null);
        tilMotherName.setError(null);
        tilEmail.setError(null);

        PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
        if (add) {
            if (TextUtils.isEmpty(layoutSelectoOption.getEditText().getText().toString())) {
                layoutSelectoOption.setError("El campo es requerido");
                return;
            }
        }
        if (TextUtils.isEmpty(tilFirstName.getEditText().getText().toString())) {
            tilFirstName.setError(Utilities.getString(R.string.gt_required_name));
            return;
        }
        if (TextUtils.isEmpty(tilLastName.getEditText().getText().toString())) {
            tilLastName.setError(Utilities.getString(R.string.gt_required_pat));
            return;
        }
        if (TextUtils.isEmpty(tilMotherName.getEditText().getText().toString())) {
            tilMotherName.setError(Utilities.getString(R.string.gt_required_mat));
            return;
        }
        if(checkBox.isChecked() && TextUtils.isEmpty(tilEmail.getEditText().getText().toString())){
            tilEmail.setError(Utilities.getString(R.string.password_reset_toolbar_title));
            return;
        }

        // In add mode, an email in editTextEmail triggers the eligibility request, whose callback
        // then sends the add; without one the add is sent at once.
        if(add) {
            if (!TextUtils.isEmpty(editTextEmail.getText().toString())) {
                controller.coOwnerEligibility(editTextEmail.getText().toString(), mEvent.getEventType() , mEvent.getEventId());
            }else {
                sendAddCelebrated();
            }
        }else {
            // In edit mode, eligibility is checked only when editTextEmail is non-empty, differs
            // from the stored user email and access is granted. For example, the logged-in user's
            // own email goes straight to sendEditCelebrated.
            if(!TextUtils.isEmpty(editTextEmail.getText().toString())) {
                if(editTextEmail.getText().toString().equals(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail))){
                    sendEditCelebrated();
                }
                else if(checkBox.isChecked()) {
                    controller.coOwnerEligibility(editTextEmail.getText().toString(), mEvent.getEventType() , mEvent.getEventId());
                }
                else{
                    sendEditCelebrated();
                }
            }else {
                sendEditCelebrated();
            }
        }
    }

    public void onValidateEventStatus(View view, EventStatus status){
        // Returns at once when the view or the status is null; setupDialog passes the status
        // parsed from the event's status string.
        if(view == null || status == null ){
            return;
        }
        switch (status){
                case Active:
                    break;
                case AdminProcess:
                    break;
                case Suspended:
                    break;
                case ValidityOffActive:
                    break;
                case Closed:
                    break;
                case TemporaryClosed:
                    break;
            }
    }

    /**
     * Read by setupData while the dialog is built, so the setters must be called before it is
     * shown.
     */
    public boolean isIamMainOwner() {
        return iamMainOwner;
    }

    public void setIamMainOwner(boolean iamMainOwner) {
        this.iamMainOwner = iamMainOwner;
    }

    public boolean isContactMainOwner() {
        return contactMainOwner;
    }

    public void setContactMainOwner(boolean contactMainOwner) {
        this.contactMainOwner = contactMainOwner;
    }

    @Override
    public void showDynamicKeys() {
        DynamicKeyController dynamicKeyController = DynamicKeyController.getInstance(getContext());
        txtMessageInfo.setText(dynamicKeyController.getString("gift_table_editevent","editevent.email.notification.message"));

    }

    public EventDetailsInfo getmEventDetailsInfo() {
        return mEventDetailsInfo;
    }

    /**
     * Must be set before saving for validateMailsRepeat to detect repeated emails.
     */
    public void setmEventDetailsInfo(EventDetailsInfo eventDetailsInfo) {
        this.mEventDetailsInfo = eventDetailsInfo;
    }

    /**
     * An InputFilter result of null accepts the typed text as it is, while a returned string
     * replaces it. For example, source "Ana1" with start 0 and end 4 drops the digit, so changed
     * is true and the length 3 differs from 4, and "Ana" is returned; "Ana" alone returns null.
     */
    private String filterWithSpace(int start, int end, CharSequence source) {
        // Keeps only letters and spaces
        StringBuilder newVal = new StringBuilder();
        boolean changed = false;

        //clean the string of invalid chars
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetter(c) || String.valueOf(c).equalsIgnoreCase(" ")) {
                newVal.append(c);
            } else {
                changed = true;
            }
        }

        if (changed) {
            //There is no change in the string
            if (newVal.length() == end - start) {
                return null;
            }

            // get the current string
            String clean = newVal.toString();

            return clean;
        } else {
            return null;
        }
    }




    /*****************************************
     *
     * TabStackInterface
     *
     *****************************************/

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Hands TabStacker the inflated sheet content to keep; it is null until setupDialog has
        // run.
        return contentView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}
