package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * With [directions], navigates only while [id] is the current destination, so a second tap does not
 * navigate again; without them, navigates to the destination [id].
 */
fun NavController.safeNavigate(@IdRes id: Int, args: Bundle? = null, directions: NavDirections? = null) {
    if (directions == null) {
        navigate(id, args)
    } else if (currentDestination?.id == id) {
        navigate(directions)
    }
}
