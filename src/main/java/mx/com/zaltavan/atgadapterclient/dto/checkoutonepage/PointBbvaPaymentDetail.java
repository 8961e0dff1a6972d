/*
 * Exposes two points-payment flags read by Gson. getPointsPaymentMethodEnabled returns the
 * eligibility field, a boxed Boolean that a JSON null can leave null.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage;

import com.google.gson.annotations.SerializedName;

public class PointBbvaPaymentDetail {

    @SerializedName("bbvapointsElegible")
    private Boolean bbvapointsElegible = false;

    @SerializedName("bbvapointsSelected")
    private boolean bbvapointsSelected = false;

    public Boolean getPointsPaymentMethodEnabled() {
        return bbvapointsElegible;
    }

    public boolean isSelected() {
        return bbvapointsSelected;
    }
}
