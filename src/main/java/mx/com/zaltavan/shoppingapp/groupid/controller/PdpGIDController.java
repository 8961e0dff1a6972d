/*
 * Drives the screen for a grouped product collection: it requests the collection and share-link
 * data, renders price ranges and promotion flags into supplied views, fills a RecyclerView with
 * the collection's products and turns the selected ones into an add-to-bag request. The
 * collection, share and bag calls take this controller as their callback target, and the
 * collection and share calls store the caller's DataLoadListener first. onSuccessResponse and
 * onErrorResponse set backgroundWorkFinished and forward the result to that listener, so each new
 * request replaces the listener that hears the next response. The caller must assign recyclerView
 * and pdpGIDFragment before fillProductsCollection, and fillProductsCollection must run before
 * addProductsBagGID, because it stores the product list that the bag request reads. Stock checks
 * use their own anonymous listener and report straight to the fragment.
 */
package mx.com.zaltavan.shoppingapp.groupid.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient.Operation;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.collection.FlagDefinition;
import mx.com.zaltavan.atgadapterclient.dto.collection.Prices;
import mx.com.zaltavan.atgadapterclient.dto.common.stockavailability.SkuListDto;
import mx.com.zaltavan.atgadapterclient.dto.common.stockavailability.StockAvailabilityDto;
import mx.com.zaltavan.atgadapterclient.params.browse.SharingDataParams;
import mx.com.zaltavan.atgadapterclient.params.browse.SkuListStockAvailabilityParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct;
import mx.com.zaltavan.atgadapterclient.params.collection.CollectionParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.PdpGIDAdapter;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.EstimatedDeliveryDateModel;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.groupid.model.ProductsInfoCustom;
import mx.com.zaltavan.shoppingapp.groupid.view.PdpGIDFragment;
import mx.com.zaltavan.uicomponents.ViewTooltip;

public class PdpGIDController extends BaseController {
    /**
     * Product type sent for every bag item when addProductsBagGID is called with isSoftline true;
     * it replaces each item's own type.
     */
    private static String SOFTLINE = "Soft Line";
    public Context contexto;
    /**
     * Assigned by the caller; fillProductsCollection sets its adapter and layout manager and fails
     * if it is still null.
     */
    public RecyclerView recyclerView = null;
    PdpGIDAdapter pdpGIDAdapter = null;
    /**
     * Assigned by the caller; receives model updates, selected-item counts, error alerts and the
     * add-to-bag trigger.
     */
    public PdpGIDFragment pdpGIDFragment = null;
    /**
     * Shared by fillProductsCollection, the adapter's delete callback and addProductsBagGID, so
     * deselecting an item in the list also removes it from the next bag request.
     */
    List<ProductsInfoCustom> productsInfoList = null;
    /**
     * Holds the listener of the latest request only; onDataLoadWorkFinished notifies whichever
     * listener was stored last.
     */
    public DataLoadListener dataLoadListener;
    /**
     * Reset to false when a request starts and set to true by both response callbacks before the
     * listener is notified.
     */
    private boolean backgroundWorkFinished;

    public PdpGIDController(Context contexto) {
        this.contexto  = contexto;
        backgroundWorkFinished = false;
    }



    /**
     * Starts the collection request; the result arrives later through onSuccessResponse or
     * onErrorResponse on this controller.
     */
    public void loadDataOnBackground(
            final DataLoadListener dataLoadListener, CollectionParams collectionParams)
    {
        this.dataLoadListener = dataLoadListener;
        this.backgroundWorkFinished = false;

        WebServicesManager.getInstance().requestCollections(this, collectionParams);
    }

