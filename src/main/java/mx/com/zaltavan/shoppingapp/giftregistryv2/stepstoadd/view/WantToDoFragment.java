/*
 * Lets the user pick between creating a new gift table for the chosen event type or entering an
 * existing one. The create button asks WantToDoController to validate the event for the stored
 * profile; the controller answers through CreateEvent. If creation is allowed, the matching event
 * config is looked up and the first creation step is opened; if not, the message goes to the
 * optional ResultWantToDo listener and the fragment is popped.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.dynatrace.android.callback.Callback;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventCategoryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventPrincipalData;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.controller.WantToDoController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.GiftRegistrySelect1Fragment;

/**
 * Acts as its own click listener for both buttons and as the controller's CreateEvent callback.
 */
public class WantToDoFragment extends BaseFragment implements View.OnClickListener, WantToDoController.CreateEvent, TabStacker.TabStackInterface {

    private String eventType;
    private String eventCategory;
    /**
     * Holds the celebration and open event configs that startCreateEvent searches by name.
     */
    private EventCategoryDto dto;

    private Button btnCreateGiftTable;
    private Button btnEnterGiftTable;

    private WantToDoController controller;
    private View view;
    /**
     * Optional receiver for the failure message, set through setResult; when null, a refusal only
     * pops the fragment.
     */
    private ResultWantToDo result;

    private WantToDoController.CreateEvent onCreateEvent = null;

    public interface ResultWantToDo {
        void onFailWantToDo(String message);
    }

    /**
     * Packs type, category and config under the keys that onCreate reads back.
     */
    public static WantToDoFragment newInstance(String eventType, String eventCategory, EventCategoryDto dto) {
        Bundle args = new Bundle();
        args.putString("keyEventType", eventType);
        args.putString("keyEventCategory", eventCategory);
        args.putParcelable("keyDto", dto);

        WantToDoFragment fragment = new WantToDoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each value is read only when its key is present; a missing key leaves the field null.
        if (getArguments() != null) {
            if (getArguments().containsKey("keyEventType")) {
                eventType = getArguments().getString("keyEventType");
            }

            if (getArguments().containsKey("keyEventCategory")) {
                eventCategory = getArguments().getString("keyEventCategory");
            }
            if (getArguments().containsKey("keyDto")) {
                dto = getArguments().getParcelable("keyDto");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_want_to_do, container, false);

        initView(view);

        // Created in onCreateView, so a controller exists before any button can be clicked.
        controller = new WantToDoController(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart so the header is applied again each time the fragment becomes visible.
        interactionListener.initCustomHeader(false, false, false, false, false, "¿Qué deseas hacer?", false);
    }

    private void initView(View view) {
        btnCreateGiftTable = view.findViewById(R.id.btnCreateGiftTable);
        btnEnterGiftTable = view.findViewById(R.id.btnEnterGiftTable);
        btnCreateGiftTable.setOnClickListener(this);
        btnEnterGiftTable.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Callback.onClick_enter(v);
        try {
            super.onClick(v);
            switch (v.getId()) {
                case R.id.btnCreateGiftTable:
                    String profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
                    // Validation is asynchronous; the answer arrives in onCanCreateEvent or
                    // onCanNotCreateEvent.
                    controller.validateEvent(profileId, eventType);
                    break;
                case R.id.btnEnterGiftTable:
                    String userEmail = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail);
                    String profileIdUser = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
                    // Fetches the user's events with the stored email and profile id.
                    controller.getEvents(userEmail, profileIdUser);
                    break;
            }
        } finally {
            Callback.onClick_exit();
        }
    }

    @Override
    public void onCanCreateEvent() {
        startCreateEvent();
    }

    @Override
    public void onCanNotCreateEvent(String message) {
        if (result != null) {
            result.onFailWantToDo(message);
        }

        // The failure is reported before popping, so the listener gets the message while this
        // fragment is still on the stack.
        ScreenManager.getInstance().popFragment();
    }

    /**
     * Chooses the celebration configs when eventCategory equals
     * GiftRegistrySelect1Fragment.CELEBRATION ignoring case, and the open configs otherwise. The
     * first config whose name equals eventType is put under "EVENT", the key
     * GiftRegistryStep4Fragment reads. With no match, the bundle is sent without it.
     */
    private void startCreateEvent() {
        GiftRegistryStep1Fragment fragment = new GiftRegistryStep1Fragment();

        Bundle bundle = new Bundle();
        if (eventCategory.equalsIgnoreCase(GiftRegistrySelect1Fragment.CELEBRATION)) {
            for (EventPrincipalData object : dto.getCelebrationeventsconfig()) {
                if (object.getName().equals(eventType)) {
                    bundle.putParcelable("EVENT", object);
                    break;
                }
            }
        }
        else {
            for (EventPrincipalData object : dto.getOpeneventsconfig()) {
                if (object.getName().equals(eventType)) {
                    bundle.putParcelable("EVENT", object);
                    break;
                }
            }
        }

        ScreenManager.getInstance().showFragmentAnimationWithArguments(fragment, "GiftRegistryStep1Fragment", bundle);
    }

    public void setResult(ResultWantToDo result) {
        this.result = result;
    }

    // TabStackerInterface
    @Override
    public View onSaveTabFragmentInstance(Bundle extraStateToBeSaved) {
        // Returns the inflated view so TabStacker can reuse it.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle extraStateToBeRestored) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }
}
