/*
 * Loads the buy-again product list for the stored profile, page by page, and handles three actions
 * from each listed product: add to bag, express checkout and opening the product page.
 * getBuyAgainService sends the shared params to the orders service, and handlerListProducts turns
 * the response into a BuyAgainModel, builds a fresh adapter over it and hands it to the view. A
 * first-page load replaces the model, while a page load appends to it and needs the adapter from
 * an earlier response. The last request's params also decide which empty-state message is shown.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.purchases.buyAgainTab

import android.os.Bundle

import com.mitedor.apigeeshoppings.ApigeeAdapterClient
import com.mitedor.apigeeshoppings.ApigeeAdapterClientController
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import com.mitedor.apigeeshoppings.dto.getOrdersBuyAgain.OrderBuyAgainDto
import com.mitedor.apigeeshoppings.params.orders.OrdersParams

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.AddedCollectionDto
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct
import mx.com.zaltavan.atgadapterclient.params.checkout.express.StartCheckoutExpressParams
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter
import mx.com.zaltavan.shoppingapp.common.managers.CheckoutManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.AddToCartEventModelQM
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.buyAgainTab.adapter.BuyAgainAdapter
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.buyAgainTab.adapter.BuyAgainListener
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.buyAgainTab.model.BuyAgainModel
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.buyAgainTab.model.WrapperBuyAgainModel
import mx.com.zaltavan.shoppingapp.utils.GroupByTagger

class BuyAgainPresenter(view: BuyAgainViews) : BasePresenter<BuyAgainViews>(view), BuyAgainListener {

    /**
     * One instance reused by every list request, so its last page number, name and order number
     * stay readable for the empty-state message.
     */
    private val params: OrdersParams = OrdersParams()
    /**
     * Assigned only in handlerListProducts; the append branch calls notifyDataSetChanged on it
     * before reassigning, so a page load relies on a prior successful load.
     */
    private lateinit var adapter: BuyAgainAdapter
    /**
     * Becomes true after the first response is handled without an exception and is never set back
     * to false here.
     */
    var initServiceSuccess = false

    /**
     * Replaced on a first-page load and extended on a page load; only this class can reassign it.
     */
    var model: BuyAgainModel = BuyAgainModel()
        private set

    /**
     * With addPage false it requests page 0, shows the progress dialog and later replaces the
     * list; with addPage true it requests model.actualPage and appends. searchText goes to
     * productName and searchNumber to pedidoNumber.
     */
    fun getBuyAgainService(addPage: Boolean = false, searchText: String = "", searchNumber: String = "") {
        if (!addPage)
            view.showProgressDialog("")

        params.pageNumber = if (addPage) model.actualPage else 0
        params.productName = searchText
        params.pedidoNumber = searchNumber

        val profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId)
        WebServicesManager.getInstance().ordersBuyAgain(profileId, params, 
                object : ApigeeAdapterClientController.ApigeeAdapterClientListener {
            override fun onSuccessResponse(
                    operation: ApigeeAdapterClient.Operation,
                    successResponseDto: ApigeeAdapterDto
            ) {
                // A failed cast or any exception while handling the response ends as the generic
                // error alert with both loaders hidden.
                try {
                    val dto = successResponseDto as OrderBuyAgainDto
                    handlerListProducts(dto, addPage)
                    // Set only after handling finished, so a failure inside handlerListProducts
                    // leaves it unchanged.
                    initServiceSuccess = true
                } catch (e: Exception) {
                    view.showErrorAlertNotification("Ocurrió un error inesperado")
                    view.hideProgressDialog()
                    view.hideLoader()
                }
            }

            override fun onErrorResponse(
                    operation: ApigeeAdapterClient.Operation,
                    errorResponseDto: ApigeeAdapterDto
            ) {
                // On a failed page request it steps model.actualPage back by one before reporting
                // the error; first-page failures leave the page counter alone.
                if (addPage) model.actualPage--
                view.showErrorAlertNotification("Ocurrió un error inesperado")
                view.hideProgressDialog()
                view.hideLoader()
            }
        })
    }

    private fun handlerListProducts(dto: OrderBuyAgainDto, addPage: Boolean) {
        // This local model shadows the field; the field is reached through this.model below.
        val model = WrapperBuyAgainModel().dtoToBuyAgainModel(dto)
        if (addPage) {
            // Items go into the existing list, e.g. 10 shown plus 10 received leaves 20 in the
            // same model.
            this.model.products.addAll(model.products)
            adapter.notifyDataSetChanged()
        } else {
            this.model = model
        }
        // A new adapter over this.model is built on every response, including appends, and the
        // view gets it together with addPage.
        adapter = BuyAgainAdapter(this.model, this)
        view.showBuyAgainList(adapter, addPage)
        view.hideProgressDialog()
        view.hideLoader()
        // Checks the merged list, so an empty page appended to a non-empty list shows no empty
        // state.
        if (this.model.products.isEmpty()) {
            getMessageEmpty()
        }
    }

    private fun getMessageEmpty() {
        // Only productName, pedidoNumber and pageNumber from the last request decide. With no text
        // and no order number on page 0 the generic empty message is shown.
        val message = if (params.productName.isEmpty() && params.pedidoNumber.isNullOrEmpty() && params.pageNumber == 0) {
            Utilities.getString(R.string.cancellations_empty_shoppings)
        } else {
            Utilities.getString(R.string.cancellations_empty_shoppings_search)
        }
        view.emptyState(message)
    }

    override fun clickOnAddToCart(product: BuyAgainModel.Product) = addProductToBag(product)

    override fun clickOnBuyAgain(product: BuyAgainModel.Product) = startCheckOutExpress(product)
 
    override fun clickOnPDP(product: BuyAgainModel.Product) = goToPdp(product)

    /**
     * Sends a single product with quantity 1 to express checkout; on success it tracks the
     * add-to-cart and parses the response, which may navigate to payment.
     */
    private fun startCheckOutExpress(product: BuyAgainModel.Product) {
        view.showProgressDialog(null)
        val params = AddCollectionItemsParams()
        val listCollection: MutableList<CollectionProduct> = ArrayList()
        val collectionProduct = CollectionProduct().apply {
            productType = product.productType
            size = product.size
            // Color is blanked whenever size is empty, even if the product has a color.
            color = if (size.isEmpty()) "" else product.color
            // Hybrid only when both color and size are null or empty.
            isHybrid = product.color.isNullOrEmpty() && product.size.isNullOrEmpty()
            displayName = product.nameProduct
            imageURL = product.imageProduct
            sku = product.skuProduct
            productId = product.productId
            catalogRefIds = product.skuProduct
            giftSku = ""
            giftProductId = ""
            giftProductId = ""
            giftProductType = ""
            estimatedDeliveryDate = ""
            eddZipCode = ""
            quantity = 1
            specialSale = false
            promotionalGiftMessage = ""
        }
        // Only marketplace products carry offer and seller fields; for others these stay at the
        // CollectionProduct defaults.
        if (product.isMarketPlace) {
            collectionProduct.offerId = product.offerId
            collectionProduct.sellerId = product.sellerId
            collectionProduct.sellerOperatorId = product.sellerOperatorId
            collectionProduct.sellerName = product.sellerName
            collectionProduct.sellerSkuId = product.sellerSkuId
        }
        listCollection.add(collectionProduct)
        params.setCollectionProducts(listCollection)
        val globalParams = AppContext.getInstance().globalParams
        // The express-checkout flag in global params is set before the request and stays set
        // whatever the response.
        globalParams["expressCheckout"] = true
        view.showProgressDialog("")
        getWebServiceManager().requestStartCheckoutExpress(StartCheckoutExpressParams.fromCollectionParams(params) 
        , object :
                AtgAdapterClientController.AtgAdapterClientListener {
            override fun onSuccessResponse(
                    operation: AtgAdapterClient.Operation,
                    successResponseDto: AtgAdapterDto
            ) {
                // Tracking runs before the response is parsed, so it also fires when the response
                // carries an error status.
                GroupByTagger.getInstance().trackAddToCart(
                        GroupByTagger.AddToCartType.BUY_NOW_TYPE, params)
                val qm = AddToCartEventModelQM(product.sellerName, "", "", product.skuProduct,
                        "",
                        product.nameProduct, 0.0, 0.0, 0, "", "", "Mis Compras",
                        "", "")
                TrackingManager.getInstance().trackingAddToCartQM(qm)
                parseStartExpressCheckoutResponse(successResponseDto)

            }

            override fun onErrorResponse(
                    operation: AtgAdapterClient.Operation,
                    errorResponseDto: AtgAdapterDto
            ) {
                view.showErrorAlertNotification("Ocurrió un error inesperado")
                view.hideProgressDialog()
            }
        })
    }

    /**
     * Hides the dialog first; a null dto returns silently, a status with a non-empty
     * errorDescription shows the error alert, and any other dto leads to pay-now navigation with
     * an empty Bundle from the current activity.
     */
    fun parseStartExpressCheckoutResponse(dto: AtgAdapterDto?) {
        view.hideProgressDialog()
        if (dto == null) return
        if (dto.status != null && !dto.status.errorDescription.isNullOrEmpty()) {
            view.showErrorAlertNotification("Ocurrió un error inesperado")
            return
        }
        val checkoutManager = CheckoutManager()
        checkoutManager.payNowNavigation(AppContext.getInstance().currentActivity, Bundle())
    }

    private fun goToPdp(product: BuyAgainModel.Product) {
        // Only the product id varies; the target is "pdp" and the other arguments are fixed.
        requestGoTo(product.productId, "pdp", "false", "", "", "", "", "")
    }

    /**
     * Builds the add-to-bag request; unlike the express-checkout build it sets platform and
     * language and leaves isHybrid, catalogRefIds and eddZipCode unset.
     */
    private fun getCollectionItemParams(product: BuyAgainModel.Product): AddCollectionItemsParams {
        val params = AddCollectionItemsParams().apply {
            val listCollection: MutableList<CollectionProduct> = ArrayList()
            val collectionProduct = CollectionProduct().apply {
                productId = product.productId
                productType = product.productType
                size = product.size
                color = if (size.isEmpty()) "" else product.color
                sku = product.skuProduct
                imageURL = product.imageProduct
                displayName = product.nameProduct
                platform = "Android"
                language = "Español"
                promotionalGiftMessage = ""
                specialSale = false
                quantity = 1
                giftSku = ""
                giftProductId = ""
                giftProductType = ""
                estimatedDeliveryDate = ""
            }
            if (product.isMarketPlace) {
                collectionProduct.offerId = product.offerId
                collectionProduct.sellerId = product.sellerId
                collectionProduct.sellerOperatorId = product.sellerOperatorId
                collectionProduct.sellerName = product.sellerName
                collectionProduct.sellerSkuId = product.sellerSkuId
            }
            listCollection.add(collectionProduct)
            // The list is assigned through the collectionProducts property of the params being
            // built by apply.
            collectionProducts = listCollection
        }
        return params
    }

    /**
     * On success the confirmation is shown and the dialog hidden before tracking, so a tracking
     * failure cannot affect what the user sees.
     */
    private fun addProductToBag(product: BuyAgainModel.Product) {
        view.showProgressDialog("")
        val params = getCollectionItemParams(product)
        ShoppingBagManager.getInstance().addCollectionToBag(object : AtgAdapterClientController.AtgAdapterClientListener {
            override fun onSuccessResponse(operation: AtgAdapterClient.Operation, successResponseDto: AtgAdapterDto) {
                view.showDoneAlertNotification(Utilities.getString(R.string.my_shopping_add_bag_message), 0)
                view.hideProgressDialog()
                //tracking
                try {
                    // A wrong response type or an empty addedProductsDetails, which makes first()
                    // throw, is caught by the empty handler below and skips only the tracking
                    // event.
                    val dto = successResponseDto as AddedCollectionDto
                    // Sale price, list price and quantity come from the first added product
                    // detail, and the purchase date from the product.
                    val qm = AddToCartEventModelQM(
                            product.sellerName, "", "",
                            product.skuProduct, "", product.nameProduct,
                            dto.addedProductsDetails.first().listPriceWithDiscount,
                            dto.addedProductsDetails.first().listPrice,
                            dto.addedProductsDetails.first().quantity.toInt()
                            , "", product.datePurchase,"Mis Compras","",""
                    )
                    TrackingManager.getInstance().trackingAddToCartQM(qm)
                } catch (_: Exception) {
                }

            }

            override fun onErrorResponse(operation: AtgAdapterClient.Operation, errorResponseDto: AtgAdapterDto) {
                view.showErrorAlertNotification("Ocurrió un error inesperado")
                view.hideProgressDialog()
            }
        }, params)
    }


}
