/*
 * Builds the account screen, switching between a guest card and a logged-in layout and sending
 * each row's taps to other screens, web views or the login activity. onCreate creates the
 * presenter, then onCreateView inflates the layout and calls initViews, which binds the views,
 * attaches click listeners, runs checkLogin and then verifyRedirects. checkLogin reads the login
 * state from AppContext, works out the notification badge from unread local notifications plus
 * unread inbox messages, and, when the remote flag allows, requests the user's gift registry
 * events. handleUserEventsResponse filters and renames those event statuses, stores the list in
 * the events field and inflates one row per event; each row's click finds its event again by the
 * id kept in the row's tag. Returning from login, either through onActivityResult or through the
 * result launcher, runs checkLogin again so the layout matches the new session.
 */
package mx.com.zaltavan.shoppingapp.myaccountV2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.facebook.login.LoginManager;
import com.lanvotro.instrument.LanvoTro;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mx.com.mitedor.shoppingapp.liverpoolid.ModeOfflineLiverpoolIdFragment;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.databasemanager.DBManager;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.TopicsFirebase;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.digitalwallet.DigitalWalletAccountFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.enums.EventType;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.HomeAdminGiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.SuspendedGiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.DeliveryAddressesFragment;
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity;
import mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.PaymentMethodsFragment;
import mx.com.zaltavan.shoppingapp.myaccountV2.configureaccount.ConfigureAccountFragment;
import mx.com.zaltavan.shoppingapp.myaccountV2.coupons.MyCouponsFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.MyPurchasesFragment;
import mx.com.zaltavan.shoppingapp.notifications.NotificationsFragment;
import mx.com.zaltavan.shoppingapp.orders.view.OrdersFragment;
import mx.com.zaltavan.shoppingapp.tagging.domain.models.MyAccountAnalytics;
import mx.com.zaltavan.shoppingapp.tagging.utils.TaggingComponent;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;

import org.apache.commons.lang3.BooleanUtils;

/**
 * @Objetive: This Fragment allows you to manage your account (Login or Logout)
 * Within this view you can manage your: Delivery Addresses, Payment Methods, Orders, Warranty, Invoices, Coupons, Notifications and Gift Registries
 */

public class MyAccountFragmentV2 extends BaseFragment implements IMyAccountView, TabStacker.TabStackInterface, View.OnClickListener {

    /**
     * Root of the inflated layout, kept so onSaveTabFragmentInstance can hand it back to
     * TabStacker and the feedback form branch can pass it to restoreView.
     */
    private View view;


    private RelativeLayout rlOrders, rlAddress, rlPaymentMethod, rlDigitalWallet, rlInvoice, rlWarranty, rlPromotions, rlSustentabilidad,
            rlHelp;
    /**
     * Cards whose visibility checkLogin sets from the login state and remote flags; rlLogout is
     * set to GONE in both login branches.
     */
    private CardView rlGuest, rlLogged, rlLogout, cardDigitalWallet, rlHipotecaVerde, cvLiverpoolId, cvCoupons, cvNotifications, cvTeEscuchamos;
    private TextView txt_user_name, txtConfigureAccount;
    private ImageView imgNotification;


    /**
     * titleGR stays hidden unless a gift registry response keeps at least one event and the gift
     * table menu option is enabled.
     */
    private TextView titleGR, titleOrders;

    /**
     * Holds one inflated row per kept gift registry event; checkLogin clears it first so a
     * repeated run does not keep rows from the previous session.
     */
    private LinearLayout lnGRContainer;

    /**
     * Created in onCreate, which runs before onCreateView, so it already exists when the first
     * click arrives; the logout branch calls its closeSession.
     */
    private MyAccountPresenter presenter;
    /**
     * Filtered event list that the gift registry row listeners search by id. Rows are inflated
     * inside the filtering loop before setEventList is called, but their clicks arrive later,
     * after the list has been stored.
     */
    private GetUserEventsDto events = new GetUserEventsDto();
    /**
     * Screen name sent to the login activity and to showForm, and the action name sent as the
     * login action extra.
     */
    private final String
            SCREEN_NAME_VALUE = "Mi cuenta",
            ACTION_VALUE = "Inicia sesión";

