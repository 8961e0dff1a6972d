/*
 * Callbacks the address-step presenter uses to push postal-code and state lookup results, or their
 * error messages, into the add-card screen, on top of the shared AddCardView operations.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.addcardaddress;

import mx.com.zaltavan.atgadapterclient.dto.common.AddressAndPCSearchDto;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.model.PostalCodeModel;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.common.AddCardView;

public interface AddCardAddressView extends AddCardView {

  void setAndConfigFieldsOfPostalCode(PostalCodeModel postalCodeModel);

  void setAndConfigFieldsOfPostalCode(AddressAndPCSearchDto dto);

  void setStateFieldConfig(String[] stateList);

  void setErrorPostalCode(String message);

  void showStatesError(String message);

}
