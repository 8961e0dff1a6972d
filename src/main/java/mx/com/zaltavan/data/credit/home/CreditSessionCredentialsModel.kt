/*
 * Pairs a session token with its session id, both as non-null strings.
 */
package mx.com.zaltavan.data.credit.home

data class CreditSessionCredentialsModel (
  val token: String,
  val idSession: String
)
