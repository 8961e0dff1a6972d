/*
 * Shows the admin screen for the current gift-registry event as a list of rows, each of which
 * either opens a sub-screen directly or first asks DetailsEventController for data. onCreate takes
 * the event from AppContext and creates the controller. onCreateView inflates the layout, looks up
 * the rows and makes this fragment their click listener. onViewCreated then shows either the
 * opening-gift row or the closing-gift row, based on the event's category and type. Data-backed
 * rows start a controller request, and dataLoadListener opens the matching sub-screen with the
 * returned DTO.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.contract.ContractDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EcardDetail.ECardDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetOpeninClosingGiftDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.enums.EventCategory;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.enums.EventType;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.DetailsEventController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.deliveryaddress.view.DeliveryAddressGiftFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.eventdata.card.view.CardGiftFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.eventdata.contract.view.ContractGiftFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.eventdata.giftopening.view.GiftForClosingFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.eventdata.giftopening.view.GiftForOpeningFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.eventdata.wallet.WalletGiftFragment;

public class DetailsEventFragment extends BaseFragment implements View.OnClickListener, TabStacker.TabStackInterface {

    /**
     * Created in onCreate, so it exists before any row can be clicked.
     */
    private DetailsEventController controller;

    private LinearLayout lnUpdate, lnAddress, lnPreference, lnOpenGift, lnCloseGift, lnCelebratedCard, lnContract, lnWallets;

    /**
     * Receives controller results and routes them by operation. Each case casts dto to the type
     * that operation returns, so a new operation needs its own case with the matching DTO class. A
     * null operation or a null dto opens nothing, and operations without a case are ignored.
     */
    DetailsEventController.DataLoadListener dataLoadListener = new DetailsEventController.DataLoadListener() {
        @Override
        public void onDataLoadFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation) {
            if (operation == null) {
                return;
            }
            switch (operation) {
                case ShowContract:
                    if (dto != null) {
                        ContractDto dt = (ContractDto) dto;
                        initContractFragment(dt);
                    }
                    break;
                case GetEcardDetails:
                    if (dto != null) {
                        ECardDetailsDto eCardDetailsDto = (ECardDetailsDto) dto;
                        // Only the card number is passed on, not the whole e-card DTO.
                        initCelebratedFragment(eCardDetailsDto.getEcarddetailsinfo().getCardnumber());
                    }
                    break;
                case GetOpeninClosingGift:
                    if (dto != null) {
                        GetOpeninClosingGiftDto openingClosingGiftDto = (GetOpeninClosingGiftDto) dto;
                        initGiftForOpening(openingClosingGiftDto);
                    }
                    break;

                default:
                    break;
            }
        }
    };

// =================================================================================================
    // region Variables

    private View rootView;
    /**
     * Read once in onCreate. It stays null when AppContext has no current event, and in that case
     * verifyTypeEvent leaves the rows as the layout defines them.
     */
    private EventInfoDto mEvent = null;
    private boolean isOpenGift = true;

    // endregion

