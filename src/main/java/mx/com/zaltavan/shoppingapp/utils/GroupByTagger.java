/*
 * Sends GroupBy tracker beacons for login, searches, product views, add-to-cart and orders. Each
 * beacon is gated by a remote-config switch and by a tracker whose area is non-empty. Public track
 * methods turn the app's product and cart models into the library's Product and CartItem types
 * through overloaded convertToProduct methods, then pass them to a private sender that builds the
 * beacon. Each sender refills the experiment list from remote config and stored preferences, picks
 * an attribution token, adds device metadata and sends asynchronously through one shared callback.
 * The tracker is a static shared by every caller and is created lazily by initialize, which must
 * have succeeded before beacons go out, though search and getVisitorID call it themselves.
 */
package mx.com.zaltavan.shoppingapp.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.groupby.tracker.AddToCartBeacon;
import com.groupby.tracker.AutoSearchBeacon;
import com.groupby.tracker.GbCallback;
import com.groupby.tracker.GbException;
import com.groupby.tracker.GbTracker;
import com.groupby.tracker.OrderBeacon;
import com.groupby.tracker.ViewProductBeacon;
import com.groupby.tracker.model.AddToCartEvent;
import com.groupby.tracker.model.AutoSearchEvent;
import com.groupby.tracker.model.Cart;
import com.groupby.tracker.model.CartItem;
import com.groupby.tracker.model.Experiments;
import com.groupby.tracker.model.Login;
import com.groupby.tracker.model.Metadata;
import com.groupby.tracker.model.OrderEvent;
import com.groupby.tracker.model.Price;
import com.groupby.tracker.model.Product;
import com.groupby.tracker.model.ViewProductEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.EndecaHomeDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductInfo;
import mx.com.zaltavan.atgadapterclient.dto.collection.CollectionDto;
import mx.com.zaltavan.atgadapterclient.dto.collection.ProductsInfo;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.Purchase;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.ProductsShipmentModel;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.SavedProductModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.CheckoutModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelItemOnePage;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelShippingGroupOnePage;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;

import org.apache.commons.lang3.BooleanUtils;

/**
 * En esta clase defines los metodos necesarios para implementar el uso del SDK de GroupBy.
 * Estos metodos se basan en los tipos de beacon que envian informacion de la aplicacion
 * a traves de las propiedades de cada uno de estos Beacons
 *
 * <p>{@link com.groupby.tracker.model}</p>
 */
public class GroupByTagger {

    /**
     * Eagerly built singleton returned by getInstance; the tracker below is static, so every
     * reference works with the same one.
     */
    private static final GroupByTagger instance = new GroupByTagger();
    /**
     * Null until initialize succeeds; every send goes through checkInstance before touching it.
     */
    private static GbTracker gbInstance;
    /**
     * One Experiments object shared by every beacon; each send overwrites its id and variant
     * before adding it to a fresh list, so beacons built earlier hold this same object.
     */
    private static final Experiments experiments = new Experiments();
    /**
     * Replaced with a new single-item list on every send.
     */
    private List<Experiments> experimentsList;
    /**
     * Set by each view, add-to-cart and order send to the stored search attribution token, or to
     * null when not all of that sender's conditions hold.
     */
    String googleAttributionToken;

