/*
 * Bottom-sheet dialog that shows a delivery address and lets the user choose preferred delivery
 * days for the current event. setupDialog reads a DeliveryDataModel from the "DELIVERY_DATA"
 * argument and either lists the seven days of a CatalogDays or, when the model has a message,
 * shows that message instead. The event status then decides whether the save button is visible and
 * the day checks are enabled. Save sends the event id, address id and selected day constants to
 * DeliveryPerDayController. When the controller reports SetPreferredDeliveryDay with a user, the
 * fragment returns RESULT_OK to its target fragment and dismisses.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.delivery;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.delivery.DeliveryPerDayController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.DeliveryDataModel;

public class DeliveryPerDayFragment extends BottomSheetDialogFragment implements TabStacker.TabStackInterface  {

    //------------------------------------------------------------------------------------------------------
    ///Inicia creacion de objetos Privados
    //----------------------------------------------------------------------------------------------------------+
    private View contentView;
    private TextView tvCompleteName,tvAddress,tvMessage;
    private TextView textview_complete_name;
    private DeliveryDataModel deliveryDataModel;
    private Button btn_save;
    private RecyclerView rvDays;
    private RVDeliveryPerDayAdapter adapter;
    private CatalogDays catalog;
    private CoordinatorLayout.Behavior behavior;
    private EventInfoDto mEvent = null;
    private DeliveryPerDayController controller;
    /**
     * Event Listener that detects the sliding event of the dialog OnStateChanged
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        /**
         * Hides the sheet when collapsed and dismisses the dialog when dragged or hidden
         */
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // A collapsed sheet is pushed to hidden, and dragging or hiding dismisses the dialog,
            // so the sheet never rests collapsed.
            switch (newState) {
                case BottomSheetBehavior.STATE_EXPANDED:
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    if (behavior != null) {
                        ((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    break;
            }
        }


        /**
         * Not used
         */
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };



    /**
     * Basic Constructor
     *
     */
    public DeliveryPerDayFragment() {
        // The callback needs a target fragment set by the caller, and it passes the host
        // activity's intent as the result data. Other operations or a null user are ignored and
        // leave the sheet open.
        controller =  new DeliveryPerDayController((user, argument) -> {
                if (user != null && argument == AtgAdapterClient.Operation.SetPreferredDeliveryDay) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, getActivity().getIntent());
                    dismiss();
                }
            }
        );
    }
    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before setupDialog, so mEvent is set before the status check and the save
        // listener use it.
        mEvent = AppContext.getCurrentEvent();
    }
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The steps below dereference deliveryDataModel and catalog, so the fragment must be
        // created with arguments carrying DELIVERY_DATA.
        if(getArguments()!=null){
            deliveryDataModel = getArguments().getParcelable("DELIVERY_DATA");
            catalog = new CatalogDays();
        }
        contentView = View.inflate(getContext(), R.layout.fragment_delivery_per_day, null);
        contentView.findViewById(R.id.constraint_close).setOnClickListener(v -> {
            dismiss();
        });

        textview_complete_name = contentView.findViewById(R.id.textview_complete_name);
        tvCompleteName = contentView.findViewById(R.id.textView22);
        tvAddress = contentView.findViewById(R.id.textView24);
        tvMessage = contentView.findViewById(R.id.address_message);
        textview_complete_name.setText(deliveryDataModel!=null?deliveryDataModel.getAlias():"");
        tvCompleteName.setText(deliveryDataModel!=null?deliveryDataModel.getCompleteName():"");
        tvAddress.setText(deliveryDataModel!=null?deliveryDataModel.getDirection():"");
        btn_save = contentView.findViewById(R.id.btn_save);
        rvDays = contentView.findViewById(R.id.recycler_days);

        // The adapter is created only in showDays. When a message is present, the list is hidden
        // and adapter stays null, which onValidateEventStatus has to allow for.
        if(TextUtils.isEmpty(deliveryDataModel.getMessage())){
            showDays();
        } else {
            rvDays.setVisibility(View.GONE);
            tvMessage.setText(deliveryDataModel.getMessage());
            tvMessage.setVisibility(View.VISIBLE);
        }

        dialog.setContentView(contentView);


        // setContentView must come first: the content only gets its bottom-sheet parent then, and
        // that parent's CoordinatorLayout params hold the behavior that is set to expanded here.
        contentView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        // Expands again once the dialog is shown, through the library's design_bottom_sheet
        // container, so the sheet opens at full height.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
       // Runs after showDays so the adapter exists when Active or AdminProcess enables the checks.
       onValidateEventStatus(contentView, EventStatus.fromString(mEvent.getEventStatus()));
        // getDaysSelected is read when the button is clicked, so it sends whatever flags the
        // catalog holds at that moment.
        btn_save.setOnClickListener(v ->
               controller.setPreferredDeliveryDay(mEvent.getEventId(), deliveryDataModel.getIdAddress(), catalog.getDaysSelected()));
        // Marks the saved days on the same CatalogDays instance the adapter was given, so the rows
        // and the save action share these flags.
        catalog.compareDaysSelected(deliveryDataModel.getDays());
    }

    private void  showDays() {
        tvMessage.setVisibility(View.GONE);
        adapter = new RVDeliveryPerDayAdapter(catalog);
        rvDays.setHasFixedSize(true);
        rvDays.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        rvDays.setAdapter(adapter);

    }

    /**
     * Active and AdminProcess show save and enable the checks only when the days list is
     * displayed. The closed-type statuses hide the button but keep its space (INVISIBLE) and
     * disable the checks. Any other status leaves the layout as inflated.
     */
    public void onValidateEventStatus(View view, EventStatus pEventStatus) {
        if (view == null || pEventStatus==null)
            return;

        Button btn = view.findViewById(R.id.btn_save);
        switch (pEventStatus) {
            case Active:
            case AdminProcess:
                if(TextUtils.isEmpty(deliveryDataModel.getMessage())){
                    btn.setVisibility(View.VISIBLE);
                    adapter.setEnabledCheck(true);
                }
                break;
            case Suspended:
            case ValidityOffActive:
            case Closed:
            case TemporaryClosed:
                btn.setVisibility(View.INVISIBLE);
                // The adapter only exists when the days list is shown
                if (adapter != null) {
                    adapter.setEnabledCheck(false);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Hands TabStacker the inflated sheet content to keep while this tab is saved; the restore and
     * presentation hooks do nothing.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle savedInstanceState) {
        return contentView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle tabFragmentInstance) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }
}
