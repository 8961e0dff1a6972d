/*
 * A screen that shows the early withdrawals of a gift registry event, built from an event and its
 * transfer info passed as fragment arguments. onCreate reads both arguments, and onCreateView
 * inflates the layout and runs findViews, customizeFindViews and listeners in that order.
 * customizeFindViews fills the totals and copies the transfer details into the list that backs the
 * RecyclerView's adapter. The save and mail icons hand the event's data to
 * AccountEarlyWithdrawalsController, which is created once and reused if the view is built again.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TransferenceDetail;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TransferenceInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TransferenceSummary;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.GiftRegistryWithdrawalAdapter;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.AccountEarlyWithdrawalsController;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class AccountEarlyWithdrawalsFragment extends BaseFragment implements TabStacker.TabStackInterface{

    private View rootView;

    private TextView txtTitleType, txtRight1, txtRight3;
    private ImageView imgSave, imgMail;
    private RecyclerView recyclerProducts;

    private Boolean inTransit = true;
    /**
     * Event and transfer info from the arguments; either stays null when its key was not supplied.
     */
    private EventInfoDto mEvent;
    private TransferenceInfo mTransferInfo=null;
    private GiftRegistryWithdrawalAdapter mAdapter = null;
    private AccountEarlyWithdrawalsController controller = null;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place rather than
     * replaced.
     */
    private List<TransferenceDetail> mDetails = new ArrayList<>();

    /**
     * Both objects are stored as Parcelables under fixed keys that onCreate reads back.
     */
    public static AccountEarlyWithdrawalsFragment newInstance(EventInfoDto eventInfoDto, TransferenceInfo transferInfo) {
        Bundle args = new Bundle();
        args.putParcelable("keyEventInfoDto", eventInfoDto);
        args.putParcelable("keyTransferenceInfo", transferInfo);
        AccountEarlyWithdrawalsFragment fragment = new AccountEarlyWithdrawalsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
        // Each key is checked separately, so one missing argument does not block reading the
        // other.
        if (getArguments() != null) {
            if(getArguments().containsKey("keyTransferenceInfo")) {
                mTransferInfo = getArguments().getParcelable("keyTransferenceInfo");
            }
            if(getArguments().containsKey("keyEventInfoDto")) {
                mEvent = getArguments().getParcelable("keyEventInfoDto");
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        this.rootView = inflater.inflate(R.layout.fragment_account_early_withdrawals, container, false);

        // Kept across view recreation, so a fragment whose view is rebuilt keeps the same
        // controller.
        if (this.controller == null) {
            this.controller = new AccountEarlyWithdrawalsController();
        }

        // The order matters, because customizeFindViews and listeners use the views that findViews
        // looks up.
        findViews();
        customizeFindViews();
        listeners();

        return this.rootView;
    }

    public void findViews() {

        imgSave = this.rootView.findViewById(R.id.imgSave);
        imgMail = this.rootView.findViewById(R.id.imgMail);
        recyclerProducts = this.rootView.findViewById(R.id.recyclerProducts);
        txtRight1 = this.rootView.findViewById(R.id.txtRight1);
        txtRight3 = this.rootView.findViewById(R.id.txtRight3);
        txtTitleType = this.rootView.findViewById(R.id.txtTitleType);
    }

    public void customizeFindViews() {
        // With no transfer info the totals keep their layout defaults and the list stays empty.
        if(mTransferInfo!=null) {
            TransferenceSummary transferenceSummary = mTransferInfo.getTransferenceSummary();
            if( transferenceSummary != null ) {
                txtRight1.setText(String.valueOf(transferenceSummary.getTotalTransactionToMonedero()));

                // A positive amount, such as 150.0, is wrapped in the text_formatted_withdraw
                // string resource, while zero or less is shown with the plain cash format.
                if (transferenceSummary.getTotalTransferredAmount() > 0.0) {
                    String withdrawalFormatted = this.getString(R.string.text_formatted_withdraw, UiUtils.cashFormat(transferenceSummary.getTotalTransferredAmount()));
                    txtRight3.setText(withdrawalFormatted);
                } else {
                    txtRight3.setText(UiUtils.cashFormat(transferenceSummary.getTotalTransferredAmount()));
                }
            }
            // Clearing first keeps repeated view creation from adding the same details twice.
            mDetails.clear();
            if(mTransferInfo.getTransferenceDetails()!=null &&
                    !mTransferInfo.getTransferenceDetails().isEmpty()){
                mDetails.addAll(mTransferInfo.getTransferenceDetails());
            }
        }
        recyclerProducts.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerProducts.setHasFixedSize(true);
        // Nested scrolling is turned off on the list.
        recyclerProducts.setNestedScrollingEnabled(false);
        mAdapter = new GiftRegistryWithdrawalAdapter(mDetails);
        recyclerProducts.setAdapter(mAdapter);

    }

    public void listeners() {

        imgSave.setOnClickListener(share);

        imgMail.setOnClickListener(sendMail);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the header and the disabled mega menu are set again whenever the
        // screen comes back into view.
        this.interactionListener.initCustomHeader(true, false, true, true, true, "", false, true, "Retiros anticipados");
        this.interactionListener.enableMegaMenu(false);
    }

    View.OnClickListener share = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Nothing is sent when no event was passed in.
            if( mEvent!=null ) {
                // The stored profile id is sent as the registry id, along with the event's id,
                // date and type, to request the account statement PDF.
                String registryId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
                controller.postAccountStatementPdf(registryId, mEvent.getEventId(),
                        mEvent.getEventSummaryDto().getEventdate(), mEvent.getEventType());
            }
        }
    };

    View.OnClickListener sendMail = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The mail request needs only the current activity and the event id.
            if( mEvent!=null ) {
                controller.requestSendEmail(getActivity(), mEvent.getEventId());
            }
        }
    };

    @Nullable
    @Override
    public View onSaveTabFragmentInstance(@NonNull Bundle bundle) {
        // Returning the existing root view hands the already built screen to the tab stacker when
        // it saves this fragment.
        return this.rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(@NonNull Bundle bundle) {

    }

    @Override
    public void onTabFragmentPresented(@NonNull TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(@NonNull TabStacker.DismissReason dismissReason) {

    }


}
