/*
 * Wraps a NumberPicker so it scrolls through text labels while returning a matching code.
 * setValues fills two parallel arrays from the products, with SKUs as values and names as labels.
 * setDisplayValues then resizes the picker to fit the labels, and getCurrentValue maps the
 * selected index back to a SKU.
 */
package mx.com.zaltavan.shoppingapp.airtime.mobilerecharge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

import mx.com.zaltavan.shoppingapp.airtime.mobilerecharge.model.CarrierProductModel;

public class StringPicker extends LinearLayout {

    private NumberPicker numberPicker;
    private String[] mValues;
    private String[] mDisplayValues;

    public StringPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public int getCurrent() {
        return numberPicker.getValue();

    }

    public void setCurrent(int pos) {
        numberPicker.setValue(pos);
    }

    public void setWrapSelectorWheel(boolean shouldWrapSelectorWheel) {
        numberPicker.setWrapSelectorWheel(shouldWrapSelectorWheel);
    }

    public String getCurrentValue() {
        // Needs setValues first so mValues exists; for example, with three products and index 1
        // selected, this returns the second product's SKU.
        return mValues[getCurrent()];
    }

    public void setDisplayValues(String[] displayValues) {
        mDisplayValues = displayValues;
        try {
            // Clearing the labels first lets the range change without the old array being checked
            // against the new bounds.
            numberPicker.setDisplayedValues(null);
            // For three labels the range becomes 0 to 2; an empty array gives -1, and the
            // resulting exception is rethrown unchecked below.
            numberPicker.setMaxValue(mDisplayValues.length - 1);
            numberPicker.setMinValue(0);
            numberPicker.setDisplayedValues(mDisplayValues);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setValues(List<CarrierProductModel> carrierProductModelList) {
        mValues = new String[carrierProductModelList.size()];
        mDisplayValues = new String[carrierProductModelList.size()];
        for (int n = 0; n<carrierProductModelList.size(); n++) {
            CarrierProductModel carrierProductModel = carrierProductModelList.get(n);
            mValues[n] = carrierProductModel.getSku();
            mDisplayValues[n] = carrierProductModel.getDisplayName();
        }
        setDisplayValues(mDisplayValues);
    }

    private void init(Context context, AttributeSet attributeSet) {
        numberPicker = new NumberPicker(context, attributeSet);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        this.addView(numberPicker);
        this.setOrientation(LinearLayout.VERTICAL);
    }
}
