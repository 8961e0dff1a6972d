/*
 * Exposes an amount and three flags to callers as read-only, because every setter is private; they
 * default to 0.0 and false.
 */
package mx.com.zaltavan.atgadapterclient.dto.invoice

import androidx.annotation.Keep
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

@Keep
class SearchTicketInvoiceDto: AtgAdapterDto() {
    var amount = 0.0
        private set
    var marketplace = false
        private set
    var validAmount = false
        private set
    var validBillingCode = false
        private set
}
