/*
 * Wraps the NipCheckCardDTO that the card check call returns.
 */
package mx.com.zaltavan.data.credit.adminNip

import mx.com.zaltavan.atgadapterclient.dto.credit2.nip.NipCheckCardDTO

data class AdminNipCheckCard(
    val checkCard: NipCheckCardDTO
)
