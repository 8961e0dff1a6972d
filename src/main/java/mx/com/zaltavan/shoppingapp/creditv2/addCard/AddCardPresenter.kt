/*
 * Registers a credit card in two steps: it encrypts or encodes the card number and CVV, then calls
 * the interactor's remote operations in a fixed order and turns HTTP failures into messages for
 * the user. addCard picks a path from the cached switches. The RUC v2 path sends encrypted data
 * straight to rucCard. The other path posts the card info, checks for duplicates among cached
 * landing cards, validates the card, then either asks for an OTP or adds the card. When an OTP is
 * needed, the code stores an AddCardOtpModel in AppContext and returns an Error whose message is
 * "otp". After an add succeeds, another switch chooses between enrollCard and card trust plus
 * background enrollment.
 */
package mx.com.zaltavan.shoppingapp.creditv2.addCard

import android.util.Log

import com.nimbusds.jose.util.Base64

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.AddCardCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.AddCardCredit2DataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardInfoDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardInfoDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.enrollment.EnrollmentDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDataDTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.addCard.AddCardOtpModel
import mx.com.zaltavan.data.credit.addCard.CardTrustBodyModel
import mx.com.zaltavan.data.credit.addCard.GetBinsData
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.ruc.RucActivities
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities

/**
 * Keeps the state of one add attempt in lateinit fields. addCard or newRuc assign them before the
 * later steps of the same call read them, so reading one before its first assignment throws
 * UninitializedPropertyAccessException.
 */
