/*
 * Shows the outcome of an order cancellation, with the cancelled, in-process and not-cancelled
 * items, refund details per payment method, the folio and authorization rows, and a terms link.
 * newInstance packs every input into the argument bundle. onCreateView inflates the layout once
 * and calls initViews, which copies the arguments into fields, starts the presenter with
 * goToCancel, looks up the views and sets the static rows. The presenter then fills the lists and
 * cards through the CancelOrderStep3ResultView callbacks. Those callbacks read fields set from the
 * arguments, such as boleta, statusCode and noAuthMiniPagos, so initViews must run before any of
 * them.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelPaymentDetails;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.OrderDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Shippingdetails;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.webviewnative.WebViewNative;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductCancelModel;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep3ResAdapter;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep3ResultDefaultAdapter;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderBillingModel;
import mx.com.zaltavan.uicomponents.utils.CashUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the view half of CancelOrderStep3ResPresenter and as a TabStacker tab, though every tab
 * hook below is empty.
 */
public class CancelOrderStep3ResFragment extends BaseFragment implements CancelOrderStep3ResultView, TabStacker.TabStackInterface {

  /**
   * Keys of the argument bundle. newInstance writes them and initViews reads them back. They are
   * public and not final, so a reassignment anywhere would split writers from readers.
   */
  public static String ARGS_CANCEL_ORDER_ID = "ARGS_CANCEL_ORDER_ID";
  public static String ARGS_CANCEL_REASON_CANCEL = "ARGS_CANCEL_REASON_CANCEL";
  public static String ARGS_CANCEL_AUTH_NO = "ARGS_CANCEL_AUTH_NO";
  public static String ARGS_CANCEL_ORDER_BOLETA = "ARGS_CANCEL_ORDER_BOLETA";
  public static String ARGS_CANCEL_ORDER_PEDIDO = "ARGS_CANCEL_ORDER_PEDIDO";
  public static String ARGS_CANCEL_PAYMENT_METHOD = "ARGS_CANCEL_PAYMENT_METHOD";
  /**
   * The key text uses a different case from the constant name, and Bundle keys are case-sensitive,
   * so code must go through the constant rather than retype the string.
   */
  public static String ARGS_CANCEL_SECOND_PAYMENT_METHOD = "ARGS_CANCEL_Second_PAYMENT_METHOD";
  public static String ARGS_CANCEL_IS_SOMS_ORDER = "ARGS_CANCEL_IS_SOMS_ORDER";
  public static String ARGS_ORDER_IS_MED_BONUS = "ARGS_ORDER_IS_MED_BONUS";
  public static String ARGS_CANCEL_FROM_ORDERS = "ARGS_CANCEL_FROM_ORDERS";
  public static String ARGS_CANCEL_SKUS = "ARGS_CANCEL_SKUS";
  public static String ARGS_CANCEL_PRODUCTS = "ARGS_CANCEL_PRODUCTS";
  public static String ARGS_CANCEL_SHIPPING_ID = "ARGS_CANCEL_SHIPPING_ID";
  public static String ARGS_STATUSCODE = "ARGS_STATUSCODE";
  public static String ARGS_SGREFUND_DETAILS = "ARGS_SGREFUND_DETAILS";
  public static String ARGS_PAYMENT_DETAILS = "ARGS_PAYMENT_DETAILS";
  public static String ARGS_CANCEL_AUTH_NO_MINI_PAGOS = "ARGS_CANCEL_AUTH_NO_MINI_PAGOS";
  public static String ARGS_CANCEL_AUTH_NO_PAYPAL = "ARGS_CANCEL_AUTH_NO_PAYPAL";
  /**
   * Root view, inflated once in onCreateView and reused on later calls, so the view lookups in
   * initViews always point into the same tree.
   */
  private View view;
  private CancelOrderStep3ResPresenter presenter;
  private boolean isSomsOrder = false;
  private boolean isMedBonus = false;
  private boolean fromOrders = false;

  private String orderId = "";
  private String pedidos = "";
  private String boleta = "";
  private String authNo = "";
  private String paymentMethod = "";
  private String secondPaymentMethod = "";
  private String noAuthMiniPagos = "";
  private String noAuthPaypal = "";
  /**
   * Defaults to null, unlike the other strings; initViews hides the reason card both when this is
   * null and when it is empty.
   */
  private String reasonCancel = null;

