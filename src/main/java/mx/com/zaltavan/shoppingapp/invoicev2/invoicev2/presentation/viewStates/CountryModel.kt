/*
 * Pairs a country id with its name; both default to empty strings.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates

data class CountryModel(val countryId: String = "",val country: String = "")
