package mx.com.zaltavan.shoppingapp.utils.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text for one-time codes and pins. setError(true) shows the code in red until
 * setError(false).
 */
public class PinEntryEditText extends AppCompatEditText {

    private ColorStateList defaultColors;

    public PinEntryEditText(Context context) {
        super(context);
        defaultColors = getTextColors();
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultColors = getTextColors();
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultColors = getTextColors();
    }

    public void setError(boolean error) {
        if (error) {
            setTextColor(Color.RED);
        } else {
            setTextColor(defaultColors);
        }
    }
}
