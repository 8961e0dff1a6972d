/*
 * Sends a coupon code to the claim-coupon web service and handles the reply for the coupons modal
 * screen. claimCoupon builds the request params and passes this presenter to WebServicesManager as
 * the callback, so the result arrives later in onSuccessResponse or onErrorResponse. On success
 * the result is stored in the app's global params and the current activity closes with a
 * slide-down animation. On error the service's message is shown and the input is cleared.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.ClaimCouponResultData;
import mx.com.zaltavan.atgadapterclient.params.checkout.coupon.ClaimCouponParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingError;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;

public class OnePageModalCouponsPresenter extends BasePresenter<IOnePageCouponsView> {

    public OnePageModalCouponsPresenter(IOnePageCouponsView view) {
        super(view);
    }

    /**
     * The code is put into the request unchanged. Nothing is checked here, so any rejection
     * arrives through onErrorResponse.
     */
    public void claimCoupon(String code) {
        ClaimCouponParams params = new ClaimCouponParams();
        params.setCouponCode(code);
        WebServicesManager.getInstance().requestClaimCoupon(this, params);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        view.hideProgressDialog();
        getView().cleanEditText();
        ClaimCouponResultData data = (ClaimCouponResultData) response;
        // The result is stored before finish() so that it stays reachable after this activity
        // closes. The reading side must use this same key.
        AppContext.getInstance().getGlobalParams().put("objClaimCoupon", data);
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        view.hideProgressDialog();
        getView().showErrorAlertNotification(dto.getStatus().getErrorDescription());
        getView().cleanEditText();

        // Only the claim-coupon operation with this exact error text is tracked as an invalid
        // promotion code. Any other wording or operation is shown but not tracked.
        if (operation == AtgAdapterClient.Operation.ClaimCoupon && dto.getStatus().getErrorDescription().
                equals("El c\u00f3digo de promoci\u00f3n que ingresaste no es v\u00e1lido.")) {
            TrackingManager.getInstance().trackingError(TrackingPhase.OPC.toString(),
                    TrackingError.InvalidPromotionCode.toString(), AppContext.getInstance().getUserID());
        }
    }
}
