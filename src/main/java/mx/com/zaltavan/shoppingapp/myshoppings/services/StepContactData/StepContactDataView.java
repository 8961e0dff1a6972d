/*
 * Marker view contract for the contact-data step, adding nothing to IView.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepContactData;

import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface StepContactDataView extends IView {
}
