/*
 * Pairs a sku and cantidad with noPedido, noBoleta and fechaEstimada. Gson binds each field to a
 * JSON key spelled exactly like the field name.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

import com.google.gson.annotations.SerializedName;

public class EDDProductDto {

    @SerializedName("sku")
    private String sku;
    /**
     * cantidad and fechaEstimada are Strings with no parsing or format check. A caller that needs
     * a number or a date must convert them and handle null for absent keys.
     */
    @SerializedName("cantidad")
    private String cantidad;
    @SerializedName("noPedido")
    private String noPedido;
    @SerializedName("noBoleta")
    private String noBoleta;
    @SerializedName("fechaEstimada")
    private String fechaEstimada;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getCantidad() {
        return cantidad;
    }

    public void setCantidad(String cantidad) {
        this.cantidad = cantidad;
    }

    public String getNoPedido() {
        return noPedido;
    }

    public void setNoPedido(String noPedido) {
        this.noPedido = noPedido;
    }

    public String getNoBoleta() {
        return noBoleta;
    }

    public void setNoBoleta(String noBoleta) {
        this.noBoleta = noBoleta;
    }

    public String getFechaEstimada() {
        return fechaEstimada;
    }

    public void setFechaEstimada(String fechaEstimada) {
        this.fechaEstimada = fechaEstimada;
    }
}
