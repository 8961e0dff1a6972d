/*
 * Shows an event's delivery addresses and lets the user assign each celebrated person to one
 * address, add an address, or save the mapping. onCreateView reads idEvent from the arguments,
 * creates a DeliveryAddressGiftController that reports back to this fragment, and requests the
 * addresses. onDataLoadFinished stores the returned DTO, and customizeFindViews builds the list
 * and the info message from it. The addresses list is shared by the adapter, the picker callback,
 * addAddress and saveAllAddress, which read or change the CelebMap associated flags in place.
 * Saving sends the first three address/celebrated pairs and, once the service answers, shows a
 * confirmation that pops this fragment.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.deliveryaddress.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.eventDeliveryAddress.Address;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.eventDeliveryAddress.CelebMap;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.eventDeliveryAddress.GetEventDeliveryAddressDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalDetailAddressActivity;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.adapter.RVAddresForEventAdapter;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.deliveryaddress.controller.DeliveryAddressGiftController;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit.AddNewDeliveryAddressFragment;

public class DeliveryAddressGiftFragment extends BaseFragment implements DeliveryAddressGiftController.DataLoadListener, DynamicKeyController.DynamicKeyListener, TabStacker.TabStackInterface {
    private View rootView;

    private List<Address> addresses;
    private RecyclerView rvAddress;
    private Button btnAddAddress, btnSave;
    private TextView txtMessageInfo;

    private RVAddresForEventAdapter adapter;
    private GetEventDeliveryAddressDto dto;
    DeliveryAddressGiftController controller = null;

    private String idEvent = "", typeEvent = "", celebratedName = "";
    /**
     * The serializable Address goes into the modal's extras under the key "idEvent", and the
     * celebrated name goes under "celebrated".
     */
    private static String ADDRESS = "idEvent", CELEBRATED = "celebrated";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mEvent must be set here, before onViewCreated and customizeFindViews read its status.
        mEvent = AppContext.getCurrentEvent();
        setGiftRegistry(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        interactionListener.initCustomHeader( true, false, true, true, true, "", false, true, "Direcciones de entrega");
        interactionListener.enableMegaMenu( false  );
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.fragment_delivery_address_gift, container, false);
        Bundle arguments = getArguments();
        idEvent=arguments.getString("idEvent");
        typeEvent=arguments.getString("typeEvent");

        // The controller is created once per fragment instance, so a rebuilt view reuses the same
        // controller and listener.
        if( controller == null ){
            controller = new DeliveryAddressGiftController();
            controller.dataLoadListener = this;
        }
        findViews();
        // Without an idEvent no request is made, so addresses stays null and the save click
        // returns early.
        if (idEvent!=null) getInfo();
        listeners();

        return rootView;
    }

    private void getInfo() {
        controller.getDeliveredAddresses(idEvent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        DynamicKeyController.getInstance(getContext()).validateVersionAndKeys("gift_table_editEventDelivery", this);
        // Runs before the addresses arrive, so it acts only on the two buttons; the adapter gets
        // the same status later in customizeFindViews.
        onValidateEventStatus(view, EventStatus.fromString(mEvent.getEventStatus()));
    }

    public void findViews()
    {
        btnAddAddress = rootView.findViewById(R.id.btnAddAddress);
        btnSave = rootView.findViewById(R.id.btnSave);
        txtMessageInfo = rootView.findViewById(R.id.txt_message_info_label);
        rvAddress = rootView.findViewById(R.id.rvAddress);
    }
    public void customizeFindViews()
    {
        // Nothing is built until the response carries an address list. After a failed load dto is
        // null and the screen keeps its empty list.
        if (dto!=null && dto.getDeliveryAddressInfo()!=null && dto.getDeliveryAddressInfo().getAddresses()!=null) {
            addresses = dto.getDeliveryAddressInfo().getAddresses();
            adapter = new RVAddresForEventAdapter(addresses, EventStatus.fromString(mEvent.getEventStatus()), new RVAddresForEventAdapter.RVAddresForEventListener() {
                @Override
                public void viewAddress(Address address) {
                    Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalDetailAddressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ADDRESS, address);
                    bundle.putString(CELEBRATED, celebratedName);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, ScreenManager.Screens.MODALADDRESS.ordinal());
                    AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
                }

                @Override
                public void changeCeleb(List<CelebMap> celebMap, final int accountPosition) {
                    if (celebMap != null && celebMap.size() > 0) {
                        Utilities utilities = new Utilities();
                        // The callback first clears the chosen name from every address, then on
                        // the tapped address marks only that name as associated. As a result each
                        // celebrated person sits on one address and each address holds at most
                        // one. For example, with A on address 0 and B on address 1, picking A for
                        // address 1 unassociates A from 0 and B from 1.
                        utilities.setOnClickListener((selectedName, which) -> {
                            // the selected celebrated person can only be associated with one address
                            for (Address address : addresses) {
                                for (CelebMap map : address.getCelebMap()) {
                                    if (map.getOwnerName().equalsIgnoreCase(selectedName)) {
                                        map.setAssociated(false);
                                    }
                                }
                            }

                            for (CelebMap map : addresses.get(accountPosition).getCelebMap()) {
                                if (map.getOwnerName().equalsIgnoreCase(selectedName)) {
                                    map.setAssociated(true);
                                } else {
                                    map.setAssociated(false);
                                }
                            }
                            adapter.notifyDataSetChanged();

                        });
                        // The picker lists owner names in CelebMap order. The callback matches by
                        // name, case-insensitively, and ignores the index it receives.
                        String values[] = new String[celebMap.size()];
                        for (int i = 0; i < celebMap.size(); i++) {
                            values[i] = celebMap.get(i).getOwnerName();
                        }
                        utilities.makeDialogPicker(getContext(), "", 0, values, getContext().getResources().getString(R.string.gift_registry_select_option));
                    }
                }
            });
            rvAddress.setAdapter(adapter);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvAddress.setLayoutManager(linearLayoutManager);
            rvAddress.setHasFixedSize(true);

            // A count of zero or less means no more addresses can be added. In that case {0}
            // becomes "0", the add button hides, and save also hides when exactly one address
            // exists. A count that is not numeric makes Integer.parseInt throw
            // NumberFormatException.
            if (dto.getDeliveryAddressInfo().getAddressesToAdd() != null && Integer.parseInt(dto.getDeliveryAddressInfo().getAddressesToAdd()) <= 0) {
                String messageInfo = DynamicKeyController.getInstance(getContext()).getString("gift_table_editEventDelivery", "editEventDelivery.register.address.message");
                if (!TextUtils.isEmpty(messageInfo)) {
                    messageInfo = messageInfo.replace("{0}", "0");
                    // Both branches cut "de boda." down to a bare period, whatever the event type.
                    if (messageInfo.contains("de boda.")) {
                        messageInfo = messageInfo.replace("de boda.", ".");
                    }
                }
                txtMessageInfo.setText(messageInfo);
                if (dto.getDeliveryAddressInfo().getAddresses().size() == 1) {
                    btnSave.setVisibility(View.GONE);
                }
                btnAddAddress.setVisibility(View.GONE);
            } else {
                String messageInfo = DynamicKeyController.getInstance(getContext()).getString("gift_table_editEventDelivery", "editEventDelivery.register.address.message");
                if (!TextUtils.isEmpty(messageInfo)) {
                    // With a null count the {0} placeholder stays in the message text.
                    if (dto.getDeliveryAddressInfo().getAddressesToAdd() != null) messageInfo = messageInfo.replace("{0}", dto.getDeliveryAddressInfo().getAddressesToAdd());
                    if (messageInfo.contains("de boda.")) {
                        messageInfo = messageInfo.replace("de boda.", ".");
                    }
                }
                txtMessageInfo.setText(messageInfo);
                btnAddAddress.setVisibility(View.VISIBLE);
            }
        }
    }
    public void listeners()
    {
        //onClicks of buttons
        btnAddAddress.setOnClickListener(addAddress);
        btnSave.setOnClickListener(saveAllAddress);
    }

    //region To Add new address
    private int LIMITADDRESS = 3;
    private int NADDRESS = 0;
    public View.OnClickListener addAddress = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AddNewDeliveryAddressFragment addNewDeliveryAddressFragment;
            List<String> listCelebrate = new ArrayList<>();
            // Needs a loaded, non-empty addresses list. Candidate names come from the first
            // address's CelebMap. Every name already associated with any address is then removed,
            // leaving only unassigned celebrated people for the new address.
            for (CelebMap map : addresses.get(0).getCelebMap()) {
                listCelebrate.add(map.getOwnerName());
            }

            List<String> listAddressToAdd = new ArrayList<>();
            for (Address address : addresses) {
                for (CelebMap map : address.getCelebMap()) {
                    if (Boolean.TRUE.equals(map.getAssociated()))
                        listAddressToAdd.add(map.getOwnerName());
                }
            }
            listCelebrate.removeAll(listAddressToAdd);

            addNewDeliveryAddressFragment = new AddNewDeliveryAddressFragment();
            addNewDeliveryAddressFragment.setGiftRegistry( true  );
            Bundle bundle = new Bundle();
            bundle.putBoolean("ADD_ADDRESS_FOR_EVENT", true);
            bundle.putStringArray("CELEBRATE_LIST", listCelebrate.toArray(new String[0]));
            ScreenManager.getInstance().showFragmentAnimation(addNewDeliveryAddressFragment, "AddNewDeliveryAddressFragment", true, bundle);
        }
    };
