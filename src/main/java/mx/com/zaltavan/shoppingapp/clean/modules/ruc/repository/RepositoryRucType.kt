/*
 * Builds card-validation requests for virtual and physical cards, encrypting the sensitive fields,
 * and turns the web-service reply into a RepositoryRucTypeResponse that says whether a hard or
 * soft RUC flow applies. Both public methods wrap a callback-based call in a Promise. On success,
 * the isRUCValidationRequired flag is mapped to HARD or SOFT and returned with the email and
 * phone. A service error resolves rather than rejects, with an ERROR flow and the error
 * description. Only the virtual path catches exceptions thrown while issuing the call and rejects
 * with them, and one shared instance is reached through the companion's repository handler.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.ruc.repository

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.params.ruc.card.CardCreditValidatorParams
import mx.com.zaltavan.atgadapterclient.params.ruc.card.CardCreditValidatorVirtualParams
import mx.com.zaltavan.atgadapterclient.params.ruc.card.CardOtpInfo
import mx.com.zaltavan.shoppingapp.clean.base.di.SingletonHandlerRepository
import mx.com.zaltavan.shoppingapp.clean.base.models.RucFlowType
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool
import mx.com.zaltavan.shoppingapp.common.Constants
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.pif.UtilsPif

class RepositoryRucType {

    /**
     * Encrypts the payload's UTF-8 bytes with the key from Constants.getKeyAsc256, encodes the
     * result with UtilsPif.encoderfun and strips newlines so the value is one line; returns null
     * for an empty payload or when encryption or encoding throws.
     */
    private fun encryptForRuc(payload: String): String? {
        if (payload.isEmpty()) return null
        val cadenaGeneral = Constants.getKeyAsc256()
        var dataB64: ByteArray? = null
        try {
            dataB64 = payload.toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            return null
        }
        var encodeData: String? = null
        //Cifra cadena generica
        try {
            encodeData = UtilsPif.encoderfun(UtilsPif.encrypt(dataB64, cadenaGeneral)).replace("\n", "")
        } catch (e: Exception) {
            // leaves the value unset
        }
        return encodeData
    }

    /**
     * Validates a virtual card through the untrusted endpoint, with source fixed to the Shapp
     * code; the card number is not sent in this request.
     */
    fun getRucTypeVirtual(
        cardType: String?,
        cardNumber: String?,
        nickName: String?,
        deviceId: String?,
        cvv: String?,
        expiryMonth: String?,
        expiryYear: String?
    ): Promise<RepositoryRucTypeResponse> {
        return Promise { resolve, reject ->
            var expiryYear = expiryYear
            val cardParams = CardCreditValidatorVirtualParams()
            cardParams.cardType = cardType
            cardParams.source = SourceLiverpool.Shapp.source
            cardParams.deviceId = deviceId
            cardParams.nickName = nickName

            // A four-digit year keeps its last two digits, e.g. "2027" becomes "27"; years of any
            // other length pass through unchanged.
            if (expiryYear != null && expiryYear.length == 4) {
                expiryYear = expiryYear.substring(expiryYear.length - 2, expiryYear.length)
            }
            // The plaintext is month followed by year, e.g. "08" + "27" gives "0827" before
            // encryption; a null or empty year leaves expiry null.
            val expiryTmp =
                if (expiryYear.isNullOrEmpty()) null else encryptForRuc(expiryMonth + expiryYear)

            // A null CVV stays null, and an empty one also becomes null because encryptForRuc
            // rejects empty input.
            cardParams.cvv = if (cvv == null) null else encryptForRuc(cvv)
            cardParams.expiry = expiryTmp

            // For the "liverpool" card type the encrypted expiry is replaced with an empty string,
            // so the value computed above is not sent.
            if (cardParams.cardType == "liverpool") {
                cardParams.expiry = ""
            }

            try {
                WebServicesManager.getInstance()
                    .postcardCreditValidatorUntrusted(
                        cardParams,
                        object : AtgAdapterClientController.AtgAdapterClientListener {
                            override fun onSuccessResponse(
                                operation: AtgAdapterClient.Operation?,
                                successResponseDto: AtgAdapterDto?
                            ) {
                                // The success payload must be a CardOtpInfo, because the cast
                                // throws for any other DTO type.
                                val infoSuccess = successResponseDto as CardOtpInfo
                                val rucRequired = infoSuccess.isRUCValidationRequired
                                val data = infoSuccess.data
                                // Only an explicit true selects HARD, so both false and null give
                                // SOFT.
                                val rucFlowType = if (rucRequired == true) RucFlowType.HARD else RucFlowType.SOFT

                                resolve(
                                    RepositoryRucTypeResponse(
                                        rucFlowType, data.email, data.phone,
                                        error = ""
                                    )
                                )
                            }

                            override fun onErrorResponse(
                                operation: AtgAdapterClient.Operation?,
                                errorResponseDto: AtgAdapterDto?
                            ) {
                                // Errors resolve with ERROR and empty contact fields, so callers
                                // tell failure apart by rucFlowType, not by rejection; the
                                // description falls back to "" when the DTO, its status or the
                                // text is null.
                                val responseRuc = RepositoryRucTypeResponse(
                                    RucFlowType.ERROR,
                                    "",
                                    "",
                                    errorResponseDto?.status?.errorDescription ?: ""
                                )

                                resolve(responseRuc)
                            }
                        })
            } catch (e: Exception) {
                // Exceptions thrown while issuing the request reject the promise instead of
                // resolving with ERROR.
                reject(e)
            }
        }
    }

    /**
     * Validates a physical card; unlike the virtual path, the card number is encrypted and sent,
     * and the source comes from the caller.
     */
    fun getRucTypePhysical(
        cardNumber: String,
        cardType: String,
        cvc: String?,
        expiryMonth: String?,
        expiryYear: String?,
        source: String,
        nickName: String?,
        deviceId: String
    ): Promise<RepositoryRucTypeResponse> {
        return Promise { resolve, reject ->
            var expiryYear = expiryYear

            if (expiryYear != null && expiryYear.length == 4) {
                expiryYear = expiryYear.substring(expiryYear.length - 2, expiryYear.length)
            }
            val expiry =
                if (expiryYear.isNullOrEmpty()) null else encryptForRuc(expiryMonth + expiryYear)

            val cardParams = CardCreditValidatorParams()

            // An empty card number encrypts to null.
            cardParams.cardNumber = encryptForRuc(cardNumber)
            cardParams.cardType = cardType
            cardParams.cvv = if (cvc == null) null else encryptForRuc(cvc)
            cardParams.expiry = expiry
            cardParams.source = source
            cardParams.nickName = nickName
            cardParams.deviceId = deviceId

            if (cardParams.cardType == "liverpool") {
                cardParams.expiry = ""
            }

            WebServicesManager.getInstance()
                .postcardCreditValidator(
                    cardParams,
                    object : AtgAdapterClientController.AtgAdapterClientListener {

                        override fun onSuccessResponse(
                            operation: AtgAdapterClient.Operation,
                            successResponseDto: AtgAdapterDto
                        ) {
                            // The success mapping matches the virtual path: true gives HARD,
                            // anything else SOFT.
                            val infoSuccess = successResponseDto as CardOtpInfo
                            val rucRequired = infoSuccess.isRUCValidationRequired
                            val data = infoSuccess.data
                            val rucFlowType = if (rucRequired == true) RucFlowType.HARD else RucFlowType.SOFT

                            resolve(
                                RepositoryRucTypeResponse(
                                    rucFlowType, data.email, data.phone,
                                    error = ""
                                )
                            )
                        }

                        override fun onErrorResponse(
                            operation: AtgAdapterClient.Operation,
                            errorResponseDto: AtgAdapterDto
                        ) {
                            // The DTO and its status are non-null here, so only a null
                            // errorDescription falls back to "".
                            val responseRuc = RepositoryRucTypeResponse(
                                RucFlowType.ERROR,
                                "",
                                "",
                                errorResponseDto.status.errorDescription ?: ""
                            )
                            resolve(responseRuc)
                        }
                    }
                )
        }
    }

    companion object {
        /**
         * Shared handler through which callers obtain the RepositoryRucType instance.
         */
        val repository =
            SingletonHandlerRepository {
                RepositoryRucType()
            }
    }
}
