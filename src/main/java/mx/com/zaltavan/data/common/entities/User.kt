/*
 * Holds a signed-in user's profile fields; only maternalName may be null.
 */
package mx.com.zaltavan.data.common.entities

data class User(
    val profileId: String,
    val firstName: String,
    val lastName: String,
    val maternalName: String?,
    val email: String,
    val gender: String,
    val birthday: String
)
