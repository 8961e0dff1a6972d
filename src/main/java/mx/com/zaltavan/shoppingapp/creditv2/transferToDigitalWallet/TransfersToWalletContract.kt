/*
 * Declares the contract for moving a balance into a digital wallet: an Interactor that returns raw
 * DTOs from remote calls, a Presenter that exposes the same four operations with domain models,
 * and sealed action and state types. Most actions carry exactly the arguments of one Presenter
 * method. Each state other than the two progress markers wraps one Presenter result type.
 */
package mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet

import androidx.compose.runtime.internal.StabilityInferred
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.PhysicalMedDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.TransferDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.data.credit.transfersWallet.PhysicalWalletBalance
import mx.com.zaltavan.data.credit.transfersWallet.TransferToWalletDone

interface TransfersToWalletContract {

    /**
     * Extends RemoteDataSourceCall and wraps every DTO in Result, so failures come back as values
     * rather than thrown exceptions.
     */
    interface Interactor: RemoteDataSourceCall {

        suspend fun getLabels(cardType: String): Result<LabelsCredit2DTO>

        /**
         * The physical card is identified by wallet number, serial number and CVV, and the same
         * three values feed doTransferFromPhysicalWallet.
         */
        suspend fun getPhysicalWalletBalance(
            walletNumber: String,
            serialNumber: String,
            cvv: String
        ): Result<PhysicalMedDTO>

        suspend fun doTransferFromPhysicalWallet(
            walletNumber: String,
            serialNumber: String,
            cvv: String
        ): Result<TransferDTO>

        suspend fun doTransferToDigitalWallet(
            cardId: String,
            cardType: String
        ): Result<TransferDTO>

    }

    /**
     * Mirrors Interactor one-to-one but maps each DTO to a domain model; both transfer methods
     * yield TransferToWalletDone from a TransferDTO.
     */
    interface Presenter {

        suspend fun getLabels(cardType: String): Result<CreditLabels>

        suspend fun getPhysicalWalletBalance(
            walletNumber: String,
            serialNumber: String,
            cvv: String
        ): Result<PhysicalWalletBalance>

        suspend fun doTransferFromPhysicalWallet(
            walletNumber: String,
            serialNumber: String,
            cvv: String
        ): Result<TransferToWalletDone>

        suspend fun doTransferToDigitalWallet(
            cardId: String,
            cardType: String
        ): Result<TransferToWalletDone>

    }

    sealed class TransfersToWalletActions {

        /**
         * Holds no card type, although getLabels requires one.
         */
        @StabilityInferred( parameters = 1 )
        data object GetLabels : TransfersToWalletActions()

        @StabilityInferred( parameters = 1 )
        data class GetPhysicalWalletBalance(val walletNumber: String, val serialNumber: String, val cvv: String) : TransfersToWalletActions()

        @StabilityInferred( parameters = 1 )
        data class DoTransferFromPhysicalWallet(val walletNumber: String, val serialNumber: String, val cvv: String) : TransfersToWalletActions()

        /**
         * Carries the two arguments of doTransferToDigitalWallet.
         */
        @StabilityInferred( parameters = 1 )
        data class DoTransfer(val cardId: String, val cardType: String) : TransfersToWalletActions()

    }

    /**
     * Loader and Loading are both field-less progress markers; the On states pass success or
     * failure through a single Result field.
     */
    sealed class TransfersToWalletStates {

        @StabilityInferred( parameters = 1 )
        data object Loader : TransfersToWalletStates()

        @StabilityInferred( parameters = 1 )
        data object Loading : TransfersToWalletStates()

        @StabilityInferred(parameters = 0)
        data class OnGetLabels(val result: Result<CreditLabels>) : TransfersToWalletStates()

        @StabilityInferred(parameters = 0)
        data class OnGetPhysicalWalletBalance(val result: Result<PhysicalWalletBalance>) : TransfersToWalletStates()

        /**
         * Both transfer operations produce this state, so it does not record which transfer ran.
         */
        @StabilityInferred(parameters = 0)
        data class OnTransfer(val result: Result<TransferToWalletDone>) : TransfersToWalletStates()

    }

}
