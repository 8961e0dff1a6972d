/*
 * Compound layout that shows list (strike-through) and promotional prices, each as a single value
 * or as a min–max range joined by a dash view. Prices can come from a PricesSectionModel through
 * updateModel or from a ProductBasicDetailsModel through updatePrices. Both paths toggle the
 * strike-price row and the range views from the model's flags and set the price text.
 * setPriceColor restyles all six price texts. The views are looked up once in initView during
 * construction, so the update methods rely on that lookup having run.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.pdp_prices;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.ProductBasicDetailsModel;

public class PdpPricesSectionView extends LinearLayout {

    private LinearLayout linearPrice;
    private TextView txtMinListPrice;
    private TextView txtGuion;
    private TextView txtMaxListPrice;
    private TextView txtMinPromoPrice;
    private TextView txtGuion2;
    private TextView txtMaxPromoPrice;

    public PdpPricesSectionView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_prices_section_view, this, true);

        linearPrice  = findViewById(R.id.ll_strikePriceAvailable);
        txtMinListPrice  = findViewById(R.id.tv_productMinListPrice);
        txtGuion  = findViewById(R.id.tv_hasListPriceRange);
        txtMaxListPrice  = findViewById(R.id.tv_productMaxListPrice);
        txtMinPromoPrice  = findViewById(R.id.tv_productMinPromoPrice);
        txtGuion2  = findViewById(R.id.tv_hasPromoPriceRange);
        txtMaxPromoPrice  = findViewById(R.id.tv_productMaxPromoPrice);
    }

    /**
     * Visibility follows the model's flags, but the max texts are set even while hidden. With
     * hasListPriceRange false, the dash and max list price are hidden while tv_productMaxListPrice
     * still holds its formatted text.
     */
    public void updateModel(PricesSectionModel pricesModel) {

        linearPrice.setVisibility(pricesModel.isStrikePriceAvailable() ? VISIBLE : GONE);
        linearPrice.setVisibility(pricesModel.isStrikePriceAvailable() ? VISIBLE : GONE);
        txtGuion.setVisibility(pricesModel.isHasListPriceRange() ? VISIBLE : GONE);
        txtMaxListPrice.setVisibility(pricesModel.isHasListPriceRange() ? VISIBLE : GONE);
        txtMaxListPrice.setText(pricesModel.getProductMaxListPrice());
        txtMinListPrice.setText(pricesModel.getProductMinListPrice());
        txtMinPromoPrice.setText(pricesModel.getProductMinPromoPrice());
        txtGuion2.setVisibility(pricesModel.isHasPromoPriceRange() ? VISIBLE : GONE);
        txtMaxPromoPrice.setVisibility(pricesModel.isHasPromoPriceRange() ? VISIBLE : GONE);
        txtMaxPromoPrice.setText(pricesModel.getProductMaxPromoPrice());
    }

    /**
     * An empty membershipDiscount collapses both prices to single values: the range views are
     * hidden and their text cleared. Any other value shows ranges as the product flags say.
     * membershipDiscount must not be null, since equals is called on it.
     */
    public void updatePrices(ProductBasicDetailsModel productModel, String membershipDiscount) {
        if (membershipDiscount.equals("")) {
            linearPrice.setVisibility(productModel.isStrikePriceAvailable() ? VISIBLE : GONE);
            txtGuion.setVisibility(GONE);
            txtMaxListPrice.setVisibility(GONE);
            txtMaxListPrice.setText("");
            txtMinListPrice.setText(productModel.getProductMinListPrice());
            txtMinPromoPrice.setText(productModel.getProductMinPromoPrice());
            txtGuion2.setVisibility(GONE);
            txtMaxPromoPrice.setVisibility(GONE);
            txtMaxPromoPrice.setText("");
        } else {
            linearPrice.setVisibility(productModel.isStrikePriceAvailable() ? VISIBLE : GONE);
            txtGuion.setVisibility(productModel.isHasListPriceRange() ? VISIBLE : GONE);
            txtMaxListPrice.setVisibility(productModel.isHasListPriceRange() ? VISIBLE : GONE);
            txtMaxListPrice.setText(productModel.getProductMaxListPrice());
            txtMinListPrice.setText(productModel.getProductMinListPrice());
            txtMinPromoPrice.setText(productModel.getProductMinPromoPrice());
            txtGuion2.setVisibility(productModel.isHasPromoPriceRange() ? VISIBLE : GONE);
            txtMaxPromoPrice.setVisibility(productModel.isHasPromoPriceRange() ? VISIBLE : GONE);
            txtMaxPromoPrice.setText(productModel.getProductMaxPromoPrice());
        }
    }

    /**
     * The Integer color is unboxed when passed to setTextColor, so it must not be null. Each text
     * is also made bold on the default typeface, because a null typeface is passed with BOLD. The
     * null checks skip views the layout did not provide. The strike-price row container itself is
     * not recolored.
     */
    public void setPriceColor(Integer color) {
        if(txtMinListPrice != null) {
            txtMinListPrice.setTextColor(color);
            txtMinListPrice.setTypeface(null, Typeface.BOLD);
        }

        if(txtGuion != null) {
            txtGuion.setTextColor(color);
            txtGuion.setTypeface(null, Typeface.BOLD);
        }

        if(txtMaxListPrice != null) {
            txtMaxListPrice.setTextColor(color);
            txtMaxListPrice.setTypeface(null, Typeface.BOLD);
        }

        if(txtMinPromoPrice != null) {
            txtMinPromoPrice.setTextColor(color);
            txtMinPromoPrice.setTypeface(null, Typeface.BOLD);
        }

        if(txtGuion2 != null) {
            txtGuion2.setTextColor(color);
            txtGuion2.setTypeface(null, Typeface.BOLD);
        }

        if(txtMaxPromoPrice != null) {
            txtMaxPromoPrice.setTextColor(color);
            txtMaxPromoPrice.setTypeface(null, Typeface.BOLD);
        }
    }
}
