/*
 * One payment method entry read by Gson, with Spanish JSON keys mapped to English field names,
 * such as idForma to idForm and saldomonedero to balanceWallet. It has only getters, so its values
 * come from deserialization alone.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethodOnePageDto {
    @SerializedName("idForma")
    @Expose
    private String idForm;
    @SerializedName("nameForma")
    @Expose
    private String nameForm;
    /**
     * An int, so a missing key gives 0 and a fractional number fails to parse.
     */
    @SerializedName("saldomonedero")
    @Expose
    private int balanceWallet;
    @SerializedName("predeterminado")
    @Expose
    private boolean defaultMethod;
    @SerializedName("info")
    @Expose
    private Info info;

    public int getBalanceWallet() {
        return balanceWallet;
    }

    public Info getInfo() {
        return info;
    }

    public boolean isDefaultMethod() {
        return defaultMethod;
    }

    public String getNameForm() {
        return nameForm;
    }

    public String getIdForm() {
        return idForm;
    }
}
