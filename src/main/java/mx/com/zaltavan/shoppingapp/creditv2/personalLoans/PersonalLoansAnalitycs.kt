/*
 * Builds and publishes analytics events for the personal-loan flow. Each function fills a Bundle
 * with the same section, option, screen, selection and card fields, then sends it under the event
 * name "Oportunidades". The events grow as the flow advances: acceptance has no loan data,
 * calculation adds the amount, and finish adds both amount and term.
 */
package mx.com.zaltavan.shoppingapp.creditv2.personalLoans

import android.os.Bundle

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics

import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication

//region PersonalLoansAnalytics      Eventos

fun tagAcceptPersonalLoan(screenName: String, selection: String, card: String){
    val bundle = Bundle()
    bundle.putString("seccion", "Oportunidades")
    bundle.putString("screenName", screenName)
    bundle.putString("selection", selection)
    bundle.putString("option", "Préstamos personales")
    // The card string goes in as given under key "ult4dig"; nothing here trims it to its last
    // digits, so callers must pass the shortened value.
    bundle.putString("ult4dig", card)

    // Uses the application context, so the event can be sent without any Activity reference.
    LiverpoolAnalytics.publish("Oportunidades", bundle, ShoppingAppApplication.appContext)
}

fun tagPersonalLoanCalculation(screenName: String, selection: String, card: String, amount: String){
    val bundle = Bundle()
    bundle.putString("seccion", "Oportunidades")
    bundle.putString("screenName", screenName)
    bundle.putString("selection", selection)
    bundle.putString("option", "Préstamos personales")
    bundle.putString("ult4dig", card)
    // The amount is sent as the caller's string, with no number formatting applied here.
    bundle.putString("monto_prestamo", amount)
    LiverpoolAnalytics.publish("Oportunidades", bundle, ShoppingAppApplication.appContext)
}

fun tagPersonalLoanFinish(screenName: String, selection: String, card: String, amount: String, plazo: String){
    val bundle = Bundle()
    bundle.putString("seccion", "Oportunidades")
    bundle.putString("screenName", screenName)
    bundle.putString("selection", selection)
    bundle.putString("option", "Préstamos personales")
    bundle.putString("ult4dig", card)
    bundle.putString("monto_prestamo", amount)
    // The term is the only field that the finish event adds beyond what the calculation event
    // sends.
    bundle.putString("plazo_prestamo", plazo)
    LiverpoolAnalytics.publish("Oportunidades", bundle, ShoppingAppApplication.appContext)
}
