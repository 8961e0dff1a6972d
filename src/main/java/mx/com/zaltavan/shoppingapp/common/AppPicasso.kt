package mx.com.zaltavan.shoppingapp.common

import com.squareup.picasso.Picasso

/**
 * The app's one Picasso, for loading remote images.
 */
class AppPicasso private constructor() {

    val picasso: Picasso
        get() = Picasso.get()

    companion object {
        @JvmStatic
        val instance = AppPicasso()
    }
}
