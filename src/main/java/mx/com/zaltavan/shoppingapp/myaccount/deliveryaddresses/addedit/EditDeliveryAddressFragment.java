/*
 * Lets the user edit or delete a saved delivery address. The address arrives as a serializable
 * argument, and a FormsFragment hosts the delivery-address form. Once the form adapter signals
 * that its sections exist, each field is filled by a fixed position in the adapter's formsBOs
 * list. After that, adapter callbacks drive a cascade: state, then municipality, then
 * neighbourhood pickers, plus postal-code lookups that AddEditDeliveryAddressPresenter answers
 * asynchronously. The address, the formsFragment and the isFirstTime/firstTime flags are shared by
 * all of these callbacks. The register and delete buttons hand the form to the presenter, which
 * reports back through the AddEditDeliveryAddressView methods.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.common.AddressAndPCSearchDto;
import mx.com.zaltavan.atgadapterclient.dto.common.PostalCodeDto;
import mx.com.zaltavan.atgadapterclient.params.FormParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.forms.model.FormsBO;
import mx.com.zaltavan.shoppingapp.forms.view.FormsFragment;
import mx.com.zaltavan.shoppingapp.forms.view.SectionsAdapter;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;

/**
 * Acts as the view that AddEditDeliveryAddressPresenter reports to. It also implements
 * TabStacker's interface so the tab stack can keep its inflated view when the tab is saved.
 */
public class EditDeliveryAddressFragment extends BaseFragment implements AddEditDeliveryAddressView, TabStacker.TabStackInterface {

    /**
     * Neighbourhood id that marks a free-text neighbourhood. When an address carries this id, the
     * picker at position 9 shows the localized "other neighbourhood" label and the real name is
     * shown at position 10.
     */
    public static String IDOTHERNEIGHBOURHOOD = "-2";

    /**
     * Root view inflated in onCreateView, handed back unchanged by onSaveTabFragmentInstance.
     */
    private View view;
    /**
     * Default used when the arguments lack keyTrackingPhase; getTrackingPhase exposes it to the
     * presenter side.
     */
    private TrackingPhase trackingPhase = TrackingPhase.Checkout_1;
    private AddEditDeliveryAddressPresenter presenter;

    private FrameLayout frNewDelivery;
    private Button btnRegister, btnDelete;
    private TextView txtTerms;

    /**
     * Every field is reached through formsFragment.controller.getmAdapter().formsBOs by position.
     * For example, 5 is the postal code, 7 the state, 8 the municipality, 9 the neighbourhood, 10
     * the other neighbourhood, 18 the cellular phone and 19 the home phone.
     */
    private FormsFragment formsFragment;

    /**
     * Stays null when the fragment has no arguments bundle at all; with a bundle but no
     * addressToEdit it becomes an empty DeliveryAddress.
     */
    private DeliveryAddress address;
    /**
     * Read only in the later-lookup branch of onChangeNeighborhoods. The first successful
     * postal-code result there uses it to restore the other-neighbourhood layout from the saved
     * address. After that the layout is always hidden on success.
     */
    private boolean firstTime = true;
    /**
     * Read only when initView builds the FormsFragment, so it only has an effect if set before
     * onCreateView reaches initView.
     */
    private boolean isGiftRegistry = false;
    /**
     * Keeps cleanFiles from wiping the prefilled values. It becomes false on the first result of
     * the onChangeNeighborhoods lookup, which happens only after a neighbourhood reload has been
     * requested.
     */
    private boolean isFirstTime = true;

    /**
     * Boxed Boolean read from isCheckoutAddress. It suppresses the My Account tracking call in
     * onResume and is passed on to presenter.addressUpdate.
     */
    private Boolean isFromCheckout = false;


    /**
     * The tag is set in the constructor so BaseFragment has it before any lifecycle callback runs.
     */
    public EditDeliveryAddressFragment() {
        setTAG("EditDeliveryAddressFragment");
    }


    /**
     * Arguments are parsed before initView because the form-filling callback registered there
     * reads address and isFromCheckout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_edit_delivery_addressess, container, false);

        Bundle extras = getArguments();
        if (extras != null) {
            // getSerializable is called twice: once to test for null and once to cast. A missing
            // key yields an empty DeliveryAddress, so the callbacks never see null in that case.
            if (extras.getSerializable("addressToEdit") != null) {
                address = (DeliveryAddress) extras.getSerializable("addressToEdit");
            }
            else {
                address = new DeliveryAddress();
            }

            // Defaults to false when the key is absent.
            isFromCheckout = extras.getBoolean("isCheckoutAddress", false);

            // Only replaces the Checkout_1 default when the key is present, even if its value is
            // null.
            if (extras.containsKey("keyTrackingPhase")) {
                trackingPhase = (TrackingPhase) extras.getSerializable("keyTrackingPhase");
            }

        }

        // FOCUS_BEFORE_DESCENDANTS plus a focusable scroll view lets a touch on empty space pull
        // focus off the text inputs.
        NestedScrollView svEdit = view.findViewById(R.id.nested_scroll_edit_addressess);
        svEdit.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        svEdit.setFocusable(true);
        svEdit.setFocusableInTouchMode(true);
        // Returning false leaves the touch unconsumed, so scrolling still works after focus moves
        // to the scroll view.
        svEdit.setOnTouchListener((v, event) -> {
            v.requestFocusFromTouch();
            return false;
        });

        // Created before initView because the adapter listeners registered there call into the
        // presenter.
        presenter = new AddEditDeliveryAddressPresenter(this);

        initView(view);

        return view;
    }

    /**
     * Runs on every return to the screen, so the navigation bar and header are reapplied each
     * time.
     */
    @Override
    public void onResume() {
        super.onResume();
        interactionListener.showNavigation(true);
        interactionListener.initCustomHeader(false, false, false, false, false, getString(R.string.edit_address_title), false);
        // The My Account tracking event fires only when the screen was not opened from checkout.
        if (!isFromCheckout) {
            TrackingManager.getInstance().trackingMyAccountEditShippingAdress();
        }
    }

