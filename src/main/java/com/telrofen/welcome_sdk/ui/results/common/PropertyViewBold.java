/*
 * A bold row view with a name, taken from an XML attribute, and a value text. The value can be
 * coloured by a ResultsStatus. Both setValue overloads ignore null. They store the label, and the
 * Pair form also stores the status, then call bindStatus. bindStatus always sets the text but
 * applies the colour only when a status is present.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.binding.PropertyViewBoldBinding;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;

public class PropertyViewBold extends LinearLayout {

    public PropertyViewBold(Context context) {
        this(context, null);
    }

    public PropertyViewBold(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropertyViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    public PropertyViewBold(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(attrs);
    }

    private PropertyViewBoldBinding binding;

    private String label;
    /**
     * Stays null until the Pair overload sets it. The String overload leaves it as it was, so a
     * plain value keeps the colour from the last pair.
     */
    private ResultsStatus status;

    private void initViews(AttributeSet attrs) {

        binding = PropertyViewBoldBinding.bind(
                inflate(getContext(), R.layout.onboard_sdk_results_property_view_bold, this)
        );

        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.onboard_sdk_PropertyViewBold, 0, 0);

            // A resource id of 0 means the attribute was absent, and the layout's name text stays.
            int nameResourceId = a.getResourceId(R.styleable.onboard_sdk_PropertyViewBold_onboard_sdk_name, 0);
            if(nameResourceId != 0) {
                binding.nameText.setText(nameResourceId);
            }
            a.recycle();
        }
    }

    public void setValue(Pair<String, ResultsStatus> value) {
        if(value == null) {
            // A null value leaves the currently shown text and colour unchanged.
            return;
        }

        label = value.first;
        // The Pair's status may be null; bindStatus then skips recolouring.
        status = value.second;

        bindStatus();
    }

    public void setValue(String value) {
        if(value == null) {
            return;
        }

        label = value;

        bindStatus();
    }

    private void bindStatus() {
        // Without a status, the text keeps its current colour: either the layout default or the
        // last one applied.
        if (status != null) {
            binding.valueText.setTextColor(ContextCompat.getColor(getContext(), status.getColorResId()));
        }
        binding.valueText.setText(label);
    }
}
