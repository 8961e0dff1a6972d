/*
 * Wraps the physical-card balance DTO in a non-null holder.
 */
package mx.com.zaltavan.data.credit.transfersWallet

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.PhysicalMedDTO

data class PhysicalWalletBalance(
    val balanceData: PhysicalMedDTO
)
