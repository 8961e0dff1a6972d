/*
 * Gson model of a screen's texts: a title, two text lines and a button title read from the
 * button_title key.
 */
package mx.com.zaltavan.data.credit.home

import com.google.gson.annotations.SerializedName

data class CreditScreen1Model(
  @SerializedName("title")
  val title: String,
  @SerializedName("text1")
  val text1: String,
  @SerializedName("text2")
  val text2: String,
  @SerializedName("button_title")
  val button_title: String
)
