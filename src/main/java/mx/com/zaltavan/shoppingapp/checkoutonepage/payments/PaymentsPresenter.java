/*
 * Runs the checkout payment step: it picks which payment section (card, PayPal or cash/CIE) is
 * shown, loads the available methods and saved cards, validates the chosen card and submits the
 * payment. Most requests pass this presenter as the listener, so their results come back through
 * onSuccessResponse or onErrorResponse, which switch on the operation and start the next step.
 * Paying takes two round trips: selectPayment raises paymentSelect and posts the method, and the
 * method response uses that flag to go on to payWithCard, payFinish or payWithCie. The flags
 * reloadCards, paymentSelect, isWallet and isWalletAditional carry state between these callbacks.
 * It also shows the digital wallet balance, runs the PayPal billing agreement web flow and passes
 * institutional cards that are not auto-enrolled to the enrollment controller.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.payments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.CreditCard;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.PaymentCardsDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentmethods.PaymentMethodsDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step2.GetCieDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step2.NightBoxDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step2.PaymentMethodDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PayPalDetails;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.paypal.BillingAgreementTokenDto;
import mx.com.zaltavan.atgadapterclient.dto.paypal.PayPalDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.wallet.GetDigitalWalletDto;
import mx.com.zaltavan.atgadapterclient.params.checkout.step2.creditCard.ChkCreditCardParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.step2.paymethodParams.ChkPaymentMethodParams;
import mx.com.zaltavan.atgadapterclient.params.paymentcards.DeletePaymentCardParams;
import mx.com.zaltavan.atgadapterclient.params.ruc.card.GetCardsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.AgreementPayPalWebActivity;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CardStep2Model;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CashModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.PaymentsModel;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.CipherUtilities;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentController;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.ruc.RucHandler;
import mx.com.zaltavan.shoppingapp.common.ruc.RucPresenter;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Acts both as the view's presenter and as the RucHandler that the RucPresenter calls back.
 */
public class PaymentsPresenter extends BasePresenter<PaymentsView> implements RucHandler {
    private final PaymentsModel model;
    private final RucPresenter rucPresenter;
    private final EnrollmentController enrollmentController;
    /**
     * Rebuilt by checkEnrolledCards on each card load that passes its checks, and read right
     * afterwards by handleDeleteEnrolledCards.
     */
    private List<CreditCard> cardsNotEnrolled;
    /**
     * When true, the next card-section loadData fetches methods and cards again; when false it
     * reuses the cards already in the model.
     */
    private boolean reloadCards = true;
    /**
     * Set when the user confirms a method and cleared by the method response branch that goes on
     * to pay, so the payment is submitted once per confirmation.
     */
    private boolean paymentSelect = false;
    /**
     * The card sent by payWithCard; it is handed to payFinish when the CheckoutCreditCard response
     * has status 0.
     */
    private CardStep2Model cardModelSelected;
    private NightBoxDto nightBoxDto;
    private String valueCardCvv = "";
    /**
     * Set from outside through setPayPalWebActivity; BillingAgreementId results are passed to its
     * responsePaypal.
     */
    private AgreementPayPalWebActivity payPalWebActivity;
    /**
     * Currency text; handleWallet strips "$" and "," before parsing, so "$1,234.50" becomes
     * 1234.50.
     */
    private String orderTotal;
    private boolean containsDigitalProduct;
    /**
     * Wallet used in addition to a card; payWithCard then adds the additional wallet option to the
     * card request.
     */
    private boolean isWalletAditional = false;
    /**
     * Wallet used alone; card validation is skipped and payWithCard sends a wallet-only request
     * with no card data.
     */
    private boolean isWallet = false;

    /**
     * Registers this presenter as the handler of the RucPresenter obtained for the view, so RUC
     * callbacks come back here.
     */
    public PaymentsPresenter(PaymentsView view, PaymentsModel model, String orderTotal, boolean containsDigitalProduct, NightBoxDto nightBoxDto) {
        super(view);
        this.model = model;
        this.orderTotal = orderTotal;
        this.containsDigitalProduct = containsDigitalProduct;
        rucPresenter = RucPresenter.getInstance(view);
        rucPresenter.setHandler(this);
        this.enrollmentController = new EnrollmentController();
        this.nightBoxDto = nightBoxDto;
    }

    public PaymentsModel getModel() {
        return model;
    }

