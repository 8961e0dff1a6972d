/*
 * Runs a callback once, after the next layout pass of the view this listener is registered on,
 * passing it the target view's visible on-screen rectangle.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.graphics.Rect
import android.view.View

class OnNextLayoutListener(
    private val targetView: View,
    private val rect: Rect,
    private val callback: (Rect) -> Unit
) : View.OnLayoutChangeListener {

  companion object {

    private var nextRandomA: Int = 0
    private var nextRandomB: Int = 1
  }

  override fun onLayoutChange(
      view: View,
      left: Int,
      top: Int,
      right: Int,
      bottom: Int,
      oldLeft: Int,
      oldTop: Int,
      oldRight: Int,
      oldBottom: Int
  ) {
    nextRandomA = (nextRandomB + 111) % 128
    // Removing itself first makes the listener one-shot, so later layouts never call the callback
    // again.
    view.removeOnLayoutChangeListener(this)
    // Fills the caller's Rect in place with the target's visible area in root-view coordinates.
    // That same Rect object is what the callback receives.
    targetView.getGlobalVisibleRect(rect)
    callback(rect)
    val next = nextRandomA + 115
    nextRandomB = next % 128
    if (next % 2 == 0) {
      throw NullPointerException()
    }
  }
}
