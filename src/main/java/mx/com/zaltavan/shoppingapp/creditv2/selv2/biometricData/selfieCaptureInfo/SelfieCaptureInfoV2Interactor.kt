/*
 * Builds the selfie-capture instruction texts and decides the outcome of a face match. getLabels
 * makes one request by prefix and picks the title and first text from that response.
 * onFaceMatchCompleted checks the match flags and, only for a valid face, registers the stored
 * token on the watchlist. It records the result through both tag functions and returns true only
 * when the watchlist call also succeeded.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.selfieCaptureInfo

import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.zaltavan.credit.landing.utils.findLabel
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelSelfieCaptureInitialDataModel
import mx.com.zaltavan.data.sel.SelCreditDataDto
import mx.com.zaltavan.data.sel.SelGenericDto
import mx.com.zaltavan.data.sel.SelService
import mx.com.zaltavan.data.sel.SelTokenIncodeIntoBody
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagMatchCompleted
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagMatchCompletedAppFlyers

class SelfieCaptureInfoV2Interactor(
    private val service: SelService
) : SelV2Contract.SelfieCaptureInfoV2InteractorInterface {

    override suspend fun getLabels(): SelSelfieCaptureInitialDataModel {
        // One request serves both labels, since each key below starts with this prefix.
        val titleTextsCall = requestLabelsByPrefix("CARD_APPLY_V2_INSTRUCTIONS_SELFIE")
        val textsModel = SelSelfieCaptureInitialDataModel(
            title = titleTextsCall.findLabel("CARD_APPLY_V2_INSTRUCTIONS_SELFIE_TITLE"),
            text = titleTextsCall.findLabel("CARD_APPLY_V2_INSTRUCTIONS_SELFIE_TEXT_1")
        )
        return textsModel
    }

    private suspend fun setWatchListIncode(): Result<Boolean> {
        // The token comes from the app-wide context and falls back to an empty string when the
        // instance or its params are missing.
        val tokenIncodeIntoBody = SelTokenIncodeIntoBody(
            tokenIncode = AppContext.getInstance()?.tmpIncodeParams?.token ?: ""
        )
        val setWatchListIncode : Result<SelGenericDto> = safeApiCall { service.postWatchlist(tokenIncodeIntoBody) }
        // A success is reduced to true; any other result is passed on as the error.
        return when (setWatchListIncode) {
            is Result.Success -> {
                return Result.Success(true)
            }
            else -> {
                setWatchListIncode as Result.Error
            }
        }
    }

    override suspend fun onFaceMatchCompleted(result: FaceMatchResult, token: String): Boolean {
        // Example: a matched face for an existing user whose name does not match fails here, so no
        // watchlist call is made, while a new user passes on the face match alone.
        if (!isValidFace(isFaceMatched = result.isFaceMatched, isExistingUser = result.isExistingUser, isNameMatched = result.isNameMatched)){
            tagMatchCompleted(false, token)
            tagMatchCompletedAppFlyers(false, token)
            return false
        }else {
            // The watchlist call runs before tagging, and the tags record true even if it fails;
            // only its result decides the return value.
            val tags = setWatchListIncode()
            tagMatchCompleted(true, token)
            tagMatchCompletedAppFlyers(true, token)



            return if (tags is Result.Success) {
                true
            } else {
                false
            }

        }
    }

    private suspend fun requestLabelsByPrefix(labelsPrefix: String): Result<SelCreditDataDto> {
        return safeApiCall {
            val labelsResponse = service.getCreditLabelsByPrefix(labelsPrefix)
            labelsResponse.data
        }
    }

    // The face must match; an existing user must also match by name.
    private fun isValidFace(isFaceMatched: Boolean, isExistingUser: Boolean, isNameMatched: Boolean): Boolean =
       isFaceMatched && (!isExistingUser || isNameMatched)
}