  private String shippingGroupId = "";

  /**
   * Passed along with statusCode and boleta to PaymentDetailsAdapter.addItems when refund rows are
   * built.
   */
  private String ciShippingGroupRefundDetailId= "";

  private int statusCode = 0;
  private ArrayList<String> skus = new ArrayList<>();
  private ArrayList<ProductCancelModel> products = new ArrayList<>();
  private ArrayList<CancelPaymentDetails> paymentMethodDetails = new ArrayList<>();
  private TextView tvTermsAndConditions2;
  private RecyclerView rvBillings, rvPaymentDetails, rvProccess, rvNotCanceled;
  private TextView tvCancelDate, tvMontoPorAmount, tvPedido, tvBoleta, tvAuthNo, tvAuthMiniPagosNo, tvAuthNoPaypal;
  private TextView tvAnnouncement, tvSelectedReasonCancel, paymentMethodAlertInfo;
  private CardView cvReasonCancel;


  /*...Constraint Layouts...*/
  private ConstraintLayout clNotCanceled;


  /*VIEW BILLING DETAILS*/
  LinearLayout CardPedido;
  LinearLayout folioPaypal;
  LinearLayout folioMiniPagos;
  LinearLayout paymentAuthorization;
  LinearLayout ll_method_alert_info;
  RelativeLayout cardMontoPor;

  /**
   * Replaced with a new instance each time showPaymentAmountDetails gets a non-null payment list;
   * the instance made in onCreateView is never attached to a RecyclerView here.
   */
  private PaymentDetailsAdapter adapter;

  /**
   * The parameter order differs from the key order below, so callers must match arguments by
   * position against this signature. shippingDetailId is stored under ARGS_CANCEL_SHIPPING_ID and
   * read back into shippingGroupId.
   */
  public static CancelOrderStep3ResFragment newInstance(String orderId, boolean fromOrders, boolean isSomsOrder, ArrayList<String> skus, String reasonCancel, ArrayList<ProductCancelModel> products,
                                                        boolean isMedBonus,String boleta, String pedidos, String authNo, String paymentMethod,String secondPaymentMethod, String shippingDetailId, String noAuthMiniPagos
          , String noAuthPaypal, ArrayList<CancelPaymentDetails> paymentDetails, int statusCode, String ciShippingGroupRefundDetailId) {
    CancelOrderStep3ResFragment fragment = new CancelOrderStep3ResFragment();
    Bundle args = new Bundle();
    // Each key is written even when its value is null. That makes the containsKey checks in
    // initViews always true for bundles built here, so a null list passed in comes back as null,
    // not as an empty list.
    args.putString(ARGS_CANCEL_ORDER_ID, orderId);
    args.putString(ARGS_CANCEL_REASON_CANCEL, reasonCancel);
    args.putBoolean(ARGS_CANCEL_IS_SOMS_ORDER, isSomsOrder);
    args.putBoolean(ARGS_ORDER_IS_MED_BONUS, isMedBonus);
    args.putBoolean(ARGS_CANCEL_FROM_ORDERS, fromOrders);
    args.putStringArrayList(ARGS_CANCEL_SKUS, skus);
    args.putParcelableArrayList(ARGS_CANCEL_PRODUCTS, products);
    args.putString(ARGS_CANCEL_ORDER_BOLETA, boleta);
    args.putString(ARGS_CANCEL_ORDER_PEDIDO, pedidos);
    args.putString(ARGS_CANCEL_AUTH_NO, authNo);
    args.putString(ARGS_CANCEL_AUTH_NO_MINI_PAGOS, noAuthMiniPagos);
    args.putString(ARGS_CANCEL_AUTH_NO_PAYPAL, noAuthPaypal);
    args.putString(ARGS_CANCEL_PAYMENT_METHOD, paymentMethod);
    args.putString(ARGS_CANCEL_SECOND_PAYMENT_METHOD, secondPaymentMethod);
    args.putString(ARGS_CANCEL_SHIPPING_ID, shippingDetailId);
    args.putInt(ARGS_STATUSCODE, statusCode);
    args.putString(ARGS_SGREFUND_DETAILS, ciShippingGroupRefundDetailId);
    args.putParcelableArrayList(ARGS_PAYMENT_DETAILS, paymentDetails);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates only on the first call. Later calls reuse the same view but still rerun initViews,
    // which reads the arguments again and issues goToCancel again.
    if (view == null) {
      view = inflater.inflate(R.layout.fragment_cancel_order_step3_result, container, false);
    }
    initViews();
    setToolbar();
    // A placeholder adapter; showPaymentAmountDetails installs the one that is actually shown.
    adapter = new PaymentDetailsAdapter();
    return view;
  }

