/*
 * Shows a PDF screen by creating a PresenterPdf in onCreateView and starting it in onViewCreated,
 * so the lateinit fields are only usable after onCreateView has run. The presenter gets the view
 * model, binding, arguments, current activity and view lifecycle owner. It also gets the
 * settings-result launcher, used to re-check permission on return, and a close callback that pops
 * this fragment through ScreenManager.
 */
package mx.com.zaltavan.shoppingapp.showPDF.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentShowPdfPifBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShowPdfFragment : BaseFragment(), TabStacker.TabStackInterface {
    private val viewModel: PdfPifViewModel by viewModel()
    private lateinit var presenterPdf: PresenterPdf
    private lateinit var binding: FragmentShowPdfPifBinding
    /**
     * Filled from requireArguments(), which throws if the fragment was opened without arguments.
     */
    private lateinit var bundle: Bundle

    // Checks the permission again once the user comes back from the settings screen
    private val requestPermissionForSettings = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when(result.resultCode) {
            // OK and cancelled results both re-check permission; any other result code is ignored.
            Activity.RESULT_OK -> presenterPdf.checkPermission()
            Activity.RESULT_CANCELED -> presenterPdf.checkPermission()
        }
    }

    /**
     * Hands back the current view; outState is not written.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {}

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {}

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShowPdfPifBinding.inflate(inflater, container, false)
        bundle = requireArguments()
        presenterPdf = PresenterPdf(
            viewModel = viewModel,
            binding = binding,
            requestPermissionForSettings = requestPermissionForSettings,
            bundle = bundle,
            baseActivity = AppContext.getInstance().currentActivity,
            lifecycleOwner = viewLifecycleOwner,
            callBackClose = { ScreenManager.getInstance().popFragment() }
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bottom navigation visibility changes only when the arguments contain "show_nav_bar";
        // otherwise it stays as it is.
        validateBottomNavigation(bundle)
        // Runs after the bar visibility is applied, with the presenter already built in
        // onCreateView.
        presenterPdf.initConfAndShowPdf()
    }

    private fun validateBottomNavigation(bundle: Bundle) {
        if (bundle.containsKey("show_nav_bar")) {
            showBottomNavigation(bundle.getBoolean("show_nav_bar"))
        }
    }

    companion object
}
