/*
 * Base class for app screens, giving each one shared host wiring, messaging, navigation and view
 * helpers. On attach it requires the host activity to implement FragmentInteractionListener and
 * keeps it until detach; on attach and resume it registers itself as the current fragment in
 * AppContext. Messages, alerts and notifications are sent to the host as a string key plus a
 * payload object through onFragmentInteraction, and only while the fragment is attached.
 * Navigation goes either to BaseActivity, to ScreenManager or straight to fragment transactions on
 * fragment_container. Tooltips, the keyboard, the progress dialog and MainActivity's bottom
 * navigation and store selector are driven from here as well.
 */
package mx.com.zaltavan.shoppingapp.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Loading;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.GiftMenuDialog;
import mx.com.zaltavan.uicomponents.AdvertisementView;
import mx.com.zaltavan.uicomponents.ViewTooltip;

import org.jetbrains.annotations.NotNull;

/**
 * Subclasses get default handlers for controller updates, clicks and the IView contract, and
 * override only what they need; the host must be a FragmentInteractionListener, and several
 * helpers also expect it to be a BaseActivity or MainActivity.
 */
public abstract class BaseFragment extends Fragment implements BaseController.ControllerUpdatesListener,
        View.OnClickListener, IView {

    /**
     * Tag for the error-level logs written when a controller notification arrives without an
     * identifier and when a menu item is selected.
     */
    private static final String LOG_TAG = "BaseFragment";
    /**
     * Name of the shared preferences file that onPrepareOptionsMenu reads each time the options
     * menu is prepared.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String FROM = "FROM";
    public static final String EVENT = "EVENT";
    public static final String PRODUCT = "Product";
    /**
     * Stays null until the first call to onPrepareOptionsMenu, which reassigns it on every call.
     */
    SharedPreferences sharedpreferences;

    private boolean isGiftRegistry;
    /**
     * Empty by default; onResume sends an analytics event only when a subclass has set a non-empty
     * value, and it must not be null because onResume calls equals on it.
     */
    private String TAG = "";
    /**
     * When true, hideSelectStore leaves MainActivity's store selector as it is while the selector
     * is enabled.
     */
    public boolean isRatingsAndReviews;

    /**
     * Holds the most recent tooltip so that it can be closed; each showTooltip variant closes the
     * previous one before it replaces this reference.
     */
    public ViewTooltip.TooltipView tooltip;
    
    public boolean isGiftRegistry() {
        return isGiftRegistry;
    }

    public void setGiftRegistry(boolean giftRegistry) {
        isGiftRegistry = giftRegistry;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    /*
     * Returns the Activity for Fragment
     */
    public Context getActivityContext() {
        // Returns null while the fragment is not attached, so callers such as the address
        // preference helpers must run while it is attached.
        return getActivity();
    }

    /*
      Fragment Communication Interaction
     */
    public FragmentInteractionListener interactionListener;

    /**
     * Shows the text as a done alert; because the resource id is 0, an empty or null message shows
     * nothing.
     */
    public void updateMED(String errorAlertDoneMessage) {
        showDoneAlertNotification(errorAlertDoneMessage, 0);
    }

    /*
     * Is called when the Fragment resumes
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs before this fragment is registered as current on the lines below, so the Loading
        // check inside hideSelectStore reads whatever AppContext holds at this moment.
        hideSelectStore();
        ScreenManager.getInstance().validateToolbar(this);
        AppContext.getInstance().setCurrentFragment(this);
        // An empty TAG skips tracking, so screens that set no TAG send no analytics event.
        if (!getTAG().equals(""))
            TrackingManager.getInstance().eventGoogleAnalytics(getTAG());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Closes any open keyboard before the view is built; subclasses that override this method
        // without calling super skip that step.
        hideKeyboard();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every activity hosting a subclass must implement the interface, otherwise attaching
        // fails with a ClassCastException.
        if (context instanceof FragmentInteractionListener) {
            interactionListener = (FragmentInteractionListener) context;

        } else {
            throw new ClassCastException("Container Activity must implement FragmentInteractionListener");
        }

        // Registered as current both here and again in onResume, so AppContext points at this
        // fragment as soon as it attaches.
        AppContext.getInstance().setCurrentFragment(this);
    }

    @CallSuper
    @Override
    public void onDetach() {
        // Cleared before super so that sendInteraction and the alert methods become no-ops once
        // the fragment is detached.
        interactionListener = null;
        super.onDetach();
    }

    /*METODOS PARA EL LISTENER DE LA VIEW MODEL*/

    /**
     * Executes when received any updates notification through the block.
     *
     * @param identifier Identifier to know which update notification is.
     * @param data       Object with helpful data to handle the update.
     */
    @Override
    public void onControllerUpdateNotification(@NonNull String identifier, @Nullable Object data) {
        // Checked even though the parameter is annotated non-null, because Java callers can still
        // pass null; the base class only logs and returns, and subclasses override to act on
        // identifiers.
        if (identifier == null) {
            Log.e(LOG_TAG, "Received an interaction notification with null identifier.");
            return;
        }

        Objects.toString(data);

    }

    /*METODOS PARA EL LISTENER DE VIEW*/

    /**
     * On Click Method.
     *
     * @param view Reference to View object.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Fragment Activity Result Method.
     *
     * @param requestCode Request Code.
     * @param resultCode  Result Code.
     * @param data        Intent Data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Points AppContext back at the host after returning from another activity; the cast
        // throws if the host is not a BaseActivity.
        AppContext.getInstance().setCurrentActivity((BaseActivity) getActivity());
        // The request code is the ordinal of the TRANSFER screen; for example, RESULT_OK with an
        // ARG_BALANCE of "Done" shows "Done" as a done alert, while an empty or absent extra shows
        // nothing.
        if (requestCode == ScreenManager.Screens.TRANSFER.ordinal() && resultCode == Activity.RESULT_OK) {
            if (data.getStringExtra("ARG_BALANCE") != null && !data.getStringExtra("ARG_BALANCE").isEmpty()) {
                showDoneAlertNotification(data.getStringExtra("ARG_BALANCE"), 0);
            }
        }
    }

    /*GETTER Y SETTER PARA EL FRAGMENT INTERFACE*/

    public FragmentInteractionListener getInteractionListener() {
        return interactionListener;
    }

    public void setInteractionListener(FragmentInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Exceptions are swallowed so that view teardown always completes; closing the tooltip
        // here keeps it from outliving the view it points at.
        try {
            unregisterForContextMenu(this.getView());
            closeTooltip();
        } catch (Exception ignored) {
        }
    }

    public void hideKeyboard() {
        try {
            // Uses AppContext's current activity rather than getActivity, so it can run before
            // this fragment's view exists; any failure, such as no current activity, is swallowed
            // and nothing happens.
            Activity currentActivity = AppContext.getInstance().getCurrentActivity();
            InputMethodManager inputMethodManager =
                    (InputMethodManager) currentActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View currentFocusedView = currentActivity.getCurrentFocus();
            // If no view currently has focus, create a new one, just so we can grab a window token from it
            if (currentFocusedView == null) {
                currentFocusedView = new View(currentActivity);
            }
            inputMethodManager.hideSoftInputFromWindow(
                    currentFocusedView.getWindowToken(),
                    0);
        } catch (Exception e) {

        }

    }

    public void showKeyboard(View view) {
        // A null view is ignored; otherwise focus is requested first so the implicit show request
        // targets the focused view.
        if (view == null)
            return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) AppContext.getInstance().getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * typeElement selects the container type: 0 for RecyclerView, 1 for ScrollView and 2 for
     * NestedScrollView, with other values ignored; the resource id must resolve to a view of that
     * type inside view, or the cast or the listener call fails.
     */
    public void fixFocusScroll(View view, int resourceID, int typeElement) {
        if (typeElement == 0) { // RecyclerView
            final RecyclerView recyclerView = (RecyclerView) view.findViewById(resourceID);
            // Clears focus from the list's focused child whenever the list is touched; returning
            // false lets the touch go on to normal scrolling.
            recyclerView.setOnTouchListener((v, event) -> {
                recyclerView.clearFocus();
                return false;
            });
        } else if (typeElement == 1) { // ScrollView
            ScrollView scrollView = (ScrollView) view.findViewById(resourceID);
            // FOCUS_BEFORE_DESCENDANTS together with touch-mode focusability lets the container
            // take focus itself, so requestFocusFromTouch on touch moves focus out of any focused
            // child.
            scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            scrollView.setFocusable(true);
            scrollView.setFocusableInTouchMode(true);
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.requestFocusFromTouch();
                    return false;
                }
            });
        } else if (typeElement == 2) { // NestedScrollView
            NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(resourceID);
            // Same focus handling as the ScrollView branch, applied to a NestedScrollView.
            nestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            nestedScrollView.setFocusable(true);
            nestedScrollView.setFocusableInTouchMode(true);
            nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.requestFocusFromTouch();
                    return false;
                }
            });
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // getContext must be non-null here, so this runs only while attached; HAVECARDS must be
        // stored as an integer string, since parseInt throws NumberFormatException otherwise, and
        // a missing key falls back to "0", which parses to 0.
        sharedpreferences = getContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        String existsSolicitude = sharedpreferences.getString("ExistsSolicitude", "0");
        int HAVECARDS = Integer.parseInt(sharedpreferences.getString("HAVECARDS", "0"));
        PropertiesManager propertiesManager = PropertiesManager.getInstance();

        if (!TextUtils.isEmpty(propertiesManager.readProperty(PropertiesManager.StoredProperty.EnableRequestCreditCard))) {
            String permitCCcu = propertiesManager.readProperty(PropertiesManager.StoredProperty.EnableRequestCreditCard);
        }

        String profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item id is logged at error level before it is dispatched.
        Log.e(LOG_TAG, String.valueOf(item.getItemId()));
        switch (item.getItemId()) {
            // Toggles the gift menu: if GiftMenuDialog is already the content it is closed by a
            // back press, otherwise a new one is added on top of the current screen; taps are
            // ignored while a progress dialog is visible.
            case R.id.action_gift_defulf_menu:
                if (!ScreenManager.getInstance().isProgressDialogVisible()) {

                    if (ScreenManager.getInstance().isContentFragment(GiftMenuDialog.class)) {
                        getActivity().onBackPressed();
                    } else {
                        Fragment megaMenuFragment = new GiftMenuDialog();
                        Bundle args = new Bundle();
                        // The giftDefault argument is what sets this action apart from
                        // action_gift_menu, which adds the dialog with no arguments.
                        args.putBoolean("giftDefault", true);
                        megaMenuFragment.setArguments(args);
                        // add rather than replace keeps the current fragment underneath, and the
                        // back stack entry named GiftMenuDialog lets a back press remove the
                        // dialog again.
                        AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().
                                beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_up,
                                        R.anim.slide_out_up, R.anim.slide_pop_in, R.anim.slide_pop_out)
                                .add(R.id.fragment_container, megaMenuFragment)
                                .addToBackStack("GiftMenuDialog")
                                .commit();
                    }
                }
                break;
            case R.id.action_gift_menu:

                if (!ScreenManager.getInstance().isProgressDialogVisible()) {

                    if (ScreenManager.getInstance().isContentFragment(GiftMenuDialog.class)) {
                        getActivity().onBackPressed();
                    } else {
                        GiftMenuDialog megaMenuFragment = new GiftMenuDialog();
                        AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().
                                beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_up,
                                        R.anim.slide_out_up, R.anim.slide_pop_in, R.anim.slide_pop_out)
                                .add(R.id.fragment_container, megaMenuFragment)
                                .addToBackStack("GiftMenuDialog")
                                .commit();
                    }
                }
                break;
        }

        // Returning true marks every item as handled, including ids matched by neither case.
        return true;
    }

    /**
     * Shows an alert dialog to display Error message.
     *
     * @param errorMessage Error message to set on dialog
     */
    protected void showMessage(String errorMessage) {
        // The host decides how to show the message from the interaction key; nothing is sent while
        // the fragment is detached.
        sendInteraction("showMessageInteraction", errorMessage);
    }

    /**
     * Shows a message with confirmation button
     *
     * @param errorMessage message to display
     */
    protected void showMessageWithConfirmation(String errorMessage) {
        sendInteraction("showMessageWithConfirmation", errorMessage);
    }
    /*SEND INTERACTIONS*/

    /**
     * Method to send interactions to Activity.
     *
     * @param interactionName String that contains action unique identifier.
     * @param interactionData Helpful data.
     */
    protected void sendInteraction(String interactionName, Object interactionData) {
        // Both checks are needed: the listener is set only between onAttach and onDetach, and
        // isAdded with a non-null context confirms the fragment is still attached.
        if (getInteractionListener() != null && checkIfFragmentAttached()) {
            getInteractionListener().onFragmentInteraction(interactionName, interactionData);
        }
    }

    /**
     * Method that eneable or disable the button and set de alpha
     *
     * @param mView  Reference to object.
     * @param enable Refere to status object
     */
    protected void setEnableView(View mView, boolean enable) {
        if (mView != null) {
            mView.setEnabled(enable);
            // Disabled views are drawn at 30% opacity and enabled ones fully opaque; a null view
            // is ignored.
            mView.setAlpha(enable ? 1f : 0.3f);
        }
    }

    /**
     * set show or hide to View
     *
     * @param mView  reference to view
     * @param show boolean flag show or hide
     */
    protected void setShowView(View mView, boolean show) {
        if (mView != null) {
            // GONE also removes the view from layout, rather than only hiding it as INVISIBLE
            // would.
            mView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Method that triggers the event to show alert notification with error message.
     *
     * @param errorMsg Error message to display.
     */
    @Override
    public void showErrorAlertNotification(String errorMsg) {
        // A null message falls back to the generic_error string; getString needs the fragment
        // attached and throws IllegalStateException otherwise.
        if (errorMsg != null)
            showAlertNotification(AdvertisementView.Type.ERROR_LEFT, errorMsg);
        else
            showAlertNotification(AdvertisementView.Type.ERROR_LEFT, getString(R.string.generic_error));
    }

    /**
     * Method that triggers the event to show alert notification with warning message.
     *
     * @param warningMsg Warning message to display.
     */
    @Override
    public void showWarningAlertNotification(String warningMsg) {
        showAlertNotification(AdvertisementView.Type.WARNING_LEFT, warningMsg);
    }

    /**
     * Method that triggers the event to show alert notification with done message.
     *
     * @param doneMsg Done message to display.
     * @param idMsg   Done idMessage to display if doneMsg is null.
     */
    @Override
    public void showDoneAlertNotification(String doneMsg, int idMsg) {
        // Non-empty text wins over the resource id: for example, ("", R.string.x) shows x,
        // ("Saved", R.string.x) shows "Saved", and (null, 0) shows nothing.
        if (!TextUtils.isEmpty(doneMsg)) {
            showAlertNotification(AdvertisementView.Type.DONE_LEFT, doneMsg);
        } else if (idMsg != 0)
            showAlertNotification(AdvertisementView.Type.DONE_LEFT, getString(idMsg));
    }

    private void showAlertNotification(AdvertisementView.Type advertStyle, String message) {
        // Wraps the message in an AlertNotificationModel under the showNotificationMessage key;
        // the host tells the payload type from the key.
        if (interactionListener != null && checkIfFragmentAttached()) {
            interactionListener.onFragmentInteraction("showNotificationMessage",
                    new AlertNotificationModel(advertStyle, message));
        }
    }

    public void showAlertNotification(AdvertisementView.Type advertStyle, String message, AdvertisementView.OnFinishAlert onFinishAlert) {
        // Uses its own key and model type so that the host can tell alerts that carry a finish
        // callback from plain ones.
        if (interactionListener != null && checkIfFragmentAttached()) {
            interactionListener.onFragmentInteraction("showNotificationMessageListener",
                    new AlertNotificationModelListener(advertStyle, message, onFinishAlert));
        }
    }

    /**
     * Fragment Communication Interface.
     */
    public interface FragmentInteractionListener {
        void hideBackButton();

        /**
         * General channel to the host; the keys used here are showMessageInteraction,
         * showMessageWithConfirmation, showNotificationMessage, showNotificationMessageListener
         * and deleteNotificationIfExists, and the payload type depends on the key.
         */
        void onFragmentInteraction(@NonNull String interactionName, @Nullable Object o);

        void setTitleHeader(String title);

        void showTitleHeader(int visibility);

        void bagAnimationUpdate();

        void showSearchBar(Boolean show);

        void showNavigation(Boolean show);

        void moveNavigation(int dy, boolean reload);

        /**
         * The four initCustomHeader overloads differ only in the number and order of their Boolean
         * and String parameters, so a call's argument positions decide which one runs and what
         * each flag means.
         */
        void initCustomHeader(Boolean showBackButton, Boolean showHamburguerButton, Boolean showSearchBar, Boolean showShadow, Boolean showTitle, String titleHeader, Boolean showTitleHeader);
        void showMenuGiftTable(boolean isShow);

        void initCustomHeader(Boolean showBackButton, Boolean showHamburguerButton, Boolean showSearchBar, Boolean showShadow, Boolean showDivider, String titleHeader, Boolean showTitleHeader, Boolean showShadow2);

        void initCustomHeader(Boolean showBackButton, Boolean showHamburguerButton, Boolean showSearchBar, Boolean showShadow, Boolean showDivider, String titleHeader, Boolean showTitleHeader, Boolean showSubTitle, String subTitle);

        void initCustomHeader(Boolean showBackButton, Boolean showHamburguerButton, Boolean showSearchBar, Boolean showShadow1, Boolean showShadow2, Boolean showDivider, String titleHeader, Boolean showTitle, String subTitle);

        void enableMegaMenu(Boolean show);

        List<String> categoriesCLP();
    }

    /**
     * Model to send notify
     */
    public static class AlertNotificationModel {
        /**
         * Set once in the constructor and read by the host through the getters after it receives
         * the showNotificationMessage interaction.
         */
        AdvertisementView.Type type;
        String message;

        public AlertNotificationModel(AdvertisementView.Type type, String message) {
            this.type = type;
            this.message = message;
        }

        public AdvertisementView.Type getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class AlertNotificationModelListener {
        AdvertisementView.Type type;
        String message;
        /**
         * Passed through to the host unchanged with the showNotificationMessageListener
         * interaction.
         */
        AdvertisementView.OnFinishAlert onFinishAlert;

        public AlertNotificationModelListener(AdvertisementView.Type type, String message, AdvertisementView.OnFinishAlert onFinishAlert) {
            this.type = type;
            this.message = message;
            this.onFinishAlert = onFinishAlert;
        }

        public AdvertisementView.Type getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        public AdvertisementView.OnFinishAlert getOnFinishAlert() {
            return onFinishAlert;
        }
    }

    private void deleteNotificationIfExists() {
        // Unlike the alert methods, this checks only for a listener and not for attachment, and it
        // sends a null payload.
        if (interactionListener != null) {
            interactionListener.onFragmentInteraction("deleteNotificationIfExists", null);
        }
    }

    private boolean checkIfFragmentAttached() {
        // isAdded alone is not enough here; the context must also be available for the host calls
        // that follow.
        return (isAdded() && getContext() != null);
    }

    protected void showTooltip(View mView, @LayoutRes int newLayout, ViewTooltip.ALIGN align, ViewTooltip.Position position) {
        // The layout is inflated into a wrap_content FrameLayout that becomes the tooltip body,
        // filled white through the Paint.
        FrameLayout customView = new FrameLayout(getActivity());
        customView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View.inflate(customView.getContext(), newLayout, customView);
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(getActivity(), R.color.white));
        // The previous tooltip must be closed before the field below is overwritten, or its
        // reference would be lost and it could no longer be closed.
        closeTooltip();

        tooltip = ViewTooltip.on(mView)
                .align(align)
                .position(position)
                .withShadow(true)
                .shadowColor(ContextCompat.getColor(getActivity(), R.color.black))
                .color(paint)
                .border(R.color.gray11, 1f)
                .clickToHide(true)
                .customView(customView, null)
                .show();

    }

    /**
     * Text tooltip that closes when tapped or after 15 * 1000 = 15000 milliseconds.
     */
    protected void showTooltip(View mView, String labelNew, ViewTooltip.ALIGN align, ViewTooltip.Position position) {
        closeTooltip();
        tooltip = ViewTooltip.on(mView)
                .textColor(ContextCompat.getColor(getActivity(), R.color.gray1))
                .text(labelNew)
                .align(align)
                .position(position)
                .withShadow(true)
                .shadowColor(ContextCompat.getColor(getActivity(), R.color.black))
                .border(R.color.gray11, 1f)
                .clickToHide(true)
                .color(ContextCompat.getColor(getActivity(), R.color.white))
                .duration(15 * 1000)
                .show();
    }

    /**
     * newLayout must contain txtTitleTooltip and imgClose views, or the lookups below return null
     * and the calls on them fail.
     */
    protected void showTooltipCustom(View mView, String label, ViewTooltip.ALIGN align, ViewTooltip.Position position, int newLayout, View targetExtraView) {
        closeTooltip();
        FrameLayout customView = new FrameLayout(getActivity());
        customView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View root = View.inflate(customView.getContext(), newLayout, customView);
        TextView mLabel = root.findViewById(R.id.txtTitleTooltip);
        mLabel.setText(label);
        ImageView imgClose = root.findViewById(R.id.imgClose);
        // The close icon is the only dismissal built in here, since tapping the tooltip is
        // disabled and auto-hide is turned off after it is shown.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTooltip();
            }
        });

        // Offset from the anchor: +100 dp converted to pixels for TOP, -100 dp for BOTTOM, and 0
        // for any other position.
        int distance = 0;
        if (position == ViewTooltip.Position.TOP) {
            distance = Utilities.dpToPx(getActivity(), 100);
        } else if (position == ViewTooltip.Position.BOTTOM) {
            distance = Utilities.dpToPx(getActivity(), -100);
        }

        tooltip = ViewTooltip.on(mView)
                .align(align)
                .distanceWithView(distance)//distancia del texto con la vista
                .position(position)
                .withShadow(true)
                .shadowColor(ContextCompat.getColor(getActivity(), R.color.gray6))
                .color(ContextCompat.getColor(getActivity(), R.color.white))
                .clickToHide(false)
                .customView(customView, targetExtraView) //targetExtraView , agranda el customView
                .show();
        // Applied after show so the tooltip stays until imgClose or closeTooltip closes it.
        tooltip.setAutoHide(false);
    }

    public void closeTooltip() {
        // The reference is kept after closing, so a later call closes the same tooltip object
        // again.
        if (tooltip != null) {
            tooltip.close();
        }
    }

    /**
     * Method to show Progress Dialog.
     *
     * @param message to be displayed.
     */
    @Override
    public void showProgressDialog(@Nullable String message) {
        // Runs only while added and when no dialog is showing, so dialogs never stack; a null or
        // empty message falls back to loading_doting from the current activity.
        if (isAdded() && !isProgressDialogVisible()) {
            String contentMsg = TextUtils.isEmpty(message)
                    ? AppContext.getInstance().getCurrentActivity().
                    getString(R.string.loading_doting) : message;
            // The dialog is placed in fragment_container through ScreenManager, which also tracks
            // whether it is visible.
            ScreenManager.getInstance().showProgressDialog(contentMsg, R.id.fragment_container);
        }
    }

    /**
     * Method to hide Progress Dialog.
     */
    @Override
    public void hideProgressDialog() {
        // Called without a visibility check; ScreenManager handles the case where no dialog is
        // showing.
        ScreenManager.getInstance().deleteProgressDialog();
    }

    /**
     * Method to verify Progress Dialog visibility.
     *
     * @return Boolean value. True if is visible, False otherwise
     */
    public boolean isProgressDialogVisible() {
        return ScreenManager.getInstance().isProgressDialogVisible();
    }

    protected void savePreferedAddress(String actualAddress) {
        if (actualAddress != null) {
            // Uses a separate preferences file that holds a single key of the same name; a null
            // address writes nothing, and apply writes in the background.
            SharedPreferences pref = getActivityContext().getSharedPreferences("ADDRESS_ACTUAL", Context.MODE_PRIVATE); // 0 - for private mode
            SharedPreferences.Editor editor = pref.edit();

            editor.putString("ADDRESS_ACTUAL", actualAddress);
            editor.apply();
        }
    }

    protected void deletePreferedAddress() {
        SharedPreferences pref = getActivityContext().getSharedPreferences("ADDRESS_ACTUAL", Context.MODE_PRIVATE); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();

        // Putting null removes the key, so later reads return their default value.
        editor.putString("ADDRESS_ACTUAL", null);
        editor.apply();
    }


    /**
     * Métodos para hacer cambio de Fragment
     */

    @Override
    public void goToOtherFragment(BaseFragment fragment, Bundle bundle, @NotNull String tag, boolean isReplace) {
        // Delegates to BaseActivity; when the fragment is detached or the host is not a
        // BaseActivity, nothing happens.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).goToOtherFragment(fragment, bundle, tag, isReplace);
        }
    }

    public void goToNewFragment(BaseFragment fragment, Bundle bundle, @NotNull String tag, boolean isReplace, boolean clearBackStack) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).goToNewFragment(fragment, bundle, tag, isReplace, clearBackStack);
        }
    }

    public void addFragment(BaseFragment fragment, Bundle bundle, @NotNull String tag, boolean isReplace) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).addFragment(fragment, bundle, tag, isReplace);
        }
    }


    public void addFragment(Fragment fragment, String tag) {
        // Needs the fragment attached, since getActivity is dereferenced directly; the new
        // fragment goes on top of fragment_container with a back stack entry named by tag.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.push_in, R.anim.push_out,
                R.anim.pop_in, R.anim.pop_out);
        ft.add(R.id.fragment_container, fragment);
        ft.addToBackStack(tag);
        ft.commit();
    }

    public void replaceFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        // Flags of 0 pop every entry above the one named tag while keeping it; for example, with a
        // stack [A, B, C], tag "B" pops C and returns true, and the fragment passed in is then
        // never added.
        boolean fragmentPopped = fragmentManager.popBackStackImmediate(tag, 0);

        // Only when no entry is named tag is the fragment added on top with a new back stack entry
        // under that name.
        if (!fragmentPopped) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.push_in, R.anim.push_out,
                    R.anim.pop_in, R.anim.pop_out);
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commit();
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }


    public void deleteAllFragment() {
        FragmentManager fm = getParentFragmentManager();

        // The count is read once, and popBackStack only queues its work, so the loop reads entries
        // at their original indices; popping entry 0 inclusively removes it and every entry above
        // it once the queue runs.
        int count = getParentFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < count; ++i) {
            int id = getActivity().getSupportFragmentManager().getBackStackEntryAt(i).getId();
            String tag = getActivity().getSupportFragmentManager().getBackStackEntryAt(i).getName();
            // POP_BACK_STACK_INCLUSIVE pops the entry with this id along with all entries above
            // it.
            fm.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void goBack() {
        if (getActivity() != null) {
            // Back navigation goes through ScreenManager and happens only while the fragment has
            // an activity.
            ScreenManager.getInstance().popFragment();
        }
    }

    public void showBottomNavigation(boolean show) {
        // These bottom navigation helpers act only when the current activity is MainActivity and
        // do nothing otherwise.
        if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
            ((MainActivity) AppContext.getInstance().getCurrentActivity()).showBottomNavigation(show);
        }
    }

    public void showAnimBottomNavigation(boolean show) {
        if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
            ((MainActivity) AppContext.getInstance().getCurrentActivity()).showAnimBottomNavigation(show);
        }
    }

    public void setHideLowerTabConfig(boolean show) {
        if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
            ((MainActivity) AppContext.getInstance().getCurrentActivity()).setHideLowerTabConfig(show);
        }
    }

    public int getLowerTabHeight() {
        // Falls back to 0 when the current activity is not MainActivity, so callers can use the
        // result directly as a layout offset.
        if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
            return ((MainActivity) AppContext.getInstance().getCurrentActivity()).getLowerTabHeight();
        }
        return 0;
    }

    public String getProfileId() {
        PropertiesManager propertiesManager = PropertiesManager.getInstance();
        // Reads the stored profile id through PropertiesManager each time it is called.
        return propertiesManager.readProperty(PropertiesManager.StoredProperty.ProfileId);
    }

    public void showSelectStore() {
        // The selector's visibility follows SelectedStore's enabled flag, so this can also hide
        // it.
        if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
            ((MainActivity) AppContext.getInstance().getCurrentActivity()).changeSelectorStoreVisibility(SelectedStore.getInstance().isEnable);
        }
    }

    public void hideSelectStore() {

        // When the selector is enabled, it is hidden unless the current fragment is a Loading or
        // this screen has isRatingsAndReviews set; when it is disabled, it is always hidden on
        // MainActivity.
        if (SelectedStore.getInstance().isEnable) {
            if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
                // Example: while a Loading fragment is current, a screen resuming with the
                // selector enabled leaves the selector as it is.
                if (!(AppContext.getInstance().getCurrentFragment() instanceof Loading)) {

                    boolean isRatingsAndReviews = this.isRatingsAndReviews;
                    if (!isRatingsAndReviews) {
                        ((MainActivity) AppContext.getInstance().getCurrentActivity()).changeSelectorStoreVisibility(false);
                    }

                }
            }
        } else {
            if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
                ((MainActivity) AppContext.getInstance().getCurrentActivity()).changeSelectorStoreVisibility(false);
            }
        }

    }
}
