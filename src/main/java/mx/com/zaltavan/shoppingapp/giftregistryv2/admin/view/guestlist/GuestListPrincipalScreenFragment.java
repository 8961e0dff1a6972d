/*
 * Shows one event's guest list with attendance totals and lets the host select guests and
 * companions to delete them, change their attendance or send them reminders; it also opens the
 * edit, import, search, filter, group, notification and approval screens. On every resume the
 * controller is asked for the list, and the single callback built in onCreate handles each result
 * by operation type. A guest list result is stored in dto, and loadData fills the counters and
 * rebuilds guestModelList, a flat list of guests each followed by their companions, which is
 * handed to the adapter. Row checkboxes and the select-all box mark models as selected, and
 * verifySelected shows or hides the bottom toolbar. Filters arrive by local broadcast and only
 * take effect on the next reload.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PDFGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.CompanionInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.Companioninfodetail;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.FetchGuestInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.GetListNotApprovedDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.GuestInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.GuestListDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.CircleView;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.GuestListPrincipalController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestGroupModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.adapter.RVGuestAdapter;
import mx.com.zaltavan.shoppingapp.showPDF.view.ShowPdfFragment;

/**
 * Besides click handling, the class answers UpdateViewListener by reloading the list and
 * TabStacker.TabStackInterface by handing back its view and releasing the broadcast receiver when
 * dismissed by back.
 */
