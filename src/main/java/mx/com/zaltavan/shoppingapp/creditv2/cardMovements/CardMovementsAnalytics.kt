/*
 * Sends card-movement analytics events. Each of the three functions builds a Bundle with the same
 * screen name, section, card type, holder type and last four digits, differing only in the "step"
 * value. All three publish under the same event tag, read from resources through the application
 * context.
 */
package mx.com.zaltavan.shoppingapp.creditv2.cardMovements

import android.os.Bundle
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication

class CardMovementsAnalytics {

    companion object{
        /**
         * Step for viewing the movements list.
         */
        fun logCardMovementsScreenTag(cardType: String, holderType: String, ult4dig: String){
            val params = Bundle().apply {
                putString("screenName", "CardMovementsFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("step", "Consulta Movimientos")
                putString("tarjetaTipo", cardType)
                putString("tarjetaTitular", holderType)
                putString("ult4dig", ult4dig)
            }
            LiverpoolAnalytics.publish(ShoppingAppApplication.appContext?.getString(R.string.event_card_movements_tag), params, ShoppingAppApplication.appContext)
        }

        /**
         * Step for the action of opening a movement's details.
         */
        fun logCardMovementDetailActionTag(cardType: String, holderType: String, ult4dig: String){
            val params = Bundle().apply {
                putString("screenName", "CardMovementsFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("step", "Ver Detalles")
                putString("tarjetaTipo", cardType)
                putString("tarjetaTitular", holderType)
                putString("ult4dig", ult4dig)
            }
            LiverpoolAnalytics.publish(ShoppingAppApplication.appContext?.getString(R.string.event_card_movements_tag), params, ShoppingAppApplication.appContext)
        }

        /**
         * Step for showing the payment detail, sent from CardMovementDetailFragment.setInfo.
         */
        fun logCardMovementDetailScreenTag(cardType: String, holderType: String, ult4dig: String){
            val params = Bundle().apply {
                putString("screenName", "CardMovementsFragment")
                putString("seccion", "Crédito y Ahorro")
                putString("step", "Detalles Del Pago")
                putString("tarjetaTipo", cardType)
                putString("tarjetaTitular", holderType)
                putString("ult4dig", ult4dig)
            }
            // If the application context is null, the event name passed to publish is null as
            // well.
            LiverpoolAnalytics.publish(ShoppingAppApplication.appContext?.getString(R.string.event_card_movements_tag), params, ShoppingAppApplication.appContext)
        }
    }
}
