/*
 * Shows the screen that introduces selfie capture in the identity verification flow, using a view
 * model shared with the hosting activity. On setup it observes that view model's state, then
 * requests the screen labels. It then wires the next button and back handling. The Loanding and
 * OnGetLabel states drive the progress bar and the title and description text. An OnFaceValidate
 * state sends an analytics tag and routes through the router, either to captured data verification
 * or to the decline view.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.selfieCaptureInfo

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.lanvotro.instrument.LanvoTro
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelSelfieCaptureInitialDataModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.data.AttributeSelSalesforce
import mx.com.zaltavan.shoppingapp.common.data.SDKSalesforce
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelfieCaptureInfoV2Actions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelfieCaptureInfoV2State
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagActionStartToTakeSelfie
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagActionStartToTakeSelfieAppFlyers
import mx.com.zaltavan.shoppingapp.databinding.FragmentSelfieCaptureInfoV2Binding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SelfieCaptureInfoV2Fragment :
    CoreBaseFragment<FragmentSelfieCaptureInfoV2Binding>() {
    /**
     * Scoped to the hosting activity, so this fragment shares the instance and its state with
     * anything else in the same activity instead of owning a fresh one.
     */
    val viewModel: SelfieCaptureInfoV2ViewModel by activityViewModel()
    val router by inject<SelV2Contract.SelRouter>()

    /**
     * Read once when the fragment is constructed and reused for every analytics call below.
     */
    private val cardSelected = AppContext.getInstance().cardSelected

    override fun initBinding(): FragmentSelfieCaptureInfoV2Binding =
        FragmentSelfieCaptureInfoV2Binding.inflate(layoutInflater)

    /**
     * The state observer is registered before the label request, and the button and back handling
     * are wired after it.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        (activity as SelV2Activity).setToolbarTitle(getString(R.string.verificacion_identidad))
        loadObservers()
        viewModel.executeAction(SelfieCaptureInfoV2Actions.GetLbels)
        loadListeners()
        LanvoTro.sendNewPageNamed("START_SELFIE")
    }

    private fun loadObservers() {
        // States not matched below are ignored.
        viewModel.selfieCaptureInfoV2State.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SelfieCaptureInfoV2State.Loanding -> showProgressBar(true)
                is SelfieCaptureInfoV2State.OnGetLabel -> {
                    showProgressBar(false)
                    // Any result other than Success shows the connection error alert and leaves
                    // the title and description unchanged.
                    when (state.initData) {
                        is Result.Success -> {
                            loadData(state.initData.data)
                        }
                        else -> {
                            showErrorAlert(getString(R.string.msg_error_connection))
                        }
                    }
                }
                is SelfieCaptureInfoV2State.OnFaceValidate -> {
                    // Here initData is a Boolean. True tags a successful start and goes to
                    // captured data verification. False tags a failure, with the generic error
                    // message formatted with an empty argument, and goes to the decline view.
                    if (state.initData) {
                        tagActionStartToTakeSelfie(cardSelected, true)
                        router.navigatesToVerifyCapturedData()
                    } else {
                        tagActionStartToTakeSelfie(
                            cardSelected,
                            false,
                            getString(R.string.msg_generic_error_code, "")
                        )
                        router.navigatesToDeclineSelView()
                    }
                }
                else -> {

                }
            }
        }
    }

    private fun loadListeners() {
        binding.btnNextStep.setOnClickListener {
            // A tap sends both analytics events and then asks the view model to start the selfie
            // flow. The tap does not navigate itself; navigation happens only in the observer,
            // when an OnFaceValidate state arrives.
            SDKSalesforce.salesforceSelSdkAction(cardSelected, AttributeSelSalesforce.CLICK_VALIDATION_SELFIE)
            tagActionStartToTakeSelfieAppFlyers("ExampleStore")
            viewModel.executeAction(SelfieCaptureInfoV2Actions.SetSelfieCaptureInitFlow)
        }

        // Bound to this fragment's view lifecycle and enabled from the start, so while this screen is
        // shown, Back always goes to document capture instead of the default back handling.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                router.navigatesToDocumentCapture()
            }
        })
    }

    private fun loadData(data: SelSelfieCaptureInitialDataModel) {
        binding.txtTitle.text = data.title
        binding.txtDescription.text = data.text
    }

    /**
     * The cast means this works only when the host is SelV2Activity; any other host throws
     * ClassCastException.
     */
    private fun showProgressBar(isVisible: Boolean) {
        (activity as SelV2Activity).showProgressBar(isVisible)
    }
}
