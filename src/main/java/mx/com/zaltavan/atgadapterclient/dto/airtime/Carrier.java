/*
 * Describes one phone carrier as a code, a display name and two product lists, carrier products
 * and internet products, both of CarrierProduct. Gson fills it from the named JSON keys. Either
 * list is null when its key is absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.airtime;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Carrier {

    @SerializedName("carrierCode")
    private String carrierCode;
    @SerializedName("carrierDisplayName")
    private String carrierDisplayName;
    @SerializedName("carrierProducts")
    private List<CarrierProduct> carrierProducts;
    /**
     * Same element type as carrierProducts but a separate list; nothing here merges or copies
     * between the two.
     */
    @SerializedName("carrierInternet")
    private List<CarrierProduct> carrierInternet;

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getCarrierDisplayName() {
        return carrierDisplayName;
    }

    public void setCarrierDisplayName(String carrierDisplayName) {
        this.carrierDisplayName = carrierDisplayName;
    }

    public List<CarrierProduct> getCarrierProducts() {
        return carrierProducts;
    }

    public void setCarrierProducts(List<CarrierProduct> carrierProducts) {
        this.carrierProducts = carrierProducts;
    }

    public List<CarrierProduct> getCarrierInternet() {
        return carrierInternet;
    }

    public void setCarrierInternet(List<CarrierProduct> carrierInternet) {
        this.carrierInternet = carrierInternet;
    }

    public Carrier() {
    }

    /**
     * Takes no internet-product list, so setCarrierInternet is the only way to fill that list for
     * objects built here.
     */
    public Carrier(String carrierCode, String carrierDisplayName, List<CarrierProduct> carrierProducts) {
        this.carrierCode = carrierCode;
        this.carrierDisplayName = carrierDisplayName;
        this.carrierProducts = carrierProducts;
        this.carrierInternet = getCarrierInternet();
    }

    /**
     * Includes both product lists, each printed through its own toString.
     */
    @Override
    public String toString() {
        return "Carrier{" +
                "carrierCode='" + carrierCode + '\'' +
                ", carrierDisplayName='" + carrierDisplayName + '\'' +
                ", carrierProducts=" + carrierProducts +
                ", carrierInternet=" + carrierInternet +
                '}';
    }
}
