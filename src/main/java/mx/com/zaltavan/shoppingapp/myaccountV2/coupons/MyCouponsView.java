/*
 * Declares the callback through which the coupons presenter hands a loaded coupon list to its
 * screen.
 */
package mx.com.zaltavan.shoppingapp.myaccountV2.coupons;

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.OnePageCouponsListDto;
import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface MyCouponsView extends IView {

    void showCoupons(OnePageCouponsListDto couponsModel);
}
