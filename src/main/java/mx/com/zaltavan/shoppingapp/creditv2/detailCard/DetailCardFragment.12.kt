package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.os.Bundle
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.google.common.base.Strings
import com.lanvotro.instrument.LanvoTro
import fr.arnaudguyon.tabstacker.TabStacker
import java.util.ArrayList
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentController
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.toolTipNewFunction.ComposableToolTipNewFunction
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchFragment
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDetailCardsBinding

class DetailCardFragment : BaseFragment(), DetailCardContract.CardButtonItemClickedListener, TabStacker.TabStackInterface, FirstTouchFragment.PreviousAction {

    private lateinit var binding: FragmentCreditDetailCardsBinding
    private lateinit var localCardModel: DataCardDetailsDTO
    private var localLabelsList: List<LabelCredit2DTO> = emptyList()
    private var composableToolTipNewFunction: ComposableToolTipNewFunction? = null
    private val med: String = ""
    private var medNumber: String = ""
    lateinit var cardType: String
    private var previousAction: String = ""
    lateinit var cardId: String

    /**
     * Called when the labels are successfully returned from the backend
     */
    private fun labelsSuccess(labelsList: List<LabelCredit2DTO>) {
        localLabelsList = labelsList

        // The label is stored and then read back, so all three header images use the stored value.
        // A missing label stores an empty string.
        PropertiesManager.getInstance().writeProperty(
            PropertiesManager.StoredProperty.Credit2DetailHeaderImage,
            getLabelValueByKey("DETAIL_CARD_HEADER_BANNER")
        )

        Glide.with(binding.ivCreditHeaderDetailSkeleton.context)
            .load(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Credit2DetailHeaderImage) ?: "")
            .placeholder(R.drawable.offline_pattern_background_credit_v2)
            .error(R.drawable.offline_pattern_background_credit_v2)
            .into(binding.ivCreditHeaderDetailSkeleton)