    /**
     * Dispatches on the model's method string with case-sensitive matches; any other value, null
     * aside, does nothing.
     */
    public void selectPayment() {
        switch (model.getPaymentMethod()) {
            case "creditCard":
                paySelectWithCard();
                break;
            case "paypal":
                paySelectWithPaypal();
                break;
            case "CIEBancomer":
                paySelectWithCie();
                break;
        }
    }

    /**
     * With no saved cards the view validates the add-card form instead. A valid card only posts
     * the method here; the charge itself starts when the method response arrives and paymentSelect
     * routes it to payWithCard.
     */
    private void paySelectWithCard() {
        if (isEmptyCardList()) {
            view.validateAddCardForm();
            return;
        }
        int i = validateErrorCard();
        if (i == 0) {
            paymentSelect = true;
            view.showProgressDialog(null);
            setPaymentMethod();
            // Tracking falls back to "creditCard" when the model has no method text.
            String paymentMethod = "creditCard";
            if (!TextUtils.isEmpty(model.getPaymentMethod())) {
                paymentMethod = model.getPaymentMethod();
            }
            trackingFormPayment("Click a Continuar", "Método de pago", null, paymentMethod, "Codigo CVV");
        } else {
            view.showErrorAlertNotificationResource(i);
        }
    }

    private boolean isEmptyCardList() {
        return model.getCards().isEmpty();
    }

    /**
     * No validation for PayPal; the method response with paymentSelect set calls payFinish(null).
     */
    public void paySelectWithPaypal() {
        paymentSelect = true;
        view.showProgressDialog(null);
        setPaymentMethod();
    }

    /**
     * Takes the first cash option that is both selected and open; a disabled one shows its own
     * warning and stops.
     */
    private void paySelectWithCie() {
        CashModel cashModel = null;
        for (CashModel cModel : getModel().getCashModel().getArrayPayments()) {
            if (cModel.isSelected() && cModel.isOpen()) {
                cashModel = cModel;
                break;
            }
        }
        if (cashModel != null && !cashModel.isEnable()) {
            view.showErrorAlertNotification(cashModel.getWarningMessage());
            return;
        }

        // Without an option or its CIE type, the user is asked to pick a payment method.
        if (cashModel != null && !TextUtils.isEmpty(cashModel.getCieType())) {
            paymentSelect = true;
            setPaymentMethod();
        } else {
            view.showErrorAlertNotificationResource(R.string.mobile_recharge_select_your_payment_method);
        }
    }

    /**
     * @return 0 when the selected card is valid, otherwise the string resource of the error
     */
    private int validateErrorCard() {

        // Wallet-only payment needs no card, so it counts as valid.
        if (isWallet) {
            return 0;
        }
        CardStep2Model cardSelected = null;
        for (CardStep2Model card : model.getCards()) {
            if (card.isSelected()) {
                cardSelected = card;
                break;
            }
        }
        if (cardSelected != null) {
            String code = cardSelected.getCardCvv();
            String year = cardSelected.getCardExpirationYear();
            String month = cardSelected.getCardExpirationMonth();
            String cardType = cardSelected.getCardType();
            boolean reliable = cardSelected.isReliable();
            // Virtual, friction-free, auto-enrolled and reliable cards skip both the expiry and
            // the CVV checks.
            if (cardSelected.getVirtual() || cardSelected.getFrictionFree() || cardSelected.getAutoEnroll()) {
                return 0;
            } else if (reliable) {
                return 0;
            } else if (cardType.equalsIgnoreCase("visa") || cardType.equalsIgnoreCase("sb_visa") || cardType.equalsIgnoreCase("americanExpress") || cardType.equalsIgnoreCase("masterCard") || cardType.equalsIgnoreCase("LPC")) {
                if (TextUtils.isEmpty(month) || month.trim().isEmpty() || TextUtils.isEmpty(year) || year.trim().isEmpty()) {
                    return R.string.mobile_recharge_error_exp_date_required;
                } else if (!TextUtils.isEmpty(month) && !TextUtils.isEmpty(year) && !Utilities.isAfterCurrentDate(Utilities.composeDate(month, year))) {
                    return R.string.text_error_expiration_date;
                }
            }

            // Case-sensitive switch: "visa", "masterCard" and "LPC" need exactly 3 digits,
            // "americanExpress" exactly 4, and any other type, such as "Visa" or "sodexo", accepts
            // 3 or 4. For example, americanExpress with "123" returns the four-digit error.
            switch (cardType) {
                default:
                    if ((TextUtils.isEmpty(code) || code.trim().isEmpty())) {
                        return R.string.mobile_recharge_error_nip_required;
                    } else if (!(code.length() == 3 || code.length() == 4)) {
                        return R.string.mobile_recharge_error_nip_invalid;
                    }
                    break;
                case "visa":
                case "masterCard":
                case "LPC":
                    if ((TextUtils.isEmpty(code) || code.trim().isEmpty())) {
                        return R.string.mobile_recharge_error_cvv_required;
                    } else if (!(code.length() == 3)) {
                        return R.string.mobile_recharge_error_three_digits;
                    }
                    break;
                case "americanExpress":

                    if ((TextUtils.isEmpty(code) || code.trim().isEmpty())) {
                        return R.string.mobile_recharge_error_cvv_required;
                    } else if (!(code.length() == 4)) {
                        return R.string.mobile_recharge_error_four_digits;
                    }
            }
            return 0;
        }
        // Reached only when no card in the model is selected.
        return R.string.invoice_select_card;
    }

