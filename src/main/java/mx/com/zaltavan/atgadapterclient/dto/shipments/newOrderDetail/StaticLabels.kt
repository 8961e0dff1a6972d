/*
 * Wraps a list of StaticLabelValue entries and, unlike them, is not Parcelable.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail

data class StaticLabels(

	val staticLabelValues: ArrayList<StaticLabelValue>
)
