/*
 * Builds analytics bundles for the card-data verification flow and sends them down two paths:
 * screen and step events are published under a tag read from string resources, and error and
 * validation events go through the shared tracking manager's generic event call. The credit
 * switches are read once, lazily, from the credit cache and only gate the validation event.
 */
package mx.com.zaltavan.shoppingapp.creditv2.firstTouch

import android.os.Bundle

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics

import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchesCredit2DataDTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FirstTouchAnalytics : KoinComponent {
    private val cacheManager: CreditCacheManager by inject()
    /**
     * Read on first use and kept for the life of this instance, so a switch changed in the cache
     * later is not seen; null cached data falls back to a default DTO.
     */
    private val switchesCredit: SwitchesCredit2DataDTO by lazy {
        cacheManager.getSwitchesFunctionalities().data ?: SwitchesCredit2DataDTO()
    }

    /**
     * Always reports the step as the CVV entry, while the personal-data variant below takes its
     * step from the caller; both share one event tag.
     */
    fun logScreenRucValidation(tipoRuc: String, ult4dig: String, tipoTarjeta: String, option: String, servicioReferido: String) {
        val bundle = Bundle().apply {
            putString("screenName", "FirstTouchFragment")
            putString("seccion", "Cr\u00e9dito y Ahorro")
            putString("servicioReferido", servicioReferido)
            putString("step", "Ingreso CVV")
            putString("option", option)
            putString("tarjetaTipo", tipoTarjeta)
            putString("tipoRuc", tipoRuc)
            putString("ult4dig", ult4dig)
        }

        // The tag is resolved through the context held by AppContext, while the application-wide
        // context goes to the publish call itself.
        LiverpoolAnalytics.publish(
            AppContext.getInstance().context.getString(R.string.verificacion_datos_tarjeta_tag),
            bundle,
            ShoppingAppApplication.appContext
        )
    }

    fun logRucUpdatePersonalData(productName: String, holderType: String, lastFourDigits: String, step: String, option: String) {
        val bundle = Bundle().apply {
            putString("screenName", "FirstTouchFragment")
            putString("seccion", "Cr\u00e9dito y Ahorro")
            putString("option", option)
            putString("step", step)
            putString("tarjetaTipo", productName)
            putString("tarjetaTitular", holderType)
            putString("ult4dig", lastFourDigits)
        }
        LiverpoolAnalytics.publish(
            AppContext.getInstance().context.getString(R.string.verificacion_datos_tarjeta_tag),
            bundle,
            ShoppingAppApplication.appContext
        )
    }

    /**
     * The same description fills both the description and technical-error keys.
     */
    fun logProvisioningError(errorDescription: String) {
        val bundle = Bundle().apply {
            putString("platform", "Android")
            putString("errorDescription", errorDescription)
            putString("technicalError", errorDescription)
        }
        TrackingManager.getInstance().trackGeneric(bundle, "error_aprovisionamiento")
    }

    fun logValidationCas(value: String, description: String) {
        // If the switch list is null or has no matching key, this defaults to true; with duplicate
        // keys only the first match counts.
        val cas = switchesCredit.switches?.firstOrNull { it.key == "FUNCTIONALITY_TAGGEO_CAS" }?.enabled ?: true
        val bundle = Bundle().apply {
            putString("value", value)
            putString("platform", "Android")
            putString("description", description)
        }
        // Errors are always tracked; successes only while the CAS tagging switch is on (default on)
        if ((cas && (value == "Success")) || (cas && (value == "Error")) || (!cas && (value == "Error")))
            // Any value other than "Success" or "Error" is never tracked, for example "Pending"
            // whatever the switch holds.
            TrackingManager.getInstance().trackGeneric(bundle, "validacion_cas")
    }

    fun logUpdateVplError(errorDescription: String) {
        val bundle = Bundle().apply {
            putString("platform", "Android")
            putString("errorDescription", errorDescription)
            putString("technicalError", errorDescription)
        }
        // Same bundle shape as the provisioning error, under a different event name.
        TrackingManager.getInstance().trackGeneric(bundle, "error_update_vpl")
    }

    companion object
}
