package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus

/**
 * The user's onboarding score: overall verdict, the verdict of each check and the extended data.
 */
@Keep
class UserScoreResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
    @JvmField val overallStatus: ResultsStatus? = null,
    @JvmField val idVerificationResults: ScoreResults? = null,
    @JvmField val livenessCheckResults: ScoreResults? = null,
    @JvmField val facialRecognitionResults: ScoreResults? = null,
    @JvmField val governmentValidationResults: GovernmentValidationResults? = null,
    @JvmField val extendedUserScoreJsonData: Map<String, Any?> = emptyMap(),
) : BaseResult(resultCode, error) {

    /** Overall score of one check and its verdict. */
    @Keep
    class ScoreResults(@JvmField val overallScoreAndResultStatus: Pair<String?, ResultsStatus?>?)

    /** Government check: its status key, and its score and verdict. */
    @Keep
    class GovernmentValidationResults(@JvmField val status: Pair<String?, Pair<String?, ResultsStatus?>?>?)

    override fun toString(): String =
        "UserScoreResult{resultCode=$resultCode, overallStatus=$overallStatus}"
}