//endregion

    private EventInfoDto mEvent = null;
    //region To Save all addresses

    public View.OnClickListener saveAllAddress = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (addresses == null) return;
            // Three lists run parallel to addresses, one entry per address. They hold whether the
            // address has a person, its address id, and the chosen owner id. They are prefilled so
            // that set(i) works below.
            List<Integer> isCelebrated = new ArrayList<>();
            List<String> account = new ArrayList<>();
            List<String> celebrated = new ArrayList<>();
            for (int i=0;i<addresses.size();i++){
                isCelebrated.add(0);
                account.add("");
                celebrated.add("");
            }

            for (int i=0;i<addresses.size();i++) {
                Address address = addresses.get(i);
                account.set(i,address.getAddressId());
                // only the first associated celebrated person of each address is taken
                for (CelebMap map : address.getCelebMap()) {
                    // A null flag counts as not associated.
                    if (map.getAssociated()!=null && map.getAssociated()) {
                        isCelebrated.set(i, 1);
                        celebrated.set(i, map.getOwnerId());
                        break;
                    }
                }
            }

            // Any address without an associated person blocks saving. invalidAccount ends up as
            // the last such index.
            boolean canSave = true;
            int invalidAccount = 0;
            for (int i=0;i<isCelebrated.size();i++){
                int validate = isCelebrated.get(i);
                if (validate==0){
                    canSave = false;
                    invalidAccount = i;
                }
            }
            if (canSave) {
                // Only indices 0 to 2 are sent, and missing slots become empty strings. For
                // example, two addresses send pairs 0 and 1 and "" for both parts of the third
                // pair.
                controller.addAddressCelebrityMap(mEvent.getEventId(), account.size() > 0 ? account.get(0) : "", celebrated.size() > 0 ? celebrated.get(0) : "", account.size() > 1 ? account.get(1) : "", celebrated.size() > 1 ? celebrated.get(1) : "", account.size() > 2 ? account.get(2) : "", celebrated.size() > 2 ? celebrated.get(2) : "");

            }else {
                Address address = addresses.get(invalidAccount);
                AppContext.getInstance().getCurrentActivity().showAlert( true, "", "Escoge una opción cada dirección agregada");
            }
        }
    };
