/*
 * Defines what the notifications presenter may ask of its screen: show or hide the empty state and
 * the settings menu, install the list adapter, launch a push-notification screen, show alerts and
 * progress, and navigate. It joins the tab-stack callbacks with the app's base view contract and
 * redeclares several of their methods here.
 */
package mx.com.zaltavan.shoppingapp.notifications;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.base.IView;
import mx.com.zaltavan.uicomponents.AdvertisementView;

public interface INotificationsView extends TabStacker.TabStackInterface, IView {

    void setLnNoNotificationsVisibility(boolean visible);
    void setSettingsMenuVisibility(boolean setVisible);
    /**
     * isLoginPush is a boxed Boolean, so callers may pass null, and the fragment passes it on
     * unchanged.
     */
    void launchNotificationCenterActivity(String text, Boolean isLoginPush, String ctaLabel);
    void setAdapter(RecyclerView.Adapter adapter);
    void updateMED(String med);
    /**
     * The listener is passed on with the alert so that the caller can react when the alert
     * finishes.
     */
    void showAlertNotification(AdvertisementView.Type type, String message, final AdvertisementView.OnFinishAlert listener);
    void addFragment(BaseFragment fragment, Bundle args, String tag, boolean addToBackStack);
    boolean isProgressDialogVisible();

    @Override
    void goBack();

    @Override
    void goToOtherFragment(BaseFragment fragment, Bundle args, String tag, boolean addToBackStack);

    @Override
    void hideProgressDialog();

    @Override
    void onRestoreTabFragmentInstance(Bundle bundle);

    /**
     * Returns the View that the tab stack should keep for this fragment when the tab is saved.
     */
    @Override
    View onSaveTabFragmentInstance(Bundle bundle);

    @Override
    void onTabFragmentDismissed(TabStacker.DismissReason dismissReason);

    @Override
    void onTabFragmentPresented(TabStacker.PresentReason presentReason);

    @Override
    void showDoneAlertNotification(String message, int duration);

    @Override
    void showErrorAlertNotification(String message);

    @Override
    void showProgressDialog(@Nullable String message);

    @Override
    void showWarningAlertNotification(String message);

}
