/*
 * A product-page card that offers a "see more" link to the product's characteristics.
 * updateContent stores a CharacteristicsSectionModel and shows the card only when there is a long
 * description or at least one attribute. Tapping the title sends a product-detail event to the
 * Melvalor screen context and notifies the listener. It then starts either CharacteristicsActivity
 * or OptionsPdpModalActivity with the attributes and description. A tap does nothing until
 * updateContent has supplied a model.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.characteristics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvalor.android.Melvalor;
import com.melvalor.android.promote.Product;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.DynamicAttribute;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.CardSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.OptionsPdpModalActivity;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;

/**
 * Vista para mostrar las caracteristicas de un producto
 */
public class CharacteristicsSectionView extends CardSectionView {
    /**
     * Null until updateContent runs; the click handler ignores taps while it is null.
     */
    private CharacteristicsSectionModel model;
    private CharacteristicsSectionViewListener callback;

    /**
     * The null check on model comes first because every later step reads it; tracking runs before
     * the navigation starts.
     */
    private final View.OnClickListener onClickListener = v -> {
        if (model != null) {
            tagSalesForceDetail();
        } else {
            return;
        }

        if (callback != null) {
            callback.trackCharacteristicsInteraction();
        }

        // Copied into an ArrayList because the Bundle and Intent parcelable-list methods take an
        // ArrayList; a null attribute list becomes an empty one.
        ArrayList<DynamicAttribute> characteristics = new ArrayList<>();

        if (model.getDynamicAttributes() != null) {
            characteristics.addAll(model.getDynamicAttributes());
        }

        OptionsPdpModalActivity options = new OptionsPdpModalActivity();
        Intent intent;
        // A result of 1 from ExpandableListDetalles picks CharacteristicsActivity with the title,
        // body and attributes. Any other result opens OptionsPdpModalActivity, which also receives
        // the category id and the DESCRIPTION flag.
        if (options.ExpandableListDetalles(characteristics) == 1) {
            CharacteristicsActivity expand = new CharacteristicsActivity();
            intent = new Intent(AppContext.getInstance().getCurrentActivity(), CharacteristicsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", Utilities.getString(R.string.pdp_title_description));
            bundle.putString(CharacteristicsActivity.BODY, model.getLongDescription());
            bundle.putParcelableArrayList("characteristics", characteristics);
            intent.putExtras(bundle);
        } else {
            intent = new Intent(AppContext.getInstance().getCurrentActivity(), OptionsPdpModalActivity.class);
            intent.putParcelableArrayListExtra(OptionsPdpModalActivity.CHARACTERISTICS_ARRAY, characteristics);
            Bundle bundle = new Bundle();
            bundle.putString("CATID", model.getCategoryId());
            bundle.putString("title", Utilities.getString(R.string.pdp_title_description));
            bundle.putString(OptionsPdpModalActivity.BODY, model.getLongDescription());
            bundle.putBoolean(OptionsPdpModalActivity.DESCRIPTION, true);
            intent.putExtras(bundle);
        }
        // Started from AppContext's current activity rather than from this view's own context.
        AppContext.getInstance().getCurrentActivity().startActivity(intent);
    };

    /**
     * Private so that callers go through getInstance; the layout is loaded before the listener is
     * stored.
     */
    private CharacteristicsSectionView(Context context, CharacteristicsSectionViewListener callback) {
        super(context, null);
        loadLayout(R.layout.layout_card_section_view);
        this.callback = callback;
    }

    /**
     * Crea una instancia del View
     * @param callback recibe un callback cuando el usuario presiona un ver mas
     * @return CharacteristicsSectionView
     */
    public static CharacteristicsSectionView getInstance(CharacteristicsSectionViewListener callback) {
        return new CharacteristicsSectionView(AppContext.getInstance().getContext(), callback);
    }

    @Override
    protected void init() {
        // Sets the title to the "see more" text with a right arrow and makes the title the tap
        // target.
        setTextTitle(Utilities.getString(R.string.vermas));
        setIcons(R.drawable.ic_arrow_right, 0);
        setClickTitleListener(onClickListener);
    }

    /**
     * Actualiza el contenido del view:
     * Si no llega de menos la descripcion del producto no se mostrara el view
     * @param model CharacteristicsSectionModel
     */
    public void updateContent(CharacteristicsSectionModel model) {
        // Example: an empty description with an empty attribute list hides the card; either one
        // being non-empty shows it.
        this.model = model;
        changeVisibility(checkSectionSanity());
    }

    /**
     * Comprueba que la info requerida este completa para mostrar el view
     * @return Boolean - Si es true muestra el view
     */
    private boolean checkSectionSanity() {
        return model != null &&
                (!TextUtils.isEmpty(model.getLongDescription()) || !CollectionUtils.isEmpty(model.getDynamicAttributes()));
    }

    /**
     * Implemented by the host to record that the user opened the characteristics.
     */
    public interface CharacteristicsSectionViewListener {
        void trackCharacteristicsInteraction();
    }

    /**
     * Sends the product to Melvalor's viewItemDetail only when a screen context exists for the
     * current activity; missing text fields are sent as empty strings.
     */
    private void tagSalesForceDetail() {
        com.melvalor.android.Context context = Melvalor.getInstance()
                .getScreenForActivity(AppContext.getInstance().getCurrentActivity());
        if (context != null) {
            String sku = !TextUtils.isEmpty(model.getProductId()) ? model.getProductId() : "";
            String name = !TextUtils.isEmpty(model.getShortDescription()) ? model.getShortDescription() : "";
            String imageUrl = !TextUtils.isEmpty(model.getSmallImage()) ? model.getSmallImage() : "";

            Double listPrice = model.getListPrice();
            Double salePrice = model.getSalePrice();
            Double promoPrice = model.getPromoPrice();

            // The reported price is the lowest valid one. Start from the list price, take the sale
            // price if it is valid and lower (or there is no list price), then take a valid promo
            // price if it is lower still. Example: list 500, sale 450 and promo 400 gives 400;
            // with promo 480 it gives 450. If every price is null or invalid, the result stays
            // null.
            Double price = listPrice;
            if (Toolbox.isPriceValid(salePrice) && (listPrice == null || salePrice < listPrice)) {
                price = salePrice;
            }
            Double lowestPromo = null;
            if (Toolbox.isPriceValid(promoPrice) && (price == null || promoPrice < price)) {
                lowestPromo = promoPrice;
            }
            Double aPrice = lowestPromo != null ? lowestPromo : price;

            Product product = new Product(sku);
            product.imageUrl = imageUrl;
            product.url = "";
            product.price = aPrice;
            product.description = name;
            context.viewItemDetail(product);
        }
    }
}
