/*
 * Shows the detail screen for a transactional push notification whose layout and labels depend on
 * the push type. On creation it reads the selected push type from the view model it shares with
 * the host activity, registers observers, then asks the view model to parse the payload. The
 * payload state fills the type-specific fields, stores the card and then requests detail data. The
 * detail state hides the skeleton and fills the title, terms, phone and button. Because that
 * request is issued only after the card is stored, the title and the finish result can use the
 * card.
 */
package mx.com.mitedor.shoppingapp.notificationcenter.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zaltavan.credit.landing.utils.visible
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.notificationcenter.NotificationsModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentNotificationCenterTransactionalPolymorphicBinding
import mx.com.zaltavan.shoppingapp.notificationcenter.view.NotificationCenterActivity
import mx.com.zaltavan.shoppingapp.notificationcenter.view.NotificationsCenterViewModel
import mx.com.zaltavan.uicomponents.AdvertisementView
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NotificationCenterTransactionalPolymorphicFragment :
    CoreBaseFragment<FragmentNotificationCenterTransactionalPolymorphicBinding>() {

    /**
     * Scoped to the host activity, so the selected push type and payload set there are readable
     * here.
     */
    private val viewModel: NotificationsCenterViewModel by activityViewModel()

    /**
     * Push type key that drives the layout switch in setupData and the PUSH_NOT_SALDO_TARJ title
     * case; empty until initView sets it.
     */
    private var pushNotificationSelected = ""

    /**
     * Card suffix from the payload; empty means no card, which changes the title format and drops
     * the CardNumber extra.
     */
    private var card = ""

    /**
     * Parsed from the terms text and kept so the phone click listener can dial it later.
     */
    private var phoneNumber = ""

    override fun initBinding() =
        FragmentNotificationCenterTransactionalPolymorphicBinding.inflate(layoutInflater)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupActionBar(getString(R.string.push_notification_detail_toolbar_title))
        // Must be read before the observers and the payload action run, since setupData and the
        // detail request both use it.
        pushNotificationSelected = viewModel.getPushNotificationSelected()

        val deepLinkPush =
            AppContext.getInstance().notificationBody

        // Both observers watch the same LiveData and each ignores the other's state type; they are
        // registered before the payload action runs.
        loadObservers(selectedPush = pushNotificationSelected, notificationBody = deepLinkPush)
        viewModel.executeAction(
            NotificationsCenterViewModel.NotificationCenterActions.GetDataFromPayload(
                viewModel.getPayload()
            )
        )
    }

    private fun setupActionBar(title: String) {
        (activity as NotificationCenterActivity?)?.setToolbarTitle(title)
    }

    private fun setupData(
        data: Map<String, String>
    ) {
        // Each known push type picks which sections are visible and sets the row labels; an
        // unknown type keeps the inflated layout but still gets the text values below.
        when (pushNotificationSelected) {
            "PUSH_NOT_COMPRA_REAL" -> {
                with(binding) {
                    llNotificationParamsTransactions.visible = true
                    llNotificationInfoTransactions.visible = true
                    tvAmountTransaction.visible = true
                    tvDateTransaction.visible = true
                    llCardInfoTransaction.visible = false
                    tvFirstTitleInfoTransaction.text = "Cuenta:"
                    tvSecondTitleInfoTransaction.text =
                        "Saldo disponible:"
                }

            }
            "PUSH_NOT_RET_SOLICITUD" -> {
                with(binding) {
                    llNotificationParamsTransactions.visible = false
                    llNotificationInfoTransactions.visible = false
                    llCardInfoTransaction.visible = true
                }
            }
            "PUSH_NOT_PAGO_PROX" -> {
                with(binding) {
                    llNotificationParamsTransactions.visible = true
                    llNotificationInfoTransactions.visible = true
                    tvAmountTransaction.visible = true
                    tvDateTransaction.visible = false
                    llCardInfoTransaction.visible = false
                    // The second row is hidden for this type, so only the first label is set.
                    llSecondInfoTransactions.visible = false
                    tvFirstTitleInfoTransaction.text =
                        "Saldo al corte:"
                }
            }
            "PUSH_NOT_SALDO_TARJ" -> {
                with(binding) {
                    llNotificationParamsTransactions.visible = true
                    llNotificationInfoTransactions.visible = true
                    tvAmountTransaction.visible = true
                    tvDateTransaction.visible = false
                    llCardInfoTransaction.visible = false
                    tvFirstTitleInfoTransaction.text =
                        "Crédito disponible:"
                    tvSecondTitleInfoTransaction.text =
                        "Fecha limite de pago:"
                }
            }
            "PUSH_NOT_PAGO_REC" -> {
                with(binding) {
                    llNotificationParamsTransactions.visible = true
                    llNotificationInfoTransactions.visible = true
                    tvAmountTransaction.visible = true
                    tvDateTransaction.visible = true
                    llCardInfoTransaction.visible = false
                    tvFirstTitleInfoTransaction.text =
                        "Cuenta:"
                    tvSecondTitleInfoTransaction.text =
                        "Autorizacion bancaria:"
                }
            }
            "PUSH_NOT_EDOCTA" -> {
                with(binding) {
                    llNotificationParamsTransactions.visible = true
                    llNotificationInfoTransactions.visible = false
                    tvAmountTransaction.visible = false
                    tvDateTransaction.visible = false
                    llCardInfoTransaction.visible = false
                }
            }
            "PUSH_NOT_LIM_CREDITO" -> {
                with(binding) {
                    llNotificationParamsTransactions.visible = true
                    llNotificationInfoTransactions.visible = true
                    tvAmountTransaction.visible = false
                    tvDateTransaction.visible = false
                    llCardInfoTransaction.visible = false
                    tvFirstTitleInfoTransaction.text = "Saldo al corte:"
                    tvSecondTitleInfoTransaction.text =  "Crédito disponible:"
                }
            }
        }

        // A missing key yields an empty string, which setNotificationTitle treats as no card.
        card = data["card"] ?: ""

        // For PUSH_NOT_SALDO_TARJ the title comes from the detail data in loadStaticData instead
        // of the payload.
        if (pushNotificationSelected != "PUSH_NOT_SALDO_TARJ") {
            binding.tvTitleTransaction.text = data["titleTransaction"]
        }
        // Missing payload keys give null, which leaves these TextViews empty.
        binding.tvAmountTransaction.text = data["amountTransaction"]
        binding.tvDateTransaction.text = data["date"]
        binding.tvFirstValueInfoTransaction.text = data["firtsTitleTransaction"]
        binding.tvSecondValueInfoTransaction.text = data["secondTitleTransaction"]
    }

    private fun loadStaticData(
        data: NotificationsModel,
        selectedPush: String?,
        notificationBody: String?,
    ) {

        setNotificationTitle(data, notificationBody ?: data.text)

        if (pushNotificationSelected == "PUSH_NOT_SALDO_TARJ") {
            binding.tvTitleTransaction.text = data.title
        }

        // The same terms string is split twice: for "Dudas comunícate al 55 1234" the phone is "
        // 55 1234" and the footer title is "Dudas comunícate al".
        phoneNumber = getPhoneNumber(data.terms)
        binding.tvFooterTransactionPhone.text = phoneNumber
        binding.tvFooterTransactionTitle.text = getTerms(data.terms)
        binding.tvNotificationTransactionalUseName.text = getString(
            R.string.megamenu_welcome, AppContext.getInstance().customerName ?: ""
        )
        binding.tvNotificationInfText.text = data.text

        with(binding) {
            // The button is only shown and relabeled when the flag is set; otherwise it keeps its
            // inflated visibility.
            if (data.buttonVisible) {
                btSubmit.visible = true
                btSubmit.text = data.textButton
            }
        }

        binding.btSubmit.setOnClickListener {
            // Submitting returns the push type and card to the caller and closes the activity.
            finishActivity(notificationBody ?: data.text, selectedPush)
        }

        binding.tvFooterTransactionPhone.setOnClickListener {
            // Spaces are stripped before dialing, so " 55 1234" becomes "551234".
            viewModel.callPhone(phoneNumber.replace(" ", ""))
        }

        binding.tvPreguntasFrecuentes.setOnClickListener {
            viewModel.goToFAQ()
        }

    }

    private fun setNotificationTitle(data: NotificationsModel, notificationBody: String?) {
        // With card "1234", pushTitle "Hola, compra realizada" is formatted with "Hola" and
        // "compra realizada *1234", and "Compra" becomes "Compra *1234". Without a card, only the
        // text before the first comma is shown. Parts after the second comma are ignored.
        if (card.isNotBlank()) {
            binding.tvNotificationPolymorphicPushTitle.text =
                if (data.pushTitle.contains(",")) {
                    getString(
                        R.string.polymorphic_header,
                        data.pushTitle.split(",")[0],
                        data.pushTitle.split(",")[1].trim() + " *" + card
                    )
                } else {
                    data.pushTitle + " *" + card
                }

        } else {
            binding.tvNotificationPolymorphicPushTitle.text = data.pushTitle.substringBefore(",")
        }
    }

    private fun loadObservers(selectedPush: String, notificationBody: String?) {

        // A success result is cast to NotificationsModel and rendered; any other result shows the
        // error alert, which closes the activity.
        viewModel.notificationCenterState.observe(viewLifecycleOwner) { state ->
            if (state is NotificationsCenterViewModel.NotificationCenterStates.OnGetNotificationDetailData) {
                if(state.result is Result.Success) {
                    showSkeleton(show = false)
                    loadStaticData(
                        data = state.result.data as NotificationsModel,
                        selectedPush = selectedPush,
                        notificationBody = notificationBody
                    )
                } else {
                    handleError(getString(R.string.notification_center_error_detail_data))
                }
            }
        }

        viewModel.notificationCenterState.observe(viewLifecycleOwner) { state ->
            if (state is NotificationsCenterViewModel.NotificationCenterStates.OnGetDataFromPayload) {
                // The skeleton stays up while detail data loads and is hidden only on success.
                showSkeleton(true)
                setupData(data = state.result)
                viewModel.executeAction(
                    NotificationsCenterViewModel.NotificationCenterActions.GetNotificationDetailData(
                        pushNotificationSelected
                    )
                )
            }
        }
    }

    private fun finishActivity(notificationBody: String?, selectedPush: String?) {
        // The activity is marked as no longer showing a push before the result is returned.
        PropertiesManager.getInstance().writeProperty("PUSH_NOT_SINGLETON", "false")
        val resultIntent = Intent()
        resultIntent.putExtra("Credito", selectedPush)
        // "Credito" always carries the push type. CardNumber is added only when a card was parsed.
        if (card.isNotEmpty()) resultIntent.putExtra("CardNumber", card)
        activity?.setResult(Activity.RESULT_OK, resultIntent)
        activity?.finish()
    }

    private fun handleError(message: String) {
        // Disabling submit stops the user from returning an OK result while the error alert is up.
        // When the alert's listener fires, the activity finishes without setting a result.
        binding.btSubmit.isEnabled = false
        showAlertWithListener(
            AdvertisementView.Type.ERROR_LEFT,
            message,
            null,
            1000L
        ) {
            activity?.finish()
        }
    }

    private fun showSkeleton(show: Boolean) {
        // Content and skeleton are always shown in turn, never together.
        binding.llNotificationTransactionalPolymorphicContent.visible = !show
        binding.slNotificationMainSkeleton.visible = show
    }

    private fun getPhoneNumber(terms: String): String {
        // The search ignores case and returns everything after the phrase, including its leading
        // space; it returns an empty string when the phrase is absent.
        return if (terms.contains("comunícate al", ignoreCase = true)) {
            terms.substring(terms.indexOf("comunícate al", ignoreCase = true) + "comunícate al".length)
        } else {
            ""
        }
    }

    // Terms text that comes before the phone number
    private fun getTerms(terms: String): String {
        // When the phrase is absent, phoneNumber is empty, contains("") is true and
        // substringBefore("") returns an empty string, so both branches give a blank footer title.
        val phoneNumber: String = getPhoneNumber(terms)
        return if (terms.contains(phoneNumber, ignoreCase = true)) {
            terms.substringBefore(phoneNumber)
        } else {
            ""
        }
    }

    override fun onDestroy() {
        // Clears the shared notification body and writes the same "false" property as
        // finishActivity, undoing what onResume set.
        AppContext.getInstance().notificationBody = null
        PropertiesManager.getInstance().writeProperty("PUSH_NOT_SINGLETON", "false")
        super.onDestroy()
    }

    override fun onResume() {
        // Only finishActivity and onDestroy reset this property to "false"; leaving the screen
        // paused keeps it "true".
        AppContext.getInstance().setPolimorphinsIsOnResume(true)
        PropertiesManager.getInstance().writeProperty("PUSH_NOT_SINGLETON", "true")
        super.onResume()
    }
}
