/*
 * Fetches all downsell labels from SelService in one prefix request and maps them into a
 * DownSellInitialDataModel, and forwards the downsell decision to the service. Both service calls
 * are wrapped by safeApiCall and return its Result.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.downsell

import com.zaltavan.credit.landing.utils.findLabel
import mx.com.zaltavan.atgadapterclient.dto.credit2.downsell.UpdateDownsell
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.DownSellInitialDataModel
import mx.com.zaltavan.data.sel.SelCardApplyDto
import mx.com.zaltavan.data.sel.SelCreditDataDto
import mx.com.zaltavan.data.sel.SelService

class DownsellInteractor constructor(val service: SelService) : DownsellContract.Interactor{
    /**
     * One call fetches every label under the prefix; getLabels then picks its keys out of that
     * single result.
     */
    private suspend fun requestLabelsByPrefix(key: String): Result<SelCreditDataDto> =
        safeApiCall { service.getCreditLabelsByPrefix(key).data }
    override suspend fun getLabels(isMiniPaymant: Boolean): Result<DownSellInitialDataModel> {
        val result = requestLabelsByPrefix("CARD_APPLY_V2_DOWN")
        return if (result is Result.Success) {
            // The flag only switches the image and description keys. For benefits, a label such as
            // {"A";"B"} becomes the list [A, B]; an empty label gives a one-item list holding an
            // empty string.
            Result.Success(
                DownSellInitialDataModel(
                img = findLabel(result,if(isMiniPaymant)"CARD_APPLY_V2_DOWN_IMG_MINIPAYMENTS" else "CARD_APPLY_V2_DOWN_IMG_NORMAL"),
                title = findLabel(result, "CARD_APPLY_V2_DOWN_TITLE"),
                description = findLabel(result, if(isMiniPaymant)"CARD_APPLY_V2_DOWN_DESCRIPTION_MINIPAYMENTS" else "CARD_APPLY_V2_DOWN_DESCRIPTION"),
                amount = findLabel(result, "CARD_APPLY_V2_DOWN_AMOUNT"),
                // The label holds a brace-wrapped, quoted list separated by ';'
                benefits = findLabel(result, "CARD_APPLY_V2_DOWN_LIST_BENEFITS").replace("{", "").replace("}", "").replace("\"", "").split(";"),
                declined = findLabel(result, "CARD_APPLY_V2_DOWN_TITLE_BUTTON_DECLINED"),
                acepted = findLabel(result, "CARD_APPLY_V2_DOWN_TITLE_BUTTON_ACEPTED")
            ))
        }else{
            // Any non-success result is returned cast to Result.Error, which keeps the original
            // failure.
            result as Result.Error
        }
    }

    override suspend fun updateDownsell(downsell: UpdateDownsell): Result<SelCardApplyDto> {
        // Sends the request unchanged and returns the data of the service response.
        return safeApiCall { service.updateAdditionalData(downsell).data }
    }
}
