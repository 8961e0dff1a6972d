/*
 * Returns the activity that hosts the fragment on each call, and throws if the fragment is
 * detached.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private class FragmentActivityProvider(
    private val fragment: Fragment
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
