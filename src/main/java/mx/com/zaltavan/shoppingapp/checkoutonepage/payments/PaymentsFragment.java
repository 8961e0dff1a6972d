/*
 * Drives the checkout step where the shopper picks a payment method: saved cards, PayPal, or
 * cash-type options, plus an optional digital wallet. PaymentsPresenter owns a PaymentsModel that
 * is kept across view recreation. Each header tap, and each resume, first copies remote-config
 * flags into that model, then asks the presenter to select header index 0, 1 or 2. The presenter
 * calls back selectPaymentCards, selectPaymentPaypal or selectPaymentCash, or one of the hide
 * methods, and those swap the adapters on the shared recycler. Continue runs local checks before
 * handing off to the presenter. payFinish records a global flag and pops back through
 * ScreenManager.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.CreditCard;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step2.NightBoxDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PayPalDetails;
import mx.com.zaltavan.atgadapterclient.dto.credit.EnrollmentDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.adapters.PaymentCashAdapter;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.adapters.PaymentsCardsAdapter;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.adapters.PaymentsPaypalAdapter;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CardStep2Model;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CashModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.PaymentsModel;
import mx.com.zaltavan.shoppingapp.clean.modules.otp.modules.OtpATCModule;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingError;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.common.widgets.dialog.GenericBottomDialog;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.TransferDigitalWalletActivity;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.dialog.CodeSecurityDialog;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.carddata.AddCardCheckoutFragment;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newedit.EditCardCheckoutFragment;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;
import mx.com.zaltavan.uicomponents.ViewTooltip;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Acts as the presenter's PaymentsView and as a TabStacker tab fragment whose root view is handed
 * back when the tab state is saved.
 */
public class PaymentsFragment extends BaseFragment implements PaymentsView, TabStacker.TabStackInterface {

    /**
     * Root view inflated in onCreateView, and also returned by onSaveTabFragmentInstance.
     */
    private View containerFragment;

    /**
     * Created once by the first initViews call and reused after later view recreations, so card
     * and cash selections in its model survive.
     */
    private PaymentsPresenter presenter;
    private PaymentsCardsAdapter adapterCards;
    private PaymentsPaypalAdapter adapterPaypal;
    private PaymentCashAdapter adapterCash;
    /**
     * Shared by the cards and PayPal adapters, and reattached on each selection; the cash options
     * use their own recycler below.
     */
    private RecyclerView recyclerPaymentsMethods;
    private RecyclerView recyclerPaymentsMethodsCash;
    private Button btnContinue;

    /**
     * Each header option has a tappable card, shown while the option is not selected, and a label
     * or image, shown while it is.
     */
    private CardView cardSendCards;
    private TextView textSendCards;
    private CardView cardSendPaypal;
    private ImageView imageSendPaypal;
    private CardView cardSendCash;
    private TextView textSendCash;

    /**
     * Set when the full-balance wallet radio is chosen, so repeated taps or callbacks do not clear
     * the cards and notify the presenter again; cleared by walletUnselected.
     */
    private boolean walletTotalSelected = false;

    private String totalAmount = "0";

    /**
     * Payment key, one of "creditCard", "paypal" or "CIEBancomer"; loadData maps it to header
     * index 0, 1 or 2.
     */
    private String payment = "";

    /**
     * When true, cash is refused on Continue and both cards and cash show notices when selected.
     */
    private boolean isGuatemalaAddress = false;

    private boolean isOnlyDigital = false;

    /**
     * Null means no PayPal account is linked; with the new PayPal flow, Continue then requests a
     * billing agreement token instead of selecting.
     */
    private PayPalDetails payPalDetails;

    private  NightBoxDto nightBoxDto;

    private boolean containsDigitalProduct;

    /**
     * Marketplace flag: forces the cards header on resume and disables Continue while PayPal or
     * cash is selected.
     */
    private boolean isProductMkp = false;

    private CardView cardViewPayments;

    private FrameLayout addCardContainer;

    /**
     * Kept between loadAddCardView calls so the inline add-card form is not rebuilt each time the
     * cards list is empty.
     */
    private AddCardCheckoutFragment childAddFragment;

    /**
     * Notice shown together with the disabled Continue button by validateProductsMkp.
     */
    private ConstraintLayout clAlert;

    public PayPalDetails getPayPalDetails() {
        return payPalDetails;
    }

    public void setPayPalDetails(PayPalDetails payPalDetails) {
        this.payPalDetails = payPalDetails;
    }

    private CardView cardWallet;

