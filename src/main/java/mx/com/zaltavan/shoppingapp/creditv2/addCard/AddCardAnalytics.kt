/*
 * Builds analytics bundles for the credit add-card flow and publishes each one through
 * LiverpoolAnalytics under a tag string read from the application context. There are three events:
 * tapping add card, a successful registration and a failed one. All of them set the same section
 * and screen name keys and differ in the step text and extra fields. The methods live in the
 * companion object and keep no state, so they can be called in any order.
 */
package mx.com.zaltavan.shoppingapp.creditv2.addCard

import android.os.Bundle

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication

class AddCardAnalytics {
    companion object {
        fun logAddCard(cardType: String) {

            val bundle = Bundle().apply {
                putString("seccion", "Crédito y Ahorro")
                putString("screenName", "AddCardFragment")
                putString("step", "Seleccionar Agregar tarjeta de crédito")
                putString("tipoTarjeta", cardType)
                putString("servicio", "Mi Crédito")
            }

            // appContext is nullable, and when it is null both the tag and the context passed here
            // are null.
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.registro_tarjeta_tag),
                bundle,
                ShoppingAppApplication.appContext
            )

        }

        /**
         * isFromSCLMiCredito defaults to true, so callers that omit it log the Mi Credito step
         * text instead of the SEL apagada one.
         */
        fun logAddCardSuccess(
            statusTarjeta: String,
            holderType: String,
            cardType: String,
            rucType: String,
            isFromSCLMiCredito: Boolean = true
        ) {
            val bundle = Bundle().apply {
                putString("seccion", "Crédito y Ahorro")
                putString("screenName", "AddCardFragment")
                putString(
                    "step", if (isFromSCLMiCredito) "Tarjeta Registrada Con Exito - Mi Credito" else "Tarjeta Registrada Con Exito - SEL apagada"
                )
                // Codes "1", "2", "3" and "5" log as blocked and "7" as switched off. Any other
                // value, including an empty string, logs as switched on; for example "4" gives
                // "Tarjeta prendida".
                when (statusTarjeta) {
                    "1" -> {
                        putString("statusTarjeta", "Tarjeta bloqueada")
                    }
                    "2" -> {
                        putString("statusTarjeta", "Tarjeta bloqueada")
                    }
                    "3" -> {
                        putString("statusTarjeta", "Tarjeta bloqueada")
                    }
                    "5" -> {
                        putString("statusTarjeta", "Tarjeta bloqueada")
                    }
                    "7" -> {
                        putString("statusTarjeta", "Tarjeta apagada")
                    }
                    else -> {
                        putString("statusTarjeta", "Tarjeta prendida")
                    }
                }
                // An empty holder type is logged as "Titular" and an empty RUC type as "Debil".
                // Non-empty values pass through unchanged.
                putString("tarjetaTitular", holderType.ifEmpty { "Titular" })
                putString("tipoTarjeta", cardType)
                putString("tipoRuc", rucType.ifEmpty { "Debil" })
            }

            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.registro_tarjeta_tag),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        fun logAddCardError(
            holderType: String,
            cardType: String,
            rucType: String,
            isTechnicalError: Boolean
        ) {
            val bundle = Bundle().apply {
                putString("seccion", "Crédito y Ahorro")
                putString("screenName", "AddCardFragment")
                // This method has no origin flag, so the step always names Mi Credito, unlike
                // logAddCardSuccess.
                putString("step", "Tarjeta Registrada Error - Mi Credito")
                putString("status", "No fue posible agregar tarjeta")
                // Same empty-to-"Titular" default as the success event, written with isEmpty
                // instead of ifEmpty.
                putString("tarjetaTitular", if (holderType.isEmpty()) "Titular" else holderType)
                putString("tipoTarjeta", cardType)
                putString("tipoRuc", rucType.ifEmpty { "Debil" })
                // The boolean is turned into readable text because every value in this bundle is
                // stored as a string.
                putString("technicalError", if (isTechnicalError) "Technical Error" else "Not a technical error")
            }

            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.registro_tarjeta_tag),
                bundle,
                ShoppingAppApplication.appContext
            )
        }
    }
}
