/*
 * Runs the transfers-to-wallet contract's requests, each inside safeApiCall, and returns the
 * resulting Result. Label lookups use a CreditService obtained from Koin and send a cache-time
 * header built from the cache manager's default minutes. Transfers and balance checks use the
 * constructor's TransfersToWalletService. Both transfer methods call the same doTransferWallet and
 * differ only in the payload placed inside TransferToWalletSource.
 */
package mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.PhysicalMedDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.TransferDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.transfersWallet.TransferToWalletData
import mx.com.zaltavan.data.credit.transfersWallet.TransferToWalletPhysicalData
import mx.com.zaltavan.data.credit.transfersWallet.TransferToWalletSource
import mx.com.zaltavan.data.credit.transfersWallet.TransfersToWalletService
import org.koin.java.KoinJavaComponent

class TransferToDigitalWalletInteractor(
    private val service: TransfersToWalletService,
    private val cacheManager: CreditCacheManager
) : TransfersToWalletContract.Interactor {

    /**
     * Koin resolves this lazily on first access, so a missing CreditService binding fails at the
     * first getLabels call rather than at construction.
     */
    private val creditService: CreditService by KoinJavaComponent.inject(CreditService::class.java)

    override suspend fun getLabels(prefix: String): Result<LabelsCredit2DTO> {
        return safeApiCall {
            creditService.getLabels(
                prefix,
                cacheManager.getTimeForHeader(cacheManager.getDefaultTimeInMinutes())
            )
        }
    }

    override suspend fun doTransferToDigitalWallet(cardId: String, cardType: String): Result<TransferDTO> =
        safeApiCall {
            // Card payload: the card id and type identify what is transferred.
            service.doTransferWallet(
                TransferToWalletSource(
                    TransferToWalletData(
                        cardId,
                        cardType
                    )
                )
            )
        }

    override suspend fun doTransferFromPhysicalWallet(
        walletNumber: String,
        serialNumber: String,
        cvv: String
    ): Result<TransferDTO> =
        safeApiCall {
            // Physical-wallet payload: wallet number, serial number and cvv take the place of the
            // card fields in the same source wrapper.
            service.doTransferWallet(
                TransferToWalletSource(
                    TransferToWalletPhysicalData(
                        walletNumber,
                        serialNumber,
                        cvv
                    )
                )
            )
        }

    override suspend fun getPhysicalWalletBalance(
        url: String,
        serialNumber: String,
        cvv: String
    ): Result<PhysicalMedDTO> =
        safeApiCall {
            // The url is passed through unchanged, along with the serial number and cvv.
            service.getPhysicalWalletBalance(
                url,
                serialNumber,
                cvv
            )
        }
}
