/*
 * Extends AtgAdapterDto with a list of AddressInfoGiftRegistryDto entries that starts empty, so
 * the getter returns null only after null is passed to the setter.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetAddressGiftListGuestViewDto extends AtgAdapterDto {

    private List<AddressInfoGiftRegistryDto> addressInfo = new ArrayList<>();

    public List<AddressInfoGiftRegistryDto> getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(List<AddressInfoGiftRegistryDto> addressInfo) {
        this.addressInfo = addressInfo;
    }
}
