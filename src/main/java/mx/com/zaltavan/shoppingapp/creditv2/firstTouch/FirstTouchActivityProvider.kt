/*
 * Returns the fragment's host activity through requireActivity on each call.
 */
package mx.com.zaltavan.shoppingapp.creditv2.firstTouch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FirstTouchActivityProvider(
    private val fragment: Fragment
) : () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
