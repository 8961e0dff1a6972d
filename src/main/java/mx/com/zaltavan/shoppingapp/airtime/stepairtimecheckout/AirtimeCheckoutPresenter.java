/*
 * Drives the airtime recharge checkout screen. A GetAirTimePhones response is turned into the
 * phone and card lists, with a digital wallet entry appended when the remote flag allows it.
 * payRecharge then builds a tracking Purchase from the selected phones and picks the first
 * selected card. It builds AirTimeCheckoutParams, validates the card and either requests checkout
 * directly or passes institutional cards through RucPresenter's untrusted-card validation, which
 * resumes in handleRucPostFlow. The fields params, cardModel, purchase and the static
 * wallet_card_index carry state between payRecharge, the RUC callback and the checkout response,
 * so payRecharge must run before any checkout response arrives.
 */
package mx.com.zaltavan.shoppingapp.airtime.stepairtimecheckout;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.airtime.AirtimeCard;
import mx.com.zaltavan.atgadapterclient.dto.airtime.RegisteredPhonesDto;
import mx.com.zaltavan.atgadapterclient.params.airtime.AirTimeCheckoutParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.step2.creditCard.ChkCreditCardParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.ActionField;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.AirTimeModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.CardsModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.PhoneCarrierProductsModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.PhoneModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.Product;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.Purchase;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.ruc.RucCardModel;
import mx.com.zaltavan.shoppingapp.common.ruc.RucHandler;
import mx.com.zaltavan.shoppingapp.common.ruc.RucPresenter;
import mx.com.zaltavan.shoppingapp.utils.GroupByTagger;

import org.apache.commons.lang3.BooleanUtils;

class AirtimeCheckoutPresenter extends BasePresenter<AirTimeCheckoutInterface> implements RucHandler {

    private final AirTimeModel  model = new AirTimeModel();
    /**
     * Obtained from RucPresenter.getInstance and registered with this presenter as its handler, so
     * RUC results come back through handleRucPostFlow.
     */
    private final RucPresenter rucPresenter;
    private CardsModel cardModel;
    /**
     * Static, so the value written by payRecharge is shared by every instance of this presenter
     * and is still available when handleRucPostFlow resumes the flow.
     */
    private static String wallet_card_index = "";
    /**
     * The params that payRechargeFinal sends. They are written only by the digital wallet branch,
     * the trusted-card branch and makeRecharge, never by the local variable of the same name
     * inside payRecharge.
     */
    private AirTimeCheckoutParams params;
    /**
     * Set through useBbvaPoints. When true, the card checkout params request BBVA points as an
     * additional payment method.
     */
    private Boolean useBbvaPoint = false;
    /**
     * Rebuilt on each payRecharge call and read on checkout success for order tracking, so a
     * success response depends on an earlier payRecharge.
     */
    private Purchase purchase;

    public AirtimeCheckoutPresenter(AirTimeCheckoutInterface view, Context context) {
        super(view);
        // Registering this presenter as the handler is what lets the RUC validation flow hand
        // control back to handleRucPostFlow.
        rucPresenter = RucPresenter.getInstance(view);
        rucPresenter.setHandler(this);
    }

    /**
     * Resumes the payment after RUC validation by sending the checkout with the params stored
     * earlier by makeRecharge.
     */
    @Override
    public void handleRucPostFlow() {
        // Only when the view is a fragment hosted by a BaseActivity is that activity set as the
        // app's current activity; any other view skips this step.
        if(view instanceof BaseFragment && ((BaseFragment)view).getActivity() instanceof BaseActivity) {
            AppContext.getInstance().setCurrentActivity(((BaseActivity)((BaseFragment)view).getActivity()));
        }
        payRechargeFinal(wallet_card_index);
    }

