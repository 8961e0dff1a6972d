/*
 * Maps one card entry from JSON onto six fields through Gson key names, several of which differ
 * from the Java field names. The class adds no logic beyond getters and setters.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.paymentmethods;

import com.google.gson.annotations.SerializedName;

public class InfoCardDto {
    @SerializedName("cardType")
    private String cardType;

    @SerializedName("idCard")
    private Integer idCard;

    /**
     * The JSON keys cardName and cardNumber land in nameCard and numberCard, so callers read them
     * with getNameCard and getNumberCard.
     */
    @SerializedName("cardName")
    private String nameCard;

    @SerializedName("cardNumber")
    private String numberCard;

    @SerializedName("lpCardStatus")
    private Boolean lpCardStatus;

    /**
     * Starts as false, so a missing isVirtual key reads as false instead of null when Gson builds
     * the object through the no-argument constructor. An explicit JSON null or setVirtual(null)
     * still sets it to null.
     */
    @SerializedName("isVirtual")
    private Boolean isVirtual = false;


    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public Integer getIdCard() {
        return idCard;
    }

    public void setIdCard(Integer idCard) {
        this.idCard = idCard;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public String getNumberCard() {
        return numberCard;
    }

    public void setNumberCard(String numberCard) {
        this.numberCard = numberCard;
    }

    public Boolean getLpCardStatus() {
        return lpCardStatus;
    }

    public void setLpCardStatus(Boolean lpCardStatus) {
        this.lpCardStatus = lpCardStatus;
    }

    public Boolean getVirtual() {
        return isVirtual;
    }

    public void setVirtual(Boolean aVirtual) {
        isVirtual = aVirtual;
    }
}
