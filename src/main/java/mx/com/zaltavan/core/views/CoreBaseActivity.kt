/*
 * Base activity that builds its content from a view binding and hands setup to subclasses.
 * onCreate stores the binding from initBinding and makes its root the content view; onPostCreate
 * then calls initView, so subclasses can rely on binding being set.
 */
package mx.com.zaltavan.core.views

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import mx.com.zaltavan.uicomponents.AdvertisementView

abstract class CoreBaseActivity<T : ViewBinding> : CoreBaseNotificationsManagerActivity() {

    //region VARIABLES DE INICIALIZACIÃ“N
    lateinit var binding: T
    //endregion

    //region MANEJO DE CICLO DE VIDA
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = initBinding()
        setContentView(binding.root)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initView(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only at creation, so the container is given to the notification
        // manager again each time the activity becomes visible.
        notificationManager.setNotificationContainer(getNotificationContainer())
    }
    //endregion

    abstract fun initBinding(): T

    abstract fun initView(savedInstanceState: Bundle?)

    fun showAlertWithListener(
        type: AdvertisementView.Type,
        message: String,
        listener: View.OnClickListener? = null,
        alert: AdvertisementView.OnFinishAlert?) {
        //region CREACION DE LA NOTIFICACION
        notificationManager.attachNotificationListener(type, message, listener, alert)
        //endregion
    }

}