  private void setToolbar() {
    // Header with all feature flags off; the title switches on fromOrders, which is why initViews
    // must run first and set that field.
    interactionListener.initCustomHeader(
            false,
            false,
            false,
            false,
            false,
            fromOrders ? getString(R.string.step3_cancellations_toolbar_title_2) : getString(R.string.step3_cancellations_toolbar_title),
            false
    );
    // Turns off the mega menu while this result screen is showing.
    interactionListener.enableMegaMenu(false);
  }


  /**
   * Reads the arguments, starts the presenter, binds the views and sets the rows that depend only
   * on the arguments. The payment folio rows come from paymentMethodDetails here, while the refund
   * list and alerts come later through showPaymentAmountDetails.
   */
  private void initViews() {
    // Kept across repeated onCreateView calls so one presenter serves the same fragment.
    if (presenter == null) {
      presenter = new CancelOrderStep3ResPresenter(this);
    }
    if (getArguments() != null) {
      orderId = getArguments().getString(ARGS_CANCEL_ORDER_ID, "");
      pedidos = getArguments().getString(ARGS_CANCEL_ORDER_PEDIDO, "");
      boleta = getArguments().getString(ARGS_CANCEL_ORDER_BOLETA, "");
      authNo = getArguments().getString(ARGS_CANCEL_AUTH_NO, "");
      // Bundle.getString with a default returns the default when the key is missing or maps to
      // null, so a null reason stays null.
      reasonCancel = getArguments().getString(ARGS_CANCEL_REASON_CANCEL, null);
      noAuthMiniPagos = getArguments().getString(ARGS_CANCEL_AUTH_NO_MINI_PAGOS, "");
      noAuthPaypal = getArguments().getString(ARGS_CANCEL_AUTH_NO_PAYPAL, "");
      paymentMethod = getArguments().getString(ARGS_CANCEL_PAYMENT_METHOD, "");
      secondPaymentMethod = getArguments().getString(ARGS_CANCEL_SECOND_PAYMENT_METHOD, "");
      // getBoolean already returns false for a missing key; containsKey makes the same default
      // explicit.
      isSomsOrder = getArguments().containsKey(ARGS_CANCEL_IS_SOMS_ORDER)
              && getArguments().getBoolean(ARGS_CANCEL_IS_SOMS_ORDER);
      isMedBonus = getArguments().containsKey(ARGS_ORDER_IS_MED_BONUS)
              && getArguments().getBoolean(ARGS_ORDER_IS_MED_BONUS);
      fromOrders = getArguments().containsKey(ARGS_CANCEL_FROM_ORDERS)
              && getArguments().getBoolean(ARGS_CANCEL_FROM_ORDERS, false);
      skus = getArguments().containsKey(ARGS_CANCEL_SKUS) ? getArguments().getStringArrayList(ARGS_CANCEL_SKUS) : new ArrayList<>();
      products = getArguments().containsKey(ARGS_CANCEL_PRODUCTS) ? getArguments().getParcelableArrayList(ARGS_CANCEL_PRODUCTS) : new ArrayList<>();
      shippingGroupId = getArguments().getString(ARGS_CANCEL_SHIPPING_ID, "");
      statusCode = getArguments().getInt(ARGS_STATUSCODE, 0);
      ciShippingGroupRefundDetailId = getArguments().getString(ARGS_SGREFUND_DETAILS, "");
      paymentMethodDetails = getArguments().containsKey(ARGS_PAYMENT_DETAILS) ? getArguments().getParcelableArrayList(ARGS_PAYMENT_DETAILS) : new ArrayList<>();
      // Set before goToCancel so the presenter knows the bonus flag when it starts the
      // cancellation.
      presenter.setIsMedBonus(isMedBonus);
    }
    // Runs before the findViewById lookups below. Callbacks such as loadItems or showHeaderInfo
    // use fields that are only assigned further down in this method.
    presenter.goToCancel(orderId, isSomsOrder, skus, products, shippingGroupId, paymentMethodDetails,  ciShippingGroupRefundDetailId);

    tvTermsAndConditions2 = view.findViewById(R.id.tv_announcement_2);
    rvBillings = view.findViewById(R.id.rv_billings);
    rvProccess = view.findViewById(R.id.rv_proccess);
    rvNotCanceled = view.findViewById(R.id.rv_not_canceled);
    clNotCanceled = view.findViewById(R.id.cl_not_canceled);

    cardMontoPor = view.findViewById(R.id.cardMontoPor);
    CardPedido = view.findViewById(R.id.CardPedido);
    folioPaypal = view.findViewById(R.id.folioPaypal);
    folioMiniPagos = view.findViewById(R.id.folioMiniPagos);
    paymentAuthorization = view.findViewById(R.id.paymentAuthorization);

    tvMontoPorAmount = view.findViewById(R.id.tvMontoPorAmount);
    tvPedido = view.findViewById(R.id.tvPedido);
    tvBoleta = view.findViewById(R.id.tvBoleta);
    tvAuthNo = view.findViewById(R.id.tvAuthNo);
    tvAuthMiniPagosNo = view.findViewById(R.id.tvAuthMiniPagosNo);
    tvAuthNoPaypal = view.findViewById(R.id.tvAuthNoPaypal);
    tvCancelDate = view.findViewById(R.id.tv_cancel_date);
    cvReasonCancel = view.findViewById(R.id.card_motive_to_cancel);
    tvSelectedReasonCancel = view.findViewById(R.id.tv_selected_reason_to_cancel);
    rvPaymentDetails = view.findViewById(R.id.rv_payment_details);
    paymentMethodAlertInfo = view.findViewById(R.id.payment_method_alert_info);
    ll_method_alert_info = view.findViewById(R.id.ll_method_alert_info);
    tvAnnouncement = view.findViewById(R.id.tv_announcement);

    tvPedido.setText(pedidos);
    tvBoleta.setText(boleta);
    tvAuthNo.setText(authNo);
    // Both folio rows start hidden, and the loops below reveal at most one of each.
    folioPaypal.setVisibility(View.GONE);
    folioMiniPagos.setVisibility(View.GONE);

    // The reason card shows only for a non-null, non-empty reason. For example, "" and null both
    // hide it, and "Ya no lo necesito" shows it.
    if (reasonCancel != null) {
      if (!reasonCancel.isEmpty()) {
        cvReasonCancel.setVisibility(View.VISIBLE);
        tvSelectedReasonCancel.setText(reasonCancel);
      } else {
        cvReasonCancel.setVisibility(View.GONE);
      }
    } else {
      cvReasonCancel.setVisibility(View.GONE);
    }

    // Hides the generic authorization row when no authorization number was passed. Nothing in this
    // method shows it again, so otherwise its visibility comes from the layout.
    if (authNo.isEmpty()){
      paymentAuthorization.setVisibility(View.GONE);
    }

    // The first detail whose type is "minipagos" (any case) shows the MiniPagos folio. If it is
    // the only detail, the generic authorization row is hidden too, because the folio replaces it.
    for (CancelPaymentDetails detail: paymentMethodDetails){
      if(detail.getType().equalsIgnoreCase("minipagos")){
        folioMiniPagos.setVisibility(View.VISIBLE);
        tvAuthMiniPagosNo.setText(noAuthMiniPagos);
        if (paymentMethodDetails.size()==1){
          paymentAuthorization.setVisibility(View.GONE);
        }

        break;
      }
    }

    // Runs after the MiniPagos loop, so a detail whose method is "paypal" hides the generic
    // authorization row in every case. It shows the PayPal folio, and both folios can be visible
    // together.
    for (CancelPaymentDetails detail: paymentMethodDetails){
      if(detail.getMethod().equalsIgnoreCase("paypal")){
        paymentAuthorization.setVisibility(View.GONE);
        folioPaypal.setVisibility(View.VISIBLE);
        tvAuthNoPaypal.setText(noAuthPaypal);
        break;
      }
    }

    tvAnnouncement.setText(getString(R.string.cancellation_general_refund_message));


    tvTermsAndConditions2.setMovementMethod(LinkMovementMethod.getInstance());
    // The link needs LinkMovementMethod, set just above; without it the ClickableSpan in the text
    // would not respond to taps.
    tvTermsAndConditions2.setText(buildTermsAndCondsText());
    Button btnContinue = view.findViewById(R.id.btn_continue_payments);
    // The label depends on the remote flag, but the action does not: a tap always goes to the
    // order history.
    btnContinue.setText(getString(FirebaseManager.getInstance().isMisComprasSBBEnabled() ? R.string.cancellations_go_to_shoppings : R.string.cancellations_go_to_orders));
    btnContinue.setOnClickListener(v -> ScreenManager.getInstance().forceGoToOrderHistory());
  }




