/*
 * Shows the details of one card transaction, using the movement and card DTOs passed to the
 * constructor. onCreateView inflates the binding and then calls setInfo, which fills every field
 * from the movement and builds titles from cached labels with the "MOVEMENT" prefix. When a label
 * is missing or empty, the text falls back to a string resource. Both setInfo and takeScreenshot
 * use the binding, so it must be inflated before either runs. The share button draws the share
 * layout to a PNG in the external cache and offers it through a system chooser.
 */
package mx.com.zaltavan.shoppingapp.creditv2.cardMovements

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import fr.arnaudguyon.tabstacker.TabStacker
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardMovements.CardTransactionsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditCardMovementDetailBinding
import org.koin.android.ext.android.inject

/**
 * The movement supplies every displayed value; the card is used only for analytics parameters and
 * the product-type check for personal loans.
 */
class CardMovementDetailFragment(private val movement: CardTransactionsDTO,
                                 private val card: DataCardDetailsDTO) : BaseFragment(), TabStacker.TabStackInterface {

    private lateinit var binding: FragmentCreditCardMovementDetailBinding

    private val cacheManager: CreditCacheManager by inject()

    /**
     * Koin's inject is lazy, but reading it in this initializer resolves the cache manager and
     * loads the labels once, when the fragment is constructed.
     */
    private val labels: List<LabelCredit2DTO> = cacheManager.getLocalLabelByPrefix("MOVEMENT")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCreditCardMovementDetailBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        // Must run after the binding is assigned, since setInfo writes into its views.
        setInfo()
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        val headerLabel = getLabelValueByKey("MOVEMENTS_DETAIL_TITLE")

        // The header text is the cached title label or, if that label is absent or empty, the
        // string resource.
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            headerLabel.ifEmpty { CreditUtilities.securelyGetString(R.string.credit_card_info_label_detail_movement) },
            false,
        )
    }

    companion object {

        fun newInstance(callingDTO: CardTransactionsDTO, cardDTO: DataCardDetailsDTO): CardMovementDetailFragment {
            return CardMovementDetailFragment(callingDTO, cardDTO)
        }
    }

    private fun setInfo(){
        // Only the last four characters of the card number's string form are sent with the screen
        // event.
        CardMovementsAnalytics.logCardMovementDetailScreenTag(card.productType.toString(), card.holderType.toString(), card.cardNumber.toString().takeLast(4))
        // The title comes from one of three cases: the exact cash-disposition promotion, the exact
        // personal-loan department, or any other movement, which uses the store name.
        if (movement.promotion == "DISP EFE MI CREDITO"){
            // Tax or commission departments ("iva", "COMISION", any case) show the department text
            // itself; all others show the cash-disposition label or its fallback.
            val movementMessage: String = when {
                (movement.departament.contains("iva", ignoreCase = true)
                        || movement.departament.contains("COMISION", ignoreCase = true)) -> movement.departament
                else -> getLabelValueByKey("MOVEMENTS_DETAIL_BUTTON_DISPOSITION_IN_CASH").let {
                    it.ifEmpty { CreditUtilities.securelyGetString(R.string.txt_mov_cash_advance)
                    }
                }
            }
            // A message that already says "cargo" or "crgo" is shown unprefixed. Otherwise,
            // department "COMISION X" with type "C" gives "Abono COMISION X", and any other type
            // gives "CARGO COMISION X".
            if (movementMessage.contains("crgo", ignoreCase = true) ||
                movementMessage.contains("cargo", ignoreCase = true)){
                binding.tvMovementDetailHeaderTitle.text = movementMessage
            }
            else {
                binding.tvMovementDetailHeaderTitle.text =
                    if (movement.transactionType.equals("C", true)) "Abono $movementMessage" else "CARGO $movementMessage"
            }
            // In this case the payment-plan line repeats the header instead of showing the
            // promotion.
            binding.tvMovementDetailPaymentPlan.text = binding.tvMovementDetailHeaderTitle.text
        }
        else if (movement.departament == "PRESTAMO PERSONAL") {
            // Cards mapped to "lpc" or "dilisa" use the LIV loan label; all other cards use the
            // SBB label.
            val movementMessage = if(getProductType(card)){
                getLabelValueByKey("MOVEMENTS_DETAIL_LOANS_LIV").let {
                    it.ifEmpty {
                        CreditUtilities.securelyGetString(R.string.txt_mov_personal)
                    }
                }
            }
            else {
                getLabelValueByKey("MOVEMENTS_DETAIL_LOANS_SBB").let {
                    it.ifEmpty {
                        CreditUtilities.securelyGetString(R.string.txt_mov_personal_sbb)
                    }
                }
            }
            binding.tvMovementDetailPaymentPlan.text = movement.promotion
            binding.tvMovementDetailHeaderTitle.text =
                if (movement.transactionType.equals("C", true)) "Abono $movementMessage" else "Cargo $movementMessage"
        } else {
            binding.tvMovementDetailPaymentPlan.text = movement.promotion
            binding.tvMovementDetailHeaderTitle.text =
                if (movement.transactionType.equals("C", true)) "Abono ${movement.store}" else "Cargo ${movement.store}"
        }
        // Credits (type "C" in any case) are shown negated: amount "150.00" becomes "-150.00". Any
        // other type is shown unchanged.
        binding.tvMovementDetailHeaderAmount.text =
            if (movement.transactionType.equals("C", true)) "-${movement.amount}" else movement.amount
        binding.tvMovementDetailHeaderDate.text = movement.date

        binding.tvMovementDetailAccount.text =
            "${CreditUtilities.securelyGetString(R.string.hint_liv_term_card)}${movement.cardLastFourDigits}"

        binding.tvMovementDetailAmount.text =
            if (movement.transactionType.equals("C", true)) "-${movement.amount}" else movement.amount

        // For non-digital purchases, both the hint and the value are hidden, not left blank.
        if (movement.isDigitalPurchase) {
            binding.tvMovementDetailType.text = "Digital"
        } else {
            binding.tvMovementDetailTypeHint.visibility = View.GONE
            binding.tvMovementDetailType.visibility = View.GONE
        }

        binding.tvMovementDetailPaymentDate.text = movement.date

        // Status "T" (any case) shows the in-progress text; every other status hides both status
        // views.
        if (movement.status.equals("T", true)) {
            binding.tvMovementDetailStatusHint.visibility = View.VISIBLE
            binding.tvMovementDetailStatus.visibility = View.VISIBLE
            binding.tvMovementDetailStatus.text = getLabelValueByKey("MOVEMENTS_DETAIL_PURCHASE_IN_PROGRESS").ifEmpty {
                CreditUtilities.securelyGetString(R.string.text_movement_item_transaction_in_process)}
        } else {
            binding.tvMovementDetailStatusHint.visibility = View.GONE
            binding.tvMovementDetailStatus.visibility = View.GONE
        }

        binding.tvMovementDetailNameHint.text =
            getLabelValueByKey("MOVEMENTS_DETAIL_CONCEPT").ifEmpty {
                CreditUtilities.securelyGetString(R.string.text_hint_movement_detail_name)
            }
        // The concept shows the raw department string, even when the title used a label.
        binding.tvMovementDetailName.text = movement.departament

        binding.tvMovementDetailShareButton.setOnClickListener {
            takeScreenshot()
        }
    }

    private fun takeScreenshot(){

        // If the fragment is detached there is no context, so nothing is captured.
        val context = context ?: return
        val screenshotUri: Uri = try {
            // The bitmap matches the share layout's current laid-out size, and draw renders that
            // view tree onto it.
            val bitmap = Bitmap.createBitmap(binding.lyScreenshotShare.width,
                binding.lyScreenshotShare.height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(bitmap)

            binding.lyScreenshotShare.draw(canvas)

            val date = Date()
            // Names have one-second resolution, so two shares within the same second reuse one
            // name, and FileOutputStream overwrites the earlier file.
            val dateFormatter: DateFormat = SimpleDateFormat("yyyy-MM-dd_hh:mm:ss", Locale.US)

            val screenshotFilename = String.format("%s_%s.png",
                "app_screen_shoot",
                dateFormatter.format(date),
            )

            // File(dir, ".") refers to the cache directory itself, which is created if it does not
            // exist.
            val outputMediaFile = File(context.externalCacheDir, ".")
            if (!outputMediaFile.exists()) {
                outputMediaFile.mkdirs()
            }

            val file = File(outputMediaFile, screenshotFilename)
            val outPutStream = FileOutputStream(file)

            // The finally block closes the stream even if compress or flush throws.
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outPutStream)

                outPutStream.flush()
            } finally {
                outPutStream.close()
            }

            // FileProvider turns the cached file into a content URI under the authority
            // packageName + ".provider", so the receiving app can read it.
            FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        } catch (exception: IOException) {
            Log.e("CardMovementDetailFragment", "takeScreenshot: Failed loading screenshot to share!", exception)
            exception.printStackTrace()
            // On an I/O failure the method stops: nothing is shared and the progress dialog is
            // left untouched.
            return
        }

        try {
            // A failure here is only logged, so sharing still goes ahead.
            ScreenManager.getInstance().deleteProgressDialog()
        } catch (exception: Exception) {
            Log.e("CardMovementDetailFragment", "takeScreenshot: Failed loading screenshot to share!", exception)
            exception.printStackTrace()
        }

        try {
            // An ACTION_SEND intent carrying the PNG URI as EXTRA_STREAM is wrapped in a chooser
            // titled from a string resource.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri)
            startActivity(Intent.createChooser(shareIntent, CreditUtilities.securelyGetString(R.string.pdp_title_share)))
        }
        catch (exception: IOException) {
            Log.e("CardMovementDetailFragment", "takeScreenshot: Failed loading screenshot to share!", exception)
            exception.printStackTrace()
        }
    }

    /**
     * Returns the value of the first label whose key matches exactly, or "" when none matches or
     * its value is null. Callers rely on "" to trigger their ifEmpty fallbacks.
     */
    private fun getLabelValueByKey(key:String) : String{
        labels.firstOrNull { it.key==key }.also { labelValFound ->
            return labelValFound?.value?: ""
        }
    }

    // True when the card's product type maps to "lpc" or "dilisa"
    private fun getProductType(card: DataCardDetailsDTO): Boolean
    {
        // A null productType becomes the string "null" before the lookup, and the mapping is
        // computed separately for each comparison.
        return (CreditUtilities.getProductTypeByTypeLabel(card.productType?.uppercase(Locale.ROOT)
            .toString()) == "lpc")
                || (CreditUtilities.getProductTypeByTypeLabel(card.productType?.uppercase(Locale.ROOT)
            .toString()) == "dilisa")
    }

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {}

    /**
     * Nothing is written to the bundle; the current view is returned so TabStacker can reuse it.
     */
    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? {
        return view
    }

    /**
     * Tab dismiss and present events need no handling on this screen.
     */
    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {}

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {}

}
