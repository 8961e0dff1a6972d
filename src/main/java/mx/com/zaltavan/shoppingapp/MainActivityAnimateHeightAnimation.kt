/*
 * Animates the height of the search bar fragment's view by rewriting its layout params on every
 * frame and then requesting a new layout.
 */
package mx.com.zaltavan.shoppingapp

import android.view.animation.Animation
import android.view.animation.Transformation

internal class MainActivityAnimateHeightAnimation(
        private val isBig: Boolean,
        private val activity: MainActivity
    ,
        private val initialHeight: Int
    ) :
    Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // Growing goes from 0 to initialHeight, so 200 at time 0.5 gives 100. Shrinking
            // subtracts from appBarLayoutHeightMax, so a max of 300 with 200 at time 1 gives 100.
            if (isBig) {
                activity.frSearchBar.requireView().layoutParams.height =
                    (initialHeight * interpolatedTime).toInt()
            } else {
                activity.frSearchBar.requireView().layoutParams.height =
                    (activity.appBarLayoutHeightMax - initialHeight * interpolatedTime).toInt()
            }
            activity.frSearchBar.requireView().requestLayout()
        }

        /**
         * Returning true tells the framework that this animation changes the view's bounds.
         */
        override fun willChangeBounds(): Boolean {
            return true
        }
    }
