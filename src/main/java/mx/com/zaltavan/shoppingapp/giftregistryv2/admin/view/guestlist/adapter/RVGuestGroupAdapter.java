/*
 * Lists guest groups, each showing its name and a guest count followed by plural-aware text. The
 * count is bold and black and the rest of the text keeps the layout's style. The click listener is
 * fixed at construction and shared by all rows. The clicked row's GuestGroupModel reaches that
 * listener as the view's tag.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestGroupModel;

public class RVGuestGroupAdapter extends RecyclerView.Adapter<RVGuestGroupAdapter.VHGuestGroup> {

    private List<GuestGroupModel> guestGroupModels;
    private View.OnClickListener listener;

    /**
     * The list is kept by reference and the listener is applied to every row on bind.
     */
    public RVGuestGroupAdapter(List<GuestGroupModel> guestGroupModels, View.OnClickListener listener) {
        this.guestGroupModels = guestGroupModels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VHGuestGroup onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guest_group, parent, false);
        return new VHGuestGroup(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VHGuestGroup holder, int position) {
        GuestGroupModel groupModel = guestGroupModels.get(position);
        holder.bind(holder.itemView.getContext(), groupModel);
    }

    @Override
    public int getItemCount() {
        return guestGroupModels.size();
    }

    public class VHGuestGroup extends RecyclerView.ViewHolder {

        private TextView textviewGroupName, textviewNumbersGuest;

        public VHGuestGroup(@NonNull View itemView) {
            super(itemView);
            textviewGroupName = itemView.findViewById(R.id.textview_group_name);
            textviewNumbersGuest = itemView.findViewById(R.id.textview_numbers_guest);
        }

        public void bind(Context context, GuestGroupModel guestGroupModel) {

            textviewGroupName.setText(guestGroupModel.getName());

            // Turns the count into text so its length can bound the spans; for 12 guests, number
            // is "12" and the spans cover characters 0 to 2.
            String number = guestGroupModel.getGuest() + "";
            // The guest count is the quantity that selects the plural form of number_guest_invite,
            // and the leading space separates that text from the number.
            String guestText = " " + context.getResources().getQuantityString(R.plurals.number_guest_invite, guestGroupModel.getGuest(), 17);

            Spannable spannable = new SpannableString(number + guestText);
            // The bold span and the black span share the same range, so only the digits are
            // styled.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, number.length(), 0);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)), 0, number.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            textviewNumbersGuest.setText(spannable);

            itemView.setTag(guestGroupModel);
            itemView.setOnClickListener(listener);
        }
    }
}
