package mx.com.zaltavan.atgadapterclient.dto.account.paymentmethods;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class PaymentMethodDto extends AtgAdapterDto {

    @SerializedName("actionId")
    private String actionId;
    @SerializedName("id")
    private String id;
    @SerializedName("infoCardDto")
    private InfoCardDto infoCardDto;
    @SerializedName("name")
    private String name;
    @SerializedName("subMenu")
    private List<PaymentMethodDto> subMenu;
    @SerializedName("type")
    private String type;
    @SerializedName("default")
    private boolean defaultValue;

    public String getActionId() {
        return actionId;
    }

    public String getId() {
        return id;
    }

    public InfoCardDto getInfoCardDto() {
        return infoCardDto;
    }

    public String getName() {
        return name;
    }

    public List<PaymentMethodDto> getSubMenu() {
        return subMenu;
    }

    public String getType() {
        return type;
    }

    public boolean isDefault() {
        return defaultValue;
    }
}
