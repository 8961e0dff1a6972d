/*
 * Bundles a login flag with a profile ID and a first name.
 */
package mx.com.zaltavan.shoppingapp.liverpoolid.model

data class liverpoolIDModel(
    val login: Boolean,
    val profileID: String,
    val nameFirst: String
)
