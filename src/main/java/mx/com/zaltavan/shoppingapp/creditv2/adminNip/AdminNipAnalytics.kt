/*
 * Builds analytics events for a card options sheet and a NIP management screen, and hands each one
 * to LiverpoolAnalytics.publish. Each companion function is stateless: it creates a fresh Bundle,
 * sets the same "seccion" and "screenName" keys, adds a "step" label for the user action, and adds
 * card details when the caller supplies them. The event name comes from a string resource read
 * through ShoppingAppApplication.appContext with a safe call. That name is therefore null when the
 * context is null, and the same nullable context is also passed as the last argument.
 */
package mx.com.zaltavan.shoppingapp.creditv2.adminNip

import android.os.Bundle

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication

class AdminNipAnalytics {

    companion object{
        /**
         * Publishes under the administrar_tarjetas event name instead of credito_nip. The step
         * text comes entirely from the caller.
         */
        fun logAdminNipOption(step: String) {
            val param = Bundle()
            param.putString("seccion", "Crédito y Ahorro")
            param.putString("screenName", "BottomSheetCardOptionsFragment")
            param.putString("step", step)
            LiverpoolAnalytics.publish(ShoppingAppApplication.appContext?.getString(R.string.administrar_tarjetas), param, ShoppingAppApplication.appContext)
        }

        /**
         * Records that the card already has a NIP. The digits argument goes under "ult4dig" and
         * cardName under "tipoTarjeta".
         */
        fun logVisaWithNip(digits: String, cardType: String, cardName: String){
            val param = Bundle()
            param.putString("seccion", "Crédito y Ahorro")
            param.putString("screenName", "AdminNipFragment")
            param.putString("step", "Ya tiene NIP asignado")
            param.putString("ult4dig", digits)
            // The parameter is named cardType, but its value is stored under the key
            // "tarjetaTitular", the same key the other methods use.
            param.putString("tarjetaTitular", cardType)
            param.putString("tipoTarjeta", cardName)
            LiverpoolAnalytics.publish(ShoppingAppApplication.appContext?.getString(R.string.credito_nip), param, ShoppingAppApplication.appContext)
        }

        /**
         * Sends only the fixed keys, with no card details.
         */
        fun logAdminhNipTermsConditions(){
            val param = Bundle()
            param.putString("seccion", "Crédito y Ahorro")
            param.putString("screenName", "AdminNipFragment")
            param.putString("step", "Clic Terminos y Condiciones")
            LiverpoolAnalytics.publish(ShoppingAppApplication.appContext?.getString(R.string.credito_nip), param, ShoppingAppApplication.appContext)
        }

        /**
         * Attaches only the product type, with no "ult4dig" or "tarjetaTitular" values.
         */
        fun logGenerateNip(productType: String){
            val param = Bundle()
            param.putString("seccion", "Crédito y Ahorro")
            param.putString("screenName", "AdminNipFragment")
            param.putString("step", "Antes de comenzar cambio NIP")
            param.putString("tipoTarjeta", productType)
            LiverpoolAnalytics.publish(ShoppingAppApplication.appContext?.getString(R.string.credito_nip), param, ShoppingAppApplication.appContext)
        }

        /**
         * Uses the fixed step "Crear mi NIP" and the same three card keys as logVisaWithNip.
         */
        fun logTypeNip(digits: String, cardType: String, cardName: String){
            val param = Bundle()
            param.putString("seccion", "Crédito y Ahorro")
            param.putString("screenName", "AdminNipFragment")
            param.putString("step", "Crear mi NIP")
            param.putString("ult4dig", digits)
            param.putString("tarjetaTitular", cardType)
            param.putString("tipoTarjeta", cardName)
            LiverpoolAnalytics.publish(ShoppingAppApplication.appContext?.getString(R.string.credito_nip), param, ShoppingAppApplication.appContext)
        }

        /**
         * Unlike logTypeNip, the step label is the caller's flux string, so one method can report
         * several different validation steps.
         */
        fun logValidateTypeNip(digits: String, cardType: String, cardName: String, flux: String){
            val param = Bundle()
            param.putString("seccion", "Crédito y Ahorro")
            param.putString("screenName", "AdminNipFragment")
            param.putString("step", flux)
            param.putString("ult4dig", digits)
            param.putString("tarjetaTitular", cardType)
            param.putString("tipoTarjeta", cardName)
            LiverpoolAnalytics.publish(ShoppingAppApplication.appContext?.getString(R.string.credito_nip), param, ShoppingAppApplication.appContext)
        }

        /**
         * The step is chosen from isSuccess: true sends "Cambio exitoso de NIP" and false sends
         * "Cambio fallido de NIP". The card keys are the same as in logTypeNip.
         */
        fun logGenerateNipResult(isSuccess: Boolean, digits: String, cardType: String, cardName: String){
            val param = Bundle()
            param.putString("seccion", "Crédito y Ahorro")
            param.putString("screenName", "AdminNipFragment")
            param.putString("step", if (isSuccess) "Cambio exitoso de NIP" else "Cambio fallido de NIP")
            param.putString("ult4dig", digits)
            param.putString("tarjetaTitular", cardType)
            param.putString("tipoTarjeta", cardName)
            LiverpoolAnalytics.publish(ShoppingAppApplication.appContext?.getString(R.string.credito_nip), param, ShoppingAppApplication.appContext)
        }
    }
}
