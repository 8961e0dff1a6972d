/*
 * Shows a money or text field that can reformat its own input as an amount, check it against
 * optional limits, and report the result through two callbacks. The constructors read the format
 * code and two flags from XML, then pick the input type. The widget listens to its own edits:
 * onTextChanged and afterTextChanged rewrite amount text, then afterTextChanged runs auto
 * validation and notifies the change listener. mCurrentString holds the last formatted or raw text
 * and is shared by the text callbacks, validateEditText and isValidField. Error messages go to an
 * enclosing TextInputLayout when one is the parent or grandparent, otherwise to the EditText
 * itself.
 */
package mx.com.zaltavan.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import mx.com.zaltavan.uicomponents.utils.CashUtils;
import mx.com.zaltavan.uicomponents.utils.ValidateFormsUtils;

public class ValidationEditText extends AppCompatEditText implements TextWatcher {

    /**
     * The value -11 means no format: afterTextChanged then does nothing, and isValidField reads
     * the raw text instead of mCurrentString.
     */
    private int mFormatType = -11; //default value, sin formato
    /**
     * variable para guardar el texto siempre que se se aplice el formato
     */
    private String mCurrentString = "";
    /**
     * Callback de resultado de la validacion
     */
    private IAutoValidateEditText mAutoValidate = null;

    /**
     * Callback de cambio de texto
     */
    private OnChangedText mChangedText = null;

    private boolean mIsAutoValidateEnable = false;
    private boolean mShowMessageError = false;
    /**
     * Stays true until afterTextChanged finishes its first pass for a formatted field, and is set
     * back to true when an amount field is emptied; while true, auto validation is skipped, so the
     * first change shows no error.
     */
    private boolean mFirstime = true; //variable para saber si es el primer formateo que se le esta haciendo
    /**
     * A value of 0 turns off the upper limit in validateEditText; with mMinMount at 0, only a zero
     * amount fails the lower check.
     */
    private double mMaxMount = 0;
    private double mMinMount = 0;


    public ValidationEditText(Context context) {
        super(context);
        init(context, null);
    }

