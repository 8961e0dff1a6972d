/*
 * Shows the last step of an order cancellation: a summary of the order, the payment and the
 * refund, with lists of items grouped by cancellation state. initViews reads the order and payment
 * data from the fragment arguments, binds the views, fills the fixed labels and then calls the
 * presenter's goToCancel. The presenter is built with this fragment as its CancelOrderStep3View.
 * The interface methods below fill the lists, the header and the payment-dependent refund section.
 * The continue button and onBackPressed both leave by popping fragments, and fromOrders decides
 * how many.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step3;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Commerceitems;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.OrderDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Shippingdetails;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.webviewnative.WebViewNative;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductCancelModel;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep3Adapter;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep3DefaultAdapter;
import mx.com.zaltavan.uicomponents.utils.CashUtils;

import org.jetbrains.annotations.NotNull;

/**
 * The TabStacker hooks are left empty, so all screen state lives in the fields below and is
 * rebuilt by initViews.
 */
public class CancelOrderStep3Fragment extends BaseFragment implements CancelOrderStep3View, TabStacker.TabStackInterface {

    /**
     * The root view is inflated once and kept, so the fields below point into the same hierarchy
     * after the view is recreated.
     */
    private View view;

    /**
     * Made lazily in initViews and never replaced, so it outlives view recreation and keeps the
     * flags and reason set on it.
     */
    private CancelOrderStep3Presenter presenter;

    public static String ARGS_CANCEL_ORDER_PEDIDO = "ARGS_CANCEL_ORDER_PEDIDO";

    private TextView tvTermsAndConditions;
    private RecyclerView rvBillings;
    private RecyclerView rvProccess;
    private RecyclerView rvNotCanceled;
    private ConstraintLayout clProccess;
    private ConstraintLayout clNotCanceled;
    private ConstraintLayout clHeaderInfo;
    private TextView tvTermsAndConditions2;

    /**
     * Each flag stays false unless its argument key is present and true.
     */
    private boolean isSomsOrder = false;
    private boolean isMedBonus = false;
    /**
     * Chooses the toolbar title, whether MainActivity is told to reload shopping, and whether
     * onBackPressed pops 1 or 3 fragments.
     */
    private boolean fromOrders = false;
    public static String ARGS_CANCEL_ORDER_BOLETA = "ARGS_CANCEL_ORDER_BOLETA";
    public static String ARGS_CANCEL_PAYMENT_METHOD = "ARGS_CANCEL_PAYMENT_METHOD";
    public static String ARGS_CANCEL_SECOND_PAYMENT_METHOD = "ARGS_CANCEL_Second_PAYMENT_METHOD";
    public static String ARGS_CANCEL_ORDER_ID = "ARGS_CANCEL_ORDER_ID";
    public static String ARGS_CANCEL_AUTH_NO = "ARGS_CANCEL_AUTH_NO";
    public static String ARGS_CANCEL_IS_SOMS_ORDER = "ARGS_CANCEL_IS_SOMS_ORDER";
    public static String ARGS_CANCEL_SKUS = "ARGS_CANCEL_SKUS";
    public static String ARGS_CANCEL_PRODUCTS = "ARGS_CANCEL_PRODUCTS";
    public static String ARGS_CANCEL_REASON_CANCEL = "ARGS_CANCEL_REASON_CANCEL";
    public static String ARGS_ORDER_IS_MED_BONUS = "ARGS_ORDER_IS_MED_BONUS";
    public static String ARGS_CANCEL_FROM_ORDERS = "ARGS_CANCEL_FROM_ORDERS";
    public static String ARGS_CANCEL_SHIPPING_ID = "ARGS_CANCEL_SHIPPING_ID";

    /**
     * These default to empty strings, so labels show blank text when the arguments are missing.
     */
    private String orderId = "";
    private String pedidos = "";
    private String boleta = "";
    private String authNo = "";
    private String paymentMethod = "";
    private String secondPaymentMethod = "";
    private String shippingGroupId = "";

