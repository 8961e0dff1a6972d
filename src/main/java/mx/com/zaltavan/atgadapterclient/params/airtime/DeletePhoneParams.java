/*
 * Carries one phoneId and turns it into the "phoneId" request parameter. The value can come from
 * the constructor or the setter.
 */
package mx.com.zaltavan.atgadapterclient.params.airtime;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class DeletePhoneParams extends BaseParams {

    private String phoneId;

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public DeletePhoneParams() {
    }

    public DeletePhoneParams(String phoneId) {
        this.phoneId = phoneId;
    }

    @Override
    public Map<String, String> getParams() {
        /*
         * Empty the map to ensure there is no old params
         */
        this.paramsMap.clear();

        // Appended right after the clear, so nothing from an earlier call sits beside it.
        this.appendParameter("phoneId", this.phoneId);

        return this.paramsMap;
    }

    @Override
    public String toString() {
        return "AddPhoneParams{" +
                "phoneId='" + phoneId + '\'' +
                '}';
    }
}
