package mx.com.zaltavan.atgadapterclient.dto.account.preferences;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class NotificationPreferencesDto extends AtgAdapterDto {

    @SerializedName("notifyAbandonedProducts")
    private String notifyAbandonedProducts;
    @SerializedName("preferences")
    private List<Preference> preferences;

    public String getNotifyAbandonedProducts() {
        return notifyAbandonedProducts;
    }

    public List<Preference> getPreferences() {
        return preferences;
    }
}