  /**
   * Hides the order/receipt card if the caller asks, if there is no receipt number, or if both the
   * card authorization text and the MiniPagos folio are empty. For example, boleta "123", tvAuthNo
   * "" and noAuthMiniPagos "456" keep it visible.
   */
  @Override
  public void showHidePedidoCard(boolean hideCard) {
    try{

      // tvAuthNo is read from the TextView, which initViews filled from authNo, so this depends on
      // initViews having run.
      if (hideCard||boleta.isEmpty()||(tvAuthNo.getText().toString().isEmpty()&&noAuthMiniPagos.isEmpty())){
        CardPedido.setVisibility(View.GONE);
      }else{
        CardPedido.setVisibility(View.VISIBLE);
      }
    }catch (Exception e){
      e.printStackTrace();
    }

  }

  /**
   * A null adapter hides the billing list, and a non-null one is attached with a new vertical
   * layout manager.
   */
  @Override
  public void loadItems(CancelOrderStep3ResAdapter adapter) {

    if (adapter != null) {
      rvBillings.setVisibility(View.VISIBLE);
      final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      rvBillings.setLayoutManager(layoutManager);
      rvBillings.setNestedScrollingEnabled(true);
      rvBillings.setAdapter(adapter);

    } else {
      rvBillings.setVisibility(View.GONE);

    }
  }

