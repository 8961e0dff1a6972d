/*
 * Lets the summary presenter send the screen to the created-service result or to the failure
 * screen.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.Resume;

import com.mitedor.apigeeshoppings.dto.createService.CreateServiceDTO;

import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface StepResumeView extends IView {
    void goResumeService(CreateServiceDTO createServiceDTO);

    void goToError();
}