    /**
     * Replaced with a new analytics model on each tagged click, then handed to TaggingComponent.
     */
    private MyAccountAnalytics modelAnalytic = new MyAccountAnalytics();

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static MyAccountFragmentV2 newInstance() {
        Bundle args = new Bundle();
        MyAccountFragmentV2 fragment = new MyAccountFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_my_account_v2, container,
                false);
        // Binding, listener wiring and the login-dependent visibility all finish here, before the
        // view is returned.
        initViews(view);
        hideKeyboard();
        setupToolbar(true);
        // The bottom navigation is shown again whenever the view is recreated, since the digital
        // wallet branch hides it before leaving.
        showBottomNavigation(true);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its view and the shared interaction listener for
        // navigation callbacks.
        presenter = new MyAccountPresenter(this, interactionListener);
    }

    @Override
    public void onResume() {
        // Notifications are initialized only for a logged-in user, and only when the current
        // activity is MainActivity, because the cast needs that type.
        if (AppContext.getInstance().isLoggedIn() && AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
            ((MainActivity) AppContext.getInstance().getCurrentActivity()).initNotification();
        }

        // The remote wallet flag is read again on every resume, so a changed flag shows or hides
        // the card without rebuilding the view; walletResponse can narrow the result further.
        validateWallet();

        super.onResume();

        // Sends a page-view event named MY_ACCOUNT after the superclass resume has run.
        LanvoTro.sendNewPageNamed("MY_ACCOUNT");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * *********************************************************************************************
     * USER INTERFACE
     * **********************************************************************************************
     */


    /*---------------------- General Configuration----------------------**/

    private void setupToolbar(boolean clean) {
        // The header is set only when a listener is attached. It shows just the screen title, with
        // every flag false, and the mega menu is turned off.
        if (getInteractionListener() != null) {
            interactionListener.initCustomHeader(false,
                    false,
                    false,
                    false,
                    false,
                    getString(R.string.my_account_v2_fragment_name),
                    false);
            getInteractionListener().enableMegaMenu(false);
        }
    }


    /**
     * configViews runs whether or not the view was null and calls methods on these fields, so it
     * relies on a non-null inflated view.
     */
    private void initViews(View view) {
        if (view != null) {
            rlLogged = (CardView) view.findViewById(R.id.rlLogged);
            rlGuest = (CardView) view.findViewById(R.id.rlGuest);
            rlLogout = (CardView) view.findViewById(R.id.rlLogout);
            rlOrders = (RelativeLayout) view.findViewById(R.id.rlOrders);
            rlAddress = (RelativeLayout) view.findViewById(R.id.rlAddress);
            rlPaymentMethod = (RelativeLayout) view.findViewById(R.id.rlPaymentMethod);
            cardDigitalWallet = (CardView) view.findViewById(R.id.card_wallet);
            rlDigitalWallet = (RelativeLayout) view.findViewById(R.id.rlDigitalWallet);
            rlInvoice = (RelativeLayout) view.findViewById(R.id.rlInvoice);
            rlWarranty = (RelativeLayout) view.findViewById(R.id.rlWarranty);
            rlPromotions = (RelativeLayout) view.findViewById(R.id.rlPromotions);
            rlSustentabilidad = (RelativeLayout) view.findViewById(R.id.rlSustentabilidad);
            rlHipotecaVerde = (CardView) view.findViewById(R.id.rlHipotecaVerde);
            rlHelp = (RelativeLayout) view.findViewById(R.id.rlHelp);
            cvLiverpoolId = (CardView) view.findViewById(R.id.cvLiverpoolId);
            cvNotifications = (CardView) view.findViewById(R.id.cvNotifications);
            cvCoupons = (CardView) view.findViewById(R.id.cvCoupons);
            txtConfigureAccount = (TextView) view.findViewById(R.id.txtConfigureAccount);
            imgNotification = (ImageView) view.findViewById(R.id.imgNotification);
            txt_user_name = (TextView) view.findViewById(R.id.txt_user_name);
            lnGRContainer = (LinearLayout) view.findViewById(R.id.lnGRContainer);
            titleGR = (TextView) view.findViewById(R.id.titleGR);
            titleOrders = (TextView) view.findViewById(R.id.txt_orders);
            cvTeEscuchamos = (CardView) view.findViewById(R.id.cvTeEscuchamos);
        }

        configViews();
    }

    private boolean switchWalletAccountActive() {
        // BooleanUtils.isTrue treats a null Boolean as false, so a missing remote value hides the
        // wallet card.
        return BooleanUtils.isTrue(FirebaseManager.getInstance().isWalletMyAccountEnable());
    }

    private void validateWallet() {
        cardDigitalWallet.setVisibility(switchWalletAccountActive() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void walletResponse(String msg) {
        // The card is shown only when the presenter's message is empty and the wallet flag is on;
        // any non-empty message hides it.
        cardDigitalWallet.setVisibility(msg.isEmpty() && switchWalletAccountActive() ? View.VISIBLE : View.GONE);
    }

    private void configViews() {
        rlGuest.setOnClickListener(this);
        rlLogout.setOnClickListener(this);
        rlOrders.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        rlPaymentMethod.setOnClickListener(this);
        rlDigitalWallet.setOnClickListener(this);
        rlInvoice.setOnClickListener(this);
        rlWarranty.setOnClickListener(this);
        rlPromotions.setOnClickListener(this);
        rlSustentabilidad.setOnClickListener(this);
        rlHipotecaVerde.setOnClickListener(this);
        rlHelp.setOnClickListener(this);
        // The listener sits on the card's first child, not on the card, so onClick receives that
        // child's id rather than the card's.
        cvLiverpoolId.getChildAt(0).setOnClickListener(this);
        txtConfigureAccount.setOnClickListener(this);
        imgNotification.setOnClickListener(this);
        cvNotifications.setOnClickListener(this);
        cvCoupons.setOnClickListener(this);
        // This card is hidden here and gets no click listener.
        cvTeEscuchamos.setVisibility(View.GONE);
        // The login state must be applied before a redirect simulates a row tap.
        checkLogin();
        verifyRedirects();
    }

    private void verifyRedirects() {
        // A pending redirect stored in AppContext, set outside this fragment.
        String redirection = AppContext.getInstance().getMyAccountRedirection();
        if (!TextUtils.isEmpty(redirection)) {
            // The progress dialog is removed for any non-empty redirect value, but only the
            // sustainability value is consumed.
            ScreenManager.getInstance().deleteProgressDialog();

            if (redirection.equals("sostenibilidad")) {
                // The redirect is cleared before the simulated tap, so it fires only once; without
                // this, every later configViews would reopen the page.
                AppContext.getInstance().setMyAccountRedirection(null);
                rlSustentabilidad.callOnClick();

            }
        }
    }

    /*---------------------- Actions to click in certain elements ----------------------**/

    @Override
    public void onClick(View v) {
        super.onClick(v);

        String sessionId = "";
        if (!TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId))) {
            sessionId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId);
        }

        // Shared bundle used by the orders, promotions and help branches; a new one is made for
        // every click.
        Bundle param = new Bundle();
        Bundle selection = new Bundle();

        switch (v.getId() /*to get clicked view id**/) {
            case R.id.cvTeEscuchamos:
                // The feedback form is available only when hosted by MainActivity. It tags the
                // selection and opens the form, then restores this fragment's view.
                if (getActivity() instanceof MainActivity) {
                    MainActivity baseActivity = (MainActivity) getActivity();
                    String[] key = new String[]{"selection", "seccion"};
                    String[] value = new String[]{"Te escuchamos", "Ecommerce"};
                    baseActivity.genericStringsTagging(key,
                            value,
                            getString(R.string.voc_tag));
                    baseActivity.showForm(SCREEN_NAME_VALUE);
                    baseActivity.restoreView(this, this.view);
                }
                break;
            case R.id.rlWarranty:
                new ModalWebViewNavigationActivity();
                // Opens the warranty page in the modal web view. The URL comes from remote
                // configuration and ARG_IS_HELP is true.
                Intent warrantyIntent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalWebViewNavigationActivity.class);
                Bundle warrantyBundle = new Bundle();

                warrantyBundle.putString("url", FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlWarranty));
                warrantyBundle.putString("title", getString(R.string.warranty));
                warrantyBundle.putBoolean("ARG_IS_HELP", true);
                warrantyIntent.putExtras(warrantyBundle);
                AppContext.getInstance().getCurrentActivity().startActivity(warrantyIntent);
                // Tells the host not to show the main menu while the warranty page is open.
                interactionListener.onFragmentInteraction("interactionShowMainMenu", false);
                TrackingManager.getInstance().trackingClicMenuLiverpoolAnalytics(getString(R.string.menu_my_account) + "/" + getString(R.string.menu_warranty));
                break;
            case R.id.rlInvoice:
                ScreenManager.getInstance().goToInvoiceFragment(null);
                interactionListener.onFragmentInteraction("interactionShowMainMenu", false);
                TrackingManager.getInstance().trackingClicMenuLiverpoolAnalytics(getString(R.string.menu_my_account) + "/" + getString(R.string.menu_adjust) + "/" + getString(R.string.title_invoice_text));
                break;
            // Logout clears the nearby and favorite store ids, refreshes the cart header, logs out
            // of Facebook, unsubscribes from every Firebase topic and then asks the presenter to
            // close the session. The cast needs the current activity to be MainActivity.
            case R.id.rlLogout:
                SelectedStore.getInstance().idNearbyStore = "";
                SelectedStore.getInstance().idFavoriteStore = "";
                ((MainActivity) AppContext.getInstance().getCurrentActivity()).getCartHeaderDetailsWS(false);
                LoginManager.getInstance().logOut();
                TopicsFirebase.unsubscribeToAllTopics();
                presenter.closeSession();
                TrackingManager.getInstance().trackingClicMenuLiverpoolAnalytics(getString(R.string.menu_my_account) + "/" + getString(R.string.menu_close_sesion));
                break;
            case R.id.rlOrders:
                // In-app navigation happens only when logged in, a current fragment exists and it
                // is not already OrdersFragment. In every other case, including a logged-in user
                // already on OrdersFragment, the login activity opens with the my-orders target
                // and request code 2000.
                if (AppContext.getInstance().isLoggedIn() && ScreenManager.getInstance().
                        getCurrentFragment() != null && ScreenManager.getInstance().
                        getCurrentFragment().getClass() != OrdersFragment.class) {
                    // The same remote flag that checkLogin uses for the row title picks the
                    // purchases screen or the orders screen, so the label matches the destination.
                    if (isMyShoppingsEnable()) {
                        ScreenManager.getInstance().showFragmentAnimation(MyPurchasesFragment.newInstance(), "MyShoppingsFragment");
                    } else {
                        // Opens the orders list as a regular list, with the CIE_ORDER flag set to
                        // false.
                        param.putBoolean("CIE_ORDER", false);
                        ScreenManager.getInstance().showFragmentAnimation(OrdersFragment.newInstance(param),
                                "OrdersFragment");
                    }

                    interactionListener.onFragmentInteraction("interactionShowMainMenu", false);
                } else {
                    Intent intentMyOrders = new Intent(AppContext.getInstance().getCurrentActivity(), LoginActivity.class);
                    intentMyOrders.putExtra("GO_TO_FRAGMENT", "myorders");
                    intentMyOrders.putExtra("FROM", "my account");
                    // Started from the current activity rather than the fragment, so the result
                    // goes to that activity's onActivityResult and reaches this fragment only if
                    // the activity passes it on.
                    AppContext.getInstance().getCurrentActivity().startActivityForResult(intentMyOrders, 2000);

                }

                // The purchases tap is tagged in both branches, whether it navigates or opens
                // login.
                modelAnalytic = new MyAccountAnalytics("Ecommerce", "Lower tab", "Mi cuenta", "Mis compras");
                TaggingComponent.INSTANCE.eventShoppings(modelAnalytic);

                break;
            case R.id.rlGuest:
                Intent intentMyAccount = new Intent(getContext(), LoginActivity.class);
                intentMyAccount.putExtra("SCREEN_NAME", SCREEN_NAME_VALUE);
                intentMyAccount.putExtra(Constants._ACTION_NAME_, ACTION_VALUE);
                // The request code is the ordinal of the MYACCOUNTV2 screen enum.
                AppContext.getInstance().getCurrentActivity().startActivityForResult(intentMyAccount, ScreenManager.Screens.MYACCOUNTV2.ordinal());

                modelAnalytic = new MyAccountAnalytics("Ecommerce", "Lower tab", "Mi cuenta", "Iniciar sesion");
                TaggingComponent.INSTANCE.eventShoppings(modelAnalytic);

                break;
            case R.id.rlAddress:
                // Logged-in users go straight to delivery addresses. Guests open login with the
                // my-addresses target and request code 2000, and the tracking path gets a
                // start-session suffix.
                if (AppContext.getInstance().isLoggedIn()) {
                    goToOtherFragment(new DeliveryAddressesFragment(), null, "DeliveryAddressesFrag", true);
                    TrackingManager.getInstance().trackingClicMenuLiverpoolAnalytics(getString(R.string.menu_my_account) + "/" + getString(R.string.menu_adjust) + "/" + getString(R.string.delivery_address_title_v2));
                } else {
                    Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), LoginActivity.class);
                    intent.putExtra("GO_TO_FRAGMENT", "myaddresses");
                    intent.putExtra("FROM", "my account");
                    AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, 2000);
                    TrackingManager.getInstance().trackingClicMenuLiverpoolAnalytics(getString(R.string.menu_my_account) + "/" + getString(R.string.menu_adjust) + "/" + getString(R.string.delivery_address_title_v2) + "/" + getString(R.string.menu_start_sesion));
                }
                break;

            case R.id.rlPaymentMethod:

                if (AppContext.getInstance().isLoggedIn()) {
                    goToOtherFragment(PaymentMethodsFragment.newInstance(), null, "PaymentMethodsFragment", true);
                    TrackingManager.getInstance().trackingClicMenuLiverpoolAnalytics(getString(R.string.menu_my_account) + "/" + getString(R.string.menu_adjust) + "/" + getString(R.string.text_title_payment_methods_v2));
                } else {
                    // Unlike the addresses and orders branches, this login intent carries no
                    // target fragment or origin extras.
                    Intent intentPay = new Intent(getContext(), LoginActivity.class);
                    AppContext.getInstance().getCurrentActivity().startActivityForResult(intentPay, ScreenManager.Screens.MYACCOUNTV2.ordinal());
                    TrackingManager.getInstance().trackingClicMenuLiverpoolAnalytics(getString(R.string.menu_my_account) + "/" + getString(R.string.menu_adjust) + "/" + getString(R.string.text_title_payment_methods_v2) + "/" + getString(R.string.menu_start_sesion));
                }

                break;

            case R.id.rlDigitalWallet:
                // Opens the wallet only when the flag is on, a current fragment exists and it is
                // not already the wallet screen, which stops a second copy being stacked;
                // otherwise the tap does nothing.
                if (switchWalletAccountActive() && ScreenManager.getInstance().getCurrentFragment() != null &&
                        !(ScreenManager.getInstance().getCurrentFragment() instanceof DigitalWalletAccountFragment)) {
                    showBottomNavigation(false);
                    DigitalWalletAccountFragment fragment = new DigitalWalletAccountFragment();
                    ScreenManager.getInstance().showFragmentAnimation(fragment, "eWallet");
                    interactionListener.onFragmentInteraction("interactionShowMainMenu", false);
                    TrackingManager.getInstance().trackingClicMenuLiverpoolAnalytics(getString(R.string.menu_my_account) + "/" + getString(R.string.menu_adjust) + "/" + getString(R.string.digital_wallet_title));
                }
                break;

            case R.id.rlPromotions:
                // Promotions open in the modal web view with a remote-config URL. This branch
                // sends no menu interaction and no tracking.
                Intent promosIntent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalWebViewNavigationActivity.class);
                param.putString("url", FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlPromotions));
                param.putString("title", getString(R.string.my_account_promotions));
                param.putBoolean("ARG_IS_HELP", true);
                promosIntent.putExtras(param);
                AppContext.getInstance().getCurrentActivity().startActivity(promosIntent);

                break;

            case R.id.rlHelp:
                new ModalWebViewNavigationActivity();
                Intent helpIntent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalWebViewNavigationActivity.class);

                // Same setup as warranty but with the help URL, and the tap is also tagged for
                // analytics.
                param.putString("url", FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlHelp));
                param.putString("title", getString(R.string.help));
                param.putBoolean("ARG_IS_HELP", true);

                helpIntent.putExtras(param);
                AppContext.getInstance().getCurrentActivity().startActivity(helpIntent);
                interactionListener.onFragmentInteraction("interactionShowMainMenu", false);

                modelAnalytic = new MyAccountAnalytics("Ecommerce", "Lower tab", "Mi cuenta", "Ayuda");
                TaggingComponent.INSTANCE.eventShoppings(modelAnalytic);

                break;
            // Sustainability opens through startChromeWebView using a static page key instead of a
            // URL; verifyRedirects reaches this branch through callOnClick.
            case R.id.rlSustentabilidad:
                Bundle sostBundle = new Bundle();
                sostBundle.putString("staticPageKey", "/paginas/sostenibilidad");
                sostBundle.putString("title", getString(R.string.sostenibilidad));
                sostBundle.putBoolean("navigationBar", true);
                sostBundle.putBoolean("NEW_HEADER", true);
                ModalWebViewNavigationActivity.startChromeWebView(getActivity(), sostBundle);
                break;
            // Builds the intent with a static page key and passes it to ScreenManager.showWeb
            // instead of starting it directly.
            case R.id.rlHipotecaVerde:
                Intent promoIntent = new Intent(getContext(), ModalWebViewNavigationActivity.class);
                Bundle promoBundle = new Bundle();
                promoBundle.putString("staticPageKey", "/paginas/hipoteca_verde");
                promoBundle.putString("title", getString(R.string.hipoteca_verde));
                promoBundle.putBoolean("navigationBar", true);
                promoBundle.putBoolean("NEW_HEADER", true);
                promoIntent.putExtras(promoBundle);
                ScreenManager.getInstance().showWeb(promoIntent);
                break;

            case R.id.rlLiverpoolId:
                // Pushes the offline ID screen under its TAG constant, using the overload that
                // takes an extra flag and a null argument.
                ScreenManager.getInstance().showFragmentAnimation(new ModeOfflineLiverpoolIdFragment(), ModeOfflineLiverpoolIdFragment.TAG, true, null);
                break;
            case R.id.cvCoupons:
                goCoupons();
                modelAnalytic = new MyAccountAnalytics("Ecommerce", "Lower tab", "Mi cuenta", "Beneficios");
                TaggingComponent.INSTANCE.eventShoppings(modelAnalytic);
                break;
            // The notifications card and the notification icon share one destination and one
            // tracking call.
            case R.id.cvNotifications:
            case R.id.imgNotification:
                ScreenManager.getInstance().showFragmentAnimation(NotificationsFragment.newInstance(), "NotificationsFragment", true, null);
                TrackingManager.getInstance().trackingClicMenuLiverpoolAnalytics(getString(R.string.menu_notifications));
                break;

            case R.id.txtConfigureAccount:
                // Account settings open through goToOtherFragment with no login check in this
                // branch.
                goToOtherFragment(ConfigureAccountFragment.newInstance(), null, "ConfigureAccountFragment", true);
                TrackingManager.getInstance().trackingClicMenuLiverpoolAnalytics(getString(R.string.menu_my_account) + "/" + getString(R.string.menu_configure_account));
                break;


            default:
                break;
        }
        String selectionName = String.valueOf(selection.get(getString(R.string.Selection)));
    }

    private boolean isMyShoppingsEnable() {
        return FirebaseManager.getInstance().isMisComprasSBBEnabled();
    }

    private void goCoupons() {
        goToOtherFragment(MyCouponsFragment.newInstance(), null, "MyCouponsFragment", true);
    }

    /**
     * Sets every visibility that depends on the session. Coupons need both a logged-in user and
     * the coupons flag, and the notifications card needs only a logged-in user.
     */
    public void checkLogin() {
        lnGRContainer.removeAllViews();
        cvNotifications.setVisibility(AppContext.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        cvCoupons.setVisibility(canShowCoupons() ? View.VISIBLE : View.GONE);
        cvLiverpoolId.setVisibility(FirebaseManager.getInstance().getShowLiverpoolId() && AppContext.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        // The orders row title follows the purchases flag, so it stays consistent with the onClick
        // branch.
        titleOrders.setText(getText(isMyShoppingsEnable() ? R.string.my_shoppings_toolbar_title : R.string.orders_toolbar_title));
        rlHipotecaVerde.setVisibility(View.GONE);
        if (AppContext.getInstance().isLoggedIn()) {
            titleGR.setVisibility(View.GONE);
            rlLogged.setVisibility(View.VISIBLE);
            rlGuest.setVisibility(View.GONE);
            rlLogout.setVisibility(View.GONE);
            String customerName = AppContext.getInstance().getUserCustomerName();

            // A single space is shown when the customer name is null or empty.
            txt_user_name.setText(Toolbox.isNullOrEmpty(customerName) ? " " : customerName);
            ((MainActivity) AppContext.getInstance().getCurrentActivity()).getCartHeaderDetailsWS(false);

            // Counts unread local notifications for today's date string and the stored profile id.
            DBManager dbManager = new DBManager(AppContext.getInstance().getContext());
            int badgeCount = dbManager.getCountNonReadNotifications(Utilities.convertDateToString(new
                    Date()), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
            int unreadInboxNotification = 0;
            // Inbox messages are counted only when the Marketing Cloud SDK is ready and its remote
            // flag is on, and deleted or read messages are skipped. For example, 2 local plus 1
            // inbox gives 3, which is above 0, so the error icon is used; 0 plus 0 keeps the plain
            // icon.
            if (MarketingCloudSdk.isReady() && FirebaseManager.getInstance().getEnablePushNotificationsMC()) {
                for (InboxMessage inboxMessage : MarketingCloudSdk.getInstance().getInboxMessageManager().getMessages()) {
                    if (!inboxMessage.deleted() && !inboxMessage.read()) {
                        unreadInboxNotification++;
                    }
                }
            }
            if ((badgeCount + unreadInboxNotification) > 0) {
                imgNotification.setImageDrawable(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_menu_notification_error));
            } else {
                imgNotification.setImageDrawable(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_menu_notification));
            }

            BaseActivity baseActivity = AppContext.getInstance().getCurrentActivity();
            // Lets MainActivity update the bottom bar's notification state for the current
            // navigation id.
            if (baseActivity instanceof MainActivity) {
                ((MainActivity) baseActivity).checkNotificationBottom(((MainActivity) baseActivity).getNavId());
            }
            // The request is asynchronous; rows and the gift registry title change only when the
            // response arrives.
            if (FirebaseManager.getInstance().getIsGiftTableEnable()) {
                getUserEvents();
            }
        } else {
            titleGR.setVisibility(View.GONE);
            rlLogged.setVisibility(View.GONE);
            rlGuest.setVisibility(View.VISIBLE);
            rlLogout.setVisibility(View.GONE);
        }
    }

    /**
     * Any exception from the flag lookup is treated as not allowed, so the coupons card stays
     * hidden.
     */
    private boolean canShowCoupons() {
        try {
            return (AppContext.getInstance().isLoggedIn() && FirebaseManager.getInstance().isOnePageCouponsEnable());
        } catch (Exception e) {
            return false;
        }
    }

    public void getUserEvents() {
        // The email and profile id are read from stored properties and passed as they are.
        final String userEmail = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail);
        final String customerId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);

        WebServicesManager.getInstance().requestGetUserEvents(userEmail, customerId, new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                // The success result is cast to GetUserEventsDto. On error only the progress
                // dialog is hidden, leaving the gift registry section as checkLogin left it: title
                // hidden and no rows.
                handleUserEventsResponse((GetUserEventsDto) atgAdapterDto);

            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                hideProgressDialog();
            }
        });
    }


    /**
     * Keeps active and closed events and renames them to the two local labels. For example,
     * statuses Active, Suspendido, Cierre Temporal and Draft keep two events: the first becomes
     * Activo and the third becomes Cerrado, while the other two are dropped. The count is then 2.
     */
    private void handleUserEventsResponse(GetUserEventsDto dto) {
        ScreenManager.getInstance().deleteProgressDialog();
        if (dto.isSuccessful()) {
            if (dto.getEventList() != null) {
                List<EventInfoDto> events = new ArrayList<>();

                int countActivos = 0;

                for (EventInfoDto eventInfoDto : dto.getEventList()) {
                    // The suspended checks are case-sensitive. A differently cased value is still
                    // dropped, because it matches neither the active list nor the closed list.
                    if (!eventInfoDto.getEventStatus().equals("Suspendido") && !eventInfoDto.getEventStatus().equals( "Suspendido por Tiempo")) {
                        if (eventInfoDto.getEventStatus().equalsIgnoreCase( "Active" ) || eventInfoDto.getEventStatus().equalsIgnoreCase( "Activo" ) || eventInfoDto.getEventStatus().equalsIgnoreCase("Validity off active") || eventInfoDto.getEventStatus().equalsIgnoreCase( "Admin process" ))  {
                            // Renaming to Activo makes addGiftRegistry color the row as active.
                            eventInfoDto.setEventStatus("Activo");
                            countActivos++;
                            events.add(eventInfoDto);
                            // Rows are inflated only when the gift table menu option is enabled,
                            // but the event is kept in the list either way.
                            if(CheckoutUtilities.getOptionMenuEnableGiftTable())
                                addGiftRegistry(eventInfoDto);

                        } else if (eventInfoDto.getEventStatus().equalsIgnoreCase("Temporary Closed") ||
                                eventInfoDto.getEventStatus().equalsIgnoreCase("Closed") || eventInfoDto.getEventStatus().equalsIgnoreCase("Cerrado") ||
                                eventInfoDto.getEventStatus().equalsIgnoreCase("Cierre Temporal")) {
                            // Closed variants become Cerrado, which addGiftRegistry colors gray.
                            // They also count toward countActivos, so the count always equals the
                            // kept list size.
                            eventInfoDto.setEventStatus("Cerrado");
                            countActivos++;
                            events.add(eventInfoDto);
                            if(CheckoutUtilities.getOptionMenuEnableGiftTable())
                                addGiftRegistry(eventInfoDto);
                        }
                    }
                }
                // Replaces any list from an earlier response. A null event list skips this, and
                // the previous list stays.
                this.events.setEventList(events);
                this.events.setTotalEvents(events.size());

                // The title needs at least one kept event and the gift table option enabled.
                if (countActivos == 0) {
                    titleGR.setVisibility(View.GONE);
                } else {
                    if(CheckoutUtilities.getOptionMenuEnableGiftTable()) {
                        titleGR.setVisibility(View.VISIBLE);
                    }else{
                        titleGR.setVisibility(View.GONE);
                    }
                }
            }
        }else{
            // An unsuccessful response hides the title.
            titleGR.setVisibility(View.GONE);
        }
    }

    public void addGiftRegistry(EventInfoDto giftRegistry) {

        // Inflating with a null root means the root layout_ attributes of the item layout are not
        // applied when the row is added.
        LayoutInflater inflater = (LayoutInflater) AppContext.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vGiftRegistry = inflater.inflate(R.layout.item_gift_registry_menu, null);

        // The event id tag is the only link between the row and its event; the click listener
        // matches it against the stored list.
        vGiftRegistry.setTag(giftRegistry.getEventId());

        ImageView imgEvent = (ImageView) vGiftRegistry.findViewById(R.id.imgEvent);
        TextView txtKindGiftRegistry = (TextView) vGiftRegistry.findViewById(R.id.txtKindGiftRegistry);
        TextView txtCelebrated = (TextView) vGiftRegistry.findViewById(R.id.txtCelebrated);
        TextView txtEventNumber = (TextView) vGiftRegistry.findViewById(R.id.txtEventNumber);
        TextView txtEventStatus = (TextView) vGiftRegistry.findViewById(R.id.txtEventStatus);
        View viewGray = (View) vGiftRegistry.findViewById(R.id.viewGray);
        View viewGreen = (View) vGiftRegistry.findViewById(R.id.viewGreen);

        // Event types not listed in getImageEventFromType get the ic_no_image icon.
        imgEvent.setImageDrawable(getImageEventFromType(EventType.fromString(giftRegistry.getEventType())));
        lnGRContainer.addView(vGiftRegistry);

        txtKindGiftRegistry.setText(giftRegistry.getEventType());
        txtCelebrated.setText(giftRegistry.getEventName());
        String eventLabel = "Evento: " + giftRegistry.getEventId();
        txtEventNumber.setText(eventLabel);
        txtEventStatus.setText(giftRegistry.getEventStatus());

        // Only active or Activo counts as active (green marker); every other status, including
        // Cerrado, gets gray text and the gray marker.
        if (giftRegistry.getEventStatus().toLowerCase().equalsIgnoreCase("activo")
                || giftRegistry.getEventStatus().toLowerCase().equalsIgnoreCase("active")) {
            txtEventStatus.setTextColor(ContextCompat.getColor(AppContext.getInstance().getContext(), R.color.fine));
            viewGray.setVisibility(View.GONE);
            viewGreen.setVisibility(View.VISIBLE);
        } else {
            txtEventStatus.setTextColor(ContextCompat.getColor(AppContext.getInstance().getContext(), R.color.gray4));
            viewGray.setVisibility(View.VISIBLE);
            viewGreen.setVisibility(View.GONE);
        }
        vGiftRegistry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans the whole list with a case-insensitive id match and no early exit, so with
                // duplicate ids the last match wins; with no match the tap does nothing.
                int index = -1;

                for (int i = 0; i < events.getEventList().size(); i++) {
                    if (events.getEventList().get(i).getEventId().equalsIgnoreCase(v.getTag().toString())) {
                        index = i;
                    }
                }

                if (index != -1) {
                    String sessionId = "";
                    if (!TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId))) {
                        sessionId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId);
                    }
                    EventInfoDto selectedEvent = events.getEventList().get(index);

                    TrackingManager.getInstance().trackingClickMenu(getString(R.string.menu_my_account) + "/" + getString(R.string.menu_my_gift_table) + "/" + selectedEvent.getEventId(), sessionId);
                    // The chosen event is stored globally for the gift registry screen that opens
                    // next.
                    AppContext.setSelectedEvent(selectedEvent);
                    // The status compared here is the one rewritten in handleUserEventsResponse,
                    // not the raw server value.
                    ScreenManager.getInstance().showFragmentAnimation(
                            selectedEvent.getEventStatus().equalsIgnoreCase(EventStatus.SuspendedForTime.getStatus()) ? SuspendedGiftRegistryFragment.newInstance() : new HomeAdminGiftRegistryFragment(), "HomeAdminGiftRegistryFragment");

                }
            }
        });
    }

    @Override
    public void showErrorAlert(String errorMessage) {
        // Shows the message with an empty title and a single accept button.
        AlertUtil.showMessageAccept(getActivity(), "",
                errorMessage, R.string.alert_default_ok_text, null);
    }

    @Override
    public void showGuest() {
        // Guest mode needs no separate layout; checkLogin reads the now logged-out state and shows
        // the guest card.
        checkLogin();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes the layout after every result, whatever the request or result code, then
        // updates the bag animation.
        super.onActivityResult(requestCode, resultCode, data);
        this.checkLogin();
        interactionListener.bagAnimationUpdate();
    }


    /**
     * Maps event types to icons, with baptism and baby sharing one icon.
     */
    private Drawable getImageEventFromType(EventType eventType) {
        switch (eventType) {
            case BODA:
                return ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_celeb_wedding);
            case BAPTISM:
            case BEBE:
                return ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_celeb_baby);
            case XVANOS:
                return ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_celeb_15_year);
            case FIESTA:
                return ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_celeb_party);
            case FIESTA_INFANTIL:
                return ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_celeb_children_party);
            case CUMPLEANOS:
                return ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_celeb_birthday);
            default:
                return ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_no_image);
        }
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Returns the existing root view so TabStacker can reuse it instead of inflating again.
        return view;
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

    /**
     * Registered as a field initializer, so it is created while the fragment is constructed, which
     * is before the STARTED state the activity result API requires. Its callback does the same
     * refresh as onActivityResult.
     */
    ActivityResultLauncher<Intent> mActivityForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                checkLogin();
                interactionListener.bagAnimationUpdate();
            }
    );
}
