/*
 * RecyclerView adapter that lists the option details of one dynamic attribute. Each row shows a
 * radio image, an image or a title, an optional price and an "only digital" or "only physical"
 * note. Each bind reads the detail's selected flag to choose the radio drawable and the price
 * colour. A tap forwards the row position to the listener. The adapter keeps the list it was given
 * and reads size and items from it each time it binds.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.DynamicAttributeSelectActivity;
import mx.com.zaltavan.shoppingapp.common.AppPicasso;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class DynamicAttributeSelectAdapter extends RecyclerView.Adapter {

    private List<AttributeDynamicObjDetail> listDetail;
    private Context contexto;
    private DynamicAttributeSelectActivity.AttributeDynamicListener listener;

    public DynamicAttributeSelectAdapter(Context context, List<AttributeDynamicObjDetail> listDetail, DynamicAttributeSelectActivity.AttributeDynamicListener listener) {
        this.contexto = context;
        this.listDetail = listDetail;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_pdp_attribute_dynamic_select, parent, false);
        return new ViewHolderCell(view);
    }

    @Override
    public int getItemCount() {
        return listDetail.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        final ViewHolderCell cell = (ViewHolderCell) holder;
        cell.view.setTag(pos);
        AttributeDynamicObjDetail objDetail = listDetail.get(pos);

        // An image wins over the title: when an image is present the title is hidden even if set,
        // and without one the title shows only when it is non-null.
        if (objDetail.getImage() != null) {
            cell.title.setVisibility(View.GONE);
            cell.image.setVisibility(View.VISIBLE);
            // Picasso loads the image asynchronously and shows the loader drawable until it
            // arrives.
            AppPicasso.getInstance().getPicasso().load(objDetail.getImage())
                    .placeholder(ContextCompat.getDrawable(contexto, R.drawable.ic_generic_screen_loader)).into(cell.image);
        } else {
            cell.image.setVisibility(View.GONE);
            if (objDetail.getTitle() != null) {
                cell.title.setVisibility(View.VISIBLE);
                cell.title.setText(objDetail.getTitle());
            } else {
                cell.title.setVisibility(View.GONE);
            }
        }

        if (objDetail.getPrice() != null) {
            cell.price.setVisibility(View.VISIBLE);
            // Two decimals in the default locale; for example, 199.5 becomes "$199.50" where the
            // decimal separator is a point.
            String priceText = "$" + String.format("%.2f", objDetail.getPrice());
            cell.price.setText(priceText);
        } else {
            cell.price.setVisibility(View.GONE);
        }

        // The note shows only when exactly one of digital and physical is true; when both are true
        // or both are false it is hidden.
        if (objDetail.isDigital() != objDetail.isPhysical()) {
            String message = "";
            cell.only.setVisibility(View.VISIBLE);
            if (objDetail.isDigital()) {
                message = Utilities.getString(R.string.only_digital);
                cell.only.setText(message);
            } else if (objDetail.isPhysical()) {
                message = Utilities.getString(R.string.only_physical);
                cell.only.setText(message);
            }
        } else {
            cell.only.setVisibility(View.GONE);
        }

        // Selected rows get the filled radio and the bad-coloured price, and the rest get the grey
        // radio and a black price; both are set on every bind because view holders are recycled.
        if(objDetail.isSelected()) {
            cell.radio.setImageDrawable(Utilities.getDrawable(R.drawable.ic_circulo_elipse));
            cell.price.setTextColor(Utilities.getColor(R.color.bad));
        } else {
            cell.radio.setImageDrawable(Utilities.getDrawable(R.drawable.ic_elipse_gris));
            cell.price.setTextColor(Utilities.getColor(R.color.black));
        }

        // The tapped row's radio fills at once, before the listener is told; the listener gets the
        // position captured at bind time, and other rows change only when they are rebound.
        cell.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cell.radio.setImageDrawable(Utilities.getDrawable(R.drawable.ic_circulo_elipse));
                listener.listenerClick(pos);
            }
        });
    }

    /**
     * Looks up the row's child views once per inflated row so binds can reuse them.
     */
    class ViewHolderCell extends RecyclerView.ViewHolder {
        public View view;
        public TextView title;
        public TextView only;
        public TextView price;
        public ImageView image;
        public ImageView radio;

        public ViewHolderCell(View itemView) {
            super(itemView);
            this.view = itemView;
            title = view.findViewById(R.id.cell_attribute_title);
            only = view.findViewById(R.id.cell_attribute_only);
            price = view.findViewById(R.id.cell_attribute_price);
            image = view.findViewById(R.id.cell_attribute_image);
            radio = view.findViewById(R.id.cell_attribute_button);
        }
    }
}