  /**
   * Unlike the other loaders, a null adapter here leaves the in-process list exactly as it was.
   */
  @Override
  public void loadItemsInProccess(CancelOrderStep3ResultDefaultAdapter adapter) {
    if (adapter != null) {
      final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      rvProccess.setLayoutManager(layoutManager);
      rvProccess.setNestedScrollingEnabled(true);
      rvProccess.setHasFixedSize(true);
      rvProccess.setAdapter(adapter);

    }
  }

  /**
   * The whole not-cancelled section, header included, is shown or hidden along with the list.
   */
  @Override
  public void loadItemsNotCanceled(CancelOrderStep3ResultDefaultAdapter adapter) {
    if (adapter != null) {
      clNotCanceled.setVisibility(View.VISIBLE);
      final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      rvNotCanceled.setLayoutManager(layoutManager);
      rvNotCanceled.setNestedScrollingEnabled(true);
      rvNotCanceled.setHasFixedSize(true);
      rvNotCanceled.setAdapter(adapter);
    } else {
      clNotCanceled.setVisibility(View.GONE);
    }
  }

  @Override
  public void loadBillingData(@Nullable CancelOrderBillingModel cancelOrderBillingModel) {

  }

  /**
   * The presenter supplies the date already formatted, and it is shown unchanged.
   */
  @Override
  public void showHeaderInfo(String formattedDate) {
    tvCancelDate.setText(formattedDate);
  }

  @Override
  public void onRestoreTabFragmentInstance(Bundle bundle) {

  }

  /**
   * Returns no view and writes nothing into the bundle, so there is no state for
   * onRestoreTabFragmentInstance to read.
   */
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

