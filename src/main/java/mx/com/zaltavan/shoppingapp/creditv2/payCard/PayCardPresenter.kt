/*
 * Adapts pay-card operations for the caller by forwarding each request to the interactor and
 * wrapping a successful payload in the matching pay-card data class. Failures mostly come back as
 * a new Result.Error carrying the interactor's exception. addDebitCard returns the interactor's
 * Error object unchanged. getLabels never reports a failure, and doCardPayment replaces the
 * exception with a message taken from the HTTP error body. The only side effect besides the
 * interactor calls is the label write to the cache manager.
 */
package mx.com.zaltavan.shoppingapp.creditv2.payCard

import androidx.compose.runtime.internal.StabilityInferred

import com.nimbusds.jose.util.Base64

import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.DebitCardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.atgadapterclient.params.credit2.AddDebitCardCredit2Params
import mx.com.zaltavan.atgadapterclient.params.credit2.AddressDebitCardsParams
import mx.com.zaltavan.atgadapterclient.params.credit2.CardPaymentParams
import mx.com.zaltavan.atgadapterclient.params.credit2.PaymentDebitCardParams
import mx.com.zaltavan.atgadapterclient.params.credit2.PaymentDestinationParams
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.data.credit.payCard.PayCardAddDebitCard
import mx.com.zaltavan.data.credit.payCard.PayCardAddresses
import mx.com.zaltavan.data.credit.payCard.PayCardCountries
import mx.com.zaltavan.data.credit.payCard.PayCardDebitCards
import mx.com.zaltavan.data.credit.payCard.PayCardMunicipalities
import mx.com.zaltavan.data.credit.payCard.PayCardPayment
import mx.com.zaltavan.data.credit.payCard.PayCardPostalCode
import mx.com.zaltavan.data.credit.payCard.PayCardStatesData
import mx.com.zaltavan.data.credit.payCard.PayCardSuburbs
import mx.com.zaltavan.data.credit.payCard.PayCardTicket

/**
 * Keeps no mutable state, so calls may come in any order, and only getLabels writes to the cache
 * manager.
 */
