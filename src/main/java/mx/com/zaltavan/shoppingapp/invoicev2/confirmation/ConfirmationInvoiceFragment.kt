/*
 * Hosts the Compose confirmation screen for the invoice flows. onCreate reads the "invoice_key"
 * argument, which picks the header title and the event sent to a view model shared across the
 * activity. onCreateView draws the screen and turns its callbacks into ScreenManager navigation.
 * onResume then shows the title chosen in onCreate in the custom header, and onDestroy clears the
 * shared view model's state.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.core.designSystems.themes.BaseTheme

import fr.arnaudguyon.tabstacker.TabStacker

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.NewInvoiceModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.constants.ConfirmationInvoiceCallbacks
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.confirmation.ConfirmationInvoiceScreen
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.ConfirmationInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.ConfirmationInvoiceViewModel

class ConfirmationInvoiceFragment : BaseFragment(), TabStacker.TabStackInterface {
    /**
     * Stays empty if "invoice_key" is missing or matches none of the three known values, so the
     * header then shows an empty title.
     */
    private var title: String = ""
    private var invoiceModel: NewInvoiceModel? = null
    private var invoiceConsultModel: NewInvoiceModel? = null
    /**
     * Scoped to the activity, so its state outlives this fragment; onDestroy resets it so that the
     * next screen starts clean.
     */
    private val viewModel by activityViewModel<ConfirmationInvoiceViewModel>()
    companion object {
        // The bundle should hold "invoice_key" and, under the key that this value names, a
        // serialized NewInvoiceModel.
        fun newInstance(bundle: Bundle): ConfirmationInvoiceFragment {
            val fragment = ConfirmationInvoiceFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition only when the view's lifecycle is destroyed, not when the
            // view is merely detached, as it can be while the fragment stays on a back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BaseTheme {
                    // The callback is wrapped in remember, so the screen gets the same lambda on
                    // every recomposition.
                    ConfirmationInvoiceScreen(
                        viewModel = viewModel,
                        onGoToConfirmationInvoice = remember {
                            { callback ->
                                when (callback) {
                                    // Each of these branches first resets navigation to the
                                    // home-only tab and then opens the next screen, so the new
                                    // screen does not stack on top of this one.
                                    ConfirmationInvoiceCallbacks.NEW_INVOICE -> {
                                        ScreenManager.getInstance().forceGoToHomeOnlyTab()
                                        ScreenManager.getInstance().goToInvoiceFragment()
                                    }
                                    ConfirmationInvoiceCallbacks.NEW_CONSULT -> {
                                        ScreenManager.getInstance().forceGoToHomeOnlyTab()
                                        ScreenManager.getInstance().goToConsultFragment()
                                    }
                                    ConfirmationInvoiceCallbacks.FINISHED_DATA -> {
                                        ScreenManager.getInstance().forceGoToHomeOnlyTab()
                                        // Unlike NEW_INVOICE, this branch passes an explicit null
                                        // to goToInvoiceFragment.
                                        ScreenManager.getInstance().goToInvoiceFragment(null)
                                    }
                                    // Only returns to the home tab and opens no further screen.
                                    ConfirmationInvoiceCallbacks.GO_TO_LIVERPOOL -> {
                                        ScreenManager.getInstance().forceGoToTabHome()
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getString("invoice_key"))?.let { key ->
            when (key) {
                "invoice_model" -> {
                    title = Utilities.getString(R.string.generate_invoice_title)
                    // as? gives null when the entry is missing or of another type, and that null
                    // is still passed on in the event.
                    invoiceModel = (arguments?.getSerializable("invoice_model") as? NewInvoiceModel?)
                    viewModel.onEvent(ConfirmationInvoiceEvent.DataConfirmationInvoice(invoiceModel))
                }
                "invoice_consult_model" -> {
                    title = Utilities.getString(R.string.consult_invoice_title)
                    invoiceConsultModel = (arguments?.getSerializable("invoice_consult_model") as? NewInvoiceModel?)
                    viewModel.onEvent(ConfirmationInvoiceEvent.DataConfirmationConsultInvoice(invoiceConsultModel))
                }
                "invoice_data_model" -> {
                    title = Utilities.getString(R.string.data_client_title)
                    // This key stores its model in invoiceConsultModel, the same field the consult
                    // branch uses.
                    invoiceConsultModel = (arguments?.getSerializable("invoice_data_model") as? NewInvoiceModel?)
                    viewModel.onEvent(ConfirmationInvoiceEvent.DataConfirmationInfoInvoice(invoiceConsultModel))
                }
            }
        }
    }
    /**
     * Nothing is saved for tab switching; the restore callback below is empty to match.
     */
    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? {
        return null
    }

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {

    }

    override fun onResume() {
        super.onResume()
        // Every flag is false, so the header differs between the three flows only by the title.
        interactionListener.initCustomHeader(false, false,
            false, false,false, title, false)
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reset happens in onDestroy, not onDestroyView, so the state survives while only the
        // view is torn down.
        viewModel.resetState()
    }

}
