/*
 * Returns the fragment's host activity on demand; requireActivity throws if the fragment is not
 * attached.
 */
package mx.com.zaltavan.shoppingapp.creditv2.otp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class OtpValidationFragmentActivityProvider(private val fragment: Fragment) :
    () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return this.fragment.requireActivity()
    }
}
