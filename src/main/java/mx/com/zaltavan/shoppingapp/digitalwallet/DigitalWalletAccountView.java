/*
 * Callbacks from the presenter: a loaded balance with its account, or an error with the account.
 */
package mx.com.zaltavan.shoppingapp.digitalwallet;

import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface DigitalWalletAccountView extends IView {



    void setInfoWallet(String balance, String cardNumber);

    void setErrorWallet(String account);
}
