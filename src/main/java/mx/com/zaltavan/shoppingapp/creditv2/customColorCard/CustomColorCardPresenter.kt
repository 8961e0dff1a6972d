/*
 * Sits between the view model and the interactor, passing each call straight through and returning
 * the interactor's Result. A Success is rebuilt around the same data and any other Result is
 * returned as is, so no mapping or filtering happens here.
 */
package mx.com.zaltavan.shoppingapp.creditv2.customColorCard

import mx.com.zaltavan.atgadapterclient.dto.credit2.justMe.UpdateColorCardDto
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.customColorCard.UpdateColorCardParams
import mx.com.zaltavan.data.sel.SelCatalogsResponseDto

class CustomColorCardPresenter(
    private val interactor: CustomColorCardContract.Interactor
) : CustomColorCardContract.Presenter {

    override suspend fun updateColorCard(params: UpdateColorCardParams) : Result<UpdateColorCardDto> {
        val result = interactor.updateColorCard(params)
        return when (result){
            is Result.Success -> Result.Success(result.data)
            else -> result
        }
    }

    override suspend fun getColorCards(
        page: Int,
        size: Int
    ) : Result<SelCatalogsResponseDto>{
        // Page and size are forwarded, but the interactor does not use them.
        val result = interactor.getColorCards(page, size)
        return when (result){
            is Result.Success -> Result.Success(result.data)
            else -> result
        }
    }

}
