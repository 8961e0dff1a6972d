/*
 * Drives the biometric and identity validation screen. Each ValidationDataV2Actions passed to
 * executeAction becomes presenter calls and ValidationDataV2State values, published through
 * validationDataV2State. Remote work runs in viewModelScope coroutines, mostly on Dispatchers.IO,
 * and results are published with postValue, while Loanding is set synchronously before a launch.
 * Score states carry a source tag, "userScore" or "liveness", that matches the branch names
 * ValidateScore switches on. Results of the CURP, LexisNexis and score checks, and INE errors, are
 * also sent to saveLogEvent, which merges device and flow fields from utils into the event before
 * passing it to logInteractor.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.validationData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import mx.com.zaltavan.commons.model.sel.report.Data
import mx.com.zaltavan.commons.model.sel.report.LexisNexis
import mx.com.zaltavan.commons.model.sel.report.LexisNexisFake
import mx.com.zaltavan.commons.model.sel.report.SelReportInteractor
import mx.com.zaltavan.commons.model.sel.report.Status
import mx.com.zaltavan.core.views.CoreBaseViewModel
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.sel.SelVerifyCapturedDataInitialDataModel
import mx.com.zaltavan.data.sel.toModel
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.ValidationDataV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.ValidationDataV2Actions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.ValidationDataV2State

/**
 * The presenter performs the remote checks, logInteractor records events, and utils supplies the
 * device and flow fields that saveLogEvent adds to every logged event.
 */
