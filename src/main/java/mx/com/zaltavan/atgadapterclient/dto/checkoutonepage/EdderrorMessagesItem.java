/*
 * Pairs a message with the sku it refers to, as two mutable strings that stay null until their
 * setters run.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage;

public class EdderrorMessagesItem{
    private String message;
    private String sku;

    public void setMessage(String message){
        this.message = message;
    }

    public String getMessage(){
        return message;
    }

    public void setSku(String sku){
        this.sku = sku;
    }

    public String getSku(){
        return sku;
    }

}
