package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class ShipmentHistoryDto extends AtgAdapterDto {

    @SerializedName("currentPage")
    private int currentPage;
    @SerializedName("purchases")
    private List<PurchaseDto> purchases;
    @SerializedName("totalPages")
    private int totalPages;
    @SerializedName("somsOrder")
    private boolean somsOrder;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<PurchaseDto> getPurchases() {
        return purchases;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isSomsOrder() {
        return somsOrder;
    }
}
