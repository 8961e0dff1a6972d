/*
 * Publishes analytics events for the digital card screens. Every function builds a Bundle with
 * seccion, screenName, step, tarjetaTipo and ult4dig, and publishes it as the "mi_credito" event
 * through LiverpoolAnalytics using the application-wide context. tarjetaTipo is the full card type
 * name that CreditUtilities maps from the type label. ult4dig is the masked digits with every "*"
 * removed, so "****1234" becomes "1234". The functions differ only in their screenName, step and
 * optional status_tarjeta values.
 */
package mx.com.zaltavan.shoppingapp.digitalcard

import android.os.Bundle
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities

/**
 * This is the only event sent with screenName "DetailCardFragment", and it sends no
 * status_tarjeta. ShoppingAppApplication.appContext must already be set when any of these
 * functions runs.
 */
fun tagOpenDigitalCard(typeCard: String, lastDigits: String) {
    val bundle = Bundle()
    bundle.putString("seccion", "Crédito y Ahorro")
    bundle.putString("screenName", "DetailCardFragment")
    bundle.putString("step", "Clic ver tarjeta digital")
    bundle.putString("tarjetaTipo", CreditUtilities.getCardTypeFullNameByTypeLabel(typeCard))
    // Only asterisks are stripped, so other mask characters stay in the value. An all-asterisk
    // input sends an empty string.
    bundle.putString("ult4dig", lastDigits.replace("*", ""))
    LiverpoolAnalytics.publish("mi_credito", bundle, ShoppingAppApplication.appContext)
}

/**
 * Sent without status_tarjeta, after the digital card has been generated.
 */
fun tagCreatedDigitalCard(typeCard: String, lastDigits: String) {
    val bundle = Bundle()
    bundle.putString("seccion", "Crédito y Ahorro")
    bundle.putString("screenName", "DigitalCardFragment")
    bundle.putString("step", "Tarjeta digital se genero exitosamente")
    bundle.putString("tarjetaTipo", CreditUtilities.getCardTypeFullNameByTypeLabel(typeCard))
    bundle.putString("ult4dig", lastDigits.replace("*", ""))
    LiverpoolAnalytics.publish("mi_credito", bundle, ShoppingAppApplication.appContext)
}

/**
 * Records the tap on the dynamic CVV and sends no status_tarjeta.
 */
fun tagGenerateCVV(typeCard: String, lastDigits: String) {
    val bundle = Bundle()
    bundle.putString("seccion", "Crédito y Ahorro")
    bundle.putString("screenName", "DigitalCardFragment")
    bundle.putString("step", "Clic ver CVV dinamico")
    bundle.putString("tarjetaTipo", CreditUtilities.getCardTypeFullNameByTypeLabel(typeCard))
    bundle.putString("ult4dig", lastDigits.replace("*", ""))
    LiverpoolAnalytics.publish("mi_credito", bundle, ShoppingAppApplication.appContext)
}

/**
 * isOff picks the status suffix: true sends "Tarjeta digital apagada" and false sends "Tarjeta
 * digital encendida". The step names the physical card.
 */
fun tagPhisicalCardIsOff(typeCard: String, lastDigits: String, isOff: Boolean) {
    val bundle = Bundle()
    bundle.putString("seccion", "Crédito y Ahorro")
    bundle.putString("screenName", "DigitalCardFragment")
    bundle.putString("status_tarjeta", "Tarjeta digital ${if(isOff) "apagada" else "encendida"}")
    bundle.putString("step", "Mensaje tarjeta física apagada")
    bundle.putString("tarjetaTipo", CreditUtilities.getCardTypeFullNameByTypeLabel(typeCard))
    bundle.putString("ult4dig", lastDigits.replace("*", ""))
    LiverpoolAnalytics.publish("mi_credito", bundle, ShoppingAppApplication.appContext)
}

/**
 * Uses the same isOff status choice as tagPhisicalCardIsOff and differs from it only in a step
 * that names the virtual card.
 */
