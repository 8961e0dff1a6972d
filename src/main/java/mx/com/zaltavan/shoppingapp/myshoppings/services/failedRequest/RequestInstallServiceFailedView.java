/*
 * Declares the view contract the failed-request presenter drives, adding nothing to IView.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.failedRequest;

import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface RequestInstallServiceFailedView extends IView {
}
