/*
 * Shows a location prompt whose title and description come from the activity-scoped view model,
 * then gates moving on behind the fine location permission and the GPS being on. initView
 * registers the observer before dispatching GetGeolocationInitialData, so the Loading and result
 * states reach the view. The button goes from permission check, through the system prompt or a
 * settings dialog, to validateGps, which picks the next route. Both the back handler and
 * validateGps read the stored online request's appStatus to choose the route.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.locationRuc

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import mx.com.zaltavan.core.utils.AppUtils
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.credit.dataAccess.local.CreditSharedPreferences
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelGeolocationInitialDataModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.creditv2.selv2.LocationRucV2Action
import mx.com.zaltavan.shoppingapp.creditv2.selv2.LocationRucV2State
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract
import mx.com.zaltavan.shoppingapp.databinding.FragmentLocationRucV2Binding
import mx.com.zaltavan.shoppingapp.floatingselectstore.CustomRequestPermissionsDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LocationRucV2Fragment : CoreBaseFragment<FragmentLocationRucV2Binding>() {

    val utils: AppUtils by inject()
    /**
     * Koin's activityViewModel scopes this instance to the host activity, so other fragments of
     * the same activity share its state.
     */
    val viewModel: LocationRucV2ViewModel by activityViewModel()
    val router: SelV2Contract.SelRouter by inject()
    private val creditSharedPreferences: CreditSharedPreferences by inject()

    override fun initBinding(): FragmentLocationRucV2Binding {
        return FragmentLocationRucV2Binding.inflate(layoutInflater)
    }

    override fun initView(view: View, bundle: Bundle?) {
        (activity as SelV2Activity).setToolbarTitle(getString(R.string.sel_geolocation_toolbar))

        // The observer must exist before the action runs, or the Loading and result states it
        // emits could be missed.
        initObservers()
        viewModel.executeAction(LocationRucV2Action.GetGeolocationInitialData)

        binding.btnNextStep.setOnClickListener {
            askForPermission()
        }

        // Tied to this fragment's view lifecycle, so the override is removed when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A null online request or any other status falls to navigatesToStartRequest, so
                // only the exact literal goes to the landing screen.
                if (creditSharedPreferences.onlineRequest?.appStatus == "BWSClientACC_Error") {
                    router.returnToLandingCredit()
                } else {
                    router.navigatesToStartRequest()
                }
            }
        })
    }

    private fun initObservers() {
        viewModel.locationRucV2State.observe(viewLifecycleOwner) { state ->

            if (state is LocationRucV2State.Loading) {
                showProgressBar(true)
            } else {
                if (state is LocationRucV2State.OnGetGeolocationInitialData) {
                    showProgressBar(false)

                    // Any non-Success result keeps the layout's own texts and only shows the
                    // connection error.
                    if (state.initialData is Result.Success) {
                        loadData(state.initialData.data)
                    } else {
                        showErrorAlert(getString(R.string.msg_error_connection))
                    }
                }
            }
        }
    }

    private fun loadData(geolocationInitialDataModel: SelGeolocationInitialDataModel) {
        // An empty server title or text falls back to the local string, for example "" becomes
        // enable_location.
        binding.txtTitle.text = geolocationInitialDataModel.title.ifEmpty { getString(R.string.enable_location) }

        binding.txtDescription.text = geolocationInitialDataModel.text.ifEmpty { getString(R.string.enable_your_location) }
    }

    private fun showProgressBar(show: Boolean) {
        (activity as SelV2Activity).showProgressBar(show)
    }

    private fun askForPermission() {

        // Granted goes straight to the GPS check, a previously denied permission opens the
        // settings dialog, and anything else asks through the system prompt.
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            validateGps()

        } else if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestGoSettingToGrantPermissions()
        } else {
            requestPermissionLauncher.launch(
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    /**
     * This is registered as a property initializer, so it exists while the fragment is being
     * created, before it is started, as the Activity Result API requires.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // A denial from the prompt also leads to the settings dialog, so both refusal paths
            // end in the same place.
            validateGps()
        } else {
            requestGoSettingToGrantPermissions()
        }
    }

    private fun validateGps() {
        // The permission alone is not enough, because the location provider must also be switched
        // on before navigation.
        if (utils.gpsIsEnabled()) {
            if (creditSharedPreferences.onlineRequest?.appStatus == "BWSClientACC_Error") {
                // This uses the same status test as the back handler, but here that status routes
                // to the in-progress screen instead of landing.
                router.navigatesToInProgress()
            } else {
                router.navigatesToStartRequest()
            }
        } else {
            showErrorAlert(getString(R.string.sel_ask_for_gps))
        }
    }

    /**
     * Permisos para ir a la configuracion del telefono
     */
    private fun requestGoSettingToGrantPermissions() {
        val dialog = CustomRequestPermissionsDialog(activity, true)
        dialog.show()
        // The window is resized after show(), which stretches the dialog to the full screen width.
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
