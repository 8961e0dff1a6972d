/*
 * Acts as a Rect callback that draws the given rectangle as a rounded cutout on the overlay image
 * and makes the overlay and the passed view visible. It then derives a position constraint from
 * that view's layout bounds and stores it on the fragment. Preview scale and offsets are read from
 * the fragment at call time, so they must be current when the callback fires.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.graphics.Rect
import android.view.View
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.binding.PermissionIntroHelper
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint

internal class OverlayRectCallback(
    private val binding: PermissionIntroHelper,
    private val fragment: VideoRecordingFragment,
    private val overlayView: View
) : (Rect) -> Unit {
    override fun invoke(rect: Rect) = updateOverlayCutout(rect)

    private fun updateOverlayCutout(rect: Rect) {
        // The corner radius comes from a dimension resource, truncated to whole pixels by toInt.
        binding.overlayImage.setRoundedRect(
            rect,
            fragment.resources.getDimension(R.dimen.onboard_sdk_video_selfie_id_vignette_corners_rounding_radius)
                .toInt()
        )
        binding.overlayImage.mode = OverlayWithHoleImageView.Mode.ROUNDED_RECT
        binding.overlayImage.visibility = View.VISIBLE
        overlayView.visibility = View.VISIBLE

        // Map the overlay view bounds from layout space into preview space
        val constraint = FacePositionConstraint(
            overlayView.left, overlayView.top, overlayView.right, overlayView.bottom
        ).apply {
            // The factor is the inverse of the camera scale, so a cameraScale of 2 gives 0.5; with
            // no preview it falls back to 1.
            scaleWithVerticalBias(
                1f / (fragment.mPreview?.cameraScale ?: 1f),
                0.5f
            )
            // The offsets are negated so the bounds are shifted relative to the preview's origin.
            offsetBy(-fragment.previewOffsetX, -fragment.previewOffsetY)
            scaleFromOrigin(fragment.previewToLayoutScale)
        }
        fragment.showCustomUiElementsThatDoNotOverlap(binding, overlayView)
        // This is stored only after every step in apply has run, so positionConstraint always
        // receives the fully mapped bounds.
        fragment.positionConstraint = constraint
    }
}
