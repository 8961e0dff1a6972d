/*
 * Shows a list of gift-registry events passed in the arguments and uses the chosen one either to
 * answer a caller or to add a product to it. The "keyTo" argument picks the mode: 0 shows radio
 * rows and an action button that hands currentEvent to the registered listener and pops the
 * screen, while 1 hides the button and shows text rows. In mode 1, tapping a row stores the event
 * in AppContext and asks the controller to add the item, if a product model was passed. The
 * listener given to the controller handles the add result. On success it removes this fragment,
 * pops the back stack and opens a confirmation activity. currentEvent is the selection that every
 * path reads and writes.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.scanner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.additem.AddItemToEventDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.AddItemToEventModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalAddProductToGiftTableActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.AbstractRvAdapter;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.AbstractViewHolder;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.OnClickItemListener;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class SelectGiftTableFragment extends BaseFragment implements OnClickItemListener, TabStacker.TabStackInterface {


  /**
   * Callback that receives the event chosen in mode 0 when the action button is pressed with a
   * selection present.
   */
  public interface SelectedGiftTable{
    void selectedGiftTable(EventInfoDto event);
  }
  private GiftTablePickAdapter mAdapter = null;
  private SelectGiftTablePickModalAdapter mModalAdapter = null;

  private List<EventInfoDto> mEventList = null;

  /**
   * Mode read from "keyTo": 0 sets up the radio list with the button, 1 the text list without it,
   * and any other value sets no adapter on the recycler.
   */
  private int goTo = 0;
  private String product = null;
  /**
   * Makes the first-row preselection happen once per instance, even if every item later ends up
   * unchecked.
   */
  private boolean firstTime = true;
  private SelectedGiftTable listener = null;
  /**
   * Stays null until a row is tapped or preselected; onClick refuses to proceed while it is null.
   */
  private EventInfoDto currentEvent = null;
  private SelectGiftTableController controller = null;
  private AddItemToEventModel addItemToEventModel;
  public static SelectGiftTableFragment newInstance(Bundle args) {
    SelectGiftTableFragment fragment = new SelectGiftTableFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The controller and its load listener are set up only when none exists yet.
    if(null == controller) {
      controller = new SelectGiftTableController(this);
      controller.loadDataOnBackground(loadListener);
    }

    // Every key is optional; without "KEY_EVENTS" the adapter receives a null list.
    if(getArguments() != null){
      if(getArguments().containsKey("keyTo")){
        goTo = getArguments().getInt("keyTo");
      }
      if(getArguments().containsKey("KEY_PRODUCT")){
        addItemToEventModel = getArguments().getParcelable("KEY_PRODUCT");
      }
      if(getArguments().containsKey("KEY_EVENTS")){
        mEventList = getArguments().getParcelableArrayList("KEY_EVENTS");
      }
    }

  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Reuses the view this fragment already has instead of inflating the layout again.
    return getView() == null ? inflater.inflate(R.layout.fragment_pick_gifttable, container, false) : getView();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    interactionListener.showNavigation(true);
    initViews(view);
    getInteractionListener().initCustomHeader(false, false, false, false, false, getString(R.string.title_select_gitft_table), false);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Runs every time the screen stops, so the navigation check also happens when another screen
    // covers this one.
    validateIfIsFromScanner();
  }

  private void initViews(View view) {
    if (view != null) {
        // In mode 0 this button confirms the selection; in mode 1 it is hidden.
        View mBtnChangePassword = view.findViewById(R.id.btn_modal_action_one);
        UiUtils.setOnClickListener(mBtnChangePassword,this);
      switch (goTo) {
        case 0:
          UiUtils.setText(mBtnChangePassword, getString(R.string.scanner_products));
          mAdapter = new SelectGiftTableFragment.GiftTablePickAdapter(getActivity(), this, mEventList);
          initRecycler((RecyclerView) view.findViewById(R.id.recycler_pick_gifttable), mAdapter);
          break;
        case 1:
            mBtnChangePassword.setVisibility(View.GONE);
          mModalAdapter = new SelectGiftTablePickModalAdapter(getActivity(), this, mEventList);
          initRecycler((RecyclerView) view.findViewById(R.id.recycler_pick_gifttable), mModalAdapter);
          break;
      }

    }
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch(view.getId()){
      case R.id.btn_modal_action_one:
          // The screen is popped whenever an event is selected, whether or not a listener was set;
          // with no selection only the error message appears.
          if(null != currentEvent) {
            if (null != listener)
              listener.selectedGiftTable(currentEvent);

              ScreenManager.getInstance().popFragment();
          }else {
              showMessage(getString(R.string.msg_error_event));
          }
        break;

    }
  }
  private void initRecycler(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
    // A missing recycler is skipped silently and no adapter is attached.
    if (recyclerView != null) {
      LinearLayoutManager linearLayout = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);

      linearLayout.setOrientation(LinearLayoutManager.VERTICAL);

      recyclerView.setLayoutManager(linearLayout);

      recyclerView.setNestedScrollingEnabled(true);

      recyclerView.setHasFixedSize(true);

      recyclerView.setAdapter(adapter);
    }
  }

  @Override
  public void onClickItem(View view, Object objItem) {
    switch (view.getId()) {
      // A tap on a radio row container only records the event; the radio flags and views are not
      // updated here.
      case R.id.frame_rv_item_select_container:
        if (objItem instanceof EventInfoDto) {
          currentEvent = (EventInfoDto) objItem;
        }
        break;
        // A tap on a text row always records the event, but only sends the add-item request when a
        // product model came in the arguments.
        case R.id.frame_rv_item_text_select_container:
        if (objItem instanceof EventInfoDto) {
          currentEvent = (EventInfoDto) objItem;
          if (null != addItemToEventModel) {
            AppContext.setSelectedEvent(currentEvent);
            controller.requestAddItemGift(currentEvent.getEventId(), addItemToEventModel);
          }
        }
          break;
    }
  }

  /**
   * Single-choice list whose selection lives in each EventInfoDto's checked flag rather than in
   * the adapter.
   */
  private class GiftTablePickAdapter extends AbstractRvAdapter<EventInfoDto, GiftTablePickAdapter.ViewHolder> {


    public GiftTablePickAdapter(Context context, OnClickItemListener clickItemListener, List<EventInfoDto> items) {
      super(context, clickItemListener, items);
    }

    @Override
    protected void onBindViewHolderItem(final ViewHolder holder, final int position, final EventInfoDto item) {
      // Preselect the first event when nothing is checked yet
      try {
        // Example: three events, none checked. Binding row 0 sets currentEvent to the first event
        // and sets the flags to true, false, false, so the setChecked call below shows it
        // selected.
        if (!haveElementChecked()) {
          if (position == 0) {
            if (firstTime) {
              firstTime = false;
              currentEvent = getItemAtPosition(0);
              updateSelection(0);
            }
          }
        }
      } catch (Exception e) {
      }
      holder.radioName.setText(item.getEventName());
      holder.radioName.setChecked(item.isChecked());
      // The listener captures this bind's position, so it must be replaced on each bind.
      holder.radioName.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
          // Only a check reacts. Checking row 2 of three sets the flags to false, false, true, and
          // notifyDataSetChanged rebinds every row so the other radios show as unchecked.
          if (isChecked) {
            try {
              currentEvent = getItemAtPosition(position);
              updateSelection(position);
              notifyDataSetChanged();

            } catch (Exception e) {
            }
          }
        }
      });
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
      super.onViewRecycled(holder);
      // Detaching the listener keeps the setChecked of a later bind from firing the callback with
      // the previous item's position.
      holder.radioName.setOnCheckedChangeListener(null);
    }

    /**
     * Returns false for an empty list.
     */
    private boolean haveElementChecked() {
      for(EventInfoDto mEvent  : mItems) {
        if(mEvent.isChecked()) {
          return true;
        }
      }
      return false;
    }

    /**
     * Leaves exactly one item checked; a position outside the list unchecks them all.
     */
    private void updateSelection(int pos) {
      for(int i=0; i < mItems.size(); i++) {
        EventInfoDto mEvent = getItemAtPosition(i);
        mEvent.setChecked(pos == i);
      }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_select_gifttable, parent, false);
      ViewHolder viewHolder = new ViewHolder(view, mOnClick);
      return viewHolder;
    }

    /**
     * The holder itself handles clicks on the container, whose id matches the radio-row case in
     * onClickItem.
     */
    class ViewHolder extends AbstractViewHolder<EventInfoDto> {
      private RadioButton radioName = null;
      private FrameLayout mContainer =  null;
      public ViewHolder(View itemView, OnClickItemListener clickListener) {
        super(itemView, clickListener);
        radioName = (RadioButton) itemView.findViewById(R.id.rv_item_radio_name_select_gifttable);
        mContainer = (FrameLayout) itemView.findViewById(R.id.frame_rv_item_select_container);
        mContainer.setOnClickListener(this);
      }
    }

  }

  public void setListener(SelectGiftTableFragment.SelectedGiftTable listener) {
    this.listener = listener;
  }

  /**
   * Only AddItemToEvent results are acted on; a null operation or any other operation is ignored.
   */
  private SelectGiftTableController.DataLoadListener loadListener = new SelectGiftTableController.DataLoadListener() {
    @Override
    public void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation) {
      //Check which was the operation that we called
      if (operation != null) {
        switch (operation) {
          case AddItemToEvent:
            handleAddMultipleResponse((AddItemToEventDto)response);
            break;
          default:
            break;
        }
      }
    }
  };
  /**
   * A null or unsuccessful response does nothing. On success, the fragment is removed and the back
   * stack popped on the current activity before the confirmation activity starts. Its request code
   * is the ordinal of MODAL_CONFIRM_PASS.
   */
  private void handleAddMultipleResponse(AddItemToEventDto dto) {
    if (null != dto && dto.isSuccessful() ) {
      Intent intent = new Intent(getActivity(), ModalAddProductToGiftTableActivity.class);
      intent.putExtra("KEY_PRODUCT", addItemToEventModel);
      intent.putExtra("keyResponseProduct", dto.getItemInfo());
      intent.putExtra("KEY_EVENT", currentEvent);
      AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
      AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().popBackStack();
      AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, ScreenManager.Screens.MODAL_CONFIRM_PASS.ordinal());

      AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);

    }
  }

  /**
   * If the top back stack entry is named "ScanBarcodeFragment", the navigation shown in
   * onViewCreated is hidden again. With an empty stack the index is -1, the lookup throws, and the
   * exception is swallowed, as is a missing activity.
   */
  private void validateIfIsFromScanner() {
    try {
      int count = getActivity().getSupportFragmentManager().getBackStackEntryCount() -1;
      String fragmentName = getActivity().getSupportFragmentManager().getBackStackEntryAt(count).getName();

      if ("ScanBarcodeFragment".equalsIgnoreCase(fragmentName)) {
        interactionListener.showNavigation(false);
      }
    } catch (Exception e) {
    }
  }

  /**
   * TabStacker hooks keep no state: no view is returned on save, and restore, present and dismiss
   * do nothing.
   */
  @Override
  public View onSaveTabFragmentInstance(Bundle bundle) {
    return null;
  }

  @Override
  public void onRestoreTabFragmentInstance(Bundle bundle) {

  }

  @Override
  public void onTabFragmentPresented(TabStacker.PresentReason reason) {

  }

  @Override
  public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

  }
}
