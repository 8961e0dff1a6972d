/*
 * Shows a screen where the user picks a color for their card, then sends that choice for the card.
 * newInstance stores the text and card data in the arguments bundle and keeps the result callback
 * in a companion field. Once the view is started, the fragment fills in views and labels, observes
 * the view model's justMe state and requests the color catalog. loadColorCards splits the catalog
 * into color buttons and card images, draws a Compose list and preselects a button. The Compose
 * callback and the next-step listener share colorItemSelected and positionItemSelectedByUrl. A
 * successful update calls the callback and pops the fragment.
 */
package mx.com.zaltavan.shoppingapp.creditv2.customColorCard

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.bumptech.glide.Glide
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.data.sel.ColorItem
import mx.com.zaltavan.data.sel.SelCatalogsDto
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.customColorCard.CustomColorCardContract.JustMeActions
import mx.com.zaltavan.shoppingapp.creditv2.customColorCard.CustomColorCardContract.JustMeStates
import mx.com.zaltavan.shoppingapp.databinding.FragmentSelectColorCardV2Binding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomColorCardFragment : BaseFragment(), TabStacker.TabStackInterface {

    private lateinit var binding: FragmentSelectColorCardV2Binding
    private lateinit var encryptedCardNumber: String
    private lateinit var header: String
    private lateinit var title: String
    private lateinit var subtitle: String
    private lateinit var terms: String
    private lateinit var option: String
    private lateinit var textButton: String

    /**
     * Catalog keys are upper-cased before they are checked for this marker, so a key matches
     * whatever its case.
     */
    private val STRING_BUTTON = "_BUTTON_"

    private val viewModel: CustomColorCardViewModel by viewModel()

    /**
     * The Compose list callback sets this, and the next-step click reads it. While it is null, the
     * click does nothing.
     */
    private var colorItemSelected: ColorItem? = null
    /**
     * Holds the index that was preselected from the current card URL. It stays null when there is
     * no URL.
     */
    private var positionItemSelectedByUrl: Int? = null
    private var urlActualCard: String? = null
    /**
     * Cleared and refilled from each OnGetColorCards result.
     */
    private val cardColors = mutableListOf<SelCatalogsDto>()

    private val viewModelList: ViewModelList by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectColorCardV2Binding.inflate(inflater, container, false)

        // Each required argument is force-unwrapped, so a bundle that was not built by newInstance
        // throws here.
        encryptedCardNumber = requireArguments().getString(ENCRYPTED_CARD_NUMBER)!!
        header = requireArguments().getString(HEADER)!!
        title = requireArguments().getString(TITLE)!!
        subtitle = requireArguments().getString(SUBTITLE)!!
        terms = requireArguments().getString(TERMS)!!
        option = requireArguments().getString(OPTION)!!
        textButton = requireArguments().getString(TEXT_BUTTON)!!
        // This is the only optional argument, because newInstance accepts a null imageUrl.
        urlActualCard = requireArguments().getString(URL_ACTUAL_CARD)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs once the view lifecycle reaches STARTED. loadLabels runs after
            // loadViews, so textButton replaces the default button text set there.
            viewLifecycleOwner.lifecycle.withStarted {
                loadViews()
                loadObservers()
                loadListeners()
                loadLabels()
                viewModel.executeAction(JustMeActions.GetColorCards)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The header is set again on every resume, so it returns after another screen has changed
        // it.
        interactionListener.initCustomHeader(true, false, false, false, false, header, false)
    }

    private fun loadViews() {
        with(binding) {
            buttonsColor.visibility = View.GONE
            buttonNextStep.isEnabled = false
            buttonNextStep.text = getString(R.string.just_me_button_agree)
            cvSelectCardCardLogo.setCardBackgroundColor(Color.TRANSPARENT)
            cvSelectCardCardLogo.cardElevation = 0f
            ivSelectCardLogo.setBackgroundColor(Color.TRANSPARENT)
            with(ivCreditHeaderResumeSel) {
                val backgroundImage = ImageView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    scaleType = ImageView.ScaleType.FIT_XY
                    setImageResource(R.drawable.offline_pattern_background_credit_v2)
                }

                addView(backgroundImage)
                setBackgroundColor(resources.getColor(R.color.background_general_gray))
            }
            tvMessageColorAccepted.visibility = View.VISIBLE
        }

        // Shows the card's current image before the catalog arrives.
        urlActualCard?.let { changeCard(it) }
    }

    private fun changeCard(urlCard: String) {
        // The placeholder reuses the drawable already shown, so the old image stays visible while
        // the new one loads. A failed load shows the generic card drawable.
        Glide.with(requireContext())
            .load(urlCard)
            .placeholder(binding.ivSelectCardLogo.drawable)
            .error(R.drawable.ic_tarjeta_generica_zaltavan)
            .into(binding.ivSelectCardLogo)
    }

    private fun loadObservers() = viewModel.justMe.observe(viewLifecycleOwner, ::handleViewState)

    private fun loadListeners() {
        binding.buttonNextStep.setOnClickListener {
            colorItemSelected?.let {
                viewModel.executeAction(
                    JustMeActions.UpdateColorCard(
                        keyColor = it.textColor,
                        cardNumber = encryptedCardNumber
                    )
                )
            }
        }
    }

    private fun handleViewState(states: JustMeStates) {
        when (states) {
            is JustMeStates.Error -> {
                hideProgressDialog()
                showErrorAlertNotification(states.message)
            }

            // The progress dialog is hidden either by Error or at the end of the Compose content
            // that loadColorCards sets.
            JustMeStates.Loading -> showProgressDialog("")

            is JustMeStates.OnGetColorCards -> loadColorCards(states.selCatalogsDto)

            is JustMeStates.OnUpdateColorCard -> {
                // The callback comes from the companion field and receives the server message with
                // true.
                callBack?.invoke(states.message, true)
                ScreenManager.getInstance().popFragment()
            }
        }
    }

    private fun loadColorCards(list: List<SelCatalogsDto>) {
        var colorButtons = mutableListOf<ColorItem>()
        cardColors.clear()
        // Entries whose key contains STRING_BUTTON are color buttons; all others are card colors
        list.forEach {
            // An entry with a null key does not fail. It goes to cardColors as an image entry.
            val key = it.key?.uppercase()
            if (key != null && key.contains(STRING_BUTTON)) {
                // The hex value and target key are force-unwrapped, so a button entry missing
                // either one throws.
                colorButtons.add(
                    ColorItem(
                        hexColor = it.mapValue!!,
                        mapKey = it.mapKey!!
                    )
                )
            } else cardColors.add(it)
        }

        // Each button takes the color name of the card it points to
        cardColors.forEach { cardColorValue ->
            val index = colorButtons.indexOfFirst { cardColorValue.key == it.mapKey }
            if (index >= 0) {
                colorButtons[index].textColor = cardColorValue.mapKey!!
            }
        }

        // Only the counts are compared. If there are more image entries than buttons, or fewer,
        // the list stays unset.
        if (cardColors.size == colorButtons.size) {
            binding.covColorItems.visibility = View.VISIBLE

            // Buttons are ordered by color name, so list positions follow this sorted order and
            // not the catalog order.
            colorButtons = colorButtons.sortedBy { it.textColor }.toMutableList()

            binding.covColorItems.setContent {
                ComposableList(
                    listColor = colorButtons,
                    viewModelList = viewModelList,

                    callBack = remember { { position, colorSelected ->
                        binding.buttonNextStep.isEnabled = positionItemSelectedByUrl != position
                        colorItemSelected = colorSelected

                        // The tapped button's mapKey is matched against the image entries' keys,
                        // and that entry's mapValue is loaded as the new card image.
                        cardColors.firstOrNull { it.key == colorSelected.mapKey }?.let {
                            changeCard(it.mapValue!!)
                        }
                    }
                    }
                ).SetLazyColumn()

                // Preselect the button whose color appears in the current card's URL
                val getPosition = urlActualCard?.let {
                    colorButtons.indexOfFirst { itemColor ->
                        it.contains(itemColor.textColor.uppercase())
                    }.run { if (this < 0) 0 else this }.also { index ->
                        positionItemSelectedByUrl = index
                    }
                } ?: 0

                // Passes the starting position to the fragment-scoped list view model that
                // ComposableList also receives.
                viewModelList.setIndex(getPosition)
                hideProgressDialog()
            }
        }
    }

    private fun loadLabels() {
        binding.txtTitle.text = title
        binding.txtDescription.text = subtitle
        binding.tvMessageColorAccepted.text = terms
        binding.tvNameList.text = option
        // Replaces the default agree text that loadViews set.
        binding.buttonNextStep.text = textButton
    }

    /**
     * Hands the current view to TabStacker so the tab can keep it.
     */
    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? = view

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) = Unit

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) = Unit

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) = Unit

    override fun onDestroy() {
        // Clears the companion callback when any instance is destroyed, so a later success only
        // reports if newInstance was called again.
        callBack = null
        super.onDestroy()
    }

    companion object {
        /**
         * The callback is static, so it is shared by every instance, and the latest call to
         * newInstance replaces it.
         */
        private var callBack: ((String, Boolean) -> Unit)? = null
        private const val ENCRYPTED_CARD_NUMBER = "ENCRYPTED_CARD_NUMBER"
        private const val HEADER = "HEADER"
        private const val TITLE = "TITLE"
        private const val SUBTITLE = "SUBTITLE"
        private const val TERMS = "TERMS"
        private const val OPTION = "OPTION"
        private const val TEXT_BUTTON = "TEXT_BUTTON"
        private const val URL_ACTUAL_CARD = "URL_ACTUAL_CARD"
        fun newInstance(
            encryptedCardNumber: String,
            titleHeader: String,
            title: String,
            description: String,
            description2: String,
            titleBottomList: String,
            buttonText: String,
            imageUrl: String?,
            callback: (String, Boolean) -> Unit
        ): CustomColorCardFragment {
            val fragment = CustomColorCardFragment()
            val args = Bundle()
            this.callBack = callback
            args.putString(ENCRYPTED_CARD_NUMBER, encryptedCardNumber)
            args.putString(HEADER, titleHeader)
            args.putString(TITLE, title)
            args.putString(SUBTITLE, description)
            args.putString(TERMS, description2)
            args.putString(OPTION, titleBottomList)
            args.putString(TEXT_BUTTON, buttonText)
            // A null imageUrl is stored as null, which is why urlActualCard is read without
            // forcing it.
            args.putString(URL_ACTUAL_CARD, imageUrl)
            fragment.arguments = args
            return fragment
        }
    }


}
