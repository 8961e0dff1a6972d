/*
 * Declares the downsell screen's two layers: the presenter and the interactor expose the same two
 * suspend calls, one loading labels and one sending the downsell decision, each returning a
 * Result.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.downsell

import mx.com.zaltavan.atgadapterclient.dto.credit2.downsell.UpdateDownsell
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.DownSellInitialDataModel
import mx.com.zaltavan.data.sel.SelCardApplyDto

interface DownsellContract {

    interface Presenter {
        suspend fun getLabels(isMiniPaymant: Boolean): Result<DownSellInitialDataModel>
        suspend fun updateDownsell(downsell: UpdateDownsell): Result<SelCardApplyDto>
    }

    /**
     * Interactor also inherits RemoteDataSourceCall.
     */
    interface Interactor : RemoteDataSourceCall {
        suspend fun getLabels(isMiniPaymant: Boolean): Result<DownSellInitialDataModel>
        suspend fun updateDownsell(downsell: UpdateDownsell): Result<SelCardApplyDto>
    }
}
