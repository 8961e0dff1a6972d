/*
 * Builds analytics events for the card detail screen and publishes them. Each public function in
 * the companion object fills a new Bundle with a screen name, a section and values taken from its
 * arguments. It then passes that bundle to LiverpoolAnalytics.publish, along with an event name
 * read from a string resource and the application context. No state is kept between calls, so the
 * functions can be called in any order. Several functions turn flags or block-category codes into
 * readable labels before sending them. The five short click functions at the end share the private
 * helper logStep.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.os.Bundle

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext

/**
 * No instance members are declared, so callers use the companion functions directly, for example
 * DetailCardAnalytics.logPayCardTag(...).
 */
class DetailCardAnalytics {
    companion object {
        /**
         * Reports the tap on the virtual card. The card type and last-four value are passed
         * through unchanged under tarjetaTipo and ult4dig.
         */
        fun logDetailCardVirtualModal(cardType: String, ult4dig: String) {
            val bundle = Bundle().apply {
                putString("seccion", "Crédito y Ahorro")
                putString("screenName", "DetailCardFragment")
                putString("step", "Clic tarjeta virtual")
                putString("tarjetaTipo", cardType)
                putString("ult4dig", ult4dig)
            }
            // The event name is read through the nullable appContext, so it is null whenever
            // appContext is null. The same context is also passed to publish as the third
            // argument, and every function below follows this pattern.
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.my_credit_tag),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Reports the cash-advance step with the card's status. Three inputs are turned into
         * labels: pif, the block category (worded for a virtual or a physical card) and withCash.
         * tipoBloqueo and ult4dig are sent as given.
         */
        fun logCardDetailTag(
            cardType: String,
            ult4dig: String,
            tipoBloqueo: String,
            cardBlockCat: String,
            isVirtual: Boolean,
            withCash: Boolean,
            pif:String
        ) {
            val bundle = Bundle().apply {
                // This event sends snake_case values for seccion and step, so its seccion value
                // differs from the "Crédito y Ahorro" text that the other events send.
                putString("seccion", "credito_y_ahorro")
                putString("screenName", "DetailCardFragment")
                putString("step", "disposicion_de_efectivo")
                // Only the exact string "1" counts as active. "0", an empty string or any other
                // value yields tarjeta_fisica_inactiva.
                putString("statusPIF", if (pif == "1") "tarjeta_fisica_activa" else "tarjeta_fisica_inactiva")
                putString("tarjetaTipo", cardType)
                // Unknown block codes are reported as received
                if (isVirtual) {
                    // Codes 1, 2, 3 and 5 all map to one blocked label, and "2A" is matched as its
                    // own string. Example: with isVirtual true, cardBlockCat "7" gives
                    // tarjeta_virtual_apagada.
                    putString("status_tarjeta", when (cardBlockCat) {
                        "1", "2", "3", "5" -> "tarjeta_virtual_bloqueada"
                        "4" -> "tarjeta_virtual_inactiva"
                        "6" -> "tarjeta_virtual_encendida"
                        "7" -> "tarjeta_virtual_apagada"
                        "2A" -> "tarjeta_virtual_vencida"
                        else -> cardBlockCat
                    })
                } else {
                    // Uses the same code table as the virtual branch but with physical labels,
                    // which are written with the accented "física", while statusPIF above uses
                    // "fisica". Example: "2A" gives tarjeta_física_vencida.
                    putString("status_tarjeta", when (cardBlockCat) {
                        "1", "2", "3", "5" -> "tarjeta_física_bloqueada"
                        "4" -> "tarjeta_física_inactiva"
                        "6" -> "tarjeta_física_encendida"
                        "7" -> "tarjeta_física_apagada"
                        "2A" -> "tarjeta_física_vencida"
                        else -> cardBlockCat
                    })
                }
                putString("ult4dig", ult4dig)
                putString("tipo_bloqueo", tipoBloqueo)
                // withCash true gives con_disposicion_efectivo, and false gives
                // sin_disposicion_efectivo.
                putString(
                    "option",
                    if (withCash) "con_disposicion_efectivo" else "sin_disposicion_efectivo"
                )
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.my_credit_tag),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Reports the on/off switch tap with the requested action. isActive true sends "Prender
         * tarjeta" and false sends "Apagar tarjeta". The keys, values and event name are the same
         * as in logCardDetailTurnOnOffTag below.
         */
        fun logCardDetailTurnOffTag(
            isActive: Boolean,
            productType: String,
            holderType: String,
            cardNumber: String
        ) {
            val bundle = Bundle().apply {
                putString("screenName", "DetailCardFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("servicioReferido", if (isActive) "Prender tarjeta" else "Apagar tarjeta")
                putString("tarjetaTipo", productType)
                putString("tarjetaTitular", holderType)
                putString("ult4dig", cardNumber)
            }
            // Both directions are published under turnOnCard, so only servicioReferido tells an
            // "on" tap from an "off" tap.
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.turnOnCard),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Reports the switch tap, with isActive choosing "Prender tarjeta" or "Apagar tarjeta" for
         * servicioReferido. The cardNumber argument is written to ult4dig unchanged, with no
         * truncation here.
         */
        fun logCardDetailTurnOnOffTag(
            isActive: Boolean,
            productType: String,
            holderType: String,
            cardNumber: String
        ) {
            val bundle = Bundle().apply {
                putString("screenName", "DetailCardFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("servicioReferido", if (isActive) "Prender tarjeta" else "Apagar tarjeta")
                putString("tarjetaTipo", productType)
                putString("tarjetaTitular", holderType)
                putString("ult4dig", cardNumber)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.turnOnCard),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Reports the outcome after the switch. turnedOn true sends "Tarjeta encendida
         * correctamente" and false sends "Tarjeta apagada correctamente". It goes out under
         * my_credit_tag, not under the turnOnCard event used for the tap.
         */
        fun logCardDetailTurnOnOffResultTag(
            turnedOn: Boolean,
            cardType: String,
            holderType: String,
            ult4dig: String
        ) {
            val bundle = Bundle().apply {
                putString("screenName", "DetailCardFragment")
                putString("seccion", "Crédito y Ahorro")
                putString(
                    "servicioReferido", if (turnedOn) "Tarjeta encendida correctamente"
                    else "Tarjeta apagada correctamente"
                )
                putString("tarjetaTipo", cardType)
                putString("tarjetaTitular", holderType)
                putString("ult4dig", ult4dig)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.my_credit_tag),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Reports the pay-card tap under pay_card_tag, with all three arguments passed through
         * unchanged.
         */
        fun logPayCardTag(productType: String, holderType: String, cardNumber: String) {
            val bundle = Bundle().apply {
                putString("screenName", "DetailCardFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("step", "Pagar tarjeta")
                putString("tarjetaTipo", productType)
                putString("tarjetaTitular", holderType)
                putString("ult4dig", cardNumber)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.pay_card_tag),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Mind the argument order: productType fills tarjetaTipo, cardType fills tarjetaTitular
         * and shortNumber fills ult4dig. A caller that swaps the first two arguments also swaps
         * the reported fields.
         */
        fun logEdoCuentaCardTag(
            productType: String,
            cardType: String,
            shortNumber: String,
            type: String
        ) {
            val bundle = Bundle().apply {
                putString("screenName", "DetailCardFragment")
                putString("seccion", "Crédito y Ahorro")
                // type is supplied by the caller, so one event name covers several
                // account-statement steps.
                putString("step", type)
                putString("tarjetaTipo", productType)
                putString("tarjetaTitular", cardType)
                putString("ult4dig", shortNumber)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.event_consulta_estado_de_cuenta),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Reports the paperless enrollment option from the account-statement step, sending status
         * as given. It uses the same event name as logEdoCuentaCardTag but carries no card fields.
         */
        fun logPaperlessCardTag(status: String) {
            val bundle = Bundle().apply {
                putString("screenName", "DetailCardFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("step", "Estado de Cuenta")
                putString("option", "Inscribirme programa paperless")
                putString("status", status)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.event_consulta_estado_de_cuenta),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Reports the movements tap. As in logEdoCuentaCardTag, the cardType argument is written
         * to tarjetaTitular, not to tarjetaTipo.
         */
        fun logCardMovementsTag(productType: String, cardType: String, shortNumber: String) {
            val bundle = Bundle().apply {
                putString("screenName", "DetailCardFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("step", "Movimientos")
                putString("tarjetaTipo", productType)
                putString("tarjetaTitular", cardType)
                putString("ult4dig", shortNumber)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.event_card_movements_tag),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Reports the service-payments tap under hub_de_pagos_tag, with holderType filling
         * tarjetaTitular.
         */
        fun logPaymentsHubTag(cardType: String, holderType: String, ult4dig: String) {
            val bundle = Bundle().apply {
                putString("screenName", "DetailCardFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("step", "Pago de servicios")
                putString("tarjetaTipo", cardType)
                putString("tarjetaTitular", holderType)
                putString("ult4dig", ult4dig)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.hub_de_pagos_tag),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Reports the wallet-info tap, sending only the card type and last digits with no holder
         * field.
         */
        fun logMoreInfoWalletTag(productType: String, cardNumber: String) {
            val bundle = Bundle().apply {
                putString("seccion", "Crédito y Ahorro")
                putString("screenName", "DetailCardFragment")
                putString("step", "Clic monedero electronico")
                putString("tarjetaTipo", productType)
                putString("ult4dig", cardNumber)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.monedero_digital_tag),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Takes no card data, and its step, action and option values are fixed. It shares the
         * monedero_digital_tag event with logMoreInfoWalletTag, so the step text ("Monedero"
         * against "Clic monedero electronico") tells the two apart.
         */
        fun logCardTransferToWalletTag() {
            val bundle = Bundle().apply {
                putString("screenName", "DetailCardFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("step", "Monedero")
                putString("action", "Transferir desde credito")
                putString("option", "Iniciar transferencia")
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.monedero_digital_tag),
                bundle,
                ShoppingAppApplication.appContext
            )

        }

        /**
         * Reports the PIF status on its own, with no step key. Only "1" maps to "Activado"; every
         * other value, including "0" or an empty string, maps to "Cancelado". These labels differ
         * from the tarjeta_fisica_* labels that logCardDetailTag derives from the same kind of
         * flag.
         */
        fun logPifTag(statusPif: String, cardType: String, ult4dig: String) {
            val bundle = Bundle().apply {
                putString("screenName", "DetailCardFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("statusPIF", if (statusPif == "1") "Activado" else "Cancelado")
                putString("tarjetaTipo", cardType)
                putString("ult4dig", ult4dig)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.mi_credito),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Reports the PIF more-info tap under event_pif.
         */
        fun logMoreInfoPifTag(productType: String, cardNumber: String) {
            val bundle = Bundle().apply {
                putString("screenName", "DetailCardFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("step", "Clic mas informacion PIF")
                putString("tarjetaTipo", productType)
                putString("ult4dig", cardNumber)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.event_pif),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Uses the same bundle shape and event as logMoreInfoPifTag; only the step text differs.
         */
        fun logPifAdminTag(productType: String, cardNumber: String) {
            val bundle = Bundle().apply {
                putString("screenName", "DetailCardFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("step", "Clic administrar programa")
                putString("tarjetaTipo", productType)
                putString("ult4dig", cardNumber)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.event_pif),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Published under event_pif with the step "Clic usar en tienda", the same text that
         * logButtonUseInStore sends under mi_credito. The event name and the ult4dig key are what
         * separate the two.
         */
        fun logOpenCodeBarTag(productType: String, shortNumber: String) {
            val bundle = Bundle().apply {
                putString("screenName", "DetailCardFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("step", "Clic usar en tienda")
                putString("tarjetaTipo", productType)
                putString("ult4dig", shortNumber)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.event_pif),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Reports the CLABE copy tap, with the card status written as sentence-case Spanish labels
         * instead of the snake_case labels of logCardDetailTag. The raw cardBlockCat is also sent
         * as tipo_bloqueo, so the code is still reported when the label is empty.
         */
        fun logCopyClabeTag(
            cardType: String,
            ult4dig: String,
            cardBlockCat: String,
            isVirtual: Boolean
        ) {
            val bundle = Bundle().apply {
                putString("screenName", "DetailCardFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("step", "Clic copiar CLABE")
                // Each branch chooses the virtual or physical wording from isVirtual. Example:
                // cardBlockCat "4" with isVirtual false gives "Tarjeta física inactiva". An
                // unlisted code such as "9" gives an empty status rather than the code itself.
                putString(
                    "status_tarjeta", when (cardBlockCat) {
                        "1", "2", "3", "5" ->
                            if (isVirtual) "Tarjeta virtual bloqueada" else "Tarjeta física bloqueada"
                        "4" ->
                            if (isVirtual) "Tarjeta virtual inactiva" else "Tarjeta física inactiva"
                        "6" ->
                            if (isVirtual) "Tarjeta virtual encendida" else "Tarjeta física encendida"
                        "7" ->
                            if (isVirtual) "Tarjeta virtual apagada" else "Tarjeta física apagada"
                        "2A" ->
                            if (isVirtual) "Tarjeta virtual vencida" else "Tarjeta física vencida"
                        else -> ""
                    }
                )
                putString("tarjetaTipo", cardType)
                putString("ult4dig", ult4dig)
                putString("tipo_bloqueo", cardBlockCat)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.mi_credito),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Reports the tap that generates the payment plan; no card data is sent.
         */
        fun logGenerateFlexPayments() {
            val bundle = Bundle().apply {
                putString("screenName", "DetailCardFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("step", "Generar mi plan de pagos")
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.mi_credito),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Published under the same mi_credito event as logGenerateFlexPayments; only the step text
         * differs.
         */
        fun logMoreInfoFlexPayments() {
            val bundle = Bundle().apply {
                putString("screenName", "DetailCardFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("step", "Más información Mi Plan de Pagos")
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.mi_credito),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Reports the card view with the anti-fraud block alert. Here every bundle key is a string
         * resource resolved through AppContext.instance.currentActivity, so the keys depend on
         * those resources and on a current activity being set. The event name is still read from
         * appContext.
         */
        fun logSocialReengineeringTag(cardType: String, ult4dig: String){
            val bundle = Bundle().apply {
                putString(AppContext.instance.currentActivity.getString(R.string.seccion),"Crédito y Ahorro")
                putString(AppContext.instance.currentActivity.getString(R.string.screen_name),"DetailCardFragment")
                putString(AppContext.instance.currentActivity.getString(R.string.step), "Vista Tarjeta")
                putString(AppContext.instance.currentActivity.getString(R.string.card_type_tag), cardType)
                putString(AppContext.instance.currentActivity.getString(R.string.ult4dig), ult4dig)
                putString(AppContext.instance.currentActivity.getString(R.string.alerta_bloqueo), "Alerta bloqueo antifraude")
            }
            // The mi_credito_ver_tarjeta event name is used by this function only.
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.mi_credito_ver_tarjeta),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Both card arguments are nullable, and Bundle.putString stores a null value as is, so the
         * keys are present even without data. isBlocked true means the tap turns the card on, so
         * it sends "Clic encender tarjeta"; false sends "Clic apagar tarjeta".
         */
        fun logDetailCardSwitch(cardType: String?, ult4dig: String?, isBlocked: Boolean) {
            val bundle = Bundle().apply {
                putString("screenName", "DetailCardFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("step", if (isBlocked) "Clic encender tarjeta" else "Clic apagar tarjeta")
                putString("tarjetaTipo", cardType)
                putString("ult4dig", ult4dig)
            }
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(R.string.mi_credito),
                bundle,
                ShoppingAppApplication.appContext
            )
        }

        /**
         * Calls logStep without a product type, so the bundle holds only screenName, seccion and
         * step, published under event_pif.
         */
        fun logGoToPif() = logStep("Clic PIF", R.string.event_pif)

        fun logClickParticipatingLocations() = logStep("Clic tiendas participantes", R.string.mi_credito)

        /**
         * This wrapper and the two below pass productType, which logStep adds as tarjetaTipo; all
         * three publish under mi_credito.
         */
        fun logButtonPayCard(productType: String) = logStep("Clic pagar tarjeta", R.string.mi_credito, productType)

        fun logButtonCashAdvance(productType: String) = logStep("Clic disposición de efectivo", R.string.mi_credito, productType)

        /**
         * Sends the same step text as logOpenCodeBarTag, but under mi_credito and without ult4dig.
         */
        fun logButtonUseInStore(productType: String) = logStep("Clic usar en tienda", R.string.mi_credito, productType)

        /** Fixed screen and section, the given step and, when given, the product type. */
        private fun logStep(step: String, event: Int, productType: String? = null) {
            // A new Bundle is built on each call, so no keys carry over from an earlier event.
            val bundle = Bundle().apply {
                putString("screenName", "DetailCardFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("step", step)
                // let runs only for a non-null productType, so a null leaves tarjetaTipo out of
                // the bundle rather than storing a null value.
                productType?.let { putString("tarjetaTipo", it) }
            }
            // event is a string resource id. It is resolved here through the nullable appContext,
            // in the same way as the literal ids in the other functions.
            LiverpoolAnalytics.publish(
                ShoppingAppApplication.appContext?.getString(event),
                bundle,
                ShoppingAppApplication.appContext
            )
        }
    }
}
