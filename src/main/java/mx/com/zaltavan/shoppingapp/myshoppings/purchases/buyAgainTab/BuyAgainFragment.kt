/*
 * Shows a scrollable list of items to buy again, backed by a presenter that the fragment creates
 * once and that calls back through the view interface with an adapter, an empty-state message or a
 * request to hide the loader. A search field drives the same presenter call: Enter with at least
 * two trimmed characters sends a number search when the text is all digits and a text search
 * otherwise. Scrolling near the end of the list requests the next page with the last search. The
 * close icon resets the search and fetches the full list again only if a search was sent.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.purchases.buyAgainTab

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaltavan.credit.landing.utils.getVisible
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.databinding.FragmentBuyAgainBinding
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.buyAgainTab.adapter.BuyAgainAdapter

class BuyAgainFragment : BaseFragment(), BuyAgainViews {

    private lateinit var binding: FragmentBuyAgainBinding
    private var lastSearch = ""
    /**
     * Set once a search request has gone out, so the close icon knows whether to fetch the
     * unfiltered list again or just show it.
     */
    private var searchFirsTime = false
    private var totalItemCount = 0
    private var lastVisibleItem = 0
    private lateinit var presenter: BuyAgainPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding survives view recreation, so the inflated root is reused instead of being
        // inflated again.
        if (!this::binding.isInitialized) binding = FragmentBuyAgainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is reused when the view is recreated, and the first load runs only while
        // initServiceSuccess is false, so a successful load is not repeated.
        if (!this::presenter.isInitialized) presenter = BuyAgainPresenter(this)
        if (!presenter.initServiceSuccess) presenter.getBuyAgainService()
        closeSearch(binding)
        listenerEditTextSearcher(binding)
    }

    private fun closeSearch(binding: FragmentBuyAgainBinding) {
        binding.closeSearchIcon.setOnClickListener {
            // If no search was sent, focusing the field only hid the list, so showing it again
            // restores the earlier results without a request.
            if (!searchFirsTime) binding.nestedScroll.visibility = View.VISIBLE
            else {
                presenter.getBuyAgainService()
                searchFirsTime = false
            }
            closeKeyboard()
            binding.searcherEditText.text.clear()
            binding.searcherEditText.clearFocus()
            binding.closeSearchIcon.visibility = View.GONE
            // Clearing lastSearch makes later pages load without a filter and lets the same term
            // be searched again.
            lastSearch = ""
        }
    }

    private fun listenerEditTextSearcher(binding: FragmentBuyAgainBinding) {
        binding.searcherEditText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                val searchValue = binding.searcherEditText.text.toString().trim()
                // A term shorter than two characters after trimming shows a warning instead of a
                // request; for example " a " trims to "a", which has length 1.
                if (searchValue.length > 1) {
                    // Repeating the previous term skips the request and shows the list again,
                    // unless the empty layout is visible, in which case the list stays hidden.
                    if (lastSearch != searchValue) {
                        lastSearch = searchValue
                        getParamSearchService(searchValue)
                    } else if (binding.emptyLayout.visibility != View.VISIBLE) binding.nestedScroll.visibility = View.VISIBLE
                    closeKeyboard()
                    binding.searcherEditText.clearFocus()
                } else showWarningAlertNotification(Utilities.getString(R.string.my_shoppings_error_lenght_char))
                // Returning true consumes Enter key-down events; all other key events return false
                // so the field handles them.
                true
            } else false
        }
        binding.searcherEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.closeSearchIcon.visibility = View.VISIBLE
                // Focusing the field hides the list while typing; the close icon or a new search
                // makes it visible again.
                binding.nestedScroll.visibility = View.GONE
            }
        }
    }

    private fun getParamSearchService(searchValue: String) {
        // Digits-only input such as "12345" is sent as searchNumber, while "ab12" is sent as
        // searchText.
        if (searchValue.matches(Regex("[0-9]+"))) presenter.getBuyAgainService(searchNumber = searchValue)
        else presenter.getBuyAgainService(searchText = searchValue)
        searchFirsTime = true
    }


    private fun closeKeyboard() {
        val inputMethodManager =
            binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.searcherEditText.windowToken, 0)
    }

    override fun showBuyAgainList(adapter: BuyAgainAdapter, isPaging: Boolean) {
        // A new result set jumps back to the top, while an added page keeps the current scroll
        // position.
        if (!isPaging) binding.nestedScroll.scrollTo(0, 0)
        binding.nestedScroll.visibility = View.VISIBLE
        binding.emptyLayout.visibility = View.GONE
        binding.buyAgainRecycler.adapter = adapter
        setScrollListener(binding)
    }

    private fun setScrollListener(binding: FragmentBuyAgainBinding) {
        // Paging only works with a LinearLayoutManager; any other manager gets no scroll listener.
        if (binding.buyAgainRecycler.layoutManager is LinearLayoutManager) {
            val manager = binding.buyAgainRecycler.layoutManager as LinearLayoutManager
            binding.nestedScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { scrollView, _, scrollY, _, oldScrollY ->
                if (validate(scrollView, scrollY, oldScrollY)) {
                    totalItemCount = manager.itemCount
                    lastVisibleItem = manager.findLastCompletelyVisibleItemPosition()
                    // Loads the next page when the loader is not shown and at most five items
                    // remain past the last fully visible one; with 20 items and position 15
                    // visible, 20 <= 20, so a page is requested.
                    if (!binding.loaderProgressBar.getVisible() && (totalItemCount <= lastVisibleItem + 5)) addPage()
                }
            })
        }
    }

    private fun addPage() {
        val model = presenter.model
        if (model.actualPage < model.totalPage) {
            // The page number is advanced before the request so the presenter fetches the new
            // page; on the last page a no-data warning is shown instead.
            model.actualPage++
            binding.loaderProgressBar.visibility = View.VISIBLE
            when {
                // Reapplies the current search so new pages continue the filtered results.
                lastSearch.isEmpty() -> presenter.getBuyAgainService(addPage = true)
                lastSearch.matches(Regex("[0-9]+")) -> presenter.getBuyAgainService(searchNumber = lastSearch, addPage = true)
                else -> presenter.getBuyAgainService(searchText = lastSearch, addPage = true)
            }
        } else showWarningAlertNotification(Utilities.getString(R.string.my_shoppings_no_data))
    }

    // True when scrolling down and the bottom of the content has been reached
    private fun validate(scrollView: NestedScrollView, scrollY: Int, oldScrollY: Int): Boolean {
        // With a 2000 px child in an 800 px viewport, the bottom counts as reached from scrollY
        // 1200.
        return scrollView.getChildAt(scrollView.childCount - 1) != null
                && (scrollY >= (scrollView.getChildAt(scrollView.childCount - 1).measuredHeight - scrollView.measuredHeight))
                && (scrollY > oldScrollY)
    }

    override fun emptyState(message: String) {
        binding.nestedScroll.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
        binding.emptyShoppingText.text = message
    }

    override fun hideLoader() {
        // INVISIBLE hides the loader but keeps its space in the layout.
        binding.loaderProgressBar.visibility = View.INVISIBLE
    }
}
