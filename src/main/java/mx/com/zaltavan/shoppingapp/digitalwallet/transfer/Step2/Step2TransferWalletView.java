/*
 * Lists what the presenter calls on the card-selection screen: receive the list adapter, show or
 * hide the next button, and open step three with the chosen card; progress dialogs and error
 * alerts come from IView.
 */
package mx.com.zaltavan.shoppingapp.digitalwallet.transfer.Step2;

import mx.com.zaltavan.shoppingapp.common.base.IView;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils.Step2TransferWalletAdapter;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils.TransferWalletCardModel;

public interface Step2TransferWalletView extends IView {
    void loadCards(Step2TransferWalletAdapter adapter);
    public void showNextButton(boolean status);
    public void continueStep3(TransferWalletCardModel card);
}
