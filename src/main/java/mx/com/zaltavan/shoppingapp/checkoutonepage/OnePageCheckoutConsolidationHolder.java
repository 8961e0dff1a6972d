/*
 * Binds one shipping-group row. A group with an event number shows the gift-registry header and
 * hides the delivery-estimate container. Other groups show a delivery line whose text and colour
 * depend on the item type, the package date and the delivery error. Either way, the holder
 * installs a nested OnePageCheckoutProductConsolidationAdapter with a vertical LinearLayoutManager
 * for the group's items.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelShippingGroupOnePage;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.productOnePageListener;
import mx.com.zaltavan.shoppingapp.checkoutonepage.promotions.OnePageCheckoutProductConsolidationAdapter;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class OnePageCheckoutConsolidationHolder  extends RecyclerView.ViewHolder {

    private TextView txtEventType;
    private TextView txtCelebratedName;
    private TextView txtDeliveryDate;
    private RecyclerView recyclerShippingGroup;
    private ConstraintLayout lnHeaderTableGift;
    private ConstraintLayout eddContainer;

    public OnePageCheckoutConsolidationHolder(@NonNull View itemView) {
        super(itemView);

        initView(itemView);
    }

    private void initView(View itemView){
        txtEventType = itemView.findViewById(R.id.txt_event_type_one_page);
        txtCelebratedName = itemView.findViewById(R.id.txtcelebrated_name_one_page);
        txtDeliveryDate = itemView.findViewById(R.id.txtDeliveryDate);
        lnHeaderTableGift = itemView.findViewById(R.id.constraint_gift_registry_detail_one_page);
        eddContainer = itemView.findViewById(R.id.constraint_edd_one_page_product);
        recyclerShippingGroup = itemView.findViewById(R.id.recycler_step3_shippinGroup);
    }

    public void bindType(ModelShippingGroupOnePage item, boolean isReadyPaymentMethod, boolean isFromGRList, productOnePageListener listener){

        // A non-blank event number selects the gift-registry layout, and the header then shows the
        // shopping type and the package date.
        if(!Utilities.isNullOrBlank(item.getEventNumber())){
            txtEventType.setText(item.getEventNumber());
            txtCelebratedName.setText(item.getShoppingType());
            txtDeliveryDate.setText(item.getPackageDeliveryDate());
            lnHeaderTableGift.setVisibility(View.VISIBLE);
            lnHeaderTableGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the group's first item, so tapping the header of a group with an
                    // empty item list throws.
                    listener.onClickGiftRegistryInfo(item.getItems().get(0));
                }
            });
            eddContainer.setVisibility(View.GONE);
        }else{
            // Green is applied first and is replaced by orange only when there is neither a date
            // nor an error message.
            txtDeliveryDate.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.green_zaltavan)
            );
            // getItemType is dereferenced without a check, so a group without an event number
            // needs a non-null item type.
            if(item.getItemType().equalsIgnoreCase("Digital") ){
                txtDeliveryDate.setText(R.string.descarga_digital);
            }else{
                txtDeliveryDate.setText(itemView.getContext().getString(R.string.step_3_delivery));
                // The literal text "null" is treated like a blank date, so the row falls back to
                // the error message or the no-date string.
                if(!Utilities.isNullOrBlank(item.getPackageDeliveryDate()) && !item.getPackageDeliveryDate().equals("null")){
                    txtDeliveryDate.setText(item.getPackageDeliveryDate());
                    txtDeliveryDate.setVisibility(View.VISIBLE);
                }else{
                    if(!TextUtils.isEmpty(item.getPackageDeliveryError())){
                        txtDeliveryDate.setText(item.getPackageDeliveryError());
                    }else {

                        txtDeliveryDate.setText(itemView.getContext().getString(R.string.order_no_show_fee));
                        txtDeliveryDate.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.orange_no_date));
                    }
                }
            }
            lnHeaderTableGift.setVisibility(View.GONE);
            eddContainer.setVisibility(View.VISIBLE);
        }

        // A new nested adapter and layout manager are created on every bind, and nothing is reused
        // between binds.
        OnePageCheckoutProductConsolidationAdapter adapter = new OnePageCheckoutProductConsolidationAdapter(item.getItems(),
                isReadyPaymentMethod, isFromGRList, listener);
        recyclerShippingGroup.setAdapter(adapter);
        recyclerShippingGroup.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

    }
}
