/*
 * Runs the last step of moving a card or wallet balance into the digital wallet. It picks the
 * input form for the selected card, checks typed card data to enable the continue button, and
 * matches wallet numbers against number ranges read from remote config. A confirmation goes
 * through card validation, then a balance lookup that stores the cleaned balance in cardModel,
 * then a transfer. makeTransfer may first route through the RUC presenter, which reaches
 * makeDirectTransfer again via handleRucPostFlow. A successful transfer saves dto and
 * isWalletPhysical, may start enrollment, and then shows the result. Every public method except
 * checkNumerico needs setCardModel to have been called first.
 */
package mx.com.zaltavan.shoppingapp.digitalwallet.transfer.Step3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.google.common.base.Strings;
import com.google.gson.Gson;

import java.util.Calendar;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.EnrollmentDto;
import mx.com.zaltavan.atgadapterclient.dto.wallet.GetCardWalletBalanceDto;
import mx.com.zaltavan.atgadapterclient.dto.wallet.TransferWalletBalanceDto;
import mx.com.zaltavan.atgadapterclient.params.wallet.TransferBalanceParams;
import mx.com.zaltavan.atgadapterclient.params.wallet.TransferWalletBalanceParams;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentController;
import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentModel;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.ruc.RucCardModel;
import mx.com.zaltavan.shoppingapp.common.ruc.RucHandler;
import mx.com.zaltavan.shoppingapp.common.ruc.RucPresenter;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils.BlackHawkArray;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils.BlackHawkObject;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils.TransferWalletCardModel;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils.TransferWalletEnum;

/**
 * Implements RucHandler so the RUC presenter can report back to this presenter through
 * handleRucPostFlow and showErrorMessage.
 */
public class Step3TransferWalletPresenter extends BasePresenter<Step3TransferWalletView> implements RucHandler {

    /**
     * Ranges of wallet numbers with the valor to report for each, parsed once in the constructor
     * and searched in list order by validateBlackHawkWallet.
     */
    private final BlackHawkArray blackHawkArray;
    /**
     * Length bounds for input accepted by validateBlackHawkWallet, filled by
     * calculateSizeBlackHawk; 0 until then.
     */
    private int sizeMinBlackHawkWallet = 0;
    private int sizeMaxBlackHawkWallet = 0;
    private final RucPresenter rucPresenter;
    /**
     * Response of the last successful transfer, kept so showSuccessTransfer can read the new
     * balance, including when it runs later after enrollment.
     */
    private TransferWalletBalanceDto dto;
    /**
     * True when the successful transfer came from the serial-based TransferWallet operation;
     * passed on to successTransfer.
     */
    private boolean isWalletPhysical;
    /**
     * Set once through setCardModel; almost every method reads it without a null check.
     */
    private TransferWalletCardModel cardModel;
    private final EnrollmentController enrollmentController;