    /**
     * Gives the listener the response only when backgroundWorkFinished is set and null otherwise;
     * with no listener stored it does nothing.
     */
    private void onDataLoadWorkFinished(@Nullable AtgAdapterDto response, Operation operation) {
        if (this.dataLoadListener != null && this.backgroundWorkFinished) {
            this.dataLoadListener.onDataLoadFinished(response, operation);
        } else if (this.dataLoadListener != null) {
            this.dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    /**
     * Implementación de los métodos para manejar la comunicación de esta
     * clase (WebServices).
     * <p>
     * onSuccessResponse: Notifica al listener con la respuesta obtenida.
     * onErrorResponse: Oculta el diálogo de progreso y notifica al listener sin respuesta.
     */
    @Override
    public void onSuccessResponse(Operation operation, AtgAdapterDto response) {
        // Base handling runs first, then the flag is set so that onDataLoadWorkFinished passes the
        // real response instead of null.
        super.onSuccessResponse(operation, response);

        this.backgroundWorkFinished = true;
        onDataLoadWorkFinished(response, operation);
    }

    @Override
    public void onErrorResponse(Operation operation, AtgAdapterDto response) {
        // The progress dialog is removed inside its own try so that a failure there still lets the
        // listener hear about the error.
        super.onErrorResponse(operation, response);
        try {
            ScreenManager.getInstance().deleteProgressDialog();
        } catch (Exception e) {
        }

        this.backgroundWorkFinished = true;
        // On error the listener always receives a null response, so a listener must treat null as
        // a failed load.
        onDataLoadWorkFinished(null, operation);
    }

    /**
     * Carga los rangos de precios en la vista
     */
    public void loadRangedPrices(@NonNull Prices prices, View view) {
        TextView txtPrice1 = (TextView) view.findViewById(R.id.txtPrice1GID);
        TextView txtPrice2 = (TextView) view.findViewById(R.id.txtPrice2GID);
        TextView txtPrice3 = (TextView) view.findViewById(R.id.txtPrice3GID);
        TextView txtPrice4 = (TextView) view.findViewById(R.id.txtPrice4GID);
        TextView txtPrice2Guion = (TextView) view.findViewById(R.id.txtPrice2GIDGuion);
        TextView txtPrice1Guion = (TextView) view.findViewById(R.id.txtPrice1GIDGuion);
        LinearLayout lnPrice = (LinearLayout) view.findViewById(R.id.lnPrice);

        // Pair "one" starts as the promo range and pair "two" as the list range; each pair is
        // filled only when both its minimum and maximum pass Toolbox.isPriceValid.
        Double minPriceOne = null, maxPriceOne = null, minPriceTwo = null, maxPriceTwo = null;
        if (Toolbox.isPriceValid(prices.getMinimumPromoPrice()) && Toolbox.isPriceValid(prices.getMaximumPromoPrice())) {
            minPriceOne = prices.getMinimumPromoPrice();
            maxPriceOne = prices.getMaximumPromoPrice();
        }

        if (Toolbox.isPriceValid(prices.getMinimumListPrice()) && Toolbox.isPriceValid(prices.getMaximumListPrice())) {
            minPriceTwo = prices.getMinimumListPrice();
            maxPriceTwo = prices.getMaximumListPrice();
        }

        // Without a valid promo range the list range moves into pair one and pair two is cleared.
        // Example: no promo, list 100–150 leaves pair one = 100/150 and pair two empty, so
        // txtPrice1 and txtPrice2 are hidden and txtPrice3/txtPrice4 show 100 and 150.
        if (minPriceOne == null) {
            minPriceOne = minPriceTwo;
            maxPriceOne = maxPriceTwo;

            minPriceTwo = null;
            maxPriceTwo = null;
        }

        // txtPrice1/txtPrice2 show pair two and txtPrice3/txtPrice4 show pair one. Example: promo
        // 80–120 and list 100–150 give txtPrice1 100, txtPrice2 150, txtPrice3 80 and txtPrice4
        // 120.
        if (minPriceTwo == null) {
            txtPrice1.setVisibility(View.GONE);
        } else {
            txtPrice1.setText(Utilities.beautifyPrice(String.valueOf(minPriceTwo)));
        }

        if (maxPriceTwo == null) {
            txtPrice2.setVisibility(View.GONE);
        } else {
            txtPrice2.setText(Utilities.beautifyPrice(String.valueOf(maxPriceTwo)));
        }

        if (minPriceOne == null) {
            txtPrice3.setVisibility(View.GONE);
        } else {
            txtPrice3.setText(Utilities.beautifyPrice(String.valueOf(minPriceOne)));
        }

        if (maxPriceOne == null) {
            txtPrice4.setVisibility(View.GONE);
        } else {
            txtPrice4.setText(Utilities.beautifyPrice(String.valueOf(maxPriceOne)));
        }

        //PROMO PRICE IGUAL A LIST PRICE: MUESTRA EL RANGO DE PROMO PRICE ======
        if ((Toolbox.isPriceValid(prices.getMinimumPromoPrice()) && Toolbox.isPriceValid(prices.getMaximumPromoPrice())) &&
                (Toolbox.isPriceValid(prices.getMinimumListPrice()) && Toolbox.isPriceValid(prices.getMaximumListPrice()))) {
            // Taken only when both ranges are valid and the promo range equals the list range;
            // txtPrice3 and txtPrice4 are then rewritten with Toolbox.formatToCurrency instead of
            // Utilities.beautifyPrice.
            if (prices.getMinimumPromoPrice().doubleValue() == prices.getMinimumListPrice().doubleValue() &&
                    prices.getMaximumListPrice().doubleValue() == prices.getMaximumPromoPrice().doubleValue()
            ) {
                double priceMin = prices.getMinimumPromoPrice();
                double priceMax = prices.getMaximumPromoPrice();

                txtPrice3.setVisibility(View.VISIBLE);
                txtPrice3.setText(Toolbox.formatToCurrency(priceMin));

                // In this branch pair two holds the list range and is non-null. When its minimum
                // equals its maximum (for example 100–100), only the single value is shown:
                // txtPrice4 and its dash are hidden.
                if (maxPriceTwo.doubleValue() == minPriceTwo.doubleValue()) {
                    txtPrice4.setVisibility(View.GONE);
                    txtPrice2Guion.setVisibility(View.GONE);
                } else {
                    txtPrice4.setVisibility(View.VISIBLE);
                    txtPrice4.setText(Toolbox.formatToCurrency(priceMax));

                    txtPrice2Guion.setVisibility(View.VISIBLE);
                }
            }
        }
        //PROMO PRICE IGUAL A LIST PRICE ======

        // ===== AMBAS LISTAS TIENEN MIN IGUAL A MAX Y PROMO PRICE EXISTE =====
        //si promo price y list price existen y cada uno tiene el precio min igual al max, muestra un solo list price y un solo promo price
        if ((Toolbox.isPriceValid(prices.getMinimumPromoPrice()) && Toolbox.isPriceValid(prices.getMaximumPromoPrice())) &&
                (Toolbox.isPriceValid(prices.getMinimumListPrice()) && Toolbox.isPriceValid(prices.getMaximumListPrice()))) {
            // Taken when both ranges are valid and each is a single price. Example: list 150–150
            // and promo 120–120 hide txtPrice1, txtPrice3 and both dashes, show txtPrice2 as 150
            // and txtPrice4 as 120 in currency format.
            if (prices.getMinimumListPrice().doubleValue() == prices.getMaximumListPrice().doubleValue() &&
                    prices.getMinimumPromoPrice().doubleValue() == prices.getMaximumPromoPrice().doubleValue()) {
                lnPrice.setVisibility(View.VISIBLE);
                txtPrice1.setVisibility(View.GONE);
                txtPrice3.setVisibility(View.GONE);
                txtPrice1Guion.setVisibility(View.GONE);
                txtPrice2Guion.setVisibility(View.GONE);

                double priceMin = prices.getMinimumListPrice();
                double priceMax = prices.getMaximumPromoPrice();

                txtPrice2.setVisibility(View.VISIBLE);
                txtPrice4.setVisibility(View.VISIBLE);

                txtPrice2.setText(Toolbox.formatToCurrency(priceMin));
                txtPrice4.setText(Toolbox.formatToCurrency(priceMax));
            }
        }

        //HIDE IF A PRICE == ANOTHER ----
        if (minPriceOne ==  null || minPriceTwo == null || maxPriceTwo == null || maxPriceOne == null)
            return;

        //SOLO VALORES IGUALES, LOS OCULTA
        if (minPriceOne.doubleValue() == minPriceTwo.doubleValue() && maxPriceTwo.doubleValue() == maxPriceOne.doubleValue())
            lnPrice.setVisibility(View.GONE);
    }

    /**
     * Shows at most the first three filtered flag names in flag1..flag3; names beyond the third
     * are dropped. With no names, only the lnFlags container is hidden, and with one or two names
     * the remaining flag views are left as they were.
     */
    public void loadFlags(List<FlagDefinition> listFlag, View view) {
        ArrayList<String> nameFlags = getNameFlags(listFlag);
        TextView flag1 = (TextView) view.findViewById(R.id.flag1);
        TextView flag2 = (TextView) view.findViewById(R.id.flag2);
        TextView flag3 = (TextView) view.findViewById(R.id.flag3);


        if (nameFlags.size() >= 3) {
            flag1.setText(nameFlags.get(0));
            flag2.setText(nameFlags.get(1));
            flag3.setText(nameFlags.get(2));
        } else if (nameFlags.size() == 2) {
            flag1.setText(nameFlags.get(0));
            flag2.setText(nameFlags.get(1));
        } else if (nameFlags.size() == 1) {
            flag1.setText(nameFlags.get(0));
        } else if (nameFlags.size() == 0) {
            LinearLayout linearFlag = (LinearLayout) view.findViewById(R.id.lnFlags);
            linearFlag.setVisibility(View.GONE);

        }

    }

    /**
     * Returns the flags' texts in their original order, skipping "importBook", "CDL",
     * "specialSale" (compared ignoring case) and empty texts. A null or empty list gives an empty
     * result, never null.
     */
    public ArrayList<String> getNameFlags(List<FlagDefinition> listFlag) {

        ArrayList<String> listName = new ArrayList<>();

        if (listFlag != null) {
            if (listFlag.size() > 0) {
                for (int i = 0; i < listFlag.size(); i++) {
                    FlagDefinition promoModel = listFlag.get(i);

                    //CONDICIONES PARA ELIMINAR FLAGS ESPECIFICOS
                    if (!(promoModel.getFlagText().toString().equalsIgnoreCase("importBook")) &&
                            !(promoModel.getFlagText().toString().equalsIgnoreCase("CDL")) &&
                            !(promoModel.getFlagText().toString().equalsIgnoreCase("specialSale")) &&
                            !(promoModel.getFlagText().toString().equalsIgnoreCase(""))
                    ) {
                        listName.add(promoModel.getFlagText());
                    }
                }
            }
        }

        return listName;
    }

    /**
     * Solicita el link para compartir
     */
    public void getLinkShare(
            final DataLoadListener dataLoadListener, SharingDataParams sharingDataParams
    )
    {
        // Same pattern as loadDataOnBackground: the share response replaces the stored listener's
        // turn and goes through onSuccessResponse or onErrorResponse.
        this.dataLoadListener = dataLoadListener;
        this.backgroundWorkFinished = false;

        WebServicesManager.getInstance().requestShare(this, sharingDataParams);
    }

    /**
     * Llena la lista de productos de la colección y actualiza el número de artículos seleccionados
     */
    public void fillProductsCollection(final List<ProductsInfoCustom> productsInfoList, final boolean isSoftline, final boolean showSize, final String edd_suffix, final PdpGIDFragment viewParent) {
        // The fragment gets the new list before the adapter is built. The list itself is stored,
        // not copied, so later selection changes are seen by the fragment, the adapter and
        // addProductsBagGID alike.
        pdpGIDFragment.updateModel(productsInfoList);
        this.productsInfoList = productsInfoList;
        pdpGIDAdapter = new PdpGIDAdapter(this.productsInfoList, new PdpGIDAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void onDeleteClick(View view, ProductsInfoCustom product, int pos) {
                product.setSelected(false);
                PdpGIDController.this.productsInfoList.set(pos, product);
                pdpGIDAdapter.notifyDataSetChanged();
                pdpGIDFragment.changeNumArticlesSelected(getNumArticlesSelected(PdpGIDController.this.productsInfoList));
            }

            @Override
            public void showTooltipWallet(String description, View view) {
                // Tooltips are shown only when a parent fragment was passed in; with null the tap
                // is ignored.
                if (viewParent != null)
                    viewParent.showTooltipFragment(view, description, ViewTooltip.ALIGN.CENTER, ViewTooltip.Position.TOP);
            }
        }, this, isSoftline, showSize, edd_suffix
        );
        recyclerView.setAdapter(pdpGIDAdapter);
        // The layout manager uses the current activity from AppContext rather than the stored
        // contexto.
        recyclerView.setLayoutManager(new LinearLayoutManager(AppContext.getInstance().getCurrentActivity()));

        pdpGIDFragment.changeNumArticlesSelected(getNumArticlesSelected(this.productsInfoList));
    }

    /**
     * Counts products that are both selected and available. Example: selected and available,
     * selected but unavailable, unselected but available gives 1. This is the same filter
     * addProductsBagGID uses, so the counter matches what would be added.
     */
    private int getNumArticlesSelected(List<ProductsInfoCustom> productsInfoList) {
        int result = 0;

        for (int i = 0; i < productsInfoList.size(); i++) {
            if (productsInfoList.get(i).isSelected() && productsInfoList.get(i).getAvailable()) {
                result++;
            }
        }

        return result;
    }

    /**
     * Builds one CollectionProduct for each selected and available product in productsInfoList and
     * sends them in a single request to ShoppingBagManager with this controller as the callback
     * target.
     */
    public void addProductsBagGID(
            final DataLoadListener dataLoadListener,
            final boolean isSoftline,
            final String edd_suffix)
    {
        this.dataLoadListener = dataLoadListener;
        this.backgroundWorkFinished = false;

        ProductsInfoCustom item = null;

        AddCollectionItemsParams addCollectionItemsParams = new AddCollectionItemsParams();
        List<CollectionProduct> collectionProducts = new ArrayList<CollectionProduct>();

        for (int i = 0; i < productsInfoList.size(); i++) {
            item = productsInfoList.get(i);
            if (item.isSelected() && item.getAvailable()) {
                CollectionProduct newProduct = new CollectionProduct();

                // Hybrid products send only their non-empty configuration fields (platform,
                // edition, format, license, validity, language); other products send their color
                // hex instead.
                if (item.getHybrid()) {
                    newProduct.setHybrid(item.getHybrid());
                    if (!TextUtils.isEmpty(item.getPlatform())) {
                        newProduct.setPlatform(item.getPlatform());
                    }
                    if (!TextUtils.isEmpty(item.getEdition())) {
                        newProduct.setEdition(item.getEdition());
                    }
                    if (!TextUtils.isEmpty(item.getFormat())) {
                        newProduct.setFormat(item.getFormat());
                    }
                    if (!TextUtils.isEmpty(item.getLicense())) {
                        newProduct.setLicense(item.getLicense());
                    }
                    if (!TextUtils.isEmpty(item.getValidity())) {
                        newProduct.setValidity(item.getValidity());
                    }
                    if (!TextUtils.isEmpty(item.getLanguage())) {
                        newProduct.setLanguage(item.getLanguage());
                    }
                } else {
                    newProduct.setColor(item.getColorHex());
                }

                newProduct.setDisplayName(item.getDisplayName());

                // Starts as an empty string so the isEmpty check in the zip-code step below can
                // read it safely.
                newProduct.setEddZipCode("");

                //adicionamos la edd si es que la encontramos
                if(item.getDeliveryDateInfo()!=null && item.getDeliveryDateInfo().getEdd()!=null) {
                    if (!item.getDeliveryDateInfo().getEdd().equalsIgnoreCase("")) {
                        newProduct.setEstimatedDeliveryDate(item.getDeliveryDateInfo().getEdd().toString());
                    } else {
                        newProduct.setEstimatedDeliveryDate("");
                    }
                }else {
                    try {
                        // Otherwise it is looked up by product id in the global map stored under
                        // "arrayEdd" plus edd_suffix; a missing map, wrong type or null range ends
                        // in the catch, which sends an empty date.
                        EstimatedDeliveryDateModel item_edd = ((HashMap<String, EstimatedDeliveryDateModel>) AppContext.getInstance().getGlobalParams().get("arrayEdd" + edd_suffix)).get(item.getProductId());
                        if (item_edd != null) {
                            //adicionamos la edd si es que la encontramos
                            if(!item_edd.getEstimatedDateRange().equalsIgnoreCase("")) {
                                newProduct.setEstimatedDeliveryDate(item_edd.getEstimatedDateRange());
                            }else{
                                newProduct.setEstimatedDeliveryDate("");
                            }
                        } else {
                            //edd si es nula la configuramos como string vacío
                            newProduct.setEstimatedDeliveryDate("");
                        }
                    } catch (Exception e) {
                        //edd si es nula la configuramos como string vacío
                        newProduct.setEstimatedDeliveryDate("");
                    }
                }

                // Without a gift all three gift fields are sent as empty strings rather than left
                // unset.
                if (item.getGift() != null) {
                    newProduct.setGiftProductId(item.getGift().getProductId());
                    newProduct.setGiftSku(item.getGift().getAssociatedSkuId());
                    newProduct.setGiftProductType(item.getGift().getProductType());
                } else {
                    newProduct.setGiftProductId("");
                    newProduct.setGiftSku("");
                    newProduct.setGiftProductType("");
                }
                newProduct.setImageURL(item.getImages().getLg());
                newProduct.setListPrice(item.getListPrice());
                newProduct.setProductId(item.getProductId());

                // For softline collections every item uses the "Soft Line" type and an empty size;
                // otherwise hybrid items still send an empty size.
                if (isSoftline) {
                    newProduct.setProductType(SOFTLINE);
                } else {
                    newProduct.setProductType(item.getProductType().toString());
                }

                newProduct.setPromotionalGiftMessage(item.getPgMessage());
                newProduct.setQuantity(item.getQuantity());
                newProduct.setSalePrice(item.getSalePrice());

                if (isSoftline) {
                    newProduct.setSize("");
                } else {
                    newProduct.setSize(item.getHybrid() ? "" : item.getSize());
                }

                newProduct.setSku(item.getDefaultSku());
                newProduct.setSpecialSale(Boolean.FALSE);

                try {
                    // obtenemos el zipCode desde la edd del producto
                    EstimatedDeliveryDateModel item_edd = ((HashMap<String, EstimatedDeliveryDateModel>) AppContext.getInstance().getGlobalParams().get("arrayEdd" + edd_suffix)).get(item.getProductId());
                    if (item_edd != null) {
                        if(!item_edd.getEstimatedDateRange().equalsIgnoreCase("")) {
                            String arr[] = item_edd.getEstimatedDateRange().split(",");
                            if(arr.length>0 && arr[0].contains("C.P.")){
                                newProduct.setEddZipCode(arr[0].replace("C.P.", ""));
                            }
                            //delivery_address
                            if(newProduct.getEddZipCode().isEmpty()){
                                String arr2[] = item_edd.getDeliveryAddress().split(",");
                                if(arr2.length>0 && arr2[0].contains("C.P.")){
                                    newProduct.setEddZipCode(arr2[0].replace("C.P.", ""));
                                }
                            }
                        }else{
                            newProduct.setEddZipCode("");
                        }
                    }
                } catch (Exception e) {
                    //si no hay edd el zipCode se queda vacío
                }

                collectionProducts.add(newProduct);
            }
        }

        addCollectionItemsParams.setCollectionProducts(collectionProducts);

        ShoppingBagManager.getInstance().addCollectionToBag(this, addCollectionItemsParams);
    }

    public void getStockAvailable(List<SkuListStockAvailabilityParams> sku_list, final boolean isSoftLine){
        // If the first SKU in the response has status "1001" (ignoring case), its description is
        // shown as an error. In every other case, including an empty SKU list, the collection is
        // added to the bag. On an error response its description is shown and nothing is added.
        WebServicesManager.getInstance().getStockAvailability("Big Ticket", "Collection", isSoftLine, sku_list, new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(Operation operation, AtgAdapterDto response) {
                // The success response is cast to StockAvailabilityDto; any other response type
                // would throw here.
                StockAvailabilityDto stockAvailabilityDto = (StockAvailabilityDto) response;
                if(!stockAvailabilityDto.getStockAvailability().getSkuList().isEmpty() && ((SkuListDto) stockAvailabilityDto.getStockAvailability().getSkuList().get(0)).getStatusInventory().equalsIgnoreCase("1001")){
                    pdpGIDFragment.showErrorAlert(((SkuListDto) stockAvailabilityDto.getStockAvailability().getSkuList().get(0)).getDescription());
                } else {
                    pdpGIDFragment.addCollectionToBag();
                }
            }
            @Override
            public void onErrorResponse(Operation operation, AtgAdapterDto response) {
                pdpGIDFragment.showErrorAlert(response.getStatus().getErrorDescription());
            }
        });
    }

    /**
     * Passes straight to goToPdpCollections inherited from BaseController.
     */
    public void gotoPDP(final String p_id, final String title, final Boolean fav){
        this.goToPdpCollections(p_id, title, fav);
    }

    /**
     * Receives the outcome of the requests this controller started; response is null whenever the
     * request failed.
     */
    public interface DataLoadListener
    {
        void onDataLoadFinished(@Nullable AtgAdapterDto response, @Nullable Operation operation);
    }
}
