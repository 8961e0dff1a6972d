/*
 * Declares the view contract for the service summary presenter, adding nothing to IView.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.resumeService;

import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface ResumeServiceView extends IView {
}
