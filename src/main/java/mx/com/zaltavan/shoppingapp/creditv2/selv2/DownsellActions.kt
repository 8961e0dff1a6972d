package mx.com.zaltavan.shoppingapp.creditv2.selv2

/**
 * Requests for the downsell screen: record whether a downsell was accepted, or fetch its labels.
 */
sealed class DownsellActions {

    data class UpdateDownsell(val isAcceptDownsell:Boolean): DownsellActions()

    data class GetLabels(val isMiniPaymant:Boolean): DownsellActions()

}
