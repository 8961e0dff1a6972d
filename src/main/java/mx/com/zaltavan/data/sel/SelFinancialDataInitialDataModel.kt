/*
 * Bundles, as one immutable value, the question and subtitle texts, contract URL and text strings,
 * mark labels and three incode settings.
 */
package mx.com.zaltavan.data.sel

/**
 * Every field is a required non-null String with no defaults.
 */
data class SelFinancialDataInitialDataModel(
    val subtitleQuestions: String,
    val question1: String,
    val question2: String,
    val subtitleContract: String,
    val urlLpcContract: String,
    val contractLpcText: String,
    val urlDilisaContract: String,
    val contractDilisaText: String,
    val urlMinipaymentsContract: String,
    val urlJustMeContract: String,
    val contractJustMeText: String,
    val contractMinipaymentsText: String,
    val mark1: String,
    val mark2: String,
    val mark2Description: String,
    val incodeApi: String,
    val incodeUrl: String,
    val incodeFlow: String
)
