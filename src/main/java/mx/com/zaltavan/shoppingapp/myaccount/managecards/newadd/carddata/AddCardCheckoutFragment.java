/*
 * Builds and drives an add-payment-card form. The presenter fetches a server-defined form, which
 * fillForm turns into nickname, cardholder name and card number inputs plus a hidden block of
 * expiry date and CVV fields, and it supplies saved delivery addresses shown as up to three radio
 * choices. As the user types, the card number field reports a detected card type, which decides
 * whether the expiry and CVV block appears, how long each input may be, and whether the add button
 * is blocked for the current flow. On submit the form is validated and packed into a
 * CardCheckoutModel, which is either sent to the presenter with the checked address or handed to
 * the address-entry screen when the presenter reports no address to pick. Success and the
 * enrollmentSuccess, showError, wrongNumberError and onShowError callbacks all end by popping the
 * tab stack a computed number of screens or by returning to the air-time card step.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.carddata;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.google.android.material.textfield.TextInputLayout;

import fr.arnaudguyon.tabstacker.TabStacker;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.AddCreditCardDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.EnrollmentDto;
import mx.com.zaltavan.atgadapterclient.dto.forms.Field;
import mx.com.zaltavan.atgadapterclient.dto.forms.Formulario;
import mx.com.zaltavan.atgadapterclient.dto.forms.Section;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.AirTimeModel;
import mx.com.zaltavan.shoppingapp.airtime.step1.Step1SelectCardAirTimeFragment;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.auth0.LinkingAccountsFragment;
import mx.com.zaltavan.shoppingapp.clean.base.models.RucFlowType;
import mx.com.zaltavan.shoppingapp.clean.modules.otp.modules.OtpATCModule;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingError;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.common.ruc.RucActivities;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.dialog.CodeSecurityDialog;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.addcardaddress.AddCardAddressFragment;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.common.AddCardView;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.common.CardCheckoutModel;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.CardFormField;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.ExpirationTextWatcher;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.fields.LiverpoolSwitch;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.fields.LiverpoolTextInputLayout;
import mx.com.zaltavan.shoppingapp.utils.BundleUtil;
import mx.com.zaltavan.shoppingapp.utils.customviews.LiverpoolRadioGroup;
import mx.com.zaltavan.uicomponents.ViewTooltip;

/**
 * Acts as the view for AddCardCheckoutPresenter through AddCardView, and receives the address
 * picked in CardAddressModalFragment through OnAddressSelect so that address can move to the top
 * of the short list.
 */
