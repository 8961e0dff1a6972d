/*
 * Builds one analytics event per call for the card request flow and sends it through
 * LiverpoolAnalytics.publish with the application context. Each function fills a new Bundle with
 * string keys only, so no state is shared between calls and this code needs no call order. Most
 * steps come in pairs: one function sends a "solicitar_tarjeta" event with a step label, and its
 * "af_" partner sends a separate event with fewer keys. Every function except
 * tagActionPifBenefitsCheckChange passes the card type through tipoTarjeta. Where a success flag
 * exists, it becomes "state" as "exito" or "error", and "status" is added only on failure.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import android.os.Bundle
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication

/**
 * Before request card
 */
internal fun tagBeforeRequestScreen(
    typeCard: String,
){
    // Screen-entry event: it carries only section, screen, step and the normalized card type, with
    // no state or status keys.
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "SelStartRequestCardIndicationsFragment")
    bundle.putString("step", "antes_de_comenzar")
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard = typeCard))
    LiverpoolAnalytics.publish(
        "solicitar_tarjeta",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * Action start scanneing id
 */
internal fun tagActionStartIdScan(
    typeCard: String,
    success: Boolean,
    status: String
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "SelDocumentCaptureIndicationsFragment")
    bundle.putString("step", "iniciar_escaneo_documento")
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard = typeCard))
    // For example, success = false with status "Timeout" sends state "error" and status "timeout",
    // and success = true sends state "exito".
    bundle.putString("state", if(success)  "exito" else "error")
    // On success the status argument is ignored and the key is left out. lowercase() uses the
    // invariant locale, so the result does not depend on the device language.
    if(!success)bundle.putString("status", status.lowercase())
    LiverpoolAnalytics.publish(
        "solicitar_tarjeta",
        bundle,
        ShoppingAppApplication.appContext
    )
}
/**
 * The partner of tagActionStartIdScan has no step, state or status keys, and its screenName
 * differs from the one that function sends.
 */
internal fun tagActionStartIdScanAppFlyers(
    typeCard: String,
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "id_capture_info_v2")
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard = typeCard))
    LiverpoolAnalytics.publish(
        "af_iniciar_escaneo_documento",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * Action Start to take selfie
 */
internal fun tagActionStartToTakeSelfie(
    typeCard: String,
    success: Boolean,
    status: String = ""
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "SelSelfieCaptureInidicationsFragment")
    bundle.putString("step", "iniciar_selfie")
    // The document type is sent in lowercase here, while tagActionStartToTakeSelfieAppFlyers sends
    // "INE" in uppercase, so the two events do not share a value.
    bundle.putString("tipoDocumento", "ine")
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard = typeCard))
    bundle.putString("state", if(success)  "exito" else "error")
    // status has a default, so callers that report success can omit it; on failure the argument
    // they pass, lowercased, becomes the "status" key.
    if(!success)bundle.putString("status", status.lowercase())
    LiverpoolAnalytics.publish(
        "solicitar_tarjeta",
        bundle,
        ShoppingAppApplication.appContext
    )
}
internal fun tagActionStartToTakeSelfieAppFlyers(
    typeCard: String,
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    // This screenName is the document capture indications screen, not the selfie screen name that
    // tagActionStartToTakeSelfie sends.
    bundle.putString("screenName", "SelDocumentCaptureIndicationsFragment")
    bundle.putString("tipoDocumento", "INE")
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard = typeCard))
    LiverpoolAnalytics.publish(
        "af_iniciar_selfie",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * Match completed
 */
internal fun tagMatchCompleted(
    success: Boolean,
    typeCard: String
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "SelSelfieCaptureInidicationsFragment")
    bundle.putString("step", "comparacion_identidad_contra_documento")
    // The match event records only state. Unlike the scan and selfie events, it has no status key
    // on failure.
    bundle.putString("state", if(success)  "exito" else "error")
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    LiverpoolAnalytics.publish(
        "solicitar_tarjeta",
        bundle,
        ShoppingAppApplication.appContext
    )
}
internal fun tagMatchCompletedAppFlyers(
    success: Boolean,
    typeCard: String
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "SelSelfieCaptureInidicationsFragment")
    // This partner event reports the outcome as "true" or "false" under "status", not as "exito"
    // or "error" under "state".
    bundle.putString("status", success.toString())
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    LiverpoolAnalytics.publish(
        "af_comparacion_identidad_documento",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * Click on personal screen options
 */
internal fun tagActionClickOnPersonalScreenOptions(
    option: String,
    typeCard: String
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "SelUserDataResumeFragment")
    // The step label is stored under the key "datos_personales" instead of "step".
    bundle.putString("datos_personales", "verificar_datos_personales")
    // The selection is lowercased here, while the af partner sends the option under the key
    // "option" exactly as passed.
    bundle.putString("selection", option.lowercase())
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    LiverpoolAnalytics.publish(
        "solicitar_tarjeta",
        bundle,
        ShoppingAppApplication.appContext
    )
}
internal fun tagActionClickOnPersonalScreenOptionsAppFlyers(
    option: String,
    typeCard: String
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "SelUserDataResumeFragment")
    bundle.putString("option", option)
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    LiverpoolAnalytics.publish(
        "af_verificar_datos_personales",
        bundle,
        ShoppingAppApplication.appContext
    )
}


