/*
 * Builds the checkout screen's payment-method model from server DTOs and holds it for display. The
 * static fromDto first fills a wallet sub-model from the wallet detail, or with empty defaults
 * when that detail is absent. It returns early with HOLDER_WITHOUT_PAYMETHOD when there is neither
 * a method string nor a wallet detail; otherwise it fills the points sub-model and picks a
 * HolderType by switching on the payment-method string. fromDto can write back into the
 * PaymentDetails it is given, setting its payment method from the wallet or to "". The private
 * decrypt and isCardDilisa helpers decode the encrypted card number and match it against a
 * remote-config list.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.model;

import android.text.TextUtils;
import android.util.Base64;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PayPalDetails;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PayPalFinanceOption;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PaymentDetails;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.VplCardData;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.DwPaymentDetail;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.PointBbvaPaymentDetail;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.creditv2.selv2.pif.UtilsPif;

import org.apache.commons.lang3.BooleanUtils;

public class PaymentMethodCheckoutModel {
    private String paymentMethod;
    private String paymentName;
    private String cardType;
    private VplCardData vplCardData;
    private String cardNumber;
    /**
     * fromDto sets this and encryptedCardNumber from the same DTO value, the encrypted card
     * number.
     */
    private String searchCardNumber;
    private String encryptedCardNumber;
    private PayPalDetails paypalDetails;
    private ArrayList<PayPalFinanceOption> paypalFinanceOptions;
    private String expiryMessage;
    private String warningMessage;
    private boolean isDefault;
    private boolean eligibleForTotal;
    /**
     * Starts false, and fromDto never changes it, so only a later setNightBoxActive call turns it
     * on.
     */
    private boolean isNightBoxActive = false;
    private HolderType holderType;
    private String expirationYear;
    private String creditCardImageURL;
    private boolean isAllDigitalOrder;
    private ModelWalletOnePage modelWallet;
    /**
     * Kept as a primitive although the getter and setter use Boolean; fromDto substitutes true
     * when the DTO value is null, so it never passes null here.
     */
    private boolean lpCardStatus;
    private boolean isReliable;
    private ModelBbvaOnePage modelPointBbva;


    /**
     * True only when VPL card data exists and is frictionFree or autoEnroll, so a missing
     * vplCardData gives false rather than null.
     */
    public Boolean isValidSecure(){
        return  (vplCardData != null) && (vplCardData.isFrictionFree() || vplCardData.isAutoEnroll());
    }

    public void setSearchCardNumber(String searchCardNumber) {
        this.searchCardNumber = searchCardNumber;
    }

    public VplCardData getVplCardData() {
        return vplCardData;
    }

    public void setVplCardData(VplCardData vplCardData) {
        this.vplCardData = vplCardData;
    }

    /**
     * No method in this class assigns it, so isEnganche() returns true unless reflection is used.
     */
    private boolean isEnganche = true;

    public HolderType getHolderType() {
        return holderType;
    }

    /**
     * fromDto picks exactly one of these per payment-method string; anything unmatched, or no
     * method and no wallet, becomes HOLDER_WITHOUT_PAYMETHOD.
     */
    public enum HolderType {
        HOLDER_WITHOUT_PAYMETHOD,       //the user not have payments methods asociate
        /**
         * Chosen for the "digitalWallet" payment method.
         */
        HOLDER_ONLY_WALLET,
        HOLDER_PAYPAL,
        /**
         * Chosen for card types outside the known brand list when the global secure flag is set,
         * or otherwise for a trusted VPL card in an order that is not all digital.
         */
        HOLDER_INTERNAL_TRUST_CARD,
        HOLDER_INTERNAL_CARD,           //the payment method of the order is an internal card
        HOLDER_EXTERNAL_CARD,           //the payment method of the order is an external card
        /**
         * Shared by "Transferencia", "Efectivo" and "CIEBancomer".
         */
        HOLDER_CASH_SPEI,
        /**
         * Only reachable when the global secure flag is not set and the card type is "MEC" in any
         * case.
         */
        HOLDER_MEC_CARD;

    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setHolderType(HolderType holderType) {
        this.holderType = holderType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getExpiryMessage() {
        return expiryMessage;
    }

    public void setExpiryMessage(String expiryMessage) {
        this.expiryMessage = expiryMessage;
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    public void setWarningMessage(String warningMessage) {
        this.warningMessage = warningMessage;
    }

    public boolean isEligibleForTotal() {
        return eligibleForTotal;
    }

    public void setEligibleForTotal(boolean eligibleForTotal) {
        this.eligibleForTotal = eligibleForTotal;
    }

    public boolean isNightBoxActive() {
        return isNightBoxActive;
    }

    public void setNightBoxActive(boolean nightBoxActive) {
        isNightBoxActive = nightBoxActive;
    }

    public void setAllDigitalOrder(boolean isAllDigitalOrder) {
        this.isAllDigitalOrder = isAllDigitalOrder;
    }

    public ModelWalletOnePage getModelWallet() {
        return modelWallet;
    }

    public void setModelWallet(ModelWalletOnePage modelWallet) {
        this.modelWallet = modelWallet;
    }

    public List<PayPalFinanceOption> getPaypalFinanceOptions() {
        return paypalFinanceOptions;
    }

    public void setPaypalFinanceOptions(ArrayList<PayPalFinanceOption> paypalFinanceOptions) {
        this.paypalFinanceOptions = paypalFinanceOptions;
    }

    public PayPalDetails getPaypalDetails() {
        return paypalDetails;
    }

    public void setPaypalDetails(PayPalDetails paypalDetails) {
        this.paypalDetails = paypalDetails;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }

    public Boolean getLpCardStatus() {
        return lpCardStatus;
    }

    public void setLpCardStatus(Boolean lpCardStatus) {
        this.lpCardStatus = lpCardStatus;
    }

    public void setReliable(Boolean reliable) {
        isReliable = reliable;
    }

    public void setEncryptedCardNumber(String encryptedCardNumber) {
        this.encryptedCardNumber = encryptedCardNumber;
    }

    public String getCreditCardImageURL() {
        return creditCardImageURL;
    }

    public void setCreditCardImageURL(String creditCardImageURL) {
        this.creditCardImageURL = creditCardImageURL;
    }

    public ModelBbvaOnePage getModelPointBbva() {
        return modelPointBbva;
    }

    public void setModelPointBbva(ModelBbvaOnePage modelPointBbva) {
        this.modelPointBbva = modelPointBbva;
    }

    public boolean isEnganche() {
        return isEnganche;
    }

    /**
     * Returns true when any non-empty entry of the comma-separated remote-config list occurs
     * inside the decrypted card number. For example, with list "1234,,5678" and decrypted
     * "4000123400001111", the empty entry is skipped and "1234" matches. An empty or undecryptable
     * number gives "" from decrypt, so the list is never scanned and the result is false.
     */
    private static boolean isCardDilisa(String number) {
        String vineCards = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.VinesCardEmployed);
        String decryptNumber = decrypt(number);
        if(!TextUtils.isEmpty(decryptNumber)){
            List<String> listCards = new ArrayList<>(Arrays.asList(vineCards.split(",")));
            for(String card : listCards){
                // Skipping empty entries matters because every string contains "", so a blank
                // entry would match any card.
                if(!TextUtils.isEmpty(card) && decryptNumber.contains(card))
                    return true;
            }
        }
        return false;
    }

    /**
     * Never returns null: empty input, or failure with both keys, yields "". The input is Base64
     * text that is decoded once and then tried with two keys in turn.
     */
    private static String decrypt(String number){
        String decryptString = "";

        if(Strings.isNullOrEmpty(number)){
            return decryptString;
        }

        String KeyHeavyAsc256 = Constants.getKeyAsc256();
        // The same decoded bytes are reused for the second key attempt below.
        byte[] encrypCard = Base64.decode(number, Base64.DEFAULT);
        decryptString =  UtilsPif.decrypt(encrypCard,KeyHeavyAsc256);

        if(Strings.isNullOrEmpty(decryptString)) {
            //if the default key is not valid. Then try with the remote key.
            KeyHeavyAsc256 = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.AesKeyCheckout);;
            decryptString = UtilsPif.decrypt(encrypCard, KeyHeavyAsc256); //ultima instancia
        }

        // Turns a null result from the second attempt into "" so isCardDilisa can call contains on
        // it.
        if(Strings.isNullOrEmpty(decryptString)){
            return decryptString = "";
        }

        return decryptString;
    }


    /**
     * paymentDetails must be non-null because it is read at once; the wallet and points details
     * may be null and then give default sub-models. The returned model always has a wallet
     * sub-model, but the points sub-model is left null on the early return.
     */
    public static PaymentMethodCheckoutModel fromDto(PaymentDetails paymentDetails, boolean isAllDigitalOrder,  DwPaymentDetail paymentMethodW, PointBbvaPaymentDetail paymentMethodP){

        PaymentMethodCheckoutModel paymentMethodCheckoutModel =  new PaymentMethodCheckoutModel();

        paymentMethodCheckoutModel.setAllDigitalOrder(isAllDigitalOrder);
        paymentMethodCheckoutModel.setExpirationYear(paymentDetails.getExpirationYear());
        paymentMethodCheckoutModel.setPaypalDetails(paymentDetails.getPaypalDetails());
        paymentMethodCheckoutModel.setPaypalFinanceOptions((ArrayList) paymentDetails.getPaypalFinanceOptions());
        paymentMethodCheckoutModel.setCreditCardImageURL(paymentDetails.getCreditCardImageURL());

        //****START WALLET****//
        ModelWalletOnePage modelWallet = new ModelWalletOnePage();

        // Every wallet field gets a non-null value: empty strings replace missing text,
        // BooleanUtils.isTrue treats null flags as false, and a null error list becomes an empty
        // list.
        if(paymentMethodW != null) {
            modelWallet.setAccountNumber(!TextUtils.isEmpty(paymentMethodW.getAccountNumber()) ? paymentMethodW.getAccountNumber() : "");
            modelWallet.setAdditionalPaymentNeeded(BooleanUtils.isTrue(paymentMethodW.isAdditionalPaymentNeeded()));
            modelWallet.setAllowedAsPaymentMethod(BooleanUtils.isTrue(paymentMethodW.isAllowedAsPaymentMethod()));
            modelWallet.setBalance(!TextUtils.isEmpty(paymentMethodW.getBalance()) ? paymentMethodW.getBalance() : "");
            modelWallet.setDwPaymentMethodEnabled(BooleanUtils.isTrue(paymentMethodW.isDwPaymentMethodEnabled()));
            modelWallet.setDefault(BooleanUtils.isTrue(paymentMethodW.isDefault()));
            // Selected only when the wallet's formaDePago equals "digitalWallet", ignoring case.
            modelWallet.setSelected(!TextUtils.isEmpty(paymentMethodW.getFormaDePago()) && paymentMethodW.getFormaDePago().equalsIgnoreCase("digitalWallet") ? true : false);


            // Copies the wallet's method into the caller's PaymentDetails when it has none, so a
            // wallet-only order reaches the "digitalWallet" case of the switch below.
            if(TextUtils.isEmpty(paymentDetails.getPaymentMethod())) {
                paymentDetails.setPaymentMethod(!TextUtils.isEmpty(paymentMethodW.getFormaDePago()) ? paymentMethodW.getFormaDePago() : "");
            }

            modelWallet.setErrors(paymentMethodW.getErr() != null ? paymentMethodW.getErr() : new ArrayList<>());
            // Uses the encrypted card number from paymentDetails, not from the wallet detail, to
            // set the wallet's card flag.
            modelWallet.setCardDilisa(isCardDilisa(!TextUtils.isEmpty(paymentDetails.getEncryptedCardNumber()) ? paymentDetails.getEncryptedCardNumber() : ""));

        } else {
            modelWallet.setAccountNumber("");
            modelWallet.setAdditionalPaymentNeeded(false);
            modelWallet.setAllowedAsPaymentMethod(false);
            modelWallet.setBalance("");
            modelWallet.setDwPaymentMethodEnabled(false);
            modelWallet.setDefault(false);
            modelWallet.setSelected(false);
            modelWallet.setErrors(new ArrayList<>());
            modelWallet.setCardDilisa(false);
        }

        paymentMethodCheckoutModel.setModelWallet(modelWallet);
        //****END WALLET****//


        if(TextUtils.isEmpty(paymentDetails.getPaymentMethod()) && paymentMethodW == null){
            // Reached only when there is no method string and no wallet detail: apart from the
            // wallet sub-model and the fields set above, just the default flag is filled, and
            // paymentMethod, vplCardData and the points model stay null.
            paymentMethodCheckoutModel.setHolderType(HolderType.HOLDER_WITHOUT_PAYMETHOD);
            paymentMethodCheckoutModel.setDefault(paymentDetails.isDefault());
            return paymentMethodCheckoutModel;
        }
        // A switch on a null String throws NullPointerException, so null is turned into "", which
        // falls to the default case.
        if(paymentDetails.getPaymentMethod() == null){
            paymentDetails.setPaymentMethod("");
        }

        //****START POINT B BBVA ****//
        ModelBbvaOnePage modelBbvaOnePage = new ModelBbvaOnePage();

        // Without a points detail both points flags are false.
        if (paymentMethodP != null){
            modelBbvaOnePage.setSelected(paymentMethodP.isSelected());
            modelBbvaOnePage.setPointsPaymentMethodEnabled(paymentMethodP.getPointsPaymentMethodEnabled());
        } else {
            modelBbvaOnePage.setSelected(false);
            modelBbvaOnePage.setPointsPaymentMethodEnabled(false);
        }

        paymentMethodCheckoutModel.setModelPointBbva(modelBbvaOnePage);

        //****END POINT B BBVA****//



        switch (paymentDetails.getPaymentMethod()){
            // Cases match exactly and are case-sensitive, so "Efectivo" matches but "efectivo"
            // goes to the default case.
            case "Transferencia":
            case "Efectivo":

                    paymentMethodCheckoutModel.setHolderType(HolderType.HOLDER_CASH_SPEI);
                    paymentMethodCheckoutModel.setPaymentName(paymentDetails.getPaymentMethod());
                    paymentMethodCheckoutModel.setExpiryMessage(paymentDetails.getExpiryMessage());
                    paymentMethodCheckoutModel.setWarningMessage(paymentDetails.getWarningMessage());

                // Transferencia is always eligible for the total; Efectivo takes the DTO's own
                // flag.
                if(paymentDetails.getPaymentMethod().equalsIgnoreCase("Transferencia")) {
                    paymentMethodCheckoutModel.setEligibleForTotal(true);
                } else {
                    paymentMethodCheckoutModel.setEligibleForTotal(paymentDetails.isElegibleForTotal());
                }

                break;
            case "creditCard":
                // Empty-string fallbacks here keep the later getCardType() comparisons from
                // failing on a null type.
                paymentMethodCheckoutModel.setPaymentName(!TextUtils.isEmpty(paymentDetails.getCreditCardNickName()) ? paymentDetails.getCreditCardNickName() : "");
                paymentMethodCheckoutModel.setCardNumber(!TextUtils.isEmpty(paymentDetails.getCreditCardNumber()) ? paymentDetails.getCreditCardNumber() : "");
                paymentMethodCheckoutModel.setCardType(!TextUtils.isEmpty(paymentDetails.getCreditCardTypeId()) ? paymentDetails.getCreditCardTypeId() : "");
                // A missing card status counts as true.
                paymentMethodCheckoutModel.setLpCardStatus(paymentDetails.getLpCardStatus() != null ? paymentDetails.getLpCardStatus() : true);

                // A missing "secureElementsSetted" entry in the global parameters counts as false;
                // a present one is cast to Boolean.
                Boolean secureElementsSetted = false ;
                if(AppContext.getInstance().getGlobalParams().get("secureElementsSetted")!=null)
                    secureElementsSetted = (Boolean) AppContext.getInstance().getGlobalParams().get("secureElementsSetted");


                // With the flag set, only two outcomes exist: listed brands become external cards
                // and every other type becomes a trusted internal card. For example, "MEC" gives
                // HOLDER_INTERNAL_TRUST_CARD here but HOLDER_MEC_CARD when the flag is not set.
                if(secureElementsSetted){
                    if(paymentMethodCheckoutModel.getCardType().equalsIgnoreCase("americanExpress")
                            || paymentMethodCheckoutModel.getCardType().equalsIgnoreCase("masterCard")
                            || paymentMethodCheckoutModel.getCardType().equalsIgnoreCase("visa")
                            || paymentMethodCheckoutModel.getCardType().equalsIgnoreCase("Visa")
                            || paymentMethodCheckoutModel.getCardType().equalsIgnoreCase("LPC")
                            || paymentMethodCheckoutModel.getCardType().contains("sodexo") ){

                        paymentMethodCheckoutModel.setHolderType(HolderType.HOLDER_EXTERNAL_CARD);

                    }else{
                        paymentMethodCheckoutModel.setHolderType(HolderType.HOLDER_INTERNAL_TRUST_CARD);
                    }
                }else {

                    // Without the flag, checks run in order: known brand, then MEC, then trusted
                    // VPL data, then LPC or sb_visa. Order matters: an "LPC" card with trusted VPL
                    // data in an order that is not all digital becomes HOLDER_INTERNAL_TRUST_CARD,
                    // because the VPL check comes first.
                    if (paymentDetails.getCreditCardTypeId() != null &&
                            (paymentDetails.getCreditCardTypeId().toLowerCase().equalsIgnoreCase("americanExpress".toLowerCase())
                            || paymentDetails.getCreditCardTypeId().equalsIgnoreCase("masterCard")
                            || paymentDetails.getCreditCardTypeId().equalsIgnoreCase("visa")
                            || paymentDetails.getCreditCardTypeId().contains("sodexo"))) {

                        paymentMethodCheckoutModel.setHolderType(HolderType.HOLDER_EXTERNAL_CARD);

                    } else if(paymentDetails.getCreditCardTypeId() != null &&
                            paymentDetails.getCreditCardTypeId().equalsIgnoreCase("MEC")) {

                        paymentMethodCheckoutModel.setHolderType(HolderType.HOLDER_MEC_CARD);

                    } else if(paymentDetails.getVplCardData() != null &&
                            paymentDetails.getVplCardData().isTrusted() && !isAllDigitalOrder) {

                        paymentMethodCheckoutModel.setHolderType(HolderType.HOLDER_INTERNAL_TRUST_CARD);

                    } else if(paymentDetails.getCreditCardTypeId() != null && (paymentDetails.getCreditCardTypeId().equalsIgnoreCase("LPC") || paymentDetails.getCreditCardTypeId().equalsIgnoreCase("sb_visa"))) {

                        paymentMethodCheckoutModel.setHolderType(HolderType.HOLDER_EXTERNAL_CARD);

                    } else {
                        // Reached for any other type, including the empty string or a null DTO
                        // type.
                        paymentMethodCheckoutModel.setHolderType(HolderType.HOLDER_INTERNAL_CARD);
                    }

                }

                break;
            case "paypal":
                // The display name is the raw method string, "paypal".
                paymentMethodCheckoutModel.setPaymentName(paymentDetails.getPaymentMethod());
                paymentMethodCheckoutModel.setHolderType(HolderType.HOLDER_PAYPAL);
                paymentMethodCheckoutModel.setExpirationYear(paymentDetails.getExpirationYear());
                paymentMethodCheckoutModel.setPaypalDetails(paymentDetails.getPaypalDetails());
                paymentMethodCheckoutModel.setPaypalFinanceOptions((ArrayList) paymentDetails.getPaypalFinanceOptions());

                break;
            case "digitalWallet":
                paymentMethodCheckoutModel.setHolderType(HolderType.HOLDER_ONLY_WALLET);
                // Both the wallet and the CIEBancomer cases use fixed display names instead of DTO
                // text.
                paymentMethodCheckoutModel.setPaymentName("Monedero");

                break;
            case "CIEBancomer":
                paymentMethodCheckoutModel.setHolderType(HolderType.HOLDER_CASH_SPEI);
                paymentMethodCheckoutModel.setPaymentName("Efectivo y Transferencia");

                break;
            default:
                paymentMethodCheckoutModel.setHolderType(HolderType.HOLDER_WITHOUT_PAYMETHOD);
                break;
        }

        // These run after every switch outcome, but not after the early return above.
        paymentMethodCheckoutModel.setPaymentMethod(paymentDetails.getPaymentMethod());
        paymentMethodCheckoutModel.setDefault(BooleanUtils.isTrue(paymentDetails.isDefault()));
        paymentMethodCheckoutModel.setVplCardData(paymentDetails.getVplCardData());
        paymentMethodCheckoutModel.setSearchCardNumber(paymentDetails.getEncryptedCardNumber());
        paymentMethodCheckoutModel.setReliable(paymentDetails.isReliable());
        paymentMethodCheckoutModel.setEncryptedCardNumber(paymentDetails.getEncryptedCardNumber());

        if(paymentMethodCheckoutModel.getVplCardData() != null){
            paymentMethodCheckoutModel.getVplCardData().setTrusted(paymentDetails.getVplCardData().isTrusted());
        }

        return paymentMethodCheckoutModel;
    }
}
