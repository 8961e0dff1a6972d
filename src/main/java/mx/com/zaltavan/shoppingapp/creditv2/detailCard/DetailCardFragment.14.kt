package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import fr.arnaudguyon.tabstacker.TabStacker
import java.util.ArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardsBinInternalOptionsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceDto
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.cardMovements.CardMovementsFragment
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.view.CashAdvanceActivity
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsSelectOptionFragment
import mx.com.zaltavan.shoppingapp.creditv2.edoCuenta.EdoCuentaFragment
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchFragment
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.PaymentHubFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDetailCardsBinding

class DetailCardFragment : BaseFragment(), TabStacker.TabStackInterface, FirstTouchFragment.PreviousAction, DetailCardContract.CardButtonItemClickedListener {

    private lateinit var binding: FragmentCreditDetailCardsBinding
    var cardType: String? = ""
    var cardId: String? = ""
    private var goToCashAdvance: Boolean = false
    private var pendingPostValidationAction: String? = null
    private var isSrCheckComplete = false
    private var isRefreshCompleted = false
    private var previousAction: String = ""
    private var localCardModel: DataCardDetailsDTO = DataCardDetailsDTO()
    private var medNumber: String = ""

    private fun processPendingActionIfReady() {
        // The pending action runs only after both the SR check and the refresh have finished,
        // whichever finishes last.
        if (pendingPostValidationAction != null && isSrCheckComplete && isRefreshCompleted) {
            val action = pendingPostValidationAction
            // The action is cleared before scheduling, so a later call cannot schedule it a second
            // time.
            pendingPostValidationAction = null
            action?.let { 
                // Wait for 2.5s before handling the pending action.
                viewLifecycleOwner.lifecycleScope.launch {
                    // The coroutine is tied to the view lifecycle, so if the view is destroyed
                    // during the delay the pending action is dropped instead of running against a
                    // dead binding.
                    delay(2500L)
                    handleAfterFirstTouch(action) 
                }
            }
        }
    }

    private fun loadCashAdvance(cashAdvanceDto: CashAdvanceDto) {
        // This only acts when the flag was set. The flag is reset before starting the activity, so
        // a repeated call does not open the screen twice.
        if (goToCashAdvance) {
            val bundle = Bundle()
            bundle.putParcelable("DETAIL_CARD", localCardModel)
            bundle.putParcelable("CASH_ADVANCE", cashAdvanceDto)
            val intent = Intent(AppContext.getInstance().context, CashAdvanceActivity::class.java)
            intent.putExtras(bundle)
            goToCashAdvance = false
            AppContext.getInstance().currentActivity.startActivity(intent)
        }
    }

    private var isSRBlocked = false

    private fun handleSRBlock() {
        val context = requireContext()
        val flagSR = context.getSharedPreferences("prefsCredit", Context.MODE_PRIVATE)
            .getBoolean("SWITCH_SR", false)
        // Both the stored switch (default false) and reengineeringApplied must be true; a null
        // reengineeringApplied does not block.
        if (flagSR && localCardModel.reengineeringApplied == true) {
            isSRBlocked = true
            onSRBlocked()
        }
        // This is set whether or not the card was blocked, so a pending action is never left
        // waiting on the SR check.
        isSrCheckComplete = true
        processPendingActionIfReady()
    }

    private fun onSRBlocked() {
        isSRBlocked = true
        binding.linearSrBlocked.visibility = View.VISIBLE
        binding.btnCreditUseInStore.visibility = View.GONE
        var message = getLabelValueByKey("DETAIL_CARD_SOCIAL_REENGINEERING_MESSAGE_PAYMENTS_HUB")
        // If the label is missing, the bundled string resource is used instead.
        if (message.isEmpty()) {
            message = AppContext.getInstance().context.getString(R.string.credit_sr_message)
        }

        // Phone number written as five groups of two digits separated by spaces
        val phoneRegex = ("(\\d{2}[ ]\\d{2}[ ]\\d{2}[ ]\\d{2}[ ]\\d{2})").toRegex()
        // With no match this is empty and the message is shown without a link.
        val txtNumber = phoneRegex.find(message)?.value ?: ""
        val spannableMessage = SpannableString(message)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // Spaces are removed before dialing, e.g. "12 34 56 78 90" becomes "1234567890".
                makeCall(txtNumber.replace(" ", ""))
            }

