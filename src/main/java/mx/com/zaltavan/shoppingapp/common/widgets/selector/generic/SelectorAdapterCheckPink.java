package mx.com.zaltavan.shoppingapp.common.widgets.selector.generic;

/**
 * Option lists of the pink (radio button) selector dialogs. Callers use only its row-click
 * callback, which OptionItemHolderPink reports through.
 */
public class SelectorAdapterCheckPink {

    public interface OnClickOption {
        void onClickOptionSelected(int option);
    }
}
