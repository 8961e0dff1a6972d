/*
 * Shows a server-defined address form for adding a payment card and submits the card with the
 * address entered. onCreate reads the launch arguments and creates the presenter. onViewCreated
 * wires the continue button and asks the presenter for the form, which the presenter hands back
 * through fillForm as the inputs list. Postal-code and country listeners drive lookups whose
 * results come back through the setAndConfigFieldsOfPostalCode overloads or setErrorPostalCode,
 * which fill the state, municipality and neighborhood fields. On continue, the postal code and
 * then every field are validated, the values are copied into the CardCheckoutModel and
 * presenter.doAddCard is called; onSuccessAddCard then pops the tab stack by a count that depends
 * on the flow.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.addcardaddress;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.dynatrace.android.callback.Callback;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.AddCreditCardDto;
import mx.com.zaltavan.atgadapterclient.dto.common.AddressAndPCSearchDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.EnrollmentDto;
import mx.com.zaltavan.atgadapterclient.dto.forms.Field;
import mx.com.zaltavan.atgadapterclient.dto.forms.Formulario;
import mx.com.zaltavan.atgadapterclient.dto.forms.Section;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.auth0.LinkingAccountsFragment;
import mx.com.zaltavan.shoppingapp.clean.base.models.RucFlowType;
import mx.com.zaltavan.shoppingapp.clean.modules.otp.modules.OtpATCModule;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingError;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.common.ruc.RucActivities;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.model.NeighborhoodModel;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.model.PostalCodeModel;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.common.CardCheckoutModel;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.CardFormField;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.fields.LiverpoolTextInputLayout;
import mx.com.zaltavan.shoppingapp.utils.BundleUtil;

/**
 * Acts as the presenter's view and as a TabStacker tab fragment. The tab-stack callbacks at the
 * end of the class do nothing, and onSaveTabFragmentInstance returns null.
 */
public class AddCardAddressFragment extends BaseFragment implements AddCardAddressView, TabStacker.TabStackInterface {

  /**
   * Comes from the launch arguments. onGetDataForm writes the address into it without a null
   * check, so it must be supplied before the user can submit.
   */
  private CardCheckoutModel model;

  private AddCardAddressPresenter presenter;
  /**
   * Receives the header and body layouts of each section in fillForm; every call to fillForm
   * empties it first.
   */
  private LinearLayout linearAddressContainer;

  /**
   * Argument keys shared by newInstance and onCreate. The tracking phase uses the literal
   * "keyTrackingPhase" key in both places instead of a constant.
   */
  private static final String ARG_CARD_ADDRESS = "arg_CardCheckoutModel";
  private static final String ARG_FROM_CHECKOUT = "arg_isFromCheckout";
  private static final String ARG_FROM_AIRTIME = "arg_FromAirtime";
  private static final String ARG_EMBEDEED = "arg_isEmbedeed";
  private static final String ARG_FRAGMENTS_BEHIND = "arg_fragmentsBehind";

  /**
   * Holds every input built from the current form and is the only place fields are looked up by
   * id. It is empty until fillForm runs, so every lookup returns null before that.
   */
  private final List<LiverpoolTextInputLayout> inputs = new ArrayList<>();

  /**
   * When both fromCheckout and fromAirTime are set, fromCheckout takes precedence in
   * onSuccessAddCard and getCallbackScreenName.
   */
  private boolean fromCheckout = false;
  private boolean fromAirTime = false;
  private boolean embedded = false;

  /**
   * Kept when the arguments hold no phase; it is sent with every tracking call in this class.
   */
  private TrackingPhase trackingPhase = TrackingPhase.OnePage;
  /**
   * Number of tab fragments popped after success. The short newInstance passes 2, and
   * onSuccessAddCard overwrites it for the checkout and air-time flows.
   */
  int fragmentsBehind;

  /**
   * Stays null until setFlowType is called; a null value selects the friction-free activity in
   * postEnrollment.
   */
  private String rucFlowType;

  // region Instance
  public static AddCardAddressFragment newInstance(boolean fromCheckout,
                                                   boolean fromAirTime,
                                                   boolean embeded,
                                                   CardCheckoutModel model,
                                                   TrackingPhase trackingPhase) {
    // Delegates with fragmentsBehind set to 2.
    return AddCardAddressFragment.newInstance(fromCheckout, fromAirTime, embeded, model, trackingPhase, 2);
  }

  public static AddCardAddressFragment newInstance(boolean fromCheckout,
                                                   boolean fromAirTime,
                                                   boolean embeded,
                                                   CardCheckoutModel model,
                                                   TrackingPhase trackingPhase,
                                                   int fragmentsBehind) {
    // All options go into the arguments bundle so that onCreate can read them back when the
    // fragment is created again.
    Bundle arguments = new Bundle();
    arguments.putParcelable(ARG_CARD_ADDRESS, model);
    arguments.putBoolean(ARG_FROM_CHECKOUT, fromCheckout);
    arguments.putBoolean(ARG_FROM_AIRTIME, fromAirTime);
    arguments.putBoolean(ARG_EMBEDEED, embeded);
    // Must use the same key string that onCreate checks.
    arguments.putSerializable("keyTrackingPhase", trackingPhase);
    arguments.putInt(ARG_FRAGMENTS_BEHIND, fragmentsBehind);
    AddCardAddressFragment fragment = new AddCardAddressFragment();
    fragment.setArguments(arguments);
    // Kept on the instance and in the arguments bundle. onSuccessAddCard overwrites it for
    // checkout and air-time flows before popping.
    fragment.fragmentsBehind = fragmentsBehind;
    return fragment;
  }

