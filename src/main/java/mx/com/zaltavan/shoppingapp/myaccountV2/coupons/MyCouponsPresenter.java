/*
 * Loads coupons for a MyCouponsView. getCoupons shows a progress dialog and asks the web service
 * manager for coupons, with this presenter as the callback. onSuccessResponse then passes
 * GetCoupons results to the view's showCoupons.
 */
package mx.com.zaltavan.shoppingapp.myaccountV2.coupons;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.OnePageCouponsListDto;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;

public class MyCouponsPresenter extends BasePresenter<MyCouponsView> {

    public MyCouponsPresenter(MyCouponsView view) {
        super(view);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);
        // Only GetCoupons responses are cast to OnePageCouponsListDto. Any other operation gets
        // only the base class handling called just above.
        if (operation == AtgAdapterClient.Operation.GetCoupons) {
            OnePageCouponsListDto couponsModel = (OnePageCouponsListDto) response;
            getView().showCoupons(couponsModel);
        }
    }

    public void getCoupons() {
        getView().showProgressDialog(null);
        getWebServiceManager().requestCoupons(this);
    }
}
