/*
 * Retrofit suspend endpoints for reading credit catalogs by type prefix and personalizing a card's
 * color.
 */
package mx.com.zaltavan.data.credit.customColorCard

import mx.com.zaltavan.atgadapterclient.dto.credit2.justMe.UpdateColorCardDto
import mx.com.zaltavan.data.sel.SelCatalogsResponseDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomColorCardService {

	/**
	 * Catalog results are paged: the caller picks the page and the rows per page.
	 */
	@GET("mw/credit/v1/catalogs/type/{prefix}")
	suspend fun getCatalogsByPrefix(
		@Path("prefix") prefix: String,
		@Query("page") page: Int,
		@Query("rows") rows: Int
	): SelCatalogsResponseDto

	/**
	 * Sends the card number and color key as a JSON body.
	 */
	@POST("mw/credit/v1/cards/personalizeCard")
	suspend fun updateCard(@Body params: UpdateColorCardParams): UpdateColorCardDto
}
