package mx.com.zaltavan.shoppingapp.myshoppings.purchases

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Adapter fragment class
 * @property fragment Fragmento contenedor
 * @property list Constructores de los fragmentos que se muestran en cada TabFragment
 * */
class MyPurchasesAdapter (fragment: Fragment, private val list: List<() -> Fragment>): FragmentStateAdapter(fragment) {
    /**
     * One page per list entry; the tab count follows the list, so it is one or two here.
     */
    override fun getItemCount() = list.size

    /**
     * Creates a new fragment from the constructor held in the list; position must be below
     * list.size.
     */
    override fun createFragment(position: Int) = list[position]()
}