  // endregion

  // region Lifecycle

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The presenter is created before the arguments are read and gets this view and the host
    // activity.
    presenter = new AddCardAddressPresenter(this, getActivity());

    // Each value is read only when its key is present; otherwise the field keeps its initial
    // value.
    if (getArguments() != null) {
      if (getArguments().containsKey(ARG_CARD_ADDRESS)) {
        model = getArguments().getParcelable(ARG_CARD_ADDRESS);
      }
      if ((getArguments() != null)
        && getArguments().containsKey(ARG_FROM_CHECKOUT)) {
        fromCheckout = getArguments().getBoolean(ARG_FROM_CHECKOUT);
      }
      if (getArguments().containsKey(ARG_FROM_AIRTIME)) {
        fromAirTime = getArguments().getBoolean(ARG_FROM_AIRTIME);
      }
      if ((getArguments() != null)
        && getArguments().containsKey(ARG_EMBEDEED)) {
        embedded = getArguments().getBoolean(ARG_EMBEDEED);
      }
      if (getArguments().containsKey("keyTrackingPhase")) {
        // The value is stored as a Serializable, so it is cast back to TrackingPhase.
        trackingPhase = (TrackingPhase) getArguments().getSerializable("keyTrackingPhase");
      }
      if (getArguments().containsKey(ARG_FRAGMENTS_BEHIND)) {
        fragmentsBehind = getArguments().getInt(ARG_FRAGMENTS_BEHIND);
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The layout must contain linear_address_container and btn_continue_payments, because
    // initViews looks both up.
    return inflater.inflate(R.layout.fragment_add_card_address, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initViews runs first so that linearAddressContainer is set before the form request can reach
    // fillForm.
    initViews(view);
    presenter.getFormCardAddress();
  }

  // endregion

  // region Views

  private void initViews(View view) {
    // fillForm adds the dynamic form views to this container.
    linearAddressContainer = view.findViewById(R.id.linear_address_container);

    //region Buttons

    view.findViewById(R.id.btn_continue_payments).setOnClickListener(getContinueAddCardListener());
    //endregion
  }

  //endregion

  //region Actions

  private View.OnClickListener getContinueAddCardListener() {
    // Callback.onClick_enter and onClick_exit bracket each click for instrumentation; the finally
    // block makes sure the exit call still runs if performAddCard throws.
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Callback.onClick_enter(view);
        try {
          performAddCard();
        } finally {
          Callback.onClick_exit();
        }
      }
    };
  }
  //endregion

  private void performAddCard() {
    // The postal code is checked first, and the rest runs once it is found valid. If it fails,
    // neither tracking nor per-field errors from validateForm happen here.
    presenter.isValidPC(getValueById(CardFormField.InputPostalCode), () -> {
      // validateForm checks every field instead of stopping at the first failure, so all field
      // errors are shown at once.
      if (validateForm()) {
        doTrackAddCardByAddress();
        onGetDataForm();
        // Receives the model that onGetDataForm has just filled, together with the checkout flag.
        presenter.doAddCard(fromCheckout, model);
      } else {
        doTrackInvalidFields();
      }
    });
  }

  private void doTrackAddCardByAddress() {
    // Reports a submission that passed validation, using the app name and the tracking phase.
    TrackingManager.getInstance().trackingAddCardByNewAddress(AppContext.getInstance().getName(), trackingPhase);
  }

  private void doTrackInvalidFields() {
    // Reports a submission that failed field validation, using the same app name and phase.
    TrackingManager.getInstance().trackingAddCardInvalidFields(AppContext.getInstance().getName(), trackingPhase);
  }

  /**
   * Fills the model from two sources. If the presenter's postal-code lookup succeeded, location
   * names and ids come from its PostalCodeModel. Otherwise they come from the typed or picked
   * values, with the fixed ids "0" and "-1". A field missing from the form gives a null value.
   */
  private void onGetDataForm() {
    model.setCountry(getValueById(CardFormField.InputCountry));
    model.setPostalCode(getValueById(CardFormField.InputPostalCode));
    model.setStreetName(getValueById(CardFormField.InputStreet));
    model.setExteriorNumber(getValueById(CardFormField.InputExtNum));
    model.setInteriorNumber(getValueById(CardFormField.InputExtNum));
    // The phone number comes from a string resource, not from the form.
    model.setParticularPhoneNumber(getString(R.string.text_place_holder_number));

    if (presenter.isPostalCodeRequestSuccess()) {
      model.setSettlement(presenter.getPostalCodeModel().getSettlementName());
      model.setSettlementId(presenter.getPostalCodeModel().getSettlementId());
      model.setNeighborhood(presenter.getPostalCodeModel().getNeighborhoodName());
      model.setNeighborhoodId(presenter.getPostalCodeModel().getNeighborhoodId());
      model.setState(presenter.getPostalCodeModel().getStateName());
      model.setCity(presenter.getPostalCodeModel().getStateName());
      model.setStateId(presenter.getPostalCodeModel().getStateId());
    } else {
      model.setSettlement(getValueById(CardFormField.InputMunicipio));
      // With no lookup result there are no real ids, so the settlement gets "0" and the
      // neighborhood gets "-1".
      model.setSettlementId("0");
      model.setNeighborhood(getValueById(CardFormField.InputColonia));
      model.setNeighborhoodId("-1");

      LiverpoolTextInputLayout liverpoolInputLayout = findInputById(CardFormField.InputOtraColonia);

      // The free-text neighborhood replaces the Colonia value only while its field is visible.
      if (liverpoolInputLayout != null && liverpoolInputLayout.isShown()) {
        model.setNeighborhood(liverpoolInputLayout.getEditText().getText().toString());
      }

      // When no state was picked, setOptionSelected is called with the State field's text to set
      // the selection before it is read.
      if (presenter.getStateSelected() != null) {
        model.setState(presenter.getStateSelected().getStateName());
        model.setStateId(presenter.getStateSelected().getStateId());
        model.setCity(presenter.getStateSelected().getStateName());
      } else {
        presenter.setOptionSelected(getValueById(CardFormField.InputState));
        model.setState(presenter.getStateSelected().getStateName());
        model.setStateId(presenter.getStateSelected().getStateId());
        model.setCity(presenter.getStateSelected().getStateName());
      }
    }

    // Runs after both branches, so for a country other than Mexico the typed state and the id "0"
    // override any state set above.
    if (!isMexico()) {
      model.setState(getValueById(CardFormField.InputState));
      model.setStateId("0");
    }
  }

