/*
 * Lets the user register a debit card from a 16-digit number (typed or scanned with card.io), a
 * cardholder name and a billing address chosen from a list, and sends them through the
 * activity-scoped PayCardViewModel. Once the view is started it subscribes to the view model's
 * payCard LiveData and requests labels and addresses. The addresses result hides the shimmer,
 * attaches the input listeners and fills the RecyclerView. Two TextWatchers on the card-number
 * field share lastString, selectPosition and item to insert separators and place the cursor, while
 * several listeners switch the confirm button from the digit count, the name and the address. The
 * OnAddDebitCard state then either pops this fragment or shows an error message chosen from the
 * service text, a label or a string resource.
 */
package mx.com.zaltavan.shoppingapp.creditv2.payCard

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.LinearLayoutManager
import fr.arnaudguyon.tabstacker.TabStacker
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.AddressDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.atgadapterclient.params.credit2.AddDebitCardCredit2Params
import mx.com.zaltavan.atgadapterclient.params.credit2.AddressDebitCardsParams
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.data.credit.payCard.PayCardAddresses
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.payCard.adapters.AddressesAdapter
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditAddDebitCardBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Also serves as the address click listener handed to AddressesAdapter, and as a TabStacker tab
 * fragment whose tab hooks are mostly empty.
 */
class AddDebitCardFragment : BaseFragment(), TabStacker.TabStackInterface, PayCardContract.AddressItemClickedListener {

    //region declaration of variables and views
    private lateinit var binding: FragmentCreditAddDebitCardBinding

    /**
     * Resolved through Koin against the activity, so its state, including selectedAddress, is
     * shared with other fragments of the same activity rather than owned by this one.
     */
    private val viewModel: PayCardViewModel by activityViewModel()

    /**
     * Address sent with the card. loadAddresses sets it to the first list item and
     * onAddressItemClick replaces it; the confirm button refuses to submit while it is null.
     */
    private var addressSelected: AddressDTO? = null

    // Card number formatting state
    private lateinit var lastString: String
    /**
     * Cursor index worked out in the first card-number watcher's onTextChanged and applied by the
     * second watcher's afterTextChanged after reformatting; all onTextChanged calls run before any
     * afterTextChanged, so the value is ready in time.
     */
    private var selectPosition: Int = 0
    /**
     * Used both as the separator passed to CreditUtilities.addSpaceByCredit and as a Regex pattern
     * when stripping separators; a single space means the same thing in both uses.
     */
    private var item = " "//默认空格分隔
    //endregion

    //region companion object
    companion object{
        /**
         * Takes no arguments, so the fragment starts with empty fields and no selected address.
         */
        fun newInstance(): AddDebitCardFragment{
            return AddDebitCardFragment()
        }

    }
    //endregion

