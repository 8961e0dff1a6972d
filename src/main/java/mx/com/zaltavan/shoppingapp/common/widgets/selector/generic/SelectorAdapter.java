package mx.com.zaltavan.shoppingapp.common.widgets.selector.generic;

/**
 * Option lists of the selector dialogs. Callers use only its row-click callback, which
 * OptionItemHolder and QuantityAdapter report through.
 */
public class SelectorAdapter {

    public interface OnClickOption {
        void onClickOptionSelected(int option);
    }
}
