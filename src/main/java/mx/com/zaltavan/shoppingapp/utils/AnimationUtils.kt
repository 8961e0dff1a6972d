package mx.com.zaltavan.shoppingapp.utils

import android.view.View

/** View animation helpers of the main screen. */
object AnimationUtils {

    /** Slides the view back in (show) or out below its parent's bottom edge (hide). */
    fun slideView(show: Boolean, view: View, parent: View) {
        val hidden = (parent.height - view.top).toFloat()
        view.animate().translationY(if (show) 0f else hidden).setDuration(200L).start()
    }
}
