/*
 * Wraps each NotificationCenterService call in safeApiCall, so failures come back as Result.Error
 * values instead of thrown exceptions. Some methods then reshape or check the Success value. These
 * cover loading params, fetching a notification's detail, accepting a promotion, updating
 * notification settings and reading store details. The user profile id, email and saved cookies
 * are read at call time from Utilities and shared preferences. getDataFromPayload is synchronous
 * and separate: it parses a push payload string into the fixed display fields the screen reads.
 */
package mx.com.zaltavan.shoppingapp.notificationcenter

import android.content.Context
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.dto.common.StoreDetailsDto
import mx.com.zaltavan.atgadapterclient.util.AppCookieStore
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.notificationcenter.AcceptExclusivePromotionBodyModel
import mx.com.zaltavan.data.notificationcenter.NotificationCenterInitialDataModel
import mx.com.zaltavan.data.notificationcenter.NotificationCenterParamsUpdatedModel
import mx.com.zaltavan.data.notificationcenter.NotificationCenterService
import mx.com.zaltavan.data.notificationcenter.NotificationsModel
import mx.com.zaltavan.data.notificationcenter.toModel
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import java.util.Objects

class NotificationsCenterInteractorImpl (private val services: NotificationCenterService) : NotificationCenterContracts.Interactor{

    private val endpointNotifications = "v6/credit/transactional/pushNotifications"

    /**
     * Calls the interface's default safeApiCall; every service request in this class goes through
     * it.
     */
    override suspend fun <T> safeApiCall(call: suspend () -> T): Result<T> {
        return super<NotificationCenterContracts.Interactor>.safeApiCall(call)
    }

    override suspend fun loadNotificationCenterParams(): Result<NotificationCenterInitialDataModel> {
        return safeApiCall{
            services.getInitialData(Utilities.getUserProfileId()).data.toModel()
        }
    }

    override suspend fun getNotificationDetailData(notificationType: String): Result<NotificationsModel> {
        val req = safeApiCall{
            services.getNotificationDetailData(notificationType).toModel()
        }
        // A Success whose model has empty pushTitle, title and text at once is turned into
        // Result.Error("Unknown"), so callers treat a blank detail as a failure.
        if(req is Result.Success){
            with(req.data!!){
                if(this.pushTitle.isEmpty() && this.title.isEmpty() && this.text.isEmpty())
                    return Result.Error(Exception("Unknown"))
            }
        }
        return req
    }

