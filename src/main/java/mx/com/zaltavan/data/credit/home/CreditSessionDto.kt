/*
 * Gson model of a user's credit session record, holding identity, personal and wallet fields under
 * the same JSON key names. Every field is a non-null Kotlin type, but Gson sets fields by
 * reflection, so a missing key can still leave a null at runtime.
 */
package mx.com.zaltavan.data.credit.home

import com.google.gson.annotations.SerializedName

data class CreditSessionDto(
  @SerializedName("id")
  val id: Int,
  @SerializedName("createDay")
  val createDay: String,
  @SerializedName("type")
  val type: String,
  @SerializedName("login")
  val login: String,
  @SerializedName("name")
  val name: String,
  @SerializedName("lastNameFather")
  val lastNameFather: String,
  @SerializedName("lastNameMother")
  val lastNameMother: String,
  @SerializedName("gender")
  val gender: String,
  @SerializedName("email")
  val email: String,
  @SerializedName("birth")
  val birth: String,
  @SerializedName("profileId")
  val profileId: String,
  @SerializedName("walletNumber")
  val walletNumber: String,
  @SerializedName("creditSessionId")
  val creditSessionId: String,
  @SerializedName("fullName")
  val fullName: String
)