// =================================================================================================
    // region Initialization

    public static DetailsEventFragment newInstance() {
        // The arguments are an empty Bundle because the fragment takes its event from AppContext,
        // not from arguments.
        Bundle fragmentArguments = new Bundle();
        DetailsEventFragment fragment = new DetailsEventFragment();
        fragment.setArguments(fragmentArguments);
        return fragment;
    }

    // endregion
    // =================================================================================================
    // region Fragment overrides

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
        // The event is captured here, so a later change to AppContext's current event is not seen
        // by this fragment until onCreate runs again.
        mEvent = AppContext.getCurrentEvent();
        controller = new DetailsEventController();
        // The listener is handed over before any view exists; its callbacks only build and show
        // new fragments and never touch this fragment's views.
        controller.loadDataOnBackground(dataLoadListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.fragment_details_event, container, false);
        // findViews needs rootView, and listeners needs the views that findViews sets, so inflate,
        // findViews and listeners must stay in this order.
        findViews();
        listeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, not once, so the header and the disabled mega menu are reapplied
        // each time this fragment returns to the foreground.
        interactionListener.initCustomHeader(true, false, true, true, true, "", false, true, "Datos de mi evento");
        interactionListener.enableMegaMenu(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so the rows found by findViews are available for
        // the visibility switch.
        verifyTypeEvent();
    }

    // endregion
    // =================================================================================================
    // region Procedures
    public void findViews()
    {
        lnUpdate = rootView.findViewById(R.id.lnUpdate);
        lnAddress = rootView.findViewById(R.id.lnAddress);
        lnPreference = rootView.findViewById(R.id.lnPreference);
        lnOpenGift = rootView.findViewById(R.id.lnOpenGift);
        lnCloseGift = rootView.findViewById(R.id.lnCloseGift);
        lnCelebratedCard = rootView.findViewById(R.id.lnCelebratedCard);
        lnContract = rootView.findViewById(R.id.lnContract);
        lnWallets = rootView.findViewById(R.id.lnWallets);
    }

    public void listeners()
    {
        lnUpdate.setOnClickListener(this);
        lnAddress.setOnClickListener(this);
        lnPreference.setOnClickListener(this);
        lnOpenGift.setOnClickListener(this);
        lnCelebratedCard.setOnClickListener(this);
        lnContract.setOnClickListener(this);
        lnWallets.setOnClickListener(this);
        // lnCloseGift is registered even though verifyTypeEvent may hide it, because a GONE view
        // receives no clicks.
        lnCloseGift.setOnClickListener(this);

    }
    //endregion
    // =================================================================================================
    // region Verify Type Event

    private void verifyTypeEvent()
    {
        // Without an event or a summary there is nothing to decide on, and both rows keep their
        // layout visibility.
        if(mEvent == null || mEvent.getEventSummaryDto() == null){
            return;
        }
        switch (EventCategory.fromString(mEvent.getEventSummaryDto().getEventCategory()))
        {
            // In CELEBRACIONES only the BODA and BEBE types get the opening-gift row; other
            // celebration types leave both rows as laid out.
            case CELEBRACIONES:
                if(isEventBoda() || isEventBebe()){
                    lnOpenGift.setVisibility(View.VISIBLE);
                    lnCloseGift.setVisibility(View.GONE);
                }
                break;
            // OPENEVENT swaps the rows the other way: the closing-gift row is shown and the
            // opening-gift row is hidden.
            case OPENEVENT:
                lnCloseGift.setVisibility(View.VISIBLE);
                lnOpenGift.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Called only from verifyTypeEvent after its null checks, so mEvent and its summary are
     * non-null here.
     */
    private boolean isEventBoda()
    {
        return EventType.fromString(mEvent.getEventSummaryDto().getEventtype())== EventType.BODA;
    }

    private boolean isEventBebe()
    {
        return EventType.fromString(mEvent.getEventSummaryDto().getEventtype())== EventType.BEBE;
    }
    //endregion
    // =================================================================================================
    // region onClick

    @Override
    public void onClick(View v) {
        // Rows either open a screen directly or start a controller request. lnOpenGift and
        // lnCelebratedCard show a progress dialog first because their screen opens only when the
        // result reaches dataLoadListener.
        switch (v.getId())
        {
            case R.id.lnUpdate:
                controller.goToUpdateDataEvent();
                break;
            case R.id.lnAddress:
                // The event id and type travel to the address screen under the keys idEvent and
                // typeEvent, and the receiving fragment has to read them with the same keys.
                Bundle bundle= new Bundle();
                bundle.putString("idEvent",mEvent.getEventId());
                bundle.putString("typeEvent",mEvent.getEventType());
                DeliveryAddressGiftFragment addressGiftFragment =  new DeliveryAddressGiftFragment();
                ScreenManager.getInstance().showFragmentAnimationWithArguments(addressGiftFragment, "DeliveryAddressGiftFragment", bundle);
                break;
            case R.id.lnPreference:
                // Navigation goes through the controller by the key delivery_preferences, with no
                // data object.
                controller.requestGoTo(null, "delivery_preferences", "Datos de mi evento");
                break;
            case R.id.lnOpenGift:
                isOpenGift = true;
                ScreenManager.getInstance().showProgressDialog(getString(R.string.progress_text_loading_info), R.id.fragment_container);
                // The answer is handled when dataLoadListener receives GetOpeninClosingGift, which
                // calls initGiftForOpening.
                controller.getOpenGift(mEvent.getEventId());
                break;
            case R.id.lnCloseGift:
                ScreenManager.getInstance().showFragmentAnimation(new GiftForClosingFragment(),"GiftForClosingFragment");
                break;
            case R.id.lnCelebratedCard:
                ScreenManager.getInstance().showProgressDialog(getString(R.string.progress_text_loading_info), R.id.fragment_container);
                controller.requestECardDetails(mEvent.getEventId());
                break;
            case R.id.lnContract:
                // The stored profile id is read at click time and sent along with the event type.
                // The contract screen opens when ShowContract reaches dataLoadListener.
                String profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
                controller.showContract(mEvent.getEventType(),profileId);
                break;
            case R.id.lnWallets:
                initWalletsFragment();
                break;
        }
    }
    // endregion


    private void initWalletsFragment(){
        // Opens directly, with no controller request.
        WalletGiftFragment walletGiftFragment = WalletGiftFragment.newInstance(1);
        ScreenManager.getInstance().showFragmentAnimation(walletGiftFragment, "WalletGiftFragment");
    }

    private void initContractFragment(ContractDto dto){
        ContractGiftFragment contractFragment = ContractGiftFragment.newInstance();
        // contract is assigned after newInstance and before the fragment is shown, so it is
        // already set when the fragment's lifecycle starts.
        contractFragment.contract = dto.getContractDetails();
        ScreenManager.getInstance().showFragmentAnimation(contractFragment, "ContractGiftFragment");
    }

    private void initCelebratedFragment(String cardNumber){
        CardGiftFragment celebratedFragment = CardGiftFragment.newInstance(cardNumber);
        ScreenManager.getInstance().showFragmentAnimation(celebratedFragment, "CardGiftFragment");
    }

    private void initGiftForOpening(GetOpeninClosingGiftDto dto) {

        // Only the opening-gift details for the event are passed, not the whole response.
        GiftForOpeningFragment giftForOpeningFragment = GiftForOpeningFragment.newInstance(dto.getOpeningGiftDetailsForEventInfo());
        ScreenManager.getInstance().showFragmentAnimation(giftForOpeningFragment, "GiftForOpeningFragment");
    }

    // =================================================================================================
    // region Tab Stacker Interface

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        // Hands TabStacker the view that is already inflated; the other three TabStacker callbacks
        // do nothing.
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    // endregion

}
