/*
 * Groups a Panic and an OnOff object under the JSON keys "panic" and "onOff", which Gson fills in
 * as nested objects. Either one stays null when its key is missing.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

public class LockButton {

    @SerializedName("panic")
    private Panic panic;

    @SerializedName("onOff")
    private OnOff onOff;


    public Panic getPanic() {
        return panic;
    }

    public OnOff getOnOff() {
        return onOff;
    }

    public void setOnOff(OnOff onOff) {
        this.onOff = onOff;
    }

    public void setPanic(Panic panic) {
        this.panic = panic;
    }
}