/**
 * Action Add address data
 */
internal fun tagActionAddAddressData(
    postalCode: String,
    userState: String,
    municipality: String,
    colony: String,
    typeCard: String,
    success: Boolean,
    status: String = ""
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "SelAddressCaptureFragment")
    bundle.putString("agregar_domicilio", "agregar_datos_del_domicilio")
    // The postal code is sent unchanged, while state, municipality and colony are lowercased, so
    // "Jalisco" arrives as "jalisco".
    bundle.putString("usuarioCodigoPostal", postalCode)
    bundle.putString("usuarioEstado", userState.lowercase())
    bundle.putString("usuarioMunicipioDelegacion", municipality.lowercase())
    bundle.putString("usuarioColonia", colony.lowercase())
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    bundle.putString("state", if(success)  "exito" else "error")
    if(!success)bundle.putString("status", status.lowercase())
    LiverpoolAnalytics.publish(
        "solicitar_tarjeta",
        bundle,
        ShoppingAppApplication.appContext
    )
}
internal fun tagActionAddAddressDataAppsFlyers(
    postalCode: String,
    userState: String,
    municipality: String,
    colony: String,
    typeCard: String,
    success: Boolean,
    status: String = ""
){
    // The bundle has the same keys and values as tagActionAddAddressData; only the event name
    // differs, so a change to either bundle has to be copied to the other to keep the two events
    // in step.
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "SelAddressCaptureFragment")
    bundle.putString("agregar_domicilio", "agregar_datos_del_domicilio")
    bundle.putString("usuarioCodigoPostal", postalCode)
    bundle.putString("usuarioEstado", userState.lowercase())
    bundle.putString("usuarioMunicipioDelegacion", municipality.lowercase())
    bundle.putString("usuarioColonia", colony.lowercase())
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    bundle.putString("state", if(success)  "exito" else "error")
    if(!success)bundle.putString("status", status.lowercase())
    LiverpoolAnalytics.publish(
        "af_agregar_datos_domicilio",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * Add general data
 */
internal fun tagActionAddGeneralData(
    typeCard: String,
    addGeneralData: Boolean,
    errorMessage: String = ""
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "SelFinancialDataFragment")
    bundle.putString("step", "agregar_datos_generales")
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    // addGeneralData acts as the success flag: false sends state "error" and errorMessage,
    // lowercased, as "status".
    bundle.putString("state", if(addGeneralData)  "exito" else "error")
    if(!addGeneralData)bundle.putString("status", errorMessage.lowercase())
    LiverpoolAnalytics.publish(
        "solicitar_tarjeta",
        bundle,
        ShoppingAppApplication.appContext
    )
}
internal fun tagActionAddGeneralDataAppsFlyers(
    typeCard: String,
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "SelFinancialDataFragment")
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    // The event name is published exactly as written, with a capital "G" in "Generales".
    LiverpoolAnalytics.publish(
        "af_agregar_datos_Generales",
        bundle,
        ShoppingAppApplication.appContext
    )
}


/**
 * Add additional data
 */