    public boolean isRucEnabled() {
        return rucPresenter.isRucEnabled();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        // Hidden before the switch so the dialog is also dismissed for operations the switch
        // ignores.
        view.hideProgressDialog();
        switch (operation) {
            case CheckOutAirTimeRecharge:
                // A status code of 0 is treated as success. Any other code shows the generic
                // connection error and keeps the screen open.
                if(response.getStatus().getStatusCode()==0) {
                    // The action field id is cleared to an empty string before the order is
                    // tracked as a buy-now purchase, and only then is the screen closed.
                    purchase.getActionField().setId("");
                    GroupByTagger.getInstance().trackOrder(GroupByTagger.AddToCartType.BUY_NOW_TYPE, purchase);
                    view.finish();
                } else{
                    view.showErrorAlert(Utilities.getString(R.string.msg_error_connection));
                }
                break;
            case GetAirTimePhones:
                if(response.getStatus().getStatusCode()==0) {
                    // The cast relies on the GetAirTimePhones operation always returning a
                    // RegisteredPhonesDto.
                    wrappResponsePhones((RegisteredPhonesDto) response);
                } else{
                    view.showErrorAlert(Utilities.getString(R.string.msg_error_connection));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        view.hideProgressDialog();
        // Prefers the server's error description and falls back to the generic connection message
        // when the description is null or empty.
        view.showErrorAlert(!TextUtils.isEmpty(response.getStatus().getErrorDescription())? response.getStatus().getErrorDescription():Utilities.getString(R.string.msg_error_connection));
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void wrappResponsePhones(RegisteredPhonesDto response) {
        model.wrapperContentPhones(response, false);

        // BooleanUtils.isTrue treats a null remote flag as false, so the wallet card is added only
        // when the flag is explicitly true.
        if (switchWalletCheckoutActive()) {
            CardsModel monederoCard = new CardsModel();
            monederoCard.setCardAlias(Utilities.getString(R.string.digital_wallet_title));
            monederoCard.setCardType("digitalWallet");

            // The wallet card is selectable only when the response carries a non-empty balance.
            // Otherwise its balance is empty and its number falls back to the account number held
            // in AppContext.
            if (response.getDigitalWallet() != null) {
                if (!TextUtils.isEmpty(response.getDigitalWallet().getBalance())) {
                    monederoCard.setCardBalance(!TextUtils.isEmpty(response.getDigitalWallet().getBalance()) ? response.getDigitalWallet().getBalance() : "");
                    monederoCard.setCardNumber(!TextUtils.isEmpty(response.getDigitalWallet().getAccountNumber()) ? response.getDigitalWallet().getAccountNumber() : AppContext.getInstance().getMonederoAccNumber());
                    monederoCard.setSelectable(!TextUtils.isEmpty(response.getDigitalWallet().getBalance()));
                } else {
                    monederoCard.setCardBalance("");
                    monederoCard.setCardNumber(AppContext.getInstance().getMonederoAccNumber());
                    monederoCard.setSelectable(false);
                }
            } else {
                monederoCard.setCardBalance("");
                monederoCard.setCardNumber(AppContext.getInstance().getMonederoAccNumber());
                monederoCard.setSelectable(false);
            }

            // The wallet card is always marked reliable and in the reliable list, whatever its
            // balance.
            monederoCard.setReliable(true);
            monederoCard.setInReliableList(true);
            // Appended after the cards that wrapperContentPhones loaded, so it ends up last in the
            // card list.
            model.getCardsListModel().add(monederoCard);
        }

        checkEnrolledCards(response);
    }

    private List<AirtimeCard> cardsNotEnrolled;

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void checkEnrolledCards(RegisteredPhonesDto response) {
        // Recreated on each response. It collects institutional cards without auto-enroll, and
        // only while RUC is enabled and the response has an institutional card list; otherwise it
        // stays empty.
        cardsNotEnrolled = new ArrayList<>();
        if (rucPresenter.isRucEnabled() &&
                response.getInstitutionalCardsList() != null) {
            response.getInstitutionalCardsList().forEach(airtimeCard -> {
                if (!airtimeCard.getAutoEnroll() && rucPresenter.isInstitutionalCard(airtimeCard.getCardType())) {
                    cardsNotEnrolled.add(airtimeCard);
                }
            });
        }
    }
    /**
     * Method that guides the payment flow and verifies if the CVV data is required or not
     * @param model       Data of the phone plan model and credit data model
     * @param originMonth card expiration month
     * @param originYear  card expiration year
     * @param digit       card CVV
     */
    public void payRecharge(AirTimeModel model, String original, String originMonth, String originYear, String digit) {
        // Stored in the static field so the RUC callback can pass the same value on.
        wallet_card_index = original;
        purchase = new Purchase();
        purchase.setActionField(new ActionField());
        purchase.setProducts(new ArrayList<>());
        // A null model leaves the new, empty Purchase in place and sends no request.
        if(model != null){
            ArrayList<String> phonesIdsList = new ArrayList<>();
            ArrayList<String> phonesProductIdsList = new ArrayList<>();

            // Each selected phone adds its id and carrier product SKU to the two parallel lists
            // sent to checkout, and adds one tracking Product with a quantity of 1.
            for(PhoneModel dm : model.getPhoneListModel()) {
                if(dm.isPhoneSelected()) {
                    phonesIdsList.add(dm.getPhoneId());
                    phonesProductIdsList.add(dm.getPhoneCarrierProductsku());
                    Product product = new Product();
                    product.setName("Recarga");
                    product.setId(dm.getPhoneCarrierProductsku());
                    product.setCategory(dm.getPhoneCarrierRechargeType());
                    product.setBrand(dm.getPhoneCarrierCode());
                    product.setQuantity(1);
                    if(dm.getCarrierModel() != null && dm.getCarrierModel().getPhoneCarrierProductsModel() != null){
                        for (PhoneCarrierProductsModel pcpm : dm.getCarrierModel().getPhoneCarrierProductsModel()) {
                            if(dm.getPhoneCarrierProductsku().equals(pcpm.getSku())){
                                // The price is taken from the digits of the matching product
                                // title. For example, "$100" becomes "100" and then 100. A title
                                // with no digits gives an empty string, and parseInt throws on it.
                                product.setPrice(Integer.parseInt(pcpm.getTitle().replaceAll("[^0-9]+", ""))) ;
                                break;
                            }
                        }
                    }
                    purchase.getProducts().add(product);
                }
            }
            // Integer sum of the product prices; validateCardData uses it for the wallet balance
            // check.
            int totalPayment = 0;
            for (Product p: purchase.getProducts()) {
                totalPayment += p.getPrice();
            }
            boolean cardSelected = false;
            CardsModel dualCard = null;
            // Only the first selected card is used, even when several are selected.
            for(CardsModel dc : model.getCardsListModel()){
                if(dc.isSelected()){
                    cardSelected = true;
                    dualCard = dc;
                    break;
                }
            }

            if(cardSelected && dualCard != null){
                cardModel = dualCard;
                // The wallet path sends the card alias with empty CVV and expiry fields, flags the
                // wallet and requests checkout straight away, without calling validateCardData.
                if(dualCard.getCardType().equalsIgnoreCase("digitalWallet")) {
                    params = new AirTimeCheckoutParams(phonesIdsList, phonesProductIdsList, cardModel.getCardAlias(), "", "", "", false, false, SourceLiverpool.Shapp.getSource(), Utilities.getRucAndroidDeviceID());
                    params.setSelectedDigitalWallet(true);
                    payRechargeFinal(wallet_card_index);
                } else {
                    // This loop finds the same first selected card again and records its type as
                    // the purchase affiliation.
                    for(CardsModel cm : model.getCardsListModel()){
                        if(cm.isSelected()) {
                            cardModel = cm;
                            purchase.getActionField().setAffiliation(cm.getCardType());
                            break;
                        }
                    }
                    cardModel.setCardExpirationMonth(originMonth);
                    cardModel.setCardExpirationYear(originYear);
                    cardModel.setCardCvv(digit);
                    if(cardModel != null) {
                        purchase.getActionField().setAffiliation(cardModel.getCardType());
                        // This local params shadows the field, so it reaches payRechargeFinal only
                        // once makeRecharge or the trusted branch below assigns it to the field.
                        AirTimeCheckoutParams params = new AirTimeCheckoutParams(phonesIdsList, phonesProductIdsList, cardModel.getCardAlias(), cardModel.getCardCvv(), cardModel.getCardExpirationYear(), cardModel.getCardExpirationMonth(), false, false, SourceLiverpool.Shapp.getSource(), Utilities.getRucAndroidDeviceID());
                        params.setSelectedDigitalWallet(false);
                        if (useBbvaPoint) {
                            params.setAdditionalPaymentMethod(ChkCreditCardParams.OPTION_POINT_BBVA);
                        }
                        
                        // Institutional cards with RUC enabled are split by trust. Cards with
                        // neither friction-free nor auto-enroll are validated and go to the RUC
                        // untrusted-card check. All other institutional cards are marked trusted
                        // and sent directly.
                        if (rucPresenter.isRucEnabled() && rucPresenter.isInstitutionalCard(cardModel.getCardType())) {
                            if (!cardModel.getFrictionFree() && !cardModel.getAutoEnroll()) {
                                boolean noErrors = validateCardData(params, totalPayment);
                                if(noErrors) {
                                    makeRecharge(params);
                                }
                            } else {
                                params.setCardTrusted(true);
                                this.params = params;
                                payRechargeFinal(wallet_card_index);
                            }
                            // Returning here keeps the generic validation below from running a
                            // second time for institutional cards.
                            return;
                        }
                        // Non-institutional cards, or any card while RUC is disabled, reach this
                        // point. After validation, makeRecharge sends the checkout directly.
                        boolean noErrors = validateCardData(params, totalPayment);
                        if(noErrors) {
                            makeRecharge(params);
                        }
                    }else{
                        view.showErrorAlert(Utilities.getString(R.string.invoice_select_card));
                    }
                }
            }else{
                // Reached when no card in the list is selected.
                showErrorMessage("Los datos están vacíos o varios seleccionados");
            }

        }
    }

    /**
     * Shows the progress dialog and sends the stored params field. The result returns through
     * onSuccessResponse or onErrorResponse.
     */
    private void payRechargeFinal(String original) {
        view.showProgressDialog(null);
        getWebServiceManager().requestAirTimeCheckout(this, params);
    }

    /**
     * Method that validates information from a credit card
     * @param params      Parameters to make a recharge
     * @return true	      All data are valid
     *         false      otherwise
     */
    private boolean validateCardData(AirTimeCheckoutParams params, int totalPayment) {
        // Virtual cards return true before any type-specific check.
        if(cardModel.getVirtual()){
            // Si es una tarjeta virtual, hacemos caso omiso de todas las validaciones que pudiera traer y seguimos el curso como que se seleccionó una tarjeta normal
            return true;
        }
        if(cardModel.getCardType().equalsIgnoreCase("digitalWallet")){
            // Strips "$" and "," before parsing. For example, "$1,250.50" becomes "1250.50". An
            // empty string or the literal "null" shows the balance lookup error.
            String balance = cardModel.getCardBalance().replace("$", "").replace(",","");
            if(balance.isEmpty() || balance.equalsIgnoreCase("null")) {
                getView().showErrorAlert(Utilities.getString(R.string.error_consultar_saldo_monedero));
            }else {
                double walletBalance = Double.parseDouble(balance);
                // The integer total gets ".00" appended before parsing, so 150 becomes 150.0. A
                // payment equal to the balance is accepted.
                double paymentAmount = Double.parseDouble(totalPayment+".00");
                if(paymentAmount<=walletBalance) {
                    params.setCardNickname("");
                    params.setCardCvv("");
                    params.setCardExpirationMonth("");
                    params.setCardExpirationYear("");
                    params.setSelectedDigitalWallet(true);
                    return true;
                } else{
                    getView().showErrorAlert(Utilities.getString(R.string.no_tienes_suficiente_saldo));
                }
            }
        }else if(cardModel.getCardType().equalsIgnoreCase("sb_visa")) {
            // For "sb_visa" the CVV must be exactly 3 characters after the blank check, and both
            // expiry month and year must be non-empty.
            if(!TextUtils.isEmpty(cardModel.getCardCvv()) && !cardModel.getCardCvv().trim().isEmpty()){
                if(cardModel.getCardCvv().length() == 3){
                    if(cardModel.getCardExpirationMonth().isEmpty()) {
                        view.showErrorAlert(Utilities.getString(R.string.mobile_recharge_error_month_required));
                    }else if(cardModel.getCardExpirationYear().isEmpty()) {
                        view.showErrorAlert(Utilities.getString(R.string.mobile_recharge_error_year_required));
                    }else {
                        return true;
                    }
                } else{
                    view.showErrorAlert(Utilities.getString(R.string.mobile_recharge_error_three_digits));
                }
            }else{
                view.showErrorAlert(Utilities.getString(R.string.mobile_recharge_error_nip_required));
            }
        }else{
            // Any other card type needs only a non-blank CVV of 3 or 4 characters. The expiry is
            // not checked.
            if(!TextUtils.isEmpty(cardModel.getCardCvv()) && !cardModel.getCardCvv().trim().isEmpty()) {
                if (cardModel.getCardCvv().length() == 3 || cardModel.getCardCvv().length() == 4) {
                    return true;
                } else {
                    view.showErrorAlert(Utilities.getString(R.string.mobile_recharge_error_nip_invalid));
                }
            } else {
                view.showErrorAlert(Utilities.getString(R.string.mobile_recharge_error_nip_required));
            }
        }
        return false;
    }

    private static boolean switchWalletCheckoutActive() {
        return BooleanUtils.isTrue(FirebaseManager.getInstance().isWalletCheckoutActive());
    }

    private void makeRecharge(AirTimeCheckoutParams params) {
        this.params = params;
        // The same RUC and institutional test as in payRecharge. It shows progress and hands the
        // card to RucPresenter instead of requesting checkout, so the request is sent later from
        // handleRucPostFlow.
        if(rucPresenter.isRucEnabled() && rucPresenter.isInstitutionalCard(cardModel.getCardType())) {
            view.showProgressDialog(null);
            rucPresenter.setView(super.getView());
            RucCardModel rucCardModel = new RucCardModel(cardModel);
            rucPresenter.untrustedCardValidation(rucCardModel, cardModel.getVirtual());
        } else {
            payRechargeFinal(wallet_card_index);
        }
    }

    protected void validateCardHasBbvaPoints(CardsModel dualCard) {
        // The BBVA point option is shown only when the card's nullable flag is true and the remote
        // BBVA points flag is enabled.
        if(dualCard.getHasPointBbva() != null && dualCard.getHasPointBbva() && FirebaseManager.getInstance().isEnablePuntosBBVA()) {
            view.showBbvaPoint();
        }
    }

    protected void validateMec(CardsModel dualCard) {
        // Compares the card type case-insensitively, so "mec" also hides the MEC components. A
        // null type leaves them visible.
        if(dualCard.getCardType() != null && dualCard.getCardType().equalsIgnoreCase("MEC")){
            view.hideMecComponents();
        }
    }

    protected void useBbvaPoints(Boolean isCsvEdited) {
        this.useBbvaPoint = isCsvEdited;
    }

    @Override
    public void showErrorMessage(String msg) {
        
    }
}
