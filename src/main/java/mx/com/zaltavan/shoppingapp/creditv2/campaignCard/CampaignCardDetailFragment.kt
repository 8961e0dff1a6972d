/*
 * Shows one card campaign in detail: its image, title, description, an underlined terms link and
 * an action button, all taken from the argument bundle that newInstance builds. onCreate copies
 * each argument into a field, then onCreateView inflates the binding and calls initViews. When no
 * encrypted card number was passed, initViews asks the activity-scoped DigitalCardViewModel for
 * pending offers to find the card for the campaign. The encrypted card number is state shared by
 * that lookup, the optional dropdown pick and the button handler. The button either opens a web
 * view or sends the campaign update, and a callback held in the companion runs once the update
 * responds.
 */
package mx.com.zaltavan.shoppingapp.creditv2.campaignCard

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.bumptech.glide.Glide
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.digitalcard.CampaignUpdate
import mx.com.zaltavan.data.digitalcard.UpdateCampaign
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCampaignCardDetailBinding
import mx.com.zaltavan.shoppingapp.digitalcard.views.DigitalCardViewModel
import mx.com.zaltavan.uicomponents.AdvertisementView
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Implements TabStacker.TabStackInterface with empty present, dismiss and restore hooks; only the
 * save hook returns something.
 */
class CampaignCardDetailFragment : BaseFragment(), TabStacker.TabStackInterface {
    private var _binding: FragmentCampaignCardDetailBinding? = null
    /**
     * _binding is set in onCreateView and never cleared here, so binding throws
     * NullPointerException only if it is read before onCreateView.
     */
    val binding: FragmentCampaignCardDetailBinding get() = _binding!!

