/*
 * Lets the user write a message for a gift registry item and send it through
 * ModalSendMessageGiftController. The item (parcelable "ITEM") and the event id ("EVENT_ID") come
 * from the launching intent, and pressing accept sends the event id, the item's gift id and the
 * text. When the controller reports success through messageOk, the typed message goes back to the
 * caller under "message" with RESULT_OK; close and back return RESULT_CANCELED. A TextWatcher
 * keeps a remaining-characters counter and enables accept only while the field holds text.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ItemInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.ModalSendMessageGiftController;
import mx.com.zaltavan.shoppingapp.utils.customviews.edittextfield.EditTextField;

public class ModalSendMessageGiftActivity extends BaseActivity implements ModalSendMessageGiftController.DataListener {

    LinearLayout btnClose = null;
    EditTextField txtMessage = null;
    TextView txtCounter = null;
    LinearLayout lnMessageOption = null;
    private TextView writeDialogAccept;
    private ModalSendMessageGiftController controller;
    private ItemInfo itemInfo;
    private String eventId;


    View.OnClickListener closeModal = new View.OnClickListener() {
        public void onClick(View v) {
            setResult(Activity.RESULT_CANCELED, null);
            AppContext.getInstance().getCurrentActivity().finish();
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_gift_registry_send_message);
        // The controller receives this activity as its DataListener, so messageOk is called back
        // here.
        controller = new ModalSendMessageGiftController(this);
        // Without extras, itemInfo and eventId stay null.
        if(getIntent().getExtras() != null) {
            this.itemInfo = getIntent().getExtras().getParcelable("ITEM");
            this.eventId = getIntent().getExtras().getString("EVENT_ID");
        }
        btnClose = this.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(closeModal);
        txtMessage = this.findViewById(R.id.txtMessage);
        txtCounter = this.findViewById(R.id.txtCounter);
        lnMessageOption = this.findViewById(R.id.lnMessageOption);

        writeDialogAccept = this.findViewById(R.id.write_dialog_accept);
        // This listener is replaced by the anonymous one set below; the button starts disabled
        // until text is typed.
        writeDialogAccept.setOnClickListener(this);
        writeDialogAccept.setEnabled(false);
        txtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int lenghtText = txtMessage.getText().length();
                // The counter counts down from 135; for example, after typing 10 characters it
                // shows 125.
                int counter = 135 - lenghtText;
                txtCounter.setText(counter + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text switches to the pink background and disables accept; any text
                // restores the normal background and enables it.
                if (s.length() == 0) {

                    writeDialogAccept.setBackground(Utilities.getDrawable(R.drawable.background_message_accept_pink));
                    writeDialogAccept.setEnabled(false);
                } else {
                    writeDialogAccept.setBackground(Utilities.getDrawable(R.drawable.background_message_accept));
                    writeDialogAccept.setEnabled(true);
                }
            }
        });
        // The starting counter matches the 135 used by the watcher, since no text has been typed
        // yet.
        txtCounter.setText("135");
        writeDialogAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //server method
                if (!TextUtils.isEmpty(txtMessage.getText().toString())) {
                    controller.sendMessage(eventId, itemInfo.getGiftitemid(), txtMessage.getText().toString());
                }
            }
        });
    }

    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED, null);
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    @Override
    public void messageOk() {
        // Reads the text at callback time, so the result holds whatever is in the field when the
        // server answers.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("message",txtMessage.getText().toString());
        setResult(Activity.RESULT_OK,returnIntent);
        // Finishes this activity directly, unlike the close and back paths, which finish the
        // activity AppContext reports as current.
        this.finish();
    }

    @Override
    public void bagAnimationUpdate() {}
}
