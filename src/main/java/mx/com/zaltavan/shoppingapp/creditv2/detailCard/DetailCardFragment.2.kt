package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.squareup.picasso.Picasso
import com.zaltavan.credit.landing.utils.setVisible
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.digitalcard.DataOpportunities
import mx.com.zaltavan.data.digitalcard.OpportunitiesCampaignData
import mx.com.zaltavan.data.digitalcard.mapMembershipToCampaignData
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.adapter.DetailCardActionButtonsAdapter
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.adapter.DynamicSpanCountGridLayoutManager
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.adapter.OpportunitiesSliderViewAdapter
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDetailCardsBinding

/**
 * Card detail screen. loadValues fills it from one DataCardDetailsDTO, and the blocking category
 * decides which sections appear.
 */
class DetailCardFragment : BaseFragment(), TabStacker.TabStackInterface, FirstTouchFragment.PreviousAction,
    DetailCardContract.CardButtonItemClickedListener {

    lateinit var cardId: String
    lateinit var cardType: String
    private var productType: String = ""
    /**
     * Set to true for the "L10" product just before the card image loads. Both Glide callbacks
     * clear it once the image loads or fails.
     */
    private var waitUploadCard: Boolean = false
    private lateinit var binding: FragmentCreditDetailCardsBinding
    private lateinit var localCardModel: DataCardDetailsDTO
    /**
     * Stays false until loadValues has filled every view. processPendingActionIfReady is called
     * right after it flips to true.
     */
    private var isRefreshCompleted = false
    /**
     * Holds opportunity tags such as "sel" and "insurance". Each tag is added at most once, and
     * this method never removes one.
     */
    private val opportunitiesSwitches: MutableList<String> = mutableListOf()
    /**
     * Makes the card detail analytics tag fire once per fragment instance, even when loadValues
     * runs again.
     */
    private var tagOnLoaded = false
    var detailCardPromotionsView: String? = null
    var detailCardPromotionsTermsConditions: String? = null
    var detailCardPromotionsTitleButton: String? = null
    var detailCardPromotionsAlertSuccess: String? = null
    var detailCardPromotionsAlertError: String? = null
    var landingSectionCardIcon: String? = null
    var functionalityPromotionCamping: Boolean = false
    var functionalityPromotionCampingClose: Boolean = false
    private var opportunitiesList: MutableList<OpportunitiesCampaignData> = mutableListOf()
    private var showTooltipFalg: Boolean = false

    /**
     * Fills the card detail screen from the card model and shows or hides its sections
     * according to the card's blocking category, status and the enabled functionalities.
     */
    private fun loadValues(cardModel: DataCardDetailsDTO) {
        // A non-null bins value overwrites the model's binsInternal before the model is stored. A
        // null bins value keeps what the model brought.
        bins?.let {
            cardModel.binsInternal = it
        }
        // Stored before the checks below, which read localCardModel for the amounts, holder type
        // and paperless status.
        localCardModel = cardModel
        // A null isVirtual counts as not virtual.
        binding.ivDetailVirtualCard.isVisible = cardModel.isVirtual == true

        // Set card information
        binding.tvCardLogoNumber.text = cardModel.cardNumber.toString().replace("*", "X")
        // The number line above swaps "*" for "X", e.g. "****1234" becomes "XXXX1234".
        binding.tvCardLogoUserName.text = cardModel.holderName
        // Holder name and number share one color picked from the upper-cased product type. A null
        // type is looked up as "null".
        binding.tvCardLogoUserName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                CreditUtilities.getTextColorByProductTypeLabel(cardModel.productType?.uppercase().toString())
            )
        )
        binding.tvCardLogoNumber.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                CreditUtilities.getTextColorByProductTypeLabel(cardModel.productType?.uppercase().toString())
            )
        )
        // Compares this fragment's productType field, not cardModel.productType, and the match is
        // case-sensitive.
        waitUploadCard = productType == "L10"
        // Decoded at a fixed 400x400 px size. The product-type drawable covers both the
        // placeholder and the error image.
        Glide.with(binding.ivDetailCardLogo.context)
            .load(cardModel.cardImage?.let { Uri.parse(it) })
            .override(400, 400)
            .listener(object : RequestListener<Drawable> {
                // Both callbacks wait 100 ms, then clear waitUploadCard and hide the "Card"
                // loading. They post on the calling thread's looper when it has one and on the
                // main looper otherwise.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // imagen falla al cargar
                    Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
                        waitUploadCard = false
                        hideLoading("Card")
                    }, 100)
                    // Returning false lets Glide still put the error drawable into the view.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // imagen carga
                    Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
                        waitUploadCard = false
                        hideLoading("Card")
                    }, 100)
                    return false
                }
            })
            .placeholder(CreditUtilities.getCardImageDrawableByTypeLabel(cardType.uppercase()))
            .error(CreditUtilities.getCardImageDrawableByTypeLabel(cardType.uppercase()))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivDetailCardLogo)
        // Handle digital card
        val showDigitalCard = (((cardModel.productType.toString().equals("L01", true)
                || cardModel.productType.toString().equals("L02", true)
                || cardModel.productType.toString().equals("L10", true)
                || cardModel.productType.toString().equals("K01", true))
                && switchesOn("FUNCTIONALITY_DIGITAL_CARD")
                && binsFunctionalityOn(25)
                && (cardModel.canGenerateDigitalCard == true
                || (cardModel.canUseDigitalCard == true && cardModel.digitalCardAssociated == true)))
                || (switchesOn("FUNCTIONALITY_DIGITAL_CARD_WHITE_LIST")
                && binsFunctionalityOn(25)
                && (cardModel.productType.toString().equals("L01", true)
                || cardModel.productType.toString().equals("L02", true)
                || cardModel.productType.toString().equals("L10", true)
                || cardModel.productType.toString().equals("K01", true))
                && (cardModel.canGenerateDigitalCard == true
                || (cardModel.canUseDigitalCard == true && cardModel.digitalCardAssociated == true))))
                && (cardModel.cardBlockingCategory == "0"
                || cardModel.status == "00"
                || cardModel.cardBlockingCategory == "2" && cardModel.status == "80"
                || cardModel.cardBlockingCategory == "2A"
                || cardModel.cardBlockingCategory == "5" && cardModel.status == "82"
                || cardModel.cardBlockingCategory == "6"
                || cardModel.cardBlockingCategory == "7")
        // Ajuste en la etiqueta del botón
        binding.btnOpenDigitalCard.text = getLabelValueByKey("DETAIL_CARD_DIGITAL_VIEW").ifEmpty {
            "Ver tarjeta digital"
        }
        // showDigitalCard needs a product of L01, L02, L10 or K01 (any case) and bin 25 on. It
        // also needs either generate rights, or use rights plus an associated card. Those must
        // hold under FUNCTIONALITY_DIGITAL_CARD or FUNCTIONALITY_DIGITAL_CARD_WHITE_LIST. && binds
        // tighter than ||, so the status part passes on any of these: category "0"; status "00"
        // alone; "2" with "80"; "2A"; "5" with "82"; "6"; or "7". Category "9" makes the button
        // invisible again further down, so this line must stay before the when.
        binding.btnOpenDigitalCard.setVisible(showDigitalCard)

        // Ajuste en la etiqueta del botón
        binding.btnCashAdvance.text = getLabelValueByKey("DETAIL_CARD_BUTTON_DISPOSITION_IN_CASH").ifEmpty {
            getString(R.string.credit_card_info_label_cash_advance)
        }

        // Valores por defecto si el dato llega null
        val minimumDispAmount: String = localCardModel.minimumDispAmount ?: "0.00"
        val availableCreditDisp: String = localCardModel.availableCreditDisp ?: "0.00"
        // Cash advance needs the bin and switch on, a non-additional holder (case-insensitive),
        // and paperless status other than "2". It also needs available >= minimum, no blocking
        // category or category "6", and a balance above -300.0. Example: available "1500.00" with
        // minimum "500.00" passes the amount check. Two null amounts become 0.0 >= 0.0 and pass as
        // well.
        if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.CashAdvance.bin) &&
            !localCardModel.holderType.equals("adicional", true) &&
            switchesOn("FUNCTIONALITY_CASH_ADVANCE") &&
            localCardModel.paperlessStatus != "2" &&
            availableCreditDisp.toDouble() >= minimumDispAmount.toDouble() &&
            (cardModel.cardBlockingCategory.isNullOrEmpty() || cardModel.cardBlockingCategory == "6") &&
            stringToDouble(cardModel.currentBalance) > -300.0
        ) {
            binding.btnCashAdvance.visibility = View.VISIBLE
        } else {
            binding.btnCashAdvance.visibility = View.GONE
        }
        // Runs after the cash advance visibility is set, because the tag reports whether that
        // button is showing.
        if (!tagOnLoaded) {
            tagOnLoaded = true
            // Only the last four characters of the card number are sent, e.g. "XXXX1234" gives
            // "1234". A null productType or category is sent as the text "null".
            DetailCardAnalytics.logCardDetailTag(
                cardModel.productType.toString(),
                cardModel.cardNumber.toString().takeLast(4),
                cardModel.cardBlockingCategory.toString(),
                cardModel.cardBlockingCategory.toString(),
                cardModel.isVirtual ?: false,
                binding.btnCashAdvance.visibility == View.VISIBLE,
                cardModel.insurancePif?.status.toString()
            )
        }
        // Every branch sets the visibility of most shared views itself, so adding a category means
        // setting the blocked cards, details, switch, PIF, e-wallet and flex sections explicitly.
        when (cardModel.cardBlockingCategory) {
            "3" -> {
                binding.cvDetailCardBlockedCat1.visibility = View.GONE
                binding.cvDetailCardBlockedCat2.visibility = View.GONE
                binding.cvDetailCardBlockedCat4.visibility = View.GONE
                binding.lyCardDetails.visibility = View.VISIBLE
                binding.ivDetailCardStatusIcon.visibility = View.VISIBLE
                Glide.with(binding.ivDetailCardStatusIcon.context)
                    .load(R.drawable.ic_tarjeta_bloqueada)
                    .into(binding.ivDetailCardStatusIcon)
                // Clears the icon's tap action in category "3", so the blocked icon does nothing
                // when tapped.
                binding.ivDetailCardStatusIcon.setOnClickListener(null)
                binding.switchCreditDetailCard.visibility = View.INVISIBLE
                binding.switchCreditDetailCard.isEnabled = false
                binding.tvSuggestionStatusCard.visibility = View.INVISIBLE
                binding.btnCreditUseInStore.visibility = View.GONE
                // EWallet - CardMed
                if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.CardMed.bin)) {
                    // The e-wallet section is filled by this view-model action. If the bin is off,
                    // the section is hidden right away.
                    detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCardMed(cardId))
                } else {
                    binding.clEWallet.visibility = View.GONE
                }
                // Visibility here is provisional. The PIF status when below hides the section
                // again for any status other than "1", "2" or "3", including null.
                binding.clPif.visibility = if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.Pif.bin) &&
                    switchesOn("FUNCTIONALITY_MINI_PIF")
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Logged even when the PIF section ends up hidden. A null status is sent as
                // "null".
                DetailCardAnalytics.logPifTag(
                    cardModel.insurancePif?.status.toString(),
                    cardModel.productType.toString(),
                    cardModel.shortCardNumber.toString()
                )
                when (cardModel.insurancePif?.status) {
                    "1" -> {
                        binding.tvPifName.text = cardModel.insurancePif?.insurancePifName
                        binding.tvPifStatus.text =
                            AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                    getLabelValueByKey("DETAIL_CARD_PIF_ACTIVE").ifEmpty {
                                        AppContext.getInstance().context.getString(R.string.credit_status_active)
                                    }
                        binding.tvPifStatus.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.green_zaltavan2)
                        )
                        // Only an exact "k03" picks the mini-payments texts here. The payment
                        // lines use a case-insensitive match.
                        binding.tvItemCreditCardNumber.text = getLabelValueByKey(
                            if (cardModel.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE"
                            else "DETAIL_CARD_PIF_STATUS_1_TEXT"
                        ).ifEmpty {
                            if (cardModel.productType.toString() == "k03") {
                                getString(R.string.text_pif_benefits_mini_payments)
                            } else {
                                AppContext.getInstance().context.getString(R.string.text_pif_benefits)
                            }
                        }
                    }

                    "2", "3" -> {
                        binding.tvPifName.text = cardModel.insurancePif?.insurancePifName
                        binding.tvPifStatus.text =
                            AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                    getLabelValueByKey("DETAIL_CARD_PIF_CANCELED").ifEmpty {
                                        AppContext.getInstance().context.getString(R.string.credit_status_cancelled)
                                    }
                        binding.tvPifStatus.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.red_zaltavan)
                        )
                        binding.tvItemCreditCardNumber.text = getLabelValueByKey(
                            if (cardModel.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE"
                            else "DETAIL_CARD_PIF_STATUS_2_TEXT"
                        ).ifEmpty {
                            if (cardModel.productType.toString() == "k03") {
                                getString(R.string.text_pif_how_to_hire_mini_payments)
                            } else {
                                AppContext.getInstance().context.getString(R.string.text_pif_how_to_hire)
                            }
                        }
                    }

                    else -> binding.clPif.visibility = View.GONE
                }
                binding.tvCardActualBalance.text = cardModel.currentBalance
                binding.tvCardAvailableCreditBalance.text =
                    "Crédito Disponible: " + cardModel.creditAvailable

                // handle card payment status and values
                val paymentDateLabel = getLabelValueByKey("DETAIL_CARD_PAYDATE_LIMITE_TITLE").ifEmpty {
                    "Fecha límite de pago:   "
                }
                // With paperless status "2" the due date is replaced by an immediate-payment
                // label. Otherwise limitPaymentDate is shown as received.
                val paymentDate = if (cardModel.paperlessStatus == "2") {
                    getLabelValueByKey("DETAIL_CARD_MORA_DATE").ifEmpty { "Pago inmediato" }
                } else {
                    cardModel.limitPaymentDate
                }
                // The label and date are wrapped in <b> and parsed as HTML, so any markup in
                // either value is rendered, not shown as text.
                binding.tvCardPaymentDateLimit.text = HtmlCompat.fromHtml(
                    "<b>" + paymentDateLabel + " " + paymentDate + "</b>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                val monthlyPayment = cardModel.miniumPlusNoInterestPayment.toString()
                    .replace("\$", "")
                    .replace(",", "")
                    .toDouble()
                // For k03 the minimum-payment line shows half of the parsed amount as the biweekly
                // payment. Every other product shows minimumPayment as received.
                binding.tvCardMinPaymentBalance.text = if (!cardModel.productType.equals("k03", true)) {
                    "Pago mínimo: " + cardModel.minimumPayment
                } else {
                    "Pago quincenal: " + Toolbox.formatToCurrency(monthlyPayment / 2)
                }
                // Only made visible for k03. For any other product this view keeps whatever
                // visibility it already has.
                if (cardModel.productType.equals("k03", true)) {
                    binding.tvCardMonthlyPaymentBalance.text =
                        "Pago mensual: " + Toolbox.formatToCurrency(monthlyPayment)
                    binding.tvCardMonthlyPaymentBalance.visibility = View.VISIBLE
                }
                // For k03 this line shows the full current balance as the payoff amount, not the
                // no-interest payment.
                binding.tvCardNoInterestPaymentBalance.text = if (!cardModel.productType.equals("k03", true)) {
                    "Pago para no generar intereses: " + cardModel.noInterestPayment
                } else {
                    "Pago para liquidar: " + cardModel.currentBalance
                }
                binding.btnCreditPayCard.visibility =
                    if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.PayCard.bin)) View.VISIBLE else View.GONE
                binding.btnCreditPayCard.text =
                    if (!cardModel.productType.equals("k03", true)) "Pagar tarjeta" else "Pagar crédito"

                /**
                 * FlexPayments
                 * Solo mostrar si hay pagos diferidos
                 */
                if (cardModel.flexPayments == null) {
                    binding.clFlexPayments.visibility = View.GONE
                } else {
                    // Statuses "1" and "9" hide the section. "2" offers creating a plan, "3" shows
                    // the waiting text, "4" is inactive with the amount to pay, and "5" is active
                    // with the amount to unblock. Any other status leaves the section's visibility
                    // as it was.
                    when (cardModel.flexPayments?.status) {
                        "1", "9" -> binding.clFlexPayments.visibility = View.GONE

                        "2" -> {
                            binding.clFlexPayments.visibility = View.VISIBLE
                            binding.lyFlexPaymentCreated.visibility = View.GONE
                            binding.lyCreateFlexPayment.visibility = View.VISIBLE
                            // With the FlexPayments bin off the create link stays visible but gets
                            // no click handler.
                            if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.FlexPayments.bin)) {
                                binding.tvCreditGenerateFlexPayments.setOnClickListener {
                                    // Category "3" uses the Cat3 handler. The default branch binds
                                    // onGenerateFlexPaymentsClick instead.
                                    onGenerateFlexPaymentsCat3Click(this@DetailCardFragment, cardModel, it)
                                }
                            }
                        }

                        "3" -> {
                            binding.clFlexPayments.visibility = View.VISIBLE
                            binding.lyCreateFlexPayment.visibility = View.GONE
                            binding.lyFlexPaymentCreated.visibility = View.GONE
                            binding.lyFlexPaymentWaitStatus3.visibility = View.VISIBLE
                            binding.tvFlexPaymentsDescriptionStatus31.text =
                                getLabelValueByKey("DETAIL_CARD_FLEXPAYMENT_TEXT_4").ifEmpty {
                                    getString(R.string.opportunities_flexi_payments_description_status3_1)
                                }
                            val description = getLabelValueByKey("DETAIL_CARD_FLEXPAYMENT_TEXT_5").ifEmpty {
                                getString(R.string.opportunities_flexi_payments_description_status3_2)
                            }
                            val phoneColor = AppContext.getInstance().context.getString(R.string.colorPrimaryText)
                            val phone = getLabelValueByKey(" DETAIL_CARD_FLEXPAYMENT_TEXT_5 ").ifEmpty {
                                getString(R.string.opportunities_flexi_payments_description_status3_2_phone)
                            }
                            // The phone is wrapped in a font tag using the colorPrimaryText string
                            // as its color, then parsed as compact HTML.
                            binding.tvFlexPaymentsDescriptionStatus32.text = HtmlCompat.fromHtml(
                                description + " <font color='" + phoneColor + "'>" + phone + "</font>",
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                        }

                        "4" -> {
                            binding.clFlexPayments.visibility = View.VISIBLE
                            binding.tvCreditCardFlexPaymentsStatus.text =
                                AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                        getLabelValueByKey("DETAIL_CARD_FLEXPAYMENTS_INACTIVE").ifEmpty {
                                            AppContext.getInstance().context.getString(R.string.credit_status_inactive)
                                        }
                            binding.tvCreditCardFlexPaymentsStatus.setTextColor(
                                resources.getColor(R.color.yellow_liverpool, null)
                            )
                            binding.lyCreateFlexPayment.visibility = View.GONE
                            binding.lyFlexPaymentCreated.visibility = View.VISIBLE
                            binding.tvCreditCardAmountLeft.text =
                                cardModel.flexPayments!!.currentBalance?.amountToPay
                        }

                        "5" -> {
                            binding.clFlexPayments.visibility = View.VISIBLE
                            binding.tvCreditCardFlexPaymentsStatus.text =
                                AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                        getLabelValueByKey("DETAIL_CARD_FLEXPAYMENTS_ACTIVE").ifEmpty {
                                            AppContext.getInstance().context.getString(R.string.credit_status_active)
                                        }
                            binding.tvCreditCardFlexPaymentsStatus.setTextColor(
                                AppContext.getInstance().context.getColor(R.color.green_zaltavan2)
                            )
                            binding.tvCreditCardAmountToUseCard.text =
                                cardModel.flexPayments!!.currentBalance?.amountToUnblock
                            binding.tvCreditCardFlexpaymentsMiniFooter.text = HtmlCompat.fromHtml(
                                getLabelValueByKey("DETAIL_CARD_FLEXPAYMENT_MINI_FOOTER").ifEmpty {
                                    AppContext.getInstance().context.getString(R.string.text_flexpayments_mini_footer)
                                },
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                            binding.tvCreditCardAmountLeft.text =
                                cardModel.flexPayments!!.currentBalance?.amountToPay
                            binding.lyFlexPaymentCreated.visibility = View.VISIBLE
                        }
                    }
                }
            }

            "4" -> {
                binding.cvDetailCardBlockedCat1.visibility = View.GONE
                binding.cvDetailCardBlockedCat2.visibility = View.GONE
                binding.cvDetailCardBlockedCat4.visibility = View.VISIBLE
                binding.svMedDetails.visibility = View.GONE
                binding.lyCardDetails.visibility = View.GONE
                // The switch may show in category "4" but is always disabled. Its hint text copies
                // its visibility, so that line has to come after this one.
                binding.switchCreditDetailCard.visibility =
                    if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.TurnCardOnOff.bin)) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                binding.switchCreditDetailCard.isEnabled = false
                binding.tvSuggestionStatusCard.visibility = binding.switchCreditDetailCard.visibility
                binding.clFlexPayments.visibility = View.GONE
                binding.clEWallet.visibility = View.GONE
                binding.clPif.visibility = View.GONE
                binding.btnCreditUseInStore.visibility = View.GONE
                binding.ivDetailCardStatusIcon.visibility = View.VISIBLE
                Glide.with(binding.ivDetailCardStatusIcon.context)
                    .load(R.drawable.ic_tarjeta_inactiva)
                    .into(binding.ivDetailCardStatusIcon)
                binding.tvCardBlockedTitleCat4.text =
                    getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_4_TITLE").ifEmpty {
                        getString(R.string.detail_card_card_blocked_title_cat4)
                    }

                binding.tvCardBlockedDescriptionCat4.text =
                    getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_4_TEXT_1").ifEmpty {
                        getString(R.string.detail_card_card_blocked_description1_cat4)
                    }
                binding.tvCardBlockedCreditAvailableCat4.text =
                    HtmlCompat.fromHtml(
                        "<b>${cardModel.creditAvailable}</b>",
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )

                val description2 = getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_4_TEXT_2").ifEmpty {
                    getString(R.string.detail_card_card_blocked_description2_cat4)
                }
                // Products starting with "k" in any case get the SBB phone, and every other
                // product gets the other number. The phone replaces "{0}" before the text is
                // parsed as HTML.
                val phone = getString(
                    if (localCardModel.productType.toString().startsWith("k", true))
                        R.string.detail_card_card_blocked_description_cat2_phone_sbb
                    else
                        R.string.detail_card_card_blocked_description_cat2_phone_liv
                )
                binding.tvCardBlockedDescription2Cat4.text =
                    HtmlCompat.fromHtml(
                        description2.replace("{0}", phone),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
            }

            "5", "6" -> {
                binding.cvDetailCardBlockedCat1.visibility = View.GONE
                binding.cvDetailCardBlockedCat2.visibility = View.GONE
                binding.cvDetailCardBlockedCat4.visibility = View.GONE
                binding.lyCardDetails.visibility = View.VISIBLE
                binding.ivDetailCardStatusIcon.visibility = View.VISIBLE
                Glide.with(binding.ivDetailCardStatusIcon.context)
                    .load(R.drawable.ic_tarjeta_bloqueada)
                    .into(binding.ivDetailCardStatusIcon)
                binding.ivDetailCardStatusIconInfo.visibility = View.VISIBLE
                // Only categories "5" and "6" bind the blocked-card info icon. "2A" binds the
                // expired-card handler to the same view.
                binding.ivDetailCardStatusIconInfo.setOnClickListener {
                    onBlockedCardInfoClick(this@DetailCardFragment, cardModel, it)
                }
                binding.switchCreditDetailCard.visibility = View.INVISIBLE
                binding.switchCreditDetailCard.isEnabled = false
                binding.tvSuggestionStatusCard.visibility = View.INVISIBLE
                binding.btnCreditUseInStore.visibility = View.GONE
                // EWallet - CardMed
                if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.CardMed.bin)) {
                    detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCardMed(cardId))
                } else {
                    binding.clEWallet.visibility = View.GONE
                }
                binding.clFlexPayments.visibility = View.GONE
                binding.clPif.visibility = if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.Pif.bin) &&
                    switchesOn("FUNCTIONALITY_MINI_PIF")
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                DetailCardAnalytics.logPifTag(
                    cardModel.insurancePif?.status.toString(),
                    cardModel.productType.toString(),
                    cardModel.shortCardNumber.toString()
                )
                when (cardModel.insurancePif?.status) {
                    "1" -> {
                        binding.tvPifName.text = cardModel.insurancePif?.insurancePifName
                        binding.tvPifStatus.text =
                            AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                    getLabelValueByKey("DETAIL_CARD_PIF_ACTIVE").ifEmpty {
                                        AppContext.getInstance().context.getString(R.string.credit_status_active)
                                    }
                        binding.tvPifStatus.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.green_zaltavan2)
                        )
                        binding.tvItemCreditCardNumber.text = getLabelValueByKey(
                            if (cardModel.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE"
                            else "DETAIL_CARD_PIF_STATUS_1_TEXT"
                        ).ifEmpty {
                            if (cardModel.productType.toString() == "k03") {
                                getString(R.string.text_pif_benefits_mini_payments)
                            } else {
                                AppContext.getInstance().context.getString(R.string.text_pif_benefits)
                            }
                        }
                    }

                    "2", "3" -> {
                        binding.tvPifName.text = cardModel.insurancePif?.insurancePifName
                        binding.tvPifStatus.text =
                            AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                    getLabelValueByKey("DETAIL_CARD_PIF_CANCELED").ifEmpty {
                                        AppContext.getInstance().context.getString(R.string.credit_status_cancelled)
                                    }
                        binding.tvPifStatus.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.red_zaltavan)
                        )
                        binding.tvItemCreditCardNumber.text = getLabelValueByKey(
                            if (cardModel.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE"
                            else "DETAIL_CARD_PIF_STATUS_2_TEXT"
                        ).ifEmpty {
                            if (cardModel.productType.toString() == "k03") {
                                getString(R.string.text_pif_how_to_hire_mini_payments)
                            } else {
                                AppContext.getInstance().context.getString(R.string.text_pif_how_to_hire)
                            }
                        }
                    }

                    else -> binding.clPif.visibility = View.GONE
                }

                binding.tvCardActualBalance.text = cardModel.currentBalance
                val label = getLabelValueByKey("DETAIL_CARD_CREDIT_AVAILABLE_TITLE")
                binding.tvCardAvailableCreditBalance.text =
                    (if (label.isEmpty()) "Crédito Disponible:" else label) + " " + cardModel.creditAvailable

                // handle card payment status and values
                val paymentDateLabel = getLabelValueByKey("DETAIL_CARD_PAYDATE_LIMITE_TITLE").ifEmpty {
                    "Fecha límite de pago:   "
                }
                val paymentDate = if (cardModel.paperlessStatus == "2") {
                    getLabelValueByKey("DETAIL_CARD_MORA_DATE").ifEmpty { "Pago inmediato" }
                } else {
                    cardModel.limitPaymentDate
                }
                binding.tvCardPaymentDateLimit.text = HtmlCompat.fromHtml(
                    "<b>" + paymentDateLabel + " " + paymentDate + "</b>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                val monthlyPayment = cardModel.miniumPlusNoInterestPayment.toString()
                    .replace("\$", "")
                    .replace(",", "")
                    .toDouble()
                binding.tvCardMinPaymentBalance.text = if (!cardModel.productType.equals("k03", true)) {
                    "Pago mínimo: " + cardModel.minimumPayment
                } else {
                    "Pago quincenal: " + Toolbox.formatToCurrency(monthlyPayment / 2)
                }
                if (cardModel.productType.equals("k03", true)) {
                    binding.tvCardMonthlyPaymentBalance.text =
                        "Pago mensual: " + Toolbox.formatToCurrency(monthlyPayment)
                    binding.tvCardMonthlyPaymentBalance.visibility = View.VISIBLE
                }
                binding.tvCardNoInterestPaymentBalance.text = if (!cardModel.productType.equals("k03", true)) {
                    "Pago para no generar intereses: " + cardModel.noInterestPayment
                } else {
                    "Pago para liquidar: " + cardModel.currentBalance
                }
                binding.btnCreditPayCard.visibility =
                    if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.PayCard.bin)) View.VISIBLE else View.GONE
                binding.btnCreditPayCard.text =
                    if (!cardModel.productType.equals("k03", true)) "Pagar tarjeta" else "Pagar crédito"
                // clFlexPayments was already hidden a few lines up in this branch, so this check
                // changes nothing here.
                if (cardModel.flexPayments == null) {
                    binding.clFlexPayments.visibility = View.GONE
                }
            }

            "1", "2" -> {
                binding.svMedDetails.visibility = View.GONE
                binding.lyCardDetails.visibility = View.GONE
                binding.switchCreditDetailCard.visibility = View.INVISIBLE
                binding.tvSuggestionStatusCard.visibility = View.INVISIBLE
                binding.clFlexPayments.visibility = View.GONE
                binding.clEWallet.visibility = View.GONE
                binding.clPif.visibility = View.GONE
                binding.btnCreditUseInStore.visibility = View.GONE
                binding.ivDetailCardStatusIcon.visibility = View.VISIBLE
                Glide.with(binding.ivDetailCardStatusIcon.context)
                    .load(R.drawable.ic_tarjeta_bloqueada)
                    .into(binding.ivDetailCardStatusIcon)
                // Category "1" shows the CLABE block and category "2" shows the phone block. Both
                // hide the card details and all secondary sections.
                if (cardModel.cardBlockingCategory == "1") {
                    binding.cvDetailCardBlockedCat1.visibility = View.VISIBLE
                    binding.cvDetailCardBlockedCat2.visibility = View.GONE
                    binding.cvDetailCardBlockedCat4.visibility = View.GONE
                    binding.tvCardBlockedTitleCat1.text =
                        getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_1_TITLE").ifEmpty {
                            getString(R.string.detail_card_card_blocked_title_cat1)
                        }
                    val description = getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_1_TEXT").ifEmpty {
                        getString(R.string.detail_card_card_blocked_description_cat1)
                    }
                    // Category "1" picks the SBB number for products starting with "k". Category
                    // "2" below tests for "l" instead, so a product starting with neither letter
                    // gets different numbers in each.
                    val phone = if (cardModel.productType.toString().startsWith("k", true)) {
                        getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_1_NUMBER_SBB").ifEmpty {
                            getString(R.string.detail_card_card_blocked_description_cat1_phone_sbb)
                        }
                    } else {
                        getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_1_NUMBER").ifEmpty {
                            getString(R.string.detail_card_card_blocked_description_cat1_phone)
                        }
                    }
                    binding.tvCardBlockedDescriptionCat1.text = description.replace("{0}", phone)
                    binding.tvCardBlockedDescription2Cat1.text =
                        getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_1_TITLE_2").ifEmpty {
                            getString(R.string.detail_card_card_blocked_description2_cat1)
                        }
                    binding.tvCardBlockedClabeNumber.text = cardModel.clabe
                    binding.btnCopyClabe.visibility = View.VISIBLE
                    binding.btnCopyClabe.setOnClickListener {
                        onCopyClabeClick(cardModel, this@DetailCardFragment, it)
                    }
                    // Only products starting with "l" change the brand in this text. For every
                    // other product the replacement puts back the same words.
                    binding.tvCardBlockedDescription3Cat1.text =
                        getString(R.string.detail_card_card_blocked_description3_cat1).replace(
                            "Tarjeta Mercadia",
                            "Tarjeta " + (if (cardModel.productType.toString().startsWith("l", true)) "Portalia" else "Mercadia")
                        )
                } else if (cardModel.cardBlockingCategory == "2") {
                    binding.cvDetailCardBlockedCat1.visibility = View.GONE
                    binding.cvDetailCardBlockedCat2.visibility = View.VISIBLE
                    binding.cvDetailCardBlockedCat4.visibility = View.GONE
                    binding.tvCardBlockedTitleCat2.text =
                        getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_2_TITLE").ifEmpty {
                            getString(R.string.detail_card_card_blocked_title_cat2)
                        }
                    val text1 = getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_2_TEXT_1").ifEmpty {
                        getString(R.string.detail_card_card_blocked_description_cat2_text1)
                    }
                    val text2 = getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_2_TEXT_2").ifEmpty {
                        getString(R.string.detail_card_card_blocked_description_cat2_text2)
                    }
                    // The brand swap runs on the joined text before "{0}" is replaced. A phone
                    // string containing "Mercadia" therefore stays unchanged.
                    val description = (text1 + "<br></br><br></br> " + text2).replace(
                        "Mercadia",
                        if (cardModel.productType.toString().startsWith("l", true)) "Portalia" else "Mercadia"
                    )
                    val phone = if (cardModel.productType.toString().startsWith("l", true)) {
                        getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_2_NUMBER_LIV").ifEmpty {
                            getString(R.string.detail_card_card_blocked_description_cat2_phone_liv)
                        }
                    } else {
                        getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_2_NUMBER_SBB").ifEmpty {
                            getString(R.string.detail_card_card_blocked_description_cat2_phone_sbb)
                        }
                    }
                    binding.tvCardBlockedDescriptionCat2.text = HtmlCompat.fromHtml(
                        description.replace("{0}", phone),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }
            }

            "2A" -> {
                binding.cvDetailCardBlockedCat1.visibility = View.GONE
                binding.cvDetailCardBlockedCat2.visibility = View.GONE
                binding.cvDetailCardBlockedCat4.visibility = View.GONE
                binding.lyCardDetails.visibility = View.VISIBLE
                binding.ivDetailCardStatusIcon.visibility = View.VISIBLE
                // Category "2A" is the only branch that uses the expired-card icon and shows the
                // balance in bold HTML.
                Glide.with(binding.ivDetailCardStatusIcon.context)
                    .load(R.drawable.ic_tarjeta_vencida)
                    .into(binding.ivDetailCardStatusIcon)
                binding.ivDetailCardStatusIconInfo.visibility = View.VISIBLE
                binding.ivDetailCardStatusIconInfo.setOnClickListener {
                    onExpiredCardInfoClick(this@DetailCardFragment, cardModel, it)
                }
                binding.switchCreditDetailCard.visibility =
                    if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.TurnCardOnOff.bin)) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                binding.switchCreditDetailCard.isEnabled = false
                binding.tvSuggestionStatusCard.visibility = binding.switchCreditDetailCard.visibility
                binding.btnCreditUseInStore.visibility = View.GONE
                binding.clFlexPayments.visibility = View.GONE
                // EWallet - CardMed
                if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.CardMed.bin)) {
                    detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCardMed(cardId))
                } else {
                    binding.clEWallet.visibility = View.GONE
                }
                binding.clPif.visibility = if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.Pif.bin) &&
                    switchesOn("FUNCTIONALITY_MINI_PIF")
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                DetailCardAnalytics.logPifTag(
                    cardModel.insurancePif?.status.toString(),
                    cardModel.productType.toString(),
                    cardModel.shortCardNumber.toString()
                )
                when (cardModel.insurancePif?.status) {
                    "1" -> {
                        binding.tvPifName.text = cardModel.insurancePif?.insurancePifName
                        binding.tvPifStatus.text =
                            AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                    getLabelValueByKey("DETAIL_CARD_PIF_ACTIVE").ifEmpty {
                                        AppContext.getInstance().context.getString(R.string.credit_status_active)
                                    }
                        binding.tvPifStatus.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.green_zaltavan2)
                        )
                        binding.tvItemCreditCardNumber.text = getLabelValueByKey(
                            if (cardModel.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE"
                            else "DETAIL_CARD_PIF_STATUS_1_TEXT"
                        ).ifEmpty {
                            if (cardModel.productType.toString() == "k03") {
                                getString(R.string.text_pif_benefits_mini_payments)
                            } else {
                                AppContext.getInstance().context.getString(R.string.text_pif_benefits)
                            }
                        }
                    }

                    "2", "3" -> {
                        binding.tvPifName.text = cardModel.insurancePif?.insurancePifName
                        binding.tvPifStatus.text =
                            AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                    getLabelValueByKey("DETAIL_CARD_PIF_CANCELED").ifEmpty {
                                        AppContext.getInstance().context.getString(R.string.credit_status_cancelled)
                                    }
                        binding.tvPifStatus.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.red_zaltavan)
                        )
                        binding.tvItemCreditCardNumber.text = getLabelValueByKey(
                            if (cardModel.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE"
                            else "DETAIL_CARD_PIF_STATUS_2_TEXT"
                        ).ifEmpty {
                            if (cardModel.productType.toString() == "k03") {
                                getString(R.string.text_pif_how_to_hire_mini_payments)
                            } else {
                                AppContext.getInstance().context.getString(R.string.text_pif_how_to_hire)
                            }
                        }
                    }

                    else -> {
                        binding.clPif.visibility = View.GONE
                    }
                }

                binding.tvCardActualBalance.text =
                    HtmlCompat.fromHtml("<b>" + cardModel.currentBalance + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                val label = getLabelValueByKey("DETAIL_CARD_CREDIT_AVAILABLE_TITLE")
                binding.tvCardAvailableCreditBalance.text =
                    (if (label.isEmpty()) "Crédito Disponible:" else label) + " " + cardModel.creditAvailable

                // handle card payment status and values
                val paymentDateLabel = getLabelValueByKey("DETAIL_CARD_PAYDATE_LIMITE_TITLE").ifEmpty {
                    "Fecha límite de pago:   "
                }
                val paymentDate = if (cardModel.paperlessStatus == "2") {
                    getLabelValueByKey("DETAIL_CARD_MORA_DATE").ifEmpty { "Pago inmediato" }
                } else {
                    cardModel.limitPaymentDate
                }
                binding.tvCardPaymentDateLimit.text = HtmlCompat.fromHtml(
                    "<b>" + paymentDateLabel + " " + paymentDate + "</b>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                val monthlyPayment = cardModel.miniumPlusNoInterestPayment.toString()
                    .replace("\$", "")
                    .replace(",", "")
                    .toDouble()
                binding.tvCardMinPaymentBalance.text = if (!cardModel.productType.equals("k03", true)) {
                    "Pago mínimo: " + cardModel.minimumPayment
                } else {
                    "Pago quincenal: " + Toolbox.formatToCurrency(monthlyPayment / 2)
                }
                if (cardModel.productType.equals("k03", true)) {
                    binding.tvCardMonthlyPaymentBalance.text =
                        "Pago mensual: " + Toolbox.formatToCurrency(monthlyPayment)
                    binding.tvCardMonthlyPaymentBalance.visibility = View.VISIBLE
                }
                binding.tvCardNoInterestPaymentBalance.text = if (!cardModel.productType.equals("k03", true)) {
                    "Pago para no generar intereses: " + cardModel.noInterestPayment
                } else {
                    "Pago para liquidar: " + cardModel.currentBalance
                }
                binding.btnCreditPayCard.visibility =
                    if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.PayCard.bin)) View.VISIBLE else View.GONE
                binding.btnCreditPayCard.text =
                    if (!cardModel.productType.equals("k03", true)) "Pagar tarjeta" else "Pagar crédito"
            }

            "9" -> {
                // Category "9" hides the details and every secondary section and shows only the
                // Cat9 card.
                binding.svMedDetails.visibility = View.GONE
                binding.lyCardDetails.visibility = View.GONE
                binding.switchCreditDetailCard.visibility = View.INVISIBLE
                binding.tvSuggestionStatusCard.visibility = View.INVISIBLE
                binding.clFlexPayments.visibility = View.GONE
                binding.clEWallet.visibility = View.GONE
                binding.clPif.visibility = View.GONE
                binding.btnCreditUseInStore.visibility = View.GONE
                binding.ivDetailCardStatusIcon.visibility = View.VISIBLE
                Glide.with(binding.ivDetailCardStatusIcon.context)
                    .load(R.drawable.ic_byd_credit_block)
                    .into(binding.ivDetailCardStatusIcon)
                binding.cvDetailCardBlockedCat1.visibility = View.GONE
                binding.cvDetailCardBlockedCat2.visibility = View.GONE
                binding.cvDetailCardBlockedCat4.visibility = View.GONE
                binding.cvDetailCardBlockedCat9.visibility = View.VISIBLE
                binding.tvCardBlockedTitleCat9.text = getLabelValueByKey(
                    "DETAIL_CARD_BLOCK_CATEGORY_9_TITLE"
                ).ifEmpty {
                    getString(R.string.detail_card_card_blocked_title_cat9)
                }
                binding.tvCardBlockedDescriptionCat9.text = getLabelValueByKey(
                    "DETAIL_CARD_BLOCK_CATEGORY_9_TEXT_1"
                ).ifEmpty {
                    getString(R.string.detail_card_card_blocked_description1_cat9)
                }
                // The CLABE part appears only when clabe is non-empty. Otherwise a single
                // alternative description is shown in its place.
                if (!cardModel.clabe.isNullOrEmpty()) {
                    binding.section2ndPartCardBlockCat9.visibility = View.VISIBLE
                    binding.tvCardBlockedClabeNumberCat9.text = cardModel.clabe
                    binding.tvCardBlockedTitle2Cat9.text = getLabelValueByKey(
                        "DETAIL_CARD_BLOCK_CATEGORY_9_TITLE_2"
                    ).ifEmpty {
                        getString(R.string.detail_card_card_blocked_description2_cat9)
                    }
                    binding.btnCopyClabeCat9.setOnClickListener {
                        onCopyClabeCat9Click(cardModel, this@DetailCardFragment, it)
                    }
                    // Unlike the ifEmpty fallbacks elsewhere, a blank label here is skipped, and
                    // the text from the layout stays.
                    if (!getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_9_TEXT_3").isBlank()) {
                        binding.tvCardBlockedDescription3Cat9.text = HtmlCompat.fromHtml(
                            getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_9_TEXT_3"),
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                    }
                } else {
                    binding.section2ndPartCardBlockCat9.visibility = View.GONE
                    binding.tvCardBlockedDescriptionCat92.visibility = View.VISIBLE
                    binding.tvCardBlockedDescriptionCat92.text = getLabelValueByKey(
                        "DETAIL_CARD_BLOCK_CATEGORY_9_TEXT_2"
                    ).ifEmpty {
                        AppContext.getInstance().context.getString(
                            R.string.detail_card_card_blocked_description1_cat9_2
                        )
                    }
                }
                // Overrides the showDigitalCard result set before the when, so category "9" never
                // shows this button.
                binding.btnOpenDigitalCard.visibility = View.INVISIBLE
            }

            else -> {
                // Any category not matched above lands here, including null, "0" and "7".
                if (cardModel.isExpired == true) {
                    showCardExpired(cardModel)
                }
                binding.switchCreditDetailCard.visibility =
                    if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.TurnCardOnOff.bin)) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                // The hint follows the switch, so with the TurnCardOnOff bin off both stay
                // invisible but keep their space.
                binding.tvSuggestionStatusCard.visibility = binding.switchCreditDetailCard.visibility
                binding.cvDetailCardBlockedCat1.visibility = View.GONE
                binding.cvDetailCardBlockedCat2.visibility = View.GONE
                binding.cvDetailCardBlockedCat4.visibility = View.GONE
                binding.lyCardDetails.visibility = View.VISIBLE
                binding.ivDetailCardStatusIcon.visibility = View.GONE
                // Tarjetas usadas para fichas
                if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.CodeBar.bin)
                    && switchesOn("FUNCTIONALITY_USE_STORE")
                    && localCardModel.reengineeringApplied != true
                ) {
                    // reengineeringApplied must not be true; a null value still shows the button.
                    binding.btnCreditUseInStore.visibility = View.VISIBLE
                    if (localCardModel.enrolled == true) {
                        binding.btnCreditUseInStore.text = getLabelValueByKey(
                            "DETAIL_CARD_STORE_BUTTON_TITLE_TRUSTED"
                        ).ifEmpty {
                            getString(R.string.detail_card_fab_trusted)
                        }
                    } else {
                        // Line breaks are stripped before the empty check, so a label made only of
                        // "\n" falls back to the string resource.
                        binding.btnCreditUseInStore.text = getLabelValueByKey(
                            "DETAIL_CARD_STORE_BUTTON_TITLE_NOT_TRUSTED"
                        )
                            .replace("\n", "")
                            .ifEmpty {
                                getString(R.string.detail_card_fab_not_trusted)
                            }
                    }
                }
                // EWallet - CardMed
                if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.CardMed.bin) && this::cardId.isInitialized) {
                    // The isInitialized check keeps the lateinit read from throwing when cardId
                    // was never set. In that case the e-wallet section is hidden.
                    detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCardMed(cardId))
                } else {
                    binding.clEWallet.visibility = View.GONE
                }
                binding.clPif.visibility = if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.Pif.bin) &&
                    switchesOn("FUNCTIONALITY_MINI_PIF")
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                DetailCardAnalytics.logPifTag(
                    cardModel.insurancePif?.status.toString(),
                    cardModel.productType.toString(),
                    cardModel.shortCardNumber.toString()
                )
                binding.tvCardActualBalance.text = cardModel.currentBalance
                val label = getLabelValueByKey("DETAIL_CARD_CREDIT_AVAILABLE_TITLE")
                binding.tvCardAvailableCreditBalance.text =
                    (if (label.isEmpty()) "Crédito Disponible:" else label) + " " + cardModel.creditAvailable

                // handle card payment status and values
                val paymentDateLabel = getLabelValueByKey("DETAIL_CARD_PAYDATE_LIMITE_TITLE").ifEmpty {
                    "Fecha límite de pago:   "
                }
                val paymentDate = if (cardModel.paperlessStatus == "2") {
                    getLabelValueByKey("DETAIL_CARD_MORA_DATE").ifEmpty { "Pago inmediato" }
                } else {
                    cardModel.limitPaymentDate
                }
                binding.tvCardPaymentDateLimit.text = HtmlCompat.fromHtml(
                    "<b>" + paymentDateLabel + " " + paymentDate + "</b>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                val monthlyPayment = cardModel.miniumPlusNoInterestPayment.toString()
                    .replace("\$", "")
                    .replace(",", "")
                    .toDouble()
                binding.tvCardMinPaymentBalance.text = if (!cardModel.productType.equals("k03", true)) {
                    "Pago mínimo: " + cardModel.minimumPayment
                } else {
                    "Pago quincenal: " + Toolbox.formatToCurrency(monthlyPayment / 2)
                }
                if (cardModel.productType.equals("k03", true)) {
                    binding.tvCardMonthlyPaymentBalance.text =
                        "Pago mensual: " + Toolbox.formatToCurrency(monthlyPayment)
                    binding.tvCardMonthlyPaymentBalance.visibility = View.VISIBLE
                }
                binding.tvCardNoInterestPaymentBalance.text = if (!cardModel.productType.equals("k03", true)) {
                    "Pago para no generar intereses: " + cardModel.noInterestPayment
                } else {
                    "Pago para liquidar: " + cardModel.currentBalance
                }
                binding.btnCreditPayCard.visibility =
                    if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.PayCard.bin)) View.VISIBLE else View.GONE
                binding.btnCreditPayCard.text =
                    if (!cardModel.productType.equals("k03", true)) "Pagar tarjeta" else "Pagar crédito"
                if (cardModel.flexPayments == null) {
                    binding.clFlexPayments.visibility = View.GONE
                }

                // Category "7" is a card switched off. The switch is unchecked, off texts and icon
                // are shown, and the in-store button is shown even if the bin, switch or
                // reengineering check above left it hidden.
                if (cardModel.cardBlockingCategory == "7") {
                    binding.switchCreditDetailCard.isChecked = false
                    binding.tvSuggestionStatusCard.text = getLabelValueByKey(
                        "DETAIL_CARD_SWITCH_MESSAGE_OFF"
                    ).ifEmpty {
                        "Desliza para encender"
                    }
                    binding.switchCreditDetailCard.text = getLabelValueByKey(
                        "DETAIL_CARD_SWITCH_TITLE_OFF"
                    ).ifEmpty {
                        "Tarjeta apagada"
                    }
                    binding.ivDetailCardStatusIcon.visibility = View.VISIBLE
                    Glide.with(binding.ivDetailCardStatusIcon.context)
                        .load(R.drawable.ic_tarjeta_apagada)
                        .into(binding.ivDetailCardStatusIcon)
                    binding.btnCreditUseInStore.visibility = View.VISIBLE
                }
                when (cardModel.insurancePif?.status) {
                    "1" -> {
                        binding.tvPifName.text = cardModel.insurancePif?.insurancePifName
                        binding.tvPifStatus.text =
                            AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                    getLabelValueByKey("DETAIL_CARD_PIF_ACTIVE").ifEmpty {
                                        AppContext.getInstance().context.getString(R.string.credit_status_active)
                                    }
                        binding.tvPifStatus.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.green_zaltavan2)
                        )
                        binding.tvItemCreditCardNumber.text = getLabelValueByKey(
                            if (cardModel.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE"
                            else "DETAIL_CARD_PIF_STATUS_1_TEXT"
                        ).ifEmpty {
                            if (cardModel.productType.toString() == "k03") {
                                getString(R.string.text_pif_benefits_mini_payments)
                            } else {
                                AppContext.getInstance().context.getString(R.string.text_pif_benefits)
                            }
                        }
                    }

                    "2", "3" -> {
                        binding.tvPifName.text = cardModel.insurancePif?.insurancePifName
                        binding.tvPifStatus.text =
                            AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                    getLabelValueByKey("DETAIL_CARD_PIF_CANCELED").ifEmpty {
                                        AppContext.getInstance().context.getString(R.string.credit_status_cancelled)
                                    }
                        binding.tvPifStatus.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.red_zaltavan)
                        )
                        binding.tvItemCreditCardNumber.text = getLabelValueByKey(
                            if (cardModel.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE"
                            else "DETAIL_CARD_PIF_STATUS_2_TEXT"
                        ).ifEmpty {
                            if (cardModel.productType.toString() == "k03") {
                                getString(R.string.text_pif_how_to_hire_mini_payments)
                            } else {
                                AppContext.getInstance().context.getString(R.string.text_pif_how_to_hire)
                            }
                        }
                    }

                    else -> binding.clPif.visibility = View.GONE
                }

                /**
                 * FlexPayments
                 * Solo mostrar si hay pagos diferidos
                 */
                if (cardModel.flexPayments == null) {
                    binding.clFlexPayments.visibility = View.GONE
                } else {
                    when (cardModel.flexPayments?.status) {
                        "1", "9" -> binding.clFlexPayments.visibility = View.GONE

                        "2" -> {
                            binding.clFlexPayments.visibility = View.VISIBLE
                            binding.lyFlexPaymentCreated.visibility = View.GONE
                            binding.lyCreateFlexPayment.visibility = View.VISIBLE
                            if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.FlexPayments.bin)) {
                                binding.tvCreditGenerateFlexPayments.setOnClickListener {
                                    onGenerateFlexPaymentsClick(this@DetailCardFragment, cardModel, it)
                                }
                            }
                        }

                        "3" -> {
                            binding.clFlexPayments.visibility = View.VISIBLE
                            binding.lyCreateFlexPayment.visibility = View.GONE
                            binding.lyFlexPaymentCreated.visibility = View.GONE
                            binding.lyFlexPaymentWaitStatus3.visibility = View.VISIBLE
                            binding.tvFlexPaymentsDescriptionStatus31.text =
                                getLabelValueByKey("DETAIL_CARD_FLEXPAYMENT_TEXT_4").ifEmpty {
                                    getString(R.string.opportunities_flexi_payments_description_status3_1)
                                }
                            val description = getLabelValueByKey("DETAIL_CARD_FLEXPAYMENT_TEXT_5").ifEmpty {
                                getString(R.string.opportunities_flexi_payments_description_status3_2)
                            }
                            val phoneColor = AppContext.getInstance().context.getString(R.string.colorPrimaryText)
                            val phone = getLabelValueByKey(" DETAIL_CARD_FLEXPAYMENT_TEXT_5 ").ifEmpty {
                                getString(R.string.opportunities_flexi_payments_description_status3_2_phone)
                            }
                            binding.tvFlexPaymentsDescriptionStatus32.text = HtmlCompat.fromHtml(
                                description + " <font color='" + phoneColor + "'>" + phone + "</font>",
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                        }

                        "4" -> {
                            binding.clFlexPayments.visibility = View.VISIBLE
                            binding.tvCreditCardFlexPaymentsStatus.text =
                                AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                        getLabelValueByKey("DETAIL_CARD_FLEXPAYMENTS_INACTIVE").ifEmpty {
                                            AppContext.getInstance().context.getString(R.string.credit_status_inactive)
                                        }
                            binding.tvCreditCardFlexPaymentsStatus.setTextColor(
                                resources.getColor(R.color.yellow_liverpool, null)
                            )
                            binding.lyCreateFlexPayment.visibility = View.GONE
                            binding.lyFlexPaymentCreated.visibility = View.VISIBLE
                            binding.tvCreditCardAmountLeft.text =
                                cardModel.flexPayments!!.currentBalance?.amountToPay
                        }

                        "5" -> {
                            binding.clFlexPayments.visibility = View.VISIBLE
                            binding.tvCreditCardFlexPaymentsStatus.text =
                                AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                        getLabelValueByKey("DETAIL_CARD_FLEXPAYMENTS_ACTIVE").ifEmpty {
                                            AppContext.getInstance().context.getString(R.string.credit_status_active)
                                        }
                            binding.tvCreditCardFlexPaymentsStatus.setTextColor(
                                AppContext.getInstance().context.getColor(R.color.green_zaltavan2)
                            )
                            binding.tvCreditCardAmountToUseCard.text =
                                cardModel.flexPayments!!.currentBalance?.amountToUnblock
                            binding.tvCreditCardFlexpaymentsMiniFooter.text = HtmlCompat.fromHtml(
                                getLabelValueByKey("DETAIL_CARD_FLEXPAYMENT_MINI_FOOTER").ifEmpty {
                                    AppContext.getInstance().context.getString(R.string.text_flexpayments_mini_footer)
                                },
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                            binding.tvCreditCardAmountLeft.text =
                                cardModel.flexPayments!!.currentBalance?.amountToPay
                            binding.lyFlexPaymentCreated.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        // Configure visual components for adict card.
        if (cardModel.holderType.equals("adicional", true)) {
            // Runs after the when so it overrides every branch: additional holders never see the
            // flex payments or PIF sections.
            binding.clFlexPayments.visibility = View.GONE
            binding.clFlexPayments.visibility = View.GONE
            binding.clPif.visibility = View.GONE
        }

        // Create grid layout manager for card actions buttons
        val dynamicLayoutManager = DynamicSpanCountGridLayoutManager(
            AppContext.getInstance().context, 3
        )
        // A new three-column grid and a new adapter are built on every call, so the action buttons
        // always reflect the latest cardModel.
        binding.rvDetailCardActionButtons.layoutManager = dynamicLayoutManager
        binding.rvDetailCardActionButtons.adapter =
            DetailCardActionButtonsAdapter(cardModel, this@DetailCardFragment)

        // Logo del PIF según el tipo de producto
        when {
            // productType is upper-cased before mapping. "lpc" and "dilisa" use the Liverpool PIF
            // image, "sb_visa" and "sb_deptal" the SBB one, and everything else the mini-payments
            // image.
            CreditUtilities.getProductTypeByTypeLabel(
                cardModel.productType?.uppercase().toString()
            ) == "lpc"
                    || CreditUtilities.getProductTypeByTypeLabel(
                cardModel.productType?.uppercase().toString()
            ) == "dilisa" -> {
                val pifImgLiverUrl = getLabelValueByKey("DETAIL_CARD_PIF_IMG_LIVER")
                // A remote image is used only when the label has a URL. The bundled drawable
                // covers the placeholder, the error and the empty-label case.
                if (pifImgLiverUrl.isNotEmpty()) {
                    Picasso.get()
                        .load(getLabelValueByKey("DETAIL_CARD_PIF_IMG_LIVER"))
                        .placeholder(R.drawable.ic_pif_liverpool)
                        .error(R.drawable.ic_pif_liverpool)
                        .into(binding.imgPifLogoDetailCard)
                } else {
                    binding.imgPifLogoDetailCard.setImageResource(R.drawable.ic_pif_liverpool)
                }
            }

            CreditUtilities.getProductTypeByTypeLabel(
                cardModel.productType?.uppercase().toString()
            ) == "sb_visa",
            CreditUtilities.getProductTypeByTypeLabel(
                cardModel.productType?.uppercase().toString()
            ) == "sb_deptal" -> {
                val pifImgSbbUrl = getLabelValueByKey("DETAIL_CARD_PIF_IMG_SBB")
                if (pifImgSbbUrl.isNotEmpty()) {
                    Picasso.get()
                        .load(getLabelValueByKey("DETAIL_CARD_PIF_IMG_SBB"))
                        .placeholder(R.drawable.ic_pif_sbb)
                        .error(R.drawable.ic_pif_sbb)
                        .into(binding.imgPifLogoDetailCard)
                } else {
                    binding.imgPifLogoDetailCard.setImageResource(R.drawable.ic_pif_sbb)
                }
            }

            else -> {
                val pifImgMiniPayments = getLabelValueByKey("DETAIL_CARD_PIF_IMG_MINI_PAYMENTS")
                if (pifImgMiniPayments.isNotEmpty()) {
                    Picasso.get()
                        .load(getLabelValueByKey("DETAIL_CARD_PIF_IMG_MINI_PAYMENTS"))
                        .placeholder(R.drawable.ic_pif_mini_payments)
                        .error(R.drawable.ic_pif_mini_payments)
                        .into(binding.imgPifLogoDetailCard)
                } else {
                    binding.imgPifLogoDetailCard.setImageResource(R.drawable.ic_pif_mini_payments)
                }
            }
        }

        handleSRBlock()
        functionalityPromotionCamping = switchesOn("FUNCTIONALITY_PROMOTION_CAMPAIGN")
        // The promotion texts are loaded only when the campaign switch is on and the category is
        // not "9". Otherwise these fields keep their earlier values, which start as null.
        if (functionalityPromotionCamping && localCardModel.cardBlockingCategory != "9") {
            detailCardPromotionsView =
                getLabelValueByKey("DETAIL_CARD_PROMOTIONS_VIEW")
            detailCardPromotionsTermsConditions =
                getLabelValueByKey("DETAIL_CARD_PROMOTIONS_TERMS_CONDITIONS")
            detailCardPromotionsTitleButton =
                getLabelValueByKey("DETAIL_CARD_PROMOTIONS_TITLE_BUTTON")
            detailCardPromotionsAlertSuccess =
                getLabelValueByKey("DETAIL_CARD_PROMOTIONS_ALERT_SUCESS")
            detailCardPromotionsAlertError =
                getLabelValueByKey("DETAIL_CARD_PROMOTIONS_ALERT_ERROR")
            landingSectionCardIcon =
                getLabelValueByKey("LANDING_SECTION_CARDS_ICON")
        }
        functionalityPromotionCampingClose =
            switchesOn("FUNCTIONALITY_PROMOTION_CAMPAIGN_ENABLE_CLOSE")
        // Mostrar el Alert para el PaperlessStatus 2 (Tarjeta en mora)
        if (localCardModel.paperlessStatus == "2") {
            // Shown for paperless status "2". This method never hides the alert for other
            // statuses.
            binding.ivHelperPaperlessStatus2.visibility = View.VISIBLE
            binding.tvViewAlertPaperlessStatus2.text = getLabelValueByKey(
                "DETAIL_CARD_MORA_ALERT"
            ).ifEmpty {
                AppContext.getInstance().context.getString(R.string.text_alert_credit_card_paperless_status_2)
            }
            binding.lyCardPaperlessStatus2.visibility = View.VISIBLE

            binding.ivHelperPaperlessStatus2.setOnClickListener {
                onPaperlessHelperClick(this@DetailCardFragment, cardModel, it)
            }
        }
        if (functionalityPromotionCamping) {
            // A null card id is requested as "". Any result other than Success hides the
            // opportunities section.
            viewModel.getOpportunities(localCardModel.id ?: "").observe(viewLifecycleOwner) { resource ->
                if (resource is Result.Success) {
                    // The list is rebuilt on every Success, with active memberships first and
                    // offers after, in the order received.
                    opportunitiesList = mutableListOf()
                    if ((resource.data as DataOpportunities).memberships != null && (resource.data as DataOpportunities).memberships!!.isNotEmpty()) {
                        (resource.data as DataOpportunities).memberships?.forEach { memberships ->
                            if (memberships.active == true) {
                                opportunitiesList.add(
                                    mapMembershipToCampaignData(memberships, memberships)
                                )
                            }
                        }
                    }
                    (resource.data as DataOpportunities).offers.forEach { offers ->
                        opportunitiesList.add(offers.campaign)
                    }
                    if (opportunitiesList.isNotEmpty()) {
                        // Falls back to "SBB-APK-APP-04" when Firebase gives no application key,
                        // so switches are matched against that key.
                        val appKey = FirebaseManager.getInstance().applicationKey().ifEmpty { "SBB-APK-APP-04" }
                        // A switch that is missing or has enabled null counts as on. Only an
                        // explicit enabled == false keeps its tag out.
                        val hasFunctionalityFlow = switchesList.firstOrNull {
                            it.key == "FUNCTIONALITY_CARD_APPLY" && it.applicationKey == appKey
                        }
                        if ((hasFunctionalityFlow == null || hasFunctionalityFlow.enabled != false)) {
                            // The contains checks keep each tag single when the result is emitted
                            // more than once.
                            if (!opportunitiesSwitches.contains("sel")) {
                                opportunitiesSwitches.add("sel")
                            }
                        }
                        val hasFunctionalityInsurance = switchesList.firstOrNull {
                            it.key == "FUNCTIONALITY_INSURANCE_CENTER" && it.applicationKey == appKey
                        }
                        if ((hasFunctionalityInsurance == null || hasFunctionalityInsurance.enabled != false)) {
                            if (!opportunitiesSwitches.contains("insurance")) {
                                opportunitiesSwitches.add("insurance")
                            }
                        }
                        val hasFunctionalityInverstment = switchesList.firstOrNull {
                            it.key == "FUNCTIONALITY_SAVINGS_INVESTMENT" && it.applicationKey == appKey
                        }
                        if ((hasFunctionalityInverstment == null || hasFunctionalityInverstment.enabled != false)) {
                            if (!opportunitiesSwitches.contains("inverstment")) {
                                opportunitiesSwitches.add("inverstment")
                            }
                        }
                        val hasFunctionalityDeferredPayment = switchesList.firstOrNull {
                            it.key == "FUNCTIONALITY_DEFERRED_PAYMENT" && it.applicationKey == appKey
                        }
                        if ((hasFunctionalityDeferredPayment == null || hasFunctionalityDeferredPayment.enabled != false)) {
                            if (!opportunitiesSwitches.contains("deferredPayments")) {
                                opportunitiesSwitches.add("deferredPayments")
                            }
                        }

                        binding.opportunitiesSliderView.adapter = OpportunitiesSliderViewAdapter(
                            opportunitiesList,
                            functionalityPromotionCampingClose
                        ) { itemSelected, closeClicked ->
                            onOpportunitiesSelected(itemSelected, closeClicked)
                        }
                        setLayoutManager()
                        binding.sectionOpportunitiesConstraintLayout.visibility = View.VISIBLE

                        // Tooltip de oportunidades
                        if ((resource.data as DataOpportunities).tooltip.enable) {
                            binding.tooltipOpportunitiesTextView.text = "${(resource.data as DataOpportunities).tooltip.title}\n" +
                                    (resource.data as DataOpportunities).tooltip.text
                            // getHitRect fills the rect with the scroll view's bounds.
                            // getLocalVisibleRect then overwrites it and returns true while part
                            // of the section is on screen.
                            val scrollBounds = Rect()
                            binding.svCardDetails.getHitRect(scrollBounds)
                            if (binding.sectionOpportunitiesConstraintLayout.getLocalVisibleRect(
                                    scrollBounds
                                )
                            ) {
                                // Already visible: the tooltip shows at once and is hidden after
                                // 5500 ms.
                                showTooltip(true)
                                CoroutineScope(Dispatchers.Main).launch {
                                    delay(5500)
                                    showTooltipFalg = false
                                    showTooltip(false)
                                }
                            } else {
                                // Not yet visible: the tooltip waits for a scroll that brings the
                                // section into view. It only fires while showTooltipFalg is true.
                                binding.svCardDetails.setOnScrollChangeListener { _, _, _, _, _ ->
                                    if (binding.sectionOpportunitiesConstraintLayout.getLocalVisibleRect(
                                            scrollBounds
                                        ) && showTooltipFalg
                                    ) {
                                        // The flag is cleared before showing, so later scroll
                                        // events don't show the tooltip again.
                                        showTooltipFalg = false
                                        showTooltip(true)
                                        CoroutineScope(Dispatchers.Main).launch {
                                            delay(5500)
                                            showTooltip(false)
                                        }
                                    }
                                }
                            }
                        } else {
                            showTooltip(false)
                        }
                    } else {
                        binding.sectionOpportunitiesConstraintLayout.visibility = View.GONE
                    }
                } else {
                    binding.sectionOpportunitiesConstraintLayout.visibility = View.GONE
                }
            }
        } else {
            binding.sectionOpportunitiesConstraintLayout.visibility = View.GONE
        }

        initJustMeButton()

        // Verificar si hay una acción pendiente esperando a que se refresque la vista
        isRefreshCompleted = true
        // Called only after isRefreshCompleted is set, so a queued action sees the views and
        // localCardModel filled.
        processPendingActionIfReady()
    }
}
