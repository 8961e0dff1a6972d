/*
 * Drives the shopping-bag list: every position except the last is a product row bound by
 * ShoppingBagItem, and the last position is always a footer whose coupon, totals and carousel
 * views are handed to listeners set by the fragment. onBindViewHolder sends product rows through
 * loadHolderItem, which sets quantity controls, minimum and maximum piece rules, delivery-date
 * tracking and gift-table options on the model, then calls ShoppingBagItem.bind to render text and
 * build the overflow menu from the model's enabled options. A selector mode shares the
 * selectedProducts list of commerce item ids across rows; a long press turns it on, checkboxes
 * toggle ids, and the summary and checkout helpers read the same list. Quantity edits from all
 * rows share quantityTemp and sendUpdateQuantity, so updateQuantity can debounce them into one
 * BAG_QUANTITY call on listenerMenuOptions. setProductsShipmentModels must run before the
 * RecyclerView first asks for the item count.
 */
package mx.com.zaltavan.shoppingapp.checkout.step0.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.RelatedProduct;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.Promotion;
import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.OptionsMenu;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.ProductEDD;
import mx.com.zaltavan.shoppingapp.checkout.model.BagSummaryModel;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagController;
import mx.com.zaltavan.shoppingapp.checkout.step0.view.DeleteProductDialog;
import mx.com.zaltavan.shoppingapp.checkout.step0.view.ShoppingBagFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.BindCommon;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.MinPieces;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPreference;
import mx.com.zaltavan.shoppingapp.floatingselectstore.ViewMoreDeliveryFragment;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView;
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem;

import org.apache.commons.lang3.StringUtils;