public class GuestListPrincipalScreenFragment extends BaseFragment implements View.OnClickListener, UpdateViewListener,
        TabStacker.TabStackInterface
{
    /**
     * Two pop-up option panels: the invite button closes the attendance panel before toggling its
     * own, and the attendance button does the reverse, so those buttons never leave both open.
     */
    private LinearLayout lnAssistance, lnInvite;
    private TextView sendInvite;
    private TextView sendReminder;
    private TextView accepted;
    private TextView rejected;
    private TextView pending;
    private Button btnAddNewGuest;
    private Button btnImportGuests;
    private Button bntGuestToApprove;
    private Button btnTotalGroup;
    private Button btnSearchGuest;
    private Button btnFilters;
    private RecyclerView recyclerGuest;
    private RVGuestAdapter adapter;
    private CheckBox checkBoxSelectAll;
    /**
     * Counter labels for invited, confirmed, not attending and pending guests, filled by loadData
     * from the response statistics; a missing count shows as empty text.
     */
    private TextView txtInvited, txtConfirmated, txtNotAssist, txtPending;

    /**
     * The last guest list response, replaced on each GetGuestList result; the group, filter,
     * notification and approval buttons read it or pass it on.
     */
    private GuestListDto dto;
    private LinearLayout lnToolbarBottom;
    private GuestListPrincipalController controller;
    /**
     * The event whose guests are shown, read once in onCreate; every request and the invitation
     * link use its event id.
     */
    private EventInfoDto mEvent = null ;
    private ImageView imageDelete, imageDownload;
    /**
     * Never reassigned, so the cast to ArrayList for the search screen holds; it is cleared and
     * refilled in place by showDataDummy and holds only rows that passed the filters.
     */
    private List<GuestModel> guestModelList = new ArrayList<>();
    /**
     * An empty or null filter value counts as not set; verifyFilters reads all three.
     */
    private String filterAge = "";
    private String filterAssistance = "";
    private String filterGroup = "";
    /**
     * Tracks whether mYourBroadcastReceiver is registered, so the view being created again does
     * not register it twice and the release paths only unregister it once.
     */
    private boolean receiverRegistered = false;
    private View view;
    /**
     * The main guest row tied to the row tapped for editing; the FetchGuestInfo branch copies its
     * table name and owner flag and, for a companion, sends it on as the parent.
     */
    private GuestModel modelGuestSelected;
    private ImageView arrow;
    private CircleView badge;

    /**
     * Receives the "filters" broadcast from the filter screen; it only stores the chosen value and
     * does not reload, so the list changes when onResume fetches it again.
     */
    private final BroadcastReceiver mYourBroadcastReceiver= new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // All three filters are cleared first, so afterwards only the one named by "type" is
            // active; a missing or unknown type leaves no filter and the whole list shows.
            filterAge = "";
            filterAssistance = "";
            filterGroup = "";
            if ( intent.getExtras() != null) {
                String tipo = "";
                // A missing "type" leaves tipo empty, which matches no case; a missing "value"
                // stores null, which TextUtils.isEmpty treats like an empty filter.
                if (intent.getExtras().getString("type") != null){
                    tipo = intent.getExtras().getString("type");
                }
                switch (tipo){
                    case "filter_group":
                        filterGroup = intent.getExtras().getString("value");
                        break;
                    case "filter_age":
                        filterAge = intent.getExtras().getString("value");
                        break;
                    case "filter_assistance":
                        filterAssistance = intent.getExtras().getString("value");
                        break;
                }
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
        // The adapter is built before any view exists and is attached to the RecyclerView later in
        // onViewCreated.
        adapter = new RVGuestAdapter(guestModelList);
        // One callback serves every controller request; the operation tells which request finished
        // and object carries its result, which is cast to the DTO that request returns.
        controller = new GuestListPrincipalController((object, operation) -> {
            if (operation != null) {
                Bundle bundle = new Bundle();
                switch (operation) {
                    case GetGuestList:
                        // A null result leaves the previous dto and rows on screen.
                        if (object != null) {
                            dto = (GuestListDto) object;
                            loadData();
                        }
                        break;
                    // Removing guests and changing attendance share one ending: the selection
                    // toolbar and both panels are closed and the list is fetched again, which in
                    // turn resets the select-all box in loadData.
                    case RemoveGuest:
                        case UpdateGuestAttendance:
                            lnToolbarBottom.setVisibility(View.GONE);
                            lnAssistance.setVisibility(View.GONE);
                            lnInvite.setVisibility(View.GONE);
                            getGuestList();
                        break;
                    // The result of the edit tap: the guest record is turned into a GuestModel and
                    // sent to the edit screen under "guest"; idCompanon, set by the tap, decides
                    // whether the model is the companion or the main guest.
                    case FetchGuestInfo:
                        if(object != null){
                            FetchGuestInfoDto guest = (FetchGuestInfoDto) object;
                            if(guest.getGuestinfodetail() != null){
                                GuestModel modelGuest = new GuestModel();
                                // Companion case: the fetched record belongs to the parent, so the
                                // companion is looked up by id in its companion details.
                                if(!TextUtils.isEmpty(idCompanon) && guest.getGuestinfodetail().getCompanioninfodetail() != null) {
                                    Companioninfodetail companionInfo = null;
                                    // The first companion whose id equals idCompanon ignoring case
                                    // is used; with no match companionInfo stays null and none of
                                    // the fields below are set.
                                    for(Companioninfodetail companion : guest.getGuestinfodetail().getCompanioninfodetail() )
                                        if(companion.getCompanionid().equalsIgnoreCase(idCompanon)) {
                                            companionInfo = companion;
                                            break;
                                        }
                                    if (companionInfo != null) {
                                        // The parent row gets the group and email from the fresh
                                        // record and travels to the edit screen as
                                        // "guest_selected", next to the companion model.
                                        GuestGroupModel modelGroupParent = new GuestGroupModel();
                                        modelGroupParent.setName(guest.getGuestinfodetail().getGroupname() != null ? guest.getGuestinfodetail().getGroupname(): "");
                                        modelGroupParent.setId(guest.getGuestinfodetail().getGroupid() != null ? guest.getGuestinfodetail().getGroupid(): "");
                                        this.modelGuestSelected.setGroup(modelGroupParent);
                                        this.modelGuestSelected.setEmail(guest.getGuestinfodetail().getEmailid() != null ? guest.getGuestinfodetail().getEmailid(): "");

                                        bundle.putParcelable("guest_selected", modelGuestSelected);
                                        modelGuest.setId(idCompanon);
                                        modelGuest.setIdParent(guest.getGuestinfodetail().getGuestid());
                                        modelGuest.setName(companionInfo.getFirstname());
                                        modelGuest.setLastName(companionInfo.getLastname() != null ? companionInfo.getLastname() : "");
                                        // setOwner(false) below marks the companion as never being
                                        // the owner; its table name is taken from the parent row.
                                        modelGuest.setAccompanist(true);

                                        GuestGroupModel modelGroup = new GuestGroupModel();
                                        modelGroup.setName(companionInfo.getGroupname() != null ? companionInfo.getGroupname() : "");
                                        modelGroup.setId(companionInfo.getGroupid() != null ? companionInfo.getGroupid() : "");
                                        modelGuest.setGroup(modelGroup);
                                        modelGuest.setAge(companionInfo.getAgegroup() != null ? String.valueOf(companionInfo.getAgegroup()) : "");
                                        modelGuest.setAssistance(companionInfo.getAttendancestatus() != null ? String.valueOf(companionInfo.getAttendancestatus()) : "");
                                        modelGuest.setEmail(companionInfo.getEmailid() != null ? companionInfo.getEmailid() : "");
                                        modelGuest.setOwner(false);
                                        modelGuest.setGender(companionInfo.getGender() != null ? companionInfo.getGender() : "");
                                        modelGuest.setTableName(modelGuestSelected != null ? modelGuestSelected.getTableName() : "");
                                    }
                                } else {
                                    // Main guest case, also reached when idCompanon is set but the
                                    // record has no companion details; then the id is the
                                    // companion id and the parent id is empty, while for a main
                                    // guest both hold the guest id.
                                    modelGuest.setId(TextUtils.isEmpty(idCompanon) ? guest.getGuestinfodetail().getGuestid() : idCompanon);
                                    modelGuest.setIdParent(TextUtils.isEmpty(idCompanon) ? guest.getGuestinfodetail().getGuestid() : "");
                                    modelGuest.setName(guest.getGuestinfodetail().getFirstname());
                                    modelGuest.setLastName(guest.getGuestinfodetail().getLastname() != null ?  guest.getGuestinfodetail().getLastname() : "");
                                    modelGuest.setAccompanist(!TextUtils.isEmpty(idCompanon));

                                    GuestGroupModel modelGroup = new GuestGroupModel();
                                    modelGroup.setName(guest.getGuestinfodetail().getGroupname() != null ? guest.getGuestinfodetail().getGroupname(): "");
                                    modelGroup.setId(guest.getGuestinfodetail().getGroupid() != null ? guest.getGuestinfodetail().getGroupid() : "");
                                    modelGuest.setGroup(modelGroup);
                                    modelGuest.setAge(guest.getGuestinfodetail().getAgegroup() != null ? String.valueOf(guest.getGuestinfodetail().getAgegroup()) : "");
                                    modelGuest.setAssistance(guest.getGuestinfodetail().getAttendancestatus() != null ? String.valueOf(guest.getGuestinfodetail().getAttendancestatus()) : "");
                                    modelGuest.setEmail(guest.getGuestinfodetail().getEmailid() != null ? guest.getGuestinfodetail().getEmailid() : "");
                                    // The owner flag comes from the tapped row, since it is not
                                    // read from the fetched record here.
                                    modelGuest.setOwner(modelGuestSelected != null && modelGuestSelected.isOwner());
                                    modelGuest.setGender(guest.getGuestinfodetail().getGender() != null ? guest.getGuestinfodetail().getGender() : "");
                                    modelGuest.setTableName(modelGuestSelected != null ? modelGuestSelected.getTableName() : "");

                                    // Every companion of the guest is rebuilt with the main guest
                                    // id as parent, so the edit screen gets the full companion
                                    // list; a group is set only when a group name is present.
                                    List<GuestModel> mList = new ArrayList<>();
                                    if (guest.getGuestinfodetail().getCompanioninfodetail() != null) {
                                        for (Companioninfodetail companionInfo : guest.getGuestinfodetail().getCompanioninfodetail()) {
                                            GuestModel modelCompanion = new GuestModel();
                                            modelCompanion.setIdParent(modelGuest.getId());
                                            modelCompanion.setId(companionInfo.getCompanionid());
                                            modelCompanion.setName(companionInfo.getFirstname());
                                            modelCompanion.setLastName(companionInfo.getLastname());
                                            modelCompanion.setAccompanist(true);
                                            if (companionInfo.getGroupname() != null) {
                                                GuestGroupModel modelGroupCompanion = new GuestGroupModel();
                                                modelGroupCompanion.setName(companionInfo.getGroupname());
                                                modelGroupCompanion.setId(companionInfo.getGroupid());
                                                modelCompanion.setGroup(modelGroupCompanion);
                                            }
                                            modelCompanion.setAge(companionInfo.getAgegroup() != null ? String.valueOf(companionInfo.getAgegroup()) : "");
                                            modelCompanion.setAssistance(companionInfo.getAttendancestatus() != null ? String.valueOf(companionInfo.getAttendancestatus()) : "");
                                            modelCompanion.setEmail(companionInfo.getEmailid());
                                            modelCompanion.setOwner(false);
                                            modelCompanion.setGender(companionInfo.getGender() != null ? companionInfo.getGender() : "");
                                            modelCompanion.setTableName("");
                                            mList.add(modelCompanion);
                                        }
                                    }
                                    modelGuest.setAccompanistList(mList);
                                }

                                // Both branches end here and navigate from "guest_list_principal"
                                // to "guest_edit".
                                bundle.putParcelable("guest", modelGuest);
                                controller.requestGoTo(bundle, "guest_edit", "guest_list_principal");
                            }
                        }
                        break;
                    // Result of the approval button: the list of companions waiting for approval
                    // is passed whole to the "guest_to_approve" screen.
                    case GetListNotApproved:
                        if (object != null){
                            GetListNotApprovedDto guest = (GetListNotApprovedDto) object;
                            bundle.putParcelable("DTOApproved", guest);
                            controller.requestGoTo(bundle, "guest_to_approve", "guest_list_principal");
                        }
                        break;
                    case AttendantsList:
                        // The instanceof check also skips a null result; an empty PDF string opens
                        // nothing.
                        if (object instanceof PDFGiftRegistryDto) {
                            PDFGiftRegistryDto pdfDto = (PDFGiftRegistryDto) object;
                            if (!TextUtils.isEmpty(pdfDto.getPdfData())){
                                ShowPdfFragment showPdfFragment = new ShowPdfFragment();
                                Bundle pdfArgs = new Bundle();
                                // The PDF goes to ShowPdfFragment as base64 text with an empty
                                // file name.
                                pdfArgs.putString("base64_pdf", pdfDto.getPdfData());
                                pdfArgs.putString("base64_pdf_file_name", "");
                                showPdfFragment.setArguments(pdfArgs);
                                ScreenManager.getInstance().showFragmentAnimation(showPdfFragment, "ShowPdfFragment");
                            }
                        }
                        break;
                }
            }
        });
        // Read after the controller is set up and before onResume, which is the first place that
        // uses its event id.
        mEvent = AppContext.getCurrentEvent();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The receiver listens for the "filters" action. It stays registered while a filter screen
        // replaces this one, since the filter is sent before this view is created again, and it is
        // registered once however often the view is created.
        if (!receiverRegistered) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mYourBroadcastReceiver,
                    new IntentFilter("filters"));
            receiverRegistered = true;
        }
        // The inflated view is kept in a field because onSaveTabFragmentInstance returns it.
        view = inflater.inflate(R.layout.fragment_guest_list_principal_screen, container, false);
        return view;
    }

    @Override
    public void onDestroy(){
        // The activity going away ends this screen too, so the receiver is released.
        if (receiverRegistered && getActivity() != null && (getActivity().isFinishing() || getActivity().isChangingConfigurations())) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mYourBroadcastReceiver);
            receiverRegistered = false;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets up the shared header with this screen's title and turns the mega menu off each time
        // the screen comes back.
        this.interactionListener.initCustomHeader(true, false, true, true, true, "", false, true, getString(R.string.guest_list_principal_title));
        this.interactionListener.enableMegaMenu(false);
        // Reloading on every resume is what applies new filters and shows changes made on the
        // edit, import and approval screens.
        getGuestList();
    }

    @Override
    public void onStart() {
        super.onStart();
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageDelete = view.findViewById(R.id.imgDelete);
        // Every clickable view is routed to onClick, which tells them apart by id.
        imageDelete.setOnClickListener(this);
        view.findViewById(R.id.button_assistance).setOnClickListener(this);
        view.findViewById(R.id.button_send_invite).setOnClickListener(this);
        view.findViewById(R.id.imageview_close).setOnClickListener(this);
        lnToolbarBottom = view.findViewById(R.id.lnToolbarBottom);
        lnInvite = view.findViewById(R.id.ln_send_invite);
        lnInvite.setOnClickListener(this);
        lnAssistance = view.findViewById(R.id.ln_assistance);
        lnAssistance.setOnClickListener(this);
        sendInvite = view.findViewById(R.id.textview_send_invite);
        sendInvite.setOnClickListener(this);
        sendReminder = view.findViewById(R.id.textview_send_reminder);
        sendReminder.setOnClickListener(this);
        accepted = view.findViewById(R.id.textview_accepted);
        accepted.setOnClickListener(this);
        rejected = view.findViewById(R.id.textview_rejected);
        rejected.setOnClickListener(this);
        pending = view.findViewById(R.id.textview_pending);
        arrow = view.findViewById(R.id.arrow_right);
        pending.setOnClickListener(this);
        imageDownload = view.findViewById(R.id.image_download_guest);
        imageDownload.setOnClickListener(this);
        btnAddNewGuest = view.findViewById(R.id.btn_add_new_guest);
        btnAddNewGuest.setOnClickListener(this);
        btnImportGuests = view.findViewById(R.id.btn_import_guests);
        btnImportGuests.setOnClickListener(this);
        bntGuestToApprove = view.findViewById(R.id.bnt_guest_to_approve);
        bntGuestToApprove.setOnClickListener(this);
        btnTotalGroup = view.findViewById(R.id.btn_total_group);
        btnTotalGroup.setOnClickListener(this);
        btnSearchGuest = view.findViewById(R.id.btn_search_guest);
        btnSearchGuest.setOnClickListener(this);
        btnFilters = view.findViewById(R.id.btn_filters);
        btnFilters.setOnClickListener(this);
        recyclerGuest = view.findViewById(R.id.recycler_guest);
        checkBoxSelectAll = view.findViewById(R.id.checkbox_select_all);
        txtInvited = view.findViewById(R.id.txtInvited);
        txtConfirmated = view.findViewById(R.id.txtConfirmated);
        txtNotAssist = view.findViewById(R.id.txtNotAssist);
        txtPending = view.findViewById(R.id.txtPending);
        badge = view.findViewById(R.id.badge);
        view.findViewById(R.id.linear_guest).setOnClickListener(this);
        view.findViewById(R.id.btn_add_new_guest_final).setOnClickListener(this);
        // The list is laid out inside a scrolling parent, so its own nested scrolling is turned
        // off.
        recyclerGuest.setHasFixedSize(true);
        recyclerGuest.setNestedScrollingEnabled(false);
        // A row checkbox change updates the model at that position; the bound check ignores
        // positions beyond the current list, for example after a reload shrank it.
        adapter.setListener((position, isChecked) -> {
            if (position < guestModelList.size()) {
                guestModelList.get(position).setSelected(isChecked);
                verifySelected();
            }
        });
        DividerItemDecoration itemDecoration = new DividerItemDecoration(AppContext.getInstance().getContext(), DividerItemDecoration.VERTICAL);
        recyclerGuest.addItemDecoration(itemDecoration);
        recyclerGuest.setLayoutManager(new LinearLayoutManager(AppContext.getInstance().getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerGuest.setAdapter(adapter);

        // Select-all marks every row in guestModelList, tells the adapter to redraw its checkboxes
        // and then recomputes the toolbar.
        checkBoxSelectAll.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (guestModelList != null) {
                for (GuestModel guest : guestModelList) {
                    guest.setSelected(isChecked);
                }
                adapter.setCheckedAll(isChecked);
            }
            verifySelected();
        });
        // Editing starts with a fetch of the full guest record; the reply arrives in the
        // FetchGuestInfo case, which reads idCompanon and modelGuestSelected set here.
        adapter.setClickEditInfo(v -> {
            ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
            idCompanon = "";
            GuestModel guestSelected = (GuestModel) v.getTag();
            // This is reset on every click. For a companion it is the listed row whose id matches
            // its parent id case-insensitively; for a main guest it is the tapped row.
            modelGuestSelected = null;
            if(guestSelected.isAccompanist()) {
                idCompanon = guestSelected.getId();
                for(GuestModel guest : guestModelList)
                    if(guest.getId().equalsIgnoreCase(guestSelected.getIdParent())){
                        modelGuestSelected = guest;
                        break;
                    }
            } else {
                modelGuestSelected = guestSelected;
            }
            // A companion's details come from its parent's record, so for a companion the parent
            // id is fetched, not the companion id.
            controller.fetchGuestInfo(mEvent.getEventId(), guestSelected.isAccompanist() ? guestSelected.getIdParent() : guestSelected.getId());
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_add_new_guest_final:
            case R.id.btn_add_new_guest:
                // A null bundle opens the edit screen for a new guest.
                controller.requestGoTo(null, "guest_edit", "guest_list_principal");
                break;
            case R.id.btn_import_guests:
                controller.requestGoTo(null, "import_dialog", "guest_list_principal");
                break;
            case R.id.button_send_invite:
                lnAssistance.setVisibility(View.GONE);
                if (lnInvite.getVisibility() == View.VISIBLE){
                    lnInvite.setVisibility(View.GONE);
                } else {
                    lnInvite.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.textview_send_invite:
                lnAssistance.setVisibility(View.GONE);
                lnInvite.setVisibility(View.GONE);
                lnToolbarBottom.setVisibility(View.GONE);
                // The invitation link is the remote configuration value with the event id
                // appended; it opens as an external link.
                String url = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlVirtualInvitationInactive) + this.mEvent.getEventId();
                controller.requestGoTo(url, "externalLink", "", "gift", "", "", "", "");
                break;
            // Builds two JSON-style id arrays for the reminder screen, one for main guests and one
            // for companions; selected guests g1 and g2 give ["g1","g2"], and with no selected
            // companions the other is [].
            case R.id.textview_send_reminder: {
                Bundle reminder = new Bundle();
                StringBuilder notesGuest = new StringBuilder();
                StringBuilder notesCompanions = new StringBuilder();
                if (guestModelList != null) {
                    for (GuestModel guest : guestModelList) {
                        // The owner is never included, even when selected.
                        if (guest.isSelected() && !guest.isOwner()){
                            if(guest.isAccompanist()) {
                                notesCompanions.append("\"").append(guest.getId()).append("\",");
                            } else {
                                notesGuest.append("\"").append(guest.getId()).append("\",");
                            }
                        }
                    }
                    // The trailing comma left by the loop is removed before the ids are wrapped in
                    // brackets.
                    if(notesGuest.length() > 0)
                        notesGuest.deleteCharAt(notesGuest.length() - 1);
                    if(notesCompanions.length() > 0)
                        notesCompanions.deleteCharAt(notesCompanions.length() - 1);
                }
                // With nothing to send, an error alert is shown and no screen opens.
                if(notesGuest.length() == 0 && notesCompanions.length() == 0){
                    showErrorAlertNotification("No hay a quien enviar recordatorio");
                    break;
                }
                reminder.putString("guests", "[" + notesGuest + "]");
                reminder.putString("companion", "[" + notesCompanions + "]");
                reminder.putString("eventId", mEvent.getEventId());
                controller.requestGoTo(reminder, "send_reminder", "guest_list_principal");
                break;
            }
            case R.id.textview_accepted:
                // The three attendance options pass the shown label, which updateGuest puts in its
                // question and turns into a status code.
                updateGuest(Utilities.getString(R.string.attendanceStatusConfirmated));
                break;
            case R.id.textview_rejected:
                updateGuest(Utilities.getString(R.string.attendanceStatusUnassist));
                break;
            case R.id.textview_pending:
                updateGuest(Utilities.getString(R.string.attendanceStatusPending));
                break;
            case R.id.button_assistance:
                if (lnAssistance.getVisibility() == View.VISIBLE){
                    lnAssistance.setVisibility(View.GONE);
                } else {
                    lnAssistance.setVisibility(View.VISIBLE);
                }
                lnInvite.setVisibility(View.GONE);
                break;
            case R.id.image_download_guest:
                String profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
                // The attendants PDF is requested with the stored profile id and the event's id,
                // date and type; the reply is shown in the AttendantsList case.
                controller.postAttendantsListPDF(profileId, mEvent.getEventId(), mEvent.getEventSummaryDto().getEventdate(), mEvent.getEventType());
                break;
            case R.id.imageview_close:
                lnToolbarBottom.setVisibility(View.GONE);
                lnAssistance.setVisibility(View.GONE);
                lnInvite.setVisibility(View.GONE);
                break;
            case R.id.imgDelete:
                // After the user confirms, the selected ids without the owner are sent for removal
                // as quoted, comma-separated lists without brackets, for example "g1","g2"; the
                // RemoveGuest result then reloads the list.
                AppContext.getInstance().getCurrentActivity().showAlert(false, "", Utilities.getString(R.string.deseas_eliminar_los_invitados), "Aceptar", (dialog, which) -> {
                    StringBuilder notesGuest = new StringBuilder();
                    StringBuilder notesCompanions = new StringBuilder();
                    if (guestModelList != null) {
                        for (GuestModel guest : guestModelList) {
                            if (guest.isSelected() && !guest.isOwner()){
                                if(guest.isAccompanist()) {
                                    notesCompanions.append("\"").append(guest.getId()).append("\",");
                                } else {
                                    notesGuest.append("\"").append(guest.getId()).append("\",");
                                }
                            }
                        }
                        if(notesGuest.length() > 0)
                            notesGuest.deleteCharAt(notesGuest.length() - 1);
                        if(notesCompanions.length() > 0)
                            notesCompanions.deleteCharAt(notesCompanions.length() - 1);
                    }
                    controller.removeGuestString(mEvent.getEventId(), String.valueOf(notesGuest), String.valueOf(notesCompanions));
                }, "Cancelar", (dialog, which) -> {});
                break;
            case R.id.btn_total_group:
                Bundle bundle = new Bundle();
                // The group screen receives the whole response, not the filtered rows.
                bundle.putSerializable("OBJLISTGuest", dto);
                controller.requestGoTo(bundle, "lis_guest_groups", "guest_list_principal");
                break;
            case R.id.btn_filters:
                bundle = new Bundle();
                bundle.putSerializable("OBJLISTGuest", dto);
                // The current filter values go with the response so the filter screen can start
                // from them; its choice comes back through the broadcast receiver.
                bundle.putString("filter_age", filterAge);
                bundle.putString("filter_assistance", filterAssistance);
                bundle.putString("filter_group", filterGroup);
                controller.requestGoTo(bundle, "gift_filter_manager", "guest_list_principal");
                break;
            case R.id.linear_guest:
                // The notification screen opens only when dto exists, it has more than zero guests
                // and its notifications flag is true; otherwise the tap does nothing.
                if (dto != null && dto.getInvitationage().getInvitationstatisticsgr().getGuestcount() != null
                        && dto.getInvitationage().getInvitationstatisticsgr().getGuestcount() > 0
                        && Boolean.TRUE.equals(dto.getInvitationage().getInvitationstatisticsgr().getViewnotifications())){
                    bundle = new Bundle();
                    bundle.putSerializable("OBJLISTGuest", dto);
                    bundle.putString("EVENT_ID", AppContext.getCurrentEvent().getEventId());
                    controller.requestGoTo(bundle, "notification_guest", "guest_list_principal");
                }
                break;
            case R.id.bnt_guest_to_approve:
                // The list of companions waiting for approval is requested only when the count is
                // above zero; the reply opens the approval screen from the callback.
                if (dto.getInvitationage().getInvitationstatisticsgr().getCompanionseeksapproval() != null && dto.getInvitationage().getInvitationstatisticsgr().getCompanionseeksapproval() > 0){
                    controller.getListNotApproved(mEvent.getEventId());
                }
                break;
            case R.id.btn_search_guest:
                Bundle bundleList = new Bundle();
                // The search screen gets the rows now shown, so active filters also limit the
                // search.
                bundleList.putParcelableArrayList("OBJLISTGuest", (ArrayList<? extends Parcelable>) guestModelList);
                controller.requestGoTo(bundleList, "search_guest", "guest_list_principal");
                break;
        }
    }

    /**
     * Asks for confirmation with the status label in the message, then sends the selected
     * non-owner ids, split into guests and companions in the same format as deletion, with the
     * code for that status; the UpdateGuestAttendance result reloads the list.
     */
    private void updateGuest(String status) {
        String message = String.format(Utilities.getString(R.string.deseas_status_los_invitados), status);
        AppContext.getInstance().getCurrentActivity().showAlert(false, "", message, "Aceptar", (dialog, which) -> {
            StringBuilder notesGuest = new StringBuilder();
            StringBuilder notesCompanions = new StringBuilder();
            if (guestModelList != null) {
                for (GuestModel guest : guestModelList) {
                    if (guest.isSelected() && !guest.isOwner()){
                        if(guest.isAccompanist()) {
                            notesCompanions.append("\"").append(guest.getId()).append("\",");
                        } else {
                            notesGuest.append("\"").append(guest.getId()).append("\",");
                        }
                    }
                }
                if(notesGuest.length() > 0)
                    notesGuest.deleteCharAt(notesGuest.length() - 1);
                if(notesCompanions.length() > 0)
                    notesCompanions.deleteCharAt(notesCompanions.length() - 1);
            }
            controller.updateGuestAttendance(mEvent.getEventId(), String.valueOf(notesGuest), String.valueOf(notesCompanions), getCodeAttendanceStatus(status));
        }, "Cancelar", (dialog, which) -> {});
    }

    /**
     * Get code attendance status
     * @param attendanceStatus Attendance status
     */
    private String getCodeAttendanceStatus(String attendanceStatus){
        // Turns a status label into its code by comparing with the string resources, ignoring
        // case: confirmed gives "0", not attending "1", pending "2", and any other label also
        // gives "0".
        if(attendanceStatus.equalsIgnoreCase(Utilities.getString(R.string.attendanceStatusConfirmated))){
            return "0";
        } else if(attendanceStatus.equalsIgnoreCase(Utilities.getString(R.string.attendanceStatusUnassist))) {
            return "1";
        } else if(attendanceStatus.equalsIgnoreCase(Utilities.getString(R.string.attendanceStatusPending))) {
            return "2";
        }
        return "0";
    }

    /**
     * Filters combine with OR: with none set every row passes, otherwise a row passes when any set
     * filter matches; for example, with the age filter "1", a row with age "1" passes whatever its
     * group.
     */
    private boolean verifyFilters(GuestModel guestModel) {
        if(TextUtils.isEmpty(filterAge) && TextUtils.isEmpty(filterAssistance) && TextUtils.isEmpty(filterGroup)){
            return true;
        }
        if(!TextUtils.isEmpty(filterAge) && guestModel.getAge().equalsIgnoreCase(filterAge)){
            return true;
        }
        if(!TextUtils.isEmpty(filterAssistance) && guestModel.getAssistance().equalsIgnoreCase(filterAssistance)){
            return true;
        }
        // Rows without a group never match a group filter.
        if(!TextUtils.isEmpty(filterGroup) && guestModel.getGroup() != null && guestModel.getGroup().getName().equalsIgnoreCase(filterGroup)){
            return true;
        }
        return false;
    }

    /**
     * Rebuilds guestModelList from the response in order, each main guest followed by its
     * companions, keeping only rows that pass the filters, and then tells the adapter to redraw.
     */
    private void showDataDummy() {
        guestModelList.clear();
        for (GuestInfo guest : dto.getGuestinfo()){
            GuestModel guestModel = new GuestModel();
            guestModel.setId(guest.getGuestid());
            guestModel.setName(guest.getFirstname());
            guestModel.setLastName(guest.getLastname());
            guestModel.setAccompanist(false);
            if(guest.getGroupname() != null){
                GuestGroupModel modelGroup = new GuestGroupModel();
                modelGroup.setName(guest.getGroupname());
                guestModel.setGroup(modelGroup);
            }
            // Null age and attendance values become empty strings, so verifyFilters can compare
            // them without null checks.
            guestModel.setAge(guest.getAgegroup() != null ? String.valueOf(guest.getAgegroup()) : "");
            guestModel.setAssistance(guest.getAttendancestatus() != null ? String.valueOf(guest.getAttendancestatus()) : "");
            guestModel.setEmail("");
            // A null owner flag counts as not the owner.
            guestModel.setOwner(guest.getIsowner() != null ? guest.getIsowner() : false);
            guestModel.setGender(guest.getGender() != null ? guest.getGender() : "");
            guestModel.setTableName(guest.getTableassigned());
            guestModel.setIdParent("");
            if(verifyFilters(guestModel))
                guestModelList.add(guestModel);
            // Companions get the main guest id as parent; the edit tap relies on this to find the
            // parent row and fetch its record.
            if (guest.getCompanioninfo() != null){
                for (CompanionInfo companion : guest.getCompanioninfo()){
                    GuestModel guestModelCompanion = new GuestModel();
                    guestModelCompanion.setIdParent(guest.getGuestid());
                    guestModelCompanion.setId(companion.getCompanionId());
                    guestModelCompanion.setName(companion.getFirstname());
                    guestModelCompanion.setLastName(companion.getLastname());
                    guestModelCompanion.setAccompanist(true);
                    if(companion.getGroupname() != null){
                        GuestGroupModel modelGroupCompanion = new GuestGroupModel();
                        modelGroupCompanion.setName(companion.getGroupname());
                        guestModelCompanion.setGroup(modelGroupCompanion);
                    }
                    guestModelCompanion.setAge(companion.getAgegroup() != null ? String.valueOf(companion.getAgegroup()) : "");
                    guestModelCompanion.setAssistance(companion.getAttendancestatus() != null ? String.valueOf(companion.getAttendancestatus()) : "");
                    guestModelCompanion.setEmail("");
                    guestModelCompanion.setOwner(false);
                    guestModelCompanion.setGender(companion.getGender() != null ? companion.getGender() : "");
                    guestModelCompanion.setTableName(companion.getTableassigned());
                    if(verifyFilters(guestModel))
                        guestModelList.add(guestModelCompanion);
                }
            }
        }
        adapter.setGuestList(guestModelList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the bottom toolbar while any row is selected, and sets the delete icon from the owner
     * flag of the first selected row.
     */
    private void verifySelected(){
        boolean isSelected = false;
        // With nothing selected the delete icon stays hidden
        boolean isOwnerSelected = true;
        if(guestModelList != null){
            for(GuestModel guestModel : guestModelList)
                if(guestModel.isSelected()){
                    isSelected = true;
                    isOwnerSelected = guestModel.isOwner();
                    break;
                }
            lnToolbarBottom.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            imageDelete.setVisibility(isOwnerSelected ? View.GONE : View.VISIBLE);
        } else {
            lnToolbarBottom.setVisibility(View.GONE);
        }
    }

    /**
     * The result comes back through the GetGuestList case of the controller callback, which calls
     * loadData.
     */
    private void getGuestList(){
        controller.getGuestList(mEvent.getEventId());
    }

    /**
     * Fills the counters and buttons from dto, rebuilds the rows and sets the group count text;
     * each section is skipped when its part of the response is null.
     */
    private void loadData() {
        if(dto != null){
            // Clearing select-all first means a select-all left on from before does not carry over
            // to the new list.
            checkBoxSelectAll.setChecked(false);
            if(dto.getInvitationage() != null && dto.getInvitationage().getInvitationstatisticsgr() != null){
                // A missing approval count shows as "0" in the button text.
                String notApprovedText = AppContext.getInstance().getCurrentActivity().getString(R.string.invitados_pendientes_por_confirmar, dto.getInvitationage().getInvitationstatisticsgr().getCompanionseeksapproval() != null ? dto.getInvitationage().getInvitationstatisticsgr().getCompanionseeksapproval() : "0");
                txtInvited.setText(dto.getInvitationage().getInvitationstatisticsgr().getGuestcount() != null ? String.valueOf(dto.getInvitationage().getInvitationstatisticsgr().getGuestcount()) : "");
                txtConfirmated.setText(dto.getInvitationage().getInvitationstatisticsgr().getConfirmedcount() != null ? String.valueOf(dto.getInvitationage().getInvitationstatisticsgr().getConfirmedcount()) : "");
                txtNotAssist.setText(dto.getInvitationage().getInvitationstatisticsgr().getRejectedcount() != null ? String.valueOf(dto.getInvitationage().getInvitationstatisticsgr().getRejectedcount()) : "");
                txtPending.setText(dto.getInvitationage().getInvitationstatisticsgr().getPendingcount() != null ? String.valueOf(dto.getInvitationage().getInvitationstatisticsgr().getPendingcount()) : "");
                // The badge and the arrow both show only when the notifications flag is true,
                // matching when the notification screen can be opened.
                badge.setVisibility(dto.getInvitationage().getInvitationstatisticsgr().getViewnotifications() != null && dto.getInvitationage().getInvitationstatisticsgr().getViewnotifications() ? View.VISIBLE : View.GONE);
                arrow.setVisibility(dto.getInvitationage().getInvitationstatisticsgr().getViewnotifications() != null && dto.getInvitationage().getInvitationstatisticsgr().getViewnotifications() ? View.VISIBLE : View.GONE);
                bntGuestToApprove.setText(notApprovedText);
                int totalApprove = dto.getInvitationage().getInvitationstatisticsgr().getCompanionseeksapproval() != null ? dto.getInvitationage().getInvitationstatisticsgr().getCompanionseeksapproval() : 0;
                // The approval button is hidden when no companion is waiting for approval.
                bntGuestToApprove.setVisibility(totalApprove == 0 ? View.GONE : View.VISIBLE);
            }
            if (dto.getGuestinfo() != null){
                showDataDummy();
            }
            if (dto.getGroupinfo() != null){
                // For a group count of 4 the text is "Grupos 4": characters 0 to 5, the word
                // itself, are gray, and from index 6 on, the space and the number, black; a
                // missing count shows as 0.
                String textGroups = "Grupos" + " " + (dto.getGroupinfo().getGroupCount() != null ? String.valueOf(dto.getGroupinfo().getGroupCount()): "0");
                Spannable wordToSpan = new SpannableString(textGroups);
                wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getInstance().getContext(), R.color.gray1)), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getInstance().getContext(), R.color.black)), 6, textGroups.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                btnTotalGroup.setText(wordToSpan);
            }
        }
    }

    /**
     * Called through UpdateViewListener; it reloads the list like onResume does.
     */
    @Override
    public void onUpdate() {
        getGuestList();
    }

    /**
     * Empty when a main guest is being edited and the companion id when a companion is; set by the
     * edit tap and read in the FetchGuestInfo callback.
     */
    private String idCompanon = "";

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle outState) {

    }

    @Override
    public void onTabFragmentPresented(@Nullable TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {
        // Leaving by back ends this screen, so the receiver is released.
        if (reason == TabStacker.DismissReason.BACK) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mYourBroadcastReceiver);
            receiverRegistered = false;
        }
    }
}
