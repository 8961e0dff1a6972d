/*
 * Shows the last step of a mobile airtime recharge: the selected phone numbers, their total price
 * and the chosen card or wallet, then hands payment to AirtimeCheckoutPresenter. The AirTimeModel
 * arrives as a fragment argument in onCreate. onCreateView binds the views, creates the presenter
 * and adapter, and calls loadData, which totals the amount, fills the phone list and renders the
 * payment method. Card type and trust flags decide whether CVV and expiration inputs appear, and a
 * device profiling session keyed on the model's page session id starts while data loads. The
 * presenter answers through the interface callbacks, which hide the progress dialog, show errors
 * or move on to the thank-you screen.
 */
package mx.com.zaltavan.shoppingapp.airtime.stepairtimecheckout;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.google.common.base.Strings;
import com.lexisnexisrisk.threatmetrix.TMXConfig;
import com.lexisnexisrisk.threatmetrix.TMXEndNotifier;
import com.lexisnexisrisk.threatmetrix.TMXProfiling;
import com.lexisnexisrisk.threatmetrix.TMXProfilingHandle;
import com.lexisnexisrisk.threatmetrix.TMXProfilingOptions;
import com.lexisnexisrisk.threatmetrix.tmxprofilingconnections.TMXProfilingConnections;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.EnrollmentDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.step0.Step0SelectNumbersAirTimeFragment;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.AirTimeModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.CardsModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.PhoneCarrierProductsModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.PhoneModel;
import mx.com.zaltavan.shoppingapp.airtime.step1.Step1SelectCardAirTimeFragment;
import mx.com.zaltavan.shoppingapp.checkout.step4.view.ThankyouPageFragment;
import mx.com.zaltavan.shoppingapp.clean.modules.otp.modules.OtpATCModule;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;
import mx.com.zaltavan.uicomponents.ViewTooltip;

/**
 * Implements the presenter's view interface, so presenter results arrive here, and the tab-stack
 * interface, whose four hooks are left empty or return null.
 */
public class AirtimeCheckoutFragment extends BaseFragment implements AirTimeCheckoutInterface, TabStacker.TabStackInterface {

    /**
     * Event label sent with the finish-button tracking event.
     */
    private final String EVENT_LABEL_FINISH_RECHARGE = "Finalizar_Recarga";
    private AirTimeModel model;
    private AirTimeCellPhonesAdapter cellPhonesAdapter;
    /**
     * Holds only the selected phones. getAmount clears and refills it, and the subtotal label and
     * the adapter read it afterwards.
     */
    private final ArrayList<PhoneModel> modelArrayList = new ArrayList<>();
    private TextView tvSubTotal;
    private TextView tvTotal;
    private TextView tvCardName;
    private TextView tvWalletAmount;
    private TextView tvCambiarCard;
    private TextView tvCambiarWallet;
    private Button btnFinishAirTime;
    private CardView card_view;
    private CardView card_view_wallet;
    private TextView tvEdit;
    private ImageView imgBack;
    RelativeLayout rlTop;
    private View containerFragment;
    private TextView tvLabelSubTotal;
    LinearLayout contentInfoBank;
    private TextView tvDefaultCard;
    private TextView tvDefaultWallet;
    ConstraintLayout view_card_item_expiration_date;
    LinearLayout llCvv;
    private EditText etCardCvv;
    private EditText etCardMonthYear;
    private ConstraintLayout clBbvaPoint;
    private CheckBox cbBbvaPoint;
    /**
     * Set by showData to the wallet or card string resource and passed to payRecharge so the
     * presenter knows which payment kind is chosen; it stays null when no card is selected.
     */
    private String wallet_card_index;
    /**
     * Flow type handed over by the presenter through setFlowType.
     */
    private String rucFlowType;
    private ImageView ivCvvCode;

    private AirtimeCheckoutPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The model must be passed under the key airTimeModel; if the arguments lack it, the
        // fragment pops itself off the screen stack. A null bundle leaves model null.
        Bundle bundle = getArguments();

