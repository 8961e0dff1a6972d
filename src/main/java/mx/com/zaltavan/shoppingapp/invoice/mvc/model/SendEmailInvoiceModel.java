package mx.com.zaltavan.shoppingapp.invoice.mvc.model;

/**
 * One invoice to send by e-mail; BaseServiceData copies it into SendEmailInvoiceParams.
 */
public class SendEmailInvoiceModel {

    private String rfc;
    private String llave;
    private String year;
    private String mes;
    private String correo;
    private String serie;
    private String folio;
    private String razonSocial;
    private String origen;

    public String getRfc() { return rfc; }

    public void setRfc(String rfc) { this.rfc = rfc; }

    public String getLlave() { return llave; }

    public void setLlave(String llave) { this.llave = llave; }

    public String getYear() { return year; }

    public void setYear(String year) { this.year = year; }

    public String getMes() { return mes; }

    public void setMes(String mes) { this.mes = mes; }

    public String getCorreo() { return correo; }

    public void setCorreo(String correo) { this.correo = correo; }

    public String getSerie() { return serie; }

    public void setSerie(String serie) { this.serie = serie; }

    public String getFolio() { return folio; }

    public void setFolio(String folio) { this.folio = folio; }

    public String getRazonSocial() { return razonSocial; }

    public void setRazonSocial(String razonSocial) { this.razonSocial = razonSocial; }

    public String getOrigen() { return origen; }

    public void setOrigen(String origen) { this.origen = origen; }
}
