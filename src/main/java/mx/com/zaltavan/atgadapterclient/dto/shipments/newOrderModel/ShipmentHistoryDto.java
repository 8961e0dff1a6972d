package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class ShipmentHistoryDto extends AtgAdapterDto {

    @SerializedName("currentPage")
    private String currentPage;
    @SerializedName("purchases")
    private String purchases;
    @SerializedName("totalPages")
    private String totalPages;
    @SerializedName("somsOrder")
    private boolean somsOrder;

    public String getCurrentPage() {
        return currentPage;
    }

    public String getPurchases() {
        return purchases;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public boolean isSomsOrder() {
        return somsOrder;
    }
}
