/*
 * Holds the card data for one enrollment and keeps encryptedCardNumber in the app's own encrypted
 * form. Setting the plain number encrypts it. Setting an encrypted number decrypts it with
 * CipherUtilities and re-encrypts the result, so both setters end in the same scheme.
 */
package mx.com.zaltavan.shoppingapp.common.controller.enrollment;

import com.google.common.base.Strings;

import java.nio.charset.StandardCharsets;

import mx.com.zaltavan.shoppingapp.common.CipherUtilities;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.creditv2.selv2.pif.UtilsPif;

public class EnrollmentModel {
    private String cardNumber;
    private String encryptedCardNumber;
    private String cardType;
    private String deviceId;
    private String source;
    private String creditCardImageURL;

    public String getCardNumber() {
        return this.cardNumber;
    }

    public void setCardNumber(final String cardNumber) {
        this.cardNumber = cardNumber;
        // If the number is null or empty, or encryption throws, encryptedCardNumber keeps its
        // previous value.
        encryptCardNumber(cardNumber);
    }

    public String getEncryptedCardNumber() {
        return this.encryptedCardNumber;
    }

    /**
     * The given value is kept when decryption gives null or empty. Otherwise it is replaced by the
     * re-encryption, which matches what setCardNumber would store for the decrypted number.
     */
    public void setEncryptedCardNumber(final String encryptedCardNumber) {
        this.encryptedCardNumber = encryptedCardNumber;
        decryptAndEncryptCardNumber();
    }

    public String getCardType() {
        return this.cardType;
    }

    public void setCardType(final String cardType) {
        this.cardType = cardType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(final String source) {
        this.source = source;
    }

    public void setCreditCardImageURL(final String creditCardImageURL) {
        this.creditCardImageURL = creditCardImageURL;
    }

    private void decryptAndEncryptCardNumber() {
        String decryptedCardNumber = CipherUtilities.decryptCard(this.encryptedCardNumber);
        if (!Strings.isNullOrEmpty(decryptedCardNumber)) {
            encryptCardNumber(decryptedCardNumber);
        }
    }

    /**
     * Same steps as EnrollmentController.encryptCardNumber, except that an exception is swallowed
     * and the field is left unchanged.
     */
    private void encryptCardNumber(String cardNumber) {
        if (!Strings.isNullOrEmpty(cardNumber)) {
            try {
                this.encryptedCardNumber = UtilsPif.encoderfun(UtilsPif.encrypt(cardNumber.getBytes(StandardCharsets.UTF_8), Constants.getKeyAsc256())).replace("\n", "");
            } catch (Exception ignored) {
            }
        }
    }
}
