/*
 * Forwards custom color card requests to CustomColorCardService, each inside safeApiCall so that
 * callers receive a Result. Update params pass through unchanged, while the catalog lookup ignores
 * its arguments and uses fixed ones.
 */
package mx.com.zaltavan.shoppingapp.creditv2.customColorCard

import mx.com.zaltavan.atgadapterclient.dto.credit2.justMe.UpdateColorCardDto
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.customColorCard.CustomColorCardService
import mx.com.zaltavan.data.credit.customColorCard.UpdateColorCardParams
import mx.com.zaltavan.data.sel.SelCatalogsResponseDto

class CustomColorCardInteractor(
    private val customColorCardService: CustomColorCardService
) : CustomColorCardContract.Interactor {

    override suspend fun updateColorCard(params: UpdateColorCardParams): Result<UpdateColorCardDto> = safeApiCall {
        customColorCardService.updateCard(params)
    }

    // The requested page and size are not forwarded; the whole color catalog is fetched.
    override suspend fun getColorCards(
        page: Int,
        size: Int
    ): Result<SelCatalogsResponseDto> = safeApiCall {
        // The prefix and paging values are constants, so every call sends an identical request
        // whatever page and size the view model asks for.
        customColorCardService.getCatalogsByPrefix(
            prefix = "JUST_ME_COLORS",
            page = 1,
            rows = 100
        )
    }
}
