/*
 * Shows the admin screen for the event held in AppContext. It asks the controller for the event's
 * edit details and fills in the name, the celebrated names, the image and the stakeholder list
 * when the listener receives the response. Tapping a stakeholder or the add-admin button opens an
 * EditDataCelebratedFragment dialog that targets this fragment with request code 1. A RESULT_OK
 * from that dialog re-requests the details, so the same listener redraws the screen. The listener
 * also handles the event-categories response by opening the event-type selection screen. initView
 * runs from onCreateView, onViewCreated and onViewStateRestored, so widgets and click listeners
 * are bound again on each of those calls.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CelebrityInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventCategoryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventDetailsInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetEventEditDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Owner;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.InfoEventController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.EditDataCelebratedFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.adapter.RVStakeholderAdapter;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.GiftRegistrySelect1Fragment;

public class InfoEventFragment extends BaseFragment implements View.OnClickListener, TabStacker.TabStackInterface {
    private InfoEventController controller;
    private View view;
    private Button btnOtherTables;
    private TextView textNameEvent;
    private TextView textCelebrated;
    private ImageView imageView;

    private RecyclerView recyclerView;
    private RVStakeholderAdapter adapter;

    /**
     * Set from AppContext in onCreateView before the details request. The listener reads it for
     * the event name and the owner list.
     */
    private EventInfoDto mEvent = null ;
    /**
     * Stays null until the first GetEventEditDetailsDto arrives. Until then, the constraint click
     * and addAmin pass null on to the next screen.
     */
    private EventDetailsInfo mEventDetailsInfo = null ;
    private Button btnAddAdmin;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        interactionListener.initCustomHeader(true,
                false,
                true,
                true,
                true,
                "",
                false,
                true,
                getString(R.string.update_event_data_title));
        interactionListener.enableMegaMenu(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_info_event, container,  false);
        controller = new InfoEventController();
        // Assigned before requestEventEditDetails at the end of this method, so the first response
        // already has a receiver.
        controller.dataLoadListener = new InfoEventController.DataLoadListener() {
            @Override
            public void onDataLoadFinished(AtgAdapterDto object, AtgAdapterClient.Operation op) {
                // A categories response opens the event-type selection screen. The DTO is passed
                // under the key EVENTS_CATEGORY.
                if( op != null && op == AtgAdapterClient.Operation.EventCategories && object != null){
                    GiftRegistrySelect1Fragment giftRegistrySelect1Fragment = new GiftRegistrySelect1Fragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EVENTS_CATEGORY", (EventCategoryDto)object);
                    giftRegistrySelect1Fragment.setArguments(bundle);
                    ScreenManager.getInstance().showFragmentAnimation(giftRegistrySelect1Fragment, "GiftRegistrySelect1Fragment");
                }
                // This branch is chosen by the response type, not by the operation. It handles
                // both the first load and each reload after an edit.
                if( object != null && object instanceof GetEventEditDetailsDto){
                    GetEventEditDetailsDto resp = (GetEventEditDetailsDto) object;
                    mEventDetailsInfo = resp.getEventDetailsInfo();

                    // The add-admin button is shown only when the server says another owner can be
                    // added.
                    btnAddAdmin.setVisibility(mEventDetailsInfo.isCanAddOwner()?View.VISIBLE : View.GONE);

                    textNameEvent.setText(mEvent.getEventName());
                    // When a second celebrant exists, both first names are joined through the
                    // formatter string resource. Otherwise only the first celebrant's name is
                    // shown.
                    String name = mEventDetailsInfo.getCeleb2firstName()!=null?getString(R.string.formatter_str_and_str,mEventDetailsInfo.getCeleb1firstName(),mEventDetailsInfo.getCeleb2firstName()):mEventDetailsInfo.getCeleb1firstName();
                    textCelebrated.setText(name);
                    // The details image replaces the summary image loaded by initView. When the
                    // URL is empty, the summary image stays.
                    if(!TextUtils.isEmpty(mEventDetailsInfo.getImageURL())){
                        try {
                            Picasso.get()
                                    .load(mEventDetailsInfo.getImageURL())
                                    .placeholder(R.drawable.error_image_500x400)
                                    .into(imageView);
                        } catch ( Exception e) {
                            // image loading failures are ignored
                        }
                    }
                    // A null celebrity list becomes an empty list, so the adapter always receives
                    // a list.
                    adapter = new RVStakeholderAdapter(mEventDetailsInfo.getCelebrityInfo() != null ?
                            mEventDetailsInfo.getCelebrityInfo() : new ArrayList<CelebrityInfo>());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                    adapter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The adapter puts each row's CelebrityInfo in the clicked view's tag.
                            CelebrityInfo celebrityInfo = (CelebrityInfo) v.getTag();
                            bundle.putParcelable("keyCelebratedInfo", celebrityInfo);
                            EditDataCelebratedFragment editDataCelebratedFragment = new EditDataCelebratedFragment();
                            editDataCelebratedFragment.setArguments(bundle);
                            String userOwner = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
                            // Checks each owner against two things. A case-insensitive profile-id
                            // match with the logged-in user sets whether the user is a primary
                            // owner. A primary owner whose owner id matches the tapped celebrity's
                            // repository id marks that contact as the main owner. Setters are
                            // called only on a match, so a later match overwrites an earlier one.
                            for (Owner owner : mEvent.getEventSummaryDto().getOwners()) {
                                if (owner.getProfileid() != null && owner.getProfileid().equalsIgnoreCase(userOwner)) {
                                    editDataCelebratedFragment.setIamMainOwner(owner.getPrimaryowner());
                                }
                                if (owner.getPrimaryowner() && owner.getOwnerid() != null && celebrityInfo.getRepositoryId() != null && owner.getOwnerid().equalsIgnoreCase(celebrityInfo.getRepositoryId())) {
                                    editDataCelebratedFragment.setContactMainOwner(owner.getPrimaryowner());
                                }
                            }
                            // Request code 1 is the code that onActivityResult checks before
                            // reloading.
                            editDataCelebratedFragment.setTargetFragment(InfoEventFragment.this, 1);
                            editDataCelebratedFragment.setmEventDetailsInfo(mEventDetailsInfo);
                            editDataCelebratedFragment.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), EditDataCelebratedFragment.class.getSimpleName());
                        }
                    });
                    // Details are reloaded after each successful edit, so this check stops a new
                    // divider from being stacked on every reload.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                                layoutManager.getOrientation());
                        recyclerView.addItemDecoration(dividerItemDecoration);
                    }
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setNestedScrollingEnabled(false);
                }
            }
        };
        initView(view);
        mEvent = AppContext.getCurrentEvent();
        String user = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
        // Details are requested for the stored profile id. The result comes back through
        // dataLoadListener above.
        controller.requestEventEditDetails(mEvent.getEventId(), user);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Finds the widgets and wires their click listeners to onClick. It can run several times on
     * the same view, and each run rebinds the same widgets.
     */
    private void initView(View view) {
        if (view != null ){
            Button button = view.findViewById(R.id.btn_create_new_event);
            button.setOnClickListener(this);
            setHasOptionsMenu(true);
            btnOtherTables = view.findViewById(R.id.btn_other_gift_tables);
            btnAddAdmin = view.findViewById(R.id.btnAddAdmin);
            btnAddAdmin.setOnClickListener(this);
            textNameEvent = view.findViewById(R.id.event_name_label);
            textCelebrated = view.findViewById(R.id.textview_name_event);
            imageView = view.findViewById(R.id.circleImageView);
            recyclerView = view.findViewById(R.id.recyclerview_stakeholder);
            recyclerView.setHasFixedSize(true);
            view.findViewById(R.id.constraint).setOnClickListener(this);
            // The other-tables button is shown only when the user has more than one event. For
            // example, two stored events make it visible and one hides it.
            if(AppContext.getUserEvents().getEventList().size()>1){
                btnOtherTables.setVisibility(View.VISIBLE);
                btnOtherTables.setOnClickListener(this);
            } else {
                btnOtherTables.setVisibility(View.GONE);
            }
            // Loads the event summary's profile image, using the same drawable as placeholder and
            // error image. Any exception is caught and ignored, so the screen still opens.
            try {
                Picasso.get()
                        .load(mEvent.getEventSummaryDto().getEventprofileimage())
                        .placeholder(ContextCompat.getDrawable(getActivity(),R.drawable.error_image_500x400))
                        .error(ContextCompat.getDrawable(getActivity(),R.drawable.error_image_500x400))
                        .into(imageView);
            } catch ( Exception ex ) {
                // image loading failures are ignored
            }
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // getView returns null before the view exists. In that case the rebinding is skipped.
        if (getView() != null) {
            initView(getView());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_create_new_event:
                // A user who is not logged in requests the categories with an empty profile id.
                String profileId = AppContext.getInstance().isLoggedIn() ? PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId) : "";
                controller.getEventCategories(profileId);
                break;
            case R.id.btn_other_gift_tables:
                controller.goTo( "gift_other_table");
                break;
            case R.id.btnAddAdmin:
                addAmin();
                break;
            case R.id.constraint:
                Bundle bundle = new Bundle();
                // Passes the loaded details under keyEventInfoShow to the update_event
                // destination. The value is null if the details have not arrived yet.
                bundle.putParcelable("keyEventInfoShow", mEventDetailsInfo);
                controller.goTo( bundle,"update_event");
                break;
        }
    }

    /**
     * Opens the same dialog as a stakeholder tap, but without arguments or ownership flags. It
     * uses request code 1, so a successful save also triggers a reload.
     */
    private void addAmin() {
        EditDataCelebratedFragment editDataCelebratedFragment = new EditDataCelebratedFragment();
        editDataCelebratedFragment.setTargetFragment(InfoEventFragment.this, 1);
        editDataCelebratedFragment.setmEventDetailsInfo(mEventDetailsInfo);
        editDataCelebratedFragment.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), EditDataCelebratedFragment.class.getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The screen reloads only for this fragment's dialog code and only when the dialog reports
        // success.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            String user = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
            controller.requestEventEditDetails(mEvent.getEventId(), user);
        }
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Returns the inflated root so that TabStacker can keep this view for the tab.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}
