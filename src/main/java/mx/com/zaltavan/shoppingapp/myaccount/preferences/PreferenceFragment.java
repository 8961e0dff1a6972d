/*
 * Shows the account preferences screen, which has two lists: push topics, whose checkboxes map to
 * topic subscriptions, and server-side preferences, which are sent back through
 * PreferencePresenter together with a cart-abandoned switch. onCreateView builds the topic rows
 * from TopicsFirebase, and onViewCreated asks the presenter for the server preferences. The
 * presenter answers through the PreferenceView callbacks, which fill linearLayout2 or show alerts.
 * Each time the screen comes back, onResume re-syncs the notification switch and the topic
 * checkboxes with the system notification setting. Accept applies both lists and Cancel pops the
 * screen, while repeated taps on the title or the tap area request store details for an info
 * alert.
 */
package mx.com.zaltavan.shoppingapp.myaccount.preferences;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.preferences.Preference;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.TopicLocal;
import mx.com.zaltavan.shoppingapp.common.firebase.TopicsFirebase;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.myaccount.MyAccountContract;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;

public class PreferenceFragment extends BaseFragment implements View.OnClickListener,
        PreferenceView, TabStacker.TabStackInterface {

    /**
     * Root view kept so onSaveTabFragmentInstance can hand it to TabStacker; cleared in onDetach.
     */
    private View view;
    private PreferencePresenter preferencePresenter;
    /**
     * linearLayout holds one row per local topic and linearLayout2 one row per server preference;
     * both use item_preference rows and are read back through the checkbox id, its tag and its
     * text.
     */
    private LinearLayout linearLayout, linearLayout2;
    /**
     * Topic list read once in onCreateView; onResume matches its subscribed flags against the row
     * tags.
     */
    private ArrayList<TopicLocal> arrayListTopics;
    private Switch switchCartAbandoned, switchNotifications;
    private CardView cardTopics, cardPreferences;
    private static String TagTracking = Constants.TagsTracking.PREFERENCES.tag();
    /**
     * Taps counted by logicAlert toward MyAccountContract.COUNTER_TAPS; reset by Accept, Cancel
     * and every onResume.
     */
    private int counter = 0;

    public PreferenceFragment() {
        // Passes the preferences tracking tag to BaseFragment through setTAG.
        this.setTAG(TagTracking);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_preference, container, false);

        arrayListTopics = TopicsFirebase.getLocalTopicObject();
        showBottomNavigation(false);
        // Must run before showTopics, because showTopics inflates into linearLayout, which is only
        // assigned here; isCheckedTopics below then scans those rows.
        configureViewElements(view);
        showTopics(arrayListTopics);

        //Check the switch when the user already has topics active
        switchNotifications.setChecked(isCheckedTopics());

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        interactionListener.initCustomHeader(false, false, false, false, false,
                this.getString(R.string.account_preference_toolbar_title), false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created only once per instance; getPreferences shows a progress dialog
        // and requests the server list asynchronously, and the answer arrives through
        // showPreferences and checkSwitchCartAbandoned.
        if (this.preferencePresenter == null) {
            this.preferencePresenter = new PreferencePresenterImpl(this, view.getContext());
        }
        this.preferencePresenter.getPreferences();
    }

    @Override
    public void onResume() {
        super.onResume();

        String title = getString(R.string.account_preference_toolbar_title);
        interactionListener.onFragmentInteraction("", title);

        // switchNotifications is null before onCreateView and after onDetach, so the whole re-sync
        // is skipped then.
        if (switchNotifications != null) {
            // The system setting overrides the value onCreateView derived from checked topics, so
            // after the user changes it in system settings the switch follows it on return.
            boolean areNotificationsEnabled = NotificationManagerCompat.from(getActivityContext())
                    .areNotificationsEnabled();
            switchNotifications.setChecked(areNotificationsEnabled);

            //Check the current topics status
            if (linearLayout.getChildCount() > 0) {
                int index = 0;
                for (index = 0; index < linearLayout.getChildCount(); index++) {
                    View nextChild = linearLayout.getChildAt(index);
                    AppCompatCheckBox checkTope = nextChild.findViewById(R.id.item_preference_cbx_preference);
                    //If the user disabled notifications from settings, uncheck and disable all topics
                    if (!areNotificationsEnabled) {
                        checkTope.setChecked(areNotificationsEnabled);
                        checkTope.setEnabled(areNotificationsEnabled);
                    } else {
                        // With notifications on, each row's checked state is reloaded from the
                        // topic whose name equals the checkbox tag; a row whose tag matches no
                        // topic keeps its current state.
                        for (TopicLocal item : arrayListTopics) {
                            if (checkTope.getTag() != null &&
                                    checkTope.getTag().equals(item.getTopic())) {
                                checkTope.setChecked(item.getSubscribed());
                            }
                            checkTope.setEnabled(areNotificationsEnabled);
                        }
                    }
                }
            }
        }
        // Taps made before leaving the screen do not count toward the details alert.
        counterRestart();
    }

    /**
     * Inflates one item_preference row per topic into linearLayout and tags its checkbox with the
     * topic key, so savePreferences and onResume can map the row back; toggling a box has no
     * immediate effect, and subscriptions change only in savePreferences.
     */
    private void showTopics(ArrayList<TopicLocal> arrayListTopics) {
        for (TopicLocal item : arrayListTopics) {
            LinearLayout nextChild = (LinearLayout) this.getActivity().getLayoutInflater()
                    .inflate(R.layout.item_preference, linearLayout, false);

            AppCompatCheckBox checkTope = nextChild.findViewById(R.id.item_preference_cbx_preference);
            checkTope.setTag(item.getTopic());
            checkTope.setChecked(item.getSubscribed());
            checkTope.setText(item.getTitle());
            checkTope.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            linearLayout.addView(nextChild);
        }
    }

    /**
     * Stops at the first checked topic checkbox; for rows unchecked, checked, unchecked it returns
     * true at the second row, and with no rows it returns false.
     */
    private boolean isCheckedTopics() {
        boolean response = false;
        if (linearLayout.getChildCount() > 0) {
            int index = 0;
            for (index = 0; index < linearLayout.getChildCount(); index++) {
                View nextChild = linearLayout.getChildAt(index);
                AppCompatCheckBox checkTope = nextChild.findViewById(R.id.item_preference_cbx_preference);
                if (checkTope.isChecked()) {
                    response = true;
                    break;
                }
            }
        }
        return response;
    }

    /**
     * Binds the views and click handlers, then asks FirebaseManager whether the topics card and
     * the preferences card should be visible; each listener reads a Boolean from its snapshot.
     */
    private void configureViewElements(View view) {
        cardTopics = view.findViewById(R.id.cardTopics);
        cardPreferences = view.findViewById(R.id.cardPreferences);

        switchCartAbandoned = view.findViewById(R.id.switch_cart_abandoned);
        switchNotifications = view.findViewById(R.id.switch_notifications);
        View acceptButton = view.findViewById(R.id.preference_btn_accept);
        View cancelButton = view.findViewById(R.id.preference_btn_cancel);
        View tapView = view.findViewById(R.id.idTap);
        linearLayout = view.findViewById(R.id.preference_linear_list);
        linearLayout2 = view.findViewById(R.id.preference_linear_list_2);
        TextView titleView = view.findViewById(R.id.preference_title);
        acceptButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        tapView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        switchNotifications.setOnClickListener(this);
        FirebaseManager.getInstance().isAvailableTopics(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    // A null value fails the unboxing and a non-Boolean value fails the cast;
                    // either exception is caught and leaves cardTopics' visibility unchanged.
                    boolean response = (Boolean) dataSnapshot.getValue();
                    if (response) {
                        cardTopics.setVisibility(View.VISIBLE);
                    } else {
                        cardTopics.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        FirebaseManager.getInstance().isPreferencesAvailable(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    // Same rule as the topics card: a missing or non-Boolean value leaves
                    // cardPreferences unchanged.
                    boolean response = (Boolean) dataSnapshot.getValue();
                    if (response) {
                        cardPreferences.setVisibility(View.VISIBLE);
                    } else {
                        cardPreferences.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Opens the system notification settings page for this app rather than changing anything
     * itself; the switch is re-read from the system in onResume when the user comes back. Without
     * an activity the package extra is an empty string.
     */
    private void activeOrDesactiveNotifications() {
        String packageName = getActivity() != null && getActivity().getPackageName() != null ? getActivity().getPackageName() : "";
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
        startActivity(intent);
    }

    private void logicAlert() {
        // The alert needs one tap more than the limit: counter starts at 0, so with a limit of 3
        // the first three taps raise it to 3, and the fourth resets it and calls getVersion.
        final int limitTaps = MyAccountContract.COUNTER_TAPS;
        if (counter == limitTaps) {
            counterRestart();
            preferencePresenter.getVersion();
        } else {
            counter++;
        }
    }

    @Override
    public void onClick(View view) {
        // The notification switch only opens system settings; Accept and Cancel also reset the tap
        // counter, and the title and the tap area both feed it.
        switch (view.getId()) {
            case R.id.switch_notifications:
                activeOrDesactiveNotifications();
                break;
            case R.id.preference_btn_accept:
                savePreferences();
                this.counterRestart();
                break;
            case R.id.preference_btn_cancel:
                ScreenManager.getInstance().popFragment();
                this.counterRestart();
                break;
            case R.id.idTap:
                this.logicAlert();
                break;
            case R.id.preference_title:
                this.logicAlert();
                break;
        }
    }

    /**
     * Topics are applied right away through TopicsFirebase, one subscribe or unsubscribe per row
     * keyed by the checkbox tag; server preferences are collected as checked ids and sent in one
     * request.
     */
    private void savePreferences() {
        List<String> itemsSelected = new ArrayList<>();
        int i = 0;

        if (linearLayout.getChildCount() > 0) {
            for (i = 0; i < linearLayout.getChildCount(); i++) {
                View nextChild = linearLayout.getChildAt(i);
                AppCompatCheckBox checkTope = nextChild.findViewById(R.id.item_preference_cbx_preference);
                if (checkTope.isChecked()) {
                    TopicsFirebase.subscribeTopic(checkTope.getTag().toString(), checkTope.getText().toString());

                } else {
                    TopicsFirebase.unsubscribeTopic(checkTope.getTag().toString(), checkTope.getText().toString());
                }
            }
        }

        // The server request is only sent when preference rows exist, so Accept before
        // showPreferences has filled linearLayout2 changes topics only. If rows exist but none is
        // checked, an empty list is sent and the presenter adds a placeholder id.
        if (linearLayout2.getChildCount() > 0) {
            for (i = 0; i < linearLayout2.getChildCount(); i++) {
                View nextChild = linearLayout2.getChildAt(i);
                AppCompatCheckBox checkTope = nextChild.findViewById(R.id.item_preference_cbx_preference);
                if (checkTope.isChecked()) {
                    itemsSelected.add((String) checkTope.getTag());
                }
            }
            boolean notifyByEmailSwitch = switchCartAbandoned.isChecked();
            this.preferencePresenter.savePreferences(itemsSelected, notifyByEmailSwitch);
        }
    }

    private void counterRestart() {
        counter = 0;
    }

    /**
     * Called by the presenter after a successful load; rows are appended to linearLayout2 with the
     * preference id as the tag, which savePreferences sends back. Skipped when the fragment has no
     * activity, since inflation uses the activity's layout inflater.
     */
    @Override
    public void showPreferences(List<Preference> preferences) {
        if (this.getActivity() != null) {
            for (Preference prefer : preferences) {
                LinearLayout nextChild = (LinearLayout) this.getActivity().getLayoutInflater()
                        .inflate(R.layout.item_preference, linearLayout2, false);

                AppCompatCheckBox checkTope = nextChild.findViewById(R.id.item_preference_cbx_preference);
                checkTope.setTag(prefer.getId());
                checkTope.setChecked(prefer.getEnabled());
                checkTope.setText(prefer.getName());
                linearLayout2.addView(nextChild);
            }
        }
    }

    @Override
    public void checkSwitchCartAbandoned(boolean enabled) {
        switchCartAbandoned.setChecked(enabled);
    }

    /**
     * Used for both load and update failures; accepting the dialog also pops this screen, so an
     * error leaves the preferences page.
     */
    @Override
    public void showErrorAlert(String msg) {
        AlertUtil.showMessageAccept(this.getActivity(), "", msg, R.string.aceptar,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ScreenManager.getInstance().popFragment();
                    }
                });
    }

    @Override
    public void showUpdateAlert() {
        showDoneAlertNotification(getString(R.string.account_preference_update_correct_text), 0);
    }

    private String getAndroidId() {
        return Settings.Secure.getString(ShoppingAppApplication.Companion.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void showStoreDetailAlert(String version, String msg) {
        // The message is the formatted app-name string wrapping the server name, followed by the
        // device's Android ID, a blank line and the user percentage from FirebaseManager; version
        // becomes the dialog title.
        msg = getString(R.string.account_preference_app_name_shopping_mexicana, msg) +
                "DeviceID: " + getAndroidId() + "\n\n" +
                FirebaseManager.getInstance().getPercentageUser() + "%";
        AlertUtil.showMessageAccept(this.getActivity(), version, msg,
                R.string.aceptar, null);
    }

    @Override
    public void onDestroy() {
        // For fragments, onDestroy runs before onDetach, so the presenter still exists here;
        // nulling it makes onDetach skip its own presenter cleanup.
        preferencePresenter.onDestroy();
        preferencePresenter = null;
        super.onDestroy();
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Hands TabStacker the root view cached in onCreateView.
        return this.view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {
    }

    @Override
    public void onDetach() {
        // Drops the view references; if the presenter is still set, its onDetach also clears its
        // view and service reference, so late callbacks skip every view update.
        linearLayout = null;
        linearLayout2 = null;
        switchCartAbandoned = null;
        switchNotifications = null;
        cardTopics = null;
        if (preferencePresenter != null) {
            preferencePresenter.onDetach();
            preferencePresenter = null;
        }
        view = null;
        arrayListTopics = null;
        super.onDetach();
    }
}
