/*
 * Describes one payment point shown to the user, with a name, a logo given either as a drawable
 * resource id or as an image URL, a priority and whether it covers the order total.
 * getCieAvailable builds a fixed list locally, while PagoEffectivo receives lists of these entries
 * from JSON.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step2;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class StoreAvailable extends AtgAdapterDto {
    private String name;
    private String imageURL;
    /**
     * Meant to hold a drawable resource id, as the DrawableRes mark on the constructor states;
     * setImageId carries no such mark.
     */
    private int imageId;
    private int priority;
    private boolean eligibleForTotal;

    /**
     * Returns a new list of three entries, CIEBancomer, Efectivo and Transferencia in that order,
     * each with priority 1 and marked as eligible for the total; each logo is the resource id
     * passed in for that entry.
     */
    public static List<StoreAvailable> getCieAvailable(
            @DrawableRes int cieIdLogo,
            @DrawableRes int pagoEfectivoLogo,
            @DrawableRes int transferenciaLogo) {

        List<StoreAvailable> cieList = new ArrayList<>();
        cieList.add(new StoreAvailable("CIEBancomer", cieIdLogo, 1, true));
        cieList.add(new StoreAvailable("Efectivo", pagoEfectivoLogo, 1, true));
        cieList.add(new StoreAvailable("Transferencia", transferenciaLogo, 1, true));
        return cieList;
    }

    /**
     * Leaves imageURL null, so setImageURL must be called if a URL logo is needed.
     */
    public StoreAvailable(String name, @DrawableRes int imageId, int priority, boolean eligibleForTotal) {
        this.name = name;
        this.imageId = imageId;
        this.priority = priority;
        this.eligibleForTotal = eligibleForTotal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isEligibleForTotal() {
        return eligibleForTotal;
    }

    public void setEligibleForTotal(boolean eligibleForTotal) {
        this.eligibleForTotal = eligibleForTotal;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
