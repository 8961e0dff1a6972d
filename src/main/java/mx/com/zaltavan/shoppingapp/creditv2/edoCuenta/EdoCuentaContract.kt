/*
 * Declares the contract for the EdoCuenta feature: an Interactor that returns raw transport DTOs,
 * a Presenter that returns data-layer models for the same operations, and sealed action and state
 * types. Actions mirror the Presenter's calls, and each state carries a Presenter result or an
 * error string. Every call is a suspend function wrapped in Result.
 */
package mx.com.zaltavan.shoppingapp.creditv2.edoCuenta

import java.io.File

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.edoCuenta.EdoCuentaDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.edoCuenta.EdoCuentaMonthsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.detail.MonthsModel
import mx.com.zaltavan.data.credit.detail.SubscribePaperlessModel
import mx.com.zaltavan.data.credit.home.CreditLabels

interface EdoCuentaContract {

    /**
     * Extends RemoteDataSourceCall; downloadPdf is the only call here that yields a File instead
     * of a DTO.
     */
    interface Interactor : RemoteDataSourceCall{
        suspend fun getMonths(cardId: String): Result<EdoCuentaMonthsDTO>
        suspend fun getEdoCuenta(cardId: String, month: Int): Result<EdoCuentaDTO>
        suspend fun downloadPdf(cardId: String): Result<File>
        suspend fun subscribePaperless(encryptedCard: String): Result<AtgAdapterDto>
        suspend fun getLabels(prefix: String):  Result<LabelsCredit2DTO>
    }

    /**
     * Has no separate download call: getEdoCuenta itself yields a File, the same type
     * OnGetEdoCuenta carries.
     */
    interface Presenter {
        suspend fun getMonths(cardId: String): Result<MonthsModel>
        suspend fun getEdoCuenta(cardId: String, month: Int): Result<File>
        suspend fun subscribePaperless(encryptedCard: String): Result<SubscribePaperlessModel>
        suspend fun getLabels(prefix: String): Result<CreditLabels>
    }

    /**
     * Each action holds exactly the arguments of one Presenter method; GetEdoCuenta names its
     * month monthId.
     */
    sealed class EdoCuentaActions {
        data class GetMonths(val cardId: String) : EdoCuentaActions()
        data class GetEdoCuenta(val cardId: String, val monthId: Int) : EdoCuentaActions()
        data class SubscribePaperless(val encryptedCard: String) : EdoCuentaActions()
        data class GetLabels(val prefix: String) : EdoCuentaActions()
    }

    /**
     * Error states carry only a String, while success states keep the whole Result; labels have no
     * dedicated error state.
     */
    sealed class EdoCuentaStates {
        data object Loader : EdoCuentaStates()
        data object Loading: EdoCuentaStates()
        data class OnErrorGetMonths(val result: String) : EdoCuentaStates()
        data class OnErrorGetEdoCuenta(val result: String) : EdoCuentaStates()
        data class OnErrorSubscribePaperless(val result: String) : EdoCuentaStates()
        data class OnGetMonths(val result: Result<MonthsModel>) : EdoCuentaStates()
        data class OnGetEdoCuenta(val result: Result<File>) : EdoCuentaStates()
        data class OnSubscribePaperless(val result: Result<SubscribePaperlessModel>) : EdoCuentaStates()
        data class OnGetLabels(val result: Result<CreditLabels>) : EdoCuentaStates()
    }
}
