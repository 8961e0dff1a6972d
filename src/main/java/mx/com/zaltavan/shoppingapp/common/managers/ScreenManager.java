/*
 * Central navigation helper, shared through one lazily created instance, that always acts on
 * whatever activity AppContext reports as current. It starts activities with request codes taken
 * from Screens ordinals, swaps fragments through the support FragmentManager, and in MainActivity
 * drives the tab stack held in mTabStacker. Most routes first test the current activity's type:
 * MainActivity goes through the tab stacker with slide animations, ModalCollectionPdpActivity gets
 * a plain fragment transaction, and some routes do nothing elsewhere. Many moves end by clearing
 * the visible search bar's text, and the tab-stacker show methods finish with checkUpdate. The
 * progress dialog methods all share one LoadingIndicator, and remote configuration flags choose
 * between purchase or order screens and between invoice screen variants.
 */
package mx.com.zaltavan.shoppingapp.common.managers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;

import fr.arnaudguyon.tabstacker.AnimationSet;

import java.util.List;

import mx.com.mitedor.shoppingapp.invoicev2.consultInvoice.ConsultInvoiceV2Fragment;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.cvvhelp.view.HelpCvvActivity;
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersFragment;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.ModalCollectionPdpActivity;
import mx.com.zaltavan.shoppingapp.checkout.step0.view.SummaryProductsFragment;
import mx.com.zaltavan.shoppingapp.checkoutonepage.OnePageCheckoutFragment;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CardStep2Model;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ContingencyActivity;
import mx.com.zaltavan.shoppingapp.common.Loading;
import mx.com.zaltavan.shoppingapp.common.ModalSelectionStateActivity;
import mx.com.zaltavan.shoppingapp.common.NoConnectionActivity;
import mx.com.zaltavan.shoppingapp.common.UserPercentageActivity;
import mx.com.zaltavan.shoppingapp.common.VideoActivity;
import mx.com.zaltavan.shoppingapp.common.VideoPDPActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.loading.LoaderType;
import mx.com.zaltavan.shoppingapp.common.loading.LoadingIndicator;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.HomeAdminGiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.OwnGiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.SuspendedGiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.GiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.home.view.HomeFragment;
import mx.com.zaltavan.shoppingapp.invoice.invoiceHome.InvoiceHomeFragment;
import mx.com.zaltavan.shoppingapp.invoice.mvp.view.SearchInvoiceFragment;
import mx.com.zaltavan.shoppingapp.invoicev2.generateInvoice.GenerateInvoiceV2Fragment;
import mx.com.zaltavan.shoppingapp.invoicev2.invoiceHome.InvoiceHomeV2Fragment;
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity;
import mx.com.zaltavan.shoppingapp.myaccountV2.coupons.MyCouponsFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.MyPurchasesFragment;
import mx.com.zaltavan.shoppingapp.notifications.NotificationsFragment;
import mx.com.zaltavan.shoppingapp.orders.view.OrdersFragment;
import mx.com.zaltavan.shoppingapp.searchbar.view.SearchBarFragment;
import mx.com.zaltavan.shoppingapp.splash.SplashActivity;
import mx.com.zaltavan.shoppingapp.storelocator.view.storedetail.StoreDetailActivity;
import mx.com.zaltavan.shoppingapp.update.RepositoryUpdate;

/**
 * Implements Loading.DetachListener only so that onDetachLoading can drop the loading reference
 * when that view goes away.
 */
public class ScreenManager implements Loading.DetachListener {

    /**
     * Intent extra key under which showVideo and showVideoPDP pass the video address to their
     * activities, so those activities must read the same key.
     */
    public static String URL_VIDEO = "url";

    /**
     * Created on the first getInstance call; every later call returns this same object, so all
     * fields below are shared by every caller.
     */
    private static ScreenManager instance;

    /**
     * Holds the last non-null bundle given to showFragmentAnimation, showFragmentAddAnimation or
     * showAddFragmentTab; each such call overwrites it with the new bundle.
     */
    Bundle sendBundle = new Bundle();

    /**
     * Cleared to null by onDetachLoading.
     */
    Loading loading;
    /**
     * Default container for showAddFragment, showFragmentAnimationContainer, goToHome and
     * forceGoToHome; the explicit-container methods take their own id instead.
     */
    private final int containerViewId = R.id.fragment_container;
    /**
     * Kept only through getLastPosition and setLastPosition; nothing else in this class reads or
     * changes it.
     */
    private int lastPosition = 0;

    private boolean canGoBack = false;

    /**
     * Shared loading indicator behind isProgressDialogVisible, both showProgressDialog overloads
     * and deleteProgressDialog.
     */
    private LoadingIndicator LOADING = LoadingIndicator.INSTANCE;

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private ScreenManager() {
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int position) {
        this.lastPosition = position;
    }

    /**
     * showScreen switches on these constants, and each constant's ordinal is the request code
     * passed to startActivityForResult. Reordering or inserting constants therefore changes
     * request codes that result handlers may compare. OTP and OTP_NOT_AUTENTICATE share the text
     * "otp", so toString cannot tell them apart, although their ordinals differ.
     */
    public enum Screens {

