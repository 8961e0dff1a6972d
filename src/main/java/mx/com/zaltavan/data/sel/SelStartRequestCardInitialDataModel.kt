/*
 * Immutable data class that carries the initial values for starting a card request: banner, card
 * texts, OTP flag, Incode flow settings, terms and conditions, and helper texts.
 */
package mx.com.zaltavan.data.sel

/**
 * Only cardApply and incodeModules are nullable and default to null, so every other field must be
 * passed at construction; isHelpedByEmployee is held as a String rather than a Boolean.
 */
data class SelStartRequestCardInitialDataModel(
    val banner: Int,
    val urlBanner: String,
    val notifyPrivacy: Boolean,
    val typeCard: String,
    val descriptionCard: String,
    val title: String,
    val descriptionA: String,
    val descriptionB: String,
    val isHelpedByEmployee: String,
    val otpRequired: Boolean,
    val cardApply: SelCardApplyModel? = null,
    val nextStep: String,
    val incodeFlow: String,
    val incodeModules: SelIncodeModulesModel? = null,
    val incodeApiUrl: String,
    val incodeApiKey: String,
    val termsAndConditions: String,
    val tcTitle: String,
    val tcText: String,
    val tcLink: String,
    val tcUrlLink: String,
    val helperModal: String,
    val helperEmployee: String,
    val helperFolio: String
)
