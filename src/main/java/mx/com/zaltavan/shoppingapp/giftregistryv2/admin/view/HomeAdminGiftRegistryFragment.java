/*
 * Shows the administration home for the current gift registry event: a summary header, three tabs
 * of gift lists, and actions to add gifts, search, filter, share, save a PDF and open the account
 * statement. onCreateView builds the view once, creates the three AdminHomeGiftsFragment children
 * and asks the controller for the event summary. onDataLoadFinished receives that summary, fills
 * the header, passes each count to its child and opens the registered-gifts tab. After that, tab
 * clicks call selectOptTab, which puts one child in the frame. onViewCreated turns controls on or
 * off for the event status, and showDynamicKeys fills the labels once the remote text keys are
 * ready.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Address;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.DeliveryAddressInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventSummaryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetEventAccountStatementInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ItemDetail;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Owner;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PDFGiftRegistryDto;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.HomeAdminGiftRegistryController;
import mx.com.zaltavan.shoppingapp.showPDF.view.ShowPdfFragment;
import mx.com.zaltavan.uicomponents.AdvertisementView;

/**
 * The fragment is its controller's data listener, the dynamic-key listener, the listener of the
 * registered-gifts child, and a tab-stack member that hands back its kept root view.
 */
public class HomeAdminGiftRegistryFragment extends BaseFragment implements HomeAdminGiftRegistryController.DataLoadListener, DynamicKeyController.DynamicKeyListener, AdminHomeGiftsFragment.Listener, TabStacker.TabStackInterface {

    /**
     * Set only when the GetEventSummary answer arrives. selectOptTab reads it without a null
     * check, so a tab can be chosen only after the summary has loaded.
     */
    private EventSummaryDto summaryDto;

    private Button btnAddGift;
    private Button btnSearchArticle;
    private Button btnFilterArticle;
    private Button btnAccountStatus;

    private RelativeLayout rlRegistrados;
    private RelativeLayout rlRecibidos;
    private RelativeLayout rlOwnProducts;
    private RelativeLayout rlDetailEvent;



    private TextView txtRegistrados;
    private TextView txtNoElements;
    private TextView txtOwnProducts;
    private TextView txtRecibidos;
    private TextView txtDaysTo;
    private TextView txtName;
    private TextView txtMessageLabel;
    private TextView txtDate;
    private TextView txtGiftTitle;
    private TextView txtRecibidosTotales;

    private TextView badge;

    /**
     * Tag of the tab now shown ("GIFTS_REGISTER", "GIFTS_RECIVED" or "PERSONAL_PURCHASE"). It
     * stays null until selectOptTab runs, and it is passed to the search screen and picks the
     * filter target.
     */
    private String type;

    private FrameLayout frameLayout;

    private View rootView;

    /**
     * One child list per tab, each made by AdminHomeGiftsFragment.newInstance with the same tag
     * string that selectOptTab and the tab views use.
     */
    private AdminHomeGiftsFragment giftsRegisterFragment;
    private AdminHomeGiftsFragment giftsRecivedFragment;
    private AdminHomeGiftsFragment personalPurchaseFragment;

    private ExtendedFloatingActionButton medalliaButton;

    private AppCompatCheckBox cbxAll;
    private LinearLayout lnOptions;

    /**
     * Created once with the root view. Its answers come back through onDataLoadFinished, because
     * this fragment is registered on it in onCreateView.
     */
    private HomeAdminGiftRegistryController controller;

    private LinearLayout linearFilters;
    private LinearLayout lnAllSelected;
    private LinearLayout linearLoading;
    private LinearLayout lnModalInfo;
    private LinearLayout lnToolbarBottom;
    private LinearLayout lnClose;
    private View lnLinerBorder;
    private View imgShare;
    private View imgSave;
    private CircleImageView imgCircle;
    private CoordinatorLayout coordinatorLayout;

    private Button btnModeGift;
    private Button btnAddressGift;

    private NestedScrollView nestedScrollViewError;
    /**
     * Delivery addresses passed in by the registered-gifts child through setAddressInfo. It stays
     * null until that call, and it is forwarded as-is to the search screen.
     */
    private List<DeliveryAddressInfo> addressInfo;

    ArrayList<ItemDetail> productGiftRegistries = new ArrayList<>();

    /**
     * Opens the screen for choosing how to add a gift, animated and with the flag value true, as
     * in the other navigation calls here.
     */
    View.OnClickListener addItem = v -> {

        OptionBuyGiftRegistryFragment optionBuyGiftRegistryFragment = new OptionBuyGiftRegistryFragment();
        ScreenManager.getInstance().showFragmentAnimation(optionBuyGiftRegistryFragment, "OptionBuyGiftRegistryFragment", true, null);
    };

    /**
     * Opens the event details screen. It is attached to the event header row in listeners().
     */
    View.OnClickListener showDetailEvent = v -> ScreenManager.getInstance().showFragmentAnimation(DetailsEventFragment.newInstance(), DetailsEventFragment.class.getSimpleName(), true, null);

