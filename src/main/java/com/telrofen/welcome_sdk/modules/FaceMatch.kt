package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep
import com.telrofen.welcome_sdk.IdCategory

/**
 * The face match module: compares the selfie with the ID (or NFC) photo of the given ID categories.
 */
@Keep
class FaceMatch private constructor(
    val matchType: MatchType,
    val idCategories: List<IdCategory>,
    val isShowUserExists: Boolean,
    val isFaceMatchAnimationEnabled: Boolean,
) : BaseModule(Modules.FACE_MATCH) {

    @Keep
    enum class MatchType { ID_SELFIE, NFC_SELFIE, NFC_3_WAY }

    @Keep
    class Builder {
        private var matchType = MatchType.ID_SELFIE
        private val idCategories = mutableListOf(IdCategory.FIRST)
        private var showUserExists = false
        private var faceMatchAnimationEnabled = true

        fun setMatchType(matchType: MatchType) = apply { this.matchType = matchType }

        // Replaces the categories with the given one.
        fun setIdCategory(idCategory: IdCategory) = apply {
            idCategories.clear()
            idCategories.add(idCategory)
        }

        fun addIdCategory(idCategory: IdCategory) = apply {
            if (idCategory !in idCategories) idCategories.add(idCategory)
        }

        fun setShowUserExists(show: Boolean) = apply { showUserExists = show }
        fun setFaceMatchAnimationEnabled(enabled: Boolean) = apply { faceMatchAnimationEnabled = enabled }

        fun build(): FaceMatch =
            FaceMatch(matchType, idCategories.toList(), showUserExists, faceMatchAnimationEnabled)
    }
}
