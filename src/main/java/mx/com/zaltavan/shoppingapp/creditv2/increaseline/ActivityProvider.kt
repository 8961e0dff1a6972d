/*
 * Supplies the fragment's host activity on demand as a function object; calling it before the
 * fragment is attached throws.
 */
package mx.com.zaltavan.shoppingapp.creditv2.increaseline

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityProvider(
    private val fragment: Fragment
) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
