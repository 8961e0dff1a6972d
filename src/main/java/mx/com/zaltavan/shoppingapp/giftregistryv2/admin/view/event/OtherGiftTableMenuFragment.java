/*
 * Lists the user's gift-registry events so they can pick another table. onCreateView inflates the
 * list, starts the user-events request through the controller and then attaches the listener. The
 * listener accepts only GetUserEvents responses that are GetUserEventsDto instances. The handler
 * removes deleted and fraud-deleted events, stores the result in AppContext and fills the list
 * when the total is not zero.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.event.OtherGiftTableMenuController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.event.OtherGiftTableMenuAdapter;

public class OtherGiftTableMenuFragment extends BaseFragment  implements  View.OnClickListener, TabStacker.TabStackInterface {
    private OtherGiftTableMenuController controller;
    private OtherGiftTableMenuAdapter adapter;
    private RecyclerView recycler_other_tables;
    private RecyclerView.LayoutManager mLayoutManager;
    private View viewRoot ;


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
                getString(R.string.others_gift_table_title));
        interactionListener.enableMegaMenu(false);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setGiftRegistry(true);
        // The root view is kept in viewRoot so that onSaveTabFragmentInstance can return it to
        // TabStacker.
        viewRoot = inflater.inflate(R.layout.fragment_other_gift_table_menu, container, false);
        recycler_other_tables = viewRoot.findViewById(R.id.recycler_other_tables);
        recycler_other_tables.setHasFixedSize(true);
        recycler_other_tables.setNestedScrollingEnabled(false);
        controller = new OtherGiftTableMenuController();
        controller.getUserEvents();

        controller.dataLoadListener = new OtherGiftTableMenuController.DataLoadListener() {
            @Override
            public void onDataLoadFinished(AtgAdapterDto object, AtgAdapterClient.Operation op) {
                // A null response does nothing. The list and AppContext keep their previous state.
                if (object == null)  return;

                if( op == AtgAdapterClient.Operation.GetUserEvents) {
                    if ( object instanceof GetUserEventsDto ) {
                        handleUserEventsResponse((GetUserEventsDto) object) ;
                    }
                }
            }
        };

        return viewRoot ;
    }

    /**
     * The progress dialog is removed first, whether or not the response succeeded. The filtered
     * response is stored in AppContext, and InfoEventFragment later reads its event count there to
     * decide whether to show its other-tables button.
     */
    private void handleUserEventsResponse(GetUserEventsDto getUserEvents) {
        ScreenManager.getInstance().deleteProgressDialog();
        if (getUserEvents.isSuccessful() && getUserEvents.getEventList() != null ) {
            // Events with the Deleted or DeletedByFraud status are excluded before the list is
            // stored and shown.
            EventInfoDto.excludeEventsByStatus(getUserEvents.getEventList(), EventStatus.Deleted.getStatus(), EventStatus.DeletedByFraud.getStatus());
            AppContext.setUserEvents(getUserEvents);
            // The decision uses the server's total count, not the size of the filtered list. When
            // the total is zero, the recycler gets no layout manager or adapter.
            if ( getUserEvents.getTotalEvents() != 0) {
                mLayoutManager = new LinearLayoutManager(getContext());
                recycler_other_tables.setLayoutManager(mLayoutManager);
                adapter = new OtherGiftTableMenuAdapter(getContext(), getUserEvents.getEventList());
                recycler_other_tables.setAdapter(adapter);
            }
        }
    }


    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return viewRoot;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }
}
