/*
 * Shows the services screen, which is built from layouts supplied by an activity-scoped
 * ServicesViewModel. Once the view exists, it clears any earlier content and asks the view model
 * for data. Each LoadData state then appends a layout to llPrincipal. Other states toggle the
 * bottom bar or forward a main-menu interaction to the host. Loading and error states arrive
 * separately through baseViewState and drive the shared progress dialog or an error alert.
 */
package mx.com.zaltavan.shoppingapp.services.presenter.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lanvotro.instrument.LanvoTro
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.base.viewModel.BaseViewState
import mx.com.zaltavan.shoppingapp.common.loading.LoaderType
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentServicesBinding
import mx.com.zaltavan.shoppingapp.services.presenter.viewModel.ServicesViewModel
import mx.com.zaltavan.shoppingapp.services.presenter.viewState.ServiceViewState
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ServicesFragment : BaseFragment(), TabStacker.TabStackInterface {

    private lateinit var binding: FragmentServicesBinding

    /**
     * Scoped to the host activity, so the view model outlives this fragment's view and can still
     * hold state from an earlier view.
     */
    private val viewModel: ServicesViewModel by activityViewModel()

    /**
     * Called on an existing instance, and returns a fresh fragment whose arguments bundle is
     * empty.
     */
    fun newInstance(): ServicesFragment {

        val args = Bundle()

        val fragment = ServicesFragment()

        fragment.arguments = args

        return fragment

    }

    //region Inflater
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentServicesBinding.inflate(inflater, container, false)

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed rather
        // than when the fragment is.
        viewModel.baseViewState.observe(viewLifecycleOwner, ::updateBaseViewState)

        // Runs for the whole view lifetime and is cancelled with it; a LoadData state whose layout
        // is null adds nothing.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect {
                when(it){
                    is ServiceViewState.LoadData -> it.layout?.let { layout -> binding.llPrincipal.addView(layout) }
                    is ServiceViewState.ShowNavigationBottomBar -> showBottomNavigation(it.isShow)
                    is ServiceViewState.LoadInteraction -> {
                        interactionListener.onFragmentInteraction("interactionShowMainMenu", it.isShow)
                    }
                }
            }
        }

        hideKeyboard()

        setupToolbar(true)

        return binding.root
    }
    //endregion

    //region onViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the container before requesting data, because the shared view model may already
        // have delivered layouts to an earlier view and they would otherwise be stacked again.
        binding.llPrincipal.removeAllViews()

        viewModel.removeItems()

        viewModel.requestData()

    }
    //endregion

    //region Lifecycle
    override fun onResume() {

        super.onResume()

        // Runs on every resume, so returning from another screen shows the bottom bar again and
        // reports the page name each time.
        showBottomNavigation(true)

        LanvoTro.sendNewPageNamed("SERVICES")

    }
    //endregion

    //region Destroy
    override fun onDestroy() {

        super.onDestroy()

        // Only a true argument configures the header, so this call leaves the listener untouched.
        setupToolbar(false)
        binding.llPrincipal.removeAllViews()
        viewModel.removeItems()

    }
    //endregion

    //region Toolbar
    private fun setupToolbar(show: Boolean) {

        // Does nothing when no interaction listener is attached.
        interactionListener?.let {
            if (show) {

                // Sets a custom header titled with the services screen name and turns off the mega
                // menu.
                it.initCustomHeader(
                    false,
                    false,
                    false,
                    false,
                    true,
                    getString(R.string.services_fragment_name),
                    false
                )

                it.enableMegaMenu(false)

            }
        }
    }
    //endregion

    private fun updateBaseViewState(baseViewState: BaseViewState) = when (baseViewState) {
        is BaseViewState.Loading -> ScreenManager.getInstance().showProgressDialog(LoaderType.SERVICES)
        is BaseViewState.HideLoading -> ScreenManager.getInstance().deleteProgressDialog()
        is BaseViewState.ShowErrorAlert -> showErrorAlertNotification(baseViewState.message)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Passes the activity result to the view model after the framework's own handling.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveTabFragmentInstance(outState: Bundle?): View {
        // Returns the existing root view rather than inflating a new one.
        return binding.root
    }

    /**
     * The restore, dismiss and present callbacks take no action.
     */
    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {}

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {}

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {}

    companion object

}
