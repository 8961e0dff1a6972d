package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.model;

import mx.com.zaltavan.shoppingapp.myaccount.managecards.model.PostalCodeModel;

public class PostalCodeResult {
    private boolean success;
    private PostalCodeModel model;
    private String message;

    /**
     * Success constructor; message stays null.
     */
    public PostalCodeResult(boolean success, PostalCodeModel model) {
        this.success = success;
        this.model = model;
    }

    /**
     * Failure constructor; model stays null.
     */
    public PostalCodeResult(boolean success, String errorMessage) {
        this.success = success;
        this.message = errorMessage;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public PostalCodeModel getModel() {
        return model;
    }
}
