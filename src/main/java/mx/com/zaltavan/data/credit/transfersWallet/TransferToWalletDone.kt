/*
 * Holds the non-null transfer result DTO from a wallet transfer.
 */
package mx.com.zaltavan.data.credit.transfersWallet

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.TransferDTO

data class TransferToWalletDone(
    val transferResponse: TransferDTO
)
