package com.telrofen.welcome_sdk.data.remote.beans

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.telrofen.welcome_sdk.R

/** A document kind the server accepts for a country; the last two are not listed to the user. */
enum class AcceptedDocument(@DrawableRes private val icon: Int, @StringRes private val title: Int) {
    IDENTITY_CARD(R.drawable.onboard_sdk_documents_identity_card, R.string.onboard_sdk_id_document_selection_identity_card),
    PASSPORT(R.drawable.onboard_sdk_documents_passport, R.string.onboard_sdk_id_document_selection_passport),
    pendingCollector(R.drawable.onboard_sdk_documents_identity_card, R.string.onboard_sdk_id_document_selection_identity_card),
    encodedChars(R.drawable.onboard_sdk_documents_identity_card, R.string.onboard_sdk_id_document_selection_identity_card);

    @DrawableRes
    fun iconRes(): Int = icon

    @StringRes
    fun titleRes(): Int = title
}
