/*
 * Holds one page of a user's order list as returned by atg_adapter, adding paging counters to
 * AtgAdapterDto. Gson fills it from the response: the array under "orders" becomes
 * shippingOrdersList, and the three counters are matched by their own field names.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Estructura generada para mapear la informacion de respuesta de atg_adapter con la lista total de ordenes de compra por cada usuario
 */

public class ShipmentsListDto extends AtgAdapterDto{

    /**
     * Boxed Integer, so a counter missing from the response stays null instead of becoming 0.
     */
    private Integer totalPages;
    private Integer currentPage;
    private Integer itemsPerPage;

    /**
     * The wire key is "orders", not the field name; the field can be renamed freely, but changing
     * this value breaks the mapping.
     */
    @SerializedName(value = "orders")
    private List<ShipmentDto> shippingOrdersList;

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public List<ShipmentDto> getShippingOrdersList() {
        return shippingOrdersList;
    }

    public void setShippingOrdersList(List<ShipmentDto> shippingOrdersList) {
        this.shippingOrdersList = shippingOrdersList;
    }

    /**
     * Every field starts null, so a reply without "orders" leaves shippingOrdersList null and
     * callers must check it before iterating.
     */
    public ShipmentsListDto(){
        this.totalPages = null;
        this.currentPage = null;
        this.itemsPerPage = null;
        this.shippingOrdersList = null;
    }

    public ShipmentsListDto(Integer totalPages, Integer currentPage, Integer itemsPerPage, List<ShipmentDto> shippingOrdersList) {
        this.totalPages = totalPages;
        this.currentPage = currentPage;
        this.itemsPerPage = itemsPerPage;
        this.shippingOrdersList = shippingOrdersList;
    }

    @Override
    public String toString() {
        return "ShipmentsListDto{" +
                "totalPages=" + totalPages +
                ", currentPage=" + currentPage +
                ", itemsPerPage=" + itemsPerPage +
                ", shippingOrdersList=" + shippingOrdersList +
                '}';
    }
}
