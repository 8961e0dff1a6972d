/*
 * Drives the air-time card-selection screen by requesting phones and payment cards through
 * WebServicesManager and reacting to each operation in onSuccessResponse. reloadItems fetches the
 * registered phones, and wrappResponsePhones turns them into the card list, appending a
 * digital-wallet entry when the wallet checkout flag is on. After a successful recharge checkout,
 * the order is tracked and getCards may fetch payment cards. startEnrollProcess then matches those
 * cards against cardModel and either begins enrollment through EnrollmentController or closes the
 * screen. checkMultipleSelection validates the chosen card before closing.
 */
package mx.com.zaltavan.shoppingapp.airtime.step1;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.base.Strings;

import java.util.Iterator;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.CreditCard;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.PaymentCardsDto;
import mx.com.zaltavan.atgadapterclient.dto.airtime.DigitalWallet;
import mx.com.zaltavan.atgadapterclient.dto.airtime.RegisteredPhonesDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.EnrollmentDto;
import mx.com.zaltavan.atgadapterclient.params.airtime.AirTimeParams;
import mx.com.zaltavan.atgadapterclient.params.ruc.card.GetCardsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.AirTimeModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.CardsModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.Purchase;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentController;
import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentModel;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.ruc.RucHandler;
import mx.com.zaltavan.shoppingapp.common.ruc.RucPresenter;
import mx.com.zaltavan.shoppingapp.utils.GroupByTagger;

import org.apache.commons.lang3.BooleanUtils;

