/*
 * Activity base that supplies an injected alert notification manager and helpers that post alerts
 * to it on the UI thread. Subclasses give the container id through
 * setIdAlertNotificationContainer, and getNotificationContainer looks that view up in the current
 * content. When the content view is a DrawerLayout, its first child is padded to stay clear of the
 * system bars.
 */
package mx.com.zaltavan.core.views

import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import mx.com.zaltavan.core.utils.AlertNotificationManager
import mx.com.zaltavan.uicomponents.AdvertisementView
import org.koin.android.ext.android.inject

abstract class CoreBaseNotificationsManagerActivity : AppCompatActivity() {

    val notificationManager: AlertNotificationManager by inject()

    override fun setContentView(view: View?) {
        super.setContentView(view)
        if (view is DrawerLayout) {
            // Pads the drawer's content so it stays clear of the system bars
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val statusBarsInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                val navigationBarsInsets =
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Left and right come from all system bars, top from the status bar and bottom
                // from the navigation bar; with no child, nothing is padded.
                view.getChildAt(0)?.apply {
                    setPadding(
                        systemBarsInsets.left,
                        statusBarsInsets.top,
                        systemBarsInsets.right,
                        navigationBarsInsets.bottom
                    )
                }
                // Consuming the insets stops them from reaching the children, so no child adds its
                // own bar padding on top.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * Returns null when no view with the subclass's id is in the current content.
     */
    fun getNotificationContainer(): FrameLayout? {
        val containerId = setIdAlertNotificationContainer()
        return findViewById(containerId)
    }

    fun deleteNotificationsIfExists() {
        notificationManager.deleteNotifications()
    }

    /**
     * runOnUiThread lets background callers use this; on the UI thread the alert is attached at
     * once.
     */
    fun showAlertNotification(type: AdvertisementView.Type, message: String) {
        //region CREACION DE LA NOTIFICACION
        runOnUiThread {
            notificationManager.attachNotification(
                type,
                message
            )
        }
        //endregion
    }

    fun showAlertNotification(type: AdvertisementView.Type, message: String, listener: View.OnClickListener) {
        //region CREACION DE LA NOTIFICACION
        runOnUiThread {
            notificationManager.attachNotification(
                type,
                message,
                listener
            )
        }
        //endregion
    }

    fun showAlertNotificationListener(type: AdvertisementView.Type, message: String, listener: View.OnClickListener?, alert: AdvertisementView.OnFinishAlert?) {
        //region CREACION DE LA NOTIFICACION
        runOnUiThread {
            notificationManager.attachNotificationListener(
                type,
                message,
                listener,
                alert
            )
        }
        //endregion
    }

    /**
     * message must be non-null; a null throws NullPointerException from the !! before any alert is
     * posted.
     */
    fun showErrorAlertNotification(message: String?) {
        val type = AdvertisementView.Type.ERROR_LEFT
        showAlertNotification(type, message!!)
    }

    /**
     * Both message and listener must be non-null, or the !! throws.
     */
    fun showErrorAlertNotification(message: String?, listener: View.OnClickListener?) {
        val type = AdvertisementView.Type.ERROR_LEFT
        showAlertNotification(type, message!!, listener!!)
    }

    fun showWarningAlertNotification(message: String?) {
        val type = AdvertisementView.Type.WARNING_LEFT
        showAlertNotification(type, message!!)
    }

    fun showDoneAlertNotification(message: String?) {
        val type = AdvertisementView.Type.DONE_LEFT
        showAlertNotification(type, message!!)
    }

    @IdRes
    abstract fun setIdAlertNotificationContainer(): Int
}
