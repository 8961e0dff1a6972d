/*
 * Records analytics events for the pay-my-card flow through stateless companion functions. Each
 * function builds a fresh Bundle holding the screen name, a fixed Spanish step label and any
 * event-specific fields. It then publishes the bundle with the analytics library under the event
 * name read from the pagar_mi_tarjeta string resource, using the application context. The
 * functions share no state and the code enforces no call order; only the step labels tie each
 * event to a point in the flow.
 */
package mx.com.zaltavan.shoppingapp.creditv2.payCard

import android.os.Bundle

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication

class PayCardAnalytics {
    /**
     * Companion functions are called on the class itself, as
     * PayCardAnalytics.logSelectDebitCard(name), without creating an instance.
     */
    companion object {
        fun logSelectAddDebitCard(screenName: String) {
            val bundle = Bundle()
            bundle.putString("screenName", screenName)
            bundle.putString("step", "Seleccionar agregar tarjeta" )

            // When ShoppingAppApplication.appContext is null, the safe call yields a null event
            // name and a null context is passed on, so the outcome rests on how publish handles
            // nulls.
            LiverpoolAnalytics.publish(ShoppingAppApplication.appContext?.getString(R.string.pagar_mi_tarjeta), bundle, ShoppingAppApplication.appContext)
        }

        fun logSelectDebitCard(screenName: String) {
            val bundle = Bundle()
            bundle.putString("screenName", screenName)
            bundle.putString("step", "Seleccionar tarjeta para pago" )

            LiverpoolAnalytics.publish(ShoppingAppApplication.appContext?.getString(R.string.pagar_mi_tarjeta), bundle, ShoppingAppApplication.appContext)
        }

        fun logAddNewDebitCard(screenName: String){
            val bundle = Bundle()
            bundle.putString("screenName", screenName)
            bundle.putString("step", "Intentar agregar mi tarjeta de debito" )

            LiverpoolAnalytics.publish(ShoppingAppApplication.appContext?.getString(R.string.pagar_mi_tarjeta), bundle, ShoppingAppApplication.appContext)
        }

        /**
         * Adds the chosen card's last4Digits, the first event in this file that identifies a card.
         */
        fun logEndSelectionDebitCard(screenName: String, last4Digits: String){
            val bundle = Bundle()
            bundle.putString("last4Digits", last4Digits)
            bundle.putString("screenName", screenName)
            bundle.putString("step", "Continuar seleccion" )

            LiverpoolAnalytics.publish(ShoppingAppApplication.appContext?.getString(R.string.pagar_mi_tarjeta), bundle, ShoppingAppApplication.appContext)
        }

        /**
         * The amount goes under the key "value", not "amount"; tipoTarjeta and tarjetaTitular keep
         * their own names, and no "state" key is set for this step.
         */
        fun logConfirmPayment(screenName: String, last4Digits: String, amount: String, tipoTarjeta: String, tarjetaTitular: String){
            val bundle = Bundle()
            bundle.putString("screenName", screenName)
            bundle.putString("step", "Confirmar pago" )
            bundle.putString("last4Digits", last4Digits)
            bundle.putString("value", amount)
            bundle.putString("tipoTarjeta", tipoTarjeta)
            bundle.putString("tarjetaTitular", tarjetaTitular)

            LiverpoolAnalytics.publish(ShoppingAppApplication.appContext?.getString(R.string.pagar_mi_tarjeta), bundle, ShoppingAppApplication.appContext)
        }

        /**
         * Shares the step label "Realizar Pago" with logPaymentError; the "state" key, Success
         * here, is what tells the two outcomes apart.
         */
        fun logPaymentDone(screenName: String, last4Digits: String, amount: String, tipoTarjeta: String, tarjetaTitular: String){
            val bundle = Bundle()
            bundle.putString("screenName", screenName)
            bundle.putString("step", "Realizar Pago" )
            bundle.putString("state", "Success")
            bundle.putString("last4Digits", last4Digits)
            bundle.putString("value", amount)
            bundle.putString("tipoTarjeta", tipoTarjeta)
            bundle.putString("tarjetaTitular", tarjetaTitular)

            LiverpoolAnalytics.publish(ShoppingAppApplication.appContext?.getString(R.string.pagar_mi_tarjeta), bundle, ShoppingAppApplication.appContext)
        }

        fun logPaymentError(screenName: String, errorDescription: String, last4Digits: String, amount:String, codeStatus: String, tipoTarjeta: String, tarjetaTitular: String){
            val bundle = Bundle()
            bundle.putString("screenName", screenName)
            bundle.putString("step", "Realizar Pago" )
            bundle.putString("state", "Error")
            // The error text is stored under "status" and the code under "codeStatus", so a
            // consumer reading "status" gets the description, not the code.
            bundle.putString("status", errorDescription)
            bundle.putString("last4Digits", last4Digits)
            bundle.putString("value", amount)
            bundle.putString("codeStatus", codeStatus)
            bundle.putString("tipoTarjeta", tipoTarjeta)
            bundle.putString("tarjetaTitular", tarjetaTitular)

            LiverpoolAnalytics.publish(ShoppingAppApplication.appContext?.getString(R.string.pagar_mi_tarjeta), bundle, ShoppingAppApplication.appContext)
        }
    }
}
