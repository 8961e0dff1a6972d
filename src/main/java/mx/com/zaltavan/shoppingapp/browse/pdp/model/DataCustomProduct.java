/*
 * Callback that receives an updated CustomProductObj.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

public interface DataCustomProduct {
    void updateDataCustomProduct(CustomProductObj customProductObj);
}
