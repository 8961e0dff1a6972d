/*
 * Shows an edit form for an existing payment card, prefills it from the card passed in the
 * arguments and saves changes through EditCardCheckoutPresenter. Once the view exists, the
 * presenter is asked for the form. fillForm then builds a header with the card image, the nickname
 * input and the default switch, adds each titled section's inputs to the shared inputs list,
 * attaches the postal code and country listeners, and prefills values from the model. Postal code,
 * state, municipality and neighborhood lookups go through the presenter, which calls back into the
 * setAndConfig and error methods to fill pickers or unlock fields. On continue, the postal code is
 * checked, every input is validated, and the model is rebuilt from the inputs and sent for update.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newedit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.CreditCard;
import mx.com.zaltavan.atgadapterclient.dto.common.AddressAndPCSearchDto;
import mx.com.zaltavan.atgadapterclient.dto.forms.Field;
import mx.com.zaltavan.atgadapterclient.dto.forms.Formulario;
import mx.com.zaltavan.atgadapterclient.dto.forms.Section;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.model.NeighborhoodModel;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.model.PostalCodeModel;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.common.CardCheckoutModel;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.CardFormField;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.fields.LiverpoolSwitch;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.fields.LiverpoolTextInputLayout;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.CountryProvider;

public class EditCardCheckoutFragment extends BaseFragment implements TabStacker.TabStackInterface, EditCardCheckoutView {

    /**
     * Argument keys written by newInstance and read back in onCreate. Each one is optional when
     * read.
     */
    private final static String ARG_CARD_TO_EDIT = "arg_cardToEdit";
    private final static String ARG_CARD_IS_DEFAULT = "arg_cardIsDefault";
    private final static String KEY_TRACKING_PHASE = "keyTrackingPhase";

    private LinearLayout linearContainer;
    private CardCheckoutModel model;
    /**
     * The presenter is created with this fragment as its view, so its results come back through
     * the EditCardCheckoutView methods below.
     */
    private EditCardCheckoutPresenter presenter = new EditCardCheckoutPresenter(this);
    /**
     * Holds every form input in display order: the header nickname first, then each titled
     * section's fields. Every lookup by field id scans this list and takes the first match.
     */
    private List<LiverpoolTextInputLayout> inputs = new ArrayList<>();
    private LiverpoolSwitch checkSetAsDefault;
    private boolean isDefault;
    /**
     * Stays OnePage unless the arguments carry a phase. It is passed to tracking when the default
     * switch is turned on.
     */
    private TrackingPhase trackingPhase = TrackingPhase.OnePage;

    /**
     * Packs the card, its default flag and the tracking phase into the argument Bundle, so
     * onCreate can read them again after the fragment is recreated.
     */
    public static EditCardCheckoutFragment newInstance(boolean isDefault,CreditCard cardToEdit, TrackingPhase trackingPhase) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CARD_TO_EDIT, cardToEdit);
        args.putBoolean(ARG_CARD_IS_DEFAULT, isDefault);
        args.putSerializable(KEY_TRACKING_PHASE, trackingPhase);
        EditCardCheckoutFragment fragment = new EditCardCheckoutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Required empty public constructor
    public EditCardCheckoutFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no card is passed, model stays null. buildHeaderForm then returns null and
        // setDefaultValues skips all prefilling.
        if(getArguments()!=null) {
            if(getArguments().containsKey(ARG_CARD_TO_EDIT)) {
                CreditCard cardToEdit = (CreditCard) getArguments().getSerializable(ARG_CARD_TO_EDIT);
                if(cardToEdit!=null) model = CardCheckoutModel.fromCreditCard(cardToEdit);
            }
            if(getArguments().containsKey(ARG_CARD_IS_DEFAULT)) {
                isDefault = getArguments().getBoolean(ARG_CARD_IS_DEFAULT);
            }
            if(getArguments().containsKey(KEY_TRACKING_PHASE)){
                trackingPhase = (TrackingPhase)getArguments().getSerializable(KEY_TRACKING_PHASE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_edit_card_checkout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before the form request, because fillForm writes into
        // linearContainer.
        initViews(view);
        presenter.getForm();
    }


    private void initViews(View view) {
        linearContainer = view.findViewById(R.id.linear_edit_card_container);
        // The continue button starts the postal code check and save described in
        // performUpdateCard.
        view.findViewById(R.id.btn_continue_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performUpdateCard();
            }
        });
    }

    @Override
    public void fillForm(Formulario form) {
        // A null form leaves the current views and inputs untouched.
        if(form != null){
            // clear inputs
            inputs.clear();
            // clear container
            linearContainer.removeAllViews();
            // buildHeaderOfForm
            linearContainer.addView(buildHeaderForm(form.getSections().get(0)));

            // Sections whose title flag is false add nothing; see buildSection.
            for (Section section: form.getSections()) {
                buildSection(section);
            }

            // Listeners are attached once, after every section has added its inputs.
            configCustomFields();

            //Set values to new fields
            setDefaultValues();
        }
    }

    /**
     * Returns the nickname to prefill. The generated name is the card type nickname, a dash and
     * the last card digits. If the stored nickname contains that generated text, the field starts
     * empty. A custom nickname such as "Work" is returned as is, and a null nickname stays null.
     */
    private String validateNickname(){

        String nickName = LiverpoolFormUtils.getCardTypeNickname(model.getCardType())+"-"+
                LiverpoolFormUtils.getLastCardNumber(model.getCardNumber());

        if(model.getNickName()!=null)
            if(model.getNickName().contains(nickName)){
                return "";
            }else {
                return model.getNickName();
            }
        else
            return model.getNickName();
    }

    /**
     * get values from model an set to inputs
     */
    private void setDefaultValues() {
        // Each input is matched by id, ignoring case, and filled from the model. Inputs with no
        // matching branch keep their current text.
        if(model!=null && inputs!=null){
            for (LiverpoolTextInputLayout input: inputs) {

                if(input.getFieldId().equalsIgnoreCase(CardFormField.InputNickname.getId())){
                    input.getEditText().setText(validateNickname());
                    // The filter is installed after the prefill text is set, because TextView
                    // applies its filters in setText. A stored nickname is therefore shown
                    // unfiltered, and only later edits are limited.
                    input.getEditText().setFilters(new InputFilter[]{filterTextAlphanumericAndLengthNickname()});

                }

                if(input.getFieldId().equalsIgnoreCase(CardFormField.InputNombres.getId())){
                    input.getEditText().setText(model.getNames());
                }

                if(input.getFieldId().equalsIgnoreCase(CardFormField.InputCountry.getId())){
                    input.getEditText().setText(model.getCountry());
                }

                if(input.getFieldId().equalsIgnoreCase(CardFormField.InputPostalCode.getId())){
                    // Text watching is switched off around this write and back on after it. This
                    // keeps the lookup listener attached in configCustomFields from reacting to
                    // the prefilled code.
                    input.disableTextWatcher();
                    input.getEditText().setText(model.getPostalCode());
                    input.enableTextWatcher();
                }

                // A state id of "0" is what onUpdateCardCheckoutModel saves for countries other
                // than Mexico. For that id the picker is turned off, so the stored name stays as
                // editable text.
                if(input.getFieldId().equalsIgnoreCase(CardFormField.InputState.getId())){
                    input.getEditText().setText(model.getState());
                    //Asignamos valores del estado encontrado
                    if(model.getStateId().equals("0"))
                        input.disablePickerMode();
                }

                if(input.getFieldId().equalsIgnoreCase(CardFormField.InputMunicipio.getId())){
                    input.getEditText().setText(model.getSettlement());
                }

                if(input.getFieldId().equalsIgnoreCase(CardFormField.InputColonia.getId())){
                    // The colony needs more than plain text: a picker, and possibly the
                    // other-colony field. configInputColony handles both.
                    configInputColony(input);
                }

                if(input.getFieldId().equalsIgnoreCase(CardFormField.InputStreet.getId())){
                    input.getEditText().setText(model.getStreetName());
                }

                if(input.getFieldId().equalsIgnoreCase(CardFormField.InputExtNum.getId())){
                    input.getEditText().setText(model.getExteriorNumber());
                }

            }
        }
    }

    /**
     * config input with neighborhood picker
     * if is mexico
     *
     * @param input
     */
    private void configInputColony(LiverpoolTextInputLayout input) {
        // The stored neighborhood id chooses between showing the stored name and other-colony
        // mode. For example, a missing id or "-1" gives other-colony mode, and "25" shows the
        // stored name.
        final LiverpoolTextInputLayout inputOtherColony = findInputById(CardFormField.InputOtraColonia);
        String neighborhoodId = model.getNeighborhoodId();
        boolean isOtherColony = checkIfIsOtherColony(neighborhoodId);

        // isMexico reads the country text currently in the form, not the country in the model.
        if(isMexico()){
            if(isOtherColony){
                input.getEditText().setText("Otra colonia");
                if(inputOtherColony!=null) {
                    inputOtherColony.getEditText().setText(model.getNeighborhood());
                    inputOtherColony.setRequired();
                }
                // In other-colony mode the stored name moves to the other-colony field, and the
                // presenter is told to unset its neighborhood.
                presenter.unsetNeighborhood();
            } else {
                input.getEditText().setText(model.getNeighborhood());
            }
            // The picker offers at most the stored name plus "Otra colonia"; see
            // getNeighborhoodNames. Full lists arrive only when a postal code lookup answers.
            input.setPickerOptions(getNeighborhoodNames(isOtherColony,model.getNeighborhood()), new LiverpoolTextInputLayout.OptionsListener() {
                @Override
                public void onOptionSelected(EditText editText, String option) {
                    // Picking a listed name makes the other-colony field optional again. Picking
                    // "Otra colonia" makes it required and unsets the presenter's neighborhood.
                    if(!"Otra colonia".equals(option)){
                        if(inputOtherColony!=null) inputOtherColony.unsetRequired();
                    } else {
                        if(inputOtherColony!=null) inputOtherColony.setRequired();
                        presenter.unsetNeighborhood();
                    }
                }
            });
        } else {
            // Outside Mexico the colony is a free-text field, prefilled with the stored name.
            input.getEditText().setText(model.getNeighborhood());
            input.enableField();
            input.disablePickerMode();
        }
    }

    /**
     * Treats a null id, a non-numeric id or any number at or below zero as other colony. For
     * example, "-1" and "abc" give true, while "12" gives false.
     */
    private boolean checkIfIsOtherColony(String neighborhoodId){
        if(neighborhoodId==null) return true;
        try {
            int neighId = Integer.parseInt(neighborhoodId);
            return neighId<=0;
        } catch (Exception e){
            return true;
        }
    }

    /**
     * Returns null when there is no model. The size check passes only on a fresh build, which
     * fillForm ensures by clearing inputs first, so the nickname input always sits first in
     * inputs.
     */
    private LinearLayout buildHeaderForm(Section section) {

        if(model!=null){
            LinearLayout header = LiverpoolFormUtils.buildHeaderOfForm2(getActivity(), getString(R.string.text_form_header_edit), getString(R.string.required_fields));
            View v = LiverpoolFormUtils.getCardStyleText(getActivity(), model.getCardNumber(), model.getCardType());
            header.addView(v);

            if (inputs != null && inputs.size() == 0) {

                Field fieldNickName = findFieldInSection(section, CardFormField.InputNickname.getId());
                final TextInputLayout inputNickName = LiverpoolFormUtils.getInputField(getActivity(), fieldNickName, true);
                inputNickName.setHelperText(getActivity().getString(R.string.lbl_help_nickname));
                // The cast requires the form utilities to return a LiverpoolTextInputLayout, since
                // only that type joins the shared inputs list.
                inputs.add((LiverpoolTextInputLayout) inputNickName);
                header.addView(inputNickName);

                Field set = findFieldInSection(section, CardFormField.SwitchSetAsDefault.getId());
                checkSetAsDefault = LiverpoolFormUtils.getSwitch(getActivity(), set);

                checkSetAsDefault.setLayoutParams(LiverpoolFormUtils.getMarginLayoutParams(LiverpoolFormUtils.getMarginLarge(), LiverpoolFormUtils.getMarginLarge(),LiverpoolFormUtils.getMarginLarge(),LiverpoolFormUtils.getMarginLarge()));
                // The switch starts from the default flag in the arguments. Only turning it on is
                // tracked, and the listener returns null as its result.
                checkSetAsDefault.setChecked(isDefault);
                checkSetAsDefault.setOnSwitchChangeListener(isChecked->{
                    if(isChecked) doTrackSetAsDefault();
                    return null;
                });

                header.addView(checkSetAsDefault);
            }
            return header;
        } else return null;
    }

    /**
     * Filter the inputText to allow only alphanumeric characters Nickname
     * @return
     */
    private InputFilter filterTextAlphanumericAndLengthNickname() {
        // Each insertion is accepted whole or dropped whole. Pasting "ab c" passes, because
        // letters and spaces are allowed, but "ab-c" is rejected entirely because of the dash.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    // dend is where the replaced range ends in the current text. Typing at
                    // position 20 or later is refused, so appending stops at 20 characters.
                    if(dend>19){
                        return "";
                    }
                    if (Character.isDigit(source.charAt(i)) || Character.isLetter(source.charAt(i)) || Character.isSpaceChar(source.charAt(i))) {
                        continue;
                    }
                    return "";
                }
                // Returning null keeps the typed text unchanged.
                return null;
            }
        };
        return filter;
    }

    /**
     * Only sections with the title flag set get a title and a body. The others contribute no
     * inputs at all.
     */
    private void buildSection(Section section) {
        if(section.getTituloRequired()){
            linearContainer.addView(LiverpoolFormUtils.buildHeaderOfForm2(getActivity(), section.getTitulo(), null));
            linearContainer.addView(buildBodyForm(section.getFields()));
        }
    }

    /**
     * Matches field ids ignoring case. Returns null when the section or its field list is null, or
     * when no field matches.
     */
    private Field findFieldInSection(Section section, String fieldId ) {
        if(section!=null && section.getFields()!=null)
            for (Field field : section.getFields()) {
                if(field.getId().equalsIgnoreCase(fieldId))
                    return field;
            }
        return null;
    }

    private LinearLayout buildBodyForm(List<Field> fields) {

        // The pair holds the built layout first and its inputs second. The inputs are appended to
        // the shared list so later id lookups can find them.
        Pair<LinearLayout, List<LiverpoolTextInputLayout>> formView  = LiverpoolFormUtils.buildLayoutWithInputFields(getActivity(), fields);
        inputs.addAll(formView.second);

        return formView.first;
    }

    /**
     * Must run after every section is built, because it attaches listeners only to inputs already
     * in the list.
     */
    private void configCustomFields() {
        for (LiverpoolTextInputLayout input: inputs) {

            if(input.getFieldId().equalsIgnoreCase(CardFormField.InputPostalCode.getId())){
                input.addOnTextChangeListener(new LiverpoolTextInputLayout.OnTextChangeListener() {
                    @Override
                    public void afterTextChanged(String text) {
                        // A lookup starts only when the code reaches exactly five characters, and
                        // only if the postal code provider holds no codes or its first code
                        // differs from the typed one.
                        if(text != null && text.length() == 5){
                            if(presenter.getPostalCodeProvider().getCpCodes() == null || !presenter.getPostalCodeProvider().getCpCodes().get(0).equals(text)){
                                hideKeyboard();
                                // In Mexico the presenter looks the code up behind a progress
                                // dialog. Elsewhere the colony becomes free text and the
                                // other-colony field becomes optional.
                                if(isMexico()){
                                    showProgressDialog(null);
                                    presenter.findPostalCode(text);
                                } else {
                                    LiverpoolTextInputLayout inputColony = findInputById(CardFormField.InputColonia);
                                    if (inputColony != null) {
                                        inputColony.enableField();
                                        inputColony.disablePickerMode();
                                    }

                                    LiverpoolTextInputLayout inputOtherCol = findInputById(CardFormField.InputOtraColonia);
                                    if(inputOtherCol!=null) inputOtherCol.unsetRequired();
                                }
                            }
                        }
                    }
                });
            }

            if(input.getFieldId().equalsIgnoreCase(CardFormField.InputCountry.getId())){
                input.addOnTextChangeListener(new LiverpoolTextInputLayout.OnTextChangeListener() {
                    @Override
                    public void afterTextChanged(String text) {
                        // Any country change resets both postal code flags on the presenter. It
                        // ends with cleanFields, which empties the address fields in both
                        // branches.
                        presenter.setZipCodeCalculated(false);
                        presenter.setCalculateZipCode(false);
                        if(!isMexico()){
                            for (LiverpoolTextInputLayout input: inputs) {
                                if(input.getFieldId().equalsIgnoreCase(CardFormField.InputPostalCode.getId())){
                                    input.enableField();
                                }

                                if(input.getFieldId().equalsIgnoreCase(CardFormField.InputState.getId())){
                                    input.enableField();
                                    input.disablePickerMode();
                                }

                                if(input.getFieldId().equalsIgnoreCase(CardFormField.InputMunicipio.getId())){
                                    input.enableField();
                                    input.disablePickerMode();
                                }

                                if(input.getFieldId().equalsIgnoreCase(CardFormField.InputColonia.getId())){
                                    // The "Otra colonia" placeholder is cleared here because it
                                    // only has meaning with the Mexican picker.
                                    if("Otra colonia".equalsIgnoreCase(input.getEditText().getText().toString())){
                                        input.getEditText().setText(null);
                                    }
                                    input.enableField();
                                    input.disablePickerMode();
                                }

                                if(input.getFieldId().equalsIgnoreCase(CardFormField.InputOtraColonia.getId())){
                                    input.unsetRequired();
                                }

                            }
                        } else {
                            LiverpoolTextInputLayout inputCty = findInputById(CardFormField.InputCountry);
                            // Switching back to Mexico restores only the country picker options.
                            // The other pickers come back when a postal code lookup answers.
                            if(inputCty!=null) inputCty.setPickerOptions(CountryProvider.getCountries(), null);
                        }

                        cleanFields();
                    }
                });
            }
        }
    }

    /**
     * Empties state, municipality, colony, street, exterior number and postal code, and takes the
     * pickers off municipality and colony. Nickname, names, country and the other-colony field
     * keep their values.
     */
    private void cleanFields() {
        for (LiverpoolTextInputLayout input: inputs) {
            if(input.getFieldId().equalsIgnoreCase(CardFormField.InputState.getId())){
                input.cleanField();
            }

            if(input.getFieldId().equalsIgnoreCase(CardFormField.InputMunicipio.getId())){
                input.cleanField();
                input.disablePickerMode();
            }

            if(input.getFieldId().equalsIgnoreCase(CardFormField.InputColonia.getId())){
                input.cleanField();
                input.disablePickerMode();
            }

            if(input.getFieldId().equalsIgnoreCase(CardFormField.InputStreet.getId())){
                input.cleanField();
            }

            if(input.getFieldId().equalsIgnoreCase(CardFormField.InputExtNum.getId())){
                input.cleanField();
            }

            if(input.getFieldId().equalsIgnoreCase(CardFormField.InputPostalCode.getId())){
                input.cleanField();
            }
        }
    }

	//
    //  Actions for services call
    //

    /**
     * Get municipalityId from municipality name
     * @param municipality
     */
    private void getMunicipalityIDAndGetNeighbourdhood(String municipality){

        //Get municipality comparing names
        for ( String mun: presenter.getPostalCodeProvider().getMunicipality()){
            // Provider entries have the form "id:name", and the name after the colon must equal
            // the picked one. For example, "12:Centro" gives municipality id "12". Entries must
            // contain a colon here.
            if(mun.substring(mun.indexOf(":") + 1).equals(municipality)){
                // The text before the first colon becomes the municipality id. The neighborhood
                // request then uses the presenter's selected state, which must already be set. The
                // loop stops at the first match.
                presenter.setMuncipalityId(mun.substring(0, mun.indexOf(":")));
                presenter.loadAddressOrZC("neighbourHoodData", presenter.getStateSelected().getStateId(),
                        presenter.getMuncipalityId(), null);
                break;
            }
        }
    }

    /**
     * Get ZC
     * @param neighborhood
     */
    private void getZipCode(String neighborhood ){
        // Picking the other-neighborhood entry requests postal codes for the whole state and
        // municipality, with no neighborhood id.
        if(neighborhood.equals(Utilities.getString(R.string.delivery_other_neighborhood))){
            presenter.loadAddressOrZC("anotherCPCode", presenter.getStateSelected().getStateId(),
                    presenter.getMuncipalityId(), null);
        }else{
            //Get neighborhood comparing names
            for ( String neighborhoods: presenter.getPostalCodeProvider().getNeighbourhood()){
                // Takes the first provider entry whose text contains the picked name, and the part
                // before its first colon as the neighborhood id. For example, "8:Centro" with the
                // pick "Centro" gives id "8".
                if(neighborhoods.contains(neighborhood)){
                    presenter.setNeighborhoodId(neighborhoods.substring(0, neighborhoods.indexOf(":")));
                    presenter.loadAddressOrZC("cpCodes", presenter.getStateSelected().getStateId(),
                            presenter.getMuncipalityId(), presenter.getNeighborhoodId());
                    break;
                }
            }
        }
    }

    @Override
    public void setAndConfigFieldsOfPostalCode(final AddressAndPCSearchDto postalCodeModel) {
        if(postalCodeModel != null){
            for (LiverpoolTextInputLayout input: inputs) {
                // On every pass of the loop, the state picker is reset from the presenter's state
                // list, provided that list exists.
                LiverpoolTextInputLayout state = findInputById(CardFormField.InputState);
                if(state != null){
                    if(presenter.getStatesResult()!=null) {
                        state.setPickerOptions(presenter.getStatesResult().getStatesArray(), null);
                    }
                }

                if(input.getFieldId().equalsIgnoreCase(CardFormField.InputMunicipio.getId())){
                    if(postalCodeModel.getMunicipality() != null){
                        String[] municipality = new String[postalCodeModel.getMunicipality().size()];

                        for(int i =0 ; i<postalCodeModel.getMunicipality().size() ; i++){
                            // Strips the id prefix before the first colon, so "3:Centro" is shown
                            // as "Centro".
                            municipality[i] = postalCodeModel.getMunicipality().get(i).substring(postalCodeModel.getMunicipality().get(i).indexOf(":")+1);
                        }

                        input.setPickerOptions(municipality, new LiverpoolTextInputLayout.OptionsListener() {
                            @Override
                            public void onOptionSelected(EditText editText, String option) {
                                getMunicipalityIDAndGetNeighbourdhood(option);
                            }
                        });
                    }
                }

                if(input.getFieldId().equalsIgnoreCase(CardFormField.InputColonia.getId())){
                    if(postalCodeModel.getNeighbourhood() != null && postalCodeModel.getNeighbourhood().size() > 0){
                        // The array has one more slot than there are neighborhoods, and the last
                        // slot holds the other-neighborhood entry. For example,
                        // ["3:Centro","7:Norte"] becomes ["Centro","Norte", other].
                        String[] neighbourHoodsArray = new String[postalCodeModel.getNeighbourhood().size() + 1];

                        for(int i =0 ; i< postalCodeModel.getNeighbourhood().size() ; i++){
                            neighbourHoodsArray[i] = postalCodeModel.getNeighbourhood().get(i).substring(postalCodeModel.getNeighbourhood().get(i).indexOf(":") + 1);
                        }
                        neighbourHoodsArray[postalCodeModel.getNeighbourhood().size()] = Utilities.getString(R.string.delivery_other_neighborhood);

                        input.setPickerOptions(neighbourHoodsArray, new LiverpoolTextInputLayout.OptionsListener() {
                            @Override
                            public void onOptionSelected(EditText editText, String option) {
                                getZipCode(option);
                            }
                        });
                    }
                }

                if(input.getFieldId().equalsIgnoreCase(CardFormField.InputPostalCode.getId())){
                    if(postalCodeModel.getCpCodes() != null && postalCodeModel.getCpCodes().size()>0){
                        // Only the first returned code is written to the field and kept in the
                        // provider.
                        input.getEditText().setText(postalCodeModel.getCpCodes().get(0));

                        //Inform to user that cp response is ok
                        showDoneAlertNotification(getResources().getString(R.string.alert_generated_cp), 0);

                        //Set CP code to customer by default.
                        presenter.getPostalCodeProvider().setCpCodes(postalCodeModel.getCpCodes());

                        //Setting the flag when the CP is calculated.
                        presenter.setZipCodeCalculated(true);
                        //Setting the flag when the user make the call to calculate CP
                        presenter.setCalculateZipCode(false);
                    }
                }
            }
        }
    }

    @Override
    public void setAndConfigFieldsOfPostalCode(final PostalCodeModel model) {

        if(model!=null){
            presenter.setCalculateZipCode(false);
            // Whether the country is Mexico is computed once, before the loop, and passed into
            // each setTextAndDisable call.
            final boolean isMex = isMexico();
            for (LiverpoolTextInputLayout input: inputs) {

                if (input.getFieldId().equalsIgnoreCase(CardFormField.InputState.getId())) {
                    input.setTextAndDisable(isMex, model.getStateName());
                }

                if (input.getFieldId().equalsIgnoreCase(CardFormField.InputMunicipio.getId())) {
                    input.setTextAndDisable(isMex, model.getSettlementName());
                }

                if (input.getFieldId().equalsIgnoreCase(CardFormField.InputColonia.getId())) {
                    // With a neighborhood list, the colony becomes a picker ending in "Otra
                    // colonia". Without one, the name is set the same way as state and
                    // municipality.
                    if(model.getNeighborhoodList()!=null){
                        input.getEditText().setText(model.getNeighborhoodName());
                        input.setPickerOptions(getNeighborhoodNames(model.getNeighborhoodList()), new LiverpoolTextInputLayout.OptionsListener() {
                            @Override
                            public void onOptionSelected(EditText editText, String option) {
                                LiverpoolTextInputLayout inputOtherColony = findInputById(CardFormField.InputOtraColonia);
                                if(!"Otra colonia".equals(option)){
                                    // Maps the picked name back to its model, ignoring case. A
                                    // name not found gives null, which is passed to the presenter
                                    // as it is.
                                    NeighborhoodModel neigh = getNeighborhoodByName(model.getNeighborhoodList(), option);
                                    presenter.updateCurrentNeighborhood(neigh);
                                    if(inputOtherColony!=null) inputOtherColony.unsetRequired();
                                } else {
                                    if(inputOtherColony!=null) inputOtherColony.setRequired();
                                    presenter.unsetNeighborhood();
                                }
                            }
                        });
                    } else {
                        input.setTextAndDisable(isMex, model.getNeighborhoodName());
                    }

                    // Every answer of this kind leaves the other-colony field optional, whichever
                    // way the colony was set up.
                    LiverpoolTextInputLayout inputOtherColony = findInputById(CardFormField.InputOtraColonia);
                    if(inputOtherColony!=null) inputOtherColony.unsetRequired();
                }
            }
        }
    }

    /**
     * Returns null for an empty list or when no name matches, ignoring case.
     */
    private NeighborhoodModel getNeighborhoodByName(List<NeighborhoodModel> list, String name) {
        if(list.isEmpty()) return null;

        for(NeighborhoodModel neigh : list) {
            if(neigh.getNeighborhoodName().equalsIgnoreCase(name)) return neigh;
        }
        return null;
    }

    /**
     * Returns null for a null or empty name. Otherwise, name "Centro" gives ["Centro","Otra
     * colonia"] in normal mode and just ["Otra colonia"] in other-colony mode.
     */
    private String[] getNeighborhoodNames(final boolean isOtherColony, String neighborhoodName) {
        if(neighborhoodName!=null && !neighborhoodName.isEmpty()) {
            List<String> neighNames = new ArrayList<>();
            if(!isOtherColony) neighNames.add(neighborhoodName);
            neighNames.add("Otra colonia");
            return neighNames.toArray(new String[0]);
        }
        return null;
    }

    /**
     * Lists every name in order, then appends "Otra colonia". An empty list gives null, which
     * leaves the picker without options.
     */
    private String[] getNeighborhoodNames(List<NeighborhoodModel> list) {
        if(list.isEmpty()) return null;

        List<String> neighNames = new ArrayList<>();
        for(int i=0; i<list.size(); i++) neighNames.add(list.get(i).getNeighborhoodName());
        neighNames.add("Otra colonia");
        return neighNames.toArray(new String[0]);
    }

    /**
     * validate if country is mexico or text in spinner is mexico translated
     * @return
     */
    private boolean isMexico() {
        // Compares the country text, ignoring case, against six string resources. The result is
        // false when there is no country input.
        TextInputLayout inputCountry = findInputById(CardFormField.InputCountry);
        String countryName;
        if(inputCountry!=null && inputCountry.getEditText()!=null){
            countryName = inputCountry.getEditText().getText().toString();
        } else {
            return false;
        }
        return countryName!=null && (countryName.equalsIgnoreCase(getString(R.string.text_nationality_mexico_fixed)) ||
                countryName.equalsIgnoreCase(getString(R.string.text_nationality_mexico)) ||
                countryName.equalsIgnoreCase(Utilities.getString(R.string.default_country_ac)) ||
                countryName.equalsIgnoreCase(Utilities.getString(R.string.default_country_av)) ||
                countryName.equalsIgnoreCase(Utilities.getString(R.string.default_country_ra)) ||
                countryName.equalsIgnoreCase(Utilities.getString(R.string.default_country)));
    }


    @Override
    public void setErrorPostalCode(String message) {
        // For the postal code input, this warns the user, shows the message, empties the address
        // fields and flags that the code must be calculated. State, municipality and colony are
        // unlocked, and colony becomes free text.
        for (LiverpoolTextInputLayout input: inputs) {
            if(input.getFieldId().equalsIgnoreCase(CardFormField.InputPostalCode.getId())){
                showWarningAlertNotification(getResources().getString(R.string.alert_cp_invalid));
                input.setError(message);
                cleanFields();
                presenter.setCalculateZipCode(true);
            }

            if(input.getFieldId().equalsIgnoreCase(CardFormField.InputState.getId())){
                input.enableField();
                // The state picker is rebuilt from the presenter's state list, which must already
                // be loaded.
                setStateFieldConfig(presenter.getStatesResult().getStatesArray());
            }

            if(input.getFieldId().equalsIgnoreCase(CardFormField.InputMunicipio.getId())){
                input.enableField();
            }

            if(input.getFieldId().equalsIgnoreCase(CardFormField.InputColonia.getId())){
                input.enableField();
                input.disablePickerMode();
            }
        }
    }

    @Override
    public void showStatesError(String error) {
        // The only choice in the alert goes back one step on the fragment back stack.
        AppContext.getInstance().getCurrentActivity().showAlert(false, "", error, getString(R.string.aceptar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // go back
                getFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void setStateFieldConfig(final String[] states) {
        LiverpoolTextInputLayout inputState = findInputById(CardFormField.InputState);
        if(inputState!=null){
            if(isMexico()){
                inputState.setPickerOptions(states, new LiverpoolTextInputLayout.OptionsListener() {
                    @Override
                    public void onOptionSelected(EditText editText, String option) {
                        presenter.setOptionSelected(option);
                    }
                });
            } else {
                inputState.disablePickerMode();
            }
        }
    }

    @Override
    public void onCardUpdated() {
        // Shows the success message, then closes this screen.
        showDoneAlertNotification(null, R.string.text_alert_success_update_card);

        // close this fragment
        ScreenManager.getInstance().popFragment();
    }

    /**
     * Returns the first input whose id matches, ignoring case, or null when none does.
     */
    private LiverpoolTextInputLayout findInputById(CardFormField fieldId) {
        if(inputs!=null)
            for (LiverpoolTextInputLayout input : inputs)
                if(input.getFieldId().equalsIgnoreCase(fieldId.getId()))
                    return input;

        return null;
    }

    /**
     * Stops at the first invalid input in display order and shows only that input's error.
     */
    private boolean validateForm() {
        for (LiverpoolTextInputLayout input: inputs) {
            if(!input.isValidField()) {
                input.showError();
                return false;
            }
        }
        return true;
    }

    public void performUpdateCard() {
        // The postal code is checked first; validateForm, which shows errors, runs only once the
        // code is found valid.
        presenter.isValidPC(getValueById(CardFormField.InputPostalCode), new Runnable() {
            @Override
            public void run() {
                if(validateForm()) {
                    // Reached only once the postal code has passed. The model is rebuilt from the
                    // inputs just before it is sent.
                    presenter.doUpdateCard(onUpdateCardCheckoutModel());
                }
            }
        });
    }

    /**
     * Writes the input values into the model received in the arguments and returns that same
     * instance. Address names and ids come from the postal code lookup when it succeeded,
     * otherwise from the inputs and the presenter's selected state. A non-Mexico country finally
     * overrides the state.
     */
    private CardCheckoutModel onUpdateCardCheckoutModel(){

        model.setNewNickName(getValueById(CardFormField.InputNickname));
        model.setNames(getValueById(CardFormField.InputNombres));
        model.setCountry(getValueById(CardFormField.InputCountry));
        model.setPostalCode(getValueById(CardFormField.InputPostalCode));
        model.setStreetName(getValueById(CardFormField.InputStreet));
        model.setExteriorNumber(getValueById(CardFormField.InputExtNum));
        // checkSetAsDefault exists only when the header was built with a model.
        model.setSetAsDefault(checkSetAsDefault.isChecked());

        // A successful postal code request supplies every address name and id, and the city takes
        // the state name.
        if(presenter.isPostalCodeRequestSuccess()){
            model.setSettlement(presenter.getPostalCodeModel().getSettlementName());
            model.setSettlementId(presenter.getPostalCodeModel().getSettlementId());
            model.setNeighborhood(presenter.getPostalCodeModel().getNeighborhoodName());
            model.setNeighborhoodId(presenter.getPostalCodeModel().getNeighborhoodId());

            model.setState(presenter.getPostalCodeModel().getStateName());
            model.setStateId(presenter.getPostalCodeModel().getStateId());
            model.setCity(presenter.getPostalCodeModel().getStateName());

        } else {
            String previousSettlement = model.getSettlement();
            model.setSettlement(getValueById(CardFormField.InputMunicipio));
            // For example, a stored "Centro" with typed "Norte", or an empty field, saves
            // settlement id "0". Typing "Centro" again keeps the stored id.
            if(model.getSettlement()==null || model.getSettlement().isEmpty()
                    || !model.getSettlement().equals(previousSettlement)) {
                // A missing or changed municipality is saved with settlement id "0".
                model.setSettlementId("0");
            }

            model.setNeighborhood(getValueById(CardFormField.InputColonia));
            // A missing neighborhood id defaults to "-1", the same value checkIfIsOtherColony
            // treats as other colony.
            if(model.getNeighborhoodId()==null) model.setNeighborhoodId("-1");

            LiverpoolTextInputLayout inputOtherColony = findInputById(CardFormField.InputOtraColonia);
            // A visible other-colony field overrides the colony text and forces id "-1".
            if(inputOtherColony!=null && inputOtherColony.isShown()){
                model.setNeighborhood(inputOtherColony.getEditText().getText().toString());
                model.setNeighborhoodId("-1");
            }

            if(presenter.getStateSelected()!=null){
                model.setState(presenter.getStateSelected().getStateName());
                model.setStateId(presenter.getStateSelected().getStateId());
                model.setCity(presenter.getStateSelected().getStateName());
            }
            else{
                // When no state was picked, the typed state text is handed to the presenter as if
                // it had been picked, and the resulting selection is read back.
                presenter.setOptionSelected(getValueById(CardFormField.InputState));
                model.setState(presenter.getStateSelected().getStateName());
                model.setStateId(presenter.getStateSelected().getStateId());
                model.setCity(presenter.getStateSelected().getStateName());
            }
        }

        // Outside Mexico the typed state overrides both branches above and is saved with state id
        // "0".
        if(!isMexico()){
            model.setState(getValueById(CardFormField.InputState));
            model.setStateId("0");
        }

        return model;
    }

    /**
     * Returns the input's current text, or null when the form has no input with that id.
     */
    private String getValueById(CardFormField fieldId){
        TextInputLayout formField = findInputById(fieldId);
        if(formField!=null) return formField.getEditText().getText().toString();
        else return null;
    }

    /**
     * The tab stack callbacks need no work here, and saving returns no view.
     */
    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    @Nullable
    @Override
    public View onSaveTabFragmentInstance(Bundle savedInstanceState) {
        return null;
    }

    /**
     * Sends the user name from AppContext together with the tracking phase taken from the
     * arguments.
     */
    private void doTrackSetAsDefault(){
        TrackingManager.getInstance().trackingSetACardAsDefaultFromEdit(AppContext.getInstance().getName(),trackingPhase);
    }
}
