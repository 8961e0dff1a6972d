/*
 * Lets the user write a message for the celebrated person and returns it to the caller as an
 * activity result. The activity reads two extras: CELEBRATE, an optional name shown through
 * gift_to_label, and MESSAGE, the text to prefill; with no extras at all it cancels and closes at
 * once. setUpEditText caps input at 300 characters, strips emoji-like characters, limits line
 * breaks past 20 lines, and keeps the remaining-characters counter and the accept button in step
 * with the text. Accept returns the trimmed text under MESSAGE with RESULT_OK, or RESULT_CANCELED
 * when it is blank; closing cancels.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;

public class EditMessageForCelebratedActivity extends BaseActivity {

    private TextView textviewTitle, textviewClose,writeDialogTextCharacterCount, writeDialogAccept,txtCelebratename;
    private EditText writeDialogEditextMessage;
    private ImageView imageClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_message_for_celebrated);

        // Every view lookup happens inside this branch, so with no extras none of the view fields
        // are set.
        if(getIntent()!=null && getIntent().getExtras()!=null) {

            textviewTitle = findViewById(R.id.textview_title);
            textviewTitle.setText(getString(R.string.message_to_celebrate));
            textviewClose = findViewById(R.id.textview_close);
            imageClose = findViewById(R.id.image_close);
            txtCelebratename = findViewById(R.id.txt_celebratename);


            textviewTitle.setOnClickListener(this);
            textviewClose.setOnClickListener(this);
            imageClose.setOnClickListener(this);

            if(TextUtils.isEmpty(getIntent().getExtras().getString("CELEBRATE")))
            {
                txtCelebratename.setVisibility(View.GONE);
            }else {
                String celebrateName = String.format(Utilities.getString(R.string.gift_to_label), getIntent().getExtras().getString("CELEBRATE"));
                txtCelebratename.setText(celebrateName);
            }


            writeDialogEditextMessage = findViewById(R.id.write_dialog_editext_message);
            writeDialogTextCharacterCount = findViewById(R.id.write_dialog_text_character_count);
            writeDialogAccept = findViewById(R.id.write_dialog_accept);
            writeDialogAccept.setOnClickListener(this);
            // Starts disabled; the watcher enables it once text is present.
            writeDialogAccept.setEnabled(false);
            setUpEditText();
            // Prefilled after setUpEditText so that the filters and the watcher already apply. For
            // example, a 45-character message turns the counter to 255 and enables accept.
            writeDialogEditextMessage.setText(getIntent().getExtras().getString("MESSAGE"));

        }else{
            // With no extras there is nothing to show, so the result is cancelled and the activity
            // that AppContext reports as current is finished with the slide-down transition.
            setResult(RESULT_CANCELED,null);
            AppContext.getInstance().getCurrentActivity().finish();
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
        }
    }

    private void setUpEditText() {

        // The 300 in this cap and the 300 used by the counter must change together, or the counter
        // stops matching the real limit.
        writeDialogEditextMessage.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300), EMOJI_FILTER});
        writeDialogTextCharacterCount.setText(String.format(AppContext.getInstance().getContext().getString(R.string.gift_message_count), 300));

        // Called before MESSAGE is set, so this check sees an empty field and leaves accept
        // disabled with the pink background; the watcher corrects it when the text is filled in.
        if (writeDialogEditextMessage.getText().length() == 0) {
            writeDialogAccept.setBackground(Utilities.getDrawable(R.drawable.background_message_accept_pink));
            writeDialogAccept.setEnabled(false);
        } else {
            writeDialogAccept.setBackground(Utilities.getDrawable(R.drawable.background_message_accept));
            writeDialogAccept.setEnabled(true);
        }

        TextWatcher fieldValidatorTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Past 20 lines, drop a newly typed line break
                if (writeDialogEditextMessage.getLineCount() > 20 && s.length() > 0 && count > 0 && s.subSequence(start, start + 1).toString().equalsIgnoreCase("\n")) {
                    // Only the first inserted character is checked. Pasting "\nabc" into a 21-line
                    // message removes just the leading break. The delete edits the text again, so
                    // the watcher runs once more for that change.
                    writeDialogEditextMessage.getText().delete(start, start + 1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left, for example 300 - 45 = 255.
                writeDialogTextCharacterCount.setText(String.format(AppContext.getInstance().getContext().getString(R.string.gift_message_count), (300 - s.length())));

                // The length is untrimmed, so whitespace-only text enables accept; onClick then
                // treats that text as blank.
                if (s.length() == 0) {
                    writeDialogAccept.setBackground(Utilities.getDrawable(R.drawable.background_message_accept_pink));
                    writeDialogAccept.setEnabled(false);
                } else {
                    writeDialogAccept.setBackground(Utilities.getDrawable(R.drawable.background_message_accept));
                    writeDialogAccept.setEnabled(true);
                }
            }
        };

        writeDialogEditextMessage.addTextChangedListener(fieldValidatorTextWatcher);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if(id == R.id.image_close ||id == R.id.textview_close){
            setResult(RESULT_CANCELED,null);
            AppContext.getInstance().getCurrentActivity().finish();
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);

        }else if(id == R.id.write_dialog_accept){
            // The result holds the trimmed text, so leading and trailing spaces and line breaks
            // are never returned. Whitespace-only input returns RESULT_CANCELED.
            if(!TextUtils.isEmpty(writeDialogEditextMessage.getText().toString().trim())) {
                Intent intent = new Intent();
                intent.putExtra("MESSAGE", writeDialogEditextMessage.getText().toString().trim());
                setResult(RESULT_OK, intent);
            }else {
                setResult(RESULT_CANCELED,null);
            }
            AppContext.getInstance().getCurrentActivity().finish();
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
        }
    }

    /**
     * Drops each character whose Unicode category is SURROGATE or OTHER_SYMBOL. An emoji outside
     * the Basic Multilingual Plane arrives as two surrogate chars, and both are removed; symbols
     * such as © (OTHER_SYMBOL) are removed too. Kept characters are copied in order.
     */
    public static InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder newStringBuilder = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                    newStringBuilder.append(source.charAt(i));
                }
            }
            // For spanned input, the source's spans from start over the kept length are copied
            // onto the result so that styling carries over. Plain input returns the builder as it
            // is.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(newStringBuilder);
                TextUtils.copySpansFrom((Spanned) source, start, start + newStringBuilder.length(),null, sp, 0);
                return sp;
            } else {
                return newStringBuilder;
            }
        }
    };


    @Override
    public void bagAnimationUpdate() {

    }
}
