/*
 * Holds a PayPal token and landing, success and error URLs read from JSON, plus a nullable
 * nightBoxActive flag, on top of AtgAdapterDto. Instances come either from Gson, using the
 * annotated keys, or from the four-argument constructor.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step3;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class PaypalTokenData extends AtgAdapterDto {

    @SerializedName("token")
    private String token;
    @SerializedName("landingUrl")
    private String landingUrl;
    @SerializedName("successUrl")
    private String successUrl;
    @SerializedName("errorUrl")
    private String errorUrl;
    /**
     * Lombok generates only setNightBoxActive here, since getNightBoxActive is already written by
     * hand. As a Boolean, the value stays null when the key is absent.
     */
    @Getter @Setter
    @SerializedName("nightBoxActive")
    private Boolean nightBoxActive;

    @SerializedName("token")
    public String getToken() {
        return token;
    }

    @SerializedName("token")
    public void setToken(String token) {
        this.token = token;
    }

    @SerializedName("landingUrl")
    public String getLandingUrl() {
        return landingUrl;
    }

    @SerializedName("landingUrl")
    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    @SerializedName("successUrl")
    public String getSuccessUrl() {
        return successUrl;
    }

    @SerializedName("successUrl")
    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    @SerializedName("errorUrl")
    public String getErrorUrl() {
        return errorUrl;
    }

    @SerializedName("errorUrl")
    public void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    /**
     * Assigns null to the four strings, which they would hold anyway; nightBoxActive is left null
     * too.
     */
    public PaypalTokenData() {
        this.token = null;
        this.landingUrl = null;
        this.successUrl = null;
        this.errorUrl = null;
    }

    /**
     * Does not set nightBoxActive, so an instance built this way reports it as null.
     */
    public PaypalTokenData(String token, String landingUrl, String successUrl, String errorUrl) {
        this.token = token;
        this.landingUrl = landingUrl;
        this.successUrl = successUrl;
        this.errorUrl = errorUrl;
    }

    public Boolean getNightBoxActive() {
        return nightBoxActive;
    }
}