internal fun tagAddAditionalData(
    typeCard: String,
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "SelWorkDataFragment")
    // The step label is stored under the key "datos_adicionales" instead of "step".
    bundle.putString("datos_adicionales", "agregar_datos_adicionales")
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    LiverpoolAnalytics.publish(
        "solicitar_tarjeta",
        bundle,
        ShoppingAppApplication.appContext
    )
}
internal fun tagAddAditionalDataAppFlyers(
    typeCard: String,
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    // This screenName is the final status screen, not SelWorkDataFragment, which
    // tagAddAditionalData sends for the same step.
    bundle.putString("screenName", "SelCardApplyFinalStatusFragment")
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    LiverpoolAnalytics.publish(
        "af_agregar_datos_adicionales",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * Action No hit
 */

internal fun tagNoHitStatus(
    typeCard: String,
    success: Boolean,
    status: String = ""
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "NoHitV2Fragment")
    bundle.putString("step", "datos_adicionales_no_hit")
    // Keys are put in a different order than in the other events. A Bundle is looked up by key, so
    // the order of puts does not change what is sent.
    bundle.putString("state", if(success)  "exito" else "error")
    if(!success)bundle.putString("status", status.lowercase())
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    LiverpoolAnalytics.publish(
        "solicitar_tarjeta",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * Every value here is fixed except the card type. The decline result is sent under "state", and
 * "option" records the finish click.
 */
internal fun tagNoHitDeclineView(
    typeCard: String,
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "IncodeScoreDeclinadoV2Fragment")
    bundle.putString("step", "solicitud_finalizada")
    bundle.putString("state", "solicitud_declinada_no_hit")
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    bundle.putString("option", "click_finalizar")
    LiverpoolAnalytics.publish(
        "solicitar_tarjeta",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * Action Add personal references
 */
internal fun tagAddPersonalReferences(
    typeCard: String
){
    val bundle = Bundle()
    // This section and step are capitalized, accented and spaced, unlike the snake_case values
    // used by the other events in this file, so they arrive as different strings.
    bundle.putString("seccion", "Crédito y Ahorro")
    bundle.putString("screenName", "SelPersonalReferencesFragment")
    bundle.putString("step", "Agregar Referencia Personal")
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    LiverpoolAnalytics.publish(
        "solicitar_tarjeta",
        bundle,
        ShoppingAppApplication.appContext
    )
}
internal fun tagAddPersonalReferencesAppFlyers(
    typeCard: String
){
    val bundle = Bundle()
    bundle.putString("seccion", "Crédito y Ahorro")
    bundle.putString("screenName", "SelPersonalReferencesFragment")
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    LiverpoolAnalytics.publish(
        "af_agregar_referencia_personal",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * Card color selected
 */
internal fun tagActionColorCardSelected(
    typeCard: String,
    success: Boolean,
    status: String = "",
    color: String
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "SelCardColorSelectionFragment")
    bundle.putString("step", "seleccionar_color_tarjeta")
    bundle.putString("colorTarjeta", color.lowercase())
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    bundle.putString("state", if(success)  "exito" else "error")
    if(!success)bundle.putString("status", status.lowercase())
    LiverpoolAnalytics.publish(
        "solicitar_tarjeta",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * On finish
 * */
internal fun tagActionOnFinishEventAppears(
    typeCard: String,
    approved: Boolean
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "SelCardApplyFinalStatusFragment")
    bundle.putString("step", "solicitud_finalizada")
    // The outcome goes under "status" and no "state" key is sent. For example, approved = false
    // gives "solicitud_rechazada".
    bundle.putString("status", if(approved) "solicitud_aprobada" else "solicitud_rechazada")
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    LiverpoolAnalytics.publish(
        "solicitar_tarjeta",
        bundle,
        ShoppingAppApplication.appContext
    )
}
internal fun tagSendCardRequestFinishEvent(
    typeCard: String,
    approved: Boolean,
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "SelCardApplyFinalStatusFragment")
    bundle.putString("step", "solicitud_finalizada")
    bundle.putString("status", if(approved) "solicitud_aprobada" else "solicitud_rechazada")
    // This event matches tagActionOnFinishEventAppears except for this "option" key, which marks
    // the finish click.
    bundle.putString("option", "click_finalizar")
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    LiverpoolAnalytics.publish(
        "solicitar_tarjeta",
        bundle,
        ShoppingAppApplication.appContext
    )
}
internal fun tagSendCardRequestFinishEventAppFlyers(
    typeCard: String,
    approved: Boolean,
){
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "SelCardApplyFinalStatusFragment")
    // This event has no step or option key. approved becomes the same "solicitud_aprobada" or
    // "solicitud_rechazada" label as in the other finish events.
    bundle.putString("status", if(approved) "solicitud_aprobada" else "solicitud_rechazada")
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    LiverpoolAnalytics.publish(
        "af_solicitud_finalizada",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * This sends a generic "click" event, with the flow name under "phase" and no screenName or card
 * type, so it cannot be grouped by card.
 */
internal fun tagActionPifBenefitsCheckChange(wantsBenefits: Boolean) {
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("phase", "solicitar_tarjeta")
    // The same two labels are used by tagActionPifBenefitsNext, but there they go under "option".
    bundle.putString("selection", if(wantsBenefits) "quiero_beneficios" else "no_quiero_beneficios")
    LiverpoolAnalytics.publish(
        "click",
        bundle, ShoppingAppApplication.appContext
    )
}

internal fun tagActionPifBenefitsNext(wantsBenefits: Boolean, typeCard: String) {
    val bundle = Bundle()
    bundle.putString("seccion", "credito_y_ahorro")
    bundle.putString("screenName", "PifFragment")
    bundle.putString("step", "prueba_pif")
    bundle.putString(
        "option",
        if (wantsBenefits) "quiero_beneficios" else "no_quiero_beneficios"
    )
    bundle.putString("tipoTarjeta", tipoTarjeta(typeCard))
    LiverpoolAnalytics.publish(
        "solicitar_tarjeta",
        bundle,
        ShoppingAppApplication.appContext
    )
}

/**
 * Card type label for analytics: any "mini" card maps to "minipagos_zaltavan",
 * anything else is sent lowercased.
 */
fun tipoTarjeta(typeCard: String): String{
    // For example, "MINI" or "SuperMini" gives "minipagos_zaltavan", and "Clasica" gives
    // "clasica". The match succeeds wherever those four letters appear in the name.
    return if(typeCard.contains("mini", ignoreCase = true))
        "minipagos_zaltavan"
    else
        typeCard.lowercase()
}