    /**
     * With a night box, the model's night box flag is set from nightBoxDto on the UI thread of the
     * current activity before the option is applied; otherwise the option is applied at once.
     */
    public void setOptionHeaderSelected(final Integer option, boolean isNightBoxWithCard) {
        if (isNightBoxWithCard) {
            AppContext.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    model.setNightBoxActive((BooleanUtils.isTrue(nightBoxDto.isNightBoxActive())));
                    optionSelected(option);
                }
            });
        } else {
            optionSelected(option);
        }
    }

    /**
     * Option 1 goes through the PayPal details fetch, which calls loadData itself; 2 selects cash;
     * any other value selects cards.
     */
    private void optionSelected(Integer option) {
        switch (option) {
            case 1:
                getPayPalDetails();
                return;
            case 2:
                model.setCashSelected(true);
                break;
            default:
                model.setCardsSelected(true);
                break;
        }
        loadData();
    }

    /**
     * PayPal details are fetched only while the fragment has none cached. Success and error both
     * end in PayPal selected and loadData, so a failed fetch still shows the section.
     */
    private void getPayPalDetails() {
        if (((PaymentsFragment) view).getPayPalDetails() == null) {
            view.showProgressDialog(null);
            getWebServiceManager().getPayPalDetails(new AtgAdapterClientController.AtgAdapterClientListener() {
                @Override
                public void onSuccessResponse(final AtgAdapterClient.Operation operation, final AtgAdapterDto dto) {
                    view.hideProgressDialog();
                    PayPalDetails paypalDetail = ((PayPalDetailDto) dto).getPaypalData();
                    ((PaymentsFragment) view).setPayPalDetails(paypalDetail);
                    model.setPaypalSelected(true);
                    loadData();
                }

                @Override
                public void onErrorResponse(final AtgAdapterClient.Operation operation, final AtgAdapterDto dto) {
                    view.hideProgressDialog();
                    model.setPaypalSelected(true);
                    loadData();
                }
            });
        } else {
            model.setPaypalSelected(true);
            loadData();
        }
    }

    /**
     * The result arrives as GetPaymentCards in onSuccessResponse.
     */
    private void getCards() {
        GetCardsParams params = new GetCardsParams(SourceLiverpool.Shapp.getSource(), Utilities.getRucAndroidDeviceID());
        WebServicesManager.getInstance().requestGetPaymentCards(params, this);
    }

    /**
     * Checks cards first, and only while the fragment is visible, then PayPal, then cash. In every
     * branch the default-payment request goes on to the next step even when it fails.
     */
    private void loadData() {
        if (model.isCardsSelected() && view.isFragmentVisible()) {
            // The progress dialog stays up here until the card response flow hides it.
            if (reloadCards) {
                view.showProgressDialog(null);
                getWebServiceManager().requestGetPaymentMethodsAvailable(new AtgAdapterClientController.AtgAdapterClientListener() {
                    @Override
                    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
                        model.wrapperDefaultPayment((PaymentMethodsDto) dto);
                        getCards();
                    }

                    @Override
                    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
                        view.hideProgressDialog();
                        getCards();
                    }
                });
            } else {
                // Reuses the loaded cards: checks the default card and redraws the sections
                // without a request.
                model.validateDefaultCard();
                optionHeaderSelected();
            }

        } else if (model.isPaypalSelected()) {
            getWebServiceManager().requestGetPaymentMethodsAvailable(new AtgAdapterClientController.AtgAdapterClientListener() {
                @Override
                public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
                    model.wrapperDefaultPayment((PaymentMethodsDto) dto);
                    view.hideProgressDialog();
                    fillMethods();
                }

                @Override
                public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
                    view.hideProgressDialog();
                    fillMethods();
                }
            });
        } else if (model.isCashSelected()) {
            getWebServiceManager().requestGetPaymentMethodsAvailable(new AtgAdapterClientController.AtgAdapterClientListener() {
                @Override
                public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
                    model.wrapperDefaultPayment((PaymentMethodsDto) dto);
                    view.hideProgressDialog();
                    checkCash();
                }

                @Override
                public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
                    view.hideProgressDialog();
                    checkCash();
                }
            });

        }
    }

    /**
     * An empty order total switches the model to cards and sends no CIE request; otherwise the
     * parsed total is sent and the result arrives as CheckoutGetCIE.
     */
    private void checkCash() {
        try {
            if (TextUtils.isEmpty(orderTotal)) {
                model.setCardsSelected(true);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            view.showProgressDialog(null);
            WebServicesManager.getInstance().requestGetCIE(UiUtils.parseCurrencyAmountString(orderTotal), this);
        } catch (Exception ignore) {

        }
    }

    /**
     * Its response shares the GetCheckoutPaymentMethod branch; with paymentSelect false it
     * refreshes which methods are enabled.
     */
    private void getCheckPaymentMethod() {
        ChkPaymentMethodParams params = new ChkPaymentMethodParams();

        params.setPaymentMethod(model.getPaymentMethod());
        params.setSource(SourceLiverpool.Shapp.getSource());
        params.setDeviceId(Utilities.getRucAndroidDeviceID());

        WebServicesManager.getInstance().requestGetPaymentMethod(this, params);
    }

    /**
     * Posts the model's method; the response arrives as SetPaymentMethod, where paymentSelect
     * decides whether to go on to pay.
     */
    private void setPaymentMethod() {
        WebServicesManager.getInstance().setPaymentMethod(this, model.getPaymentMethod());
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        if (operation != null) {
            switch (operation) {
                case GetPaymentCards:
                    PaymentCardsDto paymentCardsDto = (PaymentCardsDto) dto;
                    // Cards are wrapped using the RUC flag; then the method check, the enrollment
                    // check and the PayPal header update run in that order.
                    model.wrapperCards(paymentCardsDto, isRucEnabled());
                    // Only a false flag is touched: zero returned cards set it back to true, so
                    // the next loadData fetches again.
                    if (!reloadCards) {
                        reloadCards = model.getCards().isEmpty();
                    }
                    getCheckPaymentMethod();
                    checkEnrolledCards(paymentCardsDto);
                    view.selectPaymentPaypal(model, model.isPaypalSelected());
                    break;
                case CheckoutCreditCard:
                    // Any other status code leaves the screen as it is.
                    if (dto.getStatus().getStatusCode() == 0) {
                        getView().secureElementsSetted();
                        view.showProgressDialog(null);
                        view.payFinish(cardModelSelected);
                    }
                    break;
                case CheckoutGetCIE:
                    // Cash options are rebuilt from the CIE response before the sections are
                    // redrawn.
                    super.onSuccessResponse(operation, dto);
                    GetCieDto cie = (GetCieDto) dto;
                    model.wrapperCash(cie);
                    fillMethods();
                    view.hideProgressDialog();
                    break;
                case PostDefaultPayment:
                    super.onSuccessResponse(operation, dto);
                    // Forces a full card reload so the new default shows, whatever
                    // setDefaultPayment chose.
                    reloadCards = true;
                    loadData();
                    getView().showDoneAlertNotification(null, R.string.payment_alert_default_changed);
                    break;
                case CheckoutPaymentMethod:
                case SetPaymentMethod:
                case GetCheckoutPaymentMethod:
                    // Each payment branch clears paymentSelect before acting; without a pending
                    // selection the response only updates which methods are enabled.
                    if (paymentSelect && model.getPaymentMethod().equalsIgnoreCase("creditCard")) {
                        paymentSelect = false;
                        payWithCard();
                    } else if (paymentSelect && model.getPaymentMethod().equalsIgnoreCase("paypal")) {
                        paymentSelect = false;
                        view.payFinish(null);
                    } else if (paymentSelect && model.getPaymentMethod().equalsIgnoreCase("CIEBancomer")) {
                        paymentSelect = false;
                        payWithCie();
                    } else {
                        verifyPaymentsEnable((PaymentMethodDto) dto);
                    }
                    view.hideProgressDialog();
                    break;
                case CheckoutPaymentCIE:
                    if (dto.getStatus().getStatusCode() == 0) {
                        paymentSelect = false;
                        view.hideProgressDialog();
                        view.payFinish(null);
                    }
                    break;
                case DeletePaymentCard:
                    // The alert needs status 0 and no error description.
                    if (dto.getStatus().getStatusCode() == 0 && dto.getStatus().getErrorDescription() == null) {
                        view.showAlertDeletedCard();
                    }
                    break;
                case BillingAgreementToken:
                    if (dto.getStatus().getStatusCode() == 0) {
                        BillingAgreementTokenDto billingAgreementToken = ((BillingAgreementTokenDto) dto);
                        // The web flow opens only when both the token and the approval URL are
                        // present.
                        if (!TextUtils.isEmpty(billingAgreementToken.getBillAgreementToken()) && !TextUtils.isEmpty(billingAgreementToken.getApprovalURL())) {
                            goToAgreementPaypal(billingAgreementToken.getApprovalURL());
                        }
                    }
                    break;
                case BillingAgreementId:
                    // Status 2 shows the server's description and calls responsePaypal(true) once
                    // OK is tapped; status 0 with a status text equal to the "ok" string calls
                    // responsePaypal(false); anything else does nothing.
                    if(dto.getStatus() != null && dto.getStatus().getStatusCode() == 2){
                        AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.aviso), dto.getStatus().getErrorDescription(),
                                Utilities.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getPayPalWebActivity().responsePaypal(true);
                                    }
                                });
                    }else if(dto.getStatus() != null && dto.getStatus().getStatusCode() == 0 && dto.getStatus().getStatus().equalsIgnoreCase(Utilities.getString(R.string.ok))) {
                        getPayPalWebActivity().responsePaypal(false);
                    }
                    break;
                case GetDigitalWallet:
                    handleWallet((GetDigitalWalletDto) dto);
                    break;
            }
        } else {
            super.onSuccessResponse(operation, dto);
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        // A wallet error skips the base error handling and draws the section without balance data.
        if (operation == AtgAdapterClient.Operation.GetDigitalWallet) {
            view.hideProgressDialog();
            handleWallet(null);
        } else {
            super.onErrorResponse(operation, dto);
            if (operation != null) {
                switch (operation) {
                    case BillingAgreementToken: {
                        BillingAgreementTokenDto billingAgreementTokenDeveloper = new BillingAgreementTokenDto();
                        if (!TextUtils.isEmpty(billingAgreementTokenDeveloper.getBillAgreementToken()) && !TextUtils.isEmpty(billingAgreementTokenDeveloper.getApprovalURL())) {
                            goToAgreementPaypal(billingAgreementTokenDeveloper.getApprovalURL());
                        }
                    }
                    break;
                    case BillingAgreementId: {
                        // A failed agreement id call reports to the web activity the same way as
                        // status 2 does on success.
                        getPayPalWebActivity().responsePaypal(true);
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Compares the wallet balance with the order total. For example, balance "$1,250.00" and total
     * "$999.90" give 1250.00 >= 999.90, so walletTotalPay; a balance of 500 gives
     * walletPartialPay; zero or a missing balance gives walletNotBalance.
     */
    private void handleWallet(GetDigitalWalletDto walletData) {
        String phone = "";
        String amount = "";
        double amountAvailableInWallet;
        double currentTotalPurchase;
        boolean isActiveWalletSwitch = switchWalletCheckoutActive();
        // The wallet counts as favorite when the cash model's default payment equals the wallet
        // parameter string, ignoring case.
        boolean isWalletFavorite = model.getCashModel().getPaymentDefault().equalsIgnoreCase(Utilities.getString(R.string.param_monedero));
        PaymentsView walletView = getView();
        if (walletData != null) {
            // A missing balance is treated as "0", which ends in walletNotBalance.
            amount = "0";
            if ((walletData.getBalance() != null) && !TextUtils.isEmpty(walletData.getBalance())) {
                amount = walletData.getBalance().replace("$", "").replace(",","");
            }

            if ((walletData.getAccountNumber() != null) && !TextUtils.isEmpty(walletData.getAccountNumber())) {
                phone = walletData.getAccountNumber();
            }

            amountAvailableInWallet = Double.parseDouble(amount);
            currentTotalPurchase = Double.parseDouble(orderTotal.replace("$", "").replace(",",""));
            boolean isTransferActive = switchTransferWallet();
            boolean isPositiveAmount = (amountAvailableInWallet > 0);
            boolean isMorethanOrEqualPayment = (amountAvailableInWallet >= currentTotalPurchase);
            boolean isLessThanPayment = (amountAvailableInWallet < currentTotalPurchase);
            if (isPositiveAmount && isMorethanOrEqualPayment) {
                walletView.walletTotalPay(phone, Toolbox.formatToCurrency(Double.valueOf(amount)),isTransferActive,isActiveWalletSwitch, isWalletFavorite);
            } else if (isPositiveAmount && isLessThanPayment) {
                walletView.walletPartialPay(phone, Toolbox.formatToCurrency(Double.valueOf(amount)),isTransferActive,isActiveWalletSwitch, isWalletFavorite);
            } else {
                walletView.walletNotBalance(phone, Toolbox.formatToCurrency(Double.valueOf(amount)),isTransferActive,isActiveWalletSwitch, isWalletFavorite);
            }
        } else {
            // Without data, the error appears only when the Firebase wallet switch is on, and the
            // section still shows the stored account with "--" and transfer off.
            if (switchWalletCheckoutActive()) {
                walletView.walletError();
            }
            walletView.walletNotBalance(AppContext.getInstance().getMonederoAccNumber(), "--", false ,isActiveWalletSwitch, isWalletFavorite);
        }
    }

    /**
     * Selecting the additional wallet clears wallet-only, so the two flags are never both set by
     * these methods.
     */
    public void onSelectWalletAditional(){
        isWalletAditional = true;
        isWallet = false;
    }

    public void onDeselectWalletAditional(){
        isWalletAditional = false;
    }

    /**
     * Selecting wallet-only clears the additional wallet.
     */
    public void onSelectWallet(){
        isWalletAditional = false;
        isWallet = true;
    }

    public boolean isWalletAditional(){
        return isWalletAditional;
    }

    public boolean isWallet(){
        return isWallet;
    }

    public void onDeselectWallet(){
        isWallet = false;
    }

    /**
     * BooleanUtils.isTrue treats a null remote flag as off.
     */
    private boolean switchTransferWallet() {
        return BooleanUtils.isTrue(FirebaseManager.getInstance().isTransferWalletEnabled());
    }
    private boolean switchWalletCheckoutActive() {
        return BooleanUtils.isTrue(FirebaseManager.getInstance().isWalletCheckoutActive());
    }
    /**
     * A null response leaves the enabled flags unchanged; null fields count as disabled. The
     * sections are redrawn either way.
     */
    private void verifyPaymentsEnable(PaymentMethodDto dto){

        if(dto != null) {
            model.setCardsEnable(BooleanUtils.isTrue(dto.getCreditCardPaymentAvailable()));
            model.setCashEnable(BooleanUtils.isTrue(dto.getCiePaymentAvailable()));
            model.setPaypalEnable(BooleanUtils.isTrue(dto.getPaypalPaymentAvailable()));
        }
        optionHeaderSelected();
    }

    public void fillMethods() {
        optionHeaderSelected();
    }

    /**
     * Hides the wallet, then shows or hides each section by its Firebase switch. A PayPal
     * selection is moved to cards when the night box is active for an order that is not only
     * digital, or when PayPal is not available.
     */
    public void optionHeaderSelected() {
        view.hideWallet();

        if (!model.isCashEnableFirebase()) {
            view.hidePaymentCash();
        }else{
            view.selectPaymentCash(model, model.isCashSelected());
        }

        if (!model.isCardsEnableFirebase()) {
            view.hidePaymentCards();
        }else{
            view.selectPaymentCards(model, model.isCardsSelected());
        }


        if (!model.isPaypalEnableFirebase()) {
            view.hideProgressDialog();
            view.hidePaymentPaypal();
        }else if(model.isPaypalSelected() && model.isNightBoxActive() && !model.isOnlyDigital()) {
            view.showErrorPaypalNightbox();
            model.setCardsSelected(true);
        }else if(model.isPaypalSelected() && !model.isPaypalEnable()){
            model.setCardsSelected(true);
            view.showErrorPaypalNotAvailable();
        }else{
            view.selectPaymentPaypal(model, model.isPaypalSelected());
        }

        // A pending card confirmation goes straight on to pay; otherwise, with the card method,
        // the wallet balance is fetched and its response reaches handleWallet.
        if(paymentSelect && model.getPaymentMethod().equalsIgnoreCase("creditCard")) {
            payWithCard();
        }
        if(!paymentSelect && model.getPaymentMethod().equalsIgnoreCase("creditCard")) {
            if (switchWalletCheckoutActive()) {
                view.showWallet();
            }
            WebServicesManager.getInstance().getDigitalWallet(this);
        }
    }

    /**
     * Uses the same first selected and open option as paySelectWithCie; the response arrives as
     * CheckoutPaymentCIE.
     */
    private void payWithCie() {
        String cieType = "";
        for (CashModel cModel : getModel().getCashModel().getArrayPayments()) {
            if (cModel.isSelected() && cModel.isOpen()) {
                cieType = cModel.getCieType();
                break;
            }
        }

        if (!TextUtils.isEmpty(cieType)) {
            view.showProgressDialog(null);
            WebServicesManager.getInstance().requestCIE(cieType, this);
        } else {
            view.showErrorAlertNotificationResource(R.string.mobile_recharge_select_your_payment_method);
        }
    }

    /**
     * Validation runs again because the card or its CVV can change between confirming and the
     * method response.
     */
    private void payWithCard() {
        CardStep2Model cardSelected = null;
        if(isWallet){
            view.showProgressDialog(null);
            ChkCreditCardParams params = new ChkCreditCardParams();
            params.setAdditionalPaymentMethod(ChkCreditCardParams.OPTION_DIGITAL_WALLET);
            params.setSource(SourceLiverpool.Shapp.getSource());
            params.setDeviceId(Utilities.getRucAndroidDeviceID());
            WebServicesManager.getInstance().requestCreditCard(this, params);
        } else {
            for(CardStep2Model card : model.getCards()){
                if(card.isSelected()){
                    cardSelected = card;
                    break;
                }
            }

            int i = validateErrorCard();
            if (i == 0) {
                if (cardSelected != null) {
                    view.showProgressDialog(null);
                    ChkCreditCardParams params = new ChkCreditCardParams();
                    params.setNickname(cardSelected.getCardAlias());
                    // Trusted cards send no CVV or expiry. Untrusted cards of the listed types,
                    // including "Visa" with a capital, send CVV, month and year; any other type
                    // sends only the CVV.
                    if (!cardSelected.getTrusted()) {
                        switch (cardSelected.getCardType()) {
                            case "sodexo":
                                params.setCvv(cardSelected.getCardCvv());
                                params.setMonth(cardSelected.getCardExpirationMonth());
                                params.setYear(cardSelected.getCardExpirationYear());
                                break;
                            case "visa":
                            case "Visa":
                            case "masterCard":
                            case "LPC":
                            case "americanExpress":
                            case "sodexo_Premium":
                            case "sb_visa":
                                params.setCvv(cardSelected.getCardCvv());
                                params.setMonth(cardSelected.getCardExpirationMonth());
                                params.setYear(cardSelected.getCardExpirationYear());
                                break;
                            default:
                                params.setCvv(cardSelected.getCardCvv());
                                break;
                        }


                    }
                    if(isWalletAditional){
                        params.setAdditionalPaymentMethod(ChkCreditCardParams.OPTION_DIGITAL_WALLET_AS_ADDITIONAL);
                    }
                    // Stored before the request so the CheckoutCreditCard success can pass it to
                    // payFinish.
                    cardModelSelected = cardSelected;
                    // Friction-free and auto-enrolled cards are marked trusted in the request.
                    if (cardSelected.getFrictionFree() || cardSelected.getAutoEnroll()) {
                        params.setCardTrusted(true);
                    }
                    params.setSource(SourceLiverpool.Shapp.getSource());
                    params.setDeviceId(Utilities.getRucAndroidDeviceID());
                    WebServicesManager.getInstance().requestCreditCard(this, params);
                }
            } else {
                view.showErrorAlertNotificationResource(i);
            }
        }
    }

    /**
     * Reloads cards only for a credit card type, ignoring case; the result is handled as
     * PostDefaultPayment.
     */
    protected void setDefaultPayment(String paymentId, String paymentType) {
        view.showProgressDialog(null);
        reloadCards = paymentType.equalsIgnoreCase("creditCard");
        WebServicesManager.getInstance().requestPostDefaultPayment(this, paymentId, paymentType);
    }

    /**
     * Forces the next card load to fetch again.
     */
    protected void setCreditCardDefault(String cardid) {
        view.showProgressDialog(null);
        reloadCards = true;
        WebServicesManager.getInstance().defaultCreditCard(this, cardid);
    }

    /**
     * The card is identified by its alias, and the device id goes in the enrolled field; success
     * with no error description shows the deleted alert.
     */
    public void deleteCardInformation(String cardAlias) {

        DeletePaymentCardParams deletePaymentCardParams = new DeletePaymentCardParams();
        deletePaymentCardParams.setNickname(cardAlias);
        deletePaymentCardParams.setEnrolled(Utilities.getRucAndroidDeviceID());
        deletePaymentCardParams.setSource(SourceLiverpool.Shapp.getSource());
        getWebServiceManager().requestDeletePaymentCard(this, deletePaymentCardParams);
    }

    /**
     * A successful token response with a token and an approval URL opens the PayPal web flow.
     */
    public void billingAgreementToken() {
        view.showProgressDialog(null);
        getWebServiceManager().billingAgreementToken(this);
    }

    /**
     * Its result, success or error, is passed to the stored web activity.
     */
    public void billingAgreementId() {
        view.showProgressDialog(null);
        getWebServiceManager().billingAgreementId(this);
    }

    /**
     * The presenter is handed to the activity through its static field so it can call back here;
     * the URL travels as the "URL" extra, and the launch is skipped when there is no current
     * activity.
     */
    public void goToAgreementPaypal(String approvalURL) {
        new AgreementPayPalWebActivity();
        AgreementPayPalWebActivity.presenter = this;
        Bundle bundleParams = new Bundle();
        bundleParams.putString("URL", approvalURL);
        Intent webViewFlujoCompras = new Intent(AppContext.getInstance().getCurrentActivity(), AgreementPayPalWebActivity.class);
        webViewFlujoCompras.putExtras(bundleParams);
        if (AppContext.getInstance().getCurrentActivity() != null) {
            AppContext.getInstance().getCurrentActivity().startActivityForResult(webViewFlujoCompras, ScreenManager.Screens.WEBVIEWPAYPAL.ordinal());
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
        }
    }

    public AgreementPayPalWebActivity getPayPalWebActivity() {
        return payPalWebActivity;
    }

    public void setPayPalWebActivity(AgreementPayPalWebActivity payPalWebActivity) {
        this.payPalWebActivity = payPalWebActivity;
    }

    @Override
    public void handleRucPostFlow() {
        // no-op
    }

    /**
     * Hides the progress dialog first so the error is not hidden behind it.
     */
    @Override
    public void showErrorMessage(String errorMessage) {
        view.hideProgressDialog();
        view.showErrorAlertNotification(errorMessage);
    }

    public boolean isRucEnabled() {
        return rucPresenter.isRucEnabled();
    }

    /**
     * Runs only when RUC and enrollment are enabled and the response has cards; it collects
     * institutional cards that are not auto-enrolled.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void checkEnrolledCards(PaymentCardsDto paymentCardsDto) {
        if (rucPresenter.isRucEnabled() && rucPresenter.isEnrollEnabled()
            && paymentCardsDto.getCardsList() != null && !paymentCardsDto.getCardsList().isEmpty()) {

            cardsNotEnrolled = new ArrayList<>();
            paymentCardsDto.getCardsList().forEach(card -> {
                if (!card.getAutoEnroll() && rucPresenter.isInstitutionalCard(card.getCardType())) {
                    cardsNotEnrolled.add(card);
                }
            });

            if (!cardsNotEnrolled.isEmpty()) {
                handleDeleteEnrolledCards(paymentCardsDto);
            }
        }
    }

    /**
     * Finds every response entry whose nickname matches a collected card, ignoring case, decrypts
     * its number and collects it in a set, so duplicate numbers are sent once. The progress dialog
     * is hidden even when nothing is sent.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void handleDeleteEnrolledCards(PaymentCardsDto paymentCardsDto) {
        Set<String> cardsToDelete = new HashSet<>();
        cardsNotEnrolled.forEach(card -> {
            paymentCardsDto.getCardsList().forEach(paymentCard -> {
                if (!Strings.isNullOrEmpty(paymentCard.getCardNickname())
                        && paymentCard.getCardNickname().equalsIgnoreCase(card.getCardNickname())) {
                    String cardNumber = CipherUtilities.decryptCard(paymentCard.getEncryptedCreditCardNumber());

                    if (!Strings.isNullOrEmpty(cardNumber)) {
                        cardsToDelete.add(cardNumber);
                    }
                }
            });
        });

        if (!cardsToDelete.isEmpty()) {
            enrollmentController.handleDeleteEnrolledCards(cardsToDelete);
        }

        view.hideProgressDialog();
    }

    public RucPresenter getRucPresenter() {
        return rucPresenter;
    }

    /**
     * Passes the form event straight to the tracking manager.
     */
    public void trackingFormPayment(String Message, String componentName, String errorCode, String paymentMethod, String cvvStatus) {
        TrackingManager.getInstance().trackingFormPayment(Message, componentName, errorCode, paymentMethod, cvvStatus);
    }
}
