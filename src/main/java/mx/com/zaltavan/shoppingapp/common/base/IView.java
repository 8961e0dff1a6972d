/*
 * Screen contract that presenters drive: going back, opening another fragment with optional
 * back-stack entry, a progress dialog whose message may be null, and done, warning and error
 * alerts.
 */
package mx.com.zaltavan.shoppingapp.common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface IView {
    void goBack();

    void goToOtherFragment(BaseFragment fragment, Bundle params, String path, boolean addToBackstack);

    void showProgressDialog(@Nullable String message);

    void hideProgressDialog();

    void showDoneAlertNotification(String message, int labelRes);

    void showWarningAlertNotification(String message);

    void showErrorAlertNotification(String message);
}
