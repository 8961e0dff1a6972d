/*
 * Gathers checkout input and flattens it into string request parameters: lists of phones and SKUs,
 * a card nickname, CVV and expiry, several payment flags, source and deviceId. getParams joins the
 * two lists with commas, widens the expiry year through get4DigitsYearFrom2 and turns
 * selectedDigitalWallet into "true" or "false". toString prints asterisks in place of the CVV and
 * expiry.
 */
package mx.com.zaltavan.atgadapterclient.params.airtime;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class AirTimeCheckoutParams extends BaseParams {

    /**
     * Separator for joining phones and skus, so two phones p1 and p2 become the single value
     * "p1,p2".
     */
    private static final String DELIMITER = ",";
    private ArrayList<String> phones;
    private ArrayList<String> skus;
    private String cardNickname;
    private String cardCvv;
    private String cardExpirationYear;
    private String cardExpirationMonth;
    /**
     * Starts as false, so getParams sends "false" when no setter is called. It must not be set to
     * null, because getParams unboxes it in a conditional.
     */
    private Boolean selectedDigitalWallet = false;
    private Boolean isReliableCard;
    private boolean cardTrusted;
    private String source;
    private String deviceId;
    private String additionalPaymentMethod;

    /**
     * Starts with empty lists, so getParams sends "" for phones and skus. The card fields,
     * isReliableCard, additionalPaymentMethod, source and deviceId stay null until set.
     */
    public AirTimeCheckoutParams() {
        phones = new ArrayList<>();
        skus = new ArrayList<>();
    }

    /**
     * Keeps the given lists themselves, so later changes to them show up in getParams. Both lists
     * must be non-null because TextUtils.join iterates them. selectedDigitalWallet keeps its false
     * default and additionalPaymentMethod stays null.
     */
    public AirTimeCheckoutParams(ArrayList<String> phones, ArrayList<String> skus, String cardNickname, String cardCvv, String cardExpirationYear, String cardExpirationMonth, boolean isReliableCard, boolean cardTrusted, String source, String deviceId) {
        this.phones = phones;
        this.skus = skus;
        this.cardNickname = cardNickname;
        this.cardCvv = cardCvv;
        this.cardExpirationYear = cardExpirationYear;
        this.cardExpirationMonth = cardExpirationMonth;
        this.isReliableCard = isReliableCard;
        this.cardTrusted = cardTrusted;
        this.source = source;
        this.deviceId = deviceId;
    }

    public ArrayList<String> getPhones() {
        return phones;
    }

    public void setPhones(ArrayList<String> phones) {
        this.phones = phones;
    }

    public ArrayList<String> getSkus() {
        return skus;
    }

    public void setSkus(ArrayList<String> skus) {
        this.skus = skus;
    }

    public String getCardNickname() {
        return cardNickname;
    }

    public void setCardNickname(String cardNickname) {
        this.cardNickname = cardNickname;
    }

    public String getCardCvv() {
        return cardCvv;
    }

    public void setCardCvv(String cardCvv) {
        this.cardCvv = cardCvv;
    }

    public String getCardExpirationYear() {
        return cardExpirationYear;
    }

    public void setCardExpirationYear(String cardExpirationYear) {
        this.cardExpirationYear = cardExpirationYear;
    }

    public String getCardExpirationMonth() {
        return cardExpirationMonth;
    }

    public void setCardExpirationMonth(String cardExpirationMonth) {
        this.cardExpirationMonth = cardExpirationMonth;
    }

    public Boolean getSelectedDigitalWallet() {
        return selectedDigitalWallet;
    }

    public void setSelectedDigitalWallet(Boolean selectedDigitalWallet) {
        this.selectedDigitalWallet = selectedDigitalWallet;
    }

    public Boolean getReliableCard() {
        return isReliableCard;
    }

    public void setReliableCard(Boolean reliableCard) {
        isReliableCard = reliableCard;
    }

    public boolean isCardTrusted() {
        return cardTrusted;
    }

    public void setCardTrusted(boolean cardTrusted) {
        this.cardTrusted = cardTrusted;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAdditionalPaymentMethod(String additionalPaymentMethod) {
        this.additionalPaymentMethod = additionalPaymentMethod;
    }

    @Override
    public Map<String, String> getParams() {
        // Cleared first so no key from an earlier call survives. Every key is then passed to
        // appendParameter in a fixed order, with isReliableCard and cardTrusted handed over as
        // booleans rather than strings.
        paramsMap.clear();
        appendParameter("phones", TextUtils.join(DELIMITER, phones));
        appendParameter("skus", TextUtils.join(DELIMITER, skus));
        appendParameter("cardNickname", cardNickname);
        appendParameter("cardCvv", cardCvv);
        appendParameter("cardExpirationMonth", cardExpirationMonth);
        // The month is sent unchanged, while the year goes through get4DigitsYearFrom2, which
        // returns its input as is when it can't parse it.
        appendParameter("cardExpirationYear", get4DigitsYearFrom2(cardExpirationYear));
        appendParameter("isReliableCard", isReliableCard);
        appendParameter("selectedDigitalWallet", selectedDigitalWallet ? "true" : "false");
        appendParameter("additionalPaymentMethod", additionalPaymentMethod);
        appendParameter("cardTrusted", cardTrusted);
        appendParameter("source", source);
        appendParameter("deviceId", deviceId);
        return paramsMap;
    }

    /**
     * Prints fixed asterisks for the CVV, expiry year and expiry month, so those values never
     * appear in the string. selectedDigitalWallet and additionalPaymentMethod are left out.
     */
    @Override
    public @NonNull String toString() {
        return "AirTimeCheckoutParams{" +
                "phones=" + phones +
                ", skus=" + skus +
                ", cardNickname='" + cardNickname + '\'' +
                ", cardCvv='***'" +
                ", cardExpirationYear='**'" +
                ", cardExpirationMonth='**'" +
                ", isReliableCard=" + isReliableCard +
                ", cardTrusted=" + cardTrusted +
                ", source=" + source +
                ", deviceId=" + deviceId +
                '}';
    }

    /**
     * Convert a two-digit year string to a 4-digit year string
     * <p>
     * 14 -> 2014
     *
     * @param yearAsString A string representing a 2-digit year
     * @return A string representing a 4-digit year
     */
    public static String get4DigitsYearFrom2(String yearAsString) {
        // Null goes straight back to the caller instead of reaching the parser.
        if (yearAsString == null) {
            return yearAsString;
        }
        try {
            // With the two-letter pattern, a two-digit input is placed in the century that puts it
            // within 80 years before and 20 years after the moment the formatter is created. Input
            // of three or more digits is taken literally, so "2031" comes back as "2031".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy", Locale.getDefault());
            Date date = simpleDateFormat.parse(yearAsString);
            // Turns an unexpected null result into a ParseException, so the fallback below handles
            // it.
            if (date == null) {
                throw new ParseException("El año es nulo", 0);
            }
            simpleDateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
            return simpleDateFormat.format(date);
        } catch (ParseException exception) {
            return yearAsString;
        }
    }
}
