package mx.com.zaltavan.shoppingapp.common.firebase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One Medallia quiz of the remote-config list: a "Form" or an "Intercept" shown on a module after a delay.
 */
public class MedalliaQuizModel implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private String type;

    @SerializedName("module")
    private String module;

    @SerializedName("active")
    private boolean active;

    @SerializedName("delay")
    private int delay;

    @SerializedName("customParam")
    private String customParam;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getModule() {
        return module;
    }

    public boolean isActive() {
        return active;
    }

    public int getDelay() {
        return delay;
    }

    public String getCustomParam() {
        return customParam;
    }
}