    /**
     * Uses the activity's input method service and this fragment's root window token, so it needs
     * both an attached activity and a created view.
     */
    private void hiddenKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Builds the form and registers every adapter callback. The callbacks reach the adapter
     * through formsFragment.controller right after newInstance, so the controller must already
     * exist at that point even though the transaction has not run yet.
     */
    private void initView(View view) {

        frNewDelivery = view.findViewById(R.id.fr_delivery_edit);

        formsFragment = FormsFragment.newInstance(FormParams.SupportedForm.DeliveryAddress, isGiftRegistry);

        // The form is added with getFragmentManager into the frNewDelivery container. commit is
        // asynchronous, so the fields are only filled later, when the adapter calls back.
        getFragmentManager().beginTransaction().add(frNewDelivery.getId(), formsFragment).commit();


        // Runs when the adapter has built its sections and copies the address into the form. Each
        // field gets both the visible text and the FormsBO value, so the display and the stored
        // value start out equal.
        formsFragment.controller.getmAdapter().setSectionsAdapterListener(() -> {
            try {
                String phone = "";
                List<FormsBO> formsBOs = formsFragment.controller.getmAdapter().formsBOs;

                ((TextInputEditText) formsBOs.get(4).getView().findViewById(R.id.form_input)).setText(address.getNickName());
                formsBOs.get(4).setValue(address.getNickName());

                ((TextInputEditText) formsBOs.get(0).getView().findViewById(R.id.form_input)).setText(address.getFirstName());
                formsBOs.get(0).setValue(address.getFirstName());

                ((TextInputEditText) formsBOs.get(1).getView().findViewById(R.id.form_input)).setText(address.getMiddleName());
                formsBOs.get(1).setValue(address.getMiddleName());

                ((TextInputEditText) formsBOs.get(2).getView().findViewById(R.id.form_input)).setText(address.getPaternalLastname());
                formsBOs.get(2).setValue(address.getPaternalLastname());

                ((TextInputEditText) formsBOs.get(3).getView().findViewById(R.id.form_input)).setText(address.getMaternalLastname());
                formsBOs.get(3).setValue(address.getMaternalLastname());



                ((TextInputEditText) formsBOs.get(5).getView().findViewById(R.id.form_input)).setText(address.getPostalCode());
                formsBOs.get(5).setValue(address.getPostalCode());

                ((TextInputEditText) formsBOs.get(7).getView().findViewById(R.id.form_input)).setText(address.getState());
                formsBOs.get(7).setValue(address.getState());

                ((TextInputEditText) formsBOs.get(11).getView().findViewById(R.id.form_input)).setText(address.getCity());

                // For the country at Utilities.COUNTRIES[1], the state hint reads "Departamento *"
                // and the city input is disabled. Both branches cap the postal code at 5
                // characters.
                if (address.getCountry().equals(Utilities.COUNTRIES[1])) {
                    ((TextInputLayout) formsBOs.get(7).getView()).setHint("Departamento *");
                    formsBOs.get(11).getView().findViewById(R.id.form_input).setEnabled(false);
                    ((TextInputEditText) formsBOs.get(5).getView().findViewById(R.id.form_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                }
                else {
                    ((TextInputEditText) formsBOs.get(5).getView().findViewById(R.id.form_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                }

                ((TextInputEditText) formsBOs.get(11).getView().findViewById(R.id.form_input)).setText(address.getCity());
                formsBOs.get(11).setValue(address.getCity());

                ((TextInputEditText) formsBOs.get(8).getView().findViewById(R.id.form_input)).setText(address.getDelegationMunicipality());
                formsBOs.get(8).setValue(address.getDelegationMunicipality());


                // A null neighbourhood id leaves positions 9 and 10 untouched. With the
                // IDOTHERNEIGHBOURHOOD id, position 9 gets the localized "other" label. Any other
                // id puts the stored neighbourhood name at position 9.
                if (address.getNeighborhoodId() != null) {
                    ((TextInputEditText) formsBOs.get(9).getView().findViewById(R.id.form_input)).setText(address.getNeighborhoodId().equalsIgnoreCase(IDOTHERNEIGHBOURHOOD) ? getString(R.string.delivery_other_neighborhood) : address.getNeighbourhood());
                    formsBOs.get(9).setValue(address.getNeighborhoodId().equalsIgnoreCase(IDOTHERNEIGHBOURHOOD) ? getString(R.string.delivery_other_neighborhood) : address.getNeighbourhood());
                }
                // Only for the "other" id are position 10 and the adapter's otraColonialayout made
                // visible and filled with the stored free-text neighbourhood name.
                if (address.getNeighborhoodId() != null && address.getNeighborhoodId().equalsIgnoreCase(IDOTHERNEIGHBOURHOOD)) {

                    formsFragment.controller.getmAdapter().otraColonialayout.setVisibility(View.VISIBLE);
                    formsFragment.controller.getmAdapter().otraColonialayout.setVisibility(View.VISIBLE);
                    ((LinearLayout) formsBOs.get(10).getView()).setVisibility(View.VISIBLE);
                    formsBOs.get(10).getView().setVisibility(View.VISIBLE);
                    formsBOs.get(10).getView().findViewById(R.id.form_input).setVisibility(View.VISIBLE);
                    ((TextInputEditText) formsBOs.get(10).getView().findViewById(R.id.form_input)).setText(address.getNeighbourhood());
                    formsBOs.get(10).setValue(address.getNeighbourhood());
                }

                ((TextInputEditText) formsBOs.get(12).getView().findViewById(R.id.form_input)).setText(Utilities.remplaceText(address.getAddress1(), "guatemala", ""));
                // Utilities.remplaceText replaces "guatemala" with an empty string in the
                // displayed text only. The BO value keeps the unmodified address1.
                formsBOs.get(12).setValue(address.getAddress1());

                ((TextInputEditText) formsBOs.get(13).getView().findViewById(R.id.form_input)).setText(address.getExteriorNumber());
                formsBOs.get(13).setValue(address.getExteriorNumber());

                ((TextInputEditText) formsBOs.get(15).getView().findViewById(R.id.form_input)).setText(address.getBuilding());
                formsBOs.get(15).setValue(address.getBuilding());

                ((TextInputEditText) formsBOs.get(16).getView().findViewById(R.id.form_input)).setText(address.getAddress2());
                formsBOs.get(16).setValue(address.getAddress2());

                ((TextInputEditText) formsBOs.get(17).getView().findViewById(R.id.form_input)).setText(address.getAddress3());
                formsBOs.get(17).setValue(address.getAddress3());

                ((TextInputEditText) formsBOs.get(14).getView().findViewById(R.id.form_input)).setText(address.getInteriorNumber());
                formsBOs.get(14).setValue(address.getInteriorNumber());

                // For "Guatemala" the interior-number input is hidden and both phones are capped
                // at 8 characters. The home phone drops its first 3 characters and then loses ")"
                // and spaces. For example, "(50) 1234 5678" becomes ") 1234 5678" and then
                // "12345678".
                if (address.getCountry().equals("Guatemala")) {
                    formsBOs.get(14).getView().findViewById(R.id.form_input).setVisibility(View.GONE);

                    ((TextInputEditText) formsBOs.get(19).getView().findViewById(R.id.form_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    ((TextInputEditText) formsBOs.get(18).getView().findViewById(R.id.form_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    ((TextInputEditText) formsBOs.get(5).getView().findViewById(R.id.form_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

                    String phoneHome = "";
                    String phoneMobile = "";

                    // A null or empty home phone leaves phoneHome as the empty string, which
                    // clears the field.
                    if (address.getParticularPhoneNumber() != null && !address.getParticularPhoneNumber().isEmpty()) {
                        phoneHome = Utilities.remplaceText(address.getParticularPhoneNumber().substring(3) , ")", "").replace(" ", "");
                    }

                    ((TextInputEditText) formsBOs.get(19).getView().findViewById(R.id.form_input)).setText(phoneHome);
                    formsBOs.get(19).setValue(phoneHome);

                    if (address.getBusinessPhoneNumber() != null && !address.getBusinessPhoneNumber().isEmpty()) {
                        phone =Utilities.remplaceText(address.getBusinessPhoneNumber().substring(3), ")", "").replace(" ", "");
                    }

                    // The cellular number only drops its first 2 characters; its spaces are kept.
                    if (address.getCellularPhoneNumber() != null && !address.getCellularPhoneNumber().isEmpty()) {
                        phoneMobile = address.getCellularPhoneNumber().substring(2);
                    }

                    ((TextInputEditText) formsBOs.get(18).getView().findViewById(R.id.form_input)).setText(phoneMobile);
                    formsBOs.get(18).setValue(phoneMobile);
                }
                else {
                    ((TextInputEditText) formsBOs.get(19).getView().findViewById(R.id.form_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                    ((TextInputEditText) formsBOs.get(18).getView().findViewById(R.id.form_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    ((TextInputEditText) formsBOs.get(5).getView().findViewById(R.id.form_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    // Outside Guatemala the interior number stays visible. The home phone is
                    // capped at 13 characters and the cellular phone at 10.
                    formsBOs.get(14).getView().findViewById(R.id.form_input).setVisibility(View.VISIBLE);

                    ((TextInputEditText) formsBOs.get(19).getView().findViewById(R.id.form_input)).setText(address.getParticularPhoneNumber());
                    // A null cellular number becomes "". Otherwise spaces are removed before it is
                    // both shown and stored.
                    String cellularPhone = address.getCellularPhoneNumber() != null ? address.getCellularPhoneNumber().replace(" ", "") : "";
                    ((TextInputEditText) formsBOs.get(18).getView().findViewById(R.id.form_input)).setText(cellularPhone);

                    formsBOs.get(19).setValue(address.getParticularPhoneNumber());
                    formsBOs.get(18).setValue(cellularPhone);

                    // Triggers the onChangeNeighborhoods listener registered below while
                    // isFirstTime is still true. That first result only loads the neighbourhood
                    // list and leaves these prefilled values alone. The Guatemala branch does not
                    // make this call.
                    formsFragment.controller.getmAdapter().onChangeNeighborhoods.onLoadNeighborhoods(address.getPostalCode());
                }

                // Configurar TextInputLayouts
                setupTextInputLayouts(formsBOs);

                ((Switch) formsBOs.get(20).getView().findViewById(R.id.switch_form)).setVisibility(View.GONE);

            } catch (Exception ex) {
                // Any exception, such as a form with fewer sections than the positions used or an
                // address without a country, is printed and the form stays partly filled.
                ex.printStackTrace();
            }
        });

        // Switches between postal-code entry and manual entry. It first clears the
        // other-neighbourhood text and error, hides that layout and runs cleanFiles. When
        // cpEnabled is true the postal code is disabled and only the state picker opens. When it
        // is false the postal code is editable and all three pickers are disabled.
        formsFragment.controller.getmAdapter().setZipCodeSelectionListener(cpEnabled -> {
            List<FormsBO> formsBOs = formsFragment.controller.getmAdapter().formsBOs;

            TextInputLayout stateLayout = (TextInputLayout) formsBOs.get(7).getView();
            TextInputLayout municipalityLayout = (TextInputLayout) formsBOs.get(8).getView();
            TextInputLayout neighbourhoodLayout = (TextInputLayout) formsBOs.get(9).getView();
            TextInputLayout cpLayout = (TextInputLayout) formsBOs.get(5).getView();
            TextInputLayout otraColoniaLayout = (TextInputLayout) formsBOs.get(10).getView();

            if (otraColoniaLayout.getEditText() != null) {
                otraColoniaLayout.getEditText().setText("");
                otraColoniaLayout.setError(null);
            }

            // Hides the other-neighbourhood layout through the adapter's listener, with View.GONE.
            formsFragment.controller.getmAdapter().getHideOtherNeighborhoodListener().hideOtherNeighborhood(View.GONE);

            // A no-op while isFirstTime is true, so toggling before the first neighbourhood load
            // keeps the prefilled fields.
            formsFragment.controller.getmAdapter().cleanFiles.cleanFiles();

            // loadAddressManually also sets the state text and colour, so the lines after it set
            // the same values again.
            if (cpEnabled) {
                loadAddressManually();
                stateLayout.getEditText().setText(R.string.selecciona);
                stateLayout.setBoxStrokeColorStateList(AppCompatResources.getColorStateList(requireContext(), R.color.status_address));
                stateLayout.setEnabled(true);

                // Los demás TextInputLayouts deben estar deshabilitados inicialmente
                municipalityLayout.setEnabled(false);
                neighbourhoodLayout.setEnabled(false);
                cpLayout.setEnabled(false);
                cpLayout.setError(null);
            } else {
                // Estado de los elementos cuando el cpEnabled es falso
                stateLayout.setEnabled(false);
                municipalityLayout.setEnabled(false);
                neighbourhoodLayout.setEnabled(false);
                cpLayout.setEnabled(true);
            }
        });


        // After a state is picked, the state box gets the "enabled" colour. The municipality
        // picker is then unlocked with its prompt reset to R.string.selecciona, giving one step of
        // the state, municipality, neighbourhood cascade.
        formsFragment.controller.getmAdapter().setStateSelectionListener(() -> {
            List<FormsBO> formsBOs = formsFragment.controller.getmAdapter().formsBOs;

            TextInputLayout stateLayout = (TextInputLayout) formsBOs.get(7).getView();
            stateLayout.setBoxStrokeColorStateList(AppCompatResources.getColorStateList(requireContext(), R.color.status_address_enabled));

            TextInputLayout municipalityLayout = (TextInputLayout) formsBOs.get(8).getView();
            // Cambiar estado de los TextInputLayouts al seleccionar estado
            municipalityLayout.setEnabled(true);
            municipalityLayout.setBoxStrokeColorStateList(AppCompatResources.getColorStateList(requireContext(), R.color.status_address));
            municipalityLayout.getEditText().setText(R.string.selecciona);
        });


        // After a municipality is picked, the same pattern unlocks the neighbourhood picker and
        // shows its prompt.
        formsFragment.controller.getmAdapter().setMunicipalitySelectionListener(() -> {
            List<FormsBO> formsBOs = formsFragment.controller.getmAdapter().formsBOs;

            TextInputLayout municipalityLayout = (TextInputLayout) formsBOs.get(8).getView();
            municipalityLayout.setBoxStrokeColorStateList(AppCompatResources.getColorStateList(requireContext(), R.color.status_address_enabled));

            TextInputLayout neighbourhoodLayout = (TextInputLayout) formsBOs.get(9).getView();
            // Cambiar estado de los TextInputLayouts al seleccionar municipio
            neighbourhoodLayout.setEnabled(true);
            neighbourhoodLayout.getEditText().setText(R.string.selecciona);
            neighbourhoodLayout.setBoxStrokeColorStateList(AppCompatResources.getColorStateList(requireContext(), R.color.status_address));
        });


        // Final step of the cascade: only the neighbourhood box colour changes, because nothing
        // depends on it.
        formsFragment.controller.getmAdapter().setNeighborhoodSelectionListener(() -> {
            List<FormsBO> formsBOs = formsFragment.controller.getmAdapter().formsBOs;
            TextInputLayout neighbourhoodLayout = (TextInputLayout) formsBOs.get(9).getView();
            neighbourhoodLayout.setBoxStrokeColorStateList(AppCompatResources.getColorStateList(requireContext(), R.color.status_address_enabled));
        });


        // Clears the postal-code text, error and BO value, tells the presenter no code is
        // calculated and hides the keyboard. Because hiddenKeyBoard uses getView, this needs the
        // fragment's view to exist.
        formsFragment.controller.getmAdapter().setCleanCP(() -> {

            List<FormsBO> formsBOs = formsFragment.controller.getmAdapter().formsBOs;
            ((TextInputEditText)formsBOs.get(5).getView().findViewById(R.id.form_input)).setText("");

            ((TextInputLayout)formsBOs.get(5).getView()).setErrorEnabled(false);
            ((TextInputLayout)formsBOs.get(5).getView()).setError(null);

            formsBOs.get(5).setValue(null);

            presenter.setPostalCodeCalculated(false);

            hiddenKeyBoard();

        });

        // Resets every address field from the state down to both phones. It does nothing while
        // isFirstTime is true, which protects the values written by the prefill callback.
        formsFragment.controller.getmAdapter().setCleanFiles(() -> {

            if (!isFirstTime) {
                List<FormsBO> formsBOs = formsFragment.controller.getmAdapter().formsBOs;

                ((TextInputEditText) formsBOs.get(7).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText) formsBOs.get(8).getView().findViewById(R.id.form_input)).setText("");
                // Clears the picker values that the adapter offers for the state field.
                formsFragment.controller.getmAdapter().setValuesPicker(null);
                ((TextInputEditText) formsBOs.get(9).getView().findViewById(R.id.form_input)).setText("");

                ((TextInputEditText) formsBOs.get(12).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText) formsBOs.get(13).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText) formsBOs.get(14).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText) formsBOs.get(15).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText) formsBOs.get(16).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText) formsBOs.get(17).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText) formsBOs.get(14).getView().findViewById(R.id.form_input)).setText("");

                ((TextInputEditText) formsBOs.get(19).getView().findViewById(R.id.form_input)).setText("");
                ((TextInputEditText) formsBOs.get(18).getView().findViewById(R.id.form_input)).setText("");

                ((TextInputEditText) formsBOs.get(11).getView().findViewById(R.id.form_input)).setText("");

                // Resetear los hints de los TextInputLayout
                ((TextInputLayout) formsBOs.get(7).getView()).setHint("Estado *"); // Hint para Estado

                // Limpiar los errores y texto de todos los TextInputLayouts
                for (int i = 6; i < 19; i++) {
                    // Positions 6 to 18 are checked. Only those whose view is a TextInputLayout
                    // have their error text and error state cleared.
                    if (formsBOs.get(i).getView() instanceof TextInputLayout) {
                        ((TextInputLayout) formsBOs.get(i).getView()).setError("");
                        ((TextInputLayout) formsBOs.get(i).getView()).setErrorEnabled(false);
                    }
                }
            }

        });

        // Turns the displayed selections into ids before asking the presenter. Municipality
        // entries are stored as "id:name", so an incoming name is matched against the part after
        // ":" and replaced by the part before it. For example, "12:Centro" turns "Centro" into
        // "12". When no entry matches, the value passes through unchanged.
        formsFragment.controller.getmAdapter().setAddressAndPCSearch((typeSearch, postalCode, municipalityPos, neighbourhoodPos) -> {
            List<FormsBO> formsBOS = formsFragment.controller.getmAdapter().formsBOs;

            String municipalityPosC = municipalityPos;

            if (presenter.getMunicipality() != null && presenter.getMunicipality().size() > 0) {
                if (municipalityPos != null) {
                    for (String municipalityComplete : presenter.getMunicipality()) {
                        if (municipalityComplete.substring(municipalityComplete.indexOf(":") + 1).equals(municipalityPos)) {
                            municipalityPosC = municipalityComplete.substring(0, municipalityComplete.indexOf(":"));
                            break;
                        }
                    }
                }
            }

            municipalityPos = municipalityPosC;

            String idNeighbrhoodCompleted = neighbourhoodPos;

            // neighbourhoodPos is a list index, so it must parse as an int within range. The entry
            // at that index is cut to its id. For example, index "2" over entries whose third item
            // is "451:Roma" yields "451".
            if (presenter.getNeighbourhood() != null && presenter.getNeighbourhood().size() > 0) {
                if (neighbourhoodPos != null) {
                    idNeighbrhoodCompleted = presenter.getNeighbourhood().get((Integer.parseInt(neighbourhoodPos)));
                    idNeighbrhoodCompleted = idNeighbrhoodCompleted.substring(0, idNeighbrhoodCompleted.indexOf(":"));
                }
            }

            neighbourhoodPos = idNeighbrhoodCompleted;

            // The result callback first runs cleanCP, which also resets the presenter's calculated
            // flag. It then acts only when the result's class is exactly AddressAndPCSearchDto, so
            // subclasses and other types are ignored.
            presenter.loadAddressOrPC((result, isPc) -> {

                formsFragment.controller.getmAdapter().cleanCP.cleanCP();

                if (result.getClass() == AddressAndPCSearchDto.class) {
                    formsFragment.controller.getmAdapter().setPCCalculated(true);

                    AddressAndPCSearchDto addressAndPCSearchDto = (AddressAndPCSearchDto) result;

                    // typeSearch picks which part of the result is used. Empty or null lists leave
                    // the form as cleanCP left it.
                    switch (typeSearch) {
                        // Both code-search types fill the postal code with the first returned
                        // code. The full list is kept in the presenter, and the calculated flag is
                        // set back to true after cleanCP cleared it.
                        case "anotherCPCode":
                        case "cpCodes":
                            if (addressAndPCSearchDto.getCpCodes() != null && addressAndPCSearchDto.getCpCodes().size() > 0) {
                                showDoneAlertNotification(getResources().getString(R.string.alert_generated_cp), 0);

                                presenter.setCpCodes(addressAndPCSearchDto.getCpCodes());
                                presenter.setPostalCodeCalculated(true);

                                formsFragment.controller.getmAdapter().setValueformsBOs(addressAndPCSearchDto.getCpCodes().get(0), SectionsAdapter.CP);
                                ((TextInputEditText) formsBOS.get(5).getView().findViewById(R.id.form_input)).setText(addressAndPCSearchDto.getCpCodes().get(0));
                            }
                            break;

                        // The raw "id:name" list is kept in the presenter for the mapping at the
                        // top of this callback. The adapter only receives the names, and the
                        // municipality input becomes a tap-to-pick field with no key listener.
                        case "munipos":

                            if (addressAndPCSearchDto.getMunicipality() != null && addressAndPCSearchDto.getMunicipality().size() > 0) {
                                presenter.setMunicipality(addressAndPCSearchDto.getMunicipality());

                                String[] municipalityInfo = new String[addressAndPCSearchDto.getMunicipality().size()];

                                for (int i = 0; i < addressAndPCSearchDto.getMunicipality().size(); i++) {
                                    municipalityInfo[i] = addressAndPCSearchDto.getMunicipality().get(i).substring(addressAndPCSearchDto.getMunicipality().get(i).indexOf(":") + 1);
                                }

                                formsFragment.controller.getmAdapter().setMunicipalities(municipalityInfo);

                                formsBOS.get(8).getView().findViewById(R.id.form_input).setEnabled(true);
                                ((TextInputEditText) formsBOS.get(8).getView().findViewById(R.id.form_input)).setKeyListener(null);

                                formsBOS.get(8).getView().findViewById(R.id.form_input).setOnClickListener(formsFragment.controller.getmAdapter().clickListenerMuncipality);
                                formsBOS.get(8).getView().findViewById(R.id.form_input).setFocusableInTouchMode(false);

                                // Clears the errors of positions 7 to 18. Stale messages from an
                                // earlier state or municipality would otherwise stay on the
                                // dependent fields.
                                for (int i = 7; i < 19; i++) {
                                    if (formsBOS.get(i).getView() instanceof TextInputEditText) {
                                        ((TextInputEditText) formsBOS.get(i).getView().findViewById(R.id.form_input)).setText("");
                                    }

                                    if (formsBOS.get(i).getView() instanceof TextInputLayout) {
                                        ((TextInputLayout) formsBOS.get(i).getView()).setError("");
                                        ((TextInputLayout) formsBOS.get(i).getView()).setErrorEnabled(false);
                                    }
                                }
                            }
                            break;

                        // Works like the municipality case, but the name array has one extra slot.
                        // For example, 3 neighbourhoods give an array of length 4 whose index 3 is
                        // the "other neighbourhood" label, so that choice is always the last one
                        // offered.
                        case "neighbourHoodData":
                            if (addressAndPCSearchDto.getNeighbourhood() != null && addressAndPCSearchDto.getNeighbourhood().size() > 0) {
                                presenter.setNeighbourhood(addressAndPCSearchDto.getNeighbourhood());

                                String[] neighbourHoodInfo = new String[addressAndPCSearchDto.getNeighbourhood().size() + 1];

                                for (int i = 0; i < addressAndPCSearchDto.getNeighbourhood().size(); i++) {
                                    neighbourHoodInfo[i] = addressAndPCSearchDto.getNeighbourhood().get(i).substring(addressAndPCSearchDto.getNeighbourhood().get(i).indexOf(":") + 1);
                                }

                                neighbourHoodInfo[neighbourHoodInfo.length - 1] = Utilities.getString(R.string.delivery_other_neighborhood);

                                formsFragment.controller.getmAdapter().setNeighbourhoods(neighbourHoodInfo);

                                formsBOS.get(9).getView().findViewById(R.id.form_input).setEnabled(true);
                                ((TextInputEditText) formsBOS.get(9).getView().findViewById(R.id.form_input)).setKeyListener(null);

                                formsBOS.get(9).getView().findViewById(R.id.form_input).setOnClickListener(formsFragment.controller.getmAdapter().clickListenerNeighbourhood);
                                formsBOS.get(9).getView().findViewById(R.id.form_input).setFocusableInTouchMode(false);

                                // Starts at 9, so the state and municipality keep their errors;
                                // only the neighbourhood and the fields after it are reset.
                                for (int i = 9; i < 19; i++) {
                                    if (formsBOS.get(i).getView() instanceof TextInputEditText) {
                                        ((TextInputEditText) formsBOS.get(i).getView().findViewById(R.id.form_input)).setText("");
                                    }

                                    if (formsBOS.get(i).getView() instanceof TextInputLayout) {
                                        ((TextInputLayout) formsBOS.get(i).getView()).setError("");
                                        ((TextInputLayout) formsBOS.get(i).getView()).setErrorEnabled(false);
                                    }
                                }
                            }
                            break;

                        // Any other typeSearch value only leaves the effects of cleanCP and
                        // setPCCalculated(true).
                        default:
                            break;
                    }
                }
            }, typeSearch, postalCode, municipalityPos, neighbourhoodPos);
        });


        // Looks up a postal code in the background. Both adapter and presenter lose their
        // calculated postal-code state before the result is used. The first result after prefill
        // only supplies the neighbourhood list. Later successful results fill the state and
        // settlement names and preselect a neighbourhood. Failures switch the form to manual
        // entry.
        formsFragment.controller.getmAdapter().setOnChangeNeighborhoods(postalCode -> {
            formsFragment.controller.getmAdapter().cleanFiles.cleanFiles();

            List<FormsBO> formsBOs = formsFragment.controller.getmAdapter().formsBOs;

            presenter.loadDataOnBackground((result, id) -> {
                formsFragment.controller.getmAdapter().setPCCalculated(false);
                formsFragment.controller.getmAdapter().cleanListPC();

                presenter.setPostalCodeCalculated(false);
                presenter.cleanListPC();

                // The first call comes from the prefill, or for Guatemala from the first user
                // lookup. A result that is not a PostalCodeDto then only clears the flag.
                if (isFirstTime) {
                    isFirstTime = false;

                    if (result.getClass() == PostalCodeDto.class) {
                        PostalCodeDto postalCodeInfo = (PostalCodeDto) result;
                        // One slot more than the neighbourhoods, with the last slot holding the
                        // "other" label. For example, an empty neighborhoodList gives a
                        // one-element array holding just that label.
                        String[] neighbourhoods = new String[postalCodeInfo.neighborhoodList.size() + 1];

                        for (int i = 0; i < postalCodeInfo.neighborhoodList.size(); i++) {
                            neighbourhoods[i] = postalCodeInfo.neighborhoodList.get(i).getNeighborhoodName();
                        }

                        // The label comes from Utilities.getString, so it matches the text the
                        // prefill compares with IDOTHERNEIGHBOURHOOD addresses.
                        neighbourhoods[neighbourhoods.length - 1] = Utilities.getString(R.string.delivery_other_neighborhood);

                        formsFragment.controller.getmAdapter().setNeighbourhoods(neighbourhoods);
                    }
                }
                else {
                    if (result.getClass() == PostalCodeDto.class) {
                        PostalCodeDto postalCodeInfo = (PostalCodeDto) result;
                        String[] neighbourhoods = new String[postalCodeInfo.neighborhoodList.size() + 1];

                        for (int i = 0; i < postalCodeInfo.neighborhoodList.size(); i++) {
                            neighbourhoods[i] = postalCodeInfo.neighborhoodList.get(i).getNeighborhoodName();
                        }

                        neighbourhoods[neighbourhoods.length - 1] = Utilities.getString(R.string.delivery_other_neighborhood);

                        List<FormsBO> formsBOS = formsFragment.controller.getmAdapter().formsBOs;

                        ((TextInputEditText) formsBOS.get(9).getView().findViewById(R.id.form_input)).addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        ((TextInputEditText) formsBOS.get(9).getView().findViewById(R.id.form_input)).setText("");

                        // The list is replaced after the neighbourhood text is cleared, so the old
                        // selection is not shown against the new list.
                        formsFragment.controller.getmAdapter().setNeighbourhoods(neighbourhoods);

                        ((TextInputEditText) formsBOS.get(7).getView().findViewById(R.id.form_input)).setText(postalCodeInfo.stateName);
                        ((FormsBO) formsBOS.get(7)).setValue(postalCodeInfo.stateName);

                        ((TextInputEditText) formsBOS.get(8).getView().findViewById(R.id.form_input)).setText(postalCodeInfo.settlementName);
                        ((FormsBO) formsBOS.get(8)).setValue(postalCodeInfo.settlementName);

                        // State and municipality come from the lookup, so their inputs are
                        // disabled rather than left as pickers.
                        formsBOS.get(7).getView().findViewById(R.id.form_input).setEnabled(false);
                        formsBOS.get(8).getView().findViewById(R.id.form_input).setEnabled(false);

                        if (formsBOS.get(5).getView() instanceof TextInputLayout) {
                            ((TextInputLayout) formsBOS.get(5).getView()).setError(null);
                            ((TextInputLayout) formsBOS.get(5).getView()).setErrorEnabled(false);
                        }

                        // Preselects the first entry. With an empty neighbourhood list this is the
                        // "other neighbourhood" label.
                        formsBOS.get(9).setValue(neighbourhoods[0]);
                        ((TextInputEditText) formsBOS.get(9).getView().findViewById(R.id.form_input)).setText(neighbourhoods[0]);
                        // The neighbourhood becomes a tap-only picker: the key listener is removed
                        // and taps go to the adapter's clickListenerNeighbourhood.
                        formsBOS.get(9).getView().findViewById(R.id.form_input).setEnabled(true);
                        ((TextInputEditText) formsBOS.get(9).getView().findViewById(R.id.form_input)).setKeyListener(null);

                        formsBOS.get(9).getView().findViewById(R.id.form_input).setOnClickListener(formsFragment.controller.getmAdapter().clickListenerNeighbourhood);
                        formsBOS.get(9).getView().findViewById(R.id.form_input).setFocusableInTouchMode(false);

                        // On later lookups the other-neighbourhood layout is always hidden. The
                        // first successful lookup here instead reflects the saved address's
                        // neighbourhood id, and leaves the layout as it is when the address or its
                        // id is null.
                        if (!firstTime) {
                            formsFragment.controller.getmAdapter().otraColonialayout.setVisibility(View.GONE);
                            formsFragment.controller.getmAdapter().otraColonialayout.setVisibility(View.GONE);
                        }
                        else {
                            firstTime = false;

                            if (address != null && address.getNeighborhoodId() != null) {
                                if (address.getNeighborhoodId().equalsIgnoreCase(IDOTHERNEIGHBOURHOOD)) {
                                    formsFragment.controller.getmAdapter().otraColonialayout.setVisibility(View.VISIBLE);
                                    formsFragment.controller.getmAdapter().otraColonialayout.setVisibility(View.VISIBLE);
                                }
                                else {
                                    formsFragment.controller.getmAdapter().otraColonialayout.setVisibility(View.GONE);
                                    formsFragment.controller.getmAdapter().otraColonialayout.setVisibility(View.GONE);
                                }
                            }

                        }

                    }
                    else {
                        // Failure path: any result that is not a PostalCodeDto clears the pickers
                        // and, when position 5 is a TextInputLayout, warns the user and falls back
                        // to manual address entry.
                        formsFragment.controller.getmAdapter().setValuesPicker(null);

                        List<FormsBO> listFormsBOs = formsFragment.controller.getmAdapter().formsBOs;

                        if (listFormsBOs.get(5).getView() instanceof TextInputLayout) {
                            showWarningAlertNotification(getResources().getString(R.string.alert_cp_invalid));
                            formsFragment.controller.getmAdapter().cleanCP.cleanCP();
                            formsFragment.controller.getmAdapter().cleanListPC();

                            // The adapter is marked calculated while the presenter is marked not
                            // calculated, the same pairing loadAddressManually uses.
                            formsFragment.controller.getmAdapter().setPCCalculated(true);

                            presenter.setPostalCodeCalculated(false);
                            presenter.cleanListPC();

                            loadAddressManually();
                        }

                        // State and municipality stay enabled but are not focusable, so they can
                        // only be chosen through their pickers.
                        listFormsBOs.get(7).getView().findViewById(R.id.form_input).setEnabled(true);
                        listFormsBOs.get(7).getView().findViewById(R.id.form_input).setFocusable(false);

                        listFormsBOs.get(8).getView().findViewById(R.id.form_input).setEnabled(true);
                        listFormsBOs.get(9).getView().findViewById(R.id.form_input).setEnabled(true);

                        ((TextInputEditText) listFormsBOs.get(9).getView().findViewById(R.id.form_input)).setKeyListener(formsFragment.controller.getmAdapter().keyListenerNeighbourhood);

                        listFormsBOs.get(9).getView().findViewById(R.id.form_input).setOnClickListener(null);
                        listFormsBOs.get(9).getView().findViewById(R.id.form_input).setFocusable(true);
                        listFormsBOs.get(9).getView().findViewById(R.id.form_input).setFocusableInTouchMode(true);

                        formsFragment.controller.getmAdapter().otraColonialayout.setVisibility(View.GONE);
                        formsFragment.controller.getmAdapter().otraColonialayout.setVisibility(View.GONE);
                    }

                }
            }, postalCode);
        });

        // The register button runs the validation and update flow in addressRegister.
        btnRegister = view.findViewById(R.id.btnAceptarRegister);
        btnRegister.setOnClickListener(addressRegister);


        btnDelete = view.findViewById(R.id.btnDeleteAddress);
        // The button ends up visible because the second call wins.
        btnDelete.setVisibility(View.GONE);
        btnDelete.setVisibility(View.VISIBLE);
        btnDelete.setOnClickListener(addressDelete);

        // Tapping the terms label opens the terms URL through openTerms.
        txtTerms = view.findViewById(R.id.terms_conditions_label);

        txtTerms.setOnClickListener(openTerms);

    }

    /**
     * Runs at the end of the prefill, so the state, municipality and neighbourhood layouts start
     * disabled in both country branches. They stay disabled until a selection listener or
     * loadAddressManually enables one.
     */
    private void setupTextInputLayouts(List<FormsBO> formsBOs) {
        TextInputLayout stateLayout = (TextInputLayout) formsBOs.get(7).getView();
        TextInputLayout municipalityLayout = (TextInputLayout) formsBOs.get(8).getView();
        TextInputLayout neighbourhoodLayout = (TextInputLayout) formsBOs.get(9).getView();

        // Configuración inicial
        stateLayout.setEnabled(false);
        municipalityLayout.setEnabled(false);
        neighbourhoodLayout.setEnabled(false);

        configureTextInputLayout(stateLayout);
        configureTextInputLayout(municipalityLayout);
        configureTextInputLayout(neighbourhoodLayout);
    }

    /**
     * Gives a layout a dropdown icon and makes its input a picker. TYPE_NULL keeps the soft
     * keyboard away, the input is not focusable, and clickable stays true so taps still reach the
     * adapter's click listeners.
     */
    private void configureTextInputLayout(TextInputLayout textInputLayout) {
        // The drawable is loaded with the application context from AppContext, not the fragment's
        // context.
        textInputLayout.setEndIconDrawable(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.expand_more));
        textInputLayout.setEndIconContentDescription("Open Options");

        if (textInputLayout.getEditText() != null) {
            textInputLayout.getEditText().setInputType(InputType.TYPE_NULL);
            textInputLayout.getEditText().setCursorVisible(false);
            textInputLayout.getEditText().setFocusable(false);
            textInputLayout.getEditText().setFocusableInTouchMode(false);
            textInputLayout.getEditText().setClickable(true);
        }
    }


    /**
     * Switches the form to manual entry: the state picker gets Utilities.STATES_MEXICO, the postal
     * code and its lists are cleared, the state picker opens with its prompt, and the
     * neighbourhood becomes typed text. It is called from the zip-code toggle and from a failed
     * lookup.
     */
    private void loadAddressManually() {
        formsFragment.controller.getmAdapter().setValuesPicker(Utilities.STATES_MEXICO);

        final List<FormsBO> formsBOS = formsFragment.controller.getmAdapter().formsBOs;

        // Limpia el campo de código postal
        if (formsBOS.get(5).getView() instanceof TextInputLayout) {
            formsFragment.controller.getmAdapter().cleanCP.cleanCP();
            formsFragment.controller.getmAdapter().cleanListPC();

            formsFragment.controller.getmAdapter().setPCCalculated(true);

            // The presenter is marked not calculated while the adapter is marked calculated, so
            // both have to be reset together here.
            presenter.setPostalCodeCalculated(false);
            presenter.cleanListPC();
        }

        // Habilita el campo de estado
        if (formsBOS.get(7).getView() instanceof TextInputLayout) {
            TextInputLayout stateLayout = (TextInputLayout) formsBOS.get(7).getView();
            stateLayout.setEnabled(true);
            if (stateLayout.getEditText() != null) {
                stateLayout.getEditText().setText(Utilities.getString(R.string.selecciona));
            }
            stateLayout.setBoxStrokeColorStateList(AppCompatResources.getColorStateList(requireContext(), R.color.status_address));
        }

        // Configura el campo de barrio/colonia
        if (formsBOS.get(9).getView().findViewById(R.id.form_input) instanceof TextInputEditText) {
            ((TextInputEditText) formsBOS.get(9).getView().findViewById(R.id.form_input)).setKeyListener(formsFragment.controller.getmAdapter().keyListenerNeighbourhood);
            formsBOS.get(9).getView().findViewById(R.id.form_input).setOnClickListener(null);
        }
    }


    @Override
    public void setGiftRegistry(boolean isGR) {
        isGiftRegistry = isGR;
    }

    @Override
    public void showAlert(Object text) {
        AlertUtil.showMessageAccept(getActivityContext(), "", text, getString(R.string.button_ok), (dialog, which) -> dialog.dismiss());
    }


    @Override
    public void showAlertAndBack(Object text) {
        AlertUtil.showMessageAccept(getActivityContext(), "", text, getString(R.string.button_ok), (dialog, which) -> {
            dialog.dismiss();

            if (getActivity()!=null && getActivity().getSupportFragmentManager()!=null){
                ScreenManager.getInstance().popFragment();
            }
        });
    }

    @Override
    public void deleteProgress() {
        hideProgressDialog();
    }

    @Override
    public void savePreferredAddress(String strReferredAddress) {
        if (strReferredAddress != null) {
            savePreferedAddress(strReferredAddress);
        } else {
            deletePreferedAddress();
        }

    }

    @Override
    public TrackingPhase getTrackingPhase() {
        return trackingPhase;
    }

    /**
     * Opens the URL from Utilities.getTermsAndConditionUrl with an ACTION_VIEW intent, so the
     * system picks a browser.
     */
    public View.OnClickListener openTerms = v -> {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utilities.getTermsAndConditionUrl()));
        startActivity(browserIntent);
    };


    //Inicio Registrar Direccion
    private View.OnClickListener addressRegister = new View.OnClickListener() {
        // Checks run in a fixed order: the form's own validation, the home-phone length, then the
        // postal-code length. Only when all pass is the progress dialog shown and the update sent.
        @Override
        public void onClick(View v) {
            List<FormsBO> FormsBOs = formsFragment.controller.getmAdapter().formsBOs;

            // A form whose adapter has no sections list yet is ignored.
            if (FormsBOs == null) {
                return;
            }

            if (formsFragment.controller.validatesValues()) {

                // Position of the home phone input.
                int posPhone = 19;

                // The home phone is checked after stripping parentheses and spaces. An empty value
                // passes, while values shorter than 10 characters (8 for Guatemala) are rejected.
                // For example, outside Guatemala "(55) 1234 567" becomes "551234567", which is 9
                // characters and rejected.
                if (((TextInputEditText) FormsBOs.get(posPhone).getView().findViewById(R.id.form_input)).getText().toString().replace("(", "").replace(")", "").replace(" ", "").length() > 0 &&
                        ((TextInputEditText) FormsBOs.get(posPhone).getView().findViewById(R.id.form_input)).getText().toString().replace("(", "").replace(")", "").replace(" ", "").length() < ("Guatemala".equals(address.getCountry()) ? 8 : 10)) {
                    ((TextInputLayout) FormsBOs.get(posPhone).getView()).setError(getString(R.string.txt_lenght_phone));
                    return;
                }

                TextInputEditText tiedPostalCode = FormsBOs.get(5).getView().findViewById(R.id.form_input);

                // Postal codes shorter than 5 characters are rejected; with the 5-character filter
                // this means exactly 5. For example, "0610" fails and focus moves to the field.
                if (tiedPostalCode.getText().toString().length() < 5) {
                    ((TextInputLayout) FormsBOs.get(5).getView()).setError(getString(R.string.format_incorrect_two));
                    tiedPostalCode.requestFocus();
                    return;
                }

                // Shown before the update call; deleteProgress hides it.
                showProgressDialog(getString(R.string.dialog_msg_load));

                // The whole FormsFragment goes to the presenter, which reads the values. The
                // repository id is used when non-empty, otherwise the address id, and the nickname
                // and checkout flag are passed along.
                presenter.addressUpdate(formsFragment, getResources(), address.getNickName(), !TextUtils.isEmpty(address.getRepositoryId()) ? address.getRepositoryId() : address.getAddressId(), isFromCheckout);

            }
        }
    };

    /**
     * Asks for confirmation first. Only the delete choice shows the removal progress and asks the
     * presenter to delete by the address nickname; cancel just dismisses.
     */
    private View.OnClickListener addressDelete = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlertUtil.showMessageAcceptNegative(getActivityContext()
                    , R.string.atencion
                    , R.string.address_delete_message
                    , R.string.eliminar
                    , (dialog, which) -> {
                        showProgressDialog(getString(R.string.msg_loader_removing));
                        presenter.deleteAddress(address.getNickName());
                    }
                    , R.string.dialog_btn_cancel
                    , (dialog, which) -> dialog.dismiss());
        }
    };


    @Nullable
    @Override
    public View onSaveTabFragmentInstance(@NonNull Bundle bundle) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(@NonNull Bundle bundle) {

    }

    @Override
    public void onTabFragmentDismissed(@NonNull TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(@NonNull TabStacker.PresentReason presentReason) {

    }

}
