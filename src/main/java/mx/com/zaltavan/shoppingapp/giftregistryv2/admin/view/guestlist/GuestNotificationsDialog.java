/*
 * Shows a bottom sheet listing an event's guests with their attendance answer, plus a count label.
 * setupDialog reads a guest list from the arguments and builds the views. Through initView it then
 * asks GuestNotificationsController for the event's notifications and fills the list at once from
 * that guest list via showDataDummy. The controller answers through onDataLoadFinished, which
 * rebuilds the rows and swaps in a new adapter, so whichever fill runs last decides what is shown.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.FetchGuestNotificationDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.GuestData;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.GuestInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.GuestListDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.GuestNotificationsController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.NotificacionGuestModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.adapter.RVNotificationGuest;

public class GuestNotificationsDialog extends BottomSheetDialogFragment implements GuestNotificationsController.DataLoadListener, TabStacker.TabStackInterface {

    private View contentView;

    private TextView textviewTitle;
    private TextView txtNotificationLabel;
    private TextView textviewClose;
    private ImageView imageClose;
    private RecyclerView recyclerNotification;

    //atg adapter
    private GuestListDto dtoObj;

    //controller
    private GuestNotificationsController controller;

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Created before initView, because initView already uses the controller to send its
        // request, with this fragment as the listener.
        controller = new GuestNotificationsController(this);
        Bundle bundle =getArguments();
        // Without arguments dtoObj stays null, but initView still reads EVENT_ID from
        // getArguments, so the dialog expects arguments to be set.
        if (bundle!=null) {
            if (bundle.getSerializable("OBJLISTGuest") != null) {
                dtoObj = (GuestListDto) bundle.getSerializable("OBJLISTGuest");
            }
        }

        contentView = View.inflate(getContext(), R.layout.dialog_guest_notifications, null);
        dialog.setContentView(contentView);
        // Makes the content fill the sheet's height instead of wrapping its rows.
        contentView.getLayoutParams().height =  ViewGroup.LayoutParams.MATCH_PARENT;
        initView(contentView);

        // The content's parent sits in the dialog's CoordinatorLayout, which is why its layout
        // params are cast to that type.
        View view = (View) contentView.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        boolean isBottomSheet = behavior instanceof BottomSheetBehavior;

        // Expands the sheet once it is shown, so it opens at full height rather than in its
        // collapsed state.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(
                    ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet));
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

    }

    private void initView(View v) {
        textviewTitle = v.findViewById(R.id.textview_title);
        txtNotificationLabel = v.findViewById(R.id.textview_notification_label);
        textviewClose = v.findViewById(R.id.textview_close);
        imageClose = v.findViewById(R.id.image_close);
        recyclerNotification = v.findViewById(R.id.recycler_notification);

        textviewTitle.setText(Utilities.getString(R.string.notificaciones_de_invitados));
        textviewClose.setOnClickListener(view -> dismiss());
        imageClose.setOnClickListener(view -> dismiss());

        // Turns off nested scrolling, so list scrolls are not handed on to the enclosing sheet.
        recyclerNotification.setNestedScrollingEnabled(false);
        // Sends the event id from the arguments and the fixed value "sender"; the answer arrives
        // in onDataLoadFinished.
        controller.getGuestNotification((String)getArguments().get("EVENT_ID"), "sender");
        showDataDummy();
    }

    /**
     * Builds one row per GuestInfo in dtoObj and marks a guest confirmed when
     * getAttendancestatus() is 0. With no dto or no guest info it returns before touching the
     * adapter or the label. The label uses a plural resource given the row count, e.g. 3 rows
     * select the plural form and show 3.
     */
    private void showDataDummy() {
        List<NotificacionGuestModel> notificacionGuestModelList = new ArrayList<>();
        if (dtoObj != null && dtoObj.getGuestinfo() != null)
        for (GuestInfo guest : dtoObj.getGuestinfo()) {
            notificacionGuestModelList.add(new NotificacionGuestModel(composedName(guest),  guest.getAttendancestatus() == 0));
        }else {
            return;
        }
        RVNotificationGuest adapter = new RVNotificationGuest(notificacionGuestModelList);
        recyclerNotification.setHasFixedSize(true);
        recyclerNotification.setAdapter(adapter);
        recyclerNotification.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Resources come from the app's current activity, not from this fragment's context.
        final Activity activity = AppContext.getInstance().getCurrentActivity();
        String result = activity.getResources().getQuantityString(R.plurals.number_notifications_invite, notificacionGuestModelList.size(), notificacionGuestModelList.size());
        txtNotificationLabel.setText(result);
    }

    /**
     * Joins first and last name, skipping empty parts: "Ana" and "Ruiz" give "Ana Ruiz", only
     * "Ana" gives "Ana " with a trailing space, only "Ruiz" gives "Ruiz", and a null guest gives
     * "".
     */
    private String composedName(GuestInfo guest) {
        StringBuilder name = new StringBuilder();
        if (guest != null) {
            if (!TextUtils.isEmpty(guest.getFirstname())) {
                name.append(guest.getFirstname());
                name.append(" ");
            }if (!TextUtils.isEmpty(guest.getLastname())) {
                name.append(guest.getLastname());
            }

        }
        return name.toString();
    }


    /**
     * Reacts only to FetchGuestNotificationDto answers and ignores the operation. Confirmed guests
     * are forced to confirmed and listed first, and rejected guests follow with their own flag.
     * With null notification info an empty adapter still replaces the current one, clearing rows
     * from showDataDummy. The count label is not touched, so it keeps showDataDummy's number.
     */
    @Override
    public void onDataLoadFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation) {
        if (dto != null && dto instanceof FetchGuestNotificationDto) {

            List<NotificacionGuestModel> notificacionGuestModelList = new ArrayList<>();
            FetchGuestNotificationDto guest = (FetchGuestNotificationDto) dto;
            if (guest.getGuestNotificationInfo() != null) {
                for (GuestData guestData : guest.getGuestNotificationInfo().getConfirmedGuests()) {
                    guestData.setConfirmedAssistance(true);
                    notificacionGuestModelList.add(convertTo(guestData));
                }
                for (GuestData guestData : guest.getGuestNotificationInfo().getRejectedGuests()) {
                    notificacionGuestModelList.add(convertTo(guestData));
                }
            }
            RVNotificationGuest adapter = new RVNotificationGuest(notificacionGuestModelList);
            recyclerNotification.setHasFixedSize(true);
            recyclerNotification.setAdapter(adapter);
            recyclerNotification.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        }

    }

    /**
     * Joins the names with a space by plain concatenation, without the empty checks that
     * composedName does.
     */
    private NotificacionGuestModel convertTo(GuestData guestData) {
        return new NotificacionGuestModel(guestData.getFirstName() +" "+ guestData.getLastName(), guestData.isConfirmedAssistance());
    }

    /**
     * When the screen manager's current fragment is the guest list screen, its onResume is called
     * directly so it runs its resume work again as this sheet goes away.
     */
    @Override
    public void onDestroy() {
            if (ScreenManager.getInstance().getCurrentFragment() instanceof GuestListPrincipalScreenFragment) {
                ScreenManager.getInstance().getCurrentFragment().onResume();
            }
        super.onDestroy();
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    /**
     * Hands TabStacker the inflated content view; the other TabStacker callbacks do nothing.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return contentView;
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}
