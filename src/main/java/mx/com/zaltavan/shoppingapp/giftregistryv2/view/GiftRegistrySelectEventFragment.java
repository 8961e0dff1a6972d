/*
 * Lets the user pick one event type from the group chosen on the landing screen and then start
 * creating a registry for it. The arguments read in onCreate select the group and build the list
 * of enabled event names. Tapping the field asks the controller to show that list, and
 * onEventTypeSelected writes the choice and its disclaimer back. The next step requires a choice
 * and then either checks creation eligibility for the logged-in profile or opens login first.
 * onDataLoadFinished routes the answers: eligibility opens GiftRegistryStep1Fragment, and reloaded
 * categories may open WantToDoFragment, whose failures come back through onFailWantToDo.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventCategoryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventPrincipalData;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.controller.GiftRegistrySelectEventController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.GiftRegistryStep1Fragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.WantToDoFragment;
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;
import mx.com.zaltavan.shoppingapp.utils.customviews.edittextfield.EditTextField;
import mx.com.zaltavan.uicomponents.AdvertisementView;

public class GiftRegistrySelectEventFragment extends BaseFragment
        implements GiftRegistrySelectEventController.DataLoadListener,
        DynamicKeyController.DynamicKeyListener, WantToDoFragment.ResultWantToDo,
        TabStacker.TabStackInterface {
    private View rootView;
    private EditTextField edtSelectOption;
    private TextInputLayout layoutSelectOption;
    private ImageView imgKindCelebration;
    private TextView lblTitle, txtDisclaimer;
    private Button btnNextStep;
    private GiftRegistrySelectEventController controller;
    /**
     * Starts empty, so without arguments every group check below falls to the open-events branch.
     */
    private String typeEvent = "";
    /**
     * Holds only the names of enabled events, which are what the picker shows; events keeps every
     * entry of the group, disabled ones included, for the disclaimer lookup.
     */
    List<String> celebrationAllEvent = new ArrayList<>();
    private EventCategoryDto dto;
    private List<EventPrincipalData> events = new ArrayList<>();
    /**
     * A failure message from WantToDoFragment. It is shown again on every resume until a tap on
     * the field clears it or the categories flow resets it.
     */
    private String errorMessage;
    private AdvertisementView advertisementView;

    public GiftRegistrySelectEventFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, dto stays null and the name list stays empty, so tapping the field
        // shows the "no events" alert.
        if (getArguments() != null) {
            dto = getArguments().getParcelable("DTO");
            typeEvent = getArguments().getString("TYPES");
            getEventOrCelebration();
        }
    }

    private void getEventOrCelebration() {
        // Cleared first because this runs again after categories are reloaded; without it, names
        // would be listed twice.
        celebrationAllEvent.clear();

        if (typeEvent.equalsIgnoreCase(GiftRegistrySelect1Fragment.CELEBRATION))
            events = dto.getCelebrationeventsconfig();
        else
            events = dto.getOpeneventsconfig();


        for (EventPrincipalData data : events) {
            // Disabled entries are left out of the picker but remain in events.
            if (data.getEnalbed())
                celebrationAllEvent.add(data.getName());
        }


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        interactionListener.enableMegaMenu(false);
        rootView = inflater.inflate(R.layout.fragment_gift_registry_select_event, container, false);
        // The controller outlives view recreation and is registered as click, result and data
        // listener, so all of its callbacks land in this fragment.
        if (controller == null) {
            controller = new GiftRegistrySelectEventController(AppContext.getInstance().getContext());
            controller.setOnClickListener(this);
            controller.setResult(this);
            controller.dataLoadListener = this;
        }
        // Views are looked up again on every onCreateView because a new rootView is inflated each
        // time.
        findViews();
        customViews();
        listeners();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        DynamicKeyController.getInstance(getContext())
                .validateVersionAndKeys("gift_table_celebrationPage", this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows a failure that arrived while the screen was away again, and clears the selection
        // so the user must choose once more.
        if (errorMessage != null) {
            advertisementView.setText(errorMessage);
            advertisementView.setVisibility(View.VISIBLE);
            edtSelectOption.setText(null);
        } else {
            advertisementView.setVisibility(View.GONE);
        }
    }

    //region Initialization
    public void findViews() {
        edtSelectOption = rootView.findViewById(R.id.edtSelectOption);
        layoutSelectOption = rootView.findViewById(R.id.layoutSelectoOption);
        lblTitle = rootView.findViewById(R.id.lblTitle);
        btnNextStep = rootView.findViewById(R.id.btnNextStep);
        imgKindCelebration = rootView.findViewById(R.id.imgKindCelebration);
        txtDisclaimer = rootView.findViewById(R.id.txt_disclaimer);
        advertisementView = rootView.findViewById(R.id.advertisement_select_event);
    }

    public void customViews() {
        if (typeEvent.equalsIgnoreCase(GiftRegistrySelect1Fragment.CELEBRATION)) {
            lblTitle.setText(getText(R.string.gift_celebration_registry));
            imgKindCelebration.setImageDrawable(getResources().getDrawable(R.drawable.ic_gift_celebraciones));
        } else {

            lblTitle.setText(getText(R.string.gift_all_registry));
            imgKindCelebration.setImageDrawable(getResources().getDrawable(R.drawable.ic_gift_all));
        }
    }

    public void listeners() {
        edtSelectOption.setOnClickListener(showEvents);
        btnNextStep.setOnClickListener(nextStep);
    }
    //endregion

    //region On Click Events

    public View.OnClickListener showEvents = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clearing the stored error here keeps the banner hidden on later resumes.
            errorMessage = null;
            advertisementView.setVisibility(View.GONE);
            if (celebrationAllEvent.size() == 0) {
                AlertUtil.showMessageAccept(getContext(), null, "No tienes eventos disponibles", "Aceptar", null);
            } else {
                controller.showEvents(celebrationAllEvent);
            }
        }
    };

    private void goToNextStep() {
        // An empty field means no event type was chosen yet; the error is shown on the surrounding
        // layout.
        if (edtSelectOption.getText().toString().isEmpty()) {
            layoutSelectOption.setError(getString(R.string.gift_registry_select_error));
        } else {



            layoutSelectOption.setError("");

            if (AppContext.getInstance().isLoggedIn()) {
                String idProfile = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
                //Agreggate validate profile
                controller.validationCreationEvent(idProfile, edtSelectOption.getText().toString());
            } else {
                //Pedir login
                startActivityForResult(new Intent(getContext(), LoginActivity.class), 1008);
            }


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, so any result delivered to this fragment is handled as
        // a login outcome.
        switch (resultCode) {
            case Activity.RESULT_OK:
                String profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
                // The result can arrive after the fragment has been detached; the controller is
                // only called while it is still added.
                if (isAdded()) {
                    controller.showEventsAvailable(profileId);
                }
                break;

            case Activity.RESULT_CANCELED:
                AppContext.getInstance().getCurrentActivity().showAlert(true, "", getString(R.string.msg_error_login_cancel));
                break;
        }
    }

    public View.OnClickListener nextStep = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            goToNextStep();
        }
    };
    //endregion

    //region WS response
    @Override
    public void onDataLoadFinished(final AtgAdapterDto dto,
                                   final AtgAdapterClient.Operation operation) {
        // A null dto means the call returned no data. A failed eligibility check does nothing,
        // while any other failed operation clears the selected event.
        if (dto != null) {
            switch (operation) {
                case CreationEligibility:
                    startCreateEvent();
                    break;
                case EventCategories:
                    // Replaces the group data from the arguments with the reloaded categories,
                    // then rebuilds the name list from them.
                    this.dto = (EventCategoryDto) dto;

                    getEventOrCelebration();
                    // WantToDoFragment opens only for a logged-in user who already has at least
                    // one event; otherwise this branch stops here.
                    if (AppContext.getInstance().isLoggedIn() &&
                            AppContext.getUserEvents() != null &&
                            AppContext.getUserEvents().getTotalEvents() > 0) {
                        errorMessage = null;
                        WantToDoFragment wantToDo = WantToDoFragment.newInstance(edtSelectOption.getText()
                                .toString(), typeEvent, this.dto);
                        // Registered so a failure inside WantToDoFragment comes back through
                        // onFailWantToDo.
                        wantToDo.setResult(this);
                        ScreenManager.getInstance().showFragmentAnimation(wantToDo, "", true, null);
                    }
                    break;
            }
        } else {
            switch (operation) {
                case CreationEligibility:
                    break;
                default:
                    edtSelectOption.setText("");
            }

        }


    }

    private void startCreateEvent() {
        GiftRegistryStep1Fragment fragment = new GiftRegistryStep1Fragment();
        Bundle bundle = new Bundle();
        // Finds the chosen event in the selected group by exact name, and the first match is used.
        // If no name matches, the bundle has no "EVENT" entry, but the step fragment still opens.
        if (typeEvent.equalsIgnoreCase(GiftRegistrySelect1Fragment.CELEBRATION)) {
            for (EventPrincipalData dtoEvent : dto.getCelebrationeventsconfig()) {
                if (dtoEvent.getName().equals(edtSelectOption.getText().toString())) {
                    bundle.putParcelable("EVENT", dtoEvent);
                    break;
                }
            }
        } else {
            for (EventPrincipalData dtoEvent : dto.getOpeneventsconfig()) {
                if (dtoEvent.getName().equals(edtSelectOption.getText().toString())) {
                    bundle.putParcelable("EVENT", dtoEvent);
                    break;
                }
            }
        }
        ScreenManager.getInstance().showFragmentAnimationWithArguments(fragment, "GiftRegistryStep1Fragment", bundle);
    }


    //endregion

    //region Adapter listener
    @Override
    public void onEventTypeSelected(String eventType) {
        // Searches all entries of the group; if several share the name, the last one's disclaimer
        // stays, and if none match, the disclaimer is left unchanged.
        for (EventPrincipalData data : events) {
            if (data.getName().equals(eventType)) {
                txtDisclaimer.setText(data.getDisclaimermsg());
            }
        }

        // The chosen name becomes the selection that goToNextStep checks and startCreateEvent
        // matches against.
        edtSelectOption.setText(eventType);
        layoutSelectOption.setError("");
    }
    //endregion

    @Override
    public void showDynamicKeys() {
        // Must match the template key requested in onViewCreated.
        String templateKey = "gift_table_celebrationPage";

        // The screen header title also comes from the dynamic keys, so it is set only after they
        // load.
        interactionListener.initCustomHeader(false, false, false, false, false, DynamicKeyController.getInstance(getContext()).getString(templateKey, "celebrationPage.celebrationselect.title"), false);
        edtSelectOption.setHint(DynamicKeyController.getInstance(getContext()).getString(templateKey, "celebrationPage.celebrationselect.message"));

    }

    @Override
    public void onFailWantToDo(String errorMessage) {
        // Stored first so onResume can show it again; any exception from the view updates below is
        // ignored, and the message still appears on the next resume.
        this.errorMessage = errorMessage;
        try {
            advertisementView.setText(errorMessage);
            advertisementView.setVisibility(View.VISIBLE);
            edtSelectOption.setText(null);
        } catch (Exception e) {

        }
    }

    @NonNull
    @Override
    public View onSaveTabFragmentInstance(@NonNull Bundle savedInstanceState) {
        // TabStacker keeps the current view itself; nothing is written to the bundle.
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void onTabFragmentPresented(@NonNull TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(@NonNull TabStacker.DismissReason dismissReason) {

    }
}
