/*
 * Header view that inflates header_request_credit_card into this LinearLayout from either
 * constructor; the two-argument one is the path taken when the view is declared in XML. It also
 * holds a StepperListener, three button fields and a click listener that tells those buttons apart
 * by reference.
 */
package mx.com.zaltavan.shoppingapp.controls.stepper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import mx.com.zaltavan.shoppingapp.R;

public class Stepper  extends LinearLayout {
    private LayoutInflater inflater;//esta clase nos servira para inflar el xml
    private StepperListener listener;
    private AppCompatButton firstPoint;
    private AppCompatButton secondPoint;
    private AppCompatButton fourthPoint;

    public Stepper(Context context) {
        super(context);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the header's views children of this Stepper itself rather than
        // of a separate parent.
        inflater.inflate(R.layout.header_request_credit_card, this, true);
    }

    public Stepper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initComponent(context);
    }

    private void initComponent(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.header_request_credit_card, this, true);
    }

    private View.OnClickListener pointClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Compares with ==, so only the exact button instances held in the fields are
            // recognized, not other views with the same id.
            if (v == firstPoint) {

            } else if (v == secondPoint) {

            } else if (v == fourthPoint) {

            }
        }
    };
}
