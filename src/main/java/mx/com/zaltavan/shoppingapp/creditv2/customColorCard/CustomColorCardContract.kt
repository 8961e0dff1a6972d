/*
 * Declares the custom color card contract: a presenter and an interactor that expose the same two
 * suspend calls, paged catalog loading and a color card update, each returning a Result. Sealed
 * action and state types model the requests and their outcomes, and the interactor also inherits
 * RemoteDataSourceCall.
 */
package mx.com.zaltavan.shoppingapp.creditv2.customColorCard

import mx.com.zaltavan.atgadapterclient.dto.credit2.justMe.UpdateColorCardDto
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.customColorCard.UpdateColorCardParams
import mx.com.zaltavan.data.sel.SelCatalogsDto
import mx.com.zaltavan.data.sel.SelCatalogsResponseDto

interface CustomColorCardContract {

    interface Presenter {

        suspend fun getColorCards(page : Int, pageSize : Int): Result<SelCatalogsResponseDto>

        suspend fun updateColorCard(params: UpdateColorCardParams): Result<UpdateColorCardDto>

    }

    interface Interactor : RemoteDataSourceCall {

        suspend fun getColorCards(page : Int, pageSize : Int): Result<SelCatalogsResponseDto>

        suspend fun updateColorCard(params: UpdateColorCardParams): Result<UpdateColorCardDto>

    }

    /**
     * These are the requests the screen can make; UpdateColorCard carries the chosen color key and
     * the card number it applies to.
     */
    sealed class JustMeActions {

        data object GetColorCards : JustMeActions()

        data class UpdateColorCard(val keyColor : String, val cardNumber : String) : JustMeActions()

    }

    /**
     * These are the outcomes the screen can render: a waiting state, an error or update message,
     * or the fetched catalog list.
     */
    sealed class JustMeStates {

        data object Loading : JustMeStates()

        data class Error(val message: String) : JustMeStates()

        data class OnGetColorCards(val selCatalogsDto: List<SelCatalogsDto>) : JustMeStates()

        data class OnUpdateColorCard(val message : String) : JustMeStates()



    }

}
