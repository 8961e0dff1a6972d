/*
 * View callbacks that the account presenter uses to report errors, the logged-out state and wallet
 * numbers.
 */
package mx.com.zaltavan.shoppingapp.myaccountV2;

import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface IMyAccountView extends IView {
    void showErrorAlert(String message);
    void showGuest();
    void walletResponse(String walletNumbre);
}
