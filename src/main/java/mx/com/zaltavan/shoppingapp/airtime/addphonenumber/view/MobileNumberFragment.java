/*
 * Runs the screen for adding a phone number for mobile top-ups, or editing one, with alias,
 * carrier, recharge type and product or amount. Views are bound in onCreateView, which also
 * creates the controller and asks it to load carrier products; the controller reaches back through
 * the view-interface methods to set the carrier list and product maps, fill the form and show
 * alerts. Choices made in the carrier, recharge-type and product dialogs are held in
 * selectedCarrierModel and selectedCarrierProductModel. Save sends the filled phoneModel to the
 * controller as an edit when it already has an id, otherwise as a new phone.
 */
package mx.com.zaltavan.shoppingapp.airtime.addphonenumber.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.addphonenumber.controller.MobileNumberController;
import mx.com.zaltavan.shoppingapp.airtime.mobilerecharge.model.CarrierModel;
import mx.com.zaltavan.shoppingapp.airtime.mobilerecharge.model.CarrierProductModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.OptionSelected;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.PhoneModel;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.widgets.selector.generic.OnClickOptionSelected;
import mx.com.zaltavan.shoppingapp.common.widgets.selector.generic.SelectorDialogCheckPink;

/**
 * Works as the controller's view, listens to focus and key events on both text fields, and takes
 * part in a tab stack through TabStacker.TabStackInterface.
 */
public class MobileNumberFragment extends BaseFragment implements MobileNumberView, View.OnFocusChangeListener, View.OnKeyListener, TabStacker.TabStackInterface {

    /**
     * Screen tag from the tracking constants, passed to setTAG when the view is created.
     */
    private static String TagTracking = Constants.TagsTracking.MOVILE_NUMBER.tag();
    /**
     * Argument key for the single PhoneModel that populateForm reads when editing.
     */
    public static String modelPhoneTag = "model";
    /**
     * Argument key for the list of existing phones. When it is present, populateForm treats the
     * screen as adding a new number.
     */
    public static String modelListTag = "listModel";
    private TextInputEditText edtPhoneNumber;
    private TextInputEditText edtPhoneAlias;
    private TextInputLayout btnSelectCarrier;
    private TextInputLayout btnRechargeType;
    private TextInputLayout btnSelectCarrierProduct;
    private Button btnSave;
    private Button btnCancel;
    public final int PICK_CONTACT = 2015;
    /**
             * La lista de las compañías segun son estas moviles
             */
    private List<CarrierModel> carrierModelList;
    /**
            * La lista final y completa de los productos
            */
    private Map<String, List<CarrierProductModel>> carrierProductMap;
    /**
     * Internet-package products grouped by carrier code, parallel to carrierProductMap, which
     * holds airtime amounts.
     */
    private Map<String, List<CarrierProductModel>> carrierInternetMap;
    /**
             * Lo que el Usuario realmente selecciona
             */
    private CarrierModel selectedCarrierModel;
    /**
     * Product or amount currently chosen. It is cleared or replaced whenever the carrier or
     * recharge type changes.
     */
    private CarrierProductModel selectedCarrierProductModel;
    private TextView lblInstruction;
    private View view;
    /**
     * Wrapper layouts that show the validation errors for the number and alias fields.
     */
    private TextInputLayout tilPhoneNumber;
    private TextInputLayout tilPhoneAlias;

    private MobileNumberController controller;
    /**
     * Model that save fills and hands to the controller. In edit mode it is the parcel read from
     * the arguments, so it keeps its phone id.
     */
    private PhoneModel phoneModel;
    /**
     * Existing phones passed in for a new entry and forwarded to validateForm. It stays null in
     * edit mode.
     */
    private ArrayList<PhoneModel> phoneModelList;