class ValidationDataV2ViewModel(
    val presenter: ValidationDataV2PresenterInterface,
    private val logInteractor: SelReportInteractor,
    private val utils: AppDataUtils,
) : CoreBaseViewModel() {
    /**
     * Holds the labels model from the last successful GetLabels call and is reset to null when
     * that call fails; it is written from an IO coroutine.
     */
    private var verifyCapturedDataCopy: SelVerifyCapturedDataInitialDataModel? = null
    /**
     * Only this class writes the state; observers get the read-only LiveData view declared below
     * it.
     */
    private val _validationDataV2State = MutableLiveData<ValidationDataV2State>()
    val validationDataV2State: LiveData<ValidationDataV2State> = _validationDataV2State

    // Acciones generales.
    fun executeAction(
        action: ValidationDataV2Actions,
    ) {
        when (action) {
            is ValidationDataV2Actions.GetLabels -> {
                // Set with value rather than postValue so observers see Loanding at once. LiveData
                // requires setValue on the main thread, so these branches must be dispatched from
                // it.
                _validationDataV2State.value = ValidationDataV2State.Loanding
                viewModelScope.launch (Dispatchers.IO){
                    val data = presenter.getLabels()

                    // A failed load clears any earlier copy instead of keeping stale labels.
                    verifyCapturedDataCopy = if (data is Result.Success){
                        data.data
                    } else {
                        null
                    }

                    // The raw Result, success or error, is forwarded so the observer handles both
                    // cases.
                    _validationDataV2State.postValue(ValidationDataV2State.OnGetLabel(data))
                }
            }
            is ValidationDataV2Actions.CompleteIncodeOnboarding -> {
                //no implementado aun.
            }
            is ValidationDataV2Actions.GetHTML -> {
               //no implementado aun.
            }
            is ValidationDataV2Actions.ValidateCurp -> {
                _validationDataV2State.value = ValidationDataV2State.Loanding

                // Unlike the other launched branches, this coroutine runs on Dispatchers.Main
                // rather than IO.
                viewModelScope.launch(Dispatchers.Main) {
                    // The token is read when the coroutine starts, from the shared AppContext
                    // instance's tmpIncodeParams.
                    val token = AppContext.getInstance().tmpIncodeParams.token

                    val response = presenter.validateCurp(token, action.curp)

                    // Both branches post the same GetScore(action.data, "userScore"), so a failed
                    // CURP check does not stop the flow. The outcome differs only in the logged
                    // actionResponse and va_curp text, which holds the data on success and the
                    // whole Result otherwise.
                    if (response is Result.Success) {
                        _validationDataV2State.postValue(
                            ValidationDataV2State.GetScore(action.data, "userScore")
                        )

                        val event = mapOf(
                            "flowStep" to "IN1",
                            "actionResponse" to "SUCCESS",
                            "va_curp" to response.data.toString()
                        )

                        saveLogEvent(event)
                    } else {
                        val event = mapOf(
                            "flowStep" to "IN1",
                            "actionResponse" to "ERROR",
                            "va_curp" to response.toString()
                        )

                        saveLogEvent(event)
                        _validationDataV2State.postValue(
                            ValidationDataV2State.GetScore(action.data, "userScore")
                        )
                    }
                }
            }

            is ValidationDataV2Actions.ValidateFaceScore -> {
                // The "liveness" tag routes the later ValidateScore call into its liveness branch.
                _validationDataV2State.postValue(
                    ValidationDataV2State.GetScore(action.data, "liveness")
                )
            }

            is ValidationDataV2Actions.ValidateUserScore -> {
                _validationDataV2State.postValue(
                    ValidationDataV2State.GetScore(action.data, "userScore")
                )
            }

            is ValidationDataV2Actions.ValidateGovernmentScore -> {
                // The government score skips the tagged GetScore step and goes straight to
                // ValidateScoreFinal.
                _validationDataV2State.postValue(
                    ValidationDataV2State.ValidateScoreFinal(action.data)
                )
            }

            is ValidationDataV2Actions.ValidateIne -> {
                // No Loanding state is set and nothing is posted. A success is silent, and only a
                // Result.Error is logged.
                viewModelScope.launch (Dispatchers.IO){
                    val token = AppContext.getInstance().tmpIncodeParams.token

                    val result = presenter.validationIne(token, true)

                    if (result is Result.Error){
                        val event = mapOf(
                            "flowStep" to "IN1",
                            "actionResponse" to "ERROR",
                            "error" to result.toString())

                        saveLogEvent(event)
                    }
                }
            }

            is ValidationDataV2Actions.GetLexisNexis -> {
                _validationDataV2State.value = ValidationDataV2State.Loanding

                viewModelScope.launch (Dispatchers.IO){
                   val data = presenter.getLexisNexis(action.profileId)

                    if (data is Result.Success){
                        val success = data
                        val lexisNexisData = success.data

                        // Rebuilds the response as a LexisNexisFake only for logging. The status
                        // text is the numeric code as a string, errorDescription repeats the
                        // description, and the inner status and htmlToShow are copied from
                        // data.data.data.
                        val fakeLexisNexis = LexisNexisFake(
                            code = lexisNexisData.code,
                            description =  lexisNexisData.description,
                            status =  Status(
                                errorDescription = lexisNexisData.description,
                                statusCode = lexisNexisData.status.statusCode,
                                status = lexisNexisData.code.toString()
                            ),
                            data = Data(
                                 lexisNexis =  LexisNexis(
                                     status = lexisNexisData.data.data.status,
                                     htmlToShow = lexisNexisData.data.data.htmlToShow
                                ),
                                type = "LexisNexis",
                            )
                        )

                        // The whole rebuilt object is logged as one JSON string under "lexisFake".
                        saveLogEvent(
                            mapOf(
                                "flowStep" to "DP1",
                                "lexisFake" to Gson().toJson(fakeLexisNexis),
                                "actionResponse" to "SUCCESS",
                            ))

                        // The posted state carries a model converted from the innermost data
                        // object, not the raw response.
                        val model = data.data.data.data.toModel()
                        _validationDataV2State.postValue(
                            ValidationDataV2State.OnGetLexisNexis(
                                Result.Success(model)
                            )
                        )
                    } else {
                        // On failure the same error text is logged under both "lexisFake" and
                        // "error", and the original Result is passed on unchanged.
                        saveLogEvent(
                            mapOf(
                                "flowStep" to "DP1",
                                "actionResponse" to "ERROR",
                                "lexisFake" to data.toString(),
                                "error" to (data as Result.Error).toString(),
                                "finalResponse" to "ERROR",
                            )
                        )

                        _validationDataV2State.postValue(
                            ValidationDataV2State.OnGetLexisNexis(data)
                        )
                    }
                }

            }
            //este metodo es el que valida el score y dependiendo de la data da un ok.
            is ValidationDataV2Actions.ValidateScore -> {
                // Values of fromValidation other than "liveness" and "userScore" match no branch,
                // so nothing runs and no state is posted.
                when (action.fromValidation) {
                    //cuando la validacion viene de liveness.
                    "liveness" -> {
                        viewModelScope.launch(Dispatchers.IO) {
                            val validation = presenter.validateLiveness(
                                action.data,
                                action.userScoreResult
                            )

                            // A failed liveness check logs REJECT with the full userScoreResult
                            // and sends the user to the decline screen.
                            if (!validation){
                                val event = mapOf(
                                    "flowStep" to "IN2",
                                    "actionResponse" to "ERROR",
                                    "finalResponse" to "REJECT",
                                       "error" to action.userScoreResult.toString())

                                saveLogEvent(event)

                                _validationDataV2State.postValue(
                                    ValidationDataV2State.GoToDeclinateSel
                                )
                            } else {
                                val extendedUserScoreJsonData =
                                    action.userScoreResult.extendedUserScoreJsonData

                                // The when clause keeps only the exact key "liveness". For
                                // example, extendedUserScoreJsonData {"liveness": A,
                                // "faceRecognition": B, "idValidation": C} gives lfProbe
                                // {"liveness": A}, and the second filter gives vaFacRec
                                // {"faceRecognition": B}.
                                val filteredData = extendedUserScoreJsonData
                                    .filterKeys {
                                        when(it){
                                            "liveness" -> it.contains("liveness")
                                            else -> false
                                        }
                                    }

                                val lfProbe = GsonBuilder().disableHtmlEscaping().create().toJson(filteredData)

                                //faceRecognition
                                val extendedUserScoreJsonData2 =
                                    action.userScoreResult.extendedUserScoreJsonData

                                val filteredData2 = extendedUserScoreJsonData2
                                    .filterKeys {
                                        when(it){
                                            "faceRecognition" -> it.contains("faceRecognition")
                                            else -> false
                                        }
                                    }

                                val vaFacRec = GsonBuilder().disableHtmlEscaping().create().toJson(filteredData2)

                                // The idValidation value is serialized on its own with a default
                                // Gson. The IN2 event logs it as idVer2, and the userScore branch
                                // logs the same value as idVer1.
                                val idVer = action.userScoreResult.extendedUserScoreJsonData["idValidation"].let {
                                    Gson().toJson(it)
                                }.toString()

                                val event = mapOf(
                                    "flowStep" to "IN2",
                                    "lfProbe" to lfProbe,
                                    "idVer2" to idVer,
                                    "vaFacRec" to vaFacRec,
                                    "actionResponse" to "SUCCESS",
                                    )

                                saveLogEvent(event)

                                _validationDataV2State.postValue(
                                    ValidationDataV2State.GoToUserDataResume
                                )
                            }
                        }
                    }
                    //cuando la validacion viene de user score.
                    "userScore" -> {
                        viewModelScope.launch(Dispatchers.IO){
                            val userScore = presenter.validateUserScore(
                                action.data,
                                action.userScoreResult
                            )

                            // validateUserScore returns a Pair: first is the pass flag, and second
                            // is logged as the error text when the check fails.
                            if (userScore.first){
                                val idVer = action.userScoreResult.extendedUserScoreJsonData["idValidation"].let {
                                    Gson().toJson(it)
                                }.toString()

                                val event = mapOf(
                                    "flowStep" to "IN1",
                                    "idVer1" to idVer,
                                    "actionResponse" to "SUCCESS")

                                saveLogEvent(event)

                                _validationDataV2State.postValue(
                                    ValidationDataV2State.GoToSelfie
                                )
                            } else {
                                val event = mapOf(
                                    "flowStep" to "IN1",
                                    "actionResponse" to "ERROR",
                                    "finalResponse" to "REJECT",
                                    "error" to userScore.second.toString()
                                )

                                saveLogEvent(event)

                                _validationDataV2State.postValue(
                                    ValidationDataV2State.GoToDeclinateSel
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    //metodos adicionales.
    fun saveLogEvent(data:Map<String, Any>) = executeAction {
        // Base fields attached to every event: the app and SDK version labels plus the device ID,
        // interview, selected card and flow configuration taken from utils.
        val initialData = mapOf(
            "appVersion" to "5.12.1",
            "incodeVersion" to "5.33.0",
            "deviceIncode" to utils.getRucAndroidDeviceID(),
            "interviewId" to utils.interviewId,
            "productType" to utils.cardSelected,
            "configurationId" to utils.flowConfiguration
        )

        // The event map is added after the base fields, so any event key that repeats a base key
        // replaces its value. The map allows null values from utils.
        val mergedMap = mutableMapOf<String, Any?>().apply {
            putAll(initialData)
            putAll(data)
        }

        // Every event is sent through logInteractor inside the inherited executeAction block.
        logInteractor.logEvent(mergedMap)
    }
}
