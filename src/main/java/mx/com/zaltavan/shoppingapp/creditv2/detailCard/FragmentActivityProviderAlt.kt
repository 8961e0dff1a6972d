/*
 * Returns the fragment's host activity on every call, and requireActivity throws while the
 * fragment is not attached.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private class FragmentActivityProviderAlt(
    private val fragment: Fragment
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
