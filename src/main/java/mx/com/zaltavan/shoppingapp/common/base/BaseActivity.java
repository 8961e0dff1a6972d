package mx.com.zaltavan.shoppingapp.common.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import fr.arnaudguyon.tabstacker.AnimationSet;

import java.util.List;

import mx.com.zaltavan.core.views.CoreBaseNotificationsManagerActivity;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.update.RepositoryUpdate;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Base for the app's screens. It keeps AppContext pointing at whichever activity last came
 * forward, and gives subclasses shared alert, snackbar and fragment navigation helpers.
 */
public abstract class BaseActivity extends CoreBaseNotificationsManagerActivity implements BaseFragment.FragmentInteractionListener, View.OnClickListener {

    /**
     * Generic click listener for alert dialog.
     */
    private static final DialogInterface.OnClickListener DISMISS_ALERT_LISTENER
            = (dialog, which) -> dialog.dismiss();

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // AppContext is updated again in onStart and onResume, so after returning from another
        // activity this one is again the target of code that looks up the current activity.
        AppContext.getInstance().setContext(this);
        AppContext.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
        AppContext.getInstance().setContext(this);
        AppContext.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppContext.getInstance().setContext(this);
        AppContext.getInstance().setCurrentActivity(this);
        // The notification container is bound again on every start, because the notification
        // manager may have been pointed at another activity's container in between.
        getNotificationManager().setNotificationContainer(getNotificationContainer());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops everything the framework saved, including fragment and view
        // state. A recreated activity therefore gets an empty bundle and rebuilds its screens from
        // scratch.
        outState.clear();
    }

    //region ALERT DIALOG

    /**
     * Shows an Alert Dialog with given title and message and the default positive button.
     *
     * @param cancelable Indicates if the dialog can be canceled or not.
     * @param title      Title of the dialog.
     * @param message    Message to display.
     */
    public void showAlert(boolean cancelable, @NonNull String title, @NonNull String message) {
        showAlert(cancelable, title, message, getResources().getString(R.string.alert_default_ok_text), DISMISS_ALERT_LISTENER);
    }

    /**
     * Shows an Alert Dialog with given title and message and the given positive button.
     *
     * @param cancelable           Indicates if the dialog can be canceled or not.
     * @param title                Title of the dialog.
     * @param message              Message to display.
     * @param positiveButtonString Text of the positive button.
     */
    public void showAlert(boolean cancelable, @NonNull String title, @NonNull String message, @Nullable String positiveButtonString) {
        showAlert(cancelable, title, message, positiveButtonString, DISMISS_ALERT_LISTENER);
    }

    /**
     * Shows an Alert Dialog with given title and message and the given positive button.
     *
     * @param cancelable           Indicates if the dialog can be canceled or not.
     * @param title                Title of the dialog.
     * @param message              Message to display.
     * @param positiveButtonString Text of the positive button.
     * @param positiveButtonAction The action listener to handle the click in the positive button.
     */
    public void showAlert(boolean cancelable, @NonNull String title, @NonNull String message, @Nullable String positiveButtonString, @Nullable DialogInterface.OnClickListener positiveButtonAction) {
        showAlert(cancelable, title, message, positiveButtonString, positiveButtonAction, null, null);
    }

    /**
     * Shows an Alert Dialog with given title and message and the given positive and negative buttons.
     *
     * @param cancelable           Indicates if the dialog can be canceled or not.
     * @param title                Title of the dialog.
     * @param message              Message to display.
     * @param positiveButtonString Text of the positive button.
     * @param positiveButtonAction The action listener to handle the click in the positive button.
     * @param negativeButtonString Text of the negative button.
     * @param negativeButtonAction The action listener to handle the click in the negative button.
     */
    public void showAlert(boolean cancelable, @NonNull String title, @NonNull String message, @Nullable String positiveButtonString,
                          @Nullable DialogInterface.OnClickListener positiveButtonAction, @Nullable String negativeButtonString,
                          @Nullable DialogInterface.OnClickListener negativeButtonAction) {
        showAlert(cancelable, title, message, positiveButtonString, positiveButtonAction, negativeButtonString, negativeButtonAction, null, null);
    }

    /**
     * Shows an Alert Dialog with given title and message and the given positive, negative and
     * neutral buttons.
     *
     * @param cancelable            Indicates if the dialog can be canceled or not.
     * @param title                 Title of the dialog.
     * @param message               Message to display.
     * @param positiveButtonString  Text of the positive button.
     * @param positiveButtonAction  The action listener to handle the click in the positive button.
     * @param negativeButtonString  Text of the negative button.
     * @param negativeButtonAction  The action listener to handle the click in the negative button.
     * @param neutralButtonString   Text of the neutral button.
     * @param neutralButtonListener The action listener to handle the click in the neutral button.
     */
    public void showAlert(boolean cancelable, @NonNull String title, @NonNull String message, @Nullable String positiveButtonString,
                          @Nullable DialogInterface.OnClickListener positiveButtonAction, @Nullable String negativeButtonString, @Nullable DialogInterface.OnClickListener negativeButtonAction,
                          @Nullable String neutralButtonString, @Nullable DialogInterface.OnClickListener neutralButtonListener) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomAlertDialogStyle);
        // Null is still accepted despite the annotations: a null title falls back to the generic
        // error title and a null message to the connection error text.
        title = title == null ? Utilities.getString(R.string.event_error) : title;
        message = message == null ? Utilities.getString(R.string.msg_error_connection) : message;
        dialogBuilder.setCancelable(cancelable)
                .setTitle(title)
                .setMessage(message);
        // A button is added only when both its text and its listener are given. A text with a null
        // listener adds nothing.
        if (positiveButtonString != null && positiveButtonAction != null) {
            dialogBuilder.setPositiveButton(positiveButtonString, positiveButtonAction);
        }

        if (negativeButtonString != null && negativeButtonAction != null) {
            dialogBuilder.setNegativeButton(negativeButtonString, negativeButtonAction);
        }

        if (neutralButtonString != null && neutralButtonListener != null) {
            dialogBuilder.setNeutralButton(neutralButtonString, neutralButtonListener);
        }

        // The default OK button appears only when no button text is given. If a text is set but
        // no pair is complete, the dialog has no buttons.
        if (positiveButtonString == null
                && negativeButtonString == null
                && neutralButtonString == null) {
            // Adding default button.
            dialogBuilder.setNeutralButton(getResources().getString(R.string.alert_default_ok_text), DISMISS_ALERT_LISTENER);
        }
        // Any exception from show is logged to Crashlytics and swallowed, so callers cannot tell
        // whether the dialog appeared.
        try{
            dialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    //endregion

    //region FRAGMENTS HANDLING

    /**
     * Method to place a new fragment in the main frame of the activity.
     *
     * @param fragment Reference to the new fragment.
     */
    public void displayFragment(BaseFragment fragment) {
        // Container view in which the fragment will be placed.
        View fragmentContainer = findViewById(R.id.fragment_container);

        if (fragmentContainer == null) {
            Log.e("BaseActivity", "An element with id fragment_container was not found.");
        } else {
            // The check is on AppContext's current activity, not on this instance. While
            // MainActivity is current, navigation goes through its tab stacker with slide
            // animations instead of this activity's fragment manager.
            if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
                MainActivity mainActivity = ((MainActivity) AppContext.getInstance().getCurrentActivity());

            AnimationSet animationSet =
                    new AnimationSet(
                            R.anim.slide_from_right,
                            R.anim.slide_to_left,
                            R.anim.slide_from_left,
                            R.anim.slide_to_right
                    );
            // Failures in the tab stacker are logged, and the fragment is then not shown.
            try {
                mainActivity.mTabStacker.replaceFragment(fragment, animationSet);
            } catch (Exception e) {
                Log.e("BaseActivity", "Tab stacker could not replace the fragment.", e);
            }
        }
        else {
                // Add the fragment!
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction l_ftrans = fragmentManager.beginTransaction();

                l_ftrans.setCustomAnimations(
                        R.anim.push_in, R.anim.push_out, R.anim.pop_in, R.anim.pop_out
                );

                l_ftrans.replace(R.id.fragment_container, fragment);
                // A null name means this entry can only be popped in order, not by name.
                l_ftrans.addToBackStack(null);
                l_ftrans.commit();
            }
        }
    }
    //endregion FRAGMENTS HANDLING

    //region INTERACTION SIGNALS HANDLER

    /**
     * Listener for received notifications from Fragments.
     *
     * @param identifier Indicates the kind of information sent in the data attribute.
     * @param data       Data notification sent.
     */
    @Override
    public void onFragmentInteraction(String identifier, @Nullable Object data) {
        if (identifier == null) {
            Log.e("BaseActivity", "Received an interaction notification with null identifier.");
            return;
        }

        // Identifiers must match the senders' string literals exactly. Unknown identifiers and
        // data of the wrong type are silently ignored.
        switch (identifier) {
            case "showMessageInteraction":
                if (data != null && data instanceof String) {
                    showMessage((String) data);
                }
                break;
            case "deleteNotificationIfExists":
                deleteNotificationsIfExists();
                break;
            case "showMessageWithConfirmation":
                if (data != null && data instanceof String) {
                    // This activity is passed as the click listener, and its onClick is empty, so
                    // the action button only dismisses the snackbar.
                    showMessageWithAction((String) data, "OK", 2000, this);
                }
                break;
            case "showNotificationMessageListener":
                if (data instanceof BaseFragment.AlertNotificationModelListener) {
                    BaseFragment.AlertNotificationModelListener model = (BaseFragment.AlertNotificationModelListener) data;
                    showAlertNotificationListener(model.getType(), model.getMessage(), null, model.getOnFinishAlert());
                }
                break;
            case "showNotificationMessage":
                if (data instanceof BaseFragment.AlertNotificationModel) {
                    BaseFragment.AlertNotificationModel model = (BaseFragment.AlertNotificationModel) data;
                    showAlertNotification(model.getType(), model.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a message in a snack bar.
     *
     * @param message Text to display in the message.
     */
    public void showMessage(String message) {
        View coordinatorLayout = findViewById(R.id.coordinator_main_coordinator);
        // Layouts without the coordinator view fall back to a toast, which shows the message but
        // drops any action button.
        if (coordinatorLayout != null) {
            UiUtils.showSnackBar(coordinatorLayout, message);
        } else {
            UiUtils.showToast(message, this);
        }
    }

    /**
     * Shows a message with action in a snack bar.
     *
     * @param message Text to display in the message.
     * @param action  Action title, to display in the button.
     */
    public void showMessageWithAction(String message, String action, int ind_co, View.OnClickListener clickListener) {
        View coordinatorLayout = findViewById(R.id.coordinator_main_coordinator);
        if (coordinatorLayout != null) {
            UiUtils.showSnackBar(coordinatorLayout, message, action, ind_co, clickListener);
        } else {
            UiUtils.showToast(message, this);
        }
    }

    /**
     * Shows a message with action in a snack bar.
     *
     * @param message  Text to display in the message.
     * @param action   Action title, to display in the button.
     * @param callback Callback for the snack bar events.
     */
    public void showMessageWithActionAndCallback(String message, String action, int ind_co, View.OnClickListener clickListener, BaseTransientBottomBar.BaseCallback callback) {
        View coordinatorLayout = findViewById(R.id.coordinator_main_coordinator);
        if (coordinatorLayout != null) {
            UiUtils.showSnackBar(coordinatorLayout, message, action, ind_co, clickListener, callback);
        } else {
            UiUtils.showToast(message, this);
        }
    }

    /**
     * Empty on purpose. It is the target of the confirmation snackbar's action.
     */
    @Override
    public void onClick(View v) {
    }
    //endregion INTERACTION SIGNALS HANDLER

    //region GETTERS AND SETTERS
    private AppBarLayout appBarLayout;

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }
    //endregion

    /**
     * Metodo para navegar a nuevo Fragmento
     *
     * @param fragment       fragmento al que nos queremos moverr
     * @param bundle         variables que enviaremos al nuevo fragmento
     * @param tag            identificador del fragmento para posteriormente multiples navegacion hacia atras
     * @param addToStack     true si queremos guardarlo en la pila
     * @param replaceFragment true si queremos reemplazar un fragmento anterior
     */
    public void goToNewFragment(BaseFragment fragment, Bundle bundle, @NotNull String tag, boolean addToStack, boolean replaceFragment) {
        // Existing arguments are kept when no bundle is passed. Arguments must be set before the
        // fragment is attached.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Enter, exit, pop-enter and pop-exit animations, in the order FragmentTransaction
        // expects.
        fragmentTransaction.setCustomAnimations(
                R.anim.push_in, R.anim.push_out, R.anim.pop_in, R.anim.pop_out
        );

        if (replaceFragment) {
            fragmentTransaction.replace(R.id.fragment_container, fragment, tag);
        } else {
            fragmentTransaction.add(R.id.fragment_container, fragment, tag);
        }

        if (addToStack) {
            fragmentTransaction.addToBackStack(tag);
            // Reordering is only enabled for transactions that go on the back stack.
            fragmentTransaction.setReorderingAllowed(true);
        }

        // Plain commit throws if it runs after the activity has saved its state.
        fragmentTransaction.commit();
    }

    /**
     * Metodo para navegar a nuevo Fragmento
     *
     * @param fragment   fragmento al que nos queremos moverr
     * @param bundle     variables que enviaremos al nuevo fragmento
     * @param tag        identificador del fragmento para posteriormente multiples navegacion hacia atras
     * @param addToStack true si queremos guardarlo en la pila
     */
    public void goToOtherFragment(BaseFragment fragment, Bundle bundle, @NotNull String tag, boolean addToStack) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        // In the MainActivity path, tag and addToStack are not used; the tab stacker decides the
        // stacking.
        if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
            MainActivity mainActivity = ((MainActivity) AppContext.getInstance().getCurrentActivity());
            AnimationSet animationSet =
                    new AnimationSet(
                            R.anim.slide_from_right,
                            R.anim.slide_to_left,
                            R.anim.slide_from_left,
                            R.anim.slide_to_right
                    );
            try {
                mainActivity.mTabStacker.replaceFragment(fragment, animationSet);
            } catch (Exception e) {
                Log.e("BaseActivity", "Tab stacker could not replace the fragment.", e);
            }
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(
                    R.anim.push_in, R.anim.push_out, R.anim.pop_in, R.anim.pop_out
            );

            fragmentTransaction.replace(R.id.fragment_container, fragment, tag);

            if (addToStack) {
                fragmentTransaction.addToBackStack(tag);
                fragmentTransaction.setReorderingAllowed(true);
            }

            // Unlike the other navigation methods, this commit tolerates running after state was
            // saved. The transaction may then be lost if the activity is recreated.
            fragmentTransaction.commitAllowingStateLoss();
        }
        // The update check runs after every navigation through this method, even when the tab
        // stacker call failed.
        checkUpdate();
    }

    public void checkUpdate(){
        boolean showUpdate = RepositoryUpdate.Companion.getInstance().showUpdate();

        // The update dialog is shown only while the current activity is a MainActivity.
        if(showUpdate && AppContext.getInstance().getCurrentActivity() instanceof MainActivity){
            ((MainActivity) AppContext.getInstance().getCurrentActivity()).showDialogUpdate();

            // The key is read elsewhere under this exact spelling. The stored value is the JSON
            // text "true".
            PropertiesManager.getInstance().writeProperty("uodateDialogWasShown", new Gson().toJson(true));
        }
    }

    /**
     * Metodo para navegar a nuevo Fragmento
     *
     * @param fragment   fragmento al que nos queremos moverr
     * @param bundle     variables que enviaremos al nuevo fragmento
     * @param tag        identificador del fragmento para posteriormente multiples navegacion hacia atras
     * @param addToStack true si queremos guardarlo en la pila
     */
    public void addFragment(BaseFragment fragment, Bundle bundle, @NotNull String tag, boolean addToStack) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        // In the MainActivity path the fragment replaces the current one, as in goToOtherFragment;
        // only the fragment manager path adds on top.
        if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
            MainActivity mainActivity = ((MainActivity) AppContext.getInstance().getCurrentActivity());
            AnimationSet animationSet =
                    new AnimationSet(
                            R.anim.slide_from_right,
                            R.anim.slide_to_left,
                            R.anim.slide_from_left,
                            R.anim.slide_to_right
                    );
            try {
                mainActivity.mTabStacker.replaceFragment(fragment, animationSet);
            } catch (Exception e) {
                Log.e("BaseActivity", "Tab stacker could not replace the fragment.", e);
            }
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(
                    R.anim.push_in, R.anim.push_out, R.anim.pop_in, R.anim.pop_out
            );

            fragmentTransaction.add(R.id.fragment_container, fragment, tag);

            if (addToStack) {
                fragmentTransaction.addToBackStack(tag);
                fragmentTransaction.setReorderingAllowed(true);
            }
            fragmentTransaction.commit();
        }
    }

    public void hideKeyboard() {
        // This works on AppContext's current activity. Any failure, including no current activity,
        // is ignored.
        try {
            Activity activity = AppContext.getInstance().getCurrentActivity();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            @Nullable View rootView = activity.getCurrentFocus();
            // With nothing focused, a new unattached view stands in, so the call below has a view
            // to read a token from.
            if (rootView == null) {
                rootView = new View(activity);
            }
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        } catch (Exception e) {
            // Do Nothing for now.
        }


    }

    @Override
    @IdRes
    public int setIdAlertNotificationContainer() {
        return R.id.linear_wrap_container;
    }

    /**
     * No-op defaults for the fragment interaction callbacks. Subclasses override the ones they
     * use.
     */
    @Override
    public void bagAnimationUpdate() {

    }

    @Override
    public void initCustomHeader(Boolean showBackButton, Boolean showHamburguerButton, Boolean showSearchBar, Boolean showShadow1, Boolean showShadow2, Boolean showDivider, String titleHeader, Boolean showTitle, String subTitle) {

    }

    @Override
    public void initCustomHeader(Boolean showBackButton, Boolean showHamburguerButton, Boolean showSearchBar, Boolean showShadow, Boolean showTitle, String titleHeader, Boolean showTitleHeader) {

    }

    @Override
    public void initCustomHeader(Boolean showBackButton, Boolean showHamburguerButton, Boolean showSearchBar, Boolean showShadow, Boolean showDivider, String titleHeader, Boolean showTitleHeader, Boolean showShadow2) {

    }

    @Override
    public void initCustomHeader(Boolean showBackButton, Boolean showHamburguerButton, Boolean showSearchBar, Boolean showShadow, Boolean showDivider, String titleHeader, Boolean showTitleHeader, Boolean showSubTitle, String subTitle) {

    }

    @Override
    public void showSearchBar(Boolean show) {

    }

    @Override
    public void hideBackButton() {

    }

    @Override
    public void setTitleHeader(String titleHeader) {

    }

    @Override
    public void enableMegaMenu(Boolean isEnable) {

    }

    @Override
    public void showNavigation(Boolean show) {

    }

    @Override
    public void moveNavigation(int dy, boolean reload) {

    }

    @Override
    public void showMenuGiftTable(boolean isVisible) {

    }

    @Override
    public void showTitleHeader(int visibility) {

    }

    @Override
    public List<String> categoriesCLP() {
        // Callers receive null here unless a subclass overrides this method.
        return null;
    }
}
