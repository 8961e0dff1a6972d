/*
 * Callback the presenter uses to hand the fetched static labels, or null on failure, to the
 * screen.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepShowInfo;

import mx.com.zaltavan.atgadapterclient.dto.staticLabels.StaticLabelsDto;
import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface StepShowInfoBeforeView extends IView {
    void handleSuccessResponse(StaticLabelsDto dto);
}
