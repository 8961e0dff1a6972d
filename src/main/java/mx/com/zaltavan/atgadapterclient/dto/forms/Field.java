/*
 * Holds one form field as read from or written to JSON by Gson: its id, title, keyboard type,
 * field type, validation rules, enabled flag and length limit, plus either a single value or a
 * list of values. Every field carries @Expose, so all of them are kept when Gson is built to skip
 * fields without that annotation. Only getId turns null into an empty string; every other getter
 * hands back the stored value, including null.
 */
package mx.com.zaltavan.atgadapterclient.dto.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Field {
    /**
     * Initialised to null, so when the JSON has no "valores" key the list stays null rather than
     * empty, and callers must null-check before iterating.
     */
    @Expose
    @SerializedName("valores")
    private List<Valore> valores = null;
    @Expose
    @SerializedName("valor")
    private String valor;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("titulo")
    private String titulo;
    @Expose
    @SerializedName("tipoTeclado")
    private String tipoTeclado;
    @Expose
    @SerializedName("tipoCampo")
    private String tipoCampo;
    @Expose
    @SerializedName("validation")
    private Validation validation;
    @Expose
    @SerializedName("enabled")
    private Boolean enabled;
    @Expose
    @SerializedName("longCharacters")
    private Integer longCharacters;

    /**
     * No-argument constructor that Gson can use when it builds the object from JSON, leaving every
     * field at its default.
     */
    public Field() {

    }

    /**
     * Sets every field except valores and valor, which stay null until their setters are called.
     */
    public Field(String id, String titulo, String tipoTeclado, String tipoCampo,
                 Validation validation, Boolean enabled, Integer longCharacters) {
        this.id = id;
        this.titulo = titulo;
        this.tipoTeclado = tipoTeclado;
        this.tipoCampo = tipoCampo;
        this.validation = validation;
        this.enabled = enabled;
        this.longCharacters = longCharacters;
    }

    public String getId() {
        // Returns "" when id was never set or came back absent, so callers can compare or
        // concatenate without a null check; toString still prints the raw field, showing "null".
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getTipoTeclado() {
        return tipoTeclado;
    }

    public void setTipoTeclado(String tipoTeclado) {
        this.tipoTeclado = tipoTeclado;
    }

    public String getTipoCampo() {
        return tipoCampo;
    }

    public void setTipoCampo(String tipoCampo) {
        this.tipoCampo = tipoCampo;
    }

    public Validation getValidation() {
        return validation;
    }

    public void setValidation(Validation validation) {
        this.validation = validation;
    }

    /**
     * Boxed Boolean, so an absent "enabled" key yields null, and unboxing it straight into a
     * boolean throws NullPointerException.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Boxed Integer that is null when "longCharacters" is absent, not zero.
     */
    public Integer getLongCharacters() {
        return longCharacters;
    }

    public void setLongCharacters(Integer longCharacters) {
        this.longCharacters = longCharacters;
    }

    public List<Valore> getValores() {
        return valores;
    }

    public void setValores(List<Valore> valores) {
        this.valores = valores;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public String toString() {
        // Prints all fields except valor.
        return "Field{" +
                "id='" + id + '\'' +
                ", titulo='" + titulo + '\'' +
                ", tipoTeclado='" + tipoTeclado + '\'' +
                ", tipoCampo='" + tipoCampo + '\'' +
                ", validation=" + validation +
                ", enabled=" + enabled +
                ", longCharacters=" + longCharacters +
                ", valores=" + valores +
                '}';
    }
}
