package mx.com.zaltavan.atgadapterclient.params.invoice;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class InvoiceParam {

    private String serial;
    private String folio;
    private String month;
    private String year;
    private String rfc;

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setFolio(String folio) {
        this.folio = folio;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setRfc(String rfc) {
        this.rfc = rfc;
    }
}
