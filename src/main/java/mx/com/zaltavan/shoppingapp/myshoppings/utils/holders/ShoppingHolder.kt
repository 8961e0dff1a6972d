/*
 * Binds one MyShoppingModel into a shopping row. Views are looked up once when the holder is
 * built, and bind writes text, images and visibility on each call. Later steps in bind override
 * earlier ones. The location group is set from isLocation, hidden for air-time purchases, then
 * reset for event purchases. Taps on the row and on the warning toast both reach onClick with the
 * bound model.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.holders

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.deliveryType
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.deliveryTypeIcon
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.loadImageShopping
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.loadProtection
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.setDeliveryDate
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.show
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.stageShopping
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.WrapperMyShoppingModelV2

class ShoppingHolder(
    private val view: View,
    private val onClick: (view: View, shopping: MyShoppingModel) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val image = view.findViewById<AppCompatImageView>(R.id.imgShopping)
    private val date = view.findViewById<AppCompatTextView>(R.id.txtDate)
    private val status = view.findViewById<AppCompatTextView>(R.id.txtStatus)
    private val tracking = view.findViewById<AppCompatImageView>(R.id.imgStage)
    /**
     * The toast container is a plain View; its icon, background and text are the three fields that
     * follow.
     */
    private val toast = view.findViewById<View>(R.id.toast)
    private val label = view.findViewById<AppCompatTextView>(R.id.label)
    private val groupDate = view.findViewById<Group>(R.id.groupDate)
    private val groupLocation = view.findViewById<Group>(R.id.groupLocation)
    private val iconLocation = view.findViewById<AppCompatImageView>(R.id.imgLocation)
    private val typeDelivery = view.findViewById<AppCompatTextView>(R.id.typeDelivery)
    private val txtDelivery = view.findViewById<AppCompatTextView>(R.id.txtDelivery)
    private val iconToast = view.findViewById<ImageView>(R.id.iconToast)
    private val contentToast = view.findViewById<ConstraintLayout>(R.id.content)
    private val txtToast = view.findViewById<TextView>(R.id.txtToast)
    private val groupProtection = view.findViewById<Group>(R.id.groupProtection)
    private val imgProtection = view.findViewById<AppCompatImageView>(R.id.imgProtection)
    private val description = view.findViewById<AppCompatTextView>(R.id.txtDescription)
    private val imgGift = view.findViewById<AppCompatImageView>(R.id.imgGift)
    private val eventName = view.findViewById<AppCompatTextView>(R.id.eventName)

    fun bind(shopping: MyShoppingModel) {
        // imageUrl must be non-null. If the image fails to load, the description is shown instead.
        image.loadImageShopping(shopping.imageUrl!!) { description.show() }
        tracking.show(shopping.isHasTracking)

        shopping.currentStatus?.let { tracking.stageShopping(it) }
        // When shoppingDate is null, the date group's visibility is left as it was.
        shopping.shoppingDate?.let { groupDate.show(it.isNotEmpty()) }

        // The warning block further down can force the toast visible even when this hides it.
        toast.show(shopping.isShowErrorDate)

        // For in-store purchases this nickname is later replaced by the store name.
        shopping.nickName?.let { txtDelivery.text = it }
        shopping.shoppingDateLabel?.let {
            label.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
        }
        // setDeliveryDate picks among the model's date fields itself; shoppingDate only decides
        // whether it is called.
        shopping.shoppingDate?.let { date.setDeliveryDate(shopping) }
        shopping.shoppingStatus?.let { status.text = it }
        groupLocation.show(shopping.isLocation)
        // shoppingColorStatus is applied as a color value directly.
        status.setTextColor(shopping.shoppingColorStatus)
        // Visibility can change again: a failed image load shows the description, and the in-store
        // title case hides it.
        description.show(shopping.isUncatalogued)
        shopping.shoppingTitle?.let { description.text = it }
        // The protection group is only ever shown here, never hidden.
        shopping.serviceType?.let {
            groupProtection.show()
            imgProtection.loadProtection(it.clave) }
        view.setOnClickListener { onClick(it, shopping) }

        // A warning restyles the toast with the warning icon, colors and help text. It makes the
        // toast visible and routes taps on it to onClick.
        if (shopping.isShowWarning) {
            iconToast.setImageResource(R.drawable.ic_warning_alert)
            contentToast.setBackgroundColor(Utilities.getColor(R.color.background_toast_warning))
            txtToast.setTextColor(Utilities.getColor(R.color.warning_700))
            txtToast.text = Utilities.getString(R.string.asistencia_llama)
            toast.show()

            toast.setOnClickListener { onClick(it, shopping) }
        }

        // validar tipo de entrega a domicilio, cnc
        val delivery = shopping.deliveryType!!
        // deliveryType must be non-null, and the icon and the label are both derived from it.
        iconLocation.deliveryTypeIcon(delivery)
        typeDelivery.deliveryType(delivery)

        // validar si se compro en tienda
        if (shopping.shoppingStatus == WrapperMyShoppingModelV2.BUY_STORE) {
            txtDelivery.text = shopping.shoppingStore

            // When the SKU equals the department id, a non-empty title moves into the status text
            // and the description is hidden.
            if (shopping.shoppingSku == shopping.shoppingDepartmentId) {
                if (shopping.shoppingTitle.isNotEmpty()) {
                    status.text = shopping.shoppingTitle
                    description.show(false)
                }
            }
        }

        // Air-time purchases hide the location group, overriding isLocation unless the event
        // branch below resets it.
        if (shopping.shoppingStatus == WrapperMyShoppingModelV2.PURCHASE_ONLINE_AIR_TIME) {
            groupLocation.show(false)
        }

        // The cancelled check compares the status with a localized string resource. For an event
        // purchase the location group follows isShoppingPersonalpurchase, overriding every earlier
        // setting.
        if (shopping.eventName.isNullOrEmpty() || shopping.shoppingStatus == Utilities.getString(R.string.cancel)) {
            eventName.show(false)
            imgGift.show(false)
        } else {
            eventName.text = shopping.eventName
            eventName.show(true)
            imgGift.show(true)
            groupLocation.show(shopping.isShoppingPersonalpurchase)
        }
    }
}
