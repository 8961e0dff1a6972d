/*
 * Callback fired by the picker with the tapped variant and its index in the picker's item list.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp;

import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObjDetail;

public interface OnItemClickListener {
    void onClick(VariantsObjDetail label, int position);
}
