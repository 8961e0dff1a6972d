/*
 * Drives a screen that moves the balance of a physical wallet card into a digital wallet in three
 * stages: a chooser between scanning the card and typing its data, a form for wallet number,
 * serial and CVV, and a confirmation step that shows the balance to transfer. User actions are
 * sent as actions to the activity-scoped TransfersToWalletViewModel. Its single transfer LiveData
 * returns states that loadObservers routes to handlers, which swap the visible layouts, fill texts
 * or show alerts. Labels fetched first are kept in localLabelList and read by key, with string
 * resources used whenever a key is missing or empty. Observers and listeners are wired once the
 * view lifecycle reaches STARTED and are torn down in onDestroyView.
 */
package mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted

import com.bumptech.glide.Glide
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.zaltavan.card_scanner.LiverpoolMemberCard
import com.zaltavan.card_scanner.MemberCardScannerActivity

import fr.arnaudguyon.tabstacker.TabStacker

import kotlinx.coroutines.launch

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.TransferDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.core.views.CoreBaseNotificationsManagerActivity
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.transfersWallet.PhysicalWalletBalance
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.databinding.FragmentFirstScreenTransferToEWalletBinding
import mx.com.zaltavan.uicomponents.ViewTooltip

class TransferFromPhysicalWalletFragment : BaseFragment(), TabStacker.TabStackInterface {

