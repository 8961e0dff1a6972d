/*
 * Runs a checkout on a single screen. It reads launch flags and optional prefilled card data from
 * its arguments and builds an OnePageCheckoutPresenter. On each view creation or reload it asks
 * the presenter for checkout data, and the presenter answers through the view-interface methods,
 * which fill the delivery and payment molecules, the product list, totals, coupons and the
 * down-payment child fragment. The finalize button first validates the wallet, PayPal and
 * down-payment state locally, then asks the presenter to confirm the purchase; success leads to
 * the thank-you page. A lot of state travels through the AppContext global parameter map, and most
 * user actions also publish analytics bundles.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.google.gson.Gson;
import com.lexisnexisrisk.threatmetrix.TMXConfig;
import com.lexisnexisrisk.threatmetrix.TMXEndNotifier;
import com.lexisnexisrisk.threatmetrix.TMXProfiling;
import com.lexisnexisrisk.threatmetrix.TMXProfilingHandle;
import com.lexisnexisrisk.threatmetrix.TMXProfilingOptions;
import com.lexisnexisrisk.threatmetrix.tmxprofilingconnections.TMXProfilingConnections;
import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.EventInfoGrAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.CreditCard;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.SponsoredInfo;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PayPalFinanceOption;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.SummaryShippingGroup;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.OnePageSummaryDto;
import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;
import mx.com.zaltavan.atgadapterclient.dto.credit.EnrollmentDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftProductListDto;
import mx.com.zaltavan.atgadapterclient.params.checkout.promotions.UpdatePromotionParams;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.checkout.model.BagSummaryModel;
import mx.com.zaltavan.shoppingapp.checkout.step4.view.ThankyouPageFragment;
import mx.com.zaltavan.shoppingapp.checkout.thirdpayments.view.PaypalWebActivity;
import mx.com.zaltavan.shoppingapp.checkoutonepage.coupons.NotificationCouponFragment;
import mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments.CardBottomSheetDialogFragment;
import mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments.MiniPaymentsFragment;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.CheckoutModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.DeliveryCheckoutModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelItemOnePage;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.productOnePageListener;
import mx.com.zaltavan.shoppingapp.checkoutonepage.molecules.DeliveryMolecule;
import mx.com.zaltavan.shoppingapp.checkoutonepage.molecules.PaymentMethodMolecule;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.PaymentsFragment;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CardStep2Model;
import mx.com.zaltavan.shoppingapp.clean.base.models.RucFlowType;
import mx.com.zaltavan.shoppingapp.clean.modules.otp.modules.OtpATCModule;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.FacebookEventsManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ServiceData;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.common.ruc.RucActivities;
import mx.com.zaltavan.shoppingapp.common.services.OnePageCheckoutService;
import mx.com.zaltavan.shoppingapp.common.widgets.alerts.ConfirmationAlertDialog;
import mx.com.zaltavan.shoppingapp.common.widgets.dialog.GenericBottomDialog;
import mx.com.zaltavan.shoppingapp.giftswithpromotions.fragment.GiftByAmountCheckoutDialogFragment;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.DeliveryCheckoutFragment;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.dialog.CodeSecurityDialog;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.carddata.AddCardCheckoutFragment;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;
import mx.com.zaltavan.shoppingapp.utils.GroupByTagger;
import mx.com.zaltavan.shoppingapp.utils.TagObjectSize.ObjectSize;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;
import mx.com.zaltavan.uicomponents.ViewTooltip;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Implements TabStackInterface so a tab stack can keep this screen; onSaveTabFragmentInstance
 * returns the inflated view, and the other three callbacks do nothing. Clicks on the coupon card,
 * the finalize button and the inline coupon button all arrive in onClick, because configViews
 * registers this fragment as their listener.
 */
public class OnePageCheckoutFragment extends BaseFragment implements IOnePageCheckoutView, TabStacker.TabStackInterface {

    /**
     * onActivityResult compares this value with the "successResponse" extra of the PayPal web
     * result; any other value, including the default 0 used when the extra is absent, is treated
     * as a failure and shown as an alert.
     */
    public static int SUCCESS = 1;
    private CardView cardPromotionCode;
    /**
     * Set in onCreate only when the arguments carry a paymentMethod of exactly "creditCard";
     * otherwise it stays null. It is handed to the payment molecule on every redraw and to both
     * purchase-confirmation calls in startCheckout.
     */
    private CardStep2Model cardSelected;
    /**
     * Rebuilt on every finalize click that goes through the down-payment split and holds only the
     * CVV and expiration date read from the mini payments fragment; the presenter receives it
     * through setCardSelectedEnganche.
     */
    private CardStep2Model cardSelectedEnganche;
    private CardView cardWallet;
    private CardView consolidationCard;
    private CheckBox consolidationCheckbox;
    private FragmentContainerView contentMiniPayments;
    private Button couponApplyButton;
    private ConstraintLayout couponContainer;
    private EditText couponEditText;
    /**
     * These two fields are filled from remote configuration right before an inline coupon claim is
     * sent to the presenter.
     */
    private String couponFailedMessage;
    private TextView couponSavePrice;
    private String couponSuccessMessage;
    /**
     * Loaded from FirebaseManager in onCreate and false when no manager exists. True selects the
     * coupon-card flow (applied, empty or count states); false leaves only the inline coupon entry
     * container, shown or hidden by the bag summary.
     */
    private boolean couponsEnable;
    private ConstraintLayout defaultCheckboxView;
    /**
     * Holds the last model passed to fillDelivery. onPaymentMethodClickListener validates it
     * before opening the payments screen, and initAlertsDeliveryMethod reads its delivery name, so
     * both expect fillDelivery to have run first.
     */
    private DeliveryCheckoutModel deliveryModel;
    private DeliveryMolecule deliveryMolecule;
    private ConstraintLayout deliveryMoleculeView;
    private EventInfoGrAddress eventSelected;
    private Button finalizeButton;
    private GiftByAmountCheckoutDialogFragment gbaDialog;
    private ImageView imageArrowCoupons;
    private ImageView imageWallet;
    /**
     * Remote flag read in onCreate; when true, PayPal payments get the extra checks for missing
     * account details, an unchosen monthly option and the expiration-year check in
     * fillPaymentMethod.
     */
    private boolean isNewPayPal;
    private TextView lblCoupons;
    private TextView lblCouponsVar;
    private TextView lblRemove;
    private TextView miniPaymentsDisclaimer;
    private TextView miniPaymentsDisclaimerTitle;
    /**
     * Package-private and null until showEnganche finds or creates the child fragment. The
     * finalize click reads its CVV and expiration date only when the summary requires a separate
     * down-payment card.
     */
    MiniPaymentsFragment miniPaymentsFragment;
    private Group minipaymentsGroup;
    private PaymentMethodMolecule paymentMethodMolecule;
    /**
     * Assigned in fillPaymentMethod, possibly to null. A null value makes the finalize button show
     * a generic error instead of purchasing; onPaymentMethodClickListener, validatePaypalStatus
     * and initAlertsPaymentMethod dereference it without a check.
     */
    private PaymentMethodCheckoutModel paymentModel;
    private ConstraintLayout paymentMoleculeView;
    private OnePageCheckoutPresenter presenter;
    /**
     * Captured from the global "comingFromFragment" entry in onCreate. loadData compares it with
     * the delivery checkout tag and blanks it after that branch, so only the first load after
     * returning from that screen takes the alternate request.
     */
    private String previousFragment;
    private TextView rawSubTotal;
    private RecyclerView recyclerProducts;
    /**
     * Set by setFlowType; postEnrollment maps null, a case-insensitive match with the hard flow
     * value, and any other value to three different first-touch activities.
     */
    private String rucFlowType;
    private TextView savePrice;
    private CheckBox settingMethodsCheckbox;
    private TextView shippingCost;
    private TextView shippingCostMinipagos;
    private TextView textAmount;
    private TextView textProm;
    private TextView textViewThermsAndConditions;
    private TextView totalItems;
    private TextView totalPrice;
    private TextView tvPromoWallet;
    private View view;
    private final boolean sendEventWithoutData = false;
    private final boolean sendEventWithData = false;
    /**
     * Guards the arrival analytics in fillBagSummary, so those events go out once per fragment
     * instance even though the summary is refilled after every reload.
     */
    private boolean opch0 = true;
    private boolean express = false;
    private boolean fromGRList = false;
    private boolean isFirstOpenCheckout = false;
    private boolean isMultiSelectorEnable = false;
    private boolean isMultiSelectAll = false;
    /**
     * Mirrors isCpCode() of the last delivery model. When true, the finalize button reads as
     * "continue" and onClick opens address completion instead of purchasing.
     */
    private boolean needCompleteAddres = false;
    /**
     * These two flags are raised by checkAlerts from global change markers and are not reset in
     * this class. They pick the label of the set-as-default checkbox and go to the presenter's
     * set-as-default calls in startCheckout.
     */
    private boolean isChangePayment = false;
    private boolean isChangeDelivery = false;
    private final ArrayList<List<SummaryShippingGroup>> data = new ArrayList<>();
    /**
     * May become null in onCreate when the "selected_items" argument is missing, which is why
     * finishPurchase and gotoStep4 check for null before forwarding it.
     */
    private ArrayList<String> selectedShoppingBagItems = new ArrayList<>();

    public OnePageCheckoutFragment() {
    }

    /**
     * Packs every launch option under the keys that onCreate reads. onCreate reads them only when
     * "arg_IsExpress" is present, which this factory always adds. The prefilled credit-card keys
     * ("paymentMethod", "encryptedCardNumber", "cvv", "month", "year", "isReliable") are not set
     * here, so that branch runs only when they are added to the arguments afterwards.
     */
    public static OnePageCheckoutFragment newInstance(
            boolean IsExpress,
            boolean fromGRList,
            boolean isFirstOpen,
            boolean isMultiSelector,
            boolean isMultiSelectAll,
            ArrayList<String> selectedShoppingBag,
            ArrayList<String> selected

    ) {
        Bundle args = new Bundle();
        args.putBoolean("arg_IsExpress", IsExpress);
        args.putBoolean("arg_fromGRList", fromGRList);
        args.putBoolean("arg_isFirstOpenCheckout", isFirstOpen);
        args.putBoolean("arg_isMultiSelector", isMultiSelector);
        args.putBoolean("arg_isMultiSelectAll", isMultiSelectAll);
        args.putStringArrayList("selected_items", selectedShoppingBag);
        args.putStringArrayList("selected_items_after_online", selected);

        OnePageCheckoutFragment fragment = new OnePageCheckoutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset before the arguments are read; getStringArrayList returns null for a missing key,
        // so the field can still end up null below.
        selectedShoppingBagItems = new ArrayList<>();
        ArrayList<String> selected = new ArrayList<>();
        if (getArguments() != null) {
            // All launch flags are read only inside this check; without "arg_IsExpress" every flag
            // keeps its false default and both item lists stay empty.
            if (getArguments().containsKey("arg_IsExpress")) {
                express = getArguments().getBoolean("arg_IsExpress", false);
                fromGRList = getArguments().getBoolean("arg_fromGRList", false);
                isFirstOpenCheckout = getArguments().getBoolean("arg_isFirstOpenCheckout", false);
                isMultiSelectorEnable = getArguments().getBoolean("arg_isMultiSelector", false);
                isMultiSelectAll = getArguments().getBoolean("arg_isMultiSelectAll", false);
                selectedShoppingBagItems = getArguments().getStringArrayList("selected_items");
                selected = getArguments().getStringArrayList("selected_items_after_online");

                // Rebuilds a credit card from the arguments, using the encrypted number, the
                // reliability flag, the CVV and the expiry month and year; missing keys fall back
                // to empty strings or false. Any other paymentMethod value leaves cardSelected
                // null.
                if (getArguments().containsKey("paymentMethod")) {
                    if (getArguments().getString("paymentMethod", "").equals("creditCard")) {
                        cardSelected = new CardStep2Model();
                        cardSelected.setCreditCardModel(new CreditCard());
                        cardSelected.getCreditCardModel()
                                .setEncryptedCreditCardNumber(getArguments().getString("encryptedCardNumber", ""));
                        cardSelected.setReliable(getArguments().getBoolean("isReliable", false));
                        cardSelected.setCardCvv(getArguments().getString("cvv", ""));
                        cardSelected.setCardExpirationMonth(getArguments().getString("month", ""));
                        cardSelected.setCardExpirationYear(getArguments().getString("year", ""));
                    }
                }
            }
        }

        // When the global express-checkout flag is true, the navigation flag is reset on creation.
        // The gift-table and address-completion paths set it to true just before they leave this
        // screen.
        if (AppContext.getInstance().getGlobalParams().get("expressCheckout") != null
                && (boolean) AppContext.getInstance().getGlobalParams().get("expressCheckout")) {
            AppContext.getInstance().getGlobalParams().put("expressCheckoutNavigation", false);
        }
        // Has to run before the presenter is built and before loadData reads previousFragment, and
        // before onResume overwrites "comingFromFragment" with this fragment's own name.
        updatePreviousFragment();
        // The product listener is created before the presenter field is assigned, but its
        // callbacks read the presenter field only when they fire, so they use this instance.
        presenter = new OnePageCheckoutPresenter(this, getEventsInProfile(), fromGRList, setProductsActionslistener(), getActivity());
        // The static arrival flag is set to true unless the presenter reports a pending click; the
        // delete, save-for-later and quantity actions set it back to false before changing the
        // bag.
        if (!presenter.isClick()) {
            OnePageCheckoutPresenter.setArrival(true);
        }

        // Both lists go to the presenter; the second comes straight from the arguments and can be
        // null when that key was absent.
        presenter.setSelectedShoppingBagItems(selectedShoppingBagItems, selected);

        // Without a FirebaseManager instance both feature flags keep their false defaults, which
        // disables the coupon-card flow and the new PayPal checks.
        if (FirebaseManager.getInstance() != null) {
            couponsEnable = FirebaseManager.getInstance().isOnePageCouponsEnable();
            isNewPayPal = FirebaseManager.getInstance().isNewPaypal();
        }
        // Cleared before any data arrives; fillPaymentMethod reads this global to decide whether
        // marketplace products restrict the payment method.
        AppContext.getInstance().getGlobalParams().put("areMkp_ProductsSelected", false);
        // The presenter is configured only after construction, so its constructor cannot depend on
        // these three flags.
        presenter.setIsMultiSelector(isMultiSelectorEnable, isMultiSelectAll);
        presenter.setIsFirstOpenCheckout(isFirstOpenCheckout);
        presenter.setIsExpress(express);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: initViews binds the widgets and listeners, initMolecules needs the
        // two containers found there, the recycler gets its layout manager before the presenter
        // supplies an adapter, and loadData starts the request last. onDestroyView clears
        // isFirstOpenCheckout, so a recreated view loads as a later visit.
        view = inflater.inflate(R.layout.fragment_onepage_checkout, container, false);
        initViews(view);
        initMolecules();
        initRecycler(recyclerProducts);
        hideKeyboard();
        setupToolbar(true);
        loadData(isFirstOpenCheckout);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so a coupon claimed on another screen, signalled by the
        // "objClaimCoupon" global, reloads the checkout and shows the success message.
        showPromotionCodeApplied();
        // updatePreviousFragment in the next screen's onCreate reads this entry to learn where the
        // user came from.
        AppContext.getInstance().getGlobalParams().put("comingFromFragment", "OnePageCheckoutFragment");
        // Restores the listener that startCheckout removes while a purchase is being confirmed, so
        // returning to this screen makes the button usable again.
        finalizeButton.setEnabled(true);
        finalizeButton.setOnClickListener(this);
        LanvoTro.sendNewPageNamed("ONE_PAGE_CHECKOUT");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isFirstOpenCheckout can only be true when it was read from the arguments, so
        // getArguments() is non-null here. Writing false back into the arguments keeps a rebuilt
        // view from showing the first-open coupon notification again or recording the default
        // address and payment flags again.
        if(isFirstOpenCheckout) {
            getArguments().putBoolean("arg_isFirstOpenCheckout", false);
            isFirstOpenCheckout = false;
        }
    }

