/*
 * Binds one checkout cart item into a RecyclerView row and turns the user's actions on that row
 * into listener calls. bindType is the entry point: it runs a fixed series of check and set steps
 * that fill in text, price, image, chips, delivery estimate or gift-registry block, payment
 * alerts, the more-options menu and a nested gift-with-purchase row. Later steps can override
 * visibility set by earlier ones, so the order of calls inside bindType matters. Quantity edits
 * from the text field and the plus, less and delete buttons share minPiecesObject, quantityTemp
 * and sendUpdateQuantity, and updateQuantity batches them into one delayed "bag_quantity" option
 * press. setClickCollect must be called before bindType, because the advertisement card depends on
 * that flag.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.OptionsMenu;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.checkout.step0.view.DeleteProductDialog;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelBundleItemsOnePage;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelItemOnePage;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelPromotionOnePage;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.productOnePageListener;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.MinPieces;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;
import mx.com.zaltavan.uicomponents.AdvertisementView;
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView;
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem;

/**
 * RecyclerView recycles holders. Any view this class shows or hides for one item keeps that state
 * for the next item bound to the same holder, unless a later bind sets it again.
 */
public class OnePageCheckoutHolder extends RecyclerView.ViewHolder {

    /**
     * Text views are looked up once in initView. textDynamicAttributes receives the joined variant
     * string from setDynamicAttributes, and specialPromotionChip can also be reused for the
     * international shipping label.
     */
    private TextView txtProductName, specialPromotionChip, txtMarketPlace, txtFullPrice, txtSalesPrice, txtMinPieces, txtCelebratedName, downloableChip,
            txtEventType, txtEventNumber, promotionButton, txtEventGiftMessage, choosePromoTitle,
            txtBundleContent, textAdvertisement, txtDeliveryDate, txtLabelDeliveryDate, tvAlertMessage, tvFinancing,
            textDynamicAttributes;
    private ImageView imgProduct, toolTip;
    private CardView cardAdvertisement;
    private AppCompatImageView imageClose;
    private TextView giftWithPurchaseChip;
    private TextView tvBlocked, tvGiftWithPurchase;
    private ImageButton btnQuantityDelete, btnQuantityLess, btnQuantityPlus;
    private Context context;
    private LinearLayout lnBundle;
    /**
     * clBlocked and clAlert are the payment-block and informational alert areas driven by
     * isProductBlocked. eddLayout holds the delivery estimate, and giftRegistryLayout holds the
     * event details.
     */
    private ConstraintLayout clAlert, clBlocked, eddLayout, giftRegistryLayout;
    private TextInputLayout itemQuantity;
    private View itemGiftWithPurchase;
    /**
     * Receives every action from the row: option presses by id, promotion and tooltip clicks, gift
     * product clicks, and requests to disable the checkout button.
     */
    private productOnePageListener listenerProduct;
    /**
     * isClickCollect is written only by setClickCollect and read in setPrimaryValues.
     * sendUpdateQuantity stays true while a delayed quantity update is pending, so repeated taps
     * do not post extra runnables.
     */
    private boolean isClickCollect = false, sendUpdateQuantity = false;
    /**
     * Reset and looked up again on every bind in checkMinPieces. The quantity listeners capture
     * its value at the moment they are created.
     */
    private MinPiecesObject minPiecesObject;
    /**
     * Kept so the previous watcher can be removed before a new one is added. Without this, each
     * rebind would stack another watcher on the same EditText, and every one of them would fire.
     */
    private TextWatcher quantityWatcher;
    AdvertisementView warningView;
    /**
     * Reset to 0 after each delayed send in updateQuantity, and written by the plus and less
     * buttons and the text watcher just before they schedule an update.
     */
    private int quantityTemp = 0; //la cantidad no puede ser CERO, por lo mismo que es el valor por default podemos evaluarlo
    /**
     * Refreshed from the global params in each bind. When the param is absent, the value from an
     * earlier bind is kept. When true, the delete and less buttons switch to their disabled and
     * enabled gray styles instead of simply swapping.
     */
    private boolean isExpressCheckout = false;
    private MenuMoreView menuMoreView;

    /**
     * The views are looked up before the listener and context are stored. initView uses no
     * context, so this order is enough.
     */
    public OnePageCheckoutHolder(@NonNull View itemView, productOnePageListener listenerProduct) {
        super(itemView);
        initView(itemView);
        this.listenerProduct = listenerProduct;
        context = itemView.getContext();
    }

    /**
     * Finds every child view once per holder. itemView and view are the same object here because
     * super(itemView) runs first, so both lookup styles search the same layout. With a null view,
     * all fields stay null.
     */
    private void initView(View view) {

        if (view != null) {
            clBlocked = view.findViewById(R.id.cl_blocked);
            tvBlocked = view.findViewById(R.id.tv_blocked);
            clAlert = view.findViewById(R.id.cl_alert);
            tvAlertMessage = view.findViewById(R.id.tv_alert_message);
            tvFinancing = view.findViewById(R.id.tv_financing);
            imgProduct = view.findViewById(R.id.image_product_one_page);
            txtProductName = view.findViewById(R.id.text_product_title_one_page);
            giftWithPurchaseChip = view.findViewById(R.id.text_gift_with_purchase_chip_one_page);
            downloableChip = view.findViewById(R.id.text_downloable_chip_one_page);
            specialPromotionChip = view.findViewById(R.id.text_special_promotion_chip_one_page);
            choosePromoTitle = view.findViewById(R.id.text_choose_promotion_title);
            textDynamicAttributes = view.findViewById(R.id.text_dynamic_attributes_one_page);
            txtMarketPlace = view.findViewById(R.id.text_market_place_one_page);
            txtFullPrice = view.findViewById(R.id.text_full_price_one_page);
            txtSalesPrice = view.findViewById(R.id.text_discount_price_one_page);
            txtMinPieces = view.findViewById(R.id.text_min_amount_one_page);
            lnBundle = view.findViewById(R.id.lnBundle_one_page);
            txtBundleContent = view.findViewById(R.id.text_bunlde_content);
            promotionButton = view.findViewById(R.id.text_promotion_selected_one_page);
            menuMoreView = view.findViewById(R.id.menu_more_product_one_page);
            txtEventNumber = view.findViewById(R.id.text_event_number_attributes_one_page);
            eddLayout = view.findViewById(R.id.constraint_edd_one_page_product);
            txtDeliveryDate = view.findViewById(R.id.txtDeliveryDate);
            txtLabelDeliveryDate = view.findViewById(R.id.txtLabelDeliveryDate);
            giftRegistryLayout = view.findViewById(R.id.constraint_gift_registry_detail_one_page);
            txtEventType = view.findViewById(R.id.txt_event_type_one_page);
            txtCelebratedName = view.findViewById(R.id.txtcelebrated_name_one_page);
            txtEventGiftMessage = view.findViewById(R.id.text_message_celebrate_one_page);
            cardAdvertisement = itemView.findViewById(R.id.card_advertisement_container);
            textAdvertisement = itemView.findViewById(R.id.text_advertisement);
            imageClose = itemView.findViewById(R.id.image_close_advertisement);
            toolTip = itemView.findViewById(R.id.edd_tooltip);
            warningView = itemView.findViewById(R.id.advertisement_delivery_mkp2);
            itemQuantity = view.findViewById(R.id.itemQuantity);
            btnQuantityDelete = view.findViewById(R.id.btn_quantity_delete);
            btnQuantityLess = view.findViewById(R.id.btn_quantity_less);
            btnQuantityPlus = view.findViewById(R.id.btn_quantity_plus);
            itemGiftWithPurchase = view.findViewById(R.id.itemGiftWithPurchase);
            tvGiftWithPurchase = view.findViewById(R.id.tvGiftWithPurchase);
        }
    }

