/*
 * Extends AtgAdapterDto with one TransferenceInfo field exposed through a getter and setter;
 * unlike the Parcelable classes beside it, it has no parcelling code.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetAccountPartialTransferDetailsDto extends  AtgAdapterDto {

    private TransferenceInfo transferenceInfo;

    public TransferenceInfo getTransferenceInfo() {
        return transferenceInfo;
    }

    public void setTransferenceInfo(TransferenceInfo transferenceInfo) {
        this.transferenceInfo = transferenceInfo;
    }
}
