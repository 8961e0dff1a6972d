/*
 * Holds a primary and a secondary account token and sends them as the request parameters
 * "tokenPrimary" and "tokenSecundary". toString renders the same two keys as a JSON-shaped string
 * built from the getters.
 */
package mx.com.zaltavan.atgadapterclient.params.account;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class LinkingAccountsParams extends BaseParams {

    private String primaryTokenAccount;
    private String secondaryTokenAccount;

    public String getPrimaryTokenAccount() {
        return primaryTokenAccount;
    }

    public void setPrimaryTokenAccount(String primaryTokenAccount) {
        this.primaryTokenAccount = primaryTokenAccount;
    }

    public String getSecondaryTokenAccount() {
        return secondaryTokenAccount;
    }

    public void setSecondaryTokenAccount(String secondaryTokenAccount) {
        this.secondaryTokenAccount = secondaryTokenAccount;
    }

    /**
     * Both tokens start as empty strings, so getParams and toString see "" rather than null until
     * a setter supplies a value.
     */
    public LinkingAccountsParams() {
        this.primaryTokenAccount = "";
        this.secondaryTokenAccount = "";
    }

    @Override
    public Map<String, String> getParams() {
        // Cleared on each call so values appended by an earlier call don't linger. The map
        // returned is the inherited one, not a copy.
        this.paramsMap.clear();
        this.appendParameter("tokenPrimary", this.primaryTokenAccount);
        this.appendParameter("tokenSecundary", this.secondaryTokenAccount);
        return paramsMap;
    }

    @Override
    public String toString() {
        return "{" +
                "\"tokenPrimary\": \"" + this.getPrimaryTokenAccount() + "\"," +
                "\"tokenSecundary\": \"" + this.getSecondaryTokenAccount() + "\"" +
                "}";
    }
}
