/*
 * Callbacks the card presenter drives on its screen: list results, the empty state, confirming a
 * deletion, the two-step default flow, a reload after the default is saved, and hiding the
 * nickname save button.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.CreditCard;
import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface ManageCardsView extends IView {
    void showEmptyMessage();

    void updateCards(String cardId, List<CreditCard> creditCardArrayList);

    void showAlertDeletedCard();

    void completePredetermine();

    void hiddeBtnSaveNickname();

    void onDefaultPaymentUpdated();

}
