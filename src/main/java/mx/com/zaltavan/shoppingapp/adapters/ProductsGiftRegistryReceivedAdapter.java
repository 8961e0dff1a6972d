/*
 * Feeds a RecyclerView from one mixed list in which String entries become category header rows,
 * ItemInfo entries become received-gift rows, and null or any other entry becomes a loading row.
 * getItemViewType maps each entry to a code (1, 2 or 0). onCreateViewHolder inflates the layout
 * for that code, and onBindViewHolder casts the entry back to fill the holder. The list is shared
 * by reference with the caller through the constructor and setListObjects, so both sides see the
 * same entries. A tap on a gift row goes to the listener given at construction, together with that
 * row's adapter position.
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

public class ProductsGiftRegistryReceivedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's own list, and every position lookup reads it directly. The caller's
     * changes to it appear on screen only after a notify call.
     */
    private List<Object> data;
    private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;

    public void setListObjects(List<Object> list) {
        // When a different list is passed, clear() empties the list object held until now, which
        // is the caller's own list because the adapter never copies it. Only after that is the new
        // reference adopted.
        if (data != list) {
            data.clear();
        }
        data=list;
        // Redraws every row because no finer change information is kept. This is also what
        // refreshes the screen when the same list is passed back after the caller has edited it.
        notifyDataSetChanged();
    }

    public ProductsGiftRegistryReceivedAdapter(
            List<Object> data, @NonNull RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {

        // Kept by reference, so later edits by the caller reach the adapter.
        this.data = data;
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
    }

    /**
     * Null entries and entries of unknown type both give 0, the loading row. For example, the list
     * ["Kitchen", item, null] yields the codes 1, 2 and 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (data.get(position) == null){
            return 0;
        } else if (data.get(position) instanceof ItemInfo) {
            return 2;
        } else if (data.get(position) instanceof String) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These codes must match getItemViewType, and any code other than 1 or 2 falls to the
        // loading layout. Each row is inflated with attachToRoot false because RecyclerView
        // attaches rows itself.
        switch (viewType) {
            case 1:
                return new ViewHolderTitle(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
            case 2:
                return new ViewHolderProductGiftA(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_registry_admin_received, parent, false));
            default:
                return new ViewHolderLoading(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_bar, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading holders need no data, so they fall through. The casts hold because each holder
        // type is only created for the code of its own entry type.
        if (holder instanceof ViewHolderTitle) {
            ((ViewHolderTitle)holder).bind((String)data.get(position));
        } else if (holder instanceof ViewHolderProductGiftA) {
            ((ViewHolderProductGiftA)holder).bindType((ItemInfo)data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Row for null or unrecognised entries. It only shows a spinner with no progress value.
     */
    class ViewHolderLoading extends RecyclerView.ViewHolder{

        private ProgressBar progress;

        public ViewHolderLoading(View itemView) {
            super(itemView);
            progress = (ProgressBar) itemView.findViewById(R.id.progressBar);
            progress.setIndeterminate(true);
        }
    }

    class ViewHolderTitle extends RecyclerView.ViewHolder{

        private TextView txtCategory,txtLabel;

        public ViewHolderTitle(View itemView) {
            super(itemView);
            txtCategory = itemView.findViewById(R.id.txt_title);
            txtLabel = itemView.findViewById(R.id.txt_description);
        }

        /**
         * Formats the category into a string resource, then styles the last text.length()
         * characters bold and black, which relies on the value ending the formatted string. For
         * example, a 20-character result with a 7-character category styles characters 13 to 20.
         */
        public void bind(String text) {
            String textFull=Utilities.getString(R.string.gift_received_category_value, text);
            Spannable spString = new SpannableString(textFull);
            spString.setSpan(new StyleSpan(Typeface.BOLD), textFull.length()-text.length(), textFull.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                    AppContext.getInstance().getContext(), R.color.black)), textFull.length()-text.length(), textFull.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtCategory.setText(spString);
        }
    }

    /**
     * Gift row built on the shared gift holder type. Its views are looked up once here and reused
     * each time the holder is rebound to another item.
     */
    class ViewHolderProductGiftA extends ViewHolderProductGift {

        private TextView txtProduct, txtPricePromo, txtQuantity, txtInvited, txtStatus, txtMessage;
        private ImageView imgBonus,imgProduct,imgMessage,idStar;
        private LinearLayout lnArrow,lnGeneral;

        public ViewHolderProductGiftA(View itemView) {
            super(itemView);
            txtProduct = itemView.findViewById(R.id.txtProduct);
            txtPricePromo = itemView.findViewById(R.id.txtPricePromo);
            txtQuantity = itemView.findViewById(R.id.txtQuantity);
            txtInvited = itemView.findViewById(R.id.txtInvited);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtMessage = itemView.findViewById(R.id.txtMessage);

            imgBonus = itemView.findViewById(R.id.imgBonus);
            imgProduct = itemView.findViewById(R.id.imgProduct);
            imgMessage = itemView.findViewById(R.id.imgMessage);

            lnArrow = itemView.findViewById(R.id.lnArrow);
            lnGeneral=itemView.findViewById(R.id.lnGeneral);
            idStar=itemView.findViewById(R.id.idStar);
        }

        /**
         * Because holders are reused, each view that a branch here does not set keeps the state it
         * had for the previous item.
         */
        public void bindType(final ItemInfo item) {
            txtProduct.setText(item.getDisplayname());
            // The price arrives as text, and Double.valueOf throws NumberFormatException when that
            // text is not numeric.
            txtPricePromo.setText(Toolbox.formatToCurrency(Double.valueOf(item.getPrice())));
            txtQuantity.setText(Utilities.getString(R.string.checkout_step4_label_product_quantity, item.getQuantity()));
            // The guest line is explicitly shown again in the other branch, so a reused row that
            // was hidden for a guestless item reappears correctly.
            if (item.getGuestinfo() == null) {
                txtInvited.setVisibility(View.GONE);
            }else{
                txtInvited.setVisibility(View.VISIBLE);
                txtInvited.setText(Utilities.getString(R.string.guest_label, item.getGuestinfo().getName()));
            }
            // Switching on a String calls hashCode, so a null action type throws here. Other
            // action types clear the status text.
            switch (item.getActiontype()) {
                // Only a purchase gets the green color. Cancellations and both kinds of return
                // share the gray color.
                case "purchase":
                    txtStatus.setText(Utilities.getString(R.string.gift_registry_status_order));
                    txtStatus.setTextColor(ContextCompat.getColor(
                            itemView.getContext(), R.color.green_zaltavan));
                    break;
                case "cancel":
                    txtStatus.setText(Utilities.getString(R.string.gift_registry_canceled_order));
                    txtStatus.setTextColor(ContextCompat.getColor(
                            itemView.getContext(), R.color.gray3));
                    break;
                case "return":
                    txtStatus.setText(Utilities.getString(R.string.gift_registry_devolution_order));
                    txtStatus.setTextColor(ContextCompat.getColor(
                            itemView.getContext(), R.color.gray3));
                    break;
                case "returnReinvested":
                    txtStatus.setText(Utilities.getString(R.string.gift_registry_devolution_profit_order));
                    txtStatus.setTextColor(ContextCompat.getColor(
                            itemView.getContext(), R.color.gray3));
                    break;
                default:
                    txtStatus.setText("");
                    break;
            }

            // Unknown message states leave the message views untouched
            switch (item.getMessageinfo()){
                // The text and the icon are always set together, so a row never pairs one state's
                // label with another state's icon.
                case "none":
                    txtMessage.setText(Utilities.getString(R.string.no_messages));
                    imgMessage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), 2131232004));
                    break;
                case "read":
                    txtMessage.setText(Utilities.getString(R.string.message_read));
                    imgMessage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), 2131231966));
                    break;
                case "replied":
                    txtMessage.setText(Utilities.getString(R.string.message_replied));
                    imgMessage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), 2131231965));
                    break;
                case "new":
                    txtMessage.setText(Utilities.getString(R.string.new_message));
                    imgMessage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), 2131231964));
                    break;
                // Uses the same text and icon as read.
                case "opened":
                    txtMessage.setText(Utilities.getString(R.string.message_read));
                    imgMessage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), 2131231966));
                    break;
                default:
                    break;
            }

            // The item is stored as the tag of the clicked view, so the listener can read it from
            // the view it receives.
            lnGeneral.setTag(item);
            // A new listener replaces the previous one on every bind. getAdapterPosition is read
            // at click time, so it reflects moves made after binding, and it can be NO_POSITION
            // (-1) while the row is being removed.
            lnGeneral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerViewOnItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });

            // The bonus flag arrives as text and equals is case-sensitive, so any value other than
            // exactly "true", including "TRUE", gets the second icon.
            if (item.getBonusinfo().equals("true")) {
                imgBonus.setImageDrawable(ContextCompat.getDrawable(
                        itemView.getContext(), 2131231862));
            } else {
                imgBonus.setImageDrawable(ContextCompat.getDrawable(
                        itemView.getContext(), 2131231776));
            }
            // Names containing this word in any letter case load one fixed resource instead of the
            // item's URL. For example, "Certificado de regalo" matches after lowercasing.
            if (item.getDisplayname().toLowerCase().contains("certificado")){
                Picasso.get().load(2131231278).into(imgProduct);
            }else {
                // With an empty URL nothing is loaded, so the view shows the placeholder image.
                if (!item.getImageurl().isEmpty()) {
                    Picasso.get().load(item.getImageurl()).placeholder(R.drawable.ic_placeholder_gift).into(imgProduct);
                } else {
                    // Cancelling is needed because a reused row may still have a pending load from
                    // its previous item, which would otherwise finish later and replace the
                    // placeholder set next.
                    Picasso.get().cancelRequest(imgProduct);
                    imgProduct.setImageResource(R.drawable.ic_placeholder_gift);
                }
            }
        }
    }

    /**
     * Callback passed to the constructor. It receives the tapped view and its adapter position,
     * which indexes the same shared list.
     */
    public interface RecyclerViewOnItemClickListener {

        void onItemClick(View view, int position);
    }

}
