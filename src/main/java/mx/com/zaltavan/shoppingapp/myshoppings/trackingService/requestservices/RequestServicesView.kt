/*
 * Callbacks the request-services presenter uses to hand back either a started service or a refused
 * validation.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.trackingService.requestservices

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto

import mx.com.zaltavan.shoppingapp.common.base.IView
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel

interface RequestServicesView : IView{
    fun handleResponseSuccess(response: ApigeeAdapterDto, model: MyShoppingModel)
    /**
     * code is 0, 1 or 2, as set by processService from the failure reason.
     */
    fun showRequestInstalFailed(code: Int, brandName: String, brandPhone: String, model: MyShoppingModel)
}
