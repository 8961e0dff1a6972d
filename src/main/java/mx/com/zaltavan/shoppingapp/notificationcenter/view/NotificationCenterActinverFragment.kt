/*
 * Shows the detail screen for one selected push notification, using the activity-scoped
 * NotificationsCenterViewModel. initView reads the selected id, registers the state observer,
 * shows the skeleton and then requests GetNotificationDetailData for that id. A successful result
 * hides the skeleton and fills in the banner, title, HTML body and optional button. Any other
 * result shows an error alert whose block finishes the activity. The button records a property,
 * returns RESULT_OK with the selected id and closes the activity.
 */
package mx.com.zaltavan.shoppingapp.notificationcenter.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.zaltavan.credit.landing.utils.visible
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.notificationcenter.NotificationsModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentNotificationCenterActinverBinding
import mx.com.zaltavan.uicomponents.AdvertisementView
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NotificationCenterActinverFragment :
    CoreBaseFragment<FragmentNotificationCenterActinverBinding>() {
    private val viewModel: NotificationsCenterViewModel by activityViewModel()
    /**
     * Holds the id read from the view model in initView, and is empty until then; the button sends
     * it back as the result.
     */
    private var pushNotificationSelected: String = ""

    override fun initBinding(): FragmentNotificationCenterActinverBinding =
        FragmentNotificationCenterActinverBinding.inflate(layoutInflater)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupActionBar(getString(R.string.push_notification_detail_toolbar_title))
        pushNotificationSelected = viewModel.getPushNotificationSelected()
        loadObservers(pushNotificationSelected, AppContext.getInstance().notificationBody)
        showSkeleton(true)
        viewModel.executeAction(
            NotificationsCenterViewModel.NotificationCenterActions.GetNotificationDetailData(pushNotificationSelected)
        )
    }

    private fun loadObservers(selectedPush: String, notificationBody: String?) {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed;
        // states other than the detail result are ignored.
        viewModel.notificationCenterState.observe(viewLifecycleOwner) { states ->
            when (states) {
                is NotificationsCenterViewModel.NotificationCenterStates.OnGetNotificationDetailData -> {
                    if (states.result is Result.Success) {
                        showSkeleton(false)
                        loadStaticData(states.result.data, selectedPush, notificationBody)
                    } else {
                        // On failure the skeleton stays visible, because only the success branch
                        // hides it.
                        handleError(getString(R.string.notification_center_error_detail_data))
                    }
                }
                else -> {}
            }
        }
    }

    private fun loadStaticData(
        mModel: NotificationsModel,
        selectedPush: String,
        notificationBody: String?
    ) {
        // A null banner URL becomes an empty string; the bundled banner drawable is the
        // placeholder while loading and the image on error.
        loadImageCard(binding.imageView13, mModel.assets.icBanner ?: "")
        // The button is only ever made visible here, so when buttonVisible is false its visibility
        // stays as the layout set it.
        if (mModel.buttonVisible) {
            binding.btSubmit.visible = true
            binding.btSubmit.text = mModel.textButton
        }
        binding.tvBody.text = HtmlCompat.fromHtml(mModel.text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.tvTitle.text = mModel.title
        binding.btSubmit.setOnClickListener {
            finishActivity(notificationBody.orEmpty(), pushNotificationSelected)
        }
    }

    private fun loadImageCard(mImageView: ImageView, imageUrl: String) {
        // Without an attached activity, no image is requested.
        activity?.let {
            Glide.with(it)
                .load(imageUrl)
                .error(R.drawable.ic_banner_activa)
                .placeholder(R.drawable.ic_banner_activa)
                .into(mImageView)
        }
    }

    private fun setupActionBar(title: String) {
        (activity as NotificationCenterActivity?)?.setToolbarTitle(title)
    }

    private fun handleError(errorMessage: String) {
        showAlertWithListener(
            type = AdvertisementView.Type.ERROR_LEFT,
            message = errorMessage,
            listener = null,
            duration = null
        ) {
            activity?.finish()
        }
    }

    private fun finishActivity(notificationBody: String, pushNotificationSelected: String) {
        // Before the activity closes, the property store gets PUSH_NOT_SINGLETON set to false, and
        // the caller receives the selected id in the Credito extra with RESULT_OK.
        PropertiesManager.getInstance().writeProperty("PUSH_NOT_SINGLETON", "false")
        val i = Intent()
        i.putExtra(
            "Credito",
            pushNotificationSelected
        )
        activity?.setResult(Activity.RESULT_OK, i)
        activity?.finish()

    }

    private fun showSkeleton(show: Boolean) {
        binding.apply {
            // Content and footer are hidden exactly while the skeleton is shown.
            mainScroll.visible = !show
            footerView.visible = !show
            slNotificationMainSkeleton.visible = show
        }
    }
}