    /**
     * Replaced by the argument lists when their keys are present, then passed to goToCancel.
     */
    private ArrayList<String> skus = new ArrayList<>();
    private ArrayList<ProductCancelModel> products = new ArrayList<>();

    CardView CardPedido;
    CardView cardKeya,cardKeyb;
    CardView cardViewRefund;
    CardView cardMontoPor;

    private TextView tvPedido,tvBoleta,tvAuthNo;
    private TextView tvKeyA,tvKeyB;
    private ConstraintLayout ConstrainAnother;
    private TextView tvAmountPaymentOne;
    private TextView tvLabelPaymentOne;
    private TextView tvAmountPaymentTwo;
    private TextView tvLabelPaymentTwo;
    private TextView actvRefundAmount;
    private TextView tvMontoPorAmount;
    private TextView tvPaymentOne;
    private TextView tvPaymentTwo;
    /**
     * Hidden again on every initViews and shown only for a digital wallet order paid with another
     * method as well.
     */
    LinearLayout llPaymentTwo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls and reused. initViews still runs
        // every time and resets the summary, so goToCancel asks for the order details again to
        // fill it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_cancel_order_step3, container, false);
        }

        initViews();
        setToolbar();

        return view;
    }

    /**
     * Does nothing, and onSaveTabFragmentInstance returns null, so TabStacker gets no saved view
     * from this fragment.
     */
    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return null;
    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    /**
     * Runs after initViews, so fromOrders has already been read from the arguments when the title
     * is chosen.
     */
    private void setToolbar(){
        interactionListener.initCustomHeader(false, false, false, false, false, getString(fromOrders?R.string.step3_cancellations_toolbar_title_2:R.string.step3_cancellations_toolbar_title),false);
        interactionListener.enableMegaMenu( false );
    }

    /**
     * Binds the views and fills the summary from the arguments, then starts the presenter request.
     * It runs on every onCreateView.
     */
    private void initViews(){

        if(presenter == null){
            presenter = new CancelOrderStep3Presenter(this);
        }

        // With no arguments, the fields keep their earlier values or their defaults, and the
        // presenter gets no flag or reason.
        if(getArguments()!=null) {
            orderId = getArguments().getString(ARGS_CANCEL_ORDER_ID,"");
            pedidos = getArguments().getString(ARGS_CANCEL_ORDER_PEDIDO,"");
            boleta = getArguments().getString(ARGS_CANCEL_ORDER_BOLETA,"");
            authNo = getArguments().getString(ARGS_CANCEL_AUTH_NO,"");
            paymentMethod = getArguments().getString(ARGS_CANCEL_PAYMENT_METHOD,"");
            secondPaymentMethod = getArguments().getString(ARGS_CANCEL_SECOND_PAYMENT_METHOD,"");
            // The containsKey check means a missing key gives false, just as a stored false does.
            isSomsOrder = getArguments().containsKey(ARGS_CANCEL_IS_SOMS_ORDER)
                    && getArguments().getBoolean(ARGS_CANCEL_IS_SOMS_ORDER);
            isMedBonus = getArguments().containsKey(ARGS_ORDER_IS_MED_BONUS)
                    && getArguments().getBoolean(ARGS_ORDER_IS_MED_BONUS);
            fromOrders = getArguments().containsKey(ARGS_CANCEL_FROM_ORDERS)
                    && getArguments().getBoolean(ARGS_CANCEL_FROM_ORDERS,false);
            skus = getArguments().containsKey(ARGS_CANCEL_SKUS)
                    ? getArguments().getStringArrayList(ARGS_CANCEL_SKUS)
                    : new ArrayList<>();
            products = getArguments().containsKey(ARGS_CANCEL_PRODUCTS)
                    ? getArguments().getParcelableArrayList(ARGS_CANCEL_PRODUCTS)
                    : new ArrayList<>();
            String reasonCancel = getArguments().getString(ARGS_CANCEL_REASON_CANCEL,"");
            shippingGroupId = getArguments().getString(ARGS_CANCEL_SHIPPING_ID,"");
            // These are handed over before goToCancel below, which can then use them.
            presenter.setIsMedBonus(isMedBonus);
            presenter.setReasonCancel(reasonCancel);
        }

        tvTermsAndConditions = view.findViewById(R.id.tv_announcement);
        tvTermsAndConditions2 = view.findViewById(R.id.tv_announcement_2);
        rvBillings = view.findViewById(R.id.rv_billings);
        rvProccess = view.findViewById(R.id.rv_proccess);
        rvNotCanceled= view.findViewById(R.id.rv_not_canceled);
        clProccess = view.findViewById(R.id.cl_proccess);
        clNotCanceled = view.findViewById(R.id.cl_not_canceled);
        clHeaderInfo = view.findViewById(R.id.cl_info_pay_not_canceled);
        llPaymentTwo = view.findViewById(R.id.llPaymentTwo);
        // Reset to hidden so the second payment row from an earlier run does not stay visible.
        llPaymentTwo.setVisibility(View.GONE);

        cardMontoPor = view.findViewById(R.id.cardMontoPor);
        CardPedido= view.findViewById(R.id.CardPedido);
        cardKeya= view.findViewById(R.id.cardKeya);
        cardKeyb= view.findViewById(R.id.cardKeyb);
        cardViewRefund = view.findViewById(R.id.card_view_refund);
        tvMontoPorAmount = view.findViewById(R.id.tvMontoPorAmount);
        tvAmountPaymentOne = view.findViewById(R.id.tvAmountPaymentOne);
        tvLabelPaymentOne = view.findViewById(R.id.tvLabelPaymentOne);
        tvAmountPaymentTwo = view.findViewById(R.id.tvAmountPaymentTwo);
        tvLabelPaymentTwo = view.findViewById(R.id.tvLabelPaymentTwo);
        ConstrainAnother = view.findViewById(R.id.ConstrainAnother);
        tvKeyB = view.findViewById(R.id.tvKeyB);
        tvKeyA = view.findViewById(R.id.tvKeyA);
        tvPedido = view.findViewById(R.id.tvPedido);
        tvBoleta = view.findViewById(R.id.tvBoleta);
        tvAuthNo = view.findViewById(R.id.tvAuthNo);
        tvPaymentOne = view.findViewById(R.id.tvPaymentOne);
        tvPaymentTwo = view.findViewById(R.id.tvPaymentTwo);
        actvRefundAmount = view.findViewById(R.id.actv_refund_amount);


        tvPedido.setText(pedidos);
        tvBoleta.setText(boleta);
        tvAuthNo.setText(authNo);
        tvPaymentOne.setText(paymentMethod);
        tvPaymentTwo.setText(secondPaymentMethod);

        // Both key cards start hidden. showAlertsTerminos shows key B for CIEBancomer and digital
        // wallet orders.
        cardKeya.setVisibility(View.GONE);
        cardKeyb.setVisibility(View.GONE);
        // Default text from remote config. The CIEBancomer case in showAlertsTerminos replaces it.
        tvKeyB.setText(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.EwalletAlertPromoDiscounted));

        // Without LinkMovementMethod the ClickableSpan in the built text would not receive taps.
        tvTermsAndConditions2.setMovementMethod(LinkMovementMethod.getInstance());
        tvTermsAndConditions2.setText(buildTermsAndCondsText());

        Button btnMyOrders = view.findViewById(R.id.btn_continue_payments);
        // The label depends on a remote feature flag. The click leaves the same way as
        // onBackPressed.
        btnMyOrders.setText(getString(FirebaseManager.getInstance().isMisComprasSBBEnabled() ? R.string.cancellations_go_to_shoppings : R.string.cancellations_go_to_orders));
        btnMyOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Presenter callbacks write to the view fields looked up above, so the request is sent
        // after they are set.
        presenter.goToCancel(orderId,isSomsOrder,skus,products,shippingGroupId);
    }

    /**
     * Fills the bonus card, the payment amounts, the disclaimer text and the refund card. The body
     * is wrapped in one try, so any exception, including a null payment group type in the string
     * switch, is printed and stops the remaining steps. Views already set keep their new state.
     */
    @Override
    public void showAlertsTerminos(OrderDetailDto orderDetailDto,Shippingdetails shippingdetails ) {
        try {
            // The bonus card is shown only when the wallet details mark a med bonus. Otherwise, or
            // when the details are absent, it is hidden.
            if(orderDetailDto.getDwPaymentDetails() != null){
                if(orderDetailDto.getDwPaymentDetails().isMedBonus()){
                    cardMontoPor.setVisibility(View.VISIBLE);
                    tvMontoPorAmount.setVisibility(View.VISIBLE);

                    // A null or empty bonus leaves the card visible with its current text. A bonus
                    // whose toString is "50" shows "-" followed by cashFormat("50").
                    String dwOrderBonus = orderDetailDto.getDwPaymentDetails().getDwOrderBonus() != null
                            ? orderDetailDto.getDwPaymentDetails().getDwOrderBonus().toString() : null;
                    if(dwOrderBonus!=null && !dwOrderBonus.isEmpty()){
                        String aUxDwOrderBonus = CashUtils.cashFormat(dwOrderBonus);
                        tvMontoPorAmount.setText("-"+aUxDwOrderBonus);
                    }
                }else{
                    cardMontoPor.setVisibility(View.GONE);
                    tvMontoPorAmount.setVisibility(View.GONE);
                }
            }else{
                cardMontoPor.setVisibility(View.GONE);
                tvMontoPorAmount.setVisibility(View.GONE);
            }

            // Stays 0.0 when no shipping group is passed, so the payment amounts then show a zero
            // total.
            Double total = 0.0;

            if(shippingdetails!=null){
                total = shippingdetails.getShippinggrouptotal();
            }


            if(orderDetailDto.getOrderdetails() != null
                    && orderDetailDto.getOrderdetails().getPaymentdetails() != null) {

                int paymentType = -1;
                // Maps the payment group name to an index. Any other name gives -1, which matches
                // no case below, so the payment section keeps its current state.
                switch (orderDetailDto.getOrderdetails().getPaymentdetails().getPaymentgrptype()) {
                    case "creditCard":
                        paymentType = 0;
                        break;
                    case "CIEBancomer":
                        paymentType = 1;
                        break;
                    case "paypal":
                        paymentType = 2;
                        break;
                    case "digitalWallet":
                        paymentType = 3;
                        break;
                    default:
                        break;
                }
                switch (paymentType){
                    case 0://Credit Card
                        cardKeya.setVisibility(View.GONE);
                        cardKeyb.setVisibility(View.GONE);
                        ConstrainAnother.setVisibility(View.GONE);
                        // Uses the String overload of cashFormat. A total of 0.0 is first turned
                        // into "0.0".
                        tvAmountPaymentOne.setText(CashUtils.cashFormat(String.valueOf(total)));
                        tvLabelPaymentOne.setText(getResources().getString(R.string.cs3_total_resumen));
                        tvTermsAndConditions.setVisibility(View.VISIBLE);
                        tvTermsAndConditions.setText(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.DiscExternalRefund));

                        break;
                    case 1://CIEBancomer
                        // Key A and the disclaimer's visibility are left as they are. Only key B
                        // is shown, with its text replaced.
                        cardKeyb.setVisibility(View.VISIBLE);
                        tvKeyB.setText(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.OpenPayKeyA));
                        ConstrainAnother.setVisibility(View.GONE);
                        tvAmountPaymentOne.setText(CashUtils.cashFormat(total));
                        tvLabelPaymentOne.setText(getResources().getString(R.string.orders_cash_transfer_title));
                        tvTermsAndConditions.setText(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.EwalletDiscRefundCash));
                        break;
                    case 2://Paypal
                        cardKeya.setVisibility(View.GONE);
                        cardKeyb.setVisibility(View.GONE);
                        ConstrainAnother.setVisibility(View.GONE);
                        tvAmountPaymentOne.setText(CashUtils.cashFormat(total));
                        tvLabelPaymentOne.setText(getResources().getString(R.string.cs3_total_resumen));
                        tvTermsAndConditions.setVisibility(View.VISIBLE);
                        tvTermsAndConditions.setText(getString(R.string.disclaimer_paypal) + "\n\n" + FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.DiscExternalRefund));
                        break;
                    // A split payment shows the wallet amount on a second row. A wallet-only
                    // payment shows it on the first row with the wallet label.
                    case 3://Digital wallet
                        cardKeya.setVisibility(View.GONE);
                        cardKeyb.setVisibility(View.VISIBLE);
                        if(orderDetailDto.getDwPaymentDetails() != null){
                            if(orderDetailDto.getDwPaymentDetails().isAnotherPaymentMethod()){

                                ConstrainAnother.setVisibility(View.VISIBLE);
                                llPaymentTwo.setVisibility(View.VISIBLE);

                                tvAmountPaymentTwo.setVisibility(View.VISIBLE);
                                tvAmountPaymentTwo.setText(CashUtils.cashFormat(orderDetailDto.getDwPaymentDetails().getDwPaymentAmount()));

                                // When this is false, the first amount keeps its current text and
                                // its label is not set in this branch.
                                if(orderDetailDto.getDwPaymentDetails().isDWPaymentMethod()) {
                                    tvAmountPaymentOne.setText(CashUtils.cashFormat(total));
                                }

                                tvTermsAndConditions.setText(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.EwalletDiscRefund) + "\n\n" + FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.DiscExternalRefund));
                            }else{ // SI ES DIRECTO SOLO DWPayment
                                ConstrainAnother.setVisibility(View.GONE);
                                tvAmountPaymentOne.setText(CashUtils.cashFormat(orderDetailDto.getDwPaymentDetails().getDwPaymentAmount()));
                                tvLabelPaymentOne.setText(getString(R.string.digital_wallet_title));
                                tvTermsAndConditions.setText(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.EwalletDiscRefund));
                            }
                        }else{
                            // The amounts and labels are left untouched here. Only the warning is
                            // shown.
                            showWarningAlertNotification(getString(R.string.missing_dw_payment_details));
                        }
                        break;
                }
            }else{
                // The payment section is skipped, but the refund lookup below still runs.
                showWarningAlertNotification(getString(R.string.missing_details));
            }

            // Finds the first shipping group that has an item with a cancel status other than "0"
            // and a refund cost other than "0.00". For example, group A costs "0.00" and group B
            // costs "99.00" with such an item, giving "99.00". Both checks are plain string
            // comparisons.
            String refundAmount = null;
            if(!orderDetailDto.getShippingdetails().isEmpty() && orderDetailDto.getShippingdetails().size() > 0){
                // The label lets the first match end both loops at once.
                outer:
                for (Shippingdetails shippingDetail : orderDetailDto.getShippingdetails()){
                    for (Commerceitems item : shippingDetail.getCommerceitems()) {
                        if(!item.getSomsCancelStatus().equals("0")
                                && !shippingDetail.getShippingCostForRefund().equals("0.00")){
                            refundAmount = shippingDetail.getShippingCostForRefund();
                            break outer;
                        }
                    }
                }
                // The card is only ever shown here. With no match it keeps its current visibility.
                if(refundAmount != null){
                    actvRefundAmount.setText(refundAmount);
                    cardViewRefund.setVisibility(View.VISIBLE);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    public void showHidePedidoCard(boolean show){
        try {
            if (show){
                CardPedido.setVisibility(View.GONE);
            }else{
                CardPedido.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void loadItems(CancelOrderStep3Adapter orderAdapter) {
        if(orderAdapter!=null){
          rvBillings.setVisibility(View.VISIBLE);
          LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
          llm.setOrientation(RecyclerView.VERTICAL);
          rvBillings.setLayoutManager(llm);
          rvBillings.setNestedScrollingEnabled(true);
          rvBillings.setHasFixedSize(true);
          rvBillings.setAdapter(orderAdapter);
        } else{
          rvBillings.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadItemsInProccess(CancelOrderStep3DefaultAdapter orderAdapter) {
        if(orderAdapter!=null){
          clProccess.setVisibility(View.VISIBLE);
          LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
          llm.setOrientation(RecyclerView.VERTICAL);
          rvProccess.setLayoutManager(llm);
          rvProccess.setNestedScrollingEnabled(true);
          rvProccess.setHasFixedSize(true);
          rvProccess.setAdapter(orderAdapter);
        } else{
          clProccess.setVisibility(View.GONE);
        }
  }

    @Override
    public void loadItemsNotCanceled(CancelOrderStep3DefaultAdapter orderAdapter) {
        if(orderAdapter!=null){
          clNotCanceled.setVisibility(View.VISIBLE);
          LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
          llm.setOrientation(RecyclerView.VERTICAL);
          rvNotCanceled.setLayoutManager(llm);
          rvNotCanceled.setNestedScrollingEnabled(true);
          rvNotCanceled.setHasFixedSize(true);
          rvNotCanceled.setAdapter(orderAdapter);
        } else{
          clNotCanceled.setVisibility(View.GONE);
        }
  }

    @Override
    public void showHeaderInfo(boolean somsStatus, String date, String total) {
        TextView date_pay_not_canceled= clHeaderInfo.findViewById(R.id.tv_date_pay_not_canceled);
        TextView ppayment_ammount_pay_not_canceled= clHeaderInfo.findViewById(R.id.tv_payment_ammount_pay_not_canceled);

        date_pay_not_canceled.setText(date);
        ppayment_ammount_pay_not_canceled.setText(total);
    }

    /**
     * Joins the plain announcement and the underlined terms text, then makes the terms part
     * clickable and coloured. The offsets count the joined space: with simpleText "Read" (4) and
     * bldText "terms" (5), the span covers 5 to 10 of "Read terms". This holds only if neither
     * string has markup or entities that fromHtml would shorten or drop.
     */
    private SpannableString buildTermsAndCondsText() {
        String simpleText = getString(R.string.cancellations_announcement_2);
        String bldText = getString(R.string.cancellations_terms_and_conditions_2);

        SpannableString ss = new SpannableString(Html.fromHtml(simpleText + " <u>" + bldText + "</u>"));

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View view) {
                goTerms();
            }
        };

        int start = (simpleText.length() + 1);
        int end = simpleText.length() + bldText.length() + 1;

        ss.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // getContext must be non-null here. It is, because this runs from initViews during
        // onCreateView.
        ss.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(getContext(), R.color.colorPrimary)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Opens the static warranty page in a WebViewNative fragment, with the page key, title, file
     * name and header options passed as arguments.
     */
    private void goTerms() {
        Bundle args = new Bundle();
        args.putString("staticPageKey", "/paginas/garantia");
        args.putString("title", getString(R.string.warranty));
        args.putBoolean("navigationBar", true);
        args.putBoolean("NEW_HEADER", true);
        args.putString("fileName", "garantia.html");
        args.putString("pageKey", "garantia");
        ScreenManager.getInstance().showFragmentAnimation(
                WebViewNative.newInstance(),
                "WebViewWarrantyFragment",
                true,
                args);
    }

    /**
     * When the screen was not opened from the orders list, MainActivity, if it is the current
     * activity, is told to reload shopping before three fragments are popped. When it was opened
     * from the orders list, only one fragment is popped.
     */
    public void onBackPressed() {
        if(!fromOrders) {
            if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
                ((MainActivity) AppContext.getInstance().getCurrentActivity()).setReloadShopping(true);
            }
        }

        ScreenManager.getInstance().popFragment(fromOrders ? 1 : 3);
    }
}
