/*
 * Builds seller lookup parameters from a seller id and a paging offset, adding each only when set.
 */
package mx.com.zaltavan.atgadapterclient.params.browse;

import android.text.TextUtils;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class GetSellerDetailsParams extends BaseParams {
    private String sellerid;
    private Integer offset;

    @Override
    public Map<String, String> getParams() {

        // The map is not cleared first, so whatever it already holds is returned along with these
        // entries.
        if (!TextUtils.isEmpty(sellerid))
            appendParameter("sellerid", getSellerid());

        // Only null is skipped, so an offset of 0 is still sent.
        if(offset != null)
            appendParameter("offset", getOffset());
        return paramsMap;
    }

    public String getSellerid() {
        return sellerid;
    }

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }
}
