/*
 * Shows the detail of a selected push notification and returns a result to the host activity. It
 * takes the selected id from the activity-scoped view model, asks for its detail data, and fills
 * the text, title and banner views when the state arrives. Two observers on the same state
 * LiveData split the work: one handles detail data, the other handles loading and
 * promotion-acceptance results. Every exit that sets a result goes through finishActivity, which
 * returns the "Credito" extra plus any card digits parsed from push text as RESULT_OK. The
 * "PUSH_NOT_SINGLETON" property is "true" while resumed and reset to "false" on finish and
 * destroy.
 */
package mx.com.zaltavan.shoppingapp.notificationcenter.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zaltavan.credit.landing.utils.visible
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.notificationcenter.NotificationsModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentNotificationSegurosPolymorphicBinding
import mx.com.zaltavan.shoppingapp.notificationcenter.view.NotificationsCenterViewModel.NotificationCenterActions
import mx.com.zaltavan.shoppingapp.notificationcenter.view.NotificationsCenterViewModel.NotificationCenterStates
import mx.com.zaltavan.uicomponents.AdvertisementView
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NotificationSegurosPolymorphicFragment : CoreBaseFragment<FragmentNotificationSegurosPolymorphicBinding>() {

    /**
     * Scoped to the activity, so states emitted for other screens also reach the observers here;
     * their else branches ignore them.
     */
    private val viewModel: NotificationsCenterViewModel by activityViewModel()

    override fun initBinding(): FragmentNotificationSegurosPolymorphicBinding {
        return FragmentNotificationSegurosPolymorphicBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupActionBar(getString(R.string.push_notification_detail_toolbar_title))
        showSkeleton(display = true)
        // An empty selected id shows an error and returns before any observer is attached or any
        // request is sent.
        viewModel.getPushNotificationSelected().let {
            // Read once here and passed down; onDestroy clears it.
            val pushNotificationNumber = AppContext.getInstance().notificationBody
            if (it.isEmpty()) {
                handleError(getString(R.string.notification_center_error_push_body))
                return
            }
            loadObservers(it, pushNotificationNumber)
            viewModel.executeAction(NotificationCenterActions.GetNotificationDetailData(it))
        }
    }

    private fun handleError(message: String) {
        // Disabling submit stops the user from returning a result while the 2000 ms error alert is
        // up; the listener then finishes the activity without calling setResult.
        binding.btSubmit.isEnabled = false
        showAlertWithListener(
            AdvertisementView.Type.ERROR_LEFT,
            message,
            null,
            2000L
        ) {
            activity?.finish()
        }
    }

    private fun showSuccessAlert(message: String, notificationID: String) {
        showAlertWithListener(
            AdvertisementView.Type.DONE_LEFT,
            message,
            null,
            1000L
        ) {
            // The listener passes the push number as the text to parse for card digits and the
            // fixed "PUSH_NOT_PROMOS" as the "Credito" extra.
            finishActivity(notificationID, "PUSH_NOT_PROMOS")
        }
    }

    private fun showLoader(isVisible: Boolean) {
        binding.clLoader.visible = isVisible
    }

    private fun setupActionBar(title: String) {
        val homeActivity = activity as NotificationCenterActivity?
        homeActivity?.setToolbarTitle(title)
    }

    private fun loadObservers(notificationID: String, pushNotificationNumber: String?) {
        viewModel.notificationCenterState.observe(viewLifecycleOwner) {
            when (it) {
                is NotificationCenterStates.OnGetNotificationDetailData -> {
                    showLoader(isVisible = false)
                    // Success hides the skeleton and fills the views; any other result leaves the
                    // skeleton showing and ends through handleError.
                    if (it.result is Result.Success) {
                        showSkeleton(display = false)
                        loadStaticData(
                            notification = it.result.data,
                            notificationID = notificationID,
                            pushNotificationNumber = pushNotificationNumber
                        )
                    } else {
                        val message = getString(R.string.notification_center_error_detail_data)
                        handleError(message)
                    }
                }
                else -> {}
            }
        }

        viewModel.notificationCenterState.observe(viewLifecycleOwner) {
            when (it) {
                is NotificationCenterStates.Loading -> {
                    showLoader(isVisible = true)
                }
                is NotificationCenterStates.OnAcceptExclusivePromotion -> {
                    showLoader(isVisible = false)
                    // Any non-success result is cast to Result.Error; the server's
                    // errorDescription is shown when present, otherwise the generic connection
                    // message.
                    if (it.result is Result.Success) {
                        showSuccessAlert(
                            message = it.result.data.orEmpty(),
                            notificationID = pushNotificationNumber.orEmpty()
                        )
                    } else {
                        handleError(
                            (it.result as Result.Error).httpError?.status?.errorDescription
                                ?: getString(R.string.msg_error_connection)
                        )
                    }
                }
                else -> {}
            }
        }
    }

    private fun loadStaticData(
        notification: NotificationsModel,
        notificationID: String,
        pushNotificationNumber: String?
    ) {
        // Inside run, title, text, conditions, terms, assets and textButton resolve to the
        // notification's members.
        notification.run {
            loadBanner(assets.icBanner)
            binding.tvNotificationUserName.text =
                getString(R.string.megamenu_welcome, AppContext.getInstance().customerName.orEmpty())
            binding.tvNotificationTitle.text = title
            binding.tvNotificationDescription.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.tvNotificationTerms.text = conditions
            binding.tvNotificationOffer.text = terms
            binding.btSubmit.text = textButton
            // With no stored push number, the notification text itself is searched for card
            // digits.
            setNotificationTitle(notification, pushNotificationNumber ?: notification.text)

            // This only ever turns the button on; when buttonVisible is false it keeps whatever
            // visibility the layout gives it.
            if (buttonVisible) {
                binding.btSubmit.visible = true
                binding.btSubmit.text = textButton
            }

            binding.btSubmit.setOnClickListener {
                // The stored push number, or else the notification text, is the source for card
                // digits; the selected id becomes the "Credito" extra.
                finishActivity(pushNotificationNumber ?: text, notificationID)
            }
        }
    }

    private fun finishActivity(pushNotificationNumber: String, notificationID: String) {
        // Reset before finishing so the flag is already "false" when the caller handles the
        // result.
        PropertiesManager.getInstance().writeProperty("PUSH_NOT_SINGLETON", "false")
        val intent = Intent()
        val number = getCardNumber(pushNotificationNumber)
        intent.putExtra("Credito", notificationID)
        // The CardNumber extra is added only when getCardNumber found digits.
        if (number.isNotEmpty()) {
            intent.putExtra("CardNumber", number)
        }
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Extracts the card digits that follow "*" or "term " up to the next space.
     */
    private fun getCardNumber(pushNotificationNumber: String): String {
        // "*" is checked first, so "term 12 card *4821 ok" yields "4821". For "ends *4821 today",
        // substringAfter gives "4821 today" and substringBefore gives "4821". With no later space,
        // the rest of the string is kept, and a trailing "*" yields "". The ignore-case flag only
        // affects the "term " match.
        return if (pushNotificationNumber.contains("*", true)) {
            pushNotificationNumber.substringAfter("*").substringBefore(" ")
        } else if (pushNotificationNumber.contains("term ", true)) {
            pushNotificationNumber.substringAfter("term ").substringBefore(" ")
        } else {
            ""
        }
    }

    private fun setNotificationTitle(notification: NotificationsModel, pushNotificationNumber: String) {
        val number = getCardNumber(pushNotificationNumber)
        // With digits found and a comma in pushTitle, e.g. "Hello, your card" and 4821, the header
        // is built from "Hello" and "your card *4821". Only the first two comma-separated parts
        // are used.
        if (number.isNotBlank()) {
            binding.tvNotificationPolymorphicPushTitle.text =
                if (notification.pushTitle.contains(",")) getString(
                    R.string.polymorphic_header,
                    notification.pushTitle.split(",")[0],
                    "${notification.pushTitle.split(",")[1].trim()} *$number"
                ) else notification.pushTitle
        } else {
            // Without digits, only the text before the first comma is shown, or the whole title if
            // it has no comma.
            binding.tvNotificationPolymorphicPushTitle.text =
                notification.pushTitle.substringBefore(",")
        }
    }

    /**
     * This method loads the banner image
     */
    private fun loadBanner(image: String?) {
        // With no activity attached, no load starts and the banner skeleton stays visible.
        activity?.let {
            Glide
                .with(it)
                .load(image)
                .centerCrop()
                .error(R.drawable.img_empty_plp)
                .listener(object : RequestListener<Drawable> {
                    // Both callbacks show the image view and hide the banner skeleton. Returning
                    // false lets Glide still put the error drawable or the loaded resource on the
                    // target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.ivPolymorphicBanner.isVisible = true
                        binding.slPolymorphicBanner.visible = false
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.ivPolymorphicBanner.isVisible = true
                        binding.slPolymorphicBanner.visible = false
                        return false
                    }
                })
                .into(binding.ivPolymorphicBanner)
        }
    }


    private fun showSkeleton(display: Boolean) {
        binding.run {
            // Exactly one of the content container and the main skeleton is visible at a time.
            llNotificationPolymorphicContent.visible = !display
            slNotificationMainSkeleton.visible = display
        }
    }

    override fun onResume() {
        // This runs on every resume, so returning to this screen sets the flag back to "true"
        // after any earlier reset.
        PropertiesManager.getInstance()
            .writeProperty("PUSH_NOT_SINGLETON", "true")
        super.onResume()
    }

    override fun onDestroy() {
        // Clearing the body stays with destroy so a later detail screen does not reuse this push
        // number.
        AppContext.getInstance().notificationBody = null
        PropertiesManager.getInstance()
            .writeProperty("PUSH_NOT_SINGLETON", "false")
        super.onDestroy()
    }
}
