/*
 * Root of a tracking-order payload, extending AtgAdapterDto. It gathers the current status string,
 * the shipping id, one ShippingInfoDto, one SellerInfoDto, a list of ShippmentStatusDetail entries
 * and a list of ProductDto items. ProductDto comes from the newOrderModel package. The nested
 * objects are filled from the JSON keys given in each @SerializedName and are read back through
 * the getters.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newTrackingOrder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel.ProductDto;

public class TrackingOrderDto extends AtgAdapterDto {

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getShippingId() {
        return shippingId;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
    }

    public ShippingInfoDto getShipping() {
        return shipping;
    }

    public void setShipping(ShippingInfoDto shipping) {
        this.shipping = shipping;
    }

    public SellerInfoDto getSellerInfo() {
        return sellerInfo;
    }

    public void setSellerInfo(SellerInfoDto sellerInfo) {
        this.sellerInfo = sellerInfo;
    }

    public List<ShippmentStatusDetail> getShippmentStatus() {
        return shippmentStatus;
    }

    public void setShippmentStatus(List<ShippmentStatusDetail> shippmentStatus) {
        this.shippmentStatus = shippmentStatus;
    }

    public List<ProductDto> getProducts() {
        return products;
    }

    public void setProducts(List<ProductDto> products) {
        this.products = products;
    }

    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made through either one show up in the DTO.
     */
    @SerializedName("products")
    private List<ProductDto> products;

    @SerializedName("currentStatus")
    private String currentStatus;

    @SerializedName("shippingId")
    private String shippingId;

    @SerializedName("shipping")
    private ShippingInfoDto shipping;

    @SerializedName("sellerInfo")
    private SellerInfoDto sellerInfo;

    /**
     * The doubled p in shippmentStatus matches the JSON key. Correcting the spelling in the
     * annotation would stop this list from being read.
     */
    @SerializedName("shippmentStatus")
    private List<ShippmentStatusDetail> shippmentStatus;
}
