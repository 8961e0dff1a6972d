/*
 * Hosts the invoice consultation Compose screen inside a fragment that joins a TabStacker tab
 * stack, and mirrors the shared view model's message and loading state into the base fragment's
 * alerts and progress dialog. The view model is scoped to the activity, so its state outlives this
 * fragment and is reset when the fragment is destroyed. Both collectors run only while the view is
 * at least started.
 */
package mx.com.mitedor.shoppingapp.invoicev2.consultInvoice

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
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.consult.ConsultInvoiceV2Screen
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.ConsultInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.MessageState
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ConsultInvoiceV2Fragment : BaseFragment(), TabStacker.TabStackInterface {

    /**
     * Resolved from the activity's scope, so the same instance is reused across fragment instances
     * of that activity.
     */
    private val viewModel: ConsultInvoiceV2ViewModel by activityViewModel()

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BaseTheme {
                    // The screen's back callback is routed to goBack on this fragment.
                    ConsultInvoiceV2Screen { goBack() }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and relaunched on
            // return; each collect suspends until its flow ends, so they run in separate child
            // coroutines.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { launchErrors() }
                launch { launchLoadings() }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this reset, the activity-scoped model would hand leftover state to the next
        // instance of this fragment.
        viewModel.resetState()
    }

    private suspend fun launchErrors() {
        // Only Success and Error produce an alert; every other message state is ignored.
        viewModel.errorEventForFragment.collectLatest { messageState ->
            when (messageState) {
                is MessageState.Success -> showDoneAlertNotification(messageState.message, 0)
                is MessageState.Error -> showErrorAlertNotification(messageState.message)
                else -> Unit
            }
        }
    }

    private suspend fun launchLoadings() {
        // Every emission toggles the dialog, so a state that is not loading always hides it.
        viewModel.invoiceUiState.collectLatest { uiInstance ->
            if (uiInstance.isLoading) showProgressDialog(null) else hideProgressDialog()
        }
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {}

    /**
     * Returning null means no view is handed back to TabStacker when the tab is saved.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? = null

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {}

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {}
}
