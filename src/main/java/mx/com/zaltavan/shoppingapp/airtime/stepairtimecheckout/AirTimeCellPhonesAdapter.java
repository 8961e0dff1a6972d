/*
 * Binds registered phones to list rows that show the alias, the number, and the carrier with its
 * recharge amount. setModel supplies the list that getItemCount and onBindViewHolder read. Each
 * row's amount comes from getItemAmount, which looks up the phone's selected SKU among its
 * carrier's products; when that finds nothing, findInternetNumber parses the amount out of the
 * product name.
 */
package mx.com.zaltavan.shoppingapp.airtime.stepairtimecheckout;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.PhoneCarrierProductsModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.PhoneModel;

import org.apache.commons.lang3.StringUtils;

class AirTimeCellPhonesAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until setModel is called, and getItemCount treats null as an empty list.
     */
    public ArrayList<PhoneModel> model;
    private final boolean isRucEnabled;

    public AirTimeCellPhonesAdapter(final View container, boolean isRucEnabled) {

        this.isRucEnabled = isRucEnabled;
    }

    public void setModel(ArrayList<PhoneModel> data){
        this.model = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.holder_step_1_select_cellphone_air_time, parent, false);
        return new Step1CellPhoneAirTimeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Step1CellPhoneAirTimeHolder holderItem = (Step1CellPhoneAirTimeHolder) holder;
        PhoneModel phoneModel = model.get(position);

        // Any exception while binding, such as an unparsable price, is caught and printed, so one
        // bad row does not stop the list from binding.
        try{
            holderItem.tvCelName.setText(phoneModel.getPhoneAlias());
            holderItem.tvCelNum.setText(phoneModel.getPhoneNumber());

            // Without a matching SKU amount, the amount comes from the product name between "$"
            // and " |", e.g. "Recarga $100 | 1GB" gives "100". Otherwise the amount is shown with
            // two decimals, so "50.0" becomes "$50.00".
            if(getItemAmount(phoneModel) == null || getItemAmount(phoneModel).isEmpty() ||
                    getItemAmount(phoneModel).equalsIgnoreCase("") || getItemAmount(phoneModel).length() <= 0){
                holderItem.tvCelOperator.setText(phoneModel.getPhoneCarrier().toUpperCase() + "  $" + findInternetNumber(phoneModel.getProductName()));
            } else{
                // Locale.US keeps the decimal separator a dot whatever the device locale is.
                holderItem.tvCelOperator.setText(phoneModel.getPhoneCarrier().toUpperCase() + "  $" + String.format(Locale.US, "%.2f", Double.parseDouble(getItemAmount(phoneModel))));
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }


    }

    private String findInternetNumber(String productName) {
        // Returns the text between the first "$" and the next " |".
        return StringUtils.substringBetween(productName, "$", " |");
    }

    /**
     * Returns the sale price of the first carrier product whose SKU matches the phone's, ignoring
     * case, as the string of a double, so "50" gives "50.0". An empty price gives "0.0", and no
     * match gives an empty string.
     */
    private String getItemAmount(PhoneModel phoneModel) {
        for(PhoneCarrierProductsModel item: phoneModel.getCarrierModel().getPhoneCarrierProductsModel()){
            if(item.getSku().equalsIgnoreCase(phoneModel.getPhoneCarrierProductsku())){
                return ""+ Double.parseDouble(!TextUtils.isEmpty(item.getSalePrice()) ? item.getSalePrice() : "0");
            }
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return this.model != null ? this.model.size() : 0;
    }

    /**
     * Keeps a row's three text views, looked up once when the holder is created, so binding reuses
     * them.
     */
    public class Step1CellPhoneAirTimeHolder extends RecyclerView.ViewHolder {

        TextView tvCelName, tvCelNum, tvCelOperator;

        public Step1CellPhoneAirTimeHolder(@NonNull View itemView) {
            super(itemView);
            this.tvCelName = itemView.findViewById(R.id.tvCelName);
            this.tvCelNum = itemView.findViewById(R.id.tvCelNum);
            this.tvCelOperator = itemView.findViewById(R.id.tvCelOperator);
        }
    }
}