fun tagVirtualCardIsOff(typeCard: String, lastDigits: String, isOff: Boolean) {
    val bundle = Bundle()
    bundle.putString("seccion", "Crédito y Ahorro")
    bundle.putString("screenName", "DigitalCardFragment")
    bundle.putString("status_tarjeta", "Tarjeta digital ${if(isOff) "apagada" else "encendida"}")
    bundle.putString("step", "Mensaje tarjeta virtual apagada")
    bundle.putString("tarjetaTipo", CreditUtilities.getCardTypeFullNameByTypeLabel(typeCard))
    bundle.putString("ult4dig", lastDigits.replace("*", ""))
    LiverpoolAnalytics.publish("mi_credito", bundle, ShoppingAppApplication.appContext)
}

/**
 * Always sends the fixed blocked status, with no flag to choose it.
 */
fun tagDigitalCardIsBlocked(typeCard: String, lastDigits: String) {
    val bundle = Bundle()
    bundle.putString("seccion", "Crédito y Ahorro")
    bundle.putString("screenName", "DigitalCardFragment")
    bundle.putString("status_tarjeta", "Tarjeta digital bloqueada")
    bundle.putString("step", "Mensaje tarjeta digital bloqueada")
    bundle.putString("tarjetaTipo", CreditUtilities.getCardTypeFullNameByTypeLabel(typeCard))
    bundle.putString("ult4dig", lastDigits.replace("*", ""))
    LiverpoolAnalytics.publish("mi_credito", bundle, ShoppingAppApplication.appContext)
}

/**
 * Sends the same blocked status as tagDigitalCardIsBlocked, but its step records the tap on
 * generating a new card.
 */
fun tagRegenerateBlockedCard(typeCard: String, lastDigits: String) {
    val bundle = Bundle()
    bundle.putString("seccion", "Crédito y Ahorro")
    bundle.putString("screenName", "DigitalCardFragment")
    bundle.putString("status_tarjeta", "Tarjeta digital bloqueada")
    bundle.putString("step", "Clic generar nueva tarjeta")
    bundle.putString("tarjetaTipo", CreditUtilities.getCardTypeFullNameByTypeLabel(typeCard))
    bundle.putString("ult4dig", lastDigits.replace("*", ""))
    LiverpoolAnalytics.publish("mi_credito", bundle, ShoppingAppApplication.appContext)
}

/**
 * Its status reports successful generation, while its step records the accept tap.
 */
fun tagSuccessfulRegeneratedBlockedCard(typeCard: String, lastDigits: String) {
    val bundle = Bundle()
    bundle.putString("seccion", "Crédito y Ahorro")
    bundle.putString("screenName", "DigitalCardFragment")
    bundle.putString("status_tarjeta", "Tarjeta digital generada con éxito")
    bundle.putString("step", "Clic aceptar generar nueva tarjeta")
    bundle.putString("tarjetaTipo", CreditUtilities.getCardTypeFullNameByTypeLabel(typeCard))
    bundle.putString("ult4dig", lastDigits.replace("*", ""))
    LiverpoolAnalytics.publish("mi_credito", bundle, ShoppingAppApplication.appContext)
}

/**
 * Always reports the card as on, with a step marking a successful renewal.
 */
fun tagIsReissued(typeCard: String, lastDigits: String) {
    val bundle = Bundle()
    bundle.putString("seccion", "Crédito y Ahorro")
    bundle.putString("screenName", "DigitalCardFragment")
    bundle.putString("status_tarjeta", "Tarjeta digital encendida")
    bundle.putString("step", "Tarjeta renovada correctamente")
    bundle.putString("tarjetaTipo", CreditUtilities.getCardTypeFullNameByTypeLabel(typeCard))
    bundle.putString("ult4dig", lastDigits.replace("*", ""))
    LiverpoolAnalytics.publish("mi_credito", bundle, ShoppingAppApplication.appContext)
}
