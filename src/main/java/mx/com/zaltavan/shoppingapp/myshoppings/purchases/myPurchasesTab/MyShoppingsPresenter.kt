/*
 * Drives the purchases list: it builds order-query parameters from a search term or from the
 * selected filters, requests pages of orders, keeps them in one list shown through a single
 * adapter, and sends item taps to detail or tracking screens. The public entry points
 * (getListProducts, getListProductsSearch, addPageShopping and the filter-sheet callbacks) first
 * reset or adjust the shared params, actualPage and pageAdd, then call getProductsService. Its
 * callback reads pageAdd to decide whether to append the results or replace the list. The filter
 * catalogue is requested alongside the first orders request and trimmed before the bottom sheet is
 * built, and analytics events record searches, filters and order errors.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.purchases.myPurchasesTab

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.mitedor.apigeeshoppings.ApigeeAdapterClient
import com.mitedor.apigeeshoppings.ApigeeAdapterClientController
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import com.mitedor.apigeeshoppings.dto.getFilters.GetFiltersDto
import com.mitedor.apigeeshoppings.dto.getOrders.OrdersDto
import com.mitedor.apigeeshoppings.params.orders.OrdersParams

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myshoppings.detail.DetailShoppingFragment
import mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet.FilterBottomSheet
import mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet.model.createFilter
import mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet.model.FilterBottomSheetListener
import mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet.model.FilterModel
import mx.com.zaltavan.shoppingapp.myshoppings.orderDetail.OrderDetailShoppingFragment
import mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.MyShoppingAdapter
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.WrapperMyShoppingModelV2

/**
 * Also acts as the filter sheet's listener, so the sheet's apply and clear buttons come back here
 * through filterButton and cleanButton.
 */
