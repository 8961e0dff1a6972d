package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep
import com.telrofen.welcome_sdk.data.remote.beans.FacialRecognitionResults
import com.telrofen.welcome_sdk.data.remote.beans.GovernmentValidationResults
import com.telrofen.welcome_sdk.data.remote.beans.IdVerificationResults
import com.telrofen.welcome_sdk.data.remote.beans.LivenessCheckResults
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus

/**
 * The user's onboarding score: overall verdict, the verdict of each check and the extended data.
 */
@Keep
class UserScoreResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
    @JvmField val overallStatus: ResultsStatus? = null,
    @JvmField val idVerificationResults: IdVerificationResults? = null,
    @JvmField val livenessCheckResults: LivenessCheckResults? = null,
    @JvmField val facialRecognitionResults: FacialRecognitionResults? = null,
    @JvmField val governmentValidationResults: GovernmentValidationResults? = null,
    @JvmField val extendedUserScoreJsonData: Map<String, Any?> = emptyMap(),
) : BaseResult(resultCode, error) {

    override fun toString(): String =
        "UserScoreResult{resultCode=$resultCode, overallStatus=$overallStatus}"
}
