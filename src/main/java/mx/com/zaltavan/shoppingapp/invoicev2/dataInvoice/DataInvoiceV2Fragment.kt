/*
 * Hosts the invoice client-data Compose screen in a tab-stacked fragment backed by an
 * activity-scoped view model. On view creation it requests the tax regimes once. While the view is
 * started, it turns the view model's message events into alert notifications and its loading flag
 * into a progress dialog. The header is set on each resume, and the view model state is reset on
 * destroy.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.dataInvoice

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
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.dataInvoice.DataInvoiceV2Screen
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.DataInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.MessageState
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DataInvoiceV2Fragment : BaseFragment(), TabStacker.TabStackInterface {
    /**
     * Scoped to the host activity, so this instance and its state outlive both this fragment's
     * view and the fragment itself.
     */
    private val viewModel by activityViewModel<DataInvoiceV2ViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                BaseTheme {
                    DataInvoiceV2Screen(
                       onBackClicked = { goBack() }
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched outside repeatOnLifecycle, so the tax regimes are requested once per view
        // creation, not on every return to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getAllTaxRegimes()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts at STARTED, is cancelled on STOP and restarts afterwards; each
            // collector runs in its own coroutine so neither waits on the other.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { launchErrors() }
                launch { launchLoadings() }
            }
        }
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {
    }

    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? {
        return null
    }

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the header shows this screen's title again whenever the fragment
        // returns to the foreground.
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            Utilities.getString(R.string.data_client_title),
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity-scoped view model outlives this fragment, so its state is reset here.
        viewModel.resetState()
    }

    private suspend fun launchErrors() {
        viewModel.errorEventForFragment.collectLatest {
            when (it) {
                is MessageState.Success -> {
                    showDoneAlertNotification(it.message, 0)
                }

                is MessageState.Error -> {
                    showErrorAlertNotification(it.message)
                }

                is MessageState.Warning -> {
                    showWarningAlertNotification(it.message)
                }
            }
        }
    }

    private suspend fun launchLoadings() {
        viewModel.invoiceUiState.collectLatest { uiState ->
            if (uiState.isLoading) {
                showProgressDialog(null)
            } else {
                hideProgressDialog()
            }
        }
    }

    companion object
}
