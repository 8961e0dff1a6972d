/*
 * Full-screen editor for the reminder text: it receives the current message in the "message"
 * extra, limits typing to 200 characters without symbols or emoji, and returns the edited text
 * under the same key with RESULT_OK, or RESULT_CANCELED when closed or left empty. onCreate fills
 * the field and sets the initial counter and button state, then setUpEditText installs the input
 * filters and a TextWatcher that keeps the remaining-character counter and the accept button in
 * step with each edit. Accept is disabled while the text is empty.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dynatrace.android.callback.Callback;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;

public class ReminderMessageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Removes characters whose Unicode type is SURROGATE or OTHER_SYMBOL. Each half of a
     * supplementary-plane character, such as most emoji, is a SURROGATE char, so both halves go.
     * It always returns a new sequence, never null, so even input with nothing to strip is
     * replaced by a copy.
     */
    public static InputFilter EMOJI_FILTER = (source, start, end, dest, dstart, dend) -> {
        if (source instanceof Spanned) {
            SpannableStringBuilder sp = new SpannableStringBuilder(source, start, end);
            // Walks backwards so a deletion does not shift indices still to be visited: "a" plus a
            // two-char emoji (length 3) loses index 2, then 1, leaving "a". The
            // SpannableStringBuilder copy keeps the source's spans.
            for (int i = sp.length() - 1; i >= 0; i--) {
                int type = Character.getType(sp.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    sp.delete(i, i + 1);
                }
            }
            return sp;
        }
        // A plain source has no spans, so only the allowed chars from start to end are copied.
        StringBuilder builder = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                builder.append(source.charAt(i));
            }
        }
        return builder;
    };

    private TextView textviewTitle;
    private TextView textviewClose;
    private ImageView imageClose;
    private View txtCelebratename;
    private EditText messageEditText;
    private TextView writeDialogAccept;
    private TextView writeCharacterCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminer_message);

        this.textviewTitle = findViewById(R.id.textview_title);
        this.textviewTitle.setText(getString(R.string.message_to_celebrate));
        this.textviewClose = findViewById(R.id.textview_close);
        this.imageClose = findViewById(R.id.image_close);
        this.txtCelebratename = findViewById(R.id.txt_celebratename);
        this.messageEditText = findViewById(R.id.write_dialog_editext_message);
        this.writeDialogAccept = findViewById(R.id.write_dialog_accept);
        this.writeDialogAccept.setOnClickListener(this);
        this.writeCharacterCount = findViewById(R.id.write_dialog_text_character_count);

        this.textviewTitle.setOnClickListener(this);
        this.textviewClose.setOnClickListener(this);
        this.imageClose.setOnClickListener(this);

        // A missing or empty extra leaves the field empty, which keeps accept disabled below.
        String message = "";
        if (!TextUtils.isEmpty(getIntent().getStringExtra("message"))) {
            message = getIntent().getStringExtra("message");
        }
        messageEditText.setText(message);
        // Remaining count is 200 minus the length, e.g. 45 characters show 155. The text is set
        // before setUpEditText adds the filters, and setFilters does not re-filter existing text,
        // so the incoming message is neither cut to 200 nor stripped here.
        writeCharacterCount.setText(String.format(getString(R.string.gift_message_count), (200 - message.length())));
        if (message.isEmpty()) {
            writeDialogAccept.setBackground(ContextCompat.getDrawable(this, R.drawable.background_message_accept_pink));
            writeDialogAccept.setEnabled(false);
        } else {
            writeDialogAccept.setBackground(ContextCompat.getDrawable(this, R.drawable.background_message_accept));
            writeDialogAccept.setEnabled(true);
        }
        setUpEditText();
    }

    @Override
    public void onClick(View v) {
        Callback.onClick_enter(v);
        try {
            switch (v.getId()) {
                case R.id.image_close:
                case R.id.textview_close:
                    // Cancel carries no intent, so the caller keeps its previous message.
                    setResult(RESULT_CANCELED, null);
                    // Close, like accept, finishes this screen: it is no BaseActivity, so AppContext's
                    // current activity is still the main screen under it.
                    finish();
                    overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
                    break;
                case R.id.write_dialog_accept:
                    // Text is returned only when non-empty; an empty field gives RESULT_CANCELED,
                    // the same as closing.
                    if (!TextUtils.isEmpty(messageEditText.getText().toString())) {
                        Intent intent = new Intent();
                        intent.putExtra("message", messageEditText.getText().toString());
                        setResult(RESULT_OK, intent);
                    } else {
                        setResult(RESULT_CANCELED, null);
                    }
                    finish();
                    overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
                    break;
            }
        } finally {
            Callback.onClick_exit();
        }
    }

    private void setUpEditText() {
        // Filters run in array order: LengthFilter first caps an insertion at the space left under
        // 200, then EMOJI_FILTER may make it shorter still.
        messageEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(200),
                EMOJI_FILTER
        });
        writeCharacterCount.setText(String.format(getString(R.string.gift_message_count), (200 - messageEditText.getText().length())));
        if (messageEditText.getText().length() == 0) {
            writeDialogAccept.setBackground(ContextCompat.getDrawable(this, R.drawable.background_message_accept_pink));
            writeDialogAccept.setEnabled(false);
        } else {
            writeDialogAccept.setBackground(ContextCompat.getDrawable(this, R.drawable.background_message_accept));
            writeDialogAccept.setEnabled(true);
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Drop newly typed line breaks once the text exceeds 20 lines
                if (messageEditText.getLineCount() > 20 && s.length() > 0 && count > 0) {
                    CharSequence aux = s.subSequence(start, start + 1);
                    if (aux.toString().equalsIgnoreCase("\n")) {
                        messageEditText.getText().delete(start, start + 1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit; deleting down to zero disables accept and switches it to
                // the pink background, and any text re-enables it.
                writeCharacterCount.setText(String.format(getString(R.string.gift_message_count), (200 - s.length())));
                if (s.length() == 0) {
                    writeDialogAccept.setBackground(ContextCompat.getDrawable(ReminderMessageActivity.this, R.drawable.background_message_accept_pink));
                    writeDialogAccept.setEnabled(false);
                } else {
                    writeDialogAccept.setBackground(ContextCompat.getDrawable(ReminderMessageActivity.this, R.drawable.background_message_accept));
                    writeDialogAccept.setEnabled(true);
                }
            }
        };
        messageEditText.addTextChangedListener(textWatcher);
    }


}