        Glide.with(binding.ivCreditHeaderDetailCard.context)
            .load(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Credit2DetailHeaderImage) ?: "")
            .placeholder(R.drawable.offline_pattern_background_credit_v2)
            .error(R.drawable.offline_pattern_background_credit_v2)
            .into(binding.ivCreditHeaderDetailCard)

        Glide.with(binding.ivCreditHeaderDetailMed.context)
            .load(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Credit2DetailHeaderImage) ?: "")
            .placeholder(R.drawable.offline_pattern_background_credit_v2)
            .error(R.drawable.offline_pattern_background_credit_v2)
            .into(binding.ivCreditHeaderDetailMed)

        // The resource string is used both when the label is missing and when its value is empty.
        binding.btnCreditUseInStore.text = getLabelValueByKey("DETAIL_CARD_STORE_BUTTON_TITLE_TRUSTED").ifEmpty {
            AppContext.getInstance().context.getString(R.string.use_digital_wallet_at_store)
        }

        //Get the card or med data from the backend depending on what the user is trying to access
        if(cardType == med) {
            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetMed)
        }else {
            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCardDetails(cardId))
        }
    }
    /**
     * Called when the error occurs trying to retrieve labels
     */
    //If labels service fails, still get card or med details and proceed
    private fun labelsError() {
        if(cardType == med) {
            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetMed)
        }else {
            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCardDetails(cardId))
        }
    }

    /**
     * Called when the CAS validation is successful
     */
    private fun casValidationSuccess() {
        // The value "codeBar" is handed on as the previous action for the first-touch flow.
        previousAction = "codeBar"
        handleAfterFirstTouch(previousAction)
    }

    /**
     * Called when the CAS validation fails
     */
    private fun casValidationError(message: String) {
        Log.e("DetailCardFragment", "casValidationError statusCode: $message")
        //Auto enroll the card if the CAS call fails
        EnrollmentController().deleteLocalEnrolledCard(getCardFromSecureStorage()?.encryptedCardNumber, CreditUtilities.getProfileId())
        detailCardViewModel.executeAction(
            DetailCardContract.DetailCardActions.AutoEnrollCard(
                cardModel = localCardModel,
                mEzio = mEzio,
                shouldNotifyCas = switchesOn("FUNCTIONALITY_ENROLLMENT_V2")
            )
        )
    }

    /**
     * Returns the value of a label by the key.
     */
    private fun getLabelValueByKey(key: String): String {
        // The first label with the key wins; an unknown key gives an empty string.
        return localLabelsList.find { label ->
            label.key == key
        }?.value ?: ""
    }

    /**
     * Uses the encrypted secured storage to check if the card is enrolled
     */
    private fun getCardFromSecureStorage(): EnrolledCardModel? {
        val allCards= ShoppingAppApplication.ezioInstance.storageHandler.allCards
        val enrolledCardsList = ArrayList<EnrolledCardModel>()
        for (card in allCards) {
            // Entries with a null or empty profileId are skipped. Profile ids compare
            // case-insensitively.
            if (!Strings.isNullOrEmpty(card.profileId) && card.profileId.equals(Utilities.getUserProfileId(), ignoreCase = true)) {
                enrolledCardsList.add(card)
            }
        }
        return if(checkCardIsEnrolled(enrolledCardsList)) {
            getCardEnrolled(enrolledCardsList)
        } else {
            //If the card is not found in secure storage, that means it is not enrolled
            //Show a loading and then auto enroll it
            showProgressDialog("")
            detailCardViewModel.executeAction(
                DetailCardContract.DetailCardActions.AutoEnrollCard(
                    cardModel = localCardModel,
                    mEzio = mEzio,
                    shouldNotifyCas = switchesOn("FUNCTIONALITY_ENROLLMENT_V2")
                )
            )
            //Returns null value when trying to auto enroll the card
            getCardEnrolled(enrolledCardsList)
        }
    }

    /**
     * Uses the encrypted secured storage to check if the med is enrolled
     */
    private fun getMedFromSecureStorage(): EnrolledCardModel? {
        val allCards= ShoppingAppApplication.ezioInstance.storageHandler.allCards
        val enrolledCardsList = ArrayList<EnrolledCardModel>()
        for (card in allCards) {

            if (!Strings.isNullOrEmpty(card.profileId) && card.profileId.equals(Utilities.getUserProfileId(), ignoreCase = true)) {
                enrolledCardsList.add(card)
            }
        }
        return if(checkMedIsEnrolled(enrolledCardsList)) {
            getMedEnrolled(enrolledCardsList)
        } else {
            null
        }
    }

    /**
     * If a card is found in secured storage, will return true
     * Must also check if is the med which could be enrolled
     * To avoid giving wrong result, and also that it is actually the med number
     */
    private fun checkMedIsEnrolled(enrolledCardList : MutableList<EnrolledCardModel>): Boolean {
        var isEnrolled = false
        enrolledCardList.apply {
            for (card in this) {
                if (card.cardId != null && card.cardId.equals(medNumber, ignoreCase = true)) {
                    if (card.cardType != null && card.cardType.equals("MED", ignoreCase = true)) {
                        isEnrolled = true
                    }
                }
            }
        }
        return isEnrolled
    }

    /**
     * Returns the enrolled med
     */
    private fun getMedEnrolled(enrolledCardList : MutableList<EnrolledCardModel>): EnrolledCardModel? {
        // This returns the first MED-type entry of the profile without checking medNumber; the id
        // match happens only in checkMedIsEnrolled.
        return enrolledCardList.find { card ->
            card.cardType.equals("MED", ignoreCase = true)
        }
    }

    /**
     * If a card is found in secured storage, will return true
     * Must also check if it IS NOT the med which could be enrolled
     * To avoid giving wrong result, and also that it is actually the same card
     */
    private fun checkCardIsEnrolled(enrolledCardList : MutableList<EnrolledCardModel>): Boolean {
        var isEnrolled = false
        enrolledCardList.apply {
            for (card in this) {
                // A card matches by id or by encrypted number, but cardId must be non-null even
                // when only the encrypted number matches.
                if (card.cardId != null && (card.cardId.equals(localCardModel.id,
                        ignoreCase = true) || card.encryptedCardNumber.equals(localCardModel.encryptedCardNumber,
                        ignoreCase = true))) {
                    if (card.cardType != null && !card.cardType.equals("MED", ignoreCase = true)) {
                        isEnrolled = true
                    }
                }
            }
        }
        return isEnrolled
    }

    /**
     * Returns the enrolled card
     */
    private fun getCardEnrolled(enrolledCardList : MutableList<EnrolledCardModel>): EnrolledCardModel? {
        // The test must match checkCardIsEnrolled exactly, or the not-enrolled branch above would
        // stop returning null.
        return enrolledCardList.find { card ->
            card.cardId != null && (card.cardId.equals(localCardModel.id,
                ignoreCase = true) || card.encryptedCardNumber.equals(localCardModel.encryptedCardNumber,
                ignoreCase = true)) && card.cardType != null && !card.cardType.equals("MED", ignoreCase = true)
        }
    }

    private fun showErrorScreen(message: String) {
        Log.e("DetailCardFragment", "showErrorScreen: Called with message : $message")
        binding.shimmerLyDetailCard.hideShimmer()
        binding.shimmerLyDetailCard.visibility = View.GONE
        binding.svCardDetails.visibility = View.GONE
        binding.svMedDetails.visibility = View.GONE
        binding.svDetailCardErrorScreen.visibility = View.VISIBLE

        // Reload repeats the same card-or-MED dispatch as the labels callbacks. Listeners are
        // replaced on every call, so repeat errors never stack them.
        binding.btnErrorScreenReloadDetailCard.setOnClickListener {
            if(cardType == med) {
                detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetMed)
            }else {
                detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCardDetails(cardId))
            }
        }

        binding.btnErrorScreenGoBack.setOnClickListener {
            goBack()
        }
    }

    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? {
        // TabStacker keeps the current view, so the tab can be restored without inflating it
        // again.
        return view
    }

    override fun onResume() {
        super.onResume()
        // This throws if the "cardType" argument is missing. It is re-read on every resume, before
        // anything compares it to med.
        cardType = requireArguments().getString("cardType")!!
        if(cardType == med) {
            // The MED balance comes from the stored property, not from a fresh request.
            binding.tvCreditMedEWalletBalance.text = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Credit2MedBalance)
        }
        interactionListener.initCustomHeader(
            showBackButton = true,
            showRewardsCreditOptions = false,
            showTitle = false,
            showShoppingBag = false,
            showBackGround = false,
            title = getString(R.string.text_detail_card_title),
            showCreditHeader = false
        )
        LanvoTro.sendNewPageNamed("CARD_DETAIL")
    }

    override fun onPause() {
        super.onPause()
        // The tooltip and shimmer are released whenever the fragment leaves the foreground.
        composableToolTipNewFunction?.remove()
        binding.shimmerLyDetailCard.stopShimmer()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.shimmerLyDetailCard.stopShimmer()
        interactionListener = null
    }

    override fun onDestroyView() {
        // Observers tied to viewLifecycleOwner are removed here, before super, while the view
        // lifecycle owner still exists.
        detailCardViewModel.detailCard.removeObservers(viewLifecycleOwner)
        viewModel.digitalCard.removeObservers(viewLifecycleOwner)
        detailCardViewModel.setLiveDataNull()
        super.onDestroyView()
    }

    /**
     * Returns whether the bin option with the given id is enabled for Android, true by default
     */
    private fun binsFunctionalityOn(optionId: Int): Boolean {
        // Both a missing bins list and an unlisted option id count as enabled.
        localCardModel.binsInternal?.apply {
            val bin = this.find { bin ->
                bin.id?.toInt() == optionId
            }
            return bin?.android ?: true
        }
        return true
    }

    /**
     * Returns the value of a switch by the key.
     */
    private fun switchesOn(key: String?): Boolean {
        // An unknown key counts as enabled, so a missing switch never turns a feature off.
        return switchesList.find { switch ->
            switch.key == key
        }?.enabled ?: true
    }

    private fun checkCas(enrolledCard: EnrolledCardModel) {
        detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.CheckCas(enrolledCard, mEzio))
    }

}
