package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.data.remote.beans.AcceptedDocument

/** The documents accepted for the user's country, shown when an ID is refused. */
data class AcceptedDocumentsUiState(
    val countryConfigurationUrl: String?,
    val countryLabel: String?,
    val acceptedDocuments: List<AcceptedDocument>,
)
