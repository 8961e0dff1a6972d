/*
 * Supplies the fragment's host activity at the moment it is invoked.
 */
package mx.com.zaltavan.shoppingapp.creditv2.addCard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityProvider(private val fragment: Fragment) : () -> FragmentActivity  {
    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun invoke() = fragment.requireActivity()
}
