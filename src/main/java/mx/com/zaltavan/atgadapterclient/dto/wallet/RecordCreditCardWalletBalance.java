package mx.com.zaltavan.atgadapterclient.dto.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class RecordCreditCardWalletBalance {

    @SerializedName("activityId")
    private String activityId;
    @SerializedName("balance")
    private String balance;
    @SerializedName("blockCodes")
    private String blockCodes;
    @SerializedName("cardNumber")
    private String cardNumber;
    @SerializedName("cardType")
    private String cardType;
    @SerializedName("id")
    private String id;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("autoEnroll")
    private boolean autoEnroll;
    @SerializedName("excludeRUCFlow")
    private boolean excludeRUCFlow;
    @SerializedName("expired")
    private boolean expired;
    @SerializedName("frictionFree")
    private boolean frictionFree;
    @SerializedName("reliable")
    private boolean reliable;
    @SerializedName("trusted")
    private boolean trusted;
    @SerializedName("virtual")
    private boolean virtual;

    public String getActivityId() {
        return activityId;
    }

    public String getBalance() {
        return balance;
    }

    public String getBlockCodes() {
        return blockCodes;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isAutoEnroll() {
        return autoEnroll;
    }

    public boolean isExcludeRUCFlow() {
        return excludeRUCFlow;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isFrictionFree() {
        return frictionFree;
    }

    public boolean isReliable() {
        return reliable;
    }

    public boolean isTrusted() {
        return trusted;
    }

    public boolean isVirtual() {
        return virtual;
    }
}