            override fun updateDrawState(elem: TextPaint) {
                super.updateDrawState(elem)
                elem.color = ContextCompat.getColor(AppContext.getInstance().currentActivity.applicationContext, R.color.zaltavan)
                elem.isUnderlineText = true
            }
        }
        if (txtNumber.isNotEmpty()) {
            // indexOf finds the first occurrence, which is the same text the regex matched first.
            spannableMessage.setSpan(clickableSpan,
                message.indexOf(txtNumber),
                message.indexOf(txtNumber) + txtNumber.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        binding.textViewSrMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.textViewSrMessage.text = spannableMessage

        DetailCardAnalytics.logSocialReengineeringTag(localCardModel.type.toString(), localCardModel.shortCardNumber.toString())

        // While blocked, transfer, digital card and cash advance are disabled and greyed out.
        binding.tvCreditCardTransferToEWallet.isEnabled = false
        binding.tvCreditCardTransferToEWallet.setTextColor(AppContext.getInstance().context.getColor(R.color.timberwolf))
        binding.tvCreditCardTransferToEWallet.compoundDrawableTintList =
            ColorStateList.valueOf(AppContext.getInstance().context.getColor(R.color.timberwolf))

        binding.btnOpenDigitalCard.isEnabled = false
        binding.btnOpenDigitalCard.setStrokeColorResource(R.color.timberwolf)
        binding.btnOpenDigitalCard.setBackgroundColor(AppContext.getInstance().context.getColor(R.color.white))
        binding.btnOpenDigitalCard.setTextColor(AppContext.getInstance().context.getColor(R.color.timberwolf))

        binding.btnCashAdvance.isEnabled = false
        binding.btnCashAdvance.setStrokeColorResource(R.color.timberwolf)
        binding.btnCashAdvance.setBackgroundColor(AppContext.getInstance().context.getColor(R.color.white))
        binding.btnCashAdvance.setTextColor(AppContext.getInstance().context.getColor(R.color.timberwolf))
    }

    private var srPhone: String = ""

    private lateinit var phonePermissionRequest: ActivityResultLauncher<String>

    private fun makeCall(srPhone: String) {
        if (ContextCompat.checkSelfPermission(
                AppContext.getInstance().currentActivity.applicationContext,
                android.Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    AppContext.getInstance().currentActivity,
                    android.Manifest.permission.CALL_PHONE
                )
            ) {
                startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$srPhone")))
            } else {
                // The number is kept in the field so it is still available after the permission
                // result arrives.
                this.srPhone = srPhone
                // If the lateinit launcher was never assigned, launch throws; the exception is
                // logged and no call is made.
                try {
                    phonePermissionRequest.launch(android.Manifest.permission.CALL_PHONE)
                } catch (e: Exception) {
                    Log.e("DetailCardFragment", "makeCall: exception: ", e.fillInStackTrace())
                }
            }
        } else {
            // Permission is already granted, so the call starts directly with ACTION_CALL.
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$srPhone")))
        }
    }

    override fun onCardButtonItemClick(selection: CreditUtilities.DetailCardButtons) {
        // In every branch only enrolled == true opens the feature; false or null goes to identity
        // validation with a per-feature action key.
        when (selection) {
            CreditUtilities.DetailCardButtons.PaymentsHub -> {
                if (localCardModel.enrolled == true) {
                    DetailCardAnalytics.logPaymentsHubTag(
                        localCardModel.productType.toString(),
                        localCardModel.holderType.toString(),
                        localCardModel.shortCardNumber.toString()
                    )
                    ScreenManager.getInstance().showFragmentAnimation(
                        PaymentHubFragment.newInstance(localCardModel),
                        "PaymentHubFragment"
                    )
                } else this.validateIdentitySecurity("paymentsHub")
            }
            CreditUtilities.DetailCardButtons.EdoCuenta -> {
                if (localCardModel.enrolled == true) {
                    ScreenManager.getInstance().showFragmentAnimation(
                        EdoCuentaFragment.newInstance(localCardModel),
                        "EdoCuentaFragment"
                    )
                    // The statement analytics is logged only when enrolled, and only after
                    // navigation has been requested.
                    DetailCardAnalytics.logEdoCuentaCardTag(
                        localCardModel.productType.toString(),
                        localCardModel.holderType.toString(),
                        localCardModel.shortCardNumber.toString(),
                        "Consulta Estado de Cuenta"
                    )
                } else this.validateIdentitySecurity("edoCuenta")
            }
            CreditUtilities.DetailCardButtons.Movements -> {
                // Movements analytics is logged on every tap, enrolled or not.
                DetailCardAnalytics.logCardMovementsTag(
                    localCardModel.productType.toString(),
                    localCardModel.holderType.toString(),
                    localCardModel.shortCardNumber.toString()
                )
                if (localCardModel.enrolled == true) {
                    ScreenManager.getInstance().showFragmentAnimation(
                        CardMovementsFragment.newInstance(localCardModel),
                        "CardMovementsFragment"
                    )
                } else {
                    // Movements skips identity validation and opens FirstTouchFragment directly,
                    // with this fragment as the listener and the action key to resume.
                    previousAction = "movements"
                    ScreenManager.getInstance().showFragmentAnimation(
                        FirstTouchFragment.newInstance(localCardModel, this, previousAction),
                        "FirstTouchFragment"
                    )
                }
            }
            CreditUtilities.DetailCardButtons.DeferredPayments -> {
                if (localCardModel.enrolled == true) {
                    ScreenManager.getInstance().showFragmentAnimation(
                        DeferredPaymentsSelectOptionFragment.newInstance(localCardModel),
                        "DeferredPaymentsSelectOptionFragment",
                        true,
                        null
                    )
                } else this.validateIdentitySecurity("DEFERRED_PAYMENTS_OPPORTUNITY")
            }
            CreditUtilities.DetailCardButtons.CashAdvance -> {
                if (localCardModel.enrolled == true) {
                    val bundle = Bundle()
                    bundle.putParcelable("DETAIL_CARD", localCardModel)
                    val intent = Intent(AppContext.getInstance().context, CashAdvanceActivity::class.java)
                    intent.putExtras(bundle)
                    // The flag is reset here too, so a later loadCashAdvance call does not open
                    // the screen again.
                    goToCashAdvance = false
                    AppContext.getInstance().currentActivity.startActivity(intent)
                } else this.validateIdentitySecurity("CASH_ADVANCE")
            }
            CreditUtilities.DetailCardButtons.Loans -> {
                if (localCardModel.enrolled == true) {
                    navigatesCasToLoans()
                } else this.validateIdentitySecurity("CASH_OPPORTUNITY")
            }
        }
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {}

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {}

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {}

    companion object {

        /**
         * bins lives in the companion object, so it is shared by all instances and outlives any
         * single fragment.
         */
        private var bins: List<CardsBinInternalOptionsDTO>? = null

        fun newInstance(
            cardType: String = "Card", medNumber: String = "", transferEnabled: Boolean = false,
            cardId: String = "", list: List<CardsBinInternalOptionsDTO>? = ArrayList(), productType: String?
        ): DetailCardFragment {
            val fragment = DetailCardFragment()
            val bundle = Bundle()
            bundle.putString("cardType", cardType)
            bundle.putString("cardId", cardId)
            bundle.putString("medNumber", medNumber)
            bundle.putBoolean("transferEnabled", transferEnabled)
            // A null productType is stored as an empty string.
            bundle.putString("productType", productType ?: "")
            // A null list keeps the previously stored bins, while the default empty list replaces
            // them.
            if (list != null) bins = list
            fragment.arguments = bundle
            return fragment
        }
    }
}