  /*** REFUND DETAILS SECTION ***/
  @Override
  public void showPaymentAmountDetails(@Nullable OrderDetailDto orderDetails, @Nullable Shippingdetails shippingdetails, @Nullable ArrayList<CancelPaymentDetails> cancelPayments) {
    // Everything below sits inside one try. If orderDetails is null, or the list is empty and
    // get(0) throws, the exception is printed and the remaining views keep their earlier state.
    try {

      if (orderDetails.getDwPaymentDetails() != null) {
        // The "monto por" card shows only when the order's payment details mark a bonus. The bonus
        // amount goes through CashUtils.cashFormat and is appended after the label string.
        if (orderDetails.getDwPaymentDetails().isMedBonus()) {
          cardMontoPor.setVisibility(View.VISIBLE);
          tvMontoPorAmount.setVisibility(View.VISIBLE);
          String medBonusAmount = CashUtils.cashFormat(String.valueOf(orderDetails.getDwPaymentDetails().getDwOrderBonus()));
          tvMontoPorAmount.setText(getString(R.string.label_free_shipping_guion).concat(medBonusAmount));
        } else {
          cardMontoPor.setVisibility(View.GONE);
          tvMontoPorAmount.setVisibility(View.GONE);
        }
      } else {
        cardMontoPor.setVisibility(View.GONE);
        tvMontoPorAmount.setVisibility(View.GONE);
      }

      if (cancelPayments != null) {
        // A new adapter on each call, so repeated callbacks replace the refund rows rather than
        // adding to them.
        adapter = new PaymentDetailsAdapter();
        initRecycler(rvPaymentDetails, adapter);
        // The shipping details come from orderDetails, not from the shippingdetails parameter,
        // which this method does not read.
        adapter.addItems(cancelPayments, orderDetails.getShippingdetails(), boleta, statusCode, ciShippingGroupRefundDetailId);

        // Validacion de mensajes para los metodos de pago
        if ((cancelPayments.size()>1)&&!cancelPayments.get(0).getName().equalsIgnoreCase(cancelPayments.get(1).getName())){//validación para mostrar los mensajes  cuando sea paypal monedero o exactamente dos iteraciones, es decir solo cuando sean dos metodos de pago. Si es de dos metodos de pago debe de mostrar la informacion de ambos
        // Checks the first method and then the second in sequence. Each match overwrites
        // paymentMethodAlertInfo, so the second method's text wins. For example, paypal then
        // digitalWallet makes the container visible from the first branch but leaves the wallet
        // text showing.
        String method0 = cancelPayments.get(0).getMethod();
          if (method0 != null) {
            if (method0.equalsIgnoreCase("paypal")) {
              ll_method_alert_info.setVisibility(View.VISIBLE);
              paymentMethodAlertInfo.setText("En caso de que haya un reclamo abierto en PayPal sobre esta compra, el reembolso podría ser rechazado.");
            } else {
              // The wallet and OpenPay branches set only the text and leave the container's
              // visibility as the layout or an earlier branch left it.
              if (method0.equalsIgnoreCase("digitalWallet")) {
                paymentMethodAlertInfo.setText("Los reembolsos en Monedero digital se pueden consultar en las secciones de Mi cuenta y Mi crédito.");
              } else {
                if (method0.equalsIgnoreCase("OPENPAY_ONLINE") || method0.equalsIgnoreCase("OPENPAY_STORE")) {
                  paymentMethodAlertInfo.setText("Para compras en efectivo y transferencias, el reembolso se realiza mediante Monedero digital, disponible en Mi cuenta y Mi Crédito.");
                } else {
                    // Always true inside this branch, which already needs two or more payments, so
                    // a creditCard first method always shows the breakdown note here.
                    if(cancelPayments.size() > 1){//validación para los metodos de pago tarjetas de credito
                        if  (method0.equalsIgnoreCase("creditCard")) {
                            ll_method_alert_info.setVisibility(View.VISIBLE);
                            paymentMethodAlertInfo.setText("Una vez confirmada la cancelación, podrás consultar el desglose de los reembolsos en los diferentes métodos de pago utilizados.");
                        }
                    }
                }
              }
            }
          }
          // get(1) is safe here because this branch needs size greater than 1.
          String method1 = cancelPayments.get(1).getMethod();
          if (method1 != null){
            if (method1.equalsIgnoreCase("paypal")) {
              ll_method_alert_info.setVisibility(View.VISIBLE);
              paymentMethodAlertInfo.setText("En caso de que haya un reclamo abierto en PayPal sobre esta compra, el reembolso podría ser rechazado.");
            } else {
              if (method1.equalsIgnoreCase("digitalWallet")) {
                paymentMethodAlertInfo.setText("Los reembolsos en Monedero digital se pueden consultar en las secciones de Mi cuenta y Mi crédito.");
              } else {
                if (method1.equalsIgnoreCase("OPENPAY_ONLINE") || method1.equalsIgnoreCase("OPENPAY_STORE")) {
                  paymentMethodAlertInfo.setText("Para compras en efectivo y transferencias, el reembolso se realiza mediante Monedero digital, disponible en Mi cuenta y Mi Crédito.");
                } else {
                    if(cancelPayments.size() > 1){//validación para los metodos de pago tarjetas de credito
                        if  (method1.equalsIgnoreCase("creditCard")) {
                            ll_method_alert_info.setVisibility(View.VISIBLE);
                            paymentMethodAlertInfo.setText("Una vez confirmada la cancelación, podrás consultar el desglose de los reembolsos en los diferentes métodos de pago utilizados.");
                        }
                    }
                }
              }
            }
          }
        }else {
          // MENSJAES PARA DE UN UNICO RESULTADO DE METODO DE PAGO
          String method0 = cancelPayments.get(0).getMethod();
          // Reached with one payment, or with two or more whose first two names match. Only in the
          // second case does the size check below pass, so a lone creditCard payment shows no
          // alert.
          if (method0 != null) {
            if (method0.equalsIgnoreCase("paypal")) {
              ll_method_alert_info.setVisibility(View.VISIBLE);
              paymentMethodAlertInfo.setText("En caso de que haya un reclamo abierto en PayPal sobre esta compra, el reembolso podría ser rechazado.");
            } else {
              if (method0.equalsIgnoreCase("digitalWallet")) {
                paymentMethodAlertInfo.setText("Los reembolsos en Monedero digital se pueden consultar en las secciones de Mi cuenta y Mi crédito.");
              } else {
                if (method0.equalsIgnoreCase("OPENPAY_ONLINE") || method0.equalsIgnoreCase("OPENPAY_STORE")) {
                  paymentMethodAlertInfo.setText("Para compras en efectivo y transferencias, el reembolso se realiza mediante Monedero digital, disponible en Mi cuenta y Mi Crédito.");
                } else {
                    if(cancelPayments.size() > 1){//validación para los metodos de pago tarjetas de credito
                        if  (method0.equalsIgnoreCase("creditCard")) {
                            ll_method_alert_info.setVisibility(View.VISIBLE);
                            paymentMethodAlertInfo.setText("Una vez confirmada la cancelación, podrás consultar el desglose de los reembolsos en los diferentes métodos de pago utilizados.");
                        }
                    }
                }
              }
            }
          }
        }
        // fin de implentacion de mensajes informativos para los metodos de pagos
      }

    } catch (Exception e) {
      e.printStackTrace();
    }



  }