public class AddCardCheckoutFragment extends BaseFragment implements AddCardView, TabStacker.TabStackInterface,
        CardAddressModalFragment.OnAddressSelect {
    /**
     * Sent with every TrackingManager call; OnePage unless the arguments carry a
     * "keyTrackingPhase" value.
     */
    private TrackingPhase trackingPhase = TrackingPhase.OnePage;
    private AddCardCheckoutPresenter presenter;
    ImageView imgBack;
    private LinearLayout linearFormContainer;
    /**
     * Every text input built by fillForm, in build order: nickname, then name and card number for
     * each section. findInputById searches it and validateForm checks each entry.
     */
    private final List<LiverpoolTextInputLayout> inputs = new ArrayList<>();
    private CardView cardDeliveryAddresses;
    private LiverpoolRadioGroup radioGroupAddresses;
    private TextView textAddDeliveryAddress;
    private View viewCardFields;
    /**
     * When true, the bottom add button row is hidden and a successful add from checkout pops one
     * screen instead of two.
     */
    private boolean embedded = false;
    private boolean fromCheckout;
    private boolean fromAirTime;
    /**
     * Number of tab-stack entries popped after a successful add. It is set only through
     * newInstance (2 in the short overload) and recomputed in onSuccessAddCard for checkout flows.
     */
    private int fragmentsBehind;
    /**
     * Root view kept after the first inflation, so onCreateView returns the same form with its
     * typed values instead of rebuilding it and requesting the form again.
     */
    private View view;
    private LiverpoolSwitch checkboxSetAsDefault;
    /**
     * Full list of delivery addresses from the presenter. Its order decides which three are shown
     * and which one is pre-checked.
     */
    private final List<DeliveryAddress> addressList = new ArrayList<>();
    private TextInputLayout inputDate;
    private TextInputLayout inputCvv;
    /**
     * Last type reported by the card number field. It is null until a type is detected, and is set
     * back to null in onSetDefaultCardConfiguration.
     */
    private String cardType;
    private AirTimeModel model;
    private RelativeLayout rlTop;
    private View viewContentExpiration;
    private Space spaceContentExpiration;
    private Boolean isEnganche;
    private Boolean isSecondPayment;
    /**
     * Set by the presenter through setFlowType; postEnrollment reads it to pick the enrollment
     * activity name.
     */
    private String rucFlowType;
    private TextView tvMessageCvv;

    /**
     * Convenience factory: no isEnganche or second-payment value, and a success pops two screens
     * unless onSuccessAddCard recomputes the count.
     */
    public static AddCardCheckoutFragment newInstance(Bundle bundle, boolean showBack, boolean fromCheckout,
                                                      boolean fromAirTime) {
        return newInstance(bundle, showBack, fromCheckout, fromAirTime, null, 2, null);
    }

    /**
     * Stores the three boolean flags in the argument bundle, which onCreate reads back, while
     * backToPosition, isSecondPayment and esEngache go straight into fields. A null bundle is
     * replaced by a new one, so the flags are always written.
     */
    public static AddCardCheckoutFragment newInstance(Bundle bundle, boolean showBack, boolean fromCheckout,
                                                      boolean fromAirTime, Boolean esEngache, int backToPosition,
                                                      Boolean isSecondPayment) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("arg_Embedded", showBack);
        bundle.putBoolean("arg_FromCheckout", fromCheckout);
        bundle.putBoolean("arg_FromAirtime", fromAirTime);
        AddCardCheckoutFragment fragment = new AddCardCheckoutFragment();
        fragment.setArguments(bundle);
        fragment.fragmentsBehind = backToPosition;
        fragment.isSecondPayment = isSecondPayment;
        fragment.isEnganche = esEngache;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each flag is read only when its key is present, so a missing key leaves the field
        // default of false and the OnePage tracking phase.
        if (getArguments() != null) {
            if (getArguments().containsKey("arg_Embedded")) {
                embedded = getArguments().getBoolean("arg_Embedded");
            }
            if (getArguments().containsKey("arg_FromCheckout")) {
                fromCheckout = getArguments().getBoolean("arg_FromCheckout");
            }
            if (getArguments().containsKey("arg_FromAirtime")) {
                fromAirTime = getArguments().getBoolean("arg_FromAirtime");
                // The air-time flow needs the AirTimeModel to return to its card step later.
                // Without it the fragment pops itself off the screen stack when an activity is
                // available and the air-time flag is set.
                if (getArguments().containsKey("airTimeModel")) {
                    model = getArguments().getParcelable("airTimeModel");
                } else if (AppContext.getInstance().getCurrentActivity() != null && fromAirTime) {
                    AppContext.getInstance().getCurrentActivity().getSupportFragmentManager();
                    ScreenManager.getInstance().popFragment();
                }
            }
            if (getArguments().containsKey("keyTrackingPhase")) {
                trackingPhase = (TrackingPhase)getArguments().getSerializable("keyTrackingPhase");
            }
        }
        // The presenter is created once per fragment instance and receives the checkout and
        // air-time flags read just above, so the argument parsing must run first.
        if (presenter == null) {
            presenter = new AddCardCheckoutPresenter(this, AppContext.getInstance().getCurrentActivity(),
                    fromCheckout, fromAirTime);
        }
        if (presenter.getRucPresenter() != null) {
            presenter.getRucPresenter().setScreenView(presenter.getCallbackFlowType());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, view lookup and the form request happen only once. On later calls the cached
        // view is returned as it is.
        if (AddCardCheckoutFragment.this.view == null) {
            this.view = inflater.inflate(R.layout.fragment_new_add_card, container, false);
            initViews(view);
            setupToolbar(true);
            // The progress dialog is shown before the form request so the screen is covered until
            // the presenter answers.
            showProgressDialog(null);
            presenter.getFormAddCard();
            // Adding a new delivery address first validates the card form, because the card data
            // typed so far is carried to the address screen.
            textAddDeliveryAddress.setOnClickListener(view -> {
                addAddress();
            });
        }
        return view;
    }

    /**
     * In the air-time flow the activity action bar is hidden and the fragment's own top bar, which
     * holds the back arrow, is shown. Every other flow uses the shared header titled with the
     * payment-method label, and the top bar is hidden.
     */
    private void setupToolbar(boolean isVisible) {
        if (fromAirTime) {
            AppContext.getInstance().getCurrentActivity().getSupportActionBar().hide();
            rlTop.setVisibility(View.VISIBLE);
        } else {
            interactionListener.initCustomHeader(true, false, false,
                    false, false,
                    getString(R.string.forma_de_pago_label), false, false, "");
            AppContext.getInstance().getCurrentActivity().getSupportActionBar().show();
            rlTop.setVisibility(View.GONE);
        }
    }

    private void initViews(View view) {
        linearFormContainer = view.findViewById(R.id.linear_form_container);
        cardDeliveryAddresses = view.findViewById(R.id.card__shipping_address);
        radioGroupAddresses = view.findViewById(R.id.radio_group_address);
        textAddDeliveryAddress = view.findViewById(R.id.text_add_new_delivery_address);
        imgBack = view.findViewById(R.id.imgBack);
        rlTop = view.findViewById(R.id.rlTop);
        // The scan button opens the card scanner, and the add button runs performAddCard.
        view.findViewById(R.id.button_scanner).setOnClickListener(openCardScannerListener());
        view.findViewById(R.id.btn_add_card).setOnClickListener(getAddCardListener());
        view.findViewById(R.id.linear_button_not_embebbed).setVisibility(embedded ? View.GONE : View.VISIBLE);
        // Back from air time rebuilds the air-time card step with the saved model. Otherwise one
        // tab-stack entry is popped.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fromAirTime) {
                    goToPaymentsAirtime();
                    return;
                }
                popToFragment(1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied each time the fragment resumes, so the action bar and top bar match this flow
        // again after another screen has changed them.
        setupToolbar(true);
    }

    /**
     * Builds one selectable address row: a radio button whose tag holds the address id, and a
     * label with the formatted address below it. Only the row with ifCheckSelect true starts
     * checked.
     */
    public static View getLayoutAddress(LiverpoolRadioGroup radioGroupAddress, Context context, DeliveryAddress address,
                                        boolean ifCheckSelect) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(LiverpoolFormUtils.getBasicLinearLayoutParams());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        RadioButton radioButton = LiverpoolFormUtils.getRadioButton(context, address.getNickName());
        radioButton.setId(View.generateViewId());
        radioButton.setTag(address.getAddressId());
        radioButton.setTextSize(12f);
        radioButton.setTypeface(ResourcesCompat.getFont(context, R.font.oscine_regular), Typeface.NORMAL);
        radioButton.setLayoutParams(LiverpoolFormUtils.getMarginLayoutParams(LiverpoolFormUtils.getMarginLarge(),
                LiverpoolFormUtils.getMarginLarge(), LiverpoolFormUtils.getMarginLarge(), 0));
        if (ifCheckSelect) {
            radioButton.setChecked(true);
        }
        TextView textLabel = new TextView(context);
        TextViewCompat.setTextAppearance(textLabel, R.style.NormalTextCardView);
        int marginTopAndLeft = context.getResources().getDimensionPixelSize(R.dimen.dimen_margin_xl);
        textLabel.setLayoutParams(LiverpoolFormUtils.getMarginLayoutParams(marginTopAndLeft, 0, marginTopAndLeft,
                LiverpoolFormUtils.getMarginLarge()));
        // The label reads street, exterior and interior number, neighbourhood, municipality, the
        // postal-code prefix string and code, then city. Street and city are first passed through
        // Utilities.remplaceText with those words and an empty replacement.
        String addressText = Utilities.remplaceText(address.getAddress1(), "guatemala", "") + " " + address.getExteriorNumber()
                + " " + address.getInteriorNumber() + ", " + address.getNeighbourhood() + ", " + address.getDelegationMunicipality() +
                Utilities.getString(R.string.cp_aviso) + address.getPostalCode() + ", " + Utilities
                .remplaceText(address.getCity(), "guatemalaciudad", "");
        textLabel.setText(addressText);
        linearLayout.addView(radioButton);
        linearLayout.addView(textLabel);
        return linearLayout;
    }

    /**
     * Validates the card inputs, tracks the action and opens the address form with a snapshot of
     * the typed card data. The fragmentsBehind count is passed along so that screen can pop back
     * the right number of entries.
     */
    private void addAddress() {
        if (!validateForm()) return;
        doTrackAddNewCardAddress();
        CardCheckoutModel model = onGetCardCheckoutModel();
        goToOtherFragment(AddCardAddressFragment.newInstance(fromCheckout, fromAirTime, embedded, model,
                trackingPhase, fragmentsBehind), null, "AddCardAddressFragment", true);
    }

    private View.OnClickListener getAddCardListener() {
        return view -> performAddCard();
    }

    /**
     * Validation failure stops here with the field errors shown. Otherwise an analytics event is
     * sent, and the card is either added with the checked address or, when the presenter has no
     * address to pick, carried to the address form.
     */
    public void performAddCard() {
        if (!validateForm()) return;
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "AddCardScreen");
        bundle.putString("step", "Agregar Tarjeta - Checkout");
        presenter.getRucPresenter().sendAddCardEventAnalytics(bundle);
        if (!presenter.hasAddressToPick()) {
            goToOtherFragment(AddCardAddressFragment.newInstance(fromCheckout, fromAirTime, embedded,
                    onGetCardCheckoutModel(), trackingPhase), null, "AddCardAddressFragment", true);
        } else {
            String selAddress = radioGroupAddresses.getChecked();
            // If no radio button is checked, nothing is sent and no message is shown.
            if (selAddress != null) {
                presenter.doAddCard(selAddress, fromCheckout, onGetCardCheckoutModel());
            }
        }
    }

    @Override
    public void fillForm(Formulario formulario) {
        // Both the container and the input registry are cleared before rebuilding, so a second
        // form response does not leave stale inputs that findInputById could return.
        linearFormContainer.removeAllViews();
        inputs.clear();
        // Each section adds a header with nickname and name switch, a body with name and card
        // number, and a footer with the card fields and default switch. buildFooterForm reassigns
        // the date, CVV and card-field references, so with several sections the last section's
        // footer is the one that validation reads.
        for (Section section : formulario.getSections()) {
            linearFormContainer.addView(buildHeaderOfForm(section.getTitulo(), section.getSubtitulo(),
                    presenter.findFieldById(section.getFields(), CardFormField.InputNickname),
                    presenter.findFieldById(section.getFields(), CardFormField.SwitchSetNames)));
            linearFormContainer.addView(buildBodyOfForm(
                    presenter.findFieldById(section.getFields(), CardFormField.InputNombres),
                    presenter.findFieldById(section.getFields(), CardFormField.InputCardNumber)));
            linearFormContainer.addView(buildFooterForm(
                    presenter.findFieldById(section.getFields(), CardFormField.SwitchSetAsDefault)));
        }
    }

    private View buildHeaderOfForm(String title, String subtitle, Field nameOfCard, Field setNames) {
        ViewGroup viewGroup = LiverpoolFormUtils.buildHeaderOfForm2(AppContext.getInstance().getCurrentActivity(),
                title, subtitle);
        LiverpoolTextInputLayout inputName = LiverpoolFormUtils.getInputField(AppContext.getInstance().getCurrentActivity(),
                nameOfCard, false);
        // setFilters replaces any filter array the field already had, so only the
        // alphanumeric-and-length nickname filter applies to this input.
        inputName.getEditText().setFilters(new InputFilter[]{filterTextAlphanumericAndLengthNickname()});
        inputName.setHelperText(AppContext.getInstance().getCurrentActivity().getString(R.string.lbl_help_nickname));
        inputs.add(inputName);
        viewGroup.addView(inputName);

        LiverpoolSwitch switchSetNames = LiverpoolFormUtils.getSwitch(AppContext.getInstance().getContext(), setNames);
        switchSetNames.setLayoutParams(LiverpoolFormUtils.getMarginLayoutParams(LiverpoolFormUtils.getMarginLarge(),
                LiverpoolFormUtils.getMarginLarge(), LiverpoolFormUtils.getMarginLarge(), 0));
        // Turning the switch on fills the names input with the stored customer name. Turning it
        // off empties the input. The tracking call runs for both states.
        switchSetNames.setOnSwitchChangeListener(onCheckedListener -> {
            doTrackSetDefaultName();
            LiverpoolTextInputLayout names = findInputById(CardFormField.InputNombres);
            if (names != null) {
                names.getEditText().getText().clear();
                names.getEditText().setText(onCheckedListener ? buildUserNames() : "");
            }
            return null;
        });

        viewGroup.addView(switchSetNames);
        return viewGroup;
    }

    /**
     * Returning "" drops the whole insertion and returning null keeps it. A change is rejected
     * when its replaced range ends past position 19, or when any inserted character is not a
     * letter, digit or space character. For example, appending to a 20-character nickname has dend
     * 20 and is dropped. Deletions have start equal to end, skip the loop and always pass.
     */
    private InputFilter filterTextAlphanumericAndLengthNickname() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source,
                                       int start,
                                       int end,
                                       Spanned dest,
                                       int dstart,
                                       int dend) {
                for (int i = start; i < end; i++) {
                    if (dend > 19) {
                        return "";
                    }
                    if (!Character.isDigit(source.charAt(i)) && !Character.isLetter(source.charAt(i)) &&
                            !Character.isSpaceChar(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
    }

    @Override
    public void hideShippingAddressView() {
        cardDeliveryAddresses.setVisibility(View.GONE);
    }

    @Override
    public void showShippingAddresses(List<DeliveryAddress> listAddresses) {
        // The list is copied into the fragment's own list, so reordering in onAddressSelected does
        // not touch the caller's list.
        addressList.clear();
        addressList.addAll(listAddresses);
        buildAddressListView();
    }

    /**
     * Shows at most three addresses, with the first one pre-checked. A fourth address or more adds
     * a "see more" link that opens the full list in a modal. An empty list hides the whole address
     * card.
     */
    private void buildAddressListView() {
        if (addressList.size() > 0) {
            cardDeliveryAddresses.setVisibility(View.VISIBLE);
            radioGroupAddresses.removeAllViews();
            int maxAddressSize = Math.min(addressList.size(), 3);
            for (int i = 0; i < maxAddressSize; i++) {
                DeliveryAddress deliveryAddress = addressList.get(i);
                View viewAddress = getLayoutAddress(radioGroupAddresses, AppContext.getInstance().getCurrentActivity(),
                        deliveryAddress, i == 0);
                radioGroupAddresses.addView(viewAddress);
            }
            if (addressList.size() > 3) {
                radioGroupAddresses.addView(getTextSeeMore(addressList));
            }
        } else {
            cardDeliveryAddresses.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddressSelected(String addressId) {
        // Moves the picked address to the front and rebuilds, so it is visible and checked. For
        // example, for [A, B, C, D], picking D finds index 3 and gives [D, A, B, C]. An id that is
        // not found, or one already first, leaves index 0 and nothing is rebuilt.
        if (addressId != null) {
            int index = 0;
            for (int i = 0; i < addressList.size(); i++) {
                DeliveryAddress address = addressList.get(i);
                if (address.getAddressId().equalsIgnoreCase(addressId)) {
                    index = i;
                    break;
                }
            }
            if (index > 0) {
                DeliveryAddress address = addressList.get(index);
                addressList.remove(index);
                addressList.add(0, address);
                buildAddressListView();
            }
        }
    }

    @Override
    public void onSuccessAddCard() {
        hideProgressDialog();
        showDoneAlertNotification(null, R.string.text_alert_success_add_card);

        if(presenter.getRucPresenter()!=null) {
            Bundle bundle = new Bundle();
            bundle.putString("screenName", "AddCardScreen");
            bundle.putString("step", String.format("Tarjeta Agregada - %s", getCallbackScreenName()));
            bundle.putString("tipoTarjeta",presenter.getCardType());
            bundle.putString("tarjetaTitular", "Titular");
            bundle.putString("tipoRuc",presenter.getRucPresenter().getRucType());
            bundle.putString("statusTarjeta", "Tarjeta Prendida");
            presenter.getRucPresenter().sendAddCardEventAnalytics(bundle);
        }
        // From checkout, the global secure-elements flag is set and the pop count is recomputed: 1
        // when isEnganche is true, otherwise 1 when embedded and 2 when not. Outside checkout, the
        // value given to newInstance is used.
        if (fromCheckout) {
            AppContext.getInstance().getGlobalParams().put("secureElementsSetted", Boolean.TRUE);
            if (isEnganche != null && isEnganche) {
                fragmentsBehind = 1;
            } else {
                fragmentsBehind = embedded ? 1 : 2;
            }
        }
        if (fromAirTime) {
            goToPaymentsAirtime();
        } else {
            popToFragment(fragmentsBehind);
        }
    }

    @Override
    public String getPlaceholderNumber() {
        return getString(R.string.text_place_holder_number);
    }

    @Override
    public void doTrackErrorCard(String messageError) {
        // Only the exact duplicate-card message "La tarjeta ya ha sido registrada.", compared
        // without case, is tracked as a CardAdded error. Other messages are not tracked here.
        if ("La tarjeta ya ha sido registrada.".equalsIgnoreCase(messageError)) {
            TrackingManager.getInstance().trackingError(trackingPhase.toString(),
                    TrackingError.CardAdded.toString(),
                    AppContext.getInstance().getUserID());
        }
    }

    @Override
    public void manageElegibleToLink(AddCreditCardDto dtoItem) {
        // The linking prompt appears only when the response marks the card as eligible to link and
        // a non-empty social media id is stored. Tapping it publishes the linking analytics event
        // and opens LinkingAccountsFragment with the stored email and social media id.
        if (dtoItem != null && dtoItem.getEligibletoLink() != null
                && dtoItem.getEligibletoLink()) {
            if (PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SocialMediaId) != null &&
                    !PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SocialMediaId)
                            .equalsIgnoreCase("")) {
                AppContext.getInstance().getCurrentActivity()
                        .showErrorAlertNotification(AppContext.getInstance()
                                .getCurrentActivity().getResources().getString(R.string
                                        .link_creditcard_checkout),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        BundleUtil.LinkingDataBundle linkingDataBundle =
                                                new BundleUtil.LinkingDataBundle();
                                        linkingDataBundle.setEventLabel(
                                                getString(R.string.linking_label_name));
                                        linkingDataBundle.setEventCategory(PropertiesManager
                                                .getInstance().readProperty
                                                        (PropertiesManager.StoredProperty.SocialMediaName));
                                        linkingDataBundle.setEventAction(
                                                getString(R.string.linking_action_name));
                                        linkingDataBundle.setOperating_system(
                                                getString(R.string.linking_so_name));
                                        linkingDataBundle.setSource(
                                                getString(R.string.linking_source_name));
                                        linkingDataBundle.setSeccion("Ecommerce");
                                        LiverpoolAnalytics.publish(getString(R.string
                                                        .linking_event)
                                                , BundleUtil.getInstance()
                                                        .getLINKING_FLAG(linkingDataBundle),
                                                ShoppingAppApplication.getAppContext());
                                        LinkingAccountsFragment fragment = new LinkingAccountsFragment();
                                        Bundle args = new Bundle();
                                        args.putString("demail", PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail));
                                        args.putString("socialMedia", PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SocialMediaId));
                                        args.putBoolean("cardVinculate", true);
                                        fragment.setArguments(args);
                                        AppContext.getInstance().getCurrentActivity().displayFragment(fragment);
                                    }
                                });
            }
        }
        // This RUC analytics event runs independently of the linking prompt above, for any
        // RUC-enabled institutional card type the presenter holds.
        if(presenter.getRucPresenter()!=null && presenter.getRucPresenter().isRucEnabled() &&
                presenter.getRucPresenter().isInstitutionalCard(presenter.getCardType())){
            Bundle bundle = new Bundle();
            bundle.putString("screenName", "AddCardScreen");
            bundle.putString("step", String.format("Agregar Tarjeta - %s", getCallbackScreenName()));
            bundle.putString("status", "Vinculacion de cuenta");
            bundle.putString("tipoTarjeta",presenter.getCardType());
            bundle.putString("tarjetaTitular", "Titular");
            bundle.putString("tipoRuc",presenter.getRucPresenter().getRucType());
            presenter.getRucPresenter().sendAddCardEventAnalytics(bundle);
        }
    }

    @Override
    public void showErrorAlertNotification(String errorMessage){
        // The base alert is always shown first. The extra analytics event is sent only when a RUC
        // presenter exists and the presenter's card type is institutional.
        super.showErrorAlertNotification(errorMessage);
        if(presenter.getRucPresenter()!=null
                && presenter.getRucPresenter().isInstitutionalCard(presenter.getCardType())) {
            Bundle bundle = new Bundle();
            bundle.putString("screenName", "AddCardScreen");
            bundle.putString("step", "Agregar Tarjeta - Checkout Error");
            bundle.putString("status", errorMessage);
            bundle.putString("tipoTarjeta", presenter.getCardType());
            bundle.putString("tarjetaTitular", "Titular");
            bundle.putString("tipoRuc", presenter.getRucPresenter().getRucType());
            presenter.getRucPresenter().sendAddCardEventAnalytics(bundle);
        }
    }

    @Override
    public void setOtpModule(OtpATCModule otpATCModule) {
        otpATCModule.setActivity(AppContext.getInstance().getCurrentActivity());
    }

    @Override
    public void manageFrictionFreeResponse(boolean isFrictionFree) {
        // A friction-free card needs no expiry or CVV, so the block is hidden. Because
        // validateForm checks that block's visibility, those fields are then skipped. Otherwise
        // the block is configured for the current card type and shown.
        if (isFrictionFree) {
            viewCardFields.setVisibility(View.GONE);
        } else {
            setupCardData();
        }
    }

    @Override
    public void setFlowType(String rucFlowType) {
        this.rucFlowType = rucFlowType;
    }

    /**
     * Pops through the main activity's tab stacker. If the current activity is not MainActivity,
     * nothing happens.
     */
    private void popToFragment(int fragmentsBack) {
        if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
            ((MainActivity) AppContext.getInstance().getCurrentActivity()).mTabStacker.pop(fragmentsBack, true);
        }
    }

    private TextView getTextSeeMore(List<DeliveryAddress> deliveryAddresses) {
        TextView text = new TextView(AppContext.getInstance().getCurrentActivity());
        int marginTopAndLeft = AppContext.getInstance().getCurrentActivity().getResources().getDimensionPixelSize(R.dimen.dimen_margin_large);
        text.setLayoutParams(LiverpoolFormUtils.getMarginLayoutParams(marginTopAndLeft, marginTopAndLeft, marginTopAndLeft, marginTopAndLeft));
        text.setTextColor(ContextCompat.getColor(AppContext.getInstance().getCurrentActivity(), R.color.moradoZaltavan));
        text.setText(getSpannablePinkUnderlineText(getString(R.string.text_see_more_address)));
        text.setOnClickListener(getOnClickSeeMore(deliveryAddresses));
        return text;
    }

    /**
     * The modal receives this fragment as its listener, so a pick comes back through
     * onAddressSelected.
     */
    private View.OnClickListener getOnClickSeeMore(List<DeliveryAddress> deliveryAddresses) {
        return view -> {
            doTrackSeeMoreAddresses();
            CardAddressModalFragment.newInstance(deliveryAddresses, this).show(getChildFragmentManager(), "CardAddressModalFragment");
        };
    }

    private SpannableString getSpannablePinkUnderlineText(String label) {
        SpannableString spannableString = new SpannableString(label);
        spannableString.setSpan(new UnderlineSpan(), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The card number input gets the inverse of fromCheckout as its last factory argument, unlike
     * the name input, which always gets false.
     */
    private LinearLayout buildBodyOfForm(Field fieldName, Field fieldCardNumber) {
        LinearLayout layoutBody = new LinearLayout(AppContext.getInstance().getCurrentActivity());
        layoutBody.setLayoutParams(LiverpoolFormUtils.getBasicLinearLayoutParams());
        layoutBody.setOrientation(LinearLayout.VERTICAL);
        LiverpoolTextInputLayout inputName = LiverpoolFormUtils.getInputField(AppContext.getInstance().getCurrentActivity(),
                fieldName, false);
        LiverpoolTextInputLayout inputCardNumber = LiverpoolFormUtils.getInputField(AppContext.getInstance().getCurrentActivity(), fieldCardNumber,
                !fromCheckout);
        inputName.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
        inputCardNumber.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
        // The card number field drives the whole card-type logic through these three callbacks: a
        // type detected, a type cleared, and every number change.
        inputCardNumber.setCardTypeListener(new LiverpoolTextInputLayout.OnCardTypeDetectedListener() {
            @Override
            public void onCardTypeDetected(String cardType) {
                AddCardCheckoutFragment.this.cardType = cardType;
                // && binds tighter than ||, so the card fields are shown for any detected type in
                // checkout, or elsewhere only for an institutional card while RUC is enabled.
                if(fromCheckout || presenter.getRucPresenter().isRucEnabled() && presenter.getRucPresenter().isInstitutionalCard(AddCardCheckoutFragment.this.cardType)) {
                    setupCardData();
                }
                validateCardType();
            }

            @Override
            public void onSetDefaultCardConfiguration() {
                // Clearing the type undoes what a blocked type did: the number error is removed
                // and the add button is re-enabled with its pink background. This is the only
                // place the button is enabled again after disableButtonContinue.
                if(presenter.getRucPresenter().isRucEnabled() && presenter.getRucPresenter().isInstitutionalCard(cardType)){
                    setupDefaultCardConfiguration();
                }
                cardType = null;
                inputCardNumber.setError(null);
                view.findViewById(R.id.btn_add_card).setEnabled(true);
                view.findViewById(R.id.btn_add_card).setBackgroundResource(R.drawable.button_complete_pink);
            }

            @Override
            public void trackCard(String cardNumber) {
                // Only a complete 19-character value of an institutional card, with RUC enabled,
                // is checked for friction-free status. Spaces are removed before the number is
                // sent to the presenter.
                if(cardNumber.trim().length() == 19 && presenter.getRucPresenter().isRucEnabled() &&
                        presenter.getRucPresenter().isInstitutionalCard(cardType)) {
                    cardNumber = cardNumber.trim().replace(" ","");
                    presenter.isFrictionFreeCard(cardNumber);
                }
                // An empty number hides the expiry and CVV block again.
                if (cardNumber.trim().length()< 1){
                    viewCardFields.setVisibility(View.GONE);
                }
                validateCardType();
            }
        });

        inputs.add(inputName);
        inputs.add(inputCardNumber);
        layoutBody.addView(inputName);
        layoutBody.addView(inputCardNumber);
        return layoutBody;
    }

    /**
     * Expects cardType to be set by the card-type callback first, since a switch on a null String
     * throws NullPointerException. The four listed types hide the expiry date, americanExpress
     * gets a 4-digit CVV, and every other type gets a 3-digit CVV with a required date.
     */
    private void setupCardData(){
        switch (cardType){
            case "fabricasDeFrancia":
            case "liverpool":
            case "sb_deptal":
            case "Minipagos":
                setupExpirationNotRequiredConfiguration();
                break;
            case"americanExpress":
                setupAmericanExpressConfiguration();
                break;
            default:
                setupDefaultCardConfiguration();
        }
        viewCardFields.setVisibility(View.VISIBLE);
    }

    /**
     * Types listed in setupCardData need no expiry date: the date input is hidden and a spacer
     * takes its place. The CVV is limited to 3 characters and the card number to 19.
     */
    private void setupExpirationNotRequiredConfiguration(){
        setInputMaxLength(inputCvv, 3);
        setInputMaxLength(findInputById(CardFormField.InputCardNumber), 19);
        if(viewContentExpiration != null){
            viewContentExpiration.setVisibility(View.GONE);
            inputDate.setVisibility(View.GONE);
        }
        if(spaceContentExpiration != null){
            spaceContentExpiration.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also resets lengths after a type is cleared. Types containing "sodexo" get the dynamic-CVV
     * label instead of the standard CVV label.
     */
    private void setupDefaultCardConfiguration(){
        setInputMaxLength(inputCvv, 3);
        setupCardExpiryDateRequired(19);
        tvMessageCvv.setText(getString(!TextUtils.isEmpty(cardType) && cardType.contains("sodexo") ?
                R.string.text_cvv_dinamic : R.string.step_1_air_time_cvv_label));
    }

    /**
     * Card number limited to 18 characters and CVV to 4, matching the 4 that getCvvLength expects
     * for americanExpress.
     */
    private void setupAmericanExpressConfiguration(){
        setInputMaxLength(inputCvv, 4);
        setupCardExpiryDateRequired(18);
    }

    /**
     * Applies the number length and shows the date input, hiding the spacer that replaces it when
     * no date is needed.
     */
    private void setupCardExpiryDateRequired(int lengthCardNumber){
        setInputMaxLength(findInputById(CardFormField.InputCardNumber), lengthCardNumber);
        if(viewContentExpiration != null){
            viewContentExpiration.setVisibility(View.VISIBLE);
            inputDate.setVisibility(View.VISIBLE);
        }
        if(spaceContentExpiration != null){
            spaceContentExpiration.setVisibility(View.GONE);
        }
    }

    /**
     * Overload for TextInputLayout fields such as the CVV. A LiverpoolTextInputLayout argument
     * binds to the more specific overload below. In both, setFilters replaces the whole filter
     * array, so any filter installed earlier on that field no longer applies.
     */
    private void setInputMaxLength(TextInputLayout textInput, int maxLength) {
        if (textInput != null) {
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(maxLength);
            textInput.getEditText().setFilters(filterArray);
        }
    }

    private void setInputMaxLength(LiverpoolTextInputLayout textInput, int maxLength) {
        if (textInput != null) {
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(maxLength);
            textInput.getEditText().setFilters(filterArray);
        }
    }

    private View buildFooterForm(Field fieldSetAsDefault) {
        LinearLayout layoutFooter = new LinearLayout(AppContext.getInstance().getCurrentActivity());
        layoutFooter.setLayoutParams(LiverpoolFormUtils.getBasicLinearLayoutParams());
        layoutFooter.setOrientation(LinearLayout.VERTICAL);

        // The expiry and CVV block starts hidden. setupCardData reveals it once a card type needs
        // it.
        viewCardFields = LayoutInflater.from(AppContext.getInstance().getCurrentActivity())
                .inflate(R.layout.layout_card_fields, linearFormContainer, false);
        viewContentExpiration = viewCardFields.findViewById(R.id.constraint_input_date);
        spaceContentExpiration = viewCardFields.findViewById(R.id.space_expiration_gone);
        viewCardFields.setLayoutParams(LiverpoolFormUtils.getBasicLinearLayoutParams());
        inputDate = viewCardFields.findViewById(R.id.input_card_date);
        inputCvv = viewCardFields.findViewById(R.id.input_cvv_card);
        // Checked only when more than 4 characters are present, which is a full date. A date not
        // after the current one gets the expiry error, and a valid one clears it.
        inputDate.getEditText().addTextChangedListener(new ExpirationTextWatcher(s -> {
            if (s != null && s.length() > 4) {
                inputDate.setError(!Utilities.isAfterCurrentDate(s.toString()) ? getString(R.string.text_error_expiration_date) : null);
            }
        }));
        inputCvv.getEditText().addTextChangedListener(inputCvvTextWatcher);
        viewCardFields.setVisibility(View.GONE);
        tvMessageCvv = viewCardFields.findViewById(R.id.text_message_cvv);
        layoutFooter.addView(viewCardFields);
        checkboxSetAsDefault = LiverpoolFormUtils.getSwitch(AppContext.getInstance().getCurrentActivity(), fieldSetAsDefault);
        checkboxSetAsDefault.setLayoutParams(LiverpoolFormUtils.getMarginLayoutParams(LiverpoolFormUtils.getMarginLarge(),
                LiverpoolFormUtils.getMarginLarge(), LiverpoolFormUtils.getMarginLarge(), LiverpoolFormUtils.getMarginLarge()));
        checkboxSetAsDefault.setOnSwitchChangeListener(onCheckedListener -> {
            if (onCheckedListener) {
                doTrackSetAsDefault();
            }
            return null;
        });
        // Tapping the CVV message opens the security-code dialog for types containing "sodexo",
        // and a CVV help tooltip for any other type, including no type yet.
        viewCardFields.findViewById(R.id.text_message_cvv).setOnClickListener(v -> {
            if(cardType != null && cardType.contains("sodexo")){
                CodeSecurityDialog codeSecurityDialog = new CodeSecurityDialog(true);
                codeSecurityDialog.show(requireActivity().getSupportFragmentManager(), "");
            } else{
                showTooltip(v, getString(R.string.step_1_air_time_cvv_help), ViewTooltip.ALIGN.START,
                        ViewTooltip.Position.TOP);
            }
        });

        layoutFooter.addView(checkboxSetAsDefault);

        return layoutFooter;
    }

    /**
     * As soon as the CVV has any text, its error is replaced with an empty message, so the message
     * shown by validateForm does not stay while the user types.
     */
    private TextWatcher inputCvvTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable != null && !editable.toString().isEmpty()) {
                inputCvv.setError("");
            }
        }
    };

    /**
     * Joins the customer name and the stored mother's last name with a space, for example "X" and
     * "Y" give "X Y". A null last name leaves the customer name alone.
     */
    private String buildUserNames() {
        String motherLastName = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserMotherLastName);
        String userName = AppContext.getInstance().getUserCustomerName();
        return userName + (motherLastName != null ? " " + motherLastName : "");
    }

    /**
     * Returns the first registered input whose field id matches without case, or null if fillForm
     * has not built one.
     */
    private LiverpoolTextInputLayout findInputById(CardFormField cardFormField) {
        for (LiverpoolTextInputLayout inputCard : inputs) {
            if (inputCard.getFieldId().equalsIgnoreCase(cardFormField.getId())) {
                return inputCard;
            }
        }
        return null;
    }

    /**
     * Every text input is checked and shows its own error, so one call marks all bad fields. Date
     * and CVV are checked only while visible. A date shorter than 5 characters, such as "12/2",
     * fails, while "12/27" passes.
     */
    private boolean validateForm() {
        boolean isValidForm = true;
        for (LiverpoolTextInputLayout inputCard : inputs) {
            if (!inputCard.isValidField()) {
                inputCard.showError();
                isValidForm = false;
            }
        }
        if (isEnableInputDateField() && (inputDate.getEditText().getText().toString().isEmpty()
                || inputDate.getEditText().getText().toString().length() < 5)) {
            inputDate.setError(getString(R.string.text_error_expiration_date_empty));
            isValidForm = false;
        }
        if(isEnableCvvField() && inputCvv.getEditText().getText().toString().length() != getCvvLength()) {
            inputCvv.setError(getString(R.string.text_error_cvv));
            isValidForm = false;
        }
        // Runs after the length check, so an empty CVV ends with the empty-field message replacing
        // the length message, and the method returns false right away.
        if(isEnableCvvField() && inputCvv.getEditText().getText().toString().isEmpty()){
            inputCvv.setError(getString(R.string.text_error_cvv_empty));
            return false;
        }
        return isValidForm;
    }

    private boolean isEnableInputDateField() {
        return viewCardFields.getVisibility() == View.VISIBLE && inputDate.getVisibility() == View.VISIBLE;
    }

    private boolean isEnableCvvField() {
        return viewCardFields.getVisibility() == View.VISIBLE && inputCvv.getVisibility() == View.VISIBLE;
    }

    /**
     * Expected CVV length: 4 for americanExpress compared without case, 3 for any other type or no
     * type.
     */
    private int getCvvLength(){
        if(cardType != null){
            if(cardType.equalsIgnoreCase("americanExpress")){
                return 4;
            }
        }
        return 3;
    }

    /**
     * Assumes fillForm has built the nickname, name and card number inputs, since their lookups
     * are used without null checks. Spaces are stripped from the card number, and the device id
     * fills both the enrolled and device id fields.
     */
    public CardCheckoutModel onGetCardCheckoutModel() {
        CardCheckoutModel cardCheckoutModel = new CardCheckoutModel();
        cardCheckoutModel.setNickName(findInputById(CardFormField.InputNickname).getEditText().getText().toString());
        cardCheckoutModel.setNames(findInputById(CardFormField.InputNombres).getEditText().getText().toString());
        cardCheckoutModel.setCardNumber(findInputById(CardFormField.InputCardNumber).getEditText().getText().toString()
                .replaceAll(" ", ""));

        // When the date cannot be split, month and year stay unset in the model.
        final Pair<String, String> dates = splitExpirationDate(inputDate.getEditText().getText().toString());
        if(dates != null) {
            cardCheckoutModel.setCardMonth(dates.first);
            cardCheckoutModel.setCardYear(dates.second);
        }

        cardCheckoutModel.setCardCvv(inputCvv.getEditText().getText().toString());
        cardCheckoutModel.setSetAsDefault(checkboxSetAsDefault != null && checkboxSetAsDefault.isChecked());
        cardCheckoutModel.setCardType(cardType);
        cardCheckoutModel.setEnrolled(Utilities.getRucAndroidDeviceID());
        cardCheckoutModel.setSource(SourceLiverpool.Shapp.getSource());
        cardCheckoutModel.setDeviceId(Utilities.getRucAndroidDeviceID());
        cardCheckoutModel.setEnganche(isEnganche);
        cardCheckoutModel.setSecondPaymentMethod(isSecondPayment);
        return cardCheckoutModel;
    }

    /**
     * Splits "MM/YY" and prefixes the century, for example "12/27" gives ("12", "2027"). Text
     * without a slash, including an empty string, makes dates[1] throw; the exception is caught
     * and null is returned.
     */
    private Pair<String, String> splitExpirationDate(String expirationDate) {
        Pair<String, String> pair = null;
        try {
            String[] dates = expirationDate.split("/");
            pair = new Pair<>(dates[0], "20" + dates[1]);
        } catch (Exception ignored) {
        }
        return pair;
    }

    /**
     * Starts the card.io scanner asking only for the number: expiry, CVV and postal code are not
     * required, the logo is hidden and manual entry is suppressed. Request code 666 ties the
     * result to onActivityResult.
     */
    private View.OnClickListener openCardScannerListener() {
        return view -> {
            Intent openScanner = new Intent(AppContext.getInstance().getCurrentActivity(), CardIOActivity.class);
            openScanner.putExtra("io.card.payment.requireExpiry", false);
            openScanner.putExtra("io.card.payment.requireCVV", false);
            openScanner.putExtra("io.card.payment.requirePostalCode", false);
            openScanner.putExtra("io.card.payment.hideLogo", true);
            openScanner.putExtra("io.card.payment.intentSenderIsPayPal", false);
            openScanner.putExtra("io.card.payment.suppressManual", true);
            startActivityForResult(openScanner, 666);
            doTrackScanCard();
        };
    }

    private void doTrackScanCard() {
        TrackingManager.getInstance().trackingScanCard(AppContext.getInstance().getName(), trackingPhase);
        // The RUC analytics event is sent only when RUC is enabled. The TrackingManager call above
        // always runs.
        if(presenter.getRucPresenter()!=null && presenter.getRucPresenter().isRucEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("screenName", "AddCardScreen");
            bundle.putString("step", String.format("Iniciar Escanear Tarjeta - %s", getCallbackScreenName()));
            presenter.getRucPresenter().sendAddCardEventAnalytics(bundle);
        }
    }

    private void doTrackSetDefaultName() {
        TrackingManager.getInstance().trackingUseDefaultName(AppContext.getInstance().getName(), trackingPhase);
    }

    private void doTrackSetAsDefault() {
        TrackingManager.getInstance().trackingSetACardAsDefaultNew(AppContext.getInstance().getName(), trackingPhase);
    }

    private void doTrackSeeMoreAddresses() {
        TrackingManager.getInstance().trackingSeeMoreAddresses(AppContext.getInstance().getName(), trackingPhase);
    }

    private void doTrackAddNewCardAddress() {
        TrackingManager.getInstance().trackingAddCardAddress(AppContext.getInstance().getName(), trackingPhase);
    }

    private void doTrackScanFailed() {
        TrackingManager.getInstance().trackingScanFailed(AppContext.getInstance().getName(), trackingPhase);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanned card number is copied into the form. A result without scan data, such
        // as a cancelled scan, is tracked as a failed scan.
        if (requestCode == 666) {
            if (data != null && data.hasExtra("io.card.payment.scanResult")) {
                CreditCard creditCard = data.getParcelableExtra("io.card.payment.scanResult");
                setValueById(CardFormField.InputCardNumber, creditCard.cardNumber);
            } else {
                doTrackScanFailed();
            }
        }
    }

    /**
     * A null value is ignored, and an input that has not been built yet is skipped.
     */
    private void setValueById(CardFormField cardFormField, String value) {
        if (value != null) {
            TextInputLayout textInput = findInputById(cardFormField);
            if (textInput != null) {
                textInput.getEditText().setText(value);
            }
        }
    }

    @Override
    public void postEnrollment(EnrollmentDto enrollmentDto) {
        // Picks the enrollment activity: no flow type means friction-free, "hard" (compared
        // without case) means the hard flow, and any other value means the soft flow.
        String activityName = rucFlowType == null ? RucActivities.FRICTION_FREE_ADD_CARD.getValue() :
                rucFlowType.equalsIgnoreCase(RucFlowType.HARD.getValue()) ? RucActivities.HARD_ADD_CARD.getValue() :
                        RucActivities.SOFT_ADD_CARD.getValue();
        presenter.handlePrepareEnrollResponse(enrollmentDto, activityName);
    }

    @Override
    public void postEnrollmentSMS(EnrollmentDto enrollmentDto) {
    }

    @Override
    public void enrollmentSuccess(){
        // The showError, wrongNumberError and onShowError callbacks below also call
        // onSuccessAddCard, so each enrollment outcome closes the screen the same way as a
        // success.
        onSuccessAddCard();
    }

    @Override
    public void showError(String errorCode) {
        onSuccessAddCard();
    }

    @Override
    public void wrongNumberError() {
        onSuccessAddCard();
    }

    @Override
    public void onShowError(AtgAdapterClient.Operation operation, AtgAdapterDto adapterDto) {
        onSuccessAddCard();
    }

    @Override
    public void reportRucAnalyticsEvent(){
        // Sent only when RUC is enabled and the presenter's card type is institutional. The step
        // name includes the screen name of the current flow.
        if(presenter.getRucPresenter()!=null
                && presenter.getRucPresenter().isRucEnabled()
                && presenter.getRucPresenter().isInstitutionalCard(presenter.getCardType())) {
            Bundle bundle = new Bundle();
            bundle.putString("screenName", "AddCardScreen");
            bundle.putString("step", String.format("Agregar Tarjeta - %s", getCallbackScreenName()));
            bundle.putString("tipoTarjeta", presenter.getCardType());
            bundle.putString("tipoRuc", presenter.getRucPresenter().getRucType());
            presenter.getRucPresenter().sendAddCardEventAnalytics(bundle);
        }
    }
    /**
     * Checkout takes precedence over air time, and "Mi Cuenta" is used when neither flag is set.
     */
    private String getCallbackScreenName(){
        if(fromCheckout){
            return "Checkout";
        }
        if(fromAirTime){
            return "Tiempo Aire";
        }
        return "Mi Cuenta";
    }

    /**
     * Rebuilds the air-time card selection step with the AirTimeModel read in onCreate, since that
     * step needs it in its arguments.
     */
    private void goToPaymentsAirtime(){
        Bundle bundle = new Bundle();
        bundle.putParcelable("airTimeModel",model);
        Step1SelectCardAirTimeFragment step1SelectCardAirTimeF = new Step1SelectCardAirTimeFragment();
        step1SelectCardAirTimeF.setArguments(bundle);
        goToNewFragment(step1SelectCardAirTimeF, bundle, "Step1SelectCardAirTimeF",
                false, true);
    }

    /**
     * Validate Mec and Minipagos
     */
    private void validateCardType() {
        // No check runs until a card type has been detected. Air-time and isEnganche flows use the
        // stricter rules, and all others use the regular rules.
        if(cardType == null) return;
        if (fromAirTime || (isEnganche != null && isEnganche)) {
            validateCardTypeForAirtimeOrEnganche();
        } else {
            validateCardTypeForRegularPayment();
        }
    }

    /**
     * MEC (compared without case) and types containing "sodexo" are refused. Minipagos is refused
     * with a message that depends on isEnganche. Any other type clears the number error, but does
     * not re-enable the button.
     */
    private void validateCardTypeForAirtimeOrEnganche() {
        if (cardType.equalsIgnoreCase("MEC")) {
            setErrorAndDisableContinue(R.string.add_card_mec_error);
        } else if (cardType.contains("sodexo")) {
            setErrorAndDisableContinue(R.string.airtime_sodexo_add_card_block);
        } else if ("Minipagos".equalsIgnoreCase(cardType)) {
            setErrorAndDisableContinue(isEnganche != null && isEnganche ?
                    R.string.mini_payments_down_payment_not_applicable : R.string.mini_payments_not_applicable);
        } else {
            clearError();
        }
    }

    /**
     * In regular flows Minipagos is refused only while the Firebase flag for it is off. MEC is
     * always refused.
     */
    private void validateCardTypeForRegularPayment() {
        if (cardType.equalsIgnoreCase("Minipagos") && !FirebaseManager.getInstance().isEnabledMinipagos()) {
            setErrorAndDisableContinue(R.string.mini_pagos_add_card_block);
        } else if (cardType.equalsIgnoreCase("MEC")) {
            setErrorAndDisableContinue(R.string.add_card_mec_error);
        } else {
            clearError();
        }
    }

    /**
     * Puts the message on the card number input when it exists, then disables the add button
     * whether or not the input was found.
     */
    private void setErrorAndDisableContinue(int stringResId) {
        LiverpoolTextInputLayout input = findInputById(CardFormField.InputCardNumber);
        if (input != null) {
            input.setError(getString(stringResId));
        }
        disableButtonContinue();
    }

    private void clearError() {
        LiverpoolTextInputLayout input = findInputById(CardFormField.InputCardNumber);
        if (input != null) {
            input.setError(null);
        }
    }

    /**
     * Looks the button up in the cached root view and switches it to the gray disabled background.
     * It stays disabled until the card type is cleared.
     */
    private void disableButtonContinue() {
        view.findViewById(R.id.btn_add_card).setEnabled(false);
        view.findViewById(R.id.btn_add_card).setBackgroundResource(R.drawable.button_complete_gray_disable);
    }


    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Nullable
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return null;
    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }
}
