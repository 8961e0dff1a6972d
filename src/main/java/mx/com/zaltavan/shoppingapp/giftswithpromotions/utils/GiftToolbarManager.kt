/*
 * Shows or hides a tinted back arrow on a Toolbar according to a BackNavigationHandler, and sends
 * arrow taps to that handler's navigateBack. The arrow drawable is built lazily on first use and
 * then reused on every later call.
 */
package mx.com.zaltavan.shoppingapp.giftswithpromotions.utils

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.giftswithpromotions.navigation.BackNavigationHandler

class GiftToolbarManager(
    private val toolbar: Toolbar,
    private val backNavigationHandler: BackNavigationHandler
) : GiftToolbar {

    /**
     * Wrapped with DrawableCompat so the carbon tint applies on all API levels; stays null if the
     * resource lookup returns null.
     */
    private val navigationIcon: Drawable? by lazy {
        ContextCompat.getDrawable(toolbar.context, R.drawable.arrow_back)?.let {
            DrawableCompat.wrap(it).also { wrappedDrawable ->
                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(toolbar.context, R.color.carbon))
            }
        }
    }

    /**
     * Call this again after each navigation change, because the state is checked only at call
     * time.
     */
    override fun showBackButton() {
        if (backNavigationHandler.canNavigateBack()) {
            toolbar.navigationIcon = navigationIcon
            toolbar.setNavigationOnClickListener {
                backNavigationHandler.navigateBack()
            }
        } else {
            // Only the icon is cleared; any earlier click listener stays attached.
            toolbar.navigationIcon = null
        }
    }
}