@StabilityInferred(parameters = 0)
class MyShoppingsPresenter(view: MyShoppingsView) : BasePresenter<MyShoppingsView>(view),
    FilterBottomSheetListener {
    /**
     * One request object reused by every call. Search and filter fields stay set until cleanParams
     * clears them, so getListProducts keeps the active filters and drops only the search fields.
     */
    private val params: OrdersParams = OrdersParams()

    /**
     * Zero-based page index sent as pageNumber; totalPages is the count reported by the last
     * successful response.
     */
    private var actualPage = 0
    private var totalPages = 0
    /**
     * Created on the first non-empty result and reused afterwards, so later loads only swap its
     * data.
     */
    private var adapter: MyShoppingAdapter? = null
    /**
     * Stays null until the filters request answers, and until then openFilterBottomSheet does
     * nothing.
     */
    private var filterBottomSheet: FilterBottomSheet? = null
    /**
     * True while a further page is loading: it suppresses the progress dialog, makes results
     * append, and makes an error roll actualPage back.
     */
    private var pageAdd = false
    private var listProducts = mutableListOf<MyShoppingModel>()
    private var filterModel = FilterModel()
    private var totalProducts = 0
    private var searchType = ""
    private var searchString = ""
    /**
     * True for a fresh first-page load and false for pagination; the view reads it.
     */
    var scrollUp = false
    /**
     * Set from outside. When true, a successful load sends a search analytics event, and an empty
     * result shows the no-search-results state.
     */
    var searchFirsTime = false

    fun getListProducts() {
        scrollUp = true
        params.pedidoNumber = ""
        params.productName = ""
        actualPage = 0
        pageAdd = false
        getProductsService()
    }

    /**
     * Clears every request field, including the filter lists, before applying the search term, so
     * a search never carries filters in the request.
     */
    fun getListProductsSearch(search: String) {
        scrollUp = true
        cleanParams()
        setParamsToSearchProducts(search)
        actualPage = 0
        pageAdd = false
        getProductsService()
    }

    /**
     * An empty term changes nothing here, so the earlier searchString and searchType remain for
     * analytics. For example, "12345" and "SG987" become pedidoNumber "12345" and "sg987", while
     * "shoes" becomes productName.
     */
    private fun setParamsToSearchProducts(searchString: String) {
        if (searchString.isNotEmpty()) {
            this.searchString = searchString
            // Digits alone or "sg" followed by digits are treated as an order number
            if (searchString.matches(Regex("[0-9]+")) ||
                searchString.matches(Regex("sg[0-9]+", RegexOption.IGNORE_CASE))
            ) {
                params.pedidoNumber = searchString.lowercase()
                searchType = Utilities.getString(R.string.cancellations_search_param_order)
            } else {
                params.productName = searchString
                searchType = Utilities.getString(R.string.cancellations_search_param_name)
            }
        }
    }

    /**
     * With totalPages 3, scrolling moves actualPage to 1, 2 and 3, fetching each. The next call
     * reaches 4, is clamped back to 3, and refreshes the view with a no-more-data warning instead
     * of requesting.
     */
    fun addPageShopping() {
        scrollUp = false
        if (++actualPage <= totalPages) {
            pageAdd = true
            getProductsService()
        } else {
            actualPage = totalPages
            pageAdd = false
            view.updateData(
                searchFirsTime, filterModel.listFilterSelected.isNotEmpty(), totalProducts, filterModel.listFilterSelected.size
            )
            view.showWarningAlertNotification(Utilities.getString(R.string.my_shoppings_no_data))
        }
    }

    private fun getProductsService() {
        // Only full reloads block with a progress dialog; a page append relies on the adapter's
        // loading state.
        if (!pageAdd) {
            view.showProgressDialog("")
        }
        params.pageNumber = actualPage
        // Asynchronous. Both callbacks below run later and read pageAdd as it is at that moment.
        WebServicesManager.getInstance().orders(
            params,
            object : ApigeeAdapterClientController.ApigeeAdapterClientListener {
                override fun onSuccessResponse(operation: ApigeeAdapterClient.Operation, successResponseDto: ApigeeAdapterDto) {
                    try {
                        // A response that is not an OrdersDto, or any exception while handling it,
                        // ends in showErrorOrders(true) and a hidden dialog.
                        handlerListProducts(successResponseDto as OrdersDto)
                    } catch (e: Exception) {
                        view.showErrorOrders(true)
                        view.hideProgressDialog()
                    }
                }

                override fun onErrorResponse(operation: ApigeeAdapterClient.Operation, errorResponseDto: ApigeeAdapterDto) {
                    try {
                        // If the fault or its detail is absent, the resulting exception is
                        // swallowed and no error event is sent.
                        tagErrorOrders(errorResponseDto.fault!!.detail!!.errorcode)
                    } catch (ignored: Exception) {
                    }
                    // Rolls the page back so the next scroll asks for the same page again.
                    if (pageAdd) {
                        actualPage--
                    }
                    view.showErrorOrders(false)
                    view.hideProgressDialog()
                }
            }
        )
        // Runs as soon as the orders request is dispatched, without waiting for its answer. It
        // only requests anything while no filters have been loaded.
        buildFilters()
    }

    private fun handlerListProducts(dto: OrdersDto) {
        // A response without orders hides the dialog, and shows the empty state only if nothing
        // was loaded before, so a failed append keeps the current list.
        dto.orders?.let {
            val listProducts = WrapperMyShoppingModelV2.getListProducts(it)
            if (pageAdd) {
                // Appending keeps the earlier pages in order; a fresh load replaces the list with
                // the new one.
                this.listProducts.addAll(requireNotNull(listProducts))
            } else {
                this.listProducts.clear()
                this.listProducts = listProducts
            }
            // A missing total becomes 0, so the next addPageShopping goes straight to the
            // no-more-data branch.
            totalPages = dto.totalPages?.toInt() ?: 0
            totalProducts = dto.totalOrdersCount ?: 0

            if (searchFirsTime) {
                tagFilterSearch(totalProducts.toString())
            }

            createViewAdapterProducts()
        } ?: run {
            view.hideProgressDialog()
            if (listProducts.isEmpty()) {
                view.notShoppings()
            }
        }
    }

    private fun createViewAdapterProducts() {
        if (listProducts.isNotEmpty()) {
            // Reuses the existing adapter: it swaps in the list, redraws everything and clears the
            // loading footer.
            adapter?.let {
                adapter?.setShoppings(listProducts)
                adapter?.notifyDataSetChanged()
                adapter?.setLoading(false)
                view.showShoppings(adapter)
            } ?: run {
                // Taps on the view with id toast start a phone call, and any other tap opens the
                // order.
                adapter = MyShoppingAdapter(listProducts) { v: View, model: MyShoppingModel ->
                    when (v.id) {
                        R.id.toast -> view.callPhone()
                        else -> showDetailOrTracking(model)
                    }
                }
                view.showShoppings(adapter)
            }
        } else {
            // An empty result with no selected filters and no search counts as having no
            // purchases; otherwise it is reported as a search or filter with no matches.
            if (filterModel.listFilterSelected.isEmpty() && !searchFirsTime) {
                view.notShoppings()
            } else {
                view.notSearch()
            }
        }
        // Cleared after any rendering, so the next request counts as a fresh load unless
        // addPageShopping sets it again.
        pageAdd = false
        view.hideProgressDialog()
        view.updateData(searchFirsTime, filterModel.listFilterSelected.isNotEmpty(), totalProducts, filterModel.listFilterSelected.size)
    }

    private fun showDetailOrTracking(model: MyShoppingModel) {
        // With the remote flag on, an order with none of the five flags set is handed to the view,
        // and any other order opens the order-detail fragment. With the flag off, every order
        // opens the older detail fragment with an empty second argument. Both use the same
        // back-stack tag.
        if (FirebaseManager.getInstance().isMisComprasSBBEnabled) {
            if (!model.isDetail && !model.isCancelled && !model.isCancelFlag && !model.isPaymentPending && !model.isPaymentExpired) {
                view.selectShopping(model)
            } else {
                ScreenManager.getInstance().showFragmentAnimation(
                    OrderDetailShoppingFragment.newInstance(model.shoppingOrderNumber),
                    "DetailShoppingFragment"
                )
            }
        } else {
            ScreenManager.getInstance().showFragmentAnimation(
                DetailShoppingFragment.newInstance(model.shoppingOrderNumber, ""),
                "DetailShoppingFragment"
            )
        }
    }

    fun openFilterBottomSheet(activity: FragmentActivity) {
        // The isAdded check keeps the sheet from being shown twice while it is already attached.
        if (filterBottomSheet != null && !filterBottomSheet!!.isAdded) {
            filterBottomSheet?.show(activity.supportFragmentManager, FilterBottomSheet::class.java.getName())
        }
    }

    fun goToHome() {
        ScreenManager.getInstance().goToHome()
    }

    private fun buildFilters() {
        if (filterModel.listFilters.isEmpty()) {
            WebServicesManager.getInstance().getFilters(object : ApigeeAdapterClientController.ApigeeAdapterClientListener {
                override fun onSuccessResponse(operation: ApigeeAdapterClient.Operation, successResponseDto: ApigeeAdapterDto) {
                    try {
                        // Drop the filters and options that are not offered on this screen
                        filterModel = createFilter(successResponseDto as GetFiltersDto)
                        // Removes the whole purchaseChannel group, the mesa_de_regalos option from
                        // typeOfPurchase, and the returned option from orderStatus. Groups that
                        // are missing are skipped.
                        filterModel.listFilters =
                            filterModel.listFilters
                                .filterNot {
                                    it.parentFilterId.equals(
                                        "purchaseChannel",
                                        ignoreCase = true
                                    )
                                }
                                .toMutableList()

                        filterModel.listFilters.firstOrNull {
                            it.parentFilterId.equals(
                                "typeOfPurchase",
                                ignoreCase = true
                            )
                        }?.let {
                            it.listFiltersChild = it.listFiltersChild.filterNot {
                                it.childFilterId.equals(
                                    "mesa_de_regalos",
                                    ignoreCase = true
                                )
                            }.toMutableList()
                        }

                        filterModel.listFilters.firstOrNull {
                            it.parentFilterId.equals(
                                "orderStatus",
                                ignoreCase = true
                            )
                        }?.let {
                            it.listFiltersChild = it.listFiltersChild
                                .filterNot {
                                    it.childFilterId.equals("returned", ignoreCase = true)
                                }
                                .toMutableList()
                        }

                        filterBottomSheet = FilterBottomSheet(filterModel, this@MyShoppingsPresenter)
                    } catch (e: Exception) {
                        filterModel = createFilter()
                        filterBottomSheet = FilterBottomSheet(filterModel, this@MyShoppingsPresenter)
                    }
                }

                override fun onErrorResponse(operation: ApigeeAdapterClient.Operation, errorResponseDto: ApigeeAdapterDto) {
                    // A failed filters request still builds a sheet from the default model, so the
                    // filter button keeps working.
                    filterModel = createFilter()
                    filterBottomSheet = FilterBottomSheet(filterModel, this@MyShoppingsPresenter)
                }
            })
        }
    }

    fun toCallPhone() {
        // Hands a fixed number to LogicViewsManager to start the call.
        LogicViewsManager().goToCallPhone("555000-0000")
    }

    /**
     * Resets every search and filter field of the request, and also sets the page back to 0.
     */
    private fun cleanParams() {
        params.fracturacionNumber = ""
        params.openPayReference = ""
        params.pedidoNumber = ""
        params.productName = ""
        params.year = ""
        params.pageNumber = 0
        params.purchaseChannelNewVersion = ArrayList()
        params.typeOfPurchase = ArrayList()
        params.orderStatus = ArrayList()
    }

    /**
     * Resets the sheet's selections, clears the request and reloads the first page without any
     * filter.
     */
    fun cleanFilters() {
        cleanFilterModel()
        cleanParams()
        getListProducts()
    }

    override fun filterButton() {
        createFilterParam()
    }

    override fun cleanButton() {
        cleanFilters()
    }

    /**
     * Collects the selected options of each known group into the request lists and sends one
     * analytics event per selected option. Groups with other ids are ignored. For timeFrames only
     * the first selected option becomes the year, so selecting two time frames sends just the
     * first.
     */
    private fun createFilterParam() {
        val timeTrameFilter = mutableListOf<String>()
        val statusProductFilter: ArrayList<String> = arrayListOf()
        val typePurchaseFilter: ArrayList<String> = arrayListOf()
        val purchaseChannelFilter: ArrayList<String> = arrayListOf()
        cleanParams()
        filterModel.listFilters.forEach { parentFilter ->
            parentFilter.listFiltersChild.filter { childFilter -> childFilter.isSelected }.forEach { childFilter ->
                when (parentFilter.parentFilterId) {
                    "purchaseChannel" -> {
                        purchaseChannelFilter.add(childFilter.childFilterId)
                        tagFilter(childFilter.childFilter, childFilter.childFilterId)
                    }
                    "typeOfPurchase" -> {
                        typePurchaseFilter.add(childFilter.childFilterId)
                        tagFilter(childFilter.childFilter, childFilter.childFilterId)
                    }
                    "timeFrames" -> {
                        timeTrameFilter.add(childFilter.childFilterId)
                        tagFilter(childFilter.childFilter, childFilter.childFilterId)
                    }
                    "orderStatus" -> {
                        statusProductFilter.add(childFilter.childFilterId)
                        tagFilter(childFilter.childFilter, childFilter.childFilterId)
                    }
                }
            }
        }
        params.orderStatus = statusProductFilter
        params.year = timeTrameFilter.firstOrNull() ?: ""
        params.purchaseChannelNewVersion = purchaseChannelFilter
        params.typeOfPurchase = typePurchaseFilter
        // The applied flag follows listFilterSelected, which the sheet keeps. When nothing is
        // selected, the model is reset to its defaults so the sheet reopens clean.
        filterModel.filterApplied = filterModel.listFilterSelected.isNotEmpty()
        if (filterModel.listFilterSelected.isEmpty()) {
            cleanFilterModel()
        }
        actualPage = 0
        getListProducts()
    }

    /**
     * Collapses every group and returns each option to its default. Radio-button groups count one
     * selection because their default option stays selected, and other groups count zero.
     */
    private fun cleanFilterModel() {
        filterModel.listFilterSelected.clear()
        filterModel.filterApplied = false
        filterModel.listFilters.forEach { parentFilter ->
            parentFilter.isClose = true
            if (parentFilter.isRadioButton) {
                parentFilter.quantitySelected = 1
            } else {
                parentFilter.quantitySelected = 0
            }
            parentFilter.listFiltersChild.forEach { childFilter ->
                childFilter.isSelected = childFilter.defaultRadioButton
            }
        }
    }

    /**
     * Sends the service's error code under the action errorOrders to the shoppings analytics
     * event.
     */
    private fun tagErrorOrders(error: String) {
        val params = Bundle().apply {
            putString("action", "errorOrders")
            putString("error", error)
            putString("seccion", "Ecommerce")
        }
        LiverpoolAnalytics.publish(
            Utilities.getString(R.string.shoppings_tag_event_my_shoppings), params, ShoppingAppApplication.getAppContext()
        )
    }

    /**
     * Sends the visible filter label and its id for each option applied from the sheet.
     */
    private fun tagFilter(filterUsed: String, filterValue: String) {
        val params = Bundle().apply {
            putString("action", "Filtro")
            putString("filtroUsado", filterUsed)
            putString("valorFiltro", filterValue)
            putString("seccion", "Ecommerce")
        }
        LiverpoolAnalytics.publish(
            Utilities.getString(R.string.shoppings_tag_event_my_shoppings), params, ShoppingAppApplication.getAppContext()
        )
    }

    /**
     * Reports the last non-empty search term, whether it was taken as an order number or a product
     * name, and the total result count. The action gets a guest suffix when the user is not logged
     * in.
     */
    private fun tagFilterSearch(results: String) {
        val params = Bundle().apply {
            var action = "Busqueda"
            if (!AppContext.getInstance().isLoggedIn) {
                action += " - Guest"
            }
            putString("action", action)
            putString("searchTerm", searchString)
            putString("searchType", searchType)
            putString("searchResults", results)
            putString("seccion", "Ecommerce")
        }
        LiverpoolAnalytics.publish(
            Utilities.getString(R.string.shoppings_tag_event_my_shoppings), params, ShoppingAppApplication.getAppContext()
        )
    }
}