    override suspend fun acceptExclusivePromotion(model: AcceptExclusivePromotionBodyModel): Result<String?> {
        // The saved cookies' string form has each comma replaced by a semicolon, and the result is
        // sent with the activation request.
        val cookiesStored = AppCookieStore.getAllSavedCookies(
            AppContext.getInstance().context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE)
        ).toString().replace(",", ";")
        val req = safeApiCall{
            services.setActivationExclusivePromotion(model,cookiesStored)
        }
        if(req is Result.Success)
            // On success only the response's description is returned; an Error is passed through
            // unchanged.
            return Result.Success(req.data.description)
        return req as Result.Error
    }

    override suspend fun updateStateNotifications(model: NotificationCenterParamsUpdatedModel): Result<Boolean?> {
        val params = mapOf(
            "profileId" to Utilities.getUserProfileId(),
            "email" to Utilities.getUserEmail()
        )
        // Only one section is sent: offersAndPromotions when it is non-null and non-empty,
        // otherwise cardNotifications. For example, an empty offersAndPromotions with
        // cardNotifications {push=true} gives the body {cardNotifications={push=true}}.
        val type = if(model.offersAndPromotions?.isNotEmpty() == true) "offersAndPromotions" else "cardNotifications"
        val body = mapOf(
            type to
            if(model.offersAndPromotions?.isNotEmpty() == true)
                model.offersAndPromotions
            else model.cardNotifications
        )
        val req = safeApiCall{
            @Suppress("UNCHECKED_CAST")
            services.updateNotificationParams(body as Map<String, Map<String, Any>>, params)
        }
        if(req is Result.Success)
            // Objects.nonNull(req) is true for any Success, so success always maps to
            // Result.Success(true).
            return Result.Success(Objects.nonNull(req))
        return req as Result.Error
    }

    override fun getDataFromPayload(payload: String, fromPush: String): Map<String,String> {
        if(payload.isEmpty()) return emptyMap()
        // Expects map-toString text: braces are stripped, entries are split on ", " and each entry
        // is split at "=". For example, "{saldo_al_corte=100, terminacion_tarjeta=**1234}" gives
        // saldo_al_corte→100 and terminacion_tarjeta→**1234. Entries without "=" map to the key ""
        // with value "". A value holding ", " is cut apart, and only the text up to a second "="
        // is kept.
        val map = payload.replace("{","").replace("}","").split(", ").associate { item ->
            if(item.contains("="))
                item.split("=")[0] to item.split("=")[1]
            else Pair("","")
        }
        val creditoDisponible = map["credito_disponible"] ?: ""
        val saldoAlCorte = map["saldo_al_corte"] ?: ""
        // Asterisks are removed, so "**1234" becomes "1234" and the messages render "*1234".
        val terminacionTarjeta = (map["terminacion_tarjeta"] ?: "").replace("*", "")
        var titulo = ""
        var monto = ""
        var fecha = ""
        var primerTitulo = ""
        var segundoTitulo = ""
        // Each push type fills a different subset of fields. Unknown types and
        // PUSH_NOT_RET_SOLICITUD leave every field empty except card.
        when (fromPush) {
            "PUSH_NOT_PAGO_PROX" -> {
                titulo = "Recuerda que la fecha de pago de tu tarjeta Terminación *$terminacionTarjeta es el dia:"
                monto = map["fecha_pago"] ?: ""
                primerTitulo = saldoAlCorte
            }
            "PUSH_NOT_LIM_CREDITO" -> {
                titulo = "Estás por alcanzar el límite de crédito máximo de tu tarjeta Terminación *$terminacionTarjeta"
                primerTitulo = saldoAlCorte
                segundoTitulo = creditoDisponible
            }
            "PUSH_NOT_SALDO_TARJ" -> {
                titulo = map["title"] ?: ""
                monto = saldoAlCorte
                primerTitulo = creditoDisponible
                segundoTitulo = map["fecha_limite_pago"] ?: ""
            }
            "PUSH_NOT_EDOCTA" -> {
                titulo = "Ya está disponible el estado de cuenta digital de tu tarjeta Terminación *$terminacionTarjeta"
            }
            "PUSH_NOT_COMPRA_REAL" -> {
                titulo = map["nombre_tienda"] ?: ""
                monto = map["monto_compra"] ?: ""
                fecha = map["fecha_hora_compra"] ?: ""
                primerTitulo = "Northgate Term. *$terminacionTarjeta"
                segundoTitulo = map["credito_disponible"] ?: ""
            }
            "PUSH_NOT_PAGO_REC" -> {
                titulo = "Gracias por tu pago"
                monto = map["monto_pago"] ?: ""
                fecha = map["fecha_hora_pago"] ?: ""
                primerTitulo = "Northgate Term. *$terminacionTarjeta"
                segundoTitulo = map["autorizacion_bancaria"] ?: ""
            }
            "PUSH_NOT_RET_SOLICITUD" -> {
            }
        }

        // Every call returns these same six keys, empty strings included. Readers must use the
        // exact key spellings, such as firtsTitleTransaction.
        return mutableMapOf(
            "titleTransaction" to titulo,
            "amountTransaction" to monto,
            "date" to fecha,
            "firtsTitleTransaction" to primerTitulo,
            "secondTitleTransaction" to segundoTitulo,
            "card" to terminacionTarjeta
        )
    }

    override suspend fun getVersionApp(): Result<StoreDetailsDto?> {
        val step = AtgAdapterClient.Operation.GetStoreDetails.serviceContext
        // The GetStoreDetails operation's serviceContext is appended to a fixed base, and the
        // service receives this full URL.
        val url = "https://shop.example/appclienteservices/store/${step}"
        return safeApiCall {
            services.getVersionApp(url)
        }
    }
}
