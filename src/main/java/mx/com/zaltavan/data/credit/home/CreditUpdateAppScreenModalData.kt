/*
 * Gson model wrapping the CreditScreen1Model read from the screen1 key.
 */
package mx.com.zaltavan.data.credit.home

import com.google.gson.annotations.SerializedName

data class CreditUpdateAppScreenModalData(
  @SerializedName("screen1")
  val screen1: CreditScreen1Model
)
