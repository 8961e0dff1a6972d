package mx.com.zaltavan.shoppingapp

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

/** Response of the promotional labels request. */
class PromotionalLabelsDto : AtgAdapterDto() {
    var setLabels: List<String>? = null
}
