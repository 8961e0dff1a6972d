/*
 * Shows a store's details in an expanded bottom sheet: name, phone, schedule, address, up to two
 * click-and-collect lines and a map marker. onViewCreated starts the map asynchronously and then
 * sends the store request by storeId. A successful response goes to setViewInformation, which
 * fills storePhone and storeName, fills the views and then calls setLocationStore.
 * setLocationStore stores the location, places the marker and attaches the map and call buttons.
 * The map callback and the response can arrive in either order, and storeLocation lets whichever
 * comes last draw the marker. A failed or unreadable response calls showError and closes the
 * sheet.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.tracking

import android.Manifest.permission.CALL_PHONE
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitedor.apigeeshoppings.ApigeeAdapterClient
import com.mitedor.apigeeshoppings.ApigeeAdapterClientController
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import com.mitedor.apigeeshoppings.dto.getOrders.InfoStoreDto
import com.mitedor.apigeeshoppings.params.storageLocator.StoreLocatorDetailsParams
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentAddressStoreBottomSheetBinding
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.setStringBold

/**
 * storeId is sent unchanged in the locator request; showError runs before the sheet dismisses
 * itself after any failed or unreadable response.
 */
class AddressStoreBottomSheet(private val storeId: String = "", private val showError: (() -> Unit) = {}) :
    BottomSheetDialogFragment(), OnMapReadyCallback {
    private lateinit var binding: FragmentAddressStoreBottomSheetBinding

    private var googleMap: GoogleMap? = null
    private var storeLocation: LatLng? = null
    // Returns true when the package manager finds a package with that name and false on
    // NameNotFoundException; any other exception falls through to the caller's catch.
    private val isInstall = { packageName: String ->
        try {
            AppContext.getInstance().context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
    // Both stay empty until setViewInformation sets them; the call and map listeners that read
    // them are attached only afterwards, in setLocationStore.
    private var storePhone: String = ""
    private var storeName: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAddressStoreBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view needs onCreate forwarded before getMapAsync, and onMapReady on this
        // fragment is called once the map is usable.
        binding.googleMap.apply {
            onCreate(savedInstanceState)
            getMapAsync(this@AddressStoreBottomSheet)
        }
        // The request may finish before the map is ready. Then googleMap is still null, and the
        // marker and camera steps run later in onMapReady.
        getServiceStore()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Opens the sheet fully expanded instead of at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    // Registered in a property initializer, so it exists before the fragment is created, as the
    // result API requires; when permission is granted the callback dials the current storePhone,
    // otherwise it shows a toast.
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$storePhone")))
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.enable_permission_msg),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    private fun getServiceStore() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        initSearchStore(storeId)
    }

    private fun initSearchStore(noProductStoreId: String) {
        val params = StoreLocatorDetailsParams()
        params.storeId = noProductStoreId

        WebServicesManager.getInstance().getStoreLocatorInfo(
            params,
            object : ApigeeAdapterClientController.ApigeeAdapterClientListener {
                override fun onSuccessResponse(
                    operation: ApigeeAdapterClient.Operation?,
                    result: ApigeeAdapterDto?
                ) {
                    // A null or wrong-typed result fails the cast; that failure, and any exception
                    // thrown while filling the views or parsing the coordinates, takes the same
                    // showError-and-dismiss path as an error response.
                    try {
                        val responseStoreLocatorDetail = result as InfoStoreDto
                        setViewInformation(responseStoreLocatorDetail)
                    } catch (exception: Exception) {
                        showError()
                        dismiss()
                    }
                }

                override fun onErrorResponse(
                    operation: ApigeeAdapterClient.Operation?,
                    result: ApigeeAdapterDto?
                ) {
                    showError()
                    dismiss()
                }
            })
    }

    private fun setViewInformation(storeLocatorResult: InfoStoreDto) {
        // Phone and name are saved before anything else, so the listeners that setLocationStore
        // attaches at the end can read them.
        val storeDetail = storeLocatorResult.storeDetails
        storePhone = storeDetail.phone
        storeName = storeDetail.name
        binding.nameStoreText.apply {
            text = storeDetail.name
        }

        binding.phoneTextView.text = storePhone

        // The bold title and storeHrs are parsed as HTML together, so any markup in storeHrs is
        // rendered.
        binding.scheduleTitleTextView.text = Html.fromHtml(getSchedule(storeDetail), Html.FROM_HTML_MODE_LEGACY)

        binding.addressTextView.text = getDirection(storeDetail)

        // If the first or second entry is missing, its view keeps the visibility set in the
        // layout. For example, cnc "Tienda Horario 9-5|Auto" gives the first view "Tienda " and
        // the second "Auto".
        getModuleClickAndCollect(storeDetail).getOrNull(0)?.let {
            binding.clickAndCollectTextView.apply {
                text = Html.fromHtml(
                    "${getString(R.string.shopping_tools_click).setStringBold()} $it",
                    Html.FROM_HTML_MODE_LEGACY
                )
                visibility = View.VISIBLE
            }
        }

        getModuleClickAndCollect(storeDetail).getOrNull(1)?.let {
            binding.clickAndCollectCarTextView.apply {
                text = Html.fromHtml(
                    "${getString(R.string.shopping_tools_click_car).setStringBold()} $it",
                    Html.FROM_HTML_MODE_LEGACY
                )
                visibility = View.VISIBLE
            }
        }

        // Replaces the loading animation with the filled info container.
        binding.skeletonLottie.visibility = View.GONE
        binding.mapInfoContainer.visibility = View.VISIBLE

        setLocationStore(storeLocatorResult)
    }

    private fun setLocationStore(storeLocatorResult: InfoStoreDto) {
        val latitude = storeLocatorResult.geoCoordinates.latitude.toDouble()
        val longitude = storeLocatorResult.geoCoordinates.longitude.toDouble()
        val location = LatLng(latitude, longitude)
        // Kept so that onMapReady can place the marker if the map becomes ready after this
        // response.
        storeLocation = location
        showStoreOnMap(location)

        binding.goMapsButton.setOnClickListener {
            // The catch also covers the case where no app can handle the intent; the user then
            // sees a toast.
            try {
                // Huawei devices with HMS maps use their own navigation scheme
                val targetUrl = if (isInstall("com.huawei.hms.maps")) {
                    "mapapp://navigation?daddr=$latitude,$longitude"
                } else {
                    "geo:$latitude,$longitude?q=$latitude,$longitude($storeName)"
                }
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)))
            } catch (e: Exception) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.alert_message_application_not_install),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }

        binding.callStoreButton.setOnClickListener {
            callStore()
        }
    }

    // Example: "Av. 1 <br />Centro\nTel: 555" loses its newline, turns " <br />" into one space,
    // and the text before "Tel:" gives "Av. 1 Centro". " <br />" is replaced before "<br />" so
    // that a space already before the tag is not doubled.
    private fun getDirection(storeLocatorResult: InfoStoreDto.StoreDetails): String {
        return storeLocatorResult.generalDetails
            .replace("\n", "")
            .replace(" <br />", " ")
            .replace("<br />", " ")
            .split("Tel:")
            .firstOrNull() ?: ""
    }

    private fun getSchedule(storeLocatorResult: InfoStoreDto.StoreDetails): String {
        // Returns HTML that setViewInformation parses: the bold title, a space, then storeHrs.
        val title = getString(R.string.shopping_schedule_title).setStringBold()
        return "$title ${storeLocatorResult.storeHrs}"
    }

    // Click & collect entries are separated by "|"; the text from "Horario" on is dropped
    private fun getModuleClickAndCollect(storeLocatorResult: InfoStoreDto.StoreDetails): MutableList<String> {
        // Entries after the second are kept but never shown. An empty cnc gives one empty entry,
        // so the first line still appears with only its bold title.
        val result = storeLocatorResult.cnc.split("|").toMutableList()
        result.getOrNull(0)?.let { result[0] = result[0].split("Horario").firstOrNull().orEmpty() }
        result.getOrNull(1)?.let { result[1] = result[1].split("Horario").firstOrNull().orEmpty() }
        return result
    }

    // With permission granted it dials at once. If a rationale should be shown, it only shows a
    // toast and makes no request. Otherwise it asks for permission, and requestPermissionLauncher
    // handles the answer.
    private fun callStore() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$storePhone")))
        } else {
            if (shouldShowRequestPermissionRationale(CALL_PHONE)) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.shopping_call_permission),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                requestPermissionLauncher.launch(CALL_PHONE)
            }
        }
    }

    // Does nothing while googleMap is null. Because the map and the response arrive in an order
    // that can't be predicted, only the later of the two calls finds both the map and the
    // location, so the marker is added once. Zoom 15 is a street-level view.
    private fun showStoreOnMap(location: LatLng) {
        googleMap?.addMarker(
            MarkerOptions()
                .position(location)
                .title(storeName)
        )
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // The map view is made visible only once the map is usable.
        binding.googleMap.visibility = View.VISIBLE
        storeLocation?.let { showStoreOnMap(it) }
    }
}
