/*
 * Carries one interview id, named interviewId both for Gson serialization and as the only request
 * parameter that getParams puts in the inherited map.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class DeleteIncodeToken extends BaseParams {

    @SerializedName("interviewId") private String interviewId ;

    public DeleteIncodeToken() {
    }

    public String getInterviewId() {
        return interviewId;
    }

    public void setInterviewId( String interviewId ) {
        this.interviewId = interviewId;
    }

    @Override
    public Map<String, String> getParams() {
        // Clearing drops entries from an earlier call, since the same map object is returned every
        // time.
        paramsMap.clear();
        appendParameter("interviewId", this.interviewId);
        return paramsMap;
    }
}
