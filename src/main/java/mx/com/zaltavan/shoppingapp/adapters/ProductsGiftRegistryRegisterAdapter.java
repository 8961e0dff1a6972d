/*
 * Shows a gift registry's products in a RecyclerView from one mixed list, where String entries
 * become category titles, ItemInfo entries become product rows and null or other entries become a
 * footer. Each row's checkbox writes the checked flag back into its ItemInfo and reports the new
 * selected and certificate-selected totals to the listener. The event status given at construction
 * enables or disables the row controls and the footer's add-gift button. Delivery addresses are
 * looked up by id to show the owner's name on each row, and footer brand images open URLs in the
 * device browser.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.DeliveryAddressInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ItemInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.OptionBuyGiftRegistryFragment;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Adapter para mostrar productos de la mesa de regalos.
 */
public class ProductsGiftRegistryRegisterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mixed list read by position: the type of each entry picks its view type, and checked state
     * lives in the ItemInfo objects themselves, so selection follows the data rather than the view
     * holders.
     */
    private List<Object> listObjects;
    /**
     * Overwritten by the constructor; holders read it to decide which controls are enabled.
     */
    private EventStatus eventStatus = EventStatus.Unknow;
    /**
     * Searched linearly by delivery address id when a row is bound; replaced by setAddressInfo.
     */
    private List<DeliveryAddressInfo> addressList;

    private final RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;
    private final View.OnClickListener imageOnClickListener;

    // Var que usaremos para agregar un CheckBox en el Item e ir viendo que productos se seleccionan
    private boolean isChecked = true;

    /**
     * The boolean flag controls whether row checkboxes are visible; it does not set any item's
     * checked state.
     */
    public ProductsGiftRegistryRegisterAdapter(List<Object> listObjects, @NonNull RecyclerViewOnItemClickListener recyclerViewOnItemClickListener, List<DeliveryAddressInfo> addressList, boolean isChecked, EventStatus status, View.OnClickListener imageOnClickListener) {
        this.listObjects = listObjects;
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
        this.imageOnClickListener = imageOnClickListener;
        this.addressList = addressList;
        this.isChecked = isChecked;
        this.eventStatus = status;
    }

    /**
     * Permite seleccionar o deseleccionar todos los items de la lista.
     *
     * @param isCheck <b>true</b> seleccionar todos los items de la lista,
     *                <b>false</b> deseleccionar todos los items de la lista.
     */
    public void selectedAllItems(boolean isCheck) {
        // Only ItemInfo entries change and are notified one index at a time. Rebinding clears the
        // checkbox listener before setting its state, so no onCheck callback fires here and a
        // caller needing new totals must compute them itself.
        for (int i = 0; i < listObjects.size(); i++) {
            Object object = listObjects.get(i);
            if (object instanceof ItemInfo) {
                ItemInfo itemInfo = (ItemInfo) object;
                itemInfo.setChecked(isCheck);
                notifyItemChanged(i);
            }
        }
    }

    public void setAddressInfo(List<DeliveryAddressInfo> addressInfos) {
        // The current list is emptied before the reference is swapped, and rows already bound keep
        // their old address text until they are rebound.
        addressList.clear();
        addressList = addressInfos;
    }

    @Override
    public int getItemViewType(int position) {
        // The mapping is null to 0 (footer), ItemInfo to 2 (product row), String to 1 (title), and
        // any other type to 0, so onCreateViewHolder never receives a value outside 0 to 2 from
        // this method.
        if (listObjects.get(position) == null) {
            return 0;
        } else if (listObjects.get(position) instanceof ItemInfo) {
            return 2;
        } else if (listObjects.get(position) instanceof String) {
            return 1;
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ViewFooter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_products_registry, parent, false));
            case 1:
                return new ViewHolderTitle(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
            case 2:
                return new ViewHolderItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_registry_admin_register, parent, false));
            default:
                // Unreachable with the view types above, since getItemViewType returns only 0, 1
                // or 2.
                return new ViewFooter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_bar, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch uses the holder class, which matches the entry type chosen in getItemViewType,
        // so the casts line up with the list contents.
        if (holder instanceof ViewHolderTitle) {
            ((ViewHolderTitle) holder).bind((String) listObjects.get(position));
        } else if (holder instanceof ViewHolderItem) {
            ((ViewHolderItem) holder).bind((ItemInfo) listObjects.get(position), position, eventStatus);
        } else if (holder instanceof ViewFooter) {
            ((ViewFooter) holder).bind(listObjects.size() < 2);
        }
    }

    @Override
    public int getItemCount() {
        return listObjects.size();
    }

    public void setListObjects(List<Object> listObjects) {
        // Replaces the reference without copying and refreshes every row, so later changes to the
        // passed list are seen on the next bind.
        this.listObjects = listObjects;
        notifyDataSetChanged();
    }

    /**
     * @return devuelve la lista de items seleccionados
     */
    public List<ItemInfo> getListItemInfoSelected() {
        List<ItemInfo> items = new ArrayList<>();
        for (Object object : listObjects) {
            // Scans the whole list on each call, so its cost grows with the number of entries. The
            // checkbox listener calls it on every toggle.
            if (object instanceof ItemInfo && object != null) {
                ItemInfo itemInfo = (ItemInfo) object;
                if (itemInfo.isChecked()) {
                    items.add(itemInfo);
                }
            }
        }
        return items;
    }

    /**
     * @return devuelve la lista de items certificados seleccionados
     */
    public List<ItemInfo> getListItemInfoSelectedCertificate() {
        List<ItemInfo> items = new ArrayList<>();
        for (Object object : listObjects) {
            if (object instanceof ItemInfo && object != null) {
                ItemInfo itemInfo = (ItemInfo) object;
                // A subset of the checked items whose description, lowercased, contains
                // "certificado"; "Certificado de Regalo" matches and "Gift Card" does not.
                if (itemInfo.isChecked() && itemInfo.getDesc().toLowerCase().contains("certificado")) {
                    items.add(itemInfo);
                }
            }
        }
        return items;
    }

    /**
     * Permite habilitar o deshabilitar un componente notificando la opacidad
     * de este y su valor de verdad {@link View#setEnabled(boolean)}
     *
     * @param status <b>true</b> habilitar. <b>false</b> deshabilitar
     */
    protected void setEnableView(View view, boolean status) {
        if (view != null) {
            view.setEnabled(status);
            // Disabled views are dimmed to 30% opacity rather than hidden, so they still take up
            // their space.
            view.setAlpha(status ? 1f : 0.3f);
        }
    }

    /**
     * Permite mostrar u ocultar un componente configurando su valor de verdad
     * {@link View#setVisibility(int)}
     *
     * @param status <b>true</b> mostrar. <b>false</b> ocultar
     */
    protected void setShowView(View view, boolean status) {
        if (view != null) {
            // GONE rather than INVISIBLE, so a hidden view frees its space in the layout.
            view.setVisibility(status ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * <h1>ViewHolderTitle</h1>
     * <p>Clase para mostrar el titulo.</p>
     */
    static class ViewHolderTitle extends RecyclerView.ViewHolder {

        private final TextView txtCategory;

        public ViewHolderTitle(@NonNull View itemView) {
            super(itemView);
            this.txtCategory = itemView.findViewById(R.id.txt_title);
        }

        public void bind(String category) {
            String stringCategory = Utilities.getString(R.string.gift_received_category_value, category);
            Spannable spannableText = new SpannableString(stringCategory);
            // Bold and black apply only to the last category.length() characters, which assumes
            // the formatted string ends with the category. For a formatted text of length 17 and a
            // category of length 7, both spans cover offsets 10 to 17.
            spannableText.setSpan(new StyleSpan(Typeface.BOLD), stringCategory.length() - category.length(), stringCategory.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getInstance().getContext(), R.color.black)), stringCategory.length() - category.length(), stringCategory.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtCategory.setText(spannableText);
        }
    }

    /**
     * <h1>ViewHolderItem</h1>
     * <p>Clase para mostrar el layout de cada uno de los items.</p>
     */
    class ViewHolderItem extends RecyclerView.ViewHolder {

        private final TextView txtProduct;
        private final TextView txtSKU;
        private final TextView txtPriceList;
        private final TextView txtPricePromo;
        private final TextView txtStatus;
        private final TextView txtMode;
        private final TextView txtAddress;
        private final AppCompatCheckBox cbxCheck;
        private final ImageView imgProduct;
        private final LinearLayout lnGeneral;
        private final ImageView idStar;

        public ViewHolderItem(View itemView) {
            super(itemView);
            this.txtProduct = itemView.findViewById(R.id.txtProduct);
            this.txtSKU = itemView.findViewById(R.id.txtSKU);
            this.txtPriceList = itemView.findViewById(R.id.txtPriceList);
            this.txtPricePromo = itemView.findViewById(R.id.txtPricePromo);
            this.txtStatus = itemView.findViewById(R.id.txtStatus);
            this.txtMode = itemView.findViewById(R.id.txtMode);
            this.txtAddress = itemView.findViewById(R.id.txtAddress);
            this.cbxCheck = itemView.findViewById(R.id.cbxCheck);
            this.imgProduct = itemView.findViewById(R.id.imgProduct);
            this.lnGeneral = itemView.findViewById(R.id.lnGeneral);
            this.idStar = itemView.findViewById(R.id.idStar);
        }

        public void bind(ItemInfo itemInfo, int position, EventStatus status) {
            // The listener is removed before setChecked so that restoring the state of a recycled
            // view does not fire the previous binding's listener and change another item.
            cbxCheck.setOnCheckedChangeListener(null);
            cbxCheck.setChecked(itemInfo.isChecked());
            txtProduct.setText(itemInfo.getDesc());
            txtSKU.setText(Utilities.getString(R.string.gift_registry_sku_value, itemInfo.getSkuid()));
            // The list price is shown struck through only when it is non-null and not equal to the
            // sale price; otherwise only the sale price is shown.
            if (itemInfo.getListprice() != null && !itemInfo.getListprice().equals(itemInfo.getSaleprice())) {
                String stringPrice = Toolbox.formatToCurrency(itemInfo.getListprice()); // price
                Spannable spannableOriginalPrice = new SpannableString(stringPrice);
                spannableOriginalPrice.setSpan(new StrikethroughSpan(), 0, stringPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                txtPriceList.setText(spannableOriginalPrice);
                txtPriceList.setVisibility(View.VISIBLE);
            } else {
                txtPriceList.setVisibility(View.GONE);
            }
            txtPricePromo.setText(Toolbox.formatToCurrency(itemInfo.getSaleprice()));
            // BooleanUtils.toBoolean maps a null availability to false, so the status shows as not
            // available online in red.
            txtStatus.setText(Utilities.getString(BooleanUtils.toBoolean(itemInfo.getAvailability()) ? R.string.avalable_online : R.string.not_avalable_online));
            txtStatus.setTextColor(ContextCompat.getColor(itemView.getContext(),
                    BooleanUtils.toBoolean(itemInfo.getAvailability()) ?
                            R.color.green_zaltavan : R.color.red_zaltavan));
            // Only the exact value "physical" selects the physical label; any other delivery type
            // is shown as electronic.
            txtMode.setText(Utilities.getString(R.string.gift_registry_mode_value, Utilities.getString(itemInfo.getDeliverytype().equals("physical") ? R.string.gift_registry_mode_phisic : R.string.gift_registry_mode_electronic)));
            // The address row appears only when the item has an address id and a matching address
            // with a non-empty owner name exists. That name is also stored back into the ItemInfo.
            if (!TextUtils.isEmpty(itemInfo.getAddressid()) && !TextUtils.isEmpty(getAddressName(itemInfo.getAddressid()))) {
                txtAddress.setVisibility(View.VISIBLE);
                itemInfo.setAddressName(getAddressName(itemInfo.getAddressid()));
                txtAddress.setText(Utilities.getString(R.string.gift_registry_address_value, itemInfo.getAddressName()));
            } else {
                txtAddress.setVisibility(View.GONE);
            }

            // Reads the adapter-level flag from the constructor, the same for every row.
            cbxCheck.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            // The lambda indexes listObjects with the position captured at bind time, then
            // recounts both totals by scanning the whole list.
            cbxCheck.setOnCheckedChangeListener((buttonView, isChecked1) -> {
                ((ItemInfo) listObjects.get(position)).setChecked(isChecked1);
                recyclerViewOnItemClickListener.onCheck(getListItemInfoSelected().size(), getListItemInfoSelectedCertificate().size());
            });

            if (itemInfo.isIsfavourite()) {
                idStar.setVisibility(View.VISIBLE);
            } else {
                idStar.setVisibility(View.GONE);
            }

            // The Callback enter and exit calls are paired in try/finally, so exit still runs if
            // the listener throws.
            lnGeneral.setOnClickListener(v -> {
                Callback.onClick_enter(v);
                try {
                    recyclerViewOnItemClickListener.onItemClick(itemInfo, getAdapterPosition());
                } finally {
                    Callback.onClick_exit();
                }

            });
            // The SKU id is set as the view tag before the listener is chosen, so whichever
            // listener runs gets it on the clicked view.
            imgProduct.setTag(itemInfo.getSkuid());
            // The shared image listener is used only for available items that are not
            // certificates; other items behave like a row click. Here availability is parsed with
            // Boolean.parseBoolean, which accepts only "true" in any letter case.
            imgProduct.setOnClickListener(Boolean.parseBoolean(itemInfo.getAvailability()) && !itemInfo.getDesc().toLowerCase().contains("certificado") ? imageOnClickListener : v -> {
                Callback.onClick_enter(v);
                try {
                    recyclerViewOnItemClickListener.onItemClick(itemInfo, getAdapterPosition());
                } finally {
                    Callback.onClick_exit();
                }

            });
            try {
                // Certificates always show a bundled drawable instead of a remote image; other
                // products load their URL and show the gift placeholder until it arrives.
                if (itemInfo.getDesc().toLowerCase().contains("certificado")) {
                    Picasso.get()
                            .load(R.drawable.cert_genirc_small)
                            .into(imgProduct);
                } else {
                    Picasso.get()
                            .load(itemInfo.getImageurl())
                            .placeholder(R.drawable.ic_placeholder_gift)
                            .into(imgProduct);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // On failure any pending load for this view is cancelled, so a late result cannot
                // overwrite the placeholder set next.
                Picasso.get().cancelRequest(imgProduct);
                imgProduct.setImageResource(R.drawable.ic_placeholder_gift);
            }
            // Only Active enables the checkbox and row. The listed closed or suspended states
            // disable them, and a status not listed, such as Unknow, leaves the state a recycled
            // view already had.
            switch (status) {
                case Active:
                    setEnableView(cbxCheck, true);
                    lnGeneral.setEnabled(true);
                    break;
                case ValidityOffActive:
                case SuspendedForTime:
                case Deleted:
                case DeletedByFraud:
                case TemporaryClosed:
                case Closed:
                case Suspended:
                case AdminProcess:
                    setEnableView(cbxCheck, false);
                    lnGeneral.setEnabled(false);
                    break;
            }
        }

        /**
         * Obtiene el nombre del titular de una dirección.
         */
        private String getAddressName(String addressid) {
            // Returns the owner name of the first address whose id equals the given id, or null
            // when none matches or the list is empty.
            for (DeliveryAddressInfo addressInfo : addressList) {
                if (addressInfo.getDeliveryAddressId().equals(addressid)) {
                    return addressInfo.getDeliveryOwnerName();
                }
            }
            return null;
        }
    }

    /**
     * <h1>ViewFooter</h1>
     * <p>
     * Clase para mostrar el layout del footer.
     */
    class ViewFooter extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView txtNoResults;

        public ViewFooter(View itemView) {
            super(itemView);
            // One handler serves the add-gift button and the five brand images, dispatching on the
            // view id in onClick.
            Button btnAddGift = itemView.findViewById(R.id.btnAddGift2);
            btnAddGift.setOnClickListener(this);
            this.txtNoResults = itemView.findViewById(R.id.txtNoResults);
            itemView.findViewById(R.id.image_ws).setOnClickListener(this);
            itemView.findViewById(R.id.image_pb).setOnClickListener(this);
            itemView.findViewById(R.id.image_pb_kids).setOnClickListener(this);
            itemView.findViewById(R.id.image_pb_teen).setOnClickListener(this);
            itemView.findViewById(R.id.image_we).setOnClickListener(this);
            // Applied once, when the holder is created, from the adapter's status. Suspended only
            // dims the button and AdminProcess only shows it, so each of them changes just one of
            // the two properties.
            switch (eventStatus) {
                case Active:
                    setEnableView(btnAddGift, true);
                    setShowView(btnAddGift, true);
                    break;
                case ValidityOffActive:
                case SuspendedForTime:
                case Deleted:
                case DeletedByFraud:
                case TemporaryClosed:
                case Closed:
                    setEnableView(btnAddGift, false);
                    setShowView(btnAddGift, false);
                    break;
                case Suspended:
                    setEnableView(btnAddGift, false);
                    break;
                case AdminProcess:
                    setShowView(btnAddGift, true);
                    break;
            }
        }

        @Override
        public void onClick(View view) {
            Callback.onClick_enter(view);
            try {
                OptionBuyGiftRegistryFragment optionBuyGiftRegistryFragment;
                switch (view.getId()) {
                    case R.id.btnAddGift2:
                        optionBuyGiftRegistryFragment = new OptionBuyGiftRegistryFragment();
                        // Opens the buy-options screen through the screen manager under a fixed
                        // tag, with the boolean flag set to true.
                        ScreenManager.getInstance().showFragmentAnimation(optionBuyGiftRegistryFragment, "OptionBuyGiftRegistryFragment", true, null);
                        break;
                    case R.id.image_ws:
                        // Each brand image opens the URL from its own string resource.
                        goToBrowser(Utilities.getString(R.string.william_sonoma_url));
                        break;
                    case R.id.image_pb:
                        goToBrowser(Utilities.getString(R.string.potterbarn_url));
                        break;
                    case R.id.image_pb_kids:
                        goToBrowser(Utilities.getString(R.string.potterbarn_kids_url));
                        break;
                    case R.id.image_pb_teen:
                        goToBrowser(Utilities.getString(R.string.potterbarn_teen_url));
                        break;
                    case R.id.image_we:
                        goToBrowser(Utilities.getString(R.string.west_elm_url));
                        break;
                    default:
                        break;
                }
            } finally {
                Callback.onClick_exit();
            }

        }

        /**
         * Se genera un {@link Intent} con el {@link android.content.Intent#ACTION_VIEW}
         * y se manda al contexto al navegador default del movil.
         */
        private void goToBrowser(String url) {
            // ACTION_VIEW with the parsed URI lets the system choose the app that handles the
            // link, and the holder's view context is used to start it.
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.setData(Uri.parse(url));
            itemView.getContext().startActivity(webIntent);
        }

        public void bind(boolean visible) {
            txtNoResults.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * <h1>RecyclerViewOnItemClickListener</h1>
     * <p>Interfaz para manejar el click del item del recyclerview en este caso
     * {@link ItemInfo} para pasar algunos eventos como el click del item y su respectivo
     * check.</p>
     */
    public interface RecyclerViewOnItemClickListener {
        /**
         * Receives the bound ItemInfo and the holder's adapter position at the moment of the
         * click.
         */
        void onItemClick(ItemInfo itemInfo, int position);

        /**
         * Called after each checkbox toggle with the count of all checked items and the count of
         * checked certificate items, the second always being part of the first.
         */
        void onCheck(int totalChecked, int totalCheckedCertificate);
    }
}
