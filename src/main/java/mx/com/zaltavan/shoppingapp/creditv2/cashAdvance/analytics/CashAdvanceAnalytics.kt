/*
 * Publishes one analytics event for the cash advance flow. It builds a Bundle of tracking
 * parameters and hands it, with the application context, to LiverpoolAnalytics.
 */
package mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.analytics

import android.content.Context
import android.os.Bundle

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication

fun publishAnalyticsEvent(
    phase: String? = null,
    subphase: String? = null,
    category: String? = null,
    selection: String? = null,
    color: String? = null,
    tipo: String? = null,
    mensaje: String? = null,
    state: String? = null,
    event: Int? = null,
    bundle: Bundle? = null


) {
    val context: Context? = ShoppingAppApplication.appContext
    val bundle = Bundle().apply {
        putString(
            "seccion", "credito_y_ahorro"
        )
        // Phase and subphase always get a value and fall back to fixed defaults when null. The
        // remaining named values are added only when non-null.
        putString("phase", phase ?: "detalle_de_tarjeta")
        putString("subphase", subphase ?: "disposicion_de_efectivo")
        category?.let {
            putString("category", it)
        }
        selection?.let {
            putString("selection", it)
        }
        color?.let {
            putString("color", it)
        }
        tipo?.let {
            putString("tipo", it)
        }
        mensaje?.let {
            putString("mensaje", it)
        }
        state?.let {
            putString("state", it)
        }
        // Inside this initializer the name bundle still refers to the parameter. Its keys are
        // merged last, so they overwrite any same-named key set above.
        bundle?.let {
            putAll(it)
        }
    }
    // The event is a string resource id and defaults to R.string.event_click. If appContext is
    // null, the event name passed is null.
    LiverpoolAnalytics.publish(context?.getString(event ?: R.string.event_click), bundle, context)
}
