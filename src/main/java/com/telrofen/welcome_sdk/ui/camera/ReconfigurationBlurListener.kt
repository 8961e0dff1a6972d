/*
 * Listens to a Glide drawable load. On failure it only runs callback; when the drawable is ready
 * it first asks fragment to show the camera reconfiguration UI with showUi, then runs callback.
 * Both methods return false, so Glide still applies its own handling to the target.
 */
package com.telrofen.welcome_sdk.ui.camera

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ReconfigurationBlurListener internal constructor(
    private val callback: Runnable,
    private val fragment: CameraFragment,
    private val showUi: Boolean
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {

        // callback runs on both paths, so work that follows the load goes on whether or not the
        // drawable arrives.
        callback.run()
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        fragment.showCameraReconfigurationUi(showUi)
        callback.run()
        return false
    }

}
