package mx.com.zaltavan.shoppingapp.myshoppings.purchases

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Adapter fragment class
 * @property fragment Fragmento contenedor
 * @property list Fragmentos que se muestran en cada TabFragment
 * */
class MyPurchasesAdapter (fragment: Fragment, private val list: List<Fragment>): FragmentStateAdapter(fragment) {
    /**
     * One page per list entry; the tab count follows the list, so it is one or two here.
     */
    override fun getItemCount() = list.size

    /**
     * Creates a new instance of the class held in the list, with a copy of its arguments;
     * position must be below list.size.
     */
    override fun createFragment(position: Int): Fragment {
        val source = list[position]
        return source.javaClass.getDeclaredConstructor().newInstance().apply {
            arguments = source.arguments?.let { Bundle(it) }
        }
    }
}
