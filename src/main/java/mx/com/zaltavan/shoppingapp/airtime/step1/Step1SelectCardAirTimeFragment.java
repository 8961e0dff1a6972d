/*
 * Runs the air-time step in which the user picks a payment card and then finishes or adds a new
 * card. The arguments must carry an AirTimeModel; otherwise the screen pops itself. The presenter
 * fills the cards through updateCards, which puts the default card first, and loadData then starts
 * TMX device profiling for the page session, marks the default selection and refreshes the
 * adapter. Row clicks come back through listener(), which edits the selection and expiry fields of
 * the shared CardsModel objects in place and re-renders. Back, cancel and most error or enrollment
 * callbacks return to the checkout screen or to step 0 carrying the same model.
 */
package mx.com.zaltavan.shoppingapp.airtime.step1;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lexisnexisrisk.threatmetrix.TMXConfig;
import com.lexisnexisrisk.threatmetrix.TMXEndNotifier;
import com.lexisnexisrisk.threatmetrix.TMXProfiling;
import com.lexisnexisrisk.threatmetrix.TMXProfilingHandle;
import com.lexisnexisrisk.threatmetrix.TMXProfilingOptions;
import com.lexisnexisrisk.threatmetrix.tmxprofilingconnections.TMXProfilingConnections;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.EnrollmentDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.step0.Step0SelectNumbersAirTimeFragment;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.AirTimeModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.CardsModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.PhoneCarrierProductsModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.PhoneModel;
import mx.com.zaltavan.shoppingapp.airtime.stepairtimecheckout.AirtimeCheckoutFragment;
import mx.com.zaltavan.shoppingapp.clean.base.models.RucFlowType;
import mx.com.zaltavan.shoppingapp.clean.modules.otp.modules.OtpATCModule;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.ruc.RucActivities;
import mx.com.zaltavan.shoppingapp.common.widgets.dialog.GenericBottomDialog;
import mx.com.zaltavan.shoppingapp.common.widgets.selector.generic.OnClickOptionSelected;
import mx.com.zaltavan.shoppingapp.common.widgets.selector.generic.SelectorDialog;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.carddata.AddCardCheckoutFragment;
import mx.com.zaltavan.uicomponents.ViewTooltip;

import org.apache.commons.lang3.BooleanUtils;

public class Step1SelectCardAirTimeFragment extends BaseFragment implements Step1SelectCardAirTimeView, TabStacker.TabStackInterface {

    /**
     * Labels sent with the tracking events for the add-card and finish actions.
     */
    final private String EVENT_LABEL_ADD_CARD = "Agregar Tarjeta";
    final private String EVENT_LABEL_FINISH_RECHARGE = "Finalizar Recarga";

    private Step1SelectCardAirTimePresenter presenter;
    private AirTimeModel model;
    private RelativeLayout rlTop;
    private ImageView imgBack;

    /**
     * Choices for the expiry selectors, filled by loadValues; selected rows index into these
     * lists, so they must be filled before any selector opens.
     */
    private final List<String> monthCreditCard = new ArrayList<>();
    private final List<String> yearCreditCard = new ArrayList<>();

