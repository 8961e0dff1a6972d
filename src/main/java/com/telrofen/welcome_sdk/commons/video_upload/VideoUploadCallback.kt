/*
 * Listener that is told an upload's result: the video URL, or failure.
 */
package com.telrofen.welcome_sdk.commons.video_upload

interface VideoUploadCallback {
    fun onVideoUploadComplete(videoUrl: String)
    fun onVideoUploadFailed()
}
