/*
 * Holds login analytics values as nullable strings, each defaulting to empty so omitted fields are
 * empty rather than null.
 */
package mx.com.zaltavan.shoppingapp.myaccount.login.domain.model

data class LoginAnalytic(
    val origin: String? = "",
    val phase: String? = "",
    val errorPhase: String? = "",
    val errorMessage: String? = "",
    val errorDetail: String? = "",
    val phaseDetail: String? = "",
    val specificGenerator: String? = "",
    val status: String? = "",
)