  /**
   * Returns null rather than an empty string when the form has no such field.
   */
  private String getValueById(CardFormField cardFormField) {
    LiverpoolTextInputLayout textInputLayout = findInputById(cardFormField);
    String result = null;

    if (textInputLayout != null) {
      result = textInputLayout.getEditText().getText().toString();
    }

    return result;
  }

  /**
   * Returns true for an empty inputs list.
   */
  private boolean validateForm() {
    boolean validate = true;

    for (LiverpoolTextInputLayout textInputLayout : inputs) {

      if (!textInputLayout.isValidField()) {
        textInputLayout.showError();
        validate = false;
      }
    }

    return validate;
  }

  //region AddCardAddressView Methods
  @Override
  public void fillForm(Formulario formulario) {
    // A null form leaves the current views unchanged. Views and inputs are cleared first so that a
    // second call replaces the form instead of adding to it.
    if (formulario != null) {
      linearAddressContainer.removeAllViews();
      inputs.clear();

      for (Section section : formulario.getSections()) {
        buildSection(section);
      }

      // Listeners are attached once, after the inputs of every section are stored.
      configCustomFields();
    }
  }

  @Override
  public void onSuccessAddCard() {
    // The progress dialog shown during the request is closed before the success alert.
    hideProgressDialog();
    showDoneAlertNotification(null, R.string.text_alert_success_add_card);

    // The card-added analytics event is sent only when a RUC presenter exists, RUC is enabled and
    // the card type is institutional.
    if (presenter.getRucPresenter() != null && presenter.getRucPresenter().isRucEnabled()) {
      if (presenter.getRucPresenter().isInstitutionalCard(presenter.getCardType())) {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "AddCardAddressScreen");
        bundle.putString("step", String.format("Tarjeta Agregada - %s", getCallbackScreenName()));
        bundle.putString("tipoTarjeta", presenter.getCardType());
        bundle.putString("tarjetaTitular", "Titular");
        bundle.putString("tipoRuc", presenter.getRucPresenter().getRucType());
        bundle.putString("statusTarjeta", "Prendida");
        presenter.getRucPresenter().sendAddCardEventAnalytics(bundle);
      }
    }

