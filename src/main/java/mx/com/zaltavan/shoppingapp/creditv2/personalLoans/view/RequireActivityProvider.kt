/*
 * Returns a fragment's host activity on demand. requireActivity throws IllegalStateException if
 * the fragment is not attached when invoke runs.
 */
package mx.com.zaltavan.shoppingapp.creditv2.personalLoans.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private class RequireActivityProvider(private val fragment: Fragment): () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
