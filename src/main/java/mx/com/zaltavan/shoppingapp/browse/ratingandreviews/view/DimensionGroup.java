/*
 * Builds the form row for one product dimension when writing a review: a dimension of type 2 gets
 * a seek bar with a label under each value, and any other type gets one radio button per value.
 * Both layouts show the dimension label with a leading asterisk. getSelectedOption reads the
 * chosen value id back from the radio group.
 */
package mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.DimensionValue;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDimension;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class DimensionGroup extends LinearLayout {

    TextView txtTitleDimension;
    LinearLayout container;
    RadioGroup rdDimensionGroup;
    Context mContext;
    SeekBar seekBar;
    ProductDimension dimensions;
    LinearLayout mSeekLin;

    public DimensionGroup(Context context, ProductDimension dimensions) {
        super(context);
        mContext = context;
        this.dimensions = dimensions;
        int TYPE_WRITE_DIMENSION = 2;
        // Type 2 takes the range layout; every other type, including unknown ones, takes the radio
        // layout.
        if (this.dimensions.getType() != TYPE_WRITE_DIMENSION) {
            inflate(context, R.layout.item_dimensions_write, this);
            initViews();

        }else{
            inflate(context, R.layout.item_dimensions_range_write, this);
            initRangeViews();
        }
    }

    private void initViews() {
        txtTitleDimension = findViewById(R.id.txtDimensionTitle_Write);
        container = findViewById(R.id.lnDimensionContainer_Write);
        rdDimensionGroup = findViewById(R.id.rdgDimensionsGroup);
        CharSequence spannable =
                Utilities.getSpannable("*", dimensions.getLabel(),
                        getResources().getColor(R.color.red),
                        getResources().getColor(R.color.red));
        txtTitleDimension.setText(spannable.toString());
        for (DimensionValue dimensionValue : dimensions.getValues()) {
            // With a null root, inflate returns the inflated view itself, so the cell layout's
            // root must be a RadioButton for this cast.
            RadioButton item =(RadioButton) inflate(getContext(), R.layout.cell_dimension_write, null);
            item.setText(dimensionValue.getLabel());
            // The value id rides on the button as its tag; getSelectedOption casts it back to
            // Integer.
            item.setTag(dimensionValue.getId());
            rdDimensionGroup.addView(item);
        }
    }

    private void initRangeViews() {
        txtTitleDimension = findViewById(R.id.txtDimensionTitle_Write);
        seekBar = findViewById(R.id.seekBar);
        mSeekLin = findViewById(R.id.lnSeekTags);
        CharSequence spannable =
                Utilities.getSpannable("*", dimensions.getLabel(),
                        getResources().getColor(R.color.red),
                        getResources().getColor(R.color.red));
        txtTitleDimension.setText(spannable.toString());
        seekBar.setMax(0);
        // One step per value: with three values the maximum is 2, so progress runs 0, 1, 2 and
        // matches the value index.
        seekBar.setMax(dimensions.getValues().size() - 1);
        seekBar.setProgress(0);
        try {
            addLabelsBelowSeekBar();
            container.addView(mSeekLin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addLabelsBelowSeekBar() {
        for( int i = 0; i < dimensions.getValues().size(); i++) {
            TextView tag = new TextView(mContext);
            tag.setText(dimensions.getValues().get(i).getLabel());
            tag.setGravity(Gravity.LEFT);
            mSeekLin.addView(tag);
            // All labels but the last get weight 1 and share the spare width; the last gets 0 and
            // only wraps its text, so three labels get weights 1, 1, 0.
            LayoutParams param = getLayoutParams(i != (dimensions.getValues().size() - 1) ? 1 : 0);
            tag.setLayoutParams(param);
        }
    }

    /**
     * Returns the checked button's tag, or 0 when nothing is checked, because the missing id finds
     * no view and indexOfChild then gives -1.
     */
    public int getSelectedOption(){
        int radioButtonId = rdDimensionGroup.getCheckedRadioButtonId();
        View radioButton = rdDimensionGroup.findViewById(radioButtonId);
        int index = rdDimensionGroup.indexOfChild(radioButton);
        if (index >= 0){
            RadioButton checked = (RadioButton) rdDimensionGroup.getChildAt(index);
            return (Integer)checked.getTag();
        }else{
            return 0;
        }

    }

    /**
     * Wrap-content LinearLayout params carrying the given weight.
     */
    LayoutParams getLayoutParams(float weight){
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight);
    }
}
