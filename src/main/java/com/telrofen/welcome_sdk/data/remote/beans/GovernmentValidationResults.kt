package com.telrofen.welcome_sdk.data.remote.beans

import androidx.core.util.Pair

/**
 * Government (INE) check of the user score: status key with its code and verdict, overall score and verdict,
 * face recognition confidence, and the OCR fields' values and verdicts.
 */
class GovernmentValidationResults(
    val status: Pair<String, Pair<String, ResultsStatus>>?,
    val overallScoreAndResultStatus: Pair<String, ResultsStatus>?,
    val recognitionConfidence: Pair<String, ResultsStatus>?,
    val ocrValidationMap: Map<String, Pair<String, ResultsStatus>>,
) {
    val overallScore: String? get() = overallScoreAndResultStatus!!.first
    val overallStatusIconResId: Int get() = overallScoreAndResultStatus!!.second!!.iconResId
    val overallStatusColorResId: Int get() = overallScoreAndResultStatus!!.second!!.colorResId
}