class AddCardPresenter(
	private val interactor: AddCardContract.Interactor,
	private val cacheManager: CreditCacheManager
) : AddCardContract.Presenter {

	/**
	 * Read from the cache once per presenter instance. If the cache has no data, the list is empty
	 * and switchesOn then reports every switch as enabled.
	 */
	private val switchesList: List<SwitchCredit2DTO> by lazy { cacheManager.getSwitchesFunctionalities().data?.switches ?: arrayListOf<SwitchCredit2DTO>() }

	/**
	 * Loaded once and never refreshed, so a card added later in the cache is not seen by the
	 * duplicate check in the non-RUC path.
	 */
	private val landingCards: List<CardsListDTO> by lazy { cacheManager.getCardsSummary()?.cards ?: arrayListOf<CardsListDTO>() }

	private lateinit var cardNumber: String

	private lateinit var cardCvv: String

	/**
	 * Holds the encrypted number in the RUC v2 path, and the Base64 text in the other path, or ""
	 * when encoding threw.
	 */
	private lateinit var encodedCard: String

	private lateinit var encodedCvv: String

	private lateinit var cardExpireDate: String

	/**
	 * The encrypted number returned by postCardInfo. It replaces the local encoding in the
	 * validator, addCard and OTP calls that follow.
	 */
	private lateinit var encryptedCardNumberCardValidator: String

	private lateinit var maskedEmail: String

	private lateinit var maskedPhone: String

	private lateinit var productType: String

	private lateinit var lastFourDigits: String


	/**
	 * Stays "Debil" until the non-RUC path overwrites it with the server's weakHardFlow. newRuc
	 * and simpleAddCard log whatever value the instance currently holds.
	 */
	private var rucType: String = "Debil"

	/**
	 * Always returns Success. When the interactor fails, CreditLabels is built from null instead
	 * of being reported as an error.
	 */
	override suspend fun getLabels(data: String): Result<CreditLabels> {
		val result = interactor.getLabels(data)
		return Result.Success(CreditLabels(if (result is Result.Success) result.data else null))
	}

	/**
	 * The error message comes from the HTTP status description. If httpError is null, toString
	 * turns it into the text "null".
	 */
	override suspend fun getBin(data: String): Result<GetBinsData> {
		val bin = interactor.getBin(data)

		return if (bin is Result.Success)
			Result.Success(GetBinsData(bin.data))
		else Result.Error(java.lang.Exception((bin as Result.Error).httpError?.status?.errorDescription.toString()))
	}

	/**
	 * Encrypts the number and CVV, calls rucCard, and maps the outcome: error text on failure,
	 * "otp" for the hard flow, or the success alert string otherwise. It also stores the raw
	 * inputs in the fields.
	 */
	private suspend fun newRuc(
		cardNumber: String,
		cardCvv: String,
		expiryDate: String, isSoftStatus: String
	): Result<String> {
		var mySuccessMessage = ""
		this.cardNumber = cardNumber
		this.cardCvv = cardCvv
		this.cardExpireDate = expiryDate

		// An unchanged value means the encryption did not take place
		try {
			// An exception and an unchanged result both produce the same encrypt error message, so
			// the caller cannot tell them apart.
			encodedCard = CreditUtilities.getEncryptedStringWithKey(cardNumber)

			if (encodedCard == cardNumber) {
				return Result.Error(
					Exception(AppContext.getInstance().getContext().getString(R.string.text_error_adding_card_encrypt_message))
				)
			}
		} catch (e: Exception) {
			return Result.Error(
				Exception(AppContext.getInstance().getContext().getString(R.string.text_error_adding_card_encrypt_message))
			)
		}

		try {
			encodedCvv = CreditUtilities.getEncryptedStringWithKey(cardCvv)

			if (encodedCvv == cardCvv) {
				return Result.Error(
					Exception(AppContext.getInstance().getContext().getString(R.string.text_error_adding_card_encrypt_message))
				)
			}
		} catch (e: Exception) {
			return Result.Error(
				Exception(AppContext.getInstance().getContext().getString(R.string.text_error_adding_card_encrypt_message))
			)
		}

		// An empty expiry is replaced by the current month and year from CreditUtilities, so
		// rucCard always gets a date.
		val expiryDateAux : String = if (expiryDate.isEmpty()) CreditUtilities.getCurrentMonthYear() else expiryDate

		val rucResult = interactor.rucCard(encodedCard, encodedCvv, expiryDateAux, isSoftStatus)



		if (rucResult is Result.Error) {
			// Matches the error code as a string. A missing httpError gives "null", which falls
			// through to the status description. Code 2005 is the only duplicate signal on this
			// path.
			val errorMessage = when(rucResult.httpError?.code.toString()) {
				"404" -> {
					"Por favor ingresa de nuevo tus datos"
				}
				"2005" -> {
					AppContext.getInstance().getContext().getString(R.string.text_add_card_error_duplicate)
				}
				"4004" -> {
					"Por el momento no puedes registrar esta tarjeta, para más información comunícate al 52629999"
				}
				else -> {
					rucResult?.httpError?.status?.errorDescription.toString()
				}
			}
			// This path has no card details for analytics, so it logs empty category, holder and
			// flow values.
			AddCardAnalytics.logAddCardError("", "","",true)
			return  Result.Error(
				Exception(
					errorMessage
				)
			)
		} else if (rucResult is Result.Success) {

			val dataResponse : Credit2CardDataDTO? = rucResult.data.data

			// The hard flow continues with an OTP validation, signalled by the "otp" error
			if(dataResponse?.weakHardFlow.equals("hard", true)) {
				// The last four digits come from the raw number, and the product type is left
				// empty. An email or phone missing from the response is stored as the text "null".
				AppContext.getInstance().setCredit2AddCardModel(AddCardOtpModel("hard", encodedCard, dataResponse?.emailToValidate.toString(), dataResponse?.phoneToValidate.toString(), cardNumber.substring(cardNumber.length - 4), ""))

				return  Result.Error(Exception("otp"))
			}
		}
		// Error results and the hard flow have both returned already, so only a Success with a
		// flow other than "hard" reaches this cast.
		val successCard : Credit2CardDataDTO? = (rucResult as Result.Success).data.data

		// A missing product type makes the analytics call log the text "null".
		val productType = successCard?.productType?.uppercase() ?: null
		AddCardAnalytics.logAddCardSuccess("NA", "NA",productType.toString(),rucType)


		mySuccessMessage = AppContext.getInstance().getContext().getString(R.string.success_add_card_alert)
		return Result.Success( mySuccessMessage)
	}

	override suspend fun addCard(
		cardNumber: String,
		cardCvv: String,
		cardExpireDate: String, isHardStatus: String
	): Result<String> {

		// A switch missing from the cache counts as on, so the RUC v2 path is the default.
		if (switchesOn("FUNCTIONALITY_RUC_V2")) {
			return newRuc(cardNumber, cardCvv, cardExpireDate, isHardStatus)
		}

		this.cardNumber = cardNumber
		this.cardCvv = cardCvv
		this.cardExpireDate = cardExpireDate

		// A Base64 failure becomes "" and processing continues with the empty value instead of
		// stopping.
		this.encodedCard =
			try {
				Base64.encode(cardNumber).toString()
			} catch (e: Exception){ "" }
		this.encodedCvv =
			try { Base64.encode(this.cardCvv).toString() } catch (e: Exception){ "" }

		val postCardInfoResult = interactor.postCardInfo(this.encodedCard)

		if (postCardInfoResult is Result.Error) {
			// Unlike newRuc, there is no 2005 case here, because duplicates are caught locally
			// against the landing cards below.
			val errorMessage = when(postCardInfoResult.httpError?.code.toString()) {
				"404" -> {
					"Por favor ingresa de nuevo tus datos"
				}
				"4004" -> {
					"Por el momento no puedes registrar esta tarjeta, para más información comunícate al 52629999"
				}
				else -> {
					postCardInfoResult?.httpError?.status?.errorDescription.toString()
				}
			}
			return Result.Error(
				Exception(
					errorMessage
				)
			)
		} else {
			val successCard : CardInfoDTO? = (postCardInfoResult as Result.Success).data
			val cardData : CardInfoDataDTO? = successCard?.data

			// A card already shown on the landing is rejected as a duplicate
			for (singleCard in this.landingCards) {
				if (singleCard.encryptedCardNumber == cardData?.encryptedCardNumber) {
					return Result.Error(Exception(AppContext.getInstance().getContext().getString(R.string.text_add_card_error_duplicate)))
				}
			}

			// Each !! throws NullPointerException when the server omits that field. The exception
			// leaves addCard as a thrown exception instead of a Result.
			this.encryptedCardNumberCardValidator = cardData!!.encryptedCardNumber!!
			this.maskedEmail = cardData.maskedEmailVPL!!
			this.maskedPhone = cardData.maskedPhoneNumberVPL!!
			this.productType = cardData.productType!!

			// A number shorter than four characters makes substring throw
			// StringIndexOutOfBoundsException.
			lastFourDigits = cardNumber.substring(cardNumber.length - 4)

			rucType = cardData.weakHardFlow!!

			// Sends the server's encrypted number together with the locally Base64-encoded CVV and
			// the raw expiry date.
			val cardValidatorResult =
				interactor.doCardValidator(
					encryptedCardNumberCardValidator,
					encodedCvv,
					cardExpireDate
				)

			if (cardValidatorResult is Result.Error) {
				// Code 4004 maps to a different message here than in the postCardInfo step.
				val errorMessage = when(cardValidatorResult.httpError?.code.toString()) {
					"404" -> {
						"Por favor ingresa de nuevo tus datos"
					}
					"4004" -> {
						"Por favor revisa la información ingresada."
					}
					else -> {
						cardValidatorResult?.httpError?.status?.errorDescription.toString()
					}
				}
				return Result.Error(
					Exception(
						errorMessage
					)
				)
			} else {

				// Any flow other than "weak" needs an OTP validation, signalled by the "otp" error
				if (!rucType.equals("weak", true)) {
					AppContext.getInstance()
						.setCredit2AddCardModel(
						AddCardOtpModel(
							rucType,
							encryptedCardNumberCardValidator,
							maskedEmail,
							maskedPhone,
							lastFourDigits.takeLast(4),
							productType
						))

					return Result.Error(Exception("otp"))

				} else {
					val addCardResult = interactor.addCard(encryptedCardNumberCardValidator, isHardStatus)

					if (addCardResult is Result.Error) {

						// On failure, analytics receives the holder type in the category slot and
						// the upper-cased product type as holder.
						val cardBlockingCategory: String = cardData.holderType.toString()
						val holderType = cardData.productType?.uppercase()
						AddCardAnalytics.logAddCardError(
							cardBlockingCategory, holderType.toString(),
							rucType, true
						)

						return Result.Error(Exception(
							addCardResult?.httpError?.status?.errorDescription.toString()
						))
					}
					val cardBlockingCategory: String = cardData.cardBlockingCategory.toString()
					val holderType = cardData.holderType.toString()
					val productType = cardData.productType?.uppercase().toString()
					AddCardAnalytics.logAddCardSuccess(cardBlockingCategory, holderType.toString(),productType, rucType)

					// Switch off: the old enrollCard runs. Switch on: only cardTrust runs, with no
					// enrollCardV2 as in simpleAddCard. In both cases failures are only logged and
					// Success("") is returned.
					if (!switchesOn("FUNCTIONALITY_ENROLLMENT_V2")) {
						// Throws NullPointerException if a successful response has no data body.
						val dataResponse = (addCardResult as Result.Success).data.data!!
						val resultEnrollment = enrollCard(dataResponse, ShoppingAppApplication.getEzioInstance(), rucType)
						if (resultEnrollment is Result.Error) {
							Log.e("AddCardFragment", resultEnrollment.exception.message.toString())
						}
					} else {
						val dataResponse = (addCardResult as Result.Success).data.data!!
						val resultCardTrust = cardTrust(dataResponse, ShoppingAppApplication.getEzioInstance(), isHardStatus, rucType)
						if (resultCardTrust is Result.Error) {
							Log.e("AddCardFragment", resultCardTrust.exception.message.toString())
						}
					}

					return Result.Success("")
				}
			}
		}
	}

	/**
	 * Passes the card number to interactor.addCard unchanged, with no encryption or encoding. It
	 * then runs the same analytics and enrollment steps as the weak branch of addCard.
	 */
	override suspend fun simpleAddCard(
		cardNumber: String,
		isHardStatus: String
	): Result<String> {

		val addCardResult = interactor.addCard(cardNumber, isHardStatus)

		if (addCardResult is Result.Error) {
			val cardData = ((addCardResult as? Result.Success)?.data as? AddCardCredit2DTO)?.data
			val holderType = cardData?.holderType.toString()
			val productType = cardData?.productType?.uppercase()

			AddCardAnalytics.logAddCardError(holderType, productType.toString(), rucType, true)

			// The HTTP code is appended to the fixed text, so a 500 response ends the message with
			// " - 500".
			return Result.Error(Exception("Ocurrió un problema agregando tu tarjeta inténtalo más tarde. - ${addCardResult.httpCode}"))
		}

		val cardData = (addCardResult as Result.Success).data.data
		val cardBlockingCategory: String = cardData?.cardBlockingCategory.toString()
		val holderType = cardData?.holderType.toString()
		val productType = cardData?.productType?.uppercase().toString()
		AddCardAnalytics.logAddCardSuccess(cardBlockingCategory, holderType.toString(),productType, rucType)

		// Failures past this point are only logged; the card was already added
		if (!switchesOn("FUNCTIONALITY_ENROLLMENT_V2")) {
			val dataResponse = (addCardResult as Result.Success).data.data!!
			val resultEnrollment = enrollCard(dataResponse, ShoppingAppApplication.getEzioInstance(), rucType)
			if (resultEnrollment is Result.Error) {
				Log.e("AddCardFragment", resultEnrollment.exception.message.toString())
				Result.Error(Exception("¡Lo sentimos! Ocurrió un error de enrolamiento 00, \nIntentalo más tarde"))
			}
		} else {
			val dataResponse = (addCardResult as Result.Success).data.data!!
			// enrollCardV2 starts only after card trust succeeds. A trust failure skips enrollment
			// entirely.
			val resultCardTrust = cardTrust(dataResponse, ShoppingAppApplication.getEzioInstance(), isHardStatus, rucType)
			if (resultCardTrust is Result.Error) {
				Log.e("AddCardFragment", resultCardTrust.exception.message.toString())
				Result.Error(Exception(AppContext.getInstance().getContext().getString(R.string.confiabilidad_error_message)))
			} else {
				// Returns at once. The background enrollment's outcome is never awaited, so this
				// call never reports its failures.
				val resultEnrollment = enrollCardV2(dataResponse, isHardStatus, ShoppingAppApplication.getEzioInstance())
				if (resultEnrollment is Result.Error) {
					Log.e("AddCardFragment", resultEnrollment.exception.message.toString())
					Result.Error(Exception("¡Lo sentimos! Ocurrió un error de enrolamiento 00, \nIntentalo más tarde"))
				}
			}
		}

		return Result.Success("")
	}

	/**
	 * Runs enrollment in sequence: doEnrollCard by id, mask lookup, provisioning, wallet update,
	 * then local save. Each failing step returns its own message, numbered 00 for enrollment, 01
	 * for provisioning, 03 for the wallet and 02 for the save.
	 */
	private suspend fun enrollCard(
		dataResponse: AddCardCredit2DataDTO,
		ezio: CoreEzioSingleton,
		isSoftStatus: String
	): Result<String> {
		// isSoftStatus here receives rucType and only picks the wallet activity id.
		var resultModel: EnrolledCardModel?

		val enrollmentResult =
			interactor.doEnrollCard(dataResponse.id.toString())
		if (enrollmentResult is Result.Error) {
			return Result.Error(Exception("¡Lo sentimos! Ocurrió un error de enrolamiento 00, \nIntentalo más tarde"))
		} else {

			var enrollmentResultData: EnrollmentDTO =
				(enrollmentResult as Result.Success).data as EnrollmentDTO

			// Looks up the mask by encrypted number and profile id. A null mask makes the !! below
			// throw instead of returning an Error.
			val cardMask = ezio.getStorageHandler()
				.getEnrolledMask(dataResponse.encryptedCardNumber, Utilities.getUserProfileId())

			val provisioningResult =
				CreditUtilities.provisioningCard(ezio, cardMask!!, enrollmentResultData)

			// A failed provisioning removes the card stored by the SDK
			if (provisioningResult is Result.Error) {

				// The model copies the card fields and the enrollment pin and token so that
				// deleteCardById can identify the card to remove.
				resultModel = EnrolledCardModel()
				resultModel?.cardId = dataResponse.id
				resultModel?.encryptedCardNumber = dataResponse.encryptedCardNumber
				resultModel?.cardNumber = dataResponse.cardNumber
				resultModel?.cardType = dataResponse.productType?.uppercase()
				resultModel?.profileId = Utilities.getUserProfileId()
				resultModel?.pinNumber = enrollmentResultData.data?.pin
				resultModel?.token = enrollmentResultData.data?.token

				ezio
					.getStorageHandler()
					.deleteCardById(
						resultModel,
						Utilities.getUserProfileId()
					)

				return  Result.Error(Exception("¡Lo sentimos! Ocurrió un error de enrolamiento 01, \nIntentalo más tarde"))

			}

			// Marks the card as Enrolled in the wallet, with the device id and an activity id
			// chosen by getRucActivityIdWallet.
			val result =
				interactor.putWallet(
					dataResponse.id.toString(),
					dataResponse.encryptedCardNumber.toString(),
					CreditUtilities.WalletStatus.Enrolled,
					SourceLiverpool.Credit.source,
					Utilities.getRucAndroidDeviceID(),
					getRucActivityIdWallet(dataResponse, isSoftStatus)
				)

			if (result is Result.Error)  {
				FirstTouchAnalytics().logUpdateVplError(result.httpError?.status?.errorDescription.toString())

				return  Result.Error(Exception("¡Lo sentimos! Ocurrió un error de enrolamiento 03, \nIntentalo más tarde"))

			}

			resultModel = EnrolledCardModel()
			resultModel?.cardId = dataResponse.id
			resultModel?.encryptedCardNumber = dataResponse.encryptedCardNumber
			resultModel?.cardNumber = dataResponse.cardNumber
			resultModel?.cardType = dataResponse.productType?.uppercase()
			resultModel?.profileId = Utilities.getUserProfileId()
			resultModel?.pinNumber = enrollmentResultData.data?.pin
			resultModel?.token = enrollmentResultData.data?.token

			// saveCard reports failure through a non-empty string. Null or empty means the save
			// succeeded.
			val isSuccess =
				ezio
					.getStorageHandler()
					.saveCard(resultModel)

			if (!isSuccess.isNullOrEmpty()) {

				return  Result.Error(Exception("¡Lo sentimos! Ocurrió un error de enrolamiento 02, \nIntentalo más tarde"))

			}

			return Result.Success("")
		}
	}

	/**
	 * Sends a card trust request built from the added card's id and encrypted number. Any
	 * interactor error becomes the reliability error message.
	 */
	private suspend fun cardTrust(
		dataResponse: AddCardCredit2DataDTO,
		ezio: CoreEzioSingleton,
		isHardStatus: String,
		rucType: String
	): Result<String> {

		val cardTrustBodyModel = CardTrustBodyModel(

			getRucActivityIdWallet(dataResponse, rucType),
			dataResponse.encryptedCardNumber.toString(),
			dataResponse.id.toString(),
			SourceLiverpool.Credit.source,
			deviceId = Utilities.getRucAndroidDeviceID(),
			isFirstTouch = "false"
		)

		val cardTrustResult = interactor.doCardTrust(cardTrustBodyModel)

		if (cardTrustResult is Result.Error) {
			return Result.Error(Exception(AppContext.getInstance().getContext().getString(R.string.confiabilidad_error_message)))
		}

		return Result.Success("")
	}

	// Enrollment runs in the background; its failures are only logged
	private fun enrollCardV2(
		dataResponse: AddCardCredit2DataDTO,
		isHardStatus: String,
		ezio: CoreEzioSingleton
	): Result<String> {

		// Launched on Dispatchers.IO and not tied to any scope of the caller, so the Success below
		// is returned before any of this work runs.
		GlobalScope.launch(Dispatchers.IO) {
			var resultModel: EnrolledCardModel

			// Unlike enrollCard, the V2 call also sends isHardStatus.
			val enrollmentResult = interactor.doEnrollCardV2(dataResponse.id.toString(), isHardStatus)

			if (enrollmentResult is Result.Error) {
				Log.e("AddCardPresenter - enrollCardV2", "doEnrollCard - ${"¡Lo sentimos! Ocurrió un error de enrolamiento 00, \nIntentalo más tarde"}")
				return@launch
			}

			val enrollmentResultData: EnrollmentDTO =
				(enrollmentResult as Result.Success).data as EnrollmentDTO

			val cardMask = ezio.getStorageHandler()
				.getEnrolledMask(dataResponse.encryptedCardNumber, Utilities.getUserProfileId())

			val resultProvisioning =
				CreditUtilities.provisioningCard(ezio, cardMask!!, enrollmentResultData)

			if (resultProvisioning is Result.Error) {
				resultModel = EnrolledCardModel()
				resultModel.cardId = dataResponse.id
				resultModel.encryptedCardNumber = dataResponse.encryptedCardNumber
				resultModel.cardNumber = dataResponse.cardNumber
				resultModel.cardType = dataResponse.productType?.uppercase()
				resultModel.profileId = Utilities.getUserProfileId()
				resultModel.pinNumber = enrollmentResultData.data?.pin
				resultModel.token = enrollmentResultData.data?.token

				ezio
					.getStorageHandler()
					.deleteCardById(
						resultModel,
						Utilities.getUserProfileId()
					)
				Log.e("AddCardPresenter - enrollCardV2", "resultProvisioning - ${"¡Lo sentimos! Ocurrió un error de enrolamiento 01, \nIntentalo más tarde"}")
				return@launch
			}

			resultModel = EnrolledCardModel()
			resultModel.cardId = dataResponse.id
			resultModel.encryptedCardNumber = dataResponse.encryptedCardNumber
			resultModel.cardNumber = dataResponse.cardNumber
			resultModel.cardType = dataResponse.productType?.uppercase()
			resultModel.profileId = Utilities.getUserProfileId()
			resultModel.pinNumber = enrollmentResultData.data?.pin
			resultModel.token = enrollmentResultData.data?.token

			val resultSaveCardEzio = ezio.getStorageHandler().saveCard(resultModel)

			if (!resultSaveCardEzio.isNullOrEmpty()) {
				Log.e("AddCardPresenter - enrollCardV2", "resultSaveCardEzio - ${"¡Lo sentimos! Ocurrió un error de enrolamiento 02, \nIntentalo más tarde"}")
			}
		}

		return Result.Success("")
	}

	// Switches missing from the cache count as enabled
	private fun switchesOn(key: String): Boolean =
		switchesList.find { it.key == key }?.enabled ?: true

	/**
	 * An explicit status wins; an empty one defers to the response's weakHardFlow. Only the exact,
	 * case-sensitive "weak" selects SOFT_ADD_CARD, while "WEAK", "hard" or null select
	 * HARD_ADD_CARD. Example: status "" with flow "weak" gives SOFT, and status "hard" with flow
	 * "weak" gives HARD. The !! throws if the chosen enum value is null.
	 */
	private fun getRucActivityIdWallet(dataResponse: AddCardCredit2DataDTO, isSoftStatus: String): String = if (isSoftStatus.isEmpty()) (if ("weak" == dataResponse.weakHardFlow) RucActivities.SOFT_ADD_CARD.value else RucActivities.HARD_ADD_CARD.value)!! else (if ("weak" == isSoftStatus) RucActivities.SOFT_ADD_CARD.value else RucActivities.HARD_ADD_CARD.value)!!
}
