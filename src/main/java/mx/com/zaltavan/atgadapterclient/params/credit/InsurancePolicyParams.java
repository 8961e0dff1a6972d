package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Parameters for an insurance policy request. All five fields are Strings, including
 * paymentLimitDate and strLimiteCredito, so the caller fixes any date or amount format. Nothing
 * here parses or checks them.
 */
public class InsurancePolicyParams extends BaseParams {

    // - Fields
    // ------------------------------------------------------------------------

    private String encryptedCardNumber;
    private String cardId;
    private String paymentLimitDate;
    private String strLimiteCredito;
    private String strStatus;

    // - Properties
    // ---------------------------------------------------------------------------------------

    /**
     * Get the value for the field {@link InsurancePolicyParams#encryptedCardNumber}
     *
     * @return the current value for {@link InsurancePolicyParams#encryptedCardNumber}
     */
    public String getEncryptedCardNumber() {
        return encryptedCardNumber;
    }

    /**
     * Get the value for the field {@link InsurancePolicyParams#cardId}
     *
     * @return the current value for {@link InsurancePolicyParams#cardId}
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * Get the value for the field {@link InsurancePolicyParams#paymentLimitDate}
     *
     * @return the current value for {@link InsurancePolicyParams#paymentLimitDate}
     */
    public String getPaymentLimitDate() {
        return paymentLimitDate;
    }

    /**
     * Get the value for the field {@link InsurancePolicyParams#strLimiteCredito}
     *
     * @return the current value for {@link InsurancePolicyParams#strLimiteCredito}
     */
    public String getStrLimiteCredito() {
        return strLimiteCredito;
    }

    /**
     * Get the value for the field {@link InsurancePolicyParams#strStatus}
     *
     * @return the current value for {@link InsurancePolicyParams#strStatus}
     */
    public String getStrStatus() {
        return strStatus;
    }

    /**
     * Set a encryptedCardNumber to {@link InsurancePolicyParams#encryptedCardNumber}
     *
     * @param encryptedCardNumber the value to set
     */
    public void setEncryptedCardNumber(String encryptedCardNumber) {
        this.encryptedCardNumber = encryptedCardNumber;
    }

    /**
     * Set a cardId to {@link InsurancePolicyParams#cardId}
     *
     * @param cardId the value to set
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Set a paymentLimitDate to {@link InsurancePolicyParams#paymentLimitDate}
     *
     * @param paymentLimitDate the value to set
     */
    public void setPaymentLimitDate(String paymentLimitDate) {
        this.paymentLimitDate = paymentLimitDate;
    }

    /**
     * Set a strLimiteCredito to {@link InsurancePolicyParams#strLimiteCredito}
     *
     * @param strLimiteCredito the value to set
     */
    public void setStrLimiteCredito(String strLimiteCredito) {
        this.strLimiteCredito = strLimiteCredito;
    }

    /**
     * Set a strStatus to {@link InsurancePolicyParams#strStatus}
     *
     * @param strStatus the value to set
     */
    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    // - Override methods
    // ---------------------------------------------------------------------------------
    @Override
    public Map<String, String> getParams() {
        // Clearing first means no entry survives from an earlier call, whatever appendParameter
        // does with a null field. The same map instance is returned on every call.
        paramsMap.clear();
        // Each key equals its field name, and each field is appended once. The append order
        // differs from the declaration order.
        appendParameter("encryptedCardNumber", this.encryptedCardNumber);
        appendParameter("paymentLimitDate", this.paymentLimitDate);
        appendParameter("strStatus", this.strStatus);
        appendParameter("cardId", this.cardId);
        appendParameter("strLimiteCredito", this.strLimiteCredito);
        return paramsMap;
    }
}
