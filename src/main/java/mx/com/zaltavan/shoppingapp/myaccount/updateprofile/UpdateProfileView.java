/*
 * Callbacks that UpdateProfilePresenter calls on its screen to fill the form, store the saved user
 * data in the app context, and show result alerts.
 */
package mx.com.zaltavan.shoppingapp.myaccount.updateprofile;

import mx.com.zaltavan.shoppingapp.common.base.IView;
import mx.com.zaltavan.shoppingapp.myaccount.updateprofile.model.UserModel;

public interface UpdateProfileView extends IView {
    void setUserFirstNameInContext();
    void showAlertAndBack(String message);
    void showErrorAlert(String message);
    void populateForm(UserModel userModel);
}
