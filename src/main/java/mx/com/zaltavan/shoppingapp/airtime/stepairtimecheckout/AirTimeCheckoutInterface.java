/*
 * Callbacks the air-time checkout screen implements on top of the RUC and enrollment views,
 * covering closing, display toggles and error alerts.
 */
package mx.com.zaltavan.shoppingapp.airtime.stepairtimecheckout;

import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentView;
import mx.com.zaltavan.shoppingapp.common.ruc.RucView;

interface AirTimeCheckoutInterface extends RucView, EnrollmentView {

    void finish();

    void showBbvaPoint();

    void hideMecComponents();

    void showErrorAlert(String message);
}
