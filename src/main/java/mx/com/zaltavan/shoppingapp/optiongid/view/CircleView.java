package mx.com.zaltavan.shoppingapp.optiongid.view;

import android.content.Context;
import android.util.AttributeSet;

/** The colour swatch of the variant pickers: the same view as common.CircleView, under the name these callers import. */
public class CircleView extends mx.com.zaltavan.shoppingapp.common.CircleView {

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
