/*
 * Shows the invoice home screen as Jetpack Compose content inside a fragment and turns each action
 * the screen reports into a goToOtherFragment call with a new destination fragment. onCreateView
 * builds the screen, onViewCreated then hides the bottom navigation, and each onResume rebuilds
 * the custom header with the invoice title. The TabStacker hooks are implemented but have empty
 * bodies.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoiceHome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.core.designSystems.themes.BaseTheme
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.mitedor.shoppingapp.invoicev2.consultInvoice.ConsultInvoiceV2Fragment
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.invoicev2.dataInvoice.DataInvoiceV2Fragment
import mx.com.zaltavan.shoppingapp.invoicev2.generateInvoice.GenerateInvoiceV2Fragment
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.constants.InvoiceV2Callbacks
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home.InvoiceHomeV2Screen

class InvoiceHomeV2Fragment: BaseFragment(), TabStacker.TabStackInterface {

    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        // Returns null, so no view is handed back to TabStacker when this tab's state is saved.
        return null
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view leaves the window, so a recreated view gets a fresh composition.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                BaseTheme {
                    // The lambda receives the InvoiceV2Callbacks value for the user's choice; a
                    // value other than the three handled below does nothing.
                    InvoiceHomeV2Screen{ action ->
                        when (action) {
                            InvoiceV2Callbacks.CHECK_INVOICE -> {
                                // Each action builds a new fragment and an empty Bundle, and tags
                                // it with the class's simple name, falling back to an empty string
                                // if that is null.
                                goToOtherFragment(
                                    ConsultInvoiceV2Fragment(),
                                    Bundle(),
                                    ConsultInvoiceV2Fragment::class.java.simpleName ?: "",
                                    true
                                )

                            }
                            InvoiceV2Callbacks.GENERATE_INVOICE -> {
                                val bundle = Bundle()

                                goToOtherFragment(
                                    GenerateInvoiceV2Fragment(),
                                    bundle,
                                    GenerateInvoiceV2Fragment::class.java.simpleName ?: "",
                                    true
                                )
                            }
                            InvoiceV2Callbacks.DATA_INVOICE -> {
                                val bundle = Bundle()

                                goToOtherFragment(
                                    DataInvoiceV2Fragment(),
                                    bundle,
                                    DataInvoiceV2Fragment::class.java.simpleName ?: "",
                                    true
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, so this screen is shown without the bottom navigation.
        showBottomNavigation(false)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume rather than once, so the header and title are set again whenever
        // this fragment returns to the foreground.
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            Utilities.getString(R.string.invoice_fragment_title),
            false
        )
    }

    companion object {
        /**
         * Lets Java callers write InvoiceHomeV2Fragment.newInstance() without going through the
         * Companion object.
         */
        @JvmStatic
        fun newInstance() = InvoiceHomeV2Fragment()
    }
}
