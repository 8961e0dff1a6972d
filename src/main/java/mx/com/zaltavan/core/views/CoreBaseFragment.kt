package mx.com.zaltavan.core.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import mx.com.zaltavan.core.utils.AlertNotificationManager
import mx.com.zaltavan.uicomponents.AdvertisementView
import org.koin.android.ext.android.inject

abstract class CoreBaseFragment<T: ViewBinding>: Fragment() {

    //region VARIABLES DE INICIALIZACIÃ“N
    private var _binding: T? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that span throws.
     */
    val binding: T
        get() = _binding!!

    val notificationManager: AlertNotificationManager by inject()
    //endregion

    //region MANEJO DEL CICLO DE VIDA
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // initBinding gets no inflater or container, so implementations inflate their own view.
        _binding = initBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
    //endregion

    abstract fun initBinding(): T
    abstract fun initView(view: View, savedInstanceState: Bundle?)

    fun showErrorAlert(message: String){
        showAlertNotification(AdvertisementView.Type.ERROR_LEFT, message)
    }

    fun showCustomTypeAlert(type: AdvertisementView.Type, message: String) {
        showAlertNotification(type, message)
    }

    /**
     * Posts to the UI thread so it can be called from background work. requireActivity() throws if
     * the fragment is not attached.
     */
    private fun showAlertNotification(type: AdvertisementView.Type, message: String){
        //region CREACION DE LA NOTIFICACION
        requireActivity().runOnUiThread {
            notificationManager.attachNotification(
                type,
                message
            )
        }
        //endregion
    }

    /**
     * Behaves the same as showAlertNotification, passing its arguments by position.
     */
    fun showAlert(type: AdvertisementView.Type, message: String) {
        //region CREACION DE LA NOTIFICACION
        requireActivity().runOnUiThread {
            notificationManager.attachNotification(
                type,
                message
            )
        }
        //endregion
    }

    /**
     * duration defaults to null and is passed through unchanged, as are listener and alert.
     * Without alert, a trailing lambda (neutralClick) or leftListener runs when the alert ends;
     * buttonText is accepted for callers but not shown.
     */
    fun showAlertWithListener(
        type: AdvertisementView.Type,
        message: String,
        listener: View.OnClickListener? = null,
        duration: Long? = null,
        alert: AdvertisementView.OnFinishAlert? = null,
        buttonText: String? = null,
        leftListener: (() -> Unit)? = null,
        neutralClick: (() -> Unit)? = null) {
        val onFinish = alert ?: (neutralClick ?: leftListener)?.let { AdvertisementView.OnFinishAlert { it() } }
        //region CREACION DE LA NOTIFICACION
        requireActivity().runOnUiThread {
            notificationManager.attachNotificationListener(
                type,
                message,
                listener,
                duration,
                onFinish
            )
        }
        //endregion
    }

    /**
     * Finishes the host activity once the alert ends. activity? skips this if the fragment has
     * detached by then.
     */
    fun showErrorAlertAndFinish(message: String) {
        showAlertWithListener(
            type = AdvertisementView.Type.ERROR_LEFT,
            message,
            listener = null,
            alert = AdvertisementView.OnFinishAlert {
                activity?.finish()
            })
    }
}