  /**
   * Joins the announcement and the terms text, underlines the terms part through HTML, then adds a
   * tappable, primary-colored span over it.
   */
  private SpannableString buildTermsAndCondsText() {
    String firstPart = getString(R.string.cancellations_announcement_2);
    String secondPart = getString(R.string.cancellations_terms_and_conditions_2);
    SpannableString wholeText = new SpannableString(Html.fromHtml(firstPart + " <u>" + secondPart + "</u>"));
    // The offsets assume the parsed HTML keeps firstPart's length plus one space. For example,
    // lengths 10 and 8 give the span [11, 19). Markup or entities in firstPart would shift the
    // range.
    wholeText.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NotNull View view) {
        goTerms();
      }
    }, firstPart.length() + 1, firstPart.length() + secondPart.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Covers the same range as the click span, so the colored text is exactly the tappable text.
    wholeText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)), firstPart.length() + 1, firstPart.length() + secondPart.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return wholeText;
  }

  /**
   * Opens the warranty static page in WebViewNative with a navigation bar and the new header,
   * using the bundle keys that fragment reads.
   */
  private void goTerms() {
    Bundle args = new Bundle();
    args.putString("staticPageKey", "/paginas/garantia");
    args.putString("title", getString(R.string.warranty));
    args.putBoolean("navigationBar", true);
    args.putBoolean("NEW_HEADER", true);
    args.putString("fileName", "garantia.html");
    args.putString("pageKey", "garantia");
    ScreenManager.getInstance().showFragmentAnimation(WebViewNative.newInstance(), "WebViewWarrantyFragment", true, args);
  }

  /**
   * Gives a RecyclerView a vertical layout manager with fixed size and nested scrolling. A null
   * RecyclerView is skipped, so the adapter then stays unattached.
   */
  private void initRecycler(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
    if (recyclerView != null) {
      LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setNestedScrollingEnabled(true);
      recyclerView.setHasFixedSize(true);
      recyclerView.setAdapter(adapter);
    }
  }

}
