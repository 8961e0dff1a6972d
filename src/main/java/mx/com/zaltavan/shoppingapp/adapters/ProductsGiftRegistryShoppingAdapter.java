/*
 * Shows a gift registry's shopping list as a mixed RecyclerView list in which String entries
 * become category titles, ItemInfo entries become product rows, and null or any other object
 * becomes a loading row with a spinner. getItemViewType maps each entry to one of three view-type
 * codes, onCreateViewHolder inflates the matching layout, and onBindViewHolder picks the binding
 * by the holder's class. The backing list is shared with the caller and can be swapped through
 * setList, which refreshes the whole list. Taps on product rows go to the listener given at
 * construction, together with the row's adapter position.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ItemInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.widgets.ViewHolderProductGift;

public class ProductsGiftRegistryShoppingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * TYPE_EMPTY has no case of its own and falls through to the loading row.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_PRODUCT = 2;

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up after a
     * notify call.
     */
    private List<Object> data;
    private ProductsGiftRegistryReceivedAdapter.RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;

    /**
     * When a different list is passed, the old one is emptied first, so any caller still holding
     * it sees it cleared. Passing the same list keeps its contents and only triggers a full
     * refresh.
     */
    public void setList(List<Object> data){
        if (this.data != data) {
            this.data.clear();
        }
        this.data = data;
        notifyDataSetChanged();
    }

    public ProductsGiftRegistryShoppingAdapter(List<Object> data, @NonNull ProductsGiftRegistryReceivedAdapter.RecyclerViewOnItemClickListener recyclerViewOnItemClickListener)
    {
        this.data = data;
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is shown as the loading row; any type other than ItemInfo or String reaches
        // the final return and is treated the same way.
        if (data.get(position) == null){
            return TYPE_EMPTY;
        } else if (data.get(position) instanceof ItemInfo) {
            return TYPE_PRODUCT;
        } else if (data.get(position) instanceof String) {
            return TYPE_TITLE;
        }

        return TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch (viewType) {

            case TYPE_TITLE:
                return new ViewHolderTitle(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
            case TYPE_PRODUCT:
                return new ViewHolderProductGiftA(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_registry_admin_received, parent, false));
        }

        // Both TYPE_EMPTY and any unknown code end here with a progress-bar row.
        return new ViewHolderLoading(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_bar, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        // Loading rows need no binding, so only title and product holders are handled. Each cast
        // relies on getItemViewType having mapped this position to the matching type.
        if(holder instanceof  ViewHolderTitle) {
            ((ViewHolderTitle) holder).bind((String) data.get(position));
        } else if(holder instanceof ViewHolderProductGiftA) {
            ((ViewHolderProductGiftA) holder).bindType((ItemInfo) data.get(position));
        }
    }

    @Override
    public int getItemCount()
    {
        return data.size();
    }

    /**
     * Category header row; bind fills only txt_title.
     */
    class ViewHolderTitle extends RecyclerView.ViewHolder{
        private TextView txtCategory;
        private TextView txtLabel;

        public ViewHolderTitle(View itemView) {
            super(itemView);
            txtCategory = (TextView) itemView.findViewById(R.id.txt_title);
            txtLabel = (TextView) itemView.findViewById(R.id.txt_description);
        }

        public void bind(String text) {
            // The category text is formatted into a string resource, then the last text.length()
            // characters are styled bold and black, which assumes the formatted result ends with
            // the category text. For example, a 17-character result for a 7-character category
            // styles characters 10 through 16.
            String value = Utilities.getString(R.string.gift_received_category_value, text);
            Spannable spannable = new SpannableString(value);
            spannable.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    value.length() - text.length(),
                    value.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(AppContext.getInstance().getContext(), R.color.black)),
                    value.length() - text.length(),
                    value.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            txtCategory.setText(spannable);
        }
    }


    /**
     * Product row that shows name, price, quantity, purchase status, bonus marker and image, and
     * forwards taps on its main layout to the adapter's listener.
     */
    class ViewHolderProductGiftA extends ViewHolderProductGift {

        private ImageView idStar;

        private TextView txtProduct;
        private TextView txtPricePromo;
        private TextView txtQuantity;

        private TextView txtInvited;
        private TextView txtStatus;
        private TextView txtMessage;

        private ImageView imgProduct;
        private ImageView imgBonus;
        private ImageView imgMessage;

        private LinearLayout lnGeneral;

        private LinearLayout lnArrow;

        public ViewHolderProductGiftA(View itemView) {
            super(itemView);

            this.txtProduct = (TextView) itemView.findViewById(R.id.txtProduct);
            this.txtPricePromo = (TextView) itemView.findViewById(R.id.txtPricePromo);
            this.txtQuantity = (TextView) itemView.findViewById(R.id.txtQuantity);

            this.txtInvited = (TextView) itemView.findViewById(R.id.txtInvited);
            this.txtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            this.txtMessage = (TextView) itemView.findViewById(R.id.txtMessage);

            this.imgProduct = (ImageView) itemView.findViewById(R.id.imgProduct);
            this.imgBonus = (ImageView) itemView.findViewById(R.id.imgBonus);
            this.imgMessage = (ImageView) itemView.findViewById(R.id.imgMessage);
            this.lnArrow = (LinearLayout) itemView.findViewById(R.id.lnArrow);
            this.lnGeneral = (LinearLayout) itemView.findViewById(R.id.lnGeneral);
            this.idStar = (ImageView) itemView.findViewById(R.id.idStar);

        }

        public void bindType(ItemInfo item)
        {
            this.txtProduct.setText(item.getDisplayname());
            this.txtPricePromo.setText(Toolbox.formatToCurrency(Double.valueOf(item.getPrice())));
            // The quantity number is appended right after the hint text, with no separator added
            // here.
            this.txtQuantity.setText(Utilities.getString(R.string.product_quantity_hint) + item.getQuantity());

            this.txtInvited.setText(item.getGuestinfo().getName());

            // Guest name, message views and star are hidden on every bind. Resetting them here
            // matters because holders are recycled between rows.
            this.txtInvited.setVisibility(View.GONE);
            this.imgMessage.setVisibility(View.GONE);
            this.txtMessage.setVisibility(View.GONE);
            this.idStar.setVisibility(View.GONE);

            // Maps the item's action type to a status label and color; an unrecognized value
            // clears the label text.
            switch (item.getActiontype()) {
                case "purchase":
                    this.txtStatus.setText(Utilities.getString(R.string.gift_registry_status_order));
                    this.txtStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.green_zaltavan));
                    break;

                case "cancel":
                    this.txtStatus.setText(Utilities.getString(R.string.gift_registry_canceled_order));
                    this.txtStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray3));
                    break;

                case "return":
                    this.txtStatus.setText(Utilities.getString(R.string.gift_registry_devolution_order));
                    this.txtStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray3));
                    break;

                case "returnReinvested":
                    this.txtStatus.setText(Utilities.getString(R.string.gift_registry_devolution_profit_order));
                    this.txtStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray3));
                    break;

                default:
                    this.txtStatus.setText("");
                    break;
            }



            // The item is stored as the layout's tag, and the adapter position is read at click
            // time, so the listener gets the row's current position even after items shift.
            this.lnGeneral.setTag(item);
            this.lnGeneral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerViewOnItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });


            // The bonus flag is a string, and only the exact value "true" selects the starred
            // icon.
            if (item.getBonusinfo().equals("true")) {
                this.imgBonus.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_gift_stars));
            } else {
                this.imgBonus.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_gift_nostars));
            }

            // Names that contain "certificado" in any letter case use a bundled image instead of
            // the remote one.
            if (item.getDisplayname().toLowerCase().contains("certificado"))
            {
                Picasso.get()
                        .load(R.drawable.certificated_zaltavan)
                        .into(imgProduct);
            }else if (!item.getImageurl().isEmpty()) {
                Picasso.get()
                        .load(item.getImageurl())
                        .placeholder(R.drawable.ic_placeholder_gift)
                        .into(imgProduct);
            } else {
                // With no image URL, any pending Picasso load for this recycled view is cancelled
                // first so it cannot later replace the placeholder.
                Picasso.get().cancelRequest(imgProduct);
                imgProduct.setImageResource(R.drawable.ic_placeholder_gift);
            }
        }
    }

    /**
     * Row shown for null or unrecognized entries; it binds no data and only shows an indeterminate
     * progress bar.
     */
    class ViewHolderLoading extends RecyclerView.ViewHolder {

        private ProgressBar progress;

        public ViewHolderLoading(View itemView) {
            super(itemView);
            this.progress = (ProgressBar) itemView.findViewById(R.id.progressBar);
            this.progress.setIndeterminate(true);
        }

    }
}
