/*
 * Turns the confirmation payment details and order totals into display strings and boolean show
 * flags for an order's payment section. mapFrom reads both DTOs. Null or empty text becomes "" for
 * most fields, wallet amounts arrive as text and are parsed and currency-formatted, and points
 * figures are turned into strings. The wallet block and the points block run after the basic
 * fields, and the points block may replace paymentMethod. The affiliation block at the end reads
 * that final paymentMethod and creditCardType, so the order of the three blocks matters. The
 * getters only expose what mapFrom computed.
 */
package mx.com.zaltavan.shoppingapp.checkout.step4.model;

import android.text.TextUtils;

import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.DwPaymentDetails;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.OrderSuccessTotal;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.PaymentDetail;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.PointBbvaPaymentDetail;
import mx.com.zaltavan.shoppingapp.common.Toolbox;

import org.apache.commons.lang3.BooleanUtils;

public class PaymentDetailModel {

    /**
     * mapFrom sets most text fields to "" rather than null. The exceptions are the points fields,
     * which stay null without point details, and affiliation, monedero and montoMonedero, which
     * stay null when no affiliation branch matches.
     */
    private String paymentMethod;
    private String purchaseDate;
    private String cieExpirationDate;
    private String paypalCancelation;
    private String paypalFolio;
    private String expirationYear;
    private String expirationMonth;
    private String creditCardNumber;
    private String creditCardType;
    private String status;
    private String reference;
    private String openPayMessage;
    private String expiryTime;
    private String bankName;
    private String clabe;
    private String pointsBeforePurchase;
    private String pointsUsed;
    private String remainingPoints;
    private String pesosUsed;
    private String revolvingCharge;
    private String paymentSerialNumber;
    /**
     * The flags start false; showAnotherPaymentMethod also defaults to false until mapFrom sets
     * it.
     */
    private boolean showDigitalWallet = false;
    private boolean showAlertMED = false;
    private boolean showViewMED = false;
    private String balancePast;
    private String balanceUsed;
    private String balanceObtain;
    private String balanceTotal;
    private boolean showWalletPayment;
    private String ccPaymentAmount;
    private boolean showAnotherPaymentMethod;
    private String affiliation;
    private String monedero;
    private String montoMonedero;

    /**
     * mapFrom never touches paypalFolio, so a value set here survives mapFrom whichever runs
     * first.
     */
    public void setPaypalFolio(String paypalFolio) {
        this.paypalFolio = paypalFolio;
    }

