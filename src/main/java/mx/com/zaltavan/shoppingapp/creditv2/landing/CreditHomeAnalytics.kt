/*
 * Builds analytics events for the credit and savings card landing screen, each function filling a
 * fresh Bundle with fixed Spanish labels plus its caller's values and publishing it under a tag
 * name read from string resources. Everything lives in the companion object, so callers use the
 * functions without an instance and no state is kept between calls. The tag name and context both
 * come from the nullable appContext, so either may be null when handed to the publisher.
 * logLandingTag is the only function that builds an item list, passing its cards through
 * convertFrom into a Parcelable array.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing

import android.os.Bundle
import android.os.Parcelable

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.lanvotro.instrument.LanvoTro

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTO
import mx.com.zaltavan.data.credit.home.ItemsCreditCardsTag
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication.Companion.appContext
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager

class CreditHomeAnalytics {
    companion object {

        fun logLandingTag(cards: List<CardsListDTO>) {
            val params = Bundle()
            params.putString("seccion", "Crédito y Ahorro")
            params.putString("phase", "Landing Tarjetas")
            params.putString("item_list_name", "Tarjetas")
            val listItemsTag = mutableListOf<ItemsCreditCardsTag>()
            // The index is ignored here because convertFrom assigns each item's position itself,
            // so tags keep the order of the incoming cards.
            cards.forEachIndexed { _, card ->
                listItemsTag.add(
                    ItemsCreditCardsTag(
                        itemVariant = card.cardNumber?.takeLast(4).toString(),
                        itemName = card.productType.toString()
                    )
                )
            }
            // An empty cards list still sends the event, with an empty items array.
            params.putParcelableArray("items", convertFrom(listItemsTag))

            // The tag name is resolved from resources at call time and is null when appContext is
            // null.
            TrackingManager.getInstance().trackingCreditCardViewItemList(params, appContext?.getString(R.string.view_item_list_tag))
            // The page name is sent only after the item-list event has been tracked.
            LanvoTro.sendNewPageNamed("HOME_CREDIT")
        }

        // Builds one bundle per card with its variant, name and position in the list
        fun convertFrom(list: List<ItemsCreditCardsTag>?): Array<Parcelable> {
            // Null and empty input both end up here as an empty array rather than failing.
            val items = mutableListOf<Parcelable>()
            if (!list.isNullOrEmpty()) {
                list.forEachIndexed { index, tag ->
                    val item = Bundle()
                    item.putString("item_variant", tag.itemVariant)
                    item.putString("item_name", tag.itemName)
                    // Positions are zero-based, so three tags get the indexes 0, 1 and 2.
                    item.putInt("index", index)
                    items.add(item)
                }
            }
            return items.toTypedArray()
        }

        /**
         * The selection is passed through unchanged, so the label recorded is whatever text the
         * caller supplies for the menu option.
         */
        fun logBurgerMenuTag(option: String) {
            val params = Bundle()
            params.putString("seccion", "Crédito y Ahorro")
            params.putString("selection", option)

            LiverpoolAnalytics.publish(
                appContext?.getString(R.string.click_menu_tag),
                params,
                appContext
            )
        }
        fun logCreditHelper(){
            val params = Bundle()
            params.putString("seccion", "Crédito y Ahorro")
            params.putString("selection", "Preguntas frecuentes")

            LiverpoolAnalytics.publish(
                appContext?.getString(R.string.clic_helper_tag),
                params,
                appContext
            )
        }

        /**
         * Reports which menu variant the landing showed, published under the landing tag.
         */
        fun logSwitchesLanding(menu: String?){
            val params = Bundle()
            params.putString("seccion", "Crédito y Ahorro")
            params.putString("screenName", "CreditHomeFragment")
            params.putString("step", "Landing Tarjetas")
            // A null menu becomes the text "null" through toString, and an empty string becomes a
            // single space, so tipo_menu always has a value.
            params.putString("tipo_menu", menu.toString().ifEmpty { " " })

            LiverpoolAnalytics.publish(
                appContext?.getString(R.string.landing_tarjetas_tag),
                params,
                appContext
            )
        }
        /**
         * tagEvent defaults to the mi_credito string, resolved when the call is made, so a caller
         * may direct the first publish elsewhere while the second always goes to the card-request
         * tag.
         */
        fun logSwitchesClickLanding(type: String, hasCard: Boolean = true, noSel: Boolean = false, tagEvent: String? = appContext?.getString(R.string.mi_credito)) {
            val params = Bundle()
            // This function writes the section as "credito_y_ahorro", while several others in this
            // object write "Crédito y Ahorro".
            params.putString("seccion", "credito_y_ahorro")
            params.putString("screenName", "CreditHomeFragment")
            // A type other than the four listed adds no step key, yet both events below are still
            // published.
            when(type){
               "insurance" -> {
                   params.putString("step","Seleccionar Centro de Seguros")
               }
                "add" -> {
                    // Only the case with no card and noSel true gets the "SEL apagada" step; every
                    // other hasCard and noSel combination records "Seleccionar Agregar tarjeta",
                    // because both inner branches write the same text.
                    when(!hasCard && noSel){
                        true -> params.putString("step", "Seleccionar Agregar tarjeta SEL apagada")
                        false -> when(hasCard && !noSel){
                            true ->  params.putString("step", "Seleccionar Agregar tarjeta")
                            false ->  params.putString("step", "Seleccionar Agregar tarjeta")
                        }
                    }
                }
                "sel" -> {
                    // noSel true records the no-cards variant of the request step, and false
                    // records the with-cards variant.
                    if (noSel){
                        params.putString("step","solicita_tu_tarjeta_landing_sin_tarjetas")
                    }else{
                        params.putString("step","solicita_tu_tarjeta_landing_con_tarjetas")
                    }
                }
                "opportunities" -> {
                    params.putString("step","Seleccionar Oportunidades")
                }
            }

            // The same Bundle instance is handed to both publish calls, so both events carry
            // identical parameters.
            LiverpoolAnalytics.publish(
                tagEvent,
                params,
                appContext
            )
            //Se envía el mismo evento también al tag de solicitud de tarjeta
            LiverpoolAnalytics.publish(
                appContext?.getString(R.string.request_card_tag),
                params,
                appContext
            )
        }

        /**
         * The card type is lowercased, so "Oro" and "ORO" are both recorded as "oro".
         */
        fun logSeoStartRequest(screenName: String? = "CreditHomeFragment", tipoTarjeta: String, tagEvent: String? = appContext?.getString(R.string.request_card_tag)) {
            val params = Bundle()
            params.putString("seccion", "credito_y_ahorro")
            params.putString("screenName", screenName)
            params.putString("step", "click_solicitala_ahora")
            params.putString("tipoTarjeta", tipoTarjeta.lowercase())
            LiverpoolAnalytics.publish(
                tagEvent,
                params,
                appContext
            )

        }

        /**
         * Unlike logSeoStartRequest, this variant has no defaults, so the caller must supply
         * screen name and tag, and it records a comparator step under "Crédito y Ahorro".
         */
        fun logSeoStartRequestAF(screenName: String? , tipoTarjeta: String, tagEvent: String?){
            val params = Bundle()
            params.putString("seccion", "Crédito y Ahorro")
            params.putString("screenName", screenName)
            params.putString("step", "Iniciar Solicitud Comparador Tarjetas")
            params.putString("tipoTarjeta",tipoTarjeta.lowercase())
            LiverpoolAnalytics.publish(
                tagEvent,
                params,
                appContext
            )
        }

        fun logResumeSel(hasCard: Boolean, tipoTarjeta: String) {
            val params = Bundle()
            params.putString("seccion", "credito_y_ahorro")
            params.putString("screenName", "CreditHomeFragment")
            // hasCard true selects the step ending in "sin_tarjetas" and false selects the one
            // ending in "con_tarjetas".
            when(hasCard){
                true ->  params.putString("step","retomar_solicitud_aprobada_landing_sin_tarjetas")
                false -> params.putString("step","retomar_solicitud_aprobada_landing_con_tarjetas")
            }

            params.putString("tipoTarjeta",tipoTarjeta.lowercase())
            LiverpoolAnalytics.publish(
                appContext?.getString(R.string.request_card_tag),
                params,
                appContext
            )
        }
        fun logErrorDeleteCard(isError: Boolean){
            val params = Bundle()
            params.putString("seccion", "Crédito y Ahorro")
            params.putString("screenName", "CreditHomeFragment")
            // isError chooses between the failure and success messages for the card-removal
            // result.
            params.putString("step", if (isError) "No fue posible eliminar tu tarjeta" else "Tu tarjeta se eliminó correctamente")
            LiverpoolAnalytics.publish(
                appContext?.getString(R.string.event_administrar_tarjetas),
                params,
                appContext
            )
        }

        /**
         * Shares its step text with logTooltipMedButton; the two events differ only in the
         * selection key that the button event adds.
         */
        fun logOpenTooltipMed(){
            val params = Bundle()
            params.putString("seccion", "Crédito y Ahorro")
            params.putString("screenName", "CreditHomeFragment")
            params.putString("step", "Mas Informacion Monedero Digital")
            LiverpoolAnalytics.publish(
                appContext?.getString(R.string.mi_credito),
                params,
                appContext
            )
        }

        fun logTooltipMedButton() {
            val params = Bundle()
            params.putString("seccion", "Crédito y Ahorro")
            params.putString("screenName", "CreditHomeFragment")
            params.putString("step", "Mas Informacion Monedero Digital")
            params.putString("selection", "Ver monedero digital")
            LiverpoolAnalytics.publish(
                appContext?.getString(R.string.mi_credito),
                params,
                appContext
            )
        }

        /**
         * cardsAndMedError takes priority over isMedError, so with both true the combined message
         * is recorded; with both false the card-only message is recorded.
         */
        fun logCardsMedErrorLanding(isMedError: Boolean, menu: String, cardsAndMedError: Boolean = false) {
            val params = Bundle()
            params.putString("seccion", "Crédito y Ahorro")
            params.putString("screenName", "CreditHomeFragment")
            when {
                cardsAndMedError -> params.putString("status", "Información de tarjeta y monedero no disponible")
                else -> when (isMedError) {
                    true -> params.putString("status", "Información de monedero no disponible")
                    else -> params.putString("status", "Información de tarjeta no disponible")
                }
            }
            // Unlike logSwitchesLanding, menu here is non-null and is stored exactly as given,
            // with no substitution for an empty string.
            params.putString("tipo_menu", menu)
            LiverpoolAnalytics.publish(
                appContext?.getString(R.string.landing_tarjetas_tag),
                params,
                appContext
            )
        }

        /**
         * Records a fixed unavailable-section status together with the menu type under the landing
         * tag.
         */
        fun logErrorScreen(switchesTagMenuType: String) {
            val params = Bundle()
            params.putString("seccion", "Crédito y Ahorro")
            params.putString("screenName", "CreditHomeFragment")
            params.putString("status", "Lo sentimos, sección no disponible")
            params.putString("tipo_menu", switchesTagMenuType)
            LiverpoolAnalytics.publish(
                appContext?.getString(R.string.landing_tarjetas_tag),
                params,
                appContext
            )
        }

        fun logLandingCardSelection(tarjetaTipo: String, ult4Dig: String) {
            val params = Bundle()
            params.putString("seccion", "Crédito y Ahorro")
            params.putString("screenName", "CreditHomeFragment")
            params.putString("step", "Seleccion tarjeta")
            // The last-digit value is stored exactly as given, with no trimming to four
            // characters.
            params.putString("ult4dig", ult4Dig)
            LiverpoolAnalytics.publish(
                appContext?.getString(R.string.mi_credito),
                params,
                appContext
            )
        }

        /**
         * This event uses a "phase" key and the generic click tag, with "Home Landing" as the
         * screen name instead of "CreditHomeFragment".
         */
        fun logActinverSelection(){
            val params = Bundle()
            params.putString("seccion", "credito_y_ahorro")
            params.putString("screenName", "Home Landing")
            params.putString("phase","landing_tarjetas")
            params.putString("selection","actinver")

            LiverpoolAnalytics.publish(
                appContext?.getString(R.string.event_click),
                params,
                appContext
            )
        }

    }
}
