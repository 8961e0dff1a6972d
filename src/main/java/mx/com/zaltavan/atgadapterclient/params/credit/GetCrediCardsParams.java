package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Unlike GetCreditCardParams, walletVersion starts as "1" here. It is sent with that value unless
 * the setter changes it.
 */
public class GetCrediCardsParams extends BaseParams {

    // - Fields
    // ------------------------------------------------------------------------

    private String walletVersion = "1";

    // - Properties
    // ---------------------------------------------------------------------------------------

    /**
     * Get the value for the field {@link GetCrediCardsParams#walletVersion}
     *
     * @return the current value for {@link GetCrediCardsParams#walletVersion}
     */
    public String getWalletVersion() {
        return walletVersion;
    }

    /**
     * Set a walletVersion to {@link GetCrediCardsParams#walletVersion}
     *
     * @param walletVersion the value to set
     */
    public void setWalletVersion(String walletVersion) {
        this.walletVersion = walletVersion;
    }

    // - Override methods
    // ---------------------------------------------------------------------------------
    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        // Reads the value through the getter rather than the field, so a subclass that overrides
        // getWalletVersion changes what is sent.
        appendParameter("walletVersion", getWalletVersion());
        return paramsMap;
    }
}
