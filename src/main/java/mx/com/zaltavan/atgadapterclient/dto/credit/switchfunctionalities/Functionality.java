package mx.com.zaltavan.atgadapterclient.dto.credit.switchfunctionalities;

import com.google.gson.annotations.SerializedName;

/**
 * One switch of the credit functionalities: whether it is on and for which versions.
 */
public class Functionality {

    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("version")
    private String version;

    public boolean getEnabled() {
        return enabled;
    }

    public String getVersion() {
        return version;
    }
}
