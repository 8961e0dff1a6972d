/*
 * Declares a single no-argument callback, onUpdate, for this package.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist;

interface UpdateViewListener {
    void onUpdate();
}
