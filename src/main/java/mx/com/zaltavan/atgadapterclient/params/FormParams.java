/*
 * Builds request parameters that name one required form. getParams clears the inherited parameter
 * map, adds the chosen form's identifier under "required-forms", and then returns whatever
 * BaseParams.getParams produces.
 */
package mx.com.zaltavan.atgadapterclient.params;

import java.util.Map;

public class FormParams extends BaseParams {
    private SupportedForm requiredForm;

    public SupportedForm getRequiredForm() {
        return requiredForm;
    }

    public void setRequiredForm(SupportedForm requiredForm) {
        this.requiredForm = requiredForm;
    }

    public FormParams(SupportedForm requiredForm) {
        this.requiredForm = requiredForm;
    }

    /**
     * getParams sends the identifier string, not the constant's name. The two differ only for
     * CreateCreditCardAddress, which sends "CreateCreditCardAddressData".
     */
    public enum SupportedForm {
        Register("Register"),
        DeliveryAddress("DeliveryAddress"),
        UpdateUserData("UpdateUserData"),
        UpdatePassword("UpdatePassword"),
        CreateCreditCards("CreateCreditCards"),
        CreateCreditCardAddress("CreateCreditCardAddressData"),
        UpdateCreditCards("UpdateCreditCards"),
        CreditCardRequest("CreditCardRequest"),
        UpdateProfile("UpdateProfile");

        private String formIdentifier;

        public String getFormIdentifier() {
            return formIdentifier;
        }

        SupportedForm(String formIdentifier) {
            this.formIdentifier = formIdentifier;
        }
    }

    @Override
    public Map<String, String> getParams() {
        /* Empty the map to ensure there is no old params
         */
        this.paramsMap.clear();

        // With a null requiredForm, no "required-forms" entry is added, so the result holds only
        // what the superclass contributes after the clear.
        if (requiredForm != null && requiredForm.getFormIdentifier() != null) {
            appendParameter("required-forms", requiredForm.getFormIdentifier());
        }

        return super.getParams();
    }
}
