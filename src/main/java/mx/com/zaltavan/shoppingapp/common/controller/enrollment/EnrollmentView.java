package mx.com.zaltavan.shoppingapp.common.controller.enrollment;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.EnrollmentDto;
import mx.com.zaltavan.shoppingapp.common.base.IView;

/**
 * Interface EnrollmentView with includes the methods required to render
 * any assigned activity
 *
 */
public interface EnrollmentView extends IView {

    /**
     * Takes no arguments, so anything the screen needs about the finished enrollment must already
     * be held by the implementation.
     */
    void enrollmentSuccess();

    /**
     * Look for the error and message if they support it
     */
    void onShowError(AtgAdapterClient.Operation operation, AtgAdapterDto dto);

    /**
     * Method used to register the current data
     */
    void postEnrollment(EnrollmentDto enrollment);

    void postEnrollmentSMS(EnrollmentDto enrollment);

    /**
     * Message displayed
     *
     * @param resId id from where the message is
     */
    void showError(String resId);

    void wrongNumberError();
}
