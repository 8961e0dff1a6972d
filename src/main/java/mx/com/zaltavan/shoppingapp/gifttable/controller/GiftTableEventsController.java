/*
 * Shows the list of gift-registry events and, when one is tapped, fetches its details and opens
 * the detail screen. loadViews binds a fresh adapter over the stored events response. The click
 * handler looks up the event by position and sends an event-details request, using the stored
 * event_id as the event type. On success it pushes a GiftTableDetailFragment that carries the
 * response. setDto, setRootView, setContext and setEvent_id must be set before loadViews or the
 * first tap.
 */
package mx.com.zaltavan.shoppingapp.gifttable.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.gifttable.GetEventDetailsResponseDto;
import mx.com.zaltavan.atgadapterclient.dto.gifttable.GetEventsResponseDto;
import mx.com.zaltavan.atgadapterclient.dto.gifttable.GrEvent;
import mx.com.zaltavan.atgadapterclient.params.gifttable.GetEventDetailsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.gifttable.model.GiftTableEventsAdapter;
import mx.com.zaltavan.shoppingapp.gifttable.view.GiftTableDetailFragment;

public class GiftTableEventsController extends BaseController {

    private Context context = null;
    private View rootView = null;
    private GetEventsResponseDto dto = null;
    private ListView list = null;
    private GiftTableEventsAdapter adapter = null;
    /**
     * Event type sent with every details request. It is stored as an int and sent as its decimal
     * string, so 3 becomes "3".
     */
    private int event_id;

    public void setDto(GetEventsResponseDto dto) {
        this.dto = dto;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public int getEvent_id() {
        return event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    /**
     * Each call replaces the adapter and the click listener, so calling it again after setDto
     * shows the new events.
     */
    public void loadViews() {
        if (adapter != null) {
            adapter = null;
        }

        adapter = new GiftTableEventsAdapter();
        adapter.setDto(dto);
        list = rootView.findViewById(R.id.gt_listView);
        list.setAdapter(adapter);
        list.setOnItemClickListener((adapterView, view, i, l) -> {
            // The clicked position is used directly as an index into getGrEvents, so the adapter's
            // row order must match that list's order.
            GrEvent grEvent = dto.getGrEvents().get(i);
            // The dialog is removed first thing in both the success and the error callback.
            ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
            GetEventDetailsParams params = new GetEventDetailsParams();
            params.setEvent_type(String.valueOf(getEvent_id()));
            params.setEvent_no(grEvent.getEventNo());
            WebServicesManager.getInstance().getEventDetails(new AtgAdapterClientController.AtgAdapterClientListener() {
                @Override
                public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
                    ScreenManager.getInstance().deleteProgressDialog();
                    // This dto parameter shadows the events field. A status code of 0 is success.
                    // Any other code closes the dialog without a message or navigation.
                    if (dto != null && dto.getStatus().getStatusCode() == 0) {
                        GetEventDetailsResponseDto eventDetailsResponseDto = (GetEventDetailsResponseDto) dto;
                        Fragment baseFragment = new GiftTableDetailFragment();
                        Bundle bundle = new Bundle();
                        // The event type goes under "GiftTableSelection" and the whole response
                        // under "GiftTableDto". The same "GiftTableSelection" string is also used
                        // as the fragment tag below.
                        bundle.putString("GiftTableSelection", eventDetailsResponseDto.getGrEventDetails().getType());
                        bundle.putSerializable("GiftTableDto", eventDetailsResponseDto);
                        baseFragment.setArguments(bundle);
                        ScreenManager.getInstance().showFragmentAnimation(baseFragment, "GiftTableSelection", true, null);
                    }
                }

                @Override
                public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
                    ScreenManager.getInstance().deleteProgressDialog();
                    // An alert appears only when the response carries an error description.
                    if (dto.getStatus().getErrorDescription() != null)
                        AppContext.getInstance().getCurrentActivity().showAlert(true, context.getString(R.string.aviso), dto.getStatus().getErrorDescription());
                }

            }, params);
        });
    }
}