    /**
     * All of these lateinit fields are assigned in onCreate, with an empty string for any absent
     * key, so they are initialized before the view is built.
     */
    private lateinit var title: String
    private lateinit var description: String
    private lateinit var term: String
    private lateinit var image: String
    private lateinit var encryptedCardNumber: String
    private lateinit var detailCardPromotionsView: String
    private lateinit var detailCardPromotionsTermsConditions: String
    private lateinit var detailCardPromotionsTitleButton: String
    private lateinit var detailCardPromotionsAlertSuccess: String
    private lateinit var detailCardPromotionsAlertError: String
    private lateinit var landingSectionCardIcon: String
    private lateinit var campaignFromOpportunities: String
    private lateinit var urlWebview: String
    /**
     * Scoped to the activity, so this fragment shares the ViewModel instance, with its
     * opportunities and update calls, with other fragments of the same activity.
     */
    private val viewModel: DigitalCardViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment has no bundle; newInstance
        // always supplies one.
        title = requireArguments().getString("TITLE") ?: ""
        description = requireArguments().getString("DESCRIPTION") ?: ""
        term = requireArguments().getString("TERMS") ?: ""
        image = requireArguments().getString("IMAGE") ?: ""
        encryptedCardNumber =
            requireArguments().getString("ENCRYPTED_CARD_NUMBER") ?: ""
        detailCardPromotionsView =
            requireArguments().getString("DETAIL_CARD_PROMOTIONS_VIEW") ?: ""
        detailCardPromotionsTermsConditions =
            requireArguments().getString("DETAIL_CARD_PROMOTIONS_TERMS_CONDITIONS")
                ?: ""
        // newInstance defaults this argument to null, which becomes an empty string here and hides
        // the button in initViews.
        detailCardPromotionsTitleButton =
            requireArguments().getString("DETAIL_CARD_PROMOTIONS_TITLE_BUTTON")
                ?: ""
        detailCardPromotionsAlertSuccess =
            requireArguments().getString("DETAIL_CARD_PROMOTIONS_ALERT_SUCESS")
                ?: ""
        detailCardPromotionsAlertError =
            requireArguments().getString("DETAIL_CARD_PROMOTIONS_ALERT_ERROR")
                ?: ""
        landingSectionCardIcon =
            requireArguments().getString("DETAIL_CARD_PROMOTIONS_ALERT_SUCESS")
                ?: ""
        campaignFromOpportunities = requireArguments().getString(
            "DETAIL_CARD_PROMOTIONS_CAMPAIGN_FROM_OPPORTUNITTIES"
        ).orEmpty()
        // A non-empty URL makes the button open a web view instead of sending the campaign update.
        urlWebview =
            requireArguments().getString("DETAIL_CARD_PROMOTIONS_URL_WEB_VIEW")
                .orEmpty()

    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the header and its title are set again each time the fragment
        // returns to the front.
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false, false, getString(R.string.text_detail_campaign_title), false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; the binding must exist before initViews runs, because initViews
        // reads it throughout.
        _binding = FragmentCampaignCardDetailBinding.inflate(inflater)
        showBottomNavigation(false)
        initViews()
        hideProgressDialog()
        return binding.root
    }

    fun initViews() {
        // Shows the placeholder while the campaign image loads and the empty-image drawable if
        // loading fails.
        Glide.with(binding.campaignImageView.context)
            .load(image)
            .placeholder(R.drawable.offline_pattern_background_credit_v2)
            .error(R.drawable.img_empty_image_state)
            .into(binding.campaignImageView)
        binding.campaignTitleTextView.text = title
        binding.campaignDescriptionTextView.text = description
        // An empty button title hides the button entirely; otherwise the argument supplies its
        // label.
        if (detailCardPromotionsTitleButton.isEmpty()) {
            binding.campaignButton.visibility = View.GONE
        } else {
            binding.campaignButton.visibility = View.VISIBLE
            binding.campaignButton.text = detailCardPromotionsTitleButton
        }
        // Uses isBlank rather than isEmpty, so whitespace-only terms text also falls back to the
        // default string resource.
        if (detailCardPromotionsTermsConditions.isBlank()) {
            detailCardPromotionsTermsConditions = getString(R.string.terms_card_offer)
        }
        val label = getString(R.string.select_card_selected)
        // Colors only the last character of the label red: for a 10-character label the span
        // covers index 9 up to 10. The label must be non-empty for the start index to be valid.
        val hint = SpannableString(label).apply {
            setSpan(
                ForegroundColorSpan(
                    resources.getColor(
                        R.color.red
                    )
                ), label.length - 1, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.campaignCardSelect.hint = hint

        // Starts with a fixed card drawable; a dropdown pick later replaces it with the image for
        // that card's type.
        Glide.with(binding.imageCardImageView.context)
            .load(R.drawable.card_sb_visa)
            .placeholder(R.drawable.offline_pattern_background_credit_v2)
            .error(R.drawable.offline_pattern_background_credit_v2)
            .into(binding.imageCardImageView)

        // No card number was passed, so the card is sought among pending offers whose campaign
        // name equals campaignFromOpportunities, and the number of matches chooses the layout.
        if (encryptedCardNumber.isEmpty()) {
            viewModel.getOpportunitiesCampaign().observe(viewLifecycleOwner) {
                when (it) {
                    is Result.Success -> {
                        val data = it.data
                        // A null offers list counts as no match. Example: offers named A, B and B
                        // with campaignFromOpportunities B give two cards and the selector branch.
                        val card =
                            data.pendingsOffers?.filter { it.campaignName == campaignFromOpportunities }
                                ?: emptyList()

                        when {
                            card.size > 1 -> {
                                // Several cards share the campaign: let the user pick one
                                binding.campaignButton.isEnabled = false
                                binding.imageCardImageView.visibility = View.VISIBLE
                                binding.campaignCardSelect.visibility = View.VISIBLE
                                binding.campaignSelectTextView.visibility = View.VISIBLE
                                // Each option embeds the card number, so a card ending 4321
                                // becomes Terminación 4321; a pick is mapped back through that
                                // text.
                                val listOptions = card.map { "Terminación ${it.cardNumber}" }
                                val adapter = ArrayAdapter(
                                    requireContext(),
                                    R.layout.dropdown_menu_popup_item,
                                    listOptions
                                )

                                (binding.campaignCardSelect.editText as? AutoCompleteTextView)?.also { actv ->
                                    actv.setAdapter(adapter)
                                }

                                binding.filledExposedDropdown.setOnItemClickListener { _, _, pos, _ ->
                                    val cardSelectedNumber = listOptions[pos]
                                    // Takes the first card whose number occurs inside the chosen
                                    // option text, stores its encrypted number for the button
                                    // handler and only then enables the button.
                                    card.firstOrNull { cardSelectedNumber.contains(it.cardNumber) }
                                        ?.let {
                                            encryptedCardNumber = it.encryptedCardNumber
                                            binding.campaignButton.isEnabled = true
                                            Glide.with(binding.imageCardImageView.context)
                                                .load(CreditUtilities.getCardImageUrlByTypeLabel(it.type))
                                                .placeholder(R.drawable.offline_pattern_background_credit_v2)
                                                .error(R.drawable.offline_pattern_background_credit_v2)
                                                .into(binding.imageCardImageView)
                                        }
                                }
                            }

                            // Exactly one match: its card is used directly and no selector is
                            // shown.
                            card.size == 1 -> {
                                encryptedCardNumber = card[0].encryptedCardNumber
                                binding.imageCardImageView.visibility = View.GONE
                                binding.campaignCardSelect.visibility = View.GONE
                                binding.campaignSelectTextView.visibility = View.GONE
                                binding.campaignButton.isEnabled = true
                            }
                            else -> {
                                // No match: the selector is hidden and the button disabled, so no
                                // update can be sent.
                                binding.imageCardImageView.visibility = View.GONE
                                binding.campaignCardSelect.visibility = View.GONE
                                binding.campaignSelectTextView.visibility = View.GONE
                                binding.campaignButton.isEnabled = false
                            }
                        }
                    }

                    else -> {
                        // A non-success result is handled the same way as having no matching card.
                        binding.imageCardImageView.visibility = View.GONE
                        binding.campaignCardSelect.visibility = View.GONE
                        binding.campaignSelectTextView.visibility = View.GONE
                        binding.campaignButton.isEnabled = false
                    }
                }
            }
        } else {
            // A card number came from the arguments, so no lookup or choice is needed and the
            // button is usable at once.
            binding.imageCardImageView.visibility = View.GONE
            binding.campaignCardSelect.visibility = View.GONE
            binding.campaignSelectTextView.visibility = View.GONE
            binding.campaignButton.isEnabled = true
        }
        // Falls back to a default success message, which the button handler shows after the
        // update.
        if (detailCardPromotionsAlertSuccess.isEmpty()) {
            detailCardPromotionsAlertSuccess = getString(R.string.campaign_alert_sucess)
        }
        // Underlines the whole terms text; its click handler in setListener opens the terms
        // address.
        val spannableString =
            SpannableString(detailCardPromotionsTermsConditions).apply {
                setSpan(
                    UnderlineSpan(),
                    0,
                    detailCardPromotionsTermsConditions.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        binding.campaignTermTextView.text = spannableString
        // Called last, after the fallbacks above have filled the success message that the handler
        // reads.
        setListener()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setListener() {
        // The web view URL takes precedence. Otherwise the update uses whatever
        // encryptedCardNumber holds at click time: the argument, the single match or the dropdown
        // pick.
        binding.campaignButton.setOnClickListener {

            if (urlWebview.isNotEmpty())
                CreditUtilities.showInsuranceWebview(urlWebview, "")
            else {
                val campaignUpdate = CampaignUpdate(title)
                // The title argument is passed as the campaign value of the update.
                val updateCampaign = UpdateCampaign(encryptedCardNumber, "02", campaignUpdate)
                val observe =
                    viewModel.updateCampaign(updateCampaign)
                // Reacts to any emission without checking its type: it navigates back, shows the
                // success alert and then runs the companion callback.
                observe.observe(viewLifecycleOwner) {
                    goBack()
                    showAlertNotification(
                        AdvertisementView.Type.DONE_LEFT,
                        detailCardPromotionsAlertSuccess,
                        null
                    )
                    listener()
                }
            }
        }

        binding.campaignTermTextView.setOnClickListener {
            // The TERMS argument is used as the web view address.
            CreditUtilities.showInsuranceWebview(term)
        }
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {}
    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {}
    /**
     * Returns the fragment's current view, which is null before onCreateView.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(inState: Bundle?) {}

    companion object {
        /**
         * Stored in the companion object, so one callback is shared by every instance and each
         * newInstance call replaces it.
         */
        private var listener: () -> Unit = {}

        fun setListener(value: () -> Unit) {
            listener = value
        }

        /**
         * Packs the arguments under the keys that onCreate reads and registers the callback; any
         * nullable parameter stored as null is read back as an empty string.
         */
        fun newInstance(
            title: String = "",
            description: String = "",
            terms: String = "",
            image: String = "",
            encryptedCardNumber: String = "",
            termsText: String = "",
            detailCardPromotionsTitleButton: String? = null,
            alertSuccess: String = "",
            alertError: String = "",
            campaignFromOpportunities: String? = "",
            urlWebview: String? = "",
            listener: () -> Unit
        ): CampaignCardDetailFragment {
            return CampaignCardDetailFragment().apply {
                setListener(listener)
                arguments = Bundle().apply {
                    putString("TITLE", title)
                    putString("DESCRIPTION", description)
                    putString("TERMS", terms)
                    putString("IMAGE", image)
                    putString("ENCRYPTED_CARD_NUMBER", encryptedCardNumber)
                    putString(
                        "DETAIL_CARD_PROMOTIONS_TERMS_CONDITIONS",
                        termsText
                    )
                    putString(
                        "DETAIL_CARD_PROMOTIONS_TITLE_BUTTON",
                        detailCardPromotionsTitleButton
                    )
                    putString(
                        "DETAIL_CARD_PROMOTIONS_ALERT_SUCESS",
                        alertSuccess
                    )
                    putString(
                        "DETAIL_CARD_PROMOTIONS_ALERT_ERROR",
                        alertError
                    )
                    putString(
                        "DETAIL_CARD_PROMOTIONS_CAMPAIGN_FROM_OPPORTUNITTIES",
                        campaignFromOpportunities
                    )
                    putString(
                        "DETAIL_CARD_PROMOTIONS_URL_WEB_VIEW",
                        urlWebview
                    )

                }
            }
        }
    }
}
