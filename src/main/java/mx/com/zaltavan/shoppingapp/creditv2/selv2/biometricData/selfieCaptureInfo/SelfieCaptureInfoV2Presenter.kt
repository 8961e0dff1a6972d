/*
 * Passes the selfie-capture screen's calls straight to the interactor without adding logic of its
 * own.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.selfieCaptureInfo

import com.telrofen.welcome_sdk.results.FaceMatchResult
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelSelfieCaptureInitialDataModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract

class SelfieCaptureInfoV2Presenter(
    private val interactor: SelV2Contract.SelfieCaptureInfoV2InteractorInterface
) : SelV2Contract.SelfieCaptureInfoV2PresenterInterface {

    /**
     * The interactor's model is always wrapped as a success, so this method never produces an
     * error result itself.
     */
    override suspend fun getLabels(): Result<SelSelfieCaptureInitialDataModel> {
        val labels = interactor.getLabels()


        return Result.Success(labels)
    }

    override suspend fun onFaceMatchCompleted(result: FaceMatchResult, token: String): Boolean {
        // True only for a valid face whose watchlist call succeeded.
        return interactor.onFaceMatchCompleted(result, token)
    }

}
