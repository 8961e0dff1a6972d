/*
 * Binds one cart line of the one-page checkout into a RecyclerView row: image, name, attribute
 * lines, list and sale price, promotion label, minimum-pieces notice, gift, marketplace and
 * downloadable chips, bundle sub-rows and an overflow menu. setValues is the single entry point
 * and runs the binders in a fixed order, where later steps can override earlier ones. The listener
 * stored on each bind is read later by the promotion tap handler and the menu callback. The
 * minimum-pieces check reads the shared MinPieces map and the user's events in AppContext, and may
 * change the item's quantity before the rest of the row is drawn.
 */
package mx.com.zaltavan.shoppingapp.common.holders.checkout.onepage;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.OptionsMenu;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelBundleItemsOnePage;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelItemOnePage;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelPromotionOnePage;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.productOnePageListener;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.MinPieces;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView;
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem;

/**
 * Views are looked up once in initView, and each setValues call rebinds them from a
 * ModelItemOnePage.
 */
public class ProductConsolidationHolder  extends RecyclerView.ViewHolder {

    /**
     * Replaced on every setValues call. The click and menu callbacks read this field when they
     * fire, so they use the listener from the latest bind.
     */
    private productOnePageListener listenerProduct;
    /**
     * Minimum-quantity rule for the bound SKU. It is reset to null at the start of each lookup so
     * that a recycled row does not keep the previous product's rule.
     */
    private MinPiecesObject minPiecesObject;
    //Views
    private ImageView imgProduct;
    private TextView txtMarketPlace;
    private TextView txtProductName;
    private TextView txtFullPrice;
    private TextView txtSalesPrice;
    private TextView textDynamicAttributes;
    private TextView txtMinPieces;
    private TextView promotionButton;
    private TextView giftWithPurchase;
    private TextView downloableChip;
    private LinearLayout lnBundle;

    private MenuMoreView menuMoreView;


    public ProductConsolidationHolder(@NonNull View view) {
        super(view);
        initView(view);
    }


    /**
     * With a null view the lookups are skipped and every view field stays null.
     */
    private void initView(View view) {
        if (view != null) {
            imgProduct = view.findViewById(R.id.image_product_one_page);
            txtProductName = view.findViewById(R.id.text_product_title_one_page);
            giftWithPurchase = view.findViewById(R.id.text_gift_with_purchase_chip_one_page);
            downloableChip = view.findViewById(R.id.text_downloable_chip_one_page);
            textDynamicAttributes = view.findViewById(R.id.text_dynamic_attributes_one_page);
            txtMarketPlace = view.findViewById(R.id.text_market_place_one_page);

            txtFullPrice = view.findViewById(R.id.text_full_price_one_page);
            txtSalesPrice = view.findViewById(R.id.text_discount_price_one_page);

            txtMinPieces = view.findViewById(R.id.text_min_amount_one_page);
            lnBundle = view.findViewById(R.id.lnBundle_one_page);
            promotionButton = view.findViewById(R.id.text_promotion_selected_one_page);

            menuMoreView = view.findViewById(R.id.menu_more_product_one_page);


        }
    }

    /**
     * readyPaymentMethod decides what a tap on the promotion does. inEvntContext restricts the
     * gift-registry menu options.
     */
    public void setValues(ModelItemOnePage item, final boolean readyPaymentMethod, boolean inEvntContext, productOnePageListener listenerProduct) {

        this.listenerProduct = listenerProduct;

        // Runs first because it may raise the item's quantity, which bindCommonData then shows in
        // the attribute text.
        checkMinPieces(item);

        //Configurar mensajes de marketplace
        checkMarketPlaceMessage(item.getMarketplaceMessage());

        bindCommonData(item);

        //Configurar mensajes de regalo
        checkPromotionalParentSku(item.getPromotionalParentSkuId());

        checkGiftCertificate(item.getCommerceItemType());

        // Enables the button and sets its tap handler. setPromotion, called right after, disables
        // it again unless there are several promotions and a chosen description, so these two
        // calls must stay in this order.
        setPromotionButton(item, readyPaymentMethod);

        setPrice(item);

        setPromotion(item);

        bindDownloadable(item);

        bindBundle(item.getBundleItems());

        setMenuConfig(item, inEvntContext);



    }