    private Step1SelectCardAirTimeAdapter adapter;
    private View containerFragment;
    private boolean addNewCard = false;
    /**
     * Set by setFlowType and read only in postEnrollment to choose the RUC first-touch activity.
     */
    private String rucFlowType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without the model nothing on this screen can work, so the fragment leaves the stack
            // instead of building its view.
            if (getArguments().containsKey("airTimeModel")) {
                this.model = getArguments().getParcelable("airTimeModel");
            } else {
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager();
                    ScreenManager.getInstance().popFragment();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        containerFragment = inflater.inflate(R.layout.fragment_step1_select_card_air_time, container, false);
        interactionListener.initCustomHeader(false, false, false, false, false, getString(R.string.airtime_title), false, false, "");

        // The presenter is created once per fragment instance; a view rebuilt later keeps the same
        // presenter and adapter, and with them the same listener and RUC flag.
        if (presenter == null) {
            presenter = new Step1SelectCardAirTimePresenter(this, getActivity());
            adapter = new Step1SelectCardAirTimeAdapter(listener(), presenter.isRucEnabled());
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        RecyclerView myRecycler = containerFragment.findViewById(R.id.recycler_step1_airtime);
        myRecycler.setHasFixedSize(true);
        myRecycler.setNestedScrollingEnabled(false);
        myRecycler.setLayoutManager(linearLayoutManager);
        myRecycler.setAdapter(adapter);

        Button btnFinishSteps1 = containerFragment.findViewById(R.id.btn_finish_step1_air_time);
        imgBack = containerFragment.findViewById(R.id.imgBack);
        Button btnCancel = containerFragment.findViewById(R.id.btn_cancel);
        ConstraintLayout layoutAddCard = containerFragment.findViewById(R.id.btn_add_card_step1_air_time);
        rlTop = containerFragment.findViewById(R.id.rlTop);
        rlTop.setVisibility(View.VISIBLE);

        // Asks the presenter for the card list; the cards arrive through updateCards, which then
        // calls loadData.
        presenter.reloadItems();

        // Fills the month and year lists that the expiry selectors use.
        loadValues();

        btnFinishSteps1.setOnClickListener(v -> presenter.checkMultipleSelection(model));

        layoutAddCard.setOnClickListener(v -> {
            TrackingManager.getInstance().trackingAirTime("click_button", TrackingManager.iClick, TrackingManager.eventCategoryAirTime, TrackingManager.iClick, EVENT_LABEL_ADD_CARD);
            presenter.addCard(model);
        });

        // Back and cancel both return to step 0 when the model says the flow started there, and to
        // checkout otherwise.
        imgBack.setOnClickListener(v -> goBackNavigation(model.isStep0()));

        btnCancel.setOnClickListener(v -> goBackNavigation(model.isStep0()));

        TrackingManager.getInstance().trackingAirTime(TrackingManager.eventOpenView, TrackingManager.eventPageview, TrackingManager.eventCategoryAirTime, "Forma de pago", "Selecciona tu forma de pago");

        return containerFragment;
    }

    @Override
    public void updateCards(ArrayList<CardsModel> cardsModelList) {
        if (!cardsModelList.isEmpty()) {
            ArrayList<CardsModel> cardsModelListOrder = new ArrayList<>();
            cardsModelList.stream().filter(CardsModel::isDefault).findFirst().ifPresent(cardsModelListOrder::add);
            cardsModelListOrder.addAll(cardsModelList.stream().filter(cardsModel -> !cardsModel.isDefault()).collect(Collectors.toList()));
            model.setCardsListModel(cardsModelListOrder);
        }
        loadData();
    }

    @Override
    public void setOtpModule(OtpATCModule otpModule) {
        otpModule.setActivity(getActivity());
    }

    public void loadData() {
        // Profiling runs only when a page session exists; every "!" is removed from it first, so
        // "ab!c" is profiled as "abc".
        if(!TextUtils.isEmpty(model.getPageSessionId())) {
            String sessionId = model.getPageSessionId();
            callFingerPrint(sessionId.replace("!",""));
        }

        // The selection is fixed before the adapter gets the model, so the first render already
        // shows the default card as selected.
        if (adapter != null) {
            checkandSetDefaultSelected();
            adapter.setModel(model);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the default card as selected unless its type is "MEC" in any case. When a default card
     * is "MEC" it is cleared instead, and the first card whose type is not "MEC" gets selected; a
     * null type counts as not "MEC". Cards that are not default keep whatever selection they had.
     * For example, [X(MEC, default), Y(VISA)] ends with X unselected and Y selected.
     */
    private void checkandSetDefaultSelected() {
        ArrayList<CardsModel> cardsModelList = model.getCardsListModel();
        boolean checkMEC = false;
        if (!cardsModelList.isEmpty()) {
            for (CardsModel cardsModel : cardsModelList) {
                if (cardsModel.isDefault()) {
                    if(cardsModel.getCardType() != null && cardsModel.getCardType().equalsIgnoreCase("MEC")) {
                        cardsModel.setSelected(false);
                        checkMEC = true;
                    } else {
                        cardsModel.setSelected(true);
                    }
                }
            }
            // In case the default card is MEC, the first non-MEC card becomes the selected one
            if(checkMEC) {
                cardsModelList.stream().filter(cardsModels -> !"MEC".equalsIgnoreCase(cardsModels.getCardType())).findFirst().ifPresent(cardsModel -> cardsModel.setSelected(true));
            }
        }
    }

    /**
     * Builds the callbacks handed to every card row; each one changes the shared CardsModel
     * objects and then refreshes the whole adapter.
     */
    private Step1SelectCardAirTimeAdapter.OnClickOnCard listener() {
        return new Step1SelectCardAirTimeAdapter.OnClickOnCard() {
            @Override
            public void onClickDateYear(CardsModel cardsModel) {
                if (cardsModel != null) {
                    // The selector returns an index into yearCreditCard, and that string is
                    // written as the card's expiry year.
                    SelectorDialog.createSelectDialog(getActivity(), "EventSelector", null, yearCreditCard, true, new OnClickOptionSelected() {
                        @Override
                        public void onClickOption(int position) {
                            cardsModel.setCardExpirationYear(yearCreditCard.get(position));
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onClickDateMonth(CardsModel cardsModel) {
                if (cardsModel != null) {
                    SelectorDialog.createSelectDialog(getActivity(), "EventSelector", null, monthCreditCard, true, new OnClickOptionSelected() {
                        @Override
                        public void onClickOption(int position) {
                            // The picked index maps into monthCreditCard, so index 0 stores "01"
                            // and index 11 stores "12".
                            cardsModel.setCardExpirationMonth(monthCreditCard.get(position));
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onClickSelectorMenu(String tag, CardsModel cardsModel) {
            }

            @Override
            public void selectCard(CardsModel cardsModel) {
                // A card that is not selectable is always cleared; the wallet-unavailable error is
                // shown only while the remote wallet-checkout switch is on.
                if (cardsModel.isSelectable()) {
                    // A card with an empty balance is chosen outright, and every other card is
                    // cleared so that only one stays selected.
                    if (cardsModel.getCardBalance().isEmpty()) {
                        for (CardsModel card : model.getCardsListModel()) {
                            card.setSelected(false);
                        }
                        cardsModel.setSelected(true);
                    } else {
                        // Every card is cleared before the balance check, so a failed wallet
                        // choice leaves no card selected at all.
                        for (CardsModel card : model.getCardsListModel()) {
                            card.setSelected(false);
                        }
                        double import_air_time = getAmount();
                        double walletImport = Double.parseDouble(!TextUtils.isEmpty(cardsModel.getCardBalance()) ? cardsModel.getCardBalance() : "0");

                        // The wallet must hold strictly more than the total: with balance "150"
                        // and a total of 100 the card is selected, but with balance "100" and a
                        // total of 100 the warning is shown.
                        if (walletImport > import_air_time) {
                            cardsModel.setSelected(true);
                        } else {
                            cardsModel.setSelected(false);
                            showWarningAlertNotification("Para pago con monedero necesitas tener el importe total de tu recarga.");
                        }
                    }
                } else {
                    cardsModel.setSelected(false);
                    if(switchWalletCheckoutActive()) {
                        showErrorAlertNotification("El sistema de monedero no está disponible, intenta más tarde.");
                    }
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onClickHelpCvv(View anchorView) {
                showTooltip(anchorView, getString(R.string.step_1_air_time_cvv_help), ViewTooltip.ALIGN.CENTER, ViewTooltip.Position.TOP);
            }

            @Override
            public void onClickCardBlockedMoreInfo(CardsModel cardsModel) {
                // The blocked-card dialog is always shown; the analytics event below fires only
                // for institutional card types with RUC enabled.
                GenericBottomDialog cardBlockedDialog = GenericBottomDialog.getDialog(getContext().getString(R.string.title_card_blocked_dialog), getContext().getString(R.string.label1_card_blocked_dialog), getContext().getString(R.string.label2_card_blocked_dialog));
                cardBlockedDialog.show(getParentFragmentManager(), Step1SelectCardAirTimeFragment.class.getSimpleName());

                // The null check comes first so that the other calls on the RUC presenter never
                // run without one.
                if (presenter.getRucPresenter() != null && presenter.isRucEnabled() && presenter.getRucPresenter().isInstitutionalCard(cardsModel.getCardType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("screenName", "AirtimeCardSelectScreen");
                    bundle.putString("step", "Tarjeta Bloqueada Mas Informacion");
                    bundle.putString("tipoTarjeta", presenter.getRucPresenter().getInstitutionalCardName(cardsModel.getCardType()));
                    bundle.putString("tarjetaTitular", "Titular");
                    bundle.putString("servicio", "Tiempo Aire");
                    presenter.getRucPresenter().sendAddCardEventAnalytics(bundle);
                }
            }
        };
    }

    @Override
    public void showErrorAlert(String error) {
        super.hideProgressDialog();
        showErrorAlertNotification(error);
    }

    @Override
    public void finish() {
        super.hideProgressDialog();
        goBackNavigation(false);
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outBundle) {

        return containerFragment;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle outBundle) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public void addNewCard() {
        addNewCard = true;
        Bundle bundle = getArguments();
        bundle.putParcelable("airTimeModel", model);
        goToNewFragment(AddCardCheckoutFragment.newInstance(bundle, false, false, true), null, "AddCardCheckoutFragment", true, true);
        TrackingManager.getInstance().trackingAddNewCardAirtime();

        // The add-card analytics event is sent only when a RUC presenter exists.
        if(presenter.getRucPresenter() != null) {
            Bundle actionBundle = new Bundle();
            actionBundle.putString("screenName", "AirtimeCheckoutScreen");
            actionBundle.putString("step", "Iniciar Agregar Tarjeta - Tiempo Aire");
            presenter.getRucPresenter().sendAddCardEventAnalytics(actionBundle);
        }
    }

    /**
     * Sets up the TMX profiler with an org id from remote configuration, a server from string
     * resources, a 20-second connection and profile timeout, and 3 retries. Location services are
     * registered only when the "TMXPreferencesLocation" preference is true, and it defaults to
     * false. init must run before doProfile, so nothing happens while the fragment is detached
     * from an activity.
     */
    public void callFingerPrint(String session) {
        String orgFP = "";
        String serverFP = "";
        if(getActivity() != null) {
            orgFP = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.CybersourceOrgId);
            serverFP = getActivity().getString(R.string.visa_server);
            TMXProfilingConnections connections = new TMXProfilingConnections();
            connections.setConnectionTimeout(20, TimeUnit.SECONDS).setRetryTimes(3);

            SharedPreferences mSharedPreferences = requireContext().getSharedPreferences("DynatraceSettings", Context.MODE_PRIVATE);
            boolean switchLocation = mSharedPreferences.getBoolean("TMXPreferencesLocation", false);
            TMXConfig config = new TMXConfig()
                    .setOrgId(orgFP)
                    .setFPServer(serverFP)
                    .setContext(getActivity())
                    .setProfilingConnections(connections)
                    .setProfileTimeout(20, TimeUnit.SECONDS)
                    .setRegisterForLocationServices(switchLocation);
            TMXProfiling.getInstance().init(config);

            doProfile(session);
        }
    }

    public void doProfile(String session){
        String merchant = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.CybersourceMerchantId);
        // The profiling session id is the merchant id and the session, both upper-cased and
        // joined; merchant "m1" and session "ab" give "M1AB".
        String sessionID = merchant.toUpperCase() + session.toUpperCase();

        TMXProfilingOptions options = new TMXProfilingOptions()
                .setSessionID(sessionID);
        // The profile runs asynchronously, and CompletionNotifier takes its result without acting
        // on it.
        TMXProfiling.getInstance().profile(options, new CompletionNotifier());
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCompatActivity compatActivity = ((AppCompatActivity) getActivity());
        // The screen draws its own header row (rlTop), so the activity's action bar is hidden
        // every time the fragment resumes.
        compatActivity.getSupportActionBar().hide();
    }

    @Override
    public void setFlowType(String flowType) {
        this.rucFlowType = flowType;
    }

    @Override
    public void postEnrollment(EnrollmentDto enrollmentDto) {

        String flow;

        // With no flow type set, the friction-free first touch is used; otherwise a
        // case-insensitive match on the HARD value chooses hard, and any other value chooses soft.
        if (rucFlowType == null) {
            flow = RucActivities.FRICTION_FREE_FIRST_TOUCH.getValue();
        } else {
            flow = rucFlowType.equalsIgnoreCase(RucFlowType.HARD.getValue())
                    ? RucActivities.HARD_FIRST_TOUCH.getValue()
                    : RucActivities.SOFT_FIRST_TOUCH.getValue();
        }


        presenter.handlePrepareEnrollResponse(enrollmentDto,flow);
    }

    @Override
    public void postEnrollmentSMS(EnrollmentDto enrollmentDto) {

    }

    @Override
    public void enrollmentSuccess() {
        finish();
    }

    @Override
    public void showError(String s) {
        finish();
    }

    @Override
    public void wrongNumberError() {
        finish();
    }

    @Override
    public void onShowError(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        finish();
    }
    public class CompletionNotifier implements TMXEndNotifier {

        @Override
        public void complete(TMXProfilingHandle.Result result) {

        }
    }

    private boolean switchWalletCheckoutActive(){
        // A null switch value counts as off.
        return BooleanUtils.isTrue(FirebaseManager.getInstance().isWalletCheckoutActive());
    }

    /**
     * Adds up the price of each selected phone whose chosen SKU is not empty and whose carrier has
     * a product list. The price is the first all-digit word in the matching product's title, and 0
     * when there is none. For example, titles "Top-up 100 plan" and "Top-up 50" give 150.
     */
    private double getAmount() {
        double import_general = 0;

        for (PhoneModel phone : model.getPhoneListModel()) {
            if (phone.isPhoneSelected() && !phone.getPhoneCarrierProductsku().equalsIgnoreCase("") && phone.getCarrierModel().getPhoneCarrierProductsModel() != null) {
                for (PhoneCarrierProductsModel product : phone.getCarrierModel().getPhoneCarrierProductsModel()) {
                    if (product.getSku().equalsIgnoreCase(phone.getPhoneCarrierProductsku())) {
                        String productPrice = findNumber(product.getTitle());
                        productPrice = TextUtils.isEmpty(productPrice) ? "0" : productPrice;
                        import_general += Double.parseDouble(productPrice);
                    }
                }
            }
        }
        return import_general;
    }

    /**
     * Splits on whitespace and returns the first token made only of digits. A token such as "$100"
     * or "100.50" does not match, so a title holding only those gives "".
     */
    private String findNumber(String string) {
        String[] parts = string.split("\\s+");
        for (String part : parts) {
            if (part.matches("[0-9]+")) {
                return part;
            }
        }
        return "";
    }

    private void loadValues() {
        // Both lists are cleared first, because onCreateView calls this on every view rebuild and
        // the lists live as long as the fragment.
        monthCreditCard.clear();
        yearCreditCard.clear();
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Offers the current year and the nine after it; if the year is Y, the choices run from Y
        // to Y+9 as strings.
        for (int i = 0; i < 10; i++) {
            yearCreditCard.add("" + (year + i));
        }

        monthCreditCard.add("01");
        monthCreditCard.add("02");
        monthCreditCard.add("03");
        monthCreditCard.add("04");
        monthCreditCard.add("05");
        monthCreditCard.add("06");
        monthCreditCard.add("07");
        monthCreditCard.add("08");
        monthCreditCard.add("09");
        monthCreditCard.add("10");
        monthCreditCard.add("11");
        monthCreditCard.add("12");
    }

    private void goBackNavigation(boolean isStep0) {
        // Step 0 gets a new fragment with no model, while checkout gets the current model both as
        // its arguments and as the bundle passed to goToNewFragment.
        if(isStep0) {
            goToNewFragment(new Step0SelectNumbersAirTimeFragment(), null, "air time", false, true);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("airTimeModel", model);
            AirtimeCheckoutFragment checkoutFragment = new AirtimeCheckoutFragment();
            checkoutFragment.setArguments(bundle);
            goToNewFragment(checkoutFragment, bundle, "AirtimeCheckoutFragment", false, true);
        }

    }

    @Override
    public void manageFrictionFreeResponse(boolean isFrictionFreeCard) {

    }

    @Override
    public void reportRucAnalyticsEvent() {

    }
}
