/*
 * Drives the first air-time screen. It requests the user's registered phones, builds an
 * AirTimeModel from the reply and hands it to the view. It then fills carrier products on request,
 * deletes phones and validates the selection before continuing. Every web call goes through
 * WebServicesManager with this presenter as the callback, and onSuccessResponse routes each reply
 * by its operation. After the phones reply, institutional cards that are not auto-enrolled are
 * collected; if there are any and enrollment is enabled, the payment cards are fetched and the
 * matching ones are passed to the enrollment controller. The model is shared state that each reply
 * changes in place before showData.
 */
package mx.com.zaltavan.shoppingapp.airtime.step0;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.PaymentCardsDto;
import mx.com.zaltavan.atgadapterclient.dto.airtime.AirtimeCard;
import mx.com.zaltavan.atgadapterclient.dto.airtime.CarriersListDto;
import mx.com.zaltavan.atgadapterclient.dto.airtime.DigitalWallet;
import mx.com.zaltavan.atgadapterclient.dto.airtime.RegisteredPhonesDto;
import mx.com.zaltavan.atgadapterclient.params.airtime.AirTimeParams;
import mx.com.zaltavan.atgadapterclient.params.airtime.DeletePhoneParams;
import mx.com.zaltavan.atgadapterclient.params.ruc.card.GetCardsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.addphonenumber.view.MobileNumberFragment;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.AirTimeModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.CardsModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.PhoneModel;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.CipherUtilities;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentController;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.ruc.RucPresenter;

import org.apache.commons.lang3.BooleanUtils;

public class Step0SelectNumbersAirTimePresenter extends BasePresenter<Step0SelectNumbersAirTimeView> {

    /**
     * Supplies the enablement flags and the institutional-card check used by the enrollment pass.
     */
    private final RucPresenter rucPresenter;
    /**
     * Filled by checkEnrolledCards from the latest phones reply and read when the payment-cards
     * reply arrives, so that reply is only meaningful after a phones reply.
     */
    private List<AirtimeCard> cardsNotEnrolled;
    private final EnrollmentController enrollmentController;

    protected Step0SelectNumbersAirTimePresenter(Step0SelectNumbersAirTimeView view){
        super(view);
        rucPresenter= RucPresenter.getInstance(view);
        enrollmentController = new EnrollmentController();
    }

    /**
     * One model is reused across replies: phones, cards and carriers are written into it instead
     * of replacing it, so the view and the next step always receive this same instance.
     */
    private AirTimeModel model =new AirTimeModel();

    /**
     * Requests the registered phones with payment selection on. The reply is handled in
     * onSuccessResponse under GetAirTimePhones, which hides the progress dialog opened here.
     */
    protected void reloadService(){
        view.showProgressDialog(null);
        AirTimeParams airTimeParams= new AirTimeParams();
        airTimeParams.setDeviceId(Utilities.getRucAndroidDeviceID());
        airTimeParams.setSource(SourceLiverpool.Shapp.getSource());
        airTimeParams.setPaymentSelection(true);
        WebServicesManager.getInstance().requestAirTimePhones(this, airTimeParams);
    }

