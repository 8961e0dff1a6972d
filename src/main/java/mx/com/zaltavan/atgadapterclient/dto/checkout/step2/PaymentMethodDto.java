/*
 * Reports which payment methods the order can use, namely card, PayPal and CIE, plus a PayPal
 * ineligibility flag and the night-box state. Every flag is a boxed Boolean, so each can be null
 * as well as true or false, and null means the value was not given; callers unboxing a flag must
 * check for null first.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step2;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class PaymentMethodDto extends AtgAdapterDto {

    @SerializedName("creditCardPaymentAvailable")
    private Boolean creditCardPaymentAvailable;
    @SerializedName("paypalPaymentAvailable")
    private Boolean paypalPaymentAvailable;
    @SerializedName("ciePaymentAvailable")
    private Boolean ciePaymentAvailable;
    /**
     * Kept apart from paypalPaymentAvailable, so both flags are carried as received and nothing
     * here reconciles the two.
     */
    @SerializedName("notEligibleForPaypal")
    private Boolean notEligibleForPaypal;

    /**
     * Same JSON key as in NightBoxDto, but boxed here, so a missing key stays null instead of
     * becoming false.
     */
    @SerializedName("nightBoxActive")
    private Boolean nightBoxActive;

    public Boolean getCreditCardPaymentAvailable() {
        return creditCardPaymentAvailable;
    }

    public void setCreditCardPaymentAvailable(Boolean creditCardPaymentAvailable) {
        this.creditCardPaymentAvailable = creditCardPaymentAvailable;
    }

    public Boolean getPaypalPaymentAvailable() {
        return paypalPaymentAvailable;
    }

    public void setPaypalPaymentAvailable(Boolean paypalPaymentAvailable) {
        this.paypalPaymentAvailable = paypalPaymentAvailable;
    }

    public Boolean getCiePaymentAvailable() {
        return ciePaymentAvailable;
    }

    public void setCiePaymentAvailable(Boolean ciePaymentAvailable) {
        this.ciePaymentAvailable = ciePaymentAvailable;
    }

    public Boolean getNotEligibleForPaypal() {
        return notEligibleForPaypal;
    }

    public void setNotEligibleForPaypal(Boolean notEligibleForPaypal) {
        this.notEligibleForPaypal = notEligibleForPaypal;
    }

    public Boolean getNightBoxActive() {
        return nightBoxActive;
    }

    public void setNightBoxActive(Boolean nightBoxActive) {
        this.nightBoxActive = nightBoxActive;
    }

    /**
     * Sets every flag to null explicitly, which is also the default for reference fields; Gson can
     * use this no-arg constructor when reading JSON.
     */
    public PaymentMethodDto() {
        this.creditCardPaymentAvailable = null;
        this.paypalPaymentAvailable = null;
        this.ciePaymentAvailable = null;
        this.notEligibleForPaypal = null;
        this.nightBoxActive = null;
    }

    /**
     * Arguments follow the field order; all five are Booleans, so swapped arguments still compile,
     * and nulls are stored unchanged.
     */
    public PaymentMethodDto(Boolean creditCardPaymentAvailable, Boolean paypalPaymentAvailable,
                            Boolean ciePaymentAvailable, Boolean notEligibleForPaypal, Boolean nightBoxActive) {
        this.creditCardPaymentAvailable = creditCardPaymentAvailable;
        this.paypalPaymentAvailable = paypalPaymentAvailable;
        this.ciePaymentAvailable = ciePaymentAvailable;
        this.notEligibleForPaypal = notEligibleForPaypal;
        this.nightBoxActive = nightBoxActive;
    }

    @Override
    public String toString() {
        // The text starts with PaymentMethodsAvailability instead of the class name, which matters
        // when searching logs for this output.
        return "PaymentMethodsAvailability [creditCardPaymentAvailable="
                + creditCardPaymentAvailable + ", paypalPaymentAvailable="
                + paypalPaymentAvailable + ", ciePaymentAvailable="
                + ciePaymentAvailable + ", notEligibleForPaypal="
                + notEligibleForPaypal + ", nightBoxActive="
                + nightBoxActive + "]";
    }
}
