/*
 * Holds a date string, a PostalCodeDto, a list of EstimatedDeliveryDateError entries and two btAsa
 * strings, on top of whatever AtgAdapterDto carries. Gson fills the fields by reflection using the
 * annotated names, which here equal the field names. The date stays a String, so this class does
 * no parsing or format check.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.common.PostalCodeDto;

public class EstimatedDeliveryDateDto extends AtgAdapterDto {

    @SerializedName("estimatedDeliveryDate")
    private String estimatedDeliveryDate;
    @SerializedName("postalCodeInfo")
    private PostalCodeDto postalCodeInfo;
    @SerializedName("eddErrorMessages")
    private List<EstimatedDeliveryDateError> eddErrorMessages;

    @SerializedName("btAsaFlag")
    private String btAsaFlag;

    @SerializedName("btAsaMsg")
    private String btAsaMsg;

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public PostalCodeDto getPostalCodeInfo() {
        return postalCodeInfo;
    }

    public void setPostalCodeInfo(PostalCodeDto postalCodeInfo) {
        this.postalCodeInfo = postalCodeInfo;
    }

    public List<EstimatedDeliveryDateError> getEddErrorMessages() {
        return eddErrorMessages;
    }

    public void setEddErrorMessages(List<EstimatedDeliveryDateError> eddErrorMessages) {
        this.eddErrorMessages = eddErrorMessages;
    }

    /**
     * Lets a deserializer create the object and then set its fields. All five fields start null,
     * including the error list.
     */
    public EstimatedDeliveryDateDto() {
    }

    /**
     * Sets only three fields; btAsaFlag and btAsaMsg stay null until their setters run. The list
     * is kept as the same reference, not copied.
     */
    public EstimatedDeliveryDateDto(String estimatedDeliveryDate, PostalCodeDto postalCodeInfo, List<EstimatedDeliveryDateError> eddErrorMessages) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
        this.postalCodeInfo = postalCodeInfo;
        this.eddErrorMessages = eddErrorMessages;
    }

    public String getBtAsaFlag() {
        return btAsaFlag;
    }

    public void setBtAsaFlag(String btAsaFlag) {
        this.btAsaFlag = btAsaFlag;
    }

    public String getBtAsaMsg() {
        return btAsaMsg;
    }

    public void setBtAsaMsg(String btAsaMsg) {
        this.btAsaMsg = btAsaMsg;
    }

    /**
     * Labels the last two values bt_asa_flag and bt_asa_msg rather than by field name, and prints
     * them unquoted, so a null flag shows as bt_asa_flag=null.
     */
    @Override
    public String toString() {
        return "EstimatedDeliveryDateDto{" +
                "estimatedDeliveryDate='" + estimatedDeliveryDate + '\'' +
                ", postalCodeInfo=" + postalCodeInfo +
                ", eddErrorMessages=" + eddErrorMessages +
                ", bt_asa_flag=" + btAsaFlag +
                ", bt_asa_msg=" + btAsaMsg +
                '}';
    }
}