    /**
     * Gift items hide the menu entirely. Otherwise a fresh option list from CheckoutUtilities is
     * stored on the product, each option's enabled flag is set from the product state, and the
     * options are turned into menu entries.
     */
    private void setMenuConfig(ModelItemOnePage product, boolean inEvntContext) {

        if(product.isGift()) {
            menuMoreView.setVisibility(View.GONE);
            return;
        }

        // The product's options are replaced on every bind, so the enable flags below always start
        // from this new list.
        product.setOptions(CheckoutUtilities.getMenuOptionsForOnePageCheckout(itemView.getContext()));

        //Update menu options according to item requirements
        product.setEnableOption("bag_quantity", !product.isDownloadableProduct());

        //Siempre habilitado
        product.setEnableOption("bag_delete", true);

        //If is not eligible to save for later, disable
        product.setEnableOption("bag_save_for_later", product.isCanSaveForLater());

        //If is already in a gift table, or can't convert in GR, disable
        product.setEnableOption("bag_buy_for_gift_table", !product.getCommerceItemType().equalsIgnoreCase("MESA DE REGALOS")
                && product.isGRConversionEligible() != false
                && product.isGift() == false
                && TextUtils.isEmpty(product.getEventNumber()));

        //If is a GR gift, and not in a event context, enable 'Not a gift'
        product.setEnableOption("bag_not_gift", !inEvntContext && !TextUtils.isEmpty(product.getEventNumber()));

        //If it's already a gift, and not in a event context, enable 'New Search'
        product.setEnableOption("bag_new_search", !inEvntContext && !TextUtils.isEmpty(product.getEventNumber()));

        //Si esta vacio el mensaje, default 'Agregar Mensaje'
        product.setEnableOption("bag_edit_message", !TextUtils.isEmpty(product.getEventNumber()) && !TextUtils.isEmpty(product.getEventGiftMessage()));
        // For a registry item, exactly one of edit and write message is enabled: edit when a gift
        // message exists, write when it is empty. Without an event number, both are off.
        product.setEnableOption("bag_write_message", !TextUtils.isEmpty(product.getEventNumber()) && TextUtils.isEmpty(product.getEventGiftMessage()));

        // Entries in this list match the menu positions one-to-one, and the click callback indexes
        // into it by position.
        ArrayList<MenuMoreItem> arrayItems = new ArrayList<MenuMoreItem>();

        //Update what options to actually display
        for (OptionsMenu menu : product.getOptions()) {

            // The gift-table and not-a-gift entries get the gift icon and the true flag; other
            // enabled options get no icon.
            if(menu.isEnable()){
                arrayItems.add(menu.getIdOption().equalsIgnoreCase("bag_buy_for_gift_table") || menu.getIdOption().equalsIgnoreCase("bag_not_gift") ?
                        new MenuMoreItem(menu.getOption(), itemView.getContext().getDrawable(R.drawable.ic_gift_item_bag), true)
                        :
                        new MenuMoreItem(menu.getOption(), null, false)
                );
            } else {

                //Chip shown when the product can't be converted to a gift table
                if(menu.getIdOption().equalsIgnoreCase("bag_buy_for_gift_table") && TextUtils.isEmpty(product.getEventNumber())) {
                    // A disabled gift-table option still adds an entry when the item has no event
                    // number, showing the cannot-convert message with the gift icon. It takes a
                    // position like any other entry.
                    arrayItems.add(new MenuMoreItem(itemView.getContext().getString(R.string.checkout_message_no_convert), itemView.getContext().getDrawable(R.drawable.ic_gift_item_bag), true));
                }

            }
        }

        menuMoreView.setMenuItems(arrayItems);
        menuMoreView.setListener(new MenuMoreView.Listener() {
            @Override
            public void onMenuItemClick(MenuMoreView view, MenuMoreItem item, final int position) {

                //This callback contains the selected menu item & position
                if (listenerProduct != null) {

                    String selectedOptionId = "";

                    //Now we need to query the selected option item to get it's id & load proper logic
                    for (OptionsMenu menu : product.getOptions()) {

                        // The option id is found by matching the tapped entry's name against the
                        // enabled options, case-insensitively. If no enabled option matches, the
                        // id stays an empty string.
                        if (menu.isEnable() && menu.getOption().equalsIgnoreCase(arrayItems.get(position).getName()))
                            selectedOptionId = menu.getIdOption();

                    }

                    // position is the index among the displayed entries, not the index in
                    // product.getOptions().
                    listenerProduct.optionPress(selectedOptionId, product, position);
                }

            }
        });

    }