    public static MobileNumberFragment newInstance() {
        /** Create a new instance. */
        return new MobileNumberFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in a field because onSaveTabFragmentInstance returns it to the
        // tab stack.
        view = inflater.inflate(R.layout.fragment_mobile_recharge_add_number, container, false);
        interactionListener.initCustomHeader(true, false, false, true, true, getString(R.string.mobile_recharge_add_number), false);
        setTAG(TagTracking);
        edtPhoneNumber = view.findViewById(R.id.edt_phone_number);
        edtPhoneAlias = view.findViewById(R.id.edt_phone_alias);
        btnSelectCarrier = view.findViewById(R.id.btn_select_carrier);
        btnRechargeType = view.findViewById(R.id.btn_select_recharge_type);
        btnSelectCarrierProduct = view.findViewById(R.id.btn_select_carrier_product);
        btnSave = view.findViewById(R.id.btn_update);
        btnCancel = view.findViewById(R.id.btn_cancel);
        lblInstruction = view.findViewById(R.id.lbl_instructions);
        tilPhoneNumber = view.findViewById(R.id.til_phone_number);
        tilPhoneAlias = view.findViewById(R.id.til_phone_alias);

        // Limits what can be typed or pasted into the alias field.
        edtPhoneAlias.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                // Deletions reach the filter as an empty source, and returning it unchanged lets
                // them through.
                if (source.equals("")) { // for backspace
                    return source;
                }
                // The whole inserted chunk must match: unaccented letters, digits, accented
                // vowels, hyphen and space. Otherwise the empty string drops the entire insertion.
                // For example, pasting "Ana!" inserts nothing, not "Ana".
                if (source.toString().matches("[a-zA-Z0-9áéíóúÁÉÍÓÚ\\- ]+")) {
                    return source;
                }
                return "";
            }
        }
        });
        // The controller gets this fragment as its view and is asked to load carrier products
        // before the click, key and focus listeners are wired.
        controller = new MobileNumberController(this);
        controller.loadCarrierProducts();
        setUpSelectCarrierButton();
        setUpSelectRechargeTypeButton();
        setUpSelectCarrierProductButton();
        setUpSaveButton();
        edtPhoneNumber.setOnKeyListener(this);
        edtPhoneAlias.setOnKeyListener(this);

        edtPhoneNumber.setOnFocusChangeListener(this);
        edtPhoneAlias.setOnFocusChangeListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();

        // Reads site, search experiment id and engine values from three separate private
        // preference files so they can go into the open-view analytics event.
        SharedPreferences settingsSharedPreferenceSite = AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
        SharedPreferences settingsSharedPreferenceExperiment = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
        SharedPreferences settingsSharedPreferenceSfEngine = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);
        String site = settingsSharedPreferenceSite.getString("DCC", "");
        if (site != null && site != "") {
                  /*Se le quita el texto que dice site, enviando solo el codigo del site*/
            site = site.replace("Site", "");
        }
        String experimentId = settingsSharedPreferenceExperiment.getString("experimentId", "");
        String sfEngine = settingsSharedPreferenceSfEngine.getString("sfEngine", "");
        // Open-view event for the airtime screen, carrying the stored profile id and session id as
        // user identifiers, and the "Ecommerce" section.
        Bundle eventParams = new Bundle();
        eventParams.putString(getString(R.string.name_open_view), TrackingManager.vATime);

        eventParams.putString(getString(R.string.result_analytics), null);
        eventParams.putString("action", "customOpenView");
        eventParams.putString(getString(R.string.cat_analytics), null);
        eventParams.putString(getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
        eventParams.putString(getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
        eventParams.putString("customOpenView", "1");
        eventParams.putString("site", site);
        eventParams.putString("experimentId", experimentId);
        eventParams.putString("sfEngine", sfEngine);
        eventParams.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish(getString(R.string.customOpenView), eventParams, ShoppingAppApplication.getAppContext());
    }

    /**
             * Setea los botones GUARDAR y CANCELAR
             * CANCELAR regresa a la pantalla anterior
             */
    private void setUpSaveButton() {
        // Save reads both text fields and asks the controller to validate them with the current
        // selections and the existing-phone list. It continues only when validateForm returns
        // false.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNumber = edtPhoneNumber.getText().toString();
                String phoneAlias = edtPhoneAlias.getText().toString();
                if (!controller.validateForm(phoneNumber, phoneAlias, selectedCarrierModel, selectedCarrierProductModel, phoneModelList)) {
                    // Copies the product sku, carrier code and recharge type from the current
                    // selections into phoneModel. The recharge type is first converted from its
                    // display label by getPlanType.
                    String phoneCarrierProductsku = selectedCarrierProductModel.getSku();
                    String phoneCarrierCode = selectedCarrierModel.getCarrierCode();
                    String phoneCarrierRechargeType = getPlanType(selectedCarrierModel.getCarrierRechargeType());
                    phoneModel.setPhoneNumber(phoneNumber);
                    phoneModel.setPhoneAlias(phoneAlias);
                    phoneModel.setPhoneCarrierProductsku(phoneCarrierProductsku);
                    phoneModel.setPhoneCarrierCode(phoneCarrierCode);
                    phoneModel.setPhoneCarrierRechargeType(phoneCarrierRechargeType);
                    // A non-empty phone id means the model came from the arguments for editing, so
                    // the controller updates it. Otherwise it is saved as a new phone and the
                    // addition is tracked with its number and carrier code.
                    if (phoneModel.getPhoneId() != null && !phoneModel.getPhoneId().isEmpty()) {
                        controller.onSaveEditPhone(phoneModel);
                    } else {
                        controller.onSaveNewPhone(phoneModel);
                        TrackingManager.getInstance().trackingAddNewPhone(phoneNumber, phoneCarrierCode);
                    }
                }
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    /**
     * Turns a recharge-type display label back into the code stored on the phone. The airtime
     * label gives "airTime", the internet label gives "internetPackage", and any other label, such
     * as an unrecognised one, gives an empty string.
     */
    private String getPlanType(String rechargeTypeLabel) {
        String carrierRechargeType = "";
        if (rechargeTypeLabel.equals(getResources().getString(R.string.step_0_air_time))) {
            carrierRechargeType = "airTime";
        } else if (rechargeTypeLabel.equals(getResources().getString(R.string.step_0_internet))) {
            carrierRechargeType = "internetPackage";
        }
        return carrierRechargeType;
    }

    /**
             * Muestra el error de alerta
             */
    @Override
    public void showErrorAlertSelectRecharge() {
        showErrorAlert(getString(R.string.mobile_recharge_error_select_recharge_type));
    }

    @Override
    public void showErrorAlertSelectAmount() {
        showErrorAlert(getString(R.string.mobile_recharge_error_select_amount));
    }

    @Override
    public void showErrorAlertSelectProvider() {
        showErrorAlert(getString(R.string.mobile_recharge_error_select_carrier));
    }

    @Override
    public void showPhoneAliasError() {
        tilPhoneAlias.setError(getString(R.string.mobile_recharge_error_alias_required));
    }

    @Override
    public void showPhoneNumberError() {
        // Hides the instruction text while the number error is shown. Nothing in this class makes
        // it visible again.
        lblInstruction.setVisibility(View.GONE);
        tilPhoneNumber.setError(getString(R.string.mobile_recharge_error_phone_required));
    }

    /**
             * Setea la interaccion al seleccionar el componente.
             */
    private void setUpSelectCarrierProductButton() {
        // Opens the product dialog with the airtime or internet list for the chosen carrier,
        // picked by comparing its recharge label with the two string resources. If neither label
        // matches, the click does nothing. With no carrier or type chosen, it shows the
        // select-recharge error instead.
        btnSelectCarrierProduct.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedCarrierModel != null && !TextUtils.isEmpty(selectedCarrierModel.getCarrierRechargeType())) {
                    if (selectedCarrierModel.getCarrierRechargeType().equals(getResources().getString(R.string.step_0_air_time))) {
                        onCreateCarrierProductDialog(carrierProductMap.get(selectedCarrierModel.getCarrierCode()));
                    } else if (selectedCarrierModel.getCarrierRechargeType().equals(getResources().getString(R.string.step_0_internet))) {
                        onCreateCarrierProductDialog(carrierInternetMap.get(selectedCarrierModel.getCarrierCode()));
                    }
                } else {
                    showErrorAlertSelectRecharge();
                }
            }
        });
    }

    /**
             * Setea la interaccion al seleccionar el componente.
             */
    private void setUpSelectCarrierButton() {
        // Clicks go to the edit text inside each TextInputLayout, which acts as a dropdown button.
        btnSelectCarrier.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCreateCarrierDialog(null);
            }
        });
    }

    /**
             * Setea la interaccion al seleccionar el componente.
             */
    private void setUpSelectRechargeTypeButton() {
        btnRechargeType.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCreateRechargeTypeDialog(null);
            }
        });
    }

    @Override
    public void populateForm() {
        // Starts from an empty model, so with no arguments, or with only the phone list, save
        // creates a new phone.
        phoneModel = new PhoneModel();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The list key marks add mode. Without it the screen switches to edit mode, with the
            // edit title and the update label on the save button.
            if (arguments.containsKey(modelListTag)) {
                phoneModelList = arguments.getParcelableArrayList(modelListTag);
            } else {
                interactionListener.initCustomHeader(true, false, false, false, true, getString(R.string.mobile_recharge_edit_title), false);
                btnSave.setText(getString(R.string.mobile_recharge_button_update));
                phoneModel = arguments.getParcelable(modelPhoneTag);
                // The stored recharge type and carrier code are written into the fields as they
                // are. They are not replaced by the carrier display name.
                btnRechargeType.getEditText().setText(phoneModel.getPhoneCarrierRechargeType());
                btnSelectCarrier.getEditText().setText(phoneModel.getPhoneCarrierCode());
                edtPhoneAlias.setText(phoneModel.getPhoneAlias());
                edtPhoneNumber.setText(phoneModel.getPhoneNumber());
                // Finds the stored carrier in carrierModelList by code, so the carrier list must
                // already be set. It then writes the stored recharge type onto that shared
                // CarrierModel instance.
                for (CarrierModel model : carrierModelList) {
                    if (model.getCarrierCode().equals(phoneModel.getPhoneCarrierCode())) {
                        selectedCarrierModel = model;
                        selectedCarrierModel.setCarrierRechargeType(phoneModel.getPhoneCarrierRechargeType());
                        break;
                    }
                }
                //Seleccionando Lista y producto en String
                if (selectedCarrierModel != null && !TextUtils.isEmpty(selectedCarrierModel.getCarrierRechargeType())) {
                    if (phoneModel.getPhoneCarrierRechargeType().equals(getString(R.string.step_0_air_time))) {
                        setSelectedCarrierModel(carrierProductMap.get(selectedCarrierModel.getCarrierCode()));
                    } else {
                        if (phoneModel.getPhoneCarrierRechargeType().equals(getString(R.string.step_0_internet))) {
                            setSelectedCarrierModel(carrierInternetMap.get(selectedCarrierModel.getCarrierCode()));
                        }

                    }
                }
                phoneModel.toString();
            }
        }
    }

    /**
     * Selects and displays the first product whose sku equals the one stored on phoneModel. If
     * none matches, the previous product selection and the field text stay unchanged.
     */
    private void setSelectedCarrierModel(List<CarrierProductModel> list) {
        for (CarrierProductModel model : list) {
            if (model.getSku().equals(phoneModel.getPhoneCarrierProductsku())) {
                selectedCarrierProductModel = model;
                displaySelectedCarrierProduct(model.getDisplayName());
                break;
            }
        }
    }

    /**
     * Records the saved-phone event with the given title, then shows it in an alert whose OK
     * button pops this fragment off the screen stack.
     */
    @Override
    public void showSuccessAlert(String title) {
        TrackingManager.getInstance().trackingSavePhone(title);
        AppContext.getInstance().getCurrentActivity().showAlert(false, "", title, getString(R.string.mobile_recharge_picker_dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ScreenManager.getInstance().popFragment();
            }
        });
    }

    @Override
    public void showErrorAlert(String messageId) {
        AppContext.getInstance().getCurrentActivity().showAlert(false, "", messageId);
    }

    /**
             * Despliega la compañia seleccionada
             */
    private void displaySelectedCarrier() {
        // Choosing a carrier blanks the recharge-type and product fields, because earlier choices
        // may not apply to the new carrier.
        btnSelectCarrier.getEditText().setText(selectedCarrierModel.getCarrierDisplayName());
        btnRechargeType.getEditText().setText(null);
        btnSelectCarrierProduct.getEditText().setText(null);
        // The check is on this carrier's entry in each map. A new carrier is preset to airtime
        // and its first product while the type and product fields stay blank on screen.
        List<CarrierProductModel> airtimeProducts = carrierProductMap.get(selectedCarrierModel.getCarrierCode());
        List<CarrierProductModel> internetProducts = carrierInternetMap.get(selectedCarrierModel.getCarrierCode());
        if (airtimeProducts != null && airtimeProducts.size() > 0) {
            selectedCarrierModel.setCarrierRechargeType(getResources().getString(R.string.step_0_air_time));
            selectedCarrierProductModel = airtimeProducts.get(0);
        } else if (internetProducts != null && internetProducts.size() > 0) {
            selectedCarrierModel.setCarrierRechargeType(getResources().getString(R.string.step_0_internet));
            selectedCarrierProductModel = internetProducts.get(0);
        } else {
            selectedCarrierModel.setCarrierRechargeType(null);
            selectedCarrierProductModel = null;
        }
    }

    /**
             * Despliega la recarga seleccionada
             */
    private void displaySelectedRechargeType(String displayName) {
        // A new recharge type invalidates any chosen product, so both the product field and
        // selectedCarrierProductModel are cleared.
        btnRechargeType.getEditText().setText(displayName);
        btnSelectCarrierProduct.getEditText().setText(null);
        selectedCarrierProductModel = null;
    }


    /**
             * Despliega el producto seleccionado
             */
    private void displaySelectedCarrierProduct(String value) {
        btnSelectCarrierProduct.getEditText().setText(value);
    }

    /**
             * Setea el valor de las compañias de recargas moviles
             */
    @Override
    public void setCarrierList(List<CarrierModel> carrierModelList) {
        // Stores the controller's carriers. The carrier dialog lists them and populateForm
        // searches them.
        this.carrierModelList = carrierModelList;
    }


    /**
             * Setea el valor de los productos-montos de recarga de las compañias moviles
             */
    @Override
    public void setCarrierProductMap(Map<String, List<CarrierProductModel>> carrierProductMap) {
        this.carrierProductMap = carrierProductMap;
    }

    /**
             * Setea el valor de los internet-planes de recarga de las compañias moviles
             */
    @Override
    public void setCarrierInternetMap(Map<String, List<CarrierProductModel>> carrierInternetMap) {
        this.carrierInternetMap = carrierInternetMap;
    }


    /**
             * Muestra el dialog de PROGRESSBAR
             */
    @Override
    public void showProgressDialog() {
        // Shows the loading indicator over the fragment container.
        ScreenManager.getInstance().showProgressDialog("Cargando ...", R.id.fragment_container);
    }

    /**
             * Cierra el dialog de PROGRESSBAR
             */
    @Override
    public void hideProgressDialog() {
        ScreenManager.getInstance().deleteProgressDialog();
    }

    //region DIALOGS TO SELECT CARRIER PRODUCT
    public void onCreateCarrierDialog(Bundle savedInstanceState) {
        // The dialog title is the carrier-label resource with its final character removed.
        String titleDialog = getResources().getString(R.string.add_number_air_time_company).substring(0, getResources().getString(R.string.add_number_air_time_company).length() - 1);
        List<OptionSelected> options = new ArrayList<>();
        OptionSelected selected;
        for (CarrierModel model : carrierModelList) {
            selected = new OptionSelected();
            selected.setOption(model.getCarrierDisplayName());
            // Pre-checks the entry whose carrier code equals the current selection. The dialog's
            // position maps straight back into carrierModelList.
            if (selectedCarrierModel != null && selectedCarrierModel.getCarrierCode().equals(model.getCarrierCode())) {
                selected.setSelected(true);
            } else {
                selected.setSelected(false);
            }
            options.add(selected);
        }

        SelectorDialogCheckPink.createSelectDialog(AppContext.getInstance().getCurrentActivity(), "EventSelector", titleDialog, options, true,
                new OnClickOptionSelected() {
                    @Override
                    public void onClickOption(int position) {
                        selectedCarrierModel = carrierModelList.get(position);
                        displaySelectedCarrier();
                    }
                });

    }

    /**
     * Shows the recharge-type choices only once a carrier is chosen; otherwise it shows the
     * select-carrier error.
     */
    public void onCreateRechargeTypeDialog(Bundle savedInstanceState) {
        if (selectedCarrierModel != null) {
            String titleDialog = getResources().getString(R.string.step_0_air_time_recharge_type).substring(0, getResources().getString(R.string.step_0_air_time_recharge_type).length() - 1);
            List<OptionSelected> options = new ArrayList<>();
            OptionSelected airTimeOption;
            // AirTime
            airTimeOption = new OptionSelected();
            airTimeOption.setOption(getResources().getString(R.string.step_0_air_time));
            // Internet
            OptionSelected internetOption = new OptionSelected();
            internetOption.setOption(getResources().getString(R.string.step_0_internet));
            // Both options are created unchecked when the carrier has no recharge type. Neither is
            // ever set to checked here.
            if (selectedCarrierModel.getCarrierRechargeType() == null) {
                airTimeOption.setSelected(false);
                internetOption.setSelected(false);
            }

            options.add(airTimeOption);
            // Airtime is always offered, but the internet option is added only when the carrier
            // has at least one internet product. So position 0 is airtime and position 1, when
            // present, is internet.
            List<CarrierProductModel> optionsInternet = carrierInternetMap.get(selectedCarrierModel.getCarrierCode());
            if (optionsInternet != null && optionsInternet.size() > 0) {
                options.add(internetOption);
            }
            SelectorDialogCheckPink.createSelectDialog(AppContext.getInstance().getCurrentActivity(), "EventSelector", titleDialog, options, true,
                    new OnClickOptionSelected() {
                        @Override
                        public void onClickOption(int position) {
                            // The chosen option's label becomes the carrier's recharge type. That
                            // label is what the product button compares and what getPlanType later
                            // converts.
                            selectedCarrierModel.setCarrierRechargeType(options.get(position).getOption());
                            displaySelectedRechargeType(selectedCarrierModel.getCarrierRechargeType());
                        }
                    });
        } else {
            showErrorAlertSelectProvider();
        }
    }


    /**
     * A null or empty product list, such as for a carrier code missing from the map, shows the
     * no-amounts error instead of a dialog.
     */
    public void onCreateCarrierProductDialog(List<CarrierProductModel> optionsProduct) {
        if (optionsProduct != null && optionsProduct.size() > 0) {
            String titleDialog = getResources().getString(R.string.step_0_air_time_recharge_type).substring(0, getResources().getString(R.string.step_0_air_time_recharge_type).length() - 1);
            List<OptionSelected> options = new ArrayList<>();
            OptionSelected selected;
            for (CarrierProductModel model : optionsProduct) {
                selected = new OptionSelected();
                selected.setOption(model.getDisplayName());
                // Pre-checks the product whose sku equals the current selection. The chosen
                // position indexes back into optionsProduct.
                if (selectedCarrierProductModel != null && selectedCarrierProductModel.getSku().equals(model.getSku())) {
                    selected.setSelected(true);
                } else {
                    selected.setSelected(false);
                }
                options.add(selected);
            }
            SelectorDialogCheckPink.createSelectDialog(getActivity(), "EventSelector", titleDialog, options, true,
                    new OnClickOptionSelected() {
                        @Override
                        public void onClickOption(int position) {
                            selectedCarrierProductModel = optionsProduct.get(position);
                            displaySelectedCarrierProduct(selectedCarrierProductModel.getDisplayName());
                        }
                    });
        } else {
            showErrorAlert(getString(R.string.mobile_recharge_error_no_amounts_available));
        }
    }
    //endregion DIALOGS TO SELECT CARRIER PRODUCT


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Objects.toString(view);
        // Gaining focus clears the field's error. Losing focus checks the field: the number must
        // be non-blank and match Constants.regexPhone, and the alias must be non-blank.
        switch (view.getId()) {
            case R.id.edt_phone_number:
                if (hasFocus) {
                    tilPhoneNumber.setError(null);
                } else {
                    if (TextUtils.isEmpty(edtPhoneNumber.getText()) || edtPhoneNumber.getText().toString().trim().isEmpty() || !edtPhoneNumber.getText().toString().matches(Constants.regexPhone)) {
                        showPhoneNumberError();
                    }
                }
                break;
            case R.id.edt_phone_alias:
                if (hasFocus) {
                    tilPhoneAlias.setError(null);
                } else {
                    if (TextUtils.isEmpty(edtPhoneAlias.getText()) || edtPhoneAlias.getText().toString().trim().isEmpty()) {
                        showPhoneAliasError();
                    }
                }
                break;
            default:
                // Any other view that reports a focus change gets a short toast.
                Toast.makeText(getActivity(), "Se picó sobre otro componente", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Any key event on either field clears that field's error, so it disappears as soon as the
        // user starts correcting.
        switch (view.getId()) {
            case R.id.edt_phone_number:
                tilPhoneNumber.setError(null);
                break;
            case R.id.edt_phone_alias:
                tilPhoneAlias.setError(null);
                break;
        }
        // Returning false leaves the key unconsumed, so the edit text still handles the typed
        // character.
        return false;
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        // Gives the tab stack the view inflated in onCreateView, so it can be reused when the tab
        // is shown again.
        return view;
    }

    /**
     * No state is restored, and presentation or dismissal of the tab triggers nothing extra in
     * this fragment.
     */
    @Override
    public void onRestoreTabFragmentInstance(Bundle state) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}
