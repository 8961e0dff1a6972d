/*
 * Serializable holder for a list of ItemDetail entries plus PaginationInfo and FiltersAndOrders
 * objects. All three fields start null, and setters store the references they receive without
 * copying.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import java.io.Serializable;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetPurchasedItemsDetailsDto extends AtgAdapterDto implements Serializable {

    /**
     * Unlike sibling holders, this list starts null, so callers must null-check it before
     * iterating.
     */
    private List<ItemDetail> itemDetails = null;
    private PaginationInfo paginationInfo;
    private FiltersAndOrders filtersAndOrders;

    public List<ItemDetail> getItemDetails() {
        return itemDetails;
    }

    public void setItemDetails(List<ItemDetail> itemDetails) {
        this.itemDetails = itemDetails;
    }

    public PaginationInfo getPaginationInfo() {
        return paginationInfo;
    }

    public void setPaginationInfo(PaginationInfo paginationInfo) {
        this.paginationInfo = paginationInfo;
    }

    public FiltersAndOrders getFiltersAndOrders() {
        return filtersAndOrders;
    }

    public void setFiltersAndOrders(FiltersAndOrders filtersAndOrders) {
        this.filtersAndOrders = filtersAndOrders;
    }
}
