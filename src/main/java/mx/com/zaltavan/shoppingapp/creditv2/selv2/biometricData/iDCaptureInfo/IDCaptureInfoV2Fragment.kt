/*
 * Shows the identity-verification screen that describes the accepted ID documents and starts the
 * ID scan. When the view is set up, it observes the activity-scoped view model, requests labels,
 * and wires the next button and back handling. A successful label result fills the texts and seeds
 * the shared capture params in AppContext with document type 0 and the mismatch message. A failed
 * result disables the next button and shows a connection error. When passport or FM2 is enabled,
 * tapping a document row opens a modal whose selection callback writes the chosen type into those
 * shared params and switches the visible card.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.iDCaptureInfo

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.lanvotro.instrument.LanvoTro
import com.zaltavan.credit.landing.utils.setVisible
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelDocumentCaptureInitialDataModel
import mx.com.zaltavan.data.sel.SelIncodeCaptureParamsModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.data.AttributeSelSalesforce
import mx.com.zaltavan.shoppingapp.common.data.SDKSalesforce
import mx.com.zaltavan.shoppingapp.creditv2.selv1.view.ModalIdentificationsTypeFragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.IDCaptureInfoV2Actions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.IDCaptureInfoV2State
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.SelRouter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagActionStartIdScanAppFlyers
import mx.com.zaltavan.shoppingapp.databinding.FragmentIDCaptureInfoV2Binding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

@Suppress("DEPRECATION")
class IDCaptureInfoV2Fragment : CoreBaseFragment<FragmentIDCaptureInfoV2Binding>(),
    ModalIdentificationsTypeFragment.ModalOptionsType {
    /**
     * Scoped to the activity, so its state is shared with other fragments of the same activity
     * rather than rebuilt per fragment.
     */
    val viewModel: IDCaptureInfoV2ViewModel by activityViewModel<IDCaptureInfoV2ViewModel>()

    /**
     * Index chosen in the modal: 0 shows the INE card, 1 the passport card, 2 the card view named
     * Tarjeta; any other value changes no card visibility.
     */
    private var documentTypeSelected: Int = 0
    /**
     * Created on the first row tap and reused until a selection dismisses it and clears this
     * field.
     */
    private var modalIdentificationsTypeFragment: ModalIdentificationsTypeFragment? = null
    /**
     * Read once when the fragment is constructed; a null falls back to an empty string in both
     * analytics calls.
     */
    private val cardSelected: String? = AppContext.getInstance().cardSelected
    val router: SelRouter by inject()

    override fun initBinding(): FragmentIDCaptureInfoV2Binding = FragmentIDCaptureInfoV2Binding.inflate(layoutInflater)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        (activity as SelV2Activity).setToolbarTitle(getString(R.string.verificacion_identidad))
        loadObservers()
        viewModel.executeAction(IDCaptureInfoV2Actions.GetLabels)
        loadListeners()
        LanvoTro.sendNewPageNamed("SCAN_DOCUMENT")
    }

    private fun loadListeners() {
        binding.btnNextStep.setOnClickListener {
            // Both analytics events are sent before the scan flow is requested.
            SDKSalesforce.salesforceSelSdkAction(cardSelected ?: "", AttributeSelSalesforce.CLICK_VALIDATION_INE)
            tagActionStartIdScanAppFlyers(cardSelected ?: "")
            startIdScan()
        }

        // Tied to this fragment's view lifecycle. Back goes to the start request rather than popping
        // the fragment.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    router.navigatesToStartRequest()
                }
            }
        )
    }

    private fun loadObservers() {
        // Only Loading and OnGetLabels are handled, so the progress bar turned on by startIdScan
        // is not hidden by this observer for any other state.
        viewModel.iDCaptureInfoV2.observe(viewLifecycleOwner) { state ->
            when (state) {
                is IDCaptureInfoV2State.Loading -> {
                    showProgressBar(true)
                }

                is IDCaptureInfoV2State.OnGetLabels -> {
                    showProgressBar(false)
                    // A failed result leaves the shared capture params untouched and keeps the
                    // user from starting the scan.
                    if (state.initialData is Result.Success) {
                        loadData(state.initialData.data)
                        binding.btnNextStep.isEnabled = true
                    } else {
                        binding.btnNextStep.isEnabled = false
                        showErrorAlert(getString(R.string.msg_error_connection))
                    }
                }
                else -> {}
            }
        }
    }

    private fun loadData(model: SelDocumentCaptureInitialDataModel) {
        // Both branches reset the document type to 0 and store the current mismatch message; copy
        // keeps any other fields already present in the shared params.
        if (AppContext.getInstance().tmpIncodeParams == null) {
            AppContext.getInstance().tmpIncodeParams =
                SelIncodeCaptureParamsModel(documentTypeSelected = 0, errorMessageIdMismatch = model.messageIdMismatch)
        } else {
            val param = AppContext.getInstance().tmpIncodeParams.copy(
                documentTypeSelected = 0,
                errorMessageIdMismatch = model.messageIdMismatch
            )

            AppContext.getInstance().tmpIncodeParams = param
        }

        // One handler shared by all three document rows. Each tap shows the modal with the enabled
        // options and this fragment as listener, preselected with documentTypeSelected as it was
        // when the modal was created.
        val action = { view: View ->
            if (modalIdentificationsTypeFragment == null) {
                modalIdentificationsTypeFragment = ModalIdentificationsTypeFragment.newInstance(documentTypeSelected)
            }

            modalIdentificationsTypeFragment?.setOptions(model.passportEnable, model.fm2Enable)
            modalIdentificationsTypeFragment?.setListener(this)
            modalIdentificationsTypeFragment?.show(
                requireActivity().supportFragmentManager,
                IDCaptureInfoV2Fragment::class.java.simpleName
            )
            Unit
        }

        binding.txtTitleIne.setText(model.ineTitle)
        binding.txtDescriptionIne.setText(model.ineText)

        binding.txtTitlePassport.setText(model.passportTitle)
        binding.txtDescriptionPassport.setText(model.passportText)

        binding.txtTitleFms2.setText(model.fm2Title)
        binding.txtDescriptionFms2.setText(model.fm2Text)
        // The INE row is shown only when an alternative document exists, since otherwise there is
        // nothing to choose.
        binding.linearLayoutIne.setVisible(model.passportEnable || model.fm2Enable)

        // The document type selector is offered only when another document besides INE is enabled
        if (model.passportEnable || model.fm2Enable) {
            binding.linearLayoutPasaporte.setOnClickListener(action)

            binding.linearLayoutIne.setOnClickListener(action)

            binding.linearLayoutTarjeta.setOnClickListener(action)
        }

        // Every label load shows the INE card again to match the type 0 just stored, even if
        // documentTypeSelected still holds an earlier choice.
        binding.cardViewIne.visibility = View.VISIBLE
        binding.cardViewPasaporte.visibility = View.GONE
        binding.cardViewTarjeta.visibility = View.GONE
    }

    private fun showProgressBar(value: Boolean) {
        (activity as SelV2Activity).showProgressBar(value)
    }

    private fun startIdScan() {
        // The progress bar stays on after this; nothing in this fragment hides it once
        // SetIDCaptureInitFlow is dispatched.
        showProgressBar(true)
        viewModel.executeAction(IDCaptureInfoV2Actions.SetIDCaptureInitFlow)
    }

    override fun onListenerSelected(documentTypeSelected: Int) {
        this.documentTypeSelected = documentTypeSelected
        // tmpIncodeParams is non-null here because the modal that calls back is only opened from
        // handlers that loadData installs after storing the params.
        AppContext.getInstance().tmpIncodeParams =
            AppContext.getInstance().tmpIncodeParams.copy(documentTypeSelected = this.documentTypeSelected)

        // For example, a selection of 1 hides the INE and Tarjeta cards and shows the passport
        // card.
        when (documentTypeSelected) {
            0 -> {
                binding.cardViewIne.visibility = View.VISIBLE
                binding.cardViewPasaporte.visibility = View.GONE
                binding.cardViewTarjeta.visibility = View.GONE
            }
            1 -> {
                binding.cardViewIne.visibility = View.GONE
                binding.cardViewPasaporte.visibility = View.VISIBLE
                binding.cardViewTarjeta.visibility = View.GONE
            }
            2 -> {
                binding.cardViewIne.visibility = View.GONE
                binding.cardViewPasaporte.visibility = View.GONE
                binding.cardViewTarjeta.visibility = View.VISIBLE
            }
        }

        // Clearing the field makes the next row tap build a new modal through newInstance, so it
        // opens on the latest selection.
        modalIdentificationsTypeFragment?.let {
            it.dismiss()
            modalIdentificationsTypeFragment = null
        }
    }
}