    /**
     * Visibility is set in both branches, so a recycled row never keeps the previous item's chip.
     */
    private void bindDownloadable(ModelItemOnePage item){

        if(item.isDownloadableProduct())
            downloableChip.setVisibility(View.VISIBLE);
        else
            downloableChip.setVisibility(View.GONE);
    }



    /**
     * Each bundle item adds a sub-row showing its display name and SKU, with its image container
     * hidden. A null list leaves lnBundle untouched, and an empty list hides it. New sub-rows are
     * appended after whatever lnBundle already holds.
     */
    private void bindBundle(ArrayList<ModelBundleItemsOnePage> listBundles) {
        if(listBundles != null){
            if(listBundles.size() > 0){
                for (int i = 0; i < listBundles.size(); i++) {

                    lnBundle.setVisibility(View.VISIBLE);
                    ModelBundleItemsOnePage bundleItem = listBundles.get(i);
                    LayoutInflater inflater = (LayoutInflater) lnBundle.getContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated without a parent, so the root's layout attributes are ignored and
                    // addView supplies default layout params.
                    View bundleView = inflater.inflate(R.layout.cell_products_step3_bundle, null);
                    final TextView txt_name_product = bundleView.findViewById(R.id.txt_step3_productName_bundle);
                    final TextView txt_sku_product = bundleView.findViewById(R.id.txt_step3_sku_bundle);
                    final LinearLayout lytImageDownloadable = bundleView.findViewById(R.id.linear_image_bundle_container);

                    txt_name_product.setText(bundleItem.getBundleSkuDisplayName());
                    txt_sku_product.setText(bundleItem.getBundleSkuId());

                    lytImageDownloadable.setVisibility(View.GONE);
                    bundleView.setBackground(null);

                    lnBundle.addView(bundleView);
                }
            } else
                lnBundle.setVisibility(View.GONE);
        }

    }

