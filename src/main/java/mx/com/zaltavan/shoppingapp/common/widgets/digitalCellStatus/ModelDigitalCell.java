/*
 * Holds a copy of an ItemModel's alert, presale, code, message and mail values for
 * ThankyouPageDigitalCellStatus. That view reads them through the getters to decide which sections
 * to show. Each value is copied once in the constructor, so later reassignments on the ItemModel
 * are not seen here.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.digitalCellStatus;

import mx.com.zaltavan.shoppingapp.checkout.step4.model.ItemModel;

public class ModelDigitalCell {

    private Boolean alert;
    private Boolean presale;
    private int typeAlert;
    private String alertText;
    private String correo;
    private String message;
    private String messagePresale;
    private String code;

    /**
     * Reads every field from the given model immediately, so a null model throws a
     * NullPointerException here.
     */
    public ModelDigitalCell(ItemModel model) {
        this.alert = model.isAlert();
        this.presale = model.isPresale();
        this.typeAlert = model.getTypeAlert();
        this.alertText = model.getAlertText();
        this.correo = model.getCorreo();
        this.message = model.getMessage();
        this.messagePresale = model.getMessagePresale();
        this.code = model.getCode();
    }

    public Boolean getAlert() {
        return alert;
    }

    public Boolean getPresale() {
        return presale;
    }

    public int getTypeAlert() {
        return typeAlert;
    }

    public String getAlertText() {
        return alertText;
    }

    public String getCorreo() {
        return correo;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getMessagePresale() {
        return messagePresale;
    }
}
