/*
 * Screen callbacks for the last transfer step, covering form choice, button state, range-match
 * results, transfer start and result, and typed error alerts, plus the RUC and enrollment view
 * contracts.
 */
package mx.com.zaltavan.shoppingapp.digitalwallet.transfer.Step3;

import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentView;
import mx.com.zaltavan.shoppingapp.common.ruc.RucView;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils.TransferWalletCardModel;

public interface Step3TransferWalletView extends RucView, EnrollmentView {

    void enableBtnContinue(boolean stateBtn);

    /**
     * The second argument receives the matching range's valor, or "" when no range matches.
     */
    void isBlackHawkWallet(boolean isBlackHawk, String cardNumber);

    void startTransfer(String cardBalance, boolean isWalletPhysical);

    void successTransfer(String originWallet, String totalWallet, boolean isWalletPhysical);

    /**
     * The type is the numeric alert code chosen by the presenter; the balance is empty except for
     * transfer failures.
     */
    void showErrorAlertType(String messageError, int type, boolean isWalletSerial, String balance);

    void showCardAllData(TransferWalletCardModel cardModel);

    void showCardOnlyCvv(TransferWalletCardModel cardModel);

    void showWalletCard(TransferWalletCardModel cardModel);

    void showOnlyBalance(TransferWalletCardModel cardModel);

    void showSelection();

    void showContinueWallet(boolean stateBtn);

    void showContinueWalletEmpty(boolean stateBtn);
}