    @Override
    public String toString() {
        // Prints only the basic payment and card fields, not the wallet, points or affiliation
        // values.
        return "PaymentDetailModel{" +
                "paymentMethod='" + paymentMethod + '\'' +
                ", purchaseDate='" + purchaseDate + '\'' +
                ", cieExpirationDate='" + cieExpirationDate + '\'' +
                ", paypalCancelation='" + paypalCancelation + '\'' +
                ", paypalFolio='" + paypalFolio + '\'' +
                ", expirationYear='" + expirationYear + '\'' +
                ", expirationMonth='" + expirationMonth + '\'' +
                ", creditCardNumber='" + creditCardNumber + '\'' +
                ", creditCardType='" + creditCardType + '\'' +
                '}';
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public String getCreditCardType() {
        return creditCardType;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getStatus() {
        return status;
    }

    public String getReference() {
        return reference;
    }

    public String getOpenPayMessage() {
        return openPayMessage;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public boolean isShowViewMED() {
        return showViewMED;
    }

    public String getBankName() {
        return bankName;
    }

    public String getPointsBeforePurchase() {
        return pointsBeforePurchase;
    }

    public String getPointsUsed() {
        return pointsUsed;
    }

    public String getRemainingPoints() {
        return remainingPoints;
    }

    public String getRevolvingCharge() {
        return revolvingCharge;
    }

    public String getPesosUsed() {
        return pesosUsed;
    }

    /**
     * Like paypalFolio, this value is only set here and is untouched by mapFrom.
     */
    public void setPaymentSerialNumber(String paymentSerialNumber) {
        this.paymentSerialNumber = paymentSerialNumber;
    }

    /**
     * Both DTOs must be non-null, since each is dereferenced without a check.
     */
    public void mapFrom(PaymentDetail paymentDetailDto, OrderSuccessTotal totalDto){
        // TextUtils.isEmpty is true for both null and "", so either input yields "" here and in
        // the lines that follow.
        paymentMethod = !TextUtils.isEmpty(paymentDetailDto.getPaymentMethod()) ? paymentDetailDto.getPaymentMethod() : "";
        purchaseDate = !TextUtils.isEmpty(paymentDetailDto.getPurchaseDate()) ? paymentDetailDto.getPurchaseDate() : "";
        cieExpirationDate = !TextUtils.isEmpty(paymentDetailDto.getCieExpiryDate()) ? paymentDetailDto.getCieExpiryDate() : "";
        paypalCancelation = !TextUtils.isEmpty(paymentDetailDto.getPayPalCancelation()) ? paymentDetailDto.getPayPalCancelation() : "";
        expirationYear = !TextUtils.isEmpty(paymentDetailDto.getExpirationYear()) ? paymentDetailDto.getExpirationYear() : "";
        expirationMonth = !TextUtils.isEmpty(paymentDetailDto.getExpirationMonth()) ? paymentDetailDto.getExpirationMonth() : "";
        creditCardNumber = !TextUtils.isEmpty(paymentDetailDto.getCreditCardNumber()) ? paymentDetailDto.getCreditCardNumber() : "";
        creditCardType = !TextUtils.isEmpty(paymentDetailDto.getCreditCardType()) ? paymentDetailDto.getCreditCardType() : "";
        status = !TextUtils.isEmpty(paymentDetailDto.getEstatus()) ? paymentDetailDto.getEstatus() : "";
        // The reference, CLABE, expiry and bank values come from the totals DTO, not the payment
        // detail.
        reference = !TextUtils.isEmpty(totalDto.getCieBancomerReference()) ? totalDto.getCieBancomerReference() : "";
        clabe = !TextUtils.isEmpty(totalDto.getClabe()) ? totalDto.getClabe() : "";
        // A non-empty message gets a prefix: "Pay within 48h" becomes "IMPORTANTE: Pay within
        // 48h". An empty message stays "" with no prefix.
        openPayMessage = !TextUtils.isEmpty(totalDto.getOpenPayExiryMessage()) ? "IMPORTANTE: " + totalDto.getOpenPayExiryMessage() : "";
        expiryTime = !TextUtils.isEmpty(totalDto.getExpiryTime()) ? totalDto.getExpiryTime() : "";
        // The isEmpty test runs first, so a null status gives false instead of throwing. The match
        // ignores case, so "PAGO PENDIENTE" also gives true.
        showViewMED = !TextUtils.isEmpty(paymentDetailDto.getEstatus()) && paymentDetailDto.getEstatus().equalsIgnoreCase("Pago Pendiente");
        bankName = !TextUtils.isEmpty(totalDto.getBankname()) ? totalDto.getBankname() : "";

        // Wallet details drive the wallet flags and balances. Without them the else branch resets
        // every wallet field to a fixed default.
        if (totalDto.getDwPaymentDetails() != null) {
            DwPaymentDetails dwPaymentDetails = totalDto.getDwPaymentDetails();
            // True when the wallet was a payment method or isMedBonus is set, while
            // showWalletPayment needs the first condition alone.
            showDigitalWallet = dwPaymentDetails.isDWPaymentMethod() || dwPaymentDetails.isMedBonus();
            showWalletPayment = dwPaymentDetails.isDWPaymentMethod();
            showAnotherPaymentMethod = dwPaymentDetails.isAnotherPaymentMethod();

            // The balances arrive as text and are parsed with Double.valueOf before formatting.
            // For example "150.5" becomes 150.5, and non-numeric text throws
            // NumberFormatException.
            balancePast = !TextUtils.isEmpty(dwPaymentDetails.getDwPreviousBalance()) ?
                            Toolbox.formatToCurrency(Double.valueOf(dwPaymentDetails.getDwPreviousBalance())) :
                            "";
            balanceUsed = !TextUtils.isEmpty(dwPaymentDetails.getDwPaymentAmount()) ?
                            Toolbox.formatToCurrency(Double.valueOf(dwPaymentDetails.getDwPaymentAmount())) :
                            "";
            balanceObtain = !TextUtils.isEmpty(dwPaymentDetails.getDwOrderBonus()) ?
                            Toolbox.formatToCurrency(Double.valueOf(dwPaymentDetails.getDwOrderBonus())) :
                            "";
            balanceTotal = !TextUtils.isEmpty(dwPaymentDetails.getDwBalance()) ?
                        Toolbox.formatToCurrency(Double.valueOf(dwPaymentDetails.getDwBalance())) :
                        "";
            ccPaymentAmount = !TextUtils.isEmpty(dwPaymentDetails.getCcPaymentAmount()) ?
                                Toolbox.formatToCurrency(Double.valueOf(dwPaymentDetails.getCcPaymentAmount())) :
                                "";
            // BooleanUtils.isTrue counts a null flag as false.
            showAlertMED =  BooleanUtils.isTrue(dwPaymentDetails.isValePapelOrder());
        } else {
            // With no wallet details, all wallet text is "", the wallet flags are false, and
            // showAnotherPaymentMethod is true.
            showDigitalWallet = false;
            balancePast = "";
            balanceUsed = "";
            balanceObtain = "";
            balanceTotal = "";
            showWalletPayment = false;
            ccPaymentAmount = "";
            showAnotherPaymentMethod = true;
            showAlertMED = false;
        }

        // Without point details, the points fields keep their earlier values, which are null on a
        // fresh object.
        if (totalDto.getPointDetails() != null) {
            PointBbvaPaymentDetail pointDetails = totalDto.getPointDetails();
            // These two amounts are already numeric here, so they go straight to currency
            // formatting without parsing.
            revolvingCharge = pointDetails.getRevolvingCharge() != null ?
                                Toolbox.formatToCurrency(pointDetails.getRevolvingCharge()) :
                                "";
            pesosUsed = pointDetails.getPesosUsed() != null ?
                            Toolbox.formatToCurrency(pointDetails.getPesosUsed()) :
                            "";
            // toString is called on the value, so it must be non-null. The "0" fallback applies
            // only when its text is empty, and the same holds for the next two fields.
            pointsBeforePurchase = !TextUtils.isEmpty(pointDetails.getPointsBeforePurchase().toString()) ?
                                    pointDetails.getPointsBeforePurchase().toString() :
                                    "0";
            pointsUsed = !TextUtils.isEmpty(pointDetails.getPointsUsed().toString()) ?
                            pointDetails.getPointsUsed().toString() :
                            "0";
            remainingPoints = !TextUtils.isEmpty(pointDetails.getRemainingPoints().toString()) ?
                                pointDetails.getRemainingPoints().toString() :
                                "0";

            // When this flag is set, paymentMethod is replaced by the totals DTO's method,
            // overriding the payment-detail value used later for affiliation.
            if (totalDto.getPointDetails().getBBVASelected())
                paymentMethod = !TextUtils.isEmpty(totalDto.getPayemntMethod()) ? totalDto.getPayemntMethod() : "";
        }

        // The first matching branch wins. Card type "VISA" without wallet payment gives "VISA".
        // Method "digitalWallet" with wallet payment gives "monedero digital". Method "Tarjeta"
        // with wallet payment gives "monedero digital|Tarjeta". The last branch is only reached
        // when the wallet flag is false and there is no card type.
        if (totalDto.getDwPaymentDetails() != null) {
            DwPaymentDetails dwPaymentDetails = totalDto.getDwPaymentDetails();
            if(!TextUtils.isEmpty(creditCardType) && !dwPaymentDetails.isDWPaymentMethod()){
                affiliation = creditCardType;
            } else if(!TextUtils.isEmpty(paymentMethod) && paymentMethod.equalsIgnoreCase("digitalWallet") && dwPaymentDetails.isDWPaymentMethod()){
                affiliation = "monedero digital";
                // The account and amount are kept as raw text, unlike balanceUsed, which formats
                // the same wallet amount.
                monedero = dwPaymentDetails.getDwAccountNumber() != null ? dwPaymentDetails.getDwAccountNumber() : "";
                montoMonedero = dwPaymentDetails.getDwPaymentAmount() != null ? dwPaymentDetails.getDwPaymentAmount() : "";
            }else if(!TextUtils.isEmpty(paymentMethod) && dwPaymentDetails.isDWPaymentMethod()){
                affiliation = "monedero digital|" + paymentMethod;
                monedero = dwPaymentDetails.getDwAccountNumber() != null ? dwPaymentDetails.getDwAccountNumber() : "";
                montoMonedero = dwPaymentDetails.getDwPaymentAmount() != null ? dwPaymentDetails.getDwPaymentAmount() : "";
            }else if(!TextUtils.isEmpty(paymentMethod)){
                affiliation = paymentMethod;
            }
        }
    }

    public String getClabe() {
        return clabe;
    }

    /**
     * Reflects the wallet details when present, and false otherwise.
     */
    public boolean isShowDigitalWallet() {
        return showDigitalWallet;
    }

    public String getBalancePast() {
        return balancePast;
    }

    public String getBalanceUsed() {
        return balanceUsed;
    }

    public String getBalanceObtain() {
        return balanceObtain;
    }

    public String getBalanceTotal() {
        return balanceTotal;
    }

    public boolean isShowWalletPayment() {
        return showWalletPayment;
    }

    public String getCcPaymentAmount() {
        return ccPaymentAmount;
    }

    public boolean isShowAnotherPaymentMethod() {
        return showAnotherPaymentMethod;
    }

    public boolean isShowAlertMED() {
        return showAlertMED;
    }

    /**
     * Null when the wallet details were absent or no affiliation branch matched.
     */
    public String getAffiliation() {
        return affiliation;
    }

    public String getMonedero() {
        return monedero;
    }

    /**
     * Raw wallet amount text, not currency-formatted like getBalanceUsed.
     */
    public String getMontoMonedero() {
        return montoMonedero;
    }
}
