/*
 * Shows an information bottom sheet with an optional title and message, where known phrases in the
 * message become links to a phone call, a terms web page or a chat with a remotely configured
 * number. setupUI looks for each phrase in the message, builds a link list with only the ones
 * present and passes it to textContentLink; if none are found, the plain message is shown. The
 * phone link first requests CALL_PHONE permission, and the result callback places the call. The
 * chat link opens through goToWhats.
 */
package mx.com.zaltavan.shoppingapp.utils.dialog.bottomsheets

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager

class ModalBottomSheetDialogInformation(
    val title: String?,
    val message: String?,
    val numberTracking: String?
) : BottomSheetBase() {

    private val logicViewsManager by lazy { LogicViewsManager() }
    /**
     * Registered while the fragment is constructed, since the activity result API needs
     * registration before the fragment is created. The call is placed only when permission is
     * granted; a denial does nothing.
     */
    private val activityResultLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                logicViewsManager.goToCallPhone(CALL_PHONE_LINK)
            }
        }

    override fun setupUI() {
        super.setupUI()

        title?.let { binding.title.text = it }

        message?.let { message ->
            val callToPhoneConf = Pair<String, () -> Unit>(
                first = CALL_PHONE_LINK,
                second = {
                    activityResultLauncher.launch(android.Manifest.permission.CALL_PHONE)
                }
            )

            val goToTermsAndConditions = Pair<String, () -> Unit>(
                first = TERMINOS_Y_CONDICIONES_LINK,
                second = {
                    logicViewsManager.goToWebView(
                        AppContext.instance.context.getString(R.string.terminos_url),
                        TERMINOS_Y_CONDICIONES_LINK
                    )
                }
            )

            val goWhats = Pair<String, () -> Unit>(
                first = WHATS_LINK,
                second = {
                    if (!numberTracking.isNullOrEmpty()){
                        goToWhats()
                    }
                }
            )

            // Only phrases found in the message are added, which meets textContentLink's rule that
            // every link text must occur in the text. The chat link also needs a non-empty
            // numberTracking; without one, that phrase stays plain text.
            val checksHaveContent = ArrayList<Pair<String, () -> Unit>>().apply {
                if (message.contains(TERMINOS_Y_CONDICIONES_LINK))
                    add(goToTermsAndConditions)
                if (message.contains(CALL_PHONE_LINK))
                    add(callToPhoneConf)
                if (message.contains(WHATS_LINK) && !numberTracking.isNullOrEmpty())
                    add(goWhats)
            }

            if (checksHaveContent.isEmpty())
                binding.message.text = message
            else
                binding.message.textContentLink(message, checksHaveContent)
        }

        binding.closeDialog.setOnClickListener {
            this.dialog?.dismiss()
        }

    }
    /**
     * Builds a send link from the remotely configured number with numberTracking appended, so
     * "123" gives a text ending in "Pedido 123". getPackageInfo throws NameNotFoundException when
     * WHATS_PACKAGE is not installed, and the catch then shows an error alert instead of opening
     * the link.
     */
    private fun goToWhats() {
        numberTracking?.let { numberTracking ->
            val url =
                "https://api.whatsapp.com/send?phone=" + FirebaseManager.getInstance().getStringRemoteConfiguration(
                    FirebaseManager.RemoteConfiguration.OrdersWhatsappNumber
                ) +
                        "&text= Pedido $numberTracking"

            val pm: PackageManager = AppContext.instance.currentActivity.packageManager
            try {
                pm.getPackageInfo(WHATS_PACKAGE, PackageManager.GET_ACTIVITIES)
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                AppContext.instance.context.startActivity(i)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                AppContext.instance.currentFragment.showErrorAlertNotification(
                    AppContext.instance.context
                        .getString(R.string.cancelacion_message_error_whats)
                )
            }
        }
    }

    companion object {
        private const val TERMINOS_Y_CONDICIONES_LINK = "T\u00e9rminos y Condiciones"
        private const val CALL_PHONE_LINK = "555000-0000"
        private const val WHATS_LINK = "WhatsApp"
        private const val WHATS_PACKAGE = "com.whatsapp"
    }
}
