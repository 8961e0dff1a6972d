/*
 * Lists saved products in a RecyclerView, inflating item_saved_product once per holder and filling
 * it again on every bind. Each bind copies the wallet listener into the holder and then calls
 * bind, which sets the image, name, SKU, variant attributes, prices, flags, rounded rating, wallet
 * text, stock notice and overflow menu. The detail, PDP and menu listeners are set on the adapter
 * after construction and are read by the inner holder at bind or click time. Menu clicks are
 * routed by item label to the MenuOptionsListener, so the labels built in getMenu and those
 * matched in the click switch must stay identical.
 */
package mx.com.zaltavan.shoppingapp.checkout.step0.view;

import android.graphics.Paint;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.ProductsShipmentAdapter;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.SavedProductModel;
import mx.com.zaltavan.shoppingapp.common.BindCommon;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView;
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem;

import org.apache.commons.lang3.StringUtils;

public class RVSavedProductsAdapter extends RecyclerView.Adapter<RVSavedProductsAdapter.VHSavedProduct> {
    
    /**
     * Held by reference as passed in and returned as-is by the getter, so changes made through
     * either side appear here; row positions index straight into it.
     */
    private List<SavedProductModel> savedProductsList;
    private View.OnClickListener goToPdpListener;
    private ProductsShipmentAdapter.DetailProductInterface detailListener;
    private ProductsShipmentAdapter.WalletInterfaceTooltip walletListener;
    private SavedProductsFragment.MenuOptionsListener menuOptionsListener;


    RVSavedProductsAdapter(List<SavedProductModel> savedProductsList){
        this.savedProductsList = savedProductsList;
    }

    public void setDetailListener(ProductsShipmentAdapter.DetailProductInterface detailListener) {
        this.detailListener = detailListener;
    }

    public List<SavedProductModel> getSavedProductsList() {
        return savedProductsList;
    }

    public void setWalletListener(ProductsShipmentAdapter.WalletInterfaceTooltip walletListener) {
        this.walletListener = walletListener;
    }

    public void setMenuOptionsListener(SavedProductsFragment.MenuOptionsListener menuOptionsListener) {
        this.menuOptionsListener = menuOptionsListener;
    }

