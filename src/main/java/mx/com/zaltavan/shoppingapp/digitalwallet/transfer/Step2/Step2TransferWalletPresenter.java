/*
 * Holds the state of the card-selection step: the card list, the adapter built from it and the
 * card the user picked. getCards either shows the list it already holds or shows a progress dialog
 * and asks WebServicesManager for the wallet cards with itself as listener. The success or error
 * callback then turns the records into TransferWalletCardModel items and builds the adapter. Taps
 * reach the adapter listener, which marks one card and shows the next button. nextStep3 reads that
 * choice. setCtx and setCards must be called before getCards, since the adapter is built with the
 * stored context.
 */
package mx.com.zaltavan.shoppingapp.digitalwallet.transfer.Step2;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.wallet.GetCreditCardsWalletBalanceDto;
import mx.com.zaltavan.atgadapterclient.dto.wallet.RecordCreditCardWalletBalance;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.LiverpoolCard;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils.Step2TransferWalletAdapter;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils.TransferWalletCardModel;

public class Step2TransferWalletPresenter extends BasePresenter<Step2TransferWalletView> {
    /**
     * Shared by the network handler, which appends to it, and by the adapter, which receives this
     * same list.
     */
    private ArrayList<TransferWalletCardModel> cards = new ArrayList<>();
    private Step2TransferWalletAdapter adapter;
    private Context ctx;
    /**
     * Set only by the adapter tap listener; nextStep3 reads it to decide between moving on and
     * showing an error.
     */
    private TransferWalletCardModel cardSelected;

    public Step2TransferWalletPresenter(Step2TransferWalletView view) {
        super(view);
    }

    public Context getCtx() {
        return ctx;
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * An empty list is the only trigger for a network request, so a list given through setCards is
     * never refreshed from the service.
     */
    public void getCards() {
        if (cards.isEmpty()) {
            getView().showProgressDialog(null);
            WebServicesManager.getInstance().getCreditCardsWalletBalance(this);
        } else {
            showCards();
        }
    }

    public void setCards(ArrayList<TransferWalletCardModel> cards) {
        this.cards = cards;
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        // The base presenter handles the response first; only the card-balance operation gets
        // extra handling here.
        super.onSuccessResponse(operation, atgAdapterDto);
        switch (operation) {
            case GetCreditCardsWalletBalance:
                handleGetCreditCardsWalletBalance((GetCreditCardsWalletBalanceDto) atgAdapterDto);
                break;
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        // A failed card request is treated like an empty answer, so the progress dialog is hidden
        // and the list is shown without cards. Other operations go to the base error handling.
        switch (operation) {
            case GetCreditCardsWalletBalance:
                handleGetCreditCardsWalletBalance(null);
                break;
            default:
                super.onErrorResponse(operation, atgAdapterDto);
                break;
        }
    }

    private void handleGetCreditCardsWalletBalance(GetCreditCardsWalletBalanceDto creditCardsWalletBalance) {
        // Hidden before any check, so the dialog closes even on a null or empty response.
        getView().hideProgressDialog();
        // A null dto or null record list adds nothing, and showCards still runs with the current
        // list.
        if (creditCardsWalletBalance != null && creditCardsWalletBalance.getRecords() != null)
            for (RecordCreditCardWalletBalance creditCardWalletBalance : creditCardsWalletBalance.getRecords()) {
                TransferWalletCardModel card = new TransferWalletCardModel();
                // Empty or null text from the service is replaced with "", so the model never
                // holds null for balance, id, number or name.
                card.setCardBalance(!TextUtils.isEmpty(creditCardWalletBalance.getBalance()) ? creditCardWalletBalance.getBalance() : "");
                card.setCardId(!TextUtils.isEmpty(creditCardWalletBalance.getId()) ? creditCardWalletBalance.getId() : "");
                card.setCardNumber(!TextUtils.isEmpty(creditCardWalletBalance.getCardNumber()) ? creditCardWalletBalance.getCardNumber() : "");
                card.setCardSelected(false);
                card.setCardName(!TextUtils.isEmpty(creditCardWalletBalance.getNickName()) ? creditCardWalletBalance.getNickName() : "");
                card.setCard(LiverpoolCard.fromType(creditCardWalletBalance.getCardType()));
                card.setVirtual(creditCardWalletBalance.isVirtual());
                card.setExpired(creditCardWalletBalance.isExpired());
                card.setAutoEnroll(creditCardWalletBalance.isAutoEnroll());
                card.setTrusted(creditCardWalletBalance.isTrusted());
                card.setFrictionFree(creditCardWalletBalance.isFrictionFree());
                card.setBlockCodes(creditCardWalletBalance.getBlockCodes());
                card.setActivityId(creditCardWalletBalance.getActivityId());
                card.setExcludeRUCFlow(creditCardWalletBalance.isExcludeRUCFlow());
                // The status flag is filled from the same expired value as setExpired.
                card.setLpCardStatus(creditCardWalletBalance.isExpired());
                card.setType(creditCardWalletBalance.getCardType());

                // Records are appended, not swapped in, which relies on getCards calling the
                // service only while the list is empty.
                cards.add(card);
            }
        showCards();
    }

    private void showCards() {
        // Clears every selection flag, so no row appears chosen when the list is shown again.
        for (TransferWalletCardModel card : cards)
            card.setCardSelected(false);

        adapter = new Step2TransferWalletAdapter(cards, new Step2TransferWalletAdapter.Step2TransferWalletListener() {
            @Override
            public void selectItem(TransferWalletCardModel card) {
                cardSelected = card;
                for (TransferWalletCardModel c : cards) {
                    // Compares by reference, so only the tapped instance is marked even if two
                    // cards hold equal data. For example, tapping the second of three cards leaves
                    // flags false, true, false.
                    c.setCardSelected(c == card);
                }
                // Redraws all rows, because the previously chosen row must lose its highlight as
                // well.
                adapter.notifyDataSetChanged();
                getView().showNextButton(true);
            }
        }, getCtx());
        getView().loadCards(adapter);
    }

    /**
     * With no card tapped yet, shows an error alert with an empty message instead of moving on.
     */
    public void nextStep3() {
        if (cardSelected != null) {
            getView().continueStep3(cardSelected);
        } else {
            getView().showErrorAlertNotification("");
        }
    }
}
