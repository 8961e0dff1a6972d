/*
 * Exposes the fragment's askForPermissions call as a no-argument function value for deferred
 * invocation.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

internal class AskForPermissionsReference(
    private val receiver: VideoRecordingFragment
) : () -> Unit {
    override fun invoke() = askPermissions()
    private fun askPermissions() = receiver.askForPermissions()
}
