/*
 * Connects the card screen to the web service layer. Each public request method builds its
 * parameters and sends one operation, with this presenter as the callback. Successful responses
 * come back through onSuccessResponse, which picks the view callback by operation. onErrorResponse
 * hides the progress dialog and shows the error description. Default selection is chained:
 * DefaulCreditCard success calls completePredetermine, which sends PostDefaultPayment, whose
 * success reloads the cards.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.CreditCard;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.PaymentCardsDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.ResponseListNicknameDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.Status;
import mx.com.zaltavan.atgadapterclient.params.account.CardDetailParams;
import mx.com.zaltavan.atgadapterclient.params.account.SaveNicknameParams;
import mx.com.zaltavan.atgadapterclient.params.paymentcards.DeletePaymentCardParams;
import mx.com.zaltavan.atgadapterclient.params.ruc.card.GetCardsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.ruc.RucPresenter;

public class ManageCardsPresenter extends BasePresenter<ManageCardsView> {

    private final RucPresenter rucPresenter;

    public ManageCardsPresenter(ManageCardsView view) {
        super(view);
        // The shared RucPresenter instance is fetched with a null argument; the fragment uses it
        // for the RUC flag and for add-card analytics.
        this.rucPresenter = RucPresenter.getInstance(null);
    }

    public void deleteCardInformation(String nickname) {
        DeletePaymentCardParams params = new DeletePaymentCardParams();
        params.setNickname(nickname);
        // Besides the identifier, the request carries the device id as the enrolled value and a
        // fixed source.
        params.setEnrolled(Utilities.getRucAndroidDeviceID());
        params.setSource(SourceLiverpool.Shapp.getSource());

        getWebServiceManager().requestDeletePaymentCard(this, params);
    }

    public void setDefaultPayment(String paymentId, String paymentType) {
        WebServicesManager.getInstance().requestPostDefaultPayment(this, paymentId, paymentType);
    }

    public void setDefaultCreditCard(String cardId) {

        // The PostDefaultPayment success hides this dialog once both default requests succeed; a
        // failure hides it in onErrorResponse.
        view.showProgressDialog( null );
        WebServicesManager.getInstance().defaultCreditCard(this, cardId);
    }

    public void saveNicknames(List<CreditCard> nicknameList) {

        view.showProgressDialog( null );

        SaveNicknameParams nicknameParams = getNicknameParams(nicknameList);

        WebServicesManager.getInstance().saveNicknames(this, nicknameParams);
    }

    /**
     * Only cards with a non-empty temporary nickname are added, each paired with its current
     * nickname. Example: with two cards where only the second was renamed to "Viajes", there is
     * one entry holding its old nickname and "Viajes". With no renamed cards the list is empty,
     * and the request is still sent.
     */
    private SaveNicknameParams getNicknameParams(List<CreditCard> nicknameList) {

        SaveNicknameParams nicknameParams = new SaveNicknameParams();
        nicknameParams.setCardDetails(new ArrayList<>());

        for (CreditCard card : nicknameList) {

            if (!TextUtils.isEmpty(card.getCardNicknameTemp())) {
                CardDetailParams cardDetailParams = new CardDetailParams();
                cardDetailParams.setNickName(card.getCardNickname());
                cardDetailParams.setNewNickName(card.getCardNicknameTemp());

                nicknameParams.getCardDetails().add(cardDetailParams);
            }
        }

        return nicknameParams;
    }

    @Override
    public void onSuccessResponse( AtgAdapterClient.Operation operation, AtgAdapterDto adapterResponse) {
        // The base class handles the response first, and then the operation-specific handling
        // runs.
        super.onSuccessResponse(operation, adapterResponse);
        handlePaymentCardsResponse(operation, adapterResponse);
    }

    private void handlePaymentCardsResponse(AtgAdapterClient.Operation operation, AtgAdapterDto adapterResponse) {

        String tempError = null;
        // A null or unsuccessful response takes the else branch for every operation and shows both
        // the empty message and an error.
        if (adapterResponse != null && adapterResponse.isSuccessful()) {
            switch (operation) {
                case GetPaymentCards:
                    PaymentCardsDto responsePayment = (PaymentCardsDto) adapterResponse;

                    // A null or empty list shows the empty message instead of calling updateCards,
                    // so the adapter keeps its previous items.
                    if ((responsePayment.getCardsList() != null) && (!responsePayment.getCardsList().isEmpty())) {
                        ((ManageCardsView) getView()).updateCards(responsePayment.getDefaultCardId(), responsePayment.getCardsList());
                    } else {
                        getView().showEmptyMessage();
                    }
                    break;

                case DeletePaymentCard:
                    // A deletion counts only with status code 0 and no error description;
                    // otherwise no message is shown.
                    if (adapterResponse.getStatus().getStatusCode() == 0 && adapterResponse.getStatus().getErrorDescription() == null) {
                        view.showAlertDeletedCard();
                    }
                    break;

                case DefaulCreditCard:
                    // Only the first request is done at this point; the view answers by calling
                    // setDefaultPayment.
                    view.completePredetermine();
                    break;

                case PostDefaultPayment:
                    view.showDoneAlertNotification( null, R.string.text_card_updated );
                    view.hideProgressDialog();
                    view.onDefaultPaymentUpdated();
                    break;

                case SaveNicknames:
                    view.hideProgressDialog();
                    ResponseListNicknameDto responseNicknamesDto = (ResponseListNicknameDto) adapterResponse;

                    // Statuses are checked in order, lowercased; the first one containing "success
                    // updated" hides the save button, reloads the cards and ends the handling. If
                    // none match, nothing more happens.
                    if (responseNicknamesDto.getResponseList() != null && responseNicknamesDto.getResponseList().size() > 0) {

                        for (Status status : responseNicknamesDto.getResponseList()) {

                            if (status.getStatus().toLowerCase().contains("success updated")) {
                                view.hiddeBtnSaveNickname();
                                getPaymentCards(AppContext.getInstance().getCurrentActivity().getResources()
                                        .getString(R.string.dialog_msg_load));
                                return;
                            }
                        }
                    } else {
                        // A null or empty status list gets a generic service error.
                        view.showErrorAlertNotification(AppContext.getInstance().getCurrentActivity().getResources()
                                .getString(R.string.error_service_response));
                        return;
                    }
                    break;
            }

        } else {
            getView().showEmptyMessage();

            // tempError stays null when the response or its status is missing.
            tempError = adapterResponse!= null && adapterResponse.getStatus() != null ? adapterResponse.getStatus().getErrorDescription() : tempError;

            view.showErrorAlertNotification(tempError);
        }

    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {

        // The progress dialog is hidden before the error is shown, whichever operation failed.
        view.hideProgressDialog();

        view.showErrorAlertNotification(
                atgAdapterDto.getStatus().getErrorDescription()
        );

    }

    public void getPaymentCards(String progressMessage) {
        // The progress dialog is shown through ScreenManager on the fragment container before the
        // request is sent.
        ScreenManager.getInstance().showProgressDialog( progressMessage, R.id.fragment_container );

        GetCardsParams getCardsParams =
                new GetCardsParams(SourceLiverpool.Shapp.getSource(), Utilities.getRucAndroidDeviceID());

        WebServicesManager.getInstance().requestGetPaymentCards(getCardsParams, this );
    }

    public RucPresenter getRucPresenter() {
        return rucPresenter;
    }

}
