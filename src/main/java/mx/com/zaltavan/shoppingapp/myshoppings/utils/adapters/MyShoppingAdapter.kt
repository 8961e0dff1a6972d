/*
 * Backs a RecyclerView of MyShoppingModel rows drawn by ShoppingHolder, and asks for further pages
 * as the enclosing NestedScrollView is scrolled to its bottom. More rows are requested from the
 * fragment's listener only when no load is flagged and few rows remain past the last fully visible
 * one. Callers clear the flag with setLoading and swap in rows with setShoppings.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.myPurchasesTab.MyShoppingsFragment
import mx.com.zaltavan.shoppingapp.myshoppings.utils.holders.ShoppingHolder
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel

class MyShoppingAdapter(
    private var shoppings: List<MyShoppingModel>,
    private val onClick: (View, MyShoppingModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var isLoading = false
    private var totalItemCount: Int = 0
    private var lastVisibleItem: Int = 0

    fun setShoppings(shoppings: List<MyShoppingModel>) {
        this.shoppings = shoppings
    }

    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    /**
     * Paging watches the NestedScrollView, not the RecyclerView. If the layout manager isn't a
     * LinearLayoutManager, no listener is installed at all.
     */
    fun setScrollListener(
        nestedScroll: NestedScrollView,
        recyclerView: RecyclerView,
        scroll: MyShoppingsFragment.MyShoppingListenerScroll?
    ) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->

            nestedScroll.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { view, _, scrollY, _, oldScrollY ->

                    if (validate(view, scrollY, oldScrollY)) {

                        totalItemCount = layoutManager.itemCount
                        lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

                        // Skips when a load is pending or more than PAGE_COUNT rows lie beyond the
                        // last fully visible one. With 20 rows, position 14 gives 20 > 19 and
                        // returns, while position 15 gives 20 > 20, which is false, so it loads.
                        if (isLoading || totalItemCount > lastVisibleItem + PAGE_COUNT)
                            return@OnScrollChangeListener

                        // With no listener nothing is called and the flag stays false. Otherwise
                        // it becomes true when onLoadMore returns a non-null value, and stays so
                        // until setLoading(false).
                        isLoading = scroll?.onLoadMore() != null
                    }
                }
            )
        }
    }

    // True when scrolling down and the bottom of the scroll content has been reached
    private fun validate(view: NestedScrollView, scrollY: Int, oldScrollY: Int) =
        view.getChildAt(view.childCount - 1) != null &&
            scrollY >= view.getChildAt(view.childCount - 1).measuredHeight - view.measuredHeight &&
            scrollY > oldScrollY

    companion object {
        private const val PAGE_COUNT = 5
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {

        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_shopping_holder, parent, false)

        return ShoppingHolder(v, onClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ShoppingHolder).bind(shoppings[position])
    }

    override fun getItemCount(): Int = shoppings.size
}