        if (bundle != null) {
            if (bundle.containsKey("airTimeModel")) {
                model = bundle.getParcelable("airTimeModel");
            } else {
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager();
                    ScreenManager.getInstance().popFragment();
                }
            }
        }
    }

    public void onRestoreTabFragmentInstance(Bundle state) {
    }

    public View onSaveTabFragmentInstance(Bundle state) {
        return null;
    }

    public void onTabFragmentPresented(TabStacker.PresentReason reason) {
    }

    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        containerFragment = inflater.inflate(R.layout.fragment_airtime_checkout, viewGroup, false);

        // The action bar and bottom navigation are hidden for this full-screen step; onResume
        // hides the bar again when the step comes back.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.getSupportActionBar().hide();
        showBottomNavigation(false);

        tvSubTotal = containerFragment.findViewById(R.id.tvSubTotal);
        tvLabelSubTotal = containerFragment.findViewById(R.id.tvLabelSubTotal);
        tvCardName = containerFragment.findViewById(R.id.tvCardName);
        tvTotal = containerFragment.findViewById(R.id.tvTotal);
        tvWalletAmount = containerFragment.findViewById(R.id.tvWalletAmount);
        tvCambiarCard = containerFragment.findViewById(R.id.tvCambiarCard);
        tvCambiarWallet = containerFragment.findViewById(R.id.tvCambiarWallet);
        tvEdit = containerFragment.findViewById(R.id.tvEdit);
        tvDefaultCard = containerFragment.findViewById(R.id.tvDefaultCard);
        tvDefaultWallet = containerFragment.findViewById(R.id.tvDefaultWallet);
        etCardCvv = containerFragment.findViewById(R.id.etCardCvv);
        etCardMonthYear = containerFragment.findViewById(R.id.etCardMonthYear);
        imgBack = containerFragment.findViewById(R.id.imgBack);
        clBbvaPoint = containerFragment.findViewById(R.id.constraint_points_bbva);
        cbBbvaPoint = containerFragment.findViewById(R.id.checkbox_point_bbva);
        view_card_item_expiration_date = containerFragment.findViewById(R.id.view_card_item_expiration_date);
        llCvv = containerFragment.findViewById(R.id.llCvv);
        rlTop = containerFragment.findViewById(R.id.rlTop);
        ivCvvCode = containerFragment.findViewById(R.id.iv_cvv_code);
        rlTop.setVisibility(View.VISIBLE);
        card_view = containerFragment.findViewById(R.id.card_view);
        card_view_wallet = containerFragment.findViewById(R.id.card_view_wallet);
        btnFinishAirTime = containerFragment.findViewById(R.id.btn_finish_step1_air_time);
        contentInfoBank = containerFragment.findViewById(R.id.contentInfoBank);
        // The presenter is built before the adapter because the adapter's constructor needs the
        // presenter's RUC flag.
        presenter = new AirtimeCheckoutPresenter(this, getActivityContext());
        cellPhonesAdapter = new AirTimeCellPhonesAdapter(getView(), presenter.isRucEnabled());

        // The recycler view gets its adapter before loadData runs, so the later
        // notifyDataSetChanged reaches a bound list.
        initRecyclerviews();
        loadData();

        tvEdit.setOnClickListener(view -> {
            // Each click handler brackets its work with Callback.onClick_enter and onClick_exit;
            // the finally block makes the exit call run even when the handler throws.
            Callback.onClick_enter(view);
            try {
                removeAllGoBack();
            } finally {
                Callback.onClick_exit();
            }
        });

        imgBack.setOnClickListener(view -> {
            Callback.onClick_enter(view);
            try {
                removeAllGoBack();
            } finally {
                Callback.onClick_exit();
            }
        });

        tvCambiarCard.setOnClickListener(view -> {
            Callback.onClick_enter(view);
            try {
                goToStep1();
            } finally {
                Callback.onClick_exit();
            }
        });

        tvCambiarWallet.setOnClickListener(view -> {
            Callback.onClick_enter(view);
            try {
                goToStep1();
            } finally {
                Callback.onClick_exit();
            }
        });


        // Remembers the previous length across edits so that typing, but not deleting, adds the
        // separator.
        etCardMonthYear.addTextChangedListener(new TextWatcher() {
            int currentLength = 0;
            int previousLength;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: typing the second character moves the length from 1 to 2, so a slash is
                // appended; that append re-enters this method with length 3, which is not 2, so no
                // second slash is added. Deleting from 3 back to 2 leaves previousLength larger,
                // so nothing is added.
                previousLength = currentLength;
                currentLength = editable.length();

                // Insert the separator once two digits are typed (not when deleting)
                if (editable.length() == 2 && currentLength > previousLength) {

                    editable.append("/");
                }
            }
        });

        btnFinishAirTime.setOnClickListener(view -> {
            Callback.onClick_enter(view);
            try {
                TrackingManager.getInstance().trackingAirTime("click_button", TrackingManager.iClick, TrackingManager.eventCategoryAirTime,
                        TrackingManager.iClick, EVENT_LABEL_FINISH_RECHARGE);
                // The expiration text is split at the slash: the part before it goes in as the
                // year argument and the part after it as the month argument. The CVV is passed as
                // typed, even when these inputs are hidden.
                presenter.payRecharge(model, wallet_card_index,
                        getYear(etCardMonthYear.getText().toString()),
                        getMonth(etCardMonthYear.getText().toString()),
                        etCardCvv.getText().toString());
            } finally {
                Callback.onClick_exit();
            }
        });

        cbBbvaPoint.setOnClickListener(view -> {
            Callback.onClick_enter(view);
            try {
                presenter.useBbvaPoints(cbBbvaPoint.isChecked());
            } finally {
                Callback.onClick_exit();
            }
        });

        ivCvvCode.setOnClickListener(view -> {
            Callback.onClick_enter(view);
            try {
                showTooltip(view, Utilities.getString(R.string.step_1_air_time_cvv_help), ViewTooltip.ALIGN.START, ViewTooltip.Position.TOP);
            } finally {
                Callback.onClick_exit();
            }
        });


        return containerFragment;
    }

    /**
     * Returns the text before the first slash, or an empty string when there is none. String.split
     * drops trailing empty pieces, so a lone slash gives an empty array and also returns an empty
     * string.
     */
    private String getYear(String yearMonth) {
        if (yearMonth.contains("/")) {
            final String[] parts = yearMonth.split("/");
            if (parts.length > 0) {
                return parts[0];
            }
        }
        return "";
    }

    /**
     * Returns the text after the slash. For input such as 12/ the split gives a single piece, so
     * the result is empty.
     */
    private String getMonth(String yearMonth) {
        if (yearMonth.contains("/")) {
            final String[] parts = yearMonth.split("/");
            if (parts.length > 1) {
                return parts[1];
            }
        }
        return "";
    }

    /**
     * Returns to the phone selection step with an empty bundle, so no model is carried back.
     */
    private void removeAllGoBack() {
        Bundle bundle = new Bundle();
        goToNewFragment(new Step0SelectNumbersAirTimeFragment(), bundle, "Step0SelectNumbersAirTimeFragment", true, true);
    }

    /**
     * Opens the card selection step with the current model so the user can pick another card or
     * wallet; a null model shows an error instead.
     */
    private void goToStep1() {
        if (model == null) {
            showErrorAlert("datos vacíos");
        } else {
            Bundle args = new Bundle();
            final Step1SelectCardAirTimeFragment fragment = new Step1SelectCardAirTimeFragment();
            args.putParcelable("airTimeModel", model);
            fragment.setArguments(args);
            goToNewFragment(new Step1SelectCardAirTimeFragment(), args, "Step1SelectCardAirTimeF", false, true);
        }
    }

    private void initRecyclerviews() {
        LinearLayoutManager layoutManagerListItems = new LinearLayoutManager(getContext());
        RecyclerView rvItemsCellPhones = containerFragment.findViewById(R.id.rv_items_cell_phones);
        // A fixed size and disabled nested scrolling keep the list from scrolling on its own
        // inside the screen's outer scroll.
        rvItemsCellPhones.setHasFixedSize(true);
        rvItemsCellPhones.setNestedScrollingEnabled(false);
        rvItemsCellPhones.setLayoutManager(layoutManagerListItems);
        rvItemsCellPhones.setAdapter(cellPhonesAdapter);
    }

    /**
     * Renders the summary in a fixed order: start profiling, total the selected phones, label the
     * subtotal, refresh the list, then show the selected payment method.
     */
    public void loadData() {
        ArrayList<String> phoneList = new ArrayList<>();
        for (PhoneModel phoneModel : model.getPhoneListModel()) {
            if (phoneModel.isPhoneSelected()) {
                phoneList.add(phoneModel.getPhoneNumber());
            }
        }
        // Profiling runs only when a page session id exists; exclamation marks are removed before
        // the id is used.
        if (!TextUtils.isEmpty(model.getPageSessionId()))
            callFingerPrint(model.getPageSessionId().replace("!", ""));

        // getAmount must run before the label is built, because it is what fills modelArrayList
        // with the selected phones.
        double amount = getAmount();
        if (amount != 0) {

            // One phone gives the singular label and more give the plural; a zero total skips the
            // label and shows an error.
            if (modelArrayList.size() == 1) {
                tvLabelSubTotal.setText("Subtotal (" + modelArrayList.size() + " recarga ) : ");
            } else if (modelArrayList.size() > 1) {
                tvLabelSubTotal.setText("Subtotal (" + modelArrayList.size() + " recargas ) : ");
            }
            // Formatted to two decimals: 50.0 shows as "$50.00".
            tvSubTotal.setText("$" + String.format(Locale.US, "%.2f", amount));
            tvTotal.setText("$" + String.format(Locale.US, "%.2f", amount));
        } else {
            showErrorAlert("La cantidad no puede ser 0");
        }

        // Hands the selected phones to the adapter and redraws the list.
        if (cellPhonesAdapter == null || model == null || modelArrayList == null) {
            showErrorAlert("Error, datos no disponibles");
        } else {
            cellPhonesAdapter.setModel(modelArrayList);
            cellPhonesAdapter.notifyDataSetChanged();
        }

        // Runs even when the amount is zero, so the payment method is still rendered after the
        // error alert.
        showData(getSelected());
    }

    /**
     * Sums the selected phones' prices: for each, every product in both the recharge and internet
     * lists whose SKU matches the phone's chosen SKU, ignoring case, adds its sale price, and an
     * empty price counts as 0. Example: two selected phones matching products priced 50 and 100
     * give 150.0. Phones with an empty SKU or no product list add nothing but still go into
     * modelArrayList.
     */
    private double getAmount() {
        double amount = 0;
        modelArrayList.clear();
        for (PhoneModel model1 : model.getPhoneListModel()) {
            String sku;
            if (model1.isPhoneSelected()) {
                modelArrayList.add(model1);
                if (!model1.getPhoneCarrierProductsku().equalsIgnoreCase("")) {
                    if (model1.getCarrierModel().getPhoneCarrierProductsModel() != null) {
                        for (PhoneCarrierProductsModel phoneModelAux : model1.getCarrierModel().getPhoneCarrierProductsModel()) {
                            sku = phoneModelAux.getSku();
                            if (sku.equalsIgnoreCase(model1.getPhoneCarrierProductsku())) {
                                String ammount = TextUtils.isEmpty(phoneModelAux.getSalePrice()) ? "0" : phoneModelAux.getSalePrice();
                                amount = amount + Double.parseDouble(ammount);
                            }
                        }
                        // The internet package list is scanned only when the recharge product list
                        // is not null.
                        for (PhoneCarrierProductsModel phoneModelAux : model1.getCarrierModel().getPhoneCarrierInternetModel()) {
                            sku = phoneModelAux.getSku();
                            if (sku.equalsIgnoreCase(model1.getPhoneCarrierProductsku())) {
                                String ammount = TextUtils.isEmpty(phoneModelAux.getSalePrice()) ? "0" : phoneModelAux.getSalePrice();
                                amount = amount + Double.parseDouble(ammount);
                            }
                        }
                    }
                }
            }
        }

        return amount;
    }

    /**
     * Returns the first card marked selected, or null when none is, which showData reports as an
     * error.
     */
    private CardsModel getSelected() {
        for (CardsModel cardsModel : model.getCardsListModel()) {
            if (cardsModel.isSelected()) {
                return cardsModel;
            }
        }
        return null;
    }

    public void showData(CardsModel cardsModelSelected) {
        boolean isRestricted = false;
        if (cardsModelSelected == null) {
            showErrorAlert("Los datos están vacíos");
        } else {
            // A digital wallet shows its balance card and hides the bank card view; any other type
            // goes through the card branch with its trust, points and MEC checks.
            if (cardsModelSelected.getCardType().equalsIgnoreCase("digitalWallet")) {
                card_view_wallet.setVisibility(View.VISIBLE);
                card_view.setVisibility(View.GONE);
                tvWalletAmount.setText("$" + cardsModelSelected.getCardBalance());
                wallet_card_index = getString(R.string.wallet);
                tvDefaultWallet.setVisibility(cardsModelSelected.isDefault() ? View.VISIBLE : View.GONE);
            } else {
                wallet_card_index = getString(R.string.card);
                card_view.setVisibility(View.VISIBLE);
                card_view_wallet.setVisibility(View.GONE);
                tvDefaultCard.setVisibility(cardsModelSelected.isDefault() ? View.VISIBLE : View.GONE);
                // A card counts as restricted when its status is explicitly false or it has any
                // block codes; a null status alone does not restrict it.
                if ((cardsModelSelected.getLpCardStatus() != null && !cardsModelSelected.getLpCardStatus()) || !Strings.isNullOrEmpty(cardsModelSelected.getBlockCodes())) {
                    isRestricted = true;
                }
                LiverpoolFormUtils.setCardNameAndImage(tvCardName, cardsModelSelected.getCardNumber(), cardsModelSelected.getCardType(), cardsModelSelected.getCardAlias(),
                        isRestricted, cardsModelSelected.getCreditCardImageURL());
                handleDefaultCard(cardsModelSelected);
                // The points and MEC checks are left to the presenter, which answers through
                // showBbvaPoint and hideMecComponents.
                presenter.validateCardHasBbvaPoints(cardsModelSelected);
                presenter.validateMec(cardsModelSelected);
            }
        }
    }

    /**
     * Decides whether the card needs extra input. With RUC enabled, friction-free, auto-enrolled
     * or virtual cards skip it; otherwise virtual or reliable cards do. Every other card goes on
     * to the CVV and expiration setup.
     */
    private void handleDefaultCard(CardsModel cardsModelSelected) {
        if (presenter.isRucEnabled()) {
            if (cardsModelSelected.getFrictionFree() || cardsModelSelected.getAutoEnroll() || cardsModelSelected.getVirtual()) {
                setTrustedCard();
                return;
            }
        } else {
            if (cardsModelSelected.getVirtual() || cardsModelSelected.isReliable()) {
                setTrustedCard();
                return;
            }
        }

        viewPhysicalCard(cardsModelSelected);
    }

    /**
     * Hides the bank info block, so no CVV or expiration input is shown for this card.
     */
    private void setTrustedCard() {
        contentInfoBank.setVisibility(View.GONE);
    }

    private void viewPhysicalCard(CardsModel cardsModelSelected) {
        // The CVV limit is reset to 3 digits first, so a 4-digit limit from an earlier American
        // Express card does not linger.
        if (etCardCvv != null)
            etCardCvv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        // Type matching is exact and case-sensitive apart from the listed Visa spellings; an
        // unknown type shows the CVV but hides the expiration date.
        switch (cardsModelSelected.getCardType()) {
            case "visa":
            case "sb_visa":
            case "Visa":
            case "LPC":
            case "masterCard":
                llCvv.setVisibility(View.VISIBLE);
                view_card_item_expiration_date.setVisibility(View.VISIBLE);
                break;
            case "digitalWallet":
                llCvv.setVisibility(View.GONE);
                view_card_item_expiration_date.setVisibility(View.GONE);
                break;
            case "americanExpress":
                if (etCardCvv != null)
                    etCardCvv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

                llCvv.setVisibility(View.VISIBLE);
                view_card_item_expiration_date.setVisibility(View.VISIBLE);
                break;
            default:
                llCvv.setVisibility(View.VISIBLE);
                view_card_item_expiration_date.setVisibility(View.GONE);
                break;
        }

        // Virtual or trusted cards hide both inputs whatever their type.
        if (cardsModelSelected.getVirtual() || cardsModelSelected.getTrusted()) {
            view_card_item_expiration_date.setVisibility(View.GONE);
            llCvv.setVisibility(View.GONE);
        }
    }

    /**
     * Starts device profiling only while attached to an activity. The org id comes from remote
     * configuration, connections time out after 20 seconds with 3 retries, and location
     * registration follows a saved preference that defaults to false.
     */
    public void callFingerPrint(String sessionID) {
        if (getActivity() != null) {
            String orgID = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.CybersourceOrgId);
            TMXProfilingConnections connections = new TMXProfilingConnections()
                    .setConnectionTimeout(20, TimeUnit.SECONDS)
                    .setRetryTimes(3);

            boolean isAllowedRegisterLocationservices = requireContext()
                    .getSharedPreferences("DynatraceSettings", AppCompatActivity.MODE_PRIVATE)
                    .getBoolean("TMXPreferencesLocation", false);

            TMXConfig tmxConfig = new TMXConfig()
                    .setOrgId(orgID)
                    .setFPServer(getActivity().getString(R.string.visa_server))
                    .setContext(getActivity())
                    .setProfilingConnections(connections)
                    .setProfileTimeout(20, TimeUnit.SECONDS)
                    .setRegisterForLocationServices(isAllowedRegisterLocationservices);

            // The shared profiling instance is initialised with this configuration each time
            // before a profile request is made.
            TMXProfiling ref = TMXProfiling.getInstance();
            ref.init(tmxConfig);
            doProfile(sessionID);
        }
    }

    /**
     * The session id sent to the profiler is the uppercased merchant id followed by the uppercased
     * session id: merchant ab and session x1 give ABX1.
     */
    public void doProfile(String sessionID) {
        String merchantID = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.CybersourceMerchantId);
        String newSessionID = merchantID.toUpperCase() + (sessionID.toUpperCase());
        TMXProfilingOptions options = new TMXProfilingOptions().setSessionID(newSessionID);
        TMXProfiling.getInstance().profile(options, new CompletionNotifier());
    }

    /**
     * Receives the profiling result, which is ignored; the payment flow does not wait for it.
     */
    public class CompletionNotifier implements TMXEndNotifier {
        @Override
        public void complete(TMXProfilingHandle.Result result) {
        }
    }

    /**
     * Back navigation goes to the phone selection step, the same as the edit and back buttons.
     */
    public void onBackPressed() {
        Bundle args = new Bundle();
        goToNewFragment(new Step0SelectNumbersAirTimeFragment(), args, "Step0SelectNumbersAirTimeFragment", true, true);
    }

    @Override
    public void showErrorAlert(String error) {
        super.hideProgressDialog();
        showErrorAlertNotification(error);
    }

    @Override
    public void wrongNumberError() {

    }

    @Override
    public void showBbvaPoint() {
        clBbvaPoint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMecComponents() {
        llCvv.setVisibility(View.GONE);
        tvCardName.setAlpha(0.5f);
        tvDefaultCard.setAlpha(0.5f);
    }

    /**
     * Called after a successful payment: the confirmation dialog's OK button leads to the
     * thank-you screen.
     */
    @Override
    public void finish() {
        super.hideProgressDialog();
        AlertUtil
                .showMessageAccept(getContext(), "",
                        getString(R.string.mobile_recharge_msg_checkout_success),
                        getString(R.string.mobile_recharge_picker_dialog_ok),
                        (dialog, which) -> goToCheckoutStep4()
                );
    }

    /**
     * A successful enrollment ends the same way as a finished payment.
     */
    @Override
    public void enrollmentSuccess() {
        finish();
    }

    @Override
    public void showError(String message) {
        // Hides the progress dialog only if it is showing, then shows the message.
        if (isProgressDialogVisible()) {
            hideProgressDialog();
        }
        showErrorAlertNotification(message);
    }

    @Override
    public void postEnrollment(EnrollmentDto enrollmentDto) {
    }

    @Override
    public void postEnrollmentSMS(EnrollmentDto enrollmentDto) {

    }


    /**
     * Gives the OTP module the hosting activity.
     */
    @Override
    public void setOtpModule(OtpATCModule module) {
        module.setActivity(getActivity());
    }

    @Override
    public void setFlowType(String rucFlowType) {
        this.rucFlowType = rucFlowType;
    }

    @Override
    public void onShowError(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
    }

    /**
     * Opens the thank-you screen flagged as airtime and first visit, and shows again the action
     * bar that this step hid.
     */
    private void goToCheckoutStep4() {
        Bundle args = new Bundle();
        args.putBoolean("firstTime", true);
        args.putBoolean("airTime", true);
        goToOtherFragment(new ThankyouPageFragment(), args, "ThankYouPageFragment", false);
        if (AppContext.getInstance().getCurrentActivity().getSupportActionBar() != null) {
            AppContext.getInstance().getCurrentActivity().getSupportActionBar().show();
        }
    }

    /**
     * Hides the action bar again each time the step resumes, since another screen may have shown
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppContext.getInstance().getCurrentActivity().getSupportActionBar() != null) {
            AppContext.getInstance().getCurrentActivity().getSupportActionBar().hide();
        }
    }

    @Override
    public void manageFrictionFreeResponse(boolean isFrictionFreeCard) {

    }

    @Override
    public void reportRucAnalyticsEvent() {

    }
}
