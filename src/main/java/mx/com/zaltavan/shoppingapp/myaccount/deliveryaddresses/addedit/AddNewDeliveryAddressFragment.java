/*
 * Runs the screen for adding a delivery address: it embeds a FormsFragment for the DeliveryAddress
 * form and wires callbacks on that form's SectionsAdapter, which drive the postal code, state,
 * municipality and neighbourhood fields. Every callback finds its field by a fixed position in the
 * adapter's formsBOs list: 5 is the postal code, 7 to 10 form the cascading address pickers, 11 is
 * the letters-only field and 19 is the phone. When the user enters a postal code, cleanFiles runs
 * and then loadData asks the presenter for it. A valid answer fills and locks the state and
 * settlement fields; any other answer switches to manual entry through loadAddressManually. The
 * presenter holds the shared lookup state (postal code flag, municipality, neighbourhood and code
 * lists), and the register button validates the form before passing it to
 * presenter.addressRegister.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.List;

import mx.com.mitedor.shoppingapp.myaccount.deliveryaddresses.addedit.LettersOnlyInputFilter;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.common.AddressAndPCSearchDto;
import mx.com.zaltavan.atgadapterclient.dto.common.PostalCodeDto;
import mx.com.zaltavan.atgadapterclient.params.FormParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingError;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.forms.model.FormsBO;
import mx.com.zaltavan.shoppingapp.forms.view.FormsFragment;
import mx.com.zaltavan.shoppingapp.forms.view.SectionsAdapter;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.DeliveryCheckoutFragment;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;

public class AddNewDeliveryAddressFragment extends BaseFragment implements AddEditDeliveryAddressView, TabStacker.TabStackInterface, AddressFormLoadedListener {

    /**
     * Container whose id is the target of the FormsFragment transaction in initView.
     */
    private FrameLayout frNewDelivery;
    /**
     * Created in onCreateView before initView runs, because the adapter callbacks and
     * loadAddressManually call it.
     */
    private AddEditDeliveryAddressPresenter presenter;
    /**
     * Embedded form; its controller's adapter owns the formsBOs list that every callback here
     * reads by position.
     */
    private FormsFragment formsFragment;
    private Button btnRegister;
    private TextView txtTerms;
    /**
     * Passed unchanged to presenter.addressRegister when the form is submitted.
     */
    private Boolean isFromCheckout = Boolean.FALSE;
    /**
     * Returned again from onSaveTabFragmentInstance so the tab stack can keep this same view.
     */
    private View view; // Vista Raíz
    /**
     * Holds the celebration picker; it is made visible only when isAddAddressForEvent is set.
     */
    private TextInputLayout layoutSelectoOption;
    private EditText edtSelectOption;
    private boolean isFirstAddress = false;
    /**
     * Read from the "ADD_ADDRESS_FOR_EVENT" argument; it shows the celebration picker and, when a
     * current event exists, is forwarded to the presenter.
     */
    private boolean isAddAddressForEvent = false;
    /**
     * Options for the celebration picker; onCreateView replaces it with the "CELEBRATE_LIST"
     * argument, and Bundle.getStringArray gives null when that key is absent.
     */
    private String[] celebrates = new String[0];
    /**
     * Postal code handed in by DeliveryCheckoutFragment; onFormLoaded acts only when it is
     * non-null and non-empty.
     */
    private String cpCode = "";
    /**
     * Static, so all instances share it; each onCreateView overwrites it with the fragment being
     * created.
     */
    public static AddressFormLoadedListener addressFormLoadedListener;
    /**
     * Read only when initView builds the form, so setGiftRegistry must be called before
     * onCreateView to change the form.
     */
    private boolean isGiftRegistry = false;

    /**
     * Sets the base fragment TAG to this class's simple name.
     */
    public AddNewDeliveryAddressFragment() {
        this.setTAG(AddNewDeliveryAddressFragment.class.getSimpleName());
    }

    /**
     * Defaults to Checkout_1 unless a "keyTrackingPhase" argument overrides it; getTrackingPhase
     * returns it.
     */
    private TrackingPhase trackingPhase = TrackingPhase.Checkout_1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_add_new_delivery_addressess, container, false);
        // Registered before initView creates the form, so the form-loaded callback reaches this
        // instance.
        addressFormLoadedListener = this;
        if (getArguments() != null) {
            isAddAddressForEvent = getArguments().getBoolean("ADD_ADDRESS_FOR_EVENT", false);
            // Replaces the empty default even when the key is missing, in which case celebrates
            // becomes null.
            celebrates = getArguments().getStringArray("CELEBRATE_LIST");
            if(getArguments().containsKey("keyTrackingPhase")){
                // Taken only when the key is present, so Checkout_1 stays otherwise.
                trackingPhase = (TrackingPhase)getArguments().getSerializable("keyTrackingPhase");
            }
            // Bundle.getString could still give null here if null was stored, which onFormLoaded
            // guards against.
            if(getArguments().containsKey(DeliveryCheckoutFragment.CP_CODE)){
                cpCode = getArguments().getString(DeliveryCheckoutFragment.CP_CODE);
            }
        }
        // Must come before initView, whose listeners and loadAddressManually use the presenter.
        presenter = new AddEditDeliveryAddressPresenter(this);
        // Event id and the add-to-event flag reach the presenter only when a current event exists;
        // without one the picker can still show but the presenter is not told.
        if (AppContext.getCurrentEvent() != null)  {
            presenter.setEventId(AppContext.getCurrentEvent().getEventId());
            presenter.setAddAddressToEvent(isAddAddressForEvent);
        }
        initView(view);

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the navigation bar and the title header come back after
        // returning from another screen.
        interactionListener.showNavigation(true);
        interactionListener.initCustomHeader(false, false, false, false,false,getString(R.string.add_address_title),false);
    }

    /**
     * Needs an attached activity and a created root view, since both getActivity() and getView()
     * are used without checks.
     */
    private void hiddenKeyBoard() {
        // Oculta el teclado usando InputMethodManager
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }


    /**
     * Adds the form fragment, then registers the adapter callbacks. The transaction commit is
     * asynchronous, so the listeners are set on formsFragment.controller right away and depend on
     * the controller and adapter existing as soon as newInstance returns. The callbacks share one
     * rule: each cascading field is enabled with a "selecciona" prompt and the status_address
     * stroke once the previous field is chosen, and is switched back to the status_address_enabled
     * stroke once it is itself chosen.
     */
    public void initView(View view) {
        frNewDelivery = view.findViewById(R.id.fr_delivery_new);
        formsFragment = FormsFragment.newInstance(FormParams.SupportedForm.DeliveryAddress, isGiftRegistry);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(frNewDelivery.getId(), formsFragment)
                .commit();

        // When the sections are ready, the picker is loaded with the COUNTRIES values and fields 7
        // to 9 and 11 get their picker and letters-only setup.
        formsFragment.controller.getmAdapter().setSectionsAdapterListener(()->{
            formsFragment.controller.getmAdapter().setValuesPicker(Utilities.COUNTRIES);

            List<FormsBO> mList = formsFragment.controller.getmAdapter().formsBOs;

            setupTextInputLayouts(mList);
        });

        // Runs when the user toggles between entering a postal code and picking the address by
        // hand. Both branches first clear field 10 and its error, ask the adapter to hide the
        // "other neighbourhood" input for position 8, and run cleanFiles. Then true switches to
        // manual picking and false re-enables the postal code field.
        formsFragment.controller.getmAdapter().setZipCodeSelectionListener(isCPCodeSelected -> {

            List<FormsBO> mList = formsFragment.controller.getmAdapter().formsBOs;

            TextInputLayout txtFormStates = (TextInputLayout)mList.get(7).getView();
            TextInputLayout txtFormEntity = (TextInputLayout)mList.get(8).getView();
            TextInputLayout txtFormMunicipality = (TextInputLayout)mList.get(9).getView();
            TextInputLayout txtFormCP = (TextInputLayout)mList.get(5).getView();
            TextInputLayout txtFormNeighborhood = (TextInputLayout)mList.get(10).getView();



            //limpiar el campo "otro"
            if(txtFormNeighborhood.getEditText() != null){
                txtFormNeighborhood.getEditText().setText("");
                txtFormNeighborhood.setError(null);
            }


            // Quitar el proceso de "otro" -------

            formsFragment.controller.getmAdapter().getHideOtherNeighborhoodListener().hideOtherNeighborhood(8);

            // Limpiar setValueformsBO

            formsFragment.controller.getmAdapter().cleanFiles.cleanFiles();



            // True: loadAddressManually prepares the state picker, then only the state field stays
            // enabled and the postal code field is locked with its error cleared. False: the
            // postal code field is typeable again and all three pickers are disabled.
            if(isCPCodeSelected){
                loadAddressManually();
                txtFormStates.getEditText().setText(R.string.selecciona);
                // The status_address stroke marks the state box as the next field still awaiting a
                // choice.
                ColorStateList rojoOrdenStateId = AppCompatResources.getColorStateList(requireContext() , R.color.status_address);

                txtFormStates.setBoxStrokeColorStateList(rojoOrdenStateId);
                txtFormStates.setEnabled(true);
                txtFormEntity.setEnabled(false);
                txtFormMunicipality.setEnabled(false);
                txtFormCP.setEnabled(false);
                txtFormCP.setError(null);
            } else {
                txtFormStates.setEnabled(false);
                txtFormEntity.setEnabled(false);
                txtFormMunicipality.setEnabled(false);
                txtFormCP.setEnabled(true);
            }

        });

        // After a state is picked, the state box goes back to the enabled stroke and field 8 opens
        // with the "selecciona" prompt and the awaiting-choice stroke, continuing the cascade.
        formsFragment.controller.getmAdapter().setStateSelectionListener(()->{
            List<FormsBO> mList = formsFragment.controller.getmAdapter().formsBOs;
            TextInputLayout txtFormStates = (TextInputLayout)mList.get(7).getView();
            ColorStateList colorEnabledOrden = AppCompatResources.getColorStateList(requireContext(), R.color.status_address_enabled);
            txtFormStates.setBoxStrokeColorStateList(colorEnabledOrden);
            TextInputLayout txtFormEntity = (TextInputLayout)mList.get(8).getView();
            ColorStateList rojoOrdenStateId = AppCompatResources.getColorStateList(requireContext() , R.color.status_address);
            txtFormEntity.setEnabled(true);
            txtFormEntity.setBoxStrokeColorStateList(rojoOrdenStateId);
            txtFormEntity.getEditText().setText(R.string.selecciona);
        });

        // After field 8 is picked, its box is reset to the enabled stroke and field 9 is enabled
        // with the prompt and the awaiting-choice stroke.
        formsFragment.controller.getmAdapter().setMunicipalitySelectionListener(()->{
            List<FormsBO> mList = formsFragment.controller.getmAdapter().formsBOs;
            TextInputLayout txtFormEntities = (TextInputLayout)mList.get(8).getView();
            ColorStateList colorEnabledOrden = AppCompatResources.getColorStateList(requireContext(), R.color.status_address_enabled);
            txtFormEntities.setBoxStrokeColorStateList(colorEnabledOrden);
            TextInputLayout txtFormMunicipality = (TextInputLayout) mList.get(9).getView();
            txtFormMunicipality.setEnabled(true);
            txtFormMunicipality.getEditText().setText(R.string.selecciona);
            ColorStateList rojoOrdenStateId = AppCompatResources.getColorStateList(requireContext() , R.color.status_address);
            txtFormMunicipality.setBoxStrokeColorStateList(rojoOrdenStateId);
        });

        // Last step of the cascade: once field 9 is chosen only its stroke is reset, and nothing
        // further is opened.
        formsFragment.controller.getmAdapter().setNeighborhoodSelectionListener(() -> {
            List<FormsBO> mList = formsFragment.controller.getmAdapter().formsBOs;
            TextInputLayout txtFormMunicipality = (TextInputLayout) mList.get(9).getView();
            ColorStateList colorEnabledOrden = AppCompatResources.getColorStateList(requireContext(), R.color.status_address_enabled);
            txtFormMunicipality.setBoxStrokeColorStateList(colorEnabledOrden);
        });

        // Empties the postal code field. Called at the start of every address-search response and
        // from loadAddressManually, so an earlier code never survives a new lookup.
        formsFragment.controller.getmAdapter().setCleanCP(()-> {
            // Clean dynamic data

            List<FormsBO> mList = formsFragment.controller.getmAdapter().formsBOs;

            TextInputEditText cpView = mList.get(5).getView().findViewById(R.id.form_input);

            cpView.setText("");

            ((TextInputLayout)mList.get(5).getView()).setErrorEnabled(false);
            ((TextInputLayout)mList.get(5).getView()).setError(null);
            // Clears the model value as well as the text, so validation and registration do not
            // pick up the old code.
            mList.get(5).setValue(null);

            // Tells the presenter the code is no longer a calculated one.
            presenter.setPostalCodeCalculated(false);

            hiddenKeyBoard();

        });

    // Limpiar valores

        formsFragment.controller.getmAdapter().setCleanFiles(new SectionsAdapter.cleanFiles() {
            // Resets the dependent fields: clears the text of fields 7 to 9 and 11 to 19,
            // re-applies length filters (phone at 19 to 13 characters for its "(xx) xxxx"
            // formatting, 18 to 10, postal code to 5), and restores the state hint. setFilters
            // replaces any earlier filters on those inputs. formsBOs must hold at least 20
            // entries, because positions up to 19 are read.
            @Override
            public void cleanFiles() {

                // The list is read fresh on each call, so it always reflects the adapter's current
                // rows.
                List<FormsBO> mList = formsFragment.controller.getmAdapter().formsBOs;

                ((TextInputEditText)mList.get(7).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText)mList.get(11).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText)mList.get(8).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText)mList.get(9).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText)mList.get(12).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText)mList.get(13).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText)mList.get(14).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText)mList.get(15).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText)mList.get(16).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText)mList.get(17).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText)mList.get(14).getView().findViewById(R.id.form_input)).setText("");

                ((TextInputEditText)mList.get(19).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText)mList.get(18).getView().findViewById(R.id.form_input)).setText("");
                // Límite de 13 caracteres por el formato con espacios y paréntesis
                ((TextInputEditText)mList.get(19).getView().findViewById(R.id.form_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                ((TextInputEditText)mList.get(18).getView().findViewById(R.id.form_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

                ((TextInputEditText)mList.get(18).getView().findViewById(R.id.form_input)).setVisibility(View.VISIBLE);
                ((TextInputEditText)mList.get(14).getView().findViewById(R.id.form_input)).setVisibility(View.VISIBLE);


                ((TextInputLayout)mList.get(7).getView()).setHint("Estado *");
                // Limitar el CP a sólo 5 caracteres
                ((TextInputEditText)mList.get(5).getView().findViewById(R.id.form_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});


                //limpiar errores
                for (int c=6; c<20;c++) {
                        // Only rows whose view is a TextInputLayout get their error cleared and
                        // disabled, which covers positions 6 through 19.
                        if (mList.get(c).getView() instanceof TextInputLayout) {
                             ((TextInputLayout) mList.get(c).getView()).setError("");
                             ((TextInputLayout) mList.get(c).getView()).setErrorEnabled(false);
                        }
                }
            }
        });

        //Address and PC Search Movimiento

        formsFragment.controller.getmAdapter().setAddressAndPCSearch(new SectionsAdapter.AddressAndPCSearch() {
            // Handles manual address search. It turns the picked municipality label and
            // neighbourhood position back into the keys the service expects, then calls
            // presenter.loadAddressOrPC with the action. The response is applied according to that
            // same action string.
            @Override
            public void onLoadAddressAndPCSearch(String action, String items, String municipality, String neighbourhood) {
                List<FormsBO> mList = formsFragment.controller.getmAdapter().formsBOs;

                // Processing input

                if (presenter.getMunicipality() != null && presenter.getMunicipality().size() > 0 && municipality != null) {
                    // Municipality entries are stored as "key:label". The picker returns the
                    // label, and this loop maps it back to the part before ":", so "07:Centro"
                    // with "Centro" gives "07". The label after ":" must equal the picked one.
                    // With no match the label is sent unchanged.
                    for (String arrayMun : presenter.getMunicipality()) {
                        if (arrayMun.substring(arrayMun.indexOf(":") + 1).equals(municipality)) {
                            municipality = arrayMun.substring(0, arrayMun.indexOf(":"));
                            break;
                        }
                    }
                }

                // Here neighbourhood is a position as text into the presenter's "key:label" list,
                // and only the key is sent. For example, "1" with ["10:Alta","11:Baja"] selects
                // "11:Baja" and sends "11". The value must parse as an int within the list's
                // range.
                if (presenter.getNeighbourhood() != null && presenter.getNeighbourhood().size() > 0 && neighbourhood != null) {
                   neighbourhood = presenter.getNeighbourhood().get(Integer.parseInt(neighbourhood));
                   neighbourhood = neighbourhood.substring(0, neighbourhood.indexOf(":"));
                }

                // Data is applied in the callback, after the presenter's lookup ends.
                presenter.loadAddressOrPC(new AddEditDeliveryAddressPresenter.CPLoadListener() {
                    @Override
                    public void onDataLoadFinished(AtgAdapterDto respuesta, AtgAdapterClient.Operation operation) {
                        // Runs cleanCP first on every response, whatever the action, so the postal
                        // code field is empty before new results are written.
                        formsFragment.controller.getmAdapter().cleanCP.cleanCP();

                        // The check compares exact classes, so only a plain AddressAndPCSearchDto
                        // is handled; any other response type is dropped without feedback.
                        boolean isLoadValidation = (respuesta.getClass() == AddressAndPCSearchDto.class);
                        // Setting PC-calculated on the adapter marks the postal code as coming
                        // from this search rather than from the postal code lookup.
                        if (isLoadValidation) {
                            // Consulta manual de PC activada
                            formsFragment.controller.getmAdapter().setPCCalculated(true);

                            AddressAndPCSearchDto mItem = (AddressAndPCSearchDto) respuesta;

                            // Action strings not listed below do nothing beyond the cleanCP above.
                            switch (action) {
                                // Both code actions keep the whole code list in the presenter but
                                // show and store only the first code, in both the model value and
                                // the visible field.
                                case "cpCodes":
                                case "anotherCPCode":
                                    if (mItem.getCpCodes() != null && mItem.getCpCodes().size() > 0) {
                                        showDoneAlertNotification(getResources().getString(R.string.alert_generated_cp), 0);
                                        presenter.setCpCodes(mItem.getCpCodes());
                                        presenter.setPostalCodeCalculated(true);
                                        formsFragment.controller.getmAdapter().setValueformsBOs(mItem.getCpCodes().get(0), SectionsAdapter.CP);

                                        ((TextInputEditText)mList.get(5).getView().findViewById(R.id.form_input)).setText(mItem.getCpCodes().get(0));
                                    }
                                    break;
                                // The presenter keeps the full "key:label" entries so the
                                // municipality key can be found later, while the picker receives
                                // only labels. For example, "07:Centro" shows as "Centro". Field 8
                                // then becomes a click-only picker: it has no key listener and
                                // cannot take focus by touch.
                                case "munipos":
                                    if (mItem.getMunicipality() != null && mItem.getMunicipality().size() > 0) {
                                        presenter.setMunicipality(mItem.getMunicipality());
                                        String[] municipalities = new String[mItem.getMunicipality().size()];
                                        for (int x = 0; x < mItem.getMunicipality().size(); x++) {
                                            municipalities[x] = mItem.getMunicipality().get(x).substring(mItem.getMunicipality().get(x).indexOf(":")+1);
                                        }

                                        formsFragment.controller.getmAdapter().setMunicipalities(municipalities);

                                        ((TextInputEditText)mList.get(8).getView().findViewById(R.id.form_input)).setEnabled(true);
                                        ((TextInputEditText)mList.get(8).getView().findViewById(R.id.form_input)).setKeyListener(null);
                                        ((TextInputEditText)mList.get(8).getView().findViewById(R.id.form_input)).setOnClickListener(formsFragment.controller.getmAdapter().clickListenerMuncipality);

                                        ((TextInputEditText)mList.get(8).getView().findViewById(R.id.form_input)).setFocusableInTouchMode(false);

                                        // Clean subsequent data

                                        for (int i = 8; i < 20; i++) {
                                            // Rows from position 8 to 19 are reset after a new
                                            // municipality list, so an older neighbourhood or
                                            // detail cannot remain under a different municipality.
                                            // Text is cleared only where the row view is itself a
                                            // TextInputEditText, and errors are cleared where it
                                            // is a TextInputLayout.
                                            if (mList.get(i).getView() instanceof TextInputEditText) {
                                                ((TextInputEditText) mList.get(i).getView().findViewById(R.id.form_input)).setText("");
                                            }
                                            if (mList.get(i).getView() instanceof TextInputLayout){
                                                ((TextInputLayout) mList.get(i).getView()).setError("");
                                                ((TextInputLayout) mList.get(i).getView()).setErrorEnabled(false);
                                            }
                                        }
                                    }
                                    break;
                                // The label array is one longer than the list, and its last slot
                                // holds the "other neighbourhood" string. With 3 entries the array
                                // has length 4, with "other" at position 3. The presenter list
                                // does not hold that extra entry.
                                case "neighbourHoodData":
                                    if (mItem.getNeighbourhood() != null && mItem.getNeighbourhood().size() > 0) {
                                        presenter.setNeighbourhood(mItem.getNeighbourhood());
                                        String[] neighbourhoods = new String[mItem.getNeighbourhood().size()+1];
                                        for (int x = 0; x < mItem.getNeighbourhood().size(); x++) {
                                            neighbourhoods[x] = mItem.getNeighbourhood().get(x).substring(mItem.getNeighbourhood().get(x).indexOf(":")+1);

                                        }
                                        neighbourhoods[mItem.getNeighbourhood().size()] = Utilities.getString(R.string.delivery_other_neighborhood);

                                        formsFragment.controller.getmAdapter().setNeighbourhoods(neighbourhoods);

                                        ((TextInputEditText)mList.get(9).getView().findViewById(R.id.form_input)).setEnabled(true);
                                        ((TextInputEditText)mList.get(9).getView().findViewById(R.id.form_input)).setKeyListener(null);
                                        ((TextInputEditText)mList.get(9).getView().findViewById(R.id.form_input)).setOnClickListener(formsFragment.controller.getmAdapter().clickListenerNeighbourhood);

                                        ((TextInputEditText)mList.get(9).getView().findViewById(R.id.form_input)).setFocusableInTouchMode(false);

                                        // Clean subsequent data

                                        for (int i = 10; i < 20; i++) {
                                            // Same reset as above but from position 10, keeping
                                            // the municipality just chosen.
                                            if (mList.get(i).getView() instanceof TextInputEditText) {
                                                ((TextInputEditText) mList.get(i).getView().findViewById(R.id.form_input)).setText("");
                                            }
                                            if (mList.get(i).getView() instanceof TextInputLayout){
                                                ((TextInputLayout) mList.get(i).getView()).setError("");
                                                ((TextInputLayout) mList.get(i).getView()).setErrorEnabled(false);
                                            }
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }, action, items, municipality, neighbourhood);
            }
        });

        // Fired with a new postal code: dependent fields are reset first, then loadData fills them
        // from the lookup.
        formsFragment.controller.getmAdapter().setOnChangeNeighborhoods(postalCode -> {

            formsFragment.controller.getmAdapter().cleanFiles.cleanFiles();

            loadData(postalCode);

        });


        btnRegister = view.findViewById(R.id.btnAceptarRegister);
        // Submits through the addressRegister listener defined below.
        btnRegister.setOnClickListener(addressRegister);
        txtTerms = view.findViewById(R.id.terms_conditions_label);
        txtTerms.setOnClickListener(openTerms);

        layoutSelectoOption = view.findViewById(R.id.layoutSelectoOption);
        edtSelectOption = view.findViewById(R.id.edtSelectOption);

        // The celebration picker is wired only for event addresses; otherwise its layout keeps the
        // visibility set in the XML.
        if (isAddAddressForEvent) {
            layoutSelectoOption.setVisibility(View.VISIBLE);
            edtSelectOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh Utilities per tap; the chosen label is shown in the field and passed
                    // to the presenter as the celebration.
                    Utilities utilities = new Utilities();
                    utilities.setOnClickListener(new Utilities.OnClickListener() {
                        @Override
                        public void onLoadFinished(String item, int idx) {
                            edtSelectOption.setText(item);
                            presenter.setCelebrate(item);
                        }
                    });

                    // Opens the picker with celebrates as its options, titled by the
                    // gift_registry_select_option string.
                    utilities.makeDialogPicker(getContext(), "", 0, celebrates, getContext().getResources().getString(R.string.gift_registry_select_option));

                }
            });
        }

    }

// Adicionar configuración para los campos

    public void setupTextInputLayouts(List<FormsBO> mList) {
        // Fields 7 to 9 start disabled and act as tap-only pickers with a dropdown icon; field 11
        // accepts letters only. Later callbacks enable the pickers one at a time.
        TextInputLayout txtState = (TextInputLayout) mList.get(7).getView();
        TextInputLayout txtEntities = (TextInputLayout)mList.get(8).getView();
        TextInputLayout txtMunicipality = (TextInputLayout)mList.get(9).getView();
        TextInputLayout txtCity = (TextInputLayout)mList.get(11).getView();

        txtState.setEnabled(false);
        txtEntities.setEnabled(false);
        txtMunicipality.setEnabled(false);

        configureTextInputLayout(txtState);
        configureTextInputLayout(txtEntities);
        configureTextInputLayout(txtMunicipality);

        configureTextInputCity(txtCity);

    }

    // Permite sólo letras para el campo de "Ciudad"

    private static void configureTextInputCity(TextInputLayout txtProcessedCity) {
        // setFilters replaces any earlier filters, so the letters-only filter is the only one on
        // this input. The no-suggestions flag keeps the keyboard from offering words.
        EditText editText = txtProcessedCity.getEditText();
        if (editText != null) {
            editText.setFilters(new InputFilter[]{new LettersOnlyInputFilter()});
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
    }

    /**
     * TYPE_NULL and the focus flags keep the soft keyboard closed, while clickable keeps taps
     * flowing to the picker click listeners.
     */
    private void configureTextInputLayout(TextInputLayout txtProcessedLayout) {
        txtProcessedLayout.setEndIconDrawable(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.expand_more));
        txtProcessedLayout.setEndIconContentDescription("Open Options");

        if (txtProcessedLayout.getEditText() != null) {
            txtProcessedLayout.getEditText().setInputType(InputType.TYPE_NULL);
            txtProcessedLayout.getEditText().setCursorVisible(false);
            txtProcessedLayout.getEditText().setFocusable(false);
            txtProcessedLayout.getEditText().setFocusableInTouchMode(false);
            txtProcessedLayout.getEditText().setClickable(true);
        }
    }
    // Carga los datos del código postal
    private void loadData(String postalCode) {
        // Looks up a postal code through the presenter. A PostalCodeDto answer fills the state (7)
        // and settlement (8) from the DTO and locks them, then sets up the neighbourhood picker
        // (9). Any other answer switches to manual entry and shows a warning.
        presenter.loadDataOnBackground((AtgAdapterDto respuesta, AtgAdapterClient.Operation operation) -> {

            boolean isLoadValidation = (respuesta.getClass() == PostalCodeDto.class);
            if (isLoadValidation) {
                // This code came from a real lookup, so the calculated flags are reset on both the
                // adapter and the presenter, and their cached lists are cleared so earlier search
                // results cannot mix in.
                formsFragment.controller.getmAdapter().setPCCalculated(false);
                formsFragment.controller.getmAdapter().cleanListPC();
                presenter.setPostalCodeCalculated(false);
                presenter.cleanListPC();

                PostalCodeDto mItem = (PostalCodeDto) respuesta;

                // One extra slot for the "other neighbourhood" option: 4 neighbourhoods give 5
                // entries, with "other" last.
                int colonias = mItem.neighborhoodList.size()+1;
                String[] coloniasList = new String[colonias];
                for (int x = 0; x < mItem.neighborhoodList.size(); x++) {
                    coloniasList[x] = mItem.neighborhoodList.get(x).getNeighborhoodName();
                }
                coloniasList[mItem.neighborhoodList.size()] = Utilities.getString(R.string.delivery_other_neighborhood);
                formsFragment.controller.getmAdapter().setNeighbourhoods(coloniasList);

                // The model values are set alongside the visible text so validation sees the
                // filled state and settlement.
                List<FormsBO> mList = formsFragment.controller.getmAdapter().formsBOs;

                ((TextInputEditText) mList.get(7).getView().findViewById(R.id.form_input)).setText(mItem.stateName);
                mList.get(7).setValue(mItem.stateName);
                ((TextInputLayout) mList.get(7).getView()).setErrorEnabled(false);
                ((TextInputLayout) mList.get(7).getView()).setError(null);

                ((TextInputEditText) mList.get(8).getView().findViewById(R.id.form_input)).setText(mItem.settlementName);
                mList.get(8).setValue(mItem.settlementName);
                ((TextInputLayout) mList.get(8).getView()).setErrorEnabled(false);
                ((TextInputLayout) mList.get(8).getView()).setError(null);

                // Bloquear estado y ciudad para que no se modifiquen
                ((TextInputEditText)mList.get(7).getView().findViewById(R.id.form_input)).setEnabled(false);
                ((TextInputEditText)mList.get(8).getView().findViewById(R.id.form_input)).setEnabled(false);
                // Limpiar el error del campo CP

                if (mList.get(5).getView() instanceof TextInputLayout) {
                    ((TextInputLayout) mList.get(5).getView()).setError(null);
                    ((TextInputLayout) mList.get(5).getView()).setErrorEnabled(false);
                }

                // Colonias

                if (coloniasList.length-1 > 1) {
                    ((TextInputEditText) mList.get(9).getView().findViewById(R.id.form_input)).setText(Utilities.getString(R.string.selecciona));
                } else {
                    ((TextInputEditText) mList.get(9).getView().findViewById(R.id.form_input)).setText(mItem.neighborhoodName);
                }
                // The text above shows the "selecciona" prompt when there are more than one real
                // neighbourhood (3 give length 4, and 4-1=3 > 1) and the DTO's neighborhoodName
                // when there is at most one. In both cases the model value is the DTO name.
                mList.get(9).setValue(mItem.neighborhoodName);
                ((TextInputLayout) mList.get(9).getView()).setError(null);

                // colonias counts the "other" slot, so the dropdown icon appears whenever at least
                // one real neighbourhood exists; with none, colonias is 1 and no icon is set.
                if (colonias > 1) {
                    ((TextInputLayout)mList.get(9).getView()).setEndIconDrawable(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.expand_more));
                }
                ((TextInputEditText)mList.get(9).getView().findViewById(R.id.form_input)).setEnabled(true);
                ((TextInputEditText)mList.get(9).getView().findViewById(R.id.form_input)).setKeyListener(null);
                ((TextInputEditText)mList.get(9).getView().findViewById(R.id.form_input)).setOnClickListener(formsFragment.controller.getmAdapter().clickListenerNeighbourhood);

                ((TextInputEditText)mList.get(9).getView().findViewById(R.id.form_input)).setFocusableInTouchMode(false);

                    } else {
                        // Any non-PostalCodeDto answer is treated as an unknown code: the state
                        // picker is opened for manual entry and the user is warned.
                        loadAddressManually();
                        showWarningAlertNotification(getResources().getString(R.string.alert_cp_invalid));

                    }

        }, postalCode);
    }

    /**
     * Switches the form to manual address entry. It loads the STATES_MEXICO values into the picker
     * and empties the postal code along with both cached code lists. It then opens the state field
     * with the prompt and the awaiting-choice stroke, and makes field 9 a typed field instead of a
     * picker. Both the zip-code toggle and a failed postal code lookup call it.
     */
    private void loadAddressManually() {
        // Cargar los ESTADOS directamente
        formsFragment.controller.getmAdapter().setValuesPicker(Utilities.STATES_MEXICO);

        List<FormsBO> mList = formsFragment.controller.getmAdapter().formsBOs;

        if (mList.get(5).getView() instanceof TextInputLayout) {
            formsFragment.controller.getmAdapter().cleanCP.cleanCP();
            formsFragment.controller.getmAdapter().cleanListPC();
            formsFragment.controller.getmAdapter().setPCCalculated(true); // Considerar como CP, pero no lo es :(
            // The presenter flag stays false because no code has been obtained yet.
            presenter.setPostalCodeCalculated(false);
            presenter.cleanListPC();

        }
        if (mList.get(7).getView() instanceof  TextInputLayout) {

            TextInputLayout txtInputState = (TextInputLayout) mList.get(7).getView();

            txtInputState.setEnabled(true);

            if (txtInputState.getEditText() != null) {
                txtInputState.getEditText().setText(Utilities.getString(R.string.selecciona));
            }

            ColorStateList colorRojo = AppCompatResources.getColorStateList(requireContext(), R.color.status_address);

            txtInputState.setBoxStrokeColorStateList(colorRojo);
        }
        // Field 9 gets the adapter's neighbourhood key listener and loses its click listener, so
        // it takes free typing instead of opening the picker.
        if (mList.get(9).getView().findViewById(R.id.form_input) instanceof TextInputEditText) {
            ((TextInputEditText)mList.get(9).getView().findViewById(R.id.form_input)).setKeyListener(formsFragment.controller.getmAdapter().keyListenerNeighbourhood);
            mList.get(9).getView().findViewById(R.id.form_input).setOnClickListener(null);
        }

    }

    @Override
    public void setGiftRegistry(boolean isGiftRegistry) {
        // Has an effect only before initView, where the flag is passed to
        // FormsFragment.newInstance.
        this.isGiftRegistry = isGiftRegistry;
    }

    @Override
    public void showAlert(Object message) {
        // One-button dialog with an empty title whose OK button only dismisses it.
        AlertUtil.showMessageAccept(getActivityContext(),"",message, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
               dialog.dismiss();

            }
        });
    }

    @Override
    public void showAlertAndBack(Object message) {
        // Same dialog, but OK also pops this screen through ScreenManager, only while the fragment
        // still has an activity.
        AlertUtil.showMessageAccept(getActivityContext(),"",message, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if(getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                    ScreenManager.getInstance().popFragment();
                }
            }
        });
    }

    @Override
    public void deleteProgress() {
        // Closes the progress dialog opened just before presenter.addressRegister.
        hideProgressDialog();

    }

    @Override
    public void savePreferredAddress(String atgId){
        // A non-null id is saved as the preferred address; null removes any saved preference.
        if(atgId!=null){
            savePreferedAddress(atgId);
        }else{
            deletePreferedAddress();
        }
    }

    @Override
    public TrackingPhase getTrackingPhase() {
        return trackingPhase;
    }

    // onClickListeners
    private View.OnClickListener addressRegister = new View.OnClickListener() {
        // Validates before registering, in this order: the form controller's own checks, then the
        // phone length, then the postal code length. Each failing check stops the submit. A
        // failure in the controller's checks is only tracked as missing required information,
        // while the phone and postal code checks set an error on their field.
        @Override
        public void onClick(View v) {

            List<FormsBO> mList = formsFragment.controller.getmAdapter().formsBOs;
            boolean formComplete = true;
            if(mList == null){
                formComplete = false;
            }
            if(formComplete && !formsFragment.controller.validatesValues())
                formComplete=false;

            if (formComplete) {

                String phone = ((TextInputEditText)mList.get(19).getView().findViewById(R.id.form_input)).getText().toString();
                // Formatting is stripped before counting. For example, "(12)3456 7890" becomes
                // "1234567890" (10 digits, accepted) and "(12) 345" becomes "12345" (5 digits,
                // rejected). An empty phone passes this check.
                phone = phone.replace("(","").replace(")","").replace(" ","");
                if (phone.length() > 0 && phone.length() < 10) {
                    ((TextInputLayout)mList.get(19).getView()).setError(getString(R.string.txt_lenght_phone));
                    return;
                }


                TextInputEditText txtInput = mList.get(5).getView().findViewById(R.id.form_input);
                // Fewer than 5 characters is rejected, and the length filter caps it at 5, so only
                // exactly 5 gets through.
                if (txtInput.getText().toString().length() < 5) {
                    ((TextInputLayout)mList.get(5).getView()).setError(getString(R.string.format_incorrect_two));
                    txtInput.requestFocus();
                    return;
                }
                // The dialog stays up until the presenter calls deleteProgress.
                showProgressDialog(null);
                presenter.addressRegister(formsFragment, getResources(), isFromCheckout);
            } else {
                // Always tracked under the OPC phase, not under the trackingPhase field.
                TrackingManager.getInstance().trackingError(TrackingPhase.OPC.toString(), TrackingError.RequiredInformationAddress.toString() ,AppContext.getInstance().getUserID());
            }
        }};

    private View.OnClickListener openTerms= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the register_url_terms address in whatever app handles ACTION_VIEW.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.register_url_terms)));
            startActivity(browserIntent);
        }
    };


    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        // Gives the tab stack the existing root view; outState is left untouched.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public void onFormLoaded() {

            // Runs only when a preset postal code arrived in the arguments. It then fills the
            // field and starts the lookup as if the user had typed the code.
            if(cpCode != null && formsFragment != null && !cpCode.isEmpty()) {

                // Returns early while the form has fewer than 7 rows or the fragment is detached,
                // since getResources and the field lookups below need both.
                if (formsFragment.controller.getmAdapter().formsBOs.size() < 7 || !isAdded()) return;

                List<FormsBO> mList = formsFragment.controller.getmAdapter().formsBOs;

                if (mList.get(5) == null) return;

                showDoneAlertNotification(getResources().getString(R.string.alert_generated_cp), 0);
                // The preset code becomes the presenter's only code, and the code is flagged as
                // calculated before the lookup runs.
                presenter.setCpCodes(List.of(cpCode));
                presenter.setPostalCodeCalculated(true);
                formsFragment.controller.getmAdapter().setValueformsBOs(cpCode, SectionsAdapter.CP);

                ((TextInputEditText)mList.get(5).getView().findViewById(R.id.form_input)).setText(cpCode);
                // Runs the same postal code lookup used for typed codes, which fills state,
                // settlement and neighbourhoods or falls back to manual entry.
                loadData(cpCode);
            }
    }
}