        SPLASH("splash"),
        LOGIN("login"),
        HOME("home"),
        GOHOME("goHome"),
        VIDEO("video"),
        PLP("plp"),
        CLP("clp"),
        PDP("pdp"),
        FINISH("finish"),
        MODAL("modalstate"),
        MODALADD("modaladd"),
        MODALCERTIFICATE("modalcertificate"),
        MODALADDRESS("modaladdress"),
        MODALNORMAL("modalnormal"),
        WEBVIEWPAYPAL("paypalweb"),
        CVV("cvvHelp"),
        CONTINGENCY("contingency"),
        USERPERCENTAGE("userPercentage"),
        STORE_DETAIL("storeDetails"),
        MODALTRACKING("modaltracking"),
        MODALMESSAGE("modalmessage"),
        NO_CONNECTION("noConnection"),
        MODAL_CONFIRM_PASS("confirmPass"),
        WEBOPENPAY("openPay"),
        MODAL_FIT_ANALYTICS("fitAnalytics"),
        MODAL_WEB_SERVICE("servicesSafe"),
        MYACCOUNTV2("myAccountV2"),
        SHOPPINGS("myShoppings"),
        DATES_SERVICES("DATES_SERVICES"),
        OTP("otp"),
        TRANSFER("transfer"),
        OTP_NOT_AUTENTICATE("otp"),
        PROGRESS_DIALOG("progressDialog"),
        MODAL_SERVICES_INSTALL("services_install"),
        MODAL_SEARCH_SHOPPINGS("MODAL_SEARCH_SHOPPINGS"),
        OTP_GIFT_TABLE("GiftregistryOtpCodeActivity"),
        CREDIT_REQUEST_ZALTAVAN_CARD("credit_request_zaltavan_card"),
        CREDIT_REQUEST_ZALTAVAN_MINI_PAYMENTS_CARD("credit_request_zaltavan_mini_payments_card"),
        CREDIT_REQUEST_LIVERPOOL_JUST_ME_CARD("credit_request_liverpool_justme_card"),
        CREDIT_REQUEST_ZALTAVAN_VISA_CARD("credit_request_zaltavan_visa_card");

        private final String text;

        Screens(String name) {
            text = name;
        }

        // convert to enum to string
        @Override
        public String toString() {
            // Returns the text given in the constructor, not the constant's name; for example
            // STORE_DETAIL.toString() gives "storeDetails".
            return text;
        }
    }

