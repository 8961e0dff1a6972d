/*
 * Operations the card-selection presenter calls on its screen, on top of the RUC and enrollment
 * views: adding a card, refreshing the card list, closing and showing error alerts.
 */
package mx.com.zaltavan.shoppingapp.airtime.step1;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.airtime.step0.model.CardsModel;
import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentView;
import mx.com.zaltavan.shoppingapp.common.ruc.RucView;

public interface Step1SelectCardAirTimeView extends RucView, EnrollmentView {

    void addNewCard();

    void updateCards(ArrayList<CardsModel> data);

    void finish();

    void showErrorAlert(String message);


}
