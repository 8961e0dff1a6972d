/*
 * Marker view contract for the installation-day step, adding nothing to IView.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectDay;

import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface StepCalendarDayView extends IView {
}
