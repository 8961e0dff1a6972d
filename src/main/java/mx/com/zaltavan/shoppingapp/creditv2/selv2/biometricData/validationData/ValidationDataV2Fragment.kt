/*
 * Drives the identity-comparison screen of the credit onboarding flow. On start it asks the shared
 * view model for labels. When the labels arrive, it sets up IncodeManager with their API settings
 * and sends a validation action chosen by the flow value stored in AppContext's tmpIncodeParams. A
 * single LiveData observer turns each resulting state into navigation through the injected router.
 * Along the way it hides the activity's progress bar, stores rejection HTML in tmpIncodeParams
 * before the final-status screen is shown, and writes log events.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.validationData

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.airbnb.lottie.LottieDrawable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.lanvotro.instrument.LanvoTro
import mx.com.zaltavan.core.utils.AppUtils
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelInitIncodeModuleModel
import mx.com.zaltavan.data.sel.SelVerifyCapturedDataInitialDataModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract
import mx.com.zaltavan.shoppingapp.creditv2.selv2.ValidationDataV2Actions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.ValidationDataV2State
import mx.com.zaltavan.shoppingapp.creditv2.selv2.common.IncodeManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentValidationDataV2Binding

class ValidationDataV2Fragment : CoreBaseFragment<FragmentValidationDataV2Binding>() {

    /**
     * Obtained with activityViewModel, so this instance and its validationDataV2State belong to
     * the activity and are shared with other fragments of that activity.
     */
    val viewModel: ValidationDataV2ViewModel by activityViewModel()
    val router: SelV2Contract.SelRouter by inject()
    val appUtils: AppUtils by inject()

    override fun initBinding(): FragmentValidationDataV2Binding {
        return FragmentValidationDataV2Binding.inflate(layoutInflater)
    }

    /**
     * Observers are registered before GetLabels is sent, so the OnGetLabel state that request
     * produces is handled. The activity casts here and elsewhere require the host to be
     * SelV2Activity.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        (activity as SelV2Activity).setToolbarTitle(getString(R.string.verificacion_identidad))
        loadObservers()
        viewModel.executeAction(ValidationDataV2Actions.GetLabels)
        // The callback is tied to viewLifecycleOwner and enabled from creation, so while this view
        // exists every back press is consumed and does nothing.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back navigation is disabled on this screen
            }
        })
        LanvoTro.sendNewPageNamed("IDENTITY_COMPARISON")
    }

    private fun loadObservers() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. States not
        // listed below fall through to the empty else branch.
        viewModel.validationDataV2State.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ValidationDataV2State.OnGetLabel -> {
                    showProgressBar(false)
                    // A failed label request shows a connection error alert and starts no
                    // validation.
                    if (state.initialData is Result.Success) {
                        loadData(state.initialData.data)
                    } else {
                        showErrorAlert(getString(R.string.msg_error_connection))
                    }
                }

                is ValidationDataV2State.OnGetLexisNexis -> {
                    showProgressBar(false)
                    if (state.result is Result.Success) {
                        // Any status other than the exact string "pass" is treated as a rejection.
                        // The onboarding is completed, the returned html is saved for the
                        // final-status screen, and a REJECT log event is written after navigating
                        // there.
                        if (state.result.data.status != "pass") {
                            viewModel.executeAction(ValidationDataV2Actions.CompleteIncodeOnboarding)
                            AppContext.getInstance().tmpIncodeParams =
                                AppContext.getInstance().tmpIncodeParams.copy(
                                    htmlError = state.result.data.html
                                )
                            router.navigatesToCardRequestFinalStatus()
                            viewModel.saveLogEvent(
                                mapOf(
                                    "flowStep" to "DP1",
                                    "actionResponse" to "SUCCESS",
                                    "finalResponse" to "REJECT"
                                )
                            )
                        } else {
                            // Marks score validations as done, then picks the next capture screen
                            // from the Firebase new-flow flag.
                            appUtils.writeProperty("score.validations.done", true)
                            if (FirebaseManager.getInstance().isNewFlowSelActive) {
                                router.navigatesToWorkDataCapture()
                            } else {
                                router.navigatesToFinantialDataCapture()
                            }
                        }
                    } else {
                        // A failed request is not treated as a rejection: it follows the same path
                        // as a "pass" status.
                        appUtils.writeProperty("score.validations.done", true)
                        if (FirebaseManager.getInstance().isNewFlowSelActive) {
                            router.navigatesToWorkDataCapture()
                        } else {
                            router.navigatesToFinantialDataCapture()
                        }
                    }

                }

                is ValidationDataV2State.OnGetHTML -> {
                    showProgressBar(false)
                    // On success the HTML text is stored as htmlError before the final status is
                    // shown. Any failure goes to the activity's generic error handling.
                    if (state.html is Result.Success) {
                        AppContext.getInstance().tmpIncodeParams =
                            AppContext.getInstance().tmpIncodeParams?.copy(
                                htmlError = (state.html as Result.Success).data
                            )
                        router.navigatesToCardRequestFinalStatus()
                    } else {
                        (activity as SelV2Activity).handleError()
                    }
                }

                is ValidationDataV2State.GoToUserDataResume -> {
                    router.navigatesToUserDataResume()
                }

                is ValidationDataV2State.GoToSelfie -> {
                    router.navigatesToSelfieCapture()
                }

                is ValidationDataV2State.GoToDeclinateSel -> {
                    router.navigatesToDeclineSelView()
                }

                else -> {

                }
            }
        }
    }

    /**
     * Sets the animation to loop indefinitely, initializes IncodeManager from the labels, then
     * branches on tmpIncodeParams.flow. An unknown flow value goes to the activity's error
     * handler. For example, flow "validate" sends only ValidateFaceScore with the labels.
     */
    private fun loadData(labels: SelVerifyCapturedDataInitialDataModel) {
        binding.lottieAnimation.repeatCount = LottieDrawable.INFINITE
        val tmpData = AppContext.getInstance().tmpIncodeParams
        initialFlowValidation(labels)
        when (tmpData.flow) {
            "generalData" -> {
                viewModel.executeAction(
                    ValidationDataV2Actions.ValidateGovernmentScore(
                        data = labels
                    )
                )
            }

            "photo" -> {
                // Without OCR identification data, the photo flow logs an IN1 error and requests
                // the reject HTML, whose result arrives as OnGetHTML.
                if (tmpData.identificationOcr != null) {

                    // When the scraping flag is on, ValidateIne is sent carrying that flag's
                    // value.
                    if (FirebaseManager.getInstance().isScrapingMethodActive) {
                        viewModel.executeAction(
                            ValidationDataV2Actions.ValidateIne(
                                FirebaseManager.getInstance().isScrapingMethodActive
                            )
                        )
                    } else {
                        viewModel.validationDataV2State.observe(this) { state ->
                            ValidationDataV2State.GetScore(
                                labels,
                                "userScore"
                            )
                        }
                    }
                    // The OCR CURP defaults to an empty string when absent. It is only sent when
                    // the labels enable the curp module.
                    val curp = tmpData.identificationOcr!!.curp.orEmpty()

                    // incodeModules may be null. A null module set, or a curp value of false,
                    // takes the else branch, which logs a REJECT event with the labels and
                    // validates the user score instead.
                    if (labels.incodeModules?.curp == true) {
                        viewModel.executeAction(
                            ValidationDataV2Actions.ValidateCurp(
                                curp = curp,
                                data = labels
                            )
                        )
                    } else {
                        viewModel.saveLogEvent(
                            mapOf(
                                "flowStep" to "IN1",
                                "actionResponse" to "ERROR",
                                "error" to labels,
                                "finalResponse" to "REJECT"
                            )
                        )
                        viewModel.executeAction(
                            ValidationDataV2Actions.ValidateUserScore(
                                data = labels
                            )
                        )
                    }
                } else {
                    viewModel.saveLogEvent(
                        mapOf(
                            "flowStep" to "IN1",
                            "actionResponse" to "ERROR",
                            "error" to "Uknown error",
                            "finalResponse" to "ERROR"
                        )
                    )
                    viewModel.executeAction(
                        ValidationDataV2Actions.GetHTML(
                            prefix = "HTML-SOLICITUD-V2-INCODE-REJECT"
                        )
                    )
                }
            }

            "validate" -> {
                viewModel.executeAction(
                    ValidationDataV2Actions.ValidateFaceScore(
                        data = labels
                    )
                )
            }

            else -> (activity as SelV2Activity).handleError()
        }
    }

    /**
     * Builds the module setup from the labels' API URL, key and flow configuration, with an empty
     * phone number. It is handed to the shared IncodeManager instance before any validation action
     * is sent.
     */
    private fun initialFlowValidation(labels: SelVerifyCapturedDataInitialDataModel) {
        val data = SelInitIncodeModuleModel(
            url = labels.apiUrl,
            key = labels.apiKey,
            cellPhoneNumber = "",
            flowConfiguration = labels.incodeFlow
        )
        IncodeManager.sharedInstance.setDataInizializer(data)
    }

    /**
     * Delegates to the host activity, which owns the progress indicator shared across this flow's
     * screens.
     */
    private fun showProgressBar(show: Boolean) {
        (activity as SelV2Activity).showProgressBar(show)
    }
}
