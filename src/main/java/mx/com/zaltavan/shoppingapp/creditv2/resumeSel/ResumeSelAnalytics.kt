/*
 * Sends analytics events for the resume-application screen. Each of the four companion functions
 * fills a Bundle with the same section and screen name, a step that depends on the event, and the
 * lowercased card type. It then publishes the Bundle under a tag read from a string resource. The
 * two button events take their option from the caller. The two finished-application events share
 * one step and differ only by status.
 */
package mx.com.zaltavan.shoppingapp.creditv2.resumeSel

import android.os.Bundle

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext

class ResumeSelAnalytics {

    companion object {
        /**
         * Records a tap on a screen button. Both arguments go through Kotlin's locale-independent
         * lowercase(), so an option of "Continuar" is sent as "continuar".
         */
        fun logResumeSelButtonSelected(option: String, tipoTarjeta: String){
            val bundle = Bundle().apply {
                putString("seccion", "credito_y_ahorro")
                putString("screenName", "ResumeSelFragment")
                putString("step", "retomar_solicitud_primeros_datos")
                putString("tipoTarjeta", tipoTarjeta.lowercase())
                putString("option", option.lowercase())
            }
            // The tag is read through the AppContext singleton, while the publish context comes
            // from the application's static appContext, so both must already be set up when this
            // runs.
            LiverpoolAnalytics.publish(
                AppContext.getInstance().context.getString(R.string.request_card_tag),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Sends the same keys as logResumeSelButtonSelected, with the cancel step; the step value
         * is the only thing that tells the two events apart.
         */
        fun logResumeSelDialogButtonSelected(option: String, tipoTarjeta: String){
            val bundle = Bundle().apply {
                putString("seccion", "credito_y_ahorro")
                putString("screenName", "ResumeSelFragment")
                putString("step", "cancelar_retomar_solicitud_primeros_datos")
                putString("tipoTarjeta", tipoTarjeta.lowercase())
                putString("option", option.lowercase())
            }
            LiverpoolAnalytics.publish(
                AppContext.getInstance().context.getString(R.string.request_card_tag),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Sends no option key, unlike the other three events.
         */
        fun logResumeSelInReview(tipoTarjeta: String){
            val bundle = Bundle().apply {
                putString("seccion", "credito_y_ahorro")
                putString("screenName", "ResumeSelFragment")
                putString("step", "solicitud_finalizada")
                putString("status", "solicitud_en_revision_buro")
                putString("tipoTarjeta", tipoTarjeta.lowercase())
            }
            LiverpoolAnalytics.publish(
                AppContext.getInstance().context.getString(R.string.request_card_tag),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * The option is fixed to "click_finalizar" here instead of coming from the caller, and the
         * status marks the decline.
         */
        fun logResumeSelDeclined(tipoTarjeta: String){
            val bundle = Bundle().apply {
                putString("seccion", "credito_y_ahorro")
                putString("screenName", "ResumeSelFragment")
                putString("step", "solicitud_finalizada")
                putString("status", "solicitud_declinada_buro")
                putString("tipoTarjeta", tipoTarjeta.lowercase())
                putString("option", "click_finalizar")
            }
            LiverpoolAnalytics.publish(
                AppContext.getInstance().context.getString(R.string.request_card_tag),
                bundle,
                ShoppingAppApplication.appContext
            )
        }
    }

}
