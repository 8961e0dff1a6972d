/*
 * Shows a card's balance and lets the user move it into a digital wallet with one button press.
 * The card and its balance details arrive as fragment arguments, and the screen talks to an
 * activity-scoped view model by sending actions and observing one LiveData of states. Once the
 * view is started, labels are requested first, and either their result or their failure leads to
 * loadValues, which fills the views and wires the transfer button. The transfer result then leads
 * to a success path (message, then leaving the screen) or an error alert. Every visible text is
 * looked up in the loaded label list and falls back to a string resource when the key is missing.
 */
package mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.bumptech.glide.Glide
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardMedDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.TransferDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentTransferWalletCredit2Binding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TransferToDigitalWalletFragment : BaseFragment(), TabStacker.TabStackInterface {

    /**
     * Set in onCreateView and used by every view-touching method, including onPause and onDestroy.
     */
    private lateinit var binding : FragmentTransferWalletCredit2Binding
    /**
     * Replaced in onCreate by the "card" argument; the default instance only exists until then.
     */
    private var card: DataCardDetailsDTO = DataCardDetailsDTO()
    private var cardMed: CardMedDataDTO = CardMedDataDTO()
    /**
     * Empty until the labels request succeeds, so every lookup before that falls back to the
     * string resources.
     */
    private var localLabelList = listOf<LabelCredit2DTO>()
    /**
     * Scoped to the activity, so its state outlives this fragment's view; see onDestroyView.
     */
    private val viewModel: TransfersToWalletViewModel by activityViewModel()
    private val cacheManager by inject<CreditCacheManager>()

    companion object{
        // The keys used here must match the ones read in onCreate.
        fun newInstance(card: DataCardDetailsDTO, cardMed: CardMedDataDTO) : TransferToDigitalWalletFragment{
            val fragment = TransferToDigitalWalletFragment()
            val args = Bundle().apply {
                putParcelable("card", card)
                putParcelable("cardMed", cardMed)
            }
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required: creating the fragment without newInstance makes these !!
        // calls throw.
        card = requireArguments().getParcelable("card")!!
        cardMed = requireArguments().getParcelable("cardMed")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTransferWalletCredit2Binding.inflate(inflater, container, false)
        showBottomNavigation(false)
        // Adjust-pan keeps the soft keyboard from resizing the window for this screen.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // withStarted runs the block only once the view lifecycle reaches STARTED. The observer is
        // therefore registered before GetLabels is sent, so the labels result is not missed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                loadObservers()
                viewModel.executeAction(TransfersToWalletContract.TransfersToWalletActions.GetLabels)
            }
        }
    }

    private fun loadObservers(){
        viewModel.transfer.observe(viewLifecycleOwner) {
            when (it) {
                is TransfersToWalletContract.TransfersToWalletStates.Loading -> showLoading()
                is TransfersToWalletContract.TransfersToWalletStates.Loader -> showProgressDialog("")
                is TransfersToWalletContract.TransfersToWalletStates.OnGetLabels -> {
                    // A null label list inside a successful result is handled like a failed
                    // request: the screen is still filled, only with fallback texts.
                    if(it.result is Result.Success){
                        (it.result.data as CreditLabels)?.labels?.data?.labels?.let { labelsSuccess(it) }
                            ?: loadValues()
                    }else{
                        loadValues()
                    }
                }
                is TransfersToWalletContract.TransfersToWalletStates.OnTransfer -> {
                    // On success the response data is required, and !! throws if it is null.
                    if(it.result is Result.Success){
                        transferSuccess(
                            it.result.data.transferResponse.data!!
                        )
                    }else{
                        transferError()
                    }
                }
                else -> {}
            }
        }

    }

    /**
     * Stores the labels before anything reads them. It then repeats onResume so the header title,
     * which was already set with the fallback text, picks up its label.
     */
    private fun labelsSuccess(labels: List<LabelCredit2DTO>) {
        this.localLabelList = labels
        onResume()
        loadValues()
    }

    /**
     * Fills every view from card, cardMed and the labels, then swaps the shimmer for the content.
     * Both the labels-success path and the labels-failure path call it. A missing cardImage loads
     * null, so Glide shows the ic_dilisa error drawable.
     */
    private fun loadValues() {
        Glide.with(binding.ivTransferCardLogo.context)
            .load(card?.cardImage?.let { Uri.parse(it) })
            .error(R.drawable.ic_dilisa)
            .into(binding.ivTransferCardLogo)

        // With no stored header image URL, the empty string is parsed and the placeholder and
        // error backgrounds are used. The same image feeds both the skeleton and the final header.
        Glide.with(binding.ivCreditHeaderTransferSkeleton.context)
            .load(Uri.parse(PropertiesManager.getInstance().readProperty(
                PropertiesManager.StoredProperty.Credit2DetailHeaderImage) ?:""
            ))
            .placeholder(R.drawable.offline_pattern_background_credit_v2)
            .error(R.drawable.offline_pattern_background_credit_v2)
            .into(binding.ivCreditHeaderTransferSkeleton)

        Glide.with(binding.ivCreditHeaderTransferWallet.context)
            .load(Uri.parse(PropertiesManager.getInstance().readProperty(
                PropertiesManager.StoredProperty.Credit2DetailHeaderImage) ?:""
            ))
            .placeholder(R.drawable.offline_pattern_background_credit_v2)
            .error(R.drawable.offline_pattern_background_credit_v2)
            .into(binding.ivCreditHeaderTransferWallet)

        binding.tvMedNumberTransfer.text = AppContext.getInstance().getMedNumber()
        // Masking stars become Xs, for example "****1234" shows as "XXXX1234".
        binding.tvCardNumberTransfer.text = card?.cardNumber?.replace("*", "X")
        binding.tvCardNameTransfer.text = card?.holderName

        // productType is required here: a null value throws at !!. The color is chosen from its
        // upper-cased label.
        binding.tvCardNumberTransfer.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                CreditUtilities.getTextColorByProductTypeLabel(card?.productType!!.uppercase())
            )
        )
        binding.tvCardNameTransfer.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                CreditUtilities.getTextColorByProductTypeLabel(card?.productType!!.uppercase())
            )
        )

        binding.tvTransferTitle.text = getLabelValueByKey("MED_PAGE_ADD_CREDIT_TITLE").ifEmpty {
            getString(R.string.text_transfer_wallet_title)
        }
        binding.tvTransferDescription.text = getLabelValueByKey("MED_PAGE_TEXT_QUANTITY_TRANSFER").ifEmpty {
            getString(R.string.text_transfer_wallet_description)
        }
        binding.tvTransferAmountHint.text = getLabelValueByKey("MED_TEXT_QUANTITY_TRANSFER").ifEmpty {
            getString(R.string.text_transfer_wallet_amount_hint)
        }
        binding.btnAddAmountTransfer.text = getLabelValueByKey("MED_BUTTON_TITLE_INFO").ifEmpty {
            getString(R.string.text_button_transfer_med)
        }
        binding.tvTransferAmount.text = cardMed?.balanceToDate

        // Every field is built with a string template, so a null source value becomes the text
        // "null" rather than null.
        val cardDataItem = CardsListDTO().apply {
            cardNumber = "${this@TransferToDigitalWalletFragment.card?.cardNumber}"
            encryptedCardNumber = "${this@TransferToDigitalWalletFragment.card?.encryptedCardNumber}"
            holderName = "${this@TransferToDigitalWalletFragment.card?.holderName}"
            productType = "${this@TransferToDigitalWalletFragment.card?.productType?.uppercase()}"
            cardImage = "${this@TransferToDigitalWalletFragment.card?.cardImage}"
            weakHardFlow = "${this@TransferToDigitalWalletFragment.card?.weakHardFlow}"
            maskedEmailVPL = "${this@TransferToDigitalWalletFragment.card?.maskedEmailVPL}"
            maskedPhoneNumberVPL = "${this@TransferToDigitalWalletFragment.card?.maskedPhoneNumberVPL}"
            id = "${this@TransferToDigitalWalletFragment.card?.id}"
        }

        // Each press shows a progress dialog and sends one DoTransfer. The result comes back
        // through the OnTransfer state observed in loadObservers.
        binding.btnAddAmountTransfer.setOnClickListener {
            showProgressDialog(" ")
            viewModel.executeAction(TransfersToWalletContract.TransfersToWalletActions.DoTransfer(
                cardId = "${card?.id}",
                cardType = CreditUtilities.getProductTypeByTypeLabel("${card?.productType?.uppercase()}")
            ))
        }

        hideLoading()

    }

    /**
     * Clears the cached balance data so a later screen does not show the amount from before the
     * transfer. The dialog closes after 500 ms and the screen goes back after 1000 ms, which
     * leaves the success alert visible first.
     */
    private fun transferSuccess(data: TransferDataDTO){
        cacheManager.removeMedData()
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed ({
            hideProgressDialog()
        }, 500)

        var successMessage = getLabelValueByKey("MED_TEXT_UPDATE_SUCCESS").ifEmpty {
            getString(R.string.text_transfer_wallet_success)
        }
        // The {amount} placeholder takes the amount's text, for example "250.00". Only when that
        // text is exactly "1.00" is the plural verb in the message swapped for its singular form.
        successMessage = successMessage.replace("{amount}", "${data.amount}")
        if("${data.amount}" == "1.00") successMessage = successMessage.replace("agregaron", "agregó")
        showDoneAlertNotification(successMessage, 0)

        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed ({
            goBack()
        }, 1000)
    }

    private fun transferError() {
        hideProgressDialog()
        // The alert is shown through the current activity held by AppContext rather than through
        // this fragment.
        AppContext.getInstance().getCurrentActivity().showErrorAlertNotification(getLabelValueByKey("MED_TEXT_ERROR_TRANSFER").ifEmpty {
            getString(R.string.med_text_error_transfer)
        })
    }

    /**
     * Hides both the scroll content and the button while the shimmer runs, so the user cannot
     * start a transfer before loadValues has wired the button.
     */
    private fun showLoading() {
        binding.apply {
            shimmerLyTransfer.visibility = View.VISIBLE
            shimmerLyTransfer.showShimmer(true)
            svTransferWallet.visibility = View.GONE
            btnAddAmountTransfer.visibility = View.GONE
        }
    }

    private fun hideLoading() {
        binding.apply {
            shimmerLyTransfer.visibility = View.GONE
            shimmerLyTransfer.hideShimmer()
            svTransferWallet.visibility = View.VISIBLE
            btnAddAmountTransfer.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the value of the first label whose key matches, or an empty string if there is none.
     * Callers rely on the empty string to trigger their ifEmpty fallback.
     */
    private fun getLabelValueByKey(key: String) : String{
        return localLabelList.firstOrNull { it.key == key }?.value ?: ""
    }

    /**
     * Runs both from the lifecycle and from labelsSuccess, so the header title follows whatever
     * labels are loaded at that moment.
     */
    override fun onResume() {
        super.onResume()
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getLabelValueByKey("MED_PAGE_ADD_CREDIT_FIRST_TITLE").ifEmpty {
                getString(R.string.text_transfer_to_digital_wallet_screen_title)
            },
            false
        )
    }

    /**
     * Observers are removed and the LiveData is cleared through setLiveDataNull before the view
     * goes away. The view model is activity-scoped, so its last state would otherwise still be
     * held when a later view observes it.
     */
    override fun onDestroyView() {
        viewModel.transfer.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    /**
     * Hands TabStacker the current view, which may be null if no view exists.
     */
    override fun onSaveTabFragmentInstance(savedInstanceState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {

    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {

    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {

    }

    override fun onPause() {
        super.onPause()
        // Stops the shimmer animation while the fragment is not in the foreground.
        binding.shimmerLyTransfer.stopShimmer()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.shimmerLyTransfer.stopShimmer()
        // Drops the reference to the listener once the fragment is destroyed.
        interactionListener = null
    }

}
