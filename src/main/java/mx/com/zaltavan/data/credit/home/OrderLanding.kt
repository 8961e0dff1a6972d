/*
 * Holds the section order list that Gson reads from the "order_landing" JSON key.
 */
package mx.com.zaltavan.data.credit.home

import com.google.gson.annotations.SerializedName

data class OrderLanding(@SerializedName("order_landing") val sectionsPositions: List<SectionOrder>) {

}