public class ProductsShipmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Apart from walletListener, which product rows use for the wallet tooltip, the listeners in
     * this group are read only in onCreateViewHolder and passed to the footer holder's
     * constructor. A setter called after the footer holder exists therefore does not reach that
     * holder until a new footer holder is created.
     */
    private WalletInterfaceTooltip walletListener;
    private OnVisibilityListener coupunDescriptionListener;
    private OnVisibilityListener onChangePocketMenos5Section;
    private OnItemClickListener<String> btnCouponListener;
    private OnItemClickListener<String> onClickApplyocketMenos5Listener;
    private OnVisibilityListener onchangeTextButtonApplyCouponPocketListener;
    private OnVisibilityListener onClaimCouponResultDataListener;
    private OnVisibilityListener onCarruselListener;
    private OnSummaryModelListener onSummaryModelListener;

    /**
     * Listener para modificar los saldos de los totales a mostrar en el carrito de compras
     */
    public interface OnSummaryModelListener {
        /**
         * Called from ShoppingBagFooterViewHolder.bind each time the footer is bound, with the
         * footer's total views, so the implementer fills in the amounts every time the footer is
         * rebound, for example after a checkbox change.
         */
        void onHideViews(
                final TextView totalItems,
                final TextView rawSubtotal,
                final TextView savePrice,
                final TextView shippingCost,
                final TextView couponPrice,
                final TextView totalPrice,
                final TextView txtWalletPromotion,
                final View cardViewWallet,
                final View imageToolWallet);
    }


    /**
     * Listener para ocultar/ocultar vistas de los textviews
     */
    public interface OnVisibilityListener {
        /**
         * The footer passes pairs of related views; for the pocket card and the apply-button text
         * the second argument is null, so implementers must accept a null second view.
         */
        void onHideViews(View view, View view2);
    }

    public interface OnItemClickListener<T> {
        /**
         * In the footer the coupon button passes the coupon EditText and the pocket button passes
         * itself, and both pass null as data.
         */
        void onItemClick(View button, T data);
    }

    public interface WalletInterfaceTooltip {
        /**
         * Receives the tooltip text from the row's model and the view that was tapped, either the
         * info icon or the wallet text, so the tooltip can be anchored to it.
         */
        void showTooltipWallet(String string, View view);
    }

    /**
     * Listener para mostrar vista de gift wrap.
     */
    public interface AdapterPSListener {

        /**
         * Mostrar la vista donde el usuario escribe el mensaje para el gift wrap
         *
         * @param productsShipmentModel
         */
        void showGiftWrap(ProductsShipmentModel productsShipmentModel);
    }

    public interface OnGiftProductListener {
        /**
         * Invoked from the gift-with-purchase banners in product rows without a null check, so it
         * must be set before those banners can be tapped.
         */
        void onGiftProductClick(ProductsShipmentModel productsShipmentModel);
    }

    /**
     * True while a debounced quantity request is scheduled; further quantity changes inside that
     * window only update quantityTemp and do not schedule another request.
     */
    private boolean sendUpdateQuantity = false;

    /**
     * EditText#getKeyListener
     */
    private KeyListener keyListener;

    /**
     * Controlador de la bolsa
     */
    private ShoppingBagController shoppingBagController;

    /**
     * Lista de productos en el carrito.
     */
    private List<ProductsShipmentModel> productsShipmentModels;

    /**
     * Listener para mostrar el wrap de los regalos.
     */
    private AdapterPSListener adapterPSListener;

    /**
     * Listener para el modo de seleccion de productos.
     */
    private OnSelectorModeListener onSelectorModeListener;

    /**
     * Lets the fragment follow selection: onSelectorModeEnable fires on every
     * setSelectorModeEnable call, and onSelection receives the adapter's own selectedProducts
     * list, not a copy, and only while selector mode is on.
     */
    public interface OnSelectorModeListener {
        void onSelectorModeEnable(boolean selectorModeEnable);
        void onSelection(List<String> selectedItems);
    }

    private boolean selectorModeEnable = false;

    /**
     * Returns the live selection list itself, so changes made by the caller change the adapter's
     * selection as well.
     */
    public List<String> getSelectedItemsString() {
        return selectedProducts;
    }

    /**
     * Copies the selected ids and then removes the id of every gift row, so promotional gifts
     * added alongside their parent are not sent to checkout; for example a selection of a product
     * and its gift yields only the product id.
     */
    public List<String> getSelectedItemsStringToCheckOut() {
        List<String> returnValue = new ArrayList<String>(selectedProducts);
        productsShipmentModels.forEach(productsShipmentModel -> {
            if (productsShipmentModel != null && productsShipmentModel.isGift()) {
                returnValue.remove(productsShipmentModel.getCommerceItemId());
            }
        });
        return returnValue;
    }

    /**
     * Walks the rows in list order rather than selection order and collects the catalog reference
     * id of each selected non-gift row.
     */
    public List<String> getSelectedItemsStringToCheckOutSku() {
        List<String> returnValue = new ArrayList<>();
        productsShipmentModels.forEach(productsShipmentModel -> {
            if (productsShipmentModel != null && !productsShipmentModel.isGift() && selectedProducts.contains(productsShipmentModel.getCommerceItemId())) {
                returnValue.add(productsShipmentModel.getCatalogRefId());
            }
        });
        return returnValue;
    }

    /**
     * The controller is used for delivery-date flags, reloading, bag quantity updates and
     * navigation; the product list is not set here, so setProductsShipmentModels has to follow
     * before the list is laid out.
     */
    public ProductsShipmentAdapter(ShoppingBagController shoppingBagController) {
        this.shoppingBagController = shoppingBagController;
    }

    /**
     * Listener al cupon checkout
     */
    private OnVisibilityListener hideCuponListener;

    /**
     * This listener is invoked from the seller-legend link without a null check, so it must be set
     * whenever rows can show an inventory legend.
     */
    public void setDetailListener(DetailProductInterface detailListener) {
        this.detailListener = detailListener;
    }

    /**
     * Listener para mostrar los clic del menu en cada elemento.
     */
    private ShoppingBagFragment.ShoppingBagFragmentMenuOption listenerMenuOptions;

    /**
     * Listener para habilitar el boton en el adapter.
     */
    private ShoppingBagFragment.EnableButtonListener listenerEnableButton;

    /**
     * Receives an option id, the row model and the bind-time position for overflow-menu picks,
     * debounced quantity changes and confirmed deletes.
     */
    public void setListenerMenuOptions(ShoppingBagFragment.ShoppingBagFragmentMenuOption listenerMenuOptions) {
        this.listenerMenuOptions = listenerMenuOptions;
    }

    /**
     * updateQuantity disables the button through this listener on every quantity change and
     * enables it again when the debounced request is sent, so it must be set before any quantity
     * control is used.
     */
    public void setListenerEnableButton(ShoppingBagFragment.EnableButtonListener listenerEnableButton) {
        this.listenerEnableButton = listenerEnableButton;
    }

    public void setWalletListener(WalletInterfaceTooltip walletListener) {
        this.walletListener = walletListener;
    }

    public void setCouponDescriptionListener(OnVisibilityListener coupunDescriptionListener) {
        this.coupunDescriptionListener = coupunDescriptionListener;
    }

    public void onChangePocketMenos5Section(OnVisibilityListener onChangePocketMenos5Section) {
        this.onChangePocketMenos5Section = onChangePocketMenos5Section;
    }

    public void setOnItemCliclListnerBtnCupon(OnItemClickListener<String> btnCouponListener) {
        this.btnCouponListener = btnCouponListener;
    }

    public void setOnclaimCouponResultDataListener(OnVisibilityListener onClaimCouponResultDataListener) {
        this.onClaimCouponResultDataListener = onClaimCouponResultDataListener;
    }

    public void setOnchangeTextButtonApplyCouponPocket(OnVisibilityListener onchangeTextButtonApplyCouponPocketListener) {
        this.onchangeTextButtonApplyCouponPocketListener = onchangeTextButtonApplyCouponPocketListener;
    }

    public void setOnItemCliclListnerBtnApplyPocket5Menos(OnItemClickListener<String> onClickApplyocketMenos5Listener) {
        this.onClickApplyocketMenos5Listener = onClickApplyocketMenos5Listener;
    }

    public void setOnCarruselListener(OnVisibilityListener onCarruselListener) {
        this.onCarruselListener = onCarruselListener;
    }

    public void setOnGiftProductListener(OnGiftProductListener onGiftProductListener) {
        this.onGiftProductListener = onGiftProductListener;
    }

    /**
     * Holds the views of one product row, looked up once in the constructor; because holders are
     * recycled, bind and loadHolderItem must set the state of every view they touch on each bind,
     * or the previous row's state stays visible.
     */
    public class ShoppingBagItem extends RecyclerView.ViewHolder {

        /**
         * Widget que muestra los productos y las informacion requeridos de cada uno.
         */
        private CardView itemCardView;

        private CheckBox selectorCheck;

        /**
         * Imagen para mostrar el producto
         */
        private ImageView image;

        /**
         * Informacion referente al nombre del producto
         */
        private TextView headerTitleProduct;
        private TextView titleGift;
        private TextView childSkuDisplayName;
        private TextView childSkuId;
        /**
         * Informacion referente a lo seleccionado por el usuario
         */
        private TextView itemVariants;
        private TextView itemEvent;
        private TextView itemQuantityGift;
        private TextView titleEdd;
        private TextView txtEdd;
        private TextView titleEddOld;
        private TextView txtEddOld;
        private View viewAvailable;
        private View spaceLastElement;
        private LinearLayout lnNoHeader;
        private LinearLayout lnHeader;
        private LinearLayout lnFechaEstimada;
        private LinearLayout lnRecoge;
        private TextView txtRecoge;
        private LinearLayout lnNewEdd;
        private ImageView imgDeliveryStimed;
        private TextView txtAvailable;

        /**
         * Informacion de los costo de los productos.
         */
        private TextView price;
        private TextView tvPrice;

        /**
         * Mensaje del vendedor del producto.
         */
        private TextView tvSoldAndSent;

        /**
         * Informacion representativa sobre la cantidad de un producto
         */
        private TextInputLayout itemQuantity;
        private ImageButton btnQuantityDelete;
        private ImageButton btnQuantityLess;
        private ImageButton btnQuantityPlus;

        private TextView tvPromotionalLabel;
        private TextView tvElectronicWalletBag;
        private ImageView image_tooltip_wallet_bag;

        /**
         * Opciones dentro de un menu para ejecutar determinados metodos.
         */
        private MenuMoreView menuItemShoppingBag;

        private LinearLayout giftConvert;
        private TextView noGr;
        private TextView tvSaveForLater;
        private LinearLayout giftMessage;
        private TextView count;
        private TextView eventName;
        private TextView name;
        private TextView message;
        private TextView textRatingMessages;
        private TextView txtStock;
        private MaterialRatingBar ratingBar;
        private TextView personalPruchaseMessage;
        private TextView txtDeliveryOption;
        private TextView txtMinPieces;
        private View wrapSeparator;
        private LinearLayout llGiftWrap;

        private final ComposeView bannerComposeView;
        private View componentGiftWithPurchase;
        private View componentGiftWithPurchasePhase2;

        private LinearLayout llRelatedProducts;

        /**
         * Kept per holder so loadHolderItem can remove the watcher of the row this holder showed
         * before; otherwise a recycled holder would keep sending quantity updates for an older
         * row.
         */
        private TextWatcher quantityWatcher;
        /**
         * The plus icon captured from the layout, so loadHolderItem can restore it after
         * setBtnQuantityPlus has swapped in the disabled image on a recycled holder.
         */
        private Drawable quantityPlusIcon;

        /**
         * Se encarga del encapsulamiento la interfaz para cada uno de los elementos de la lista.
         *
         * @param view
         */
        public ShoppingBagItem(View view) {
            // Each findViewById result is stored once; only layout-wide decorations, such as the
            // strike-through on the second price and the save-for-later icon, are applied here
            // because they do not depend on the row.
            super(view);
            itemCardView = view.findViewById(R.id.itemCardView);
            selectorCheck= view.findViewById(R.id.selector_check);
            tvPrice = view.findViewById(R.id.price_promo);
            llGiftWrap = view.findViewById(R.id.gift_wrap);
            wrapSeparator = view.findViewById(R.id.image_separator_wrap);
            llRelatedProducts = view.findViewById(R.id.relatedProductos);
            // The second price is the one drawn struck through next to the current price, so the
            // flag is OR-ed into the existing paint flags instead of replacing them.
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            personalPruchaseMessage = view.findViewById(R.id.textview_personal_purchase_message);
            ratingBar = view.findViewById(R.id.ratingBar);
            image = view.findViewById(R.id.imageProduct);
            tvSaveForLater = view.findViewById(R.id.txt_save_for_later);
            giftConvert = view.findViewById(R.id.gift_convert);
            noGr = view.findViewById(R.id.textview_no_gr);
            tvSaveForLater.setCompoundDrawablesWithIntrinsicBounds(view.getContext().getResources().getDrawable(R.drawable.ic_confirmation_dark), null, null, null);
            tvSaveForLater.setCompoundDrawablePadding(view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_padding_medium));
            giftMessage = view.findViewById(R.id.gift_wrap_msn);
            eventName = view.findViewById(R.id.gift_wrapping_textview_event_name);
            name = view.findViewById(R.id.gift_wrapping_textview_name);
            message = view.findViewById(R.id.gift_wrapping_textview_message);
            count = view.findViewById(R.id.write_dialog_text_character_count);
            txtMinPieces = view.findViewById(R.id.min_amount);
            lnNoHeader = view.findViewById(R.id.lnNoHeader);
            childSkuDisplayName = view.findViewById(R.id.childSkuDisplayName);
            childSkuId = view.findViewById(R.id.childSkuId);
            itemVariants = view.findViewById(R.id.itemVariants);
            itemEvent = view.findViewById(R.id.itemEvent);
            itemQuantityGift = view.findViewById(R.id.itemQuantityGift);
            titleEdd = view.findViewById(R.id.titleEdd);
            txtEdd = view.findViewById(R.id.txtEdd);
            titleEddOld = view.findViewById(R.id.titleEddOld);
            txtEddOld = view.findViewById(R.id.txtEddOld);
            // The older delivery-date title and text are used only when store selection is off;
            // bind sets these views again for each row, so this is just the state before the first
            // bind.
            if(!SelectedStore.getInstance().isEnable){
                titleEddOld.setVisibility(View.VISIBLE);
                txtEddOld.setVisibility(View.VISIBLE);
            }else{
                titleEddOld.setVisibility(View.GONE);
                txtEddOld.setVisibility(View.GONE);
            }
            price = view.findViewById(R.id.price);
            tvSoldAndSent = view.findViewById(R.id.tvSoldAndSent);
            itemQuantity = view.findViewById(R.id.itemQuantity);
            btnQuantityDelete = view.findViewById(R.id.btn_quantity_delete);
            btnQuantityLess = view.findViewById(R.id.btn_quantity_less);
            btnQuantityPlus = view.findViewById(R.id.btn_quantity_plus);
            quantityPlusIcon = btnQuantityPlus.getDrawable();
            tvPromotionalLabel = view.findViewById(R.id.tv_promotional_label);
            titleGift = view.findViewById(R.id.titleGift);
            lnHeader = view.findViewById(R.id.lnHeader);
            spaceLastElement = view.findViewById(R.id.spaceLastElement);
            headerTitleProduct = view.findViewById(R.id.header_title_product);
            tvElectronicWalletBag = view.findViewById(R.id.tv_digital_wallet_bag);
            image_tooltip_wallet_bag = view.findViewById(R.id.image_tooltip_wallet_bag);
            menuItemShoppingBag = view.findViewById(R.id.menu_item_shopping_bag);
            textRatingMessages = view.findViewById(R.id.text_ratings_count);
            txtStock = view.findViewById(R.id.txtStock);
            txtDeliveryOption = view.findViewById(R.id.txtDeliveryOption);
            lnFechaEstimada = view.findViewById(R.id.lnFechaEstimada);
            lnRecoge = view.findViewById(R.id.lnRecoge);
            txtRecoge = view.findViewById(R.id.txtRecoge);
            lnNewEdd = view.findViewById(R.id.lnNewEdd);
            imgDeliveryStimed = view.findViewById(R.id.img_delivery_stimed);
            txtAvailable = view.findViewById(R.id.txtAvailable);
            viewAvailable = view.findViewById(R.id.viewAvailable);
            bannerComposeView = view.findViewById(R.id.bannerComposeView);
            componentGiftWithPurchase = view.findViewById(R.id.myBagBasicInfoGWPBanner);
            componentGiftWithPurchasePhase2 = view.findViewById(R.id.myBagBasicInfoGWPBannerPhase2);
        }

        private final Function1<ProductsShipmentModel, Unit> onClickBanner = (productsShipmentModel) -> {
            onGiftProductListener.onGiftProductClick(productsShipmentModel);
            return null;
        };

        /**
         * Passes eleven attributes, from color to language, through UiUtils.onValidateText, joins
         * them with the "| " separator and styles the result with getSpannableTextVariants; bind
         * hides itemVariants when this result is empty.
         */
        private Spannable setDynamicAttributes(ProductsShipmentModel productsShipmentModel) {
            String dynamicAttributes = UiUtils.buildDynamicAttributesString("| ",
                    UiUtils.onValidateText(productsShipmentModel.getColor()),
                    UiUtils.onValidateText(productsShipmentModel.getSize()),
                    UiUtils.onValidateText(productsShipmentModel.getDimension()),
                    UiUtils.onValidateText(productsShipmentModel.getTexture()),
                    UiUtils.onValidateText(productsShipmentModel.getMaterials()),
                    UiUtils.onValidateText(productsShipmentModel.getPlataform()),
                    UiUtils.onValidateText(productsShipmentModel.getEdition()),
                    UiUtils.onValidateText(productsShipmentModel.getFormat()),
                    UiUtils.onValidateText(productsShipmentModel.getLicense()),
                    UiUtils.onValidateText(productsShipmentModel.getValidity()),
                    UiUtils.onValidateText(productsShipmentModel.getLanguage()));
            return UiUtils.getSpannableTextVariants(dynamicAttributes);
        }

        /**
         * @param productsShipmentModel mapeo de la informacion en cada uno de los elementos.
         */
        public void bind(final ProductsShipmentModel productsShipmentModel, MinPiecesObject minPiecesObject) {
            // The old checked-change listener is removed first so that restoring the checkbox from
            // selectedProducts below does not call selectProduct for the row this holder showed
            // before.
            selectorCheck.setOnCheckedChangeListener(null);
            // A long press on a non-gift row outside selector mode turns the mode on and selects
            // this row; otherwise it returns false so the press is not consumed.
            itemCardView.setOnLongClickListener(view -> {
                if(!selectorModeEnable && !productsShipmentModel.isGift()) {
                    setSelectorModeEnable(true);
                    selectProduct(productsShipmentModel, true);
                    return true;
                }
                return false;
            });
            // In selector mode a tap on the card flips the checkbox, which runs the checked-change
            // listener and so updates the selection.
            itemCardView.setOnClickListener(view -> {
                if(selectorModeEnable) {
                    selectorCheck.setChecked(!selectorCheck.isChecked());
                }
            });
            selectorCheck.setVisibility(selectorModeEnable && !productsShipmentModel.isGift() ? View.VISIBLE : View.GONE);
            selectorCheck.setChecked(selectedProducts.contains(productsShipmentModel.getCommerceItemId()));
            // After a checkbox change the last position, the footer, is rebound so its summary
            // listener can show totals for the new selection.
            selectorCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                selectProduct(productsShipmentModel, isChecked);
                notifyItemChanged(productsShipmentModels.size() - 1);
            });
            // The unavailable banner is reset here and shown again near the end of bind only for
            // rows whose model is unavailable.
            txtAvailable.setVisibility(View.GONE);
            viewAvailable.setVisibility(View.GONE);
            // With store selection on, the new delivery block is shown only when a favorite store
            // id exists and the product has express delivery; the event and delivery-date branches
            // below can change these visibilities again, so order matters.
            if(SelectedStore.getInstance().isEnable){
                lnNewEdd.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore)){
                    lnNewEdd.setVisibility(View.GONE);
                }
                if(!productsShipmentModel.isExpressDelivery()){
                    lnNewEdd.setVisibility(View.GONE);
                }
                // Opens the delivery options sheet with the product type, quantity and the sku
                // with its "SKU:" prefix removed, and reloads the bag when that sheet is
                // dismissed.
                txtDeliveryOption.setOnClickListener(view -> {
                    ViewMoreDeliveryFragment viewMoreDelivery = new ViewMoreDeliveryFragment(productsShipmentModel.getProductType(), productsShipmentModel.getQuantity(),productsShipmentModel.getSku().replace("SKU:", ""));
                    viewMoreDelivery.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "ViewMoreDeliveryFragment");
                    // A DialogFragment creates its dialog only when the show transaction runs, so
                    // the dismiss listener is attached 100 ms later instead of right after show.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        viewMoreDelivery.getDialog().setOnDismissListener(dialogInterface -> {
                                shoppingBagController.reloadData();
                        });
                    }, 100);

                });

                /*Escondo si tiene market place*/
                if(!TextUtils.isEmpty(productsShipmentModel.getMarketPlaceMessage()) || (!TextUtils.isEmpty(productsShipmentModel.getProductType()) && productsShipmentModel.getProductType().equals("Big Ticket"))){
                    /*show estimated delivery date*/
                    lnRecoge.setVisibility(View.GONE);
                    // Marketplace items, and items whose type is "Big Ticket", show only the
                    // estimated delivery date, with the pickup row and delivery-option link
                    // hidden.
                    lnFechaEstimada.setVisibility(View.VISIBLE);
                    txtDeliveryOption.setVisibility(View.GONE);
                }
                // Digital products hide the date, pickup and delivery-option views whatever the
                // checks above chose.
                if(productsShipmentModel.isDigital()){
                    lnFechaEstimada.setVisibility(View.GONE);
                    lnRecoge.setVisibility(View.GONE);
                    txtDeliveryOption.setVisibility(View.GONE);
                }
            }else{
                lnNewEdd.setVisibility(View.GONE);
            }
            // Header rows hide the product body block.
            lnNoHeader.setVisibility(productsShipmentModel.isHeader() ? View.GONE : View.VISIBLE);
            BindCommon.bindImage(image, productsShipmentModel.getUrlImage());
            String displayName = productsShipmentModel.getProductDisplayName();
            // Formatting tags in the name are replaced by spaces and runs of whitespace then
            // collapse to one; for example "Taza <b>roja</b>" becomes "Taza  roja " and then "Taza
            // roja".
            if (!TextUtils.isEmpty(productsShipmentModel.getProductDisplayName())) {
                displayName = displayName
                        .replaceAll("(?i)</i[^>]*>|<b[^>]*>|</b[^>]*>|<i[^>]*>|<span[^>]*>|</span[^>]*>|<br[^>]*>\"", " ")
                        .replaceAll("\\s+", " ").trim();
            }
            childSkuDisplayName.setText(UiUtils.capitalizeFirstLetter(displayName));
            // getSkuInfo prefers the seller sku over the catalog sku.
            childSkuId.setText(getSkuInfo(productsShipmentModel.getSellerSkuId(), productsShipmentModel.getSku()));
            Spannable variants = setDynamicAttributes(productsShipmentModel);
            itemVariants.setText(variants);
            itemVariants.setVisibility(!TextUtils.isEmpty(variants) ? View.VISIBLE : View.GONE);
            itemEvent.setText(productsShipmentModel.getEvent());
            itemEvent.setVisibility(productsShipmentModel.isExistsEvent() ? View.VISIBLE : View.GONE);
            itemQuantityGift.setVisibility(View.GONE);

            // Products added for a gift event hide every delivery-date view, in both store modes.
            if (productsShipmentModel.isExistsEvent()) {
                titleEdd.setVisibility(View.GONE);
                txtEdd.setVisibility(View.GONE);
                titleEddOld.setVisibility(View.GONE);
                txtEddOld.setVisibility(View.GONE);
                if(SelectedStore.getInstance().isEnable){
                    lnFechaEstimada.setVisibility(View.GONE);
                    lnRecoge.setVisibility(View.GONE);
                }
            } else {
                // With store selection on, the new blocks and the main date views follow
                // isExistsEdd and the older views are hidden; with it off, the older views follow
                // isExistsEdd and the text-based rule below picks the title.
                if(SelectedStore.getInstance().isEnable){
                    lnNewEdd.setVisibility(productsShipmentModel.isExistsEdd() ? View.VISIBLE : View.GONE);
                    lnFechaEstimada.setVisibility(productsShipmentModel.isExistsEdd() ? View.VISIBLE : View.GONE);
                    lnRecoge.setVisibility(View.GONE);
                }
                if(SelectedStore.getInstance().isEnable){
                    titleEdd.setVisibility(productsShipmentModel.isExistsEdd() ? View.VISIBLE : View.GONE);
                    txtEdd.setVisibility(productsShipmentModel.isExistsEdd() ? View.VISIBLE : View.GONE);
                    titleEddOld.setVisibility(View.GONE);
                    txtEddOld.setVisibility(View.GONE);
                }
                else{
                    // When the date text equals the localized receive-tomorrow or pick-up-tomorrow
                    // string, that text becomes the title and the date line is hidden; otherwise
                    // the title is the generic estimated-date label with the date beneath it, and
                    // digital products hide the title.
                    if(productsShipmentModel.getProductsItem()!=null && (productsShipmentModel.getProductsItem().getEstimatedDeliveryDate().equalsIgnoreCase(AppContext.getInstance().getCurrentActivity().getString(R.string.receive_tomorrow_string))|| productsShipmentModel.getProductsItem().getEstimatedDeliveryDate().equalsIgnoreCase(AppContext.getInstance().getCurrentActivity().getString(R.string.pick_up_tommorow_string)))){
                        titleEdd.setVisibility(View.VISIBLE);
                        titleEdd.setText(productsShipmentModel.getProductsItem() != null && productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() != null ? productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() : "");
                        txtEdd.setVisibility(View.GONE);
                    }else{
                        titleEdd.setVisibility(productsShipmentModel.isExistsEdd() && !productsShipmentModel.isDigital() ? View.VISIBLE : View.GONE);
                        titleEdd.setText(AppContext.getInstance().getCurrentActivity().getString(R.string.fecha_estimada_de_entrega));
                        txtEdd.setText(productsShipmentModel.getProductsItem() != null && productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() != null ? productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() : "");
                        txtEdd.setVisibility(productsShipmentModel.isExistsEdd() ? View.VISIBLE : View.GONE);
                    }
                    titleEddOld.setVisibility(productsShipmentModel.isExistsEdd() && !productsShipmentModel.isDigital() ? View.VISIBLE : View.GONE);
                    txtEddOld.setVisibility(productsShipmentModel.isExistsEdd() ? View.VISIBLE : View.GONE);
                }

                // This check runs in both store modes, so in store mode a tomorrow text is also
                // moved into the title, and the date text is copied to both the new and the older
                // date views.
                if(productsShipmentModel.getProductsItem()!=null && (productsShipmentModel.getProductsItem().getEstimatedDeliveryDate().equalsIgnoreCase(AppContext.getInstance().getCurrentActivity().getString(R.string.receive_tomorrow_string))|| productsShipmentModel.getProductsItem().getEstimatedDeliveryDate().equalsIgnoreCase(AppContext.getInstance().getCurrentActivity().getString(R.string.pick_up_tommorow_string)))){
                    titleEdd.setVisibility(View.VISIBLE);
                    titleEdd.setText(productsShipmentModel.getProductsItem() != null && productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() != null ? productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() : "");
                    txtEdd.setVisibility(View.GONE);
                }else{
                    txtEdd.setText(productsShipmentModel.getProductsItem() != null && productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() != null ? productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() : "");
                    // The exact text "Recoge en 2 Horas" switches the delivery icon to the
                    // same-day pickup image.
                    if(productsShipmentModel.getProductsItem() != null && productsShipmentModel.getProductsItem().getEstimatedDeliveryDate().equalsIgnoreCase("Recoge en 2 Horas")){
                        /*Show icon recoge*/
                        imgDeliveryStimed.setImageResource(R.drawable.ic_get_today);
                    }
                    txtEddOld.setText(productsShipmentModel.getProductsItem() != null && productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() != null ? productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() : "");

                }
            }
            // The struck-through second price and the current first price are each shown only when
            // the model's matching exists flag is set.
            tvPrice.setText(productsShipmentModel.getSecondPrice());
            tvPrice.setVisibility(productsShipmentModel.isExistsSecondPrice() ? View.VISIBLE : View.GONE);
            price.setText(productsShipmentModel.getFistPrice());
            price.setVisibility(productsShipmentModel.isExistsFistPrice() ? View.VISIBLE : View.GONE);

            setOtherSeller(tvSoldAndSent, productsShipmentModel);
            setPromotionalLabel(tvPromotionalLabel, productsShipmentModel);
            // Save-for-later needs an unsaved, non-gift row from a logged-in user with no event,
            // and delete is offered for non-gift rows; bind runs after loadHolderItem, so these
            // three options replace values set there.
            productsShipmentModel.setEnableOption(BAG_SAVE_FOR_LATER, !productsShipmentModel.isSaved() && !productsShipmentModel.isGift() && productsShipmentModel.isLogged() && !productsShipmentModel.isExistsEvent());
            productsShipmentModel.setEnableOption(BAG_DELETE, !productsShipmentModel.isGift());
            productsShipmentModel.setEnableOption(BAG_START_EXPRESS_CHECKOUT, true);
            tvSaveForLater.setVisibility(productsShipmentModel.isSaved() && !productsShipmentModel.isGift() ? View.VISIBLE : View.GONE);
            titleGift.setVisibility(View.GONE);
            // The wrap separator needs a non-null event name and the remote GiftWrapEnabled flag.
            wrapSeparator.setVisibility(showGiftWrap(productsShipmentModel.getEventName()!=null) ? View.VISIBLE : View.GONE);
            message.setText(productsShipmentModel.getMsgGiftWrap());
            count.setText(productsShipmentModel.getSizeMsgGiftWrap());
            headerTitleProduct.setText(productsShipmentModel.getTitle());
            spaceLastElement.setVisibility(productsShipmentModel.getUltimateElement() ? View.VISIBLE : View.GONE);
            lnHeader.setVisibility(View.GONE);
            // The tooltip icon follows the presence of tooltip text, and click handlers are
            // attached only when there is tooltip text and a wallet listener has been set.
            image_tooltip_wallet_bag.setVisibility(TextUtils.isEmpty(productsShipmentModel.getDigitalWalletToolTip()) ? View.GONE : View.VISIBLE);
            tvElectronicWalletBag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(productsShipmentModel.getDigitalWallet())) {
                tvElectronicWalletBag.setVisibility(View.VISIBLE);
                tvElectronicWalletBag.setText(Html.fromHtml(productsShipmentModel.getDigitalWallet(), Html.FROM_HTML_MODE_COMPACT));
            }
            if (!TextUtils.isEmpty(productsShipmentModel.getDigitalWalletToolTip()) && ProductsShipmentAdapter.this.walletListener != null) {
                image_tooltip_wallet_bag.setOnClickListener(view -> walletListener.showTooltipWallet(productsShipmentModel.getDigitalWalletToolTip(),view));
                tvElectronicWalletBag.setOnClickListener(view -> walletListener.showTooltipWallet(productsShipmentModel.getDigitalWalletToolTip(),view));
            }
            // Unavailable products keep only the delete option; every other menu option is
            // disabled, which also removes the quantity and express-checkout options.
            if (!productsShipmentModel.isAvailable()) {
                productsShipmentModel.setEnableOption(BAG_EDIT_MESSAGE, false);
                productsShipmentModel.setEnableOption(BAG_WRITE_MESSAGE, false);
                productsShipmentModel.setEnableOption(BAG_DELETE, true);
                productsShipmentModel.setEnableOption(BAG_SAVE_FOR_LATER, false);
                productsShipmentModel.setEnableOption(BAG_BUY_FOR_GIFT_TABLE, false);
                productsShipmentModel.setEnableOption(BAG_NOT_GIFT, false);
                productsShipmentModel.setEnableOption(BAG_NEW_SEARCH, false);
                productsShipmentModel.setEnableOption(BAG_GIFT_WRAPPING, false);
                productsShipmentModel.setEnableOption(BAG_GIFT_WRAPPING_MESSAGE, false);
                productsShipmentModel.setEnableOption(BAG_QUANTITY, false);
                productsShipmentModel.setEnableOption(BAG_START_EXPRESS_CHECKOUT, false);
            }
            // Enabled gift-table and not-gift options show the gift icon; a disabled gift-table
            // option for a product with no event number becomes a placeholder carrying the
            // no-convert message, shown only when the product is available. The menu is replaced
            // only when the model has options.
            List<MenuMoreItem> options = new ArrayList<>();
            if (productsShipmentModel.getOptions() != null) {
                for (OptionsMenu optionsMenu : productsShipmentModel.getOptions()) {
                    if (optionsMenu.isEnable()) {
                        if (optionsMenu.getIdOption().equalsIgnoreCase(BAG_BUY_FOR_GIFT_TABLE) || optionsMenu.getIdOption().equalsIgnoreCase(BAG_NOT_GIFT)) {
                            options.add(new MenuMoreItem(optionsMenu.getOption(), itemView.getContext().getDrawable(R.drawable.ic_gift_disabled), true));
                        } else {
                            options.add(new MenuMoreItem(optionsMenu.getOption(), null, false));
                        }
                    } else {
                        if (optionsMenu.getIdOption().equalsIgnoreCase(BAG_BUY_FOR_GIFT_TABLE) && TextUtils.isEmpty(productsShipmentModel.getEventNumber())) {
                            MenuMoreItem menu = new MenuMoreItem(itemView.getContext().getString(R.string.checkout_message_no_convert), itemView.getContext().getDrawable(R.drawable.ic_gift_disabled), true);
                            if (productsShipmentModel.isAvailable()) {
                                options.add(menu);
                            }
                        }
                    }
                }
                menuItemShoppingBag.setMenuItems(options);
            }
            // The tapped position is mapped back to an option id by matching the item's label
            // against the labels of enabled options, the last match winning; the no-convert
            // placeholder matches no enabled option unless one has the same label, so it sends an
            // empty id.
            menuItemShoppingBag.setListener((view, item, position) -> {
                if (listenerMenuOptions != null) {
                    String idOption = "";
                    for (OptionsMenu optionsMenu : productsShipmentModel.getOptions()) {
                        if (optionsMenu.isEnable()) {
                            if (optionsMenu.getOption().equalsIgnoreCase(options.get(position).getName())) {
                                idOption = optionsMenu.getIdOption();
                            }
                        }
                    }
                    listenerMenuOptions.optionPress(idOption, productsShipmentModel, position);
                }
            });
            // The overflow menu is hidden for gift rows and in selector mode, where the checkbox
            // takes its place.
            if (!productsShipmentModel.isGift() && !selectorModeEnable) {
                menuItemShoppingBag.setVisibility(View.VISIBLE);
            } else {
                menuItemShoppingBag.setVisibility(View.GONE);
            }
            //Rating
            ratingBar.setRating((float) productsShipmentModel.getAverageRating());
            ratingBar.setVisibility(View.VISIBLE);
            // The count text uses the rating truncated to an int, so an average of 4.7 shows as
            // "4".
            textRatingMessages.setText(itemView.getContext().getString(R.string.layout_bag_ratings, String.valueOf((int) productsShipmentModel.getAverageRating())));
            // The quantity text is parsed as an int, so it must hold only digits. Digital and gift
            // rows hide delete and minus; other rows show delete in place of minus when the
            // quantity is 1 or equals the minimum pieces, and minus is enabled only above 1.
            if (itemQuantity.getEditText() != null) {
                itemQuantity.getEditText().setText(productsShipmentModel.getQuantity());
                if (!TextUtils.isEmpty(itemQuantity.getEditText().getText().toString())) {
                    int quantity = Integer.parseInt(itemQuantity.getEditText().getText().toString());
                    if (productsShipmentModel.isDigital() || productsShipmentModel.isGift()) {
                        hiddenQuantityButtons(this);
                    } else {
                        // For example, quantity 1 with no minimum, or quantity 5 with minimum 5,
                        // shows delete; quantity 4 with minimum 3 shows minus. In selector mode
                        // minus is always shown instead of delete.
                        if ((quantity != 1 && (minPiecesObject == null || minPiecesObject.getMinimunAmount() != quantity)) || selectorModeEnable) {
                            hiddenBtnDelete(this);
                        } else {
                            showBtnDelete(this);
                        }
                        btnQuantityLessEnable(this, quantity > 1);
                    }
                }
            }
            // The last-pieces label follows the model flag, and unavailable rows additionally show
            // the unavailable text and overlay.
            txtStock.setVisibility(productsShipmentModel.isLastPieces() ? View.VISIBLE : View.GONE);
            if(!productsShipmentModel.isAvailable()){
                txtAvailable.setVisibility(View.VISIBLE);
                viewAvailable.setVisibility(View.VISIBLE);
            }

            // The remote gift-phase-2 flag picks between the banner with progress and title and
            // the simpler banner that depends only on gift eligibility.
            if (FirebaseManager.getInstance().isGiftPhase2()) {
                showBannerGiftWithPromotion(productsShipmentModel);
            } else {
                setEligibleForRegaloPmr(productsShipmentModel);
            }
        }

        /**
         * The banner shows for products eligible for a gift or for a months-without-interest
         * promotion; a tap calls the gift listener and disables the banner for 1500 ms so a quick
         * second tap does nothing.
         */
        private void showBannerGiftWithPromotion(final ProductsShipmentModel item) {
            componentGiftWithPurchasePhase2.setVisibility((item.isEligibleForRegaloPmr() || item.isEligibleForMsiPmr()) ? View.VISIBLE : View.GONE);
            componentGiftWithPurchasePhase2.setOnClickListener(view -> {
                onGiftProductListener.onGiftProductClick(item);
                componentGiftWithPurchasePhase2.setEnabled(false);
                new Handler().postDelayed(() -> {
                    componentGiftWithPurchasePhase2.setEnabled(true);
                }, 1500L);
            });

            setIndicatorBanner(item);
            setTitleBanner(item);
            setDescriptionBanner(item);
        }

        /**
         * An empty progress percentage is passed as "100". When the resulting stage reports 0
         * progress, the bar is hidden and the icon is sized to 24 dp; otherwise the bar shows the
         * stage's progress.
         */
        private void setIndicatorBanner(ProductsShipmentModel item) {
            if (item != null && item.getPromotion() != null) {
                ProgressBar progressBar = componentGiftWithPurchasePhase2.findViewById(R.id.progress_indicator);
                ImageView gwpIcon = componentGiftWithPurchasePhase2.findViewById(R.id.imageview_gwpBanner_Icon);
                final BannerStage stage = BannerStage.Companion.getStage(
                        !TextUtils.isEmpty(item.getPromotion().getProgressBarpercentage()) ?
                                item.getPromotion().getProgressBarpercentage()
                                : "100");
                if (stage.getProgressAsInt() == 0) {
                    progressBar.setVisibility(View.GONE);
                    final ViewGroup.LayoutParams layoutParams = gwpIcon.getLayoutParams();
                    layoutParams.width = dpToPx(24);
                    layoutParams.height = dpToPx(24);
                    gwpIcon.setLayoutParams(layoutParams);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(stage.getProgressAsInt());
                    gwpIcon.setLayoutParams(gwpIcon.getLayoutParams());
                }
            }
        }

        /**
         * Rounds dp times screen density; for example 24 dp at a density of 2.75 gives 66 px.
         */
        private int dpToPx(int dp) {
            final float density = componentGiftWithPurchasePhase2.getContext().getResources().getDisplayMetrics().density;
            return Math.round((float) dp * density);
        }

        private void setTitleBanner(ProductsShipmentModel item) {
            if (item != null && item.getPromotion() != null) {
                TextView txtTitlePromotion = componentGiftWithPurchasePhase2.findViewById(R.id.textview_gwpBanner_Title);
                txtTitlePromotion.setText(getPromoTitle(item));
            }
        }

        private void setDescriptionBanner(ProductsShipmentModel item) {

            if (item != null && item.getPromotion() != null) {
                TextView txtPromotion = componentGiftWithPurchasePhase2.findViewById(R.id.textview_gwpBanner_Description);
                txtPromotion.setText(getDescription(item));
            }
        }

        /**
         * Title priority is gift, then months-without-interest together with discount, then
         * months-without-interest alone, then discount; a null flag counts as false, and with no
         * promotion or no flag set the gift title is used.
         */
        private String getPromoTitle(ProductsShipmentModel product) {
            String messageTitle = "";
            if (product != null && product.getPromotion() != null) {
                if (product.getPromotion().getRegaloPmr() != null && product.getPromotion().getRegaloPmr() ) {
                    messageTitle = Utilities.getString(R.string.gwp_title);
                }else if (product.getPromotion().getMsiPromo() != null && product.getPromotion().getMsiPromo() && product.getPromotion() != null && Boolean.TRUE.equals(product.getPromotion().getDiscountPromo())) {
                    messageTitle = Utilities.getString(R.string.gwp_msi_discount_title);
                }else if (product.getPromotion().getMsiPromo() != null && product.getPromotion().getMsiPromo() ) {
                    messageTitle = Utilities.getString(R.string.gwp_msi_title);
                }else if (product.getPromotion().getDiscountPromo() != null && product.getPromotion().getDiscountPromo()) {
                    messageTitle = Utilities.getString(R.string.gwp_discount_title);
                } else {
                    messageTitle = Utilities.getString(R.string.gwp_title);
                }
            } else {
                messageTitle = Utilities.getString(R.string.gwp_title);
            }
            return messageTitle;
        }


        /**
         * The promotion label is picked with the same priority as the title. When progress is not
         * exactly "100" the in-progress label is used along with the amount still needed, a
         * missing amount counting as 0; at "100" the success label is used. A missing percentage
         * counts as "0", and with no promotion flag set the message is empty.
         */
        private SpannableStringBuilder getDescription(ProductsShipmentModel product) {
            if (product != null && product.getPromotion() != null) {

                String message ="";
                Double additionalAmountNeeded = null;
                final Promotion promotion = product.getPromotion();
                final Context context = componentGiftWithPurchasePhase2.getContext();

                if (context == null) {
                    return new SpannableStringBuilder();
                }

                final String addLabel = context.getString(R.string.add_label);
                final String gwpLabel = context.getString(R.string.gift_success);
                final String gwpBannerLabel = context.getString(R.string.gift_banner);
                final String msiDiscountBannerLabel = context.getString(R.string.msi_discount_label);
                final String discountBannerLabel = context.getString(R.string.direct_discount_label);
                final String msiBannerLabel = context.getString(R.string.is_msi_label);
                final String progressBarpercentage = promotion.getProgressBarpercentage() != null ? promotion.getProgressBarpercentage() : "0";

                if (Boolean.TRUE.equals(promotion.getRegaloPmr())) {
                    if (!"100".equals(progressBarpercentage)) {
                        message = gwpBannerLabel;
                        additionalAmountNeeded = promotion.getAdditionalAmountNeeded() != null ? promotion.getAdditionalAmountNeeded() : 0d;
                    } else {
                        message = gwpLabel;
                    }
                } else if (Boolean.TRUE.equals(promotion.getDiscountPromo()) && Boolean.TRUE.equals(promotion.getMsiPromo())) {
                    if (!"100".equals(progressBarpercentage)) {
                        message = msiDiscountBannerLabel;
                        additionalAmountNeeded = promotion.getAdditionalAmountNeeded() != null ? promotion.getAdditionalAmountNeeded() : 0d;
                    } else {
                        message = gwpLabel;
                    }
                } else if (Boolean.TRUE.equals(promotion.getDiscountPromo())) {
                    if (!"100".equals(progressBarpercentage)) {
                        message = discountBannerLabel;
                        additionalAmountNeeded = promotion.getAdditionalAmountNeeded() != null ? promotion.getAdditionalAmountNeeded() : 0d;
                    } else {
                        message = gwpLabel;
                    }
                } else if (Boolean.TRUE.equals(promotion.getMsiPromo())) {
                    if (!"100".equals(progressBarpercentage)) {
                        message = msiBannerLabel;
                        additionalAmountNeeded = promotion.getAdditionalAmountNeeded() != null ? promotion.getAdditionalAmountNeeded() : 0d;
                    } else {
                        message = gwpLabel;
                    }
                }

                SpannableStringBuilder spannableString = new SpannableStringBuilder();

                // Only a positive missing amount is shown; it is placed in front of the message,
                // bold and in the auxiliary blue color, and the spans cover only that prefix.
                if (additionalAmountNeeded != null && additionalAmountNeeded > 0) {
                    // Monto faltante resaltado antes del mensaje
                    final String textWithValue = String.format("%s $%,.0f ", addLabel, additionalAmountNeeded);

                    final int spanStart = spannableString.length();
                    spannableString.append(textWithValue);
                    final int spanEnd = spannableString.length();
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.auxiliaryBlue)), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append(message);
                } else {
                    spannableString.append(message);
                }
                return spannableString;
            } else {
                return new SpannableStringBuilder();
            }
        }


        /**
         * The simpler banner depends only on gift eligibility and uses the same 1500 ms click lock
         * as the phase-2 banner.
         */
        private void setEligibleForRegaloPmr(final ProductsShipmentModel item) {
            componentGiftWithPurchase.setVisibility(item.isEligibleForRegaloPmr() ? View.VISIBLE : View.GONE);
            componentGiftWithPurchase.setOnClickListener(view -> {
                onGiftProductListener.onGiftProductClick(item);
                componentGiftWithPurchase.setEnabled(false);
                new Handler().postDelayed(() -> {
                    componentGiftWithPurchase.setEnabled(true);
                }, 1500L);
            });
        }

        /**
         * For example, an empty seller sku and sku "SKU:123" give "123" inserted into the sku
         * label; when the chosen value is null the method returns null.
         */
        private String getSkuInfo(String sellerSkuId, String sku) {
            String value = TextUtils.isEmpty(sellerSkuId) ? sku : sellerSkuId;
            return value != null ? itemView.getContext().getString(R.string.layout_bag_sku, value.replace("SKU:", "")) : null;
        }

        /**
         * Gift-wrap elements need both the caller's condition and the remote GiftWrapEnabled flag.
         */
        private boolean showGiftWrap(boolean giftWrap) {
            return giftWrap && FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.GiftWrapEnabled);
        }

    }

    /**
     * Medio para obtener la referencia de un elemento de la actividad.
     *
     * @param i
     * @return
     */
    public ProductsShipmentModel getItem(int i) {
        // Reads the list directly, so i must be a valid index of the list passed to
        // setProductsShipmentModels.
        return productsShipmentModels.get(i);
    }

    public int getPosition(ProductsShipmentModel productsShipmentModel) {
        // Uses the model's equals through indexOf and returns -1 when the model is not in the
        // list.
        return productsShipmentModels.indexOf(productsShipmentModel);
    }

    /**
     * Medio para obtener los productos de la lista.
     *
     * @return
     */
    public int getTotalProducts() {
        // Counts only non-null rows that have a first price, so null entries and rows without a
        // price, such as the footer's entry, are not counted.
        return Long.valueOf(productsShipmentModels.stream().filter(productsShipmentModel -> productsShipmentModel != null && !TextUtils.isEmpty(productsShipmentModel.getFistPrice())).count()).intValue();
    }

    /**
     * @return
     */
    @Override
    public int getItemCount() {
        // The count includes the last position, which is always drawn as the footer.
        return productsShipmentModels.size();
    }

    /**
     * @param saveForLaterListener
     */
    public void setSaveForLaterListener(View.OnClickListener saveForLaterListener) {
        this.saveForLaterListener = saveForLaterListener;
    }

    private View.OnClickListener saveForLaterListener;

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; every other position, header rows included, uses
        // the product layout.
        return isFooter(position) ? TYPE_FOOTER : TYPE_PRODUCT_SHIPPING;
    }

    private boolean isFooter(int position) {
        return position == getItemCount() - 1;
    }

    public void setHideCuponListener(OnVisibilityListener hideCupon) {
        this.hideCuponListener = hideCupon;
    }

    /**
     * @param receiptTickets
     */
    public void setProductsShipmentModels(List<ProductsShipmentModel> receiptTickets) {
        // Stores the caller's list reference and does not notify, so the caller must trigger a
        // refresh after replacing it.
        this.productsShipmentModels = receiptTickets;
    }

    /**
     * @return the productsShipmentModels
     */
    public List<ProductsShipmentModel> getProductsShipmentModels() {
        return productsShipmentModels;
    }

    /**
     * @param adapterPSListener
     */
    public void setAdapterPSListener(AdapterPSListener adapterPSListener) {
        this.adapterPSListener = adapterPSListener;
    }

    public void setOnSelectorModeListener(final OnSelectorModeListener onSelectorModeListener) {
        this.onSelectorModeListener = onSelectorModeListener;
    }

    public void setOnSummaryModelListener(OnSummaryModelListener onSummaryModelListener) {
        this.onSummaryModelListener = onSummaryModelListener;
    }


    public boolean isSelectorModeEnable() {
        return selectorModeEnable;
    }

    /**
     * The listener is told first, the selection is cleared only when the mode is turned off, and
     * every row is then rebound so checkboxes, menus and quantity buttons follow the new mode.
     */
    public void setSelectorModeEnable(final boolean selectorModeEnable) {
        this.selectorModeEnable = selectorModeEnable;
        if (onSelectorModeListener != null) {
            onSelectorModeListener.onSelectorModeEnable(selectorModeEnable);
        }
        if(!selectorModeEnable) {
            selectedProducts.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Selecting all adds every non-null row that has a first price, gift rows included;
     * deselecting leaves the list empty. The fragment hears about it only while selector mode is
     * on.
     */
    public void selectAll(boolean selectAll) {
        selectedProducts.clear();
        if(selectAll) {
            productsShipmentModels.forEach(productsShipmentModel -> {
                if (productsShipmentModel != null && !TextUtils.isEmpty(productsShipmentModel.getFistPrice())) {
                    selectedProducts.add(productsShipmentModel.getCommerceItemId());
                }
            });
        }
        if(onSelectorModeListener != null && selectorModeEnable) {
            onSelectorModeListener.onSelection(selectedProducts);
        }
        notifyDataSetChanged();
    }

    /**
     * Commerce item ids of the checked rows; the same list instance is handed to the fragment
     * through onSelection and getSelectedItemsString.
     */
    private List<String> selectedProducts = new ArrayList<>();

    public List<ProductsShipmentModel> getSelectedItems() {
        // Returns the selected non-gift rows in list order.
        return productsShipmentModels.stream().filter(productsShipmentModel -> productsShipmentModel != null && !productsShipmentModel.isGift() && selectedProducts.contains(productsShipmentModel.getCommerceItemId())).collect(Collectors.toList());
    }

    /**
     * Calcula el resumen de la bolsa solo con los productos seleccionados.
     */
    public BagSummaryModel getBagSummarySelection(BagSummaryModel bagSummaryModel) {
        // Four coupon and bonus fields are copied from the full summary, and the item count,
        // total, raw subtotal and savings are recomputed from the selected rows that have a first
        // price; other fields stay at BagSummaryModel's defaults.
        BagSummaryModel selectionSummary = new BagSummaryModel();
        if (bagSummaryModel != null) {
            selectionSummary.setDwBonusSummaryMessage(bagSummaryModel.getDwBonusSummaryMessage());
            selectionSummary.setCouponSavePrice(bagSummaryModel.getCouponSavePrice());
            selectionSummary.setShowCouponView(bagSummaryModel.isShowCouponView());
            selectionSummary.setTotalMedBonusAmount(bagSummaryModel.getTotalMedBonusAmount());
        }
        // AtomicReference is used because the forEach lambda can only capture effectively final
        // variables.
        AtomicReference<Double> totalPrice = new AtomicReference<>(0.0);
        AtomicReference<Double> rawSubtotal = new AtomicReference<>(0.0);
        AtomicReference<Integer> totalItems = new AtomicReference<>(0);
        if (!selectedProducts.isEmpty()) {
            productsShipmentModels.forEach(productsShipmentModel -> {
                if (productsShipmentModel != null && !TextUtils.isEmpty(productsShipmentModel.getFistPrice()) && selectedProducts.contains(productsShipmentModel.getCommerceItemId())) {
                    totalItems.updateAndGet(items -> items + Integer.parseInt(productsShipmentModel.getQuantity()));
                    // Prices are parsed after removing "$" and ","; the total includes gift rows,
                    // while the raw subtotal skips gifts and uses the struck-through second price
                    // when present. For example, two items at "$1,000" with second price "$1,200"
                    // give a total of 2000, a raw subtotal of 2400 and savings of 400.
                    totalPrice.updateAndGet(value -> value + Double.parseDouble(productsShipmentModel.getFistPrice().replace("$", "").replace(",", "")) * Integer.parseInt(productsShipmentModel.getQuantity()));
                    if (!productsShipmentModel.isGift()) {
                        rawSubtotal.updateAndGet(value -> value + Double.parseDouble(StringUtils.defaultIfEmpty(productsShipmentModel.getSecondPrice(), productsShipmentModel.getFistPrice()).replace("$", "").replace(",", "")) * Integer.parseInt(productsShipmentModel.getQuantity()));
                    }
                }
            });
        }
        selectionSummary.setTotalItems(totalItems.get());
        selectionSummary.setTotalPrice(Toolbox.formatToCurrency(totalPrice.get()));
        selectionSummary.setRawSubtotal(Toolbox.formatToCurrency(rawSubtotal.get()));
        selectionSummary.setSavePrice(Toolbox.formatToCurrency(rawSubtotal.get() - totalPrice.get()));
        return selectionSummary;
    }

    /**
     * Selecting a row also adds one row whose promotional parent sku id equals this product's id,
     * so a promotional item follows its parent; deselecting removes both. An id already present is
     * not added again.
     */
    private void selectProduct(ProductsShipmentModel productsShipmentModel, boolean selected) {
        if(selected && !selectedProducts.contains(productsShipmentModel.getCommerceItemId())) {
            selectedProducts.add(productsShipmentModel.getCommerceItemId());
            productsShipmentModels.stream().filter(productsShipmentModel1 -> productsShipmentModel1 != null && !TextUtils.isEmpty(productsShipmentModel1.getFistPrice()) && !TextUtils.isEmpty(productsShipmentModel1.getPromotionalParentSkuId()) && productsShipmentModel1.getPromotionalParentSkuId().equals(productsShipmentModel.getProductId())).findAny().ifPresent(productsShipmentModel1 -> selectedProducts.add(productsShipmentModel1.getCommerceItemId()));
        } else if (!selected) {
            selectedProducts.remove(productsShipmentModel.getCommerceItemId());
            productsShipmentModels.stream().filter(productsShipmentModel1 -> productsShipmentModel1 != null && !TextUtils.isEmpty(productsShipmentModel1.getFistPrice()) && !TextUtils.isEmpty(productsShipmentModel1.getPromotionalParentSkuId()) && productsShipmentModel1.getPromotionalParentSkuId().equals(productsShipmentModel.getProductId())).findAny().ifPresent(productsShipmentModel1 -> selectedProducts.remove(productsShipmentModel1.getCommerceItemId()));
        }
        if(onSelectorModeListener != null && selectorModeEnable) {
            onSelectorModeListener.onSelection(selectedProducts);
        }
    }

    /**
     * The quantity most recently requested by any row, which is what the debounced request sends;
     * it is reset to 0 after each request.
     */
    private int quantityTemp = 0;
    public boolean isSelectionAvailable() {
        // True when no selected row is unavailable, and also true when nothing is selected.
        return productsShipmentModels.stream().noneMatch(productsShipmentModel -> productsShipmentModel != null && selectedProducts.contains(productsShipmentModel.getCommerceItemId()) && !productsShipmentModel.isAvailable());
    }

    /**
     * True when some gift row's promotional parent sku id contains this row's catalog reference id
     * as a substring, which makes loadHolderItem restrict this row's plus button.
     */
    public boolean isShowBtnQuantityPlus(ProductsShipmentModel productsShipmentModel) {
        for (ProductsShipmentModel productsShipmentModelItem: productsShipmentModels){
            if(productsShipmentModelItem != null && productsShipmentModelItem.isGift() && !TextUtils.isEmpty(productsShipmentModelItem.getPromotionalParentSkuId()) && productsShipmentModelItem.getPromotionalParentSkuId().contains(productsShipmentModel.getCatalogRefId())){
                return true;
            }
        }
        return false;
    }

    /**
     * In selector mode the plus button is hidden; otherwise it stays visible but disabled with the
     * off icon. In both cases the quantity field stops taking focus, so it cannot be typed into.
     */
    public void setBtnQuantityPlus(ShoppingBagItem viewHolder, boolean selected) {
        if(selected){
            viewHolder.btnQuantityPlus.setVisibility(View.GONE);
        }else {
            viewHolder.btnQuantityPlus.setVisibility(View.VISIBLE);
            viewHolder.btnQuantityPlus.setEnabled(false);
            viewHolder.btnQuantityPlus.setImageResource(R.drawable.ic_quantity_plus_off);

        }
        viewHolder.itemQuantity.setPressed(false);
        viewHolder.itemQuantity.setFocusable(false);
        viewHolder.itemQuantity.getEditText().setFocusableInTouchMode(false);
    }
    /**
     * Enabled state, background and icon are switched together so the minus button never looks
     * active while disabled.
     */
    private void btnQuantityLessEnable(ShoppingBagItem viewHolder, boolean enable) {
        viewHolder.btnQuantityLess.setEnabled(enable);
        viewHolder.btnQuantityLess.setBackground(Utilities.getDrawable(enable ? R.drawable.bg_btn_gray_quantity : R.drawable.bg_btn_gray_quantity_disabled));
        viewHolder.btnQuantityLess.setImageDrawable(Utilities.getDrawable(enable ? R.drawable.ic_quantity_less_on : R.drawable.ic_quantity_less_off));
    }
    /**
     * Delete and minus occupy the same place, so showing one always hides the other.
     */
    private void showBtnDelete(ShoppingBagItem viewHolder) {
        viewHolder.btnQuantityDelete.setVisibility(View.VISIBLE);
        viewHolder.btnQuantityLess.setVisibility(View.GONE);
    }
    private void hiddenBtnDelete(ShoppingBagItem viewHolder) {
        viewHolder.btnQuantityDelete.setVisibility(View.GONE);
        viewHolder.btnQuantityLess.setVisibility(View.VISIBLE);
    }
    private void hiddenQuantityButtons(ShoppingBagItem viewHolder) {
        viewHolder.btnQuantityDelete.setVisibility(View.GONE);
        viewHolder.btnQuantityLess.setVisibility(View.GONE);
    }

    /**
     * Every change disables the checkout button; only the first change in a window schedules a
     * request after the remote quantitySelectorDelayMillis value, which must parse as an int. When
     * it fires, the latest quantityTemp is copied to the model and sent as BAG_QUANTITY, for
     * example three plus taps from 1 inside the window send 4 once.
     */
    private void updateQuantity(ProductsShipmentModel productsShipmentModel, int position) {
        listenerEnableButton.enableButton(false);
        if(!sendUpdateQuantity) {
            sendUpdateQuantity = true;
            int quantitySelectorDelayMillis = Integer.parseInt(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.quantitySelectorDelayMillis));
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                sendUpdateQuantity = false;
                productsShipmentModel.setQuantityTemp(String.valueOf(quantityTemp));
                listenerMenuOptions.optionPress(BAG_QUANTITY, productsShipmentModel, position);
                listenerEnableButton.enableButton(true);
                quantityTemp = 0;
            }, quantitySelectorDelayMillis);
        }
    }
    /**
     * Identifies the type of control that will be used for add other gifts of promo.
     */
    private OnGiftProductListener onGiftProductListener;
    /**
     * Displays other Seller message for Marketplace search.
     */
    private void setOtherSeller(TextView tvSoldAndSent, ProductsShipmentModel item) {

        // An inventory legend is shown underlined and opens the product detail when tapped;
        // otherwise the underline and click are removed and the marketplace message is shown only
        // when isExistsMKP is true.
        if (item.getInventoryLegendMessage() != null && !item.getInventoryLegendMessage().isEmpty()) {
            if (item.getInventoryLegendMessage() != null && !item.getInventoryLegendMessage().isEmpty()) {
                int strLength = item.getInventoryLegendMessage().length();
                SpannableString content = new SpannableString(item.getInventoryLegendMessage());
                content.setSpan(new UnderlineSpan(), 0, strLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvSoldAndSent.setPaintFlags(tvSoldAndSent.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                tvSoldAndSent.getPaint().setUnderlineText(true);
                tvSoldAndSent.setText(content);
                tvSoldAndSent.setVisibility(View.VISIBLE);
                initListenerShowOtherSeller(tvSoldAndSent, item.getProductId());
            } else {
                tvSoldAndSent.setVisibility(View.GONE);
            }
        } else {
            tvSoldAndSent.setPaintFlags(tvSoldAndSent.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            tvSoldAndSent.setOnClickListener(null);
            tvSoldAndSent.setText(item.getMarketPlaceMessage());
            tvSoldAndSent.setVisibility(item.isExistsMKP() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The gift message takes priority over the international shipping label, and both are hidden
     * for other rows.
     */
    private void setPromotionalLabel(TextView tvPromotional, ProductsShipmentModel item) {
        if (item != null && tvPromotional != null) {
            if (item.isGift()) {
                tvPromotional.setVisibility(View.VISIBLE);
                tvPromotional.setText(item.getPromotionalGiftItemMessage());
            } else if (item.isInternationalProduct()) {
                tvPromotional.setVisibility(View.VISIBLE);
                tvPromotional.setText(Utilities.getString(R.string.international_shipping_label));
            } else {
                tvPromotional.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Interface for show product detail.
     */
    public interface DetailProductInterface {
        /**
         * Show other seller for product.
         *
         * @param productId identify to product.
         */
        void showProductDetailById(String productId);
    }

    private DetailProductInterface detailListener;

    /**
     * Init listener for show other seller.
     *
     * @param messageOtherSeller message for other seller.
     * @param productId          id Product to send protagonist.
     */
    private void initListenerShowOtherSeller(TextView messageOtherSeller, String productId) {
        // Captures the product id at bind time and calls detailListener without a null check when
        // the legend is tapped.
        messageOtherSeller.setOnClickListener(view -> detailListener.showProductDetailById(productId));
    }

    /**
     * Se emplea para identificar los estados del producto.
     */
    public static final int TYPE_PRODUCT_SHIPPING = 0;

    /**
     * Se emplea para indicar el estado del producto.
     */
    public static final int TYPE_FOOTER = 1;

    /**
     * Se emplea para identificar la opcion de guardar el producto para despues.
     */
    private static final String BAG_SAVE_FOR_LATER = "bag_save_for_later";

    /**
     * Se emplea para identificar el tipo de mensaje para regalar el producto.
     */
    private static final String BAG_EDIT_MESSAGE = "bag_edit_message";

    /**
     * Se emplea para identificar la accion de agregar un producto a un evento.
     */
    private static final String BAG_BUY_FOR_GIFT_TABLE = "bag_buy_for_gift_table";

    /**
     * Indica que no se puede convertir a evento por alguna razon.
     */
    private static final String BAG_NOT_GIFT = "bag_not_gift";
    /**
     * Indica que se puede escribir el mensaje del producto.
     */
    private static final String BAG_WRITE_MESSAGE = "bag_write_message";

    /**
     * Indica que se puede eliminar el producto.
     */
    private static final String BAG_DELETE = "bag_delete";

    /**
     * Indica que la opcion para cambiar el envoltorio.
     */
    private static final String BAG_GIFT_WRAPPING_MESSAGE = "bag_gift_wrapping_message";

    /**
     * Enabled only for rows that belong to someone else's event, where the user can look for
     * another gift table.
     */
    private static final String BAG_NEW_SEARCH = "bag_new_search";

    /**
     * Indica que la opcion para selecionar tipo de envoltorio de regalo.
     */
    private static final String BAG_GIFT_WRAPPING = "bag_gift_wrapping";
    /**
     * Indicates the option for quantity selection
     */
    private static final String BAG_QUANTITY = "bag_quantity";
    /**
     * Enabled for non-gift rows in loadHolderItem, set to true in bind and disabled for
     * unavailable rows.
     */
    private static final String BAG_START_EXPRESS_CHECKOUT = "bag_start_express_checkout";
    /**
     * Se encarga de inflar la vista del contenedor de cada una de los productos en el carrito de compras.
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder receives the listeners held at this moment, so they should all be set
        // before the list is first laid out.
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final RecyclerView.ViewHolder holder;
        if (viewType == TYPE_FOOTER) {
            final View view = inflater.inflate(R.layout.fragment_shopping_bag_detail, parent, false);
            holder = new ShoppingBagFooterViewHolder(view, hideCuponListener, onSummaryModelListener, coupunDescriptionListener,
                    onChangePocketMenos5Section, btnCouponListener, onchangeTextButtonApplyCouponPocketListener,
                    onClaimCouponResultDataListener,
                    onClickApplyocketMenos5Listener,
                    onCarruselListener);
        } else {
            final View view = inflater.inflate(R.layout.item_product_shipment, parent, false);
            holder = new ShoppingBagItem(view);
        }
        return holder;
    }

    /**
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer runs init before bind on every rebind, so a pending coupon is written into
        // the coupon field before the listeners refresh the footer views.
        final int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOTER) {
            ShoppingBagFooterViewHolder footerViewHolder = (ShoppingBagFooterViewHolder) holder;
            footerViewHolder.init();
            footerViewHolder.bind();
        } else {
            ProductsShipmentModel productsShipmentModel = getItem(position);
            loadHolderItem(position, (ShoppingBagItem) holder, productsShipmentModel);
        }
    }

    /**
     * Mapeo de cada uno de los widget en cada uno de los elementos de la lista.
     *
     * @param viewHolder
     * @param productsShipmentModel
     */
    private void loadHolderItem(int position, final ShoppingBagItem viewHolder, final ProductsShipmentModel productsShipmentModel) {
        // The tracking type is "Cantidad" only when the controller is not in arrival mode and its
        // add flag is set; every other case reports "Llegada".
        String typeEdd = "";
        if (!shoppingBagController.isArrival()) {
            if (shoppingBagController.isAdd()) {
                typeEdd = "Cantidad";
            } else {
                typeEdd = "Llegada";
            }
        } else {
            typeEdd = "Llegada";
        }

        //Tracking nuevo  EDD
        String preference = "";
        String zonaPostal = "";
        String userName = "";
        if (AppContext.getInstance().isLoggedIn()) {
            userName = AppContext.getInstance().getName();
        }
        // Delivery-date tracking runs only for rows with a product id and only outside the
        // saved-for-later view; the first delivery estimate whose id matches the product id or the
        // seller sku id marks the row as having a date and supplies preference, destination and
        // estimate.
        if (productsShipmentModel.getProductId() != null && !productsShipmentModel.getProductId().isEmpty() && !typeEdd.isEmpty()) {
            if(!shoppingBagController.isSaved()){
                if (AppContext.getInstance().getProductsEDD() != null && AppContext.getInstance().getProductsEDD().size() > 0) {
                    for (ProductEDD edd : AppContext.getInstance().getProductsEDD()) {
                        if (edd.getProductID().equals(productsShipmentModel.getProductId())) {
                            productsShipmentModel.setExistsEdd(true);
                            preference = edd.getPreference();
                            zonaPostal = edd.getDelivery_destination();
                            productsShipmentModel.setEstimatedDeliveryDate(edd.getDelivery_estimation());
                            break;
                        }else if(edd.getProductID().equals(productsShipmentModel.getModelWithoutLabels().getSellerSkuId())){
                            productsShipmentModel.setExistsEdd(true);
                            preference = edd.getPreference();
                            zonaPostal = edd.getDelivery_destination();
                            productsShipmentModel.setEstimatedDeliveryDate(edd.getDelivery_estimation());
                            break;
                        }

                    }
                }
                if(productsShipmentModel.isExistsEdd()){
                    // Each bind of a row with a date sends a tracking event, with the quantity
                    // parsed as an int and the price parsed by UiUtils.
                    TrackingManager.getInstance().trackingEDD(typeEdd, preference, productsShipmentModel.getProductsItem() != null ? productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() : "", zonaPostal, productsShipmentModel.getProductId(), productsShipmentModel.getSku() != null ? productsShipmentModel.getSku() : "", productsShipmentModel.getTitle(), productsShipmentModel.getModelWithoutLabels().isGift() ? "Y" : "N", TrackingPhase.MyBag.toString(), Integer.parseInt(productsShipmentModel.getQuantity()), UiUtils.parsePrice(productsShipmentModel.getFistPrice()), userName);
                    // Position size minus 2 is the last product, because the last position is the
                    // footer; once it is bound in "Cantidad" mode the controller's add flag is
                    // cleared, so later binds report "Llegada".
                    if ( position == productsShipmentModels.size() - 2 && typeEdd.equals("Cantidad")) {
                        shoppingBagController.setAdd(false);
                    }
                }
                
            }
        }
        /*End of tracking*/

        MinPiecesObject minPiecesObject = null;

        // Minimum and maximum piece rules are looked up by the trimmed product id; rows with no
        // entry get null and have no limits.
        if(MinPieces.getInstance().getMinimous() != null && productsShipmentModel.getProductId() != null && MinPieces.getInstance().getMinimous().containsKey(productsShipmentModel.getProductId().trim())) {
            minPiecesObject = (MinPiecesObject) MinPieces.getInstance().getMinimous().get(productsShipmentModel.getProductId().trim());
        }

        /**Show Gift wrap**/
        viewHolder.llGiftWrap.setOnClickListener(view -> {
            // The model is read from the list at click time with the position captured when the
            // row was bound.
            if(adapterPSListener !=null){
                adapterPSListener.showGiftWrap(productsShipmentModels.get(position));
            }
        });

        if (productsShipmentModel.getRelatedProducts()!= null && productsShipmentModel.getRelatedProducts().size()>0) {
            // Old bundle cells are removed first, because a recycled holder would otherwise add
            // the new cells after the previous row's cells; each cell shows only the child product
            // name, with sku and image hidden.
            viewHolder.llRelatedProducts.removeAllViews();
            viewHolder.llRelatedProducts.setVisibility(View.VISIBLE);
            for (RelatedProduct item : productsShipmentModel.getRelatedProducts()) {
                LayoutInflater inflater = (LayoutInflater) viewHolder.llRelatedProducts.getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                View viewBundle = inflater.inflate(R.layout.cell_products_step3_bundle, null);
                viewBundle.setBackground(null);
                TextView txtProductNameBundle = viewBundle.findViewById(R.id.txt_step3_productName_bundle);
                TextView txtSkuBundle = viewBundle.findViewById(R.id.txt_step3_sku_bundle);
                LinearLayout linearImage = viewBundle.findViewById(R.id.linear_image_bundle_container);

                txtProductNameBundle.setText(item.getChildSkuDisplayName());
                txtSkuBundle.setText(AppContext.getInstance().getContext().getString(R.string.product_code, item.getChildSkuId()));

                txtSkuBundle.setVisibility(View.GONE);
                linearImage.setVisibility(View.GONE);

                viewHolder.llRelatedProducts.addView(viewBundle);
            }
        } else {
            viewHolder.llRelatedProducts.setVisibility(View.GONE);
        }

        if (!productsShipmentModel.isDigital() && !productsShipmentModel.isGift()) {
            if (viewHolder.itemQuantity.getEditText() != null) {
                // A recycled holder whose key listener was set to null by the read-only branch
                // gets the saved listener back, so the field can be typed into again.
                if (viewHolder.itemQuantity.getEditText().getKeyListener() != null) {
                    keyListener = viewHolder.itemQuantity.getEditText().getKeyListener();
                } else {
                    viewHolder.itemQuantity.getEditText().setKeyListener(keyListener);
                }
                viewHolder.itemQuantity.getEditText().setCursorVisible(true);
                viewHolder.itemQuantity.getEditText().setFocusableInTouchMode(true);
                // At most three characters, so a typed quantity stays between 0 and 999.
                viewHolder.itemQuantity.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

                // A quantity above the maximum is clamped both in the field and in the bag; for
                // example a maximum of 10 and quantity 12 shows 10 and sends 10 to the controller.
                if (minPiecesObject != null && minPiecesObject.getMaxPieces() > 0 && Utilities.convertToInt(productsShipmentModel.getQuantity(), 1) > minPiecesObject.getMaxPieces()) {
                    viewHolder.itemQuantity.getEditText().setText(String.valueOf(minPiecesObject.getMaxPieces()));
                    shoppingBagController.updateShoppingBag(productsShipmentModel.getCommerceItemId(), String.valueOf(minPiecesObject.getMaxPieces()), productsShipmentModel);
                }


                // A quantity below the minimum puts the minimum in the field and shows an alert;
                // the bag is updated to that minimum unless the controller's already-updated flag
                // is set, in which case "0" is sent and the flag is reset.
                if (minPiecesObject != null && minPiecesObject.getMinimunAmount() > Utilities.convertToInt(productsShipmentModel.getQuantity(), 1)) {
                    viewHolder.itemQuantity.getEditText().setText("" + minPiecesObject.getMinimunAmount());
                    String message = String.format(Utilities.getString(R.string.min_pieces), minPiecesObject.getMinimunAmount());
                    Context accountContext = AppContext.getInstance().getContext();
                    AlertUtil.showMessageAccept(accountContext, null, message, R.string.aceptar, null);
                    if (!shoppingBagController.isAlreadyUpdated()) {
                        shoppingBagController.updateShoppingBag(productsShipmentModel.getCommerceItemId(), viewHolder.itemQuantity.getEditText().getText().toString(), productsShipmentModel);
                    } else {
                        shoppingBagController.updateShoppingBag(productsShipmentModel.getCommerceItemId(), "0", productsShipmentModel);
                        shoppingBagController.setAlreadyUpdated(false);
                    }
                }

                // The minimum label is shown only when the minimum is above 1 and the product has
                // no event number.
                if (minPiecesObject != null && minPiecesObject.getMinimunAmount() > 1
                        && productsShipmentModel.getEventNumber() == null) {
                    viewHolder.txtMinPieces.setVisibility(View.VISIBLE);
                    String message = String.format(Utilities.getString(R.string.min_pieces), minPiecesObject.getMinimunAmount());
                    viewHolder.txtMinPieces.setText(message);
                } else {
                    viewHolder.txtMinPieces.setVisibility(View.GONE);
                }

                MinPiecesObject finalMinPiecesObject = minPiecesObject;
                if (viewHolder.quantityWatcher != null) {
                    viewHolder.itemQuantity.getEditText().removeTextChangedListener(viewHolder.quantityWatcher);
                }
                viewHolder.quantityWatcher = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }

                    @Override
                    public void afterTextChanged(final Editable s) {
                        // Only non-empty text in a focused field counts, so an emptied field does
                        // nothing. Zero or a value below the minimum restores the stored quantity,
                        // which runs this watcher again with that value; for example minimum 3 and
                        // typed "2" puts "3" back.
                        if (viewHolder.itemQuantity.getEditText().hasFocus() && s.toString().length() > 0) {

                            quantityTemp = Integer.parseInt(s.toString());
                            if (quantityTemp == 0 || (finalMinPiecesObject != null && quantityTemp < finalMinPiecesObject.getMinimunAmount())) {
                                viewHolder.itemQuantity.getEditText().setText(productsShipmentModel.getQuantity());
                                return;
                            }

                            updateQuantity(productsShipmentModel, position);
                        }
                    }
                };
                viewHolder.itemQuantity.getEditText().addTextChangedListener(viewHolder.quantityWatcher);
                viewHolder.btnQuantityDelete.setOnClickListener(view -> {
                    Activity activity = AppContext.getInstance().getCurrentActivity();
                    // Deletion is sent as BAG_DELETE only after the user confirms the dialog.
                    DeleteProductDialog.createDeleteProductDialog(activity, "DeleteProductDialog", () -> listenerMenuOptions.optionPress(BAG_DELETE, productsShipmentModel, position));
                });

                // Minus lowers the field value by one; reaching 1, or exactly the minimum, swaps
                // minus for delete, or disables minus in selector mode. For example 2 becomes 1
                // and the delete button appears.
                viewHolder.btnQuantityLess.setOnClickListener(view -> {
                    int currentQuantity = Integer.parseInt(viewHolder.itemQuantity.getEditText().getText().toString());
                    quantityTemp = --currentQuantity;
                    viewHolder.itemQuantity.getEditText().setText(String.valueOf(currentQuantity));
                    if(currentQuantity == 1 || (finalMinPiecesObject != null && finalMinPiecesObject.getMinimunAmount() == currentQuantity)) {
                        if(!selectorModeEnable) {
                            showBtnDelete(viewHolder);
                        } else {
                            btnQuantityLessEnable(viewHolder, false);
                        }
                    }
                    updateQuantity(productsShipmentModel, position);
                });

                // Plus raises the field value by one; above 1, or in selector mode, delete is
                // hidden and minus is shown enabled, for example going from 1 to 2.
                viewHolder.btnQuantityPlus.setOnClickListener(view -> {
                    int currentQuantity = Integer.parseInt(viewHolder.itemQuantity.getEditText().getText().toString());
                    quantityTemp = ++currentQuantity;
                    viewHolder.itemQuantity.getEditText().setText(String.valueOf(currentQuantity));
                    if(currentQuantity > 1 || selectorModeEnable) {
                        hiddenBtnDelete(viewHolder);
                        btnQuantityLessEnable(viewHolder, true);
                    }
                    updateQuantity(productsShipmentModel, position);
                });
                // The plus button is first reset to its normal state for recycled holders, then
                // restricted when a promotional gift is tied to this product.
                viewHolder.btnQuantityPlus.setVisibility(View.VISIBLE);
                viewHolder.btnQuantityPlus.setEnabled(true);
                viewHolder.btnQuantityPlus.setImageDrawable(viewHolder.quantityPlusIcon);
                if(isShowBtnQuantityPlus(productsShipmentModel)){
                    setBtnQuantityPlus(viewHolder, isSelectorModeEnable());
                }
            }
        } else {
            // The key listener is saved before being set to null, so a later editable row on this
            // holder can get it back; the length limit here is eight characters.
            if (viewHolder.itemQuantity.getEditText() != null) {
                if (viewHolder.itemQuantity.getEditText().getKeyListener() != null) {
                    keyListener = viewHolder.itemQuantity.getEditText().getKeyListener();
                }
                viewHolder.itemQuantity.getEditText().setKeyListener(null);
                viewHolder.itemQuantity.getEditText().setOnEditorActionListener(null);
                viewHolder.itemQuantity.getEditText().setCursorVisible(false);
                viewHolder.itemQuantity.setPressed(false);
                viewHolder.itemQuantity.setFocusable(false);
                viewHolder.itemQuantity.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                viewHolder.itemQuantity.getEditText().setText(productsShipmentModel.getQuantity());
                viewHolder.txtMinPieces.setVisibility(View.GONE);
                viewHolder.btnQuantityDelete.setVisibility(View.GONE);
                viewHolder.btnQuantityLess.setVisibility(View.GONE);
                viewHolder.btnQuantityPlus.setVisibility(View.GONE);
            }

            productsShipmentModel.setQuantity(productsShipmentModel.getQuantity());
            // Digital and gift rows cannot change quantity from the menu.
            productsShipmentModel.setEnableOption(BAG_QUANTITY, false);
        }

        // Products not eligible for gift-registry conversion hide the convert block and lose both
        // gift-table options.
        if (!productsShipmentModel.isGRConversionEligible()) {
            viewHolder.giftConvert.setVisibility(View.GONE);
            productsShipmentModel.setEnableOption(BAG_BUY_FOR_GIFT_TABLE, false);
            productsShipmentModel.setEnableOption(BAG_NOT_GIFT, false);
            if (!TextUtils.isEmpty(productsShipmentModel.getEventNumber()) || !productsShipmentModel.getUltimateElement() || productsShipmentModel.isGift()) {
                viewHolder.noGr.setVisibility(View.GONE);
            } else {
                viewHolder.noGr.setVisibility(View.GONE);
            }
        }
        // Editing the message is enabled by default; the event checks below disable it where it
        // does not apply.
        productsShipmentModel.setEnableOption(BAG_EDIT_MESSAGE, true);
        // The gift message block opens the gift-table options screen with the model as a
        // Parcelable and its gift-table message.
        viewHolder.giftMessage.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("Product", productsShipmentModel);
            bundle.putString("MESSAGE", productsShipmentModel.getGiftTableMsg());
            shoppingBagController.requestGoTo(bundle, "gift_table_options", "shopping bag");
        });
        // An eligible product with no event and not a gift can be bought for a gift table.
        // Otherwise, when the row's event number equals one of the logged-in user's event ids, the
        // convert block, messages and message tap are removed, and the gift-table option comes
        // back only for the last element.
        if (TextUtils.isEmpty(productsShipmentModel.getEventNumber()) && !productsShipmentModel.isGift() && productsShipmentModel.isGRConversionEligible()) {
            productsShipmentModel.setEnableOption(BAG_BUY_FOR_GIFT_TABLE, true);
        } else {
            if (AppContext.getInstance().isLoggedIn() && AppContext.getUserEvents() != null && AppContext.getUserEvents().getEventList() != null) {
                for (EventInfoDto eventInfoDto : AppContext.getUserEvents().getEventList()) {
                    if (eventInfoDto.getEventId().equals(productsShipmentModel.getEventNumber())) {
                        viewHolder.giftConvert.setVisibility(View.GONE);
                        productsShipmentModel.setEnableOption(BAG_BUY_FOR_GIFT_TABLE, false);
                        if (productsShipmentModel.getUltimateElement()) {
                            productsShipmentModel.setEnableOption(BAG_BUY_FOR_GIFT_TABLE, true);
                        }
                        viewHolder.noGr.setVisibility(View.GONE);

                        viewHolder.message.setVisibility(View.GONE);
                        productsShipmentModel.setEnableOption(BAG_WRITE_MESSAGE, false);
                        viewHolder.name.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                        viewHolder.giftMessage.setOnClickListener(null);
                        productsShipmentModel.setEnableOption(BAG_EDIT_MESSAGE, false);
                    }
                }
            }

        }

        // Opens the product page by product id, or by catalog reference id when the product id is
        // empty, and tracks the click with the adapter position at the time of the click.
        viewHolder.image.setOnClickListener(view -> {
            if (productsShipmentModel.getProductId() != null && !productsShipmentModel.getProductId().equalsIgnoreCase("")) {
                shoppingBagController.gotoPDP(productsShipmentModel.getProductId(), productsShipmentModel.isHybrid());
            } else {
                shoppingBagController.gotoPDP(productsShipmentModel.getCatalogRefId(), productsShipmentModel.isHybrid());
            }
            doTrackingProductClick(viewHolder.getAdapterPosition(), productsShipmentModel);
        });

        // A row for someone else's event shows the event type and celebrated name. Writing a
        // message is offered when no gift table message exists, editing when one does. Gift
        // certificates cannot be marked not-gift. The block is shown again first: a recycled
        // holder keeps the GONE of the row it held before.
        viewHolder.giftMessage.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(productsShipmentModel.getEventName()) && !productToMyOwnEvent(productsShipmentModel)) {
            viewHolder.count.setVisibility(View.GONE);
            viewHolder.eventName.setVisibility(View.VISIBLE);
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.eventName.setText(productsShipmentModel.getEventType());
            viewHolder.name.setText(productsShipmentModel.getCelebrated());
            viewHolder.message.setText(productsShipmentModel.getGiftTableMsg());
            if(TextUtils.isEmpty(productsShipmentModel.getGiftTableMsg())) {
                productsShipmentModel.setEnableOption(BAG_WRITE_MESSAGE, true);
                productsShipmentModel.setEnableOption(BAG_EDIT_MESSAGE, false);
            } else {
                productsShipmentModel.setEnableOption(BAG_WRITE_MESSAGE, false);
                productsShipmentModel.setEnableOption(BAG_EDIT_MESSAGE, true);
            }
            productsShipmentModel.setEnableOption(BAG_BUY_FOR_GIFT_TABLE, false);
            productsShipmentModel.setEnableOption(BAG_NOT_GIFT, !"Gift Certificate".equals(productsShipmentModel.getProductType()));
            productsShipmentModel.setEnableOption(BAG_NEW_SEARCH, true);
        } else if (productsShipmentModel.isExistsMsgGiftWrap()){
            viewHolder.eventName.setVisibility(View.GONE);
            viewHolder.name.setVisibility(View.GONE);
            productsShipmentModel.setEnableOption(BAG_NOT_GIFT, false);
            productsShipmentModel.setEnableOption(BAG_NEW_SEARCH, false);
        } else {
            viewHolder.giftMessage.setVisibility(View.GONE);
            productsShipmentModel.setEnableOption(BAG_EDIT_MESSAGE, false);
            productsShipmentModel.setEnableOption(BAG_NOT_GIFT, false);
            productsShipmentModel.setEnableOption(BAG_NEW_SEARCH, false);
        }
        // Runs after the branch above, so any row with an event name, including one for the user's
        // own event, loses the gift-table option and gets the certificate rule for not-gift.
        if (!TextUtils.isEmpty(productsShipmentModel.getEventName())) {
            productsShipmentModel.setEnableOption(BAG_BUY_FOR_GIFT_TABLE, false);
            productsShipmentModel.setEnableOption(BAG_NOT_GIFT, !"Gift Certificate".equals(productsShipmentModel.getProductType()));
        }
        // International products lock quantity editing and hide plus unless the remote alert flag
        // for international products is on.
        if (productsShipmentModel.isInternationalProduct() && !FirebaseManager.getInstance().isEnableAlertInternationalProduct()) {
            viewHolder.itemQuantity.setPressed(false);
            viewHolder.itemQuantity.setFocusable(false);
            viewHolder.itemQuantity.setEnabled(false);
            viewHolder.btnQuantityPlus.setVisibility(View.GONE);
        }
        productsShipmentModel.setEnableOption(BAG_START_EXPRESS_CHECKOUT, !productsShipmentModel.isGift());
        productsShipmentModel.setEnableOption(BAG_GIFT_WRAPPING, productsShipmentModel.isExistsGiftMessageOptions() && FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.GiftWrapEnabled));
        // bind runs last: it sets save-for-later, delete and express checkout again and applies
        // the unavailable-item overrides, so its values win over those set above.
        viewHolder.bind(productsShipmentModel, minPiecesObject);
    }

    /**
     * Datos generales sobre el producto en la lista.
     *
     * @param productsShipmentModel
     */
    private void doTrackingProductClick(int adapterPosition, ProductsShipmentModel productsShipmentModel) {

        String productSellerID = null;
        String productPriceStr = null;
        // Seller name and price are read inside the try so a missing nested model or price leaves
        // them null, and the click is still tracked.
        try {
            productSellerID = productsShipmentModel.getModelWithoutLabels().getSellerName();
            productPriceStr = productsShipmentModel.getFistPrice().replace("$", "").replace(",", "");
        } catch (Exception e) {
        }

        TrackingManager.getInstance().trackingProductClick(TrackingPreference.ProductClickMyBag, productSellerID, null, String.valueOf(adapterPosition), null, productsShipmentModel.getProductId(), productsShipmentModel.getTitle(), (productsShipmentModel.getModelWithoutLabels() != null) ? String.valueOf(productsShipmentModel.getModelWithoutLabels().getSalePrice()) : "", productPriceStr, String.valueOf(AppContext.getInstance().isLoggedIn()), AppContext.getInstance().getName());
    }

    /**
     * @param productsShipmentModel
     * @return
     */
    private boolean productToMyOwnEvent(final ProductsShipmentModel productsShipmentModel) {
        // Compares the event number with the user's event ids ignoring case; an empty event
        // number, or no loaded events, gives false.
        if (productsShipmentModel != null && !TextUtils.isEmpty(productsShipmentModel.getEventNumber()) && AppContext.getUserEvents() != null && AppContext.getUserEvents().getEventList() != null && AppContext.getUserEvents().getEventList().size() > 0) {
            for (EventInfoDto eventInfoDto : AppContext.getUserEvents().getEventList()) {
                if (eventInfoDto.getEventId().equalsIgnoreCase(productsShipmentModel.getEventNumber())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Definicion de informacion general mapeada en cada uno de los items de el checkout.
     */
    public static class ShoppingBagFooterViewHolder extends RecyclerView.ViewHolder {
        private static String TagTracking = Constants.TagsTracking.STEP_0.tag();
        private EditText editTxtCupon;
        private Button btnCoupon;
        private OnVisibilityListener onHideCoupunListener;
        private OnSummaryModelListener onSummaryModelListener;
        private OnVisibilityListener onHideCoupunDescriptionListener;
        private OnItemClickListener<String> btnCopunOnItemClickListener;
        private TextView cuponTxt;
        private TextView cuponTxtError;
        private LinearLayout llMain;
        private ConstraintLayout constraintCoupon;
        private CardView cardPocketMenos5;
        private LinearLayout buttonApplyPocketMenos5;
        private TextView textviewApplyPocketMenos5;
        private OnVisibilityListener onChangePocketMenos5Section;
        private OnVisibilityListener onchangeTextButtonApplyCouponPocketListener;
        private OnVisibilityListener onClaimCouponResultDataListener;
        private OnVisibilityListener onCarruselListener;
        LinearLayout linearApi;
        LinearLayout linearSDK;



        /**
         * Gets and sets references to native resources.
         *
         * @param view A {@link View}
         * @param onHideCoupunListener A {@link OnVisibilityListener}
         */
        ShoppingBagFooterViewHolder(View view,
                                    final OnVisibilityListener onHideCoupunListener,
                                    final OnSummaryModelListener onSummaryModelListener,
                                    final OnVisibilityListener onHideCoupunDescriptionListener,
                                    final OnVisibilityListener onChangePocketMenos5Section,
                                    final OnItemClickListener<String> btnCopunOnItemClickListener,
                                    final OnVisibilityListener onchangeTextButtonApplyCouponPocketListener,
                                    final OnVisibilityListener onClaimCouponResultDataListener,
                                    final OnItemClickListener<String> onApplyPocketMenos5Listener,
                                    final OnVisibilityListener onCarruselListener
        ) {
            // Click handlers are wired once per footer holder; the coupon button passes the coupon
            // EditText so the listener can read the typed code. Both listeners are called without
            // a null check, so they must be set before these buttons can be tapped.
            super(view);
            this.onHideCoupunListener = onHideCoupunListener;
            this.onSummaryModelListener = onSummaryModelListener;
            this.onHideCoupunDescriptionListener = onHideCoupunDescriptionListener;
            this.onChangePocketMenos5Section = onChangePocketMenos5Section;
            this.btnCopunOnItemClickListener = btnCopunOnItemClickListener;
            this.onchangeTextButtonApplyCouponPocketListener = onchangeTextButtonApplyCouponPocketListener;
            this.onClaimCouponResultDataListener = onClaimCouponResultDataListener;
            this.onCarruselListener = onCarruselListener;

            btnCoupon = view.findViewById(R.id.btnCoupon);
            constraintCoupon = view.findViewById(R.id.content_coupon_view);
            editTxtCupon = view.findViewById(R.id.editTxt_Coupon);
            cuponTxt = view.findViewById(R.id.cuponSuccessTxt);
            cuponTxtError = view.findViewById(R.id.cuponTxtError);
            llMain = view.findViewById(R.id.llMain);
            cardPocketMenos5 = view.findViewById(R.id.card_pocketmenos5);
            buttonApplyPocketMenos5 = view.findViewById(R.id.button_apply_coupon_pocketmenos5);
            textviewApplyPocketMenos5 = view.findViewById(R.id.textview_apply_coupon_pocketmenos5);
            totalItems = view.findViewById(R.id.total_items);
            rawSubTotal = view.findViewById(R.id.raw_subtotal);
            savePrice = view.findViewById(R.id.save_price);
            shippingCost = view.findViewById(R.id.shipping_cost);
            couponSavePrice = view.findViewById(R.id.coupon_save_price);
            totalPrice = view.findViewById(R.id.total_price);
            cardViewWallet = view.findViewById(R.id.card_view_wallet);
            txtWalletPromotion =  cardViewWallet.findViewById(R.id.tv_wallet_promotions_detail);
            imageToolWallet = cardViewWallet.findViewById(R.id.tool_wallet);
            linearApi = view.findViewById(R.id.carrusel_api);
            linearSDK = view.findViewById(R.id.carrusel_sdk);


            buttonApplyPocketMenos5.setOnClickListener(view1 -> onApplyPocketMenos5Listener.onItemClick(buttonApplyPocketMenos5, null));
            btnCoupon.setOnClickListener(view2 -> btnCopunOnItemClickListener.onItemClick(editTxtCupon, null));

        }

        /**
         * initializes Coupon Edit Text
         */

        public void init() {
            // The coupon section is made visible unless one-page coupons are enabled; an exception
            // during that check is ignored and leaves visibility unchanged.
            String newCoupun = AppContext.getInstance().getNewCoupon();
            try {
                if (FirebaseManager.getInstance() != null) {
                    if (!FirebaseManager.getInstance().isOnePageCouponsEnable()) {
                        constraintCoupon.setVisibility(View.VISIBLE);
                    }

                }
            } catch (Exception ignored) {}

            if (newCoupun != null && !newCoupun.isEmpty()) {
                editTxtCupon.setText(newCoupun);
            }

            // A pending coupon is written into the field and then set to "" in AppContext, so it
            // fills the field only once and later rebinds keep whatever the user typed.
            if ((AppContext.getInstance().getNewCoupon() != null) && (!AppContext.getInstance().getNewCoupon().isEmpty())) {
                newCoupun = AppContext.getInstance().getNewCoupon();
                AppContext.getInstance().setNewCoupon("");
                editTxtCupon.setText(newCoupun);
            }
        }

        private TextView totalItems;
        private TextView rawSubTotal;
        private TextView savePrice;
        private TextView shippingCost;
        private TextView couponSavePrice;
        private TextView totalPrice;
        private CardView cardViewWallet;
        private TextView txtWalletPromotion;
        private ImageView imageToolWallet;

        /**
         * Se encarga de mostrar la informacion.
         */
        public void bind() {
            // Each listener is optional and fills or hides the views it receives; the coupon
            // description, hide-coupon and claim-result listeners get the same two coupon text
            // views in that order, so a later one can overwrite what an earlier one set.
            if (onSummaryModelListener != null) {
                onSummaryModelListener.onHideViews(totalItems, rawSubTotal, savePrice, shippingCost, couponSavePrice, totalPrice, txtWalletPromotion, cardViewWallet, imageToolWallet);
            }
            if (onHideCoupunDescriptionListener != null) {
                onHideCoupunDescriptionListener.onHideViews(cuponTxt, cuponTxtError);
            }
            if (onHideCoupunListener != null) {
                onHideCoupunListener.onHideViews(cuponTxt, cuponTxtError);
            }
            if (onChangePocketMenos5Section != null) {
                onChangePocketMenos5Section.onHideViews(cardPocketMenos5, null);
            }
            if (onchangeTextButtonApplyCouponPocketListener != null) {
                onchangeTextButtonApplyCouponPocketListener.onHideViews(textviewApplyPocketMenos5, null);
            }
            if (onClaimCouponResultDataListener != null) 
                onClaimCouponResultDataListener.onHideViews(cuponTxt,cuponTxtError);
            
        
          if(onCarruselListener!=null)
            onCarruselListener.onHideViews(linearApi,linearSDK);
            
        }
    }

}
