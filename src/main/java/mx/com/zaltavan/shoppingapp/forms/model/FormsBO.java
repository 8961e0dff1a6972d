/*
 * Holds one form field's state: its entered value, field name, whether it is required, the View
 * that shows it, and the error message to display. Value, required flag and error message can be
 * changed after construction, but name and view are fixed by the constructor.
 */
package mx.com.zaltavan.shoppingapp.forms.model;

import android.view.View;

public class FormsBO {

    private String value;
    private String nameField;
    /**
     * Boxed Boolean, so it may be null; unboxing a null result of getRequerido into a boolean
     * throws NullPointerException.
     */
    private Boolean isRequerido;
    private View view;
    private String errorMensaje;

    @Override
    public String toString() {
        return "FormsBO{" +
                "value='" + value + '\'' +
                ", nameField='" + nameField + '\'' +
                ", isRequerido=" + isRequerido +
                ", view=" + view +
                ", errorMensaje='" + errorMensaje + '\'' +
                '}';
    }

    public FormsBO(String value, String nameField, Boolean isRequerido, View view, String errorMensaje) {
        this.value = value;
        this.nameField = nameField;
        this.isRequerido = isRequerido;
        this.view = view;
        this.errorMensaje = errorMensaje;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNameField() {
        return nameField;
    }


    public Boolean getRequerido() {
        return isRequerido;
    }

    public void setRequerido(Boolean requerido) {
        isRequerido = requerido;
    }

    public View getView() {
        return view;
    }

    public String getErrorMensaje() {
        return errorMensaje;
    }

    public void setErrorMensaje(String errorMensaje) {
        this.errorMensaje = errorMensaje;
    }

}