    /**
     * Requests the carriers list. The reply is merged into the phones already in the model, so
     * phones must be loaded first for any products to attach.
     */
    protected void getPackagesInternetAirTime(String rechargeType){
        view.showProgressDialog(null);
        WebServicesManager.getInstance().requestAirTimeCarriers(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        // A status code of 0 marks success in each branch. Any other code shows the generic
        // connection error, except in the delete branch, which shows the server's description.
        if (operation == AtgAdapterClient.Operation.GetAirTimeCarriers) {
            view.hideProgressDialog();
            CarriersListDto carrierList;
            if (response.getStatus().getStatusCode() == 0) {
                carrierList = (CarriersListDto) response;
                this.wrappResponseCarrier(carrierList);
            } else {
                view.showErrorAlert(Utilities.getString(R.string.msg_error_connection));
            }
        } else if (operation == AtgAdapterClient.Operation.GetAirTimePhones) {
            view.hideProgressDialog();
            RegisteredPhonesDto phoneDto;
            if (response.getStatus().getStatusCode() == 0) {
                phoneDto = (RegisteredPhonesDto) response;
                this.wrappResponsePhones(phoneDto);
            } else {
                view.showErrorAlert(Utilities.getString(R.string.msg_error_connection));
            }
        } else if (operation == AtgAdapterClient.Operation.DeleteAirTimePhone) {
            if (response.getStatus().getStatusCode() == 0) {
                // On success, a non-null error description is shown in place of the default
                // success text, and tracking fires only when there is none. The progress dialog
                // stays open here because reloadService reopens it and the phones reply closes it.
                final String response_warning=response.getStatus().getErrorDescription()!=null?
                        response.getStatus().getErrorDescription():
                        Utilities.getString(R.string.mobile_recharge_msg_delete_success);
                if(response.getStatus().getErrorDescription()==null) {
                    TrackingManager.getInstance().trackingGoDeletePhone();
                }
                view.showSuccessAlert(response_warning);
                reloadService();
            } else {
                view.hideProgressDialog();
                view.showErrorAlert(response.getStatus().getErrorDescription());
            }
        } else if (operation == AtgAdapterClient.Operation.GetPaymentCards) {
            // There is no status check here; the payment-cards reply goes straight to the
            // enrollment cleanup.
            handleDeleteEnrolledCards((PaymentCardsDto) response);
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        // Every failed operation ends the same way: the server description if it is non-empty,
        // otherwise the generic connection message.
        view.hideProgressDialog();
        view.showErrorAlert(!TextUtils.isEmpty(response.getStatus().getErrorDescription()) ? response.getStatus().getErrorDescription() : Utilities.getString(R.string.msg_error_connection));
    }

    /**
     * Attaches the carrier products to the matching phones in the model, then redraws.
     */
    private void wrappResponseCarrier(CarriersListDto listCarriers){
        model.setCarrierInSelectedPhone(listCarriers);
        view.showData(model);
    }

    /**
     * A null flag counts as off, because BooleanUtils.isTrue accepts only TRUE.
     */
    private static boolean switchWalletCheckoutActive() {
        return BooleanUtils.isTrue(FirebaseManager.getInstance().isWalletCheckoutActive());
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    private void wrappResponsePhones(RegisteredPhonesDto phoneDto){
        // Rebuilds phones and institutional cards from the reply before the wallet card is
        // appended, so the wallet card ends up last in the list.
        model.wrapperContentPhones(phoneDto,true);
        if(switchWalletCheckoutActive()) {
            CardsModel digitalWalletCard = new CardsModel();
            digitalWalletCard.setCardAlias(Utilities.getString(R.string.digital_wallet_title));
            digitalWalletCard.setCardType("digitalWallet");
            DigitalWallet digitalWallet = phoneDto.getDigitalWallet();
            String defaultBalance = "";
            // With a wallet whose balance is non-empty, the card shows that balance and can be
            // selected. Its account number falls back to the one held by AppContext when the reply
            // has none. Otherwise the card shows an empty balance and cannot be selected.
            if(digitalWallet != null && !TextUtils.isEmpty(phoneDto.getDigitalWallet().getBalance())){
                digitalWalletCard.setCardBalance(!TextUtils.isEmpty(phoneDto.getDigitalWallet().getBalance()) ? phoneDto.getDigitalWallet().getBalance() : defaultBalance);
                digitalWalletCard.setCardNumber(!TextUtils.isEmpty(phoneDto.getDigitalWallet().getAccountNumber()) ? phoneDto.getDigitalWallet().getAccountNumber() : AppContext.getInstance().getMonederoAccNumber());
                digitalWalletCard.setSelectable(!TextUtils.isEmpty(phoneDto.getDigitalWallet().getBalance()));
            }else{
                digitalWalletCard.setCardBalance("");
                digitalWalletCard.setCardNumber(AppContext.getInstance().getMonederoAccNumber());
                digitalWalletCard.setSelectable(false);
            }
            // Default and selected both copy the wallet's own default flag, and are false when
            // there is no wallet.
            digitalWalletCard.setDefault(digitalWallet != null ? phoneDto.getDigitalWallet().getDefault() : Boolean.FALSE);
            digitalWalletCard.setSelected(digitalWallet != null ? phoneDto.getDigitalWallet().getDefault() : Boolean.FALSE);
            digitalWalletCard.setReliable(true);
            digitalWalletCard.setInReliableList(true);
            model.getCardsListModel().add(digitalWalletCard);
        }
        view.showData(model);
        // Runs after showData, so the screen is drawn before the enrollment check may start
        // another request.
        checkEnrolledCards(phoneDto);
    }

    /**
     * Only selected phones are checked, and the first selected phone that lacks a SKU or a chosen
     * amount stops the loop. Example: phone A unselected and phone B selected with a SKU and an
     * amount passes; if B had no SKU, the amount error shows. An empty list or no selection gives
     * the number error.
     */
    public void checkContinue() {
        boolean selectedNumber = false;
        boolean selectedAmount = true;
        for(PhoneModel phoneModel: model.getPhoneListModel()) {
            if(phoneModel.isPhoneSelected()){
                selectedNumber= true;
                if(TextUtils.isEmpty(phoneModel.getPhoneCarrierProductsku()) || !phoneModel.isAmountSelected()){
                    selectedAmount = false;
                    break;
                }
            }
        }

        if(selectedNumber && selectedAmount){

            // The second argument tells the next step whether any card, the wallet card included,
            // is marked default.
            view.continueAirTime(model,checkDefaultSelected());
        }else{
            if(!selectedNumber){
                view.showErrorAlert(Utilities.getString(R.string.step_0_air_time_error));
            }else if(!selectedAmount){
                view.showErrorAlert(Utilities.getString(R.string.step_0_air_time_error_amount));
            }
        }
    }

    public boolean checkDefaultSelected(){
        for( CardsModel card:model.getCardsListModel()){
            if(card.isDefault()){
                return true;
            }
        }
        return false;
    }

    public void addPhone() {
        Bundle argParams =
                new Bundle();
        // The fragment always receives a list, which is empty when no phones are loaded.
        argParams.putParcelableArrayList(MobileNumberFragment.modelListTag, model.getPhoneListModel() != null && !model.getPhoneListModel().isEmpty() ? model.getPhoneListModel() : new ArrayList<>());
        view.addNewPhone(argParams);
    }

    public void deletePhone(PhoneModel phoneModel) {
        view.showProgressDialog(null);
        // The phone is identified by its id alone; the reply is handled under DeleteAirTimePhone.
        DeletePhoneParams deletePhoneParams= new DeletePhoneParams(phoneModel.getPhoneId());
        WebServicesManager.getInstance().requestDeletePhone(this, deletePhoneParams);
    }

    private void getCards() {
        // RUC and enrollment must both be enabled. Otherwise no request is sent and
        // handleDeleteEnrolledCards never runs.
        if (rucPresenter.isRucEnabled() && rucPresenter.isEnrollEnabled()) {
            view.showProgressDialog(null);
            GetCardsParams getCardsParams = new GetCardsParams(SourceLiverpool.Shapp.getSource(), Utilities.getRucAndroidDeviceID());
            WebServicesManager.getInstance().requestGetPaymentCards(getCardsParams, this);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void checkEnrolledCards(RegisteredPhonesDto phoneDto) {
        // Reset on each phones reply, so cards from an earlier load are not matched again.
        cardsNotEnrolled = new ArrayList<>();
        if (rucPresenter.isRucEnabled() && phoneDto.getInstitutionalCardsList()!=null) {
            phoneDto.getInstitutionalCardsList().forEach(currentCard -> {
                // Keeps cards whose auto-enroll flag is off and whose type RucPresenter counts as
                // institutional.
                if (!currentCard.getAutoEnroll() && rucPresenter.isInstitutionalCard(currentCard.getCardType()))
                    cardsNotEnrolled.add(currentCard);
            });

            if (!cardsNotEnrolled.isEmpty())
                getCards();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void handleDeleteEnrolledCards(PaymentCardsDto cardList) {
        Set<String> enrolledCards = new HashSet<>();

        // Matches every pending card against every payment card by nickname, ignoring case. Each
        // match adds its decrypted number, skipping empty results, and the set drops duplicates.
        // Example: two pending cards both nicknamed Oro that match one payment card yield a single
        // number.
        cardsNotEnrolled.forEach(currentCard -> cardList.getCardsList().forEach(currentCardAux -> {
            if (!Strings.isNullOrEmpty(currentCardAux.getCardNickname()) && currentCardAux.getCardNickname().equalsIgnoreCase(currentCard.getNickname())) {
                String cardNumber = CipherUtilities.decryptCard(currentCardAux.getEncryptedCreditCardNumber());
                if (!Strings.isNullOrEmpty(cardNumber))
                    enrolledCards.add(cardNumber);
            }
        }));

        // The controller is called only when at least one number was recovered; the dialog is
        // hidden either way.
        if (!enrolledCards.isEmpty())
            enrollmentController.handleDeleteEnrolledCards(enrolledCards);

        view.hideProgressDialog();
    }
}
