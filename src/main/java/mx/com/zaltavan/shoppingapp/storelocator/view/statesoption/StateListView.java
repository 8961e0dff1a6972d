/*
 * Callbacks that a state-list screen offers its controller: a progress indicator, an error alert
 * and delivery of the loaded states.
 */
package mx.com.zaltavan.shoppingapp.storelocator.view.statesoption;

import java.util.List;

import mx.com.zaltavan.shoppingapp.storelocator.model.StateModel;

public interface StateListView {

    void showProgressDialog();
    void hideProgressDialog();
    void showErrorAlert(String error);

    void showStateModelList(List<StateModel> stateModelList);

}
