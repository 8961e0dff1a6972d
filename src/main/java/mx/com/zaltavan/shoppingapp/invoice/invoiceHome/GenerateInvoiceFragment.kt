/*
 * Hosts the invoice generation screen, which is a Compose screen placed inside a view-based
 * fragment that sits in a tab stack. onCreateView inflates the binding and stops the window from
 * resizing for the soft keyboard. It then reads the invoice date string from Firebase remote
 * config and hands it to GenerateInvoiceScreen. That screen's callback opens SearchInvoiceFragment
 * with the bundle it supplies. onResume sets the activity header to the invoice title, and the tab
 * stack callbacks do nothing.
 */
package mx.com.zaltavan.shoppingapp.invoice.invoiceHome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.core.designSystems.themes.BaseTheme
import com.zaltavan.uicompose.feature.invoice.presentation.screen.GenerateInvoiceScreen

import fr.arnaudguyon.tabstacker.TabStacker

import androidx.compose.ui.platform.ViewCompositionStrategy

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentInvoice20Binding
import mx.com.zaltavan.shoppingapp.invoice.mvp.view.SearchInvoiceFragment

class GenerateInvoiceFragment : BaseFragment(), TabStacker.TabStackInterface {
    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
    }

    /**
     * Reads binding, so it throws if called while _binding is null.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle?): View = binding.root

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {
    }

    //region Binding
    /**
     * Binding
     */
    private var _binding: FragmentInvoice20Binding? = null
    /**
     * Only valid after onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    //endregion

    // region Override fragments methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInvoice20Binding.inflate(inflater, container, false)
        // With adjust-nothing, the keyboard overlays the layout instead of resizing it.
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        // Read again each time the view is created, not cached in the fragment.
        val remoteGenerateInvoiceDate = FirebaseManager.getInstance()
            .getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.GENERATE_INVOICE_DATE)


        binding.invoiceLayoutCompose.apply {
            // Ties the composition to the fragment's view lifecycle rather than to the fragment
            // itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BaseTheme {
                    // The !! throws if remote config returned null. The callback forwards the
                    // screen's bundle to the search fragment under this fragment's tag.
                    GenerateInvoiceScreen(remoteGenerateInvoiceDate!!) { bundle ->
                        goToOtherFragment(
                            SearchInvoiceFragment(), bundle, "GenerateInvoiceFragment", true
                        )
                    }
                }
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the header is set again whenever this fragment returns to the
        // foreground.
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

    companion object
    //endregion
}