public class Step1SelectCardAirTimePresenter extends BasePresenter<Step1SelectCardAirTimeView> implements
        RucHandler {

    /**
     * Filled by wrappResponsePhones; its card list is what updateCards receives.
     */
    private final AirTimeModel model;
    private final RucPresenter rucPresenter;
    private final EnrollmentController enrollmentController;
    /**
     * Its action field id is cleared before the order is tracked after a successful recharge
     * checkout.
     */
    private Purchase purchase;
    /**
     * Its type decides whether getCards sends a request, and its alias picks the matching payment
     * card in startEnrollProcess.
     */
    private CardsModel cardModel;

    public Step1SelectCardAirTimePresenter(final Step1SelectCardAirTimeView view, final Context ctx) {
        super(view);
        this.model = new AirTimeModel();
        // Registers this presenter as the RUC handler, so handleRucPostFlow and showErrorMessage
        // are called back here.
        this.rucPresenter = RucPresenter.getInstance(view);
        this.rucPresenter.setHandler(this);
        this.enrollmentController = new EnrollmentController(view, ctx);
    }


    public RucPresenter getRucPresenter() {
        return rucPresenter;
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        // Every response first hides the progress dialog; for the operations that check it, a
        // status code of 0 means success.
        getView().hideProgressDialog();
        switch (operation) {
            case GetAirTimePhones:
                if (dto.getStatus().getStatusCode() == 0) {

                    this.wrappResponsePhones((RegisteredPhonesDto) dto);
                } else {
                    getView().showErrorAlert(Utilities.getString(R.string.msg_error_connection));
                }
                break;
            case CheckOutAirTimeRecharge:
                if (dto.getStatus().getStatusCode() == 0) {
                    this.purchase.getActionField().setId("");
                    GroupByTagger.getInstance().trackOrder(GroupByTagger.AddToCartType.BUY_NOW_TYPE, purchase);
                    getCards();
                } else {
                    getView().showErrorAlert(Utilities.getString(R.string.msg_error_connection));
                }
                break;
            // There is no status check here, because startEnrollProcess checks isSuccessful and
            // finishes the screen when it is false.
            case GetPaymentCards:
                startEnrollProcess((PaymentCardsDto) dto);
                break;
            case CheckoutCreditCard:
                if (dto.getStatus().getStatusCode() == 0) {
                    getView().finish();
                } else {
                    getView().showErrorAlert(Utilities.getString(R.string.msg_error_connection));
                }
                break;
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        getView().hideProgressDialog();
        // Uses the server's error description and falls back to the generic connection message
        // when that description is empty.
        getView().showErrorAlert(!TextUtils.isEmpty(dto.getStatus().getErrorDescription()) ? dto.getStatus().getErrorDescription() : Utilities.getString(R.string.msg_error_connection));
    }

    @Override
    public void handleRucPostFlow() {
        getView().finish();
    }

    @Override
    public void showErrorMessage(String message) {
        getView().hideProgressDialog();
        getView().showErrorAlertNotification(message);
    }

    /**
     * Passes the prepare-enrollment result and the selected card number on to EnrollmentController
     * unchanged.
     */
    public void handlePrepareEnrollResponse(EnrollmentDto data, String selectedCardNumber) {
        enrollmentController.handlePrepareEnrollResponse(data, selectedCardNumber);
    }

    public void addCard(AirTimeModel model) {
        // A null model or a null card list shows the limit alert, just like a full list; the
        // add-card flow opens only while the list holds fewer than 500000 cards.
        if (model == null || model.getCardsListModel() == null || model.getCardsListModel().size() >= 500000) {
            this.getView().showErrorAlert(Utilities.getString(R.string.mobile_recharge_reach_limit));
            return;
        }
        this.getView().addNewCard();
    }

    public boolean isRucEnabled() {
        return this.rucPresenter.isRucEnabled();
    }

    private void wrappResponsePhones(RegisteredPhonesDto registeredPhonesDto) {
        this.model.wrapperContentPhones(registeredPhonesDto, false);

        if (switchWalletCheckoutActive()) {
            final CardsModel cardsModel = new CardsModel();
            cardsModel.setCardAlias(Utilities.getString(R.string.digital_wallet_title));
            cardsModel.setCardType("digitalWallet");
            // The wallet is selectable only when it reports a balance, and then its own account
            // number is used, falling back to AppContext's getMonederoAccNumber when that number
            // is blank. With no wallet or no balance, the entry shows an empty balance and cannot
            // be selected.
            if (registeredPhonesDto.getDigitalWallet() != null && !TextUtils.isEmpty(registeredPhonesDto.getDigitalWallet().getBalance())) {
                cardsModel.setCardBalance(!TextUtils.isEmpty(registeredPhonesDto.getDigitalWallet().getBalance()) ? registeredPhonesDto.getDigitalWallet().getBalance() : "");
                cardsModel.setCardNumber(!TextUtils.isEmpty(registeredPhonesDto.getDigitalWallet().getAccountNumber()) ? registeredPhonesDto.getDigitalWallet().getAccountNumber() : AppContext.getInstance().getMonederoAccNumber());
                cardsModel.setSelectable(!TextUtils.isEmpty(registeredPhonesDto.getDigitalWallet().getBalance()));
            } else {
                cardsModel.setCardBalance("");
                cardsModel.setCardNumber(AppContext.getInstance().getMonederoAccNumber());
                cardsModel.setSelectable(false);
            }
            // Default and selected both copy the wallet's default flag, and they stay unset when
            // the response has no wallet.
            if (registeredPhonesDto.getDigitalWallet() != null) {
                cardsModel.setDefault(registeredPhonesDto.getDigitalWallet().getDefault());
                cardsModel.setSelected(registeredPhonesDto.getDigitalWallet().getDefault());
            }
            cardsModel.setReliable(true);
            cardsModel.setInReliableList(true);
            cardsModel.setHasPointBbva(false);
            // Appended after the cards built from the phones response, so the wallet is the last
            // entry in the list.
            this.model.getCardsListModel().add(cardsModel);
        }

        getView().updateCards(model.getCardsListModel());
    }

    private static boolean switchWalletCheckoutActive() {
        // isTrue maps a null flag to false, so the wallet entry is added only when the flag is
        // true.
        return BooleanUtils.isTrue(FirebaseManager.getInstance().isWalletCheckoutActive());
    }

    protected void checkMultipleSelection(AirTimeModel data) {
        boolean hasSelection = false;
        CardsModel cardSelectedModel = null;
        // Only the first selected card is used; any later selected entries are ignored.
        for (CardsModel cardsModel : data.getCardsListModel()) {
            if (cardsModel.isSelected()) {
                hasSelection = true;
                cardSelectedModel = cardsModel;
                break;
            }
        }

        if (hasSelection) {

            // With an amount of 0, a wallet passes whenever its balance parses to zero or more;
            // the screen closes only when validation succeeds.
            if (this.validateCardData(cardSelectedModel, "0")) {
                this.getView().finish();
            }

        } else {
            this.showErrorMessage("Seleccione un método de pago");
        }
    }

    /**
     * Virtual cards and non-wallet cards pass without checks. For a wallet, "$" and "," are
     * stripped from the balance before parsing, so "$1,250.00" becomes 1250.0. The wallet passes
     * when the amount with ".00" appended ("0" becomes 0.00) is not above that balance. An empty
     * or "null" balance shows the balance-query error instead, and every failure shows its own
     * alert and returns false.
     */
    private boolean validateCardData(CardsModel card, String amount) {
        if (card.getVirtual()) {
            return true;
        } else {
            if (card.getCardType().equalsIgnoreCase("digitalWallet")) {
                String balance = card.getCardBalance().replace("$", "").replace(",", "");
                if (!balance.isEmpty() && !balance.equalsIgnoreCase("null")) {
                    final double value = Double.parseDouble(balance);
                    final double checkValue = Double.parseDouble(amount + ".00");
                    if (checkValue <= value) {
                        return true;
                    } else {
                        getView().showErrorAlert(Utilities.getString(R.string.no_tienes_suficiente_saldo));
                        return false;
                    }
                } else {
                    getView().showErrorAlert(Utilities.getString(R.string.error_consultar_saldo_monedero));
                    return false;
                }
            }
        }
        return true;
    }

    public void getCards() {
        // Cards are requested only for an institutional card while RUC and enrollment are both
        // enabled; otherwise the method returns without sending a request or closing the screen.
        if (rucPresenter.isRucEnabled() && rucPresenter.isEnrollEnabled()
                && rucPresenter.isInstitutionalCard(cardModel.getCardType())) {
            getView().showProgressDialog(null);
            GetCardsParams getCardsParams = new GetCardsParams(SourceLiverpool.Shapp.getSource(), Utilities.getRucAndroidDeviceID());
            WebServicesManager.getInstance().requestGetPaymentCards(getCardsParams, this);
        }
    }

    public void reloadItems() {
        // The progress dialog stays up until onSuccessResponse or onErrorResponse hides it.
        getView().showProgressDialog(null);
        AirTimeParams airTimeParams = new AirTimeParams();
        airTimeParams.setDeviceId(Utilities.getRucAndroidDeviceID());
        airTimeParams.setSource(SourceLiverpool.Shapp.getSource());
        airTimeParams.setPaymentSelection(true);
        WebServicesManager.getInstance().requestAirTimePhones(this, airTimeParams);
    }

    private void startEnrollProcess(PaymentCardsDto paymentCardsDto) {
        if (paymentCardsDto.isSuccessful()) {
            CreditCard creditCardSelected = null;
            // Takes the first card whose nickname equals cardModel's alias, ignoring case; cards
            // without a nickname are skipped.
            for (CreditCard creditCard : paymentCardsDto.getCardsList()) {
                if (!Strings.isNullOrEmpty(creditCard.getCardNickname()) && creditCard.getCardNickname().equalsIgnoreCase(cardModel.getCardAlias())) {
                    creditCardSelected = creditCard;
                    break;
                }
            }
            if (creditCardSelected != null) {
                EnrollmentModel enrollmentModel = new EnrollmentModel();
                enrollmentModel.setEncryptedCardNumber(creditCardSelected.getEncryptedCreditCardNumber());
                enrollmentModel.setCardType(cardModel.getCardType());
                // Enrollment starts only for a card that is not yet enrolled, and the method then
                // returns without finishing. An already enrolled card, no match or an unsuccessful
                // response all fall through to finish.
                if (!enrollmentController.isCardEnrolled(enrollmentModel.getEncryptedCardNumber())) {
                    getView().showProgressDialog(null);
                    enrollmentModel.setDeviceId(Utilities.getRucAndroidDeviceID());
                    enrollmentModel.setSource(SourceLiverpool.Shapp.getSource());
                    enrollmentController.prepareEnrollmentV4(enrollmentModel);
                    return;
                }
            }
        }
        getView().finish();
    }
}
