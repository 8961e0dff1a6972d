/*
 * Builds the gift registry home screen and sends the user on to search, create or manage
 * registries. onCreateView inflates the layout only once, wires views and listeners, and registers
 * one callback with the controller before asking it for the home content. That callback switches
 * on the operation. Home content fills the header and appends one banner view per entry, event
 * categories open the selection screen, and user events are stored in AppContext and send the user
 * to an admin screen. onResume and openOwnGiftRegistry share AppContext's logged-first-operation
 * flag, so the no-registries alert is refreshed only on the first resume after a login that this
 * screen started.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.squareup.picasso.Picasso;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventCategoryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.atgadapterclient.dto.targeters.HomePageContent;
import mx.com.zaltavan.atgadapterclient.dto.targeters.TargeterGiftRegistryDto;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.HomeAdminGiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.OwnGiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.SuspendedGiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.controller.GiftRegistryController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.components.BannerGrid;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.components.BannerGridButton;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.components.BannerGridV2;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.components.BannerStack;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view.EventSearchGiftRegistryFragment;

/**
 * Implements TabStackInterface so the tab stacker can keep this fragment's view, and rootView and
 * controller outlive view recreation within one fragment instance.
 */
public class GiftRegistryFragment extends BaseFragment implements TabStacker.TabStackInterface {

