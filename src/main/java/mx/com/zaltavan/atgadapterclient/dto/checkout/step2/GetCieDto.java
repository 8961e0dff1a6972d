/*
 * Pairs an OpenPayInfo and a CieInfo; with no SerializedName annotations, Gson by default maps
 * them from keys spelled like the fields, openpayInfo and cieInfo.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step2;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetCieDto extends AtgAdapterDto {

    private OpenPayInfo openpayInfo;
    private CieInfo cieInfo;

    public OpenPayInfo getOpenpayInfo() {
        return openpayInfo;
    }

    public void setOpenpayInfo(OpenPayInfo openpayInfo) {
        this.openpayInfo = openpayInfo;
    }

    public CieInfo getCieInfo() {
        return cieInfo;
    }

    public void setCieInfo(CieInfo cieInfo) {
        this.cieInfo = cieInfo;
    }
}