    public ValidationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ValidationEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Without attrs, or when an attribute is missing, the format stays -11 and both flags stay
     * false; the listener is always registered, even for unformatted fields.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            //Obtenemos el TypedArray
            TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.ValidationEditText,
                    0, 0
            );

            // Any exception while reading is ignored, keeping the values read so far; recycle runs
            // in finally, so the TypedArray is returned in every case.
            try {
                //Obtenemos el tipo de formato de la vista que llamo esta componente
                mFormatType = mTypedArray.getInt(R.styleable.ValidationEditText_format, -11);
                //Obtenemos si esta habilidato la auto validacion.
                mIsAutoValidateEnable = mTypedArray.getBoolean(R.styleable.ValidationEditText_autoValidate, false);
                mShowMessageError = mTypedArray.getBoolean(R.styleable.ValidationEditText_showErrorMessage, false);
            } catch (Exception ignored) {
            } finally {
                //Finalmente, reciclamos
                mTypedArray.recycle();
            }

        }
        //Listener de cambios de texto
        this.addTextChangedListener(this);
        //Configuramos la vista
        configureType(mFormatType);
    }

    /**
     * Code 4 gives single-line text, codes 5, 9 and 10 give single-line numbers, and code 0 gives
     * a single-line email field; codes 12, 13 and any others keep the input type from XML or the
     * default.
     */
    private void configureType(int formatType) {
        switch (formatType) {
            case 4:
                setMaxLines(1);
                setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 5:
                setMaxLines(1);
                setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 9:
                setMaxLines(1);
                setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 10:
                setMaxLines(1);
                setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 0:
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                setMaxLines(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * For the amount codes, when the text holds a dot and the part after the first dot has fewer
     * than two characters, the whole text is parsed, divided by 100 and reformatted; splitting
     * "12.3" gives ["12","3"], so it is reformatted, while "12.30" gives "30" and is left alone.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String string = null;

        switch (mFormatType) {
            case 9:
            case 10:
            case 12:
            case 13:
                string = s.toString();
                if (!string.isEmpty()) {
                    // split takes a regular expression, so the dot must be escaped; an unescaped
                    // dot would match every character.
                    String[] arr = string.split("\\.");
                    if (arr.length > 1) {
                        if (arr[1].length() < 2) {
                            double aux = CashUtils.parseCurrencyAmount(s.toString()) / 100;
                            string = CashUtils.cashFormat(aux);
                            mCurrentString = string;
                            this.setText(string);
                        }
                    }
                    // The caret is moved to the end whenever the text is not empty, whether or not
                    // it was reformatted.
                    this.setSelection(string.length());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

        if (mFormatType != -11) {
            // The listener is removed so that the setText calls below do not call this method
            // again; it is added back after the callbacks below.
            this.removeTextChangedListener(this);
            String string = this.getText().toString();
            switch (mFormatType) {
                case 9:
                case 10:
                case 12:
                case 13:
                    // Emptying an amount field resets the state, so the next digit typed is
                    // handled as a first format and is not validated.
                    if (0 == string.length()) {
                        setText("");
                        mFirstime = true;
                        mCurrentString = "";
                    } else if (!string.equalsIgnoreCase(mCurrentString)) {
                        double aux = CashUtils.parseCurrencyAmount(editable.toString()) / 100;
                        mCurrentString = CashUtils.cashFormat(aux);
                        this.setText(mCurrentString);
                    }
                    break;
                default:
                    // Other format codes keep the raw text, and that text is what gets validated.
                    mCurrentString = string;
                    break;
            }

            if (mIsAutoValidateEnable && !mFirstime) {
                //Se realiza la validacion del campo.
                validateEditText(mFormatType, mCurrentString);
            }

            // The change listener is not called for empty text, which matches its interface
            // contract; exceptions it throws are swallowed, so the listener below is still
            // re-attached.
            if (mChangedText != null && !editable.toString().isEmpty()) {
                try {
                    //se notifica que hubo un cambio
                    mChangedText.onTextChanged(editable.toString());
                } catch (Exception e) {
                }
            }
            this.addTextChangedListener(this);
            mFirstime = false;

        }
    }

    /**
     * When the EditText has no hint of its own, the hint of the enclosing TextInputLayout is
     * returned, if there is one.
     */
    @Override
    public CharSequence getHint() {
        if (super.getHint() == null) {
            if (getInputLayoutContainer() != null) {
                return getInputLayoutContainer().getHint();
            }
        }
        return super.getHint();
    }

    /**
     * Runs the same checks with a format code and text chosen by the caller; onValidEditText still
     * receives mCurrentString, not the text passed in.
     */
    public void setvalidateEditText(int formatType, String currentString) {
        validateEditText(formatType, currentString);
    }

    /**
     * Empty text is always invalid and gets the empty-field message. For amount codes, the value
     * is the parsed text divided by 100. It fails when it is zero or below mMinMount, or above
     * mMaxMount when mMaxMount is greater than 0. For example, with a min of 100 and a max of 0,
     * 5000 is valid and 50 is not.
     */
    private boolean validateEditText(int formatType, String currentString) {
        boolean isValidField = false;
        String errorMessage = null;
        if (currentString.isEmpty()) {
            errorMessage = getContext().getString(R.string.msg_empty_edittext);
        } else {
            switch (formatType) {
                case 0:
                    isValidField = ValidateFormsUtils.isValidEmailAddress(currentString);
                    if (!isValidField) {
                        errorMessage = getContext().getString(R.string.invoice_error_mail);
                    }
                    break;
                case 9: //se validad que tenga un monto establecido y no puede ser cero
                    double amount = CashUtils.parseCurrencyAmount(currentString) / 100;
                    if (amount == 0 || amount < mMinMount) {
                        errorMessage = getContext().getString(R.string.msg_invalid_amount);
                    } else if (amount > mMaxMount && mMaxMount > 0) {
                        errorMessage = getContext().getString(R.string.msg_invalid_amount);
                    } else isValidField = true;
                    break;
                case 10:
                    double mount = CashUtils.parseCurrencyAmount(currentString) / 100;
                    if (mount == 0 || mount < mMinMount) {
                        errorMessage = getContext().getString(R.string.msg_credit_card_payment_invalid_amount);
                    } else if (mount > mMaxMount && mMaxMount > 0) {
                        errorMessage = getContext().getString(R.string.msg_credit_card_payment_invalid_amount);
                    } else isValidField = true;
                    break;
                // Codes 13 and 12 add the broken limit to the message, written in the default
                // locale's currency; code 13 also adds " M.N.".
                case 13:
                    double cash = CashUtils.parseCurrencyAmount(currentString) / 100;
                    if (cash == 0 || cash < mMinMount) {
                        errorMessage = getContext().getString(R.string.msg_errro_cash_advance)
                                + " " + formatToLocalCurrency(mMinMount)+ " M.N.";
                    } else if (cash > mMaxMount && mMaxMount > 0) {
                        errorMessage = getContext().getString(R.string.msg_errro_cash_advance_mayor)
                                + " " + formatToLocalCurrency(mMaxMount)+ " M.N.";
                    } else isValidField = true;
                    break;
                case 12:
                    double dollardMount = CashUtils.parseCurrencyAmount(currentString) / 100;
                    if (dollardMount == 0 || dollardMount <  mMinMount) {
                        errorMessage = getContext().getString(R.string.msg_errro_spei_personal)
                                + " " + formatToLocalCurrency(mMinMount);
                    } else if (dollardMount > mMaxMount && mMaxMount > 0) {
                        errorMessage = getContext().getString(R.string.msg_errro_spei_personal_mayor)
                                + " " + formatToLocalCurrency(mMaxMount);
                    } else isValidField = true;
                    break;
                // Codes 4 and 5, -11 and any other code are valid whenever the text is not empty.
                default:
                    //los demas formatos no requieren validacion
                    isValidField = true;
                    break;
            }
        }
        // The callbacks run on every call, including calls made from isValidField and
        // setvalidateEditText, not only during typing.
        if (mAutoValidate != null) {
            if (isValidField) {
                //Se notifica que la informacion es valida.
                mAutoValidate.onValidEditText(mCurrentString);
            } else {
                //Se notifica que la informacion no es valida.
                mAutoValidate.onInvalidEditText();
            }
        }
        // When the field is valid, errorMessage is still null, so passing it clears any earlier
        // error.
        if (mShowMessageError) {
            setErrorTextInputLayout(errorMessage);
        }
        return isValidField;
    }

    public IAutoValidateEditText getAutoValidate() {
        return mAutoValidate;
    }

    public void setAutoValidate(IAutoValidateEditText mAutoValidate) {
        this.mAutoValidate = mAutoValidate;
    }

    public void setOnTextChanged(OnChangedText onCustomTextChanged) {
        this.mChangedText = onCustomTextChanged;
    }

    /**
     * For unformatted fields, mCurrentString is refreshed from the text first, because
     * afterTextChanged never updates it for -11.
     */
    public boolean isValidField() {
        if (mFormatType == -11) {
            mCurrentString = this.getText().toString();
        }
        return validateEditText(mFormatType, mCurrentString);
    }


    public interface IAutoValidateEditText {
        /**
         * Metodo para comunicar que la informacion es valida.
         */
        void onValidEditText(String inputString);

        /**
         * Metodo para comunicar que la informacion no es valida.
         */
        void onInvalidEditText();
    }


    public interface OnChangedText {
        /**
         * Comunica que el texto ha cambiado
         *
         * @param inputString texto actual del campo, nunca vacio
         */
        void onTextChanged(String inputString);
    }

    private void setErrorTextInputLayout(String errorMessage) {
        if (getInputLayoutContainer() != null) {
            getInputLayoutContainer().setError(errorMessage);
        } else {
            setError(errorMessage);
        }

    }

    /**
     * The error is cleared only when the field or the enclosing layout currently shows one; any
     * exception thrown during the check is ignored.
     */
    public void clearErrorMessage() {
        try {
            if (getError() != null || getInputLayoutContainer().getError() != null) {
                setErrorTextInputLayout(null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Checks the parent first and then the grandparent, which covers a TextInputLayout that holds
     * the EditText inside an intermediate container; otherwise it returns null.
     */
    private TextInputLayout getInputLayoutContainer() {
        if (getParent() != null) {
            if (getParent() instanceof TextInputLayout) {
                return (TextInputLayout) getParent();
            } else if (getParent().getParent() != null && getParent().getParent() instanceof TextInputLayout) {
                return (TextInputLayout) getParent().getParent();
            }
        }
        return null;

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

    public void setmFormatType(int formatType) {
        this.mFormatType = formatType;
    }


    /**
     * Reads the text on screen rather than mCurrentString, and divides by 100 in the same way as
     * validation.
     */
    public double getMount(){
        return CashUtils.parseCurrencyAmount(this.getText().toString())/100;
    }

    /**
     * Currency.getInstance needs the default locale to have a country, otherwise it throws
     * IllegalArgumentException; the format follows the device locale, not a fixed currency.
     */
    public static String formatToLocalCurrency(double money) {
        Locale locale = Locale.getDefault();
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        Currency currency = Currency.getInstance(locale);
        format.setCurrency(currency);
        return format.format(money);
    }
}
