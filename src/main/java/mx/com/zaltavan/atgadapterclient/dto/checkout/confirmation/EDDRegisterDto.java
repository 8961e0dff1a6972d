package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Order data sent, as JSON, to register the estimated delivery dates of its products.
 */
public class EDDRegisterDto {

    @SerializedName("canal")
    private String canal;
    @SerializedName("ciudad")
    private String ciudad;
    @SerializedName("col")
    private String col;
    @SerializedName("calle")
    private String calle;
    @SerializedName("cp")
    private String cp;
    @SerializedName("del")
    private String del;
    @SerializedName("fecha")
    private String fecha;
    @SerializedName("folioPago")
    private String folioPago;
    @SerializedName("tipoPago")
    private String tipoPago;
    @SerializedName("total")
    private String total;
    @SerializedName("products")
    private ArrayList<EDDProductDto> products;

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public void setCol(String col) {
        this.col = col;
    }

    public void setCalle(String calle) {
        this.calle = calle;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setFolioPago(String folioPago) {
        this.folioPago = folioPago;
    }

    public void setTipoPago(String tipoPago) {
        this.tipoPago = tipoPago;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setProducts(ArrayList<EDDProductDto> products) {
        this.products = products;
    }
}
