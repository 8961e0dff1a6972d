/*
 * Supplies key identifiers, RSA moduli, an exponent, a provisioning URL, a domain and fingerprint
 * bytes as static values. Five of the getters pick between a production value and a QA value by
 * calling isProductionEnvironment, so that single check decides which set every caller gets.
 */
package mx.com.zaltavan.shoppingapp.utils.fake;

import mx.com.zaltavan.shoppingapp.common.AppContext;

public class FakeAppData {

    // WELROTEC DATA //
    private static final byte[] CONST_MODULUS_QA = new byte[]{0};
    private static final byte[] CONST_CVV_MODULUS_PROD = new byte[]{0};
    private static final byte[] CONST_CVV_MODULUS_QA = new byte[]{0};
    private static final byte[] CONST_MODULUS_PROD = new byte[]{0};

    public static String getRsaKeyId() {
        if (isProductionEnvironment())
            return "YOUR_PROD_RSA_KEY_ID";
        else
            return "YOUR_QA_RSA_KEY_ID";
    }

    public static String getCvvRsaKeyId() {
        if (isProductionEnvironment())
            return "YOUR_PROD_CVV_RSA_KEY_ID";
        else
            return "YOUR_QA_CVV_RSA_KEY_ID";
    }

    public static String getCvvEpsUrl() {
        if (isProductionEnvironment())
            return "https://provisioner.gemaltodigitalbankingidcloud.com/provisioner/domains/liverpool/provision";
        else
            return "https://provisioner-eps-demo.rnd.gemaltodigitalbankingidcloud.com/provisioner/domains/liverpool/provision";
    }

    public static byte[] getRsaKeyModulus() {
        if (isProductionEnvironment())
            return CONST_MODULUS_PROD;
        else
            return CONST_MODULUS_QA;
    }

    public static byte[] getCvvRsaKeyModulus() {
        if (isProductionEnvironment())
            return CONST_CVV_MODULUS_PROD;
        else
            return CONST_CVV_MODULUS_QA;
    }

    public static byte[] getRsaKeyExponent() {
        // A new array is built on every call, so a caller may change it without affecting later
        // calls.
        return new byte[]{1, 0, 1};
    }

    public static byte[] getCustomFingerprintData() {
        // getBytes with no argument encodes using the platform default charset.
        return "mx.com.zaltavan.shoppingapp".getBytes();
    }

    public static boolean isProductionEnvironment() {
        // Compares the identifier of the PRODUCTION constant with PRO, ignoring case, and reads no
        // other state.
        return AppContext.ApplicationEnvironment.PRODUCTION.getIdentifier().equalsIgnoreCase("PRO");
    }

    public static String getCvvDomain() {
        // Returned unchanged in both environments, unlike the URL getter above.
        return "liverpool";
    }
}
