/*
 * Callback receiving a clicked view and its bound item.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2._base;

import android.view.View;

public interface OnClickItemListener {

  <T> void onClickItem(View view, T item);
}
