/*
 * Lists gift registry events in a two-column grid and opens an admin screen for the event that is
 * tapped. onCreateView inflates the layout, looks up the views and builds the controller once.
 * onViewCreated then sets up the feedback button and calls controller.fillData, so the controller
 * must already exist by then. fillAdapter and showDynamicKeys both write the count header, so
 * whichever runs last decides its text.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.OwnGiftsRegistryAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.OwnGiftRegistryController;

public class OwnGiftRegistryFragment extends BaseFragment implements DynamicKeyController.DynamicKeyListener, TabStacker.TabStackInterface {
    private OwnGiftRegistryController controller;

    private View rootView;

    private TextView txtNGiftsRegistry;

    private RecyclerView recyclerView;

    private OwnGiftsRegistryAdapter ownGiftsRegistryAdapter;

    private ExtendedFloatingActionButton medalliaButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setGiftRegistry(true);

        rootView = inflater.inflate(R.layout.fragment_own_gift_registry, container,false);
        findViews();
        // The controller lives as long as this fragment instance, so re-creating the view keeps
        // the same controller instead of building a new one.
        if (controller == null) {
            controller = new OwnGiftRegistryController(this);
        }
        LanvoTro.sendNewPageNamed("GIFT_REGISTRY");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showBottomNavigation(false);
        interactionListener.initCustomHeader(true, false, true, true, true, "", false, true, getString(R.string.mesa_de_regalos));
        interactionListener.enableMegaMenu(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registers this fragment as the listener for the "gift_table_eventList" keys; its
        // showDynamicKeys builds the header from those keys.
        DynamicKeyController.getInstance(getContext()).validateVersionAndKeys("gift_table_eventList", this);

        medalliaButton = view.findViewById(R.id.floating_action_button);

        // When the remote flag is off the feedback button is hidden. When it is on, the delayed
        // shrink and the click handler are set up only if the host is MainActivity and the button
        // starts out extended.
        if (FirebaseManager.getInstance().getShowMedallia()) {
            if (getActivity() instanceof MainActivity) {
                final MainActivity activity = (MainActivity) getActivity();
                if (medalliaButton.isExtended()) {
                    Guideline guideline7 = view.findViewById(R.id.guideline7);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            medalliaButton.shrink();
                            // After Constants.MEDALLIA_BUTTON_TIME milliseconds the button
                            // collapses to its icon and the icon grows by 1.4 with the fraction
                            // dropped, so a 24 px icon becomes 33. guideline7 then moves to 135 px
                            // from the end.
                            medalliaButton.setIconSize((int) (medalliaButton.getIconSize() * 1.4));
                            guideline7.setGuidelineEnd(135);

                        }
                    }, Constants.MEDALLIA_BUTTON_TIME);

                    medalliaButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tag keys and values pair up by index, so both arrays must keep
                            // the same order and length; after tagging, the feedback form opens
                            // for the gift registry section.
                            activity.genericStringsTagging(new String[]{"action", "section", "screen_name", "seccion"},
                                    new String[]{"Te escuchamos", "Mesa de Regalos", "Acceso a Mesas", "Ecommerce"},
                                    getString(R.string.voc_tag));

                            activity.showForm("Mesa de regalos");
                        }
                    });

                    if (activity != null) {
                        activity.restoreView(this, view);
                    }
                }
            }
        } else {
            medalliaButton.setVisibility(View.GONE);
        }


        // Relies on onCreateView having built the controller, which the fragment lifecycle always
        // runs before onViewCreated.
        controller.fillData();
    }

    /**
     * Find views div
     */
    public void findViews(){
        // Needs rootView to be inflated already, since both lookups read from it.
        txtNGiftsRegistry = rootView.findViewById(R.id.txtNGiftsRegistry);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    /**
     * Fill data div
     *
     * @param eventInfo events to list
     */
    public void fillAdapter(final List<EventInfoDto> eventInfo) {
        // Builds a new adapter on each call. Tapping an event stores it in AppContext as the
        // selected event. It then opens SuspendedGiftRegistryFragment when the event's status
        // matches SuspendedForTime ignoring case, and HomeAdminGiftRegistryFragment otherwise;
        // both use the same tag.
        ownGiftsRegistryAdapter = new OwnGiftsRegistryAdapter(getActivity(), eventInfo, new OwnGiftsRegistryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EventInfoDto eventInfo) {
                AppContext.setSelectedEvent(eventInfo);
                ScreenManager.getInstance().showFragmentAnimation(eventInfo.getEventStatus().equalsIgnoreCase(EventStatus.SuspendedForTime.getStatus()) ? SuspendedGiftRegistryFragment.newInstance() :  new HomeAdminGiftRegistryFragment(), "HomeAdminGiftRegistryFragment");
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(ownGiftsRegistryAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // This grid manager replaces the LinearLayoutManager set above, so events lay out two per
        // row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The event count fills the format string's placeholder, so three events put 3 into it;
        // showDynamicKeys may later overwrite this text.
        txtNGiftsRegistry.setText(String.format(getString(R.string.gift_registry_choice_text), eventInfo.size()));
    }




    @Override
    public void showDynamicKeys() {
        // Joins the R.string.have text, the item count and the fetched
        // "eventList.associated.events" text with no separators added. The count falls back to 0
        // while no adapter has been built.
        String text = new StringBuilder().append(getString(R.string.have)).append(ownGiftsRegistryAdapter != null ? ownGiftsRegistryAdapter.getItemCount() : 0).append(DynamicKeyController.getInstance(getContext()).getString("gift_table_eventList", "eventList.associated.events")).toString();

        txtNGiftsRegistry.setText(text);
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return rootView;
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