    /**
     * Each step is independent except for ordering. For example, checkRegaloGift runs after
     * setPrimaryValues and can hide the promotion button that setPromotionButton enabled.
     * isConsolidated hides the delivery block, eventView limits menu options, modelItems is
     * scanned for a gift child of this item, and currentPaymentMethod decides whether the row is
     * blocked.
     */
    public void bindType(ModelItemOnePage data, boolean isConsolidated, boolean isPromotionEnabled, boolean eventView, boolean isMotorCheckoutModels, List<ModelItemOnePage> modelItems, String currentPaymentMethod) {
        // Runs first because checkMinPieces, called inside setPrimaryValues, uses
        // isExpressCheckout through showBtnDelete and hiddenBtnDelete.
        getIsExpressCheckout();
        setPrimaryValues(data, isPromotionEnabled, eventView, isMotorCheckoutModels);
        checkIfisConsolidated(data, isConsolidated);
        checkGiftCertificate(data.getCommerceItemType());
        checkGifts(data.getTypeProduct(), data.getEventNumber());
        checkSpecialPromotion(data.isSpecialPromotion());
        checkPromotionLabel(data);
        // Placed after checkPromotionalParentSku and checkSpecialPromotion, so a gift or
        // regalo-gift item always ends with the gift chip shown and the promotion controls hidden.
        checkRegaloGift(data.isRegaloGift(), data.isGift());
        isProductBlocked(currentPaymentMethod, data);
        setEdd(data);
        setGiftProduct(data, modelItems);
        setProductInternational(data);
        setRegaloFlag(data);
    }

    /**
     * The global value is cast directly to boolean, so the param is expected to hold a Boolean,
     * unlike setMenuConfig, which parses its toString.
     */
    private void getIsExpressCheckout() {
        if (AppContext.getInstance().getGlobalParams().get("expressCheckout") != null){
            isExpressCheckout = (boolean) AppContext.getInstance().getGlobalParams().get("expressCheckout");
        }
    }

    /**
     * Fills the basic row content, then decides whether to show the advertisement card. Quantity
     * handling comes before the menu setup, so setMenuConfig can afterwards make the quantity
     * read-only for gift and downloadable items.
     */
    private void setPrimaryValues(ModelItemOnePage data, boolean isPromotionEnabled, boolean eventView, boolean isMotorCheckoutModels) {
        bindCommonData(data);
        checkMinPieces(data);
        checkMarketPlace(data);
        checkPromotionalParentSku(data.getPromotionalParentSkuId());
        setPrice(data);
        validatePromotionStyle(data);
        bindBundle(data.getBundleItems());
        setPromotionButton(data, isPromotionEnabled);
        setMenuConfig(data, eventView);

        // True only for a motor item in a checkout that uses motor models and is not click and
        // collect. Example: isMotorCheckoutModels=true, isClickCollect=false, isMotorItem=true
        // gives the motor click-and-collect text.
        boolean motorAdvertisement = isMotorCheckoutModels && !isClickCollect && data.isMotorItem();

        // The card shows for a "Big Ticket" item under click and collect, unless it is a motor
        // item in a motor checkout, or when motorAdvertisement holds. Example: Big Ticket, click
        // and collect, motor item, motor checkout gives false on the left and false for
        // motorAdvertisement (click and collect), so the card is hidden.
        if ((data.getCommerceItemType().equals("Big Ticket") && isClickCollect &&
                (!data.isMotorItem() || (data.isMotorItem() && !isMotorCheckoutModels))) || motorAdvertisement) {
            cardAdvertisement.setVisibility(View.VISIBLE);
            // Closing only hides the card for the current bind. The next bind of a matching item
            // shows it again.
            imageClose.setOnClickListener(view -> {
                        cardAdvertisement.setVisibility(View.GONE);
                    }
            );
            textAdvertisement.setText(motorAdvertisement ? Utilities.getString(R.string.motor_cc_advertisement) : Utilities.getString(R.string.step3_big_ticket_advertisement));
            // Whenever the card is shown, the screen's main button is disabled through the
            // listener.
            if (listenerProduct != null) {
                listenerProduct.disableButtonFromProductItem();
            }
        } else {
            cardAdvertisement.setVisibility(View.GONE);
        }

        // The financing label is visible only for items with fixed payments.
        tvFinancing.setVisibility(!data.isFixedPayments() ? View.GONE : View.VISIBLE);
    }

