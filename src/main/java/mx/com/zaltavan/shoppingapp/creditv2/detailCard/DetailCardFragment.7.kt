package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.data.digitalcard.PhisicalCardModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetInformativeFragment
import mx.com.zaltavan.shoppingapp.creditv2.customColorCard.CustomColorCardFragment
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchFragment
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDetailCardsBinding
import mx.com.zaltavan.shoppingapp.digitalcard.tagOpenDigitalCard
import mx.com.zaltavan.shoppingapp.digitalcard.views.DigitalCardActivity

@StabilityInferred(parameters = 0)
class DetailCardFragment : BaseFragment(), TabStacker.TabStackInterface, FirstTouchFragment.PreviousAction, DetailCardContract.CardButtonItemClickedListener {
	private lateinit var binding: FragmentCreditDetailCardsBinding
	private lateinit var cardId: String
	private lateinit var cardType: String
	private var showAlertSuccessEnroll: Boolean = false
	private var previousAction: String = ""
	private var localCardModel: DataCardDetailsDTO = DataCardDetailsDTO()
	private val med: String
	private var medNumber: String = ""
	private var waitUploadCard: Boolean = false
	
	private fun onUseInStoreClicked(v: DetailCardFragment, it: View) {
		// Blocks the button for a moment; with the card on it shows the barcode,
		// otherwise it offers to turn the card on

		binding.btnCreditUseInStore.isEnabled = false
		binding.btnCreditUseInStore.isClickable = false

		// Re-enables the button after 1000 ms so repeated taps can't start the flow twice.
		// Looper.myLooper() is null on a thread without a looper, so the main looper is used then.
		Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed(
			{
				enabledBtnCreditUseInStore()
			},
			1000
		)

		if (binding.switchCreditDetailCard.isChecked) {
			// Cards whose type equals med use their own stored copy and are enrolled through
			// EnrollMed with medNumber.
			if (cardType != med) {
				// The barcode needs both the enrolled flag and a stored copy. If either is
				// missing, enrollment runs again and the success alert is flagged for afterwards.
				if (localCardModel.enrolled == true && getCardFromSecureStorage() != null) {
					DetailCardAnalytics.logOpenCodeBarTag(
						localCardModel.productType.toString(),
						localCardModel.shortCardNumber.toString()
					)
					checkCas(getCardFromSecureStorage()!!)
				} else {
					// la tarjeta no esta en el storage hay que enrrolarla y
					// guardarla
					showAlertSuccessEnroll = true
					validateIdentitySecurity("codeBar")
				}
			} else {
				if (getMedFromSecureStorage() != null) {
					checkCas(getMedFromSecureStorage()!!)
				} else {
					detailCardViewModel.executeAction(
						DetailCardContract.DetailCardActions.EnrollMed(
							medNumber,
							mEzio
						)
					)
				}
			}
		} else {
			// Each remote label falls back to the bundled string when it comes back empty.
			val mvt = BottomSheetInformativeFragment.newInstance(
				titleByKey = getLabelValueByKey("DETAIL_CARD_MODAL_MORA_TITLE").ifEmpty { getString(R.string.text_modal_card_mora_title) },
				descByKey = getLabelValueByKey("DETAIL_CARD_MODAL_DESC_UNLOCK").ifEmpty { AppContext.getInstance().context.getString(R.string.text_description_turn_on_card) },
				labelButtonByKey = getLabelValueByKey("DETAIL_CARD_SWITCH_MODAL_TITLE_ON").ifEmpty { getString(R.string.text_turn_on_card) },
				onClickButton = {
					if (!binding.switchCreditDetailCard.isChecked) {
						DetailCardAnalytics.logCardDetailTurnOffTag(
							true,
							localCardModel.productType.toString(),
							localCardModel.holderType.toString(),
							localCardModel.shortCardNumber.toString()
						)
						detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.TurnOnCard(cardId))
					}
				},
				typeView = BottomSheetInformativeFragment.TypeView.WALLET,
			)
			mvt.show(
				AppContext.getInstance().currentActivity.supportFragmentManager,
				"BottomSheetCardOptionsFragment"
			)
		}
	}
	
	private fun onDigitalCardClicked(v: DetailCardFragment, it: View) {
		// analytics
		tagOpenDigitalCard(localCardModel.productType ?: "", localCardModel.shortCardNumber ?: "0000")
		// Set before any branch, so the digital card screen sees this card. The second argument is
		// true when the switch is off.
		AppContext.getInstance().phisicalCardSelected = PhisicalCardModel(
			localCardModel,
			!binding.switchCreditDetailCard.isChecked
		)
		if (localCardModel.enrolled == true) {
			// La tarjeta si esta enrolada
			if (!localCardModel.id.isNullOrEmpty() && !localCardModel.cardNumber.isNullOrEmpty()) {
				if (localCardModel.digitalCardAssociated == true) {
					// La tarjeta digital ya esta asociada
					val dcIntent = Intent(AppContext.getInstance().context, DigitalCardActivity::class.java)
					AppContext.getInstance().currentActivity.startActivity(dcIntent)
				} else {
					generateDigitalCard(localCardModel.id.toString())
				}
			}
		} else {
			validateIdentitySecurity("digitalCard")
		}
	}
	
	private fun onJustMeClicked(v: DetailCardFragment, it: View) {
		// click en la oprcion de "Just me" de tarjeta digital
		if (localCardModel.enrolled == true) {
			navigatesToJustMe()
		} else {
			// validamos menu enrolando la tarjeta y redirigimos
			validateIdentitySecurity("justMe")
		}
	}
	
	private fun navigatesToJustMe() {
		// Without an encrypted card number, the personalize screen is never opened.
		localCardModel.encryptedCardNumber?.let { encryptedCardNumber ->
			
			ScreenManager.getInstance().showFragmentAnimation(
				CustomColorCardFragment.newInstance(
					encryptedCardNumber = encryptedCardNumber,
					titleHeader = getLabelValueByKey("DETAIL_CARD_PERSONALIZE_HEADER").ifEmpty { getString(R.string.just_me_title_fragment) },
					title = getLabelValueByKey("DETAIL_CARD_PERSONALIZE_TITLE").ifEmpty { getString(R.string.just_me_title) },
					description = getLabelValueByKey("DETAIL_CARD_PERSONALIZE_SUBTITLE").ifEmpty { getString(R.string.just_me_description) },
					description2 = getLabelValueByKey("DETAIL_CARD_PERSONALIZE_TERMS").ifEmpty { getString(R.string.just_me_description_2) },
					titleBottomList = getLabelValueByKey("DETAIL_CARD_PERSONALIZE_OPTION").ifEmpty { getString(R.string.just_me_title_list_color) },
					buttonText = getLabelValueByKey("DETAIL_CARD_PERSONALIZE_TEXT_BUTTON").ifEmpty { getString(R.string.just_me_button_agree) },
					imageUrl = localCardModel.cardImage,
					callback = { message, isSuccess ->
						if (isSuccess) {
							// Drops the cached summary and this card's details so the next load
							// fetches the new design.
							cacheManager.removeCardsSummary()
							cacheManager.removeCardDetails(cardId)
							waitUploadCard = true
							AppContext.getInstance().currentActivity.showDoneAlertNotification(
								getLabelValueByKey("DETAIL_CARD_PERSONALIZE_SUCCESS_ALERT").ifEmpty { message }
							)
						}
					}
				), "JustMeFragment"
			)
		}
	}
	
	private fun enabledBtnCreditUseInStore() {
		binding.btnCreditUseInStore.isEnabled = true
		binding.btnCreditUseInStore.isClickable = true
	}
	
	private fun validateIdentitySecurity(previousAction: String) {
		// Stored before branching so FirstTouchFragment receives it and the field still holds it
		// when the flow returns.
		this.previousAction = previousAction
		// A barcode request for a card already flagged as enrolled re-enrolls it in the background
		// instead of opening FirstTouchFragment. This is reached when the enrolled card is missing
		// from secure storage.
		if (previousAction == "codeBar" && localCardModel.enrolled == true) {
			showProgressDialog("")
			detailCardViewModel.executeAction(
				DetailCardContract.DetailCardActions.AutoEnrollCard(
					localCardModel, mEzio, switchesOn("FUNCTIONALITY_ENROLLMENT_V2")
				)
			)
		} else {
			ScreenManager.getInstance().showFragmentAnimation(
				FirstTouchFragment.newInstance(
					cardData = localCardModel,
					previousFragment = this,
					previousAction = this.previousAction
				), "FirstTouchFragment"
			)
		}
	}
	
	/**
	 * Hides the error, med and card sections and the use-in-store button so only the shimmer shows
	 * while loading.
	 */
	private fun showLoading() {
		binding.apply {
			svDetailCardErrorScreen.visibility = View.GONE
			svMedDetails.visibility = View.GONE
			svCardDetails.visibility = View.GONE
			btnCreditUseInStore.visibility = View.GONE
			
			shimmerLyDetailCard.visibility = View.VISIBLE
			shimmerLyDetailCard.showShimmer(true)
			shimmerLyDetailCard.startShimmer()
		}
	}
	
	private fun showLoadingCardMed() {
		binding.apply {
			clEWallet.visibility = View.GONE
			shimmerEWallet.visibility = View.VISIBLE
			shimmerEWallet.showShimmer(true)
			shimmerEWallet.startShimmer()
		}
	}
	
}
