/*
 * Callback fired with the chosen store's name when the selected store changes.
 */
package mx.com.zaltavan.shoppingapp.browse.interfaces;

public interface ChangeStoreSelectedInterface {
    void onChangeStore(String storeName);
}
