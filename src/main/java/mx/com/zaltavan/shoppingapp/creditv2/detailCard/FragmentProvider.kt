/*
 * Always returns the same fragment instance it was constructed with, on every call.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import androidx.fragment.app.Fragment

private class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
