/*
 * Shows the detail of one order: a header with number, date and total, the item list, delivery
 * address, payment section, gift registry card and an invoice action. newInstance stores the order
 * id and a pending-payment flag. onCreate reads both and passes the flag to the presenter. The
 * root view is inflated once and reused. Details are requested again on every onResume, and the
 * presenter then calls the show methods to fill each section. onShowPdpLoaded opens a PDF viewer
 * screen.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.detail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.HashMap;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.MyShoppingDetailAdapter;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingPaymentPointBbvaModel;
import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPif;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;
import mx.com.zaltavan.shoppingapp.utils.ClipBoardUtils;

public class DetailShoppingFragment extends BaseFragment implements TabStacker.TabStackInterface, DetailShoppingView {

    /**
     * These are the argument keys, written in newInstance and read back in onCreate.
     */
    private static final String ARG_ORDER_ID = "ARG_ORDER_ID_SHOPPING";
    private static final String ARG_ORDER_PAYMENT_STATUS = "ARG_ORDER_PAYMENT_STATUS";

    private TextView tvOrderNumber, tvOrderDate, tvOrderTotal;
    private TextView tvGiftTableName, tvGiftTableCelebrate, tvGiftTableNumber;
    private RecyclerView recyclerView;
    private CardView sectionAddress;
    private CardView sectionPayment;
    private DetailShoppingPresenter presenter;
    private String orderId;
    private View rootView;
    /**
     * When true, the header shows a pending-payment label instead of the number, date and total.
     */
    private boolean isPaymentPending=false;
    private CardView cardGiftTable;
    private TextView txt_invoice;

    public static DetailShoppingFragment newInstance(String orderId, String payment_status) {
        DetailShoppingFragment detailShoppingFragment = new DetailShoppingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, orderId);
        // The flag is true only when the status matches the pending-payment string of the current
        // activity, ignoring case. A null or empty status gives false.
        args.putBoolean(ARG_ORDER_PAYMENT_STATUS,!TextUtils.isEmpty(payment_status) && payment_status.equalsIgnoreCase(AppContext.getInstance().getCurrentActivity().getString(R.string.cancellations_pending_pay)));
        detailShoppingFragment.setArguments(args);
        return detailShoppingFragment;
    }


    public DetailShoppingFragment() { }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_ORDER_ID);
            isPaymentPending = getArguments().getBoolean(ARG_ORDER_PAYMENT_STATUS,false);
        }

        // The presenter is created once per instance and kept if onCreate runs again.
        if (presenter == null)
            presenter = new DetailShoppingPresenter(this);

        // The flag is passed to the presenter on every onCreate, after the arguments are read.
        presenter.setPaymentPending(isPaymentPending);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreations, so widgets are found and the recycler is
        // configured only the first time. The toolbar and the page report run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_shopping, container, false);
            configViews();
        }

        setToolbar();
        LanvoTro.sendNewPageNamed("PURCHASE_DETAILS");
        return rootView;
    }

    /**
     * This uses interactionListener directly, without a null check, so it must only run while the
     * fragment has that listener. It also turns the mega menu off for this screen.
     */
    private void setToolbar() {
        interactionListener.initCustomHeader(true, false, false, false, false,
                getString(R.string.my_shoppings_tracking_toolbar_title_detail), false);
        interactionListener.enableMegaMenu(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Details reload each time the fragment resumes, so returning to it refreshes every
        // section.
        presenter.getDetails(orderId);
    }

    private void configViews() {
        tvOrderNumber = rootView.findViewById(R.id.shopping_order_number);
        tvOrderDate = rootView.findViewById(R.id.shopping_order_date);
        tvOrderTotal = rootView.findViewById(R.id.shopping_order_total);

        recyclerView = rootView.findViewById(R.id.recycler_shoppings_detail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);

        sectionAddress = rootView.findViewById(R.id.section_address);
        sectionPayment = rootView.findViewById(R.id.section_payment);

        cardGiftTable = rootView.findViewById(R.id.card_gift_registry);
        tvGiftTableName = rootView.findViewById(R.id.gift_registry_name);
        tvGiftTableCelebrate = rootView.findViewById(R.id.gift_registry_celebrate);
        tvGiftTableNumber = rootView.findViewById(R.id.gift_registry_number);

        txt_invoice = rootView.findViewById(R.id.txt_invoice);
    }

    @Override
    public void showDetailsShoppings(MyShoppingDetailAdapter adapter) {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void showHeaderInfo(String orderNumber, String orderDate, double orderTotal) {
        // An empty order number hides the field. orderNumber must be non-null because equals is
        // called on it.
        tvOrderNumber.setVisibility(orderNumber.equals("") ? View.GONE : View.VISIBLE);
        tvOrderNumber.setText(orderNumber);
        tvOrderDate.setText(orderDate);
        tvOrderTotal.setText(CheckoutUtilities.getSpannableAmount(Toolbox.formatToCurrency(orderTotal)));

        // With payment pending, the number field is reused for the orange pending label, and date
        // and total are hidden. This overrides the values set just above.
        if (isPaymentPending){
            tvOrderNumber.setText(AppContext.getInstance().getCurrentActivity().getString(R.string.cancellations_pending_pay));
            tvOrderNumber.setTextColor(Utilities.getColor(R.color.orange_no_date));
            tvOrderDate.setVisibility(View.GONE);
            tvOrderTotal.setVisibility(View.GONE);
        }


    }

    @Override
    public void showSectionDelivery(String addressTitle, String addressSubtitle, String addressDescription) {
        sectionAddress.setVisibility(View.VISIBLE);
        TextView title = sectionAddress.findViewById(R.id.tv_address_title);
        TextView subtitle = sectionAddress.findViewById(R.id.tv_address_subtitle);
        TextView description = sectionAddress.findViewById(R.id.tv_address_description);
        title.setText(addressTitle);
        subtitle.setText(addressSubtitle);
        description.setText(addressDescription);

    }

    @Override
    public void showSectionPayment(String paymentTitle, String paymentMethod, String paymentSubtitle, String paymentCardType, String cardNumber, String walletBalanceObtain, String invoice, MyShoppingPaymentPointBbvaModel pointBbvaModel, boolean isInvoice) {
        // The string parameters must be non-null, since isEmpty or equals is called on them. This
        // method only ever makes the optional rows visible, so a row shown by one call stays shown
        // on later calls.
        sectionPayment.setVisibility(View.VISIBLE);
        TextView title = sectionPayment.findViewById(R.id.tv_payment_title);
        TextView subtitle = sectionPayment.findViewById(R.id.tv_payment_subtitle);
        TextView txtCardNumber = sectionPayment.findViewById(R.id.tv_payment_card_number);
        title.setText(paymentTitle);
        subtitle.setText(paymentSubtitle);
        txtCardNumber.setText(cardNumber);
        ImageView imageTypeCardPayment = sectionPayment.findViewById(R.id.image_payment);
        Drawable drawable;
        // A card type takes priority over the wallet check. A non-empty type looks up its card
        // image, and a resource id of 0 or a null drawable leaves the current image as it is. The
        // wallet icon appears only when the type is empty and the method is WALLET, in any case.
        if (!paymentCardType.isEmpty()) {
            int resourceId = CheckoutUtilities.getTypeCardImage(paymentCardType);
            drawable = resourceId != 0 ? ContextCompat.getDrawable(getContext(), resourceId) : null;
            if (drawable != null) {
                imageTypeCardPayment.setImageDrawable(drawable);
            }
        } else if (paymentMethod.equalsIgnoreCase("WALLET")) {
            imageTypeCardPayment.setImageDrawable(getContext().getDrawable(R.drawable.ic_credit_med));
        }

        if (!walletBalanceObtain.equals("")) {
            LinearLayout balanceObtain = sectionPayment.findViewById(R.id.container_wallet_balance_obtain);
            balanceObtain.setVisibility(View.VISIBLE);
            TextView amoutBalanceObtain = balanceObtain.findViewById(R.id.txt_wallet_balance_obtain);
            amoutBalanceObtain.setText(walletBalanceObtain);
        }

        // The points row and the revolving charge appear only when a points model exists and
        // reports points as selected.
        if (pointBbvaModel != null && pointBbvaModel.isBBVASelected()) {
            ConstraintLayout clPoints = sectionPayment.findViewById(R.id.cl_points_bbva);
            clPoints.setVisibility(View.VISIBLE);
            TextView tvAmountPoints = clPoints.findViewById(R.id.tv_point_bbva_balance);
            tvAmountPoints.setText(pointBbvaModel.getPesosUsed());

            TextView tvRevolving = sectionPayment.findViewById(R.id.tv_payment_balance);
            tvRevolving.setVisibility(View.VISIBLE);
            tvRevolving.setText(pointBbvaModel.getRevolvingCharge());
        }

        // The invoice code is shown only when it is non-empty and isInvoice is true. Tapping it
        // copies the code to the clipboard, with success and failure messages.
        if (!invoice.equals("") && isInvoice) {
            LinearLayout containerInvoice = sectionPayment.findViewById(R.id.container_invoice);
            containerInvoice.setVisibility(View.VISIBLE);
            TextView txtInvoice = containerInvoice.findViewById(R.id.txt_invoice);
            txtInvoice.setText(invoice);
            txtInvoice.setOnClickListener(view -> ClipBoardUtils.saveCodeToClipBoard(invoice,
                    getString(R.string.text_msg_copy_code_invoice_success),
                    getString(R.string.text_msg_copy_code_invoice_failed)));
        }

        // The invoice button depends on isInvoice alone. A tap asks the presenter for the invoice
        // data.
        ConstraintLayout btnInvoice = sectionPayment.findViewById(R.id.btn_invoice);
        btnInvoice.setVisibility(isInvoice ? View.VISIBLE : View.GONE);
        btnInvoice.setOnClickListener(view -> presenter.invoiceShoppingData());
    }

    @Override
    public void showGiftRegistry(boolean isRegistry, String fullName, String foundation, String eventNumber) {
        // Se verifica que el pedido contega una mesa de regalos
        cardGiftTable.setVisibility(isRegistry ? View.VISIBLE : View.GONE);

        // Texts are filled only for registry orders. Foundation and event number are inserted into
        // formatted string resources.
        if (isRegistry) {
            tvGiftTableName.setText(fullName);
            tvGiftTableCelebrate.setText(getString(R.string.send_to, foundation));
            tvGiftTableNumber.setText(getString(R.string.n_mero_de_evento, eventNumber));
        }
    }



    @Override
    public void onShowPdpLoaded(String base64_pdf_file_name,HashMap<String, String> headers) {
        // The PDF screen gets the file name and the request headers. The headers map goes in a
        // one-element ArrayList so it can travel as a serializable intent extra.
        Intent intent = new Intent(ShoppingAppApplication.getAppContext(), PdfPif.class);
        intent.putExtra("base64_pdf_file_name", base64_pdf_file_name);
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(headers);
        intent.putExtra("PDF_HEADERS", list);
        startActivity(intent);
    }

    /**
     * This TabStacker hook and the ones below do nothing, and onSaveTabFragmentInstance returns
     * null, so no tab state is saved through them.
     */
    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return null;
    }
}