    if (fromCheckout) {
      // Records in the global params that the secure elements were set during checkout.
      AppContext.getInstance().getGlobalParams().put("secureElementsSetted", Boolean.TRUE);
      // Checkout pops 2 fragments when embedded and 3 otherwise, air time pops 1, and any other
      // flow pops the value from the arguments (2 by default).
      fragmentsBehind = embedded ? 2 : 3;
    } else if (fromAirTime) {
      fragmentsBehind = 1;
    }
    popToFragment(fragmentsBehind);
  }

  @Override
  public void showErrorAlertNotification(String message) {
    hideProgressDialog();
    super.showErrorAlertNotification(message);
    if (presenter.getRucPresenter() != null && presenter.getRucPresenter().isInstitutionalCard(presenter.getCardType())) {
      Bundle bundle = new Bundle();
      bundle.putString("screenName", "AddCardScreen");
      bundle.putString("step", String.format("Agregar Tarjeta - %s Error", getCallbackScreenName()));
      bundle.putString("status", message);
      bundle.putString("tipoTarjeta", presenter.getCardType());
      bundle.putString("tarjetaTitular", "Titular");
      bundle.putString("tipoRuc", presenter.getRucPresenter().getRucType());
      presenter.getRucPresenter().sendAddCardEventAnalytics(bundle);
    }
  }

  /**
   * Pops only when the current activity is MainActivity; otherwise nothing happens and the screen
   * stays open.
   */
  private void popToFragment(int numFragmentsBack) {
    if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
      ((MainActivity) AppContext.getInstance().getCurrentActivity()).mTabStacker.pop(numFragmentsBack, true);
    }
  }

  // endregion

  // region Dynamic Form

  private void buildSection(Section section) {
    // A section whose title is not required is skipped completely, so its fields never enter
    // inputs and are neither validated nor read.
    if (section.getTituloRequired()) {
      linearAddressContainer.addView(buildHeaderForm(section.getTitulo(), section.getSubtitulo()));
      linearAddressContainer.addView(buildBodyForm(section.getFields()));
    }
  }

  private LinearLayout buildBodyForm(List<Field> fields) {
    // The helper returns the built layout together with the input views inside it.
    Pair<LinearLayout, List<LiverpoolTextInputLayout>> pairBuildBodyForm =
      LiverpoolFormUtils.buildLayoutWithInputFields(getActivity(), fields);

    // The inputs of every section with a required title are accumulated; fillForm clears the list
    // before building.
    inputs.addAll(pairBuildBodyForm.second);

    // The layout is added to the container by buildSection.
    return pairBuildBodyForm.first;
  }

  private LinearLayout buildHeaderForm(String headerTitle, String headerSubtitle) {
    return LiverpoolFormUtils.buildHeaderOfForm2(getActivity(), headerTitle, headerSubtitle);
  }

  /**
   * Resets the presenter's postal-code flags, ids and cached lists before a new lookup, so that
   * results from an earlier code are not mixed with the new ones.
   */
  private void cleanValuesZC() {
    presenter.setCalculateZipCode(false);
    presenter.setZipCodeCalculated(false);
    presenter.setNeighborhoodId(null);
    presenter.setMuncipalityId(null);
    presenter.getPostalCodeProvider().setCpCodes(null);
    presenter.getPostalCodeProvider().setNeighbourhood(null);
    presenter.getPostalCodeProvider().setMunicipality(null);
  }

  /**
   * Adds listeners only to the postal-code and country fields; fillForm calls it once after all
   * sections are built.
   */
  private void configCustomFields() {
    for (LiverpoolTextInputLayout textInputLayout : inputs) {

      //CODIGO POSTAL
      if (textInputLayout.getFieldId().equalsIgnoreCase(CardFormField.InputPostalCode.getId())) {
        // The lookup starts only at exactly five characters and only when the text differs from
        // the first cached code. For example, typing "01000" triggers the lookup on the fifth
        // digit, while a code equal to the first cached entry does not start another lookup.
        textInputLayout.addOnTextChangeListener(text -> {
          //Si el campo no esta vacio, y fue modificado el CP
          if ((text != null) && (text.length() == 5)
            && ((presenter.getPostalCodeProvider().getCpCodes() == null) || !presenter.getPostalCodeProvider().getCpCodes().get(0).equals(text))) {
            hideKeyboard();

            // For Mexico the code is looked up remotely with a progress dialog. For other
            // countries, Colonia becomes a free-text field and the other-neighborhood field stops
            // being required.
            if (isMexico()) {
              cleanValuesZC();
              showProgressDialog(null);
              presenter.findPostalCode(text);
            } else {
              LiverpoolTextInputLayout txtColonia = findInputById(CardFormField.InputColonia);
              if (txtColonia != null) {
                txtColonia.enableField();
                txtColonia.disablePickerMode();
              }

              LiverpoolTextInputLayout txtOtraColonia = findInputById(CardFormField.InputOtraColonia);
              if (txtOtraColonia != null) {
                txtOtraColonia.unsetRequired();
              }
            }
          }
        });
      }

      // PAIS
      if (textInputLayout.getFieldId().equalsIgnoreCase(CardFormField.InputCountry.getId())) {
        // Any country change resets both zip-code flags and ends with cleanFields, which clears
        // the dependent fields.
        textInputLayout.addOnTextChangeListener(text -> {
          presenter.setZipCodeCalculated(false);
          presenter.setCalculateZipCode(false);
          // Outside Mexico, postal code, state, municipality and colonia become enabled free-text
          // fields.
          if (!isMexico()) {
            for (LiverpoolTextInputLayout fieldLayout : inputs) {
              if (fieldLayout.getFieldId().equalsIgnoreCase(CardFormField.InputPostalCode.getId())) {
                fieldLayout.enableField();
              }
              if (fieldLayout.getFieldId().equalsIgnoreCase(CardFormField.InputState.getId())) {
                fieldLayout.enableField();
                fieldLayout.disablePickerMode();
              }
              if (fieldLayout.getFieldId().equalsIgnoreCase(CardFormField.InputMunicipio.getId())) {
                fieldLayout.enableField();
                fieldLayout.disablePickerMode();
              }
              if (fieldLayout.getFieldId().equalsIgnoreCase(CardFormField.InputColonia.getId())) {
                //Si el valor de la colonia es otra colonia, borrar el valor
                if ("Otra colonia".equalsIgnoreCase(fieldLayout.getEditText().getText().toString())) {
                  fieldLayout.getEditText().setText(null);
                }
                fieldLayout.enableField();
                fieldLayout.disablePickerMode();
              }
              if (fieldLayout.getFieldId().equalsIgnoreCase(CardFormField.InputOtraColonia.getId())) {
                fieldLayout.unsetRequired();
              }
            }
          } else {
            LiverpoolTextInputLayout liverpoolInputLayout = findInputById(CardFormField.InputState);
            if (liverpoolInputLayout != null) {
              // Back in Mexico the State picker gets the state list again but no selection
              // listener.
              liverpoolInputLayout.setPickerOptions(presenter.getStatesResult().getStatesArray(), null);
            }
          }
          cleanFields();
        });
      }
    }
  }

  /**
   * Clears state, municipality, colonia, street, exterior number and postal code. Municipality and
   * colonia also leave picker mode; country and any other fields are kept.
   */
  private void cleanFields() {
    for (LiverpoolTextInputLayout textInputLayout : inputs) {

      if (textInputLayout.getFieldId().equalsIgnoreCase(CardFormField.InputState.getId())) {
        textInputLayout.cleanField();
      }
      if (textInputLayout.getFieldId().equalsIgnoreCase(CardFormField.InputMunicipio.getId())) {
        textInputLayout.cleanField();
        textInputLayout.disablePickerMode();
      }
      if (textInputLayout.getFieldId().equalsIgnoreCase(CardFormField.InputColonia.getId())) {
        textInputLayout.cleanField();
        textInputLayout.disablePickerMode();
      }
      if (textInputLayout.getFieldId().equalsIgnoreCase(CardFormField.InputStreet.getId())) {
        textInputLayout.cleanField();
      }
      if (textInputLayout.getFieldId().equalsIgnoreCase(CardFormField.InputExtNum.getId())) {
        textInputLayout.cleanField();
      }
      if (textInputLayout.getFieldId().equalsIgnoreCase(CardFormField.InputPostalCode.getId())) {
        textInputLayout.cleanField();
      }
    }
  }

  @Override
  public void setAndConfigFieldsOfPostalCode(PostalCodeModel postalCodeModel) {
    // A null model changes nothing. The isMexico result is passed to setTextAndDisable for each
    // location field.
    if (postalCodeModel != null) {
      boolean enabled = isMexico();
      for (LiverpoolTextInputLayout textInputLayout : inputs) {
        if (textInputLayout.getFieldId().equalsIgnoreCase(CardFormField.InputState.getId())) {
          textInputLayout.setTextAndDisable(enabled, postalCodeModel.getStateName());
        }

        if (textInputLayout.getFieldId().equalsIgnoreCase(CardFormField.InputMunicipio.getId())) {
          textInputLayout.setTextAndDisable(enabled, postalCodeModel.getSettlementName());
        }

        if (textInputLayout.getFieldId().equalsIgnoreCase(CardFormField.InputColonia.getId())) {
          // With a neighborhood list, Colonia shows the lookup's neighborhood and becomes a picker
          // of names with "Otra colonia" last. Without a list, the single name is written through
          // setTextAndDisable.
          if (postalCodeModel.getNeighborhoodList() != null) {
            textInputLayout.getEditText().setText(postalCodeModel.getNeighborhoodName());
            textInputLayout.setPickerOptions(getNeighborhoodNames(postalCodeModel.getNeighborhoodList()),
              new LiverpoolTextInputLayout.OptionsListener() {
                @Override
                public void onOptionSelected(EditText editText, String option) {
                  LiverpoolTextInputLayout txtOtraColonia = findInputById(CardFormField.InputOtraColonia);
                  // Case-sensitive match against the literal appended in getNeighborhoodNames. A
                  // real neighborhood updates the presenter; "Otra colonia" makes the free-text
                  // field required and clears the presenter's neighborhood.
                  if (!"Otra colonia".equals(option)) {
                    presenter.updateCurrentNeighborhood(getNeighborhoodByName(postalCodeModel.getNeighborhoodList(),
                      option));

                    if (txtOtraColonia != null) {
                      txtOtraColonia.unsetRequired();
                    }
                  } else {
                    if (txtOtraColonia != null) {
                      txtOtraColonia.setRequired();
                    }
                    presenter.unsetNeighborhood();
                  }
                }
              });
          } else {
            textInputLayout.setTextAndDisable(enabled, postalCodeModel.getNeighborhoodName());
          }

          // After the colonia setup, the other-neighborhood field starts as not required and
          // becomes required again only when "Otra colonia" is picked.
          LiverpoolTextInputLayout txtOtraColonia =
            findInputById(CardFormField.InputOtraColonia);
          if (txtOtraColonia != null) {
            txtOtraColonia.unsetRequired();
          }
        }
      }
    }
  }

  /**
   * Finds the first municipality entry whose name part equals the picked option exactly, stores
   * its id and asks the presenter for that municipality's neighborhoods using the selected state's
   * id.
   */
  private void getMunicipalityIDAndGetNeighbourdhood(String munipality) {
    //Obtener arreglo de codigos y seleccionar el id del municipio
    for (String messsage : presenter.getPostalCodeProvider().getMunicipality()) {
      if (messsage.substring(messsage.indexOf(":") + 1).equals(munipality)) {
        // Entries have the form "id:name", and the text before the first colon is the id; for
        // example "12:Centro" gives "12". The name after the colon must equal the picked option.
        // An entry without a colon makes substring throw.
        String CVEDelivery = messsage.substring(0, messsage.indexOf(":"));
        presenter.setMuncipalityId(CVEDelivery);
        //Hacer cambio a zipcode Neighbourhood
        presenter.loadAddressOrZC("neighbourHoodData",
          presenter.getStateSelected().getStateId(), presenter.getMuncipalityId(), null);
        break;
      }
    }
  }

  /**
   * The other-neighborhood option asks for "anotherCPCode" without a neighborhood id. Otherwise
   * the first entry that contains the picked name gives the neighborhood id, and the postal codes
   * are requested for state, municipality and neighborhood. Because contains is a substring test,
   * a picked "Centro" also matches an earlier "7:Centro Norte".
   */
  private void getZipCode(String nieghbourhood) {
    if (nieghbourhood.equals(Utilities.getString(R.string.delivery_other_neighborhood))) {
      presenter.loadAddressOrZC("anotherCPCode",
        presenter.getStateSelected().getStateId(), presenter.getMuncipalityId(), null);
    } else {
      //Obtener arreglo de codigos y seleccionar el id de la colonia
      for (String messsage : presenter.getPostalCodeProvider().getNeighbourhood()) {
        if (messsage.contains(nieghbourhood)) {
          String CVEDelivery = messsage.substring(0, messsage.indexOf(":"));
          presenter.setNeighborhoodId(CVEDelivery);
          //Hacer cambio a zipcode
          presenter.loadAddressOrZC("cpCodes",
            presenter.getStateSelected().getStateId(), presenter.getMuncipalityId(), presenter.getNeighborhoodId());
          break;
        }
      }
    }
  }

  /**
   * Fills the pickers and the postal code from a search result. It is used when an address is
   * built from state, municipality and neighborhood instead of from a code.
   */
  @Override
  public void setAndConfigFieldsOfPostalCode(AddressAndPCSearchDto addressAndPCSearchDto) {
    if (addressAndPCSearchDto != null) {
      for (LiverpoolTextInputLayout textInputLayout : inputs) {

        if (textInputLayout.getFieldId().equalsIgnoreCase(CardFormField.InputMunicipio.getId())
          && addressAndPCSearchDto.getMunicipality() != null) {
          // Each "id:name" entry becomes its name; an entry without a colon gives indexOf -1, so
          // substring(0) keeps the whole string.
          String[] options = new String[addressAndPCSearchDto.getMunicipality().size()];
          for (int i = 0; i < addressAndPCSearchDto.getMunicipality().size(); i++) {
            options[i] = addressAndPCSearchDto.getMunicipality().get(i)
              .substring(addressAndPCSearchDto.getMunicipality().get(i).indexOf(":") + 1);
          }

          textInputLayout.setPickerOptions(options, new LiverpoolTextInputLayout.OptionsListener() {
            @Override
            public void onOptionSelected(EditText textView, String option) {
              getMunicipalityIDAndGetNeighbourdhood(option);
            }
          });
        }

        if (textInputLayout.getFieldId().equalsIgnoreCase(CardFormField.InputColonia.getId())
          && addressAndPCSearchDto.getNeighbourhood() != null && addressAndPCSearchDto.getNeighbourhood().size() > 0) {
          // One extra slot holds the other-neighborhood option. For example, three neighborhoods
          // give an array of length 4 with that option at index 3.
          String[] options = new String[addressAndPCSearchDto.getNeighbourhood().size() + 1];
          for (int i = 0; i < addressAndPCSearchDto.getNeighbourhood().size(); i++) {
            options[i] = addressAndPCSearchDto.getNeighbourhood().get(i)
              .substring(addressAndPCSearchDto.getNeighbourhood().get(i).indexOf(":") + 1);
          }
          //Se añade la opcion otra colonia dentro del array de colonias
          options[addressAndPCSearchDto.getNeighbourhood().size()] = Utilities.getString(R.string.delivery_other_neighborhood);
          textInputLayout.setPickerOptions(options, new LiverpoolTextInputLayout.OptionsListener() {
            @Override
            public void onOptionSelected(EditText textView, String option) {
              getZipCode(option);
            }
          });
        }

        if (textInputLayout.getFieldId().equalsIgnoreCase(CardFormField.InputPostalCode.getId())
          && addressAndPCSearchDto.getCpCodes() != null && addressAndPCSearchDto.getCpCodes().size() > 0) {
          // The first returned code is written into the field, and the full list is cached in the
          // provider.
          textInputLayout.getEditText().setText(addressAndPCSearchDto.getCpCodes().get(0));
          showDoneAlertNotification(getResources().getString(R.string.alert_generated_cp), 0);
          presenter.getPostalCodeProvider().setCpCodes(addressAndPCSearchDto.getCpCodes());
          // These flags mark the code as generated rather than typed, and no further zip-code
          // calculation is pending.
          presenter.setZipCodeCalculated(true);
          presenter.setCalculateZipCode(false);
        }

      }
    }
  }

  /**
   * Compares the Country field's text, ignoring case, with six country string resources. It
   * returns false when the form has no Country field.
   */
  private boolean isMexico() {
    LiverpoolTextInputLayout textInputLayout = findInputById(CardFormField.InputCountry);
    boolean result = false;

    if (textInputLayout != null && textInputLayout.getEditText() != null) {
      result = getString(R.string.text_nationality_mexico_fixed)
        .equalsIgnoreCase(textInputLayout.getEditText().getText().toString())
        || getString(R.string.text_nationality_mexico)
        .equalsIgnoreCase(textInputLayout.getEditText().getText().toString())
        || Utilities.getString(R.string.default_country_ac)
        .equalsIgnoreCase(textInputLayout.getEditText().getText().toString())
        || Utilities.getString(R.string.default_country_av)
        .equalsIgnoreCase(textInputLayout.getEditText().getText().toString())
        || Utilities.getString(R.string.default_country_ra)
        .equalsIgnoreCase(textInputLayout.getEditText().getText().toString())
        || Utilities.getString(R.string.default_country)
        .equalsIgnoreCase(textInputLayout.getEditText().getText().toString());
    }

    return result;
  }

  /**
   * Returns the first item whose name matches ignoring case, or null when the list is empty or
   * nothing matches.
   */
  private NeighborhoodModel getNeighborhoodByName(List<NeighborhoodModel> neighborhoodList,
                                                  String neighborhoodName) {
    NeighborhoodModel neighborhoodModel = null;

    if (!neighborhoodList.isEmpty()) {
      for (NeighborhoodModel item : neighborhoodList) {
        if (item.getNeighborhoodName().equalsIgnoreCase(neighborhoodName)) {
          neighborhoodModel = item;
          break;
        }
      }
    }

    return neighborhoodModel;
  }

  /**
   * Returns null for an empty list. Otherwise it returns the names in list order with "Otra
   * colonia" appended last.
   */
  private String[] getNeighborhoodNames(List<NeighborhoodModel> neighborhoodList) {
    String[] neighborhoodNames = null;

    if (!neighborhoodList.isEmpty()) {
      List<String> neighborhoods = new ArrayList<>();
      for (int i = 0; i < neighborhoodList.size(); i++) {
        neighborhoods.add(neighborhoodList.get(i).getNeighborhoodName());
      }
      neighborhoods.add("Otra colonia");
      neighborhoodNames = new String[neighborhoods.size()];
      neighborhoodNames = neighborhoods.toArray(neighborhoodNames);
    }

    return neighborhoodNames;
  }

  /**
   * Marks the postal code as invalid, clears the dependent fields, sets the presenter to calculate
   * the code instead and resets the State picker. It then enables state, municipality and colonia
   * so the address can be entered by hand.
   */
  @Override
  public void setErrorPostalCode(String error) {
    for (LiverpoolTextInputLayout textInputLayout : inputs) {

      if (textInputLayout.getFieldId().equalsIgnoreCase(CardFormField.InputPostalCode.getId())) {
        showWarningAlertNotification(getResources().getString(R.string.alert_cp_invalid));
        textInputLayout.setError(error);
        cleanFields();
        presenter.setCalculateZipCode(true);
        setStateFieldConfig(presenter.getStatesResult().getStatesArray());
      }

      if (textInputLayout.getFieldId().equalsIgnoreCase(CardFormField.InputState.getId())) {
        textInputLayout.enableField();
      }

      if (textInputLayout.getFieldId().equalsIgnoreCase(CardFormField.InputMunicipio.getId())) {
        textInputLayout.enableField();
      }

      if (textInputLayout.getFieldId().equalsIgnoreCase(CardFormField.InputColonia.getId())) {
        textInputLayout.enableField();
      }
    }
  }

  @Override
  public void showStatesError(String error) {
    // Goes through this class's showErrorAlertNotification override, so the progress dialog is
    // hidden and RUC error analytics may be sent.
    showErrorAlertNotification(error);
  }

  @Override
  public void setStateFieldConfig(String[] states) {
    // In Mexico the State field becomes a picker whose choice is stored in the presenter;
    // elsewhere it stays free text.
    LiverpoolTextInputLayout liverpoolInputLayout = findInputById(CardFormField.InputState);

    if (liverpoolInputLayout != null) {
      if (isMexico()) {
        liverpoolInputLayout.setPickerOptions(states, new LiverpoolTextInputLayout.OptionsListener() {
          @Override
          public void onOptionSelected(EditText textView, String option) {
            presenter.setOptionSelected(option);
          }
        });
      } else {
        liverpoolInputLayout.disablePickerMode();
      }
    }
  }

  @Override
  public void doTrackErrorCard(String error) {
    // The error text is not sent. Only the phase, the CardAdded error type and the user id are
    // tracked.
    TrackingManager.getInstance().trackingError(trackingPhase.toString(), TrackingError.CardAdded.toString(),
      AppContext.getInstance().getUserID());
  }

  @Override
  public void manageElegibleToLink(AddCreditCardDto addCreditCardDto) {
    // The linking prompt appears only when the response marks the user as eligible and a non-empty
    // social media id is stored.
    if (addCreditCardDto != null) {
      if (addCreditCardDto.getEligibletoLink() != null) {
        if (addCreditCardDto.getEligibletoLink()) {// verifica si el usuario es elegible para vincular tarjetas
          if (PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SocialMediaId) != null
            && !PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SocialMediaId).equalsIgnoreCase("")) {

            // The alert's button publishes a linking analytics event and then opens the
            // account-linking screen.
            AppContext.getInstance().getCurrentActivity().showErrorAlertNotification(
              AppContext.getInstance().getCurrentActivity().getResources().getString(R.string.link_creditcard_checkout),
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  Callback.onClick_enter(v);
                  try {
                    // SE DISPARA EL EVENTO DE ANALITICAS
                    BundleUtil.LinkingDataBundle linkingDataBundle = new BundleUtil.LinkingDataBundle();
                    linkingDataBundle.setEventLabel(getString(R.string.linking_label_name));
                    linkingDataBundle.setEventCategory(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SocialMediaName));
                    linkingDataBundle.setEventAction(getString(R.string.linking_action_name));
                    linkingDataBundle.setOperating_system(getString(R.string.linking_so_name));
                    linkingDataBundle.setSource(getString(R.string.linking_source_name));
                    linkingDataBundle.setSeccion("Ecommerce"); // el contexto desde donde se invoca el modulo de vinculacion
                    // The event bundle is built by BundleUtil from the label, category, action,
                    // system, source and section set above.
                    LiverpoolAnalytics.publish(getString(R.string.linking_event), BundleUtil.getInstance().getLINKING_FLAG(linkingDataBundle), ShoppingAppApplication.getAppContext());
                    // SE INVOCA EL MODULO DE VINCULACION
                    LinkingAccountsFragment linkingAccountsFragment = new LinkingAccountsFragment();
                    Bundle bundleVinc = new Bundle();
                    // The linking screen gets the stored email and social media id, plus a flag
                    // marking the card-linking case.
                    bundleVinc.putString("demail", PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail));
                    bundleVinc.putString("socialMedia", PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SocialMediaId));
                    bundleVinc.putBoolean("cardVinculate", true);
                    linkingAccountsFragment.setArguments(bundleVinc);
                    AppContext.getInstance().getCurrentActivity().displayFragment(linkingAccountsFragment);
                  } finally {
                    Callback.onClick_exit();
                  }
                }
              });
          }
        }
      }
    }
  }

  // endregion

  // region Helpers

  private LiverpoolTextInputLayout findInputById(CardFormField cardFormField) {
    // Field ids are compared ignoring case, and the first match wins.
    LiverpoolTextInputLayout textInputLayout = null;

    if (inputs != null) {
      for (LiverpoolTextInputLayout liverpoolTextInputLayout : inputs) {
        if (liverpoolTextInputLayout.getFieldId().equalsIgnoreCase(cardFormField.getId())) {
          textInputLayout = liverpoolTextInputLayout;
          break;
        }
      }
    }

    return textInputLayout;
  }

  // endregion

  // region OTP
  @Override
  public void setOtpModule(OtpATCModule otpModule) {
    // Gives the OTP module the host activity.
    otpModule.setActivity(getActivity());
  }

  // endregion

  // region RUC
  @Override
  public void setFlowType(String type) {
    // postEnrollment reads this value to choose the RUC activity.
    this.rucFlowType = type;
  }

  @Override
  public void reportRucAnalyticsEvent() {
    // Sends the add-card step only when RUC is enabled and the card type is institutional; unlike
    // the success event, it sends no holder or card status fields.
    if (presenter.getRucPresenter() != null && presenter.getRucPresenter().isRucEnabled()) {
      if (presenter.getRucPresenter().isInstitutionalCard(presenter.getCardType())) {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "AddCardScreen");
        bundle.putString("step", String.format("Agregar Tarjeta - %s", getCallbackScreenName()));
        bundle.putString("tipoTarjeta", presenter.getCardType());
        bundle.putString("tipoRuc", presenter.getRucPresenter().getRucType());
        presenter.getRucPresenter().sendAddCardEventAnalytics(bundle);
      }
    }
  }

  /**
   * Returns the analytics label for the flow: checkout, air time or, by default, "Mi Cuenta".
   */
  private String getCallbackScreenName() {
    String result = "Mi Cuenta";
    if (fromCheckout) {
      result = "Checkout";
    } else if (fromAirTime) {
      result = "Tiempo Aire";
    }
    return result;
  }

  @Override
  public void postEnrollment(EnrollmentDto enrollmentDto) {
    String activityName;
    // Null selects friction-free, "HARD" matched ignoring case selects hard, and any other value
    // selects soft.
    if (rucFlowType == null) {
      activityName = RucActivities.FRICTION_FREE_ADD_CARD.getValue();
    } else if (rucFlowType.equalsIgnoreCase(RucFlowType.HARD.getValue())) {
      activityName = RucActivities.HARD_ADD_CARD.getValue();
    } else {
      activityName = RucActivities.SOFT_ADD_CARD.getValue();
    }
    presenter.handlePrepareEnrollResponse(enrollmentDto, activityName);
  }

  @Override
  public void postEnrollmentSMS(EnrollmentDto enrollmentDto) {
  }

  @Override
  public void showError(String s) {
    // This and the other enrollment callbacks below that call onSuccessAddCard end the flow with
    // the card-added alert and the tab pop.
    onSuccessAddCard();
  }

  @Override
  public void wrongNumberError() {
    onSuccessAddCard();
  }

  @Override
  public void onShowError(AtgAdapterClient.Operation operation, AtgAdapterDto result) {
    onSuccessAddCard();
  }

  @Override
  public String getPlaceholderNumber() {
    // Returns null.
    return null;
  }

  @Override
  public void enrollmentSuccess() {
    onSuccessAddCard();
  }

  @Override
  public void manageFrictionFreeResponse(boolean registered) {

  }

  /**
   * The tab-stack presentation and dismissal callbacks need no work here.
   */
  @Override
  public void onTabFragmentPresented(TabStacker.PresentReason reason) {

  }

  @Override
  public void onTabFragmentDismissed(TabStacker.DismissReason reason) {
  }

  /**
   * Returning null means nothing is saved for this tab fragment, and onRestoreTabFragmentInstance
   * restores nothing.
   */
  @Override
  public View onSaveTabFragmentInstance(Bundle outState) {
    return null;
  }

  @Override
  public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {
  }

  @Override
  public void hideShippingAddressView() {
  }

  @Override
  public void showShippingAddresses(List<DeliveryAddress> deliveryAddresses) {
  }
  // endregion
}