    /**
     * Removes the given fragment from the current activity with pop and slide animations. It uses
     * commit rather than commitAllowingStateLoss, so calling it after the activity has saved its
     * state throws IllegalStateException.
     */
    public void removeFragment(Fragment objectFragment){
        AppContext.getInstance().getCurrentActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_pop_in,
                        R.anim.slide_pop_out,
                        R.anim.slide_in_up,
                        R.anim.slide_out_up)
                .remove(objectFragment)
                .commit();
    }

    /**
     * Resets to home, stores the events in AppContext and then picks a screen from the total
     * count. A count of 0 opens the registry start screen, 1 selects that single event and opens
     * its admin screen, and more than 1 opens the list of own registries. A negative count leaves
     * only the home screen. When the count is 1, the event list must hold at least one entry,
     * because element 0 is read directly.
     */
    public void forceGoToEvents(GetUserEventsDto getUserEventsDto) {
        // Going home first clears the back stack and the tab stack, so the registry screen pushed
        // below sits directly on top of home.
        forceGoToHome();

        AppContext.setUserEvents(getUserEventsDto);
        if (getUserEventsDto.getTotalEvents() == 0) {
            getInstance().showFragmentAnimation(new GiftRegistryFragment(), "gift");
        } else if (getUserEventsDto.getTotalEvents() == 1) {
            EventInfoDto eventInfoDto = getUserEventsDto.getEventList().get(0);
            AppContext.setSelectedEvent(eventInfoDto);
            // Status is compared ignoring case: an event whose status matches SuspendedForTime's
            // status, whatever its letter case, gets the suspended screen, and any other status
            // gets HomeAdminGiftRegistryFragment. Both are tagged "HomeAdminGiftRegistryFragment".
            getInstance().showFragmentAnimation(eventInfoDto.getEventStatus().equalsIgnoreCase(EventStatus.SuspendedForTime.getStatus()) ? SuspendedGiftRegistryFragment.newInstance() : new HomeAdminGiftRegistryFragment(), "HomeAdminGiftRegistryFragment");
        } else if (getUserEventsDto.getTotalEvents() > 1) {
            getInstance().showFragmentAnimation(new OwnGiftRegistryFragment(), "OwnGiftRegistryFragment");
        }
    }

    /**
     * Clears the MainActivity tab stack, marks the given event as selected and opens its admin
     * screen with an IS_NEW flag set to true. The progress dialog is started and finished within
     * this same synchronous call.
     */
    public void forceGoToGiftTable(EventInfoDto eventInfoDto) {
        showProgressDialog(null, 0);
        if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
            ((MainActivity) AppContext.getInstance().getCurrentActivity()).clearStack();
        }

        HomeAdminGiftRegistryFragment fragment = new HomeAdminGiftRegistryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_NEW", true);

        AppContext.setSelectedEvent(eventInfoDto);
        deleteProgressDialog();
        // The four-argument overload attaches the bundle as the fragment's arguments before the
        // tab stacker places it.
        showFragmentAnimation(fragment, "HomeAdminGiftRegistryFragment", true, bundle);
    }

    /**
     * Lazy creation with no locking, so it is meant to be called from the main thread like the
     * rest of this class.
     */
    public static ScreenManager getInstance(){
        if(instance == null)
            instance = new ScreenManager();
        return instance;
    }

    /**
     * Constants without a case here (PDP, OTP, the credit request screens and others) fall through
     * and do nothing. SPLASH replaces the current activity, LOGIN, MODAL and CVV slide up over it,
     * CONTINGENCY, USERPERCENTAGE, STORE_DETAIL and NO_CONNECTION open on top of it without
     * animation, and FINISH closes it. HOME adds a HomeFragment to the default container without
     * removing what is already there.
     */
    public void showScreen(Screens screen) {
        switch (screen) {
            case SPLASH:
                showActivity(SplashActivity.class, screen.ordinal());
                break;
            case HOME:
                HomeFragment homeFragment = HomeFragment.newInstance();
                showAddFragment(homeFragment);
                // A failure in tracking is caught and ignored, so logging can never stop the home
                // screen from being added.
                try {
                    TrackingManager.getInstance().trackLog("Llamado de HomeFragment desde ScreenManager");
                } catch (Exception ex) {
                }
                break;
            case LOGIN:
                pushActivity(LoginActivity.class, screen.ordinal());
                break;
            case MODAL:
                pushActivity(ModalSelectionStateActivity.class, screen.ordinal());
                break;
            case FINISH:
                finishActivity();
                break;
            case CVV:
                pushActivity(HelpCvvActivity.class, screen.ordinal());
                break;
            case CONTINGENCY:
                showActivityWithBack(ContingencyActivity.class, screen.ordinal());
                break;
            case USERPERCENTAGE:
                showActivityWithBack(UserPercentageActivity.class, screen.ordinal());
                break;
            case STORE_DETAIL:
                showActivityWithBack(StoreDetailActivity.class, screen.ordinal());
                break;
            case NO_CONNECTION:
                showActivityWithBack(NoConnectionActivity.class, screen.ordinal());
                break;
        }
    }

    /**
     * The video address travels in the URL_VIDEO extra, and VIDEO's ordinal is used as the request
     * code.
     */
    public void showVideo(String url) {
        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), VideoActivity.class);
        intent.putExtra(URL_VIDEO, url);
        AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, Screens.VIDEO.ordinal());
    }

    /**
     * Starts an intent built by the caller; PROGRESS_DIALOG's ordinal is the request code a result
     * handler would see.
     */
    public void showWeb(Intent intent){
        AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, Screens.PROGRESS_DIALOG.ordinal());
    }

    /**
     * Uses the same extra key and the same VIDEO request code as showVideo, so a result handler
     * cannot tell these two activities apart by request code.
     */
    public void showVideoPDP(String url) {
        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), VideoPDPActivity.class);
        intent.putExtra(URL_VIDEO, url);
        AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, Screens.VIDEO.ordinal());
    }

    /**
     * The current activity finishes right after starting the destination, so the destination takes
     * its place rather than stacking on it.
     */
    private void showActivity(Class<?> destiny, int resultCode) {
        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), destiny);
        AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, resultCode);
        AppContext.getInstance().getCurrentActivity().finish();
    }

    /**
     * The current activity stays below the new one, and the back button returns to it.
     */
    private void showActivityWithBack(Class<?> destiny, int resultCode) {
        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), destiny);
        AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, resultCode);
    }

    /**
     * overridePendingTransition must run right after startActivityForResult to apply: the new
     * screen slides up while the current one holds still.
     */
    private void pushActivity(Class<?> destiny, int resultCode) {
        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), destiny);
        AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, resultCode);
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
    }

    /**
     * The transition is set right after finish so the closing screen slides down over the one
     * beneath.
     */
    public void finishActivity() {
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    public boolean isProgressDialogVisible() {
        return LOADING.isVisible();
    }

    /**
     * Starts the shared indicator with the given message, which may be null as in
     * forceGoToGiftTable.
     */
    public void showProgressDialog(String msg, int timeout) {
        LOADING.start(msg);
    }

    public void showProgressDialog(LoaderType type) {
        LOADING.start(type);
    }

    /**
     * Delegates to showProgressDialog with the title as message.
     */
    public void showProgressDialogAllowingStateLoss(String title, int timeout) {
        showProgressDialog(title, 0);
    }

    public void deleteProgressDialog() {
        LOADING.finish();
    }


    /**
     * Callback from Loading when its view detaches; dropping the reference here lets that view be
     * released.
     */
    @Override
    public void onDetachLoading() {
        loading = null;
    }

    /**
     * Adds rather than replaces, so existing fragments in the default container stay underneath;
     * there is no back stack entry, and commitAllowingStateLoss lets the transaction go through
     * even after the activity saved its state.
     */
    public void showAddFragment(Fragment fragment){

        AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().beginTransaction().add(containerViewId, fragment).commitAllowingStateLoss();

    }

    /**
     * Replaces, rather than adds, the content of the given container with push and pop animations,
     * using the fragment's full class name both as tag and as back stack entry name.
     */
    public void showAddFragmentAnimation(int container, Fragment fragment){
        Fragment homeFragment = fragment;
        showFragmentAnimation(homeFragment, homeFragment.getClass().getName(), true, null, container);
    }

    /**
     * Plain replace with no animation and no back stack entry, so back cannot return to the
     * previous fragment in that container.
     */
    public void showFragment(int container, Fragment fragment){

        AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().beginTransaction().replace(container, fragment).commitAllowingStateLoss();
    }

    /**
     * Shorthand for the four-argument overload with no arguments bundle.
     */
    public void showFragmentAnimation(Fragment fragment, String etiqueta){

        showFragmentAnimation(fragment, etiqueta, true, null);
    }

    /**
     * Shorthand for the four-argument overload that attaches the given bundle.
     */
    public void showFragmentAnimationWithArguments(Fragment fragment, String etiqueta, Bundle bundle){

        showFragmentAnimation(fragment, etiqueta, true, bundle);
    }

    /**
     * Routes by current activity type. In ModalCollectionPdpActivity, etiqueta becomes the
     * fragment tag in a replace with no back stack entry. In MainActivity, the fragment goes to
     * the tab stacker with slide animations. In any other activity no transaction happens, yet
     * checkUpdate still runs.
     */
    public void showFragmentAnimation(Fragment fragment, String etiqueta, boolean addToBack, Bundle bundle){

        // Arguments are set before the fragment is handed to any transaction, so it can read them
        // in its own creation callbacks.
        if(bundle != null) {
            sendBundle = bundle;
            fragment.setArguments(bundle);
        }

        // Uses commit, so this branch throws IllegalStateException if the activity has already
        // saved its state.
        if(AppContext.getInstance().getCurrentActivity() instanceof ModalCollectionPdpActivity) {

            ((ModalCollectionPdpActivity) AppContext.getInstance().getCurrentActivity()).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment, etiqueta)
                    .commit();


        }else if (AppContext.getInstance().getCurrentActivity() instanceof  MainActivity) {

            MainActivity mainActivity = (MainActivity) AppContext.getInstance().getCurrentActivity();
            // Slide animations the tab stacker uses for showing this fragment and for its later
            // reversal.
            AnimationSet animationSet = new AnimationSet(R.anim.slide_from_right, R.anim.slide_to_left,
                    R.anim.slide_from_left, R.anim.slide_to_right);

            // Any exception from the tab stacker is caught and dropped, so a failed replacement
            // leaves the current screen in place with no error reported to the caller.
            try {
                mainActivity.mTabStacker.replaceFragment(fragment, animationSet);
            } catch (Exception e) {
                String message = e.getMessage();
            }
        }


       // Runs whichever branch was taken, so every navigation through this method can bring up the
       // update dialog.
       checkUpdate();

    }

    /**
     * Same routing as the four-argument showFragmentAnimation, but the fragment is added on top of
     * the current one instead of replacing it, both in the modal activity and in the tab stacker.
     */
    public void showFragmentAddAnimation(Fragment fragment, String etiqueta,Bundle bundle){

        if(bundle != null) {
            sendBundle = bundle;
            fragment.setArguments(bundle);
        }

        if(AppContext.getInstance().getCurrentActivity() instanceof ModalCollectionPdpActivity) {

            ((ModalCollectionPdpActivity) AppContext.getInstance().getCurrentActivity()).getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment, etiqueta)
                    .commit();


        }else if (AppContext.getInstance().getCurrentActivity() instanceof  MainActivity) {

            MainActivity mainActivity = (MainActivity) AppContext.getInstance().getCurrentActivity();
            AnimationSet animationSet = new AnimationSet(R.anim.slide_from_right, R.anim.slide_to_left,
                    R.anim.slide_from_left, R.anim.slide_to_right);
            try {
                mainActivity.mTabStacker.addFragment(fragment, animationSet);
            } catch (Exception e) {
                String message = e.getMessage();
            }
        }

 // As in showFragmentAnimation, the update check follows every call regardless of branch.
 checkUpdate();

    }

    /**
     * checkUpdate shows the update dialog on the main activity when the update repository
     * reports that it must be shown.
     */
    public void checkUpdate() {
        // The instanceof test comes first, so the update repository is only consulted when
        // MainActivity is in front.
        if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity
                && RepositoryUpdate.Companion.getInstance().showUpdate()) {
            ((MainActivity) AppContext.getInstance().getCurrentActivity()).showDialogUpdate();
        }


    }

    /**
     * Requires MainActivity in front: the unchecked cast throws ClassCastException for any other
     * activity. The tab stacker receives no animation set here.
     */
    public void showAddFragmentTab(Fragment fragment, String etiqueta, boolean addToBack, Bundle bundle){
        if(bundle != null) {
            sendBundle = bundle;
            fragment.setArguments(bundle);
        }

        MainActivity mainActivity = (MainActivity) AppContext.getInstance().getCurrentActivity();
        mainActivity.mTabStacker.addFragment(fragment, null);

    }

    /**
     * Standard FragmentManager replace in the given container with push and pop animations. When
     * addToBack is true, the back stack entry is named by etiqueta, which is the name that
     * popFragment(String) and popBackToFragment later look for.
     */
    public void showFragmentAnimation(Fragment fragment, String etiqueta, boolean addToBack, Bundle bundle, int container){

        if(bundle != null) {
            sendBundle = bundle;
            fragment.setArguments(bundle);
        }

        FragmentTransaction trans = AppContext.getInstance().getCurrentActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.push_in,
                        R.anim.push_out,
                        R.anim.pop_in,
                        R.anim.pop_out)
                .replace(container, fragment, etiqueta);

        if (addToBack) {
            trans = trans.addToBackStack(etiqueta).setAllowOptimization(true);
        }
        // Allowing state loss lets this run after onSaveInstanceState, at the cost of the change
        // being lost if the activity is then restored.
        trans.commitAllowingStateLoss();
    }

    /**
     * Like the five-argument showFragmentAnimation, but always targets the default container.
     */
    public void showFragmentAnimationContainer(Fragment fragment, String etiqueta, boolean addToBack, Bundle bundle){

        FragmentTransaction trans = AppContext.getInstance().getCurrentActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.push_in,
                        R.anim.push_out,
                        R.anim.pop_in,
                        R.anim.pop_out)
                .replace(containerViewId, fragment, etiqueta);

        if (addToBack) {
            trans = trans
                    .addToBackStack(etiqueta)
                    .setReorderingAllowed(true);
        }
        trans.commitAllowingStateLoss();
    }

    /**
     * Sets toolbar scrolling per screen, and only does so when the app bar's first child is a
     * Toolbar. For HomeFragment, the toolbar scrolls away and comes back on any downward scroll.
     * For any other fragment, the app bar is expanded at once, without animation, so the toolbar
     * is visible.
     */
    public void validateToolbar(Fragment fragment){

        if(AppContext.getInstance().getCurrentActivity().getAppBarLayout() != null) {
            AppBarLayout appBarLayout = AppContext.getInstance().getCurrentActivity().getAppBarLayout();
            if (appBarLayout.getChildAt(0) instanceof Toolbar) {
                Toolbar toolbar = (Toolbar) appBarLayout.getChildAt(0);
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
                if (fragment instanceof HomeFragment) {
                    params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                } else {
                    // Flags are cleared only when they are exactly scroll plus enter-always. For
                    // example, if snap is also set, the value differs and the flags stay as they
                    // are.
                    if (params.getScrollFlags() == (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS)) {
                        params.setScrollFlags(0);
                        toolbar.setLayoutParams(params);
                    }
                    appBarLayout.setExpanded(true, false);
                }
                // The params object is set back on the toolbar so the changed flags take effect in
                // layout.
                toolbar.setLayoutParams(params);
            }
        }
    }

    /**
     * Every failure is swallowed. When getCurrentFragment returns null, home is shown and the
     * search bar cleared as well.
     */
    public void goToHome()
    {
        // Acts only when the current fragment is missing or not exactly HomeFragment; the search
        // bar is cleared in every case.
        try {
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment == null || currentFragment.getClass() != HomeFragment.class) {
                // With exactly one entry, one immediate pop is done, and no new home screen is
                // created, so the home fragment is expected to lie beneath that entry. Any other
                // count, including 0, takes the branch below. For example, with 3 entries all of
                // them are cleared and a fresh HomeFragment replaces the container.
                if (AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().getBackStackEntryCount() == 1)
                {
                    AppContext.getInstance()
                            .getCurrentActivity()
                            .getSupportFragmentManager()
                            .popBackStackImmediate();
                } else {
                    AppContext.getInstance()
                            .getCurrentActivity()
                            .getSupportFragmentManager()
                            .popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // The pop above is only queued, and this replace is queued after it, so the
                    // new home screen is not removed by that pop.
                    showFragment(containerViewId, HomeFragment.newInstance());
                }
            }
            eraseSearchBar();

        } catch (Exception e) {
            String message = e.getMessage();
        }
    }

    /**
     * Clears the whole FragmentManager back stack, then opens the product summary with
     * SAVE_FOR_LATER set from the argument, and clears the search bar.
     */
    public void goToSummary(boolean saveForLater){

        AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        SummaryProductsFragment summaryFragment=new SummaryProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("SAVE_FOR_LATER",saveForLater);
        showFragmentAnimationWithArguments(summaryFragment, "SummaryProductsFragment", bundle);
        eraseSearchBar();
    }
    /**
     * Same as the one-argument version, plus an argDisableAnalyticsFirstTime flag in the same
     * bundle.
     */
    public void goToSummary(boolean disableAnalyticsFirstTime,boolean saveForLater){

        AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        SummaryProductsFragment summaryFragment=new SummaryProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("SAVE_FOR_LATER",saveForLater);
        bundle.putBoolean("argDisableAnalyticsFirstTime",disableAnalyticsFirstTime);
        showFragmentAnimationWithArguments(summaryFragment, "SummaryProductsFragment", bundle);
        eraseSearchBar();
    }

    /**
     * Clears the back stack, then lets a remote flag choose between the purchases screen and the
     * orders screen, which gets CIE_ORDER set to false. Only the orders branch clears the search
     * bar.
     */
    public void forceGoToOrderHistory() {
        AppContext.getInstance().getCurrentActivity()
                .getSupportFragmentManager()
                .popBackStack(
                        null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);

        if (isMyShoppingsEnable()) {
            MyPurchasesFragment fragment = MyPurchasesFragment.newInstance();
            getInstance().showFragmentAnimation(fragment,
                    "MyPurchasesFragment");
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("CIE_ORDER", false);
            OrdersFragment myOrdersFragment = OrdersFragment.newInstance(bundle);
            getInstance().showFragmentAnimation(myOrdersFragment, "Orders");
            eraseSearchBar();
        }
    }

    /**
     * Reads the remote configuration flag on each call, so a changed value takes effect on the
     * next navigation.
     */
    private boolean isMyShoppingsEnable() {
        return FirebaseManager.getInstance().isMisComprasSBBEnabled();
    }

    /**
     * popBackStack only queues a pop, so getBackStackEntryCount keeps its value during the loop
     * and one pop is queued per entry. For example, 3 entries queue 3 pops, which empties the
     * stack. After that, HomeFragment replaces the default container, the search bar is cleared,
     * and in MainActivity the tab stack is cleared and the "home" tab selected.
     */
    public void forceGoToHome(){
        FragmentManager fragmentManager = AppContext.getInstance().getCurrentActivity().getSupportFragmentManager();
        if(fragmentManager.getFragments() != null){
            for ( int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i ) {
                if ( i == fragmentManager.getBackStackEntryCount() )
                    break;
                fragmentManager.popBackStack();
            }
        }

        showFragment(containerViewId, HomeFragment.newInstance());
        eraseSearchBar();
        if( AppContext.getInstance().getCurrentActivity() instanceof  MainActivity){
            ((MainActivity)AppContext.getInstance().getCurrentActivity()).clearStack();
            ((MainActivity)AppContext.getInstance().getCurrentActivity()).onClickOnTab("home");
        }
    }

    /**
     * Clears only MainActivity's tab stack; the FragmentManager back stack, the selected tab and
     * the search bar are left as they are.
     */
    public void forceGoToHomeOnlyTab(){
        if( AppContext.getInstance().getCurrentActivity() instanceof  MainActivity){
            ((MainActivity)AppContext.getInstance().getCurrentActivity()).clearStack();
        }
    }

    /**
     * Does nothing outside MainActivity, where the clear and the tab switch are done in one call.
     */
    public void forceGoToTabHome(){
        if( AppContext.getInstance().getCurrentActivity() instanceof  MainActivity){
            ((MainActivity)AppContext.getInstance().getCurrentActivity()).clearStackAndGoToHomeTab();
            eraseSearchBar();
        }
    }

    /**
     * Does nothing outside MainActivity, where isScheduleEmpty is passed on to the credit tab.
     */
    public void forceGoToTabCredit(boolean isScheduleEmpty){
        if( AppContext.getInstance().getCurrentActivity() instanceof  MainActivity){
            ((MainActivity)AppContext.getInstance().getCurrentActivity()).goToCreditTab(isScheduleEmpty);
            eraseSearchBar();
        }
    }

    /** Opens the orders section inside the account tab, or the purchases section when it is enabled. */
    public void gotoOrderAndTracking(Bundle bundle) {
        // Outside MainActivity nothing happens. The optional bundle is passed to whichever
        // screen's newInstance is chosen, and only the orders branch clears the search bar.
        if(AppContext.getInstance().getCurrentActivity() instanceof MainActivity){
            ((MainActivity)AppContext.getInstance().getCurrentActivity()).goToMyAccount();

            if (isMyShoppingsEnable()) {
                getInstance().showFragmentAnimation(MyPurchasesFragment.newInstance(bundle), "MyPurchasesFragment");
            } else {
                getInstance().showFragmentAnimation(OrdersFragment.newInstance(bundle), "OrdersFragment");
                eraseSearchBar();
            }
        }
    }


    /**
     * Does nothing outside MainActivity; there, goToMyAccount is called before the coupons screen
     * is shown.
     */
    public void gotoCoupons() {
        if( AppContext.getInstance().getCurrentActivity() instanceof  MainActivity){
            ((MainActivity)AppContext.getInstance().getCurrentActivity()).goToMyAccount();

            getInstance().showFragmentAnimation(MyCouponsFragment.newInstance(), "MyCouponsFragment");
            eraseSearchBar();
        }
    }
    /**
     * Does nothing outside MainActivity; there, goToMyAccount is called before the notifications
     * screen is shown.
     */
    public void gotoNotifications() {
        if( AppContext.getInstance().getCurrentActivity() instanceof  MainActivity){
            ((MainActivity)AppContext.getInstance().getCurrentActivity()).goToMyAccount();

            getInstance().showFragmentAnimation(NotificationsFragment.newInstance(), "NotificationsFragment");
            eraseSearchBar();
        }
    }

    /**
     * Unlike forceGoToTabHome, this switches to the home tab without clearing the stack.
     */
    public void goToTabHome(){
        if( AppContext.getInstance().getCurrentActivity() instanceof  MainActivity){
            ((MainActivity)AppContext.getInstance().getCurrentActivity()).goToHomeTab();
            eraseSearchBar();
        }
    }

    /**
     * Returns the first visible fragment in the manager's list, skipping the search bar and any
     * filters screen, or null when none qualifies. The search bar is matched by exact class, while
     * filters are matched with instanceof, so subclasses of BrowseFiltersFragment are skipped as
     * well.
     */
    public Fragment getCurrentFragment(){

        List<Fragment> listFragment = AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().getFragments();

        if (listFragment !=  null) {
            for (Fragment fragment : listFragment) {
                if (fragment != null && fragment.isVisible() && fragment.getClass() != SearchBarFragment.class && !(fragment instanceof BrowseFiltersFragment)) {
                    return fragment;
                }
            }
        }

        return null;
    }

    /**
     * Returns the visible checkout fragment if there is one, or null otherwise. Exact class
     * matching means a subclass of OnePageCheckoutFragment is not found.
     */
    public OnePageCheckoutFragment existFragmentOnePage(){

        List<Fragment> listFragment = AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().getFragments();

        if (listFragment !=  null) {
            for (Fragment fragment : listFragment) {
                if (fragment != null && fragment.isVisible() && fragment.getClass() == OnePageCheckoutFragment.class) {
                    return (OnePageCheckoutFragment) fragment;

                }
            }
        }

        return null;
    }

    /**
     * Matches by exact class and ignores visibility, so a hidden fragment still in the manager's
     * list also yields true.
     */
    public boolean isContentFragment(Class<?> isFragmentInstance){
        List<Fragment> listFragment = AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().getFragments();

        if (listFragment !=  null) {
            for (Fragment fragment : listFragment) {
                if (fragment.getClass() == isFragmentInstance) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * In MainActivity, pops one tab-stack entry; in LoginActivity, closes the activity; in any
     * other activity, does nothing.
     */
    public void popFragment(){

        if( AppContext.getInstance().getCurrentActivity() instanceof  MainActivity){
            MainActivity mainActivity = (MainActivity) AppContext.getInstance().getCurrentActivity();
            mainActivity.mTabStacker.pop(1, true);
            eraseSearchBar();

        }else if(AppContext.getInstance().getCurrentActivity() instanceof  LoginActivity){
            AppContext.getInstance().getCurrentActivity().finish();

        }

    }

    /**
     * Requires MainActivity in front, because of the unchecked cast. After one pop, it writes
     * payment data into the arguments bundle of the fragment now on top. Card number, cvv, month,
     * year, reliability and paymentMethod "creditCard" are written for a card, and only
     * paymentMethod "other" for null. Nothing is written when that fragment has no arguments
     * bundle.
     */
    public void popFragmentOPC(CardStep2Model cardStep2Model) {
        MainActivity mainActivity = (MainActivity) AppContext.getInstance().getCurrentActivity();

        mainActivity.mTabStacker.pop(1, true);
        if(mainActivity.mTabStacker.getCurrentTopFragment() != null && mainActivity.mTabStacker.getCurrentTopFragment().getArguments() != null) {
            if(cardStep2Model != null) {
                mainActivity.mTabStacker.getCurrentTopFragment().getArguments().putString("encryptedCardNumber", cardStep2Model.getCreditCardModel().getEncryptedCreditCardNumber());
                mainActivity.mTabStacker.getCurrentTopFragment().getArguments().putString("cvv", cardStep2Model.getCardCvv());
                mainActivity.mTabStacker.getCurrentTopFragment().getArguments().putString("month", cardStep2Model.getCardExpirationMonth());
                mainActivity.mTabStacker.getCurrentTopFragment().getArguments().putString("year", cardStep2Model.getCardExpirationYear());
                mainActivity.mTabStacker.getCurrentTopFragment().getArguments().putBoolean("isReliable", cardStep2Model.isReliable());
                mainActivity.mTabStacker.getCurrentTopFragment().getArguments().putString("paymentMethod", "creditCard");
            } else {
                mainActivity.mTabStacker.getCurrentTopFragment().getArguments().putString("paymentMethod", "other");
            }
        }
        eraseSearchBar();
    }

    /**
     * Pops synchronously up to and including the entry named etiqueta. With a null name, the
     * inclusive flag clears the whole stack, and an unknown name pops nothing.
     */
    public void popFragment(String etiqueta){

        AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().popBackStackImmediate(etiqueta, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        eraseSearchBar();

    }
    /**
     * The int is a count of tab-stack entries to pop, not a tag. The unchecked cast requires
     * MainActivity in front.
     */
    public void popFragment(int etiqueta){

        MainActivity mainActivity = (MainActivity) AppContext.getInstance().getCurrentActivity();
        mainActivity.mTabStacker.pop(etiqueta, true);
        eraseSearchBar();

    }

    /**
     * Flag 0 keeps the named entry and pops only those above it; the pop is queued, not immediate.
     */
    public void popBackToFragment(String etiqueta){

        AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().popBackStack(etiqueta, 0);
        eraseSearchBar();

    }

    /**
     * Clears the text of the first visible search bar found, matched by exact class. setText, and
     * whatever text listeners it triggers, runs only when the field is not already empty.
     */
    public void eraseSearchBar() {

        List<Fragment> listFragment = AppContext.getInstance().getCurrentActivity()
                .getSupportFragmentManager()
                .getFragments();

        if (listFragment != null) {
            for (Fragment fragment : listFragment) {

                if (fragment != null && fragment.isVisible() && fragment.getClass() == SearchBarFragment.class) {
                    SearchBarFragment searchBarFragment = (SearchBarFragment) fragment;

                    if (!searchBarFragment.edtHeaderSerchBar.getText().toString()
                            .equals("")) {
                        searchBarFragment.edtHeaderSerchBar.setText("");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Passes the text to the first visible search bar's updateSearchBar; nothing happens when none
     * is visible.
     */
    public void textSearchBar(String text){
        List<Fragment> listFragment = AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().getFragments();

        if (listFragment !=  null) {
            for (Fragment fragment : listFragment) {

                if (fragment != null && fragment.isVisible() && fragment.getClass() == SearchBarFragment.class) {
                    SearchBarFragment searchBarFragment = (SearchBarFragment)fragment;

                    searchBarFragment.updateSearchBar(text);
                    break;
                }
            }
        }
    }

    /**
     * When the invoice flag is on, opens the invoice form with an empty arguments bundle;
     * otherwise does nothing.
     */
    public void goToInvoiceFragment() {
        if (isActive()){
            GenerateInvoiceV2Fragment invoiceV2Fragment = new GenerateInvoiceV2Fragment();
            Bundle bundle = new Bundle();
            invoiceV2Fragment.setArguments(bundle);
            showFragmentAnimation(invoiceV2Fragment, "GenerateInvoiceV2Fragment");
        }
    }

    /**
     * When the invoice flag is on, opens the invoice lookup screen with an empty arguments bundle;
     * otherwise does nothing.
     */
    public void goToConsultFragment(){
        if (isActive()){
            ConsultInvoiceV2Fragment consultInvoiceV2Fragment = new ConsultInvoiceV2Fragment();
            Bundle bundle = new Bundle();
            consultInvoiceV2Fragment.setArguments(bundle);
            showFragmentAnimation(consultInvoiceV2Fragment, "ConsultInvoiceV2Fragment");
        }
    }
    /**
     * With the invoice flag off, the invoice URL from remote configuration opens in an external
     * viewer through ACTION_VIEW. With it on, the bundle and the redesign flag choose among four
     * screens.
     */
    public void goToInvoiceFragment(Bundle bundle) {

        if (isActive()) {

            // The home screen is chosen when the bundle is null or both keys are empty. For
            // example, INVOICE_CODE "" with AMOUNT missing goes home, while any non-empty
            // INVOICE_CODE or AMOUNT goes to the form, which then receives the bundle.
            if (bundle == null || (TextUtils.isEmpty(bundle.getString("INVOICE_CODE")) && TextUtils.isEmpty(bundle.getString("AMOUNT")))) {
                if (FirebaseManager.getInstance().isInvoiceRedesignEnabled()){
                    InvoiceHomeV2Fragment fragment = InvoiceHomeV2Fragment.newInstance();
                    showFragmentAnimation(fragment, "InvoiceHomeFragmentV2");
                } else {
                    InvoiceHomeFragment fragment = new InvoiceHomeFragment();
                    showFragmentAnimation(fragment, "InvoiceFragment");
                }


            } else {
                if (FirebaseManager.getInstance().isInvoiceRedesignEnabled()) {
                    GenerateInvoiceV2Fragment fragment = new GenerateInvoiceV2Fragment();
                    fragment.setArguments(bundle);
                    showFragmentAnimation(fragment, "GenerateInvoiceV2Fragment");
                } else {
                    SearchInvoiceFragment fragment = new SearchInvoiceFragment();
                    fragment.setArguments(bundle);
                    showFragmentAnimation(fragment, "GenerateInvoiceFragment");
                }
            }
        } else {
            String url = FirebaseManager.getInstance()
                    .getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.InvoiceUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            AppContext.getInstance().getContext().startActivity(intent);
        }
    }

    /**
     * The flag can be a null Boolean; null counts as disabled, and the value is unboxed only after
     * the null check.
     */
    private boolean isActive() {
        return (FirebaseManager.getInstance().isInvoiceEnabled() != null
                && FirebaseManager.getInstance().isInvoiceEnabled());
    }

    /**
     * Acts only when the current fragment is a BaseFragment that reports itself as part of the
     * gift registry. It then queues back stack pops, and does nothing when the stack holds one
     * entry.
     */
    public void deleteGiftRegistryNavigation(){
        Fragment currentFragment = ScreenManager.getInstance().getCurrentFragment();
        if (currentFragment instanceof BaseFragment && ((BaseFragment)currentFragment).isGiftRegistry()) {
            FragmentManager fragmentManager = AppContext.getInstance().getCurrentActivity().getSupportFragmentManager();
            if(fragmentManager.getFragments() != null){
                for ( int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i ) {

                    if ( fragmentManager.getBackStackEntryCount() == 1)
                        break;
                    fragmentManager.popBackStack();
                }

            }
        }

    }

    public void setCanGoBack(boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed. The argument must be a URI such as one with the "tel:" scheme.
     */
    public void launchPhoneDialer(String uri) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
        AppContext.getInstance().getContext().startActivity(intent);
    }

    /**
     * The message/rfc822 type narrows the chooser to apps that handle email. EXTRA_EMAIL takes an
     * array of recipients, so the single address is wrapped in a one-element array.
     */
    public void launchEmailApp(String mail) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
            intent.setType("message/rfc822");
            AppContext.getInstance().getContext().startActivity(Intent.createChooser(intent, "Escoge un cliente de Email:"));
    }
}
