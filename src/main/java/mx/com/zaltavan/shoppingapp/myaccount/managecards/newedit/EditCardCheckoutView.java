/*
 * Screen contract the edit-card presenter drives: filling the form, setting state options and
 * postal code fields from either lookup type, showing state and postal code errors, and reporting
 * a finished card update.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newedit;

import mx.com.zaltavan.atgadapterclient.dto.common.AddressAndPCSearchDto;
import mx.com.zaltavan.atgadapterclient.dto.forms.Formulario;
import mx.com.zaltavan.shoppingapp.common.base.IView;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.model.PostalCodeModel;

public interface EditCardCheckoutView extends IView {
    void fillForm(Formulario formulario);

    void setAndConfigFieldsOfPostalCode(PostalCodeModel postalCodeModel);

    void setErrorPostalCode(String errorMessage);

    void setStateFieldConfig(String[] optionsArray);

    void showStatesError(String message);

    void onCardUpdated();

    void setAndConfigFieldsOfPostalCode(AddressAndPCSearchDto addressAndPCSearchDto);
}
