/*
 * Declares what a shopping-tracking screen must do for the code that drives it. It fills in order
 * data, fills in the delivery status list with its carrier shipment code, and sets a barcode
 * image. It also shows or hides each optional section: gift registry, directions, WhatsApp,
 * warranty, click-and-collect barcode, buy again, services and help.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.tracking

import android.graphics.drawable.Drawable
import java.util.ArrayList
import mx.com.zaltavan.shoppingapp.common.base.IView
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModelDeliveryStatus

interface TrackingShoppingView : IView {
    fun fillData(myShoppingGuide: MyShoppingModel)
    fun fillTracking(
        delivertStatus: ArrayList<MyShoppingModelDeliveryStatus>,
        carrierShipmentCode: String
    )
    fun showGiftRegistry(isVisible : Boolean, registryId : String)
    fun setBarCodeImage(image: Drawable)
    fun canCancel()
    fun showDirection(isVisible : Boolean)
    fun showWhatsapp(isVisible: Boolean)
    /**
     * Takes deliveryStatus together with the visibility flag, so the screen can shape the warranty
     * section to the delivery state.
     */
    fun showWarrantyServices(isVisible: Boolean, deliveryStatus: Int)
    fun changeVisibilityToBarCodeCCSection(isVisible: Boolean)
    fun showBuyAgain(isVisible: Boolean)
    fun showServiceConection(isVisible: Boolean)
    fun showServiceInstall(isVisible: Boolean)
    fun showCardHelp(isVisible: Boolean)
}