    //region override methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentCreditAddDebitCardBinding.inflate(inflater, container, false)
        // Hides the bottom navigation for as long as this screen is built.
        showBottomNavigation(false)
        // Pan mode moves the window up to keep the focused field visible instead of resizing the
        // layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // withStarted waits until the view lifecycle is at least STARTED. Observers are
            // attached first, then the "PAYMENTS" labels and the addresses are requested, so the
            // resulting states have a subscriber.
            viewLifecycleOwner.lifecycle.withStarted {
                loadObservers()
                viewModel.executeAction(
                    PayCardContract.PayCardActions.GetLabels("PAYMENTS")
                )
                // Traer direcciones
                viewModel.executeAction(PayCardContract.PayCardActions.GetAddresses)

            }
        }
    }

    /**
     * Copies every field of an address request back into an AddressDTO so that the address held in
     * viewModel.selectedAddress can be shown next to the loaded ones. It mirrors getAddressModel,
     * and the params field defaultAddres maps to defaultAddress.
     */
    fun convertToDTO(param: AddressDebitCardsParams): AddressDTO {
        return AddressDTO().apply {
            type = param.type
            addressType = param.addressType
            customerId = param.customerId
            repositoryId = param.repositoryId
            lastNameFather = param.lastNameFather
            lastNameMother = param.lastNameMother
            middleName = param.middleName
            name = param.name
            nickname = param.nickname
            country = param.country
            stateId = param.stateId
            state = param.state
            municipalityId = param.municipalityId
            municipality = param.municipality
            suburbId = param.suburbId
            suburb = param.suburb
            city = param.city
            address1 = param.address1
            address2 = param.address2
            address3 = param.address3
            interiorNumber = param.interiorNumber
            exteriorNumber = param.exteriorNumber
            building = param.building
            zipCode = param.zipCode
            phoneNumber = param.phoneNumber
            phoneNumberCode = param.phoneNumberCode
            cellphoneNumber = param.cellphoneNumber
            businessphoneNumber = param.businessphoneNumber
            businessphoneNumberCode = param.businessphoneNumberCode
            defaultAddress = param.defaultAddres
        }
    }

    private fun setListeners(){
        // Opens the card.io scanner. The extras turn off the expiry, CVV and postal-code prompts,
        // hide the logo and suppress manual entry, so the result carries only a number.
        binding.btnAddDebitCardScan.setOnClickListener {
            val scanIntent = Intent(activity, CardIOActivity::class.java)
            scanIntent.putExtra("io.card.payment.requireExpiry", false)
            scanIntent.putExtra("io.card.payment.requireCVV", false)
            scanIntent.putExtra("io.card.payment.requirePostalCode", false)
            scanIntent.putExtra("io.card.payment.hideLogo", true)
            scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false)
            scanIntent.putExtra("io.card.payment.suppressManual", true)
            // This request code must match the check in onActivityResult, or the scan result is
            // ignored.
            startActivityForResult(scanIntent, 666)
        }

        // When checked, fills the name with the stored first and last names joined by one space
        // and uppercased, and locks the field. The setText also fires the name watcher, and the
        // checks below then decide the final button state: 16 digits, a non-empty name and a
        // selected address.
        binding.cbxUseAccountName.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.edtAddDebitCardUserName.isEnabled = false
                binding.edtAddDebitCardUserName.setText(("${PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserFirstName)} ${PropertiesManager.getInstance().readProperty(
                    PropertiesManager.StoredProperty.UserLastName)}").uppercase())
                if (binding.edtAddDebitCardCardNumber.text.toString().replace(" ", "").length == 16) {
                    if ((binding.edtAddDebitCardUserName.text.toString().isNotEmpty() && addressSelected != null)) {
                        binding.btnConfirmAddDebitCard.isEnabled = true
                        binding.btnConfirmAddDebitCard.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
                    }else{
                        binding.btnConfirmAddDebitCard.isEnabled = false
                        binding.btnConfirmAddDebitCard.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
                    }
                } else {
                    binding.btnConfirmAddDebitCard.isEnabled = false
                    binding.btnConfirmAddDebitCard.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
                }
            } else {
                // Clearing the name fires the name watcher, which disables the button as well;
                // unchecking always leaves the button disabled.
                binding.edtAddDebitCardUserName.setText("")
                binding.edtAddDebitCardUserName.isEnabled = true
                binding.btnConfirmAddDebitCard.isEnabled = false
                binding.btnConfirmAddDebitCard.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
            }
        }

        // User name
        binding.edtAddDebitCardUserName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Counts digits after removing spaces, so "1234 5678 9012 3456" has 16 and enables the
            // button once the name has any character.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    if (binding.edtAddDebitCardCardNumber.text.toString().replace(" ", "").length == 16) {
                        binding.btnConfirmAddDebitCard.isEnabled = true
                        binding.btnConfirmAddDebitCard.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
                    }else{
                        binding.btnConfirmAddDebitCard.isEnabled = false
                        binding.btnConfirmAddDebitCard.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
                    }
                }else{
                    binding.btnConfirmAddDebitCard.isEnabled = false
                    binding.btnConfirmAddDebitCard.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Card number: cursor position and removal of separators on delete
        binding.edtAddDebitCardCardNumber.addTextChangedListener(object : TextWatcher{

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Skips multi-character changes that start at index 0 while the cursor is at 0, as
                // when the whole text is replaced, so selectPosition keeps the value computed for
                // the user's own edit.
                if (start == 0 && count > 1 && binding.edtAddDebitCardCardNumber.selectionStart == 0) {
                    return
                }
                // The trim drops every leading and trailing character whose code is at or below a
                // space.
                val edtCardNumber: String = binding.edtAddDebitCardCardNumber.text.toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(edtCardNumber)) {
                    if (before > 0 && count == 0) {//执行删除动作
                        selectPosition = start
                        if (!TextUtils.isEmpty(lastString)) {
                            // The deleted character was a separator when the current text equals
                            // lastString without separators. Example: lastString "1234 5678" and a
                            // backspace at index 4 leave "12345678", which matches; the digit at
                            // index 3 is then removed, giving "123 5678" with the cursor at 3, and
                            // the text is set again for the other watcher to regroup.
                            if (edtCardNumber == lastString.replace(Regex(item), "")) {//判断是否按到删除空格
                                val tempsSring = StringBuilder(lastString)
                                tempsSring.deleteCharAt(start - 1)//删除光标前一个数字
                                selectPosition = start - 1
                                binding.edtAddDebitCardCardNumber.setText(tempsSring.toString())
                                return
                            }
                        }
                    } else {
                        // On insertion the cursor goes to the end of the inserted text, and the %5
                        // test treats every fifth position as a separator slot. Example: typing a
                        // fifth digit at index 4 gives 4 + 1 = 5, and 5 % 5 == 0 moves the cursor
                        // to 6, past the separator.
                        val length = start + count
                        selectPosition = length
                        selectPosition = if (selectPosition % 5 == 0) selectPosition + 1 else selectPosition
                    }
                }
            }

            override fun afterTextChanged(edit: Editable?) {
            }

        })

        // Card number: brand icon, confirm button state and space formatting
        binding.edtAddDebitCardCardNumber.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val number = s.toString().replace(" ","")
                // The first digit picks the brand icon on the field's right side: 4 shows visa, 5
                // shows mastercard, anything else shows none. getDebitCardModel uses the same rule
                // for the brand it sends.
                binding.edtAddDebitCardCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (number.startsWith("4")) R.drawable.visa else if (number.startsWith("5")) R.drawable.mastercard else 0, 0)
                // Needs all three conditions: 16 digits, a non-empty name and a selected address.
                if (number.length == 16) {
                    if (binding.edtAddDebitCardUserName.text.toString().isNotEmpty() && addressSelected != null) {
                        binding.btnConfirmAddDebitCard.isEnabled = true
                        binding.btnConfirmAddDebitCard.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
                    }else{
                        binding.btnConfirmAddDebitCard.isEnabled = false
                        binding.btnConfirmAddDebitCard.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
                    }
                }else{
                    binding.btnConfirmAddDebitCard.isEnabled = false
                    binding.btnConfirmAddDebitCard.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
                }
            }

            override fun afterTextChanged(s: Editable?) {
                val edtCardNumber: String = binding.edtAddDebitCardCardNumber.text.toString()
                if (!TextUtils.isEmpty(edtCardNumber)) {
                    // Formats the current text and records it as lastString, which the delete
                    // check in the other watcher compares against on the next keystroke.
                    val formattedNumber = CreditUtilities.addSpaceByCredit(edtCardNumber,item)
                    lastString = formattedNumber
                    if (formattedNumber != edtCardNumber) {
                        // setText runs both watchers again. The recursion ends when formatting
                        // returns the text unchanged, because the inequality check above then
                        // skips this branch.
                        binding.edtAddDebitCardCardNumber.setText(formattedNumber)
                        try {
                            // The stored position is clamped to the new length; any exception from
                            // setSelection is swallowed, which leaves the cursor where setText put
                            // it.
                            binding.edtAddDebitCardCardNumber.setSelection(
                                if (selectPosition > formattedNumber.length) formattedNumber.length else selectPosition
                            )
                        } catch (ignored: Exception) {
                        }

                    }
                    // Checks only the digit count and the name, and can only enable the button; it
                    // never disables it.
                    if (binding.edtAddDebitCardCardNumber.text.toString().replace(" ", "").length == 16) {
                        if (binding.edtAddDebitCardUserName.text.toString().isNotEmpty()) {
                            binding.btnConfirmAddDebitCard.isEnabled = true
                            binding.btnConfirmAddDebitCard.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
                        }
                    }
                }
            }
        })

        binding.tvDebitCardAddNewAddress.setOnClickListener {
            // Passes the number without spaces and the typed name to the new-address screen.
            ScreenManager.getInstance().showFragmentAnimation(
                AddNewAddressFragment.newInstance(
                    binding.edtAddDebitCardCardNumber.text.toString().replace(" ",""),
                    binding.edtAddDebitCardUserName.text.toString()
                ),
                "AddNewAddressFragment")
        }

        binding.btnConfirmAddDebitCard.setOnClickListener {
            // Logs the analytics event, then sends the address and card params built from
            // addressSelected and the current field text. Without an address it only shows an
            // error and nothing is sent.
            if (addressSelected != null) {
                PayCardAnalytics.logAddNewDebitCard("AddDebitCardFragment")
                viewModel.executeAction(
                    PayCardContract.PayCardActions.AddDebitCard(
                        getAddressModel(),
                        getDebitCardModel())
                )
            }
            else{
                showErrorAlertNotification(
                    AppContext.getInstance().context.getString(R.string.text_add_debit_cards_error_address))
            }
        }
    }
    //endregion

    //region observers
    private var localList: List<LabelCredit2DTO> = mutableListOf()
    private fun loadObservers() {
        // Only the five states handled below are acted on: Loading shows the shimmer, Loader shows
        // a progress dialog with no text, and the other three handle results. Every other state is
        // ignored.
        viewModel.payCard.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PayCardContract.PayCardStates.Loading -> {
                    showLoading()
                }
                is PayCardContract.PayCardStates.Loader -> {
                    showProgressDialog("")
                }
                is PayCardContract.PayCardStates.OnGetLabels -> {
                    if (state.result is Result.Success){
                        // Any missing level in the nested label path gives an empty list, so every
                        // later lookup returns "" and its caller uses a fallback.
                        loadLabels((state.result.data as CreditLabels).labels?.data?.labels ?: mutableListOf())
                    }
                }
                is PayCardContract.PayCardStates.OnGetAddresses -> {
                    if (state.result is Result.Success){
                        // A null result or a missing nested list becomes an empty list instead of
                        // an error.
                        val loadedAddresses = (state.result.data as PayCardAddresses?)?.addresses?.data?.addresses
                            ?: emptyList()

                        // The address kept in the view model is converted and added at the end. If
                        // it fails to convert it is logged and left out. Example: two loaded
                        // addresses plus one kept address make three rows, and loadAddresses still
                        // preselects the first loaded one; the kept address is preselected only
                        // when nothing was loaded.
                        val inMemoryItem = viewModel.selectedAddress.value
                        val convertedItem = inMemoryItem?.let{
                            try {
                                convertToDTO(it)
                            } catch (e: Exception) {
                                Log.e("AddressMapping", "Failed to convert temp address", e)
                                null
                            }
                        }

                        val combinedList = if(convertedItem != null){
                            loadedAddresses + listOf(convertedItem)
                        } else {
                            loadedAddresses
                        }

                        loadAddresses(combinedList)
                    }else{
                        // Any non-success result is treated as Result.Error, and its exception
                        // message is shown.
                        showErrorScreen((state.result as Result.Error).exception.message.toString())
                    }
                }
                is PayCardContract.PayCardStates.OnAddDebitCard -> {
                    if (state.result is Result.Success){

                        onSuccessAddDebitCard()
                    }else{
                        val httpError = (state.result as Result.Error).httpError
                        // The fallback text is the PAYMENTS_ERROR_MESSAGE_ADD_CARD label, or the
                        // string resource when that label is missing or empty.
                        val defaultMessage = getLabelValueByKey("PAYMENTS_ERROR_MESSAGE_ADD_CARD").ifEmpty {
                            CreditUtilities.securelyGetString(R.string.text_add_debit_cards_error)
                        }

                        // A non-empty errorDescription keeps only the text after its last ".:
                        // Error :." separator. For example "X.: Error :.Declined" shows
                        // "Declined", and text without the separator is shown whole.
                        val valueLabel = if (httpError != null) {
                            val serviceMessage = httpError.status?.errorDescription

                            if (serviceMessage != null) {
                                if (serviceMessage.isEmpty()) {
                                    // Caso: Error pero viene vacío -> Usamos Default (Label o String)
                                    defaultMessage
                                } else {
                                    // Caso: Hay mensaje del servicio -> Lo parseamos
                                    serviceMessage.split(".: Error :.").last()
                                }
                            } else {
                                // Caso: errorDescription es NULL -> Usamos Default
                                defaultMessage
                            }
                        } else {
                            // Caso: httpError es Nulo -> Usamos Default
                            defaultMessage
                        }

                        showErrorScreen(valueLabel)
                    }
                }
                else -> {}
            }
        }

    }
    //endregion

    //region Events Labels
    private fun loadLabels(list: List<LabelCredit2DTO>){
        // Replaces the labels used by getLabelValueByKey; until this runs, the list is empty.
        localList = list
    }

    /**
     * Returns the value of the first label whose key matches, or "" when there is none or the
     * labels have not arrived, which is why callers add ifEmpty fallbacks.
     */
    private fun getLabelValueByKey(key: String): String{

        return localList.find {
            it.key == key
        }?.value ?: ""
    }
    //endregion

    //region Events additive card
    private fun loadAddresses(list: List<AddressDTO>){
        // Listeners are attached only here, so the fields do not react before the first addresses
        // result, and each addresses result attaches them again.
        hideLoading()
        setListeners()

        binding.btnConfirmAddDebitCard.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))

        // With an empty list the RecyclerView is hidden and addressSelected is left as it was.
        if (list.isEmpty()){
            binding.rvAddDebitCardAddressess.visibility = View.GONE
            binding.btnConfirmAddDebitCard.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
            return
        }else{
            binding.rvAddDebitCardAddressess.visibility = View.VISIBLE
        }

        binding.rvAddDebitCardAddressess.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvAddDebitCardAddressess.adapter = AddressesAdapter(list, this)
        // The first address is preselected, which lets the confirm button be enabled without a tap
        // on the list.
        addressSelected = list[0]
    }

    /**
     * Closes both the shimmer and the progress dialog, since an error can follow either loading
     * state.
     */
    private fun showErrorScreen(message: String) {
        hideLoading()
        hideProgressDialog()
        showErrorAlertNotification(message)
    }

    /**
     * Swaps the form and the confirm card for the shimmer; hideLoading undoes each step.
     */
    private fun showLoading(){
        binding.shimmerLyAddDebitCard.visibility = View.VISIBLE
        binding.shimmerLyAddDebitCard.showShimmer(true)
        binding.lyAddDebitCard.visibility = View.GONE
        binding.cvConfirmAddDebitCard.visibility = View.GONE
    }

    private fun hideLoading(){
        binding.shimmerLyAddDebitCard.visibility = View.GONE
        binding.shimmerLyAddDebitCard.hideShimmer()
        binding.lyAddDebitCard.visibility = View.VISIBLE
        binding.cvConfirmAddDebitCard.visibility = View.VISIBLE
    }

    /**
     * Uses the PAYMENTS_SUCCESS_MESSAGE_ADD_CARD label when present, otherwise the string
     * resource, then leaves this screen.
     */
    private fun onSuccessAddDebitCard(){
        hideProgressDialog()

        val message = getLabelValueByKey("PAYMENTS_SUCCESS_MESSAGE_ADD_CARD").ifEmpty {
            CreditUtilities.securelyGetString(R.string.text_add_debit_cards_success)
        }

        showDoneAlertNotification(message, 0)
        ScreenManager.getInstance().popFragment()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the request code and the presence of the scan extra are checked; resultCode is not.
        // Setting the number runs both card-number watchers, so formatting, the brand icon and the
        // button state follow.
        if (requestCode == 666 && data?.hasExtra("io.card.payment.scanResult") == true) {
            val scanResult: CreditCard = data.getParcelableExtra("io.card.payment.scanResult") as CreditCard
            binding.edtAddDebitCardCardNumber.setText(scanResult.cardNumber)
        }
    }
    //endregion

    //region Default methods
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        // Hands the current view to TabStacker to keep for this tab.
        return view
                         }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {

    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {

    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {
    }

    /**
     * Restores the header each time the screen resumes. With 16 digits and the checkbox ticked it
     * refills the account name and returns; otherwise it enables the button when a name is already
     * typed. Neither path disables the button or checks the address.
     */
    override fun onResume() {
        super.onResume()

        interactionListener.initCustomHeader(true, false, false , false, false,
            AppContext.getInstance().context.getString(
                R.string.text_add_debit_cards_screen_title), false)

        val  number = binding.edtAddDebitCardCardNumber.text.toString().replace(" ","")

        if (number.length == 16){
            if (binding.cbxUseAccountName.isChecked) {
                binding.btnConfirmAddDebitCard.isEnabled = true
                binding.edtAddDebitCardUserName.setText(("${PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserFirstName)} ${PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserLastName)}").uppercase())
                return
            }

        }
        if (number.length == 16){
            if ((binding.edtAddDebitCardUserName.text.toString().isNotEmpty())) {
                binding.btnConfirmAddDebitCard.isEnabled = true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.shimmerLyAddDebitCard.stopShimmer()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.shimmerLyAddDebitCard.stopShimmer()
        // Drops the activity callback so it is not used after this fragment is destroyed.
        interactionListener = null
    }

    override fun onDestroyView() {
        // Observers are removed and the shared LiveData is reset through setLiveDataNull before
        // super.onDestroyView runs.
        viewModel.payCard.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()

    }
    //endregion

    //region getters
    private fun getDebitCardModel(): AddDebitCardCredit2Params{
        // The digits are UTF-8 encoded and then Base64 encoded with the URL_SAFE flag. Without
        // NO_WRAP, Android's Base64 adds a trailing newline, which trim removes. Any exception
        // leaves the number as "".
        val addDebitCardModel = AddDebitCardCredit2Params()
        addDebitCardModel.cardNumber = try {
            Base64.encodeToString(binding.edtAddDebitCardCardNumber.text.toString().replace(" ","").toByteArray(Charsets.UTF_8), Base64.URL_SAFE).trim()
        } catch (e: Exception) {
            ""
        }
        addDebitCardModel.isDefault = false
        addDebitCardModel.nickname = ""
        // The brand is "visa" for a leading 4, "mastercard" for a leading 5, and "" otherwise.
        addDebitCardModel.brand =   if(binding.edtAddDebitCardCardNumber.text.toString().replace(" ", "").startsWith("4")) "visa" else if(binding.edtAddDebitCardCardNumber.text.toString().replace(" ", "").startsWith("5")) "mastercard" else ""
        return addDebitCardModel
    }

    /**
     * Copies the selected address into request params. customerId comes from the user profile
     * rather than from the address, a null city becomes "", and an empty name falls back to the
     * card model's nickname, which is always "". Callers are expected to have checked
     * addressSelected first.
     */
    private fun getAddressModel() : AddressDebitCardsParams{
        val addDebitCardModel = AddressDebitCardsParams()
        addDebitCardModel.type = addressSelected?.type
        addDebitCardModel.addressType = addressSelected?.addressType
        addDebitCardModel.customerId = Utilities.getUserProfileId()
        addDebitCardModel.repositoryId = addressSelected?.repositoryId
        addDebitCardModel.lastNameFather = addressSelected?.lastNameFather
        addDebitCardModel.lastNameMother = addressSelected?.lastNameMother
        addDebitCardModel.middleName = addressSelected?.middleName
        addDebitCardModel.name = if(addressSelected?.name.isNullOrEmpty()) getDebitCardModel().nickname else addressSelected?.name
        addDebitCardModel.nickname = addressSelected?.nickname
        addDebitCardModel.country = addressSelected?.country
        addDebitCardModel.stateId = addressSelected?.stateId
        addDebitCardModel.state = addressSelected?.state
        addDebitCardModel.municipalityId = addressSelected?.municipalityId
        addDebitCardModel.municipality = addressSelected?.municipality
        addDebitCardModel.suburbId = addressSelected?.suburbId
        addDebitCardModel.suburb = addressSelected?.suburb
        addDebitCardModel.city = addressSelected?.city ?: ""
        addDebitCardModel.address1 = addressSelected?.address1
        addDebitCardModel.address2 = addressSelected?.address2
        addDebitCardModel.address3 = addressSelected?.address3
        addDebitCardModel.interiorNumber = addressSelected?.interiorNumber
        addDebitCardModel.exteriorNumber = addressSelected?.exteriorNumber
        addDebitCardModel.building = addressSelected?.building
        addDebitCardModel.zipCode = addressSelected?.zipCode
        addDebitCardModel.phoneNumber = addressSelected?.phoneNumber
        addDebitCardModel.phoneNumberCode = addressSelected?.phoneNumberCode
        addDebitCardModel.cellphoneNumber = addressSelected?.cellphoneNumber
        addDebitCardModel.businessphoneNumber = addressSelected?.businessphoneNumber
        addDebitCardModel.businessphoneNumberCode = addressSelected?.businessphoneNumberCode
        addDebitCardModel.defaultAddres = addressSelected?.defaultAddress
        return addDebitCardModel
    }
    //endregion

    //region extra methods
    override fun onAddressItemClick(address: AddressDTO) {
        // The new selection takes effect immediately; the full refresh is posted so it runs after
        // the current click is handled, and the adapter then rebinds every row.
        addressSelected = address
        binding.rvAddDebitCardAddressess.post {
            binding.rvAddDebitCardAddressess.adapter?.notifyDataSetChanged()
        }
    }
    //endregion
}
