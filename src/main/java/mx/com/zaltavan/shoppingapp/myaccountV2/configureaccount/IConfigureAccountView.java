/*
 * View callbacks the settings presenter uses after a logout fails or succeeds.
 */
package mx.com.zaltavan.shoppingapp.myaccountV2.configureaccount;

import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface IConfigureAccountView extends IView {
    void showErrorAlert(String message);
    void showGuest();
}
