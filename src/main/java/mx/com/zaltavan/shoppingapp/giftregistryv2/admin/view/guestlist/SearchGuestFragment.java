/*
 * Lets the user search a guest list passed in through the fragment arguments and open one guest,
 * or one companion, for editing. Each text change filters the full list into the list behind the
 * RVSearchGuest adapter, matching first name, last name or group name while ignoring case and
 * accents. Tapping a row stores the tapped guest's state in modelGuestSelected and idCompanon,
 * then asks the controller for the principal guest's details. The controller callback reads those
 * same two fields to turn the response into a GuestModel, and then requests navigation to the edit
 * screen. The click handler must therefore run before its fetch result arrives.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.Companioninfodetail;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.FetchGuestInfoDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.SearchGuestController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestGroupModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.adapter.RVSearchGuest;

public class SearchGuestFragment extends BaseFragment implements TabStacker.TabStackInterface {


    private EditText edittextSearchGuest;
    private RecyclerView recyclerGuest;
    private TextView textviewGuestNotFound;
    private RVSearchGuest searchGuest;
    private SearchGuestController controller;
    /**
     * The principal guest behind the last tap: the tapped row itself, or, for a companion, the
     * parent found in listFilterDto.
     */
    private GuestModel modelGuestSelected;
    /**
     * Empty after a principal guest is tapped, and holds the companion's id after a companion is
     * tapped. The fetch callback branches on this value.
     */
    private String idCompanon = "";
    private EventInfoDto mEvent = null;


    private View view;

    /**
     * Backing list handed to the adapter once; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<GuestModel> listFilter = new ArrayList<>();
    /**
     * Full, unfiltered guest list read from the arguments; every search runs against it.
     */
    private List<GuestModel> listFilterDto;



    /**
     * NFD splits each accented letter into its base letter plus combining marks, and the regex
     * then deletes the marks, e.g. "José" becomes "Jose".
     */
    public static String removeDiacriticalMarks(String string) {
        return Normalizer.normalize(string, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_search_guest, container, false);
        initView(view);



            // The event is read once per view creation, and its id is used for every guest fetch.
            mEvent = AppContext.getCurrentEvent();


        // Reacts only to a non-null FetchGuestInfo result; other operations and null values are
        // ignored.
        controller = new SearchGuestController((dto, operation) -> {

            if (dto == null || operation == null) {
                return;
            }
            if (operation == AtgAdapterClient.Operation.FetchGuestInfo) {
                FetchGuestInfoDto fetchGuestInfoDto = (FetchGuestInfoDto) dto;



                // Without guest detail in the response, nothing is built and no navigation
                // happens.
                if (fetchGuestInfoDto.getGuestinfodetail() == null)
                    return;

                Companioninfodetail companioninfodetailSelected = null;
                GuestModel guestSelected = new GuestModel(  );
                Bundle args = new Bundle();


                // Companion path: taken only when a companion was tapped and the response lists
                // companions. The first companion whose id matches idCompanon, ignoring case, is
                // used.
                if (!TextUtils.isEmpty(idCompanon) && fetchGuestInfoDto.getGuestinfodetail().getCompanioninfodetail() != null) {
                    for (Companioninfodetail information: fetchGuestInfoDto.getGuestinfodetail().getCompanioninfodetail() ) {
                        if (information.getCompanionid().equalsIgnoreCase( idCompanon )){
                            companioninfodetailSelected = information;
                            break;
                        }
                    }

                    if (companioninfodetailSelected != null ) {
                        GuestGroupModel group = new GuestGroupModel();
                        group.setName( fetchGuestInfoDto.getGuestinfodetail().getGroupname()!= null? fetchGuestInfoDto.getGuestinfodetail().getGroupname():"" );
                        group.setId( fetchGuestInfoDto.getGuestinfodetail().getGroupid()!=null?fetchGuestInfoDto.getGuestinfodetail().getGroupid():"" );
                        // The parent model gets group and email from the response and travels as
                        // "guest_selected" next to the companion.
                        modelGuestSelected.setGroup( group );

                        modelGuestSelected.setEmail( fetchGuestInfoDto.getGuestinfodetail().getEmailid() !=null? fetchGuestInfoDto.getGuestinfodetail().getEmailid():"" );

                        args.putParcelable("guest_selected",modelGuestSelected);

                        guestSelected.setId(idCompanon);
                        // The companion's parent id is the principal guest id from the response.
                        // Its table name is copied from the parent model.
                        guestSelected.setIdParent( fetchGuestInfoDto.getGuestinfodetail().getGuestid() );
                        guestSelected.setName( companioninfodetailSelected.getFirstname() );
                        guestSelected.setLastName( companioninfodetailSelected.getLastname() !=null ? companioninfodetailSelected.getLastname():"" );
                        guestSelected.setAccompanist( true );
                        GuestGroupModel groupCompanion = new GuestGroupModel();
                        groupCompanion.setName( companioninfodetailSelected.getGroupname() !=null ?companioninfodetailSelected.getGroupname():"" );
                        groupCompanion.setId( companioninfodetailSelected.getGroupid() != null ? companioninfodetailSelected.getGroupid():"" );
                        guestSelected.setGroup( groupCompanion );
                        guestSelected.setAge( companioninfodetailSelected.getAgegroup() !=null ? String.valueOf( companioninfodetailSelected.getAgegroup()):""  );
                        guestSelected.setAssistance( companioninfodetailSelected.getAttendancestatus()!=null? String.valueOf(companioninfodetailSelected.getAttendancestatus()):"" );
                        guestSelected.setEmail( companioninfodetailSelected.getEmailid() !=null ? companioninfodetailSelected.getEmailid():"" );
                        guestSelected.setOwner( false );
                        guestSelected.setGender( companioninfodetailSelected.getGender() != null? companioninfodetailSelected.getGender():""  );
                        guestSelected.setTableName(modelGuestSelected != null? modelGuestSelected.getTableName():"");
                    }
                }else {
                    // Principal guest, or a companion tap when the response has no companion list.
                    // Example with idCompanon "" and guestid "g7": id "g7", idParent "g7",
                    // accompanist false. With idCompanon "c1": id "c1", idParent "", accompanist
                    // true.
                    guestSelected.setId( TextUtils.isEmpty(idCompanon) ? fetchGuestInfoDto.getGuestinfodetail().getGuestid():idCompanon );
                    guestSelected.setIdParent( TextUtils.isEmpty( idCompanon ) ?fetchGuestInfoDto.getGuestinfodetail().getGuestid():"" );
                    guestSelected.setName( fetchGuestInfoDto.getGuestinfodetail().getFirstname() );
                    guestSelected.setLastName( fetchGuestInfoDto.getGuestinfodetail().getLastname() != null? fetchGuestInfoDto.getGuestinfodetail().getLastname():""  );
                    guestSelected.setAccompanist( TextUtils.isEmpty(idCompanon) ? false:true  );
                    GuestGroupModel group = new GuestGroupModel();
                    group.setName( fetchGuestInfoDto.getGuestinfodetail().getGroupname() !=null ? fetchGuestInfoDto.getGuestinfodetail().getGroupname():"" );
                    group.setId( fetchGuestInfoDto.getGuestinfodetail().getGroupid()!=null?fetchGuestInfoDto.getGuestinfodetail().getGroupid():"" );
                    guestSelected.setGroup( group );
                    guestSelected.setAge( fetchGuestInfoDto.getGuestinfodetail().getAgegroup() !=null?String.valueOf( fetchGuestInfoDto.getGuestinfodetail().getAgegroup()):""  );
                    guestSelected.setAssistance( fetchGuestInfoDto.getGuestinfodetail().getAttendancestatus()!=null? String.valueOf(fetchGuestInfoDto.getGuestinfodetail().getAttendancestatus()):"" );
                    guestSelected.setEmail( fetchGuestInfoDto.getGuestinfodetail().getEmailid() !=null ? fetchGuestInfoDto.getGuestinfodetail().getEmailid():"" );
                    // Owner status and table name are taken from the tapped list model, not from
                    // the response.
                    guestSelected.setOwner( modelGuestSelected != null && modelGuestSelected.isOwner() );
                    guestSelected.setGender( fetchGuestInfoDto.getGuestinfodetail().getGender() != null?fetchGuestInfoDto.getGuestinfodetail().getGender():""  );
                    guestSelected.setTableName(modelGuestSelected != null? modelGuestSelected.getTableName():"");
                    // Every companion in the response becomes a child GuestModel whose idParent is
                    // this guest's id. A group is attached only when the group name is non-null,
                    // and the table name is left blank.
                    List<GuestModel> listCompanions= new ArrayList<>();
                    if (fetchGuestInfoDto.getGuestinfodetail().getCompanioninfodetail() != null){
                        for (Companioninfodetail item: fetchGuestInfoDto.getGuestinfodetail().getCompanioninfodetail()) {
                            GuestModel companionToAdd = new GuestModel();
                            companionToAdd.setIdParent( guestSelected.getId() );
                            companionToAdd.setId( item.getCompanionid() );
                            companionToAdd.setName( item.getFirstname() );
                            companionToAdd.setLastName( item.getLastname() );
                            companionToAdd.setAccompanist( true );

                            if (item.getGroupname() != null){
                                GuestGroupModel groupCompanion = new GuestGroupModel();
                                groupCompanion.setName( item.getGroupname() );
                                groupCompanion.setId( item.getGroupid() );
                                companionToAdd.setGroup( groupCompanion );
                            }
                            companionToAdd.setAge( item.getAgegroup() !=null ? String.valueOf( item.getAgegroup()):""  );
                            companionToAdd.setAssistance( item.getAttendancestatus()!=null? String.valueOf( item.getAttendancestatus() ):"" );
                            companionToAdd.setEmail( item.getEmailid() );
                            companionToAdd.setOwner( false );
                            companionToAdd.setGender( item.getGender() != null? item.getGender():"");
                            companionToAdd.setTableName("");
                            listCompanions.add( companionToAdd );
                        }
                    }
                    guestSelected.setAccompanistList( listCompanions );
                }

                // "guest" always carries the built model; "guest_selected" is added only on the
                // companion path.
                args.putParcelable("guest",guestSelected);

                controller.requestGoTo(args,"guest_edit","guest_list_principal");


            }
        });
        return view;
    }

    private void initView(View view) {
        edittextSearchGuest =  view.findViewById(R.id.edittext_search_guest);
        recyclerGuest =  view.findViewById(R.id.recycler_guest);
        textviewGuestNotFound =  view.findViewById(R.id.textview_guest_not_found);

        // The list is read under the key "OBJLISTGuest" only when that argument is present.
        if (getArguments() != null && getArguments().getSerializable("OBJLISTGuest") != null) {
            listFilterDto = getArguments().getParcelableArrayList("OBJLISTGuest");;
        }

        // The search action only hides the not-found text and shows the list. Returning true marks
        // the action as handled.
        edittextSearchGuest.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH)  {
                textviewGuestNotFound.setVisibility( View.GONE );
                recyclerGuest.setVisibility( View.VISIBLE );
                return true;
            }
             return false;
        });

        edittextSearchGuest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Filtering reruns on every edit, using the field's full current text.
            @Override
            public void afterTextChanged(Editable editable) {
                changeTextSearch(edittextSearchGuest.getText().toString());

            }
        });
        // Adapter and list setup run last, after the argument list has been read.
        showDataDummy();
    }

    @Override
    public  void hideKeyboard(){
        // Hides the cursor and closes the soft keyboard through the current activity's input
        // method service.
        edittextSearchGuest.setCursorVisible( false );
        InputMethodManager imm = (InputMethodManager) AppContext.getInstance().getCurrentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edittextSearchGuest.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showDataDummy() {

        // The adapter starts over the empty listFilter, so no rows appear until the text first
        // changes.
        searchGuest = new RVSearchGuest(listFilter, v -> {


            hideKeyboard();
            GuestModel guestSelected = (GuestModel) v.getTag();

            // For a companion, the tapped id is remembered and the parent is looked up in the full
            // list by idParent, ignoring case.
            if (guestSelected.isAccompanist()) {
                idCompanon = guestSelected.getId();
                for (GuestModel item: listFilterDto) {
                    if (item.getId().equalsIgnoreCase( guestSelected.getIdParent() )){
                        modelGuestSelected = item;
                        break;
                    }
                }

            } else {
                idCompanon = "";
                modelGuestSelected = guestSelected;
            }
            // The fetch always asks for the principal guest. Example: companion "c1" with parent
            // "g7" calls fetchGuestInfo(eventId, "g7") and leaves idCompanon as "c1".
            controller.fetchGuestInfo( mEvent.getEventId(), guestSelected.isAccompanist() ? guestSelected.getIdParent() : guestSelected.getId() );

        });

        // Dragging or scrolling the list dismisses the keyboard. Returning false leaves the drag
        // event unhandled.
        recyclerGuest.setOnDragListener( (v, event) -> {
            hideKeyboard();
            return false;
        } );
        // Hides the keyboard as soon as the user starts dragging the list.
        recyclerGuest.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });


        recyclerGuest.setNestedScrollingEnabled(false);
        recyclerGuest.setAdapter(searchGuest);
        recyclerGuest.setHasFixedSize(true);
        recyclerGuest.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);

        recyclerGuest.addItemDecoration(itemDecoration);
    }

    private void changeTextSearch(String text){
        // Refilling in place keeps the list the adapter holds.
        listFilter.clear();
        for (GuestModel allGuests: listFilterDto) {

            // A guest matches if its first name, or its non-empty last name or group name,
            // contains the query once both are lowercased and stripped of accents. For example,
            // "GON" matches "González". An empty query matches every guest, because contains("")
            // is true.
            if (removeDiacriticalMarks( allGuests.getName().toLowerCase() ).contains( removeDiacriticalMarks( text.toLowerCase() ) ) || (!TextUtils.isEmpty(allGuests.getLastName() )  && removeDiacriticalMarks(  allGuests.getLastName()).toLowerCase().contains( removeDiacriticalMarks( text.toLowerCase() ) ) )
                    ||  (allGuests.getGroup() != null && !TextUtils.isEmpty( allGuests.getGroup().getName() )  && removeDiacriticalMarks( allGuests.getGroup().getName() ).toLowerCase().contains(  removeDiacriticalMarks(text.toLowerCase() ) )) )
                listFilter.add(allGuests);
        }
        // Rows can be added and removed in any pattern, so the whole adapter is refreshed.
        searchGuest.notifyDataSetChanged();
    }


    /**
     * Returns the held root view to TabStacker. The other tab callbacks do nothing.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedState) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }
}
