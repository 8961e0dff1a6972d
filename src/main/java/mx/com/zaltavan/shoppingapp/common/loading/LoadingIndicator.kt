/*
 * Keeps at most one loading dialog on the current activity. Each start stores the loader kind and
 * posts showDialog to the UI thread, which either creates the dialog or switches its kind. finish
 * posts dismissDialog to run 750 ms later, and reset hides the dialog and clears the stored
 * activity, kind and message.
 */
package mx.com.zaltavan.shoppingapp.common.loading

import androidx.appcompat.app.AppCompatActivity
import com.badoo.mobile.util.WeakHandler
import mx.com.zaltavan.shoppingapp.common.AppContext
import unnamed.LoadingDialogFragment

object LoadingIndicator {

    private var ctx: AppCompatActivity? = null
    @Volatile
    private var loader: LoaderType? = null
    @Volatile
    private var msg: String? = null
    private val TAG = LoadingIndicator::class.java.simpleName
    private val MONITOR = Object()

    private val weakHandler = WeakHandler()

    @Volatile
    private var loading: LoadingDialogFragment? = null

    private fun showLoading() {
        if (ctx == null) {
            ctx = AppContext.getInstance().currentActivity
        }

        val currentActivity = AppContext.getInstance().currentActivity

        // A dialog stays tied to the activity it was shown on, so after a screen change the old
        // one is reset and a new one is created on the new activity.
        if (currentActivity != ctx) {
            reset()
            ctx = AppContext.getInstance().currentActivity
        }
        if (loading == null) {
            loading = LoadingDialogFragment.newInstance(loader)
            loading!!.show(ctx!!)
        } else {
            loading!!.update(loader!!)
        }
    }

    private fun reset() {
        if (loading != null) {
            // A hidden dialog is only dismissed while its activity is still alive
            if (loading!!.isVisible || !ctx!!.isFinishing) {
                loading!!.hide()
            }
        }
        loading = null
        ctx = null
        synchronized(MONITOR) {
            msg = null
            loader = null
        }
    }

    private fun start() {
        onUiTread(Runnable { showDialog() })
    }

    fun start(msg: String?) {
        loader = LoaderType.LOADER
        this.msg = msg
        start()
    }

    fun isVisible(): Boolean {
        if (loading != null) {
            return loading!!.isVisible
        }
        return false
    }

    fun start(type: LoaderType?) {
        loader = type ?: LoaderType.LOADER
        start()
    }

    fun finish() {
        onUiTreadDelayed(Runnable { dismissDialog() })
    }

    private fun dismissDialog() {
        if (loading == null) {
            // With no dialog there is nothing to dismiss; otherwise reset runs.
            if (loading == null) return

            if (!loading!!.isVisible) return
        }
        reset()
    }

    private fun showDialog() {
        if (isShowing) {
            try {
                showLoading()
            } catch (e: Exception) {
                reset()
            }
        }
    }

    /**
     * True when no dialog exists, the dialog is hidden, or its kind differs from the requested
     * one; for example, a visible PDP dialog with PDP requested gives false, so showDialog does
     * nothing.
     */
    private val isShowing: Boolean
        get() {
            if (loading == null) {
                return true
            } else if (loading != null) {

                if (!loading!!.isVisible) {
                    return true
                }
                return loading!!.loader != loader
            }
            return false
        }

    private fun onUiTread(runnable: Runnable) {
        AppContext.getInstance().currentActivity.runOnUiThread(runnable)
    }

    private fun onUiTreadDelayed(runnable: Runnable) {
        AppContext.getInstance().currentActivity.runOnUiThread {
            // If the handler refuses the delayed post, reset runs at once instead of waiting.
            if (!weakHandler.postDelayed(runnable, 750))
                reset()
        }
    }
}
