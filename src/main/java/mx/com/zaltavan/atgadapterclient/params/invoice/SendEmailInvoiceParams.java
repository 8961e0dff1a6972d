package mx.com.zaltavan.atgadapterclient.params.invoice;

/**
 * Body of the request that e-mails an invoice; Gson writes the fields as JSON.
 */
public class SendEmailInvoiceParams {
    private String rfc;
    private String llave;
    private String year;
    private String mes;
    private String correo;
    private String serie;
    private String folio;
    private String razonSocial;
    private String origen;

    public void setRfc(String rfc) { this.rfc = rfc; }

    public void setLlave(String llave) { this.llave = llave; }

    public void setYear(String year) { this.year = year; }

    public void setMes(String mes) { this.mes = mes; }

    public void setCorreo(String correo) { this.correo = correo; }

    public void setSerie(String serie) { this.serie = serie; }

    public void setFolio(String folio) { this.folio = folio; }

    public void setRazonSocial(String razonSocial) { this.razonSocial = razonSocial; }

    public void setOrigen(String origen) { this.origen = origen; }
}
