package com.telrofen.welcome_sdk.data.remote.beans

import androidx.core.util.Pair

/** ID check of the user score: overall score and verdict, the per-check values and verdicts, manual review. */
class IdVerificationResults(
    val overallScoreAndResultStatus: Pair<String, ResultsStatus>?,
    val photoSecurityAndQualityMap: Map<String, Pair<String, ResultsStatus>>,
    val idSpecificMap: Map<String, Pair<String, ResultsStatus>>,
    val isManualCheckNeeded: Boolean,
) {
    val overallScore: String? get() = overallScoreAndResultStatus!!.first
    val overallStatusIconResId: Int get() = overallScoreAndResultStatus!!.second!!.iconResId
    val overallStatusColorResId: Int get() = overallScoreAndResultStatus!!.second!!.colorResId
}