    /**
     * Parses the ranges before calculateSizeBlackHawk reads them, then takes the RUC presenter
     * through getInstance and makes this presenter its handler.
     */
    public Step3TransferWalletPresenter(Step3TransferWalletView step3TransferWalletView, Context context) {
        super(step3TransferWalletView);
        String monederoBlackHawk = FirebaseManager.getInstance()
                .getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.MonederosBlackhawk);
        blackHawkArray = new Gson().fromJson(monederoBlackHawk, BlackHawkArray.class);
        calculateSizeBlackHawk();
        rucPresenter = RucPresenter.getInstance(step3TransferWalletView);
        rucPresenter.setHandler(this);
        enrollmentController = new EnrollmentController(step3TransferWalletView, context);
    }

    /**
     * The minimum is the length of the shortest valorInicial and the maximum the length of the
     * longest valorFinal. With ranges "1000"-"1999" and "50000"-"59999", they are 4 and 5. If the remote
     * config is missing or unparsable, both stay 0, so validateBlackHawkWallet rejects every
     * non-empty input before it reaches blackHawkArray.
     */
    private void calculateSizeBlackHawk() {
        if (blackHawkArray != null && blackHawkArray.getMonederos() != null && blackHawkArray.getMonederos().size() > 0) {
            for (BlackHawkObject blackHawkObject : blackHawkArray.getMonederos()) {
                // Zero marks the minimum as not yet set, so the first non-empty valorInicial
                // always sets it and later ones only lower it.
                sizeMinBlackHawkWallet = (!TextUtils.isEmpty(blackHawkObject.getValorInicial()) && (sizeMinBlackHawkWallet == 0 || blackHawkObject.getValorInicial().length() < sizeMinBlackHawkWallet)) ?
                        blackHawkObject.getValorInicial().length() : sizeMinBlackHawkWallet;
                // The maximum starts at 0, so any non-empty valorFinal can raise it.
                sizeMaxBlackHawkWallet = (!TextUtils.isEmpty(blackHawkObject.getValorFinal()) && blackHawkObject.getValorFinal().length() > sizeMaxBlackHawkWallet) ?
                        blackHawkObject.getValorFinal().length() : sizeMaxBlackHawkWallet;
            }
        }
    }

    public TransferWalletCardModel getCardModel() {
        return cardModel;
    }

    /**
     * Only the first call takes effect; later calls are ignored and do not redraw the form.
     */
    public void setCardModel(TransferWalletCardModel cardModel) {
        if (this.cardModel == null) {
            this.cardModel = cardModel;
            verifyDataModel();
        }
    }

    /**
     * Chooses the form by card type: a selected MONEDERO_FISICO shows the wallet card and an
     * unselected one shows the selection, TARJETA_SOLO_CVV shows the CVV-only form,
     * TARJETA_DATOS_COMPLETOS the full form, and any other type the selection.
     */
    private void verifyDataModel() {
        if (cardModel.getCardType() == TransferWalletEnum.MONEDERO_FISICO) {
            if (cardModel.isCardSelected()) {
                view.showWalletCard(cardModel);
            } else {
                view.showSelection();
            }
        } else if (cardModel.getCardType() == TransferWalletEnum.TARJETA_SOLO_CVV) {
            view.showCardOnlyCvv(cardModel);
        } else if (cardModel.getCardType() == TransferWalletEnum.TARJETA_DATOS_COMPLETOS) {
            view.showCardAllData(cardModel);
        } else {
            view.showSelection();
        }
    }

    /**
     * For an unselected wallet with number, CVV and serial all filled, continue is allowed when
     * the number is over 10 characters, the CVV over 2 and the serial exactly 4; for example 11, 3
     * and 4 characters pass. A selected wallet only needs a CVV of 3 or more characters. Any other
     * combination makes no view call, so the button keeps its last state.
     */
    public void validateWalletEmpty() {
        String cardNumber = cardModel.getCardNumber();
        String cardCvv = cardModel.getCardCvv();
        String cardSerial = cardModel.getCardSerial();

        if (!cardModel.isCardSelected() && !TextUtils.isEmpty(cardCvv) && !TextUtils.isEmpty(cardSerial)
                && !TextUtils.isEmpty(cardNumber)) {
            boolean isValid = cardNumber.length() > 10 && cardCvv.length() > 2 && cardSerial.length() == 4;
            view.showContinueWalletEmpty(isValid);
        } else {
            if (cardModel.isCardSelected() && !TextUtils.isEmpty(cardCvv)) {
                boolean isValid = cardCvv.length() > 2;
                view.showContinueWallet(isValid);
            }
        }
    }

    /**
     * A CVV-only card needs just a CVV of 3 or more characters. Other cards are checked only when
     * CVV, month and year are all filled; an expiry before the current month raises an alert
     * instead of enabling continue. The year is compared with the full Calendar.YEAR value.
     */
    public void validateCardEmpty() {
        String cardMonth = cardModel.getCardMonth(), cardYear = cardModel.getCardYear(), cardCvv = cardModel.getCardCvv();

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to compare with a month typed as 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);

        if (cardModel.getCardType() == TransferWalletEnum.TARJETA_SOLO_CVV) {
            boolean isValid = cardCvv.length() > 2;
            view.showContinueWallet(isValid);
        } else {
            if (!TextUtils.isEmpty(cardCvv) && !TextUtils.isEmpty(cardMonth) && !TextUtils.isEmpty(cardYear)) {
                int monthInt = Integer.parseInt(cardMonth);
                int yearInt = Integer.parseInt(cardYear);
                // With the current month at 5, an expiry in month 4 of this year gets the alert,
                // while month 5 is still accepted.
                if (yearInt < year) {
                    view.showErrorAlertType("", 3, true, "");
                } else if ((yearInt == year) && monthInt < month) {
                    view.showErrorAlertType("", 3, true, "");
                } else {
                    boolean isValid = cardCvv.length() > 2 && !cardMonth.isEmpty() && !cardYear.isEmpty();
                    view.showContinueWallet(isValid);
                }
            }
        }
    }

    /**
     * Input that is empty, not all digits, or outside the length bounds makes no view call at all.
     * Otherwise its numeric value is compared with each range whose bounds are digit-only and
     * whose valor is set, and the first range that contains it wins. For example, "1500" against a
     * range "1000"-"1999" reports true with that range's valor, while "2500" with no matching
     * range reports false and "".
     */
    public void validateBlackHawkWallet(String validateWallet) {
        // Lengths are checked on the raw text, so "0999" passes a length of 4 but parses to 999
        // and falls below 1000.
        if (!TextUtils.isEmpty(validateWallet) && TextUtils.isDigitsOnly(validateWallet) && validateWallet.length() >= sizeMinBlackHawkWallet && validateWallet.length() <= sizeMaxBlackHawkWallet) {
            long resultado = checkNumerico(validateWallet);

            String valorWallet = "";
            for (BlackHawkObject blackHawkObject : blackHawkArray.getMonederos()) {
                if (!TextUtils.isEmpty(blackHawkObject.getValorInicial()) && !TextUtils.isEmpty(blackHawkObject.getValorFinal())
                        && !TextUtils.isEmpty(blackHawkObject.getValor()) && TextUtils.isDigitsOnly(blackHawkObject.getValorInicial())
                        && TextUtils.isDigitsOnly(blackHawkObject.getValorFinal())) {
                    long resInicial = checkNumerico(blackHawkObject.getValorInicial());
                    long resFinal = checkNumerico(blackHawkObject.getValorFinal());
                    if (resultado >= resInicial && resultado <= resFinal) {
                        valorWallet = blackHawkObject.getValor();
                        break;
                    }
                }
            }

            // Ranges with an empty valor are skipped above, so an empty result can only mean that
            // no range matched.
            if (valorWallet.equals("")) {
                view.isBlackHawkWallet(false, "");
            } else {
                view.isBlackHawkWallet(true, valorWallet);
            }
        }
    }

    /**
     * Trims and parses as a long. Null, non-numeric text, or a value beyond Long.MAX_VALUE (more
     * than 19 digits) prints the stack trace and returns 0.
     */
    public long checkNumerico(String cadena) {
        long numero = 0;
        if (cadena != null) {
            cadena = cadena.trim(); //quita espacios
            try {
                numero = Long.parseLong(cadena);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return numero;
    }

    /**
     * Sends number, CVV, serial and the credit flag; the result comes back to this presenter as
     * the GetCardWalletBalance operation.
     */
    private void getBalanceWallet() {
        WebServicesManager.getInstance().getCardWalletBalance(cardModel.getCardNumber(), cardModel.getCardCvv(),
                cardModel.getCardSerial(), cardModel.isFromCredit(), this);
    }

    /**
     * Starts the confirmation: records the confirm event, shows progress and validates the card
     * number, sending "" when none is set. A successful reply goes on to the balance lookup.
     */
    public void validateCardNumber() {
        Bundle map = new Bundle();
        map.putString("eventCategory", "monedero");
        map.putString("eventAction", "transferir desde credito");
        map.putString("eventLabel", "confirmar transferencia");
        map.putString("seccion", "Credito");
        LiverpoolAnalytics.publish("monedero_digital", map, ShoppingAppApplication.getAppContext());

        view.showProgressDialog(null);
        String cardNumber = !TextUtils.isEmpty(cardModel.getCardNumber()) ? cardModel.getCardNumber() : "";
        WebServicesManager.getInstance().validateCardWallet(cardNumber, this);
    }

    /**
     * RUC validation applies only when RUC is on and the card id is institutional. Cards that are
     * auto-enrolled or friction-free skip it. Other cards are handed to the RUC presenter, whose
     * handleRucPostFlow callback runs the direct transfer.
     */
    public void makeTransfer() {
        if (rucPresenter.isRucEnabled() && rucPresenter.isInstitutionalCard(cardModel.getCard().getId())) {
            if (isCardEnrolled()) {
                makeDirectTransfer();
            } else {
                AppContext.getInstance().getCurrentActivity().runOnUiThread(() -> view.showProgressDialog(null));
                // Points the RUC presenter at this step's view before starting validation.
                rucPresenter.setView(view);
                RucCardModel rucCardModel = new RucCardModel(cardModel);
                rucPresenter.untrustedCardValidation(rucCardModel, cardModel.isVirtual());
            }
        } else {
            makeDirectTransfer();
        }
    }

    /**
     * Blank fields are sent as "". The expiry is joined as year and month in that order, using
     * only the last two digits of a four-digit year: year "2027" with month "09" gives "2709",
     * year "27" also gives "2709", and an empty year gives "" whatever the month. A missing serial
     * selects the card-transfer call, and a present one selects the wallet-transfer call.
     */
    private void makeDirectTransfer() {
        AppContext.getInstance().getCurrentActivity().runOnUiThread(() -> view.showProgressDialog(null));

        String cardNumber = !TextUtils.isEmpty(cardModel.getCardNumber()) ? cardModel.getCardNumber() : "";
        String balance = !TextUtils.isEmpty(cardModel.getCardBalance()) ? cardModel.getCardBalance() : "";
        String dateTimeCard = !TextUtils.isEmpty(cardModel.getCardYear()) ? cardModel.getCardYear().length() == 4 ? cardModel.getCardYear().substring(2) + cardModel.getCardMonth() : cardModel.getCardYear() + cardModel.getCardMonth() : "";
        String cardCvv = !TextUtils.isEmpty(cardModel.getCardCvv()) ? cardModel.getCardCvv() : "";
        String cardSerial = !TextUtils.isEmpty(cardModel.getCardSerial()) ? cardModel.getCardSerial() : "";

        if (Strings.isNullOrEmpty(cardSerial)) {
            // This branch is already chosen, but with RUC on and a verified card the serial is set
            // to "111", so startTransfer below receives true.
            if (rucPresenter.isRucEnabled()) {
                boolean verifiedCard = cardModel.isAutoEnroll() || cardModel.isFrictionFree();
                if (Strings.isNullOrEmpty(cardSerial) && verifiedCard) {
                    cardSerial = "111";
                }
            }
            TransferBalanceParams transferWalletBalanceParams = new TransferBalanceParams();
            transferWalletBalanceParams.setCreditCardId(cardModel.getCardId());
            // The amount is sent only for credit transfers; otherwise it is "".
            transferWalletBalanceParams.setAmount(cardModel.isFromCredit() ? balance : "");
            transferWalletBalanceParams.setCredit(cardModel.isFromCredit());
            transferWalletBalanceParams.setCardNumber(cardNumber);
            transferWalletBalanceParams.setExpirationDate(dateTimeCard);
            transferWalletBalanceParams.setCvv(cardCvv);
            transferWalletBalanceParams.setSerial(cardSerial);
            transferWalletBalanceParams.setSource(SourceLiverpool.Shapp.getSource());
            transferWalletBalanceParams.setDeviceId(Utilities.getRucAndroidDeviceID());

            WebServicesManager.getInstance().transferAmountDigitalWallet(transferWalletBalanceParams, this);
        } else {
            TransferWalletBalanceParams transferWalletBalanceParams = new TransferWalletBalanceParams();
            transferWalletBalanceParams.setCardNumber(cardNumber);
            transferWalletBalanceParams.setCvv(cardCvv);
            transferWalletBalanceParams.setExpirationDate(dateTimeCard);
            transferWalletBalanceParams.setAmount(balance);
            transferWalletBalanceParams.setSerial(cardSerial);
            transferWalletBalanceParams.setCredit(cardModel.isFromCredit());
            transferWalletBalanceParams.setSource(SourceLiverpool.Shapp.getSource());
            transferWalletBalanceParams.setDeviceId(Utilities.getRucAndroidDeviceID());

            WebServicesManager.getInstance().transferWalletBalance(transferWalletBalanceParams, this);
        }
        // Runs right after the request is sent, before any response. The flag is true whenever
        // cardSerial is non-empty at this point.
        view.startTransfer(cardModel.getCardBalance(), !Strings.isNullOrEmpty(cardSerial));
    }

    /**
     * Each case casts the DTO to the type that its operation returns. Only the balance case and
     * unknown operations also pass through the base handler.
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        switch (operation) {
            case GetCardWalletBalance:
                super.onSuccessResponse(operation, atgAdapterDto);
                // The continue button follows isTransferAllowed before the balance is handled.
                view.enableBtnContinue(((GetCardWalletBalanceDto) atgAdapterDto).isTransferAllowed());
                handleCardWalletBalance((GetCardWalletBalanceDto) atgAdapterDto);
                break;
            case ValidateCardWallet:
                handleValidateCardWallet(atgAdapterDto);
                break;
            case TransferAmountDigitalWallet:
                handleTransferWallet((TransferWalletBalanceDto) atgAdapterDto, false);
                break;
            case TransferWallet:
                handleTransferWallet((TransferWalletBalanceDto) atgAdapterDto, true);
                break;
            default:
                super.onSuccessResponse(operation, atgAdapterDto);
        }
    }

    /**
     * A balance error uses its DTO only if it has the balance type; otherwise it takes the null
     * path. Transfer errors always take the null path, which leads to the type 4 alert. Card
     * validation is judged by its status code in the same way as on success.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        switch (operation) {
            case GetCardWalletBalance:
                if (atgAdapterDto instanceof GetCardWalletBalanceDto) {
                    view.enableBtnContinue(((GetCardWalletBalanceDto) atgAdapterDto).isTransferAllowed());
                    handleCardWalletBalance((GetCardWalletBalanceDto) atgAdapterDto);
                } else {
                    handleCardWalletBalance(null);
                }
                break;
            case ValidateCardWallet:
                handleValidateCardWallet(atgAdapterDto);
                break;
            case TransferAmountDigitalWallet:
                handleTransferWallet(null, false);
                break;
            case TransferWallet:
                handleTransferWallet(null, true);
                break;
            default:
                super.onErrorResponse(operation, atgAdapterDto);
        }
    }

    /**
     * Passes the prepare-enroll reply on to the enrollment controller.
     */
    public void handlePrepareEnrollResponse(EnrollmentDto atgAdapterDto, String url) {
        enrollmentController.handlePrepareEnrollResponse(atgAdapterDto, url);
    }

    /**
     * Shows the result once enrollment is done; it reads dto, so it needs a successful transfer
     * before it.
     */
    public void handleWalletTransferAfterEnroll() {
        showSuccessTransfer();
    }

    /**
     * Status code 0 moves on to the balance lookup without hiding the progress dialog, which
     * handleCardWalletBalance hides later. The notValidCard description gets alert type 1, while a
     * null DTO or any other failure gets type 2. Every failure records an error event.
     */
    private void handleValidateCardWallet(AtgAdapterDto atgAdapterDto) {
        if (atgAdapterDto == null) {
            view.hideProgressDialog();
            view.showErrorAlertType("", 2, true, "");
            taggeoDigitalWallet("error");

        } else if (atgAdapterDto.getStatus() != null && atgAdapterDto.getStatus().getStatusCode() == 0) {
            getBalanceWallet();
        } else {
            view.hideProgressDialog();
            if (atgAdapterDto.getStatus() != null && atgAdapterDto.getStatus().getErrorDescription() != null &&
                    atgAdapterDto.getStatus().getErrorDescription().equals("digitalWallet.balance.transfer.notValidCard.message")) {
                view.showErrorAlertType("", 1, true, "");
                taggeoDigitalWallet("error");
            } else {
                view.showErrorAlertType("", 2, true, "");
                taggeoDigitalWallet("error");
            }
        }
    }

    /**
     * Strips "$" and "," so that "$1,234.50" is stored as "1234.50". This is the amount later sent
     * with the transfer and shown as the previous balance. A failed reply shows its own message,
     * while a null reply or one that does not allow the transfer shows an empty message.
     */
    private void handleCardWalletBalance(GetCardWalletBalanceDto balanceDto) {
        view.hideProgressDialog();
        if (balanceDto != null && balanceDto.isSuccessful() && balanceDto.isTransferAllowed()) {
            String balance = balanceDto.getBalance().replace("$", "");
            balance = balance.replace(",", "");
            cardModel.setCardBalance(balance);
            view.showOnlyBalance(cardModel);
        } else {
            taggeoDigitalWallet("error");
            if (balanceDto != null && !balanceDto.isSuccessful()) {
                view.showErrorAlertType(balanceDto.getErrorMessage(), 1, true, "");
            } else {
                view.showErrorAlertType("", 1, true, "");
            }
        }
    }

    /**
     * A null reply, or a failure without a message, shows alert type 4 with the current balance. A
     * failure with a message shows that message with type -1. Success saves the reply and goes on
     * to enrollment.
     */
    private void handleTransferWallet(TransferWalletBalanceDto transferWalletBalanceDto, boolean isWalletSerial) {
        view.hideProgressDialog();
        if (transferWalletBalanceDto == null || (!transferWalletBalanceDto.isSuccessful() && TextUtils.isEmpty(transferWalletBalanceDto.getErrorMessage()))) {
            view.showErrorAlertType("", 4, isWalletSerial, cardModel.getCardBalance());
            taggeoDigitalWallet("error");
        } else if (transferWalletBalanceDto.isSuccessful()) {
            // Saved before startEnrollProcess because the success screen may only be shown later,
            // from handleWalletTransferAfterEnroll.
            isWalletPhysical = isWalletSerial;
            dto = transferWalletBalanceDto;
            taggeoDigitalWallet("exito");
            startEnrollProcess();
        } else {
            view.showErrorAlertType(transferWalletBalanceDto.getErrorMessage(), -1, isWalletSerial, cardModel.getCardBalance());
            taggeoDigitalWallet("error");
        }
    }

    /**
     * Reached after RUC validation; transfers as if RUC did not apply.
     */
    @Override
    public void handleRucPostFlow() {
        makeDirectTransfer();
    }

    /**
     * Hides the progress shown by makeTransfer before showing the RUC error.
     */
    @Override
    public void showErrorMessage(String errorMessage) {
        this.view.hideProgressDialog();
        this.view.showErrorAlertNotification(errorMessage);
    }

    public boolean isRucEnabled() {
        return rucPresenter.isRucEnabled();
    }

    /**
     * A card counts as enrolled when it is auto-enrolled or friction-free.
     */
    public boolean isCardEnrolled() {
        return cardModel.isAutoEnroll() || cardModel.isFrictionFree();
    }

    /**
     * Same as isCardEnrolled, but virtual cards also count.
     */
    public boolean isCardSecurityDataNeeded() {
        return cardModel.isAutoEnroll() || cardModel.isFrictionFree() || cardModel.isVirtual();
    }

    /**
     * Enrollment is tried only for non-credit transfers with RUC and enrollment on and an
     * institutional card. If the encrypted number is not yet enrolled, it starts enrollment and
     * returns, leaving the success screen to handleWalletTransferAfterEnroll. In every other case
     * the success screen shows at once.
     */
    private void startEnrollProcess() {
        if (!cardModel.isFromCredit() && rucPresenter.isRucEnabled() && rucPresenter.isEnrollEnabled() && rucPresenter.isInstitutionalCard(cardModel.getCard().getId())) {
            EnrollmentModel enrollmentModel = new EnrollmentModel();
            enrollmentModel.setCardNumber(cardModel.getCardNumber());
            enrollmentModel.setCardType(cardModel.getCardType().getTypeCard());
            boolean isEnrolled = enrollmentController.isCardEnrolled(enrollmentModel.getEncryptedCardNumber());
            if (!isEnrolled) {
                view.showProgressDialog(null);
                enrollmentModel.setDeviceId(Utilities.getRucAndroidDeviceID());
                enrollmentModel.setSource(SourceLiverpool.Shapp.getSource());
                enrollmentController.prepareEnrollmentV4(enrollmentModel);
                return;
            }
        }
        showSuccessTransfer();
    }

    /**
     * The new balance falls back in order: dto.newBalance, then dto.balance, then the card's
     * stored balance. For example, an empty newBalance and a balance of "500" give "500".
     */
    private void showSuccessTransfer() {
        String previousBalance = cardModel.getCardBalance();
        String newBalance = !TextUtils.isEmpty(dto.getNewBalance()) ? dto.getNewBalance() : !TextUtils.isEmpty(dto.getBalance()) ? dto.getBalance() : cardModel.getCardBalance();
        view.successTransfer(previousBalance, newBalance, this.isWalletPhysical);
    }

    /**
     * Uses the same category, action and section as the confirm event, with the label set to
     * "exito" or "error".
     */
    private void taggeoDigitalWallet(String estatus) {
        Bundle map = new Bundle();
        map.putString("eventCategory", "monedero");
        map.putString("eventAction", "transferir desde credito");
        map.putString("eventLabel", estatus);
        map.putString("seccion", "Credito");
        LiverpoolAnalytics.publish("monedero_digital", map, ShoppingAppApplication.getAppContext());
    }
}