//endregion

    @Override
    public void onDataLoadFinished(AtgAdapterDto object, AtgAdapterClient.Operation operation) {

        // A failed load delivers null here, so dto becomes null and customizeFindViews leaves the
        // screen unchanged.
        if (AtgAdapterClient.Operation.GetEventDeliveryAddress == operation) {
            dto = (GetEventDeliveryAddressDto) object;
            customizeFindViews();
        }else if (AtgAdapterClient.Operation.AddAddressCelebrityMap == operation) {

            // Confirming the dialog pops this fragment off the stack.
            AppContext.getInstance().getCurrentActivity().showAlert( true, getString(R.string.aviso), "Se han guardado los cambios correctamente", "Ok", (dialog, which) -> ScreenManager.getInstance().popFragment());
        }
    }

    public void onValidateEventStatus(View page, EventStatus status) {
        if( page == null || status == null ) return;

        // The four listed statuses disable both buttons. Any other status leaves them as they are.
        switch ( status ) {
            case Suspended:
            case ValidityOffActive:
            case Closed:
            case TemporaryClosed:
                setEnableView(btnAddAddress, false);
                setEnableView(btnSave, false);
                break;

                default:
                    break;
        }
    }

    @Override
    public void showDynamicKeys() {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) { return rootView; }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) { }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) { }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) { }
}
