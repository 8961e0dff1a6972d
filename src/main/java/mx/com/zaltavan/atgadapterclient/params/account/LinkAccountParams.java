/*
 * Holds four strings (demail, socialMediaId, source and semail), fixed at construction because the
 * class has no setters, and turns them into request parameters.
 */
package mx.com.zaltavan.atgadapterclient.params.account;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class LinkAccountParams extends BaseParams {
    private String demail;
    private String socialMediaId;
    private String source;
    private String semail;

    public LinkAccountParams(String demail, String socialMediaId, String source, String semail) {
        this.demail = demail;
        this.socialMediaId = socialMediaId;
        this.source = source;
        this.semail = semail;
    }

    @Override
    public String toString() {
        return "ResetPasswordParams{" +
                "demail='" + demail + '\'' +
                "socialMediaId='" + socialMediaId + '\'' +
                "source='" + source + '\'' +
                "semail='" + semail + '\'' +
                '}';
    }

    /**
     * Clears the inherited map so nothing from an earlier call remains, appends the four fields in
     * constructor order, and returns paramsMap itself instead of calling super.getParams() as
     * FormParams does.
     */
    @Override
    public Map<String, String> getParams() {
        this.paramsMap.clear();
        this.appendParameter("demail", demail);
        this.appendParameter("socialMediaId", socialMediaId);
        this.appendParameter("source", source);
        this.appendParameter("semail", semail);
        return paramsMap;
    }



}
