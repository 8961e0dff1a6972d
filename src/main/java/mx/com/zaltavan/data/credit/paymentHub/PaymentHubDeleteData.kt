/*
 * Holds one AtgAdapterDto privately; only data-class equality, hashing and toString use it.
 */
package mx.com.zaltavan.data.credit.paymentHub

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

data class PaymentHubDeleteData(
    private val deleteData : AtgAdapterDto
)