    /**
     * Color, icon and enabled state are reset first. With a null list or zero promotions, the
     * choose-promotion text is shown. With one promotion, its description is shown. With two or
     * more and a non-null chosen description, for example three promotions and "10%", the text
     * "10%" is shown with the arrow and the button is enabled. If that description is null, the
     * previous text stays.
     */
    public void setPromotion(ModelItemOnePage item) {

        promotionButton.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.carbon));
        promotionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        promotionButton.setEnabled(false);

        if (item.getPromotions() != null) {

            switch (item.getPromotions().size()) {
                case 0:
                    promotionButton.setText(itemView.getContext().getString(R.string.step3_txt_choice_promotion));

                    break;

                case 1:
                    promotionButton.setText(item.getPromotions().get(0).getPromoDescription());

                    break;

                default:

                    if (item.getPromoDescription() != null) {
                        promotionButton.setText(item.getPromoDescription());
                        promotionButton.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.carbon));
                        promotionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_gray_24dp, 0);
                        promotionButton.setEnabled(true);
                    }

                    break;
            }

        } else {
            promotionButton.setText(itemView.getContext().getString(R.string.step3_txt_choice_promotion));
        }
    }


    /**
     * A null sale price, or one equal to the list price, shows only the list price. Otherwise the
     * list price is struck through next to the sale price. For example, list 500.0 with sale 450.0
     * shows both, while sale 500.0 shows only 500.0.
     */
    public void setPrice(ModelItemOnePage item) {
        if (item.getSalePrice() == null) {

            txtFullPrice.setVisibility(View.GONE);
            txtSalesPrice.setText(Toolbox.formatToCurrency(item.getListPrice()));

        } else if (item.getSalePrice().doubleValue() == item.getListPrice().doubleValue()) {

            txtFullPrice.setVisibility(View.GONE);
            txtSalesPrice.setText(Toolbox.formatToCurrency(item.getListPrice()));

        } else{

            txtFullPrice.setVisibility(View.VISIBLE);
            txtSalesPrice.setVisibility(View.VISIBLE);
            txtFullPrice.setText(Toolbox.formatToCurrency(item.getListPrice()));
            // The OR keeps the existing paint flags and adds strike-through.
            txtFullPrice.setPaintFlags(txtFullPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txtSalesPrice.setText(Toolbox.formatToCurrency(item.getSalePrice()));

        }

    }



    /**
     * readyPaymentMethod is captured when the row is bound. When it is true, only items with more
     * than one promotion react to a tap. When it is false, the listener's no-argument
     * onClickPromotion is called.
     */
    private void setPromotionButton(final ModelItemOnePage item, final boolean readyPaymentMethod) {
        promotionButton.setEnabled(true);
        promotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(readyPaymentMethod) {
                    if (item != null && item.getPromotions() != null && item.getPromotions().size()  > 1) {
                        showPromotions(item);
                    }
                } else {
                    listenerProduct.onClickPromotion();
                }
            }
        });
    }

    /**
     * Copies the promotions and removes the one whose description matches the item's current one,
     * then passes the item to the listener.
     */
    public void showPromotions(ModelItemOnePage item) {

        ArrayList<ModelPromotionOnePage> auxArrayList = new ArrayList();
        auxArrayList.addAll(item.getPromotions());
        for (ModelPromotionOnePage promo: auxArrayList) {
            if(promo.getPromoDescription().equalsIgnoreCase(item.getPromoDescription())) {
                auxArrayList.remove(promo);
                // The break right after remove ends the for-each, so its iterator never advances
                // over the modified list.
                break;
            }
        }

        listenerProduct.onClickPromotion(item);
    }

    /**
     * Matched case-insensitively. A gift certificate gets no promotion button.
     */
    private void checkGiftCertificate(String commerceItemType){
        if (commerceItemType != null && commerceItemType.equalsIgnoreCase("Gift Certificate")){
            promotionButton.setVisibility(View.GONE);
        }
    }


    private void bindCommonData(ModelItemOnePage item) {

        txtProductName.setText(item.getDisplayItemName());
        // Picasso loads the image asynchronously. The placeholder shows until the load finishes,
        // and default_image replaces it if the load fails.
        Picasso.get().load(item.getImageURL()).placeholder(getPlaceholderProduct()).error(R.drawable.default_image).into(imgProduct);



        //Dynamic attributes
        setDynamicAttributes(item);
    }

    private Drawable getPlaceholderProduct(){
        return ContextCompat.getDrawable(itemView.getContext(), R.drawable.iamge_product_default);
    }

    /**
     * Each label is formatted only when its value is non-empty, and null results are dropped when
     * the text is joined. The quantity line is always present, since String.valueOf never returns
     * an empty string.
     */
    private void setDynamicAttributes(ModelItemOnePage item) {

        String clothingColor = onValidateAndAssignText(R.string.checkout_step4_label_product_quantity, String.valueOf(item.getQuantity()));
        String attribute1 = onValidateAndAssignText(R.string.text_onepage_color_variants, item.getClothingColor());
        String attribute2 = onValidateAndAssignText(R.string.text_onepage_size_variants, item.getClothingSize());
        String attribute3 = onValidateAndAssignText(R.string.text_onepage_material_variants, item.getMaterial());
        String attribute4 = onValidateAndAssignText(R.string.text_onepage_texture_variants, item.getTexture());
        String attribute5 = onValidateAndAssignText(R.string.text_onepage_dimension_variants, item.getDimension());
        String attribute6 = onValidateAndAssignText(R.string.text_onepage_platform_variants, item.getPlatform());
        String attribute7 = onValidateAndAssignText(R.string.text_onepage_edition_variants, item.getEdition());

        String attribute8 = onValidateAndAssignText(R.string.text_onepage_format_variants, item.getFormat());
        String attribute9 = onValidateAndAssignText(R.string.text_onepage_license_variants, item.getLicense());
        String attribute10 = onValidateAndAssignText(R.string.text_onepage_validitiy_variants, item.getValidity());
        String attribute11 = onValidateAndAssignText(R.string.text_onepage_language_variants, item.getLanguage());

        String allDynamicAttribute = buildDynamicAttributesString(clothingColor, attribute1, attribute2, attribute3, attribute4,
                attribute5, attribute6, attribute7, attribute8, attribute9, attribute10, attribute11);

        textDynamicAttributes.setText(allDynamicAttribute);

    }


    private void checkPromotionalParentSku(String sku) {
        //Chip de regalo?
        if(sku != null && !sku.equalsIgnoreCase("")) {
            giftWithPurchase.setVisibility(View.VISIBLE);
            promotionButton.setVisibility(View.GONE);

        } else {
            giftWithPurchase.setVisibility(View.GONE);
        }
    }

    private void checkMarketPlaceMessage(String marketPlaceMessage){
        if(!TextUtils.isEmpty(marketPlaceMessage)) {
            txtMarketPlace.setText(marketPlaceMessage);
            txtMarketPlace.setVisibility(View.VISIBLE);
        } else
            txtMarketPlace.setVisibility(View.GONE);
    }

    /**
     * The trimmed SKU is the key into the shared MinPieces map. For a gift to another user's
     * registry with a minimum above 1, the minimum is only displayed. For an item with no event,
     * or one in the user's own event, a quantity below the minimum is raised to it. For example,
     * with minimum 3 and quantity 1, the quantity becomes 3, the row is rebound and an alert shows
     * the formatted minimum.
     */
    private void checkMinPieces(ModelItemOnePage item) {

        minPiecesObject = null;


        if(MinPieces.getInstance().getMinimous() != null && MinPieces.getInstance().getMinimous().containsKey(item.getSku().trim())){
            minPiecesObject = (MinPiecesObject) MinPieces.getInstance().getMinimous().get(item.getSku().trim());
        }


        //Mostramos el minimo solo si es parte de una mesa de regalos ajena
        if (minPiecesObject != null && minPiecesObject.getMinimunAmount() > 1 && item.getEventNumber() != null && !productToMyOwnEvent(item.getEventNumber())) {

            txtMinPieces.setVisibility(View.VISIBLE);
            String message = String.format(itemView.getContext().getString(R.string.min_pieces), minPiecesObject.getMinimunAmount());
            txtMinPieces.setText(message);

        }
        else{
            // INVISIBLE rather than GONE, so the space for the message stays reserved.
            txtMinPieces.setVisibility(View.INVISIBLE);
        }

        //Validamos el minimo solo si NO es parte de una mesa de regalos ajena
        if (minPiecesObject != null && minPiecesObject.getMinimunAmount() > item.getQuantity() && (item.getEventNumber() == null || productToMyOwnEvent(item.getEventNumber()))) {

            //Actualizamos la cantidad minima antes de mostrar mensajes adicionales
            item.setQuantity(minPiecesObject.getMinimunAmount());
            // Rebinds so that the attribute text shows the raised quantity.
            bindCommonData(item);

            String message = String.format(itemView.getContext().getString(R.string.min_pieces), minPiecesObject.getMinimunAmount());
            AlertUtil.showMessageAccept(itemView.getContext(), null, message, R.string.aceptar, null);

            //Actualizamos la cantidad minima del articulo
            updateShoppingBag(item.getSku(), item.getCommerceItemId(), String.valueOf(item.getQuantity()));
        }

    }

    public void updateShoppingBag(final String skuId, final String commerceItemId,final String quantity) {
        //Sin implementación
    }


    /**
     * valida si el evento pertenece a una mesa de regalos del usuario
     * @param eventId id del evento
     * @return true si el evento es del usuario
     */
    private boolean productToMyOwnEvent(String eventId){

        // Compares the id against each of the user's events held in AppContext,
        // case-insensitively. A null at any level, or an empty list, gives false.
        if (AppContext.getUserEvents() != null && AppContext.getUserEvents().getEventList() != null && AppContext.getUserEvents().getEventList().size() > 0){

            for (EventInfoDto eventInfoDto: AppContext.getUserEvents().getEventList()) {

                if (eventInfoDto.getEventId().equalsIgnoreCase(eventId)){
                    return true;
                }

            }

        }

        return false;
    }

    /**
     * Joins the non-null entries, putting " \n" before every entry except index 0. For example,
     * ("Q", null, "S") gives "Q \nS".
     */
    private String buildDynamicAttributesString(String... attributes){
        StringBuilder stringBuilder = new StringBuilder();
        if(attributes != null && attributes.length > 0){
            for(int i = 0; i < attributes.length; i++){
                String attribute = attributes[i];
                if(attribute != null){
                    if(i > 0){
                        stringBuilder.append(" \n");
                    }
                    stringBuilder.append(attribute);
                }
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Returns the string resource formatted with the value. It returns null when the value is null
     * or empty, or when getString throws, so the caller drops that line.
     */
    private String onValidateAndAssignText(@StringRes int stringId, String valueToAdd){

        String string = null;
        if(!TextUtils.isEmpty(valueToAdd)){
            try {
                string = itemView.getContext().getString(stringId, valueToAdd);
            }catch (Exception  e){
                return string;
            }
        }

        return string;
    }
}
