/*
 * Adapter for the summary list of dynamic attributes on a product page. Each row shows the
 * attribute type and its currently selected option, as an image or a title. An arrow and an
 * outlined border mark attributes that have more than one option. It reads
 * DynamicAttributesModel.getList on every count and bind, and a tap forwards the row position to
 * the DynamicAttributesLogic listener.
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

import com.squareup.picasso.Picasso;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.DynamicAttributesLogic;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class DynamicAttributesAdapter extends RecyclerView.Adapter {

    private DynamicAttributesModel model;
    private Context contexto;
    private DynamicAttributesLogic.AttributeDynamicListener listener;

    public DynamicAttributesAdapter(Context context, DynamicAttributesModel model, DynamicAttributesLogic.AttributeDynamicListener listener) {
        this.contexto = context;
        this.model = model;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_pdp_attribute_dynamic, parent, false);
        return new DynamicAttributesAdapter.ViewHolderCell(view);
    }

    @Override
    public int getItemCount() {
        return model.getList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {

        final ViewHolderCell cell = (ViewHolderCell) holder;
        cell.view.setTag(pos);
        // Every attribute shown must have a selected detail, because the getSelected result is
        // used directly below.
        AttributeDynamicObj objDetail = model.getList().get(pos);
        cell.attDynamic.setText(objDetail.getType());
        // Only the "Plataforma" type, matched ignoring case, shows the selected option's image;
        // other types show the title even when an image exists.
        if (objDetail.getSelected().getImage() != null && objDetail.getType().equalsIgnoreCase("Plataforma")) {
            cell.title.setVisibility(View.GONE);
            cell.image.setVisibility(View.VISIBLE);
            // Uses the global Picasso instance, with a medium loader as placeholder and the
            // generic loader on error.
            Picasso.get().load(objDetail.getSelected().getImage())
                    .placeholder(ContextCompat.getDrawable(contexto, R.drawable.ic_generic_screen_loader_medio))
                    .error(R.drawable.ic_generic_screen_loader).into(cell.image);
        } else {
            cell.image.setVisibility(View.GONE);
            if (objDetail.getSelected().getTitle() != null) {

                cell.title.setVisibility(View.VISIBLE);
                cell.title.setText(objDetail.getSelected().getTitle());
            } else {
                cell.title.setVisibility(View.GONE);
            }
        }

        // More than one option gets a visible arrow and a grey outline; a single option gets an
        // invisible arrow, which still takes its space, and a disabled-style border, yet taps are
        // still forwarded.
        if (objDetail.getListDetail().size() > 1) {
            cell.arrow.setVisibility(View.VISIBLE);
            cell.subView.setBackground(Utilities.getDrawable(R.drawable.line_around_gray));
        } else {
            cell.arrow.setVisibility(View.INVISIBLE);
            cell.subView.setBackground(Utilities.getDrawable(R.drawable.border_list_disable));
        }

        // Price and the availability note are never shown in this summary row.
        cell.price.setVisibility(View.GONE);
        cell.only.setVisibility(View.GONE);
        cell.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.listenerClick(pos);
            }
        });
    }

    class ViewHolderCell extends RecyclerView.ViewHolder {
        public View view, subView;
        public TextView title, attDynamic;
        public TextView only;
        public TextView price;
        public ImageView image;
        public ImageView arrow;

        public ViewHolderCell(View itemView) {
            super(itemView);
            this.view = itemView;
            title = view.findViewById(R.id.cell_attribute_title);
            attDynamic = view.findViewById(R.id.cell_attribute_dynamic);
            only = view.findViewById(R.id.cell_attribute_only);
            price = view.findViewById(R.id.cell_attribute_price);
            image = view.findViewById(R.id.cell_attribute_image);
            arrow = view.findViewById(R.id.cell_attribute_arrow);
            subView = view.findViewById(R.id.cell_attribute_dynamic_sub);
        }
    }
}
