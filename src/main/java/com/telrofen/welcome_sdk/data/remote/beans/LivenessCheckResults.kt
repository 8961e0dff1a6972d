package com.telrofen.welcome_sdk.data.remote.beans

import androidx.core.util.Pair

/** Liveness check of the user score: overall score and verdict, liveness score and photo quality. */
class LivenessCheckResults(
    val overallScoreAndResultStatus: Pair<String, ResultsStatus>?,
    val livenessScore: Pair<String, ResultsStatus>?,
    val photoQuality: Pair<String, ResultsStatus>?,
) {
    val overallScore: String? get() = overallScoreAndResultStatus!!.first
    val overallStatusIconResId: Int get() = overallScoreAndResultStatus!!.second!!.iconResId
    val overallStatusColorResId: Int get() = overallScoreAndResultStatus!!.second!!.colorResId
}
