/*
 * Binds one phone entry of the air-time list to a row with an alias checkbox, the number and
 * carrier, recharge-type and amount fields, and an options menu, and passes taps to the adapter's
 * OnClickOnPhone listener. loadInfo stores the PhoneModel and redraws the row from it. It then
 * calls setRecharges when the carrier has both product and internet lists, or setOnlyAirTime when
 * it has only products, and that call wires the field click handlers. Ticking the checkbox writes
 * the selection into the model and runs loadInfo again, so the model is the state that both paths
 * share.
 */
package mx.com.zaltavan.shoppingapp.common.holders.airTime;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.step0.Step0SelectNumbersAirTimeAdapter;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.PhoneModel;
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView;
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem;

public class Step0SelectNumbersAirTimeViewholder extends RecyclerView.ViewHolder {

    /**
     * Replaced on each loadInfo call. The click handlers read it when a tap happens, so they
     * always act on the phone bound at that moment.
     */
    private PhoneModel item;
    private CheckBox checkBox;
    private TextView tvNumberTelephone;
    private TextView tvNumberCompany;
    private TextInputLayout tvRechargeType;
    private TextInputLayout tvNumberAmount;
    private MenuMoreView menuMoreView;
    private Step0SelectNumbersAirTimeAdapter.OnClickOnPhone listener;

