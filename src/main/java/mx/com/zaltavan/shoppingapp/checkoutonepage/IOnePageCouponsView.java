/*
 * Declares the view callbacks for using a coupon and clearing the coupon input.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage;

import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface IOnePageCouponsView extends IView {
    void onClickUseCoupon();

    void cleanEditText();

}
