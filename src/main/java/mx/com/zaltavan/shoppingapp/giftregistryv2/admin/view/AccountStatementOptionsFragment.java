/*
 * Shows the account statement for the current event and one gift type (physical, personal or
 * electronic), with a summary block and a list of purchased items that can be filtered and sorted.
 * onCreate reads the values packed by newInstance. onCreateView builds the controller once and
 * registers dataLoadListener. onViewCreated sends the first item request, and onResume fills the
 * summary labels. Controller answers come back through dataLoadListener, keyed by operation. They
 * refill the shared itemsDetails list behind the adapter, open a PDF viewer, launch the in-transit
 * modal or show an alert. Filter results rebuild the shared params object and request the items
 * again.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Category;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.FiltersAndOrders;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetPurchasedItemsDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetinTransitDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ItemDetail;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ItemSummary;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PDFGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.FilteringType;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.PurchasedItemsDetailsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.ProductsGiftRegistryBreakdownAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalTransitGiftsActivity;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.enums.EventCategory;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters.AbstractFilterResultFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters.FiltersContract;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters.GiftFilters;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.AccountStatementOptionsController;
import mx.com.zaltavan.shoppingapp.showPDF.view.ShowPdfFragment;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class AccountStatementOptionsFragment extends AbstractFilterResultFragment implements DynamicKeyController.DynamicKeyListener, TabStacker.TabStackInterface {

    /**
     * Bundle key for the gift type; the stored value is compared without regard to case against
     * the three type constants below in setDataInView.
     */
    private static String TYPE = "type";
    /**
     * Accepted gift type values; any other value matches no branch in setDataInView, so the
     * summary labels keep their layout defaults.
     */
    private static String ELECTRONIC = "electronic";
    private static String PHISIC = "physical";
    private static String PERSONAL = "personal";
    /**
     * Bundle key under which the in-transit item list is placed in the extras of the intent for
     * ModalTransitGiftsActivity.
     */
    public static String SELECT_PRODUCTS = "selectProducts";

    private View rootView;
    private RecyclerView recyclerProducts;
    private ImageView imgSave;
    private ImageView imgMail;
    private TextView txtLeft1, txtLeft2, txtLeft3, txtLeft4, txtRight1, txtRight2, txtRight3, txtRight4, txtTitleType;
    private TextView txtInTransit, txtLeft3_2, txtRight3_2;
    private TextView txtMessageInfo;
    private Button btnFilterArticle;
    private LinearLayout linearContentBonus;

    private CardView CVtransit;
    /**
     * Handed to the adapter in customizeFindViews and refilled in place by
     * handlePurchasedItemsDetailsResponse before notifyDataSetChanged; whether it is empty in
     * onViewCreated decides if the first request is sent.
     */
    List<ItemDetail> itemsDetails = new ArrayList<>();
    /**
     * Starts empty so that, with no type argument, setDataInView matches none of its branches.
     */
    private String giftType = "";
    /**
     * Amounts from the arguments, read only by the electronic branch of setDataInView.
     */
    private double inTransit = 0D, disponibleRetiro, retirado;
    /**
     * When this stays null, the right-hand summary values are never set.
     */
    private ItemSummary mItemSummary = null;
    private EventInfoDto mEvent = null;
    /**
     * Created lazily in onCreateView and kept across view re-creation, so the background load
     * listener is registered once per fragment instance.
     */
    private AccountStatementOptionsController controller = null;

    /**
     * The keys written here must match the ones onCreate reads back; the item summary travels as a
     * Serializable.
     */
    public static AccountStatementOptionsFragment newInstance(final String type, final ItemSummary itemSummary, final double inTransit,
                                                              final double disponibleRetiro, final double retirado) {
        final Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putSerializable("keyItemSummary", itemSummary);
        args.putDouble("keyInTransit", inTransit);
        args.putDouble("keyDisponibleRetiro", disponibleRetiro);
        args.putDouble("keyRetirado", retirado);
        final AccountStatementOptionsFragment fragment = new AccountStatementOptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
        // Read once and then used without further checks by the first request, the three click
        // listeners and onFiltersResults.
        mEvent= AppContext.getCurrentEvent();
        if (getArguments() != null) {
            if(getArguments().containsKey("keyItemSummary"))
                mItemSummary = (ItemSummary)  getArguments().getSerializable("keyItemSummary");
            if(getArguments().containsKey(TYPE))
                giftType = getArguments().getString(TYPE);
            if(getArguments().containsKey("keyInTransit"))
                inTransit = getArguments().getDouble("keyInTransit", 0d);
            if(getArguments().containsKey("keyDisponibleRetiro"))
                disponibleRetiro = getArguments().getDouble("keyDisponibleRetiro");
            if(getArguments().containsKey("keyRetirado"))
                retirado = getArguments().getDouble("keyRetirado");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account_statement_options, container, false);
        // A null check keeps the controller and its listener when only the view is rebuilt; the
        // fragment instance stays the same.
        if(controller == null) {
            controller = new AccountStatementOptionsController();
            controller.loadDataOnBackground(dataLoadListener);
        }
        // findViews has to run first, because customizeFindViews and listeners both use the fields
        // it assigns.
        findViews();
        customizeFindViews();
        listeners();
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState)  {
        // Passes this fragment as the listener, so showDynamicKeys fills the info message from the
        // gift_table_accountStatement keys.
        DynamicKeyController.getInstance(getContext()).validateVersionAndKeys("gift_table_accountStatement", this);

        // Sends a request only when no items are loaded yet, asking for page 1 with showAll false
        // and no filters or sorting; a rebuilt view that still holds items sends nothing.
        if (itemsDetails.isEmpty()){
            updateParams(mEvent.getEventId(), 1, giftType, false, null, null);
            controller.requestPurchasedItemsDetails(params);
        }
    }

    public void findViews(){
        imgSave = rootView.findViewById(R.id.imgSave);
        imgMail = rootView.findViewById(R.id.imgMail);
        recyclerProducts = rootView.findViewById(R.id.recyclerProducts);
        txtLeft1 = rootView.findViewById(R.id.txtLeft1);
        txtLeft2 = rootView.findViewById(R.id.txtLeft2);
        txtLeft3 = rootView.findViewById(R.id.txtLeft3);
        txtLeft3_2 = rootView.findViewById(R.id.txtLeft3_2);
        txtLeft4 = rootView.findViewById(R.id.txtLeft4);
        txtRight1 = rootView.findViewById(R.id.txtRight1);
        txtRight2 = rootView.findViewById(R.id.txtRight2);
        txtRight3 = rootView.findViewById(R.id.txtRight3);
        txtRight3_2 = rootView.findViewById(R.id.txtRight3_2);
        txtRight4 = rootView.findViewById(R.id.txtRight4);
        txtTitleType = rootView.findViewById(R.id.txtTitleType);
        txtMessageInfo = rootView.findViewById(R.id.txt_message_info_label);
        CVtransit = rootView.findViewById(R.id.CVtransit);
        txtInTransit = rootView.findViewById(R.id.text_mount_intransit);
        btnFilterArticle = rootView.findViewById(R.id.btnFilterArticle);
        linearContentBonus = rootView.findViewById( R.id.linear_container_bonus);
    }

    public void customizeFindViews(){
        recyclerProducts.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerProducts.setHasFixedSize(true);
        recyclerProducts.setNestedScrollingEnabled(false);
        // The adapter gets the same itemsDetails reference that the response handler later clears
        // and fills.
        mAdapter = new ProductsGiftRegistryBreakdownAdapter(getActivity(), itemsDetails);
        recyclerProducts.setAdapter(mAdapter);
        if(mEvent != null){
            if(mEvent.getEventSummaryDto() != null){
                // No default case, so categories other than CELEBRACIONES and OPENEVENT leave the
                // bonus container as the layout set it.
                switch (EventCategory.fromString(mEvent.getEventSummaryDto().getEventCategory())){
                    case CELEBRACIONES:
                        linearContentBonus.setVisibility(View.VISIBLE);
                        break;
                    case OPENEVENT:
                        linearContentBonus.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Gives NON_TYPE when the event or its summary is missing; the result is passed to the filter
     * screen by goFilters.
     */
    public EventCategory getEventCategory(){
        if(mEvent != null)
            if(mEvent.getEventSummaryDto() != null)
                return EventCategory.fromString(mEvent.getEventSummaryDto().getEventCategory());
        return EventCategory.NON_TYPE;
    }

    /**
     * Runs on every onResume and fills the left labels and right values by gift type. Physical and
     * personal show the same five ItemSummary totals. Electronic takes rows 3 and 4 from the
     * argument amounts, hides row 3_2 and shows the transit card only for a positive inTransit.
     */
    public void setDataInView(){

        if(giftType.equalsIgnoreCase(PHISIC)){
            txtLeft1.setText(getString(R.string.text_n_gifts));
            txtLeft2.setText(getString(R.string.text_total_gifts));
            txtLeft3.setText(getString(R.string.text_total_bonus));
            txtLeft3_2.setText(getString(R.string.text_total_no_bonus));
            txtLeft4.setText(getString(R.string.text_total_bonus_phisics));
            CVtransit.setVisibility(View.GONE);
            txtTitleType.setText(getString(R.string.phisical_gifts));
            interactionListener.initCustomHeader(true,false, true, true, true, "", false, true, "Regalos físicos");
            if (mItemSummary != null){
                txtRight1.setText( String.valueOf(mItemSummary.getTotalPurchasedItemsCount())  );
                txtRight2.setText( UiUtils.cashFormat(mItemSummary.getTotalPurchasedAmount()) );
                txtRight3.setText( UiUtils.cashFormat(mItemSummary.getTotalAmountEligibleForBonus()) );
                txtRight3_2.setText( UiUtils.cashFormat(mItemSummary.getTotalAmountNotEligibleForBonus()) );
                txtRight4.setText( UiUtils.cashFormat(mItemSummary.getTotalBonusAmount()) );
            }
        }else if(giftType.equalsIgnoreCase(PERSONAL)){
            txtLeft1.setText(getString(R.string.text_n_personals));
            txtLeft2.setText(getString(R.string.text_total_personal_purchase));
            txtLeft3.setText(getString(R.string.text_total_bonus));
            txtLeft3_2.setText(getString(R.string.text_total_no_bonus));
            txtLeft4.setText(getString(R.string.text_total_bonus_personal_purchase));
            CVtransit.setVisibility(View.GONE);
            txtTitleType.setText(getString(R.string.personal_purchase));
            interactionListener.initCustomHeader(true,false, true, true, true, "", false, true, "Compras personales");
            if (mItemSummary != null){
                txtRight1.setText( String.valueOf(mItemSummary.getTotalPurchasedItemsCount())  );
                txtRight2.setText( UiUtils.cashFormat(mItemSummary.getTotalPurchasedAmount()) );
                txtRight3.setText( UiUtils.cashFormat(mItemSummary.getTotalAmountEligibleForBonus()) );
                txtRight3_2.setText( UiUtils.cashFormat(mItemSummary.getTotalAmountNotEligibleForBonus()) );
                txtRight4.setText( UiUtils.cashFormat(mItemSummary.getTotalBonusAmount()) );
            }
        }else if(giftType.equalsIgnoreCase(ELECTRONIC)){
            // Electronic always shows the bonus container; because onResume runs after
            // customizeFindViews, this overrides the GONE set there for OPENEVENT.
            linearContentBonus.setVisibility(View.VISIBLE);
            txtLeft1.setText(getString(R.string.text_n_gifts));
            txtLeft2.setText(getString(R.string.text_total_gifts));
            txtLeft3.setText(getString(R.string.text_early_withdrawals));
            txtLeft3_2.setVisibility(View.GONE);
            txtRight3_2.setVisibility(View.GONE);
            txtLeft4.setText(getString(R.string.text_available_withdrawal));
            // For example, inTransit 0 hides the card, so goTransit cannot be triggered; 250.0
            // shows it with the cashFormat of 250.0.
            if(inTransit > 0D){
                CVtransit.setVisibility(View.VISIBLE);
                txtInTransit.setText( UiUtils.cashFormat(inTransit) );
            } else {
                CVtransit.setVisibility(View.GONE);
            }
            txtTitleType.setText(getString(R.string.electronic_gifts));
            interactionListener.initCustomHeader(true,false, true, true, true, "", false, true, "Regalos electrónicos");
            if (mItemSummary != null){
                txtRight1.setText( String.valueOf(mItemSummary.getTotalPurchasedItemsCount())  );
                txtRight2.setText( UiUtils.cashFormat(mItemSummary.getTotalPurchasedAmount()) );
                // For example, retirado 150.0 is wrapped in the text_formatted_withdraw template
                // around cashFormat(150.0), and retirado 0 shows plain cashFormat(0.0).
                if(retirado > 0D){
                    txtRight3.setText( getString(R.string.text_formatted_withdraw, UiUtils.cashFormat(retirado)) );
                }else{
                    txtRight3.setText( UiUtils.cashFormat(retirado) );
                }
                txtRight4.setText( UiUtils.cashFormat(disponibleRetiro) );
            }
        }
    }

    public void listeners(){
        imgSave.setOnClickListener(share);
        imgMail.setOnClickListener(sendMail);
        CVtransit.setOnClickListener(goTransit);
        btnFilterArticle.setOnClickListener(goFilters);
    }

    View.OnClickListener goTransit = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Shows a progress dialog in fragment_container and then asks for the in-transit
            // details; the answer arrives in dataLoadListener as GetInTransitDetails.
            ScreenManager.getInstance().showProgressDialog( getString(R.string.progress_text_loading_info), R.id.fragment_container);
            controller.requestGetInTransitDetails(mEvent.getEventId());
        }
    };

    View.OnClickListener share = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The stored profile id goes along with the event id, date and type to request the
            // statement PDF; the answer arrives as AccountStatement.
            final String customerId = PropertiesManager.getInstance()
                    .readProperty(PropertiesManager.StoredProperty.ProfileId);
            controller.postAccountStatementPdf(customerId, mEvent.getEventId(),mEvent.getEventSummaryDto().getEventdate(), mEvent.getEventType());
        }
    };

    View.OnClickListener sendMail = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The answer arrives in dataLoadListener as PostSendMail and is handled by
            // handleSendEventEmailResponse.
            controller.requestSendEmail(mEvent.getEventId());
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The summary is redrawn on every resume from the fields set in onCreate, so the labels
        // are rebuilt after returning from the PDF or filter screens.
        interactionListener.enableMegaMenu(false);
        setDataInView();
    }

    @Override
    public void showDynamicKeys() {
        // Called back by DynamicKeyController once the keys requested in onViewCreated are
        // available.
        txtMessageInfo.setText(DynamicKeyController.getInstance(getContext()).getString("gift_table_accountStatement", "accountStatement.statement.message"));
    }

    /*****************************************************************************************************************
     **************************************************Filters *******************************************************
     ******************************************************************************************************************/
    private ProductsGiftRegistryBreakdownAdapter mAdapter = null;
    /**
     * Taken from the last successful items response, even when that response has no items; it
     * stays null until then and is handed to the filter screen.
     */
    private FiltersAndOrders filtersAndOrders;
    /**
     * One params object is reused for every items request; updateParams overwrites all its fields
     * before each call.
     */
    private PurchasedItemsDetailsParams params = null;

    View.OnClickListener goFilters = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startFiltersGeneric(filtersAndOrders, getEventCategory());
        }
    };

    /**
     * Routes controller answers by operation id. Each case casts the response to the type its
     * handler expects; only AccountStatement checks the type with instanceof first.
     */
    AccountStatementOptionsController.DataLoadListener dataLoadListener = (response, operationId) -> {
            switch (operationId) {
                case GetPurchasedItemsDetails:
                    handlePurchasedItemsDetailsResponse((GetPurchasedItemsDetailsDto) response);
                    break;
                case AccountStatement:
                    if(response instanceof PDFGiftRegistryDto){
                        final PDFGiftRegistryDto pdfGiftRegistryDto = (PDFGiftRegistryDto) response;
                        // The viewer opens only when PDF data is present, and it is given an empty
                        // file name.
                        if(!TextUtils.isEmpty(pdfGiftRegistryDto.getPdfData())) {
                            final ShowPdfFragment fragment = new ShowPdfFragment();
                            final Bundle bundle = new Bundle();
                            bundle.putString("base64_pdf", pdfGiftRegistryDto.getPdfData());
                            bundle.putString("base64_pdf_file_name", "");
                            fragment.setArguments(bundle);
                            ScreenManager.getInstance().showFragmentAnimation(fragment, "ShowPdfFragment");
                        }
                    }
                    break;
                case GetInTransitDetails:
                    handleInTransitDetailsResponse((GetinTransitDetailsDto) response);
                    break;
                case PostSendMail:
                    handleSendEventEmailResponse(response);
                    break;
                default:
                    break;
            }
    };

    /**
     * A null response is ignored. Success shows the localized confirmation, and failure shows the
     * error description from the response status.
     */
    private void handleSendEventEmailResponse(final AtgAdapterDto response) {
        if (response == null)
            return;

        if (response.isSuccessful())
            AppContext.getInstance().getCurrentActivity().showAlert(true, "", getString(R.string.account_status_send_mail_success));
        else
            AppContext.getInstance().getCurrentActivity().showAlert(true, "", response.getStatus().getErrorDescription());
    }

    private void handleInTransitDetailsResponse(GetinTransitDetailsDto response) {
        if (response == null)
            return;

        // The modal opens only for a successful response with at least one in-transit item; a
        // failure or an empty list shows the text_product_transit alert, and a null response shows
        // nothing.
        if (response.isSuccessful() && response.getInTransitInfo() != null && !response.getInTransitInfo().isEmpty()) {
            Intent returAdd = new Intent(AppContext.getInstance().getCurrentActivity(), ModalTransitGiftsActivity.class);
            Bundle bundle = new Bundle();
            // The cast needs the returned list to be an ArrayList of Parcelable items; anything
            // else throws ClassCastException.
            bundle.putParcelableArrayList(SELECT_PRODUCTS, (ArrayList<? extends Parcelable>) response.getInTransitInfo());
            returAdd.putExtras(bundle);
            // The request code is the ordinal of MODALADD, and the activity is started from the
            // current activity, so that activity receives the result.
            AppContext.getInstance().getCurrentActivity().startActivityForResult(returAdd, ScreenManager.Screens.MODALADD.ordinal());
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
        }else AppContext.getInstance().getCurrentActivity().showAlert( false, "", getString(R.string.text_product_transit) );


    }

    /**
     * An unsuccessful response leaves the list, the filters and the button as they were. Items
     * replace the list and enable the filter button. No items clears the list, and the button then
     * stays enabled only if categories are currently selected, so the user can loosen a filter
     * that matched nothing. Example: the first load returns 0 items with no categories chosen, so
     * the button is disabled.
     */
    private void handlePurchasedItemsDetailsResponse(GetPurchasedItemsDetailsDto response) {

        if (response == null || !response.isSuccessful()) {
            return;
        }
        // Stored before the item check, so the filter screen gets current options even when
        // nothing matched.
        filtersAndOrders = response.getFiltersAndOrders();
        if (response.getItemDetails() != null && response.getItemDetails().size() > 0 ){
            itemsDetails.clear();
            itemsDetails.addAll(response.getItemDetails());
            if(mAdapter != null){
                mAdapter.notifyDataSetChanged();
            }
            setEnableView( btnFilterArticle, true );
        }else{
            if(!itemsDetails.isEmpty()){
                itemsDetails.clear();
                if(mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }

            setEnableView( btnFilterArticle, mFilters.getFilterByCategory() != null ?
                    !mFilters.getFilterByCategory().isEmpty() : false);
        }
    }

    @Override
    protected void onFiltersResults(final int requestCode, final GiftFilters filters) {
        // The chosen order, if any, becomes a one-element sorting list; with no order, sorting
        // stays null.
        List<FilteringType> orderable = null;
        if(filters.getOrder() != null){
            orderable = new ArrayList<>();
            orderable.add(new FilteringType(filters.getOrder().getType(), filters.getOrder().getValue()));
        }

        // Categories of the same type are merged into one comma-separated filter value
        List<FilteringType> filteringType = new ArrayList<>();
        // Example: categories (brand,10), (brand,12) and (color,3) give two entries, brand "10,12"
        // and color "3".
        if(filters.getFilterByCategory() != null && !filters.getFilterByCategory().isEmpty()){
            for (Category category: filters.getFilterByCategory()) {
                if(!filteringType.isEmpty()){
                    boolean isFinded = false;
                    for (FilteringType item: filteringType){
                        // Types are compared without regard to case. A new entry is added only
                        // when no existing one matches, so each type appears once and at most one
                        // entry is extended.
                        if(category.getTypeCategory().equalsIgnoreCase(item.getType())){
                            item.setValue( item.getValue() + "," + category.getId());
                            isFinded = true;
                        }
                    }
                    if(!isFinded){
                        filteringType.add(new FilteringType(category.getTypeCategory(), category.getId()));
                    }
                }else{
                    filteringType.add(new FilteringType(category.getTypeCategory(), category.getId()));
                }

            }
        }
        // Every filter change starts again from page 1; with no categories, an empty filtering
        // list is sent in place of null.
        updateParams(mEvent.getEventId(), 1, giftType, false, filteringType, orderable);
        controller.requestPurchasedItemsDetails(params);
    }

    @Override
    protected FiltersContract.Type setFilterType() {
        return FiltersContract.Type.ACCOUNT_STATUS;
    }



    /**
     * Creates params on first use and then sets all six fields, so no filter or sort from an
     * earlier call carries over; the first load passes null for both lists.
     */
    private void updateParams(String eventId, int page, String giftType, boolean showAll,
                              List<FilteringType> filtering,
                              List<FilteringType> sorting){
        if(params == null)
            params = new PurchasedItemsDetailsParams();
        params.setEventId(eventId);
        params.setSortingParameters(sorting);
        params.setFilteringParameters(filtering);
        params.setCurrentPage(page);
        params.setShowAll(showAll);
        params.setType(giftType);
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }
}