    /**
     * Handles the one-shot "objClaimCoupon" marker: reload, show the success text from remote
     * configuration, then remove the key so the alert fires once per claim.
     */
    private void showPromotionCodeApplied() {
        if (AppContext.getInstance().getGlobalParams().containsKey("objClaimCoupon")) {
            loadData(false);
            FirebaseManager firebaseManager = FirebaseManager.getInstance();
            String message = firebaseManager.getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.couponMessageSuccess);
            showDoneAlertNotification(message, 0);
            AppContext.getInstance().getGlobalParams().remove("objClaimCoupon");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the toolbar state set in onCreateView and resets the global secure-element
        // and event markers.
        setupToolbar(false);
    }

    /**
     * With true, shows the custom header titled with the commit-order text and hides the mega
     * menu; with false, writes "secureElementsSetted" false and "eventSetted" -1 and shows the
     * menu again. It does nothing without an interaction listener. Because "eventSetted" is set to
     * -1 instead of being removed, the non-null check in initAlertsDeliveryMethod still passes
     * later.
     */
    private void setupToolbar(boolean isActive) {
        if (getInteractionListener() != null) {
            if (isActive) {
                getInteractionListener().initCustomHeader(true, false, true, false, false, getString(R.string.text_commit_order), false);
            } else {
                AppContext.getInstance().getGlobalParams().put("secureElementsSetted", false);
                AppContext.getInstance().getGlobalParams().put("eventSetted", -1);
            }
            getInteractionListener().enableMegaMenu(!isActive);
        }
    }

    /**
     * Shows the progress dialog and asks the presenter for data. The consolidation flag is false
     * until the checkbox is bound, so the first call from onCreateView always requests an
     * unconsolidated view. The second argument is always true.
     */
    private void loadData(boolean isFirstOpenCheckout) {
        showProgressDialog(null);
        // Right after returning from the delivery checkout screen, the seven-argument request with
        // an extra false argument is used; previousFragment is then blanked, so every later reload
        // takes the six-argument form below.
        if (previousFragment == "DeliveryCheckoutFragment") {
            presenter.requestData(consolidationCheckbox != null && consolidationCheckbox.isChecked(),
                                    true,
                                    isFirstOpenCheckout,
                                    false,
                                    false,
                                    SelectedStore.getInstance().callDecoupleCartService,
                                    SelectedStore.getInstance().callNewOpcService);
            previousFragment = "";
        } else {
            presenter.requestData(consolidationCheckbox != null && consolidationCheckbox.isChecked(),
                                    true,
                                    isFirstOpenCheckout,
                                    false,
                                    SelectedStore.getInstance().callDecoupleCartService,
                    SelectedStore.getInstance().callNewOpcService);
        }
    }

    /**
     * Each molecule wraps an included layout and gets this fragment as its callback target for
     * payment clicks, secure elements, wallet selection and tooltips. It needs initViews to have
     * found both container views.
     */
    private void initMolecules() {
        deliveryMolecule = new DeliveryMolecule(deliveryMoleculeView, this);
        paymentMethodMolecule = new PaymentMethodMolecule(paymentMoleculeView, this);
    }

