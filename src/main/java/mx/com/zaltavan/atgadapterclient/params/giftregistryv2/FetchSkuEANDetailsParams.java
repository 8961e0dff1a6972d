/*
 * Builds the query parameters for looking up an item by either SKU id or EAN number. The caller
 * sets a NumberType and the number, then getParams() writes both into the inherited map.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class FetchSkuEANDetailsParams extends BaseParams {

    /**
     * Each constant carries the lowercase value sent as the numberType parameter, for example EAN
     * sends "ean".
     */
    public enum NumberType{
        SKU("sku"),
        EAN("ean");

        private final String type;

        NumberType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private NumberType numberType;

    private String skuIdOrEANNumber;

    @Override
    public Map<String, String> getParams() {

        paramsMap.clear();

        // getType() is called directly on the field, so numberType must be set before getParams()
        // or a NullPointerException is thrown.
        appendParameter("numberType", numberType.getType());
        appendParameter("skuIdOrEANNumber", skuIdOrEANNumber);

        return super.getParams();
    }

    public NumberType getNumberType() {
        return numberType;
    }

    public void setNumberType(NumberType numberType) {
        this.numberType = numberType;
    }

    public String getSkuIdOrEANNumber() {
        return skuIdOrEANNumber;
    }

    public void setSkuIdOrEANNumber(String skuIdOrEANNumber) {
        this.skuIdOrEANNumber = skuIdOrEANNumber;
    }
}
