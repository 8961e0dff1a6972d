/*
 * Shows the gift table events for a selected id. onCreateView reads the id and the events dto from
 * the arguments and reuses or creates a GiftTableEventsController. It passes the controller the
 * id, context, dto and newly inflated root view, then calls loadViews. onResume sets the shared
 * header and turns off the mega menu through the listener captured in onCreateView.
 */
package mx.com.zaltavan.shoppingapp.gifttable.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.dto.gifttable.GetEventsResponseDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.gifttable.controller.GiftTableEventsController;

public class GiftTableEventsFragment extends BaseFragment implements TabStacker.TabStackInterface {

    private static final String TagTracking = Constants.TagsTracking.GIFT_TABLE_EVENTS.tag();
    private GiftTableEventsController controller;
    private View rootView;
    private GetEventsResponseDto dto;
    /**
     * Stays 0 when no selection argument is passed.
     */
    private int event_id;
    public BaseFragment.FragmentInteractionListener listener;

    public GiftTableEventsFragment() {
        setTAG(TagTracking);
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.initCustomHeader(false, false, false, false, false, "Mesa de regalos", false);
        listener.enableMegaMenu(false);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        this.listener = interactionListener;

        // The arguments are read first so that the controller receives the current id and dto
        // below.
        validateArguments(arguments);

        this.rootView = inflater.inflate(R.layout.fragment_gift_table_events, container, false);

        // Only one controller is created, and it is reused each time the view is rebuilt.
        if (this.controller == null) {
            this.controller = new GiftTableEventsController();
        }

        this.controller.setEvent_id(this.event_id);
        this.controller.setContext(getContext());
        this.controller.setDto(this.dto);
        this.controller.setRootView(this.rootView);

        this.controller.loadViews();

        return this.rootView;
    }


    private void validateArguments(Bundle arguments) {
        if (arguments != null) {
            // An int stored in a Bundle is held as a boxed Integer, which is Serializable, so this
            // check works as a test that the key is present.
            if (arguments.getSerializable("GiftTableSelection") != null) {
                this.event_id = arguments.getInt("GiftTableSelection");
            }
            if (arguments.getSerializable("GiftTableDto") != null) {
                this.dto = (GetEventsResponseDto) arguments.getSerializable("GiftTableDto");
            }
        }
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Returns the existing view so the tab stack can show it again.
        return rootView;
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
