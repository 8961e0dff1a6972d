/*
 * Callbacks through which the linking presenter reports errors and success to its screen.
 */
package mx.com.zaltavan.shoppingapp.auth0;

import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface ILinkingAccountsView extends IView {

    void showErrorAlert(String message);
    void showDoneAlert(String message);
}