    /**
     * Bundle keys written here must match the ones read in onCreate.
     */
    public static PaymentsFragment newInstance(String payment, boolean isOnlyDigital, String totalAmount, boolean isGuatemalaAddress, boolean containsDigitalProduct,  PayPalDetails payPalDetails, NightBoxDto nightBoxDto, boolean isProductMkp) {
        Bundle args = new Bundle();
        args.putString("paymentMethodKey", payment);
        args.putBoolean("onlyDigitalKey", isOnlyDigital);
        args.putBoolean("guatemalaKey", isGuatemalaAddress);
        args.putString("totalAmount", totalAmount);
        args.putBoolean("containsDigitalProduct",  containsDigitalProduct);
        args.putParcelable("paypalDetails", payPalDetails);
        args.putParcelable("nightBoxDto", nightBoxDto);
        args.putBoolean("isMkpProducts", isProductMkp);
        PaymentsFragment fragment = new PaymentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults apply per key: a missing "paymentMethodKey" yields "creditCard", while with
            // no arguments at all payment keeps "", which loadData also maps to index 0.
            totalAmount = getArguments().getString("totalAmount", "0");
            payment = getArguments().getString("paymentMethodKey", "creditCard");
            isGuatemalaAddress = getArguments().getBoolean("guatemalaKey", false);
            isOnlyDigital = getArguments().getBoolean("onlyDigitalKey", false);
            containsDigitalProduct = getArguments().getBoolean("containsDigitalProduct", false);
            payPalDetails = getArguments().getParcelable("paypalDetails");
            nightBoxDto =  getArguments().getParcelable("nightBoxDto");
            // No default is passed, so a missing key reads as false.
            isProductMkp = getArguments().getBoolean("isMkpProducts");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment machinery adds the returned view.
        containerFragment = inflater.inflate(R.layout.fragment_payments, container, false);
        initViews(containerFragment);
        return containerFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The simulated tap sets payment to "creditCard", so the loadData call below also selects
        // index 0 and the cards option stays chosen.
        if(isProductMkp){
            cardSendCards.performClick();
        }
        interactionListener.initCustomHeader(true, false, false, false, false, getString(R.string.checkout_payment_method_title), false);
        // Runs on each resume, so returning from add, edit or transfer screens re-selects the
        // header from the current payment key.
        loadData(true);
        tracking();
        LanvoTro.sendNewPageNamed("PAYMENT_METHOD_SELECTION");
    }

    private void initViews(View containerFragment) {
        // initViews runs on every onCreateView, but the presenter and adapters are built only on
        // the first call; RUC enablement is read once, here.
        if (presenter == null) {
            PaymentsModel model = new PaymentsModel();
            model.setOnlyDigital(isOnlyDigital);
            presenter = new PaymentsPresenter(this, model, totalAmount, isOnlyDigital, nightBoxDto);
            adapterCards = new PaymentsCardsAdapter(listenerCards(), presenter.isRucEnabled());
            adapterPaypal = new PaymentsPaypalAdapter(listenerPaypal());
            adapterCash = new PaymentCashAdapter(listenerCash());
        }
        // A fresh inflated layout holds a fresh stub, so inflating it once per view creation is
        // valid.
        ViewStub headerStub = containerFragment.findViewById(R.id.id_header);
        headerStub.setLayoutResource(R.layout.holder_without_payment_method);
        headerStub.inflate();

        cardSendCards = containerFragment.findViewById(R.id.card_send_cards);
        cardSendPaypal = containerFragment.findViewById(R.id.card_send_paypal);
        cardSendCash = containerFragment.findViewById(R.id.card_send_cash);
        cardWallet = containerFragment.findViewById(R.id.wallet);

        textSendCards = containerFragment.findViewById(R.id.text_send_cards);
        textSendCash = containerFragment.findViewById(R.id.text_send_cash);
        imageSendPaypal = containerFragment.findViewById(R.id.image_send_paypal);

        btnContinue = containerFragment.findViewById(R.id.btn_continue_payments);
        cardViewPayments = containerFragment.findViewById(R.id.step2_card_view);
        addCardContainer = containerFragment.findViewById(R.id.frame_container_add_card);

        // The three header cards share one listener type that switches on the clicked view's id.
        cardSendCards.setOnClickListener(headerOptionSelect());
        cardSendPaypal.setOnClickListener(headerOptionSelect());
        cardSendCash.setOnClickListener(headerOptionSelect());
        btnContinue.setOnClickListener(continueListener());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerPaymentsMethods = containerFragment.findViewById(R.id.recycler_payments_methods);
        recyclerPaymentsMethods.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManagerCash = new LinearLayoutManager(getContext());
        recyclerPaymentsMethodsCash = containerFragment.findViewById(R.id.recycler_payments_methods_cash);
        recyclerPaymentsMethodsCash.setLayoutManager(layoutManagerCash);
        // Only the cash recycler gets its adapter here; the shared recycler gets one when an
        // option is selected.
        recyclerPaymentsMethodsCash.setAdapter(adapterCash);
        clAlert =containerFragment.findViewById(R.id.cl_alert);
    }

    private View.OnClickListener headerOptionSelect() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refreshes the remote-config flags in the model before the presenter decides what
                // to show.
                verifyFirebasePaymentsEnable();

