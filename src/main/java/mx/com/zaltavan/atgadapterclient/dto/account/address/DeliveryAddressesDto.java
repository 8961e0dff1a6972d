/*
 * Address-book response that extends AtgAdapterDto and carries a list of delivery addresses, a
 * defaultAddressRepositoryId string, a store-default flag and a list of Store entries. Its
 * accessors hand back the stored lists themselves, not copies.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.address;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.Store;

public class DeliveryAddressesDto extends AtgAdapterDto {
    private ArrayList<DeliveryAddress> addresses;
    private String defaultAddressRepositoryId;
    private boolean isStoreDefault;
    /**
     * Exposed through getStores and setStores, so bean-based tools see a property named stores
     * while field-based serializers use the name storeCNCs.
     */
    private List<Store> storeCNCs;

    public ArrayList<DeliveryAddress> getAddresses() {
        return addresses;
    }

    public void setAddresses(ArrayList<DeliveryAddress> addresses) {
        this.addresses = addresses;
    }

    public String getDefaultAddressRepositoryId() {
        return defaultAddressRepositoryId;
    }

    public void setDefaultAddressRepositoryId(String defaultAddressRepositoryId) {
        this.defaultAddressRepositoryId = defaultAddressRepositoryId;
    }

    public boolean isStoreDefault() {
        return isStoreDefault;
    }

    public void setStoreDefault(boolean isStoreDefault) {
        this.isStoreDefault = isStoreDefault;
    }

    public List<Store> getStores() {
        return storeCNCs;
    }

    public void setStores(List<Store> storeCNCs) {
        this.storeCNCs = storeCNCs;
    }
}
