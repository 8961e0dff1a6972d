package mx.com.zaltavan.atgadapterclient.dto.account.preferences;

import com.google.gson.annotations.SerializedName;

/**
 * One notification preference of the user: its id, name and whether it is on.
 */
public class Preference {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("enabled")
    private boolean enabled;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