    /**
     * Shared by all sends; success is ignored and a failure only goes to the error log, so callers
     * never learn that a beacon was dropped.
     */
    private GbCallback callback = new GbCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(GbException e, int i) {
            Log.e(GroupByTagger.class.getCanonicalName(), e.getMessage());
        }
    };

    public static GroupByTagger getInstance() {
        return instance;
    }

    /**
     * The description becomes the Cart label in both add-to-cart and order beacons.
     */
    public enum AddToCartType {

        FROM_BAG_TYPE("Agregar a mi bolsa"),
        BUY_NOW_TYPE("Comprar ahora");

        private String description;

        AddToCartType(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Builds the tracker once, with the area from remote config and a fixed customer id and site;
     * later calls do nothing while a tracker exists. Any exception is swallowed and leaves the
     * tracker null, so checkInstance then fails and beacons are skipped.
     */
    public static void initialize() {
        try {
            if (gbInstance == null) {
                String groupByArea = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.GroupByAreaAttr);
                gbInstance = GbTracker.getInstance("YOUR_GROUPBY_CUSTOMER_ID", groupByArea);
                gbInstance.setSite("example-site");
            }
        } catch (Exception ignored) {
            // okNOSONAR
        }
    }

    /**
     * True only when a tracker exists and its area is non-empty; a tracker with an empty area is
     * reported as a Crashlytics log line before returning false.
     */
    private static boolean checkInstance() {
        if (gbInstance != null && !TextUtils.isEmpty(gbInstance.getArea())) {
            return true;
        } else {
            if (gbInstance != null && TextUtils.isEmpty(gbInstance.getArea())) {
                FirebaseCrashlytics.getInstance().log("GbTracker area is empty!");
            }
            return false;
        }
    }

    /**
     * Writes a non-empty area into the cached home response and stores it back; does nothing when
     * the area is empty or no home response is cached.
     */
    private void overrideArea(String area) {
        if (!TextUtils.isEmpty(area)) {
            EndecaHomeDto endecaHomeDto = AppContext.getHomeResponse();
            if (endecaHomeDto != null) {
                endecaHomeDto.setArea(area);
                AppContext.setHomeResponse(endecaHomeDto);
            }
        }
    }

    /**
     * Remote-config switch; a null value counts as off through BooleanUtils.isTrue.
     */
    private static boolean isBeaconsEnabled() {
        return BooleanUtils.isTrue(FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.BeaconsEnabled));
    }

    //region logIn

    /**
     * on user log it will set the login true otherwise it will also set again as false
     */
    public void setLogIn(String visitorId) {
        // A non-empty visitor id marks the user logged in with that id; null or empty marks them
        // logged out.
        if (isBeaconsEnabled() && checkInstance()) {
            gbInstance.setLogin(new Login(!TextUtils.isEmpty(visitorId), visitorId));
            String.format("LOGIN EVENT %s", !TextUtils.isEmpty(visitorId) ? "logIn " + visitorId : "logOut");
        }
    }
    //endregion

    //region autoSearchEvent
    public void trackSearchEvent(AutoSearchEvent.Origin origin, String searchText, String area) {
        try {
            if (isBeaconsEnabled()) {
                // When the tracker isn't ready, a non-empty area is written into the home response
                // and initialize is retried; with an empty area, or if the second check still
                // fails, nothing is sent. initialize only builds a tracker when none exists, so a
                // tracker that already has an empty area stays as it is.
                if (!checkInstance()) {
                    if (!TextUtils.isEmpty(area)) {
                        overrideArea(area);
                        initialize();
                        if (!checkInstance()) {
                            return;
                        }
                    } else {
                        return;
                    }
                }

                // Empty search text sends nothing.
                if (!TextUtils.isEmpty(searchText)) {
                    experimentsList = new ArrayList<>();
                    experiments.setExperimentId(getExperimentId());
                    experiments.setExperimentVariant(getExperimentVariant());
                    experimentsList.add(experiments);

                    // UUID.fromString throws IllegalArgumentException for text not in UUID form;
                    // the catch below then prints the stack trace and no beacon goes out.
                    AutoSearchBeacon autoSearchBeacon = new AutoSearchBeacon(new AutoSearchEvent(UUID.fromString(searchText), origin), metadata(), experimentsList);
                    gbInstance.sendAutoSearchEvent(autoSearchBeacon, callback);
                    String.format("SEARCH EVENT %s", new Gson().toJson(autoSearchBeacon));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //endregion

    //region viewProductEvent
    public void trackViewProduct(ProductInfo product) {
        // The product is dereferenced during conversion, so it must not be null.
        sendViewProductEvent(convertToProduct(product));
    }

    public void trackViewProduct(CollectionDto collection) {

        // The collection itself must be non-null; one view beacon is sent per product, each with
        // its own experiment and token lookup.
        if (collection.getProductsInfo() != null && collection.getProductsInfo().size() > 0) {

            for (ProductsInfo product : collection.getProductsInfo()) {

                sendViewProductEvent(convertToProduct(product));
            }
        }
    }

    private void sendViewProductEvent(Product product) {

        if (isBeaconsEnabled() && checkInstance()) {

            experimentsList = new ArrayList<>();

            experiments.setExperimentId(getExperimentId());
            experiments.setExperimentVariant(getExperimentVariant());
            experimentsList.add(experiments);

            // The token is attached only when the stored variant is non-empty, equals the google
            // string resource and a stored token exists; otherwise null is sent. For example a
            // stored "elastic" reads as "groupby" and gets null.
            if (!getExperimentVariant().isEmpty()
                    && (getExperimentVariant().equals(AppContext.getInstance().getContext().getString(R.string.google)))
                    && !getSearchAttributionToken().isEmpty()) {

                googleAttributionToken = getSearchAttributionToken();
            } else {

                googleAttributionToken = null;
            }
            // Metadata is rebuilt for each beacon.
            ViewProductBeacon viewProductBeacon = new ViewProductBeacon(new ViewProductEvent(product, googleAttributionToken), metadata(), experimentsList);
            gbInstance.sendViewProductEvent(viewProductBeacon, callback);

            String.format("VIEW PRODUCT EVENT %s", new Gson().toJson(viewProductBeacon));
        }
    }
    //endregion

    //region addToCartEvent Beacons
    public void trackAddToCart(AddToCartType type, SavedProductModel product) {
        // Wraps the single product with the model's own quantity into a one-item cart.
        List<CartItem> products = new ArrayList<>();
        products.add(new CartItem(convertToProduct(product), product.getQuantity()));
        sendAddToCartEvent(type, products);
    }

    /**
     * Quantity comes from the caller rather than from the model.
     */
    public void trackAddToCart(AddToCartType type, ProductsShipmentModel product, int quanity) {
        List<CartItem> products = new ArrayList<>();
        products.add(new CartItem(convertToProduct(product), quanity));
        sendAddToCartEvent(type, products);
    }

    public void trackAddToCart(AddToCartType type, ModelItemOnePage product, int quanity) {
        List<CartItem> products = new ArrayList<>();
        products.add(new CartItem(convertToProduct(product), quanity));
        sendAddToCartEvent(type, products);
    }

    /**
     * Null params or an empty product list sends nothing; otherwise one cart holds every
     * collection product with its own quantity.
     */
    public void trackAddToCart(AddToCartType type, AddCollectionItemsParams params) {

        if (params != null && params.getCollectionProducts() != null && !params.getCollectionProducts().isEmpty()) {

            List<CartItem> products = new ArrayList<>();

            for (CollectionProduct collectionProduct : params.getCollectionProducts()) {
                products.add(new CartItem(convertToProduct(collectionProduct), collectionProduct.getQuantity()));
            }
            sendAddToCartEvent(type, products);
        }
    }

    /**
     * Same gating, experiment and token rules as sendViewProductEvent; the type's description
     * becomes the cart label.
     */
    private void sendAddToCartEvent(AddToCartType type, List<CartItem> cartItems) {

        if (isBeaconsEnabled() && checkInstance()) {

            experimentsList = new ArrayList<>();
            experiments.setExperimentId(getExperimentId());
            experiments.setExperimentVariant(getExperimentVariant());
            experimentsList.add(experiments);

            if (!getExperimentVariant().isEmpty()
                    && getExperimentVariant().equals(AppContext.getInstance().getContext().getString(R.string.google))
                    && !getSearchAttributionToken().isEmpty()) {

                googleAttributionToken = getSearchAttributionToken();
            } else {
                googleAttributionToken = null;
            }

            AddToCartBeacon addToCartBeacon = new AddToCartBeacon(new AddToCartEvent(new Cart(cartItems, type.getDescription()), googleAttributionToken), metadata(), experimentsList);
            gbInstance.sendAddToCartEvent(addToCartBeacon, callback);

            String.format("ADD TO CART EVENT %s", new Gson().toJson(addToCartBeacon));
        }
    }
    //endregion

    //region orderEvent
    public void trackOrder(AddToCartType type, Purchase airpay) {

        // Airtime purchases with no products send nothing.
        if (airpay != null && airpay.getProducts() != null && !airpay.getProducts().isEmpty()) {

            List<CartItem> products = new ArrayList<>();
            for (mx.com.zaltavan.shoppingapp.airtime.step0.model.Product product : airpay.getProducts()) {
                products.add(new CartItem(convertToProduct(product), product.getQuantity()));
            }

            sendOrderEvent(type, products);
        }
    }

    public void trackOrder(AddToCartType type, CheckoutModel data) {

        // Flattens the items of every shipping group into one cart; groups without items are
        // skipped, so a checkout whose groups are all empty still sends an order with an empty
        // cart.
        if (data != null && data.getModelShippingGroupOnePage() != null && !data.getModelShippingGroupOnePage().isEmpty()) {

            List<CartItem> products = new ArrayList<>();
            for (ModelShippingGroupOnePage groupOnePage : data.getModelShippingGroupOnePage()) {

                if (groupOnePage.getItems() != null && !groupOnePage.getItems().isEmpty()) {
                    for (ModelItemOnePage item : groupOnePage.getItems()) {
                        products.add(new CartItem(convertToProduct(item), item.getQuantity()));
                    }
                }
            }

            sendOrderEvent(type, products);
        }
    }

    /**
     * Public, unlike the other senders, so callers can pass a ready cart; gating and token rules
     * match the add-to-cart sender.
     */
    public void sendOrderEvent(AddToCartType type, List<CartItem> cartItems) {

        if (isBeaconsEnabled() && checkInstance()) {

            experimentsList = new ArrayList<>();
            experiments.setExperimentId(getExperimentId());
            experiments.setExperimentVariant(getExperimentVariant());
            experimentsList.add(experiments);

            if (!getExperimentVariant().isEmpty()
                    && getExperimentVariant().equals(AppContext.getInstance().getContext().getString(R.string.google))
                    && !getSearchAttributionToken().isEmpty()) {

                googleAttributionToken = getSearchAttributionToken();
            } else {
                googleAttributionToken = null;
            }

            OrderBeacon orderBeacon = new OrderBeacon(new OrderEvent(new Cart(cartItems, type.getDescription()), googleAttributionToken), metadata(), experimentsList);
            gbInstance.sendOrderEvent(orderBeacon, callback);

            String.format("ORDER EVENT %s", new Gson().toJson(orderBeacon));
        }
    }

    //endregion

    //region Utilities
    private Product convertToProduct(ProductInfo data) {

        Double highestPrice, lowestPrice;

        // Actual takes the lowest and regular the highest of the list, sale, product and promo
        // prices.
        lowestPrice = Utilities.getLowestPrice(data.getListPrice(), data.getSalePrice(), data.getProductPrice(), data.getPromoPrice());
        highestPrice = Utilities.getHighestPrice(data.getListPrice(), data.getSalePrice(), data.getProductPrice(), data.getPromoPrice());

        Product pdpProduct = new Product();
        pdpProduct.setCategory(data.getCategoryName());
        pdpProduct.setCollection("default");

        Price price = new Price();
        // A null price becomes 0, which the conditional promotes to double, so the stored text is
        // "0.0".
        price.setActual(String.valueOf(lowestPrice == null ? 0 : lowestPrice)); // lowest price
        price.setCurrency("MXN");
        // Every converter marks the product on sale whatever the prices are.
        price.setOnSale(true);
        price.setRegular(String.valueOf(highestPrice == null ? 0 : highestPrice)); // higher price
        pdpProduct.setPrice(price);

        pdpProduct.setId(data.getProductId());
        pdpProduct.setSku(data.getDefaultSkuId());
        pdpProduct.setTitle(data.getDisplayName());

        return pdpProduct;
    }

    /**
     * Like the product-info version but from three prices, and no category is set.
     */
    private Product convertToProduct(ProductsInfo info) {

        Double highestPrice, lowestPrice;

        Product pdpProduct = new Product();
        pdpProduct.setCollection("default");

        Price price = new Price();
        lowestPrice = Utilities.getLowestPrice(info.getListPrice(), info.getSalePrice(), info.getPromoPrice());
        highestPrice = Utilities.getHighestPrice(info.getListPrice(), info.getSalePrice(), info.getPromoPrice());
        price.setActual(String.valueOf(lowestPrice == null ? 0 : lowestPrice));
        price.setCurrency("MXN");
        price.setOnSale(true);
        price.setRegular(String.valueOf(highestPrice == null ? 0 : highestPrice));
        pdpProduct.setPrice(price);

        pdpProduct.setId(info.getProductId());
        pdpProduct.setSku(info.getDefaultSku());
        pdpProduct.setTitle(info.getDisplayName());

        return pdpProduct;
    }

    /**
     * Uses only list and promo prices, and sets no category.
     */
    private Product convertToProduct(SavedProductModel info) {

        Double highestPrice, lowestPrice;

        Product pdpProduct = new Product();
        pdpProduct.setCollection("default");

        Price price = new Price();
        lowestPrice = Utilities.getLowestPrice(info.getListPrice(), info.getPromoPrice());
        highestPrice = Utilities.getHighestPrice(info.getListPrice(), info.getPromoPrice());
        price.setActual(String.valueOf(lowestPrice == null ? 0 : lowestPrice)); // lowest price
        price.setCurrency("MXN");
        price.setOnSale(true);
        price.setRegular(String.valueOf(highestPrice == null ? 0 : highestPrice)); // higher price
        pdpProduct.setPrice(price);

        pdpProduct.setId(info.getProductId());
        pdpProduct.setSku(info.getSku());
        pdpProduct.setTitle(info.getDisplayName());

        return pdpProduct;
    }

    private Product convertToProduct(ProductsShipmentModel info) {

        Double highestPrice, lowestPrice, fistPrice, secondPrice;
        Product pdpProduct = new Product();

        // Category falls back to the category id when the name is empty.
        String categoryId = !TextUtils.isEmpty(info.getCategoryName()) ? info.getCategoryName() : info.getCategoryId();
        pdpProduct.setCategory(categoryId);
        pdpProduct.setCollection("default");

        Price price = new Price();
        // Both prices must be numeric once commas and dollar signs are stripped; empty text counts
        // as 0, and any other non-number makes parseDouble throw NumberFormatException out of this
        // method.
        fistPrice = Double.parseDouble(!TextUtils.isEmpty(info.getFistPrice()) ? info.getFistPrice().replaceAll(",|\\$", "") : "0");
        secondPrice = Double.parseDouble(!TextUtils.isEmpty(info.getSecondPrice()) ? info.getSecondPrice().replaceAll(",|\\$", "") : "0");
        // A zero first price loses to the second for lowest, and highest takes the second only
        // when it is non-zero and larger. For example "$1,299.00" and "$999.00" give lowest 999.0
        // and highest 1299.0; "" and "500" give 500.0 for both.
        lowestPrice = fistPrice != 0D && fistPrice < secondPrice ? fistPrice : secondPrice;
        highestPrice = secondPrice != 0D && secondPrice > fistPrice ? secondPrice : fistPrice;
        price.setActual(String.valueOf(lowestPrice)); // lowest price
        price.setCurrency("MXN");
        price.setOnSale(true);
        price.setRegular(String.valueOf(highestPrice)); // higher price
        pdpProduct.setPrice(price);

        pdpProduct.setId(info.getProductId());
        pdpProduct.setSku(info.getSku());
        pdpProduct.setTitle(info.getProductDisplayName());

        return pdpProduct;
    }

    private Product convertToProduct(ModelItemOnePage info) {

        Product pdpProduct = new Product();
        pdpProduct.setCategory(info.getCategoryName());
        pdpProduct.setCollection("default");

        Price price = new Price();
        // Prices come from the list and sale price only, and the helper results go straight to
        // String.valueOf with no 0 fallback.
        price.setActual(String.valueOf(Utilities.getLowestPrice(info.getListPrice(), info.getSalePrice())));
        price.setRegular(String.valueOf(Utilities.getHighestPrice(info.getListPrice(), info.getSalePrice())));
        price.setCurrency("MXN");
        price.setOnSale(true);
        pdpProduct.setPrice(price);

        pdpProduct.setId(info.getProductId());
        pdpProduct.setSku(info.getSku());
        pdpProduct.setTitle(info.getDisplayItemName());

        return pdpProduct;
    }

    /**
     * Collection products carry no category; prices come from list and sale price.
     */
    private Product convertToProduct(CollectionProduct info) {

        Product pdpProduct = new Product();

        Price price = new Price();
        price.setActual(String.valueOf(Utilities.getLowestPrice(info.getListPrice(), info.getSalePrice())));
        price.setRegular(String.valueOf(Utilities.getHighestPrice(info.getListPrice(), info.getSalePrice())));
        price.setCurrency("MXN");
        price.setOnSale(true);
        pdpProduct.setPrice(price);

        pdpProduct.setId(info.getProductId());
        pdpProduct.setSku(info.getSku());
        pdpProduct.setTitle(info.getDisplayName());

        return pdpProduct;
    }

    /**
     * An airtime product has one price, used as both actual and regular, and gets no SKU or
     * collection.
     */
    private Product convertToProduct(mx.com.zaltavan.shoppingapp.airtime.step0.model.Product info) {

        Product pdpProduct = new Product();
        pdpProduct.setCategory(info.getCategory());

        Price price = new Price();
        price.setCurrency("MXN");
        price.setActual(String.valueOf(info.getPrice()));
        price.setRegular(String.valueOf(info.getPrice()));
        price.setOnSale(true);
        pdpProduct.setPrice(price);

        pdpProduct.setId(info.getId());
        pdpProduct.setTitle(info.getName());

        return pdpProduct;
    }

    /**
     * Read from remote config on every beacon.
     */
    private static String getExperimentId() {
        return FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.experimentIdSearch);
    }

    private static String getExperimentVariant() {
        // Read from preferences on every call; empty when nothing is stored.
        String value = AppContext.getInstance().getContext()
                .getSharedPreferences("sfEngine", Context.MODE_PRIVATE)
                .getString("sfEngine", "");

        // ELASTIC will be shown as GROUPBY
        if (value.equals("elastic")) {
            value = "groupby";
        }

        return value;
    }

    /**
     * Empty when no token is stored, which makes the senders send null.
     */
    private static String getSearchAttributionToken() {
        return AppContext.getInstance().getContext()
                .getSharedPreferences("searchAttributionToken", Context.MODE_PRIVATE)
                .getString("searchAttributionToken", "");
    }

    /**
     * Builds three key-value entries for each beacon: app version, always "-1", the OS name and
     * the device name.
     */
    private List<Metadata> metadata() {

        Metadata metadata = new Metadata();
        List<Metadata> metadataList = new ArrayList<>();

        metadata.setKey("versionApp");
        metadata.setValue(String.valueOf(-1));
        metadataList.add(metadata);

        // A new Metadata per entry; reusing the first object would put it in the list three times
        // with the last values.
        metadata = new Metadata();
        metadata.setKey("operatingSystem");
        metadata.setValue("Android");
        metadataList.add(metadata);

        metadata = new Metadata();
        metadata.setKey("model");
        metadata.setValue(getDeviceName());
        metadataList.add(metadata);

        return metadataList;
    }

    /**
     * Avoids repeating the manufacturer: with manufacturer "abc" and model "abc x1" the result is
     * "Abc X1", and with model "x1 pro" it is "Abc x1 pro".
     */
    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter of each whitespace-separated word; non-letters before it don't
     * use up the flag, so "9 lives" becomes "9 Lives". Null or empty input comes back unchanged.
     */
    private static String capitalize(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        char[] arr = name.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    /**
     * Builds the tracker on demand; returns "" when it still can't be built or has no visitor id.
     */
    public static String getVisitorID() {

        if (gbInstance == null || gbInstance == null) {
            initialize();
            if (gbInstance == null || gbInstance == null) {
                return "";
            }
        }
        if (gbInstance.getVisitorId() == null) {
            return "";
        }
        return gbInstance.getVisitorId();
    }
    //endregion
}