    public Step0SelectNumbersAirTimeViewholder(@NonNull View itemView, Step0SelectNumbersAirTimeAdapter.OnClickOnPhone listener) {
        super(itemView);

        checkBox = itemView.findViewById(R.id.checbox_number_selected);
        tvNumberTelephone = itemView.findViewById(R.id.tv_number_telephone);
        tvNumberCompany = itemView.findViewById(R.id.tv_number_company);
        tvRechargeType = itemView.findViewById(R.id.tv_recharge_type);
        tvNumberAmount = itemView.findViewById(R.id.tv_number_amount);
        menuMoreView = itemView.findViewById(R.id.menu_number_air_time);


        // Because loadInfo calls setChecked, rebinding a row to an item with a different selection
        // state also runs this callback. The callback writes that same value back to the item and
        // rebinds once more.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setSelected(checkBox.isChecked());
            }
        });


        this.listener = listener;

        menuMoreView.setListener(new MenuMoreView.Listener() {
            @Override
            public void onMenuItemClick(MenuMoreView menuMoreView, MenuMoreItem menuMoreItem, int i) {
                Step0SelectNumbersAirTimeViewholder.this.clickOption(i);
            }
        });


    }

    public void loadInfo(PhoneModel item) {

        this.item = item;
        // TextUtils.isEmpty treats null and "" alike, so a phone with no alias hides the checkbox
        // entirely.
        checkBox.setVisibility(!TextUtils.isEmpty(this.item.getPhoneAlias()) ? View.VISIBLE : View.GONE);
        checkBox.setText(!TextUtils.isEmpty(this.item.getPhoneAlias()) ? this.item.getPhoneAlias() : "");
        checkBox.setChecked(this.item.isPhoneSelected());


        // The amount and recharge-type fields appear only for selected phones. setOnlyAirTime
        // later hides the recharge type again.
        tvRechargeType.setVisibility(this.item.isPhoneSelected() ? View.VISIBLE : View.GONE);
        tvNumberAmount.setVisibility(this.item.isPhoneSelected() ? View.VISIBLE : View.GONE);

        tvNumberAmount.getEditText().setText(this.item.getProductName());
        tvRechargeType.getEditText().setText(this.item.getPhoneCarrierRechargeType());

        tvNumberTelephone.setVisibility(!TextUtils.isEmpty(this.item.getPhoneNumber()) ? View.VISIBLE : View.GONE);
        tvNumberTelephone.setText(!TextUtils.isEmpty(this.item.getPhoneNumber()) ? this.item.getPhoneNumber() : "");

        tvNumberCompany.setVisibility(!TextUtils.isEmpty(this.item.getPhoneCarrier()) ? View.VISIBLE : View.GONE);
        tvNumberCompany.setText(!TextUtils.isEmpty(this.item.getPhoneCarrier()) ? this.item.getPhoneCarrier() : "");


        // Menu labels are built in the same order as getOptions, so the position that clickOption
        // receives indexes the same list. Null options give an empty menu.
        if (this.item.getOptions() != null) {

            String optionsMenu[] = new String[this.item.getOptions().size()];

            for (int i = 0; i < this.item.getOptions().size(); i++) {
                optionsMenu[i] = this.item.getOptions().get(i).getOption();
            }

            menuMoreView.setSimpleMenuItems(optionsMenu);
        } else {
            menuMoreView.setSimpleMenuItems(new String[0]);
        }

        // For example, 3 products and 2 internet plans go to setRecharges, while 3 products and 0
        // plans go to setOnlyAirTime. With 0 products neither runs, so the field click handlers
        // stay as an earlier bind of this row left them.
        if (this.item.getCarrierModel().getPhoneCarrierProductsModel().size() > 0 && this.item.getCarrierModel().getPhoneCarrierInternetModel().size() > 0) {

            setRecharges();
        } else if (this.item.getCarrierModel().getPhoneCarrierProductsModel().size() > 0) {
            setOnlyAirTime();
        }
    }


    /**
     * Hides the recharge type whatever the selection is, and routes amount taps only to the
     * air-time product selector.
     */
    private void setOnlyAirTime() {

        tvRechargeType.setVisibility(View.GONE);
        tvNumberAmount.setVisibility(this.item.isPhoneSelected() ? View.VISIBLE : View.GONE);

        tvNumberAmount.getEditText().setText(this.item.getProductName());

        // Marks the amount as chosen once the product name is set and differs from the placeholder
        // option string. Nothing here resets it to false.
        if (this.item.getProductName() != null && !this.item.getProductName().equals(itemView.getResources().getString(R.string.gift_registry_select_option))) {
            this.item.setAmountSelected(true);
        }

        tvNumberAmount.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickSelectorProductAirTime(Step0SelectNumbersAirTimeViewholder.this.item);
            }
        });

    }

    private void setRecharges() {

        tvRechargeType.setVisibility(this.item.isPhoneSelected() ? View.VISIBLE : View.GONE);
        tvNumberAmount.setVisibility(this.item.isPhoneSelected() ? View.VISIBLE : View.GONE);


        if (this.item.getProductName() != null && !this.item.getProductName().equals(itemView.getResources().getString(R.string.gift_registry_select_option))) {
            this.item.setAmountSelected(true);
        }

        tvRechargeType.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onClickSelectorRechargeType(Step0SelectNumbersAirTimeViewholder.this.item);
            }
        });


        tvNumberAmount.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recharge-type text is compared with the step_0_air_time string at tap time.
                // A match opens the air-time products; any other value opens the internet
                // products.
                if (Step0SelectNumbersAirTimeViewholder.this.item.getPhoneCarrierRechargeType().equals(itemView.getResources().getString(R.string.step_0_air_time))) {

                    listener.onClickSelectorProductAirTime(Step0SelectNumbersAirTimeViewholder.this.item);
                } else {
                    listener.onClickSelectorProductInternet(Step0SelectNumbersAirTimeViewholder.this.item);
                }
            }
        });
    }


    /**
     * Requires a bound item. The rebind refreshes the field visibility for the new state.
     */
    private void setSelected(boolean isSelect) {
        item.setPhoneSelected(isSelect);
        loadInfo(item);

        // Selecting a phone whose carrier has no products loaded asks the listener to fetch
        // packages. Deselecting never triggers this.
        if (isSelect && (item.getCarrierModel().getPhoneCarrierProductsModel() == null || item.getCarrierModel().getPhoneCarrierProductsModel().size() == 0)) {
            listener.onClickGetPackages(item);
        }
    }


    private void clickOption(int position) {
        listener.onClickSelectorMenu(item.getOptions().get(position).getIdOption(), item);
    }


}
