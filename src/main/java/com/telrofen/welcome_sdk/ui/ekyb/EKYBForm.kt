package com.telrofen.welcome_sdk.ui.ekyb

/** The business verification form's answers; sent as they are named (omni/externalVerification/ekyb). */
data class EKYBForm(
    val primary_business: String,
    val year: String,
    val month: String,
    val ghq_address_line1: String,
    val ghq_address_line2: String,
    val postal_code: String,
    val state_code: String,
    val currency: String,
    val country_code: String
)
