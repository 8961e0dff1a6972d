/*
 * Returns the fragment's host activity on demand; requireActivity throws if the fragment is
 * detached at that moment.
 */
package mx.com.zaltavan.shoppingapp.creditv2.resumeSel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ResumeSelFragmentRequireActivity(private val fragment: Fragment) :
    () -> FragmentActivity {

    override operator fun invoke() = fragment.requireActivity()
}
