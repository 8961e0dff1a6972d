package mx.com.zaltavan.atgadapterclient.params.invoice;

/**
 * Body of the invoice search sent to the Apigee invoice service; Gson writes the fields as JSON.
 */
public class SearchInvoiceParams {
    private String rfc;
    private String email;
    private String fechaInicial;
    private String fechaFinal;
    private String origen;

    public void setRfc(String rfc) { this.rfc = rfc; }

    public void setEmail(String email) { this.email = email; }

    public void setFechaInicial(String fechaInicial) { this.fechaInicial = fechaInicial; }

    public void setFechaFinal(String fechaFinal) { this.fechaFinal = fechaFinal; }

    public void setOrigen(String origen) { this.origen = origen; }
}
