/*
 * Shows a full-screen dialog in which the user writes a gift message, and returns that text to the
 * fragment that opened it. onCreateDialog builds the untitled window, then onCreateView inflates
 * the layout, binds the views and wires the text field before the buttons. Typed text passes
 * through a length limit and a character filter, and every change updates a remaining-characters
 * counter. An optional argument bundle prefills the message and picks the limit, and Accept sends
 * the text back under the same "MESSAGE" key.
 */
package mx.com.zaltavan.shoppingapp.checkout.gifttwrapping.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import mx.com.zaltavan.shoppingapp.R;

public class WriteMessageDialogFragment extends DialogFragment {


    /**
     * Shared by the text watcher, the Accept button (which reads it) and the Cancel button (which
     * clears it).
     */
    private EditText edtMessage;
    private TextView txtClose;
    private TextView txtMessageCount;
    private TextView txtAccept;
    private TextView txtCancel;
    // Drops surrogate and "other symbol" characters (emoji) from the input
    public static InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {

            // The capacity is the size of the inserted range, which is the most the result can
            // hold because characters are only dropped, never added.
            StringBuilder sb =new StringBuilder(end - start);

            // Only the newly inserted range start..end is examined, and dest is never read, so
            // text already in the field is not filtered again.
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type != 19 && type != 28) {
                    sb.append(source.charAt(i));
                }
            }

            // Returning a sequence replaces the whole inserted range with the kept characters. For
            // styled input, spans are copied from the source, beginning at start and spanning the
            // kept text's length, so formatting carries over.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(sb);

                TextUtils.copySpansFrom((Spanned) source, start, start + sb.length(), null, sp, 0);
                return sp;
            } else {
                return sb;

            }
        }


    };

    public WriteMessageDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_write_message_dialog, container, false);
        edtMessage = v.findViewById(R.id.write_dialog_editext_message);
        txtClose = v.findViewById(R.id.write_dialog_close);
        txtMessageCount = v.findViewById(R.id.write_dialog_text_character_count);
        txtAccept = v.findViewById(R.id.write_dialog_accept);
        txtCancel = v.findViewById(R.id.write_dialog_cancel);
        // Both setup steps use the views bound just above, so they must run after the findViewById
        // calls.
        setUpEditText();
        setUpButons();
        return v;
    }

    private void setUpButons() {
        // Puts the close icon to the right of the close label, in the third (right) slot of the
        // drawable arguments.
        txtClose.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_cerrar), null);
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        txtAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The key matches the one read when the dialog opens, so passing this result back
                // as an argument prefills the field.
                intent.putExtra("MESSAGE", edtMessage.getText().toString());
                // The caller must have set a target fragment. The result is always RESULT_OK, and
                // closing the dialog another way sends no result.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                dismiss();
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel empties the field but keeps the dialog open, and the watcher then resets
                // the counter to the full limit.
                edtMessage.setText("");
            }
        });


    }

    private void setUpEditText() {
        // A true boolean in the arguments lowers the limit to 45 characters. Missing arguments or
        // a false value give 300.
        final int numChars =
                (getArguments() != null && getArguments().getBoolean("", false)) ?
                        45 : 300;
        InputFilter lengthFilter = new InputFilter.LengthFilter(numChars);
        // The length filter comes before the character filter in the array.
        edtMessage.setFilters(new InputFilter[]{lengthFilter,EMOJI_FILTER});

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Past 20 lines, newly typed line breaks are removed
                if (edtMessage.getLineCount() > 20) {
                    // A pure deletion inserts nothing and is skipped, and this guard keeps
                    // subSequence in range.
                    if (count > 0 && charSequence.length() > start) {
                        if (charSequence.subSequence(start, start + 1).toString().equalsIgnoreCase("\n")) {
                            edtMessage.getText().delete(start, start + 1);
                        }
                    }


                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the characters left. With a 300 limit and 12 characters typed, 288 is
                // passed to the format string.
                txtMessageCount.setText(String.format(getContext().getString(R.string.gift_message_count), numChars - editable.length()));
            }
        };
        edtMessage.addTextChangedListener(textWatcher);

        // This runs after the watcher is registered, so afterTextChanged also computes the counter
        // for prefilled text.
        if (getArguments() != null) {
            edtMessage.setText(getArguments().getString("MESSAGE"));
        }


    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature is removed here, before the dialog gets any content, and the style
        // supplies the full-screen look.
        Dialog dialog = new Dialog(getContext(), R.style.Dialog_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }




}
