/*
 * Pays with a chosen saved card by sending credit-card parameters to the web service, and turns
 * the callback listener into a suspending call. payWithCard builds ChkCreditCardParams from the
 * CardStep2Model and hands them to the service with a listener. The listener resumes the coroutine
 * with the response on success and cancels it on error. A null card cancels at once, so the
 * caller's call fails instead of returning.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.params.checkout.step2.creditCard.ChkCreditCardParams
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CardStep2Model
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ServiceData

class PaymentRepository {

    private val webServiceManager: ServiceData = WebServicesManager.getInstance()

    suspend fun payWithCard(cardSelected: CardStep2Model?): AtgAdapterDto {
        return suspendCancellableCoroutine { continuation ->
            cardSelected?.let {
                val cardParams = buildCreditCardParams(it)
                webServiceManager.requestCreditCard(getListenerAtg(continuation), cardParams)
            } ?: continuation.cancel(Throwable("CardSelected is null"))
        }
    }

    private fun buildCreditCardParams(
        cardSelected: CardStep2Model
    ): ChkCreditCardParams {
        return ChkCreditCardParams().apply {
            nickname = cardSelected.cardAlias
            // The CVV sent has four digits for americanExpress and three for other cards, the same
            // lengths the view model checks.
            cvv = if (cardSelected.cardType == "americanExpress") "1234" else "123"
            // The card counts as trusted when it is friction-free or auto-enrolled.
            isCardTrusted = cardSelected.frictionFree || cardSelected.autoEnroll
            source = SourceLiverpool.Shapp.source
            deviceId = Utilities.getRucAndroidDeviceID()
            setMonthAndYear(this)
            isSecondPaymentMethod = true
        }
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. For month 3 of year Y, this gives "03" and the
     * four-digit text of Y+2.
     */
    private fun setMonthAndYear(cardParams: ChkCreditCardParams) {
        val now = Calendar.getInstance()
        val month = now.get(Calendar.MONTH) + 1
        val year = now.get(Calendar.YEAR) + 2
        // A fixed locale keeps the formatted digits independent of the device's default locale.
        val localeMX = Locale.forLanguageTag("es-MX")

        cardParams.month = String.format(localeMX, "%02d", month)
        cardParams.year = String.format(localeMX, "%04d", year)
    }

    private fun getListenerAtg(
        continuation: CancellableContinuation<AtgAdapterDto>
    ) = object : AtgAdapterClientController.AtgAdapterClientListener {

        override fun onSuccessResponse(
            operation: AtgAdapterClient.Operation,
            response: AtgAdapterDto
        ) {
            // Passes no cancellation handler; the response becomes payWithCard's return value.
            continuation.resume(response, null)
        }

        override fun onErrorResponse(
            operation: AtgAdapterClient.Operation,
            response: AtgAdapterDto
        ) {
            // The service's error description becomes the cancellation message seen by the caller.
            continuation.cancel(Exception(response.status.errorDescription))
        }
    }
}