    /**
     * The first branch is taken whenever the item is downloadable, a gift or a regalo gift,
     * whatever the expressCheckout value. That branch hides the menu and turns the quantity field
     * into a read-only display.
     */
    private void setMenuConfig(ModelItemOnePage product, boolean isEventView) {
        Object expressCheckoutValue = AppContext.getInstance().getGlobalParams().get("expressCheckout");
        //escondemos el meno para DAF y descargable
        if ((product.isDownloadableProduct() && (expressCheckoutValue != null && Boolean.parseBoolean(expressCheckoutValue.toString()))) || product.isGift() || product.isRegaloGift() || product.isDownloadableProduct())
        {
            menuMoreView.setVisibility(View.GONE);
            // A null key listener blocks typing while the field still shows text. The cursor and
            // focus changes below stop it from looking editable.
            itemQuantity.getEditText().setKeyListener(null);
            itemQuantity.getEditText().setOnEditorActionListener(null);
            itemQuantity.getEditText().setCursorVisible(false);
            itemQuantity.setPressed(false);
            itemQuantity.setFocusable(false);
            // Caps the shown quantity at 8 characters.
            itemQuantity.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            // The quantity is written again here because checkMinPieces may already have set it
            // and attached listeners. The plus, less and delete buttons are hidden just below, so
            // those listeners cannot be reached.
            itemQuantity.getEditText().setText(String.valueOf(product.getQuantity()));
            txtMinPieces.setVisibility(View.GONE);
            btnQuantityDelete.setVisibility(View.GONE);
            btnQuantityLess.setVisibility(View.GONE);
            btnQuantityPlus.setVisibility(View.GONE);

        }
        else {
            menuMoreView.setVisibility(View.VISIBLE);
            // The option list is rebuilt from scratch on each bind, then each entry's enabled flag
            // is set from the item's state.
            product.setOptions(CheckoutUtilities.getMenuOptionsForOnePageCheckout(context));
            product.setEnableOption("bag_delete", product.isDownloadableProduct());
            product.setEnableOption("bag_save_for_later", product.isCanSaveForLater());
            // Converting to a gift table is offered only for a non-gift item with no event number
            // that isPersonalPurchase accepts. With an empty event number, that reduces to
            // isGRConversionEligible.
            product.setEnableOption("bag_buy_for_gift_table", !product.isGift() && isPersonalPurchase(product) && TextUtils.isEmpty(product.getEventNumber()));
            // Menu options that reference an event require an event number. "not gift" is also
            // hidden in the event view and for gift certificates.
            product.setEnableOption("bag_not_gift", !isEventView && !TextUtils.isEmpty(product.getEventNumber()) && !product.getCommerceItemType().equals("Gift Certificate") );
            product.setEnableOption("bag_new_search", !isEventView && !TextUtils.isEmpty(product.getEventNumber()) && !productToMyOwnEvent(product));
            // Edit-message and write-message are mutually exclusive: which one is enabled depends
            // only on whether a gift message already exists, and neither applies to the user's own
            // event.
            product.setEnableOption("bag_edit_message", !TextUtils.isEmpty(product.getEventNumber()) && !productToMyOwnEvent(product) && !TextUtils.isEmpty(product.getEventGiftMessage()));
            product.setEnableOption("bag_write_message", !TextUtils.isEmpty(product.getEventNumber()) && !productToMyOwnEvent(product) && TextUtils.isEmpty(product.getEventGiftMessage()));

            ArrayList<MenuMoreItem> arrayItems = new ArrayList<>();
            // Each enabled option becomes a menu row. Gift-table and not-gift rows carry an info
            // icon and the flag true. A disabled gift-table option on an item with no event adds
            // an explanatory row instead, so the user still sees why conversion is unavailable.
            if (product.getOptions() != null) {
                for (OptionsMenu op : product.getOptions()) {
                    if (op.isEnable()) {
                        arrayItems.add(op.getIdOption().equalsIgnoreCase("bag_buy_for_gift_table") ||
                                op.getIdOption().equalsIgnoreCase("bag_not_gift") ?
                                new MenuMoreItem(op.getOption(), itemView.getContext().getDrawable(R.drawable.ic_info_black_24dp), true) :
                                new MenuMoreItem(op.getOption(), null, false));
                    } else {
                        //mostramos al usuario que esa opcion se convierte en mesa de regalos
                        if (op.getIdOption().equalsIgnoreCase("bag_buy_for_gift_table") && TextUtils.isEmpty(product.getEventNumber())) {
                            arrayItems.add(new MenuMoreItem(context.getString(R.string.checkout_message_no_convert), itemView.getContext().getDrawable(R.drawable.ic_info_black_24dp), true));
                        }
                    }
                }
                //Si es DAF, elimnamos la opcion de eliminar
                if (expressCheckoutValue != null && Boolean.parseBoolean(expressCheckoutValue.toString()))
                {
                    // Rows are matched by their display name "Eliminar" when expressCheckout
                    // parses as true.
                    if (arrayItems.size() > 0)
                    {
                        for (MenuMoreItem item : (ArrayList<MenuMoreItem>)arrayItems)
                        {
                            if (item.getName().equals("Eliminar"))
                            {
                                arrayItems.remove(item);
                            }
                        }
                    }
                }
                // The listener below maps the clicked position back to an option id by matching
                // the row name against enabled options. A row with no enabled match, such as the
                // explanatory row, sends an empty id.
                menuMoreView.setMenuItems(arrayItems);
                menuMoreView.setListener(new MenuMoreView.Listener() {
                    @Override
                    public void onMenuItemClick(MenuMoreView menuMoreView, MenuMoreItem menuMoreItem, int position) {
                        if (listenerProduct != null) {
                            String optionSelect = "";
                            for (OptionsMenu op : product.getOptions()) {
                                // The name match ignores case. If two enabled options shared a
                                // name, the later one in the list would win.
                                if (op.isEnable() && op.getOption().equalsIgnoreCase(arrayItems.get(position).getName())) {
                                    optionSelect = op.getIdOption();
                                }
                            }
                            // position is the index in the visible menu, not in
                            // product.getOptions().
                            listenerProduct.optionPress(optionSelect, product, position);
                        }
                    }

                });
            }
        }
    }