    /**
     * Registers this fragment as the click listener of the three action views; onClick dispatches
     * by view id.
     */
    private void configViews() {
        cardPromotionCode.setOnClickListener(this);
        finalizeButton.setOnClickListener(this);
        couponApplyButton.setOnClickListener(this);

        // The consolidation toggle reloads first and then informs the presenter. loadData reads
        // the checkbox directly, so the reload already carries the new state whatever
        // setConsolidateByUser does.
        consolidationCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                loadData(false);
                presenter.setConsolidateByUser(consolidationCheckbox.isChecked());
            }
        });

        // With the coupon feature on, the coupon card starts in its empty state until
        // fillBagSummary switches it to applied or asks for the available coupons.
        if (couponsEnable) {
            showCardPromotionCodeEmpty();
        }
    }

    private void initViews(View view) {
        // A null view leaves every widget field null; later calls such as fillBagSummary would
        // then dereference null fields.
        if (view == null) return;

        cardPromotionCode = view.findViewById(R.id.card_promotion_code);
        textAmount = view.findViewById(R.id.text_one_page_amount);
        textProm = view.findViewById(R.id.text_step3_title);
        settingMethodsCheckbox = view.findViewById(R.id.checkbox_set_delivery_methods);
        recyclerProducts = view.findViewById(R.id.recycler_express_products);
        deliveryMoleculeView = view.findViewById(R.id.layout_delivery);
        paymentMoleculeView = view.findViewById(R.id.layout_paymentmethod);
        defaultCheckboxView = view.findViewById(R.id.layout_checkbox_setting_methods);
        cardWallet = view.findViewById(R.id.card_wallet_promo);
        // The wallet image and text are looked up inside the wallet card rather than the whole
        // layout.
        imageWallet = cardWallet.findViewById(R.id.image_wallet_promo);
        tvPromoWallet = cardWallet.findViewById(R.id.tv_wallet_promo);

        totalItems = view.findViewById(R.id.total_items);
        rawSubTotal = view.findViewById(R.id.raw_subtotal);
        savePrice = view.findViewById(R.id.save_price);
        shippingCost = view.findViewById(R.id.shipping_cost);
        couponSavePrice = view.findViewById(R.id.coupon_save_price);
        totalPrice = view.findViewById(R.id.total_price);

        imageArrowCoupons = view.findViewById(R.id.image_arrow_coupons);
        lblCoupons = view.findViewById(R.id.lbl_coupons);
        lblCouponsVar = view.findViewById(R.id.lbl_coupons_var);
        lblRemove = view.findViewById(R.id.lbl_remove);
        couponContainer = view.findViewById(R.id.content_coupon_view);
        couponApplyButton = view.findViewById(R.id.btnCoupon);
        couponEditText = view.findViewById(R.id.editTxt_Coupon);

        contentMiniPayments = view.findViewById(R.id.miniPaymentEnganche);
        minipaymentsGroup = view.findViewById(R.id.miniPayments);
        shippingCostMinipagos = view.findViewById(R.id.shipping_cost_minipagos);
        miniPaymentsDisclaimerTitle = view.findViewById(R.id.miniPaymentsDisclaimerTitle);
        miniPaymentsDisclaimer = view.findViewById(R.id.miniPaymentsDisclaimer);

        consolidationCard = view.findViewById(R.id.card_consolidation);
        consolidationCheckbox = view.findViewById(R.id.checkbox_consolidation);

        finalizeButton = view.findViewById(R.id.button_do_checkout);
        textViewThermsAndConditions = view.findViewById(R.id.text_terms_conditions);
        // Builds "<accept text> <terms text>" and colors only the terms part. For a 10-character
        // accept text and a 20-character terms text, the message has 31 characters and the span
        // runs from index 10 to 31, covering the separating space and the whole terms text up to
        // the end.
        String acceptMessage = Utilities.getString(R.string.i_read);
        String termsAndConditionsMessage = Utilities.getString(R.string.text_terms_and_conditions);
        String messageDone  = acceptMessage + " " + termsAndConditionsMessage;
        SpannableString spannableString = new SpannableString(messageDone);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Utilities.getColor(R.color.moradoZaltavan));
        spannableString.setSpan(colorSpan, acceptMessage.length(), (acceptMessage.length() + termsAndConditionsMessage.length() + 1), 0);
        textViewThermsAndConditions.setText(spannableString);

        // The whole text view opens the terms page, not only the colored span.
        textViewThermsAndConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToThermsAndConditions();
            }
        });

        // Runs last because it wires listeners on views bound above, including the consolidation
        // checkbox.
        configViews();
    }

    private void goToThermsAndConditions() {
        // Opens the terms URL through an implicit VIEW intent, so an external handler such as a
        // browser shows it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Utilities.getTermsAndConditionUrl())));
    }

    private void initRecycler(RecyclerView recycler) {
        if (recycler != null) {
            // Vertical, non-reversed list. Fixed size tells the RecyclerView that adapter content
            // changes do not alter its own dimensions, and nested scrolling stays on inside the
            // scrolling layout.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler.setLayoutManager(linearLayoutManager);
            recycler.setNestedScrollingEnabled(true);
            recycler.setHasFixedSize(true);
        }
    }

    /**
     * The adapter is built by the presenter; fillPaymentMethod later casts the recycler's adapter
     * to OnePageCheckoutAdapter to ask whether payment must be blocked.
     */
    @Override
    public void fillProducts(RecyclerView.Adapter oPageAdapter) {
        if (recyclerProducts != null) {
            recyclerProducts.setAdapter(oPageAdapter);
        }
    }

    /**
     * Stores the delivery model and redraws the delivery molecule. The third argument to
     * updateDelivery is true when the presenter's summary shipping is zero or less, which needs
     * presenter.dtoResponse and its total summary to be loaded. The model itself must be non-null
     * because isCpCode() is called unconditionally.
     */
    @Override
    public void fillDelivery(DeliveryCheckoutModel model, boolean isEvent) {
        deliveryModel = model;
        if (deliveryMolecule != null) {
            if(isFirstOpenCheckout) {
                // Only on first open is it recorded whether the address shown was the default;
                // finishPurchase and gotoStep4 copy this flag to the thank-you page and read false
                // when it was never written.
                getArguments().putBoolean("argHasDefaultDeliveryAddress", model.isDefault());
            }
            deliveryMolecule.updateDelivery(model, isEvent, presenter.dtoResponse.getTotalSummary().getShipping() > 0 ? false : true);
        }
        // A postal-code-only delivery turns the finalize button into a continue button that opens
        // address completion; any other delivery restores the finish-purchase label and behavior.
        if(model.isCpCode()) {
            needCompleteAddres = true;
            finalizeButton.setText(R.string.continuar);
        } else {
            needCompleteAddres = false;
            finalizeButton.setText(R.string.text_finish_purchase);
        }
    }

    /**
     * Stores the payment model, redraws the payment molecule, may cancel a PayPal billing
     * agreement, may disable the finalize button for marketplace restrictions, and sets up the
     * down-payment disclaimer. The restriction branch dereferences the presenter's checkout model
     * and the recycler adapter, so it expects fillProducts and the checkout model to be in place.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void fillPaymentMethod(PaymentMethodCheckoutModel model, boolean isEvent, BagSummaryModel bagSummary) {
        paymentModel = model;
        String cardName = "";

        if(model != null) {
            if(isFirstOpenCheckout) {
                // The same first-open bookkeeping as the delivery default, under
                // "argHasDefaultPaymentMethod".
                getArguments().putBoolean("argHasDefaultPaymentMethod", model.isDefault());
            }
        }

        // PayPal details without an email are discarded, so the finalize check treats the account
        // as absent and shows the failed-transaction error instead of purchasing.
        if (paymentModel != null && paymentModel.getPaypalDetails() != null && paymentModel.getPaypalDetails().getPaypalEmail() == null){
            paymentModel.setPaypalDetails(null);
        }

        if (paymentMethodMolecule != null) {
            // The molecule reads the same DTO as the presenter, so it draws from the response that
            // produced this model.
            paymentMethodMolecule.dtoResponse = presenter.dtoResponse;
            paymentMethodMolecule.updatePayment(model, isEvent, false, cardSelected);
        }

        // With the new PayPal flow, a PayPal method whose expiration year equals the first four
        // characters of UiUtils.getDateFormatted() makes the presenter cancel the billing
        // agreement.
        if(isNewPayPal && paymentModel != null && "paypal".equals(paymentModel.getPaymentMethod()) && paymentModel.getExpirationYear() != null && paymentModel.getExpirationYear().equals(UiUtils.getDateFormatted().substring(0,4))){
                presenter.cancelBillingAgreement();
        }

        // Only runs when remote configuration does not allow PayPal and OpenPay for marketplace
        // items, and it can only disable the button. With marketplace items selected, any
        // non-empty method other than a credit card disables it at once, for example "paypal",
        // while a credit card defers to adapter.disablePay(). Without marketplace items,
        // adapter.disablePay() alone decides. An empty method name never disables here.
        if ( !FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.PayPalAndOpenPayMethodEnabledForMKP)) {

            if (paymentModel != null && paymentModel.getPaymentMethod() != null) {
                cardName =  paymentModel.getPaymentMethod();
            }

            // Both spellings of the credit-card method name count as the card that is allowed for
            // marketplace items.
            boolean isOpenPayCard = cardName.equals("creditCard") || cardName.equals("credit_card");
            Object isMkpSelectedProduct = AppContext.getInstance().getGlobalParams().get("areMkp_ProductsSelected");
            // Publishes whether click and collect is selected for other screens to read; a null
            // delivery type counts as false.
            boolean isSelectedDeliveryCAC = presenter.getCheckoutModel().getDelivery().getType() != null ? presenter.getCheckoutModel().getDelivery().getType().equals(DeliveryCheckoutModel.Type.CLICK_AND_COLLECT) : false;
            AppContext.getInstance().getGlobalParams().put("isClickAndCollectSelected_Mkp", isSelectedDeliveryCAC);

            // This is the adapter supplied through fillProducts; when none has been set yet, every
            // disablePay() check is skipped.
            OnePageCheckoutAdapter adapter = (OnePageCheckoutAdapter) recyclerProducts.getAdapter();

            if (isMkpSelectedProduct != null && Boolean.parseBoolean(isMkpSelectedProduct.toString())){
                if (!isOpenPayCard) {
                    if (!cardName.isEmpty()){
                        disableButton();
                    }
                } else if (adapter != null) {
                    if (adapter.disablePay()) {
                        disableButton();
                    }
                }
            } else if (! (adapter == null) ) {
                if (adapter.disablePay()) {
                    disableButton();
                }
            }
        }

        // Only Minipagos cards show the financing disclaimer. The title is visible only with a
        // down payment, and INVISIBLE keeps its space in the layout; the body disclaimer is made
        // visible for every Minipagos card and is not hidden again anywhere in this class.
        if (paymentModel != null && paymentModel.getCardType() != null && paymentModel.getCardType().equalsIgnoreCase("Minipagos")) {
            miniPaymentsDisclaimerTitle.setVisibility(paymentModel.isEnganche() ? View.VISIBLE : View.INVISIBLE);
            String amount = bagSummary.getTotalAmountWithInterest();

            // The amount with interest is bolded inside the formatted title. For a 30-character
            // text with the amount at index 18 and an amount 9 characters long, the bold span
            // covers 18 to 27. This relies on the formatted text containing the amount verbatim,
            // because indexOf returns its first occurrence.
            if (amount != null && !amount.isEmpty()) {
                String text = Utilities.getString(R.string.mini_payments_titulo_financiamiento_pago_inicial,amount);

                Resources res = AppContext.getInstance().getContext().getResources();
                Typeface typeface = res.getFont(R.font.oscine_regular);
                miniPaymentsDisclaimerTitle.setTypeface(typeface);

                SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

                int startIndex = text.indexOf(amount);
                int endIndex = startIndex + amount.length();
                spannable.setSpan(boldSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                miniPaymentsDisclaimerTitle.setText(spannable);
            }
            miniPaymentsDisclaimer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignored while detached because getResources would fail. A non-empty label replaces the
     * amount text, and a positive promotion count switches the section title to the promotions
     * title; nothing here switches it back.
     */
    @Override
    public void fillCommonData(String label, int promotionCount) {

        if (isAdded()) {
            if (!TextUtils.isEmpty(label)) {
                if (textAmount != null) {
                    textAmount.setText(label);
                }
            }
            if (promotionCount > 0) {
                if (textProm != null) {
                    textProm.setText(getResources().getString(R.string.text_onepage_promotions_title));
                }
            }
        }
    }

    /**
     * Applied state: the remove label is visible and the arrow hidden. onClick relies on exactly
     * these visibilities to choose between removing the coupon and opening the list.
     */
    private void showCardPromotionCodeApplied() {
        cardPromotionCode.setVisibility(View.VISIBLE);
        lblRemove.setVisibility(View.VISIBLE);
        imageArrowCoupons.setVisibility(View.GONE);
        lblCoupons.setText(getString(R.string.opc_applied_promotion_code));
        lblCouponsVar.setText("");
    }

    /**
     * Empty state: only the arrow is shown and no count. The title is resolved through
     * AppContext's current activity rather than through this fragment.
     */
    @Override
    public void showCardPromotionCodeEmpty() {
        cardPromotionCode.setVisibility(View.VISIBLE);
        lblRemove.setVisibility(View.GONE);
        imageArrowCoupons.setVisibility(View.VISIBLE);

        lblCoupons.setText(AppContext.getInstance().getCurrentActivity().getString(R.string.coupons_title_list));
        lblCouponsVar.setText("");
    }

    /**
     * Count state: the plural string uses count both to pick the form and as its argument, and a
     * notification is scheduled one second later.
     */
    @Override
    public void showCardPromotionCodes(int count) {
        if (isAdded()) {
            cardPromotionCode.setVisibility(View.VISIBLE);
            lblRemove.setVisibility(View.GONE);
            imageArrowCoupons.setVisibility(View.VISIBLE);
            lblCoupons.setText(getString(R.string.coupons_title_list));
            String cant = getResources().getQuantityString(R.plurals.opc_promotion_code, count, count);
            lblCouponsVar.setText(cant);
            scheduleNotification(count);
        }
    }

    /**
     * The delayed runnable is not cancelled if the user leaves, so showCouponsNotification checks
     * the fragment state again when it runs.
     */
    private void scheduleNotification(int count){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(()-> showCouponsNotification(count),1000);
    }

    /**
     * Shown only while this is the first open and the fragment is still attached. Because
     * onDestroyView clears the first-open flag, the notification can appear only during the first
     * view, and tapping it opens the coupon list.
     */
    private void showCouponsNotification(int count) {
        if(isFirstOpenCheckout & isAdded()) {
            NotificationCouponFragment fragment = NotificationCouponFragment.newInstance(count);
            fragment.setCancelable(true);
            fragment.setCallback(()-> goToModalCoupons());
            fragment.show(getChildFragmentManager(), "NotificationCouponFragment");
        }
    }

    /**
     * The presenter calls this after a coupon is removed: the warning text comes from remote
     * configuration and the checkout is reloaded to refresh the totals.
     */
    @Override
    public void removeCoupon() {
        FirebaseManager firebaseManager = FirebaseManager.getInstance();
        String msg = firebaseManager.getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.couponMessageRemove);
        showWarningAlertNotification(msg);
        loadData(false);
    }

    /**
     * Fills the summary block on every data load while attached. It resets the wallet card, shows
     * the financing total, writes the totals, picks the coupon UI, and on the first fill only
     * publishes the arrival analytics: a general open-view event, one "checkout0" event per cart
     * item, and one aggregate event.
     */
    @Override
    public void fillBagSummary(BagSummaryModel model, CheckoutModel checkoutModel) {
        if (isAdded()) {

            // The three preference values are used only as analytics fields; missing keys give
            // empty strings.
            SharedPreferences sharedPreferences = AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
            SharedPreferences sharedPreferencesSearch = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
            SharedPreferences sharedPreferencesSfengine = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);

            String site = sharedPreferences.getString("DCC", "");
            String experimentId = sharedPreferencesSearch.getString("experimentId", "");
            String sfEngine = sharedPreferencesSfengine.getString("sfEngine", "");

            // Removes every "Site" substring from the stored site value before it is reported, for
            // example "MXSite" becomes "MX".
            if ((site != null) && (site != "")) {
                String newPrefixSite = site.replace("Site", "");
                site = newPrefixSite;
            }
            // Hidden first so that a refresh with an empty bonus message hides a card shown
            // earlier; the message getter must not return null.
            cardWallet.setVisibility(View.GONE);
            if (!model.getDwBonusSummaryMessage().isEmpty()) {
                cardWallet.setVisibility(View.VISIBLE);
                imageWallet.setOnClickListener((view) -> showTooltip(imageWallet, getString(R.string.wallet_one_page_promo),
                        ViewTooltip.ALIGN.CENTER, ViewTooltip.Position.TOP));
                String titleWh = model.getDwBonusSummaryMessage();
                // The bonus message is HTML, rendered in compact mode; the wallet image shows an
                // explanatory tooltip above it.
                Spanned textFinal = Html.fromHtml(titleWh, Html.FROM_HTML_MODE_COMPACT);
                tvPromoWallet.setText(textFinal);
            }

            // The financing group is only ever made visible here; a later summary without an
            // interest total does not hide it again.
            if (model.getTotalAmountWithInterest() != null && !model.getTotalAmountWithInterest().isEmpty()) {
                minipaymentsGroup.setVisibility(View.VISIBLE);
                shippingCostMinipagos.setText(model.getTotalAmountWithInterest());
            }

            // The plural string receives the item count both to select the form and as its
            // argument.
            totalItems.setText(getResources().getQuantityString(R.plurals.text_onepage_subtotal_summary_bag, model.getTotalItems(), model.getTotalItems()));
            rawSubTotal.setText(model.getRawSubtotal());
            savePrice.setText(model.getSavePrice());
            // A shipping cost equal to the zero-value string resource is shown as the
            // free-shipping text; any other text, including a differently formatted zero, is shown
            // as is.
            shippingCost.setText((model.getShippingCost().equals(Utilities.getString(R.string.value_zero)) ? Utilities.getString(R.string.text_shipment_free) : model.getShippingCost()));
            couponSavePrice.setText(model.getCouponSavePrice());
            totalPrice.setText(model.getTotalPrice());

            // With the coupon feature on, an applied coupon code shows the applied state,
            // otherwise the presenter is asked for the available coupons. With the feature off,
            // only the inline coupon container follows the model's flag.
            if (couponsEnable) {
                if (!TextUtils.isEmpty(checkoutModel.getCouponCode())) {
                    showCardPromotionCodeApplied();
                } else {
                    presenter.getCoupons();
                }
            } else {
                couponContainer.setVisibility(model.isShowCouponView() ? View.VISIBLE : View.GONE);
            }
            // Arrival analytics run once per fragment instance because opch0 is cleared at the end
            // of this block.
            if (opch0) {
                Bundle bundle = new Bundle();

                bundle.putString(getString(R.string.name_open_view), "OnePageCheckout");
                bundle.putString("action", "customOpenView");
                bundle.putString(getString(R.string.result_analytics),"");
                bundle.putString(getString(R.string.cat_analytics), "");
                bundle.putString(getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
                bundle.putString(getString(R.string.user_id_nc),PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
                bundle.putString("customOpenView", "1");
                bundle.putString("site", site);
                bundle.putString("experimentId", experimentId);
                bundle.putString("sfEngine", sfEngine);
                bundle.putString("seccion","Ecommerce");
                LiverpoolAnalytics.publish(getString(R.string.customOpenView), bundle, ShoppingAppApplication.getAppContext());


                // Recommended-size records from AppContext; each item looks up its own product in
                // this list below.
                List<ObjectSize> list = AppContext.getSizes();
                List<String> products = new ArrayList<>();
                Bundle bundlCheckOutappsFlyer = new Bundle();
                // Walks every item of every shipping group. Each item publishes its own
                // "checkout0" bundle and appends one entry to products. The aggregate "&&products"
                // value is rewritten on each pass with all entries so far, so after the loop it
                // lists every item separated by commas.
                for (int i = 0; i < checkoutModel.getModelShippingGroupOnePage().size(); i++) {
                    for (int j = 0; j < checkoutModel.getModelShippingGroupOnePage().get(i).getItems().size(); j++) {
                        List<String> eVarsProducts = new ArrayList<>();
                        String productName = checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getDisplayItemName();
                        Integer productQuantity = checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getQuantity();
                        Double productValue= checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getSalePrice();

                        // Stores the same delivery and payment names on every iteration; the
                        // values do not depend on the item.
                        AppContext.getInstance().setDeliverySelected(checkoutModel.getDelivery().getDeliveryName());
                        AppContext.getInstance().setPaymentSelected(checkoutModel.getPaymentMethod().getPaymentMethod());

                        // The "datos" flag is false only when both the payment method and the
                        // delivery name are empty.
                        boolean data = !(TextUtils.isEmpty(checkoutModel.getPaymentMethod().getPaymentMethod()) && TextUtils.isEmpty(checkoutModel.getDelivery().getDeliveryName()));
                        String actualSize = checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getClothingSize();
                        String flowSent = "N";
                        String marketPlace = "";
                        // The first size record whose non-empty product id matches the item's,
                        // ignoring case, wins: its display size, or "" when blank, replaces the
                        // clothing size, and the attribution becomes "Y". Without a match the
                        // clothing size stays and the attribution is "N".
                        if (list.size() > 0) {
                            for (ObjectSize objectSize : list) {
                                if (!TextUtils.isEmpty(objectSize.getProductId()) && checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getProductId().equalsIgnoreCase(objectSize.getProductId())) {
                                    if (!TextUtils.isEmpty(objectSize.getDisplaySize())) {
                                        actualSize = objectSize.getDisplaySize();
                                    } else {
                                        actualSize = "";
                                    }
                                    flowSent = "Y";
                                    break;
                                }
                            }
                        }

                        // Items with a seller are labelled "marketplace - <seller>"; all others
                        // are "Retailer".
                        if(!TextUtils.isEmpty(checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getSellerName())){
                            marketPlace = "marketplace - " + checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getSellerName();
                        } else {
                            marketPlace = "Retailer";
                        }

                        Bundle bundleCheckout0 = new Bundle();
                        // An empty incoming view is reported as "express".
                        String incommingView = TextUtils.isEmpty(AppContext.getInstance().getIncommingView()) ? "express" : AppContext.getInstance().getIncommingView();

                        bundleCheckout0.putString("incommingView", incommingView);

                        // Both names present gives "Entrega|Pago", only a delivery gives
                        // "Entrega", only a payment gives "Pago", and neither gives "".
                        String viewType = !TextUtils.isEmpty(checkoutModel.getPaymentMethod().getPaymentMethod()) && !TextUtils.isEmpty(checkoutModel.getDelivery().getDeliveryName()) ? "Entrega|Pago" : !TextUtils.isEmpty(checkoutModel.getDelivery().getDeliveryName()) ? "Entrega" : (!TextUtils.isEmpty(checkoutModel.getPaymentMethod().getPaymentMethod()) ? "Pago" : "");
                        bundleCheckout0.putString("viewType", viewType);
                        bundleCheckout0.putString("genericSKU", checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getProductId());
                        bundleCheckout0.putString("primaryCategory", checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getCategoryName());
                        bundleCheckout0.putString("datos", String.valueOf(data));
                        bundleCheckout0.putString("MarketPlace", marketPlace);
                        bundleCheckout0.putString("brand", checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getBrand());
                        bundleCheckout0.putString("size", checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getClothingSize());
                        bundleCheckout0.putString("color", checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getClothingColor());
                        bundleCheckout0.putString("material", checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getMaterial());
                        bundleCheckout0.putString("texture", checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getTexture());
                        bundleCheckout0.putString("sku", checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getSku());
                        bundleCheckout0.putString("productName",checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getDisplayItemName());
                        bundleCheckout0.putString("price", String.valueOf(checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getSalePrice()));
                        bundleCheckout0.putString("priceBase", String.valueOf(checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getListPrice()));
                        bundleCheckout0.putString("promotion", checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getPromoDescription());
                        bundleCheckout0.putString("quantity", String.valueOf(checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getQuantity()));

                        bundleCheckout0.putString("step", "0");
                        bundleCheckout0.putString("deliveryMethod", checkoutModel.getDelivery().getDeliveryName());
                        bundleCheckout0.putString("paymentMethod", checkoutModel.getPaymentMethod().getPaymentMethod());
                        bundleCheckout0.putString("recommendedSize", actualSize);
                        bundleCheckout0.putString("recommenderAttribution", flowSent);

                        // The aggregate bundle gets the same keys on every pass, so after the loop
                        // its "promotion" value is the last item's promotion.
                        bundlCheckOutappsFlyer.putString("eventCategory", "ecommerce");
                        bundlCheckOutappsFlyer.putString("eventAction", "Llegada OPC");
                        bundlCheckOutappsFlyer.putString("eventLabel", "step 0");
                        String tagsToSend = TextUtils.isEmpty(AppContext.getInstance().getIncommingView()) ? "express" : AppContext.getInstance().getIncommingView();
                        bundlCheckOutappsFlyer.putString("incommingView", tagsToSend);
                        bundlCheckOutappsFlyer.putString("viewType", viewType);
                        bundlCheckOutappsFlyer.putString("datos", String.valueOf(data));
                        bundlCheckOutappsFlyer.putString("promotion", checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getPromoDescription());


                        bundlCheckOutappsFlyer.putString("step", "0");
                        bundlCheckOutappsFlyer.putString("deliveryMethod", checkoutModel.getDelivery().getDeliveryName());
                        bundlCheckOutappsFlyer.putString("paymentMethod", checkoutModel.getPaymentMethod().getPaymentMethod());

                        // Builds the per-item variables. Empty fields are skipped, while
                        // "eVar47=N/A" and "eVar19=0" are always added. Commas and semicolons are
                        // stripped from the name because they delimit entries and fields in the
                        // products string.
                        if(!TextUtils.isEmpty(productName)){
                            eVarsProducts.add("eVar13=" + productName.replace(",","").replace(";",""));
                        }
                        if(!TextUtils.isEmpty(checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getProductId())){
                            eVarsProducts.add("eVar21=" + checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getProductId());
                        }
                        if(!TextUtils.isEmpty(checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getCategoryName())){
                            eVarsProducts.add("eVar23=" + checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getCategoryName());
                        }
                        eVarsProducts.add("eVar47=N/A");
                        if(!TextUtils.isEmpty(checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getBrand())){
                            eVarsProducts.add("eVar16=" + checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getBrand());
                        }
                        // String.valueOf never returns an empty string, so the sale and list
                        // prices are always added, as "null" when a price is missing.
                        if(!TextUtils.isEmpty(String.valueOf(checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getSalePrice()))){
                            eVarsProducts.add("eVar18=" + checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getSalePrice());
                        }
                        if(!TextUtils.isEmpty(marketPlace)){
                            eVarsProducts.add("eVar41=" + marketPlace);
                        }
                        if(!TextUtils.isEmpty(String.valueOf(checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getListPrice()))){
                            eVarsProducts.add("eVar17=" + checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getListPrice());
                        }

                        eVarsProducts.add("eVar19=0");

                        if(!TextUtils.isEmpty(checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getClothingSize())){
                            eVarsProducts.add("eVar20=" + checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getClothingSize());
                        }
                        if(!TextUtils.isEmpty(checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getClothingColor())){
                            eVarsProducts.add("eVar44=" + checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getClothingColor());
                        }
                        if(!TextUtils.isEmpty(checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getSku())){
                            eVarsProducts.add("eVar22=" + checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getSku());
                        }
                        if(!TextUtils.isEmpty(checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getMaterial())){
                            eVarsProducts.add("eVar45=" + checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getMaterial());
                        }
                        if(!TextUtils.isEmpty(checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getTexture())){
                            eVarsProducts.add("eVar46=" + checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getTexture());
                        }
                        if(!TextUtils.isEmpty(actualSize)){
                            eVarsProducts.add("eVar42=" + actualSize);
                        }
                        if(!TextUtils.isEmpty(flowSent)){
                            eVarsProducts.add("eVar43=" + flowSent);
                        }

                        if(!TextUtils.isEmpty(checkoutModel.getDelivery().getDeliveryName())){
                            eVarsProducts.add("eVar49=" + checkoutModel.getDelivery().getDeliveryName());
                        }
                        if(!TextUtils.isEmpty(checkoutModel.getPaymentMethod().getPaymentMethod())){
                            eVarsProducts.add("eVar25=" + checkoutModel.getPaymentMethod().getPaymentMethod());
                        }
                        if(!TextUtils.isEmpty(checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getPromoDescription())){
                            eVarsProducts.add("eVar48=" + checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getPromoDescription());
                        }

                        // Produces "category;name;quantity;quantity*price;;variables". For
                        // category "Shoes", name "Run, Fast", quantity 2 and sale price 499.5,
                        // this gives "Shoes;Run Fast;2;999.0;;eVar13=Run Fast|...".
                        String productsString = checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getCategoryName() + ";" +
                                (productName.replace(",","").replace(";","")) + ";" +
                                productQuantity + ";" +
                                (productValue*productQuantity) + ";" +
                                ";" +
                                (TextUtils.join("|", eVarsProducts));

                        products.add(productsString);

                        bundlCheckOutappsFlyer.putString("&&products", TextUtils.join(",", products));
                        bundle.putString("seccion","Ecommerce");

                        LiverpoolAnalytics.publish("checkout0", bundleCheckout0, ShoppingAppApplication.getAppContext());
                    }
                }

                // After the loop the aggregate event gets the checkout marker and the total price
                // and is published once.
                bundlCheckOutappsFlyer.putString("checkout","1");
                bundlCheckOutappsFlyer.putString("price", model.getTotalPrice());

                LiverpoolAnalytics.publish("appsFlyerOPC", bundlCheckOutappsFlyer, ShoppingAppApplication.getAppContext());

                opch0 = false;

            }
        }
    }

    /**
     * Dispatches by view id; super.onClick runs first for base-class handling.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();
        if (id == R.id.card_promotion_code) {
            // The remove label is visible only in the applied state, so a tap then removes the
            // coupon; in the list state the visible arrow opens the coupon list and records the
            // tap.
            if (lblRemove.getVisibility() == View.VISIBLE) {
                presenter.removeCoupon();
            } else if (imageArrowCoupons.getVisibility() == View.VISIBLE) {
                TrackingManager.getInstance().trackingCouponsAvailable();
                goToModalCoupons();
            }
        } else if (id == R.id.button_do_checkout) {
            // With a postal-code-only address the purchase is not attempted: the express
            // navigation flag is raised when express checkout is active, and the delivery checkout
            // opens on its address list, marked as coming from the complete-address button.
            if (needCompleteAddres) {
                if (AppContext.getInstance().getGlobalParams().get("expressCheckout") != null && (boolean) AppContext.getInstance().getGlobalParams().get("expressCheckout")) {
                    AppContext.getInstance().getGlobalParams().put("expressCheckoutNavigation", true);
                }
                Bundle args = new Bundle();
                args.putInt("selectorDeliveryType", 0);
                args.putBoolean("showDeliveryMethodsSaved", true);
                args.putInt("viewNavigation", 1001);
                args.putSerializable("keyTrackingPhase", TrackingPhase.OnePage);
                args.putBoolean(DeliveryCheckoutFragment.IS_FROM_COMPLETE_ADDRESS_BUTTON, true);
                stopMedalliaTimer();
                goToOtherFragment(
                        DeliveryCheckoutFragment.newInstance(DeliveryCheckoutFragment.STATE_ADDRESSES, args),
                        null,
                        "DeliveryCheckoutFragment",
                        true);

            } else {
                // The checks run in order, and each failure shows its message and returns before
                // any purchase call. Wallet checks come first; the PayPal checks apply only when
                // no wallet model exists and the new PayPal flow is on.
                if (paymentModel != null) {
                /*  Payment method Wallet */
                    if (paymentModel.getModelWallet() != null) {
                        // A wallet selected for an order with digital items and reported errors
                        // shows the first error.
                        if (paymentModel.getModelWallet().isSelected() && paymentModel.getModelWallet().isExistDigital() && paymentModel.getModelWallet().getErrors() != null && !paymentModel.getModelWallet().getErrors().isEmpty()) {
                            showWarningWalletByDigitalArticles(true, paymentModel.getModelWallet().getErrors().get(0));
                            return;
                        } else if (PaymentMethodCheckoutModel.HolderType.HOLDER_ONLY_WALLET == paymentModel.getHolderType() && paymentModel.getModelWallet().isAdditionalPaymentNeeded()) {
                            showWarningWallet(true);
                            return;
                        } else if (paymentModel.getModelWallet().isSelected() && paymentModel.getModelWallet().getBalance().equalsIgnoreCase("")) {
                            String error = paymentModel.getModelWallet().getErrors().isEmpty() ? "" : paymentModel.getModelWallet().getErrors().get(0);
                            showErrorWallet(error,true);
                            return;
                        } else if (paymentModel.getModelWallet().isSelected() && paymentModel.getModelWallet().isCardDilisa()) {
                            showErrorWalletByDilisa(true);
                            return;
                        }
                    } else if(isNewPayPal && !TextUtils.isEmpty(paymentModel.getPaymentMethod()) && paymentModel.getPaymentMethod().equals("paypal")){
                        // PayPal without account details cannot proceed. When the selected
                        // promotion still equals the dropdown placeholder text, no monthly option
                        // was picked: an error is shown and the molecule is redrawn with its third
                        // argument set to true.
                        if (paymentModel.getPaypalDetails() == null) {
                            showErrorAlertNotification(getString(R.string.opc_alert_transaction_failed_paypal));
                            return;
                        } else {
                            if (presenter.getSelectedPromotionPayPal().equals(getString(R.string.opc_lbl_dropdown_paypal))) {
                                showErrorAlertNotification(getString(R.string.opc_alert_monthly_payment_paypal));
                                paymentMethodMolecule.updatePayment(paymentModel, false, true, cardSelected);
                                return;
                            }
                        }
                    }

                    // The store is read only when the set-as-default checkbox is checked: the
                    // global "storeChanged" value, or "" when absent; otherwise it stays null.
                    boolean changedSetting = false;
                    String store = null;
                    boolean consolidatePayments = false;
                    if (settingMethodsCheckbox != null && settingMethodsCheckbox.isChecked()) {
                        changedSetting = true;
                    }
                    if (consolidationCheckbox != null && consolidationCheckbox.isChecked()) {
                        consolidatePayments = true;
                    }
                    if (changedSetting) {
                        store = AppContext.getInstance().getGlobalParams().get("storeChanged") != null ? (String) AppContext.getInstance().getGlobalParams().get("storeChanged") : "";
                    }

                    hideKeyboard();
                    // The down-payment split applies only when the summary's card is Minipagos,
                    // the summary says two payment methods are used, a down-payment detail exists
                    // and the child fragment is present. Invalid details stop the click. Otherwise
                    // the presenter's down-payment card is cleared so a card from an earlier
                    // attempt is not reused.
                    if (presenter.dtoResponse != null
                            && presenter.dtoResponse.getPaymentDetails() != null
                            && presenter.dtoResponse.getPaymentDetails().getCardType() != null
                            && "Minipagos".equalsIgnoreCase(presenter.dtoResponse.getPaymentDetails().getCardType())
                            && presenter.dtoResponse.getTotalSummary().isHaveTwoPaymentsMethodsFlag()
                            && presenter.dtoResponse.getPaymentDetailEnganche() != null
                            && miniPaymentsFragment != null) {
                        if (!miniPaymentsFragment.arePaymentDetailsValid()) {
                            return;
                        }
                        String cvv = miniPaymentsFragment.getCvvMiniPayments();
                        String expirationDate = miniPaymentsFragment.getExpirationDateMiniPayments();
                        cardSelectedEnganche = new CardStep2Model();
                        cardSelectedEnganche.setCardCvv(cvv);
                        cardSelectedEnganche.setCardExpirationDate(expirationDate);
                        presenter.setCardSelectedEnganche(cardSelectedEnganche);
                    } else {
                        presenter.setCardSelectedEnganche(null);
                    }
                    startCheckout(changedSetting, store, consolidatePayments);
                } else {
                    // With no payment model yet, the generic error goes through whichever fragment
                    // AppContext reports as current.
                    AppContext.getInstance().getCurrentFragment().showErrorAlertNotification(AtgAdapterDto.SupportedStatus.Error.getErrorMessage());
                }
            }
        } else if (id == R.id.btnCoupon) {
            // An empty coupon field shows an error without calling the server; otherwise the
            // progress dialog appears, the remote messages are loaded and the presenter claims the
            // code.
            hideKeyboard();
            if (couponEditText.getText().toString().equalsIgnoreCase("")) {
                showErrorAlertNotification(getString(R.string.msg_cupon));
            } else {
                showProgressDialog(null);
                FirebaseManager firebaseManager = FirebaseManager.getInstance();
                couponFailedMessage = firebaseManager.getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.couponMessageError);
                couponSuccessMessage = firebaseManager.getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.couponMessageSuccess);
                presenter.claimCoupon(couponEditText.getText().toString());
            }
        }
    }

    /**
     * The payments screen opens only when the last delivery model passes validation; otherwise an
     * error asks the user to pick delivery first. The analytics below run in both cases and need
     * paymentModel to be non-null.
     */
    @Override
    public void onPaymentMethodClickListener(String type) {
        StatusCheckoutData status = ValidateCheckoutData.validateDeliveryMethod(false, deliveryModel, eventSelected);

        if (status.getType().equals(StatusCheckoutData.StatusType.alert_correct)) {
            // The payments screen gets the method type and the presenter's current facts: all
            // digital, total amount, Guatemala address, digital products, PayPal details,
            // night-box data and marketplace products.
            BaseFragment fragment = PaymentsFragment.newInstance(type, presenter.isAllDigital(), presenter.getTotalAmount(), presenter.isGuatemalaAddress(), presenter.getCheckoutModel().isContainsDigitalProduct(), paymentModel.getPaypalDetails(),presenter.getNightBoxDto(), presenter.getMarketplaceProducts());
            stopMedalliaTimer();
            goToOtherFragment(fragment, null, fragment.getTAG(), true);
        } else {
            showErrorAlertNotification(getString(R.string.alert_missing_payment_method_click_step2));
        }

        AppContext.getInstance().setPaymentSelected(paymentModel.getPaymentMethod());
        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", "ecommerce");
        bundle.putString("eventAction", "abrir modal");
        bundle.putString("eventLabel", "pago");
        bundle.putString("step", "2");
        bundle.putString("paymentMethod", paymentModel.getPaymentMethod());
        bundle.putString("seccion","Ecommerce");
        LiverpoolAnalytics.publish("int_checkout", bundle, ShoppingAppApplication.getAppContext());

        // A credit-card click also reports the start of the add-card flow when the presenter has a
        // RUC presenter.
        if (type != null && "creditCard".equalsIgnoreCase(type) && presenter.getRucPresenter() != null) {
            Bundle addCardBundle = new Bundle();
            addCardBundle.putString("screenName", "OnePageCheckoutScreen");
            addCardBundle.putString("step", "Iniciar Agregar Tarjeta - Checkout");

            presenter.getRucPresenter().sendAddCardEventAnalytics(addCardBundle);
        }
    }

    @Override
    public void onPaymentMethodFilledSecureElements(String securityCode, String transactionId, String deviceId) {
        // The security code, transaction id and device id entered in the payment molecule go
        // straight to the presenter.
        presenter.secureElement(securityCode, transactionId, deviceId);
    }

    @Override
    public void onWalletSelectPayment() {
        presenter.onSelectWallet();
    }

    @Override
    public void onWalletDeselectPayment() {
        presenter.onDeselectWallet();
    }

    /**
     * Reloads as a later visit (not first open); the card bottom sheet's success callback uses it.
     */
    @Override
    public void reloadData() {
        loadData(false);
    }

    /**
     * Both paths remove the finalize listener before calling the presenter to block repeated taps;
     * onResume and enableButtonFinalize attach it again. With the checkbox checked, delivery and
     * payment are first saved as defaults using the change flags, then setConfirmPurchase runs,
     * and the cash check below is not made on that path.
     */
    public void startCheckout(boolean changedSetting, String store, boolean consolidatePayments) {
        if (changedSetting) {
            finalizeButton.setOnClickListener(null);
            presenter.setDeliveryMethodAsDefault(store, isChangeDelivery);
            presenter.setPaymentMethodAsDefault(isChangePayment);
            presenter.setConfirmPurchase(consolidatePayments, cardSelected);
        } else {
            // A Guatemala address paid with "Efectivo", ignoring case, is refused with an alert,
            // and the listener stays attached so the user can change the method.
            if (presenter.isGuatemalaAddress()
                    && presenter.getCheckoutModel() != null
                    && presenter.getCheckoutModel().getPaymentMethod() != null
                    && !TextUtils.isEmpty(presenter.getCheckoutModel().getPaymentMethod().getPaymentMethod())
                    && presenter.getCheckoutModel().getPaymentMethod().getPaymentMethod().equalsIgnoreCase("Efectivo")) {
                showErrorAlertNotification(getString(R.string.cs2_atencion_efectivo_guatemala));
            } else {
                finalizeButton.setOnClickListener(null);
                presenter.confirmPurchase(consolidatePayments, cardSelected);
            }
        }
    }

    /**
     * Builds the thank-you arguments and navigates. The payment method and paypalCancel are added
     * only when the global "paymentMethod" exists. The default flags come from this fragment's
     * arguments and read false unless first-open fills stored them. The coupon amount and code
     * come from the checkout model.
     */
    @Override
    public void finishPurchase(CheckoutModel checkoutModel) {
        Bundle bundle = new Bundle();

        if (AppContext.getInstance().getGlobalParams().get("paymentMethod") != null) {
            bundle.putString("paymentMethod", AppContext.getInstance().getGlobalParams().get("paymentMethod").toString());
            bundle.putBoolean("paypalCancel", false);
        }

        bundle.putBoolean("onlydigital", presenter.isAllDigital());
        bundle.putBoolean("firstTime", true);
        bundle.putString("order_id",presenter.getOrderId());
        bundle.putBoolean("argHasDefaultPaymentMethod", this.getArguments().getBoolean("argHasDefaultPaymentMethod"));
        bundle.putBoolean("argHasDefaultDeliveryAddress", this.getArguments().getBoolean("argHasDefaultDeliveryAddress"));
        bundle.putString("argCouponAmount", checkoutModel.getSummary().getCouponSavePrice());
        bundle.putString("argCouponApply",checkoutModel.getCouponCode());

        if(selectedShoppingBagItems != null && !selectedShoppingBagItems.isEmpty()) {
            bundle.putStringArrayList("selected_items", selectedShoppingBagItems);
        }

        GroupByTagger.AddToCartType isExpress;

        // BooleanUtils.isTrue treats a missing flag as false, so orders are tracked as buy-now
        // only when express checkout is explicitly on; the flag is cleared right after tracking.
        if(BooleanUtils.isTrue((Boolean) AppContext.getInstance().getGlobalParams().get("expressCheckout"))){
            isExpress = GroupByTagger.AddToCartType.BUY_NOW_TYPE;
        } else {
            isExpress = GroupByTagger.AddToCartType.FROM_BAG_TYPE;
        }

        GroupByTagger.getInstance().trackOrder(isExpress, checkoutModel);
        AppContext.getInstance().getGlobalParams().put("expressCheckout",false);
        hideProgressDialog();
        // The sponsored-purchase tag is sent before navigating.
        tagTopSort(checkoutModel);
        goToThankyouPage(bundle);
    }

    /**
     * Counterpart of disableButton: re-enables the button, restores the active background and
     * reattaches the listener removed in startCheckout.
     */
    @Override
    public void enableButtonFinalize() {
        finalizeButton.setEnabled(true);
        finalizeButton.setBackgroundResource(R.drawable.button_complete_pink);
        finalizeButton.setOnClickListener(this);
    }

    @Override
    public void validateWalletWithPointBbva(PaymentMethodCheckoutModel paymentModel) {
        presenter.useBbvaPoints(paymentModel);
    }

    /**
     * The holder type is read from the stored paymentModel field, which must be non-null, while
     * the molecule receives the model passed in.
     */
    @Override
    public void validatePaypalStatus(PaymentMethodCheckoutModel model) {
        if (paymentModel.getHolderType().equals(PaymentMethodCheckoutModel.HolderType.HOLDER_PAYPAL)) {
            paymentMethodMolecule.onPromotionSelectResetPaypal(model);
        }
    }

    private void goToThankyouPage(Bundle bundle) {
        stopMedalliaTimer();
        goToOtherFragment(new ThankyouPageFragment(), bundle, "ThankYouPageFragment", true);
    }

    /**
     * The PayPal web flow starts from the host activity with the ordinal of the WEBVIEWPAYPAL
     * screen as request code, so the result arrives at that activity; nothing starts while the
     * fragment is detached.
     */
    @Override
    public void gotoExpressPaypal(String expressCheckoutURL, String token, String succesCallbackURL, String errorCallbackURL) {
        PaypalWebActivity paypalWebActivity = new PaypalWebActivity();
        Bundle bundle = new Bundle();
        bundle.putString("expressCheckoutURL", expressCheckoutURL);
        bundle.putString("token", token);
        bundle.putString("succesCallbackURL", succesCallbackURL);
        bundle.putString("errorCallbackURL", errorCallbackURL);
        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), PaypalWebActivity.class);
        intent.putExtras(bundle);
        if (getActivity() != null) {
            getActivity().startActivityForResult(intent, ScreenManager.Screens.WEBVIEWPAYPAL.ordinal());
            getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
        }
    }

    /**
     * Returns the callbacks that product rows use. Each callback reads the presenter field when it
     * fires, which is why this listener can be created in onCreate before the presenter is
     * assigned.
     */
    public productOnePageListener setProductsActionslistener() {
        return new productOnePageListener() {
            @Override
            public void optionPress(String action, ModelItemOnePage model, int position) {
                switch (action) {
                    // Deleting and saving for later set the static flags (arrival false, add true)
                    // before the presenter changes the bag; deleting also reports a removal.
                    case "bag_delete":
                        OnePageCheckoutPresenter.setArrival(false);
                        OnePageCheckoutPresenter.setAdd(true);
                        presenter.actionDeleteItem(model);
                        presenter.tracking("remove");
                        break;
                    // Writing and editing a gift message take the same path.
                    case "bag_write_message":
                    case "bag_edit_message":
                        editMessageGiftTable(model);
                        break;
                    // New search and buy-for-gift-table both open the gift-table search and first
                    // raise the static tracking flag for this checkout.
                    case "bag_new_search":
                        TrackingManager.isOPCorTraditional = true;
                        searchGiftTable(model);
                        break;
                    case "bag_save_for_later":
                        OnePageCheckoutPresenter.setArrival(false);
                        OnePageCheckoutPresenter.setAdd(true);
                        presenter.saveForLaterProduct(model);
                        break;
                    case "bag_quantity":
                        setQuantity(model);
                        presenter.tracking("add");
                        break;
                    case "bag_buy_for_gift_table":
                        TrackingManager.isOPCorTraditional = true;
                        searchGiftTable(model);
                        break;
                    // Unlinking from a gift registry asks for confirmation first.
                    case "bag_not_gift":
                        showAlertForNoGift(model.getShippingGroupId(),model.getCommerceItemId());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onClickPromotion() {
                // The no-argument promotion tap only tells the user a payment method is missing.
                showErrorAlertNotification(getString(R.string.alert_missing_payment_method_click_promotions));
            }

            @Override
            public void onClickPromotion(ModelItemOnePage model) {
                // Shows progress before the presenter fetches every promotion for the item.
                showProgressDialog(null);
                presenter.getAllItemsPromotions(model);
            }

            @Override
            public void onClickGiftRegistryInfo(ModelItemOnePage model) {
                editMessageGiftTable(model);
            }

            @Override
            public void onClickToolTip(View view) {
                showTooltip(view, getString(R.string.bigticket_asa_tooltip_message), ViewTooltip.ALIGN.CENTER, ViewTooltip.Position.TOP);
            }

            @Override
            public void onClickGiftProduct(ModelItemOnePage item) {
                // The SKU, commerce item id and parent gift item id identify which gift to fetch.
                String sku = item.getSku();
                String commerceItemId = item.getCommerceItemId();
                String parentRegaloItemId = item.getParentRegaloItemId();
                presenter.getProductGiftList(sku, commerceItemId, parentRegaloItemId);
            }

            @Override
            public void disableButtonFromProductItem() {
                disableButton();
            }
        };
    }

    /**
     * The presenter disassociates the item only when the user confirms and both ids are non-null;
     * cancelling does nothing.
     */
    private void showAlertForNoGift(String shippingGroupId,String commerceItemId) {
        ConfirmationAlertDialog.createConfirmAlertDialog(
                getActivity(),
                "QuantityMoreSelectorDialog",
                getString(R.string.alert_not_gift_title),
                getString(R.string.alert_not_gift_confirmation),
                true,
                new ConfirmationAlertDialog.onClickListenerConfirm() {
                    @Override
                    public void onConfirm() {
                        if(shippingGroupId != null && commerceItemId != null) {
                            presenter.disassociate(shippingGroupId,commerceItemId);
                        }
                    }
                });
    }

    /**
     * Raises the express navigation flag before leaving, then asks the presenter to open the
     * gift-table options with the converted product, its current message, the list-origin flag and
     * "one page" as origin.
     */
    private void editMessageGiftTable(ModelItemOnePage model) {
        if (AppContext.getInstance().getGlobalParams().get("expressCheckout") != null && (boolean) AppContext.getInstance().getGlobalParams().get("expressCheckout")) {
            AppContext.getInstance().getGlobalParams().put("expressCheckoutNavigation", true);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("Product", presenter.changeModel(model));
        bundle.putString("FROM", "one page");
        bundle.putString("MESSAGE", model.getEventGiftMessage());
        bundle.putBoolean("arg_fromGRList", fromGRList);
        presenter.requestGoTo(bundle, "gift_table_options", "shopping bag");
    }

    /**
     * Same hand-off as editMessageGiftTable but to the event search, without a message or list
     * flag.
     */
    private void searchGiftTable(ModelItemOnePage model) {
        if (AppContext.getInstance().getGlobalParams().get("expressCheckout") != null && (boolean) AppContext.getInstance().getGlobalParams().get("expressCheckout")) {
            AppContext.getInstance().getGlobalParams().put("expressCheckoutNavigation", true);
        }

        Bundle bundle = new Bundle();
        bundle.putString("FROM", "one page");
        bundle.putParcelable("Product", presenter.changeModel(model));
        presenter.requestGoTo(bundle, "event_search_gift", "shopping bag");
    }

    /**
     * Applies a quantity change from a product row. The requested value is
     * model.getQuantityTemp(), a string, and the current value is model.getQuantity().
     */
    private void setQuantity(ModelItemOnePage model) {
        MinPiecesObject minPieces = presenter.checkMinPieces(model);
        int minimunAmount = 1;
        // The minimum is 1 unless the presenter reports a larger one.
        if (minPieces != null && minPieces.getMinimunAmount() > 1) {
            minimunAmount = minPieces.getMinimunAmount();
        }
        // When UiUtils.showListQuantity rejects the minimum-pieces data, a max-pieces alert is
        // shown instead, which needs minPieces to be non-null.
        if (UiUtils.showListQuantity(minPieces)) {
            OnePageCheckoutPresenter.setArrival(false);
            OnePageCheckoutPresenter.setAdd(true);
            // Minimums of 5 or less get per-change analytics and the quantity commit here; larger
            // minimums skip straight to the update below.
            if (minimunAmount <= 5) {
                // The quantity before the change, used later to compute the tracked increase.
                int actualQuantity =  model.getQuantity();
                try {
                    String flowSent = "N";
                    String actualSize = "";
                    ArrayList<ObjectSize> list = AppContext.getSizes();

                    actualSize = model.getClothingSize();

                    // Same recommended-size lookup as in the arrival analytics: the first matching
                    // product id wins and sets the attribution to "Y".
                    if (list.size() > 0) {
                        for (ObjectSize objectSize : list) {
                            if (!TextUtils.isEmpty(objectSize.getProductId()) && model.getProductId().equalsIgnoreCase(objectSize.getProductId())) {
                                if (!TextUtils.isEmpty(objectSize.getDisplaySize())) {
                                    actualSize = objectSize.getDisplaySize();
                                } else {
                                    actualSize = "";
                                }
                                flowSent = "Y";
                                break;
                            }
                        }
                    }

                    int actualQuantityFixeNewShopingBag = model.getQuantity();

                    // A request at or below the current quantity is reported as a removal of the
                    // difference, otherwise as an addition. Current 3 and requested "1" report
                    // removing 2; current 1 and requested "4" report adding 3; equal values report
                    // removing 0.
                    if (actualQuantityFixeNewShopingBag >= Integer.parseInt(model.getQuantityTemp())) {
                        int dif = model.getQuantity() - Integer.parseInt(model.getQuantityTemp());
                        List<String> eVarsProducts = new ArrayList<>();
                        String marketPlace;
                        if(!TextUtils.isEmpty(model.getSellerName())){
                            marketPlace = "marketplace - " + model.getSellerName();
                        } else {
                            marketPlace = "Retailer";
                        }
                        Bundle bundlrOPCTag3rd = new Bundle();
                        bundlrOPCTag3rd.putString(getString(R.string.eventCategory), "ecommerce");
                        bundlrOPCTag3rd.putString(getString(R.string.eventAction), "removeFromCart");
                        bundlrOPCTag3rd.putString(getString(R.string.eventLabel), "remove");
                        bundlrOPCTag3rd.putString(getString(R.string.qty_analytics), String.valueOf(dif));
                        bundlrOPCTag3rd.putString(getString(R.string.name_analytics), model.getDisplayItemName());
                        bundlrOPCTag3rd.putString(getString(R.string.sku_generic), model.getProductId());
                        bundlrOPCTag3rd.putString(getString(R.string.category_analytics), model.getCategoryName());
                        bundlrOPCTag3rd.putString(getString(R.string.brand), model.getBrand());
                        bundlrOPCTag3rd.putString(getString(R.string.price), String.valueOf(model.getSalePrice()));
                        bundlrOPCTag3rd.putString(getString(R.string.MarketPlace), marketPlace);
                        bundlrOPCTag3rd.putString(getString(R.string.priceBase), String.valueOf(model.getListPrice()));
                        bundlrOPCTag3rd.putString(getString(R.string.priceWithTax), "0");
                        bundlrOPCTag3rd.putString(getString(R.string.talla), model.getClothingSize());
                        bundlrOPCTag3rd.putString(getString(R.string.color), model.getClothingColor());
                        bundlrOPCTag3rd.putString(getString(R.string.sku_specific), model.getSku());
                        bundlrOPCTag3rd.putString(getString(R.string.material_analytics), model.getMaterial());
                        bundlrOPCTag3rd.putString(getString(R.string.texture), model.getTexture());

                        bundlrOPCTag3rd.putString(getString(R.string.recommendedSize), actualSize);
                        bundlrOPCTag3rd.putString(getString(R.string.recommenderAttribution), flowSent);

                        bundlrOPCTag3rd.putString("removeFromCart", "1");
                        bundlrOPCTag3rd.putString("eventName", getString(R.string.customRemoveCart));

                        if (!TextUtils.isEmpty(model.getDisplayItemName())) {
                            eVarsProducts.add("eVar13=" + model.getDisplayItemName().replace(",", "").replace(";", ""));
                        }
                        if (!TextUtils.isEmpty(model.getProductId())) {
                            eVarsProducts.add("eVar21=" + model.getProductId());
                        }
                        if (!TextUtils.isEmpty(model.getCategoryName())) {
                            eVarsProducts.add("eVar23=" + model.getCategoryName());
                        }
                        eVarsProducts.add("eVar47=N/A");
                        if (!TextUtils.isEmpty(model.getBrand())) {
                            eVarsProducts.add("eVar16=" + model.getBrand());
                        }
                        if (!TextUtils.isEmpty(String.valueOf(model.getSalePrice()))) {
                            eVarsProducts.add("eVar18=" + model.getSalePrice());
                        }
                        if (!TextUtils.isEmpty(marketPlace)) {
                            eVarsProducts.add("eVar41=" + marketPlace);
                        }
                        if (!TextUtils.isEmpty(String.valueOf(model.getListPrice()))) {
                            eVarsProducts.add("eVar17=" + model.getListPrice());
                        }

                        eVarsProducts.add("eVar19=0");

                        if (!TextUtils.isEmpty(model.getClothingSize())) {
                            eVarsProducts.add("eVar20=" + model.getClothingSize());
                        }
                        if (!TextUtils.isEmpty(model.getClothingColor())) {
                            eVarsProducts.add("eVar44=" + model.getClothingColor());
                        }
                        if (!TextUtils.isEmpty(model.getSku())) {
                            eVarsProducts.add("eVar22=" + model.getSku());
                        }
                        if (!TextUtils.isEmpty(model.getMaterial())) {
                            eVarsProducts.add("eVar45=" + model.getMaterial());
                        }
                        if (!TextUtils.isEmpty(model.getTexture())) {
                            eVarsProducts.add("eVar46=" + model.getTexture());
                        }

                        if (!TextUtils.isEmpty(actualSize)) {
                            eVarsProducts.add("eVar42=" + actualSize);
                        }
                        if (!TextUtils.isEmpty(flowSent)) {
                            eVarsProducts.add("eVar43=" + flowSent);
                        }

                        // Same "category;name;quantity;amount;;variables" layout as the arrival
                        // events, using the difference as quantity and sale price times difference
                        // as amount.
                        String productsString = model.getCategoryName() + ";" +
                                (model.getDisplayItemName().replace(",", "").replace(";", "")) + ";" +
                                dif + ";" +
                                (model.getSalePrice() * dif) + ";" +
                                ";" +
                                (TextUtils.join("|", eVarsProducts));

                        bundlrOPCTag3rd.putString("&&products", productsString);
                        bundlrOPCTag3rd.putString("seccion", "Ecommerce");

                        LiverpoolAnalytics.publish(getString(R.string.customRemoveCart), bundlrOPCTag3rd, ShoppingAppApplication.getAppContext());
                    } else {
                        int dif = Integer.parseInt(model.getQuantityTemp()) - model.getQuantity();
                        List<String> eVarsProducts = new ArrayList<>();
                        String marketPlace;
                        if(!TextUtils.isEmpty(model.getSellerName())){
                            marketPlace = "marketplace - " + model.getSellerName();
                        } else {
                            marketPlace = "Retailer";
                        }
                        Bundle bundlrOPCTag1st = new Bundle();
                        bundlrOPCTag1st.putString(getString(R.string.eventCategory), "ecommerce");
                        bundlrOPCTag1st.putString(getString(R.string.eventAction), "addToCart");
                        bundlrOPCTag1st.putString(getString(R.string.eventLabel), "add");
                        bundlrOPCTag1st.putString(getString(R.string.qty_analytics), String.valueOf(dif));
                        bundlrOPCTag1st.putString(getString(R.string.name_analytics), model.getDisplayItemName());
                        bundlrOPCTag1st.putString(getString(R.string.sku_generic), model.getProductId());
                        bundlrOPCTag1st.putString(getString(R.string.category_analytics), model.getCategoryName());
                        bundlrOPCTag1st.putString(getString(R.string.brand), model.getBrand());
                        bundlrOPCTag1st.putString(getString(R.string.price), String.valueOf(model.getSalePrice()));
                        bundlrOPCTag1st.putString(getString(R.string.MarketPlace), marketPlace);
                        bundlrOPCTag1st.putString(getString(R.string.priceBase), String.valueOf(model.getListPrice()));
                        bundlrOPCTag1st.putString(getString(R.string.priceWithTax), "0");
                        bundlrOPCTag1st.putString(getString(R.string.talla), model.getClothingSize());
                        bundlrOPCTag1st.putString(getString(R.string.color), model.getClothingColor());
                        bundlrOPCTag1st.putString(getString(R.string.sku_specific), model.getSku());
                        bundlrOPCTag1st.putString(getString(R.string.material_analytics), model.getMaterial());
                        bundlrOPCTag1st.putString(getString(R.string.texture), model.getTexture());

                        bundlrOPCTag1st.putString(getString(R.string.recommendedSize), actualSize);
                        bundlrOPCTag1st.putString(getString(R.string.recommenderAttribution), flowSent);

                        bundlrOPCTag1st.putString("eventName", getString(R.string.addToCart));
                        bundlrOPCTag1st.putString("addToCart", "1");
                        if (!TextUtils.isEmpty(model.getDisplayItemName())) {
                            eVarsProducts.add("eVar13=" + model.getDisplayItemName().replace(",", "").replace(";", ""));
                        }
                        if (!TextUtils.isEmpty(model.getProductId())) {
                            eVarsProducts.add("eVar21=" + model.getProductId());
                        }
                        if (!TextUtils.isEmpty(model.getCategoryName())) {
                            eVarsProducts.add("eVar23=" + model.getCategoryName());
                        }
                        eVarsProducts.add("eVar47=N/A");
                        if (!TextUtils.isEmpty(model.getBrand())) {
                            eVarsProducts.add("eVar16=" + model.getBrand());
                        }
                        if (!TextUtils.isEmpty(String.valueOf(model.getSalePrice()))) {
                            eVarsProducts.add("eVar18=" + model.getSalePrice());
                        }
                        if (!TextUtils.isEmpty(marketPlace)) {
                            eVarsProducts.add("eVar41=" + marketPlace);
                        }
                        if (!TextUtils.isEmpty(String.valueOf(model.getListPrice()))) {
                            eVarsProducts.add("eVar17=" + model.getListPrice());
                        }

                        eVarsProducts.add("eVar19=0");

                        if (!TextUtils.isEmpty(model.getClothingSize())) {
                            eVarsProducts.add("eVar20=" + model.getClothingSize());
                        }
                        if (!TextUtils.isEmpty(model.getClothingColor())) {
                            eVarsProducts.add("eVar44=" + model.getClothingColor());
                        }
                        if (!TextUtils.isEmpty(model.getSku())) {
                            eVarsProducts.add("eVar22=" + model.getSku());
                        }
                        if (!TextUtils.isEmpty(model.getMaterial())) {
                            eVarsProducts.add("eVar45=" + model.getMaterial());
                        }
                        if (!TextUtils.isEmpty(model.getTexture())) {
                            eVarsProducts.add("eVar46=" + model.getTexture());
                        }

                        if (!TextUtils.isEmpty(actualSize)) {
                            eVarsProducts.add("eVar42=" + actualSize);
                        }
                        if (!TextUtils.isEmpty(flowSent)) {
                            eVarsProducts.add("eVar43=" + flowSent);
                        }

                        String productsString = model.getCategoryName() + ";" +
                                (model.getDisplayItemName().replace(",", "").replace(";", "")) + ";" +
                                dif + ";" +
                                (model.getSalePrice() * dif) + ";" +
                                ";" +
                                (TextUtils.join("|", eVarsProducts));

                        bundlrOPCTag1st.putString("&&products", productsString);
                        bundlrOPCTag1st.putString("seccion", "Ecommerce");

                        LiverpoolAnalytics.publish(getString(R.string.addToCart), bundlrOPCTag1st, ShoppingAppApplication.getAppContext());

                        // Only additions update the presenter's changed item and send the
                        // add-to-cart event, with the lower of list and sale price.
                        presenter.setItemModelBagUpdated(model);
                        FacebookEventsManager.getInstance().trackingAddToCart(model.getProductId(), model.getQuantityTemp(), Utilities.getLowestPrice(model.getListPrice(), model.getSalePrice()));
                    }
                    // Commits the requested quantity to the model; a non-numeric request throws
                    // before this line and goes to the catch block.
                    model.setQuantity(Integer.parseInt(model.getQuantityTemp()));
                } catch (Exception e) {
                    // On any failure above, a minimum above 1 forces the quantity to that minimum;
                    // otherwise the quantity is left unchanged.
                    if (minPieces != null && minPieces.getMinimunAmount() > 1) {
                        model.setQuantity(minPieces.getMinimunAmount());
                    }
                }

                // For non-Big-Ticket items, only increases are tracked: from 2 to 5 tracks 3, from
                // 5 to 2 tracks nothing.
                if (!model.getCommerceItemType().equalsIgnoreCase("Big Ticket")) {
                    int quantityVariation =  model.getQuantity() -  actualQuantity;
                    if (quantityVariation > 0) {
                        GroupByTagger.getInstance().trackAddToCart(GroupByTagger.AddToCartType.FROM_BAG_TYPE, model, quantityVariation);
                    }
                }
            }
            // Big Ticket items go through a stock check with the requested quantity. Other items
            // are updated in the bag directly. When the minimum is above 5 they are first tracked
            // with the full requested quantity, because the change was not tracked above.
            if (model.getCommerceItemType().equalsIgnoreCase("Big Ticket")) {
                presenter.getStockAvailable(model, model.getQuantityTemp());
            } else {
                if (minimunAmount > 5) {
                    GroupByTagger.getInstance().trackAddToCart(GroupByTagger.AddToCartType.FROM_BAG_TYPE, model, Integer.parseInt(model.getQuantityTemp()));
                }
                presenter.updateShoppingBag(model.getCommerceItemId(), model.getQuantityTemp());
            }

        } else {
            // The plural alert receives the maximum pieces both to select the form and as its
            // argument.
            AlertUtil.showMessageAccept(AppContext.getInstance().getContext(), null, getResources().getQuantityString(R.plurals.alert_max_pieces,minPieces.getMaxPieces(),minPieces.getMaxPieces()), R.string.aceptar, null);
        }
    }

    @Override
    public void showCheckboxToSettingMethods(boolean state) {
        defaultCheckboxView.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setConsolidationView(boolean setConsolidation) {
        boolean isPackageEnabled = FirebaseManager.getInstance().isPackageApplied();
        // The consolidation card appears only when the presenter asks for it and the remote
        // package feature is on.
        consolidationCard.setVisibility(setConsolidation  && isPackageEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a validation status to UI feedback. The delivery hints and the event hint redraw the
     * delivery molecule in highlight mode with the free-shipping flag from the summary. The
     * payment hints redraw the payment molecule. A message id of 0 means no text, and
     * alert_correct falls into the default branch, which does nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void showAlertsByValidationOnModel(StatusCheckoutData status, CheckoutModel checkoutModel) {
        switch (status.getType()) {
            case alert_warning_hint_step1:
                deliveryMolecule.updateDelivery(checkoutModel.getDelivery(), true, presenter.dtoResponse.getTotalSummary().getShipping() > 0 ? false : true);
                if (status.getMessage() != 0) {
                    showErrorAlertNotification(getString(status.getMessage()));
                }
                break;
            case alert_warning_hint_step2:
                // The payment warning hint has no break, so after redrawing the molecule it
                // continues into alert_warning and shows the warning text.
                paymentMethodMolecule.updatePayment(checkoutModel.getPaymentMethod(), true, false, null);
            case alert_warning:
                if (status.getMessage() != 0) {
                    showWarningAlertNotification(getString(status.getMessage()));
                }
                break;
            case alert_error_hint_step1:
                deliveryMolecule.updateDelivery(checkoutModel.getDelivery(), true, presenter.dtoResponse.getTotalSummary().getShipping() > 0 ? false : true);
                if (status.getMessage() != 0) {
                    showErrorAlertNotification(getString(status.getMessage()));
                }
                break;
            case alert_error_hint_step2:
            case alert_error_hint_cvv:
                // Error hints on the payment method or CVV reset the secure elements before
                // redrawing; the message prefers the resource id, then the plain string, then "".
                presenter.setSecureElements();
                paymentMethodMolecule.updatePayment(checkoutModel.getPaymentMethod(), true, false, null);
                showErrorAlertNotification((status.getMessage() != 0 ? getString(status.getMessage()) : (status.getMessageString() != null ? status.getMessageString() : "")));
                break;
            case alert_error_expiration:
                // Secure elements are reset and the payment
                // molecule is redrawn in hint-highlight mode before the error is shown.
                presenter.setSecureElements();
                paymentMethodMolecule.updatePayment(checkoutModel.getPaymentMethod(), true, false, null);

                // Same precedence as the error-hint case: resource id first, then the plain
                // string, otherwise an empty message.
                String message = "";
                if (status.getMessage() != 0) {
                    message = getString(status.getMessage());
                } else if (status.getMessageString() != null) {
                    message = status.getMessageString();
                }
                showErrorAlertNotification(message);
                break;
            case alert_error:
                if (status.getMessage() != 0) {
                    showErrorAlertNotification(getString(status.getMessage()));
                }
                break;
            case alert_error_hint_event:
                deliveryMolecule.updateDelivery(checkoutModel.getDelivery(), true, presenter.dtoResponse.getTotalSummary().getShipping() > 0 ? false : true);
                if (status.getMessage() != 0) {
                    showErrorAlertNotification(getString(status.getMessage()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The three wallet alerts below publish a digital-wallet event whose action tells whether the
     * finalize button or a payment selection triggered them; the status field carries the text
     * that was shown.
     */
    @Override
    public void showWarningWallet(boolean isFromFinalizeButton) {
        showWarningAlertNotification(getString(R.string.alert_warning_opch));

        //Analytics
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.value_category), getString(R.string.value_category_ecommerce));
        bundle.putString(getString(R.string.value_action), getString(isFromFinalizeButton ? R.string.value_action_finalize : R.string.value_action_payment_selected));
        bundle.putString(getString(R.string.value_label), getString(R.string.value_label_error));
        bundle.putString(getString(R.string.value_status), getString(R.string.alert_warning_opch));
        LiverpoolAnalytics.publish(getString(R.string.event_digital_wallet), bundle, ShoppingAppApplication.getAppContext());
    }

    @Override
    public void showWarningWalletByDigitalArticles(boolean isFromFinalizeButton, String msg) {
        // An empty message is replaced with a default before it is shown and reported, so both
        // carry the same text.
        msg = TextUtils.isEmpty(msg) ? getString(R.string.error_med_transfer_5) : msg;
        showErrorAlertNotification(msg);
        //Analytics
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.value_category), getString(R.string.value_category_ecommerce));
        bundle.putString(getString(R.string.value_action), getString(isFromFinalizeButton ? R.string.value_action_finalize : R.string.value_action_payment_selected));
        bundle.putString(getString(R.string.value_label), getString(R.string.value_label_error));
        bundle.putString(getString(R.string.value_status), msg);
        LiverpoolAnalytics.publish(getString(R.string.event_digital_wallet), bundle, ShoppingAppApplication.getAppContext());
    }

    @Override
    public void showErrorWallet(String errorMsg, boolean isFromFinalizeButton) {
        // errorMsg must be non-null; an empty one becomes the default transfer error.
        errorMsg = errorMsg.isEmpty() ? getString(R.string.error_med_transfer_1) : errorMsg;
        showErrorAlertNotification(errorMsg);

        //Analytics
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.value_category), getString(R.string.value_category_ecommerce));
        bundle.putString(getString(R.string.value_action), getString(isFromFinalizeButton ? R.string.value_action_finalize : R.string.value_action_payment_selected));
        bundle.putString(getString(R.string.value_label), getString(R.string.value_label_error));
        bundle.putString(getString(R.string.value_status), errorMsg);
        LiverpoolAnalytics.publish(getString(R.string.event_digital_wallet), bundle, ShoppingAppApplication.getAppContext());

    }

    @Override
    public void onClickCardBlockedMoreInfo(PaymentMethodCheckoutModel paymentModel) {
        // The blocked-card explanation is always shown; analytics follow only when RUC is enabled
        // and the card type is institutional.
        GenericBottomDialog.getDialog(
                getContext().getString(R.string.title_card_blocked_dialog),
                getContext().getString(R.string.label1_card_blocked_dialog),
                getContext().getString(R.string.label2_card_blocked_dialog)
        ).show(getParentFragmentManager(), OnePageCheckoutFragment.class.getSimpleName());

        if ( presenter.getRucPresenter()!= null &&
                presenter.getRucPresenter().isRucEnabled()
                && paymentModel != null
                && presenter.getRucPresenter().isInstitutionalCard(paymentModel.getCardType())) {
            Bundle args = new Bundle();
            args.putString("screenName", "CheckoutScreen");
            args.putString("step", "Tarjeta Bloqueada Mas Informacion");
            args.putString("tipoTarjeta", presenter.getRucPresenter().getInstitutionalCardName(paymentModel.getCardType()));
            args.putString("tarjetaTitular", "Titular");
            args.putString("servicio", "Checkout");

            presenter.getRucPresenter().sendAddCardEventAnalytics(args);
        }
    }

    @Override
    public void setOtpModule(OtpATCModule otpATCModule) {
        // Gives the OTP module the host activity, which is null while detached.
        otpATCModule.setActivity(getActivity());
    }

    @Override
    public void setFlowType(String flowType) {
        rucFlowType = flowType;
    }

    @Override
    public void manageFrictionFreeResponse(boolean isFrictionFreeCard) {

    }

    @Override
    public void reportRucAnalyticsEvent() {

    }

    @Override
    public void showErrorWalletByDilisa(boolean isFromFinalizeButton) {
        String errorMsg = getString(R.string.error_med_transfer_6);
        showErrorAlertNotification(errorMsg);

        //Analytics
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.value_category), getString(R.string.value_category_ecommerce));
        bundle.putString(getString(R.string.value_action), getString(isFromFinalizeButton ? R.string.value_action_finalize : R.string.value_action_payment_selected));
        bundle.putString(getString(R.string.value_label), getString(R.string.value_label_error));
        bundle.putString(getString(R.string.value_status), errorMsg);
        LiverpoolAnalytics.publish(getString(R.string.event_digital_wallet), bundle, ShoppingAppApplication.getAppContext());
    }

    /**
     * Returns the profile's event list, or a new empty list when no events are loaded, so the
     * presenter never receives null.
     */
    private List<EventInfoDto> getEventsInProfile() {
        List<EventInfoDto> eventList = new ArrayList<>();
        if (AppContext.getUserEvents() != null && AppContext.getUserEvents().getEventList() != null) {
            eventList = AppContext.getUserEvents().getEventList();
        }
        return eventList;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void checkAlerts(String rucSma, boolean isRucActive) {
        if (!isAdded()) {
            return;
        }
        initAlertsGuatemala();
        initAlertsDeliveryMethod();
        initAlertsPaymentMethod(rucSma, isRucActive);
        setLabelMethodsCheckbox();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initAlertsGuatemala() {
        // A non-correct cash-payment status is shown through the shared alert mapping; a correct
        // status still warns when the address is in Guatemala.
        StatusCheckoutData status = ValidateCheckoutData.validateGuatemalaWithPaymentCash(presenter.getCheckoutModel().getDelivery(), presenter.getCheckoutModel().getPaymentMethod());
        if (!status.getType().equals(StatusCheckoutData.StatusType.alert_correct)) {
            showAlertsByValidationOnModel(status, presenter.getCheckoutModel());
        } else {
            if (ValidateCheckoutData.isGuatemalaAddress(presenter.getCheckoutModel().getDelivery())) {
                showWarningAlertNotification(getString(R.string.warning_address_guatemala));
            }
        }
    }

    private void initAlertsDeliveryMethod() {
        // The delivery-change marker is consumed: it is cleared after it is read so the next
        // checkAlerts ignores it. The done message appears only when "eventSetted" exists, and
        // deliveryModel must already be filled.
        if (AppContext.getInstance().getGlobalParams().get("deliveryMethodChanged") != null && (boolean) AppContext.getInstance().getGlobalParams().get("deliveryMethodChanged")) {
            isChangeDelivery = true;
            AppContext.getInstance().getGlobalParams().put("deliveryMethodChanged", false);
            Bundle bundle = new Bundle();
            AppContext.getInstance().setDeliverySelected(deliveryModel.getDeliveryName());
            bundle.putString("eventCategory", "ecommerce");
            bundle.putString("eventAction", "cerrar modal");
            bundle.putString("eventLabel", "entrega");
            bundle.putString("step", "1");
            bundle.putString("deliveryMethod", deliveryModel.getDeliveryName());
            bundle.putString("seccion","Ecommerce");
            LiverpoolAnalytics.publish("int_checkout", bundle, ShoppingAppApplication.getAppContext());
            if (AppContext.getInstance().getGlobalParams().get("eventSetted") != null) {
                showDoneAlertNotification(null, R.string.delivery_alert_delivery_method_changed);
            }
        }
    }

    private void initAlertsPaymentMethod(String rucSma, boolean isRucActive) {
        // Three change markers are checked in order of precedence: the wallet with an additional
        // method, the wallet alone, and then any other payment change. Only the first true one
        // produces a message, and all three are reset afterwards.
        if (AppContext.getInstance().getGlobalParams().get("PARAM_PAYMENT_METHOD_CHANGED_ONEPAGE_WALLET_ADITIONAL") != null && (boolean) AppContext.getInstance().getGlobalParams().get("PARAM_PAYMENT_METHOD_CHANGED_ONEPAGE_WALLET_ADITIONAL")) {
            isChangePayment = true;
            showDoneAlertNotification(null, R.string.value_label_payment_form_checkout_aditional);

            //Analytics
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.value_category), getString(R.string.value_category_wallet));
            bundle.putString(getString(R.string.value_action), getString(R.string.value_action_update_payment_method));
            bundle.putString(getString(R.string.value_label), getString(R.string.value_label_payment_form_checkout_aditional));
            LiverpoolAnalytics.publish(getString(R.string.event_digital_wallet), bundle, ShoppingAppApplication.getAppContext());

        } else if (AppContext.getInstance().getGlobalParams().get("PARAM_PAYMENT_METHOD_CHANGED_ONEPAGE_WALLET") != null && (boolean) AppContext.getInstance().getGlobalParams().get("PARAM_PAYMENT_METHOD_CHANGED_ONEPAGE_WALLET")) {
            isChangePayment = true;
            showDoneAlertNotification(null, R.string.delivery_alert_payment_method_changed);

            //Analytics
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.value_category), getString(R.string.value_category_wallet));
            bundle.putString(getString(R.string.value_action), getString(R.string.value_action_update_payment_method));
            bundle.putString(getString(R.string.value_label), getString(R.string.value_label_payment_form_checkout));
            LiverpoolAnalytics.publish(getString(R.string.event_digital_wallet), bundle, ShoppingAppApplication.getAppContext());

        } else if (AppContext.getInstance().getGlobalParams().get("paymentMethodChanged") != null && (boolean) AppContext.getInstance().getGlobalParams().get("paymentMethodChanged")) {
            isChangePayment = true;
            Bundle bundle = new Bundle();
            AppContext.getInstance().setPaymentSelected(paymentModel.getPaymentMethod());
            bundle.putString("eventCategory", "ecommerce");
            bundle.putString("eventAction", "cerrar modal");
            bundle.putString("eventLabel", "pago");
            bundle.putString("step", "2");
            bundle.putString("paymentMethod", paymentModel.getPaymentMethod());
            bundle.putString("seccion","Ecommerce");
            LiverpoolAnalytics.publish("int_checkout", bundle, ShoppingAppApplication.getAppContext());
            AppContext.getInstance().getGlobalParams().put("paymentMethodChanged", false);
            // The two PayPal outcome flags are consumed here: an accepted account shows the PayPal
            // success text, a disassociated account a warning, and anything else the generic
            // changed message.
            if (AppContext.getInstance().isNewPayPalAccepted()) {
                AppContext.getInstance().setNewPayPalAccepted(false);
                showDoneAlertNotification(null, R.string.delivery_alert_payment_method_changed_paypal);
            } else if (AppContext.getInstance().isNewPayPalDisassociated()) {
                AppContext.getInstance().setNewPayPalDisassociated(false);
                showWarningAlertNotification(getString(R.string.opc_alert_associate_account_paypal));
            } else {
                showDoneAlertNotification(null, R.string.delivery_alert_payment_method_changed);
            }
        }

        AppContext.getInstance().getGlobalParams().put("PARAM_PAYMENT_METHOD_CHANGED_ONEPAGE_WALLET", false);
        AppContext.getInstance().getGlobalParams().put("PARAM_PAYMENT_METHOD_CHANGED_ONEPAGE_WALLET_ADITIONAL", false);
        AppContext.getInstance().getGlobalParams().put("paymentMethodChanged", false);

        // The RUC message is an error when RUC is active and a warning otherwise; an empty message
        // shows nothing.
        if (!TextUtils.isEmpty(rucSma)) {
            if (isRucActive) {
                showErrorAlertNotification(rucSma);
            } else {
                showWarningAlertNotification(rucSma);
            }
        }

        // A physical order with the night box active and PayPal selected gets this error, and then
        // the night-box warning below as well, because that check does not exclude this case.
        if (!presenter.isAllDigital() && presenter.getCheckoutModel().getPaymentMethod().isNightBoxActive() && presenter.getCheckoutModel().getPaymentMethod().getHolderType().equals(PaymentMethodCheckoutModel.HolderType.HOLDER_PAYPAL)) {
            showErrorAlertNotification(getString(R.string.cs2_nightbox_paypal));
        }

        if (presenter.getCheckoutModel().getPaymentMethod().isNightBoxActive()) {
            showWarningAlertNotification(getString(R.string.alert_warning_nightbox_active));
        }
    }

    /**
     * Later assignments win: only payment changed gives the payment label, only delivery gives the
     * delivery label, and both give the combined label.
     */
    private void setLabelMethodsCheckbox() {
        if (isChangePayment) {
            settingMethodsCheckbox.setText(getString(R.string.setting_payments_method));
        }
        if (isChangeDelivery) {
            settingMethodsCheckbox.setText(getString(R.string.setting_delivery_method));
        }
        if (isChangeDelivery && isChangePayment) {
            settingMethodsCheckbox.setText(getString(R.string.setting_delivery_and_payments_methods));
        }
    }

    @Override
    public void forceGoToSummary() {
        // In express mode the express state is cleaned first and the summary opens from the
        // callback; otherwise the summary opens at once.
        if (express) {
            cleanExpressCheckout(new OnePageCheckoutPresenter.CleanExpressCallback() {
                @Override
                public void onCleanExpressComplete() {
                    ScreenManager.getInstance().goToSummary(false);
                }
            });
        } else {
            ScreenManager.getInstance().goToSummary(false);
        }
    }

    @Override
    public void showCvvTooltip(View view) {
        showTooltip(view, getString(R.string.step_1_air_time_cvv_help), ViewTooltip.ALIGN.CENTER, ViewTooltip.Position.TOP);
    }

    @Override
    public void showCvvInfo() {
        // The CVV help dialog is shown on the activity's fragment manager, which requires the
        // fragment to be attached.
        new CodeSecurityDialog(true).show(requireActivity().getSupportFragmentManager(), "");
    }

    @Override
    public void leaveOnePage() {
        getActivity().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. A success code goes to the thank-you flow, anything else
        // shows the returned error; other result codes just close the progress dialog. data must
        // be non-null for RESULT_OK.
        hideProgressDialog();
        String errorMessage;

        switch (resultCode) {
            case Activity.RESULT_OK:
                int result = data.getIntExtra("successResponse", 0);
                if (result == SUCCESS) {
                    gotoStep4();
                } else {
                    errorMessage = data.getStringExtra("errorMessage");
                    AppContext.getInstance().getCurrentActivity().
                            showAlert(true, "", errorMessage, getString(R.string.alert_default_ok_text), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                }
                break;
        }
    }

    /**
     * Thank-you navigation after the PayPal web flow. Unlike finishPurchase, it adds no coupon
     * fields and sends no sponsored tag, and it needs the global "paymentMethod" to be set because
     * toString is called on it.
     */
    private void gotoStep4() {
        Bundle bundle = new Bundle();
        bundle.putString("paymentMethod", AppContext.getInstance().getGlobalParams().get("paymentMethod").toString());
        bundle.putBoolean("paypalCancel", false);
        bundle.putBoolean("onlydigital", presenter.isAllDigital());
        bundle.putBoolean("firstTime", true);
        bundle.putString("order_id",presenter.getOrderId());
        bundle.putBoolean("argHasDefaultPaymentMethod", this.getArguments().getBoolean("argHasDefaultPaymentMethod"));
        bundle.putBoolean("argHasDefaultDeliveryAddress", this.getArguments().getBoolean("argHasDefaultDeliveryAddress"));

        if(selectedShoppingBagItems != null && !selectedShoppingBagItems.isEmpty()) {
            bundle.putStringArrayList("selected_items", selectedShoppingBagItems);
        }

        GroupByTagger.AddToCartType isExpress;

        if(BooleanUtils.isTrue((Boolean) AppContext.getInstance().getGlobalParams().get("expressCheckout"))){
            isExpress = GroupByTagger.AddToCartType.BUY_NOW_TYPE;
        } else {
            isExpress = GroupByTagger.AddToCartType.FROM_BAG_TYPE;
        }

        GroupByTagger.getInstance().trackOrder(isExpress, presenter.getCheckoutModel());
        AppContext.getInstance().getGlobalParams().put("expressCheckout",false);
        goToThankyouPage(bundle);
    }

//    Cybersource
    @Override
    public void callFingerPrint(String sessionId){
        // The org id comes from remote configuration. Connections time out after 20 seconds with 3
        // retries, profiling times out after 20 seconds, and location services are used only when
        // the stored preference, false by default, allows it.
        String visaKey = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.CybersourceOrgId);
        TMXProfilingConnections connection = new TMXProfilingConnections()
                .setConnectionTimeout(20, TimeUnit.SECONDS).setRetryTimes(3);

        SharedPreferences preferences = AppContext.getInstance().getContext().getSharedPreferences("DynatraceSettings", Context.MODE_PRIVATE);
        boolean mTMXPreferencesLocation = preferences.getBoolean("TMXPreferencesLocation", false);

        TMXConfig config = new TMXConfig().setOrgId(visaKey)
                .setFPServer(AppContext.getInstance().getContext().getString(R.string.visa_server))
                .setContext(AppContext.getInstance().getCurrentActivity())
                .setProfilingConnections(connection)
                .setProfileTimeout(20, TimeUnit.SECONDS)
                .setRegisterForLocationServices(mTMXPreferencesLocation);

        // The SDK must be initialised before doProfile calls profile.
        TMXProfiling.getInstance().init(config);

        doProfile(sessionId);
    }

    @Override
    public void postEnrollment(EnrollmentDto enrollmentDto) {
        String flowActivity;

        // A null flow type gives the friction-free activity; a case-insensitive match with the
        // hard flow value gives the hard activity; any other value gives the soft one.
        if(rucFlowType == null){
            flowActivity = RucActivities.FRICTION_FREE_FIRST_TOUCH.getValue();
        } else {
            if(rucFlowType.equalsIgnoreCase(RucFlowType.HARD.getValue())) {
                flowActivity = RucActivities.HARD_FIRST_TOUCH.getValue();
            } else {
                flowActivity = RucActivities.SOFT_FIRST_TOUCH.getValue();
            }
        }

        presenter.handlePrepareEnrollResponse(enrollmentDto, flowActivity);

    }

    @Override
    public void postEnrollmentSMS(EnrollmentDto enrollmentDto) {

    }

    /**
     * Every enrollment outcome below (success, general error, wrong number, service error)
     * finishes the purchase, so enrollment never blocks the order from completing.
     */
    @Override
    public void enrollmentSuccess() {
        finishPurchase(presenter.getCheckoutModel());
    }

    @Override
    public void showError(String errors) {
        finishPurchase(presenter.getCheckoutModel());
    }

    @Override
    public void wrongNumberError() {
        finishPurchase(presenter.getCheckoutModel());
    }

    @Override
    public void onShowError(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        finishPurchase(presenter.getCheckoutModel());
    }

    /**
     * The profiling session id is the merchant id and the session id, both upper-cased and
     * concatenated: "ab12" and "xy9" give "AB12XY9". Completion is reported to a
     * CompletionNotifier.
     */
    public void doProfile(String sessionId){
        String mMerchantIdHashed = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.CybersourceMerchantId);
        mMerchantIdHashed = mMerchantIdHashed.toUpperCase().concat(sessionId.toUpperCase());

        final TMXProfilingHandle handle;
        TMXProfilingOptions options = new TMXProfilingOptions()
                .setSessionID(mMerchantIdHashed);

        handle = TMXProfiling.getInstance().profile(options, new CompletionNotifier());
        handle.getSessionID();
    }

    /**
     * Completion callback that profile() requires; it only reads the session id from the result.
     */
    public class CompletionNotifier implements TMXEndNotifier {
        @Override
        public void complete(TMXProfilingHandle.Result result) {
            result.getSessionID();
        }
    }

    @Override
    public View onSaveTabFragmentInstance(@Nullable Bundle bundle) {
        // Returns the already inflated view so the tab stack can reuse it instead of rebuilding
        // the screen.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(@Nullable Bundle bundle) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    /**
     * Clears the global express flag before the presenter cleans the express checkout, and the
     * presenter later runs the callback; when not in express mode the callback runs at once, and a
     * null callback is allowed.
     */
    public void cleanExpressCheckout(OnePageCheckoutPresenter.CleanExpressCallback callback) {
        if (AppContext.getInstance().getGlobalParams().get("expressCheckout") != null && (boolean) AppContext.getInstance().getGlobalParams().get("expressCheckout")) {
            AppContext.getInstance().getGlobalParams().put("expressCheckout",false);
            presenter.cleanExpressCheckout(callback);
        } else {
            if (callback != null) {
                callback.onCleanExpressComplete();
            }
        }
    }

    @Override
    public void trackingStockAvailability(String message) {
        // Reports insufficient Big Ticket inventory as an error event tagged with the checkout
        // phase and the session id.
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.error_tracking), "Inventario insuficiente por " + message + " de BT");
        bundle.putString(getString(R.string.phase), "OPC");
        bundle.putString(getString(R.string.user_ID), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
        LiverpoolAnalytics.publish(getString(R.string.eventError), bundle, ShoppingAppApplication.getAppContext());
    }

    private void goToModalCoupons(){
        stopMedalliaTimer();
        new OnePageModalCouponsActivity();
        // The coupon list opens as its own activity, started from the current activity and given
        // the presenter's coupon list as a parcelable extra.
        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), OnePageModalCouponsActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable(OnePageModalCouponsActivity.COUPONS_DTO, presenter.getCouponsList());
        intent.putExtras(extras);
        AppContext.getInstance().getCurrentActivity().startActivity(intent);
    }

    @Override
    public void applyPayPalPromotion(PayPalFinanceOption selectedItem) {
        presenter.setPayPalFinanceOption(selectedItem);
    }

    @Override
    public void setSelectedPromotionPayPal(String selectedItem) {
        presenter.setSelectedPromotionPayPal(selectedItem);
    }

    private void updatePreviousFragment(){
        // A missing "comingFromFragment" entry gives "none", which never matches the delivery
        // checkout tag in loadData.
        previousFragment = AppContext.getInstance().getGlobalParams().getOrDefault("comingFromFragment", "none").toString();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Starts the checkout service each time the fragment attaches to an activity.
        if (getActivity() != null) {
            Intent intent = new Intent(getContext(), OnePageCheckoutService.class);
            getActivity().startService(intent);
        }
    }

    @Override
    public void setVerifyAge(Boolean getVerify) {
        // A true result re-enables the finalize button fully; false disables it.
        if(getVerify){
            enableButtonFinalize();
        }
        else {
            disableButton();
        }
    }

    @Override
    public void disableButtonUntilVerifyAge() {
      // Same effect as disableButton: disabled with the gray background; only enableButtonFinalize
      // or onResume enables it again.
      finalizeButton.setEnabled(false);
      finalizeButton.setBackgroundResource(R.drawable.button_complete_gray_disable);
    }

    @Override
    public void stopMedalliaTimer() {
        // Stops the host MainActivity's timer handler before leaving this screen; other host
        // activities are left alone.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removeMedalliaHandler();
        }
    }

    @Override
    public void showGiftWithPurchaseDialog(GiftProductListDto gproductListDto, String commerceItemId) {
        // Each call builds a new dialog. It is shown only when it reports ready and is not already
        // added. Picking an item dismisses it and asks the presenter to confirm that promotion for
        // the given commerce item; returning null ends the Kotlin-style listener.
        gbaDialog = new GiftByAmountCheckoutDialogFragment(true, gproductListDto);
        if (gbaDialog.isReady() && !gbaDialog.isAdded()) {
            gbaDialog.show(getParentFragmentManager(), "GiftByAmountDialogFragment");
            gbaDialog.setListener((item) -> {
                gbaDialog.dismiss();
                UpdatePromotionParams params = new UpdatePromotionParams();
                params.setCommerceId(commerceItemId);
                params.setPromoCode(item.getPromotionItemId());
                presenter.confirmPromotion(params);
                return null;
            });
        }
    }

    @Override
    public void disableButton() {
        // Keeps the listener, but a disabled button delivers no clicks, so the purchase cannot
        // start until it is enabled again.
        finalizeButton.setEnabled(false);
        finalizeButton.setBackgroundResource(R.drawable.button_complete_gray_disable);
    }

    @Override
    public void showPaymentsMethods(List<CardStep2Model> cards) {
        // The three lambdas handle the sheet's outcomes: reload the checkout, open the add-card
        // screen, or show the given error text.
        CardBottomSheetDialogFragment fragment = new CardBottomSheetDialogFragment(
                cards,
                () -> {
                    reloadData();
                    return null;
                },
                () -> {
                    addCard();
                    return null;
                },
                error -> {
                    showErrorAlertNotification(error);
                    return null;
                }
        );
        fragment.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), CardBottomSheetDialogFragment.class.getName());
    }

    @Override
    public void addCard() {
        // Reuses this fragment's own arguments bundle when there is one, so the tracking phase key
        // is also added to these arguments.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putSerializable("keyTrackingPhase", TrackingPhase.OnePage);
        AddCardCheckoutFragment fragment = AddCardCheckoutFragment.newInstance(
                args,
                false,
                true,
                false,
                true,
                1,
                true
        );
        goToOtherFragment(
                fragment,
                null,
                "AddCardCheckoutFragment",
                true
        );
        // Hides the main menu through the interaction listener field, which must be set.
        interactionListener.onFragmentInteraction("interactionShowMainMenu", false);
    }

    @Override
    public void showEnganche(OnePageSummaryDto dto) {
        // Reuses the child fragment registered under its class-name tag and only refreshes its
        // DTO; otherwise it creates one whose callbacks fetch down-payment cards and toggle the
        // finalize button, and puts it into the container. commitAllowingStateLoss lets this run
        // even after state has been saved.
        if (isAdded() && view != null) {
            String tag = MiniPaymentsFragment.class.getName();
            miniPaymentsFragment = ((MiniPaymentsFragment) getChildFragmentManager().findFragmentByTag(tag));
            if (miniPaymentsFragment == null) {
                miniPaymentsFragment = MiniPaymentsFragment.Companion.newInstance(
                        dto,
                        () -> presenter.getCardsEnganche(),
                        enable -> {
                            presenter.enableFinalizeButtonEnganche(enable);
                            return null;
                        });
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.miniPaymentEnganche, miniPaymentsFragment, tag)
                        .commitAllowingStateLoss();
            } else {
                miniPaymentsFragment.updatePaymentDto(dto);
            }
        }
        // The child hides this screen's progress dialog when it is done; this is wired on every
        // call, not only on creation.
        if (miniPaymentsFragment != null) {
            miniPaymentsFragment.setHideProgress(() -> {
                hideProgressDialog();
                return null;
            });
        }
    }

    @Override
    public void hideEnganche() {
        // Removes the child fragment but keeps the field; the finalize path still checks the
        // summary's down-payment conditions before reading it.
        if (miniPaymentsFragment != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(miniPaymentsFragment)
                    .commitAllowingStateLoss();
        }
        hideProgressDialog();
    }

    /**
     * Builds a sponsored-purchase record with one entry per cart item (product id, quantity, unit
     * price), the order id and a timestamp. It serialises the record with Gson and sends it; both
     * response callbacks are empty, so neither success nor failure changes the screen.
     */
    public void tagTopSort (CheckoutModel checkoutModel) {
        ArrayList<SponsoredInfo.Items> items = new ArrayList<>();
        SponsoredInfo.PurchaseTag tag = new SponsoredInfo.PurchaseTag();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // The pattern ends in a literal 'Z', so the time has to be formatted in UTC
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Uses the stored profile id as the opaque user id, or the device's ANDROID_ID when there
        // is no profile id.
        String opaqueUserId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId) != null ? PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId) :
                Settings.Secure.getString(AppContext.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        for (int i = 0; i < checkoutModel.getModelShippingGroupOnePage().size(); i++) {
            for (int j = 0; j < checkoutModel.getModelShippingGroupOnePage().get(i).getItems().size(); j++) {
                SponsoredInfo.Items item = new SponsoredInfo.Items();
                item.setProductId(checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getProductId());
                item.setQuantity(checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getQuantity());
                item.setUnitPrice(checkoutModel.getModelShippingGroupOnePage().get(i).getItems().get(j).getSalePrice());
                items.add(item);
            }
        }
        SponsoredInfo.Purchases purchase = new SponsoredInfo.Purchases();
        purchase.setOpaqueUserId(opaqueUserId);
        purchase.setId(checkoutModel.getOrderID());
        purchase.setItems(items);
        purchase.setOccurredAt(simpleDateFormat.format(Calendar.getInstance().getTime()));

        ArrayList<SponsoredInfo.Purchases> purchases = new ArrayList<>();
        purchases.add(purchase);
        tag.setPurchases(purchases);

        Gson gson = new Gson();
        String json = gson.toJson(tag);

        ServiceData webServicesManager = WebServicesManager.getInstance();
        webServicesManager.sendRM(new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {

            }

            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterResponseDtoDto) {
            }
        }, json);

    }
}
