/*
 * Screen for sending a reminder to selected guests of an event. The guest and companion lists and
 * the event ID arrive as string arguments, the message starts from a string resource and can be
 * replaced through ReminderMessageActivity, and the send button passes everything to
 * ReminderSendingController. A progress dialog covers the request and the controller's callback
 * removes it; only a successful SendMessageReminder answer shows a confirmation, whose button
 * navigates back.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dynatrace.android.callback.Callback;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.ReminderSendingController;

/**
 * Fragment the send reminder to guests
 */
public class ReminderSendingFragment extends BaseFragment implements View.OnClickListener, TabStacker.TabStackInterface {

    private RelativeLayout relativeMessage;
    private TextView textviewLabel;
    private TextView textviewMessage;
    private CheckBox checboxIncludeInformation;
    private CheckBox checboxAddCompanion;
    private Button buttonSend;
    /**
     * Built in onCreateView; its callback is where the progress dialog shown by the send button is
     * removed.
     */
    private ReminderSendingController controller;
    private View view;
    /**
     * Text to be sent: starts as guest_message_default and is replaced only by a RESULT_OK answer
     * from ReminderMessageActivity.
     */
    private String message;
    /**
     * These three are passed to the controller as received and stay null when the fragment has no
     * arguments.
     */
    private String guests;
    private String companions;
    private String eventId;

    @Override
    public void onResume() {
        super.onResume();
        // The header is set on each resume, including the return from ReminderMessageActivity.
        interactionListener.initCustomHeader(false, false, false, false, false, "Envio de recordatorio", false, false, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_reminder_sending, container, false);
        setGiftRegistry(true);
        initView(view);
        controller = new ReminderSendingController((atgAdapterDto, operation) -> {
            ScreenManager.getInstance().deleteProgressDialog();
            // Status code 0 on a SendMessageReminder answer counts as success; any other code or
            // operation only removes the progress dialog. The alert's button calls onBackPressed
            // to leave this screen.
            if (operation != null && atgAdapterDto != null) {
                if (operation == AtgAdapterClient.Operation.SendMessageReminder && atgAdapterDto.getStatus().getStatusCode() == 0) {
                    //success
                    AppContext.getInstance().getCurrentActivity().showAlert(false, "",
                            "Se ha enviado un recordatorio a todos los invitados seleccionados", "Aceptar",
                            (dialog, which) -> getActivity().onBackPressed());
                }
            }

        });

        if (getArguments() != null) {
            guests = getArguments().getString("guests");
            companions = getArguments().getString("companion");
            eventId = getArguments().getString("eventId");
        }
        return view;
    }

    private void initView(View view) {
        this.relativeMessage = view.findViewById(R.id.relative_message);
        this.relativeMessage.setOnClickListener(this);
        this.textviewLabel = view.findViewById(R.id.textview_label);
        this.textviewMessage = view.findViewById(R.id.textview_message);
        this.checboxIncludeInformation = view.findViewById(R.id.checbox_include_information);
        this.checboxAddCompanion = view.findViewById(R.id.checbox_add_companion);
        // Unchecking include-information also clears and disables the companion box; checking it
        // only re-enables the box, leaving it unchecked.
        checboxIncludeInformation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checboxAddCompanion.setEnabled(true);
            } else {
                checboxAddCompanion.setChecked(false);
                checboxAddCompanion.setEnabled(false);
            }
        });
        this.buttonSend = view.findViewById(R.id.button_send);
        this.buttonSend.setOnClickListener(this);
        this.message = getString(R.string.guest_message_default);
        this.textviewLabel.setText(message);
    }

    @Override
    public void onClick(View v) {
        Callback.onClick_enter(v);
        try {
            switch (v.getId()) {
                case R.id.relative_message:
                    Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), ReminderMessageActivity.class);
                    intent.putExtra("message", message);
                    // Started from this fragment, so the result comes back to this fragment's
                    // onActivityResult under request code 4; the transition is applied to the
                    // activity AppContext reports as current.
                    startActivityForResult(intent, 4);
                    AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
                    break;
                case R.id.button_send:
                    if (!TextUtils.isEmpty(message)) {
                        boolean includeInformation = this.checboxIncludeInformation.isChecked();
                        boolean addCompanion = this.checboxAddCompanion.isChecked();
                        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
                        // Both checkbox states are sent as the strings "true" or "false".
                        controller.sendMessageReminder(eventId, this.message, Boolean.toString(includeInformation),
                                Boolean.toString(addCompanion), this.guests, this.companions);
                    } else {
                        AppContext.getInstance().getCurrentActivity().showAlert(true, "",
                                "Escriba un mensaje");
                    }
                    break;
            }
        } finally {
            Callback.onClick_exit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                // A cancelled result or one without the extra leaves the previous message and
                // label unchanged.
                if (null != data && data.getExtras() != null && data.getExtras().getString("message") != null) {
                    this.message = data.getExtras().getString("message");
                    this.textviewLabel.setText(message);
                }
            }
        }
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Hands TabStacker the view inflated in onCreateView; nothing is written to the bundle.
        return view;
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
