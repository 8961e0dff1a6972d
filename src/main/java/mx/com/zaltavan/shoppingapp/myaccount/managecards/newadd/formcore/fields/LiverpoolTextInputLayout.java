/*
 * A card-form text field that builds its own TextInputEditText and configures it from a server
 * Field: hint, keyboard, length limit and default value. When the Field's id matches the
 * card-number id, edits go through CardNumberTextWatcher and the listener's trackCard. The
 * detected type then comes back through onResultCardType, which shows the brand icon, tightens the
 * length limit and stores cardType. isValidField reads that stored type to decide between 15 and
 * 16 digits. Other fields either validate against the Field's regex or act as read-only pickers
 * that open a dialog.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.fields;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

import mx.com.zaltavan.atgadapterclient.dto.forms.Field;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.CardFormField;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.CardNumberTextWatcher;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.CardTypeProvider;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.model.CardTypeResult;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;

public class LiverpoolTextInputLayout extends TextInputLayout implements CardTypeProvider.Callback {

    /**
     * Null when built through the three standard view constructors; then setupEditText does
     * nothing and createTextWatcher falls back to the plain error-clearing watcher.
     */
    private Field field;
    private OnTextChangeListener textChangeListener;
    private OnCardTypeDetectedListener cardTypeListener;
    /**
     * Set only in onResultCardType, and only while a cardTypeListener is attached; until then
     * isValidField applies the 16-digit rule.
     */
    private String cardType;
    /**
     * Shared instance so disableTextWatcher can remove exactly the watcher that
     * addOnTextChangeListener or enableTextWatcher added. It only forwards the final text, as a
     * String, to textChangeListener.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            if (textChangeListener != null) {
                textChangeListener.afterTextChanged(s.toString());
            }
        }
    };

    public LiverpoolTextInputLayout(Context context) {
        super(new ContextThemeWrapper(context, R.style.AppTheme_Mat));
        init(context);
    }

    public LiverpoolTextInputLayout(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.AppTheme_Mat), attrs);
        init(context);
    }

    public LiverpoolTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, R.style.AppTheme_Mat), attrs, defStyleAttr);
        init(context);
    }

    /**
     * field is assigned before init runs, because addEditText and setupEditText both read it to
     * choose the watcher and apply the server settings.
     */
    public LiverpoolTextInputLayout(Context context, Field field, int defStyleAttr) {
        super(new ContextThemeWrapper(context, R.style.AppTheme_Mat), null, defStyleAttr);
        this.field = field;
        init(context);
    }

    /**
     * The edit text must be added first: every setter in setupEditText goes through getEditText(),
     * which returns null until addView has run.
     */
    private void init(Context context){
        addEditText(context);
        setupEditText();
    }

    /**
     * Each step overwrites the last input type or filter, so this can be rerun, as
     * disablePickerMode does. Rerunning also writes the Field's default value back into the box.
     */
    private void setupEditText(){
        if(field != null){
            setHint(field.getTitulo());
            setKeyboardType(field.getTipoTeclado());
            setMaxLength(field.getLongCharacters());
            setValueDefault(field.getValor());
        }
    }

    private void setValueDefault(String valor) {
        if(valor != null && getEditText() != null){
            getEditText().setText(valor);
        }
    }

    public interface OptionsListener {
        void onOptionSelected(EditText editText, String option);
    }

    /**
     * A null options array leaves the field as a normal text input. Picking an entry writes it
     * into the box before notifying the listener, so the listener already sees the new text.
     */
    public void setPickerOptions(final String[] options, final OptionsListener listener) {
        if (options == null) {
            return;
        }
        enablePickerMode(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog title is the hint at click time, so the hint must be set (here via
                // field.getTitulo()) or getHint() is null.
                LiverpoolFormUtils.showPickerDialog(getContext(), getHint().toString(), options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getEditText().setText(options[which]);
                        if(listener != null){
                            listener.onOptionSelected(getEditText(), options[which]);
                        }
                    }
                });
            }
        });
    }

    /**
     * Turning off focus and setting TYPE_NULL stops the keyboard from opening, so a tap only
     * triggers the click listener. The down-arrow drawable marks the field as a picker.
     */
    private void enablePickerMode(OnClickListener listener) {
        EditText editText = getEditText();
        if (editText != null) {
            editText.setOnClickListener(listener);
            editText.setLongClickable(false);
            editText.setClickable(true);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setInputType(InputType.TYPE_NULL);
            editText.setCursorVisible(false);
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.store_arrow_down, 0);
        }
    }

    /**
     * Does not restore the input type directly; setupEditText does that, but only when a Field is
     * present.
     */
    public void disablePickerMode() {
        EditText editText = getEditText();
        if (editText != null) {
            editText.setOnClickListener(null);
            editText.setLongClickable(true);
            editText.setClickable(false);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            setupEditText();
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void setKeyboardType(String tipoTeclado) {
        // The card-number field always gets the phone keypad, whatever tipoTeclado says. This
        // check comes first because it returns before the switch.
        if(field.getId().equalsIgnoreCase(CardFormField.InputCardNumber.getId())){
            getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
            return;
        }
        switch (tipoTeclado){
            case "numeric":
                getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "letters":
                // Only these listed Latin letters, their accented forms and the space can be
                // typed. setRawInputType keeps the text keyboard without replacing this key
                // listener, which setInputType would do.
                DigitsKeyListener lettersListener = DigitsKeyListener.getInstance("a\u00e3\u00e2\u00e1\u00e0bc\u00e7de\u00e9fghi\u00edjklmno\u00f5\u00f4\u00f3\u00f2pqrstuvwxyz A\u00c3\u00c2\u00c1\u00c0BC\u00c7DE\u00c9FGHI\u00cdJKLMNO\u00d5\u00d4\u00d3\u00d2PQRSTUVWXYZ");
                getEditText().setKeyListener(lettersListener);
                getEditText().setRawInputType(InputType.TYPE_CLASS_TEXT);
                break;
            default:
                getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    /**
     * Replaces every existing filter with one length filter. The card-number field starts at 19
     * characters, counting spaces, which isValidField later strips.
     */
    private void setMaxLength(int maxLength) {
        if(field.getId().equalsIgnoreCase(CardFormField.InputCardNumber.getId())){
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(19);
            getEditText().setFilters(filterArray);
        } else {
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(maxLength);
            getEditText().setFilters(filterArray);
        }
    }

    /**
     * Called after a type is detected. An "americanExpress" result allows 18 characters and every
     * other type 19; both limits count spaces as well as digits.
     */
    private void setMaxLengthCard(CardTypeResult cardType) {
        InputFilter[] filterArray = new InputFilter[1];
        if(cardType.getCardType().equals("americanExpress")){
            filterArray[0] = new InputFilter.LengthFilter(18);
        } else {
            filterArray[0] = new InputFilter.LengthFilter(19);
        }
        getEditText().setFilters(filterArray);
    }

    private void addEditText(Context context) {
        final TextInputEditText editText = createEditText(context);
        // The watcher is chosen here, during construction, from the Field passed in; assigning a
        // different field later would not change it.
        editText.addTextChangedListener(createTextWatcher(editText));
        addView(editText);
    }

    private TextInputEditText createEditText(Context viewContext) {
        Context context = new ContextThemeWrapper(viewContext, R.style.AppTheme);
        TextInputEditText editText = new TextInputEditText(context);
        // Height comes from selector_option_height and the background is removed, so the layout's
        // own outline is the only box drawn.
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.selector_option_height)));
        int basePadding = getResources().getDimensionPixelSize(R.dimen.dimen_padding_large);
        editText.setPadding(basePadding, 0, basePadding, 0);
        editText.setTextColor(ContextCompat.getColor(viewContext, R.color.carbon));
        editText.setTextSize(14);
        editText.setHintTextColor(ContextCompat.getColor(viewContext, R.color.carbon));
        editText.setMaxLines(1);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setBackground(null);
        return editText;
    }

    private TextWatcher createTextWatcher(final TextInputEditText editText) {
        // For the card number, each edit clears the error and passes the trimmed text to
        // trackCard, which starts type detection. onRemoveCardType clears the icon and asks the
        // listener to restore the default card setup.
        if(field != null && field.getId().equalsIgnoreCase(CardFormField.InputCardNumber.getId())){
            return new CardNumberTextWatcher(this, new CardNumberTextWatcher.Callback() {
                @Override
                public void afterTextChanged(Editable editable) {
                    setError(null);
                    if(cardTypeListener != null){
                        cardTypeListener.trackCard(editable.toString().trim());
                    }
                }

                @Override
                public void onRemoveCardType() {
                    editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    if(cardTypeListener != null){
                        cardTypeListener.onSetDefaultCardConfiguration();
                    }
                }
            });
        }
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                setError(null);
            }
        };
    }

    public void setActionDone(){
        if(getEditText() != null) {
            getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    public void setActionNext(){
        if(getEditText() != null) {
            getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
    }

    /**
     * Fields that are not required, or have no validation, always pass. Example: "4111 1111 1111
     * 1111" becomes 16 digits with spaces removed and matches [0-9]{16}. An empty text always
     * fails, while an empty regex accepts any non-empty text.
     */
    public boolean isValidField(){
        if(field != null && null != field.getValidation() && field.getValidation().getRequerido()){
            String text = getEditText().getText().toString();
            String regex;
            if(field.getId().equalsIgnoreCase(CardFormField.InputCardNumber.getId())){
                if("americanExpress".equals(cardType)){
                    regex = "[0-9]{15}";
                } else {
                    regex = "[0-9]{16}";
                }
                text = getEditText().getText().toString().replaceAll(" ", "");
            } else {
                regex = field.getValidation().getRegex();
            }
            Pattern p = Pattern.compile(regex);

            // The pattern must match the whole text, not just a part of it, because matches() is
            // used rather than find().
            if(!text.isEmpty() && (regex.isEmpty() || p.matcher(text).matches())){
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Needs a non-null field and validation; usually called after isValidField returns false.
     */
    public void showError(){
        this.setError(field.getValidation().getErrorMessage());
    }

    public String getFieldId(){
        return field.getId();
    }


    public interface OnTextChangeListener {
        void afterTextChanged(String text);
    }

    /**
     * Only the shared textWatcher is removed; the error-clearing or card-number watcher added in
     * addEditText stays active.
     */
    public void disableTextWatcher(){
        if(getEditText() != null) {
            getEditText().removeTextChangedListener(textWatcher);
        }
    }

    public void enableTextWatcher(){
        if(getEditText() != null) {
            getEditText().addTextChangedListener(textWatcher);
        }
    }

    /**
     * Replaces any earlier listener. Calling this and then enableTextWatcher registers the same
     * watcher twice, and each registration needs its own disableTextWatcher call.
     */
    public void addOnTextChangeListener(OnTextChangeListener listener){
        this.textChangeListener = listener;
        if(getEditText() != null) {
            getEditText().addTextChangedListener(textWatcher);
        }
    }

    /**
     * The text is set before disabling. Passing disable=false only sets the text and leaves the
     * enabled state and alpha unchanged.
     */
    public void setTextAndDisable(boolean disable, String value){
        EditText editText = getEditText();
        if(editText != null){
            editText.setText(value);
            if(disable) {
                editText.setEnabled(false);
                editText.setAlpha((float) 0.5);
            }
        }
    }

    public void enableField(){
        View view = getEditText();
        if(view != null){
            view.setEnabled(true);
            view.setAlpha((float) 1);
        }
    }

    /**
     * Setting empty text fires the attached watchers, so the card-number watcher and any
     * textChangeListener react to the clear.
     */
    public void cleanField(){
        TextView view = getEditText();
        if(view != null){
            view.setText("");
        }
    }

    /**
     * A failed result removes the icon and shows the result's message as the error. On success, an
     * image URL takes priority over the local drawable chosen for the card type.
     */
    @Override
    public void onResultCardType(CardTypeResult result) {
        if(getEditText() != null) {
            if (!result.isSuccess()) {
                getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                setError(result.getMessage());
            } else {
                if (result.getCreditCardImageURL() != null && !result.getCreditCardImageURL().isEmpty()) {
                    // Glide loads the icon asynchronously, scaled to 55×55, and sets it as the
                    // right drawable once it is ready. The padding and length-limit steps below
                    // run before the load completes.
                    Glide.with(getContext()).load(result.getCreditCardImageURL())
                            .apply(new RequestOptions()
                                    .override(55, 55))
                            .into(new CustomTarget<Drawable>(){
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {}
                            });
                } else {
                    int imageTypeCard = CheckoutUtilities.getTypeCardImage(result.getCardType());
                    // A resource id of 0 means no local image for this type, so any existing icon
                    // stays in place.
                    if (imageTypeCard != 0) {
                        Drawable imageRes = ContextCompat.getDrawable(getContext(), imageTypeCard);
                        getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, imageRes, null);
                    }
                }
                getEditText().setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dimen_padding_medium));
                setMaxLengthCard(result);
                if(cardTypeListener != null){
                    cardType = result.getCardType();
                    cardTypeListener.onCardTypeDetected(result.getCardType());
                }
            }
        }
    }

    public void setCardTypeListener(OnCardTypeDetectedListener listener){
        this.cardTypeListener = listener;
    }

    public interface OnCardTypeDetectedListener{
        void onCardTypeDetected(String cardType);
        void onSetDefaultCardConfiguration();
        void trackCard(String cardNumber);
    }

    /**
     * Changes the shared Field's validation flag, so the change lasts for later isValidField
     * calls. Showing the view goes together with making it required.
     */
    public void setRequired(){
        if(field != null && field.getValidation() != null){
            this.setVisibility(View.VISIBLE);
            field.getValidation().setRequerido(true);
        }
    }

    /**
     * Hides the field and makes it optional, so isValidField then returns true whatever the box
     * holds.
     */
    public void unsetRequired(){
        if(field != null && field.getValidation() != null){
            this.setVisibility(View.GONE);
            field.getValidation().setRequerido(false);
        }
    }

}
