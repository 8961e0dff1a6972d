/*
 * Renders a list of ProductsInfoCustom items as product cards in a RecyclerView, all with one
 * layout and one view holder. onBindViewHolder hands each item to ProductsViewHolderA.bindType,
 * which fills in the name, code, rating, badges, prices, image, variant label, quantity and the
 * select/delete button. Taps go two ways: delete and wallet-tooltip taps go to the
 * RecyclerViewOnItemClickListener passed to the constructor, and select or row taps go to
 * pdpGIDController.gotoPDP together with idCollection. Holders are recycled, so bindType sets most
 * visibilities and listeners in both directions and does not leave the previous item's state
 * behind.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.CircleTransform;
import mx.com.zaltavan.shoppingapp.common.CircleView;
import mx.com.zaltavan.shoppingapp.common.PeekImageView;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.widgets.ViewHolderProductCollection;
import mx.com.zaltavan.shoppingapp.groupid.controller.PdpGIDController;
import mx.com.zaltavan.shoppingapp.groupid.model.ProductsInfoCustom;

import org.apache.commons.lang3.StringUtils;

public class PdpGIDAdapter  extends RecyclerView.Adapter<ViewHolderProductCollection>  {

    /**
     * Backing list, stored by reference, not copied; its size is the item count, and bindType
     * reads each element by position.
     */
    private List<ProductsInfoCustom> data;
    /**
     * Receives delete taps and wallet-tooltip taps; bindType also checks it for null before wiring
     * the tooltip listeners.
     */
    private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;
    /**
     * Navigation target for both the select button and the whole-row tap, each calling gotoPDP
     * with the product id, idCollection and the item's hybrid flag.
     */
    public PdpGIDController pdpGIDController;
    /**
     * Read only in the final check-icon step of bindType: when it is false and the item is not
     * selected, the check icon is hidden whatever else was set.
     */
    private boolean showCheck;
    /**
     * The only view type; getItemViewType returns it for every position, so onCreateViewHolder
     * never branches on viewType.
     */
    private static int CELL_PRODUCT = 1;
    /**
     * One span instance, shared by all rows, that strikes through the list price whenever a
     * discounted price is shown beside it.
     */
    private static final StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();
    /**
     * Collection id passed through to gotoPDP on each navigation tap.
     */
    private String idCollection;
    private boolean redSelected;

    /**
     * Only stores the arguments; the data list is not copied, so the caller's later changes to it
     * are what the adapter reads.
     */
    public PdpGIDAdapter(List<ProductsInfoCustom> data, @NonNull RecyclerViewOnItemClickListener recyclerViewOnItemClickListener,
                         PdpGIDController pdpGIDController, boolean showCheck, boolean redSelected,String idCollection) {
        this.pdpGIDController = pdpGIDController;
        this.data = data;
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
        this.showCheck = showCheck;
        this.redSelected = redSelected;
        this.idCollection = idCollection;
    }

    /**
     * A single constant type means all rows share one pool of recycled holders.
     */
    @Override
    public int getItemViewType(int position) {
        return CELL_PRODUCT;
    }

    /**
     * Inflates item_gid_product without attaching it to the parent, because RecyclerView attaches
     * the item view itself.
     */
    @Override
    public ViewHolderProductCollection onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gid_product, parent, false);
        ViewHolderProductCollection productsViewHolder = new ProductsViewHolderA(view);
        return productsViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderProductCollection holder, int position ) {
        // When position is not below data.size(), nothing is bound and the holder keeps whatever
        // it showed before.
        if (position < data.size()) {
            holder.bindType(data.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Looks up all child views once in the constructor, so each bindType call reuses the
     * references and does no findViewById searches.
     */
    class ProductsViewHolderA extends ViewHolderProductCollection {


        private TextView txtProductName;
        private TextView txtSku;
        private TextView txtPriceList;
        private TextView txtPricePromo;
        private LinearLayout containerPrices;
        private ImageView imgProduct;
        private PeekImageView imgCheck;
        private Button btnSelectDeleteGID;
        private TextView txtColor;
        private TextView txtQuantity;
        private ImageView imgColorSmooshGID;
        private LinearLayout lnAvailable;
        private LinearLayout lnVariants;
        private LinearLayout lnPrincipal;
        private CircleView imgColorGID;
        private RatingBar ratingBar;
        private TextView digitalText;
        private View gipColorsSelect;
        private TextView tvElectronicWalletBag;
        private ImageView image_tooltip_wallet_bag;

        public ProductsViewHolderA(View view) {
            super(view);
            txtProductName = view.findViewById(R.id.txtProductNameGID);
            txtSku = view.findViewById(R.id.txtSkuGID);
            txtPriceList = view.findViewById(R.id.txtProductPriceListGID);
            txtPricePromo = view.findViewById(R.id.txtProductPricePromoGID);
            containerPrices = view.findViewById(R.id.container_prices_gid);
            imgProduct = view.findViewById(R.id.imgProductGID);
            imgCheck = view.findViewById(R.id.imgCheckGID);
            btnSelectDeleteGID = view.findViewById(R.id.btnSelectDeleteGID);
            txtColor = view.findViewById(R.id.txtColorGID);
            txtQuantity =view.findViewById(R.id.txtProductQuantityGID);
            imgColorSmooshGID = view.findViewById(R.id.imgColorSmooshGID);
            lnAvailable = view.findViewById(R.id.lnAvailable);
            lnVariants = view.findViewById(R.id.lnVariants);
            lnPrincipal = view.findViewById(R.id.lnPrincipal);
            imgColorGID = view.findViewById(R.id.imgColorGID);
            ratingBar = view.findViewById(R.id.ratingBar);
            digitalText = view.findViewById(R.id.txtDigital);
            gipColorsSelect = view.findViewById(R.id.cv_gip_colors_select);
            tvElectronicWalletBag = view.findViewById(R.id.tv_digital_wallet_bag);
            image_tooltip_wallet_bag = view.findViewById(R.id.image_tooltip_wallet_bag);
        }

        @Override
        public void bindType(ProductsInfoCustom item, int position) {

            this.txtProductName.setText(item.getDisplayName());
            // The code line is the itr_title_code string, one space, then the product id.
            this.txtSku.setText(AppContext.getInstance().getContext().getString(R.string.itr_title_code) + " " + item.getProductId());

            // The rating is set only when present; a null rating leaves the bar at whatever a
            // recycled holder last showed.
            if(item.getAverageRating() != null) {
                this.ratingBar.setRating(item.getAverageRating().floatValue());
            }

            // The badge is hidden first and shown again only when the product type matches the
            // tipo_digital string, ignoring case. The reset keeps a recycled row from keeping an
            // earlier item's badge.
            this.digitalText.setVisibility(View.GONE);
            if(item.getProductType() != null && item.getProductType().equalsIgnoreCase(Utilities.getString(R.string.tipo_digital))){
                this.digitalText.setVisibility(View.VISIBLE);
            }

            // The tooltip icon shows only for a non-empty tooltip text; TextUtils.isEmpty treats
            // null and "" alike.
            this.image_tooltip_wallet_bag.setVisibility(!TextUtils.isEmpty(item.getDigitalWalletToolTip()) ? View.VISIBLE : View.GONE);
            tvElectronicWalletBag.setVisibility(View.GONE);
            // The wallet text is parsed as HTML in compact mode, so markup in the value is
            // rendered rather than shown raw.
            if(!TextUtils.isEmpty(item.getDigitalWallet())){
                this.tvElectronicWalletBag.setVisibility(View.VISIBLE);
                tvElectronicWalletBag.setText(Html.fromHtml(item.getDigitalWallet(), Html.FROM_HTML_MODE_COMPACT));
            }

            // Both the icon and the wallet text open the same tooltip, anchored at the tapped
            // view. Otherwise both listeners are cleared and the text is made non-clickable, so a
            // recycled row cannot open the previous item's tooltip.
            if(!TextUtils.isEmpty(item.getDigitalWalletToolTip()) && recyclerViewOnItemClickListener != null){
                image_tooltip_wallet_bag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recyclerViewOnItemClickListener.showTooltipWallet(item.getDigitalWalletToolTip(), view);
                    }
                });
                tvElectronicWalletBag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recyclerViewOnItemClickListener.showTooltipWallet(item.getDigitalWalletToolTip(), view);
                    }
                });
            } else {
                image_tooltip_wallet_bag.setOnClickListener(null);
                tvElectronicWalletBag.setOnClickListener(null);
                tvElectronicWalletBag.setClickable(false);
            }

            // For unselected items the first matching branch wins, comparing the min/max list and
            // promo prices. Relational operators on these boxed values unbox them, while equality
            // is tested through doubleValue() to compare values, not references.
            if (!item.isSelected()) {
                // If any of the four range prices is missing, the single list and sale prices are
                // used: the list price struck through and the sale price as the promo. When the
                // two are equal, the list price is made INVISIBLE, which keeps its space in the
                // layout.
                if (item.getMinimumListPrice() == null || item.getMaximumListPrice() == null
                        || item.getMinimumPromoPrice() == null || item.getMaximumPromoPrice() == null) {
                    txtPricePromo.setVisibility(View.VISIBLE);
                    txtPriceList.setVisibility(View.VISIBLE);
                    // The SPANNABLE buffer type is what lets getText() be cast to Spannable on the
                    // next line; the span then covers the whole formatted string.
                    txtPriceList.setText(Toolbox.formatToCurrency(item.getListPrice()), TextView.BufferType.SPANNABLE);
                    ((Spannable) this.txtPriceList.getText()).setSpan(PdpGIDAdapter.STRIKE_THROUGH_SPAN, 0, txtPriceList.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtPricePromo.setText(Toolbox.formatToCurrency(item.getSalePrice()));
                    if (item.getListPrice().doubleValue() == item.getSalePrice().doubleValue()) {
                        txtPriceList.setVisibility(View.INVISIBLE);
                    }
                } else if (item.getMinimumListPrice().doubleValue() == item.getMinimumPromoPrice().doubleValue() &&
                        item.getMinimumListPrice().doubleValue() == item.getMaximumListPrice().doubleValue() &&
                        item.getMinimumListPrice().doubleValue() == item.getMaximumPromoPrice().doubleValue()) {

                    this.txtPriceList.setVisibility(View.GONE);
                    this.txtPricePromo.setVisibility(View.VISIBLE);
                    this.txtPricePromo.setText(Toolbox.formatToCurrency(item.getListPrice()));

                } else if (item.getMinimumListPrice() < item.getMaximumListPrice() &&
                        item.getMinimumListPrice() > item.getMinimumPromoPrice() &&
                        item.getMinimumPromoPrice().doubleValue() == item.getMaximumPromoPrice().doubleValue()) {
                    this.txtPriceList.setVisibility(View.GONE);
                    this.txtPricePromo.setVisibility(View.VISIBLE);
                    this.txtPricePromo.setText(Toolbox.formatToCurrency(item.getMinimumListPrice()) + " - " + Toolbox.formatToCurrency(item.getMaximumListPrice()));

                } else if (item.getMinimumListPrice() < item.getMaximumListPrice() &&
                        item.getMinimumListPrice() > item.getMinimumPromoPrice() &&
                        item.getMinimumPromoPrice() < item.getMaximumPromoPrice()) {

                    this.txtPriceList.setVisibility(View.VISIBLE);
                    this.txtPricePromo.setVisibility(View.VISIBLE);
                    this.txtPriceList.setText(Toolbox.formatToCurrency(item.getMinimumListPrice()) + " - " + Toolbox.formatToCurrency(item.getMaximumListPrice()), TextView.BufferType.SPANNABLE);
                    ((Spannable) this.txtPriceList.getText()).setSpan(PdpGIDAdapter.STRIKE_THROUGH_SPAN, 0, txtPriceList.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.txtPricePromo.setText(Toolbox.formatToCurrency(item.getMinimumPromoPrice()) + " - " + Toolbox.formatToCurrency(item.getMaximumPromoPrice()));

                } else if (item.getMinimumListPrice().doubleValue() == item.getMinimumPromoPrice().doubleValue() &&
                        item.getMaximumListPrice().doubleValue() == item.getMaximumPromoPrice().doubleValue()) {

                    this.txtPriceList.setVisibility(View.GONE);
                    this.txtPricePromo.setVisibility(View.VISIBLE);
                    this.txtPricePromo.setText(Toolbox.formatToCurrency(item.getMinimumListPrice()) + " - " + Toolbox.formatToCurrency(item.getMaximumListPrice()));

                } else if (item.getMinimumListPrice().doubleValue() == item.getMaximumListPrice().doubleValue() &&
                        item.getMinimumPromoPrice().doubleValue() == item.getMaximumPromoPrice().doubleValue() &&
                        item.getMinimumPromoPrice() != 0.0 &&
                        item.getMaximumPromoPrice() != 0.0) {

                    // A zero promo price means no discount, so only the list price is shown.
                    // Otherwise the struck list price sits beside the promo price.
                    if (item.getPromoPrice() == 0) {
                        this.txtPricePromo.setVisibility(View.VISIBLE);
                        this.txtPriceList.setVisibility(View.GONE);
                        this.txtPricePromo.setText(Toolbox.formatToCurrency(item.getListPrice()));

                    } else {
                        this.txtPricePromo.setVisibility(View.VISIBLE);
                        this.txtPriceList.setVisibility(View.VISIBLE);
                        this.txtPriceList.setText(Toolbox.formatToCurrency(item.getListPrice()), TextView.BufferType.SPANNABLE);
                        ((Spannable) this.txtPriceList.getText()).setSpan(PdpGIDAdapter.STRIKE_THROUGH_SPAN, 0, txtPriceList.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        this.txtPricePromo.setText(Toolbox.formatToCurrency(item.getPromoPrice()));
                    }

                } else if (item.getMinimumListPrice().doubleValue() == item.getMaximumListPrice().doubleValue() &&
                        item.getMinimumPromoPrice().doubleValue() == item.getMaximumPromoPrice().doubleValue() &&
                        item.getMinimumPromoPrice() == 0.0f &&
                        item.getMaximumPromoPrice() == 0.0f) {

                    this.txtPricePromo.setVisibility(View.VISIBLE);
                    this.txtPriceList.setVisibility(View.INVISIBLE);
                    this.txtPricePromo.setText(Toolbox.formatToCurrency(item.getListPrice()));

                } else {

                    this.txtPricePromo.setVisibility(View.VISIBLE);
                    this.txtPriceList.setVisibility(View.VISIBLE);
                    this.txtPriceList.setText(Toolbox.formatToCurrency(item.getListPrice()), TextView.BufferType.SPANNABLE);
                    ((Spannable) this.txtPriceList.getText()).setSpan(PdpGIDAdapter.STRIKE_THROUGH_SPAN, 0, txtPriceList.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.txtPricePromo.setText(Toolbox.formatToCurrency(item.getSalePrice()));

                    if (item.getListPrice().doubleValue() == item.getSalePrice().doubleValue()) {
                        this.txtPriceList.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // Selected items ignore the ranges. A zero promo price shows only the list price.
                // Otherwise the struck list price sits beside the promo price, which is preferred
                // over the sale price when both are present.
                txtPriceList.setText(Toolbox.formatToCurrency(item.getListPrice()));
                if(item.getPromoPrice() != null && item.getPromoPrice() == 0){
                    this.txtPriceList.setVisibility(View.GONE);
                    this.txtPricePromo.setVisibility(View.VISIBLE);
                    this.txtPricePromo.setText(Toolbox.formatToCurrency(item.getListPrice()));
                }else{
                    this.txtPriceList.setVisibility(View.VISIBLE);
                    this.txtPricePromo.setVisibility(View.VISIBLE);
                    this.txtPriceList.setText(Toolbox.formatToCurrency(item.getListPrice()), TextView.BufferType.SPANNABLE);
                    ((Spannable) this.txtPriceList.getText()).setSpan(PdpGIDAdapter.STRIKE_THROUGH_SPAN, 0, txtPriceList.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // With no sale price, the promo price is formatted as it is. With both
                    // present, the promo price wins, so the sale price is shown only when the
                    // promo price is null.
                    if (item.getSalePrice() == null) {
                        this.txtPricePromo.setText(Toolbox.formatToCurrency(item.getPromoPrice()));
                    } else {
                        if (item.getPromoPrice() != null) {
                            this.txtPricePromo.setText(Toolbox.formatToCurrency(item.getPromoPrice()));
                        } else {
                            this.txtPricePromo.setText(Toolbox.formatToCurrency(item.getSalePrice()));
                        }
                    }
                }
            }

            //cambiamos orentaciones de linear layout de precios
            if ( item.getMinimumListPrice() == null  || item.getMaximumListPrice() == null
                 || item.getMinimumPromoPrice() == null || item.getMaximumPromoPrice() == null ) {
                // Any missing range price gives a side-by-side layout.
                this.containerPrices.setOrientation(LinearLayout.HORIZONTAL);
            } else  {
                // The prices stack vertically only when both the list range and the promo range
                // vary, the case where two range strings are shown. Otherwise they stay side by
                // side.
                if (item.getMinimumListPrice().doubleValue() != item.getMaximumListPrice().doubleValue() &&
                        item.getMinimumPromoPrice().doubleValue() != item.getMaximumPromoPrice().doubleValue() ) {
                    this.containerPrices.setOrientation(LinearLayout.VERTICAL);
                } else {
                    this.containerPrices.setOrientation(LinearLayout.HORIZONTAL);
                }
            }

            // A non-empty large-image URL is loaded with a placeholder and an error drawable, and
            // the image switches to FIT_CENTER once the load succeeds.
            if(!StringUtils.isEmpty(item.getImages().getLg())) {
                Picasso.get()
                        .load(item.getImages().getLg())
                        .placeholder(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.placeholder))
                        .error(R.drawable.no_image_xl)
                        .into(this.imgProduct, new Callback() {
                            @Override
                            public void onSuccess() {
                                imgProduct.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                            @Override
                            public void onError(Exception e){}
                        });
            }else{
                // Cancelling any pending load for this view stops an earlier item's image, started
                // before the holder was recycled, from replacing the fallback drawable set next.
                Picasso.get().cancelRequest(this.imgProduct);
                this.imgProduct.setImageDrawable(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.no_image_xl));
            }

            // Stays empty unless the item has a non-empty hex. Empty later means a white swatch. A
            // non-empty value goes to Color.parseColor, which throws IllegalArgumentException for
            // a format it does not accept (it accepts e.g. #RRGGBB).
            String colorHex = "";

            if(item.getColorHex() != null && item.getColorHex().length() != 0 ){
                colorHex = item.getColorHex();
            }
            // The label is cleared first, then chosen from the null/non-null mix of dimension and
            // size. Size wins over dimension, which wins over the default color name, and empty
            // strings fall through to the next choice.
            this.txtColor.setText("");
            if(item.getDimenssion()==null && item.getSize()==null){
                if(item.getDefaultColorName()!= null && !item.getDefaultColorName().toString().equalsIgnoreCase("")){
                    this.txtColor.setText(item.getDefaultColorName());
                }
            }else if(item.getDimenssion()==null && item.getSize()!=null){
                if(!item.getSize().toString().equalsIgnoreCase("")){
                    // With no dimension, the size string is simply prefixed by concatenation. When
                    // both are present, the size goes through the group_id_txt_product_size format
                    // string instead.
                    this.txtColor.setText(Utilities.getString(R.string.group_id_product_size)+item.getSize());
                }else if (item.getDefaultColorName()!= null && !item.getDefaultColorName().toString().equalsIgnoreCase("")){
                    this.txtColor.setText(item.getDefaultColorName());
                }
            }else if(item.getDimenssion()!=null && item.getSize()==null){
                if(!item.getDimenssion().toString().equalsIgnoreCase("")){
                    this.txtColor.setText(item.getDimenssion().toString());
                }else if (item.getDefaultColorName()!= null && !item.getDefaultColorName().toString().equalsIgnoreCase("")){
                    this.txtColor.setText(item.getDefaultColorName());
                }
            }else if(item.getDimenssion()!=null && item.getSize()!=null){
                if(!item.getSize().toString().equalsIgnoreCase("")){
                    this.txtColor.setText(String.format(Utilities.getString(R.string.group_id_txt_product_size), item.getSize().toString()));
                }else if (!item.getDimenssion().toString().equalsIgnoreCase("")){
                    this.txtColor.setText(item.getDimenssion().toString());
                }else if (item.getDefaultColorName()!= null && !item.getDefaultColorName().toString().equalsIgnoreCase("")){
                    this.txtColor.setText(item.getDefaultColorName());
                }
            }else if (item.getDefaultColorName()!= null){
                if(!item.getDefaultColorName().toString().equalsIgnoreCase("")){
                    this.txtColor.setText(item.getDefaultColorName());
                }
            }else if (item.getPlatform()!=null){
                if(!item.getPlatform().equalsIgnoreCase("")){
                    this.txtColor.setText(item.getPlatform());
                }
            }else if (item.getEdition()!=null){
                if(!item.getEdition().equalsIgnoreCase("")){
                    this.txtColor.setText(item.getEdition());
                }
            }else if (item.getFormat()!=null){
                if(!item.getFormat().equalsIgnoreCase("")){
                    this.txtColor.setText(item.getFormat());
                }
            }else if (item.getValidity()!=null){
                if(!item.getValidity().equalsIgnoreCase("")){
                    this.txtColor.setText(item.getValidity());
                }
            }else if (item.getLicense()!=null){
                if(!item.getLicense().equalsIgnoreCase("")){
                    this.txtColor.setText(item.getLicense());
                }
            }else if (item.getLanguage()!=null){
                if(!item.getLanguage().equalsIgnoreCase("")){
                    this.txtColor.setText(item.getLanguage());
                }
            }

            // Quantity line: the group_id_txt_product_quantity label, one space, then the quantity
            // value.
            this.txtQuantity.setText(Utilities.getString(R.string.group_id_txt_product_quantity) +" "+ item.getQuantity());

            // Selected and available: the button becomes a gray delete button, and the check and
            // variant details are shown. The delete tap reports the position captured at this
            // bind, not a position looked up when tapped.
            if(item.isSelected() && item.getAvailable()){
                btnSelectDeleteGID.setBackground (AppContext.getInstance().getContext().getDrawable(R.drawable.button_complete_gray));
                btnSelectDeleteGID.setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.white));
                btnSelectDeleteGID.setText(Utilities.getString(R.string.delivery_btn_delete));
                btnSelectDeleteGID.setEnabled(true);
                btnSelectDeleteGID.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerViewOnItemClickListener.onDeleteClick(v,item,position);
                    }
                });

                // The check icon plays the show_up_image animation each time it enters the
                // viewport.
                imgCheck.setInViewportListener(new PeekImageView.InViewportListener() {
                    @Override
                    public void onViewportEnter(@NonNull PeekImageView peekImageView) {
                        Animation animation = AnimationUtils.loadAnimation(imgCheck.getContext(),R.anim.show_up_image);
                        imgCheck.startAnimation(animation);
                    }
                });
                imgCheck.setVisibility(View.VISIBLE);
                imgCheck.setImageResource(R.drawable.ic_paloma_blanca);
                imgColorSmooshGID.setVisibility(View.VISIBLE);
                txtColor.setVisibility(View.VISIBLE);
                txtQuantity.setVisibility(View.VISIBLE);
                // A non-empty color-swatch URL is loaded as a circular image and the hex circle is
                // hidden. Otherwise the hex circle is shown, white when no hex was given.
                if (item.getDefaultColorURL() != null) {
                    if(!item.getDefaultColorURL().toString().equalsIgnoreCase("")){
                        Picasso.get()
                                .load(item.getDefaultColorURL())
                                .placeholder(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.no_image_xl))
                                .transform(new CircleTransform())
                                .into(imgColorSmooshGID);
                        imgColorGID.setVisibility(View.GONE);
                        gipColorsSelect.setVisibility(View.GONE);
                    }else{
                        imgColorSmooshGID.setVisibility(View.GONE);
                        imgColorGID.setVisibility(View.VISIBLE);
                        gipColorsSelect.setVisibility(View.VISIBLE);
                        if(colorHex.equalsIgnoreCase("")){
                            imgColorGID.setCircleColor(Color.WHITE);
                        }else{
                            imgColorGID.setCircleColor(Color.parseColor(colorHex));
                        }
                    }
                } else {
                    imgColorSmooshGID.setVisibility(View.GONE);
                    imgColorGID.setVisibility(View.VISIBLE);
                    gipColorsSelect.setVisibility(View.VISIBLE);
                    if(colorHex.equalsIgnoreCase("")){
                        imgColorGID.setCircleColor(Color.WHITE);
                    }else{
                        imgColorGID.setCircleColor(Color.parseColor(colorHex));
                    }
                }
            }
            // Exactly the complement of the block above, so each bind sets the button and the
            // detail views one way or the other and never leaves a recycled holder's earlier
            // state.
            if(!item.isSelected() || !item.getAvailable()){
                btnSelectDeleteGID.setBackground (AppContext.getInstance().getContext().getDrawable(R.drawable.button_white_border_pink));
                btnSelectDeleteGID.setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.moradoZaltavan));
                btnSelectDeleteGID.setText(Utilities.getString(R.string.group_id_btn_select));
                btnSelectDeleteGID.setEnabled(true);
                btnSelectDeleteGID.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // Unavailable items ignore taps on the select button.
                       if(item.getAvailable()){
                           pdpGIDController.gotoPDP(item.getProductId(), idCollection,item.getHybrid());
                       }
                    }
                });

                // The check icon is hidden and its image cleared, so setting the listener only
                // matters once the icon is shown again.
                imgCheck.setInViewportListener(new PeekImageView.InViewportListener() {
                    @Override
                    public void onViewportEnter(@NonNull PeekImageView peekImageView) {
                        Animation animation = AnimationUtils.loadAnimation(imgCheck.getContext(),R.anim.show_up_image);
                        imgCheck.startAnimation(animation);
                    }
                });
                imgCheck.setVisibility(View.GONE);
                imgCheck.setImageResource(0);
                imgColorSmooshGID.setVisibility(View.GONE);
                gipColorsSelect.setVisibility(View.GONE);
                imgColorGID.setVisibility(View.GONE);
                txtColor.setVisibility(View.GONE);
                txtQuantity.setVisibility(View.GONE);
                lnVariants.setVisibility(View.GONE);
            }
            // Unavailable items show the unavailable notice, hide the variants and drop the row
            // tap. Available items navigate to the product page on a row tap, just like the select
            // button.
            if(!item.getAvailable()){
                lnAvailable.setVisibility(View.VISIBLE);
                lnVariants.setVisibility(View.GONE);
                lnPrincipal.setOnClickListener(null);
            }else{
                lnAvailable.setVisibility(View.GONE);
                lnPrincipal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pdpGIDController.gotoPDP(item.getProductId(), idCollection,item.getHybrid());
                    }
                });
            }

            // Final check visibility. It is hidden when check display is off and the item is
            // unselected. Otherwise it follows the button label set above: the select label means
            // the unselected or unavailable state, so the check is hidden and cleared, and the
            // delete label means it is shown.
            if (!showCheck && !item.isSelected()) {
                imgCheck.setVisibility(View.GONE);
            }else{
                if(btnSelectDeleteGID.getText().toString().equals(Utilities.getString(R.string.group_id_btn_select))){
                    imgCheck.setVisibility(View.GONE);
                    imgCheck.setImageResource(0);
                }else{
                    imgCheck.setVisibility(View.VISIBLE);
                }
            }

            // Runs last, so an unavailable item never shows the check, whatever the steps above
            // decided.
            if(!item.getAvailable()){
                imgCheck.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks for the host. onDeleteClick receives the tapped view, the item and its bind-time
     * position. showTooltipWallet receives the tooltip text and the view to anchor it to.
     */
    public interface RecyclerViewOnItemClickListener {
        void onDeleteClick(View view, ProductsInfoCustom item, int position);
        void showTooltipWallet(String message, View anchor);
    }

}
