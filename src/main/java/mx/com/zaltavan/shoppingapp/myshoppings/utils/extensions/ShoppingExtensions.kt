/*
 * Extension helpers for the shopping list rows that turn model values into view state. They cover
 * visibility toggles, icons and labels chosen by delivery type, stage or service key, Picasso
 * image loading with a generic fallback, date selection, HTML-tagged strings and price spans.
 * Every helper is a stateless function acting on its receiver.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.SuperscriptSpanCustom
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.Stage
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.home.DeliveryType
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.home.ServiceType

/**
 * Hidden views use GONE, so they take no layout space; setVisibleOrGone below does the same thing.
 */
fun View.show(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * Click-and-collect and store both use the pickup icon, and every other type gets the address
 * icon.
 */
fun AppCompatImageView.deliveryTypeIcon(type: DeliveryType) {
    this.setImageResource(
        when (type) {
            DeliveryType.CLICK_AND_COLLECT -> R.drawable.cnc
            DeliveryType.STORE -> R.drawable.cnc
            else -> R.drawable.location_address
        }
    )
}

fun AppCompatTextView.deliveryType(type: DeliveryType) {
    // With no else branch, this when covers every DeliveryType entry; STORE shows an empty label,
    // and DEFAULT drops the colons from the home-delivery text.
    this.text = when (type) {
        DeliveryType.CLICK_AND_COLLECT -> this.context.getString(R.string.cnc)
        DeliveryType.STORE -> ""
        DeliveryType.DOMICILIO -> this.context.getString(R.string.a_domicilio)
        DeliveryType.DEFAULT -> this.context.getString(R.string.a_domicilio).replace(":", "")
    }
}

/**
 * A String is loaded as a URL and an Int as a resource id; any other value loads the generic
 * image. That image is also the placeholder and the error image, and error(true) is called only
 * when loading fails.
 */
fun AppCompatImageView.loadImageShopping(url: Any, error: (Boolean) -> Unit) {
    when (url) {
        is String -> Picasso.get().load(url)
        is Int -> Picasso.get().load(url)
        else -> Picasso.get().load(R.drawable.zaltavan_generico)
    }.placeholder(R.drawable.zaltavan_generico)
        .error(R.drawable.zaltavan_generico)
        .into(this, object : Callback {
            override fun onSuccess() {
            }

            override fun onError(e: Exception?) {
                error(true)
            }
        })
}

fun AppCompatImageView.stageShopping(value: String) {
    this.setImageResource(
        when (Stage.valueOfKey(value)) {
            Stage.STAGE_2 -> R.drawable.stage2
            Stage.STAGE_3 -> R.drawable.stage3
            Stage.STAGE_4 -> R.drawable.stage4
            else -> R.drawable.stage1
        }
    )
}

fun TextView.setDeliveryDate(shopping: MyShoppingModel) {
    // Order of preference is the modified estimated date, then the estimated date. Cancelled or
    // payment-pending orders always fall to shoppingDate.
    when {
        !shopping.isCancelled && !shopping.isPaymentPending
                && !shopping.modifiedEstimatedDeliveryDate.isNullOrEmpty()
        -> {
            text = shopping.modifiedEstimatedDeliveryDate
        }
        !shopping.isCancelled && !shopping.isPaymentPending
                && !shopping.estimatedDeliveryDate.isNullOrEmpty()
        -> {
            text = shopping.estimatedDeliveryDate
        }
        else -> {
            text = shopping.shoppingDate
        }
    }
    // This runs after the choice above, so it blanks the date in every branch.
    if (shopping.cnccounter != null && shopping.currentStatus == "stage3") text = ""
}

fun AppCompatImageView.loadProtection(value: String) {
    this.setImageResource(
        when (ServiceType.valueOfKey(value)) {
            ServiceType.PROTECCION_CELULAR -> R.drawable.proteccion_celular
            ServiceType.MAS_GARANTIA -> R.drawable.mas_garantia
            else -> R.drawable.proteccion_celular
        })
}

/**
 * Both wrap the text in HTML tags, so the styling appears only when the result is parsed as HTML.
 */
fun String.setStringBold() = "<b>${this}</b>"
fun String.setStringPurple() = "<font color=#552166><u>$this</u></font>"

fun View.setVisibleOrGone(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

fun Double?.beautifyPrice(): SpannableString {
    // A null amount is formatted as zero, and a null format result becomes an empty string.
    val amountFormat = Toolbox.formatToCurrency(this ?: 0.00) ?: "" // 1,000.00
    // For "1,000.00" the dot is at index 5, so decimal is 6 and the spans cover "00". With no dot,
    // indexOf gives -1, decimal becomes 0 and the whole text is shrunk.
    val decimal = amountFormat.indexOf(".") + 1
    return SpannableString(amountFormat).apply {
        setSpan(RelativeSizeSpan(.6f), decimal, amountFormat.length, 0)
        setSpan(SuperscriptSpanCustom(), decimal, amountFormat.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Only lowercase acute vowels are replaced; uppercase letters keep their accents.
 */
fun String.notAccent() = this.replace("á", "a")
    .replace("é", "e")
    .replace("í", "i")
    .replace("ó", "o")
    .replace("ú", "u")
