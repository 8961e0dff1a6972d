/*
 * Binds an ItemStoreModel into a store row with three looks: active, with a radio button and an
 * underlined detail link; inactive, with a status label instead of the link; and ITR, which shows
 * a stock count and hides the radio. A radio tap on an active store first calls the adapter
 * listener's selectItem. It then publishes a "geolocalizacion" analytics event whose labels depend
 * on the "WaysToPDP" preferences and on whether SelectedStore already holds a store name.
 */
package mx.com.zaltavan.shoppingapp.floatingselectstore;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class ItemStoreHolder extends RecyclerView.ViewHolder {

    public View view;
    private ImageButton radioButton;
    private TextView lblNombreTienda, lblDetalle, lblStoreActive;
    /**
     * Captures the layout's original link text, so non-ITR binds can restore it after a recycled
     * row showed a stock count.
     */
    private CharSequence lblDetalleText;

    public ItemStoreHolder(@NonNull View itemView) {
        super(itemView);

        this.view = itemView;
        radioButton = view.findViewById(R.id.radio_card_selected);
        lblNombreTienda = this.view.findViewById(R.id.lblNombreTienda);
        lblDetalle = this.view.findViewById(R.id.lblDetalle);
        lblStoreActive = this.view.findViewById(R.id.lbl_store_active);
        lblDetalleText = lblDetalle.getText();
    }

    public void bindHolder(@NonNull final ItemStoreModel model, @NonNull final SelectStoreAdapter.SelectStoreListener listener, @NonNull Context ctx) {

        // The pink dot marks the model flagged as selected, and every other row gets the empty
        // circle.
        radioButton.setBackground(
                Utilities.getDrawable(
                        model.isStoreSelected() ?
                                R.drawable.credit_card_rosa_selected_dot : R.drawable.item_circle_select
                )
        );

        if (model.isActive()) {
            radioButton.setVisibility(View.VISIBLE);
            lblStoreActive.setVisibility(View.GONE);
            lblDetalle.setVisibility(View.VISIBLE);
        } else {
            lblStoreActive.setVisibility(View.VISIBLE);
            lblDetalle.setVisibility(View.GONE);
        }

        lblNombreTienda.setText(model.getStoreName());

        // Runs after the active check and overrides its visibility, so an ITR row always shows
        // stock. For example, stock 5 reads "5 piezas.".
        if (model.isItr()) {
            lblStoreActive.setVisibility(View.GONE);
            radioButton.setVisibility(View.GONE);
            lblDetalle.setVisibility(View.VISIBLE);
            lblDetalle.setText(model.getStock() + " piezas.");
            // Clears any link listener from an earlier bind, so tapping the stock text does
            // nothing.
            lblDetalle.setOnClickListener(null);
        } else {
            lblDetalle.setText(lblDetalleText);
            lblDetalle.setPaintFlags(lblDetalle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Activity is checked at tap time on the captured model, so taps on an
                    // inactive store have no effect.
                    if(model.isActive()) {
                        listener.selectItem(model);
                        // Missing preference keys read as "", which sends the event down the
                        // location branch.
                        SharedPreferences pref = AppContext.getInstance().getContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
                        String option = pref.getString("option","");
                        String manualCPCapture = pref.getString("storeManual","");
                        // Keeps only the text before the first "{"; for example,
                        // "ProductFragment{1a2b} ..." becomes "ProductFragment".
                        String pdp = AppContext.getInstance().getCurrentFragment().toString().split("\\{")[0];
                        // "btnAccept" means manual capture, which sends the stored manual value
                        // and the tapped store name. Any other option reports a location-based
                        // choice.
                        if(option.equalsIgnoreCase("btnAccept")) {
                            // SelectedStore is read after selectItem returns. An empty name makes
                            // the action read as a first selection, and any other name as a
                            // change.
                            if(SelectedStore.getInstance().storeName.equalsIgnoreCase("")) {
                                selectManualCP("Selección de tienda","Selección manual", pdp, manualCPCapture, model.getStoreName());
                            } else  {
                                selectManualCP("Cambio de tienda","Selección manual", pdp, manualCPCapture, model.getStoreName());
                            }
                        } else {
                            if ( SelectedStore.getInstance().storeName.equalsIgnoreCase("")) {
                                selectLocationCP("Selección de tienda", "Usar ubicación", pdp, "");
                            } else {
                                // On a change, the store reported is the one SelectedStore holds,
                                // not necessarily the tapped one.
                                selectLocationCP("Cambio de tienda", "Usar ubicación", pdp, SelectedStore.getInstance().storeName);
                            }
                        }
                    }
                }
            });

            this.lblDetalle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.viewStore(model);
                }
            });
        }
    }

    /**
     * Publishes a location-path event whose bundle keys come from string resources, with fixed
     * step "2" and section "Ecommerce".
     */
    private void selectLocationCP(String action, String phase, String pdpName, String deliveryDestination) {
        Bundle bundle = new Bundle();
        bundle.putString(Utilities.getString(R.string.action_taggeo), action);
        bundle.putString(Utilities.getString(R.string.phase_taggeo), phase);
        bundle.putString(Utilities.getString(R.string.step_taggeo), "2");
        bundle.putString(Utilities.getString(R.string.screen_name_taggeo), pdpName);
        bundle.putString(Utilities.getString(R.string.selected_store),deliveryDestination);
        bundle.putString("seccion","Ecommerce");

        LiverpoolAnalytics.publish("geolocalizacion", bundle, ShoppingAppApplication.getAppContext());
    }

    /**
     * Same event as selectLocationCP, plus a delivery-destination entry carrying the manual
     * capture value.
     */
    private void selectManualCP(String action, String phase, String pdpName, String deliveryDestination, String selectedStore) {
        Bundle bundle = new Bundle();
        bundle.putString(Utilities.getString(R.string.action_taggeo), action);
        bundle.putString(Utilities.getString(R.string.phase_taggeo), phase);
        bundle.putString(Utilities.getString(R.string.step_taggeo), "2");
        bundle.putString(Utilities.getString(R.string.screen_name_taggeo), pdpName);
        bundle.putString(Utilities.getString(R.string.delivery_destination),deliveryDestination);
        bundle.putString(Utilities.getString(R.string.selected_store),selectedStore);
        bundle.putString("seccion","Ecommerce");

        LiverpoolAnalytics.publish("geolocalizacion", bundle, ShoppingAppApplication.getAppContext());
    }
}
