package mx.com.zaltavan.atgadapterclient.params;

/**
 * Tax data of the invoiced person or company, sent as JSON to the invoice service.
 */
public class EntityTaxDataParams {
    private String idClient;
    private String email;
    private String rfc;
    private String regime;
    private String postalCode;
    private String firstName;
    private String secondName;
    private String paternalName;
    private String maternalName;
    private String businessName;

    public void setIdClient(String idClient) { this.idClient = idClient; }

    public void setEmail(String email) { this.email = email; }

    public void setRfc(String rfc) { this.rfc = rfc; }

    public void setRegime(String regime) { this.regime = regime; }

    public void setPostalCode(String postalCode) { this.postalCode = postalCode; }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public void setSecondName(String secondName) { this.secondName = secondName; }

    public void setPaternalName(String paternalName) { this.paternalName = paternalName; }

    public void setMaternalName(String maternalName) { this.maternalName = maternalName; }

    public void setBusinessName(String businessName) { this.businessName = businessName; }
}