    /**
     * Adds one row per bundle entry showing only its display name; the SKU and image parts are
     * hidden. An empty list hides the bundle area. A null list leaves the area as it was.
     */
    private void bindBundle(ArrayList<ModelBundleItemsOnePage> bundleItems) {
        if (bundleItems != null) {
            if (bundleItems.size() > 0) {
                for (int i = 0; i < bundleItems.size(); i++) {
                    lnBundle.setVisibility(View.VISIBLE);
                    txtBundleContent.setVisibility(View.VISIBLE);
                    ModelBundleItemsOnePage modelBundleItemsOnePage = bundleItems.get(i);
                    LayoutInflater inflater = (LayoutInflater) lnBundle.getContext().getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent and then added to lnBundle, so lnBundle applies its
                    // own default layout params.
                    View viewItem = inflater.inflate(R.layout.cell_products_step3_bundle, null);
                    viewItem.setBackground(null);
                    TextView txt_name_product = viewItem.findViewById(R.id.txt_step3_productName_bundle);
                    TextView sku_product = viewItem.findViewById(R.id.txt_step3_sku_bundle);
                    LinearLayout linear_image = viewItem.findViewById(R.id.linear_image_bundle_container);
                    txt_name_product.setText(modelBundleItemsOnePage.getBundleSkuDisplayName());
                    sku_product.setVisibility(View.GONE);
                    linear_image.setVisibility(View.GONE);
                    lnBundle.addView(viewItem);
                }
            } else {
                lnBundle.setVisibility(View.GONE);
                txtBundleContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * First resets the button to a plain, disabled state with both titles hidden. Then it styles
     * it by the number of promotions: none uses the item's description or the pay-in-cash text,
     * one shows that promotion's description, and two or more add the arrow and the "choose"
     * title.
     */
    public void validatePromotionStyle(ModelItemOnePage productItem) {
        promotionButton.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.carbon));
        promotionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        promotionButton.setEnabled(false);
        choosePromoTitle.setVisibility(View.GONE);
        specialPromotionChip.setVisibility(View.GONE);
        if (productItem.getPromotions() != null) {
            // Example: a list of 3 promotions takes the default branch, showing the item's current
            // promoDescription with an arrow, plus the marked title.
            switch (productItem.getPromotions().size()) {
                case 0:
                    //Al no tener promociones el productItem, valida si tiene una descripcion, si
                    // ellos la tienen se coloca, si no coloca "paga de contado"
                    setNoPromotionStyle(!TextUtils.isEmpty(productItem.getPromoDescription())
                            ? productItem.getPromoDescription() : context.getString(R.string.step3_txt_choice_chash));
                    break;
                case 1:
                    //Cuando existe una sola promocion, se muestra la promocion debajo del producto
                    promotionButton.setText(productItem.getPromotions().get(0).getPromoDescription());
                    break;
                default:
                    //Cuando existe mas de una promocion disponible, se muestra el texto de "elige tu promocion"
                    multiplePromotionStyle(productItem.getPromoDescription());
                    choosePromoTitle.setVisibility(View.VISIBLE);

                    // Each asterisk in the title resource is wrapped in a colored font tag, and
                    // Html.fromHtml with legacy mode renders it.
                    String text = context.getString(R.string.text_onepage_choose_promotion_title).replace(
                            "*", "<font color='#FF0000'>*</font>");
                    choosePromoTitle.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
                    break;
            }
        } else {
            setNoPromotionStyle(!TextUtils.isEmpty(productItem.getPromoDescription())
                    ? productItem.getPromoDescription() : context.getString(R.string.step3_txt_choice_chash));
        }

    }

    /**
     * Pone el style del boton de promotion cuando no hay promociones para elegir
     */
    private void setNoPromotionStyle(String promoDescription) {
        promotionButton.setText(promoDescription);
        promotionButton.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_border));
    }

    /**
     * Estilo del boton de promotion con mas de una promocion
     */
    private void multiplePromotionStyle(String promoDescription) {
        promotionButton.setText(promoDescription);
        // The trailing arrow marks the button as opening a chooser. setPromotionButton, which runs
        // later, enables the button in every case.
        promotionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_gray_24dp, 0);
        promotionButton.setEnabled(true);
    }

    /**
     * Shows one price when there is no sale price or it equals the list price, and otherwise shows
     * both. Example: list 1000 and sale 800 shows 1000 struck through and 800 as the price. The
     * comparison uses doubleValue, so 800 and 800.0 count as equal.
     */
    public void setPrice(ModelItemOnePage productItem) {
        if (productItem.getSalePrice() == null) {
            this.txtFullPrice.setVisibility(View.GONE);
            txtSalesPrice.setText(Toolbox.formatToCurrency(productItem.getListPrice()));
        } else if (productItem.getSalePrice().doubleValue() == productItem.getListPrice().doubleValue()) {
            this.txtFullPrice.setVisibility(View.GONE);
            txtSalesPrice.setText(Toolbox.formatToCurrency(productItem.getListPrice()));
        } else {
            this.txtFullPrice.setVisibility(View.VISIBLE);
            txtSalesPrice.setVisibility(View.VISIBLE);
            this.txtFullPrice.setText(Toolbox.formatToCurrency(productItem.getListPrice()));
            // OR-ing keeps the view's existing paint flags and only adds the strike-through.
            this.txtFullPrice.setPaintFlags(txtFullPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txtSalesPrice.setText(Toolbox.formatToCurrency(productItem.getSalePrice()));
        }
    }

    /**
     * Gift and regalo-gift items never show a block or alert. For other items the checks run in
     * priority order: payment-method incompatibility, then a marketplace payment message, then the
     * international notice. Only the first two disable the main button.
     */
    private void isProductBlocked(String currentPaymentMethod, ModelItemOnePage product) {
        if (!product.isGift() && !product.isRegaloGift()) {
            // Applies when the current payment method name contains the checked keyword and the
            // item carries a non-empty not-valid flag for that method.
            if (!TextUtils.isEmpty(currentPaymentMethod) && currentPaymentMethod.contains("sodexo") && !TextUtils.isEmpty(product.getIsNotValidForSodexoPayment())) {
                clBlocked.setVisibility(View.VISIBLE);
                tvBlocked.setText(Utilities.getString(R.string.payment_sodexo_product_block_gift_table));
                listenerProduct.disableButtonFromProductItem();
            } else if (!TextUtils.isEmpty(product.getNotValidPaymentForMKPItem()) && product.getNotValidPaymentForMKPItem() != null) {
                tvBlocked.setText(product.getNotValidPaymentForMKPItem());
                clBlocked.setVisibility(View.VISIBLE);
                tvBlocked.setVisibility(View.VISIBLE);
                listenerProduct.disableButtonFromProductItem();
            } else if (product.isInternationalProduct()){
                clBlocked.setVisibility(View.GONE);
                clAlert.setVisibility(View.VISIBLE);
                tvAlertMessage.setVisibility(View.VISIBLE);
                tvAlertMessage.setText(Utilities.getString(R.string.letter_seller_international));
            }
            else {
                clBlocked.setVisibility(View.GONE);
                clAlert.setVisibility(View.GONE);
            }
        } else {
            clBlocked.setVisibility(View.GONE);
            clAlert.setVisibility(View.GONE);
        }

    }

    /**
     * Items typed "TUS PRODUCTOS" show a delivery estimate. Any other type shows the gift-registry
     * block with event type, number, celebrated name and message, and a click hands the item to
     * the listener.
     */
    public void setEdd(ModelItemOnePage item) {
        if (item.getTypeProduct().equals("TUS PRODUCTOS")) {
            if(item.getCommerceItemType().equalsIgnoreCase("Digital")) {
                txtDeliveryDate.setText(R.string.descarga_digital);
            }else {
                txtDeliveryDate.setText(item.getEdd() != null ? item.getEdd() : "");
                // Uses the priority-based label only when edd is non-empty, is not the literal
                // text "null", and no "guatemalasAddress" global param is set. Otherwise the date
                // turns orange and shows the EDD error or a fallback.
                if (!TextUtils.isEmpty(item.getEdd()) && !item.getEdd().equals("null") && AppContext.getInstance().getGlobalParams().get("guatemalasAddress") == null) {

                    // Each delivery priority picks its own label. The date prefers spanishEDD and
                    // falls back to estimatedDeliveryDate. The in-hours cases format their label
                    // with "2", and pickUpInHours clears the date text.
                    switch (item.getDeliveryPriority()) {
                        case "pickUpTomorrow":
                            txtLabelDeliveryDate.setText(AppContext.getInstance().getContext().getString(R.string.pick_up_tommorow_string));
                            txtDeliveryDate.setText(!TextUtils.isEmpty(item.getSpanishEDD()) ? item.getSpanishEDD() : item.getEstimatedDeliveryDate());
                            break;
                        case "pickUpToday":
                            txtLabelDeliveryDate.setText(AppContext.getInstance().getContext().getString(R.string.pick_up_today_string));
                            txtDeliveryDate.setText(!TextUtils.isEmpty(item.getSpanishEDD()) ? item.getSpanishEDD() : item.getEstimatedDeliveryDate());
                            break;
                        case "pickUpInHours":
                            txtLabelDeliveryDate.setText(AppContext.getInstance().getContext().getString(R.string.pick_up_in, "2"));
                            txtDeliveryDate.setText("");
                            break;
                        case "receiveToday":
                            txtLabelDeliveryDate.setText(AppContext.getInstance().getContext().getString(R.string.receive_today_string));
                            txtDeliveryDate.setText(!TextUtils.isEmpty(item.getSpanishEDD()) ? item.getSpanishEDD() : item.getEstimatedDeliveryDate());
                            break;
                        case "receiveTomorrow":
                            txtLabelDeliveryDate.setText(AppContext.getInstance().getContext().getString(R.string.receive_tomorrow_string));
                            txtDeliveryDate.setText(!TextUtils.isEmpty(item.getSpanishEDD()) ? item.getSpanishEDD() : item.getEstimatedDeliveryDate());
                            break;
                        case "recieveInHours":
                            txtLabelDeliveryDate.setText(AppContext.getInstance().getContext().getString(R.string.receive_in, "2"));
                            txtDeliveryDate.setText(!TextUtils.isEmpty(item.getSpanishEDD()) ? item.getSpanishEDD() : item.getEstimatedDeliveryDate());
                            break;
                        default:
                            txtLabelDeliveryDate.setText(AppContext.getInstance().getContext().getString(R.string.fee_));
                            txtDeliveryDate.setText(!TextUtils.isEmpty(item.getSpanishEDD()) ? item.getSpanishEDD() : item.getEstimatedDeliveryDate());
                            break;

                    }

                } else {
                    txtDeliveryDate.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.orange_no_date));
                    if (!TextUtils.isEmpty(item.getEddError())) {
                        txtDeliveryDate.setText(item.getEddError());
                        // The tooltip appears only when the lower-cased error text contains the
                        // made-to-order string resource. That resource is read through the current
                        // fragment from ScreenManager.
                        if((item.getEddError().toLowerCase()).contains(ScreenManager.getInstance().getCurrentFragment().getString(R.string.bigticket_asa_bajo_pedido))) {
                            toolTip.setVisibility(View.VISIBLE);
                            toolTip.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (listenerProduct != null) {
                                        listenerProduct.onClickToolTip(toolTip);
                                    }
                                }
                            });
                        } else {
                            toolTip.setVisibility(View.GONE);
                            toolTip.setOnClickListener(null);
                        }
                    } else {
                        // With neither an error nor an estimated date, the no-fee text is shown.
                        txtDeliveryDate.setText(item.getEstimatedDeliveryDate() != null && !TextUtils.isEmpty(item.getEstimatedDeliveryDate()) ? item.getEstimatedDeliveryDate() : Utilities.getString(R.string.order_no_show_fee));
                    }
                }
            }
            // The marketplace warning applies when the click-and-collect-for-marketplace flag
            // parses as true, the item has a marketplace message, and the remote flag enabling
            // those payment methods for marketplace is off. It replaces the advertisement card and
            // the delivery text.
            Object isClickItem_Mkp = AppContext.getInstance().getGlobalParams().get("isClickAndCollectSelected_Mkp");

            if (isClickItem_Mkp != null && Boolean.parseBoolean(isClickItem_Mkp.toString()) && !TextUtils.isEmpty(item.getMarketplaceMessage())
                    && !FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.PayPalAndOpenPayMethodEnabledForMKP)){
                warningView.setType(AdvertisementView.Type.WARNING_LEFT);
                warningView.setVisibility(View.VISIBLE);
                warningView.setText(context.getResources().getString(R.string.alert_mkp_item));
                cardAdvertisement.setVisibility(View.GONE);
                txtDeliveryDate.setText(R.string.order_no_show_fee);
                txtDeliveryDate.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.orange_no_date));
                if (listenerProduct != null) {
                    listenerProduct.disableButtonFromProductItem();
                }

            }
        } else {
            giftRegistryLayout.setVisibility(View.VISIBLE);
            giftRegistryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listenerProduct.onClickGiftRegistryInfo(item);
                }
            });
            eddLayout.setVisibility(View.GONE);
            txtEventNumber.setVisibility(View.VISIBLE);
            txtEventType.setText(item.getEventType());
            // The event number is appended to the "number event" label text; a null number adds
            // nothing.
            txtEventNumber.setText(context.getResources().getString(R.string.number_event) +
                    (item.getEventNumber() != null ? item.getEventNumber() : ""));
            txtCelebratedName.setText(itemView.getContext().getString(R.string.celebrated_name_formatted,
                    item.getCelebratedName()));

            txtEventGiftMessage.setText(item.getEventGiftMessage());
        }
    }

    /**
     * Shows a nested row for the gift attached to this item, found in modelItems by parent id. The
     * gift's image falls back to the not-available drawable when its URL is empty or invalid. The
     * delivery date shown is the parent item's edd.
     */
    private void setGiftProduct(ModelItemOnePage data, List<ModelItemOnePage> modelItems) {
        ModelItemOnePage giftProductItem = getGiftProductItem(data, modelItems);
        if (giftProductItem != null) {
            itemGiftWithPurchase.setVisibility(View.VISIBLE);
            ((TextView) itemGiftWithPurchase.findViewById(R.id.txtDeliveryDate)).setText(data.getEdd() != null ? data.getEdd() : "");
            ((TextView) itemGiftWithPurchase.findViewById(R.id.tv_title_product)).setText(giftProductItem.getDisplayItemName());
            ((TextView) itemGiftWithPurchase.findViewById(R.id.tv_description_product)).setText(giftProductItem.getPromoDescription());
            TextView tvShowOptions = itemGiftWithPurchase.findViewById(R.id.tv_show_options);
            // "Show options" appears only when the gift has more than one alternative. Example: a
            // regaloGiftCount of 2 shows it; null or 1 hides it.
            tvShowOptions.setVisibility(giftProductItem.getRegaloGiftCount() != null && giftProductItem.getRegaloGiftCount() > 1 ? View.VISIBLE : View.GONE);
            tvShowOptions.setOnClickListener(v -> {
                listenerProduct.onClickGiftProduct(giftProductItem);
                tvShowOptions.setEnabled(false);
                // The link is disabled for 500 ms after a click, so a double tap cannot open the
                // options twice.
                new Handler().postDelayed(() -> tvShowOptions.setEnabled(true), 500);
            });
            ((TextView) itemGiftWithPurchase.findViewById(R.id.tv_price_product)).setText(
                    Toolbox.formatToCurrency(giftProductItem.getSalePrice()));
            (!TextUtils.isEmpty(giftProductItem.getImageURL()) && URLUtil.isValidUrl(giftProductItem.getImageURL())
                    ? Picasso.get().load(giftProductItem.getImageURL())
                    : Picasso.get().load(R.drawable.image_not_available))
                    .placeholder(Utilities.getDrawable(R.drawable.ic_loader_liverpool))
                    .error(R.drawable.image_not_available)
                    .into((ImageView) itemGiftWithPurchase.findViewById(R.id.image_product_one_page));
        } else {
            itemGiftWithPurchase.setVisibility(View.GONE);
        }
    }

    /**
     * Unless the remote flag enabling the international alert is on, an international item's
     * quantity cannot be edited and the plus button is hidden.
     */
    private void setProductInternational(ModelItemOnePage modelItemOnePage) {
        if (modelItemOnePage != null && modelItemOnePage.isInternationalProduct() && !FirebaseManager.getInstance().isEnableAlertInternationalProduct()){
            itemQuantity.setEnabled(false);
            itemQuantity.setFocusable(false);
            itemQuantity.setEnabled(false);
            btnQuantityPlus.setVisibility(View.GONE);
        }
    }

    private void setRegaloFlag(ModelItemOnePage modelItemOnePage) {
        // The gift-with-purchase label is visible only when the item's regalo flag is set.
        tvGiftWithPurchase.setVisibility(modelItemOnePage != null && modelItemOnePage.isRegaloFlag() ? View.VISIBLE : View.GONE);
    }

    /**
     * Because this runs after validatePromotionStyle in setPrimaryValues, its setEnabled(true) has
     * the last word on the button's enabled state. When promotions are enabled, a click opens the
     * chooser only for more than one promotion. Otherwise it forwards a plain promotion click to
     * the listener.
     */
    private void setPromotionButton(ModelItemOnePage item, boolean isPromotionEnabled) {
        promotionButton.setEnabled(true);
        promotionButton.setOnClickListener(v -> {
            if (isPromotionEnabled) {
                if (item != null && item.getPromotions() != null && item.getPromotions().size() > 1) {
                    showPromotions(item);
                }
            } else {
                listenerProduct.onClickPromotion();
            }
        });
    }

    /**
     * Saves the item's current promotion description in AppContext, publishes an "int_checkout"
     * analytics event for opening the promotions modal at step 3 with the item's SKU, and then
     * asks the listener to show the choices.
     */
    public void showPromotions(ModelItemOnePage productItem) {

        ArrayList<ModelPromotionOnePage> promotions = new ArrayList<>();
        promotions.addAll(productItem.getPromotions());
        AppContext.getInstance().setPromoSelected(productItem.getPromoDescription());

        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString("eventCategory", "ecommerce");
        analyticsBundle.putString("eventAction", "abrir modal");
        analyticsBundle.putString("eventLabel", "promociones");
        analyticsBundle.putString("step", "3");
        analyticsBundle.putString("promotion", productItem.getPromoDescription());
        analyticsBundle.putString("genericSKU", productItem.getSku());
        analyticsBundle.putString("sku", productItem.getSku());
        analyticsBundle.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish("int_checkout", analyticsBundle, ShoppingAppApplication.getAppContext());

        listenerProduct.onClickPromotion(productItem);

    }


    private void checkGifts(String typeProduct, String eventNumber) {
        // Gift-registry items, matched ignoring case, never show the delivery-estimate block.
        if (typeProduct.equalsIgnoreCase("MESA DE REGALOS")) {
            eddLayout.setVisibility(View.GONE);
        }
    }

    private void checkGiftCertificate(String commerceItemType) {
        if (commerceItemType != null) {
            // Gift certificates hide the promotion button and its title.
            if (commerceItemType.equalsIgnoreCase("Gift Certificate")) {
                promotionButton.setVisibility(View.GONE);
                choosePromoTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Params general config for the products
     */
    private void bindCommonData(ModelItemOnePage data) {
        // Replaces b, span and i tags, and a br tag followed by a double quote, with a space,
        // ignoring case. Example: "<b>Sofa</b> gris" becomes " Sofa  gris", and the next line
        // collapses it to "Sofa gris".
        String title = data.getDisplayItemName().replaceAll("(?i)</i[^>]*>|<b[^>]*>|</b[^>]*>|<i[^>]*>|<span[^>]*>|</span[^>]*>|<br[^>]*>\"", " ");
        title = title.replaceAll("\\s+", " ").trim();
        txtProductName.setText(title);
        Picasso
                .get()
                .load(data.getImageURL())
                .placeholder(getPlaceholderProduct())
                .error(R.drawable.image_not_available)
                .into(imgProduct);

        // Variant attributes are built after the title and image, from the same model.
        setDynamicAttributes(data);

    }

    private Drawable getPlaceholderProduct() {
        return ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_loader_liverpool);
    }

    private void setDynamicAttributes(ModelItemOnePage data) {
        // Each part is a formatted label, or null when its value is empty. Quantity is never empty
        // because it comes from String.valueOf of the quantity.
        String attributes = UiUtils.buildDynamicAttributesString(
                "| ",
                onValidateAndAssignText(R.string.checkout_step4_label_product_quantity, UiUtils.capitalizeFirstLetter(String.valueOf(data.getQuantity()))),
                onValidateAndAssignText(R.string.text_onepage_color_variants, UiUtils.capitalizeFirstLetter(data.getClothingColor())),
                onValidateAndAssignText(R.string.text_onepage_size_variants, UiUtils.capitalizeFirstLetter(data.getClothingSize())),
                onValidateAndAssignText(R.string.text_onepage_material_variants, UiUtils.capitalizeFirstLetter(data.getMaterial())),
                onValidateAndAssignText(R.string.text_onepage_texture_variants, UiUtils.capitalizeFirstLetter(data.getTexture())),
                onValidateAndAssignText(R.string.text_onepage_dimension_variants, UiUtils.capitalizeFirstLetter(data.getDimension())),
                onValidateAndAssignText(R.string.text_onepage_platform_variants, UiUtils.capitalizeFirstLetter(data.getPlatform())),
                onValidateAndAssignText(R.string.text_onepage_edition_variants, UiUtils.capitalizeFirstLetter(data.getEdition())),
                onValidateAndAssignText(R.string.text_onepage_format_variants, UiUtils.capitalizeFirstLetter(data.getFormat())),
                onValidateAndAssignText(R.string.text_onepage_license_variants, UiUtils.capitalizeFirstLetter(data.getLicense())),
                onValidateAndAssignText(R.string.text_onepage_validitiy_variants, UiUtils.capitalizeFirstLetter(data.getValidity())),
                onValidateAndAssignText(R.string.text_onepage_language_variants, UiUtils.capitalizeFirstLetter(data.getLanguage()))
        );
        textDynamicAttributes.setText(UiUtils.getSpannableTextVariants(attributes));
    }

    private void checkPromotionalParentSku(String promotionalParentSkuId) {
        // A non-empty promotional parent SKU marks this item as a promotional gift: the gift chip
        // shows and the promotion button hides.
        if (promotionalParentSkuId != null && !promotionalParentSkuId.equalsIgnoreCase("")) {
            giftWithPurchaseChip.setVisibility(View.VISIBLE);
            promotionButton.setVisibility(View.GONE);
        } else {
            giftWithPurchaseChip.setVisibility(View.GONE);
        }
    }

    private void checkMarketPlace(ModelItemOnePage dataPickup) {
        // The marketplace line appears only when the item has a non-empty marketplace message.
        if (!TextUtils.isEmpty(dataPickup.getMarketplaceMessage())) {
            txtMarketPlace.setText(dataPickup.getMarketplaceMessage());
            txtMarketPlace.setVisibility(View.VISIBLE);

        } else {
            txtMarketPlace.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up a minimum-pieces rule by the trimmed SKU. It then raises the quantity to that
     * minimum if needed, rewires the quantity listeners, and chooses between the delete and less
     * buttons. Example: a minimum of 3 and a quantity of 1 sets the quantity to 3 and shows an
     * alert. Because 3 equals the minimum, delete is shown.
     */
    private void checkMinPieces(ModelItemOnePage data) {
        minPiecesObject = null;
        if (MinPieces.getInstance().getMinimous() != null) {
            if (MinPieces.getInstance().getMinimous().containsKey(data.getSku().trim())) {
                minPiecesObject = MinPieces.getInstance().getMinimous().get(data.getSku().trim());
            }
        }
        // The minimum label appears only for a minimum above 1 on items with no event that are not
        // for the user's own event. Otherwise it is INVISIBLE, so it still takes up layout space.
        if (minPiecesObject != null && minPiecesObject.getMinimunAmount() > 1 &&
                data.getEventNumber().isEmpty() && !productToMyOwnEvent(data)) {
            txtMinPieces.setVisibility(View.VISIBLE);
            String minpieces = String.format(itemView.getContext().getString(R.string.min_pieces), minPiecesObject.getMinimunAmount());
            txtMinPieces.setText(minpieces);
        } else {
            txtMinPieces.setVisibility(View.INVISIBLE);
        }

        // The quantity is raised when the event number is empty or the event is not the user's
        // own. Unlike the label rule above, this also covers items for someone else's event.
        if (minPiecesObject != null && minPiecesObject.getMinimunAmount() > data.getQuantity() &&
                (data.getEventNumber().isEmpty() || !productToMyOwnEvent(data))) {
            data.setQuantity(minPiecesObject.getMinimunAmount());
            String minpieces = String.format(itemView.getContext().getString(R.string.min_pieces), minPiecesObject.getMinimunAmount());


            AlertUtil.showMessageAccept(itemView.getContext(), null, minpieces, R.string.aceptar, null);
        }

        if (itemQuantity.getEditText() != null) {
            // The previous watcher is still attached at this point. It acts only while the field
            // has focus, so this programmatic write does not trigger an update.
            itemQuantity.getEditText().setText(String.valueOf(data.getQuantity()));
            if (!TextUtils.isEmpty(itemQuantity.getEditText().getText().toString())) {
                setOnClickListenersQuantity(data, 0);
                int quantity = Integer.parseInt(itemQuantity.getEditText().getText().toString());
                // The delete button replaces "less" when one more decrement would go below 1 or
                // below the minimum.
                if (quantity == 1 || (minPiecesObject != null && minPiecesObject.getMinimunAmount() == quantity)) {
                    showBtnDelete();
                } else {
                    hiddenBtnDelete(data);
                }
            }
        }
    }

    /**
     * Replaces the text watcher and wires the delete and plus buttons, then the less button. The
     * minimum captured here stays fixed until the next bind.
     */
    private void setOnClickListenersQuantity(ModelItemOnePage modelItemOnePage, int position) {
        MinPiecesObject finalMinPiecesObject = minPiecesObject;
        if (quantityWatcher != null) {
            itemQuantity.getEditText().removeTextChangedListener(quantityWatcher);
        }
        quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Typed input is handled only while the field has focus and is non-empty. A value
                // of 0, or one below the minimum, is replaced by the model's quantity. Example:
                // with a minimum of 3, typing 2 reverts the field to the stored quantity.
                if (itemQuantity.getEditText().hasFocus() && editable.toString().length() > 0) {
                    quantityTemp = Integer.parseInt(editable.toString());
                    if (quantityTemp != 0 && (finalMinPiecesObject == null || quantityTemp >= finalMinPiecesObject.getMinimunAmount())) {
                        updateQuantity(modelItemOnePage, position);
                    }else {
                        itemQuantity.getEditText().setText(String.valueOf(modelItemOnePage.getQuantity()));
                    }
                }
            }
        };
        itemQuantity.getEditText().addTextChangedListener(quantityWatcher);

        btnQuantityDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion asks for confirmation first, and only the dialog's confirm callback
                // sends "bag_delete".
                DeleteProductDialog.createDeleteProductDialog(AppContext.getInstance().getCurrentActivity(), "DeleteProductDialog", new DeleteProductDialog.OnClickDeleteProduct() {
                    @Override
                    public void onClickDeleteProduct() {
                        listenerProduct.optionPress("bag_delete", modelItemOnePage, position);
                    }
                });

            }
        });

        btnQuantityPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current field text and adds one. Example: 1 becomes 2, which hides
                // delete and shows less, then schedules a single batched update.
                int quantity = Integer.parseInt(itemQuantity.getEditText().getText().toString());
                quantityTemp = quantity + 1;
                itemQuantity.getEditText().setText(String.valueOf(quantity + 1));
                if (quantity + 1 > 1) {
                    hiddenBtnDelete(modelItemOnePage);
                }
                updateQuantity(modelItemOnePage, position);
            }
        });

        setListenerBtnQuantityLess(modelItemOnePage);
    }

    /**
     * The express-checkout form of "at minimum": the less button stays visible but gray and has no
     * click listener, instead of being swapped for delete.
     */
    private void disabledBtnLessQuantity() {
        btnQuantityDelete.setVisibility(View.GONE);
        btnQuantityLess.setVisibility(View.VISIBLE);
        btnQuantityLess.setOnClickListener(null);
        btnQuantityLess.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_gray_quantity_disabled));
        btnQuantityLess.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_remove_quantity_enabled));
    }

    /**
     * Restores the active gray less button and its listener. Only hiddenBtnDelete calls it, and
     * only in express checkout.
     */
    private void enableBtnLessQuantity(ModelItemOnePage item) {
        btnQuantityDelete.setVisibility(View.GONE);
        btnQuantityLess.setVisibility(View.VISIBLE);
        btnQuantityLess.setOnClickListener(null);
        btnQuantityLess.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_gray_quantity));
        btnQuantityLess.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_remove_quantity));
        setListenerBtnQuantityLess(item);
    }

    /**
     * Each tap subtracts one. Reaching 1, or the captured minimum, switches to the delete state.
     * Example: with a minimum of 3, going from 4 to 3 shows delete. The update is sent with
     * position 0.
     */
    private void setListenerBtnQuantityLess(ModelItemOnePage modelItemOnePage) {
        MinPiecesObject finalMinPiecesObject = minPiecesObject;
        btnQuantityLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int quantity = Integer.parseInt(itemQuantity.getEditText().getText().toString());
                quantityTemp = quantity - 1;
                itemQuantity.getEditText().setText(String.valueOf(quantity - 1));
                if (quantity - 1 == 1 || (finalMinPiecesObject != null && finalMinPiecesObject.getMinimunAmount() == quantity - 1)) {
                    showBtnDelete();
                }

                updateQuantity(modelItemOnePage, 0);
            }
        });
    }

    /**
     * Outside express checkout, delete simply takes the less button's place. In express checkout,
     * delete is hidden again and a disabled less button is shown.
     */
    private void showBtnDelete() {
        btnQuantityDelete.setVisibility(View.VISIBLE);
        btnQuantityLess.setVisibility(View.GONE);
        if (isExpressCheckout)
                disabledBtnLessQuantity();
    }

    /**
     * Outside express checkout this swaps delete for less. In express checkout the less button is
     * also re-enabled with a fresh listener.
     */
    private void hiddenBtnDelete(ModelItemOnePage item) {
        btnQuantityDelete.setVisibility(View.GONE);
        btnQuantityLess.setVisibility(View.VISIBLE);
        if (isExpressCheckout)
            enableBtnLessQuantity(item);
    }

    /**
     * Debounces quantity changes. The first change posts a runnable after the remote-config delay,
     * and later changes during that window only update quantityTemp. Example: with a 1000 ms
     * delay, three plus taps from 1 send one "bag_quantity" carrying "4".
     */
    private void updateQuantity(ModelItemOnePage modelItemOnePage, int position) {
        if (!sendUpdateQuantity) {
            sendUpdateQuantity = true;
            int delayMillis = Integer.parseInt(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.quantitySelectorDelayMillis));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendUpdateQuantity = false;
                    // The latest requested quantity reaches the listener through the model's
                    // quantityTemp string, not through its quantity field.
                    modelItemOnePage.setQuantityTemp(String.valueOf(quantityTemp));
                    listenerProduct.optionPress("bag_quantity", modelItemOnePage, position);
                    quantityTemp = 0;
                }
            }, delayMillis);
        }
    }

    /**
     * The final visibility of the delivery block depends only on isConsolidated and the item type.
     * In the non-consolidated case, gift-registry items show event details, downloadable items
     * show the digital-download text and hide the quantity buttons, and other items show edd.
     */
    private void checkIfisConsolidated(ModelItemOnePage data, boolean isConsolidated) {
        if (isConsolidated) {
            eddLayout.setVisibility(View.GONE);
        } else {
            eddLayout.setVisibility(View.VISIBLE);
        }
        if (!isConsolidated) {
            eddLayout.setVisibility(View.VISIBLE);
            //Si es mesa de regalos
            if (data.getTypeProduct().equals("MESA DE REGALOS")) {
                giftRegistryLayout.setVisibility(View.VISIBLE);
                txtEventType.setText(data.getEventType());
                txtCelebratedName.setText(data.getCelebratedName());
                txtEventGiftMessage.setText(data.getEventGiftMessage());
                //esconder eddLayout
                eddLayout.setVisibility(View.GONE);
                //Mostrar No. de evento para mesa de regalos
                txtEventNumber.setVisibility(View.VISIBLE);
                txtEventNumber.setText(context.getResources().getString(R.string.number_event) +
                        (data.getEventNumber() != null ? data.getEventNumber() : ""));
            } else {
                if (data.getEventNumber() != null && !data.getEventNumber().isEmpty()) {
                    txtEventNumber.setVisibility(View.VISIBLE);
                    txtEventNumber.setText(
                            context.getResources().getString(R.string.number_event) +
                                    (data.getEventNumber() != null ? data.getEventNumber() : ""));
                } else {
                    txtEventNumber.setVisibility(View.GONE);
                }
                if (data.isDownloadableProduct()) {
                    eddLayout.setVisibility(View.VISIBLE);
                    downloableChip.setVisibility(View.VISIBLE);
                    btnQuantityDelete.setVisibility(View.GONE);
                    btnQuantityLess.setVisibility(View.GONE);
                    btnQuantityPlus.setVisibility(View.GONE);
                    txtDeliveryDate.setText(R.string.descarga_digital);
                    txtDeliveryDate.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.green_zaltavan));
                } else {
                    txtDeliveryDate.setText(data.getEdd());
                    downloableChip.setVisibility(View.GONE);
                }
            }
        } else {
            eddLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the item has an event number that matches, ignoring case, the id of an event
     * in the signed-in user's event list.
     */
    private boolean productToMyOwnEvent(ModelItemOnePage product) {
        if (product != null && !TextUtils.isEmpty(product.getEventNumber()) &&
                AppContext.getUserEvents() != null && AppContext.getUserEvents().getEventList() != null &&
                AppContext.getUserEvents().getEventList().size() > 0) {
            for (EventInfoDto info : AppContext.getUserEvents().getEventList()) {
                if (info.getEventId().equalsIgnoreCase(product.getEventNumber())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With an event number, the purchase counts as personal only for the user's own event. Without
     * one, it depends on the item's gift-registry conversion eligibility.
     */
    private boolean isPersonalPurchase(ModelItemOnePage product) {
        if (!TextUtils.isEmpty(product.getEventNumber())) {
            return productToMyOwnEvent(product);
        }
        return product.isGRConversionEligible();
    }

    /**
     * Returns the formatted label, or null when the value is empty or when formatting throws, so a
     * bad resource drops that attribute instead of failing the bind.
     */
    private String onValidateAndAssignText(@StringRes int textValue, String attributeValue) {
        String text = null;
        if (!TextUtils.isEmpty(attributeValue)) {
            try {
                text = itemView.getContext().getString(textValue, attributeValue);
            } catch (Exception ignored) {
            }
        }
        return text;
    }

    /**
     * Must be called before bindType, because setPrimaryValues reads this flag to decide on the
     * advertisement card and the motor text.
     */
    public void setClickCollect(boolean clickCollect) {
        isClickCollect = clickCollect;
    }

    private void checkSpecialPromotion(Boolean specialPromotion) {
        // A null special-promotion value is treated as false.
        if (specialPromotion != null && specialPromotion) {
            specialPromotionChip.setVisibility(View.VISIBLE);
        } else {
            specialPromotionChip.setVisibility(View.GONE);
        }
    }

    private void checkPromotionLabel(ModelItemOnePage data) {

        // Runs after checkSpecialPromotion and reuses its chip, so international items show the
        // shipping label even when they have no special promotion.
        if(data != null && data.isInternationalProduct()) {
            specialPromotionChip.setVisibility(View.VISIBLE);
            specialPromotionChip.setText(R.string.international_shipping_label);
        }

    }

    private void checkRegaloGift(Boolean regaloGift, Boolean isGift) {
        // Either flag, if non-null and true, shows the gift chip and hides both promotion
        // controls.
        if ((regaloGift != null && regaloGift) || (isGift != null && isGift)) {
            giftWithPurchaseChip.setVisibility(View.VISIBLE);
            choosePromoTitle.setVisibility(View.GONE);
            promotionButton.setVisibility(View.GONE);
        } else {
            giftWithPurchaseChip.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first item whose parent regalo id equals this item's commerce item id, or null
     * when none matches.
     */
    private ModelItemOnePage getGiftProductItem(ModelItemOnePage data, List<ModelItemOnePage> modelItems) {
        for (ModelItemOnePage modelItemOnePage : modelItems) {
            if (modelItemOnePage.getParentRegaloItemId() != null && modelItemOnePage.getParentRegaloItemId().equals(data.getCommerceItemId())) {
                return modelItemOnePage;
            }
        }
        return null;
    }
}
