/*
 * Returns the fragment's host activity on each call; requireActivity throws while the fragment is
 * detached.
 */
package mx.com.zaltavan.shoppingapp.creditv2.adminNip

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class AdminNipFragmentActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
