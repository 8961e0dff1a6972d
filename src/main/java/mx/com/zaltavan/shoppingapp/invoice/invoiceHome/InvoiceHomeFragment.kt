/*
 * Hosts a Compose invoice home screen inside a view-binding layout and sends each of its actions
 * to another fragment. onCreateView hides the bottom navigation, inflates the binding and sets
 * Compose content in BaseTheme, where each InvoiceCallbacks value handled maps to one
 * goToOtherFragment call. onResume then sets up the shared header through interactionListener with
 * a title from string resources. Of the TabStacker callbacks, only onSaveTabFragmentInstance does
 * anything: it returns the bound root view, so it relies on onCreateView having run first.
 */
package mx.com.zaltavan.shoppingapp.invoice.invoiceHome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.core.designSystems.themes.BaseTheme
import com.mitedor.uicompose.feature.invoice.presentation.constants.InvoiceCallbacks
import com.zaltavan.uicompose.feature.invoice.presentation.screen.InvoiceHomeScreen
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.databinding.FragmentInvoice20Binding
import mx.com.zaltavan.shoppingapp.invoice.mvc.view.CheckInvoiceFragment

class InvoiceHomeFragment : BaseFragment(), TabStacker.TabStackInterface {

    private var _binding: FragmentInvoice20Binding? = null
    /**
     * Throws a NullPointerException while _binding is still null, so any read must come after
     * onCreateView assigns it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.showBottomNavigation(false)

        _binding = FragmentInvoice20Binding.inflate(inflater, container, false)
        val rootView = binding.root


        binding.invoiceLayoutCompose.apply {
            // Ties disposal of the composition to the lifecycle of the view tree's owner, so the
            // Compose content is released with this fragment's view and not kept alive by the
            // fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BaseTheme {
                    val onAction = { action: InvoiceCallbacks ->
                        when (action) {
                            InvoiceCallbacks.GENERATE_INVOICE -> {
                                val fragmentBundle = Bundle()
                                // This call passes an empty tag, while the CHECK_INVOICE branch
                                // passes "CheckInvoiceFragment"; both pass true as the last
                                // argument.
                                this@InvoiceHomeFragment.goToOtherFragment(
                                    GenerateInvoiceFragment(), fragmentBundle, "", true
                                )
                            }

                            InvoiceCallbacks.CHECK_INVOICE -> this@InvoiceHomeFragment.goToOtherFragment(
                                CheckInvoiceFragment(), Bundle(), "CheckInvoiceFragment", true
                            )
                        }
                    }
                    InvoiceHomeScreen(onAction)
                }
            }
        }
        // Posted to the view's message queue, so the zero padding is applied after the current
        // work finishes and replaces any padding set before the runnable runs.
        binding.invoiceLayoutCompose.post {
            binding.invoiceLayoutCompose.setPadding(0, 0, 0, 0)
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from either pushed fragment sets this screen's
        // header and title again.
        this.interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            Utilities.getString(R.string.invoice_fragment_title),
            false
        )
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {

    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {

    }

    override fun onSaveTabFragmentInstance(instanceState: Bundle?): View {
        return binding.root
    }

    override fun onRestoreTabFragmentInstance(instanceState: Bundle?) {

    }

    companion object {
    }
}