    /**
     * Cached inflated layout; onCreateView returns it as is on later calls, so banners added to
     * lnContent are not built twice.
     */
    private View rootView;
    /**
     * lnContent receives the dynamic banner views; lnAlertNoTables is the notice shown when the
     * user has no registries.
     */
    private LinearLayout lnAlertNoTables, lnPrincipal, lnContent, llOwnGiftRegistry;
    private ImageView imgBackTop, imgHeaderLogoMR;
    /**
     * Created lazily in onCreateView; every request here goes through it, and its results all
     * arrive in the single callback registered there.
     */
    private GiftRegistryController controller;
    private Button btnSearchGiftRegistry, btnCreateGiftRegistry;
    private TextView txtOwnGiftRegistry;
    private ExtendedFloatingActionButton medalliaButton;
    private TextView txtTitleGift;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the base class gift registry flag in onCreate, before any view exists.
        setGiftRegistry(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call, so the callback is registered and the home content
        // requested once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_gift_registry, container, false);
            if (controller == null) {
                controller = new GiftRegistryController();
            }
            // findViews must run first because customizeFindViews, listeners and the callback all
            // use the fields it assigns.
            findViews();
            customizeFindViews();
            listeners();
            // The callback gets a result object and the operation that produced it, and the switch
            // handles three operations.
            controller.loadDataOnBackground((dtoObject, operation) -> {
                switch (operation) {
                    case GetUserEvents:
                        // Any result that is not a GetUserEventsDto, including null, clears the
                        // stored user events and shows the no-registries alert.
                        if (dtoObject != null && dtoObject instanceof GetUserEventsDto) {
                            handleUserEventsResponse((GetUserEventsDto) dtoObject);
                        } else {
                            AppContext.setUserEvents(null);
                            lnAlertNoTables.setVisibility(View.VISIBLE);
                        }
                        break;
                    case EventCategories:
                        // A null category result does nothing; otherwise the categories go to the
                        // selection screen as a Parcelable under "EVENTS_CATEGORY".
                        if (dtoObject != null) {
                            Fragment detailsFragment = new GiftRegistrySelect1Fragment();
                            Bundle arguments = new Bundle();
                            arguments.putParcelable("EVENTS_CATEGORY", (EventCategoryDto) dtoObject);
                            detailsFragment.setArguments(arguments);
                            ScreenManager.getInstance().showFragmentAnimation(detailsFragment, "GiftRegistrySelect1Fragment");
                        }
                        break;
                    case GR_Home:
                        TargeterGiftRegistryDto giftRegistryDto = (TargeterGiftRegistryDto) dtoObject;

                        // A null home response leaves the default header and an empty content
                        // area.
                        if (giftRegistryDto == null) {
                            break;
                        }
                        if (giftRegistryDto.getTargeter() != null) {
                            txtTitleGift.setText(giftRegistryDto.getTargeter().getTitle());
                        }
                        // Reads lnPrincipal's size at the moment the response arrives, so the
                        // background image is sized to the header area.
                        int alturaHeader = lnPrincipal.getHeight();
                        int anchoHeader = lnPrincipal.getWidth();

                        // The layout params are changed right after requestLayout, and center crop
                        // lets the image fill the header without distortion.
                        imgBackTop.requestLayout();
                        imgBackTop.getLayoutParams().height = alturaHeader;
                        imgBackTop.getLayoutParams().width = anchoHeader;
                        imgBackTop.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Any exception while starting either image load, such as one from a null
                        // targeter, is swallowed and leaves that image unset.
                        try {
                            Picasso.get().load(giftRegistryDto.getTargeter().getImage_background()).into(imgBackTop);
                            Picasso.get().load(giftRegistryDto.getTargeter().getLogo()).into(imgHeaderLogoMR);
                        } catch (Exception ex) {

                        }
                        if (giftRegistryDto.getTargeter() != null) {
                            // Each home content entry adds at most one view to lnContent, in list
                            // order; banner types "stack", "grid", "grid_view" and "grid_buttons"
                            // are matched ignoring case, and any other type is skipped.
                            for (int i = 0; i < giftRegistryDto.getTargeter().getHomePageContent().size(); i++) {

                                if (giftRegistryDto.getTargeter().getHomePageContent().get(i).getBannerContent().getBannerType().equalsIgnoreCase("stack")) {

                                    BannerStack loadLayout = new BannerStack(AppContext.getInstance().getContext(), giftRegistryDto.getTargeter().getHomePageContent().get(i).getBannerContent());
                                    lnContent.addView(loadLayout);

                                } else if (giftRegistryDto.getTargeter().getHomePageContent().get(i).getBannerContent().getBannerType().equalsIgnoreCase("grid")) {

                                    BannerGrid loadLayout = new BannerGrid(AppContext.getInstance().getContext(), giftRegistryDto.getTargeter().getHomePageContent().get(i).getBannerContent());
                                    lnContent.addView(loadLayout);

                                } else if (giftRegistryDto.getTargeter().getHomePageContent().get(i).getBannerContent().getBannerType().equalsIgnoreCase("grid_view")) {

                                    BannerGridV2 loadLayout = new BannerGridV2(AppContext.getInstance().getContext(), giftRegistryDto.getTargeter().getHomePageContent().get(i).getBannerContent());
                                    lnContent.addView(loadLayout);

                                } else if (giftRegistryDto.getTargeter().getHomePageContent().get(i).getBannerContent().getBannerType().equalsIgnoreCase("grid_buttons")) {

                                    // This banner's button callback makes the same category
                                    // request as the create button, so its result also opens the
                                    // selection screen.
                                    BannerGridButton loadLayout = new BannerGridButton(AppContext.getInstance().getContext(), giftRegistryDto.getTargeter().getHomePageContent().get(i).getBannerContent(), () -> {
                                        controller.getEventCategories(AppContext.getInstance().isLoggedIn() ? PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId) : "");
                                    });
                                    lnContent.addView(loadLayout);
                                    // Runs the storage permission check each time a grid_buttons
                                    // banner is added; the returned boolean is ignored.
                                    isStoragePermissionGranted();
                                }
                            }
                        }

                        break;
                }
            });
            controller.getHomeGT();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The floating feedback button appears only when the remote flag allows it, and is hidden
        // otherwise.
        medalliaButton = view.findViewById(R.id.floating_action_button);
        if (FirebaseManager.getInstance().getShowMedallia()) {
            if (getActivity() instanceof MainActivity) {
                MainActivity activity = (MainActivity) getActivity();
                // Setup runs only while the button is still extended and the host is MainActivity;
                // otherwise it keeps its default look and has no click handler.
                if (medalliaButton.isExtended()) {
                    Guideline guideline7 = view.findViewById(R.id.guideline7);
                    // After the configured delay the button shrinks to its icon and the icon grows
                    // by 1.4, truncated to int (24 becomes 33), and guideline7's end moves to 135.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            medalliaButton.shrink();
                            medalliaButton.setIconSize((int) (medalliaButton.getIconSize() * 1.4));
                            guideline7.setGuidelineEnd(135);
                        }
                    }, Constants.MEDALLIA_BUTTON_TIME);

