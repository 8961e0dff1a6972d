package com.telrofen.welcome_sdk.data.remote.beans

import androidx.core.util.Pair

/** Face-match check of the user score: overall score and verdict, and whether the face belongs to an existing user. */
class FacialRecognitionResults(
    val overallScoreAndResultStatus: Pair<String, ResultsStatus>?,
    val isExistingUser: Boolean,
) {
    val overallScore: String? get() = overallScoreAndResultStatus!!.first
    val overallStatusIconResId: Int get() = overallScoreAndResultStatus!!.second!!.iconResId
    val overallStatusColorResId: Int get() = overallScoreAndResultStatus!!.second!!.colorResId
    val overallStatusIsPositive: Boolean get() = overallScoreAndResultStatus!!.second!!.isPositive()
}
