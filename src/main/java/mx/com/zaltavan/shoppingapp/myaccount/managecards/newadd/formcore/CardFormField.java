/*
 * Names each field of the card form and pairs it with a fixed string id that getId returns,
 * covering text inputs, two switches and the address inputs.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore;

/**
 * Enum that contains the identifiers
 * for all the fields of the card form.
 */
public enum CardFormField {

    InputNickname("txtNickname"),
    InputNombres("txtNombre"),
    InputCardNumber("txtNumeroTarjeta"),

    SwitchSetNames("swtNombreCuenta"),
    SwitchSetAsDefault("swtTarjetaPredert"),

    InputPostalCode("txtCP"),
    InputState("txtEstado"),
    InputMunicipio("txtDelegacion"),
    InputColonia("txtColonia"),
    InputOtraColonia("txtOtraColonia"),
    InputCountry("txtPais"),
    InputStreet("txtCalle"),
    InputExtNum("txtNumExterior");

    public String getId() {
        return id;
    }

    /**
     * Set only by the constructor, so a constant's id never changes.
     */
    private final String id;
    CardFormField(String id){
        this.id = id;
    }
 }