    @Override
    public VHSavedProduct onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_product,parent, false);

        return new VHSavedProduct(view);
    }

    @Override
    public void onBindViewHolder(VHSavedProduct holder, int position) {
        SavedProductModel savedProductItem = savedProductsList.get(position);
        // The model is given the holder's adapter position, so code that later receives only the
        // model can read which row it came from.
        savedProductItem.setPosition(holder.getAdapterPosition());
        // Holders are reused, so the current wallet listener is pushed into the holder on every
        // bind, not only at creation.
        holder.setWalletListener(walletListener);
        holder.bind(savedProductItem);
    }

    public void setGoToPdpListener(View.OnClickListener goToPdpListener) {
        this.goToPdpListener = goToPdpListener;
    }

    /**
     * Traced: rating 3.45 gives decimal 45 and number 3.5, so the result is 3.5. Rating 3.84 gives
     * decimal about 83 or 84 and number 3.8, which rounds to 4. Rating 3.15 gives decimal 15, so
     * the result is 3.0. The result is written back into the model, and rebinding leaves it
     * unchanged, because 3.5 gives decimal 50 and stays 3.5.
     */
    void setRating(SavedProductModel savedProduct){
        // Redondea el rating a medios: decimales entre .21 y .70 dan .5, mayores a .70 suben al entero
        int decimal = (int)((savedProduct.getRating() % 1) * 100);
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        formatter.setMaximumFractionDigits(1);
        formatter.setMinimumFractionDigits(1);
        formatter.setRoundingMode(RoundingMode.HALF_UP);
        // Formatting with Locale.US guarantees a dot as the decimal separator, so the Float
        // constructor can parse the text whatever the device locale is.
        float number = new Float(formatter.format(savedProduct.getRating()));
        int wholeNumber = (int) number;
        float fullNumber = wholeNumber;
        if(decimal > 20 && decimal <= 70){
            fullNumber = (float) (wholeNumber + .5);
        }else if(decimal > 70){
            fullNumber = Math.round(number);
        }
        savedProduct.setRating(fullNumber);
    }

    /**
     * A non-static inner class, so it reads the adapter's goToPdpListener, detailListener and
     * menuOptionsListener, and calls setRating, directly.
     */
    public class VHSavedProduct extends RecyclerView.ViewHolder {
        private final View view;

        ImageView imagePlpItem;
        MaterialRatingBar ratingBar;
        TextView titleItemPlp, textviewDigital, textviewSku, textviewVariants, textViewPlpNoimage, price, promoPrice, tvSoldAndSent;
        TextView flag1, flag2, flag3;
        LinearLayout flags;
        private ImageView image_tooltip_wallet_saved;
        private TextView tvElectronicWalletSaved;
        private TextView txtStock;
        private ProductsShipmentAdapter.WalletInterfaceTooltip walletListener;
        private MenuMoreView menu;

        VHSavedProduct(View itemView) {
            super(itemView);
            view = itemView;
            initView(itemView);
        }

        public void initView(View view) {
            imagePlpItem = view.findViewById(R.id.image_plp_item);
            titleItemPlp = view.findViewById(R.id.title_item_plp);
            ratingBar = view.findViewById(R.id.ratingBar);
            textviewDigital = view.findViewById(R.id.textview_digital);
            textviewSku = view.findViewById(R.id.textview_sku);
            textviewVariants = view.findViewById(R.id.textview_variants);
            textViewPlpNoimage = view.findViewById(R.id.text_plp_no_image);
            price = view.findViewById(R.id.price);
            promoPrice = view.findViewById(R.id.promo_price);
            tvSoldAndSent = view.findViewById(R.id.tvSoldAndSent);
            flags = view.findViewById(R.id.flags);
            flag1 = view.findViewById(R.id.flag1);
            flag2 = view.findViewById(R.id.flag2);
            flag3 = view.findViewById(R.id.flag3);

            tvElectronicWalletSaved = view.findViewById(R.id.tvElectronicWalletSaved);
            image_tooltip_wallet_saved = view.findViewById(R.id.image_tooltip_wallet_saved);

            menu = view.findViewById(R.id.menu_item_saveds);
            txtStock = view.findViewById(R.id.txtStock);

        }

        public void setWalletListener(ProductsShipmentAdapter.WalletInterfaceTooltip walletListener) {
            this.walletListener = walletListener;
        }

        /**
         * Joins ten labelled variant attributes with "| ", each passed through
         * UiUtils.onValidateText first. The model's variant must not be null here.
         */
        private Spannable setDynamicAttributes(SavedProductModel productItem){
            String attributesString = UiUtils.buildDynamicAttributesString(
                    "| ",
                    UiUtils.onValidateText(productItem.getVariant().getColorWithLabel()),
                    UiUtils.onValidateText(productItem.getVariant().getSizeOrDimenWithLabel()),
                    UiUtils.onValidateText(productItem.getVariant().getMaterialWithLabel()),
                    UiUtils.onValidateText(productItem.getVariant().getTextureWithLabel()),
                    UiUtils.onValidateText(productItem.getVariant().getPlatformWithLabel()),
                    UiUtils.onValidateText(productItem.getVariant().getEditionWithLabel()),
                    UiUtils.onValidateText(productItem.getVariant().getFormatWithLabel()),
                    UiUtils.onValidateText(productItem.getVariant().getLicenseWithLabel()),
                    UiUtils.onValidateText(productItem.getVariant().getValiditylWithLabel()),
                    UiUtils.onValidateText(productItem.getVariant().getLanguageWithLabel())
            );
            return UiUtils.getSpannableTextVariants(attributesString);
        }

        /**
         * Every visibility, text and listener is set on every path, because a recycled holder
         * still carries the state of the product it showed before.
         */
        public void bind(SavedProductModel productModel) {
            textViewPlpNoimage.setVisibility(productModel.isAvailableProduct()? View.GONE : View.VISIBLE);
            textviewDigital.setVisibility(productModel.isDigital() ? View.VISIBLE : View.GONE);
            // This SKU text is replaced further down by the seller SKU whenever that value is
            // non-empty.
            textviewSku.setText(getSkuInfo(productModel.getSkuWithLabel()));
            Spannable allDynamicAttributes = setDynamicAttributes(productModel);
            textviewVariants.setText(allDynamicAttributes);
            // The variants line is hidden when the built attribute text is empty.
            textviewVariants.setVisibility(!TextUtils.isEmpty(allDynamicAttributes)? View.VISIBLE : View.GONE);
            promoPrice.setText(productModel.getSalesPrice());
            promoPrice.setVisibility(productModel.isPriceVisible()? View.VISIBLE : View.GONE);
            setOtherSeller(productModel);
            BindCommon.bindImage(imagePlpItem, productModel.getImage());

            // The struck-through list price shows only when prices are visible and both the list
            // and promo prices are non-null; in every other case it is hidden.
            if (productModel.isPriceVisible()) {
                if (productModel.getListPrice() != null && productModel.getPromoPrice() != null) {
                    price.setVisibility(View.VISIBLE);
                    textStrike(Toolbox.formatToCurrency(productModel.getListPrice()), price);
                }else{
                    price.setVisibility(View.GONE);
                }
            }else{
                price.setVisibility(View.GONE);
            }

            // The tag carries the model, so the single shared PDP listener can tell which product
            // was tapped. Setting the listener to null removes the handler a recycled row may
            // still have.
            imagePlpItem.setTag(productModel);
            imagePlpItem.setOnClickListener(productModel.isPriceVisible()? goToPdpListener : null);

            // The name is lowercased, its first letter is capitalized, and it is then read as HTML
            // so entities decode. For example, "CAMISA &amp; SHORT" becomes "Camisa & short".
            titleItemPlp.setText(Html.fromHtml(
                    StringUtils.capitalize(productModel.getDisplayName().toLowerCase()
                    )));

            titleItemPlp.setTag(productModel);
            titleItemPlp.setOnClickListener(productModel.isPriceVisible()? goToPdpListener : null);

            // The row is hidden first and shown only for one to three flags. An empty list keeps
            // it hidden, and four or more flags fall to the default branch and hide it again.
            flags.setVisibility(View.GONE);
            if (productModel.getFlags().size() > 0) {
                flags.setVisibility(View.VISIBLE);
                flag1.setVisibility(View.GONE);
                flag2.setVisibility(View.GONE);
                flag3.setVisibility(View.GONE);

                switch (productModel.getFlags().size()) {
                    case 3:
                        flag1.setVisibility(View.VISIBLE);
                        flag1.setText(Utilities.getFlag(productModel.getFlags().get(0)));
                        flag2.setVisibility(View.VISIBLE);
                        flag2.setText(Utilities.getFlag(productModel.getFlags().get(1)));
                        flag3.setVisibility(View.VISIBLE);
                        flag3.setText(Utilities.getFlag(productModel.getFlags().get(2)));
                        break;

                    case 2:
                        flag1.setVisibility(View.VISIBLE);
                        flag1.setText(Utilities.getFlag(productModel.getFlags().get(0)));
                        flag2.setVisibility(View.VISIBLE);
                        flag2.setText(Utilities.getFlag(productModel.getFlags().get(1)));
                        break;

                    case 1:
                        flag1.setVisibility(View.VISIBLE);
                        flag1.setText(Utilities.getFlag(productModel.getFlags().get(0)));
                        break;
                    default:
                        flags.setVisibility(View.GONE);
                }
            }
            // A non-empty seller SKU id takes priority over the SKU label set earlier in bind.
            if(productModel.getSellerSkuId() != null && !productModel.getSellerSkuId().isEmpty()) {
                textviewSku.setText(getSkuInfo(productModel.getSellerSkuId()));
            }
            // Rounding updates the model before the rating bar reads the value back from it.
            setRating(productModel);
            ratingBar.setRating((float) productModel.getRating());

            // The tooltip icon shows whenever tooltip text exists, even if no wallet listener is
            // set, in which case it stays unclickable.
            image_tooltip_wallet_saved.setVisibility(!TextUtils.isEmpty(productModel.getElectronicWalletToolTip()) ? View.VISIBLE : View.GONE);
            tvElectronicWalletSaved.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(productModel.getElectronicWallet())) {
                tvElectronicWalletSaved.setVisibility(View.VISIBLE);
                // The wallet text is parsed as HTML in compact mode, so markup in it is shown as
                // formatting.
                tvElectronicWalletSaved.setText(Html.fromHtml(productModel.getElectronicWallet(), Html.FROM_HTML_MODE_COMPACT));
            }

            // Both the icon and the wallet text open the same tooltip. Otherwise both handlers are
            // cleared, so a recycled row does not open the previous product's tooltip.
            if (!TextUtils.isEmpty(productModel.getElectronicWalletToolTip()) && walletListener != null) {
                image_tooltip_wallet_saved.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        walletListener.showTooltipWallet(productModel.getElectronicWalletToolTip(), v);
                    }
                });
                tvElectronicWalletSaved.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        walletListener.showTooltipWallet(productModel.getElectronicWalletToolTip(), v);
                    }
                });
            } else {
                image_tooltip_wallet_saved.setOnClickListener(null);
                tvElectronicWalletSaved.setOnClickListener(null);
            }
            // A product counts as a gift when any flag translates, ignoring case, to "Regalo". A
            // gift row gets no "Comprar ahora" entry.
            boolean isGift = false;
            for (String flag : productModel.getFlags()){
                String result = Utilities.getFlag(flag);
                if (result.equalsIgnoreCase("Regalo")){
                    isGift = true;
                    break;
                }
            }

            menu.setMenuItems(getMenu(productModel.isAvailableProduct(),productModel.isRedirectToPdp(),isGift));
            menu.setListener(new MenuMoreView.Listener() {
                @Override
                public void onMenuItemClick(MenuMoreView menu, MenuMoreItem item, int pos) {
                    if(menuOptionsListener != null){
                        // Labels that match no case are ignored, and no option fires when
                        // menuOptionsListener is null.
                        switch (item.getName()){
                            case "Mover a tu bolsa" :
                                menuOptionsListener.onMoveSavedProduct(productModel);
                                break;
                            case "Eliminar":
                                menuOptionsListener.onDeleteSavedProduct(productModel);
                                break;
                            case "Detalle del producto":
                                menuOptionsListener.onShowSavedProduct(productModel);
                                break;
                            case "Comprar ahora":
                                menuOptionsListener.onBuyNowProduct(productModel);
                                break;
                        }
                    }
                }
            });

            txtStock.setVisibility(productModel.isLastPieces()? View.VISIBLE : View.GONE);
        }
        /**
         * With no inventory legend, the text is plain, not underlined and not clickable, and it
         * shows only for marketplace products. With a legend, the underlined legend opens the
         * product detail by product id.
         */
        private void setOtherSeller(SavedProductModel product) {
            if (product.getInventoryLegendMessage() == null || product.getInventoryLegendMessage().isEmpty()) {
                // The underline flag is cleared because the recycled view may have had it set by a
                // row that had a legend.
                tvSoldAndSent.setPaintFlags(tvSoldAndSent.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                tvSoldAndSent.setOnClickListener(null);
                tvSoldAndSent.setText(product.showMarketPlaceMessage());
                tvSoldAndSent.setVisibility(product.isProductMarketPlace() ? View.VISIBLE : View.GONE);
            } else if (product.getInventoryLegendMessage() != null && !product.getInventoryLegendMessage().isEmpty()) {
                int spanTxt = product.getInventoryLegendMessage().length();
                SpannableString content = new SpannableString(product.getInventoryLegendMessage());
                content.setSpan(new UnderlineSpan(), 0, spanTxt, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvSoldAndSent.setPaintFlags(tvSoldAndSent.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                tvSoldAndSent.getPaint().setUnderlineText(true);
                tvSoldAndSent.setText(content);
                initListenerShowOtherSeller(tvSoldAndSent, product.getProductId());
                tvSoldAndSent.setVisibility(View.VISIBLE);
            } else {
                tvSoldAndSent.setVisibility(View.GONE);
            }
        }

        private void initListenerShowOtherSeller(TextView clickableLink, String productId) {
            // detailListener is read when the link is clicked, not when it is set up, so it must
            // be assigned before any click.
            clickableLink.setOnClickListener(view -> detailListener.showProductDetailById(productId));
        }

        /**
         * Strips a "SKU:" prefix and fills the layout_bag_sku string. For example, "SKU:123"
         * becomes that string with "123". A null input returns null, which leaves the TextView
         * empty.
         */
        private String getSkuInfo(String product){
            if (product != null){
                return itemView.getContext().getString(R.string.layout_bag_sku, product.replace("SKU:",""));
            }else{
                return null;
            }
        }

        /**
         * Traced: available, no PDP and not a gift gives "Mover a tu bolsa", "Comprar ahora" and
         * "Eliminar". Available with PDP and a gift gives "Detalle del producto" and "Eliminar".
         * Unavailable gives only "Eliminar".
         */
        private List<MenuMoreItem> getMenu(boolean isAvailable, boolean isPdp, boolean isGift){
            List<MenuMoreItem> menuOptions = new ArrayList<>();

            if (isAvailable) {
                if (isPdp) {
                    menuOptions.add(new MenuMoreItem("Detalle del producto"));
                }else {
                    menuOptions.add(new MenuMoreItem("Mover a tu bolsa"));
                }

                if (!isGift){
                    menuOptions.add(new MenuMoreItem("Comprar ahora"));
                }
            }
            menuOptions.add(new MenuMoreItem("Eliminar"));
            return menuOptions;
        }
    }

    @Override
    public int getItemCount() {
        return savedProductsList.size();
    }
    private void textStrike(String text, TextView textView) {
        // The SPANNABLE buffer type makes getText return a Spannable, so the cast succeeds and the
        // strikethrough can cover the whole text.
        textView.setText(text, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) textView.getText();
        spannable.setSpan(new StrikethroughSpan(), 0, textView.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
