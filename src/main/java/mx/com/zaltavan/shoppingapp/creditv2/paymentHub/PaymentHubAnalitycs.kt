/*
 * Builds analytics payloads for the payment hub and sends each one through
 * LiverpoolAnalytics.publish with the application context, using a new Bundle for every call. The
 * interaction functions send a "click" event whose Bundle carries the section plus phase
 * "hub_de_pagos". They differ only in which extra keys they add. The tagDetailPaymentHubScreen
 * overloads instead use "hub_de_pagos" as the event name itself, so their Bundles have no "phase"
 * key and carry step, amount, biller and card data. Most text values are lowercased with Kotlin's
 * locale-independent lowercase(), so "Pagar" and "PAGAR" both report as "pagar".
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub

import android.os.Bundle
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication

/**
 * Publishes a click event for a tab bar option of the payment hub.
 * */
fun tagActionTabBarPaymentHubScreen(
    option: String
) {
    // A new Bundle per call means no key from one event can leak into the next.
    val bundle = Bundle()
    bundle.apply {
        putString("seccion", "credito_y_ahorro")
        putString("phase", "hub_de_pagos")
        // Lowercasing the option makes differently cased tab labels produce the same sub_phase
        // value.
        putString("sub_phase", option.lowercase())
    }
    LiverpoolAnalytics.publish(
        "click",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * Publishes a click event for a selected programmed payment.
 * */
fun tagSelectedProgramedPaymentHubScreen(
    option: String,
    biller: String
) {
    val bundle = Bundle()
    bundle.apply {
        putString("seccion", "credito_y_ahorro")
        putString("phase", "hub_de_pagos")
        putString("sub_phase", option.lowercase())
        putString("category", biller.lowercase())
    }
    LiverpoolAnalytics.publish(
        "click",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * Publishes a click event for a selected biller.
 * */
fun tagSelectedBillerPaymentHubScreen(
    option: String,
    biller: String
) {
    val bundle = Bundle()
    bundle.apply {
        putString("seccion", "credito_y_ahorro")
        putString("phase", "hub_de_pagos")
        putString("sub_phase", option.lowercase())
        putString("category", biller.lowercase())
        // This value is fixed, unlike tagActionSelectedBillerPaymentHubScreen, which fills the
        // same key from its action argument.
        putString("selection", "click_biller")
    }
    LiverpoolAnalytics.publish(
        "click",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * Publishes a click event for an action taken on a selected biller.
 * */
fun tagActionSelectedBillerPaymentHubScreen(
    option: String,
    biller: String,
    action: String
) {
    val bundle = Bundle()
    bundle.apply {
        putString("seccion", "credito_y_ahorro")
        putString("phase", "hub_de_pagos")
        putString("sub_phase", option.lowercase())
        putString("category", biller.lowercase())
        // The action is stored as given, not lowercased, so its casing reaches the event
        // unchanged.
        putString("selection", action)
    }
    LiverpoolAnalytics.publish(
        "click",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * Publishes a click event for an alert shown on the payment hub.
 * */
fun tagShowAlertSchedulePaymentHubScreen(
    title: String,
    section: String,
    alert: String,
    status: String
) {
    val bundle = Bundle()
    bundle.apply {
        putString("seccion", "credito_y_ahorro")
        putString("phase", "hub_de_pagos")
        putString("sub_phase", title.lowercase())
        putString("tipo", section.lowercase())
        // The alert text keeps its original case, while title, section and status are lowercased.
        putString("mensaje", alert)
        putString("state", status.lowercase())
    }
    LiverpoolAnalytics.publish(
        "click",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * Publishes a payment hub detail event.
 * */
fun tagDetailPaymentHubScreen(
    step: String,
    biller: String,
    amount: Double,
    card: String,
    typeCard: String
) {
    val bundle = Bundle()
    bundle.apply {
        putString("seccion", "credito_y_ahorro")
        putString("step", step.lowercase())
        // The amount is stored as a Double, not a String, so a value such as 1250.5 keeps its
        // numeric type in the payload.
        putDouble("monto", amount)
        putString("category", biller.lowercase())
        // lowercase() only changes letters, so a card value made only of digits passes through
        // unchanged.
        putString("ult4dig", card.lowercase())
        putString("tarjetaTipo", typeCard.lowercase())
    }
    // The event name here is "hub_de_pagos" rather than "click", which is why this Bundle has no
    // "phase" key.
    LiverpoolAnalytics.publish(
        "hub_de_pagos",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * Publishes a payment hub detail event with a state.
 * */
fun tagDetailPaymentHubScreen(
    step: String,
    biller: String,
    amount: Double,
    card: String,
    typeCard: String,
    state: String
) {
    // This overload and the one taking option first both have six parameters, and Kotlin picks
    // between them by where the Double falls. A call like ("a", "b", 10.0, "c", "d", "e") reaches
    // this one, with 10.0 as amount and "e" as state.
    val bundle = Bundle()
    bundle.apply {
        putString("seccion", "credito_y_ahorro")
        putString("step", step.lowercase())
        putDouble("monto", amount)
        putString("category", biller.lowercase())
        putString("ult4dig", card.lowercase())
        putString("tarjetaTipo", typeCard.lowercase())
        putString("state", state.lowercase())
    }
    LiverpoolAnalytics.publish(
        "hub_de_pagos",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * Publishes a payment hub detail event with an option and a state.
 * */
fun tagDetailPaymentHubScreen(
    option: String,
    step: String,
    biller: String,
    amount: Double,
    card: String,
    typeCard: String,
    state: String
) {
    // This is the only seven-parameter overload and the only one that sends both option and state.
    val bundle = Bundle()
    bundle.apply {
        putString("seccion", "credito_y_ahorro")
        putString("step", step.lowercase())
        // The option is written after step but comes from the first argument, so callers must pass
        // option before step.
        putString("option", option.lowercase())
        putDouble("monto", amount)
        putString("category", biller.lowercase())
        putString("ult4dig", card.lowercase())
        putString("tarjetaTipo", typeCard.lowercase())
        putString("state", state.lowercase())
    }
    LiverpoolAnalytics.publish(
        "hub_de_pagos",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * Publishes a payment hub detail event with an option.
 * */
fun tagDetailPaymentHubScreen(
    option: String,
    step: String,
    biller: String,
    amount: Double,
    card: String,
    typeCard: String
) {
    // This overload is chosen when the Double is the fourth argument. For example, ("opt", "a",
    // "b", 10.0, "c", "d") sends option "opt" and no state key.
    val bundle = Bundle()
    bundle.apply {
        putString("seccion", "credito_y_ahorro")
        putString("step", step.lowercase())
        putString("option", option.lowercase())
        putDouble("monto", amount)
        putString("category", biller.lowercase())
        putString("ult4dig", card.lowercase())
        putString("tarjetaTipo", typeCard.lowercase())
    }
    LiverpoolAnalytics.publish(
        "hub_de_pagos",
        bundle,
        ShoppingAppApplication.appContext
    )
}
