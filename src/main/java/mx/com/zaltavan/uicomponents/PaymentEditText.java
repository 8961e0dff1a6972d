/*
 * Single-line numeric field that rewrites each edit as a currency string. The parsed value is
 * divided by 100 before formatting, so typed digits act as hundredths. afterTextChanged drives the
 * work: it detaches itself as watcher, reformats, optionally validates against a minimum and
 * maximum, notifies OnChangedText and reattaches. Hints and errors go to an enclosing
 * TextInputLayout, found through setEditLayout or the parent chain; errors fall back to the field
 * itself. getMount reads the amount back with the same division.
 */
package mx.com.zaltavan.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.uicomponents.utils.CashUtils;

public class PaymentEditText extends TextInputEditText implements TextWatcher {

    /**
     * Read from the XML autoValidate attribute; when true, validateEditText runs after each edit
     * except a first one.
     */
    private boolean mIsAutoValidateEnable = false;
    private boolean mShowMessageError   = false;
    /**
     * True at creation and after the field is cleared; it suppresses validation for that one edit.
     */
    private boolean mFirstime           = true;
    private TextInputLayout textInputLayout;
    /**
     * Last formatted text; an edit that already equals it, ignoring case, is not reformatted.
     */
    private String mCurrentString       = "";
    private String originalValue        = "";
    private OnChangedText mChangedText  = null;
    /**
     * Zero means no upper limit, because validateEditText only enforces the maximum when it is
     * positive.
     */
    private double mMaxMount            = 0;
    /**
     * Amounts below this value, or exactly zero, are reported as invalid.
     */
    private double mMinMount            = 0.0;
    private int pos                     = 0;


    public PaymentEditText(Context context) {
        super(context);
        init(context, null);
    }