@StabilityInferred(parameters = 0)
class PayCardPresenter(
	private val interactor: PayCardContract.Interactor,
	private val cacheManager: CreditCacheManager,
) : PayCardContract.Presenter {

	/**
	 * Caches the label DTO under labelKey only on success, yet returns Success either way, so a
	 * failed fetch reaches the caller as CreditLabels with null labels instead of an Error.
	 */
	override suspend fun getLabels(labelKey: String): Result<CreditLabels> {
		val resultLabels = interactor.getLabels(labelKey)
		var labelDto: LabelsCredit2DTO? = null
		if(resultLabels is Result.Success) {
			labelDto = resultLabels.data
			cacheManager.saveResponseDataLabelCredit2(resultLabels.data, labelKey)
		}
		return Result.Success(data = CreditLabels(labels = labelDto))
	}

	/**
	 * Any result other than Success is cast to Result.Error, so only those two outcomes are
	 * expected from the interactor here and in the lookups below.
	 */
	override suspend fun getDebitCards(): Result<PayCardDebitCards> {
		val resultCards = interactor.getDebitCards()
		return if(resultCards is Result.Success) {
			Result.Success(data = PayCardDebitCards(resultCards.data))
		} else {
			Result.Error(exception = (resultCards as Result.Error).exception)
		}
	}

	/**
	 * The interactor's success payload is discarded and an empty string is returned, so callers
	 * learn only whether the delete succeeded.
	 */
	override suspend fun deleteDebitCard(cardId: String): Result<String> {
		val resultDelete = interactor.deleteDebitCard(cardId)
		return if(resultDelete is Result.Success) {
			Result.Success(data = "")
		} else {
			Result.Error(exception = (resultDelete as Result.Error).exception)
		}
	}

	override suspend fun getAddresses(): Result<PayCardAddresses> {
		val resultAddresses = interactor.getAddresses()
		return if(resultAddresses is Result.Success) {
			Result.Success(data = PayCardAddresses(resultAddresses.data))
		} else {
			Result.Error(exception = (resultAddresses as Result.Error).exception)
		}
	}

	/**
	 * Returns the interactor's Error object as it is, so any HTTP error details it carries stay
	 * available to the caller.
	 */
	override suspend fun addDebitCard(
		addressParams: AddressDebitCardsParams,
		cardParams: AddDebitCardCredit2Params)
	: Result<PayCardAddDebitCard> {
		// Mutates the caller's cardParams by attaching the address before sending, so the same
		// object keeps that address after the call.
		cardParams.address = addressParams
		val resultAddCard = interactor.addDebitCard(cardParams)
		return if(resultAddCard is Result.Success)
			Result.Success(data = PayCardAddDebitCard(resultAddCard.data))
		else
			resultAddCard as Result.Error
	}

	override suspend fun getPostalCode(postalCode: String): Result<PayCardPostalCode> {
		val result = interactor.getPostalCode(postalCode)
		return if(result is Result.Success) {
			Result.Success(data = PayCardPostalCode(result.data))
		} else {
			Result.Error(exception = (result as Result.Error).exception)
		}
	}

	override suspend fun getMunicipalities(stateId: String): Result<PayCardMunicipalities> {
		val result = interactor.getMunicipalities(stateId)
		return if(result is Result.Success) {
			Result.Success(data = PayCardMunicipalities(result.data))
		} else {
			Result.Error(exception = (result as Result.Error).exception)
		}
	}

	/**
	 * Narrows the suburb lookup by both the state id and the municipality id.
	 */
	override suspend fun getSuburbs(
		stateId: String,
		municipalityId: String,
	): Result<PayCardSuburbs> {
		val result = interactor.getSuburbs(stateId, municipalityId)
		return if(result is Result.Success) {
			Result.Success(data = PayCardSuburbs(result.data))
		} else {
			Result.Error(exception = (result as Result.Error).exception)
		}
	}

	override suspend fun getCountries(): Result<PayCardCountries> {
		val result = interactor.getCountries()
		return if(result is Result.Success) {
			Result.Success(data = PayCardCountries(result.data))
		} else {
			Result.Error(exception = (result as Result.Error).exception)
		}
	}

	override suspend fun getStates(): Result<PayCardStatesData> {
		val result = interactor.getStates()
		return if(result is Result.Success) {
			Result.Success(data = PayCardStatesData(result.data))
		} else {
			Result.Error(exception = (result as Result.Error).exception)
		}
	}

	override suspend fun getPaymentTicket(ticketId: String): Result<PayCardTicket> {
		val result = interactor.getPaymentTicket(ticketId)
		return if(result is Result.Success) {
			Result.Success(data = PayCardTicket(result.data))
		} else {
			Result.Error(exception = (result as Result.Error).exception)
		}
	}

	override suspend fun doCardPayment(amount: String, dto: DebitCardDTO, destinationId: String, expiry: String, cvv: String): Result<PayCardPayment> {
		// Swaps the two leading and the two trailing characters of the expiry
		val defaultExpiration = "${expiry.takeLast(2)}${expiry.take(2)}"

		// toInt throws NumberFormatException for a non-numeric destinationId such as an empty
		// string, and that exception leaves this suspend function instead of becoming a
		// Result.Error.
		val payDestination = PaymentDestinationParams()
		payDestination.id = destinationId.toInt()

		val paymentCard = PaymentDebitCardParams()
		// The card is identified to the payment by the DTO's repositoryId, not by the
		// caller-entered fields.
		paymentCard.cardId = dto.repositoryId
		// The CVV is sent Base64-encoded, and an empty string is sent in its place if encoding
		// throws.
		paymentCard.cvv = try {
			Base64.encode(cvv).toString()
		} catch (ex: Exception) {
			""
		}
		// For expiry "1225" this sends "2512"; a three-character "123" gives "23" + "12" = "2312",
		// so the input is expected to be exactly four characters.
		paymentCard.expiration = defaultExpiration

		val cardPayment = CardPaymentParams()
		cardPayment.amount = amount
		cardPayment.destination = payDestination
		cardPayment.source = paymentCard

		val result = interactor.doCardPayment(cardPayment)
		return if(result is Result.Success) {
			Result.Success(data = PayCardPayment(result.data))
		} else {
			// Keeps only the errorDescription from httpError and drops the original exception;
			// when any link in that chain is null, toString yields the text "null" as the message.
			val errorModel = (result as Result.Error).httpError
			val errorDescription = errorModel?.status?.errorDescription.toString()
			Result.Error(exception = Exception(errorDescription))
		}
	}
}
