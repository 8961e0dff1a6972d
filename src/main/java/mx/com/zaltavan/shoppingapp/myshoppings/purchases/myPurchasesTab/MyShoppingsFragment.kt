/*
 * Shows the user's purchase list with search and filters, and passes user actions to a presenter
 * that answers through this view's callback methods. The presenter is created once, on the first
 * onViewCreated, and loads the first page one second later. Its answers arrive through
 * showShoppings, updateData, notShoppings, notSearch and showErrorOrders, which switch the list,
 * title, empty layout and loader between visible and hidden. Three values decide what closing the
 * search box restores: lastSearch, isFilterApplied and presenter.searchFirsTime. Phone calls pass
 * a permission check before presenter.toCallPhone runs.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.purchases.myPurchasesTab

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import fr.arnaudguyon.tabstacker.TabStacker

import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentMyShoppingBinding
import mx.com.zaltavan.shoppingapp.myshoppings.tracking.TrackingShoppingFragment
import mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.MyShoppingAdapter
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.notAccent
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.setVisibleOrGone
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel

class MyShoppingsFragment : BaseFragment(), TabStacker.TabStackInterface, MyShoppingsView {

    internal lateinit var presenter: MyShoppingsPresenter
    private lateinit var binding: FragmentMyShoppingBinding

    /**
     * Copy of the flag last passed to updateData. The close-search handler uses it to decide
     * whether the clean-filter button comes back.
     */
    private var isFilterApplied: Boolean = false
    /**
     * Last normalized query sent to the presenter. Pressing Enter again with the same text does
     * not query again. Closing the search resets it to "", so the same text can be searched again
     * later.
     */
    private var lastSearch: String = ""

    /**
     * Registered in onViewCreated. callPhone launches it only when the permission is neither
     * granted nor in need of a rationale.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    companion object {
        @JvmStatic
        fun newInstance() = MyShoppingsFragment()
    }

    /**
     * The fragment's implementation, built in showShoppings, shows the loader and asks the
     * presenter for the next page.
     */
    interface MyShoppingListenerScroll {
        fun onLoadMore()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding is inflated only the first time. Later calls return the same root view, so
        // its widgets and their state outlive the fragment's view being recreated.
        if (!::binding.isInitialized) {
            binding = FragmentMyShoppingBinding.inflate(layoutInflater)
        }

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first onViewCreated creates the presenter and schedules the first load, 1000 ms
        // later on the main thread. Later view creations reuse the presenter and do not load here;
        // reloads go through validateReload in onResume.
        if (!this::presenter.isInitialized) {
            presenter = MyShoppingsPresenter(this)
            Handler(Looper.getMainLooper()).apply {
                postDelayed({
                    presenter.getListProducts()
                }, 1000)
            }
        }

        configButtons(binding)
        initRequestPermissionLauncher()
    }


    private fun initRequestPermissionLauncher() {
        // A granted permission goes straight to presenter.toCallPhone. A denial does nothing.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) presenter.toCallPhone()
        }
    }


    private fun configButtons(binding: FragmentMyShoppingBinding) {
        // The filter listener is attached only if the fragment has an activity at this point.
        activity?.let { currentActivity ->
            binding.filterCounterText.setOnClickListener {
                presenter.openFilterBottomSheet(currentActivity)
            }
        }

        binding.cleanFilterButton.setOnClickListener {
            presenter.cleanFilters()
        }

        binding.closeSearchIcon.setOnClickListener {
            // If no search has been submitted since the field got focus, this only restores the
            // list and title, showing the clean button only while a filter is applied. After a
            // submitted search, it asks the presenter to clean the filters instead and resets the
            // flag.
            if (!presenter.searchFirsTime) {
                binding.cleanFilterButton.setVisibleOrGone(isFilterApplied)

                binding.shoppingRecycler.visibility = View.VISIBLE
                binding.titleShoppingText.visibility = View.VISIBLE
            } else {
                presenter.cleanFilters()
                presenter.searchFirsTime = false
            }
            closeKeyboard()
            binding.searcherEditText.text.clear()
            binding.searcherEditText.clearFocus()
            binding.closeSearchIcon.visibility = View.GONE
            binding.filterCounterText.visibility = View.VISIBLE
            lastSearch = ""
        }


        listenersEditTextSearcher(binding)
    }


    private fun listenersEditTextSearcher(binding: FragmentMyShoppingBinding) {
        binding.searcherEditText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                // The query is trimmed and lowercased, then passed through notAccent. For example,
                // "  Mesa 2 " becomes "mesa 2", which passes: 6 characters of letters, digits and
                // spaces. An empty string matches the regex but fails the length check.
                val search = binding.searcherEditText.text.toString().trim().lowercase().notAccent()
                val regex = Regex("^[a-zA-Z0-9 ]*$")
                val regexValidation = regex.matches(search)

                // If the regex fails, the symbols warning is shown even when the length is also
                // wrong. So "a" gets the length warning and "mesa!" gets the symbols warning.
                if (search.length in 2..100 && regexValidation) {
                    // Repeating the same query sends no request, but the keyboard still closes and
                    // searchFirsTime is still set to true.
                    if (lastSearch != search) {
                        lastSearch = search
                        presenter.getListProductsSearch(lastSearch)
                    }
                    closeKeyboard()
                    binding.searcherEditText.clearFocus()
                    presenter.searchFirsTime = true
                } else {
                    if (!regexValidation) {
                        showWarningAlertNotification(Utilities.getString(R.string.my_shoppings_error_lenght_symbols))
                    } else {
                        showWarningAlertNotification(Utilities.getString(R.string.my_shoppings_error_lenght_char))
                    }
                    closeKeyboard()
                }

                // Enter is consumed whether the input is valid or not, so the field never receives
                // it. Other keys return false and are handled normally.
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        // Gaining focus hides the filter controls and shows the close icon. The list is hidden
        // only before a search has been submitted, so current results stay visible while a new
        // query is typed. Losing focus changes nothing; the close icon restores the views.
        binding.searcherEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.closeSearchIcon.visibility = View.VISIBLE
                binding.filterCounterText.visibility = View.GONE
                binding.cleanFilterButton.visibility = View.GONE

                if (!presenter.searchFirsTime) {
                    binding.shoppingRecycler.visibility = View.GONE
                    binding.titleShoppingText.visibility = View.GONE
                }
            }
        }
    }


    private fun closeKeyboard() {
        // Uses the search field's window token, so it hides the keyboard opened for that field.
        val imm = binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searcherEditText.windowToken, 0)
    }


    private fun validateReload() {
        // Runs on every onResume. The MainActivity flag is cleared before the load, so one request
        // to reload causes exactly one reload.
        if (AppContext.getInstance().getCurrentActivity() is MainActivity && (AppContext.getInstance().getCurrentActivity() as MainActivity).isReloadShopping()) {
            (AppContext.getInstance().getCurrentActivity() as MainActivity).makeReloadShopping(false)
            presenter.getListProducts()
        }
    }


    override fun onResume() {
        super.onResume()
        validateReload()
    }


    /**
     * Called with each adapter the presenter builds. It undoes the hiding done by notShoppings,
     * notSearch and showErrorOrders.
     */
    override fun showShoppings(myShoppingAdapter: MyShoppingAdapter) {
        binding.apply {
            shoppingEmptyLayout.visibility = View.GONE

            // the list's scroll container, which an earlier empty answer (notShoppings) hid
            nestedScroll.visibility = View.VISIBLE
            shoppingRecycler.visibility = View.VISIBLE
            shoppingRecycler.adapter = myShoppingAdapter
            loaderProgressBar.visibility = View.INVISIBLE

            titleShoppingText.visibility = View.VISIBLE
        }

        // scrollUp is reset right after use, so the jump to the top happens only once per request.
        if (presenter.scrollUp) {
            binding.nestedScroll.scrollTo(0, 0)
            presenter.scrollUp = false
        }

        // A new listener is installed each time this runs. onLoadMore clears the RecyclerView's
        // scroll listeners, so no second page request fires until the next showShoppings call
        // installs a listener again.
        myShoppingAdapter.setScrollListener(
            binding.nestedScroll, binding.shoppingRecycler, object : MyShoppingListenerScroll {
                override fun onLoadMore() {
                    binding.loaderProgressBar.visibility = View.VISIBLE
                    presenter.addPageShopping()
                    binding.shoppingRecycler.clearOnScrollListeners()
                }
            }
        )
    }


    /**
     * With a filter, numberOfOrder 5 and filterBadge 2 produce the title "5 <counter text>" and
     * the label "<filter text> (2)". Without a filter, both get default texts. A search replaces
     * the title whatever the filter state, and the clean button shows only when a filter is
     * applied and no search is active.
     */
    override fun updateData(isSearch: Boolean, isFilterApplied: Boolean, numberOfOrder: Int, filterBadge: Int) {
        if (isFilterApplied) {
            val ordersTitle = "$numberOfOrder ${Utilities.getString(R.string.shopping_filter_counter)}"
            val filterTitle = "${Utilities.getString(R.string.shopping_filter)} ($filterBadge)"

            binding.filterCounterText.text = filterTitle
            binding.titleShoppingText.text = ordersTitle
        } else {
            binding.filterCounterText.text = Utilities.getString(R.string.shopping_filter)
            binding.titleShoppingText.text = Utilities.getString(R.string.shopping_filter_empty)
        }

        binding.loaderProgressBar.visibility = View.INVISIBLE
        binding.cleanFilterButton.setVisibleOrGone(isFilterApplied && !isSearch)

        this.isFilterApplied = isFilterApplied

        if (isSearch) binding.titleShoppingText.text = Utilities.getString(R.string.cancellations_search_result)
    }


    /**
     * Opens the tracking screen for the chosen item's id through ScreenManager, under the tag
     * "TrackingShoppingFragment".
     */
    override fun selectShopping(shopping: MyShoppingModel) {
        val fragment = TrackingShoppingFragment.newInstance(shopping.shoppingItemId)
        ScreenManager.getInstance().showFragmentAnimation(fragment, "TrackingShoppingFragment")
    }


    /**
     * Empty state for having no purchases at all: scanner card, waiting text and go-shopping
     * button. It also hides nestedScroll, which showShoppings makes visible again.
     */
    override fun notShoppings() {
        binding.apply {
            shoppingEmptyLayout.visibility = View.VISIBLE
            cardScanner.visibility = View.VISIBLE

            shoppingRecycler.visibility = View.GONE

            emptyShoppingWaitingFor.visibility = View.VISIBLE
            btnGoShoppingFromEmpty.visibility = View.VISIBLE

            emptyShoppingImage.setImageResource(R.drawable.ic_empty_shoppings_new)
            emptyShoppingText.text = getString(R.string.my_shoppings_empty_shoppings)

            nestedScroll.visibility = View.GONE
        }

        binding.btnGoShoppingFromEmpty.setOnClickListener {
            presenter.goToHome()
        }
    }


    /**
     * Empty state for a search with no results. It hides the scanner card, the waiting text and
     * the go-shopping button, and leaves nestedScroll as it is.
     */
    override fun notSearch() {
        binding.apply {
            shoppingEmptyLayout.visibility = View.VISIBLE
            cardScanner.visibility = View.GONE

            shoppingRecycler.visibility = View.GONE

            emptyShoppingWaitingFor.visibility = View.GONE
            btnGoShoppingFromEmpty.visibility = View.GONE

            emptyShoppingImage.setImageResource(R.drawable.ic_bag_empty_shoppings)
            emptyShoppingText.text = getString(R.string.cancellations_empty_shoppings_search)
        }
    }


    /**
     * Hides the list, title and empty layout, leaving only the error alert. isAppEmpty chooses
     * which message is shown.
     */
    override fun showErrorOrders(isAppEmpty: Boolean) {
        binding.apply {
            shoppingRecycler.visibility = View.GONE
            titleShoppingText.visibility = View.GONE

            shoppingEmptyLayout.visibility = View.GONE
        }
        if (isAppEmpty) {
            showErrorAlertNotification(
                AppContext.getInstance().getContext()
                    .getString(R.string.cancellations_error_orders_empty_app)
            )
        } else {
            showErrorAlertNotification(
                AppContext.getInstance().getContext()
                    .getString(R.string.cancellations_error_orders_empty)
            )
        }
    }


    /**
     * Three branches: with the permission granted, it calls straight away; when a rationale is
     * due, it only shows a toast; otherwise it asks for the permission, and a grant then calls
     * through the launcher callback.
     */
    override fun callPhone() {
        if (ContextCompat.checkSelfPermission(
                binding.root.context,
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            presenter.toCallPhone()
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
            Toast.makeText(
                requireActivity(),
                Utilities.getString(R.string.enable_permission_msg),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            requestPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
        }
    }


    /**
     * Returns the same root view that onCreateView keeps reusing.
     */
    override fun onSaveTabFragmentInstance(bundle: Bundle): View {
        return this.binding.root
    }


    override fun onTabFragmentPresented(presentReason: TabStacker.PresentReason) {}

    override fun onTabFragmentDismissed(dismissReason: TabStacker.DismissReason) {}

    override fun onRestoreTabFragmentInstance(bundle: Bundle) {}
}
