package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these fields by key, while the accessors drop the "is" prefix (getTrusted for
 * isTrusted). Every flag is a Boolean wrapper, so a missing key gives null rather than false.
 * Unboxing any getter into a primitive throws NullPointerException in that case.
 */
public class PaymentHub {

    @SerializedName("status")
    private String status;
    @SerializedName("label")
    private String label;
    /**
     * The JSON key stays "isTrusted" even though the accessor pair is getTrusted/setTrusted.
     */
    @SerializedName("isTrusted")
    private Boolean isTrusted;
    @SerializedName("isEwallet")
    private Boolean isEwallet;
    @SerializedName("isBlocked")
    private Boolean isBlocked;
    @SerializedName("cinepolisExceeded")
    private Boolean cinepolisExceeded;

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return The label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label The label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @return The isTrusted
     */
    public Boolean getTrusted() {
        return isTrusted;
    }

    /**
     * @param isTrusted The isTrusted
     */
    public void setTrusted(Boolean isTrusted) {
        this.isTrusted = isTrusted;
    }

    /**
     * @return The isEwallet
     */
    public Boolean getEwallet() {
        return isEwallet;
    }

    /**
     * @param isEwallet The isEwallet
     */
    public void setEwallet(Boolean isEwallet) {
        this.isEwallet = isEwallet;
    }

    /**
     * @return The isBlocked
     */
    public Boolean getBlocked() {
        return isBlocked;
    }

    /**
     * @param isBlocked The isBlocked
     */
    public void setBlocked(Boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    /**
     * @return The cinepolisExceeded
     */
    public Boolean getCinepolisExceeded() {
        return cinepolisExceeded;
    }

    /**
     * @param cinepolisExceeded The cinepolisExceeded
     */
    public void setCinepolisExceeded(Boolean cinepolisExceeded) {
        this.cinepolisExceeded = cinepolisExceeded;
    }
}
