package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * walletVersion starts null here, unlike GetCrediCardsParams, where it defaults to "1".
 */
public class GetCreditCardParams extends BaseParams {

    // - Fields
    // ------------------------------------------------------------------------

    private String walletVersion;

    // - Properties
    // ---------------------------------------------------------------------------------------

    /**
     * Get the value for the field {@link GetCreditCardParams#walletVersion}
     *
     * @return the current value for {@link GetCreditCardParams#walletVersion}
     */
    public String getWalletVersion() {
        return walletVersion;
    }

    /**
     * Set a walletVersion to {@link GetCreditCardParams#walletVersion}
     *
     * @param walletVersion the value to set
     */
    public void setWalletVersion(String walletVersion) {
        this.walletVersion = walletVersion;
    }

    // - Constructor
    // ------------------------------------------------------------------------------------

    /**
     * Default constructor of the class.
     */
    public GetCreditCardParams() {
        // The no-argument form leaves walletVersion null. Use the one-argument constructor or the
        // setter to send a version.
        this.walletVersion = null;
    }

    /**
     * Constructor of the class.
     *
     * @param walletVersion the value to set for {@link GetCreditCardParams#walletVersion}
     */
    public GetCreditCardParams(String walletVersion) {
        this.walletVersion = walletVersion;
    }

    // - Override methods
    // ---------------------------------------------------------------------------------
    @Override
    public Map<String, String> getParams() {
        // Clears and refills the map on every call and returns that same instance, so the result
        // always matches the current walletVersion.
        paramsMap.clear();
        appendParameter("walletVersion", this.walletVersion);
        return paramsMap;
    }

    @Override
    public String toString() {
        return "GetCreditCardParams{" +
                "walletVersion='" + walletVersion + '\'' +
                '}';
    }
}
