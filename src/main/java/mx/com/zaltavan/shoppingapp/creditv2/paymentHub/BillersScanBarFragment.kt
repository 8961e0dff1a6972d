/*
 * Runs a barcode scan for one biller and card and turns a valid code into an invoice-balance
 * request, with a manual reference-number screen as the fallback. newInstance stores the card and
 * biller that onCreate reads back. The camera permission is checked when the view is created, and
 * initScanner starts the ZXingScannerView. handleResult checks the code length against the
 * biller's barcode modality and sends GetInvoiceBalance to the activity-scoped view model.
 * loadObservers opens PayHubFragment on success, or shows an alert and restarts the scanner on
 * error. mScannerView is shared by all of these: it starts in onResume, stops in onPause and
 * onDestroy, and is nulled while the help image is shown.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import me.dm7.barcodescanner.zxing.ZXingScannerView
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.core.views.CoreBaseNotificationsManagerActivity
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.paymentHub.BillerInvoiceBalanceDataDTO
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillersDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentScanBarcodeHubBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BillersScanBarFragment(
) : BaseFragment(), ZXingScannerView.ResultHandler, TabStacker.TabStackInterface {

    /**
     * Scoped to the activity, so the paymentHub LiveData is shared with other fragments of the
     * same activity; onDestroyView clears it through setLiveDataNull.
     */
    private val viewModel: PaymentHubViewModel by activityViewModel()
    private var searching: Boolean = false
    companion object{
        /**
         * onCreate reads the "card" and "biller" keys with !!, so the fragment must be built here.
         * A fragment made with the bare constructor has no arguments, and requireArguments throws.
         */
        fun newInstance(
            card: DataCardDetailsDTO,
            biller: PaymentHubBillersDTO
        ): BillersScanBarFragment {
            val fragment = BillersScanBarFragment()
            val bundle = Bundle()
            bundle.putParcelable("card", card)
            bundle.putParcelable("biller", biller)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentScanBarcodeHubBinding

    private var mScannerView: ZXingScannerView? = null

    private lateinit var biller: PaymentHubBillersDTO
    private lateinit var card: DataCardDetailsDTO
    /**
     * Assigned only in handleResult, before the balance request that leads to
     * showBillerBalanceData reading it.
     */
    private lateinit var strCode: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Navigation stays hidden for the fragment's whole life; onDestroy shows it again.
        interactionListener.showNavigation(false)
        card = requireArguments().getParcelable("card")!!
        biller = requireArguments().getParcelable("biller")!!

    }

    // When the camera permission is denied, the reference number is typed in by hand instead
    private var requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (!isGranted) {
            // The callback acts only on denial. On grant nothing happens here, and the scanner
            // relies on initScanner, which onResume also calls.
            ScreenManager.getInstance()
                .showFragmentAnimation(
                    ReferenceNumberFragment.newInstance(card,biller),
                    "ReferenceNumberFragment",
                )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScanBarcodeHubBinding.inflate(inflater, container, false)
        showBottomNavigation(false)

        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )

        // When permission is already granted, initScanner runs before the view is returned. At
        // that point view is still null, so only the visibilities change, and the ZXingScannerView
        // is found and started from onResume.
        getPermisionCamera()

        showBottomNavigation(false)
        setListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // withStarted waits until the view lifecycle reaches STARTED and then registers the
            // observer once.
            viewLifecycleOwner.lifecycle.withStarted {
                loadObservers()
            }
        }
    }

    private fun loadObservers() {
        viewModel.paymentHub.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PaymentHubContract.PaymentHubStates.Loading -> {
                    showProgressDialog("")
                }

                is PaymentHubContract.PaymentHubStates.OnGetInvoiceBalance -> {
                    hideProgressDialog()
                    // A Success whose invoiceData.data is null matches neither branch, so the
                    // dialog is hidden but nothing navigates and the scanner is not restarted.
                    if (state.result is Result.Success &&
                        state.result.data.invoiceData.data != null
                    ) {
                        showBillerBalanceData(state.result.data.invoiceData.data!!)
                    } else if (state.result is Result.Error) {
                        // The exception message may be null; showErrorScreen then falls back to
                        // the string resource.
                        showErrorScreen(state.result.exception.message)
                    }


                }

                else -> {}
            }
        }
    }

    private fun getPermisionCamera() {

        // The check uses the activity held by AppContext, not the fragment's own context.
        if (ContextCompat.checkSelfPermission(
                AppContext.getInstance().currentActivity,
                android.Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            initScanner()

        } else {
            // If launching the request throws, a new launcher with the same fallback to manual
            // entry is registered and launched.
            try {
                requestPermissionLauncher.launch(android.Manifest.permission.CAMERA)
            } catch (e: Exception) {
                requestPermissionLauncher = registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted: Boolean ->
                    if (!isGranted) {
                        ScreenManager.getInstance()
                            .showFragmentAnimation(
                                ReferenceNumberFragment.newInstance(card,biller),
                                "ReferenceNumberFragment",
                            )
                    }
                }
                requestPermissionLauncher.launch(android.Manifest.permission.CAMERA)
            }

        }
    }

    private fun setListeners() {
        // The manual-entry button opens the same reference-number screen as a denied permission or
        // a rejected barcode.
        binding.lnWrite.setOnClickListener {

            ScreenManager.getInstance()
                .showFragmentAnimation(
                    ReferenceNumberFragment.newInstance(card,biller),
                    "ReferenceNumberFragment",
                )
        }
        binding.imgFlash.setOnClickListener {
            // The assignment uses a safe call, so with no scanner nothing changes; otherwise the
            // flag is inverted, for example false becomes true.
            mScannerView?.flash.let {
                mScannerView?.flash = !(mScannerView?.flash ?: true)
            }
        }
        binding.imgClose.setOnClickListener {
            // While the help image is showing, close returns to scanning. getPermisionCamera
            // re-checks the permission, and initScanner restores the scanner-mode visibilities.
            // Otherwise close leaves the screen.
            if (binding.imageViewExamplebarcode.isVisible) {
                getPermisionCamera()
            } else {
                ScreenManager.getInstance().popFragment()
            }

        }
        binding.imgHelp.setOnClickListener {
            // An inline help image is used only when helpTextImage is non-empty; a null or empty
            // value opens the separate help activity instead.
            if ((biller.helpTextImage ?: "").isNotEmpty()) {
                mScannerView!!.stopCameraPreview()
                mScannerView!!.stopCamera()
                // Nulling the field makes the next initScanner look the scanner view up again
                // before restarting it.
                mScannerView = null
                binding.imageViewExamplebarcode.visibility = View.VISIBLE
                binding.zscanner.visibility = View.INVISIBLE
                binding.layoutSearchBarcode.visibility = View.INVISIBLE
                binding.layoutHelpText.visibility = View.VISIBLE
                binding.imgHelp.visibility = View.INVISIBLE
                binding.imgFlash.visibility = View.INVISIBLE
                loadImage((biller.helpTextImage ?: ""))
                binding.textHelper.text = biller.helpText ?: ""
            } else {
                AyudaEscanearCodigoServiciosActivity()
                val intent = Intent(
                    AppContext.getInstance().currentActivity,
                    AyudaEscanearCodigoServiciosActivity::class.java
                )
                AppContext.getInstance().currentActivity.startActivity(intent)
                // Plays the slide-up entry animation for the help activity.
                AppContext.getInstance().currentActivity.overridePendingTransition(
                    R.anim.push_up_in,
                    R.anim.hold
                )
            }
        }
    }

    /**
     * Finds the scanner view once and sets an aspect tolerance of 0.5. It registers this fragment
     * as the result handler, opens camera 0 with autofocus and switches the layout to scanning
     * mode. Any exception is swallowed, and the visibility changes after the failing call are then
     * skipped.
     */
    private fun initScanner() {
        try {
            if (mScannerView == null) {
                mScannerView = view?.findViewById(R.id.zscanner) as ZXingScannerView?
            }


            mScannerView?.setAspectTolerance(0.5f)
            mScannerView?.setResultHandler(this)
            mScannerView?.startCamera(0)
            mScannerView?.autoFocus = true
            binding.imageViewExamplebarcode.visibility = View.INVISIBLE
            binding.layoutHelpText.visibility = View.INVISIBLE
            binding.zscanner.visibility = View.VISIBLE
            binding.layoutSearchBarcode.visibility = View.VISIBLE
            binding.imgHelp.visibility = View.VISIBLE
            binding.imgFlash.visibility = View.VISIBLE
        }catch (_:Exception){ }
    }

    /**
     * TabStacker keeps the fragment's current view when the tab is saved; the other TabStacker
     * callbacks take no action.
     */
    override fun onSaveTabFragmentInstance(savedInstanceState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
    }

    override fun onTabFragmentDismissed(dismissReason: TabStacker.DismissReason) {
    }

    override fun onTabFragmentPresented(presentReason: TabStacker.PresentReason) {
    }

    private fun showBillerBalanceData(invoiceData: BillerInvoiceBalanceDataDTO) {
        searching = false
        // The scanned code is used only when serviceNumber renders as empty. For example, an empty
        // serviceNumber with a scanned "123456789012" sends "123456789012".
        val searchService = invoiceData.serviceNumber+""
        val searchServiceSend: String = searchService.ifEmpty {
            strCode
        }
        // Only the exact flowType "General" passes the value as generalData; every other value,
        // null included, passes it as govermentData.
        if(biller.flowType == "General"){
            ScreenManager.getInstance().showFragmentAnimation(
                PayHubFragment.newInstance(
                    invoiceData,
                    card,
                    biller,
                    generalData = searchServiceSend
                ),
                "PayHubFragment"
            )
        } else {
            ScreenManager.getInstance().showFragmentAnimation(
                PayHubFragment.newInstance(
                    invoiceData,
                    card,
                    biller,
                    govermentData = searchServiceSend
                ),
                "PayHubFragment"
            )
        }

    }

    private fun showErrorScreen(errorMessage: String?) {
        searching = false
        Log.e("BillersScanBarFragment", "showErrorScreen: $errorMessage")
        // The scanner is restarted before the alert so the user can scan again. The cast throws if
        // the current activity is not a CoreBaseNotificationsManagerActivity.
        initScanner()
        (AppContext.getInstance().currentActivity as CoreBaseNotificationsManagerActivity).showErrorAlertNotification(
            message = errorMessage ?: getString(R.string.text_payment_hub_scan_bar_code_error)
        )
    }

    override fun onResume() {
        super.onResume()
        // Restarts the camera each time the fragment resumes, including after onPause stopped it.
        initScanner()
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getString(R.string.escribe_referencia),
            false
        )
    }

    override fun onPause() {
        super.onPause()
        try {
            // Exceptions are swallowed, including the one the !! raises when no scanner was ever
            // found.
            mScannerView!!.stopCamera()
        }catch (ex:Exception){
            ex.message
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            // Navigation is restored as the first step inside the try, so a missing scanner does
            // not stop it. interactionListener is cleared only after that call.
            interactionListener.showNavigation(true)
            mScannerView!!.stopCameraPreview()
            mScannerView!!.stopCamera()
            mScannerView = null
        }catch (ex:Exception){
            ex.message
        }
        interactionListener = null
    }

    override fun onDestroyView() {
        // Observers are removed before super.onDestroyView while viewLifecycleOwner is still
        // usable, and the shared LiveData is then reset.
        viewModel.paymentHub.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    override fun handleResult(rawResult: com.google.zxing.Result?) {
        // The camera stops at once, so no further results arrive while the code is validated or
        // looked up.
        mScannerView!!.stopCamera()

        // An empty scan does nothing more, and the camera stays stopped until something calls
        // initScanner again.
        if(!"${rawResult?.text}".equals("", true)) {
            strCode = rawResult?.text + ""

            // The expected length comes from the first modality whose type is "barcode", ignoring
            // case. If there is none, or it has no maxLength, the value is 0 and the user is sent
            // to manual entry.
            val productLen = biller.productsModalities?.firstOrNull {
                it.modalityType.equals("barcode", true)
            }?.maxLength ?: 0

            if (productLen != 0) {
                // The length must match exactly. With maxLength 12, a 12-character code triggers
                // the balance request, while an 11- or 13-character code opens the
                // reference-number screen.
                if (strCode.length == productLen) {
                    searching = true
                    val cardId = "${card.id}"
                    val billerId = "${biller.billerId}"
                    viewModel.executeAction(
                        PaymentHubContract.PaymentHubActions.GetInvoiceBalance(
                            cardId = cardId,
                            billerId = billerId,
                            serviceNumber = strCode,
                            ""
                        )
                    )
                } else {
                    ScreenManager.getInstance()
                        .showFragmentAnimation(
                            ReferenceNumberFragment.newInstance(card,biller),
                            "ReferenceNumberFragment",
                        )
                }
            }else {
                ScreenManager.getInstance()
                    .showFragmentAnimation(
                        ReferenceNumberFragment.newInstance(card,biller),
                        "ReferenceNumberFragment",
                    )
            }


        }
    }
    /**
     * Loads the biller's help image into the example view. If the activity is gone, nothing is
     * loaded.
     */
    private fun loadImage(image:String) {
        activity?.let {
            Glide.with(it)
                .load(
                    image
                )
                .fitCenter()
                .error(R.drawable.img_empty_plp)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?,
                        target: Target<Drawable?>, isFirstResource: Boolean
                    ): Boolean {
                        // On failure the image and help text are hidden. Returning false lets
                        // Glide still apply the error drawable.
                        binding.imageViewExamplebarcode.visibility = View.INVISIBLE
                        binding.layoutHelpText.visibility = View.INVISIBLE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any, target: Target<Drawable?>?, dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On success the image is made visible with FIT_CENTER scaling; returning
                        // false lets Glide set the drawable itself.
                        binding.imageViewExamplebarcode.visibility = View.VISIBLE
                        binding.imageViewExamplebarcode.scaleType = ImageView.ScaleType.FIT_CENTER
                        return false
                    }
                })

                .into(binding.imageViewExamplebarcode)

        }

    }
}
