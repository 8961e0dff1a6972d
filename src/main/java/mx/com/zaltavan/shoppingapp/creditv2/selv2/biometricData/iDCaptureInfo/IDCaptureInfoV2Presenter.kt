/*
 * Handles the result of the back-side ID scan by mapping the OCR's detected document type to one
 * of three numeric codes. It records the OCR in the shared tmpIncodeParams held by AppContext and
 * in appDataUtils, then calls back only when that code equals the document type the user selected.
 * Labels and navigation pass straight through to the interactor and the router.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.iDCaptureInfo

import android.content.Context

import com.telrofen.welcome_sdk.results.IdProcessResult

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.sel.SelDocumentCaptureInitialDataModel
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.IdCaptureInfoV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.IdCaptureInfoV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.SelRouter

class IDCaptureInfoV2Presenter (
    private val context: Context,
    private val appDataUtils: AppDataUtils,
    private val router: SelRouter,
    private val interactor: IdCaptureInfoV2InteractorInterface
): IdCaptureInfoV2PresenterInterface {

    private val FLOW_STAGE_PHOTO = "photo"
    private var INE = 0
    private val PASAPORTE = 1
    private val TARJETA = 2

    override suspend fun getLabels(): Result<SelDocumentCaptureInitialDataModel> {
        return Result.Success(interactor.getLabels())
    }

    override fun onIdBackComplete(idProcessResult: IdProcessResult, callback: (String) -> Unit) {
        // Scans without OCR data or with empty OCR text are ignored: nothing is saved and the
        // callback is not invoked.
        if (idProcessResult.ocrData != null && idProcessResult.ocrData!!.ocr.isNotEmpty()) {
            // If extendedOcrJsonData or its typeOfId entry is missing, toString() yields "null",
            // which the when below maps to PASAPORTE.
            var type = idProcessResult.ocrData!!.extendedOcrJsonData?.get("typeOfId").toString()
            var typeIdHere = when(type) {
                "VoterIdentification" -> INE
                "ResidenceDocument" -> TARJETA
                else -> PASAPORTE
            }

            // The shared params are saved even when the type does not match, so later steps see
            // flow "photo" and this OCR either way.
            val incodeParams = AppContext.getInstance().tmpIncodeParams.copy(
                flow = FLOW_STAGE_PHOTO,
                identificationOcr = idProcessResult.ocrData
            )
            AppContext.getInstance().tmpIncodeParams = incodeParams

            appDataUtils.saveOcr(idProcessResult.ocrData!!)

            // On a match the callback gets the detected typeOfId.
            if(incodeParams.documentTypeSelected == typeIdHere) {
                callback(type)
            }
        }
    }

    override fun navigatesToVerifyCapturedData() {
        router.navigatesToVerifyCapturedData()
    }

}
