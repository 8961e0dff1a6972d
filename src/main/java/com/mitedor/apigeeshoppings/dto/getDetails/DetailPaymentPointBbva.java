package com.mitedor.apigeeshoppings.dto.getDetails;

import com.google.gson.annotations.SerializedName;

/**
 * Este bean nos ayudará a interpretar el detalle de un punto pago
 */
public class DetailPaymentPointBbva {
    @SerializedName("revolvingCharge")
    private Double revolvingCharge = 0.0;
    // Representa la cantidad canjeado de puntos
    @SerializedName("pesosUsed")
    private Double pesosUsed ;
    @SerializedName("bbvaselected")
    private boolean bbvaselected ;

    /**
     * Field initializers run before this body, so pesosUsed takes revolvingCharge's 0.0 rather
     * than null; with Gson's no-arg construction, a missing "pesosUsed" stays 0.0 and bbvaselected
     * stays false.
     */
    public DetailPaymentPointBbva() {
        this.pesosUsed = revolvingCharge;
        this.bbvaselected = false;
    }

    public Double getRevolvingCharge() {
        return revolvingCharge;
    }

    public Double getPesosUsed() {
        return pesosUsed;
    }

    public boolean isBBVASelected(){
        return bbvaselected;
    }
}
