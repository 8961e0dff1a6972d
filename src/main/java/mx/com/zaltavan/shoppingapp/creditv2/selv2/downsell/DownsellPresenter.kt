/*
 * Forwards both downsell calls to the interactor without change, so the view model depends only on
 * the presenter contract.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.downsell

import mx.com.zaltavan.atgadapterclient.dto.credit2.downsell.UpdateDownsell
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.DownSellInitialDataModel
import mx.com.zaltavan.data.sel.SelCardApplyDto

/**
 * Adds no mapping or error handling, so Result values, failures included, reach the caller exactly
 * as the interactor returns them.
 */
class DownsellPresenter constructor(private val interactor:DownsellContract.Interactor) : DownsellContract.Presenter{
    override suspend fun getLabels(isMiniPaymant: Boolean): Result<DownSellInitialDataModel> {
        return interactor.getLabels(isMiniPaymant)
    }

    override suspend fun updateDownsell(downsell: UpdateDownsell): Result<SelCardApplyDto> {
        return interactor.updateDownsell(downsell)
    }

}
