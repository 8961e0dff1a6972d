/*
 * Feeds a ViewPager2 from a list of fragments kept in memory: callers add pages with addFragment,
 * and the pager takes the list size as its page count and each index as that page.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.pif.Adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerPifAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val fragmentList: MutableList<Fragment> = ArrayList()

    /**
     * Returns the list's own add result.
     */
    fun addFragment(fragment: Fragment): Boolean {
        return fragmentList.add(fragment)
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}
