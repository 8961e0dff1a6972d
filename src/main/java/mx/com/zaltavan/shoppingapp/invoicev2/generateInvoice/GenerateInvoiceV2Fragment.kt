/*
 * Hosts the Compose invoice-generation screen in a fragment and connects it to an activity-scoped
 * view model. On view creation, the invoice code and amount arguments go to the view model as a
 * preload event, tax regimes are requested, and two collectors turn the view model's message flow
 * and UI state into alert notifications and a progress dialog. The view model's state is reset
 * only when the fragment itself is destroyed. The tab-stack callbacks do nothing.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.generateInvoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.core.designSystems.themes.BaseTheme
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate.GenerateInvoiceV2Screen
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.GenerateInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.GenerateInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.MessageState
import org.koin.androidx.viewmodel.ext.android.activityViewModel

@Suppress("MagicNumber")
class GenerateInvoiceV2Fragment : BaseFragment(), TabStacker.TabStackInterface {
    /**
     * Scoped to the hosting activity, so its state outlives this fragment's view and is shared
     * with anything else resolving it from that activity.
     */
    private val viewModel: GenerateInvoiceV2ViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole view is a ComposeView, and the screen's back click goes to goBack from the
        // base class.
        return ComposeView(requireContext()).apply {
            setContent {
                BaseTheme {
                    GenerateInvoiceV2Screen(
                        onBackClicked = {
                            goBack()
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle gives null and a missing key gives an empty string; orEmpty
        // below turns both into an empty string.
        invoiceCode = arguments?.getString("INVOICE_CODE", "")
        amount = arguments?.getString("AMOUNT", "")
        viewModel.onEvent(
            event = GenerateInvoiceEvent.PreloadInvoiceData(
                invoiceCode = invoiceCode.orEmpty(),
                amount = amount.orEmpty()
            )
        )

        // Launched once per view and outside repeatOnLifecycle, so it is not requested again when
        // the fragment restarts.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getAllTaxRegimes()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED and are relaunched on
            // each restart; separate child coroutines keep one collection from blocking the other.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    launchErrors()
                }
                launch {
                    launchLoadings()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            Utilities.getString(R.string.invoice_home_title),
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Done on fragment destruction rather than view destruction, so state survives view
        // recreation.
        viewModel.resetState()
    }

    private suspend fun launchErrors() {
        // collectLatest cancels handling of an earlier event if a newer one arrives first.
        viewModel.errorEventForFragment.collectLatest { event ->
            when (event) {
                is MessageState.Success -> {
                    showDoneAlertNotification(event.message, 0)
                }

                is MessageState.Error -> {
                    showErrorAlertNotification(event.message)
                }

                is MessageState.Warning -> {
                    showWarningAlertNotification(event.message)
                }
            }
        }
    }

    private suspend fun launchLoadings() {
        viewModel.invoiceUiState.collectLatest { uiState ->
            if (uiState.isLoading == true) {
                showProgressDialog(null)
            } else {
                hideProgressDialog()
            }
        }
    }

    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        return null
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {

    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {

    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {

    }

    companion object {
        /**
         * Kept in the companion object, so these values are shared by every instance of this
         * fragment and overwritten by each onViewCreated.
         */
        private var invoiceCode: String? = null
        private var amount: String? = null
    }
}