                switch (view.getId()) {
                    case R.id.card_send_cards:
                        payment = "creditCard";
                        // Index 0 is cards; the second argument is the flag loadData passes as
                        // showLoad, true only for this header tap.
                        presenter.setOptionHeaderSelected(0, true);
                        // Cards are allowed for marketplace products, so Continue is
                        // unconditionally re-enabled.
                        enableButton();
                        break;
                    case R.id.card_send_cash:
                        payment = "CIEBancomer";

                        presenter.setOptionHeaderSelected(2, false);
                        // PayPal and cash are blocked for marketplace products by disabling
                        // Continue.
                        validateProductsMkp();
                        break;
                    case R.id.card_send_paypal:
                        payment = "paypal";
                        presenter.setOptionHeaderSelected(1, false);
                        validateProductsMkp();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private View.OnClickListener continueListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the method from the presenter's model rather than the payment field; cash
                // with a Guatemala address stops here with an error.
                if (presenter.getModel().getPaymentMethod().equalsIgnoreCase("CIEBancomer") && isGuatemalaAddress) {
                    showErrorAlertNotificationResource(R.string.cs2_atencion_efectivo_guatemala);
                    return;
                }

                // With the new PayPal flow, the wallet and employee-card check below is skipped
                // entirely.
                if (presenter.getModel().getPaymentMethod().equalsIgnoreCase("paypal") && FirebaseManager.getInstance().isNewPaypal()) {
                    if (payPalDetails == null) {
                        presenter.billingAgreementToken();
                    } else {
                        presenter.selectPayment();
                    }
                    return;
                }

                // Any other method proceeds only if the additional-wallet rule passes.
                if(validateDilisaAndWallet()){
                    presenter.selectPayment();
                }
            }
        };
    }

    /**
     * Returns false only when the additional wallet is checked, cards is the active option, and
     * the first selected card is an employee card; with no selected card it returns true.
     */
    private boolean validateDilisaAndWallet() {

        if (presenter.isWalletAditional() && presenter.getModel().isCardsSelected()) {
            CardStep2Model card = null;
            for (CardStep2Model item : presenter.getModel().getCards()) {
                if (item.isSelected()) {
                    card = item;
                    break;
                }
            }

            boolean isPassDilisa = true;
            if (card != null) {
                isPassDilisa = !card.isEmployeeCard();
            }

            if (!isPassDilisa) {
                showErrorWalletByDilisa();
            }

            return isPassDilisa;
        }
        return true;
    }

    /**
     * Shows the wallet-versus-employee-card error and publishes an analytics event whose status
     * value is that same message.
     */
    public void showErrorWalletByDilisa() {

        String text = getString(R.string.error_med_transfer_6);

        showErrorAlertNotification(text);

        Bundle params = new Bundle();

        params.putString(getString(R.string.value_category), getString(R.string.value_category_ecommerce));

        params.putString(getString(R.string.value_action), getString(R.string.value_action_payment_selected));

        params.putString(getString(R.string.value_label), getString(R.string.value_label_error));

        params.putString(getString(R.string.value_status), text);

        LiverpoolAnalytics.publish(getString(R.string.event_digital_wallet), params, ShoppingAppApplication.getAppContext());

    }

    @Override
    public void selectPaymentCards(PaymentsModel model, boolean isSelected) {
        // The header card hides and its label shows when selected, and the reverse when not.
        cardSendCards.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        textSendCards.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        if (isSelected) {
            // Clears every card selection while a wallet mode is active, so a card and the wallet
            // start out not both chosen.
            if (presenter.isWallet()) {
                for (CardStep2Model item : model.getCards()) {
                    item.setSelected(false);
                }
            }
            adapterCards.setModel(model);
            // Detaching first forces the recycler to drop views bound by the previously attached
            // adapter, PayPal or cards, before rebinding.
            recyclerPaymentsMethods.setAdapter(null);
            recyclerPaymentsMethods.setAdapter(adapterCards);
            adapterCards.setContainsDigitalProduct(containsDigitalProduct);
            adapterCards.notifyDataSetChanged();
            cardViewPayments.setVisibility(View.VISIBLE);
            recyclerPaymentsMethodsCash.setVisibility(View.GONE);

            // No saved cards means the inline add-card form is shown instead of an empty list.
            if(adapterCards.getItemCount() == 0){
                loadAddCardView();
            }
            if (isGuatemalaAddress) {
                showWarningAlertNotification(getString(R.string.text_card_guatemala));
            }
        }
    }

    @Override
    public void selectPaymentPaypal(PaymentsModel model, boolean isSelected) {
        cardSendPaypal.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        imageSendPaypal.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        if (isSelected) {

            // PayPal details are set before the model so the adapter sees the current linked
            // account.
            adapterPaypal.setPayPalDetails(payPalDetails);
            adapterPaypal.setModel(model);
            recyclerPaymentsMethods.setAdapter(adapterPaypal);
            cardViewPayments.setVisibility(View.VISIBLE);
            recyclerPaymentsMethodsCash.setVisibility(View.GONE);
            // The inline add-card form only belongs to the cards option.
            hideAddCardView();
        }
    }

    @Override
    public void selectPaymentCash(PaymentsModel model, boolean isSelected) {
        cardSendCash.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        textSendCash.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        if (isSelected) {
            // Cash options come from the nested cash model; the card list container is hidden in
            // favour of the cash recycler.
            adapterCash.setModel(model.getCashModel());
            adapterCash.setProductMkp(isProductMkp);
            adapterCash.notifyDataSetChanged();
            cardViewPayments.setVisibility(View.GONE);
            recyclerPaymentsMethodsCash.setVisibility(View.VISIBLE);
            hideAddCardView();
            // Warns at selection time; Continue blocks the same combination again.
            if(isGuatemalaAddress){
                showErrorAlertNotificationResource(R.string.cs2_atencion_efectivo_guatemala);
            }
        }
    }

    /**
     * Makes the container visible and commits the cached child form in place with a back-stack
     * entry named like its tag, which validateAddCardForm later looks up.
     */
    private void loadAddCardView(){
        addCardContainer.setVisibility(View.VISIBLE);
        if(childAddFragment == null){
            childAddFragment = AddCardCheckoutFragment.newInstance(null, true, true, false);
        }

        getChildFragmentManager().beginTransaction().addToBackStack("AddCardCheckoutFragment")
                .replace(addCardContainer.getId(), childAddFragment, "AddCardCheckoutFragment").commit();
    }

    private void hideAddCardView(){
        // Only hides the container; the child fragment stays in the child manager.
        addCardContainer.setVisibility(View.GONE);
    }

    @Override
    public void hidePaymentCards() {
        cardSendCards.setVisibility(View.GONE);
        textSendCards.setVisibility(View.GONE);
    }

    @Override
    public void hidePaymentPaypal() {
        cardSendPaypal.setVisibility(View.GONE);
        imageSendPaypal.setVisibility(View.GONE);
    }

    @Override
    public void hidePaymentCash() {
        cardSendCash.setVisibility(View.GONE);
        textSendCash.setVisibility(View.GONE);
    }

    @Override
    public void showErrorPaypalNightbox() {
        showErrorAlertNotification(getString(R.string.cs2_nightbox_paypal));
    }

    @Override
    public void showErrorPaypalNotAvailable() {
        // Records a tracking error for the OPC phase with the current user id before showing the
        // alert.
        TrackingManager.getInstance().trackingError(TrackingPhase.OPC.toString(), TrackingError.PayPalNonTangibleProducts.toString(), AppContext.getInstance().getUserID());
        showErrorAlertNotification(getString(R.string.cs2_atencion_paypal));
    }

    @Override
    public void showErrorAlertNotificationResource(int message) {
        showErrorAlertNotification(getString(message));
    }

    /**
     * Example: payment "PAYPAL" matches "paypal" ignoring case and gives index 1; "CIEBancomer"
     * gives 2; "creditCard", "" or any unknown key gives 0.
     */
    private void loadData(boolean showLoad) {

        verifyFirebasePaymentsEnable();

        int position = 0;

        if(!payment.equalsIgnoreCase("creditCard")) {
            if (payment.equalsIgnoreCase("paypal")) {
                position = 1;
            }

            else {
                if (payment.equalsIgnoreCase("CIEBancomer")) {
                    position = 2;
                }
            }
        }

        presenter.setOptionHeaderSelected(position, showLoad);
    }

    private void verifyFirebasePaymentsEnable() {
        // Copies five flags: two section switches for cash and PayPal, and three per-method
        // switches for cash, SPEI and CIE inside the cash model.
        this.presenter.getModel().setCashEnableFirebase(isRemoteEnableCashSection());

        this.presenter.getModel().setPaypalEnableFirebase(isRemoteEnablePaypalSection());

        this.presenter.getModel().getCashModel().setCashFirebaseEnable(isRemoteEnableCash());
        this.presenter.getModel().getCashModel().setSpeiFirebaseEnable(isRemoteEnableSpei());
        this.presenter.getModel().getCashModel().setCieFirebaseEnable(isRemoteEnableCie());
    }

    private boolean isRemoteEnableCash(){
        // BooleanUtils.isTrue turns a null Boolean into false, so a missing value disables the
        // method.
        return BooleanUtils.isTrue(FirebaseManager.getInstance().isMethodCashEnabled());
    }

    private boolean isRemoteEnableSpei(){
        return BooleanUtils.isTrue(FirebaseManager.getInstance().isMethodSpeiEnabled());
    }

    private boolean isRemoteEnableCie(){
        return BooleanUtils.isTrue(FirebaseManager.getInstance().isMethodCieEnabled());
    }

    private boolean isRemoteEnableCashSection(){
        return BooleanUtils.isTrue(FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.CiePaymentEnabled));
    }

    private boolean isRemoteEnablePaypalSection(){
        return BooleanUtils.isTrue(FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.PayPalPaymentEnabled));
    }


    /**
     * Card list callbacks; each one works on the presenter's model, so adapter and presenter see
     * the same card objects.
     */
    private PaymentsCardsAdapter.OnClickOnCard listenerCards() {
        return new PaymentsCardsAdapter.OnClickOnCard() {
            @Override
            public void selectCard(CardStep2Model model) {
                // Single selection: only the card equal to the tapped one stays selected, and the
                // wallet radio is cleared.
                for (CardStep2Model item : presenter.getModel().getCards()) {
                    item.setSelected(model.equals(item));
                }

                walletUnselected();
                adapterCards.notifyDataSetChanged();
                presenter.onDeselectWallet();
            }

            @Override
            public void addNewCard(int position) {
                doTrackAddCard();
                /* Passes the tracking phase to the add-card fragment. */
                Bundle arguments = getArguments();
                if (arguments == null) {
                    arguments = new Bundle();
                }
                arguments.putSerializable("keyTrackingPhase", TrackingPhase.OnePage);
                AddCardCheckoutFragment dialogFragment = AddCardCheckoutFragment.newInstance(arguments, false, true, false);

                goToOtherFragment(dialogFragment, null, "AddCardCheckoutFragment",true);
                // Hides the main menu while the add-card screen is pushed.
                interactionListener.onFragmentInteraction("interactionShowMainMenu", false);

                // The add-card analytics event is sent only when a RUC presenter exists.
                if(presenter.getRucPresenter() != null) {
                    Bundle params = new Bundle();
                    params.putString("screenName", "OnePageCheckoutScreen");
                    params.putString("step", "Iniciar Agregar Tarjeta - Checkout");
                    presenter.getRucPresenter().sendAddCardEventAnalytics(params);
                }
            }
            @Override
            public void addDate(CardStep2Model model, String date) {
                // Expects "MM/YY": "07/29" gives month "07" and year "2029".
                String[] dates = date.split("/");
                model.setCardExpirationMonth(dates[0]);
                model.setCardExpirationYear(String.format("20%s", dates[1]));
            }
            @Override
            public void saveTaggeoCvv(CardStep2Model model) {
                presenter.trackingFormPayment("Seleccionar forma de pago","Método de pago","OPC",null,"Llegada codigo CVV");
            }

            @Override
            public void onDefaultCard(String cardId) {
                doTrackSetDefaultCard();
                presenter.setCreditCardDefault(cardId);
                presenter.setDefaultPayment(cardId,"creditCard");
            }
            @Override
            public void onEditCard(boolean checkedDefaultCard, String cardId, CreditCard creditCard) {
                doTrackEditCard();


                // Opens the edit screen with the card and its current default state.
                goToOtherFragment(EditCardCheckoutFragment.newInstance(checkedDefaultCard, creditCard, TrackingPhase.OnePage), null, "EditCardCheckoutFragment",false);
            }
            @Override
            public void onDeleteCard(int position, String cardId) {
                // Deletion waits for the confirmation dialog.
                showAlertDeleteCard(position, cardId);
            }

            @Override
            public void onClickHelpCvv(View view) {
                showTooltip(view, getString(R.string.step_1_air_time_cvv_help), ViewTooltip.ALIGN.CENTER, ViewTooltip.Position.TOP);
            }

            @Override
            public void onClickCardBlockedMoreInfo(CardStep2Model card) {

                // Shows the blocked-card explanation in a bottom dialog.
                GenericBottomDialog dialog = GenericBottomDialog.getDialog(getContext().getString(R.string.title_card_blocked_dialog),
                        getContext().getString(R.string.label1_card_blocked_dialog),
                        getContext().getString(R.string.label2_card_blocked_dialog));

                dialog.show(getParentFragmentManager(), PaymentsFragment.class.getSimpleName());

                // Analytics fire only when RUC is enabled and the card's type is institutional.
                if(presenter.getRucPresenter() != null && presenter.getRucPresenter().isRucEnabled()) {
                    if(card != null && presenter.getRucPresenter().isInstitutionalCard(card.getCardType())) {
                        Bundle params = new Bundle();
                        params.putString("screenName", "CardSelectScreen");
                        params.putString("step", "Tarjeta Bloqueada Mas Informacion");
                        params.putString("tipoTarjeta", presenter.getRucPresenter().getInstitutionalCardName(card.getCardType()));
                        params.putString("tarjetaTitular", "Titular");
                        params.putString("servicio", "Checkout");
                        presenter.getRucPresenter().sendAddCardEventAnalytics(params);
                    }
                }
            }

            @Override
            public void onClickHelpMec(View v) {
                showTooltip(v, getString(R.string.payment_mec_info), ViewTooltip.ALIGN.CENTER, ViewTooltip.Position.TOP);
            }

            @Override
            public void onClickHelpWithSodexo(View v) {
                // Help for these cards opens the security-code dialog in the activity's fragment
                // manager.
                new CodeSecurityDialog(true).show(requireActivity().getSupportFragmentManager(), "");
            }
        };
    }

    /**
     * Tracking helpers that record the user's name with the OnePage phase for each card, PayPal or
     * cash action.
     */
    private void doTrackAddCard() {
        TrackingManager.getInstance().trackingAddCard(AppContext.getInstance().getName(),TrackingPhase.OnePage );
    }

    private void doTrackSetDefaultCard() {
        TrackingManager.getInstance().trackingSetDefaultCard(AppContext.getInstance().getName(), TrackingPhase.OnePage);
    }

    private void doTrackEditCard() {
        TrackingManager.getInstance().trackingEditCard(AppContext.getInstance().getName(), TrackingPhase.OnePage);
    }

    private void doTrackDeleteCard() {
        TrackingManager.getInstance().trackingDeleteCard(AppContext.getInstance().getName(),TrackingPhase.OnePage );
    }

    private void doTrackSetDefaultPaypal() {
        TrackingManager.getInstance().trackingSetDefaultPaypal(AppContext.getInstance().getName(), TrackingPhase.OnePage);
    }

    private void doTrackSetDefaultCash() {
        TrackingManager.getInstance().trackingSetDefaultCash(AppContext.getInstance().getName(), TrackingPhase.OnePage);
    }

    private void doTrackSetDefaultSpei() {
        TrackingManager.getInstance().trackingSetDefaultSpei(AppContext.getInstance().getName(), TrackingPhase.OnePage);
    }

    /**
     * "cash" tracks cash, "transference" tracks SPEI, and "CIE" or "" are not tracked.
     */
    private void doTrackSetDefaultPaymentsCash(String typePayment) {
        switch (typePayment){
            case "cash":
                doTrackSetDefaultCash();
                break;
            case "transference":
                doTrackSetDefaultSpei();
                break;
        }
    }


    @Override
    public void payFinish(CardStep2Model model) {
        paymentMethodChanged();
        ScreenManager.getInstance().popFragmentOPC(model);
    }

    @Override
    public void validateAddCardForm() {

        // Does nothing unless the inline add-card child is attached under its tag.
        Fragment addCardFragment = getChildFragmentManager().findFragmentByTag("AddCardCheckoutFragment");
        if(addCardFragment instanceof AddCardCheckoutFragment) {
            ((AddCardCheckoutFragment)addCardFragment).performAddCard();
        }
    }

    @Override
    public boolean isFragmentVisible() {
        return this.isVisible();
    }

    /**
     * The flag key depends on whether the additional wallet is active, so the two cases are
     * recorded separately.
     */
    public void paymentMethodChanged() {
        if (presenter.isWalletAditional()){
            AppContext.getInstance().getGlobalParams().put("PARAM_PAYMENT_METHOD_CHANGED_ONEPAGE_WALLET_ADITIONAL", true);
        } else {
            AppContext.getInstance().getGlobalParams().put("paymentMethodChanged", true);
        }
    }

    private PaymentsPaypalAdapter.OnClickOnCard listenerPaypal() {
        return new PaymentsPaypalAdapter.OnClickOnCard() {
            @Override
            public void onClickSelectorMenu(String action) {
                // Only the "payments_default" action is handled; it makes PayPal the default
                // payment.
                switch (action) {
                    case "payments_default":
                        doTrackSetDefaultPaypal();
                        presenter.setDefaultPayment("", "payPal");
                        break;
                }
            }

            @Override
            public void onClickUnsubscribeAccount(boolean isSuccess, String message) {
                // After a successful unlink, the local details are cleared, the unlink is recorded
                // globally and the screen pops; on failure the message is shown.
                if(isSuccess){
                    payPalDetails = null;
                    AppContext.getInstance().setNewPayPalDisassociated(true);
                    payFinish(null);
                    return;
                }
                showErrorAlertNotification(message);
            }
        };
    }

    private PaymentCashAdapter.OnClickOnCard listenerCash() {
        return new PaymentCashAdapter.OnClickOnCard() {
            @Override
            public void openPayment(CashModel model) {
                // Toggles the tapped option open and closes the rest, clearing every selection;
                // tapping an already open option closes it.
                for (CashModel item : presenter.getModel().getCashModel().getArrayPayments()) {
                    item.setOpen(model.equals(item) && !item.isOpen());
                    item.setSelected(false);
                }
                adapterCash.notifyDataSetChanged();
            }

            @Override
            public void selectPayment(CashModel model) {
                // Single selection among the cash options.
                for (CashModel item : presenter.getModel().getCashModel().getArrayPayments()) {
                    item.setSelected(model.equals(item));
                }

                adapterCash.notifyDataSetChanged();
            }

            @Override
            public void onClickSelectorMenu(String action, CashModel model) {
                String typePayment = "";

                // "Efectivo" maps to "cash", "Transferencia" to "transference", "CIEBancomer" to
                // "CIE", and any other type to "".
                if (model.getCieType().equalsIgnoreCase("Efectivo")){
                    typePayment = "cash";
                } else if(model.getCieType().equalsIgnoreCase("Transferencia")){
                    typePayment = "transference";
                } else if(model.getCieType().equalsIgnoreCase("CIEBancomer")){
                    typePayment = "CIE";
                }

                switch (action) {
                    case "payments_default":
                        doTrackSetDefaultPaymentsCash(typePayment);
                        presenter.setDefaultPayment("", typePayment);
                        break;
                }
            }

            @Override
            public void viewMoreEstablishments(String htmlText) {
                showProgressDialog(null);
                Bundle urlBundle = new Bundle();
                Spanned message = Html.fromHtml(htmlText);
                SpannableStringBuilder ss = new SpannableStringBuilder(message);
                URLSpan[] list = ss.getSpans(0, message.length(), URLSpan.class);
                for (URLSpan item : list) {
                    urlBundle.putString("url", item.getURL());
                }
                String trimmedText = message.toString().trim();
                trimmedText = trimmedText.toUpperCase();
                urlBundle.putString("title", trimmedText);
                urlBundle.putBoolean("navigationBar", true);
                ModalWebViewNavigationActivity.startChromeWebView(getActivity(), urlBundle);
            }
        };
    }

    /**
     * On confirmation the deletion is tracked, a progress dialog is shown and the presenter
     * deletes the card; cancel just dismisses.
     */
    private void showAlertDeleteCard(int position, final String cardId) {
        AlertUtil.showMessageAcceptNegative(getActivityContext(), "", getString(R.string.elimina_tdc), getString(R.string.button_ok), (dialog, which) -> {
            doTrackDeleteCard();
            showProgressDialog(getString(R.string.msg_loader_removing));
            presenter.deleteCardInformation(cardId);
            dialog.dismiss();
        }, getString(R.string.button_cancel), (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void showAlertDeletedCard() {
        loadData(true);
        hideProgressDialog();
        AlertUtil.showMessageAccept(getActivityContext(), "", getString(R.string.delete_card_msg_ok),
                getString(R.string.button_ok), (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void secureElementsSetted() {
        // Records in the global params that secure elements were set.
        AppContext.getInstance().getGlobalParams().put("secureElementsSetted", true);
    }

    private void tracking() {
        TrackingManager.getInstance().trackingOnePagePayment();
    }

    /**
     * These interface callbacks have empty bodies and do nothing on this screen.
     */
    @Override
    public void setFlowType(String flowType) {

    }

    @Override
    public void manageFrictionFreeResponse(boolean isFrictionFreeCard) {

    }

    @Override
    public void reportRucAnalyticsEvent() {

    }

    @Override
    public void setOtpModule(OtpATCModule otpModule) {

    }

    @Override
    public void onShowError(AtgAdapterClient.Operation operation, AtgAdapterDto error) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return containerFragment;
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

    /**
     * Unchecks the full-balance radio, resets the guard flag and tells the presenter the wallet is
     * deselected.
     */
    public void walletUnselected(){
        RadioButton radioBtn = cardWallet.findViewById(R.id.radio_wallet);
        walletTotalSelected = false;
        radioBtn.setChecked(false);
        this.presenter.onDeselectWallet();
    }

    @Override
    public void walletTotalPay(String fullName, String message, boolean showArrowButton, boolean show, boolean isSelected) {
        // Presenter callbacks may arrive after detachment, so nothing is touched then; show false
        // hides the wallet card.
        if (!isAdded()) {
            return;
        }

        if(!show) {
            cardWallet.setVisibility(View.GONE);
            return;
        }

        cardWallet.setVisibility(View.VISIBLE);
        final RadioButton radioBtn = cardWallet.findViewById(R.id.radio_wallet);

        // A tap acts only on the first selection: it clears every card, refreshes the list and
        // notifies the presenter; unchecking happens through walletUnselected when a card is
        // picked.
        radioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!walletTotalSelected) {
                    walletTotalSelected = true;

                    for (CardStep2Model item : adapterCards.getModel().getCards()) {
                        item.setSelected(false);
                    }

                    adapterCards.notifyDataSetChanged();

                    presenter.onSelectWallet();
                }
            }
        });
        radioBtn.setChecked(isSelected);

        // A presenter-driven selection runs the same steps as a tap, guarded by the same flag.
        if(isSelected && !walletTotalSelected) {
            walletTotalSelected = true;

            for (CardStep2Model item : adapterCards.getModel().getCards()) {
                item.setSelected(false);
            }

            adapterCards.notifyDataSetChanged();

            presenter.onSelectWallet();
        }

        final AppCompatCheckBox checkBox = cardWallet.findViewById(R.id.checbox_wallet);
        TextView title = cardWallet.findViewById(R.id.tv_title_wallet);
        TextView summary = cardWallet.findViewById(R.id.tv_title_wallet_detail);
        ImageView transferButton = cardWallet.findViewById(R.id.arrow_wallet);

        title.setText(getString(R.string.payment_wallet_title));
        summary.setText(message);
        radioBtn.setVisibility(View.VISIBLE);
        checkBox.setVisibility(View.GONE);
        // The arrow, and the wallet card's click-through to transfer, appear only when
        // showArrowButton is true.
        transferButton.setVisibility(showArrowButton ? View.VISIBLE : View.GONE);

        enableTransfer(showArrowButton);
    }

    @Override
    public void walletPartialPay(String fullName, String message, boolean showArrowButton, boolean show, boolean isSelected) {
        if (!isAdded()) {
            return;
        }

        if(!show) {
            cardWallet.setVisibility(View.GONE);
            return;
        }

        cardWallet.setVisibility(View.VISIBLE);
        final RadioButton radioBtn = cardWallet.findViewById(R.id.radio_wallet);
        final AppCompatCheckBox checkBox = cardWallet.findViewById(R.id.checbox_wallet);
        TextView title = cardWallet.findViewById(R.id.tv_title_wallet);
        TextView summary = cardWallet.findViewById(R.id.tv_title_wallet_detail);
        ImageView transferButton = cardWallet.findViewById(R.id.arrow_wallet);

        title.setText(getString(R.string.payment_wallet_title));
        summary.setText(message);
        radioBtn.setVisibility(View.GONE);
        checkBox.setVisibility(View.VISIBLE);

        // Each checkbox change is forwarded to the presenter as a select or deselect of the
        // additional wallet.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox.isChecked()) {
                    presenter.onSelectWalletAditional();
                } else {
                    presenter.onDeselectWalletAditional();
                }
            }
        });

        checkBox.setChecked(isSelected);

        // Unlike the full-balance case there is no guard, so each call with isSelected true
        // notifies the presenter again.
        if(isSelected) {
            presenter.onSelectWalletAditional();
        }

        transferButton.setVisibility(showArrowButton ? View.VISIBLE : View.GONE);

        enableTransfer(showArrowButton);
    }

    @Override
    public void walletNotBalance(String fullName, String message, boolean showArrowButton, boolean show, boolean isSelected) {
        if (!isAdded()) {
            return;
        }

        if(!show) {
            cardWallet.setVisibility(View.GONE);
            return;
        }

        cardWallet.setVisibility(View.VISIBLE);
        final RadioButton radioBtn = cardWallet.findViewById(R.id.radio_wallet);
        final AppCompatCheckBox checkBox = cardWallet.findViewById(R.id.checbox_wallet);
        TextView title = cardWallet.findViewById(R.id.tv_title_wallet);
        TextView summary = cardWallet.findViewById(R.id.tv_title_wallet_detail);
        ImageView transferButton = cardWallet.findViewById(R.id.arrow_wallet);

        title.setText(getString(R.string.transfer_balance_digital_wallet));
        summary.setText(message);
        radioBtn.setVisibility(View.GONE);
        checkBox.setVisibility(View.GONE);
        transferButton.setVisibility(showArrowButton ? View.VISIBLE : View.GONE);

        enableTransfer(showArrowButton);
    }

    /**
     * When enabled, the whole wallet card opens the transfer screen; its result comes back through
     * onActivityResult.
     */
    private void enableTransfer(boolean enabled) {
        if(enabled) {
            cardWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TransferDigitalWalletActivity.newInstance(PaymentsFragment.this, false, true);
                }
            });
        } else {
            cardWallet.setOnClickListener(null);
        }
    }
    /**
     * For marketplace products, shows the notice and disables Continue with the grey background;
     * otherwise clears both.
     */
    private void validateProductsMkp(){
        clAlert.setVisibility(isProductMkp ? View.VISIBLE : View.GONE);
        btnContinue.setEnabled(!isProductMkp);
        btnContinue.setBackgroundResource(isProductMkp ? R.drawable.button_complete_gray_disable: R.drawable.button_complete_pink);
    }

    /**
     * Re-enables Continue and hides the notice whatever the product type.
     */
    private void enableButton(){
        clAlert.setVisibility(View.GONE);
        btnContinue.setEnabled(true);
        btnContinue.setBackgroundResource(R.drawable.button_complete_pink);
    }

    @Override
    public void walletError() {
        showErrorAlertNotificationResource(R.string.alert_balance);
    }

    @Override
    public void showWallet() {
        cardWallet.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWallet() {
        cardWallet.setVisibility(View.GONE);
    }

    @Override
    public void enrollmentSuccess() {

    }

    @Override
    public void wrongNumberError() {

    }

    @Override
    public void postEnrollmentSMS(EnrollmentDto data) {

    }

    @Override
    public void postEnrollment(EnrollmentDto data) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restores this activity as the current one after returning from another screen.
        AppContext.getInstance().setCurrentActivity((BaseActivity) getActivity());
        // After a successful transfer, the selection is reloaded so the wallet reflects the new
        // balance.
        if (requestCode == ScreenManager.Screens.TRANSFER.ordinal()
                && resultCode == Activity.RESULT_OK) {
            loadData(true);
        }
    }

}
