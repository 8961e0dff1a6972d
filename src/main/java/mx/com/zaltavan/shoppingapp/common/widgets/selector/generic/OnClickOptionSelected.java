package mx.com.zaltavan.shoppingapp.common.widgets.selector.generic;

/**
 * Hears the option picked in a selector dialog, by its position in the list shown.
 */
public interface OnClickOptionSelected {
    void onClickOption(int position);
}
