/*
 * Builds and sends the analytics events for the opportunities section and its increase-line,
 * deferred-payment and payment-plan flows. Each function fills a Bundle with fixed keys and
 * values, adds any values the caller passes, then hands it to LiverpoolAnalytics.publish. The
 * event name is read from a string resource through ShoppingAppApplication.appContext. That
 * context is the only outside state the functions read. The functions keep no state between calls,
 * so no call order is required.
 */
package mx.com.zaltavan.shoppingapp.creditv2.opportunities

import android.os.Bundle

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication

/**
 * The class holds no instance state, and all functions live in the companion, so callers use
 * OpportunitiesAnalytics.logX() directly.
 */
class OpportunitiesAnalytics {
    companion object {
        /**
         * Only this event takes its name from R.string.landing_oportunidades, and it sends just
         * the section and screen, with no option or selection.
         */
        fun logLandingOpportunities() {
            val params = Bundle().apply {
                putString("seccion", "Oportunidades")
                putString("screenName", "OpportunitiesFragment")
            }
            // appContext is nullable, so when it is null the safe call yields a null event name
            // and a null context is passed as well; what happens then is up to the analytics
            // library.
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.landing_oportunidades),
                params, ShoppingAppApplication.appContext
            )
        }

        /**
         * The selection is fixed to "Me interesa", and the caller supplies only which opportunity
         * was chosen, stored under "option".
         */
        fun logOpportunitySelected(option: String) {
            val params = Bundle().apply {
                putString("seccion", "Oportunidades")
                putString("screenName", "OpportunitiesFragment")
                putString("selection", "Me interesa")
                putString("option", option)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.oportunidades),
                params, ShoppingAppApplication.appContext
            )
        }

        /**
         * Amounts are stored exactly as passed, with no formatting; for example, oldLine "20000"
         * goes into monto_linea_anterior unchanged.
         */
        fun logIncreaseLineCardSelected(ult4Dig: String, oldLine: String, newLine: String) {
            val params = Bundle().apply {
                putString("seccion", "Oportunidades")
                putString("screenName", "IncreaseLineFragment")
                putString("option", "Aumenta tu linea")
                putString("ult4dig", ult4Dig)
                putString("monto_linea_anterior", oldLine)
                putString("monto_linea_nueva", newLine)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.oportunidades),
                params, ShoppingAppApplication.appContext
            )
        }

        /**
         * The caller's selection is what tells apart the buttons that share this screenName and
         * option.
         */
        fun logIncreaseLineButtonSelected(selection: String, ult4Dig: String) {
            val params = Bundle().apply {
                putString("seccion", "Oportunidades")
                putString("screenName", "IncreaseLineFragment")
                putString("option", "Aumenta tu linea")
                putString("selection", selection)
                putString("ult4dig", ult4Dig)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.oportunidades),
                params, ShoppingAppApplication.appContext
            )
        }

        /**
         * Same shape as logIncreaseLineButtonSelected, but it reports the deferred-purchases
         * option and screen.
         */
        fun logDeferredPaymentsButtonSelected(selection: String, ult4Dig: String) {
            val params = Bundle().apply {
                putString("seccion", "Oportunidades")
                putString("screenName", "DeferredPaymentsSelectCardFragment")
                putString("option", "Diferir compras")
                putString("selection", selection)
                putString("ult4dig", ult4Dig)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.oportunidades),
                params, ShoppingAppApplication.appContext
            )
        }

        /**
         * Unlike the other increase-line events, this one has no ult4dig key and sends only the
         * new line amount.
         */
        fun logIncreaseLineAccepted(newLine: String) {
            val params = Bundle().apply {
                putString("seccion", "Oportunidades")
                putString("screenName", "IncreaseLineFragment")
                putString("option", "Aumenta tu linea")
                putString("monto_linea_nueva", newLine)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.oportunidades),
                params, ShoppingAppApplication.appContext
            )
        }

        fun logFlexPaymentsButtonSelected(selection: String, ult4Dig: String) {
            val params = Bundle().apply {
                putString("seccion", "Oportunidades")
                putString("screenName", "FlexPaymentsFragment")
                putString("option", "Plan de pagos")
                putString("selection", selection)
                putString("ult4dig", ult4Dig)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.oportunidades),
                params, ShoppingAppApplication.appContext
            )
        }

        /**
         * The payment-plan amount goes under "monto_plan_de_pagos", and the card type under
         * "tipoTarjeta", with the selection fixed to "Confirmar pago".
         */
        fun logFlexPaymentsPayCardToCreate(ult4Dig: String, amount: String, tipoTarjeta: String) {
            val params = Bundle().apply {
                putString("seccion", "Oportunidades")
                putString("screenName", "PayCardAmountSelectionFragment")
                putString("option", "Plan de pagos")
                putString("selection", "Confirmar pago")
                putString("monto_plan_de_pagos", amount)
                putString("ult4dig", ult4Dig)
                putString("tipoTarjeta", tipoTarjeta)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.oportunidades),
                params, ShoppingAppApplication.appContext
            )
        }

        /**
         * The months value is sent as "plazo", along with a fixed "step" label that marks the
         * finishing step of the plan.
         */
        fun logFlexPaymentsAccepted(months: String, ult4dig: String, tipoTarjeta: String) {
            val params = Bundle().apply {
                putString("seccion", "Oportunidades")
                putString("screenName", "FlexPaymentsCalculatorFragment")
                putString("option", "Plan de pagos")
                putString("selection", "Finalizar")
                putString("plazo", months)
                putString("step", "Finalizar Plan de pagos")
                putString("ult4dig", ult4dig)
                putString("tipoTarjeta", tipoTarjeta)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.oportunidades),
                params, ShoppingAppApplication.appContext
            )
        }

        /**
         * Shares its screen with logFlexPaymentsAccepted, but has a different selection and step
         * and sends no card digits or card type.
         */
        fun logFlexPaymentsEndCalculator(
            months: String) {
            val params = Bundle().apply {
                putString("seccion", "Oportunidades")
                putString("screenName", "FlexPaymentsCalculatorFragment")
                putString("option", "Plan de pagos")
                putString("selection", "Ir a mi tarjeta")
                putString("plazo", months)
                putString("step", "Se generó tu plan de pagos")
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.oportunidades),
                params, ShoppingAppApplication.appContext
            )
        }

        /**
         * This event has no "selection" key and is published under R.string.mi_credito, not
         * oportunidades.
         */
        fun logFlexPaymentsEndCalculatorNotification() {
            val params = Bundle().apply {
                putString("seccion", "Oportunidades")
                putString("screenName", "FlexPaymentsCalculatorFragment")
                putString("option", "Plan de pagos")

                // The step text contains typographic quote marks, so any report matching this
                // value must use the same characters.
                putString("step", "Solicitud para activar “Mi plan de pagos” con éxito")
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.mi_credito),
                params, ShoppingAppApplication.appContext
            )
        }
    }
}
