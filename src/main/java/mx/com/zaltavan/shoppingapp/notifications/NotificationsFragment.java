/*
 * Shows the notifications list and acts as the passive view for NotificationsPresenter.
 * onCreateView inflates the layout, binds the views and sets up the toolbar, and onViewCreated
 * then creates the presenter, which drives the screen through the INotificationsView methods. Menu
 * clicks, taps on the content area and onResume are passed to the presenter, and onDetach lets the
 * presenter clean up before every reference is dropped.
 */
package mx.com.zaltavan.shoppingapp.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment that shows the Notifications Center
 */
public class NotificationsFragment extends BaseFragment implements INotificationsView {

    /**
     * Kept so that onSaveTabFragmentInstance can hand the same inflated layout back to the tab
     * stack.
     */
    private View view;
    public static final String TAG = "NotificationsFragment";
    private RecyclerView rvNotifications = null;
    private View lnNoNotifications;
    private View lnNotifications;
    private View lnNotificationsContent;
    private MenuItem miSettings;
    private INotificationsPresenter presenter;
    private LottieAnimationView lavNotificationListEmpty;

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notifications, container, false);

        initViews(view);
        hideKeyboard();

        setupToolbar();
        showBottomNavigation(false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after onCreateView, so the click listener set in initViews reads presenter only
        // when a tap happens, not when the listener is set up.
        presenter = new NotificationsPresenter(this);
    }

    private void setupToolbar() {
        // Skips toolbar setup when no interaction listener is attached.
        if(getInteractionListener() != null){
            interactionListener.initCustomHeader(
                    true,
                    false,
                    false,
                    false,
                    false,
                    getString(R.string.notification_list_title),
                    false
            );
            getInteractionListener().enableMegaMenu(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.notifiaction_menu, menu);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // miSettings is assigned here, so setSettingsMenuVisibility works only after the menu has
        // been prepared; before that, the field is null.
        miSettings = menu.findItem(R.id.action_settings);
        miSettings.setOnMenuItemClickListener(item -> {
            presenter.onSettingsMenuClicked();
            // Returning false leaves the click unconsumed, so normal menu handling goes on after
            // the presenter has been told.
            return false;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // Reports a page view under the fixed name NOTIFICATIONS on every resume.
        LanvoTro.sendNewPageNamed("NOTIFICATIONS");
    }

    @Override
    public void onDetach() {
        // The presenter is told first, while the views still exist; only then are all references
        // cleared, so the detached fragment holds no views.
        presenter.onDetach();
        presenter = null;

        rvNotifications = null;
        lnNoNotifications = null;
        lnNotifications = null;
        lnNotificationsContent = null;
        miSettings = null;
        lavNotificationListEmpty = null;
        view = null;
        super.onDetach();
    }

    private void initViews(View view){
        // Needed so that the system calls onCreateOptionsMenu and onPrepareOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true);
        rvNotifications = view.findViewById(R.id.rvNotifications);
        lavNotificationListEmpty = view.findViewById(R.id.Notifications_lavNotificationEmptyList);
        lnNoNotifications = view.findViewById(R.id.lnNoNotifications);
        lnNotifications = view.findViewById(R.id.lnNotifications);
        lnNotificationsContent = view.findViewById(R.id.notificationContent);
        lnNotificationsContent.setOnClickListener(v -> presenter.dismissSwipe());
        rvNotifications.setItemAnimator(new DefaultItemAnimator());
        // Declares that the list's own size does not change with adapter content, which lets
        // RecyclerView skip some layout passes.
        rvNotifications.setHasFixedSize(true);
        rvNotifications.addItemDecoration(new DividerItemDecoration(AppContext.getInstance().getContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        rvNotifications.setAdapter(adapter);
    }

    @Override
    public void setLnNoNotificationsVisibility(boolean visible) {
        // Calls that arrive while the fragment is not attached do nothing.
        if(isAdded()){

            // The empty-state and list containers are shown one at a time: true shows the empty
            // layout and false shows the list.
            lnNoNotifications.setVisibility(visible ? View.VISIBLE : View.GONE);
            lnNotifications.setVisibility(visible ? View.GONE : View.VISIBLE);

            if(visible){
                // Starts the empty-list animation only if it is not already running, so repeated
                // calls do not restart it.
                if(!lavNotificationListEmpty.isAnimating()){
                    lavNotificationListEmpty.playAnimation();
                }
            }
        }
    }

    @Override
    public void setSettingsMenuVisibility(boolean setVisible) {
        miSettings.setVisible(setVisible);
    }

    /**
     * Casts the current activity to MainActivity, so this fails with a ClassCastException if
     * another activity is current.
     */
    @Override
    public void launchNotificationCenterActivity(String text, Boolean isLoginPush, String ctaLabel) {
        ((MainActivity) AppContext.getInstance().getCurrentActivity()).launchPushNotification(text, isLoginPush, ctaLabel);
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return view;
    }

    /**
     * Nothing is restored here, and showing or dismissing the tab triggers no work in the methods
     * below.
     */
    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }
}
