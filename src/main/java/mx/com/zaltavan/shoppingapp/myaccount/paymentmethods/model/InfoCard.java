package mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.model;

/**
 * Card shown in the payment-methods detail, copied from InfoCardDto.
 */
public class InfoCard {

    private Integer idCard;
    private String cardType;
    private String nameCard;
    private String numberCard;
    private Boolean lpCardStatus;

    public Integer getIdCard() {
        return idCard;
    }

    public void setIdCard(Integer idCard) {
        this.idCard = idCard;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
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
}
