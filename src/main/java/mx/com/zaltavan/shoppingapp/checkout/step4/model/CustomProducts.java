package mx.com.zaltavan.shoppingapp.checkout.step4.model;

/**
 * A personalised product of a placed order, as it is reported.
 */
public class CustomProducts {

    private String sku;
    private String piezas;
    private String remision;
    private String estado;
    private String canal;
    private String fecha_compra;
    private String text;
    private String font;
    private String color;
    private String size;

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setPiezas(String piezas) {
        this.piezas = piezas;
    }

    public void setRemision(String remision) {
        this.remision = remision;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public void setFecha_compra(String fecha_compra) {
        this.fecha_compra = fecha_compra;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
