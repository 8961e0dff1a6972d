/*
 * Lets the user pick one guest or companion from the event's fetched guest list, filter that list
 * by name, and assign the pick to the table received under "TABLE". onResume asks the controller
 * for the guests each time the screen shows. The response is flattened into totalListGuest, with
 * each guest followed by its companions. Typing in the search box rebuilds filterListGuest, the
 * list object the adapter was built with. Accept reads the adapter's checked item and sends an
 * assignment request, and which id slot is filled depends on whether the pick is a companion, an
 * owner or a plain guest. After a successful assignment, the alert's accept button pops the screen
 * stack.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.managetable;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CompanionInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventSummaryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GuestFetchInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GuestsFetchDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Owner;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TableInfo;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AssignmentGuestTableParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.BaseGuestInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.GuestListWithoutTableController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.adapter.RVAddGuestToTableAdapter;

public class GuestListWithoutTableFragment extends BaseFragment implements TabStacker.TabStackInterface {

    private View view;
    //controller
    private GuestListWithoutTableController mController = null;
    /**
     * Holds the full flattened list from the last successful fetch. It is the source every search
     * starts from.
     */
    private List<BaseGuestInfo> totalListGuest = new ArrayList<>();
    /**
     * This is the same list object given to the adapter in onCreate, so searches clear and refill
     * it in place rather than replace it.
     */
    private List<BaseGuestInfo> filterListGuest = new ArrayList<>();
    private EditText edittextSearchGuest;
    private RVAddGuestToTableAdapter mAdapter;
    private RecyclerView recyclerGuestList;
    private Button buttonAccept;
    private Button buttonAddNewGuest;
    /**
     * Stays null when the arguments have no "TABLE" entry. validateSelected reads its table id for
     * every assignment.
     */
    private TableInfo tableInfo = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("TABLE")) {
            tableInfo = getArguments().getParcelable("TABLE");
        }
        // The controller starts its background load with dataLoadListener attached, so fetch and
        // assignment results reach the handlers below.
        mController = new GuestListWithoutTableController(this);
        mController.loadDataOnBackground(dataLoadListener);
        // The adapter is created here, before any view exists, so initRecycler can attach it when
        // onCreateView runs.
        mAdapter = new RVAddGuestToTableAdapter(filterListGuest, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_guest_list_without_table, container, false);
        initView(view);
        settingSearch();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        interactionListener.setTitleHeader(getString(R.string.title_guest_without_assign));
        // Fetching in onResume reloads the guests each time this screen returns to the front, for
        // example after the new-guest screen is closed.
        getController().requestGuestsFetch(AppContext.getCurrentEvent().getEventId());
    }

    private void initView(View view) {
        edittextSearchGuest = view.findViewById(R.id.edittext_search_guest);
        recyclerGuestList = view.findViewById(R.id.recycler_guest_list);
        buttonAccept = view.findViewById(R.id.button_accept);
        buttonAddNewGuest = view.findViewById(R.id.button_add_new_guest);
        buttonAddNewGuest.setOnClickListener(this);
        buttonAccept.setOnClickListener(this);

        initRecycler(recyclerGuestList);
    }

    private void settingSearch() {
        // The full list is copied into the filter list only when the filter list is empty, so an
        // existing filtered state is kept.
        if (filterListGuest.isEmpty()) {
            filterListGuest.addAll(totalListGuest);
        }

        edittextSearchGuest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit re-runs the search over the whole current text against the full list,
                // rather than narrowing the previous result.
                searchInList(edittextSearchGuest.getText().toString());
            }
        });
    }

    /**
     * Rebuilds the filter list from the full list on every call. Empty text restores all items.
     * Otherwise it copies everything and removes each item whose first name joined directly to its
     * last name, lowercased, does not contain the lowercased text. For example, "Ana" plus "Ruiz"
     * becomes "anaruiz", so "aru" matches while "ana ruiz" with a space does not.
     */
    private void searchInList(String text) {
        filterListGuest.clear();

        if (TextUtils.isEmpty(text)) {
            filterListGuest.addAll(totalListGuest);
        } else {
            filterListGuest.addAll(totalListGuest);

            // Items are removed through Iterator.remove, because removing through the list while
            // iterating would throw ConcurrentModificationException.
            Iterator<BaseGuestInfo> itt = filterListGuest.iterator();
            BaseGuestInfo item = null;
            while (itt.hasNext()) {
                if (itt.hasNext()) {
                    item = itt.next();
                    if (!(item.getFirstName() + item.getLastName()).toLowerCase().contains(text.toLowerCase())) {
                        itt.remove();
                    }
                }

            }
        }

        // The adapter is told to redraw because it shows the same list object that was just
        // changed.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.button_accept:
                 validateSelected();
                break;
            case R.id.button_add_new_guest:
                // The new-guest screen is opened with no bundle. The keys are the target screen
                // first, then this screen.
                getController().requestGoTo(null,"guest_edit","add_guest_table");
                break;
        }
    }


    private void validateSelected() {
        // With nothing checked, a prompt asks the user to select a guest. A companion is sent by
        // companion id in the fourth argument, an owner by owner id in the fifth, and any other
        // guest by guest id in the third. The unused id slots are null, and every call uses ASSIGN
        // and "1".
        BaseGuestInfo selected= mAdapter.currentChecked();

        if (selected==null){
            showMessage(getString(R.string.select_guest));

        }else{
            if (selected instanceof CompanionInfo){
                CompanionInfo companionInfo= (CompanionInfo) selected;
                getController().requestAssignmentGuestTable(
                        AppContext.getCurrentEvent().getEventId(),
                        tableInfo.getTableId(),
                        null,
                        companionInfo.getCompanionId(),
                        null,
                        AssignmentGuestTableParams.AssigmentAction.ASSIGN,
                        "1");
            }else if (selected instanceof GuestFetchInfo){
                GuestFetchInfo guestFetchInfo= (GuestFetchInfo) selected;
                if (guestFetchInfo.isOwner()){
                    getController().requestAssignmentGuestTable(
                            AppContext.getCurrentEvent().getEventId(),
                            tableInfo.getTableId(),
                            null,
                            null,
                            getOwnerIdByName(guestFetchInfo),
                            AssignmentGuestTableParams.AssigmentAction.ASSIGN,
                            "1");
                }else {
                    getController().requestAssignmentGuestTable(
                            AppContext.getCurrentEvent().getEventId(),
                            tableInfo.getTableId(),
                            guestFetchInfo.getGuestId(),
                            null,
                            null,
                            AssignmentGuestTableParams.AssigmentAction.ASSIGN,
                            "1");
                }

            }
        }

    }

    /**
     * Finds an owner id by comparing each owner's first name with the guest's first name, ignoring
     * case, and returns the first match. For example, guest "maria" matches owner "Maria". It
     * returns null when there is no current event, no summary, no owner list or no match.
     */
    private String getOwnerIdByName(GuestFetchInfo selected){
        EventSummaryDto eventSummaryDto= null;
        if (AppContext.getCurrentEvent() != null){
            eventSummaryDto= AppContext.getCurrentEvent().getEventSummaryDto();
        }

        if(selected != null && eventSummaryDto != null && eventSummaryDto.getOwners()!=null) {
            for (Owner owner : eventSummaryDto.getOwners() ) {
                if (owner.getFirstname().equalsIgnoreCase(selected.getFirstName())){
                    return owner.getOwnerid();
                }
            }
        }

        return null;
    }

    /**
     * Sets up a vertical layout with dividers and attaches the adapter created in onCreate. A null
     * RecyclerView is skipped.
     */
    private void initRecycler(RecyclerView recyclerView) {

        if (recyclerView != null) {
            //Añadimos el adapter
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(dividerItemDecoration);

            //Optimizacion de renderizado de datos en el recycler
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);

            recyclerView.setAdapter(mAdapter);
        }

    }

    private GuestListWithoutTableController getController() {
        return mController;
    }

    /**
     * Routes controller results by operation. A null operation and any operation not listed are
     * ignored. Fetch results are cast to GuestsFetchDto before handling.
     */
    private GuestListWithoutTableController.DataLoadListener dataLoadListener = (dto, operation) -> {

        if (operation != null) {
            switch (operation) {
                case GetGuestsFetch:
                    handleGuestsFetchResponse((GuestsFetchDto) dto);
                    break;
                case AssignmentGuestTable:
                    handleAssignmentGuestTableResponse(dto);
                    break;
            }
        }
    };

    /**
     * A null dto is ignored. On success, the alert shows the server's description if it is not
     * empty and the local success text otherwise. On failure, only the error description is shown,
     * with no navigation.
     */
    private void handleAssignmentGuestTableResponse(AtgAdapterDto dto) {
        if (dto != null) {
            if (dto.isSuccessful()) {
                AppContext.getInstance().getCurrentActivity().showAlert(
                        false,
                        getString(R.string.aviso),
                        !TextUtils.isEmpty(dto.getStatus().getErrorDescription()) ?
                                dto.getStatus().getErrorDescription() :
                                getString(R.string.text_guest_success),
                        getString(R.string.aceptar),
                        (dialogInterface, i) -> {
                            // Accepting asks ScreenManager to pop fragments using the tag
                            // "EditTableGuestFragment".
                            ScreenManager.getInstance().popFragment("EditTableGuestFragment");
                        });
            } else {
                AppContext.getInstance().getCurrentActivity().showAlert(
                        false,
                        getString(R.string.aviso),
                        dto.getStatus().getErrorDescription());
            }
        }
    }

    /**
     * A null or failed response leaves both lists unchanged. A successful one replaces the full
     * list, fills the filter list only when it is empty, then passes the full list to the adapter
     * and redraws it.
     */
    private void handleGuestsFetchResponse(GuestsFetchDto dto) {
        if (dto != null && dto.isSuccessful()) {
            totalListGuest.clear();
            totalListGuest.addAll(generateFullList(dto.getGuestInfo()));

            if (filterListGuest.isEmpty()) {
                filterListGuest.addAll(totalListGuest);
            }

            if (mAdapter != null) {
                mAdapter.setGuestModels(totalListGuest);
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle inState) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    /**
     * Flattens the guests into one list in which each guest is directly followed by its
     * companions. For example, guest A with companions A1 and A2, then guest B, gives A, A1, A2,
     * B. Null or empty input gives an empty list.
     */
    protected List<BaseGuestInfo> generateFullList(List<GuestFetchInfo> guestInfo) {
        List<BaseGuestInfo> fullList = new ArrayList<>();

        if (guestInfo != null && !guestInfo.isEmpty()) {
            for (GuestFetchInfo item : guestInfo) {
                fullList.add(item);

                if(item.getCompanionInfo() != null && !item.getCompanionInfo().isEmpty()){
                    fullList.addAll(item.getCompanionInfo());
                }
            }
        }


        return fullList;
    }


}
