/*
 * Screen contract used by RucPresenter: it receives the flow type, the OTP module to host,
 * friction-free results and the request to report RUC analytics.
 */
package mx.com.zaltavan.shoppingapp.common.ruc;

import mx.com.zaltavan.shoppingapp.clean.modules.otp.modules.OtpATCModule;
import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface RucView extends IView {
    void setFlowType(String typeFlowType);

    void setOtpModule(OtpATCModule otpATCModule);

    void manageFrictionFreeResponse(boolean isFrictionFreeCard);

    void reportRucAnalyticsEvent();
}