    View.OnClickListener closeModal = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            lnModalInfo.setVisibility(View.GONE);
        }
    };

    private EventInfoDto mEvent = null;
    /**
     * Shows a progress dialog over the fragment container, then asks for the statement of the
     * event held in mEvent. The answer is handled by handleAccountStatusResponse.
     */
    View.OnClickListener showAccountStatus = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ScreenManager.getInstance().showProgressDialog(getString(R.string.progress_text_loading_info), R.id.fragment_container);
            controller.requestAccountStatus(mEvent.getEventId());
        }
    };

    /**
     * Gets every address of every owner in each summary answer. Nothing in this class clears it.
     */
    private List<Address> addressList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs on every view creation, even when the kept rootView is reused, so the bottom
        // navigation stays hidden and mEvent is re-read from the shared app context each time.
        showBottomNavigation(false);
        mEvent = AppContext.getInstance().getCurrentEvent();
        setGiftRegistry(true);

        // The view is inflated only once per fragment instance. When the tab stack brings the
        // fragment back, the same rootView is returned and none of the setup below runs again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_admin_gift_registry, container, false);
            controller = new HomeAdminGiftRegistryController();
            // Registers the fragment before any request, so loadSummary's answer has a receiver.
            controller.setOnClickListener(this);
            findViews();
            loadData();
            listeners();
            setHasOptionsMenu(true);
            // Must run after findViews, because it shows the loading panel, and after loadData,
            // because it replaces the registered-gifts child with one that reports back to this
            // fragment.
            loadSummary();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // Asks the key controller for the "gift_table_adminpage" texts. When they are available,
        // showDynamicKeys is called back to fill the labels.
        DynamicKeyController.getInstance(getContext()).validateVersionAndKeys("gift_table_adminpage", this);

        // Status controls are set only when the event has a status string. Any other value is
        // passed through EventStatus.fromString, and onValidateEventStatus ignores a null result.
        if(!TextUtils.isEmpty(mEvent.getEventStatus())){
            onValidateEventStatus(view, EventStatus.fromString(mEvent.getEventStatus()));
        }


        // On a later view creation, type still holds the last chosen tab, so that tab is shown
        // again. On the first pass it is null and the summary answer picks the tab.
        if(type != null) {
            selectOptTab(type);
        }

        medalliaButton = view.findViewById(R.id.floating_action_button);

        FirebaseManager firebaseManager = FirebaseManager.getInstance();

        // The feedback button is shown only when the remote flag allows it and the host is
        // MainActivity. Otherwise it is hidden, or left as the layout defines it when the host is
        // not MainActivity.
        if (firebaseManager.getShowMedallia()) {
            if (getActivity() instanceof MainActivity) {
                MainActivity activity = (MainActivity)getActivity();
                // Setup runs only while the button is still extended, so a button already shrunk
                // on an earlier pass is not shrunk again or given a second listener.
                if (medalliaButton.isExtended()) {
                    Guideline guideline7 = view.findViewById(R.id.guideline7);
                    // After Constants.MEDALLIA_BUTTON_TIME milliseconds the button collapses to
                    // its icon. The icon grows by 1.4 (for example 24 px becomes 33, since the
                    // cast drops the fraction), and the guideline end moves to 135 px.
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
                        public void onClick(View v) {
                            // Sends a tagging event whose keys and values are paired by position
                            // in the two arrays, then opens the activity's feedback form with the
                            // section name.
                            activity.genericStringsTagging(new String[]{"action", "section", "screen_name", "seccion"}, new String[]{"Te escuchamos", "eCommerce", "Home", "Ecommerce"}, HomeAdminGiftRegistryFragment.this.getString(R.string.voc_tag));
                            activity.showForm("Mesa de regalos");
                        }
                    });

                    // The activity was cast from a MainActivity instance check above, so it is
                    // non-null here. restoreView receives this fragment and its view.
                    if (activity != null) {
                        activity.restoreView(this, view);
                    }
                }
            }
        } else {
            medalliaButton .setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        showBottomNavigation(false);
        // Sets up the shared header for this screen with the admin title, and turns off the mega
        // menu while the screen is shown.
        interactionListener.initCustomHeader(true, false, true, true, true, "", false, true, getString(R.string.gift_registry_admin_title));
        interactionListener.enableMegaMenu(false);

        // On each resume, the registered-gifts list reloads if it is attached, so changes made on
        // screens opened from here appear. Any exception is printed and resume goes on.
        try {
            if(giftsRegisterFragment.isAdded())
                giftsRegisterFragment.reloadData();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Turns a status into banner content and enabled or shown states for the action controls. A
     * null view or status changes nothing.
     */
    public void onValidateEventStatus(View view, EventStatus status){
        if(view != null && status != null) {
            AdvertisementView advertisementView = view.findViewById(R.id.advertisement_admin);

            switch (status){
                // Hides the banner and enables adding, both secondary tabs, share and select-all.
                // It calls no setShowView, so visibility of the add button is left as it was.
                case Active:
                    advertisementView.setVisibility(View.GONE);
                    setEnableView(btnAddGift, true);
                    setEnableView(rlRecibidos, true);
                    setEnableView(rlOwnProducts, true);
                    setEnableView(imgShare, true);
                    setEnableView(cbxAll, true);
                    break;

                // Closed, Suspended and TemporaryClosed act the same. They show a warning banner
                // with the status name and its message, disable and hide adding, keep the received
                // and personal tabs usable, and disable share and select-all.
                case Closed:
                    advertisementView.setVisibility(View.VISIBLE);
                    advertisementView.setType(AdvertisementView.Type.WARNING_BOTTOM_LINE);
                    advertisementView.setTitle(EventStatus.Closed.getStatus());
                    advertisementView.setText(getString(R.string.msg_status_event_closed));
                    setEnableView(btnAddGift, false);
                    setShowView(btnAddGift, false);
                    setEnableView(rlRecibidos, true);
                    setEnableView(rlOwnProducts, true);
                    setEnableView(imgShare, false);
                    setEnableView(cbxAll, false);
                    break;

                case Suspended:
                    advertisementView.setVisibility(View.VISIBLE);
                    advertisementView.setType(AdvertisementView.Type.WARNING_BOTTOM_LINE);
                    advertisementView.setTitle(EventStatus.Suspended.getStatus());
                    advertisementView.setText(getString(R.string.msg_status_event_suspended));
                    setEnableView(btnAddGift, false);
                    setShowView(btnAddGift, false);
                    setEnableView(rlRecibidos, true);
                    setEnableView(rlOwnProducts, true);
                    setEnableView(imgShare, false);
                    setEnableView(cbxAll, false);
                    break;

                case TemporaryClosed:
                    advertisementView.setVisibility(View.VISIBLE);
                    advertisementView.setType(AdvertisementView.Type.WARNING_BOTTOM_LINE);
                    advertisementView.setTitle(EventStatus.TemporaryClosed.getStatus());
                    advertisementView.setText(getString(R.string.msg_status_event_temporary_closed));
                    setEnableView(btnAddGift, false);
                    setShowView(btnAddGift, false);
                    setEnableView(rlRecibidos, true);
                    setEnableView(rlOwnProducts, true);
                    setEnableView(imgShare, false);
                    setEnableView(cbxAll, false);
                    break;

                // Same control states as the closed cases, but with no banner.
                case ValidityOffActive:
                    advertisementView.setVisibility(View.GONE);
                    setEnableView(btnAddGift, false);
                    setShowView(btnAddGift, false);
                    setEnableView(rlRecibidos, true);
                    setEnableView(rlOwnProducts, true);
                    setEnableView(imgShare, false);
                    setEnableView(cbxAll, false);
                    break;

                // The only case that sets the account-status button and the two secondary tabs to
                // disabled. Adding gifts stays enabled, and the banner uses its own title and text
                // resources.
                case AdminProcess:
                    advertisementView.setVisibility(View.VISIBLE);
                    advertisementView.setType(AdvertisementView.Type.WARNING_BOTTOM_LINE);
                    advertisementView.setTitle(getString(R.string.msg_status_event_admin_process_title));
                    advertisementView.setText(getString(R.string.ms_status_event_admin_process_des));
                    setEnableView(btnAddGift, true);
                    // No other case sets this button, so its state otherwise stays as the layout
                    // or an earlier status call left it.
                    setEnableView(btnAccountStatus, false);
                    setEnableView(rlRecibidos, false);
                    setEnableView(rlOwnProducts, false);
                    setEnableView(imgShare, false);
                    setEnableView(cbxAll, false);
                    break;

            }
        }
    }

    public void findViews() {

        // Looks up every view once on rootView and attaches most click handlers. Handlers that
        // call giftsRegisterFragment read the field when clicked, so they reach whichever instance
        // loadSummary left there.
        nestedScrollViewError = rootView.findViewById(R.id.scroll_error);
        lnClose = rootView.findViewById(R.id.lnClose);
        coordinatorLayout = rootView.findViewById(R.id.coordinator_layout);

        linearLoading = rootView.findViewById(R.id.linear_loading);
        imgCircle = rootView.findViewById(R.id.imgCircle);
        lnModalInfo = rootView.findViewById(R.id.lnModalInfo);

        txtRegistrados = rootView.findViewById(R.id.txtRegistrados);
        txtRecibidos = rootView.findViewById(R.id.txtRecibidos);
        txtNoElements = rootView.findViewById(R.id.txt_no_elements);
        badge = rootView.findViewById(R.id.badge);

        rlRecibidos = rootView.findViewById(R.id.rlRecibidos);
        // Tab tags must match the case labels in selectOptTab exactly. selectMyGifts sends the
        // clicked view's tag there.
        rlRecibidos.setTag("GIFTS_RECIVED");
        rlOwnProducts = rootView.findViewById(R.id.rlOwnProducts);
        rlOwnProducts.setTag("PERSONAL_PURCHASE");
        rlRegistrados = rootView.findViewById(R.id.rlRegistrados);
        rlRegistrados.setTag("GIFTS_REGISTER");

        txtOwnProducts = rootView.findViewById(R.id.txtOwnProducts);

        frameLayout = rootView.findViewById(R.id.frame_layout_gifts);
        lnToolbarBottom = rootView.findViewById(R.id.lnToolbarBottom);
        ImageView imgDelete = rootView.findViewById(R.id.imgDelete);
        // Delete, gift mode and delivery address all act on the registered-gifts child, the only
        // tab that shows this bottom toolbar.
        imgDelete.setOnClickListener(view ->{
            deleteSelectedProducts();
        });

        btnModeGift = rootView.findViewById(R.id.btnModeGift);
        // The bottom toolbar buttons open dialogs held by the registered-gifts child rather than
        // by this fragment.
        btnModeGift.setOnClickListener(view -> {giftsRegisterFragment.showSelectModeGiftDialog();});

        btnAddressGift = rootView.findViewById(R.id.btnAddressGift);
        btnAddressGift.setOnClickListener(view -> {giftsRegisterFragment.showSelectAddressDialog();});

        LinearLayout lnCloseToolbar = rootView.findViewById(R.id.lnCloseToolbar);
        lnCloseToolbar.setOnClickListener(view -> {lnToolbarBottom.setVisibility(View.GONE);});


        btnAddGift = rootView.findViewById(R.id.btnAddGift);

        btnAccountStatus = rootView.findViewById(R.id.btnAccountStatus);

        rlDetailEvent = rootView.findViewById(R.id.rlDetailEvent);

        txtDaysTo = rootView.findViewById(R.id.txtDaysTo);
        txtGiftTitle = rootView.findViewById(R.id.txtGiftTitle);
        txtMessageLabel = rootView.findViewById(R.id.txtMessageLabel);
        txtName = rootView.findViewById(R.id.txtName);
        txtDate = rootView.findViewById(R.id.txtDate);
        txtRecibidosTotales = rootView.findViewById(R.id.txtRecibidosTotales);

        btnSearchArticle = rootView.findViewById(R.id.btnSearchArticle);
        // Passes the current tab tag, the event and the delivery addresses to the search screen,
        // so its results fit the tab the user came from.
        btnSearchArticle.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("TYPE_GIFTS", type);
            bundle.putParcelable("EVENT", mEvent);
            // The cast only holds if addressInfo is an ArrayList or null. A null value is stored
            // as a null entry.
            bundle.putParcelableArrayList("ADDRESS", (ArrayList<? extends Parcelable>) addressInfo);


            Fragment fragment = new SearchArticleFragment();
            fragment.setArguments(bundle);
            ScreenManager.getInstance().showFragmentAnimation(fragment, SearchArticleFragment.class.getSimpleName(), true, null);
        });

        lnOptions = rootView.findViewById(R.id.lnOptions);

        btnFilterArticle = rootView.findViewById(R.id.btnFilterArticle);
        // Only the received and personal-purchase tabs have a branch. selectOptTab hides this
        // button on the registered tab. setOwnSell is true only for personal purchases.
        btnFilterArticle.setOnClickListener(v -> {

            // Switching on a String throws if type is null. The button is visible only after a tab
            // has been chosen, which sets type.
            switch(type){
                case "PERSONAL_PURCHASE":
                    personalPurchaseFragment.setOwnSell(true);
                    personalPurchaseFragment.startFilter();
                    break;

                case "GIFTS_RECIVED":
                    giftsRecivedFragment.setOwnSell(false);
                    giftsRecivedFragment.startFilter();
                    break;
            }
        });

        lnLinerBorder = rootView.findViewById(R.id.lnLinerBorder);

        cbxAll = rootView.findViewById(R.id.cbxAll);
        // Reads the checkbox state after the click has toggled it and applies that to every item
        // in the registered list.
        cbxAll.setOnClickListener(v -> {
            giftsRegisterFragment.changeSelectionItems(cbxAll.isChecked());
        });

        imgSave = rootView.findViewById(R.id.imgSave);

        imgSave.setOnClickListener(v -> {
            saveDocument();
        });

        imgShare = rootView.findViewById(R.id.imgShare);
        // Shares only when write permission is already granted. The first tap without it just asks
        // for permission, so the user has to tap again.
        imgShare.setOnClickListener(v -> {
            if (isStoragePermissionGranted()) {
                shareActivity();
            }
        });

        linearFilters = rootView.findViewById(R.id.linear_filters);
        lnAllSelected = rootView.findViewById(R.id.linear_all_selected);
        // The info modal is shown only when the arguments carry IS_NEW set to true. This check
        // runs once, when the view is built.
        if (getArguments() != null && getArguments().getBoolean("IS_NEW")) {
            lnModalInfo.setVisibility(View.VISIBLE);
            View btnClose = rootView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(view -> lnModalInfo.setVisibility(View.GONE));
        } else {
            lnModalInfo.setVisibility(View.GONE);
        }

        // All five store images share one listener, which chooses the URL from the clicked view's
        // id.
        rootView.findViewById(R.id.image_ws).setOnClickListener(showOtherStore);
        rootView.findViewById(R.id.image_pb).setOnClickListener(showOtherStore);
        rootView.findViewById(R.id.image_pb_kids).setOnClickListener(showOtherStore);
        rootView.findViewById(R.id.image_pb_teen).setOnClickListener(showOtherStore);
        rootView.findViewById(R.id.image_we).setOnClickListener(showOtherStore);
    }


    private void deleteSelectedProducts(){
        giftsRegisterFragment.deleteProducts();
    }
    /**
     * Creates the three tab children with their tags and the current event. loadSummary then
     * replaces the registered-gifts one with an instance that has a listener.
     */
    public void loadData() {
        giftsRegisterFragment =  AdminHomeGiftsFragment.newInstance("GIFTS_REGISTER", mEvent);
        giftsRecivedFragment = AdminHomeGiftsFragment.newInstance("GIFTS_RECIVED", mEvent);
        personalPurchaseFragment = AdminHomeGiftsFragment.newInstance("PERSONAL_PURCHASE", mEvent);
    }

    /**
     * Must run after findViews. The three tab rows share selectMyGifts, which tells them apart by
     * the tags set in findViews.
     */
    public void listeners() {
        lnClose.setOnClickListener(closeModal);
        rlRegistrados.setOnClickListener(selectMyGifts);
        rlRecibidos.setOnClickListener(selectMyGifts);
        rlOwnProducts.setOnClickListener(selectMyGifts);
        btnAddGift.setOnClickListener(addItem);
        btnAccountStatus.setOnClickListener(showAccountStatus);
        rlDetailEvent.setOnClickListener(showDetailEvent);
    }


    /**
     * A tab view without a tag would throw here. All three tab rows get a tag in findViews.
     */
    View.OnClickListener selectMyGifts = v -> {
        selectOptTab(v.getTag().toString());
    };

    /**
     * Each store image opens its URL string resource in an external viewer. Any other id falls
     * through and does nothing.
     */
    View.OnClickListener showOtherStore = v -> {

        switch (v.getId()) {
            case R.id.image_ws:
                goToBrowser(Utilities.getString(R.string.william_sonoma_url));
                break;
            case R.id.image_pb:
                goToBrowser(Utilities.getString(R.string.potterbarn_url));
                break;
            case R.id.image_pb_kids:
                goToBrowser(Utilities.getString(R.string.potterbarn_kids_url));
                break;
            case R.id.image_pb_teen:
                goToBrowser(Utilities.getString(R.string.potterbarn_teen_url));
                break;
            case R.id.image_we:
                goToBrowser(Utilities.getString(R.string.west_elm_url));
                break;
        }
    };

    /**
     * Resets all three tabs to the grey look, then highlights the one matching tag, swaps its
     * child into the frame and shows either the list or the empty message based on the summary
     * count. An unknown tag leaves every tab grey and type unchanged.
     */
    private void selectOptTab(String tag) {
        // The left, middle and right tabs each use their own border drawable so neighbouring
        // borders line up. Selection swaps in the pink-bottom variant of the same shape.
        rlRegistrados.setBackgroundResource(R.drawable.gray_border_witout_right);
        rlRecibidos.setBackgroundResource(R.drawable.gray_border);
        rlOwnProducts.setBackgroundResource(R.drawable.gray_border_witout_left);
        txtRegistrados.setTextColor(getResources().getColor(R.color.gray3));
        txtRecibidos.setTextColor(getResources().getColor(R.color.gray3));
        txtOwnProducts.setTextColor(getResources().getColor(R.color.gray3));
        txtRecibidosTotales.setTextColor(getResources().getColor(R.color.gray3));

        // The tag strings here must equal those given to the tab views in findViews and to
        // AdminHomeGiftsFragment.newInstance.
        switch (tag) {
            case "GIFTS_REGISTER":
                type = "GIFTS_REGISTER";
                rlRegistrados.setBackgroundResource(R.drawable.gray_border_witout_right_pink_bottom);
                rlRegistrados.setPadding(0,Utilities.convertDpToPixel(16),0,Utilities.convertDpToPixel(16));
                txtRegistrados.setTextColor(getResources().getColor(R.color.moradoZaltavan));
                // Only this tab's swap uses commitAllowingStateLoss. It also runs from the summary
                // callback, which can come after the state is saved, where a plain commit throws
                // IllegalStateException.
                getChildFragmentManager().beginTransaction()
                        .replace(frameLayout.getId(), giftsRegisterFragment)
                        .commitAllowingStateLoss();
                cbxAll.setVisibility(View.VISIBLE);
                lnLinerBorder.setVisibility(View.VISIBLE);
                btnFilterArticle.setVisibility(View.GONE);
                lnOptions.setVisibility(View.VISIBLE);
                // With a registered count of 0, the filters, select-all row and list frame are
                // hidden and the empty message shows instead. With any other count, the filters
                // and frame are shown and the message is hidden.
                if (summaryDto.getRegistradoscount() == 0){
                    linearFilters.setVisibility(View.GONE);
                    lnAllSelected.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                    txtNoElements.setText(getString(R.string.empty_gift_registry));
                    nestedScrollViewError.setVisibility(View.VISIBLE);
                }else
                    {
                    linearFilters.setVisibility(View.VISIBLE);
                    frameLayout.setVisibility(View.VISIBLE);
                    nestedScrollViewError.setVisibility(View.GONE);

                }

                // Sets filter visibility from the count again, leaving the same result as the
                // branch above.
                linearFilters.setVisibility(summaryDto.getRegistradoscount() != 0 ?  View.VISIBLE: View.GONE);

                View toolbarHome = rootView.findViewById(R.id.toolbar_home_admin);
                toolbarHome.scrollTo(0, 0);
                break;

            case "GIFTS_RECIVED":
                type = "GIFTS_RECIVED";
                // Opening the received tab hides the new-items badge and the registered-list
                // toolbar.
                badge.setVisibility(View.GONE);
                lnToolbarBottom.setVisibility(View.GONE);
                rlRecibidos.setBackgroundResource(R.drawable.pink_botom_border_around_gray);
                txtRecibidosTotales.setTextColor(getResources().getColor(R.color.moradoZaltavan));
                rlRecibidos.setPadding(0,Utilities.convertDpToPixel(16),0,Utilities.convertDpToPixel(16));
                txtRecibidos.setTextColor(getResources().getColor(R.color.moradoZaltavan));
                // Swaps the received child in with a plain commit, which throws if the state has
                // already been saved.
                getChildFragmentManager().beginTransaction()
                        .replace(frameLayout.getId(), giftsRecivedFragment)
                        .commit();
                cbxAll.setVisibility(View.GONE);
                lnLinerBorder.setVisibility(View.GONE);
                btnFilterArticle.setVisibility(View.VISIBLE);
                lnOptions.setVisibility(View.GONE);
                // The empty check uses the received count from the summary and a message aimed at
                // guests. The select-all row is not changed on this tab.
                if (summaryDto.getRecibidoscount() == 0){
                    linearFilters.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                    txtNoElements.setText(getString(R.string.empty_gift_registry_from_guest));
                    nestedScrollViewError.setVisibility(View.VISIBLE);
                }else
                {
                    linearFilters.setVisibility(View.VISIBLE);
                    frameLayout.setVisibility(View.VISIBLE);
                    nestedScrollViewError.setVisibility(View.GONE);

                }

                View toolbarHome1 = rootView.findViewById(R.id.toolbar_home_admin);
                toolbarHome1.scrollTo(0, 0);
                break;

            case "PERSONAL_PURCHASE":
                type = "PERSONAL_PURCHASE";
                lnToolbarBottom.setVisibility(View.GONE);
                rlOwnProducts.setBackgroundResource(R.drawable.gray_border_witout_left_pink_bottom);
                rlOwnProducts.setPadding(0,Utilities.convertDpToPixel(16),0,Utilities.convertDpToPixel(16));
                txtOwnProducts.setTextColor(getResources().getColor(R.color.moradoZaltavan));
                getChildFragmentManager().beginTransaction()
                        .replace(frameLayout.getId(), personalPurchaseFragment)
                        .commit();
                cbxAll.setVisibility(View.GONE);
                lnLinerBorder.setVisibility(View.GONE);
                btnFilterArticle.setVisibility(View.VISIBLE);
                lnOptions.setVisibility(View.GONE);
                // An empty personal-purchase list shows its own message and hides the filters and
                // frame.
                if (summaryDto.getComprascount() == 0){
                    linearFilters.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                    txtNoElements.setText(getString(R.string.empty_gift_registry_personal));
                    nestedScrollViewError.setVisibility(View.VISIBLE);
                }else
                {
                    linearFilters.setVisibility(View.VISIBLE);
                    frameLayout.setVisibility(View.VISIBLE);
                    nestedScrollViewError.setVisibility(View.GONE);

                }

                View toolbarHome2 = rootView.findViewById(R.id.toolbar_home_admin);
                toolbarHome2.scrollTo(0, 0);
                break;
        }
    }

    /**
     * Sends each controller answer to its handler by operation type. Answers that arrive after the
     * fragment is detached are dropped, because the handlers need a context and string resources.
     */
    @Override
    public void onDataLoadFinished(AtgAdapterDto data, AtgAdapterClient.Operation operation) {
        if (!isAdded()) {
            return;
        }
        EventInfoDto currentEvent;

        switch (operation) {
            case GetEventSummary:
                // A summary that is null or of another type stops here. A wrong type throws
                // ClassCastException.
                summaryDto = (EventSummaryDto)data;
                if (summaryDto != null) {
                    // Stores the summary on the shared current event so later screens and
                    // saveDocument can read its fields. Any exception is ignored so the header
                    // still gets filled.
                    try {
                        currentEvent = AppContext.getInstance().getCurrentEvent();
                        if (currentEvent != null) {
                            currentEvent.setEventSummaryDto(summaryDto);
                        }
                        AppContext.getInstance().setSelectedEvent(currentEvent);
                    } catch(Exception ex) {
                    }

                    // The registered label is the dynamic-key text with the count on a second
                    // line, for example the label, a line break, then 7. showGiftRegisterNumber
                    // later changes this count.
                    txtRegistrados.setText(DynamicKeyController.getInstance(getContext()).getString("gift_table_adminpage", "adminpage.regalosregistrados.label") + "\n" + summaryDto.getRegistradoscount());
                    txtRecibidos.setText(DynamicKeyController.getInstance(getContext()).getString("gift_table_adminpage", "adminpage.regalosrecibidos.label"));
                    // The badge shows the number of new received items, for example "3", and is
                    // hidden when that number is 0.
                    if (summaryDto.getRecibidosnewitemcount() == 0) {
                        badge.setVisibility(View.GONE);
                    } else {
                        badge.setText(String.valueOf(summaryDto.getRecibidosnewitemcount()));
                        badge.setVisibility(View.VISIBLE);
                    }
                    txtRecibidosTotales.setText(String.valueOf(summaryDto.getRecibidoscount()));
                    txtOwnProducts.setText(DynamicKeyController.getInstance(getContext()).getString("gift_table_adminpage", "adminpage.compraspersonales.label") + "\n" + summaryDto.getComprascount());
                    txtName.setText(summaryDto.getEventname());
                    txtDate.setText(summaryDto.getEventdate());
                    // A countdown of 0 shows the congratulation message. Any other value shows the
                    // number and the days-left text, for example "12 " followed by the message.
                    txtDaysTo.setText(summaryDto.getEventcountdown() == 0 ? Utilities.getString(R.string.event_congrat_message) : summaryDto.getEventcountdown() + " " + DynamicKeyController.getInstance(getContext()).getString("gift_table_adminpage", "adminpage.summary.daysleft.message"));
                    // Empty or missing address lists are skipped. Every other owner's addresses
                    // are appended in the order the owners come.
                    if (summaryDto.getOwners() != null) {
                        for (Owner owner : summaryDto.getOwners()) {
                            if (owner.getAddress() != null) {
                                if (owner.getAddress().size() >= 1) {
                                    addressList.addAll(owner.getAddress());
                                }
                            }
                        }
                    }

                    // Writes each count into the child's arguments before the first tab is chosen
                    // at the end of this case. This needs newInstance to have set an arguments
                    // bundle.
                    giftsRegisterFragment.getArguments().putInt("NUMBER_OR_ITEMS",summaryDto.getRegistradoscount());
                    giftsRecivedFragment.getArguments().putInt("NUMBER_OR_ITEMS",summaryDto.getRecibidoscount());
                    personalPurchaseFragment.getArguments().putInt("NUMBER_OR_ITEMS",summaryDto.getComprascount());

                    // Loads the event's profile photo, showing the default picture until it
                    // arrives. Any exception while building the request is swallowed so the
                    // loading panel below still gets hidden.
                    try {
                        Picasso.get().load(summaryDto.getEventprofileimage()).placeholder(ContextCompat.getDrawable(getContext(), R.drawable.profile_gift)).into(imgCircle);
                    } catch (Exception ex) {

                    }
                    // Swaps the loading panel for the content, then opens the registered tab. This
                    // is the first point where summaryDto is known to be set.
                    linearLoading.setVisibility(View.GONE);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    selectOptTab("GIFTS_REGISTER");
                } else {
                    // With no summary, the loading panel is hidden but the content stays hidden
                    // too.
                    linearLoading.setVisibility(View.GONE);
                }
                break;

            case GetEventAccountStatementInfo:
                handleAccountStatusResponse((GetEventAccountStatementInfoDto)data);
                break;

            case GiftList:
                // This is the answer to saveDocument. An empty PDF payload opens nothing. The PDF
                // goes to ShowPdfFragment as Base64 with an empty file name, and it opens on the tab's
                // stack, so back closes it.
                if (data instanceof PDFGiftRegistryDto) {
                    PDFGiftRegistryDto pdfDto = (PDFGiftRegistryDto) data;
                    if (!TextUtils.isEmpty(pdfDto.getPdfData())) {
                        ShowPdfFragment showPdfFragment = new ShowPdfFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("base64_pdf", pdfDto.getPdfData());
                        bundle.putString("base64_pdf_file_name", "");
                        showPdfFragment.setArguments(bundle);
                        ScreenManager.getInstance().showFragmentAnimation(showPdfFragment, "ShowPdfFragment");
                    }
                }

                break;
        }
    }


    /**
     * On success, opens the statement screen with the response. On failure, shows an alert with
     * the error description. A null response does nothing.
     */
    private void handleAccountStatusResponse(GetEventAccountStatementInfoDto response) {
        if (response != null) {
            if (response.isSuccessful()) {
                ScreenManager.getInstance().showFragmentAnimation(AccountStatusFragment.newInstance(response), "AccountStatusFragment2", true, null);
            } else {
                // This reads getStatus() whenever the call did not succeed, so a failed response
                // must carry a status.
                AppContext.getInstance().getCurrentActivity().showAlert(true, "", response.getStatus().getErrorDescription());
            }
        }
    }

    /**
     * Called when the dynamic-key texts are ready. This can be before or after the summary, so
     * every summary field here is guarded and the counts are left out while summaryDto is null.
     */
    @Override
    public void showDynamicKeys() {
        // Same countdown rule as the summary handler, and an empty string until a summary exists.
        txtDaysTo.setText(summaryDto == null   ? "" : summaryDto.getEventcountdown() == 0 ? Utilities.getString(R.string.event_congrat_message) : summaryDto.getEventcountdown() + " " + DynamicKeyController.getInstance(getContext()).getString("gift_table_adminpage", "adminpage.summary.daysleft.message") );
        btnAddGift.setText(DynamicKeyController.getInstance(getContext()).getString("gift_table_adminpage", "adminpage.summary.addagift.dropdown.message"));
        btnAccountStatus.setText(DynamicKeyController.getInstance(getContext()).getString("gift_table_adminpage", "adminpage.summary.eventaccontpage.hyperlink.message"));
        txtGiftTitle.setText(DynamicKeyController.getInstance(getContext()).getString("gift_table_adminpage", "adminpage.summary.mydata.message"));
        txtMessageLabel.setText(DynamicKeyController.getInstance(getContext()).getString("gift_table_adminpage", "adminpage.summary.giftsonlyfromliverpool.message"));
        txtRecibidos.setText(DynamicKeyController.getInstance(getContext()).getString("gift_table_adminpage", "adminpage.regalosrecibidos.label"));
        // Shows the personal-purchase count on a second line only when the summary has loaded.
        // Otherwise only the label appears.
        txtOwnProducts.setText(DynamicKeyController.getInstance(getContext()).getString("gift_table_adminpage", "adminpage.compraspersonales.label") + (summaryDto != null? "\n"+summaryDto.getComprascount(): ""));
    }


    /**
     * Every activity result goes to the registered-gifts child, whatever the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The child gets the results directly, so it must be the instance set by loadSummary and
        // currently attached.
        giftsRegisterFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by the registered-gifts child. show controls the bottom toolbar. compact hides the
     * gift-mode and address buttons but keeps the toolbar itself.
     */
    @Override
    public void showToolbar(boolean show, boolean compact) {
        lnToolbarBottom.setVisibility(show ? View.VISIBLE : View.GONE);
        if(compact){
            btnModeGift.setVisibility(View.GONE);
            btnAddressGift.setVisibility(View.GONE);
        }else{
            btnModeGift.setVisibility(View.VISIBLE);
            btnAddressGift.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the registered-gifts child with its current size, so the tab label follows
     * deletions. A size of 0 hides the select-all row.
     */
    @Override
    public void showGiftRegisterNumber(int size) {
        txtRegistrados.setText(DynamicKeyController.getInstance(getContext()).getString("gift_table_adminpage", "adminpage.regalosregistrados.label") + "\n" + size);
        // Only the select-all row changes here. The empty-message panel is set only in
        // selectOptTab.
        lnAllSelected.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the content behind the loading panel and asks for the event summary using the stored
     * profile id and user email. The answer comes back to onDataLoadFinished.
     */
    public void loadSummary() {
        linearLoading.setVisibility(View.VISIBLE);
        coordinatorLayout.setVisibility(View.GONE);
        // mEvent must be non-null here. It is read from the app context just before, in
        // onCreateView.
        controller.getEventSummary(mEvent.getEventId(), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId),
                PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail));
        // Replaces the registered-gifts child made by loadData with one that has this fragment as
        // listener. Only this instance sends the toolbar, count, address and select-all callbacks.
        giftsRegisterFragment = null;
        giftsRegisterFragment = AdminHomeGiftsFragment.newInstance("GIFTS_REGISTER", mEvent);
        giftsRegisterFragment.setListener(this);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Returns true only when write-storage permission is already granted. Otherwise it asks the
     * current activity for it with request code 1 and returns false, so the result goes to that
     * activity.
     */
    public  boolean isStoragePermissionGranted() {
        if (AppContext.getInstance().getCurrentActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // The request goes through the activity from the app context, not this fragment, so
            // this fragment's onRequestPermissionsResult is not called.
            ActivityCompat.requestPermissions(AppContext.getInstance().getCurrentActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
    }

    /**
     * Shares a plain-text link made of the remote-config base URL with the event id appended
     * directly, with no separator added.
     */
    private void shareActivity(){
        String urlGiftList = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlGiftsListEvent);
        // The event id is appended as-is, so the remote value must end ready for it. A null remote
        // value would become the text "null" followed by the id.
        urlGiftList += mEvent.getEventId();

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, urlGiftList);
            // The chooser lets the user pick the target app. Any exception while starting it is
            // ignored.
            startActivity(Intent.createChooser(shareIntent, getString(R.string.choose_an_option)));
        }catch (Exception e){

        }
    }

    /**
     * Asks the controller for the event's gift-list PDF. It refreshes mEvent from the app context
     * and fills a missing event date from the loaded summary first, so the request always carries
     * a date.
     */
    private void saveDocument() {
        mEvent = AppContext.getInstance().getCurrentEvent();
        // Needs the current event to carry a summary, which the GetEventSummary handler attaches,
        // and needs summaryDto loaded when the date is missing.
        if (mEvent.getEventSummaryDto().getEventdate() == null) {
            mEvent.getEventSummaryDto().setEventdate(summaryDto.getEventdate());
        }
        // Reads the stored ProfileId and EmailId properties for the PDF request.
        final String profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
        final String userEmail = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.EmailId);

        // The request sends the profile id, email, event id, event date and event type, in that
        // order.
        controller.postGiftListPdf(profileId,
                userEmail,
                mEvent.getEventId(),
                mEvent.getEventSummaryDto().getEventdate(),
                mEvent.getEventType());
    }

    /**
     * Called by the registered-gifts child with its delivery addresses. Each call replaces the
     * previous list, which the search button then forwards.
     */
    @Override
    public void setAddressInfo(List<DeliveryAddressInfo> data){
        this.addressInfo = data;
    }

    /**
     * Opens the URL with ACTION_VIEW through the host activity. There is no check that an app can
     * handle it.
     */
    private void goToBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // Needs the fragment to be attached. getActivity() is null otherwise.
        getActivity().startActivity(intent);
    }

    @Override
    public void selectAllItems(boolean select) {
        // This sets the view's checked state, which the click listener reads.
        cbxAll.setChecked(select);
    }

    /**
     * Gives the tab stacker the kept root view, so that returning to this tab reuses it. That is
     * why onCreateView skips setup when rootView already exists.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}
