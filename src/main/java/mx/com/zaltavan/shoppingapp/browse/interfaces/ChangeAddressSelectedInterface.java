/*
 * Callback with no arguments, fired when the user asks to change the selected address.
 */
package mx.com.zaltavan.shoppingapp.browse.interfaces;

public  interface ChangeAddressSelectedInterface {
    public void onChangeAddress();
}
