/*
 * Returns the fragment's host activity through requireActivity, which throws when the fragment is
 * not attached.
 */
package mx.com.zaltavan.shoppingapp.digitalcard.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class RegenerateActivityProducer(private val fragment: Fragment) : Function0<FragmentActivity> {
    override operator fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
