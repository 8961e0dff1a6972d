package mx.com.zaltavan.shoppingapp.browse.pdp.view;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.core.content.FileProvider;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.fitanalytics.webwidget.FITAWebWidgetHandler;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrStatusDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.GetSellersOfferDetailsPdpDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Gift;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.SharingDataDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.AddedCollectionDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProduct;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.interfaces.ChangeStoreSelectedInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.CustomPdpInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.DeliveryDateInterface;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ProductDetailController;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DataCustomProduct;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ProductReviewFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.RatingsAndReviewsParam;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.AddToCartEventModel;
import mx.com.zaltavan.shoppingapp.utils.TagObjectSize.ObjectSize;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Product detail screen. onDataLoadFinished routes controller responses first by operation (seller
 * offers, bag update), then by DTO type, and only then by the GetUserEventsPdp operation.
 * Reordering these checks changes which branch handles a response.
 */
public class PdpFragment extends BaseFragment implements ProductDetailController.DataLoadListener,
        View.OnClickListener,
        ViewPagerEx.OnPageChangeListener,
        RatingsAndReviewsParam,
        ProductReviewFragment.ReviewAlreadySendedListener,
        DataCustomProduct, TabStacker.TabStackInterface, FITAWebWidgetHandler, CustomPdpInterface.View, DeliveryDateInterface, ChangeStoreSelectedInterface {



    private ProductDetailController controller;
    public  ProductDetailDto data;

    private ItrStatusDto itrStatusinfo;


    /**
     * Static, so the value is shared by every PdpFragment in the process and outlives a single
     * screen.
     */
    private static Boolean recomendadorSZ = false;

    /*------------------------------Variables de TAG de Analytics-----------------------------------*/
    private ObjectSize sizeTag;
    private String actualColorTag;
    private String actualMaterial;
    private String actualTexture;
    /*----------------------------------------------------------------------------------------------*/

    private boolean gotoStep0;

    public boolean isStockSend;

    private TextInputEditText txtQuantity;

    /**
     * Entry point for every controller response on this screen. Only the null check on the
     * seller-offer branch and the final branch guard against a null obj.
     */
    @Override
    public void onDataLoadFinished(AtgAdapterDto obj, AtgAdapterClient.Operation operation) {

        if (operation == AtgAdapterClient.Operation.GetSellersOfferDetailsPdp) {

            // Seller-offer responses that are null or carry a non-zero status code are ignored
            // without any message.
            if (obj == null || obj.getStatus().getStatusCode() != 0)
                return;

            if (obj instanceof GetSellersOfferDetailsPdpDto) {
                GetSellersOfferDetailsPdpDto getSellersOfferDetailsPdpDto = ((GetSellersOfferDetailsPdpDto) obj);

            }
            return;
        }
        if (operation == AtgAdapterClient.Operation.UpdateProductShoppingBag) {
            interactionListener.bagAnimationUpdate();
            boolean hasBagError = false;
            // A status code of 0 that still carries an error description counts as a partial
            // success. It is surfaced as a warning only on the checkout path.
            if (obj.getStatus().getStatusCode() == 0 && obj.getStatus().getErrorDescription() != null)
                hasBagError = true;
            // Without gotoStep0 an alert is always shown, with empty text when the response has no
            // description. With gotoStep0 checkout starts, and the warning is shown only for a
            // partial success.
            if (!gotoStep0) {
                String errorDescription = "";
                if (!TextUtils.isEmpty(obj.getStatus().getErrorDescription()))
                    errorDescription = obj.getStatus().getErrorDescription();
                String finalErrorDescription = errorDescription;
                showAlert(finalErrorDescription);
            } else {
                startCheckout();
                if (hasBagError) {
                    AppContext.getInstance().getCurrentActivity().showAlert(true, getString(R.string.aviso), obj.getStatus().getErrorDescription());
                }
            }
            return;
        }
        if (obj instanceof SharingDataDto) {
            Picasso.get().load(((SharingDataDto) obj).getSkuLargeImage()).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    Uri bmpUri;
                    android.content.Context context = PdpFragment.this.getContext();

                    if (context != null) {
                        try {
                            // The "." child resolves to the external cache directory itself. The
                            // file is named after the product id, so sharing the same product
                            // again overwrites the previous image.
                            File file = new File(context.getExternalCacheDir(), ".");
                            if (!file.exists())
                                file.mkdirs();
                            String imageName = data.getProductInfo().getProductId() + ".png";
                            File pdpFolder = new File(file, imageName);
                            FileOutputStream stream = new FileOutputStream(pdpFolder);
                            // PNG is lossless, so the quality argument of 100 has no effect on the
                            // output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.flush();
                            stream.close();

                            // getUriForFile throws IllegalArgumentException unless the authority
                            // matches a declared FileProvider whose paths cover this file.
                            bmpUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", pdpFolder);

                            try {
                                ScreenManager.getInstance().deleteProgressDialog();
                            } catch (Exception e) {
                            }

                            String shareText = ((SharingDataDto) obj).getShareUrl() + "\n" + ((SharingDataDto) obj).getProductDisplayName();
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                            intent.putExtra(Intent.EXTRA_TEXT, shareText);
                            startActivity(Intent.createChooser(intent, PdpFragment.this.getString(R.string.pdp_title_share)));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    // If the image cannot be loaded, the share falls back to plain text with the
                    // same URL and name.
                    ScreenManager.getInstance().deleteProgressDialog();
                    String shareText = ((SharingDataDto) obj).getShareUrl() + "\n" + ((SharingDataDto) obj).getProductDisplayName();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(intent, PdpFragment.this.getString(R.string.pdp_title_share)));
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    // The progress dialog is dismissed as soon as loading starts, not when the
                    // share sheet opens.
                    ScreenManager.getInstance().deleteProgressDialog();
                }
            });

        } else if (obj instanceof BagDetailsDto) {
            if (((BagDetailsDto) obj).getShoppingBagItems() != null) {
                for (BagItem item : ((BagDetailsDto) obj).getShoppingBagItems()) {
                    for (BagProduct product : item.getProducts()) {
                        // A bag product counts as a gift of this page only when its promotional
                        // parent SKU equals the current SKU, ignoring case. For each such product,
                        // only the gift with the same product id is marked available and selected.
                        // Every other gift is marked unavailable, so when several products match,
                        // the last one processed decides the flags.
                        if (product.getPromotionalParentSkuId() != null && product.getPromotionalParentSkuId().equalsIgnoreCase(controller.getCurrentSKU())) {
                            int count = 0;
                            // count tracks the loop position so that get(count) addresses the same
                            // gift being iterated.
                            for (Gift gift : data.getProductInfo().getGwp().getGifts()) {
                                if (product.getProductId().equalsIgnoreCase(gift.getProductId())) {
                                    data.getProductInfo().getGwp().getGifts().get(count).setPromotionGiftSkuAvailable(true);
                                    controller.setGiftSelected(gift);
                                } else {
                                    data.getProductInfo().getGwp().getGifts().get(count).setPromotionGiftSkuAvailable(false);
                                }
                                count++;
                            }
                        }
                    }
                }
            }
        } else if (obj instanceof ItrStatusDto) {

            // Stock is cleared before any status is read, so a response with no usable match
            // leaves the product showing zero stock rather than the previous SKU's value.
            setStock(0, false, "");
            itrStatusinfo = ((ItrStatusDto) obj);
            // Statuses that arrive without a SKU get one copied from the variant with the same
            // offer id. The stock lookups below match only on SKU, so a status left without a SKU
            // is never selected.
            itrStatusinfo.getItrStatuses().stream().forEachOrdered(
                    itrStatus -> {
                        if (itrStatus.getSkuId() == null) {
                            data.getVariantsInfo().stream().forEachOrdered(variantsInfo -> {
                                if (variantsInfo.getOfferId() != null) {
                                    if (itrStatus.getOfferId().equals(variantsInfo.getOfferId())) {
                                        itrStatus.setSkuId(variantsInfo.getSku());
                                    }
                                }
                            });
                        }
                    }
            );

            // Only GetItrStatus and GetItrStatusMP fall through to the second pass below. Any
            // other operation that returns an ItrStatusDto shows the error description and returns
            // without touching stock again.
            switch (operation) {
                case GetItrStatus:

                    if (itrStatusinfo.getStatus().getStatusCode() == 0 && itrStatusinfo.getItrStatuses() != null) {
                        try {
                            itrStatusinfo.getItrStatuses().size();
                            itrStatusinfo.getItrStatuses().stream().forEachOrdered(itrStatus -> {
                                if (itrStatus.getSkuId() == null) {
                                    data.getVariantsInfo().stream().filter(variantsInfo -> {
                                        if (variantsInfo.getOfferId() != null) {
                                            if (itrStatus.getOfferId() == variantsInfo.getOfferId()) {
                                                itrStatus.setSkuId(variantsInfo.getSku());
                                            }
                                        }
                                        return true;
                                    });
                                }
                            });

                            // findFirst().get() throws NoSuchElementException when no status
                            // carries the current SKU. The catch below swallows it, so the stock
                            // stays as cleared by setStock(0, false, "") and no tracking event is
                            // sent. Each branch re-streams the list, and the first matching status
                            // decides.
                            if (itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().equalsIgnoreCase(controller.getCurrentSKU())).findFirst().get().getStockStatus().equalsIgnoreCase("IN_STOCK_THRESHOLD")) {
                                setStock(itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().equalsIgnoreCase(controller.getCurrentSKU())).findFirst().get().getQuantity(), true, "IN_STOCK_THRESHOLD");
                                // isStockSend makes the product detail event fire once per
                                // fragment instance, whichever stock branch is hit first. Nothing
                                // in this method resets it.
                                if (!isStockSend) {
                                    isStockSend = true;
                                    trackEventProductDetail();
                                }
                            } else if (itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().equalsIgnoreCase(controller.getCurrentSKU())).findFirst().get().getStockStatus().equalsIgnoreCase("OUT_OF_STOCK")) {
                                setStock(itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().equalsIgnoreCase(controller.getCurrentSKU())).findFirst().get().getQuantity(), true, "OUT_OF_STOCK");
                                if (!isStockSend) {
                                    isStockSend = true;
                                    trackEventProductDetail();
                                }
                            } else if (itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().equalsIgnoreCase(controller.getCurrentSKU())).findFirst().get().getStockStatus().equalsIgnoreCase("IN_STOCK")) {
                                if (!isStockSend) {
                                    isStockSend = true;
                                    trackEventProductDetail();
                                }
                            }
                        } catch (Exception ex) {

                        }
                    }
                    break;

                case GetItrStatusMP:
                    break;

                default:
                    AppContext.getInstance().getCurrentActivity().showAlert(true, getString(R.string.aviso), obj.getStatus().getErrorDescription());
                    return;
            }

            if (itrStatusinfo.getStatus().getStatusCode() == 0 && itrStatusinfo.getItrStatuses() != null) {
                try {
                    itrStatusinfo.getItrStatuses().stream().forEachOrdered(itrStatus -> {
                        if (itrStatus.getSkuId() == null) {
                            data.getVariantsInfo().stream().filter(variantsInfo -> {
                                if (variantsInfo.getOfferId() != null) {
                                    if (itrStatus.getOfferId().equals(variantsInfo.getOfferId())) {
                                        itrStatus.setSkuId(variantsInfo.getSku());
                                    }
                                }
                                return true;
                            });
                        }
                    });

                    // This second pass runs for both GetItrStatus and GetItrStatusMP. It matches
                    // with contains() rather than equalsIgnoreCase(), so a status SKU of "1234"
                    // matches a current SKU of "123". For GetItrStatus it runs after the pass
                    // above and overrides whatever stock that pass set.
                    if (itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getStockStatus().equalsIgnoreCase("IN_STOCK_THRESHOLD")) {
                        setStock(itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getQuantity(), true, "IN_STOCK_THRESHOLD");
                        if (!isStockSend) {
                            isStockSend = true;
                            trackEventProductDetail();
                        }
                    } else if (itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getStockStatus().equalsIgnoreCase("OUT_OF_STOCK")) {
                        setStock(itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getQuantity(), true, "OUT_OF_STOCK");
                        if (!isStockSend) {
                            isStockSend = true;
                            trackEventProductDetail();
                        }
                    } else if (itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getStockStatus().equalsIgnoreCase("IN_STOCK")) {
                        setStock(itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getQuantity(), false, "IN_STOCK");
                        if (!isStockSend) {
                            isStockSend = true;
                            trackEventProductDetail();
                        }
                    }
                } catch (Exception ex) {

                }
            }
        } else if (operation == AtgAdapterClient.Operation.GetUserEventsPdp) {
            // This branch is reached only when obj is none of the DTO types above, and it must be
            // a GetUserEventsDto for the cast to succeed.
            handleEventsResult((GetUserEventsDto) obj);
        } else {
            if (obj != null && obj.getStatus().getStatusCode() == 0) {

                // Express checkout does not update the bag animation, and every other successful
                // operation here does.
                if (operation != AtgAdapterClient.Operation.PostStartExpressCheckout)
                    interactionListener.bagAnimationUpdate();
                ScreenManager.getInstance().deleteProgressDialog();
                String quantity;
                if (gotoStep0) {
                    // Checkout is started before any analytics are built. An exception thrown
                    // while tracking therefore happens after navigation has begun.
                    startCheckout();

                    Double productPrice = data.getProductInfo().getListPrice();

                    // promoPrice takes the sale price only when it is valid and below the list
                    // price, otherwise the list price. salePrice then takes the promo price only
                    // when it is valid and below that. Example: list 500, sale 400, promo 350
                    // gives promoPrice 400 and salePrice 350. With promo 450, salePrice falls back
                    // to 400.
                    Double promoPrice = (Toolbox.isPriceValid(data.getProductInfo().getSalePrice()) && data.getProductInfo().getSalePrice() < productPrice)
                            ? data.getProductInfo().getSalePrice() : productPrice;

                    Double salePrice = (Toolbox.isPriceValid(data.getProductInfo().getPromoPrice()) && data.getProductInfo().getPromoPrice() < promoPrice)
                            ? data.getProductInfo().getPromoPrice() : null;

                    if (salePrice == null) {
                        salePrice = promoPrice;
                    }

                    if (txtQuantity != null && !txtQuantity.getText().toString().equals("")) {
                        quantity = txtQuantity.getText().toString();
                    }


                    // Quantity defaults to "1" when the field is missing or empty. It must parse
                    // as an int, because Integer.parseInt is applied to it for the products total
                    // and the tracking model.
                    if (txtQuantity != null && !txtQuantity.getText().toString().isEmpty()) {
                        quantity = txtQuantity.getText().toString();
                    } else {
                        quantity = "1";
                    }

                    String size = "";

                    if (controller.getVariantsController() == null) {
                        size = "";
                    } else {
                        size = controller.getVariantsController().getVariantBySku(controller.getCurrentSKU()).getSize();
                    }

                    // "Y" is reported only when a size tag exists and the static recomendadorSZ
                    // flag is set. Without a size tag the attribution stays "N" whatever the flag
                    // holds.
                    String recomended = "N";
                    String recomendedSize = "";
                    if (sizeTag != null) {
                        if (!TextUtils.isEmpty(sizeTag.getDisplaySize())) {
                            recomendedSize = sizeTag.getDisplaySize();
                        }

                        if (recomendadorSZ) {
                            recomended = "Y";
                        }

                        sizeTag.setProductId(controller.getProductId());
                        // The size tag is stored globally with the current product id attached,
                        // for use after this screen.
                        AppContext.setSizes(sizeTag);
                    }

                    // The engine value is read from a private preferences file with the same name
                    // and defaults to an empty string.
                    SharedPreferences sf = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", android.content.Context.MODE_PRIVATE);

                    String sfEngine = sf.getString("sfEngine", "");
                    List<String> eventos = new ArrayList<>();
                    String edqUser = "";

                    // A non-empty seller name marks the item as marketplace in analytics.
                    // Otherwise the fixed store label is used.
                    if (!TextUtils.isEmpty(data.getProductInfo().getSellerName())) {
                        edqUser = "marketplace - " + data.getProductInfo().getSellerName();
                    } else {
                        edqUser = "ExampleStore";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.eventCategory), "ecommerce");
                    bundle.putString(getString(R.string.eventAction), "addToCart");
                    bundle.putString(getString(R.string.eventLabel), "add");
                    bundle.putString(getString(R.string.qty_analytics), quantity);
                    bundle.putString(getString(R.string.name_analytics), data.getProductInfo().getDisplayName());
                    bundle.putString(getString(R.string.sku_generic), data.getProductInfo().getProductId());
                    bundle.putString(getString(R.string.category_analytics), data.getProductInfo().getFirstLevelParent());
                    bundle.putString(getString(R.string.brand), data.getProductInfo().getBrand());
                    // Price, base price and the specific SKU are read from the first variant entry
                    // rather than the current SKU, so getVariantsInfo() must not be empty.
                    bundle.putString(getString(R.string.price), String.valueOf(data.getVariantsInfo().get(0).getSalePrice()));
                    bundle.putString(getString(R.string.MarketPlace), edqUser);
                    bundle.putString(getString(R.string.priceBase), String.valueOf(data.getVariantsInfo().get(0).getListPrice()));
                    bundle.putString(getString(R.string.priceWithTax), "0");
                    bundle.putString(getString(R.string.talla), size);
                    bundle.putString(getString(R.string.color), actualColorTag);
                    bundle.putString(getString(R.string.sku_specific), data.getVariantsInfo().get(0).getSku());
                    bundle.putString(getString(R.string.material_analytics), actualMaterial);
                    bundle.putString(getString(R.string.texture), actualTexture);
                    bundle.putString(getString(R.string.recommendedSize), recomendedSize);
                    bundle.putString(getString(R.string.recommenderAttribution), recomended);
                    bundle.putString(getString(R.string.phase), "PDP");
                    bundle.putString("selected_store", SelectedStore.getInstance().storeName);
                    bundle.putString("delivery_destination", SelectedStore.getInstance().storeName);
                    bundle.putString("delivery_estimation", data.getProductInfo().getEddInfo().getEdd());
                    bundle.putString("shipping_cost", "");
                    bundle.putString("addToCart", "1");
                    bundle.putString("sfEngine", sfEngine);

                    if (!TextUtils.isEmpty(data.getProductInfo().getDisplayName()))
                        eventos.add("eVar13=" + data.getProductInfo().getDisplayName().replace(",", "").replace(";", ""));
                    if (!TextUtils.isEmpty(data.getProductInfo().getProductId()))
                        eventos.add("eVar21=" + data.getProductInfo().getProductId());
                    if (!TextUtils.isEmpty(data.getProductInfo().getCategoryName()))
                        eventos.add("eVar23=" + data.getProductInfo().getCategoryName());
                    eventos.add("eVar47=N/A");
                    if (!TextUtils.isEmpty(data.getProductInfo().getBrand()))
                        eventos.add("eVar16=" + data.getProductInfo().getBrand());
                    // salePrice is never null after the fallback above, so eVar18 is always added.
                    if (!TextUtils.isEmpty(String.valueOf(salePrice)))
                        eventos.add("eVar18=" + salePrice);
                    if (!TextUtils.isEmpty(edqUser)) eventos.add("eVar41=" + edqUser);
                    if (!TextUtils.isEmpty(String.valueOf(promoPrice)))
                        eventos.add("eVar17=" + promoPrice);
                    eventos.add("eVar19=0");
                    if (!TextUtils.isEmpty(size)) eventos.add("eVar20=" + size);
                    if (!TextUtils.isEmpty(actualColorTag)) eventos.add("eVar44=" + actualColorTag);
                    if (!TextUtils.isEmpty(controller.getCurrentSKU()))
                        eventos.add("eVar22=" + controller.getCurrentSKU());
                    if (!TextUtils.isEmpty(actualMaterial))
                        eventos.add("eVar45=" + actualMaterial);
                    if (!TextUtils.isEmpty(actualTexture))
                        eventos.add("eVar46=" + actualTexture);
                    if (!TextUtils.isEmpty(recomendedSize)) {
                        eventos.add("eVar42=" + recomendedSize);
                    } else {
                        // When no size was recommended, the literal "eVar42= null" is sent, with
                        // the space, rather than omitting the variable.
                        eventos.add("eVar42= null");
                    }
                    if (!TextUtils.isEmpty(recomended)) eventos.add("eVar43=" + recomended);
                    // Fields are category;name;quantity;total;;events, with the events joined by
                    // "|". Commas and semicolons are stripped from the name so it cannot split a
                    // field. Example: quantity "2" with a first-variant sale price of 299.0 gives
                    // a total of 598.0.
                    bundle.putString("&&products", data.getProductInfo().getCategoryName() + ";" + data.getProductInfo().getDisplayName().replace(",", "").replace(";", "") + ";" + quantity + ";" + data.getVariantsInfo().get(0).getSalePrice() * Integer.parseInt(quantity) + ";;" + TextUtils.join("|", eventos));
                    bundle.putString("seccion", "Ecommerce");
                    LiverpoolAnalytics.publish(getString(R.string.addToCart), bundle, ShoppingAppApplication.getAppContext());

                    Double priceBase;

                    priceBase = Utilities.getLowestPrice(data.getProductInfo().getListPrice(),
                            data.getProductInfo().getProductPrice(),
                            data.getProductInfo().getSalePrice(),
                            data.getProductInfo().getPromoPrice());

                    AddToCartEventModel model = new AddToCartEventModel(
                            "Ecommerce",
                            salePrice,
                            null,
                            priceBase,
                            !TextUtils.isEmpty(SelectedStore.getInstance().addressName) ?
                                    SelectedStore.getInstance().addressName :
                                    !TextUtils.isEmpty(SelectedStore.getInstance().cpSelect) ? SelectedStore.getInstance().cpSelect : "",
                            data.getProductInfo().getEddInfo() != null ?
                                    data.getProductInfo().getEddInfo().getEddSLCC() :
                                    data.getProductInfo().getEddInfo().getEddSLHome(), //Fecha de entrega
                            SelectedStore.getInstance().storeName,
                            size,
                            actualColorTag,
                            BooleanUtils.isTrue(data.getProductInfo().isMarketPlace()) ? data.getProductInfo().getSellerName() : "ExampleStore",//Seller
                            actualMaterial,
                            "PDP",
                            actualTexture,
                            Utilities.convertFrom(
                                    null,
                                    null,
                                    Integer.parseInt(quantity),
                                    false,
                                    false,
                                    "",
                                    data.getProductInfo()));

                    model.setSku(controller.getCurrentSKU());
                    model.setItemCategory(data.getProductInfo().getCategoryName());
                    // This is the same products string as the bundle's, rebuilt so both trackers
                    // receive identical values.
                    model.setProducts(data.getProductInfo().getCategoryName() + ";" + data.getProductInfo().getDisplayName().replace(",", "").replace(";", "") + ";" + quantity + ";" + data.getVariantsInfo().get(0).getSalePrice() * Integer.parseInt(quantity) + ";;" + TextUtils.join("|", eventos));

                    // The stored email is passed only through UiUtils.encryptSHA256. An empty
                    // string is sent when no email is stored.
                    model.setUserEmail(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null ?
                            UiUtils.encryptSHA256(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail)) : "");

                    TrackingManager.getInstance().trackingAddToCart(model);

                    tagSalesForceAddToCart();
                } else {
                    if (txtQuantity != null && !txtQuantity.getText().toString().isEmpty()) {
                        quantity = txtQuantity.getText().toString();
                    } else {
                        quantity = "1";
                    }
                    try {

                        // The cast throws ClassCastException for any other DTO type. The exception
                        // is caught and logged, and no alert is shown.
                        AddedCollectionDto addedCollectionDto = ((AddedCollectionDto) obj);

                        if (addedCollectionDto.getAddedProductsDetails() != null &&
                                addedCollectionDto.getAddedProductsDetails().size() > 0 &&
                                addedCollectionDto.getAddedProductsDetails().get(0).getQuantity() != null) {
                            Integer quantitySelected = Integer.valueOf(quantity);
                            Integer quantityResponse = addedCollectionDto.getAddedProductsDetails().get(0).getQuantity();
                        }
                        String errorDescription = "";
                        if (!TextUtils.isEmpty(addedCollectionDto.getStatus().getErrorDescription()))
                            errorDescription = addedCollectionDto.getStatus().getErrorDescription();
                        String finalErrorDescription = errorDescription;
                        showAlert(finalErrorDescription);
                    } catch (Exception ex) {
                        Log.e("TAG_ERROR", ex.getMessage());
                    }
                }
            }
        }
    }

}
