/*
 * Holds one card or wallet shown in the transfer flow and carries it between Android components as
 * a Parcelable. Two setters derive other state: setCardBalance recomputes whether the card is
 * selectable, and setCard maps the card id to a TransferWalletEnum category. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order. activityId, blockCodes,
 * reliable, expired, trusted, lpCardStatus and excludeRUCFlow are not parceled, so they come back
 * at their defaults.
 */
package mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.LiverpoolCard;

public class TransferWalletCardModel implements Parcelable {

    private String cardId;
    private String cardName;
    private String cardNumber;
    private String cardBalance;
    private String cardCvv;
    private String cardMonth;
    private String cardYear;
    private String cardSerial;
    private String activityId;
    private String blockCodes;
    /**
     * New models start unselected and selectable; setCardBalance can turn selectability off.
     */
    private boolean cardSelected = false;
    private boolean cardSelectable = true;
    private boolean isFromCredit = false;
    private boolean reliable;
    private LiverpoolCard card;
    private TransferWalletEnum cardType;
    private boolean expired;
    private boolean trusted;
    private boolean lpCardStatus;
    private boolean excludeRUCFlow;
    private boolean virtual;
    private boolean autoEnroll;
    private boolean frictionFree;
    private String type;

    public boolean isVirtual() {
        return virtual;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public TransferWalletCardModel() { }

    /**
     * Fields are read in exactly the order writeToParcel writes them; a change on either side must
     * be mirrored on the other, or later fields are read from the wrong bytes.
     */
    protected TransferWalletCardModel(Parcel in) {
        cardId = in.readString();
        cardName = in.readString();
        cardNumber = in.readString();
        cardBalance = in.readString();
        cardCvv = in.readString();
        cardMonth = in.readString();
        cardYear = in.readString();
        cardSerial = in.readString();
        cardSelected = in.readByte() != 0;
        // -1 is what writeToParcel writes for a null card; any other value indexes
        // LiverpoolCard.values(), and an out-of-range index is caught and logged, leaving card
        // null.
        int numCard = in.readInt();
        Log.e("CARDT", "CARDT: "+numCard);
        try {
            card = numCard == -1 ? null : LiverpoolCard.values()[numCard];
        }catch (Exception e){
            Log.e("ISSUE", "CARD");
        }

        // valueOf throws for a missing or unknown name, so a parcel can be read back only if
        // cardType was set when it was written.
        cardType = TransferWalletEnum.valueOf(in.readString());
        cardSelectable = in.readByte() != 0;
        isFromCredit = in.readByte() != 0;
        virtual = in.readByte() != 0;
        autoEnroll = in.readByte() != 0;
        frictionFree = in.readByte() != 0;
        type = in.readString();
    }

    public static final Creator<TransferWalletCardModel> CREATOR = new Creator<TransferWalletCardModel>() {
        @Override
        public TransferWalletCardModel createFromParcel(Parcel in) {
            return new TransferWalletCardModel(in);
        }

        @Override
        public TransferWalletCardModel[] newArray(int size) {
            return new TransferWalletCardModel[size];
        }
    };

    public boolean isAutoEnroll() {
        return autoEnroll;
    }

    public void setAutoEnroll(boolean autoEnroll) {
        this.autoEnroll = autoEnroll;
    }

    public void setTrusted(boolean trusted) {
        this.trusted = trusted;
    }

    public boolean isFrictionFree() {
        return frictionFree;
    }

    public void setFrictionFree(boolean frictionFree) {
        this.frictionFree = frictionFree;
    }

    public void setBlockCodes(String blockCodes) {
        this.blockCodes = blockCodes;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setExcludeRUCFlow(boolean excludeRUCFlow) {
        this.excludeRUCFlow = excludeRUCFlow;
    }

    public void setLpCardStatus(boolean lpCardStatus) {
        this.lpCardStatus = lpCardStatus;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
        // Selectability is recomputed from the whole string: "0.00", "null" or "--" in any case,
        // or an empty string, make the card unselectable. For example "150.00" stays selectable
        // and "0.00" does not. An earlier setCardSelectable call is overwritten, and a null
        // balance throws.
        setCardSelectable(!cardBalance.equalsIgnoreCase("0.00") && !cardBalance.equalsIgnoreCase("null") && !cardBalance.equalsIgnoreCase("--") && !cardBalance.isEmpty());
    }

    public String getCardCvv() {
        return cardCvv;
    }

    public void setCardCvv(String cardCvv) {
        this.cardCvv = cardCvv;
    }

    public String getCardMonth() {
        return cardMonth;
    }

    public void setCardMonth(String cardMonth) {
        this.cardMonth = cardMonth;
    }

    public String getCardYear() {
        return cardYear;
    }

    public void setCardYear(String cardYear) {
        this.cardYear = cardYear;
    }

    public boolean isCardSelected() {
        return cardSelected;
    }

    public void setCardSelected(boolean cardSelected) {
        this.cardSelected = cardSelected;
    }

    public TransferWalletEnum getCardType() {
        return cardType;
    }

    public String getCardSerial() {
        return cardSerial;
    }

    public void setCardSerial(String cardSerial) {
        this.cardSerial = cardSerial;
    }

    public LiverpoolCard getCard() {
        return card;
    }

    public void setCard(LiverpoolCard card) {
        this.card = card;
        // The category is derived from the card's id each time a card is set, so card must be
        // non-null; cardType has no setter of its own.
        cardType = getTypeCard(card.getId());
    }

    public boolean isCardSelectable() {
        return cardSelectable;
    }

    public void setCardSelectable(boolean cardSelectable) {
        this.cardSelectable = cardSelectable;
    }

    public boolean isFromCredit() {
        return isFromCredit;
    }

    public void setFromCredit(boolean fromCredit) {
        isFromCredit = fromCredit;
    }

    public void setReliable(boolean reliable) {
        this.reliable = reliable;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Lower-cases the id and tests branches in order: exactly "wallet" or "digitalwallet" gives
     * MONEDERO_FISICO; containing "dil-liv", "dil-fabric", "fabricasdefrancia", "dil-ff" or
     * "liverpool" gives TARJETA_SOLO_CVV; containing "lpc" gives TARJETA_DATOS_COMPLETOS; anything
     * else, including empty or null, falls back to MONEDERO_FISICO. So "LPC-ROSA" gives
     * TARJETA_DATOS_COMPLETOS, but an id containing both "liverpool" and "lpc" gets
     * TARJETA_SOLO_CVV because that branch runs first.
     */
    private static TransferWalletEnum getTypeCard(String cardId){
        if(!TextUtils.isEmpty(cardId)){
            if(cardId.toLowerCase().equalsIgnoreCase("WALLET".toLowerCase()) || cardId.toLowerCase().equalsIgnoreCase("digitalWallet".toLowerCase())){
                return TransferWalletEnum.MONEDERO_FISICO;
            }else if (cardId.toLowerCase().contains("DIL-LIV".toLowerCase())
                    || cardId.toLowerCase().contains("DIL-LIV-GRIS".toLowerCase())
                    || cardId.toLowerCase().contains("DIL-LIVERT".toLowerCase())
                    || cardId.toLowerCase().contains("DIL-FABRIC".toLowerCase())
                    || cardId.toLowerCase().contains("fabricasDeFrancia".toLowerCase())
                    || cardId.toLowerCase().contains("DIL-FF".toLowerCase())
                    || cardId.toLowerCase().contains("liverpool".toLowerCase())) {

                return TransferWalletEnum.TARJETA_SOLO_CVV;
            }else if (cardId.toLowerCase().contains("LPC".toLowerCase())
                    || cardId.toLowerCase().contains("LPC-NEGRA".toLowerCase())
                    || cardId.toLowerCase().contains("LPC-ROSA".toLowerCase())) {
                return TransferWalletEnum.TARJETA_DATOS_COMPLETOS;
            }
        }
        return TransferWalletEnum.MONEDERO_FISICO;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardId);
        dest.writeString(cardName);
        dest.writeString(cardNumber);
        dest.writeString(cardBalance);
        dest.writeString(cardCvv);
        dest.writeString(cardMonth);
        dest.writeString(cardYear);
        dest.writeString(cardSerial);
        dest.writeByte((byte) (cardSelected ? 1 : 0));

        try {
            // The card is stored by ordinal, or -1 when null, so it is restored correctly only
            // while LiverpoolCard keeps the same constant order on both sides.
            Log.e("CARD", "CARD: "+(card == null ? -1 : this.card.ordinal()));
            dest.writeInt(card == null ? -1 : this.card.ordinal());
        }catch (Exception e){
            Log.e("ISSUE", "CARD");
        }
        // cardType.name() needs cardType set, which only setCard or the Parcel constructor does,
        // so a model can be parceled only after setCard.
        dest.writeString(cardType.name());
        dest.writeByte((byte) (cardSelectable ? 1 : 0));
        dest.writeByte((byte) (isFromCredit ? 1 : 0));
        dest.writeByte((byte) (virtual ? 1 : 0));
        dest.writeByte((byte) (autoEnroll ? 1 : 0));
        dest.writeByte((byte) (frictionFree ? 1 : 0));
        dest.writeString(this.type);
    }
}
