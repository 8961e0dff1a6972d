/*
 * Lists a user's phone numbers from an AirTimeModel in a RecyclerView, one holder per phone. The
 * model and the click listener are set from outside. Each holder receives the listener when it is
 * created and then binds the phone at its position.
 */
package mx.com.zaltavan.shoppingapp.airtime.step0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.AirTimeModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.PhoneModel;
import mx.com.zaltavan.shoppingapp.common.holders.airTime.Step0SelectNumbersAirTimeViewholder;

public class Step0SelectNumbersAirTimeAdapter extends RecyclerView.Adapter {

    OnClickOnPhone listener;
    AirTimeModel model;

    /**
     * Does not notify the RecyclerView; rows update only after a notify call.
     */
    public void setModel(AirTimeModel model) {
        this.model = model;
    }

    public void setListener(OnClickOnPhone listener) {
        this.listener = listener;
    }

    public AirTimeModel getModel() {
        return model;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_step_0_select_numbers_air_time, parent, false);
        // The listener is captured here, so holders created before setListener keep the earlier
        // listener, which may be null.
        return new Step0SelectNumbersAirTimeViewholder(v, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Step0SelectNumbersAirTimeViewholder phoneHolder = (Step0SelectNumbersAirTimeViewholder) holder;
        // The model is non-null here, since the count is 0 without it.
        phoneHolder.loadInfo(model.getPhoneListModel().get(position));
    }

    @Override
    public int getItemCount() {
        // With no model the list is empty, which lets onBindViewHolder skip a null check.
        return model != null ? model.getPhoneListModel().size() : 0;
    }

    /**
     * Callbacks fired from a phone row, each carrying that row's PhoneModel; the selector-menu
     * callback also passes a tag for the phone.
     */
    public interface OnClickOnPhone {
        void onClickGetPackages(PhoneModel model);

        void onClickSelectorMenu(String tagPhone, PhoneModel model);

        void onClickSelectorRechargeType(PhoneModel model);

        void onClickSelectorProductAirTime(PhoneModel model);

        void onClickSelectorProductInternet(PhoneModel model);
    }
}
