/*
 * Callbacks a dialog invokes for its primary, secondary and cancel outcomes.
 */
package mx.com.zaltavan.shoppingapp.utils.dialog._base;

public interface IDialogBasicActions {
    void onPrimaryAction(Object... args);

    void onSecondaryAction(Object... args);

    void onCancelDialog(Object... args);
}