    public PaymentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PaymentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ValidationEditText, 0, 0);
            try {
                mIsAutoValidateEnable = typedArray.getBoolean(R.styleable.ValidationEditText_autoValidate, false);
                mShowMessageError = typedArray.getBoolean(R.styleable.ValidationEditText_showErrorMessage, false);
            } catch (Exception ignore) {
            } finally {
                typedArray.recycle();
            }
        }
        // The field watches its own text; combined with configureType, only number input reaches
        // afterTextChanged.
        this.addTextChangedListener(this);
        this.configureType();
    }

    private void configureType() {
        this.setMaxLines(1);
        this.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence str, int start, int count, int after) {
        pos=getText().toString().length();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Removing the watcher first keeps the setText calls below from re-entering
        // afterTextChanged; it is added back at the end.
        removeTextChangedListener(this);
        String cad = getText().toString();
        Log.e("POS","POS1: "+cad);
        if(cad.length()==0){
            // Empty field: restore the placeholder hint and mark the next edit as a first one.
            setText("");
            mFirstime = true;
            setHint("$0.00 *");
            mCurrentString="";
        }else{
            if(!cad.equalsIgnoreCase(mCurrentString)){
                double amount = CashUtils.parseCurrencyAmount(editable.toString());
                // Example: if the parsed value is 12345, cashFormat receives 123.45.
                String cashFormat = CashUtils.cashFormat(amount / 100);
                mCurrentString = cashFormat;
                setHint("Cantidad a pagar *");
                setText(cashFormat);
                // Moves the cursor to the end so the next digit goes after the formatted text.
                setSelection( cashFormat.length() );
            }
        }
        // mFirstime is still true when the field was just cleared, so the empty state is not
        // validated.
        if(mIsAutoValidateEnable && !mFirstime){
            validateEditText(mCurrentString);
        }

        if(mChangedText!=null) {
            // The listener is called only for non-empty text, and any exception it throws is
            // swallowed.
            if(!getText().toString().isEmpty()) {
                try {
                    mChangedText.onTextChanged(getText().toString());
                } catch (Exception ignore) {
                }
            }
        }

        addTextChangedListener(this);
        mFirstime = false;
    }

    @Override
    public CharSequence getHint() {

        // TextInputLayout takes the hint from its edit text, so a null own hint falls back to the
        // layout's hint.
        if (super.getHint() == null && getInputLayoutContainer() != null) {
            return getInputLayoutContainer().getHint();

        } else {
            return super.getHint();

        }
    }

    /**
     * Private String overload: calls in this class with a String bind here rather than to
     * TextView.setHint. The hint therefore goes to the TextInputLayout and is dropped when there
     * is none.
     */
    private void setHint(String hint) {

        if (getInputLayoutContainer() != null) { getInputLayoutContainer().setHint(hint); }
    }

    /**
     * Returns false with a message for empty, zero or below-minimum amounts. Above a positive
     * maximum it trims and rewrites the text instead. A null message clears the shown error when
     * error display is on.
     */
    private boolean validateEditText(String str) {
        String error_message = null;
        boolean cant = true;


        if(str.isEmpty()){
            error_message = getContext().getString(R.string.msg_empty_edittext);
            cant = false;
        } else {
            double amount = CashUtils.parseCurrencyAmount(str);

            if (amount / 100 == 0 || amount / 100 < mMinMount) {
                cant = false;
                error_message = getContext().getString(R.string.msg_credit_card_payment_invalid_amount);
            } else if (amount / 100 > mMaxMount && mMaxMount > 0) {
                // Above the maximum: drop trailing typed digits until the amount is within it
                do {
                    // Removes one trailing character per pass, at least once, and stops when the
                    // string is empty.
                    mCurrentString = mCurrentString.substring(0, mCurrentString.length() - 1);
                } while (!mCurrentString.isEmpty() && CashUtils.parseCurrencyAmount(mCurrentString) / 100 > mMaxMount);
                String cashFormat = CashUtils.cashFormat(CashUtils.parseCurrencyAmount(mCurrentString) / 100);
                setText(cashFormat);
                setSelection( cashFormat.length() );
                error_message = "";
                cant = false;
            }
        }
        if( mShowMessageError ){ setErrorTextInputLayout( error_message ); }

        return cant;
    }

    public void setmIsAutoValidateEnable(boolean mIsAutoValidateEnable) {
        this.mIsAutoValidateEnable = mIsAutoValidateEnable;
    }


    public void setmShowMessageError(boolean mShowMessageError) {
        this.mShowMessageError = mShowMessageError;
    }

    public IAutoValidateEditText getAutoValidate() { return null; }

    public void setAutoValidate(IAutoValidateEditText autoValidate) {
    }

    public void setOnTextChanged(OnChangedText change){
        mChangedText=change;
    }

    public interface IAutoValidateEditText {
    }

    public interface OnChangedText{
        void onTextChanged(String text);
    }

    private void setErrorTextInputLayout(String err){
        if (getInputLayoutContainer() != null) { getInputLayoutContainer().setError(err); }
        else { setError(err); }
    }

    /**
     * An explicit layout from setEditLayout wins. Otherwise the parent and then the grandparent
     * are checked, since TextInputLayout wraps its edit text in an inner frame.
     */
    private TextInputLayout getInputLayoutContainer() {

        if (textInputLayout != null) {
            return textInputLayout;
        }

        if (getParent() != null) {

            if (getParent() instanceof TextInputLayout) {
                return ((TextInputLayout) getParent());

            } else if (getParent().getParent() != null && getParent().getParent() instanceof TextInputLayout) {
                return ((TextInputLayout) getParent().getParent());
            }
        }
        return null;
    }

    public double getMaxMount() {
        return mMaxMount;
    }

    public void setMaxMount(double mMaxMount) {
        this.mMaxMount = mMaxMount;
    }

    public double getMinMount() {
        return mMinMount;
    }

    public void setMinMount(double mMinMount) {
        this.mMinMount = mMinMount;
    }


    /**
     * Parses the shown text and divides by 100, matching how afterTextChanged formats it.
     */
    public double getMount(){
        String amount = getText().toString();
        double cent = CashUtils.parseCurrencyAmount(amount);
        return cent/100;
    }


    public void setEditLayout( TextInputLayout edt ){
        textInputLayout = edt;
    }


}
