/*
 * Builds a request parameter map from three write-only fields. With no getters, values are read
 * back only through getParams, which fills the inherited map and defers to the base getParams for
 * the result.
 */
package mx.com.zaltavan.atgadapterclient.params.checkout.deliveryaddress;

import android.text.TextUtils;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class DefaultDeliveryMethodParams extends BaseParams {

    private String locationType;
    private String locationId;
    private String nickname;

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("locationType", locationType);
        // TextUtils.isEmpty is true for both null and "", so the id and nickname are left out in
        // either case. locationType is always passed on.
        if (!TextUtils.isEmpty(locationId)) {
            appendParameter("locationId", locationId);
        }
        if (!TextUtils.isEmpty(nickname)) {
            appendParameter("nickname", nickname);
        }
        return super.getParams();
    }
}
