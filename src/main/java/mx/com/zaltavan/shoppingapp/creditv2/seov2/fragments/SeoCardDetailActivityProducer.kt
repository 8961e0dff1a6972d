/*
 * Supplies the host activity of the given fragment on demand, through requireActivity, which
 * throws if the fragment is detached.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class SeoCardDetailActivityProducer(
  private val thisActivityViewModel: Fragment
) : Function0<FragmentActivity> {
  override fun invoke(): FragmentActivity {
    return thisActivityViewModel.requireActivity()
  }
}
