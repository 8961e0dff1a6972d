/*
 * Shows the payable cards of an air-time purchase as a RecyclerView list, one
 * Step1SelectCardAirTimeHolder per card. The list is read straight from the AirTimeModel given by
 * setModel, so it shows only what that model holds at the moment the caller asks for a refresh.
 * Each holder gets the same click listener and RUC flag that were passed to the constructor.
 */
package mx.com.zaltavan.shoppingapp.airtime.step1;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.AirTimeModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.CardsModel;
import mx.com.zaltavan.shoppingapp.common.holders.airTime.Step1SelectCardAirTimeHolder;

public class Step1SelectCardAirTimeAdapter extends RecyclerView.Adapter {
    /**
     * Callbacks that each card row raises; in the shown code the selection fragment supplies them
     * and changes the shared card models.
     */
    public interface OnClickOnCard {
        void onClickSelectorMenu(String tag, CardsModel cardModel);
        void onClickDateYear(CardsModel cardModel);
        void onClickDateMonth(CardsModel cardModel);
        void selectCard(CardsModel cardModel);
        void onClickHelpCvv(View anchorView);
        void onClickCardBlockedMoreInfo(CardsModel info);
    }

    /**
     * Stays null until setModel is called; until then getItemCount reports no rows.
     */
    public AirTimeModel model;
    private final OnClickOnCard listener;
    private final boolean isRucEnabled;

    public Step1SelectCardAirTimeAdapter(OnClickOnCard listener, boolean isRucEnabled) {
        this.listener = listener;
        this.isRucEnabled = isRucEnabled;
    }

    public void setModel(AirTimeModel model) {
        this.model = model;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contactView = inflater.inflate(R.layout.holder_step_1_select_card_air_time, parent, false);

        // Each new row gets the same listener and RUC flag, so the flag fixed at construction
        // applies to every card shown.
        return new Step1SelectCardAirTimeHolder(contactView, listener, isRucEnabled);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Step1SelectCardAirTimeHolder userViewHolder = (Step1SelectCardAirTimeHolder) holder;

        // The position indexes the model's card list directly; this is safe only because
        // getItemCount takes its size from that same list.
        CardsModel item = model.getCardsListModel().get(position);
        userViewHolder.loadInfo(item);
    }

    @Override
    public int getItemCount() {
        // A null model counts as an empty list, so no binding, and so no model access, happens
        // before setModel.
        if(model != null) {
            return model.getCardsListModel().size();
        } else {
            return 0;
        }
    }
}