                    medalliaButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tag keys and values are paired by index, so both arrays must keep
                            // the same order and length.
                            activity.genericStringsTagging(new String[]{"action", "section", "screen_name", "seccion"}, new String[]{"Te escuchamos", "Mesa de Regalos", "Home", "Ecommerce"}, getString(R.string.voc_tag));
                            activity.showForm("Mesa de regalos");
                        }
                    });
                    if (activity != null) {
                        activity.restoreView(this, view);
                    }
                }
            }
        } else {
            medalliaButton.setVisibility(View.GONE);
        }


    }

    /**
     * Returns true at once if the current activity already holds the permission. Otherwise it asks
     * for it with request code 1 and returns false without waiting, because the user's answer
     * comes back later through the activity.
     */
    public boolean isStoragePermissionGranted() {
        if (AppContext.getInstance().getCurrentActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(AppContext.getInstance().getCurrentActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Header, bottom navigation and menu state are shared with other screens, so they are set
        // again on every resume.
        showBottomNavigation(true);
        interactionListener.initCustomHeader(true, false, true,
                true, true, "", false, false, "Mesa de regalos");
        interactionListener.showMenuGiftTable(false);

        interactionListener.enableMegaMenu(false);

        // For a logged-in user the own-registry link is hidden. The alert is recomputed only when
        // the first-operation flag is set, and it is visible when the stored events or their list
        // are null or empty.
        if (AppContext.getInstance().isLoggedIn()) {
            txtOwnGiftRegistry.setVisibility(View.GONE);
            llOwnGiftRegistry.setVisibility(View.GONE);
            if (AppContext.getInstance().isLoggedFirstOperation()) {
                lnAlertNoTables.setVisibility(AppContext.getUserEvents() != null &&
                        AppContext.getUserEvents().getEventList() != null &&
                        AppContext.getUserEvents().getEventList().size() > 0 ? View.GONE : View.VISIBLE);
            }
        }
        // Cleared on every resume, so the alert refresh above happens at most once after each
        // login started from this screen.
        AppContext.getInstance().setLoggedFirstOperation(false);
    }

    /**
     * Initialize the views.
     */
    public void findViews() {
        // Shown again every time the view is built; onResume hides it later if the user is logged
        // in.
        llOwnGiftRegistry = rootView.findViewById(R.id.llOwnGiftRegistry);
        llOwnGiftRegistry.setVisibility(View.VISIBLE);
        txtOwnGiftRegistry = rootView.findViewById(R.id.txtOwnGiftRegistry);
        txtOwnGiftRegistry.setVisibility(View.VISIBLE);
        btnSearchGiftRegistry = rootView.findViewById(R.id.btnSearchGiftRegistry);
        btnCreateGiftRegistry = rootView.findViewById(R.id.btnCreateGiftRegistry);
        imgBackTop = rootView.findViewById(R.id.imgBackTop);
        imgHeaderLogoMR = rootView.findViewById(R.id.img_header_logo_mr);
        txtTitleGift = rootView.findViewById(R.id.txtTitleGift);
        lnPrincipal = rootView.findViewById(R.id.lnPrincipal);
        lnContent = rootView.findViewById(R.id.lnContent);
        TextView tvIamCelebrated = rootView.findViewById(R.id.tvIamCelebrated);
        lnAlertNoTables = rootView.findViewById(R.id.alert_no_tables);

        // Underlines the whole string, from index 0 to its length.
        SpannableString spanString = new SpannableString(Utilities.getString(R.string.consultar_estado_de_cuenta));
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        tvIamCelebrated.setText(spanString);
        // Passes "true" for iam_celebrated; the header image listener makes the same request with
        // "false".
        tvIamCelebrated.setOnClickListener(v -> {
            controller.requestGoTo("", "iam_celebrated", String.valueOf(true), "gift", "", "", "", "");
        });
    }

    public void customizeFindViews() {
        String texto = txtOwnGiftRegistry.getText().toString();
        Spannable spannable = new SpannableString(texto);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.moradoZaltavan));

        // Colours characters from index 20 to the end, so the link text must be at least 20
        // characters long or setSpan throws.
        spannable.setSpan(foregroundColorSpan, 20, txtOwnGiftRegistry.getText().length(), 0);

        txtOwnGiftRegistry.setText(spannable);

    }

    /**
     * Setup listeners.
     */
    public void listeners() {
        // The listener fields are assigned when the fragment is constructed, so they are non-null
        // by the time this runs from onCreateView.
        txtOwnGiftRegistry.setOnClickListener(openOwnGiftRegistry);
        btnSearchGiftRegistry.setOnClickListener(searchGiftRegistry);
        btnCreateGiftRegistry.setOnClickListener(createGiftRegistry);
        imgBackTop.setOnClickListener(showOldGiftRegistry);
    }

    /**
     * Runs when the header background image is tapped.
     */
    public View.OnClickListener showOldGiftRegistry = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            controller.requestGoTo("", "iam_celebrated", String.valueOf(false), "gift", "", "", "", "");
        }
    };

    /**
     * Handle click event for find gift registry button.
     */
    public View.OnClickListener searchGiftRegistry = view -> {
        // Publishes the analytics event before opening the search screen, with the selection and
        // section keys identifying the action.
        Bundle mBundle = new Bundle();
        mBundle.putString("selection", "buscar_mesa_regalos");
        mBundle.putString("seccion", "Mesa de Regalos");
        LiverpoolAnalytics.publish(getString(R.string.mesa_regalos), mBundle, ShoppingAppApplication.getAppContext());
        EventSearchGiftRegistryFragment eventSearchGiftRegistryFragment = new EventSearchGiftRegistryFragment();
        ScreenManager.getInstance().showFragmentAnimation(eventSearchGiftRegistryFragment,
                "EventSearchGiftRegistryFragment");
    };

    /**
     * Handle click event for create gift registry button
     */
    public View.OnClickListener createGiftRegistry = view -> {
        Bundle mBundle = new Bundle();
        mBundle.putString("selection", "crear_mesa_regalos");
        mBundle.putString("seccion", "Mesa de Regalos");
        LiverpoolAnalytics.publish(getString(R.string.mesa_regalos), mBundle, ShoppingAppApplication.getAppContext());
        // Sends the stored profile id when logged in and an empty string otherwise; the result
        // returns as EventCategories in the callback.
        controller.getEventCategories(
                AppContext.getInstance().isLoggedIn() ?
                        PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId) : "");
    };

    /**
     * Handle click event to move to own gift registry page.
     */
    public View.OnClickListener openOwnGiftRegistry = view -> {
        // A logged-out user gets the first-operation flag and the login screen. A logged-in user
        // with no stored events, or a total of zero, stays on this screen.
        if (AppContext.getInstance().isLoggedIn()) {
            if (AppContext.getUserEvents() != null) {
                // With exactly one event it becomes the selected event, and its status picks the
                // screen: suspended-for-time, compared ignoring case, opens the suspended screen
                // and any other status the admin home. Both use the same tag.
                if (AppContext.getUserEvents().getTotalEvents() == 1) {
                    EventInfoDto selectedEvent = AppContext.getUserEvents().getEventList().get(0);
                    AppContext.setSelectedEvent(selectedEvent);
                    Fragment homeAdminFragment;
                    if (selectedEvent.getEventStatus().equalsIgnoreCase(EventStatus.SuspendedForTime.getStatus())) {
                        homeAdminFragment = SuspendedGiftRegistryFragment.newInstance();
                    } else {
                        homeAdminFragment = new HomeAdminGiftRegistryFragment();
                    }
                    ScreenManager.getInstance().showFragmentAnimation(homeAdminFragment, "HomeAdminGiftRegistryFragment");
                } else if (AppContext.getUserEvents().getTotalEvents() > 1) {
                    //redirect to own gift registry
                    Fragment ownGiftRegistry = new OwnGiftRegistryFragment();
                    ScreenManager.getInstance().showFragmentAnimation(ownGiftRegistry, "OwnGiftRegistryFragment");
                }
            }
        } else {
            AppContext.getInstance().setLoggedFirstOperation(true);
            ScreenManager.getInstance().showScreen(ScreenManager.Screens.LOGIN);
        }
    };

    /**
     * Handle user events response from server.
     * Analyze the response and redirect to new page.
     */
    private void handleUserEventsResponse(GetUserEventsDto responseDto) {
        // Removed before the success check, so the progress dialog also closes for unsuccessful
        // responses.
        ScreenManager.getInstance().deleteProgressDialog();
        // An unsuccessful response does nothing beyond closing the dialog.
        if (responseDto.isSuccessful()) {
            if (responseDto.getEventList() != null) {
                //remove deleted events from the list
                EventInfoDto.excludeEventsByStatus(responseDto.getEventList(), EventStatus.Deleted.getStatus(), EventStatus.DeletedByFraud.getStatus());
                //save the user events
                AppContext.setUserEvents(responseDto);
                //no user events
                if (responseDto.getTotalEvents() == 0) {
                    txtOwnGiftRegistry.setVisibility(View.GONE);
                    llOwnGiftRegistry.setVisibility(View.GONE);
                }
                // Same routing as openOwnGiftRegistry: one event opens its admin or suspended
                // screen, more than one opens the list, and zero leaves the user here with the
                // own-registry views hidden.
                if (AppContext.getUserEvents() != null) {
                    //only one user own gift registry
                    if (AppContext.getUserEvents().getTotalEvents() == 1) {
                        EventInfoDto selectedEvent = AppContext.getUserEvents().getEventList().get(0);
                        AppContext.setSelectedEvent(selectedEvent);
                        Fragment homeAdminFragment;
                        if (selectedEvent.getEventStatus().equalsIgnoreCase(EventStatus.SuspendedForTime.getStatus())) {
                            homeAdminFragment = SuspendedGiftRegistryFragment.newInstance();
                        } else {
                            homeAdminFragment = new HomeAdminGiftRegistryFragment();
                        }
                        ScreenManager.getInstance().showFragmentAnimation(homeAdminFragment, "HomeAdminGiftRegistryFragment");
                    } else if (AppContext.getUserEvents().getTotalEvents() > 1) {
                        //redirect to own gift registry
                        Fragment ownGiftRegistry = new OwnGiftRegistryFragment();
                        ScreenManager.getInstance().showFragmentAnimation(ownGiftRegistry, "OwnGiftRegistryFragment");
                    }
                }
            } else {
                // A successful response with a null event list shows the status error description
                // as an alert.
                AppContext.getInstance().getCurrentActivity().showAlert(false, "", responseDto.getStatus().getErrorDescription());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. When logged in it shows a progress dialog over
        // fragment_container and requests events with the stored email and profile id;
        // handleUserEventsResponse removes that dialog.
        switch (requestCode) {
            case 1:
                if (AppContext.getInstance().isLoggedIn()) {
                    ScreenManager.getInstance().showProgressDialog("Recuperando Informaci\u00f3n",
                            R.id.fragment_container);
                    String customerId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
                    String customerEmail = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.EmailId);
                    controller.requestForEventsInfo(customerEmail, customerId);
                }
                break;
        }
    }

    /**
     * Returns the cached rootView so the tab stacker can restore this screen; the restore,
     * presented and dismissed callbacks below take no action.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return rootView;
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
}