    /**
     * Assigned in onCreateView and read by every listener and handler, so none of them may run
     * before the view is inflated.
     */
    private lateinit var binding: FragmentFirstScreenTransferToEWalletBinding
    /**
     * Holds the labels from the last successful GetLabels result. It stays empty until then, so
     * every lookup before that falls back to string resources.
     */
    private var localLabelList: List<LabelCredit2DTO> = listOf()
    /**
     * Read from the fragment arguments written by newInstance.
     */
    private var encryptedMedNumber: String? = ""
    /**
     * activityViewModel returns one instance shared with other fragments of the same activity,
     * which is why onDestroyView detaches and resets its LiveData.
     */
    private val viewModel: TransfersToWalletViewModel by activityViewModel()
    private val cacheManager: CreditCacheManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written in newInstance; the value is null when no arguments
        // were set.
        encryptedMedNumber = arguments?.getString("encryptedMedNumber")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFirstScreenTransferToEWalletBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        // SOFT_INPUT_ADJUST_PAN pans the window so the focused card field stays visible above the
        // keyboard instead of resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // withStarted runs the block once the view lifecycle is at least STARTED. Observers are
        // registered before GetLabels is sent, so the states that action produces reach
        // loadObservers.
        viewLifecycleOwner.lifecycleScope.launch {
            this@TransferFromPhysicalWalletFragment.viewLifecycleOwner.lifecycle.withStarted {
                loadObservers()
                setListeners()
                viewModel.executeAction(TransfersToWalletContract.TransfersToWalletActions.GetLabels)
            }
        }
    }

    private fun loadObservers() {
        viewModel.apply {
            // Every state arrives through this one LiveData: Loader shows the progress dialog, and
            // each result state is split into success and failure handlers.
            transfer.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is TransfersToWalletContract.TransfersToWalletStates.Loader -> {
                        showProgressDialog("")
                    }

                    is TransfersToWalletContract.TransfersToWalletStates.OnGetLabels -> {
                        when (state.result) {
                            is Result.Success -> {
                                val labels = state.result.data
                                // Missing nested label data becomes an empty list, which makes
                                // loadValues use resource fallbacks for every text.
                                labelsSuccess(labels.labels?.data?.labels ?: listOf())
                            }
                            else -> {
                                // A failed label request still fills the screen with resource
                                // texts, so the chooser becomes usable without server labels.
                                loadValues()
                            }
                        }
                    }

                    is TransfersToWalletContract.TransfersToWalletStates.OnTransfer -> {
                        when (state.result) {
                            is Result.Success -> {
                                val resp = state.result.data
                                // On success the transfer response data is forced non-null and
                                // passed on for the confirmation message.
                                transferSuccess(resp.transferResponse.data!!)
                            }
                            else -> {
                                transferError()
                            }
                        }
                    }

                    is TransfersToWalletContract.TransfersToWalletStates.OnGetPhysicalWalletBalance -> {
                        when(state.result){
                            is Result.Success -> {
                                // The balance is passed on as text through a string template,
                                // without formatting.
                                val balance = (state.result as Result.Success<PhysicalWalletBalance>).data.balanceData.data?.balance
                                onSuccessGetFisicalWalletBalance("$balance")
                            }
                            else -> {
                                // Any non-success result is cast to Result.Error. A null exception
                                // message becomes the text "null" in the template, which is not
                                // empty, so onErrorGetFisicalWalletBalance still takes its alert
                                // branch.
                                val message = (state.result as Result.Error).exception.message
                                onErrorGetFisicalWalletBalance("$message")
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * All click, focus and text listeners are attached here, once per view, from the withStarted
     * block.
     */
    private fun setListeners() {
        binding.btnUseCameraTransfer.setOnClickListener {
            openCameraScanner()
        }
        binding.btnTypeManuallyTransfer.setOnClickListener {
            // Manual entry hides both the chooser and the confirmation layouts and shows the
            // three-field form.
            binding.apply {
                lyButtonsTransfer.visibility = View.GONE
                lyDoTransfer.visibility = View.GONE
                lyFieldsTransfer.visibility = View.VISIBLE
            }
        }
        binding.btnContinueTransfer.setOnClickListener {
            // The button is disabled so repeated taps do not send more balance requests. Only the
            // balance error handler turns it back on; on success the whole form layout is hidden
            // instead.
            binding.btnContinueTransfer.isEnabled = false

            binding.apply {
                // The field texts are sent as typed. Length rules are not checked here; the text
                // watchers below only make this button visible when the lengths are 13, 4 and 3.
                viewModel.executeAction(
                    TransfersToWalletContract.TransfersToWalletActions.GetPhysicalWalletBalance(
                        edtEWalletTransfer.text.toString(),
                        edtSerialNumberTransfer.text.toString(),
                        edtCvvTransfer.text.toString()
                    )
                )
            }
        }
        binding.btnDoTransfer.setOnClickListener {
            binding.apply {
                // The same three fields are read again for the transfer. At this point they sit in
                // the hidden form layout, so they hold the values used for the balance query.
                viewModel.executeAction(
                    TransfersToWalletContract.TransfersToWalletActions.DoTransferFromPhysicalWallet(
                        edtEWalletTransfer.text.toString(),
                        edtSerialNumberTransfer.text.toString(),
                        edtCvvTransfer.text.toString()
                    )
                )
            }
        }
        binding.tvInfoTooltip.setOnClickListener {
            // A missing or empty MED_TEXT_TOOLTIP label falls back to the resource text.
            var tooltip = getLabelValueByKey("MED_TEXT_TOOLTIP")
            if (tooltip.isEmpty()) {
                tooltip =
                    getString(R.string.text_do_transfer_wallet_tooltip)
            }
            showTooltip(
                binding.tvInfoTooltip,
                tooltip,
                ViewTooltip.ALIGN.CENTER,
                ViewTooltip.Position.TOP
            )
        }
        // The focus listener is attached only if the app's current fragment is this screen at
        // setup time. The same check is repeated inside, so Glide loads the card image only while
        // that still holds.
        if (activity != null && AppContext.getInstance().currentFragment is TransferFromPhysicalWalletFragment) {

            binding.edtCvvTransfer.setOnFocusChangeListener { _, isFocused ->
                if (isFocused) {
                    if (activity != null && AppContext.getInstance().currentFragment is TransferFromPhysicalWalletFragment) {
                        Glide
                            .with(binding.ivWalletTransfer.context)
                            .load(R.drawable.ic_wallet_back)
                            .into(binding.ivWalletTransfer)
                    }

                    binding.tvWalletCardBackCvv.visibility = View.VISIBLE
                    binding.tvWalletCardNumber.visibility = View.GONE
                    binding.tvWalletCardSerial.visibility = View.GONE
                } else {
                    if (activity != null && AppContext.getInstance().currentFragment is TransferFromPhysicalWalletFragment) {
                        Glide
                            .with(binding.ivWalletTransfer.context)
                            .load(R.drawable.ic_wallet_med)
                            .into(binding.ivWalletTransfer)
                    }
                    binding.tvWalletCardBackCvv.visibility = View.GONE
                    binding.tvWalletCardNumber.visibility = View.VISIBLE
                    binding.tvWalletCardSerial.visibility = View.VISIBLE
                }
            }
        }
        // The three watchers share one rule: the continue button is visible only when the wallet
        // number has 13 characters, the serial 4 and the CVV 3. Each watcher checks its own field
        // and reads the other two. A field reaching its full length also hides the keyboard.
        binding.edtEWalletTransfer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Mirrors the typed wallet number onto the card preview.
                binding.tvWalletCardNumber.text = charSequence
                if (charSequence?.length == 13) {
                    hideKeyboard()
                    if (binding.edtSerialNumberTransfer.text?.length == 4 && binding.edtCvvTransfer.text?.length == 3) {
                        binding.btnContinueTransfer.visibility = View.VISIBLE
                    } else {
                        binding.btnContinueTransfer.visibility = View.INVISIBLE
                    }
                } else {
                    binding.btnContinueTransfer.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        binding.edtSerialNumberTransfer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Pads the typed serial digits with placeholders on the card preview
                val serial: String = when ("$charSequence".length) {
                    // Lengths 1 to 4 always give 12 characters; for example "12" plus ten X. An
                    // empty field, or more than 4 characters, shows twelve placeholders only.
                    1 -> {
                        "$charSequence" + "XXXXXXXXXXX"
                    }
                    2 -> {
                        "$charSequence" + "XXXXXXXXXX"
                    }
                    3 -> {
                        "$charSequence" + "XXXXXXXXX"
                    }
                    4 -> {
                        "$charSequence" + "XXXXXXXX"
                    }
                    else -> {
                        "XXXXXXXXXXXX"
                    }
                }
                binding.tvWalletCardSerial.text = serial
                // Serial length 4 completes the serial; the button then depends on the other two
                // fields.
                if (charSequence?.length == 4) {
                    hideKeyboard()
                    if (binding.edtEWalletTransfer.text?.length == 13 && binding.edtCvvTransfer.text?.length == 3) {
                        binding.btnContinueTransfer.visibility = View.VISIBLE
                    } else {
                        binding.btnContinueTransfer.visibility = View.INVISIBLE
                    }
                } else {
                    binding.btnContinueTransfer.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        binding.edtCvvTransfer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The preview never shows CVV digits. One or two typed characters give one or two
                // asterisks, and every other length, including 0, gives three.
                val cvv: String = when ("$charSequence".length) {
                    1 -> {
                        "*"
                    }
                    2 -> {
                        "**"
                    }
                    else -> {
                        "***"
                    }
                }
                binding.tvWalletCardBackCvv.text = cvv
                // CVV length 3 completes the CVV; the button then depends on the wallet number and
                // serial lengths.
                if (charSequence?.length == 3) {
                    hideKeyboard()
                    if (binding.edtEWalletTransfer.text?.length == 13 && binding.edtSerialNumberTransfer.text?.length == 4) {
                        binding.btnContinueTransfer.visibility = View.VISIBLE
                    } else {
                        binding.btnContinueTransfer.visibility = View.INVISIBLE
                    }
                } else {
                    binding.btnContinueTransfer.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    /**
     * Called after a successful balance query. It moves the screen to the confirmation layout,
     * where btnDoTransfer sends the transfer.
     */
    private fun onSuccessGetFisicalWalletBalance(balance:String){
        hideProgressDialog()

        binding.lyButtonsTransfer.visibility = View.GONE
        binding.lyFieldsTransfer.visibility = View.GONE
        binding.lyDoTransfer.visibility = View.VISIBLE

        binding.tvAmountToTransfer.text = balance

    }

    private fun onErrorGetFisicalWalletBalance(errorMessage:String){
        // The progress dialog is hidden after 500 ms on the current thread's looper, or on the
        // main looper when the thread has none.
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
            hideProgressDialog()
        }, 500)


        // The alert shows a fixed text rather than errorMessage. An empty message is only logged.
        if(errorMessage.isNotEmpty()){
            val baseActivity: CoreBaseNotificationsManagerActivity = (AppContext.getInstance().currentActivity)
            baseActivity.showErrorAlertNotification("Ocurri\u00f3 un error obteniendo informaci\u00f3n de tu monedero f\u00edsico.")
        }else{
            Log.e("TransferFromPhysicalWalletFragment", "onErrorGetFisicalWalletBalance: $errorMessage")
        }


        // Re-enables the button disabled on tap, so the user can retry after correcting the
        // fields.
        binding.btnContinueTransfer.isEnabled = true
    }

    //region camera opener

    /**
     * Opens the card scanner once the camera permission is granted; otherwise offers to open the app settings.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Request code 666 is the same one openCameraScanner uses, so onActivityResult
                // handles scans from both paths. The launcher is registered as a property
                // initializer, which meets the rule that registration happens before the fragment
                // is created.
                startActivityForResult(
                    Intent(activity, MemberCardScannerActivity::class.java),
                    666
                )
            } else {

                // After a denial the user is offered the app settings; OK opens them and cancel
                // simply dismisses the dialog.
                val builder: AlertDialog.Builder =
                    AlertDialog.Builder(context)
                builder.setMessage(R.string.camera_rationale_permissions_message)
                    .setPositiveButton(
                        android.R.string.ok
                    ) { _, _ ->
                        val intent =
                            Intent(
                                ACTION_APPLICATION_DETAILS_SETTINGS
                            )
                        // Builds a package URI from the app's package name, the form
                        // ACTION_APPLICATION_DETAILS_SETTINGS uses to open this app's details
                        // page.
                        intent.data = (Uri.fromParts(
                            "package",
                            AppContext.getInstance().context.packageName,
                            null
                        ))
                        startActivity(intent)
                    }
                    .setNegativeButton(android.R.string.cancel, null).create().show()
            }
        }

    /**
     * There are three branches: permission already granted opens the scanner; a rationale case
     * shows the settings dialog; any other case requests the permission.
     */
    private fun openCameraScanner() {
        when {
            ContextCompat.checkSelfPermission(
                AppContext.getInstance().currentActivity,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                startActivityForResult(
                    Intent(activity, MemberCardScannerActivity::class.java),
                    666
                )
            }
            // When the platform says a rationale should be shown, this code sends the user to
            // settings instead of asking again.
            ActivityCompat.shouldShowRequestPermissionRationale(
                AppContext.getInstance().currentActivity,
                Manifest.permission.CAMERA
            ) -> {
                val builder: AlertDialog.Builder =
                    AlertDialog.Builder(
                        context
                    )
                builder.setMessage(R.string.camera_rationale_permissions_message)
                    .setPositiveButton(
                        android.R.string.ok
                    ) { _, _ ->
                        val intent =
                            Intent(
                                ACTION_APPLICATION_DETAILS_SETTINGS
                            )
                        intent.data =
                            (Uri.fromParts(
                                "package",
                                AppContext.getInstance().context.packageName,
                                null
                            ))
                        startActivity(intent)

                    }
                    .setNegativeButton(android.R.string.cancel, null).create().show()
            }
            else -> {
                // After a permanent denial, shouldShowRequestPermissionRationale is false and the
                // request returns denied without a prompt, so the launcher callback shows the
                // settings dialog.
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A scan (request code 666) fills the wallet number and serial fields, shown as for manual
        // entry, so only the CVV is left to type.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK && data?.hasExtra("member_card") == true) {
            // The extra was checked with hasExtra just above, and its value is asserted non-null.
            val memberCard = data.getParcelableExtra<LiverpoolMemberCard>("member_card")!!
            binding.apply {
                lyButtonsTransfer.visibility = View.GONE
                lyDoTransfer.visibility = View.GONE
                lyFieldsTransfer.visibility = View.VISIBLE
                // setText fires the TextWatchers, so the preview number and serial update and the
                // continue button visibility is re-evaluated from the scanned lengths.
                edtEWalletTransfer.setText(memberCard.cardNumber)
                edtSerialNumberTransfer.setText(memberCard.serialNumber)
            }
        }
    }

    //endregion

    private fun labelsSuccess(labels: List<LabelCredit2DTO>){
        // Labels must be stored before loadValues runs, because every lookup it makes reads
        // localLabelList.
        localLabelList = labels
        loadValues()
    }

    /**
     * Shows the chooser and fills each text from its label key, falling back to a string resource
     * when the key is absent or its value is empty.
     */
    private fun loadValues(){
        // The same 500 ms delayed dismissal as in the balance error path, so the progress dialog
        // closes after the first stage is set up.
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
            hideProgressDialog()
        }, 500)

        binding.lyButtonsTransfer.visibility = View.VISIBLE
        binding.btnUseCameraTransfer.visibility = View.VISIBLE
        binding.btnTypeManuallyTransfer.visibility = View.VISIBLE
        var label = getLabelValueByKey("MED_ADD_SUBTITLE")
        if (label.isEmpty()) {
            label = getString(R.string.text_first_screen_transfer_title)
        }
        binding.tvFirstScreenTransferTitle.text = label

        label = getLabelValueByKey("MED_INPUT_TEXT_CVV")
        if (label.isEmpty()) {
            label = getString(R.string.hint_cvv)
        }
        binding.tilCvvTransfer.hint = label

        label = getLabelValueByKey("MED_INPUT_TEXT_PURSE")
        if (label.isEmpty()) {
            label = getString(R.string.text_transfer_wallet_number)
        }
        binding.tilEWalletTransfer.hint = label

        label = getLabelValueByKey("MED_INPUT_TEXT_SERIAL_NUMBER")
        if (label.isEmpty()) {
            label = getString(R.string.transfer_hint_number_serial)
        }
        binding.tilSerialNumberTransfer.hint = label

        label = getLabelValueByKey("MED_HELPER_TEXT")
        if (label.isEmpty()) {
            label = getString(R.string.mobile_recharge_label_what_is_it)
        }
        binding.tvInfoTooltip.text = label

        label = getLabelValueByKey("MED_BUTTON_CONTINUE")
        if (label.isEmpty()) {
            label = getString(R.string.wallet_continue)
        }
        binding.btnContinueTransfer.text = label

        label = getLabelValueByKey("MED_TEXT_QUANTITY_TRANSFER")
        if (label.isEmpty()) {
            label =  getString(R.string.text_amount_to_transfer_hint)
        }
        binding.tvAmountToTransferHint.text = label

        label = getLabelValueByKey("MED_BUTTON_TEXT_PURSE")
        if (label.isEmpty()) {
            label = getString(R.string.text_transfer_wallet_title)
        }
        binding.btnDoTransfer.text = label

        label = getLabelValueByKey("MED_TEXT_ADVISE_TRANSFER")
        if (label.isEmpty()) {
            label = getString(R.string.text_do_transfer_footer_disclaimer)
        }
        binding.tvDoTransferDisclaimer.text = label
    }

    private fun transferSuccess(data: TransferDataDTO){
        // Cached med data is removed on both transfer success and transfer failure.
        cacheManager.removeMedData()
        hideProgressDialog()
        var message = getLabelValueByKey("MED_TEXT_UPDATE_SUCCESS")
        if (message.isEmpty()) {
            message = getString(R.string.text_transfer_wallet_success)
        }
        // Every "{amount}" placeholder in the message is replaced by the amount text from the
        // response.
        message = message.replace("{amount}", data.amount)
        // Only the exact text "1.00" switches the verb to the singular; values such as "1" or
        // "1.0" keep the plural.
        if(data.amount == "1.00") message = message.replace("agregaron", "agreg\u00f3")
        AppContext.getInstance().currentActivity.showDoneAlertNotification(message)
        // Leaves the screen after the success notification is shown on the current activity.
        goBack()
    }

    /**
     * Transfer failure keeps the user on the confirmation layout and shows the label message, or
     * its resource fallback.
     */
    private fun transferError(){
        cacheManager.removeMedData()
        hideProgressDialog()
        val baseActivity: CoreBaseNotificationsManagerActivity = (AppContext.getInstance().currentActivity)
        var message = getLabelValueByKey("MED_TEXT_ERROR_TRANSFER")
        if (message.isEmpty()) {
            message = getString(R.string.med_text_error_transfer)
        }
        baseActivity.showErrorAlertNotification(message)
    }

    /**
     * Returns the value of the first label whose key matches; later duplicates are ignored. A
     * missing key or null value gives "", which every caller treats as "use the resource".
     */
    private fun getLabelValueByKey(key:String): String {
        return localLabelList.find { it.key == key }?.value ?: ""
    }

    /**
     * Hands the current view to TabStacker for saving; the other TabStacker callbacks do nothing.
     */
    override fun onSaveTabFragmentInstance(savedState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(savedState: Bundle?) {}

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {}

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {}

    override fun onDestroyView() {
        // Observers are removed before setLiveDataNull is called on the shared view model, so
        // whatever that call emits does not reach this screen's observer.
        viewModel.transfer.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the interactionListener inherited from BaseFragment when the fragment itself is
        // destroyed.
        interactionListener = null
    }

    companion object {
        /**
         * Stores encryptedMedNumber under the key that onCreate reads back; a null value is stored
         * as is.
         */
        fun newInstance(encryptedMedNumber: String?) = TransferFromPhysicalWalletFragment().apply {
            arguments = Bundle().apply {
                putString("encryptedMedNumber", encryptedMedNumber)
            }
        }
    }
}
