package mx.com.zaltavan.shoppingapp.common;

/**
 * Candidate image URLs for a SKU. The Akamai image URL format is not known to this code, so no
 * candidates are given and callers keep their placeholder image.
 */
public class AkamaiImagesCalculator {

    public static String[] getAllUrls(AkamaiImagesCalculatorParams params) {
        return new String[0];
    }
}
